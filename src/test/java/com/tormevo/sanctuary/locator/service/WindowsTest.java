/*
 * Checks the service on Windows, where folder lookups are expected to match the ALLUSERSPROFILE,
 * APPDATA and USERPROFILE environment variables. Before each test, the parent of the
 * ALLUSERSPROFILE folder is wiped so that folders made by one test cannot satisfy the next, and
 * user.home is reset to a temporary folder. The last test blocks folder creation by placing plain
 * files at those paths and expects fallbacks.
 */
package com.tormevo.sanctuary.locator.service;

import static org.junit.Assert.*;

import com.tormevo.sanctuary.c8.IDirectoryLocatorService;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * On Windows, with the stand-in library answering from the variables that the pom sets.
 */
public class WindowsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private IDirectoryLocatorService service = DirectoryLocatorService.getDirectoryLocatorService();
	private File home;
	/**
	 * If either variable is unset, new File(null) throws NullPointerException while the test
	 * object is being built.
	 */
	private File common = new File(System.getenv("ALLUSERSPROFILE"));
	private File appData = new File(System.getenv("APPDATA"));

	@Before
	public void setUp() throws Exception
	{
		if(common.getParentFile().exists())
		{
			// Reverse order lists children before their parents, so each directory is already
			// empty when it is deleted.
			Files.walk(common.getParentFile().toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		home = temp.newFolder("home");
		System.setProperty("user.home", home.getPath());
	}

	@Test
	public void lookupsAnswerFromTheLibrary()
	{
		assertTrue(service.isWindows());
		assertEquals(System.getenv("USERPROFILE"), service.getUserHomeDirectory());
		assertEquals(common.getPath(), service.getCommonApplicationsDirectory("/data"));
		assertEquals(appData.getPath(), service.getCurrentUserApplicationsDirectory());
		assertEquals(appData.getPath(), service.getDirectory(0x1a));
		// Not every id resolves, and this one is expected to give null.
		assertNull(service.getDirectory(0x05));
	}

	@Test
	public void licenseAndSlipImportFolders() throws Exception
	{
		File nodeLocked = service.getLicenseDirectory(true, temp.getRoot());
		assertEquals(new File(common, "Embarcadero/.licenses"), nodeLocked);
		assertTrue(nodeLocked.isDirectory());
		assertEquals(new File(appData, "TormeVo/.licenses"), service.getLicenseDirectory(false, temp.getRoot()));
		assertEquals(new File(common, "Embarcadero"), service.getSlipImportDirectory(true));
		assertEquals(new File(appData, "TormeVo"), service.getSlipImportDirectory(false));
	}

	@Test
	public void fallbacksWhenTheFoldersCannotBeMade() throws Exception
	{
		common.getParentFile().mkdirs();
		// Plain files at both folder paths make any directory beneath them impossible to create.
		assertTrue(common.createNewFile() && appData.createNewFile());
		// With the shared folder blocked, node-locked licenses fall back to the given folder, and
		// user licenses fall back to home even when the default is null.
		assertEquals(new File(temp.getRoot(), "Embarcadero/.licenses"), service.getLicenseDirectory(true, temp.getRoot()));
		assertEquals(new File(home, "TormeVo/.licenses"), service.getLicenseDirectory(false, null));
		assertEquals(home, service.getSlipImportDirectory(false));
		// Here the node-locked result is still non-null, but it names a folder that does not
		// exist.
		assertFalse(service.getSlipImportDirectory(true).exists());
	}
}

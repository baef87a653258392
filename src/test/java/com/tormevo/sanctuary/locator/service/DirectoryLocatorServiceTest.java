/*
 * Checks the service's answers off Windows, with user.home pointed at a fresh temporary folder
 * before each test. The expectations fix the non-Windows contract: library lookups give null, the
 * user's folders sit under home, and license and slip-import folders exist after the call returns.
 */
package com.tormevo.sanctuary.locator.service;

import static org.junit.Assert.*;

import com.tormevo.sanctuary.c8.IDirectoryLocatorService;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Off Windows, with user.home in a temporary folder.
 */
public class DirectoryLocatorServiceTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private IDirectoryLocatorService service;
	private File home;

	@Before
	public void setUp() throws Exception
	{
		home = temp.newFolder("home");
		// This is set before each test so that home-based lookups resolve into this test's own
		// temporary folder.
		System.setProperty("user.home", home.getPath());
		service = DirectoryLocatorService.getDirectoryLocatorService();
	}

	@Test
	public void standardFolders()
	{
		assertFalse(service.isWindows());
		assertEquals(home.getPath(), service.getUserHomeDirectory());
		// The one-argument variant is expected to echo its default off Windows, while the
		// no-argument variant gives null.
		assertEquals("/data", service.getCommonApplicationsDirectory("/data"));
		assertNull(service.getCommonApplicationsDirectory());
		assertEquals(home.getPath(), service.getCurrentUserApplicationsDirectory());
		assertNull(service.getDirectory(0x1a));
	}

	@Test
	public void licenseFolders() throws Exception
	{
		File data = temp.newFolder("data");
		File nodeLocked = service.getLicenseDirectory(true, data);
		// Node-locked licenses go under the given default folder and user licenses under home.
		assertEquals(new File(data, "Embarcadero/.licenses"), nodeLocked);
		assertTrue(nodeLocked.isDirectory());
		File user = service.getLicenseDirectory(false, data);
		assertEquals(new File(home, "TormeVo/.licenses"), user);
		assertTrue(user.isDirectory());
	}

	@Test
	public void slipImportFolders()
	{
		File user = service.getSlipImportDirectory(false);
		assertEquals(new File(home, "TormeVo"), user);
		assertTrue(user.isDirectory());
		// No node-locked slip-import folder is expected off Windows, so the result is null.
		assertNull(service.getSlipImportDirectory(true));
	}
}

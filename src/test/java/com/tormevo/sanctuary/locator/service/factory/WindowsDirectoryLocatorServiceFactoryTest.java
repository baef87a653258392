/*
 * Loads plugin.xml into a standalone extension registry and checks that instantiating the locator
 * extension's class attribute returns the same object as
 * DirectoryLocatorService.getDirectoryLocatorService(). Because assertSame compares identity, a
 * factory that built a new service on each call would fail this test.
 */
package com.tormevo.sanctuary.locator.service.factory;

import static org.junit.Assert.assertSame;

import com.tormevo.sanctuary.locator.service.DirectoryLocatorService;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.Test;

public class WindowsDirectoryLocatorServiceFactoryTest {

	@Test
	public void registryHandsOutTheSharedServiceFromPluginXml() throws Exception
	{
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		registry.addContribution(getClass().getResourceAsStream("/plugin.xml"),
				ContributorFactorySimple.createContributor("com.tormevo.sanctuary.locator"),
				false, "plugin.xml", null, token);
		assertSame(DirectoryLocatorService.getDirectoryLocatorService(), registry.getConfigurationElementsFor(
				"com.tormevo.sanctuary.locator.directoryLocatorService")[0].createExecutableExtension("class"));
	}
}

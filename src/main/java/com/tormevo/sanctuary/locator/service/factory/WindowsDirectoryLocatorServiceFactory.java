/*
 * Hands the Eclipse extension registry the one shared directory locator, so each extension built
 * through this factory gets the same object.
 */
package com.tormevo.sanctuary.locator.service.factory;

import com.tormevo.sanctuary.locator.service.DirectoryLocatorService;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

public class WindowsDirectoryLocatorServiceFactory implements
		IExecutableExtensionFactory {

	public Object create() throws CoreException {
		// The first call builds the instance and, on Windows only, tries to load the native
		// library; a load failure is swallowed and later lookups skip the native calls.
		return DirectoryLocatorService.getDirectoryLocatorService();
	}
}

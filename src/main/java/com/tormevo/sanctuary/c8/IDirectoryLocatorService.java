package com.tormevo.sanctuary.c8;

import java.io.File;

/**
 * The type under which the Eclipse host and every caller hold the directory locator service.
 */
public interface IDirectoryLocatorService {

	String getUserHomeDirectory();

	String getCommonApplicationsDirectory(String defaultAppsDir);

	String getCommonApplicationsDirectory();

	String getCurrentUserApplicationsDirectory();

	String getDirectory(int csidl);

	boolean isWindows();

	File getLicenseDirectory(boolean isNodeLocked, File defaultLicenseDir);

	File getSlipImportDirectory(boolean isNodeLocked);
}

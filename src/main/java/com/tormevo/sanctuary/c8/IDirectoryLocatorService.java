package com.tormevo.sanctuary.c8;

import java.io.File;

/**
 * The type under which the Eclipse host and every caller hold the directory locator service.
 */
public interface IDirectoryLocatorService {

	public String getUserHomeDirectory();

	public String getCommonApplicationsDirectory(String defaultAppsDir);

	public String getCommonApplicationsDirectory();

	public String getCurrentUserApplicationsDirectory();

	public String getDirectory(int csidl);

	public boolean isWindows();

	public File getLicenseDirectory(boolean isNodeLocked, File defaultLicenseDir);

	public File getSlipImportDirectory(boolean isNodeLocked);
}

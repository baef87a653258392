package com.tormevo.sanctuary.locator.service;

import com.tormevo.sanctuary.c8.IDirectoryLocatorService;

import java.io.File;

/**
 * Singleton. Native lookups are used only on Windows once the library has loaded; otherwise
 * user.home or the caller's default is used.
 */
public class DirectoryLocatorService implements IDirectoryLocatorService {

	private boolean isWindows;
	private final static String USER_HOME = "user.home";
	private final static String JAVA_OS_PROP = "os.name";
	private final static String WINDOWS_OS = "windows";
	private final static String LIBRARY_NAME = "sanctlocatorlib";
	private static DirectoryLocatorService instance = null;
	private static boolean libLoaded = false;
	
	public static final String INFO_DIR = ".licenses";
	
	/**
	 * This class needs to be a singleton
	 */
	public synchronized static DirectoryLocatorService getDirectoryLocatorService()
	{
		if(instance == null)
		{
			instance = new DirectoryLocatorService();
			
			//Only load dll on windows
			if(instance.isWindows())
			{
				//try to load dll
				try
				{
					// Throwable is caught because a missing library raises UnsatisfiedLinkError,
					// an Error. The service then keeps working through the fallbacks.
					System.loadLibrary(LIBRARY_NAME);
					libLoaded = true;
				}
				catch(Throwable t)
				{
					libLoaded = false;
				}
			}
		}
		
		return instance;
	}
	
	private DirectoryLocatorService()
	{
		// Case-insensitive substring test, so "Windows 10" matches.
		this.isWindows = System.getProperty(JAVA_OS_PROP).toLowerCase().indexOf(WINDOWS_OS) > -1;
	}
	
	private native String GetHomeDir();
	
	public String getUserHomeDirectory() {
		String homeDir = null;
		
		//this dll is only available on windows
		if(isWindows && libLoaded)
		{		
			homeDir = GetHomeDir();
		}

		//if null check the property
		if(homeDir == null)
		{
			homeDir =  System.getProperty(USER_HOME);
		}

		return homeDir;
	}

	private native String FindCommonAppsDir();
	
	public String getCommonApplicationsDirectory(String defaultAppsDir) {
		String commonAppsDir = null;
		
		if(isWindows && libLoaded)
		{
			commonAppsDir = FindCommonAppsDir();
		}
		
		// With a null default, the result stays null whenever the native lookup is unavailable or
		// returns null.
		if(commonAppsDir == null && defaultAppsDir != null)
		{
			commonAppsDir = defaultAppsDir;
		}
		
		return commonAppsDir;
	}
	
	public String getCommonApplicationsDirectory() {
		return this.getCommonApplicationsDirectory(null);
	}

	private native String FindCurrentUserAppsDir();
	
	public String getCurrentUserApplicationsDirectory() {
		String currentUserAppsDir = null;
		
		//this dll is only available on windows
		if(isWindows && libLoaded)
		{		
			currentUserAppsDir = FindCurrentUserAppsDir();
		}

		//if null check the property
		if(currentUserAppsDir == null)
		{
			currentUserAppsDir =  System.getProperty(USER_HOME);
		}

		return currentUserAppsDir;
	}
	
	private native String GetFolderPath(int csidl);
	
	public String getDirectory(int csidl)
	{
		String folderPath = null;
		
		if(isWindows && libLoaded)
		{
			folderPath = GetFolderPath(csidl);
		}
		
		// Null unless running on Windows with the library loaded; there is no fallback here.
		return folderPath;
	}

	public boolean isWindows()
	{
		return isWindows;
	}
	
	public File getLicenseDirectory(boolean isNodeLocked, File defaultLicenseDir) {
		File infoDir = null;
		String appsDir = null;
		String fallbackDir = null;
		
		if(isNodeLocked)
		{
			/**
			 * Node Locked license
			 * 
			 * Common applications directory, falling back to the given default directory.
			 */
			appsDir = this.getCommonApplicationsDirectory();	
			// A node-locked call needs a non-null defaultLicenseDir.
			fallbackDir = defaultLicenseDir.getAbsolutePath();
		}
		else
		{
			/**
			 * Machine Bound Node
			 * 
			 * Current user applications directory, falling back to the user home dir. 
			 */
			
			appsDir = this.getCurrentUserApplicationsDirectory();
			fallbackDir = System.getProperty(USER_HOME);
		}
		
		// The fallback is tried only when the first directory is null or could not be created. The
		// result can still be null if fallbackDir is null.
		infoDir = getLicenseDirectory(isNodeLocked, appsDir);
		
		//if infodir not created or does not exist look in the fallback directory
		if(infoDir == null || !infoDir.exists())
		{
			infoDir = getLicenseDirectory(isNodeLocked, fallbackDir);
		}
		
		return infoDir;
	}
		
	/**
	 * Gets the info directory (<APPSLOCATION>.licenses), creating it if needed
	 * 
	 * @param isNodeLocked
	 * @param applicationDir
	 * @return the info directory, or null if applicationDir is null
	 */
	private File getLicenseDirectory(boolean isNodeLocked, String applicationDir)
	{
		File infoDir = null;
		
		if(applicationDir != null)
		{		
			// Node-locked and user licenses use different folders, e.g. "C:\Data" becomes
			// "C:\Data\Embarcadero\.licenses" when node locked.
			String dirName = isNodeLocked ? "Embarcadero" : "TormeVo"; 
			File dir = new File(applicationDir, dirName);
			if(!dir.exists())
			{
				dir.mkdirs();
			}
			
			infoDir = new File(dir, INFO_DIR);
			//Make sure the directory exists
			if(!infoDir.exists()) {
				infoDir.mkdirs();
			}
		}
			
		return infoDir;
	}

	public File getSlipImportDirectory(boolean isNodeLocked) {
		String appsDir = null;
		String fallbackDir = null;
		File commonTeamDir = null;
		
		/**
		 * Common app data if node locked, otherwise the current user app data
		 * with the user home directory as fallback
		 */
		
		if(isNodeLocked)
		{	
			appsDir = this.getCommonApplicationsDirectory();
		}
		else
		{
			appsDir = this.getCurrentUserApplicationsDirectory();
			fallbackDir = System.getProperty(USER_HOME);
		}
		
		if(appsDir != null)
		{
			String dirName = isNodeLocked ? "Embarcadero" : "TormeVo"; 
			commonTeamDir = new File(appsDir, dirName);
			
			//Make sure the directory exists
			if(!commonTeamDir.exists()) {
				commonTeamDir.mkdirs();
			}
		}
		
		if (commonTeamDir == null || !commonTeamDir.exists() || !commonTeamDir.isDirectory()) {
			// Only user licenses fall back to the home directory; a node-locked call may return
			// null or a missing directory.
			if (!isNodeLocked) {
				commonTeamDir = new File(fallbackDir);
			}
		}
		
		return commonTeamDir;
	}	

}

/*
 * Builds a standalone Eclipse extension registry, loads plugin.xml from the classpath into it, and
 * has the locator extension point's first element instantiate its class attribute as the directory
 * locator service. It then prints each lookup the service offers, with the first argument as the
 * default folder and the second as the folder id.
 */
import com.tormevo.sanctuary.c8.IDirectoryLocatorService;

import java.io.File;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * The Eclipse host's part, without OSGi: the registry reads plugin.xml and creates the service
 * through its factory; then each job is printed.
 */
public class Start {

	public static void main(String[] args) throws Exception
	{
		// Both arguments are read below, so a usage error exits with status 2 before any registry
		// work.
		if(args.length < 2)
		{
			System.err.println("usage: Start <default folder> <csidl>");
			System.exit(2);
		}
		// The same token must go to createRegistry and addContribution, because it is the key that
		// permits contributions to this registry.
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		registry.addContribution(Start.class.getResourceAsStream("/plugin.xml"),
				ContributorFactorySimple.createContributor("com.tormevo.sanctuary.locator"),
				false, "plugin.xml", null, token);
		// Only the first element is used; if plugin.xml declares none, the index throws
		// ArrayIndexOutOfBoundsException.
		IDirectoryLocatorService service = (IDirectoryLocatorService) registry.getConfigurationElementsFor(
				"com.tormevo.sanctuary.locator.directoryLocatorService")[0].createExecutableExtension("class");
		File defaultDir = new File(args[0]);
		System.out.println("windows: " + service.isWindows());
		System.out.println("home: " + service.getUserHomeDirectory());
		System.out.println("common applications: " + service.getCommonApplicationsDirectory(args[0]));
		System.out.println("current user applications: " + service.getCurrentUserApplicationsDirectory());
		// Integer.decode accepts hex such as 0x1a as well as decimal 26, and a non-number throws
		// NumberFormatException.
		System.out.println("folder " + args[1] + ": " + service.getDirectory(Integer.decode(args[1])));
		System.out.println("license, node-locked: " + service.getLicenseDirectory(true, defaultDir));
		System.out.println("license, user: " + service.getLicenseDirectory(false, defaultDir));
		System.out.println("slip import, node-locked: " + service.getSlipImportDirectory(true));
		System.out.println("slip import, user: " + service.getSlipImportDirectory(false));
	}
}

/*
 * Starts the desktop application. It configures logging, creates the SWT display and runs a
 * license check on the Swing event thread, pumping SWT events until that check finishes. Only a
 * valid license leads on to filling the shared color and image registries, opening the
 * configuration preference node, setting up Hibernate and running the workbench. The registries
 * and PREFERENCES are static and stay null until start passes the license check, so other code
 * that reads them through this class depends on that order. After the workbench returns, or after
 * Hibernate setup fails, the display is disposed and the Hibernate session closed.
 */
package com.ixritra.rcp;

import com.ixritra.dao.HibernateUtil;

import java.net.URL;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.hibernate.HibernateException;
import org.osgi.service.prefs.Preferences;

public class IxriTra implements IApplication
{

	private static final Logger LOGGER = Logger.getLogger(IxriTra.class);

	//The ID of the plugin
	public static final String ID = "com.ixritra.rcp";

	/**
	 * The version of the application.
	 */
	public static final String VERSION = "2.0.3";

	/**
	 * Built from the display by initializeColorRegistry during start, so getColorRegistry returns
	 * null before the license check has passed or when the license is invalid.
	 */
	private static ColorRegistry colorRegistry;

	/**
	 * Filled by initializeImageRegistry during start under the same condition as colorRegistry;
	 * getImage dereferences it, so it must not be called before start has built it.
	 */
	private static ImageRegistry imageRegistry;

	/**
	 * Can be replaced through setIxriTraSupport; UpgradeLicenseRunnable reads whatever is
	 * set at the time it runs.
	 */
	private static IxriTraSupport ixriTraSupport = new IxriTraSupport();

	public static ColorRegistry getColorRegistry()
	{
		return colorRegistry;
	}

	public static ImageRegistry getImageRegistry()
	{
		return imageRegistry;
	}

	public static IxriTraSupport getIxriTraSupport()
	{
		return ixriTraSupport;
	}

	public static void setIxriTraSupport(IxriTraSupport ixriTraSupport)
	{
		IxriTra.ixriTraSupport = ixriTraSupport;
	}

	/**
	 * @see IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	@Override
	public Object start(IApplicationContext context) throws Exception
	{
		//configure the log4j
		URL url = Platform.getBundle(ID).getEntry("src/conf/log4j.cfg.xml");
		// The log4j file is optional: when the bundle has no such entry, getEntry returns null and
		// log4j is not configured from it.
		if (url != null)
		{
			DOMConfigurator.configure(url);
		}
		LOGGER.debug("Creating display");
		// The display must exist before the wait loop, because the loop calls readAndDispatch on
		// it so SWT events keep being handled while the license check runs.
		Display display = PlatformUI.createDisplay();
		//startup the check license swing runnable
		CheckLicenseRunnable runnable = new CheckLicenseRunnable();
		// invokeLater only queues the check on the Swing event dispatch thread and returns at
		// once, so this thread has to poll the runnable's finished flag to know when the check is
		// done.
		SwingUtilities.invokeLater(runnable);
		//keep looping until the license checking is finished, 
		//this prevents the start up of the SWT framework before the license is checked.
		while (!runnable.isFinished())
		{
			try
			{
				// Polls every 100 ms. An interrupt is only logged and the loop goes on, so only
				// the runnable setting finished ends the wait.
				Thread.sleep(100);
			}
			catch (InterruptedException ie)
			{
				LOGGER.error(ie.getMessage(), ie);
			}
			//always allow the SWT framework to finish its events in the meantime.
			display.readAndDispatch();
		}
		//initialize the resources if the license is valid
		if (runnable.isLicenseValid())
		{
			// The registries are built only on this branch. With an invalid license, start skips
			// them, Hibernate and the workbench, and goes straight to EXIT_OK.
			initializeColorRegistry(display);
			initializeImageRegistry(display);
			//Initialize the preference node
			PREFERENCES = new ConfigurationScope().getNode(IxriTra.ID);
			boolean initHibernate = false;
			initHibernate = true;
			//configure the hibernate mapping file
			url = Platform.getBundle(ID).getEntry("src/conf/hibernate.cfg.xml");
			LOGGER.debug("Initializing hibernate");
			try
			{
				// The boolean from Support.initHibernate decides whether the workbench is started;
				// a HibernateException thrown from it is logged and treated like a false result.
				initHibernate = Support.initHibernate(display, url);
			}
			catch (HibernateException hbe)
			{
				LOGGER.error(hbe);
				initHibernate = false;
			}
			try
			{
				//initialize and start the workbench or terminate the application if the initialisation fails
				int returnCode;
				if (initHibernate)
				{
					// init_enums runs before the workbench is created, and is passed whichever
					// shell is active on the display at that moment.
					HibernateUtil.init_enums(display.getActiveShell());
					returnCode =
							PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
				}
				else
				{
					//error during initializing hibernate, write out an error and terminate the app
					LOGGER.error("failed to initialize hibernate");
					// A Hibernate failure still ends with EXIT_OK, so whatever launched the
					// application sees a normal exit code rather than a distinct error.
					returnCode = IApplication.EXIT_OK;
				}
				// Only a restart request from the workbench becomes EXIT_RESTART; every other
				// workbench return code, like the Hibernate failure path, becomes EXIT_OK.
				if (returnCode == PlatformUI.RETURN_RESTART)
				{
					return IApplication.EXIT_RESTART;
				}
				return IApplication.EXIT_OK;
			}
			finally
			{
				//dispose the main display and close the hibernate session
				display.dispose();
				// This finally block runs on both branches, so the display is disposed and
				// closeSession is called even when Hibernate setup failed and no workbench ran.
				HibernateUtil.closeSession();
			}
		}
		// Reached only when the license check reports an invalid license. The display created
		// above is not disposed on this path, and no registry or preference node is set.
		return IApplication.EXIT_OK;
	}

	protected void initializeColorRegistry(Display display)
	{
		// Each key is the name other code asks the registry for, and the RGB values are fixed; for
		// example, riskColor is red 255, green 71, blue 71.
		colorRegistry = new ColorRegistry(display);
		colorRegistry.put("riskColor", new RGB(255, 71, 71));
		colorRegistry.put("causeColor", new RGB(241, 249, 35));
		colorRegistry.put("effectColor", new RGB(244, 156, 2));
		colorRegistry.put("solutionColor", new RGB(6, 216, 101));
		colorRegistry.put("actionColor", new RGB(30, 154, 216));
		colorRegistry.put("white", new RGB(255, 255, 255));
	}

	/**
	 * Initialize the images used in the application.
	 */
	protected void initializeImageRegistry(Display display)
	{
		// Only descriptors are registered here, and ImageRegistry creates each Image from its
		// descriptor on the first get. Some keys are the plugin-relative path of the file and
		// others are short names such as sort_up, so a lookup must use the exact key string.
		imageRegistry = new ImageRegistry(display);
		imageRegistry.put("src/icons/editor/risk.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/editor/risk.gif"));
		imageRegistry.put("src/icons/editor/action.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/editor/action.gif"));
		imageRegistry.put("src/icons/editor/effect.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/editor/effect.gif"));
		imageRegistry.put("src/icons/editor/solution.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/editor/solution.gif"));
		imageRegistry.put("src/icons/editor/cause.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/editor/cause.gif"));
		imageRegistry.put("NewProjectWizard",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/wizard/AddNewProject.jpg"));
		imageRegistry.put("AddProjectWizardPageOverview", AbstractUIPlugin.imageDescriptorFromPlugin(
				ID, "src/icons/wizard/AddProjectWizardPageOverview.jpg"));
		imageRegistry.put("sort_up",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/icon_sortup.gif"));
		imageRegistry.put("sort_down",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/icon_sortdown.gif"));
		imageRegistry.put("src/icons/tablecolumn_seperator.gif", AbstractUIPlugin
				.imageDescriptorFromPlugin(ID, "src/icons/tablecolumn_seperator.gif"));
		imageRegistry.put("src/icons/icon_sortup2.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/icon_sortup2.gif"));
		imageRegistry.put("src/icons/icon_sortdown2.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/icon_sortdown2.gif"));
		// Boolean.toString gives the keys table_true and table_false, so a table cell can build
		// its image key from a boolean value by plain concatenation.
		imageRegistry.put("table_" + Boolean.toString(Boolean.TRUE),
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/table/true.gif"));
		imageRegistry.put("table_" + Boolean.toString(Boolean.FALSE),
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/table/false.gif"));
		imageRegistry.put("ixriTraLogoPart", AbstractUIPlugin
				.imageDescriptorFromPlugin(ID, "src/icons/logo/ixritra.gif"));
		imageRegistry.put("riskLogoPart",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/risk.gif"));
		imageRegistry.put("actionLogoPart",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/action.gif"));
		imageRegistry.put("effectLogoPart",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/effect.gif"));
		imageRegistry.put("solutionLogoPart",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/solution.gif"));
		imageRegistry.put("causeLogoPart",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/cause.gif"));
		imageRegistry.put("projectFutureLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/text.gif"));
		imageRegistry.put("src/icons/delete.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/delete.gif"));
		imageRegistry.put("src/icons/delete_disabled.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/delete_disabled.gif"));
		imageRegistry.put("src/icons/delete_hover.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/delete_hover.gif"));
		imageRegistry.put("src/icons/back.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/back.gif"));
		imageRegistry.put("src/icons/edit/edit_project.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/edit/edit_project.gif"));
		imageRegistry.put("src/icons/edit/edit_person.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/edit/edit_person.gif"));
		imageRegistry.put("src/icons/edit/edit_organisation.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID,
						"src/icons/edit/edit_organisation.gif"));
		//initialize the locale specific images
		ImageKeysI18n.addLocaleSpecificImages(imageRegistry, Locale.getDefault());
		// The language is read from the JVM default locale once, at startup. Dutch picks the nl
		// logo files and every other language picks the en files, both under the same keys, so
		// callers look images up without knowing the locale.
		if ("nl".equals(Locale.getDefault().getLanguage()))
		{
			imageRegistry.put("riskLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/risk_nl_default.gif"));
			imageRegistry.put("actionLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/action_nl_default.gif"));
			imageRegistry.put("effectLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/effect_nl_default.gif"));
			imageRegistry.put("solutionLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/solution_nl_default.gif"));
			imageRegistry.put("causeLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/cause_nl_default.gif"));
			imageRegistry.put("riskLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/risk_nl_selected.gif"));
			imageRegistry.put("actionLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/action_nl_selected.gif"));
			imageRegistry.put("effectLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/effect_nl_selected.gif"));
			imageRegistry.put("solutionLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/solution_nl_selected.gif"));
			imageRegistry.put("causeLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/nl/cause_nl_selected.gif"));
		}
		else
		{
			imageRegistry.put("riskLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/risk_en_default.gif"));
			imageRegistry.put("actionLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/action_en_default.gif"));
			imageRegistry.put("effectLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/effect_en_default.gif"));
			imageRegistry.put("solutionLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/solution_en_default.gif"));
			imageRegistry.put("causeLogo3DefaultPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/cause_en_default.gif"));
			imageRegistry.put("riskLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/risk_en_selected.gif"));
			imageRegistry.put("actionLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/action_en_selected.gif"));
			imageRegistry.put("effectLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/effect_en_selected.gif"));
			imageRegistry.put("solutionLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/solution_en_selected.gif"));
			imageRegistry.put("causeLogo3SelectedPart",
					AbstractUIPlugin.imageDescriptorFromPlugin(ID,
							"src/icons/logo/logo3/en/cause_en_selected.gif"));
		}
		// The colored square images and the two logo entries below are registered for every
		// locale.
		imageRegistry.put("redSquareLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/red.gif"));
		imageRegistry.put("orangeSquareLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/orange.gif"));
		imageRegistry.put("yellowSquareLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/yellow.gif"));
		imageRegistry.put("greenSquareLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/green.gif"));
		imageRegistry.put("blueSquareLogo3Part",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo3/blue.gif"));
		imageRegistry.put("src/icons/logo/logo.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/icons/logo/logo.gif"));
		imageRegistry.put("src/image/logo.gif",
				AbstractUIPlugin.imageDescriptorFromPlugin(ID, "src/image/logo.gif"));
	}

	/**
	 * Looks the key up in the shared registry. An unknown key is logged as an error and null is
	 * returned, so callers must handle a null image.
	 */
	public static Image getImage(String imageKey)
	{
		Image image = imageRegistry.get(imageKey);
		if (image == null)
		{
			LOGGER.error(new StringBuilder("Missing image for key ").append(imageKey).toString());
		}
		return image;
	}

	/**
	 * The preferences node for this plugin.
	 */
	public static Preferences PREFERENCES;

	/**
	 * @see IApplication#stop()
	 */
	@Override
	public void stop()
	{
		// Only logs. The display and the Hibernate session are released in the finally block of
		// start.
		LOGGER.info("Ending IxriTra");
	}
}

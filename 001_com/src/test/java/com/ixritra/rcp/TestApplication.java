package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.dao.HibernateUtil;
import com.synolin.model.Project;

import javax.swing.SwingUtilities;

import junit.framework.TestResult;
import junit.textui.TestRunner;

import org.apache.log4j.xml.DOMConfigurator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The workbench tests' application, shipped only in the test fragment. It does what IxriTra.start
 * does after a valid license, on an empty database that the database program has initialised and
 * that holds the default project, then runs WorkbenchTests on the UI thread once the workbench has
 * started, closes the workbench and exits with 1 on a failure.
 */
public class TestApplication implements IApplication
{
	private TestResult result;

	@Override
	public Object start(IApplicationContext context) throws Exception
	{
		DOMConfigurator.configure(Platform.getBundle(IxriTra.ID).getEntry("src/conf/log4j.cfg.xml"));
		final Display display = PlatformUI.createDisplay();
		// the license check as IxriTra.start runs it; it refuses, and the tests begin behind it
		SwingDialogs.startClosing();
		CheckLicenseRunnable check = new CheckLicenseRunnable();
		SwingUtilities.invokeAndWait(check);
		IxriTra ixriTra = new IxriTra();
		ixriTra.initializeColorRegistry(display);
		ixriTra.initializeImageRegistry(display);
		IxriTra.PREFERENCES = new ConfigurationScope().getNode(IxriTra.ID);
		Support.initHibernate(display, Platform.getBundle(IxriTra.ID).getEntry("src/conf/hibernate.cfg.xml"));
		// what HibernateUtil.main does on an empty database
		HibernateUtil.beginTransaction();
		HibernateUtil.init_data(null);
		HibernateUtil.commitTransaction();
		Project project = new Project();
		project.setName(Messages.getString("default.project.name"));
		project.setProjectDefaults(DataSupport.retrieveAllProjectDefaultss().get(0));
		DataSupport.save(project);
		HibernateUtil.init_enums(null);
		try
		{
			PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor()
			{
				@Override
				public void postStartup()
				{
					super.postStartup();
					display.asyncExec(new Runnable()
					{
						public void run()
						{
							result = TestRunner.run(WorkbenchTests.suite());
							int failed = result.failureCount() + result.errorCount();
							System.out.println((result.runCount() - failed) + " passed, " + failed + " failed");
							// unless a test has quit it already (QuitTest, the last)
							if (!PlatformUI.getWorkbench().isClosing())
							{
								PlatformUI.getWorkbench().close();
							}
						}
					});
				}
			});
		}
		finally
		{
			display.dispose();
			HibernateUtil.closeSession();
		}
		return result != null && result.wasSuccessful() ? IApplication.EXIT_OK : Integer.valueOf(1);
	}

	@Override
	public void stop()
	{
	}
}

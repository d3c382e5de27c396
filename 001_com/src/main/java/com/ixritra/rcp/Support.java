/*
 * Static hub for the workbench application: it holds the currently loaded project, the registered
 * table composites, the toolbar project combo, the status line and shared date formats, and it
 * implements the menu actions. initHibernate gathers credentials (fixed test values in test mode,
 * otherwise a connection dialog) and hands them to HibernateUtil.init. Project changes flow
 * addProject → loadProjectUI → setProject, which stores the project, loads its defaults, records
 * lastProjectId, writes the status line and fires an old/new change through projectChangeSupport.
 * The widgets must be registered through the setters before the actions that use them run. Each
 * report action shows the report perspective, finds or creates a report view keyed by a secondary
 * id, fetches rows from Application and passes a data source plus localized parameters to that
 * view.
 */
package com.ixritra.rcp;

import com.meltafen.observer.PropertyChange;
import com.meltafen.observer.PropertyChangeSupport;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.dialog.AboutDialog;
import com.ixritra.dialog.ProjectDialog;
import com.ixritra.dialog.ShowAllOrganisationsDialog;
import com.ixritra.dialog.ShowAllPersonsDialog;
import com.ixritra.dialog.ShowAllProjectsDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.gui.tableviewer.action.ActionTableComposite;
import com.ixritra.gui.tableviewer.cause.CauseTableComposite;
import com.ixritra.gui.tableviewer.effect.EffectTableComposite;
import com.ixritra.gui.tableviewer.risk.RiskTableComposite;
import com.ixritra.gui.tableviewer.solution.SolutionTableComposite;
import com.ixritra.rcp.reports.IIxriTraDataSource;
import com.ixritra.rcp.reports.datasource.IxriTraDataSource;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.ixritra.rcp.view.JasperReportView;
import com.ixritra.wizard.AddProjectWizard;
import com.synolin.gui.ConnectionDialog;
import com.synolin.model.IProject;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.hibernate.HibernateException;

/**
 * Declared abstract and made only of static members, so callers use it through its static methods
 * and fields and never through instances.
 */
public abstract class Support implements PropertyChange<IProject> {

	private static final Logger LOGGER = Logger.getLogger(Support.class);
	
	public static final String PREFERENCES_PREFIX = "project-future_";
	
	/**
	 * The project shared by every window and action. It stays null until setProject is first
	 * called; getProject, the report actions and doProjectPropertiesAction all read it from here.
	 */
	private static IProject project;
	
	/**
	 * When testmode is true, initHibernate takes testUser and testPassword instead of opening the
	 * connection dialog. All three are public and mutable, so callers can change them before the
	 * first initHibernate call.
	 */
	public static String testUser = "sa";
	public static String testPassword = "";
	public static boolean testmode = true;
	/**
	 * Composites stored here by whoever creates them, through the setters below. This class only
	 * stores and returns them, so each getter returns null until its setter has run.
	 */
	private static RiskTableComposite riskTableComposite;
	private static ActionTableComposite actionTableComposite;
	private static EffectTableComposite effectTableComposite;
	private static SolutionTableComposite solutionTableComposite;
	private static CauseTableComposite causeTableComposite;
	
	/**
	 * Registry of listeners that setProject notifies with the previous and the new project. It is
	 * static, so every registration is shared application-wide.
	 */
	private static PropertyChangeSupport<IProject> projectChangeSupport = new PropertyChangeSupport<IProject>();
	
	/**
	 * Locale defaults only at first: the static block below runs after these field initializers in
	 * textual order and replaces both values, either with bundle patterns or with its own
	 * fallbacks.
	 */
	public static DateFormat dateFormatInput = DateFormat.getDateInstance(DateFormat.SHORT);
	public static DateFormat dateFormatView = DateFormat.getDateInstance(DateFormat.MEDIUM);
	/**
	 * Unlike the two formats above, these two are built straight from bundle patterns with no
	 * fallback, so a pattern that SimpleDateFormat rejects makes class initialization fail.
	 */
	public static DateFormat dateFormatReportDateTime = new SimpleDateFormat(Messages.getString("dateformat.report.datetime"));
	public static DateFormat dateFormatReportDate = new SimpleDateFormat(Messages.getString("dateformat.report.date"));
	
	/**
	 * Toolbar project selector. It must be set before addProject, loadProjectUI or
	 * doProjectPropertiesAction run, because they call methods on it without checking for null.
	 */
	private static ComboViewer projectBrowserCombo;

	/**
	 * May stay null; setStatus then drops every message without error.
	 */
	private static IStatusLineManager statusLineManager;
	
	static {
		// Runs once, when the class is first initialized, so this message marks the first use of
		// Support in the process.
		LOGGER.info("Starting application");
		// init date-formats from resource bundle
		try {
			// SimpleDateFormat throws IllegalArgumentException for a malformed pattern. The
			// fallback is the locale's short date format, so parsing user input still works.
			dateFormatInput = new SimpleDateFormat(Messages.getString("date_pattern_input"));
		} catch (IllegalArgumentException iae) {
			LOGGER.error("Invalid date_pattern. date_pattern_input=" + Messages.getString("date_pattern_input"));
			dateFormatInput = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
		}
		try {
			// The fallback here differs from the input one: a date-time instance, so displayed
			// values include the time whenever the configured view pattern is invalid.
			dateFormatView = new SimpleDateFormat(Messages.getString("date_pattern_view"));
		} catch (IllegalArgumentException iae) {
			LOGGER.error("Invalid date_pattern. date_pattern_view=" + Messages.getString("date_pattern_view"));
			dateFormatView = SimpleDateFormat.getDateTimeInstance();
		}
	}
	
    /**
     * Returns null when no project has been loaded; doProjectPropertiesAction and the report
     * parameter code test for that case.
     */
    public static IProject getProject() {
        return project;
    }

	/**
	 * @return the riskTableComposite
	 */
	public static RiskTableComposite getRiskTableComposite() {
		return riskTableComposite;
	}

	/**
	 * @param riskTableComposite the riskTableComposite to set
	 */
	public static void setRiskTableComposite(
			RiskTableComposite riskTableComposite) {
		Support.riskTableComposite = riskTableComposite;
	}

	/**
	 * @return the actionTableComposite
	 */
	public static ActionTableComposite getActionTableComposite() {
		return actionTableComposite;
	}

	/**
	 * @param actionTableComposite the actionTableComposite to set
	 */
	public static void setActionTableComposite(
			ActionTableComposite actionTableComposite) {
		Support.actionTableComposite = actionTableComposite;
	}

	/**
	 * @return the effectTableComposite
	 */
	public static EffectTableComposite getEffectTableComposite() {
		return effectTableComposite;
	}

	/**
	 * @param effectTableComposite the effectTableComposite to set
	 */
	public static void setEffectTableComposite(
			EffectTableComposite effectTableComposite) {
		Support.effectTableComposite = effectTableComposite;
	}

	public static SolutionTableComposite getSolutionTableComposite() {
		return solutionTableComposite;
	}

	public static void setSolutionTableComposite(
			SolutionTableComposite solutionTableComposite) {
		Support.solutionTableComposite = solutionTableComposite;
	}

	/**
	 * @return the causeTableComposite
	 */
	public static CauseTableComposite getCauseTableComposite() {
		return causeTableComposite;
	}

	/**
	 * @param causeTableComposite the causeTableComposite to set
	 */
	public static void setCauseTableComposite(
			CauseTableComposite causeTableComposite) {
		Support.causeTableComposite = causeTableComposite;
	}

	/**
	 * @return the projectBrowserCombo
	 */
	public static ComboViewer getProjectBrowserCombo() {
		return projectBrowserCombo;
	}

	/**
	 * @param projectBrowserCombo the projectBrowserCombo to set
	 */
	public static void setProjectBrowserCombo(ComboViewer projectBrowserCombo) {
		Support.projectBrowserCombo = projectBrowserCombo;
	}

	/**
	 * Passing null turns setStatus back into a no-op.
	 */
	public static void setStatusLineManager(IStatusLineManager statusLineManager) {
		Support.statusLineManager = statusLineManager;
	}

	/**
	 * Same credential flow as the two-argument form, with null passed as the configuration URL.
	 */
	public static boolean initHibernate(Display display) throws HibernateException {
		return initHibernate(display, null);
	}
	
	/**
	 * Returns true only when a two-element array with non-null username and password was obtained
	 * and HibernateUtil.init returned normally. Any other result, such as a null array from the
	 * dialog, returns false without calling init. A HibernateException thrown by init propagates,
	 * so false means no credentials were supplied, not that the connection failed.
	 */
	public static boolean initHibernate(Display display, URL hibernateConfigURL) throws HibernateException {
		
		Properties additionalProperties = new Properties();
		boolean initSuccesfull = false;

		String[] result;

		// get credentials, from the connect dialog unless in test mode
		if (testmode) {
			result = new String[] { testUser, testPassword };
		} else {
			// The temporary shell only parents the dialog. It is disposed in finally even if the
			// dialog throws, so the native shell is released on every path.
			Shell shell = new Shell(display);
			try {
				ConnectionDialog connectionDialog = new ConnectionDialog(shell);
				result = connectionDialog.open();
			} finally {
				shell.dispose();
			}
		}
		
		// Checks only the array's shape and that both entries are non-null; the values themselves
		// are not validated here.
		if (result != null && result.length == 2 &&
				result[0] != null && result[1] != null) {
			
			final String username = result[0];
			final String password = result[1];
			// These are the standard Hibernate connection keys, passed as extra properties
			// together with the configuration URL.
			additionalProperties.setProperty("hibernate.connection.username", username);
			additionalProperties.setProperty("hibernate.connection.password", password);
			HibernateUtil.init(additionalProperties, hibernateConfigURL);
			initSuccesfull = true;
		}
		
		return initSuccesfull;
	}
	
	/**
	 * The combo's input is refreshed from the database first, so the new project is among the
	 * viewer's elements before loadProjectUI selects it; otherwise the selection would not match
	 * any entry. An ApplicationException from retrieveAllProjects propagates, and loadProjectUI is
	 * then never reached.
	 */
	public static void addProject(IProject project) throws ApplicationException {
		// update the combo viewer input
		getProjectBrowserCombo().setInput(DataSupport.retrieveAllProjects());
		
		// loadProject
		loadProjectUI(project);
	}
	
	/**
	 * Order matters. setProject runs synchronously first, so listeners and getProject already see
	 * the new project. The risk perspective is shown next. Selection, event and focus are deferred
	 * with asyncExec, so they run after the perspective switch has been processed. A
	 * WorkbenchException is only logged, and the combo update still follows. This must be called
	 * on the UI thread, because Display.getCurrent() returns null on other threads.
	 */
	public static void loadProjectUI(final IProject project) {
		setProject(project);
		
		// Setting the viewer selection alone does not emit an SWT Selection event on the Combo, so
		// one is fired by hand to make widget-level listeners react as if the user had picked the
		// entry. The second argument, true, also reveals it.
		Runnable runnable = new Runnable() {
			
			@Override
            public void run() {
				// update the project-combo-box in toolbar to reflect the selected project
				getProjectBrowserCombo().setSelection(new StructuredSelection(project), true);
				// notify the combo viewer
				getProjectBrowserCombo().getCombo().notifyListeners(SWT.Selection, new Event());
				// set focus to project browser combo box
				getProjectBrowserCombo().getCombo().forceFocus();
			}
		};

		// reopen the risk perspective
		try {
			// Targets the active workbench window rather than any window passed in, so it acts on
			// whichever window currently has focus.
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.RiskPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// update selection and focus asynchronously on the UI thread
		Display.getCurrent().asyncExec(runnable);
	}
	
	/**
	 * newProject must be non-null, because its defaults, id and name are dereferenced. Defaults
	 * are loaded only on the first load, or when the two defaults ids compare unequal. Switching
	 * between projects that share one defaults id therefore skips the reload. Listeners are
	 * notified last, after the preference and the status line are updated, so getProject() already
	 * returns the new project inside their callbacks.
	 */
	public static void setProject(IProject newProject) {
		// save old project for notifications
		IProject oldProject = project;

		// set new Project
		project = newProject;

		// load defaults from project
		if (oldProject == null ||
				(oldProject.getProjectDefaults().getProjectDefaultsId() != newProject.getProjectDefaults().getProjectDefaultsId())) {
			// This runs before notification, so listeners receive a project whose defaults are
			// already loaded.
			newProject.getProjectDefaults().load();
		}
		
		// update preferences
		IxriTraPlugin.getDefault().getPluginPreferences().setValue("lastProjectId", newProject.getProjectId());

		// update status line
		setStatus(Messages.getString("status.project.loaded.message", newProject.getName()));

		// notify listeners
		projectChangeSupport.firePropertyChange(oldProject, newProject);
	}
	
	/**
	 * Safe to call before the window has registered a status line; the message is simply not
	 * shown.
	 */
	public static void setStatus(String message) {
		if (statusLineManager != null) {
			statusLineManager.setMessage(message);
		}
	}
	
	/**
	 * open blocks until the wizard closes, and its return code is ignored; whatever the wizard
	 * does on finish happens inside it.
	 */
	public static void doProjectNewAction(IWorkbenchWindow window) {
		LOGGER.debug("start project wizard");
		AddProjectWizard addProjectWizard = new AddProjectWizard();
		final WizardDialog wizardDialog = new WizardDialog(window.getShell(), addProjectWizard);
		wizardDialog.open();
	}
	
	/**
	 * This action and the two after it each open a listing dialog parented to the window's shell
	 * and ignore the dialog's return value.
	 */
	public static void doPersonsAction(IWorkbenchWindow window) {
		ShowAllPersonsDialog showAllPersonsDialog = new ShowAllPersonsDialog(window.getShell());
		showAllPersonsDialog.open();
	}
	
	public static void doOrganisationsAction(IWorkbenchWindow window) {
		ShowAllOrganisationsDialog showAllOrganisationsDialog = new ShowAllOrganisationsDialog(window.getShell());
		showAllOrganisationsDialog.open();
	}
	
	public static void doProjectsAction(IWorkbenchWindow window) {
		ShowAllProjectsDialog showAllProjectsDialog = new ShowAllProjectsDialog(window.getShell());
		showAllProjectsDialog.open();
	}
	
	/**
	 * Without a loaded project, an error dialog is shown instead. After the edit dialog closes,
	 * the current project is selected again in the combo, so viewer selection listeners re-read
	 * its possibly edited fields. This happens whether the dialog was confirmed or cancelled.
	 */
	public static void doProjectPropertiesAction(IWorkbenchWindow window) {
		if (getProject() != null) {
			ProjectDialog projectDialog = new ProjectDialog(window.getShell(), IxriTraDialog.EDIT);
			projectDialog.setProject(getProject());
			projectDialog.open();
			// notify all listeners
			getProjectBrowserCombo().setSelection(new StructuredSelection(getProject()), true);
		} else {
			// show error
			MessageDialog.openError(window.getShell(), 
					Messages.getString("error.noprojectloaded.title.text"),
					Messages.getString("error.noprojectloaded.message.text"));
		}
	}
	
	/**
	 * Every open-perspective action follows this pattern: show the perspective in the active
	 * window and, on WorkbenchException, log it and show a localized error whose message names the
	 * perspective.
	 */
	public static void doOpenRiskPerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.RiskPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// display error dialog
			String title	= Support.getMessageString("error.perspective.open.failed.title");
			// The single array element fills the placeholder in the failure message; here it is
			// the localized risk label.
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("risk.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}		
	}
	
	public static void doOpenEffectPerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.EffectPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// display error dialog
			String title	= Support.getMessageString("error.perspective.open.failed.title");
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("effect.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}		
	}
	
	public static void doOpenCausePerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.CausePerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// display error dialog
			String title	= Support.getMessageString("error.perspective.open.failed.title");
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("cause.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}
	}
	
	public static void doOpenSolutionPerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.SolutionPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// display error dialog
			String title	= Support.getMessageString("error.perspective.open.failed.title");
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("solution.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}
	}
	
	public static void doOpenActionPerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ActionPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// display error dialog
			String title = Support.getMessageString("error.perspective.open.failed.title");
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("action.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}
	}
	
	/**
	 * The report actions below show this same perspective before they look up their view, so
	 * calling this first is not required for them.
	 */
	public static void doOpenReportPerspectiveAction(IWorkbenchWindow window) {
		try {
			PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ReportPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			String title = Support.getMessageString("error.perspective.open.failed.title");
			String message = Support.getMessageString("error.perspective.open.failed.message", new String[] {
					Support.getMessageString("action.text")
			});
			MessageDialog.openError(window.getShell(), title, message);
		}
	}

	/**
	 * The bundle URL opens in an external browser, not an internal editor. A malformed URL or a
	 * browser that fails to start is only logged, and the user sees no message.
	 */
	public static void doBuyNowAction(IWorkbenchWindow window) {
		IWorkbenchBrowserSupport browserSupport = window.getWorkbench().getBrowserSupport();
		try {
			URL url = new URL(Messages.getString("url.buynow"));
			// launch an external browser
			IWebBrowser browser = browserSupport.getExternalBrowser();
			// open url on browser
			browser.openURL(url);
		} catch (MalformedURLException mue) {
			LOGGER.error(mue.getMessage(), mue);
		} catch (PartInitException pie) {
			LOGGER.error(pie.getMessage());
		}
	}
	
	/**
	 * The runnable runs on the Swing event thread while this SWT thread polls isFinished every 100
	 * ms. The method returns only once isFinished reports true. An interrupt during the sleep is
	 * logged, and polling continues.
	 */
	public static void doRegisterLicenseAction(IWorkbenchWindow window) {
		UpgradeLicenseRunnable runnable = new UpgradeLicenseRunnable();
		SwingUtilities.invokeLater(runnable);
		
		// wait for the user to close the dialog
		while (!runnable.isFinished()) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
				LOGGER.error(ie.getMessage(), ie);
			}
			// Dispatches at most one pending SWT event per pass. This keeps the workbench window
			// repainting and responsive while the Swing dialog is open.
			window.getShell().getDisplay().readAndDispatch();
		}
	}
	
	public static void doAboutAction(IWorkbenchWindow window) {
		AboutDialog dialog = new AboutDialog(window.getShell(), IxriTra.getIxriTraSupport());
		dialog.open();
	}
	
	/**
	 * Does nothing when the window has no active page. An existing view with secondary id
	 * RiskOverview is reused first. Otherwise the primary report view is reused if it is empty or
	 * already shows RiskOverview. Otherwise a new view with that secondary id is opened. Example:
	 * the primary view shows TaskList and no RiskOverview view exists, so the report id differs
	 * and a second tab is created. A CoreException, which includes WorkbenchException and
	 * PartInitException, is logged and the view is left unfilled.
	 */
	public static void doReportRiskOverviewAction(IWorkbenchWindow window) {
		IWorkbenchPage page = window.getActivePage();
		if (page != null) {
			try {
				// show perspective
				PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ReportPerspective",
						PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				
				// reuse an existing side-by-side report view
				JasperReportView reportView;
				// If the reference found here carries a secondary id, the check below treats it as
				// not the primary view and opens a dedicated one instead.
				IViewReference reportViewReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView");
				IViewReference riskOverviewReportReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView", "RiskOverview");
				if (riskOverviewReportReference == null) {
					if (reportViewReference == null || reportViewReference.getSecondaryId() != null) {
						// create side-by-side report view
						reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
								"RiskOverview"  /* secondary ID */,
								IWorkbenchPage.VIEW_ACTIVATE
								);
					} else {
						// getView(true) restores the part if needed. A null report id means the
						// view has never been filled, so it can take this report.
						reportView = (JasperReportView) reportViewReference.getView(true);
						// check if report id is set and different
						if (reportView.getReportId() != null &&
								!("RiskOverview".equals(reportView.getReportId()))) {
							// create new side-by-side report view
							reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
									"RiskOverview"  /* secondary ID */,
									IWorkbenchPage.VIEW_ACTIVATE
									);
						}

					}
				} else {
					// view reference already exists
					reportView = (JasperReportView) riskOverviewReportReference.getView(true);
				}
				// bring view to front and set focus
				page.bringToTop(reportView);
				
				// set report data
				List<RiskOverviewTransformer> l = Application.getReportRiskOverview(getProject(), reportView);
				// Pairs the transformer rows with the path of the compiled report file they are
				// rendered through.
				IIxriTraDataSource riskOverviewDS = new IxriTraDataSource(l, "reports/RiskOverview.jasper");
				
				// set parameters
				Map<String,Object> reportParameters = new HashMap<String,Object>(5);
				// Keys are the parameter names the report reads, and values are mostly localized
				// label texts. The map's initial capacity of 5 is only a sizing hint; it grows to
				// hold eleven entries plus the two project entries.
				reportParameters.put("printIntro", Messages.getString("printIntro.text"));
				reportParameters.put("printPage", Messages.getString("printPage.text"));
				reportParameters.put("printFrom", Messages.getString("printFrom.text"));
				// Generation timestamp, formatted with the bundle-configured report pattern from
				// the static field.
				reportParameters.put("printTime", Support.dateFormatReportDateTime.format(new Date()));
				reportParameters.put("reportTitle", Messages.getString("report.riskoverview.reportTitle.text"));
				reportParameters.put("reportSubTitle", Messages.getString("report.riskoverview.reportSubTitle.text"));
				reportParameters.put("riskTitle", Messages.getString("report.riskoverview.riskTitle.text"));
				reportParameters.put("riskDescription", Messages.getString("report.riskoverview.riskDescription.text"));
				reportParameters.put("riskStatus", Messages.getString("report.riskoverview.riskStatus.text"));
				reportParameters.put("riskResponsible", Messages.getString("report.riskoverview.riskResponsible.text"));
				reportParameters.put("riskClass", Messages.getString("report.riskoverview.riskClass.text"));
				// With no project loaded, neither projectName nor projectOrganization is put into
				// the map. A null name or executor becomes an empty string, so whenever a key is
				// present its value is non-null.
				if (Support.getProject() != null) {
					String projectName = Support.getProject().getName();
					if (projectName == null) {
						reportParameters.put("projectName", "");
					} else {
						reportParameters.put("projectName", projectName);
					}
				}
				if (Support.getProject() != null) {
					// The organization shown in the report is the project's executor.
					String projectOrganization = Support.getProject().getExecutor();
					if (projectOrganization == null) {
						reportParameters.put("projectOrganization", "");
					} else {
						reportParameters.put("projectOrganization", projectOrganization);
					}
				}
				
				// load data and tab item label
				reportView.setData(riskOverviewDS, reportParameters, "RiskOverview");
			} catch (CoreException ce) {
				LOGGER.error(ce.getMessage(), ce);
			}
		}
	}
	
	/**
	 * Uses the same view-reuse rules as the risk overview action, keyed by secondary id TaskList.
	 * Rows come from Application.getReportTaskList, and the parameters label the task columns.
	 */
	public static void doReportTaskListAction(IWorkbenchWindow window) {
		IWorkbenchPage page = window.getActivePage();
		if (page != null) {
			try {
				// show perspective
				PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ReportPerspective",
						PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				
				// reuse an existing side-by-side report view
				JasperReportView reportView;
				IViewReference reportViewReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView");
				// Looks for a view already dedicated to this report; if there is one, it always
				// wins over the primary view.
				IViewReference taskListReportReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView", "TaskList");
				if (taskListReportReference == null) {
					if (reportViewReference == null || reportViewReference.getSecondaryId() != null) {
						// create side-by-side report view
						reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
								"TaskList"  /* secondary ID */,
								IWorkbenchPage.VIEW_ACTIVATE
								);
					} else {
						// The primary view is adopted only when it is empty or already shows
						// TaskList; otherwise a dedicated tab is opened.
						reportView = (JasperReportView) reportViewReference.getView(true);
						// check if report id is set and different
						if (reportView.getReportId() != null &&
								!("TaskList".equals(reportView.getReportId()))) {
							// create new side-by-side report view
							reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
									"TaskList"  /* secondary ID */,
									IWorkbenchPage.VIEW_ACTIVATE
									);
						}

					}
				} else {
					// view reference already exists
					reportView = (JasperReportView) taskListReportReference.getView(true);
				}
				// bring view to front and set focus
				page.bringToTop(reportView);
				
				// set report data
				List<TaskListTransformer> l = Application.getReportTaskList(getProject(), reportView);
				// Pairs the task rows with the compiled task-list report file.
				IIxriTraDataSource taskListDS = new IxriTraDataSource(l, "reports/TaskList.jasper");
				
				// set parameters
				Map<String,Object> reportParameters = new HashMap<String,Object>(5);
				// Parameters are rebuilt on every call, so changed bundle texts and the current
				// time appear each time the report is regenerated.
				reportParameters.put("printIntro", Messages.getString("printIntro.text"));
				reportParameters.put("printPage", Messages.getString("printPage.text"));
				reportParameters.put("printFrom", Messages.getString("printFrom.text"));
				reportParameters.put("printTime", Support.dateFormatReportDateTime.format(new Date()));
				reportParameters.put("reportTitle", Messages.getString("report.tasklist.reportTitle.text"));
				reportParameters.put("reportSubTitle", Messages.getString("report.tasklist.reportSubTitle.text"));
				reportParameters.put("taskTitle", Messages.getString("report.tasklist.taskTitle.text"));
				reportParameters.put("taskDeadline", Messages.getString("report.tasklist.taskDeadline.text"));
				reportParameters.put("taskDescription", Messages.getString("report.tasklist.taskDescription.text"));
				reportParameters.put("taskStatus", Messages.getString("report.tasklist.taskStatus.text"));
				reportParameters.put("taskOwner", Messages.getString("report.tasklist.taskOwner.text"));
				if (Support.getProject() != null) {
					String projectName = Support.getProject().getName();
					if (projectName == null) {
						reportParameters.put("projectName", "");
					} else {
						reportParameters.put("projectName", projectName);
					}
				}
				if (Support.getProject() != null) {
					String projectOrganization = Support.getProject().getExecutor();
					if (projectOrganization == null) {
						reportParameters.put("projectOrganization", "");
					} else {
						reportParameters.put("projectOrganization", projectOrganization);
					}
				}
				
				// load data and tab item label
				reportView.setData(taskListDS, reportParameters, "TaskList");
			} catch (CoreException ce) {
				LOGGER.error(ce.getMessage(), ce);
			}
		}
	}
	
	/**
	 * Uses the same view-reuse rules, keyed by secondary id ResponseList. Rows come from
	 * Application.getReportResponseList.
	 */
	public static void doReportResponseListAction(IWorkbenchWindow window) {
		IWorkbenchPage page = window.getActivePage();
		if (page != null) {
			try {
				// show perspective
				PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ReportPerspective",
						PlatformUI.getWorkbench().getActiveWorkbenchWindow());
				
				// reuse an existing side-by-side report view
				JasperReportView reportView;
				IViewReference reportViewReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView");
				// A ResponseList view opened earlier is found here and refilled instead of
				// creating another tab.
				IViewReference responseListReportReference = page.findViewReference("com.ixritra.rcp.view.JasperReportView", "ResponseList");
				if (responseListReportReference == null) {
					if (reportViewReference == null || reportViewReference.getSecondaryId() != null) {
						// create side-by-side report view
						reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
								"ResponseList"  /* secondary ID */,
								IWorkbenchPage.VIEW_ACTIVATE
								);
					} else {
						// The primary view is adopted only when it is empty or already shows
						// ResponseList.
						reportView = (JasperReportView) reportViewReference.getView(true);
						// check if report id is set and different
						if (reportView.getReportId() != null &&
								!("ResponseList".equals(reportView.getReportId()))) {
							// create new side-by-side report view
							reportView = (JasperReportView) page.showView("com.ixritra.rcp.view.JasperReportView",
									"ResponseList"  /* secondary ID */,
									IWorkbenchPage.VIEW_ACTIVATE
									);
						}

					}
				} else {
					// view reference already exists
					reportView = (JasperReportView) responseListReportReference.getView(true);
				}
				// bring view to front and set focus
				page.bringToTop(reportView);
				
				// set report data
				List<ResponseListTransformer> l = Application.getReportResponseList(getProject(), reportView);
				// Pairs the response rows with the compiled response-list report file.
				IIxriTraDataSource responseListDS = new IxriTraDataSource(l, "reports/ResponseList.jasper");
				
				// set parameters
				Map<String,Object> reportParameters = new HashMap<String,Object>(5);
				reportParameters.put("printIntro", Messages.getString("printIntro.text"));
				reportParameters.put("printPage", Messages.getString("printPage.text"));
				reportParameters.put("printFrom", Messages.getString("printFrom.text"));
				reportParameters.put("printTime", Support.dateFormatReportDateTime.format(new Date()));
				reportParameters.put("reportTitle", Messages.getString("report.responselist.reportTitle.text"));
				reportParameters.put("reportSubTitle", Messages.getString("report.responselist.reportSubTitle.text"));
				reportParameters.put("responseTitle", Messages.getString("report.responselist.responseTitle.text"));
				reportParameters.put("responseDescription", Messages.getString("report.responselist.responseDescription.text"));
				reportParameters.put("responseState", Messages.getString("report.responselist.responseState.text"));
				// Only the column label is set here; the counts themselves come from the response
				// rows.
				reportParameters.put("riskCount", Messages.getString("report.responselist.riskCount.text"));
				if (Support.getProject() != null) {
					String projectName = Support.getProject().getName();
					if (projectName == null) {
						reportParameters.put("projectName", "");
					} else {
						reportParameters.put("projectName", projectName);
					}
				}
				if (Support.getProject() != null) {
					String projectOrganization = Support.getProject().getExecutor();
					if (projectOrganization == null) {
						reportParameters.put("projectOrganization", "");
					} else {
						reportParameters.put("projectOrganization", projectOrganization);
					}
				}
				
				// load data and tab item label
				reportView.setData(responseListDS, reportParameters, "ResponseList");
			} catch (CoreException ce) {
				LOGGER.error(ce.getMessage(), ce);
			}
		}
	}
	
	/**
	 * @return the pattern for displaying integers
	 */
	public static String getIntegerFormatPattern() {
		// As a DecimalFormat pattern: integer digits only, with no grouping separator and no
		// fraction.
		return "###";
	}

	/**
	 * @return the pattern for displaying doubles
	 */
	public static String getDoubleFormatPattern() {
		// As a DecimalFormat pattern: up to two optional fraction digits and no grouping, so
		// 3.14159 shows as 3.14 and 2.5 stays 2.5.
		return "###.##";
	}

	/**
	 * Looks up a string in the resource bundle.
	 * 
	 * @param key
	 *            The resource key
	 * @return The string from the resource bundle
	 */
	public static String getMessageString(final String key) {
		// Plain delegation to Messages, so every label lookup in this class goes through one
		// bundle.
		return Messages.getString(key);
	}

	/**
	 * Looks up a string in the resource bundle and formats it with the
	 * supplied arguments.
	 * 
	 * @param key
	 *            The resource key
	 * @param args
	 *            The arguments that are to be formatted into the
	 *            resulting string
	 * @return The formatted string of the resource key
	 */
	public static String getMessageString(final String key, final Object[] args) {
		// The array's elements fill the placeholders of the bundle text in order; the perspective
		// error message above uses one element.
		return Messages.getString(key, args);
	}
}

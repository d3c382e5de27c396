package com.ixritra.rcp;

import com.gface.date.DatePickerCombo;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.view.RiskListView;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.Project;
import com.synolin.model.Risk;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Project menu: New project (the wizard), Project properties, and the project browser's combo.
 */
public class ProjectTest extends TestCase
{
	private static final String PROJECT = Messages.getString("ApplicationActionBarAdvisor.menu.project.text");

	private final String unique = Long.toString(System.currentTimeMillis());

	@Override
	protected void tearDown() throws Exception
	{
		// the default project again, as the window was before
		Support.loadProjectUI(DataSupport.retrieveProjectByName(Messages.getString("default.project.name")));
		UI.flush();
		activateWindow();
	}

	/**
	 * Gives the window the focus back, which a closed dialog takes with it where no window
	 * manager hands it on.
	 */
	private static void activateWindow() throws InterruptedException
	{
		Shell window = UI.windowShell();
		window.forceActive();
		for (int i = 0; i < 50 && window.getDisplay().getActiveShell() != window; i++)
		{
			Thread.sleep(20);
			UI.flush();
		}
	}

	/**
	 * Project > New project: a blank name is refused on the project page and nothing is saved;
	 * with a name, Finish saves organisation, person and project and loads the new project.
	 */
	public void testNewProjectWizard() throws Exception
	{
		final String name = "Wizard project " + unique;
		final String organisation = "Wizard organisation " + unique;
		final String lastName = "Wizard " + unique;
		UI.whenShellOpens(new Handler()
		{
			void run(Shell shell) throws Exception
			{
				WizardDialog dialog = (WizardDialog) shell.getData();
				IWizardPage projectPage = dialog.getCurrentPage();
				List<Text> texts = UI.all(projectPage.getControl(), Text.class);
				texts.get(0).setText("  ");
				for (DatePickerCombo date : UI.all(projectPage.getControl(), DatePickerCombo.class))
				{
					UI.all(date, Text.class).get(0).setText(DateFormat.getDateInstance().format(new Date()));
				}
				press(shell, IDialogConstants.NEXT_LABEL);
				UI.all(dialog.getCurrentPage().getControl(), Text.class).get(0).setText(organisation);
				press(shell, IDialogConstants.NEXT_LABEL);
				List<Text> person = UI.all(dialog.getCurrentPage().getControl(), Text.class);
				person.get(0).setText("Pat");
				person.get(1).setText(lastName);
				press(shell, IDialogConstants.FINISH_LABEL);
				// refused: back on the project page with the message, nothing saved
				assertSame(projectPage, dialog.getCurrentPage());
				assertEquals(Support.getMessageString("error.required",
						new Object[] { Support.getMessageString("project.name.text") }), projectPage.getErrorMessage());
				for (IOrganisation saved : DataSupport.retrieveAllOrganisations())
				{
					assertFalse(organisation.equals(saved.getName()));
				}
				texts.get(0).setText(name);
				press(shell, IDialogConstants.FINISH_LABEL);
			}
		});
		UI.menu(PROJECT, Messages.getString("ProjectNewAction.text"));
		UI.check();
		IProject project = DataSupport.retrieveProjectByName(name);
		assertNotNull(project);
		boolean organisationSaved = false;
		for (IOrganisation saved : DataSupport.retrieveAllOrganisations())
		{
			organisationSaved |= organisation.equals(saved.getName());
		}
		assertTrue(organisationSaved);
		boolean personSaved = false;
		for (IPerson saved : DataSupport.retrieveAllPersons())
		{
			personSaved |= lastName.equals(saved.getLastName());
		}
		assertTrue(personSaved);
		UI.flush();
		assertEquals(name, Support.getProject().getName());
		assertEquals(name, Support.getProjectBrowserCombo().getCombo().getText());
	}

	/**
	 * Project > Project properties edits the loaded project; with none loaded it shows an error.
	 */
	public void testProjectProperties() throws Exception
	{
		IProject project = newProject("Properties project " + unique);
		Support.loadProjectUI(project);
		UI.flush();
		final String name = "Renamed project " + unique;
		UI.whenShellOpens(new Handler()
		{
			void run(Shell shell) throws Exception
			{
				for (Text text : UI.all(shell, Text.class))
				{
					if ((text.getStyle() & SWT.READ_ONLY) == 0)
					{
						text.setText(name);
						break;
					}
				}
				press(shell, IDialogConstants.OK_LABEL);
			}
		});
		UI.menu(PROJECT, Messages.getString("ProjectPropertiesAction.text"));
		UI.check();
		assertEquals(project.getProjectId(), DataSupport.retrieveProjectByName(name).getProjectId());
		UI.flush();
		assertEquals(name, Support.getProjectBrowserCombo().getCombo().getText());

		// the name of another project is refused; cancelled, the project keeps its own
		activateWindow();
		final IProject other = newProject("Other properties project " + unique);
		UI.whenShellOpens(new Handler()
		{
			void run(Shell shell) throws Exception
			{
				UI.fields(shell).get(0).setText(other.getName());
				UI.cancelAfterRefusedOK(shell);
			}
		});
		UI.menu(PROJECT, Messages.getString("ProjectPropertiesAction.text"));
		UI.check();
		assertEquals(name, Support.getProject().getName());

		// no project loaded
		activateWindow();
		Field loaded = Support.class.getDeclaredField("project");
		loaded.setAccessible(true);
		loaded.set(null, null);
		final String[] shown = new String[2];
		UI.whenShellOpens(new Handler()
		{
			void run(Shell shell) throws Exception
			{
				shown[0] = shell.getText();
				shown[1] = UI.all(shell, Label.class).get(1).getText();
				press(shell, IDialogConstants.OK_LABEL);
			}
		});
		try
		{
			UI.menu(PROJECT, Messages.getString("ProjectPropertiesAction.text"));
		}
		finally
		{
			loaded.set(null, project);
		}
		UI.check();
		assertEquals(Messages.getString("error.noprojectloaded.title.text"), shown[0]);
		assertEquals(Messages.getString("error.noprojectloaded.message.text"), shown[1]);
	}

	/**
	 * Choosing another project in the project browser loads it, and the risk list then shows
	 * that project's risks.
	 */
	public void testProjectBrowserSwitchesProject() throws Exception
	{
		IProject first = newProject("Browser project " + unique);
		IProject second = newProject("Other browser project " + unique);
		newRisk(first, "Risk of the first " + unique);
		newRisk(second, "Risk of the second " + unique);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		RiskListView riskList = (RiskListView) page.findView(RiskListView.ID);

		choose(first);
		assertEquals(first, Support.getProject());
		assertRisks(riskList, "Risk of the first " + unique, "Risk of the second " + unique);

		choose(second);
		assertEquals(second, Support.getProject());
		assertRisks(riskList, "Risk of the second " + unique, "Risk of the first " + unique);
	}

	/**
	 * A closed project browser hears no more of saved projects; opened again it lists them.
	 */
	public void testProjectBrowserClosedAndOpened() throws Exception
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// with every perspective closed the browser view is disposed
		window.getActivePage().closeAllPerspectives(false, false);
		IProject project = newProject("After the browser " + unique);
		PlatformUI.getWorkbench().showPerspective(RiskPerspective.ID, window);
		assertTrue(Support.getProjectBrowserCombo().getCombo().indexOf(project.getName()) >= 0);
	}

	/** Picks the project in the project browser's combo as a user does. */
	private static void choose(IProject project)
	{
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.activate(page.findView("com.ixritra.rcp.view.ProjectBrowserView"));
		ComboViewer viewer = Support.getProjectBrowserCombo();
		Combo combo = viewer.getCombo();
		combo.select(combo.indexOf(project.getName()));
		combo.notifyListeners(SWT.Selection, new Event());
		UI.flush();
	}

	private static void assertRisks(RiskListView riskList, String shown, String hidden)
	{
		Table table = UI.all(riskList.getRiskTableComposite(), Table.class).get(0);
		boolean found = false;
		for (TableItem item : table.getItems())
		{
			found |= shown.equals(item.getText(0));
			assertFalse(hidden, hidden.equals(item.getText(0)));
		}
		assertTrue(shown, found);
	}

	private static IProject newProject(String name) throws Exception
	{
		Project project = new Project();
		project.setName(name);
		project.setBeginDate(new Date());
		project.setEndDate(new Date());
		project.setProjectDefaults(DataSupport.retrieveAllProjectDefaultss().get(0));
		IIxriTraWindow window = new IIxriTraWindow()
		{
			public void showErrorMessage(String message)
			{
				fail(message);
			}

			public void clearErrorMessage()
			{
			}
		};
		assertTrue(Application.saveProject(project, window) > 0);
		return project;
	}

	private static void newRisk(IProject project, String title) throws Exception
	{
		IRisk risk = new Risk();
		risk.setTitle(title);
		risk.setProject(project);
		DataSupport.save(risk);
	}

	/** Presses the dialog's button, which must be enabled, as a user does. */
	private static void press(Control control, String label)
	{
		Button button = UI.button(control, label.replace("&", ""));
		assertTrue(label + " disabled", button.isEnabled());
		UI.click(button);
	}

	/** Drives a dialog that is to be closed by the end of run; closes it when run fails. */
	private abstract static class Handler implements UI.ShellHandler
	{
		abstract void run(Shell shell) throws Exception;

		public void handle(Shell shell)
		{
			try
			{
				run(shell);
				assertTrue("dialog still open", shell.isDisposed());
			}
			catch (Throwable t)
			{
				UI.failure = t;
				if (!shell.isDisposed())
				{
					shell.dispose();
				}
			}
		}
	}
}

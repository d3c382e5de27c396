package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.rcp.tableviewer.all.organisation.OrganisationTableComposite;
import com.ixritra.rcp.tableviewer.all.person.PersonTableComposite;
import com.ixritra.rcp.tableviewer.all.project.ProjectTableComposite;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IProject;
import com.synolin.model.Project;

import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Project > Persons, Organisations and Projects: the dialogs that list every person, organisation
 * and project and add (in the row of new values), edit (pop-up menu, the object's dialog) and
 * delete (pop-up menu) them.
 */
public class ShowAllDialogsTest extends TestCase
{
	private final String stamp = Long.toString(System.currentTimeMillis(), 36);

	/**
	 * The window is active before and after each test: with no window manager nothing activates it
	 * again when a dialog closes, and a dialog of an inactive window does not become active.
	 */
	@Override
	protected void setUp()
	{
		UI.activate(UI.windowShell());
	}

	@Override
	protected void tearDown()
	{
		setUp();
	}

	public void testPersons() throws Exception
	{
		final String first = "Anna" + stamp;
		final String last = "Berg" + stamp;
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				TitleAreaDialog dialog = (TitleAreaDialog) shell.getData();
				PersonTableComposite persons = UI.all(shell, PersonTableComposite.class).get(0);
				List<Text> fields = UI.all(persons, Text.class);
				// the mistake: no first name
				fields.get(0).setText("");
				fields.get(1).setText(last);
				UI.pressReturn(fields.get(0));
				assertNotNull(dialog.getErrorMessage());
				assertNull(person(last));
				// add
				fields.get(0).setText(first);
				fields.get(1).setText(last);
				UI.pressReturn(fields.get(0));
				assertNotNull(person(last));
				// edit: the function, in the person's dialog
				UI.whenShellOpens(new UI.ShellHandler()
				{
					public void handle(Shell personShell) throws Exception
					{
						UI.all(personShell, Text.class).get(5).setText("Tester");
						UI.click(UI.button(personShell, "OK"));
						assertTrue("saved and closed", personShell.isDisposed());
					}
				});
				Table table = persons.getTableViewer().getTable();
				UI.selectRow(table, first);
				UI.choose(table.getMenu(), Messages.getString("menu.item.person.edit.text"));
				UI.check();
				assertEquals("Tester", person(last).getFunction());
				// another person's name is refused; cancelled, the person keeps its own
				fields.get(0).setText("Carl" + stamp);
				fields.get(1).setText("Other" + stamp);
				UI.pressReturn(fields.get(0));
				UI.whenShellOpens(personShell -> {
					UI.all(personShell, Text.class).get(0).setText("Carl" + stamp);
					UI.all(personShell, Text.class).get(1).setText("Other" + stamp);
					UI.cancelAfterRefusedOK(personShell);
				});
				UI.selectRow(table, first);
				UI.choose(table.getMenu(), Messages.getString("menu.item.person.edit.text"));
				UI.check();
				assertEquals(first, ((IPerson) table.getSelection()[0].getData()).getFirstName());
				// delete
				UI.selectRow(table, first);
				UI.choose(table.getMenu(), Messages.getString("menu.item.person.delete.text"));
				assertNull(person(last));
				closeDialog(shell);
			}
		});
		runMenuAction("PersonsAction.text");
	}

	public void testOrganisations() throws Exception
	{
		final String name = "Org" + stamp;
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				TitleAreaDialog dialog = (TitleAreaDialog) shell.getData();
				OrganisationTableComposite organisations = UI.all(shell, OrganisationTableComposite.class).get(0);
				List<Text> fields = UI.all(organisations, Text.class);
				// add
				fields.get(0).setText(name);
				UI.pressReturn(fields.get(0));
				assertEquals(1, organisations(name));
				assertNull(dialog.getErrorMessage());
				// the mistake: the same name again
				fields.get(0).setText(name);
				UI.pressReturn(fields.get(0));
				assertNotNull(dialog.getErrorMessage());
				assertEquals(1, organisations(name));
				// edit: the city, in the organisation's dialog
				UI.whenShellOpens(new UI.ShellHandler()
				{
					public void handle(Shell organisationShell) throws Exception
					{
						UI.all(organisationShell, Text.class).get(4).setText("Delft");
						UI.click(UI.button(organisationShell, "OK"));
						assertTrue("saved and closed", organisationShell.isDisposed());
					}
				});
				Table table = organisations.getTableViewer().getTable();
				UI.selectRow(table, name);
				UI.choose(table.getMenu(), Messages.getString("menu.item.organisation.edit.text"));
				UI.check();
				assertEquals("Delft", organisation(name).getCity());
				// delete
				UI.selectRow(table, name);
				UI.choose(table.getMenu(), Messages.getString("menu.item.organisation.delete.text"));
				assertEquals(0, organisations(name));
				closeDialog(shell);
			}
		});
		runMenuAction("OrganisationsAction.text");
	}

	public void testProjects() throws Exception
	{
		final String name = "Proj" + stamp;
		final String renamed = "Proj2" + stamp;
		// a project of this test's own, made as the new project wizard makes one
		Project project = new Project();
		project.setName(name);
		project.setBeginDate(new Date());
		project.setEndDate(new Date());
		project.setProjectDefaults(DataSupport.retrieveAllProjectDefaultss().get(0));
		DataSupport.save(project);
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				ProjectTableComposite projects = UI.all(shell, ProjectTableComposite.class).get(0);
				Table table = projects.getTableViewer().getTable();
				// the loaded project is listed too
				UI.selectRow(table, Support.getProject().getName());
				// edit: first the mistake, the name of another project, then a new name
				UI.whenShellOpens(new UI.ShellHandler()
				{
					public void handle(Shell projectShell) throws Exception
					{
						TitleAreaDialog projectDialog = (TitleAreaDialog) projectShell.getData();
						Text nameText = UI.all(projectShell, Text.class).get(0);
						nameText.setText(Support.getProject().getName());
						UI.click(UI.button(projectShell, "OK"));
						assertFalse(projectShell.isDisposed());
						assertNotNull(projectDialog.getErrorMessage());
						nameText.setText(renamed);
						UI.click(UI.button(projectShell, "OK"));
						assertTrue("saved and closed", projectShell.isDisposed());
					}
				});
				UI.selectRow(table, name);
				UI.choose(table.getMenu(), Messages.getString("menu.item.project.edit.text"));
				UI.check();
				assertNotNull(project(renamed));
				// delete
				UI.selectRow(table, renamed);
				UI.choose(table.getMenu(), Messages.getString("menu.item.project.delete.text"));
				assertNull(project(renamed));
				closeDialog(shell);
			}
		});
		runMenuAction("ProjectsAction.text");
	}

	/** Closes a dialog that lists all, once the events its work left are done. */
	private static void closeDialog(Shell shell)
	{
		UI.flush();
		UI.click(UI.button(shell, "Close"));
		closed = true;
	}

	private static boolean closed;

	/** Runs the action of the Project menu, which opens its dialog, and checks that the test's handler ran to its end. */
	private static void runMenuAction(String textKey) throws Exception
	{
		closed = false;
		UI.menu(Messages.getString("ApplicationActionBarAdvisor.menu.project.text"), Messages.getString(textKey));
		UI.check();
		assertTrue("the dialog was handled and closed", closed);
	}

	private static IPerson person(String lastName) throws Exception
	{
		for (IPerson person : DataSupport.retrieveAllPersons())
		{
			if (lastName.equals(person.getLastName()))
			{
				return person;
			}
		}
		return null;
	}

	private static int organisations(String name) throws Exception
	{
		int count = 0;
		for (IOrganisation organisation : DataSupport.retrieveAllOrganisations())
		{
			if (name.equals(organisation.getName()))
			{
				count++;
			}
		}
		return count;
	}

	private static IOrganisation organisation(String name) throws Exception
	{
		for (IOrganisation organisation : DataSupport.retrieveAllOrganisations())
		{
			if (name.equals(organisation.getName()))
			{
				return organisation;
			}
		}
		return null;
	}

	private static IProject project(String name) throws Exception
	{
		for (IProject project : DataSupport.retrieveAllProjects())
		{
			if (name.equals(project.getName()))
			{
				return project;
			}
		}
		return null;
	}
}

/*
 * Checks the window as the program opens it: the Risk perspective, the four menu titles and seven
 * views, then runs ProjectLoader.startup again. The status-line message is checked before any
 * events are dispatched, and the project name only after.
 */
package com.ixritra.rcp;

import com.ixritra.rcp.perspective.RiskPerspective;

import junit.framework.TestCase;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The window as the program opens it: Risk perspective, menus, views, and ProjectLoader loads the
 * default project.
 */
public class StartupTest extends TestCase
{
	public void testWindowOpensWithDefaultProject()
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
		StringBuilder menus = new StringBuilder();
		for (MenuItem item : window.getShell().getMenuBar().getItems())
		{
			// Mnemonic ampersands are stripped, so "&Project" compares as "Project"; each title is
			// followed by a space, hence the trailing space expected below.
			menus.append(item.getText().replace("&", "")).append(' ');
		}
		assertEquals("Project Report Window Help ", menus.toString());
		for (String view : new String[] { "LogoView3", "ProjectBrowserView", "RiskListView", "EffectListView",
				"CauseListView", "SolutionListView", "ActionListView" })
		{
			assertNotNull(view, page.findView("com.ixritra.rcp.view." + view));
		}
		// the load at start again: the status line says so until a part takes the focus
		ProjectLoader.startup();
		String name = Messages.getString("default.project.name");
		String status = Messages.getString("status.project.loaded.message", name);
		boolean shown = false;
		for (CLabel label : UI.all(window.getShell(), CLabel.class))
		{
			// Any status label may hold the message; the |= keeps true once one matches.
			shown |= status.equals(label.getText());
		}
		assertTrue(status, shown);
		// Dispatches pending events until the queue is empty, so the loader's queued updates reach
		// the combo and project before they are checked.
		while (window.getShell().getDisplay().readAndDispatch())
		{
		}
		assertEquals(name, Support.getProject().getName());
		assertEquals(name, Support.getProjectBrowserCombo().getCombo().getText());
	}
}

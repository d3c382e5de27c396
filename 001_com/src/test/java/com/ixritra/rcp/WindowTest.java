/*
 * Each test drives the workbench window through the UI helpers, then reads the active page's
 * perspective id and views to check the result. tearDown rethrows what a shell handler threw,
 * returns to the Risk perspective when a test left another one, and reactivates the window shell,
 * so each test starts from the Risk perspective with an active window. The list test saves and
 * deletes a risk straight through DataSupport, so only a perspective switch can bring the risk
 * list up to date.
 */
package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.rcp.perspective.ActionPerspective;
import com.ixritra.rcp.perspective.CausePerspective;
import com.ixritra.rcp.perspective.EffectPerspective;
import com.ixritra.rcp.perspective.ReportPerspective;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.perspective.SolutionPerspective;
import com.ixritra.rcp.view.LogoView3;
import com.ixritra.rcp.view.ReportNavigationView;
import com.ixritra.rcp.view.RiskListView;
import com.synolin.model.Risk;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * The Window menu, the logo view and the report navigation view switch perspectives; the
 * perspective listener brings the lists up to date on a switch.
 */
public class WindowTest extends TestCase
{
	/**
	 * Simple view names looked up under the com.ixritra.rcp.view. prefix; every perspective but
	 * Reports must show all of them, while Reports is checked for ReportNavigationView alone.
	 */
	private static final String[] LIST_VIEWS = { "LogoView3", "ProjectBrowserView", "RiskListView",
			"EffectListView", "CauseListView", "SolutionListView", "ActionListView" };

	private IWorkbenchPage page()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private String perspective()
	{
		return page().getPerspective().getId();
	}

	@Override
	protected void tearDown() throws Exception
	{
		UI.check();
		if (!RiskPerspective.ID.equals(perspective()))
		{
			UI.menu("Window", "Risks");
		}
		// no window manager here gives the focus back once a dialog has closed
		UI.activate(UI.windowShell());
	}

	public void testWindowMenuOpensEachPerspectiveAndListsAreRefreshed() throws Exception
	{
		// a risk that the lists have not seen: saved behind their back
		Risk risk = new Risk();
		// The nanoTime suffix keeps the title apart from risks that earlier runs left in the same
		// database, so riskListShows cannot match an old row.
		risk.setTitle("WindowTest risk " + System.nanoTime());
		risk.setProject(Support.getProject());
		DataSupport.save(risk);
		// The list must not show the risk yet, or the later assertTrue would prove nothing about
		// the refresh.
		assertFalse(riskListShows(risk.getTitle()));

		// Pairs of Window menu text and expected perspective id; the order ends on Risks, so the
		// risk list is read in its own perspective after five switches.
		String[][] entries = { { "Effects", EffectPerspective.ID }, { "Causes", CausePerspective.ID },
				{ "Solutions", SolutionPerspective.ID }, { "Actions", ActionPerspective.ID },
				{ "Reports", ReportPerspective.ID }, { "Risks", RiskPerspective.ID } };
		for (String[] entry : entries)
		{
			UI.menu("Window", entry[0]);
			UI.flush();
			assertEquals(entry[1], perspective());
			String[] views = ReportPerspective.ID.equals(entry[1]) ? new String[] { "ReportNavigationView" }
					: LIST_VIEWS;
			for (String view : views)
			{
				assertNotNull(entry[0] + ": " + view, page().findView("com.ixritra.rcp.view." + view));
			}
		}
		assertTrue(riskListShows(risk.getTitle()));

		// Deleting and then switching away and back must drop the row again, so the refresh
		// removes rows as well as adding them.
		DataSupport.delete(risk);
		UI.menu("Window", "Effects");
		UI.menu("Window", "Risks");
		assertFalse(riskListShows(risk.getTitle()));
	}

	private boolean riskListShows(String title)
	{
		RiskListView view = (RiskListView) page().findView(RiskListView.ID);
		for (TableItem item : view.getRiskTableComposite().getTableViewer().getTable().getItems())
		{
			if (title.equals(item.getText(0)))
			{
				return true;
			}
		}
		return false;
	}

	public void testResetPerspectiveBringsBackAClosedView() throws Exception
	{
		page().hideView(page().findView(LogoView3.ID));
		assertNull(page().findView(LogoView3.ID));
		// The handler has to be registered before UI.menu, because the confirmation dialog runs
		// its own event loop inside that call; UI.check then rethrows what the handler threw.
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell)
			{
				// the workbench asks first
				UI.click(UI.button(shell, "Reset Perspective"));
			}
		});
		UI.menu("Window", "Reset perspective");
		UI.check();
		UI.flush();
		assertNotNull(page().findView(LogoView3.ID));
	}

	public void testLogoViewOpensThePerspectiveOfALabel() throws Exception
	{
		CLabel causeLabel = logoLabel("causeLogo3DefaultPart");
		// only the first button acts
		click(causeLabel, SWT.MouseDown, 3);
		assertEquals(RiskPerspective.ID, perspective());
		click(causeLabel, SWT.MouseDown, 1);
		assertEquals(CausePerspective.ID, perspective());
		// the perspective listener marks the perspective in the logo
		assertSame(IxriTra.getImageRegistry().get("causeLogo3SelectedPart"), causeLabel.getImage());
		click(logoLabel("riskLogo3DefaultPart"), SWT.MouseDown, 1);
		assertEquals(RiskPerspective.ID, perspective());
	}

	public void testReportNavigationGoesBackToThePreviousPerspective() throws Exception
	{
		UI.menu("Window", "Solutions");
		UI.menu("Window", "Reports");
		assertEquals(ReportPerspective.ID, perspective());
		CLabel back = null;
		// Invisible labels are skipped, and the last visible label with the back text wins.
		for (CLabel label : UI.all(UI.windowShell(), CLabel.class))
		{
			if (label.isVisible() && Messages.getString("button.back.text").equals(label.getText()))
			{
				back = label;
			}
		}
		assertNotNull(page().findView(ReportNavigationView.ID));
		assertNotNull(back);
		// only the first button goes back
		click(back, SWT.MouseUp, 3);
		assertEquals(ReportPerspective.ID, perspective());
		click(back, SWT.MouseUp, 1);
		assertEquals(SolutionPerspective.ID, perspective());
	}

	/** The visible label of the logo view that shows the image of the registry key. */
	private CLabel logoLabel(String imageKey)
	{
		// Labels are compared by image identity, so the registry must hand out the same Image
		// instance the logo view set on its label.
		Image image = IxriTra.getImageRegistry().get(imageKey);
		for (CLabel label : UI.all(UI.windowShell(), CLabel.class))
		{
			if (label.isVisible() && label.getImage() == image)
			{
				return label;
			}
		}
		throw new AssertionError("no logo label " + imageKey);
	}

	/**
	 * Sends the mouse event with the given button number straight to the label's listeners, then
	 * flushes so any perspective switch has finished before the caller asserts.
	 */
	private void click(CLabel label, int type, int button)
	{
		Event event = new Event();
		event.button = button;
		label.notifyListeners(type, event);
		UI.flush();
	}
}

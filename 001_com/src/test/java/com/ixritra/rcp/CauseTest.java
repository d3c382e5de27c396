package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.gui.tableviewer.cause.CauseTableComposite;
import com.ixritra.rcp.edit.form.CauseFormEditor;
import com.ixritra.rcp.perspective.CausePerspective;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.view.CauseListView;
import com.ixritra.rcp.view.RiskListView;
import com.synolin.model.Cause;
import com.synolin.model.ICause;
import com.synolin.model.IEvent;
import com.synolin.model.IRisk;
import com.synolin.model.Risk;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;

import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.hibernate.Session;

/**
 * Causes: added in the cause list under a risk, edited in the list's CauseDialog, then in the
 * Cause perspective opened in the CauseFormEditor, given a new start event through EventDialog and
 * another state, and saved with Project > Save.
 */
public class CauseTest extends TestCase
{
	/** Leaves no editor open and the Risk perspective shown, also when the test failed midway. */
	@Override
	protected void tearDown() throws Exception
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		window.getActivePage().closeAllEditors(false);
		PlatformUI.getWorkbench().showPerspective(RiskPerspective.ID, window);
	}

	public void testAddEditAndSaveCause() throws Exception
	{
		String stamp = Long.toString(System.currentTimeMillis());
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// Risk perspective: choosing a risk opens the cause list's input row
		IRisk risk = chooseNewRisk("Risk of causes " + stamp);
		CauseListView causeView = (CauseListView) page.findView(CauseListView.ID);
		CauseTableComposite causes = causeView.getCauseTableComposite();
		page.activate(causeView);
		Text title = UI.fields(causes).get(0);
		title.setText("Cause " + stamp);
		UI.pressReturn(title);
		UI.flush();
		ICause cause = null;
		for (ICause c : DataSupport.retrieveAssociatedCauses(risk))
		{
			cause = c;
		}
		assertEquals("Cause " + stamp, cause.getTitle());

		// the list's dialog: an empty title is refused, then title and description are changed
		final String edited = "Edited cause " + stamp;
		UI.activate(UI.windowShell());
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				TitleAreaDialog dialog = (TitleAreaDialog) shell.getData();
				List<Text> texts = UI.fields(shell);
				Text title = texts.get(0);
				title.setText("");
				assertFalse(UI.button(shell, "OK").isEnabled());
				assertNotNull(dialog.getErrorMessage());
				title.setText(edited);
				texts.get(1).setText("Described in the dialog");
				UI.pressOK(shell);
			}
		});
		UI.doubleClick(causes.getTableViewer(), cause);
		UI.check();
		assertEquals("Described in the dialog", stored(cause).getDescription());
		// the title of another cause of the risk is refused; cancelled, the cause keeps its own
		title.setText("Other cause " + stamp);
		UI.pressReturn(title);
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			UI.fields(shell).get(0).setText("Other cause " + stamp);
			UI.cancelAfterRefusedOK(shell);
		});
		UI.doubleClick(causes.getTableViewer(), cause);
		UI.check();
		assertEquals(edited, cause.getTitle());

		// Cause perspective: the form editor, a new event as start event, another state, saved
		UI.menu("Window", "Causes");
		assertEquals(CausePerspective.ID, page.getPerspective().getId());
		causes = ((CauseListView) page.findView(CauseListView.ID)).getCauseTableComposite();
		UI.doubleClick(causes.getTableViewer(), cause);
		IEditorPart editor = page.getActiveEditor();
		assertTrue(editor instanceof CauseFormEditor);
		IFormPage form = ((CauseFormEditor) editor).getActivePageInstance();
		List<Text> texts = UI.fields(form.getPartControl());
		assertEquals(edited, texts.get(0).getText());
		texts.get(1).setText("Described in the editor");
		List<Combo> combos = UI.all(form.getPartControl(), Combo.class);
		Combo state = combos.get(0);
		String newState = state.getItem((state.getSelectionIndex() + 1) % state.getItemCount());
		UI.select(state, newState);
		final String eventName = "Event " + stamp;
		UI.activate(UI.windowShell());
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				UI.fields(shell).get(0).setText(eventName);
				UI.pressOK(shell);
			}
		});
		UI.click(UI.button(form.getPartControl(), Messages.getString("event.add.button.text")));
		UI.check();
		assertEquals(eventName, combos.get(1).getText());
		assertTrue(editor.isDirty());
		UI.menu("Project", "Save");
		assertFalse(editor.isDirty());
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			Cause saved = (Cause) session.get(Cause.class, cause.getCauseId());
			assertEquals(edited, saved.getTitle());
			assertEquals("Described in the editor", saved.getDescription());
			assertEquals(eventName, saved.getStartEvent().getName());
			assertEquals(newState, saved.getState().getObjectSummary());
		}
		finally
		{
			session.close();
		}
		// the start event's link opens it in its dialog: another event's name is refused;
		// cancelled, the event keeps its own
		IEvent startEvent = null;
		String otherEvent = null;
		for (IEvent event : DataSupport.retrieveAllEvents())
		{
			if (eventName.equals(event.getName()))
			{
				startEvent = event;
			}
			else
			{
				otherEvent = event.getName();
			}
		}
		final String taken = otherEvent;
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			UI.fields(shell).get(0).setText(taken);
			UI.cancelAfterRefusedOK(shell);
		});
		Event enter = new Event();
		enter.character = SWT.CR;
		UI.all(form.getPartControl(), Hyperlink.class).get(0).notifyListeners(SWT.KeyDown, enter);
		UI.check();
		assertEquals(eventName, startEvent.getName());
		UI.menu("Window", "Risks");
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
	}

	/** Adds a risk to the project and chooses it in the risk list of the Risk perspective. */
	static IRisk chooseNewRisk(String title) throws Exception
	{
		IRisk risk = new Risk();
		risk.setTitle(title);
		risk.setState(RiskState.defaultRiskState);
		risk.setRiskClass(RiskClass.defaultRiskClass);
		risk.checkBusinessRules(Support.getProject());
		Application.addRiskToProject(risk, Support.getProject());
		UI.flush();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		RiskListView riskView = (RiskListView) page.findView(RiskListView.ID);
		page.activate(riskView);
		riskView.getRiskTableComposite().getTableViewer().setSelection(new StructuredSelection(risk), true);
		return risk;
	}

	/** The cause as the database holds it, read in a session of its own. */
	private static Cause stored(ICause cause)
	{
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			return (Cause) session.get(Cause.class, cause.getCauseId());
		}
		finally
		{
			session.close();
		}
	}
}

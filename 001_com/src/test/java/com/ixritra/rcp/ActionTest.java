package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.ActionDialog;
import com.ixritra.gui.tableviewer.action.ActionTableComposite;
import com.ixritra.rcp.edit.form.ActionFormEditor;
import com.ixritra.rcp.perspective.ActionPerspective;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.view.ActionListView;
import com.ixritra.rcp.view.RiskListView;
import com.synolin.model.ActionState;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IRisk;
import com.synolin.model.Person;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Actions: added in the action list's input row for the risk picked in the risk list, changed in
 * the list's dialog (deadline typed into the date picker, state, responsible person), then in the
 * form editor of the Actions perspective and saved with Project > Save.
 */
public class ActionTest extends TestCase
{
	public void testAddEditInDialogAndFormEditorSave() throws Exception
	{
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IRisk risk = SolutionTest.newRisk("Risk of the action test");
		final Person person = new Person();
		person.setFirstName("Ada");
		person.setLastName("Actiontest");
		DataSupport.save(person);
		RiskListView riskView = (RiskListView) page.findView(RiskListView.ID);
		page.activate(riskView);
		UI.click(UI.row(riskView.getRiskTableComposite().getTableViewer().getTable(), risk));
		ActionTableComposite actions = ((ActionListView) page.findView(ActionListView.ID)).getActionTableComposite();
		// the input row: title, deadline (today), state; Return adds the action to the risk
		Text title = UI.all(actions, Text.class).get(0);
		title.setText("Action of the test");
		title.traverse(SWT.TRAVERSE_RETURN);
		Set<IAction> added = DataSupport.retrieveAssociatedActions(risk);
		assertEquals(1, added.size());
		IAction action = added.iterator().next();
		assertEquals("Action of the test", stored(action)[0]);

		// opened from the list in its dialog: a deadline that is no date is refused, then a date,
		// a state and the responsible person are entered (the window first takes the focus back,
		// which with no window manager it does only when told to, so that the dialog is found)
		final Date deadline = new GregorianCalendar(2031, Calendar.MAY, 17).getTime();
		final IActionState state = ActionState.actionStates.get(ActionState.actionStates.size() - 1);
		assertFalse(state.equals(action.getState()));
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			TitleAreaDialog dialog = (TitleAreaDialog) shell.getData();
			assertTrue(dialog instanceof ActionDialog);
			Button ok = UI.button(shell, "OK");
			assertTrue(ok.isEnabled());
			Text date = UI.all(shell, Text.class).get(2);
			date.setText("no date");
			assertFalse(ok.isEnabled());
			assertNotNull(dialog.getErrorMessage());
			date.setText(DateFormat.getDateInstance().format(deadline));
			List<Combo> combos = UI.all(shell, Combo.class);
			UI.select(combos.get(0), state.getObjectSummary());
			UI.select(combos.get(1), "Actiontest, Ada");
			assertTrue(ok.isEnabled());
			UI.click(ok);
		});
		UI.doubleClick(UI.row(actions.getTableViewer().getTable(), action));
		UI.check();
		Object[] row = stored(action);
		assertEquals(deadline.getTime(), ((Date) row[1]).getTime());
		assertEquals(state.getActionStateId(), ((Number) row[2]).longValue());
		assertEquals(person.getPersonId(), ((Number) row[3]).longValue());

		// the title of another action of the risk is refused; cancelled, the action keeps its own
		title.setText("Other action of the test");
		title.traverse(SWT.TRAVERSE_RETURN);
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			UI.all(shell, Text.class).get(0).setText("Other action of the test");
			UI.cancelAfterRefusedOK(shell);
		});
		UI.doubleClick(UI.row(actions.getTableViewer().getTable(), action));
		UI.check();
		assertEquals("Action of the test", action.getTitle());

		// Window > Actions: opened from the list in the form editor, changed, Project > Save
		UI.menu("Window", "Actions");
		assertEquals(ActionPerspective.ID, page.getPerspective().getId());
		actions = ((ActionListView) page.findView(ActionListView.ID)).getActionTableComposite();
		UI.doubleClick(UI.row(actions.getTableViewer().getTable(), action));
		ActionFormEditor editor = (ActionFormEditor) page.getActiveEditor();
		List<Text> fields = UI.all(editor.getActivePageInstance().getManagedForm().getForm(), Text.class);
		Date later = new GregorianCalendar(2032, Calendar.JUNE, 1).getTime();
		fields.get(1).setText(Support.dateFormatView.format(later));
		fields.get(0).setText("Action of the test, saved");
		assertTrue(editor.isDirty());
		UI.menu("Project", "Save");
		assertFalse(editor.isDirty());
		row = stored(action);
		assertEquals("Action of the test, saved", row[0]);
		assertEquals(later.getTime(), ((Date) row[1]).getTime());
		page.closeEditor(editor, false);
		UI.menu("Window", "Risks");
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
		UI.activate(UI.windowShell());
	}

	/** A state picked in the dialog is a change: Cancel asks before it drops it. */
	public void testCancelAfterPickingStateAsks() throws Exception
	{
		final boolean[] asked = new boolean[1];
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			UI.select(UI.all(shell, Combo.class).get(0), ActionState.actionStates.get(0).getObjectSummary());
			UI.whenShellOpens(question -> {
				asked[0] = true;
				UI.click(UI.button(question, "Yes"));
			});
			UI.click(UI.button(shell, "Cancel"));
		});
		assertNull(Application.addAction(UI.windowShell()));
		UI.check();
		assertTrue(asked[0]);
	}

	/** Title, deadline, state and responsible person of the action as the database holds them. */
	private static Object[] stored(IAction action) throws Exception
	{
		return Stored.row("select title, deadline, stateId, responsiblePersonId from Action where actionId = ?",
				Long.valueOf(action.getActionId()));
	}
}

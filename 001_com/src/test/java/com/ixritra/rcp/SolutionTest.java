package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.SolutionDialog;
import com.ixritra.gui.tableviewer.solution.SolutionTableComposite;
import com.ixritra.rcp.edit.form.SolutionFormEditor;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.perspective.SolutionPerspective;
import com.ixritra.rcp.view.RiskListView;
import com.ixritra.rcp.view.SolutionListView;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;
import com.synolin.model.Risk;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;

import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Solutions: added in the solution list's input row for the risk picked in the risk list, changed
 * in the list's dialog, then in the form editor of the Solutions perspective and saved with
 * Project > Save.
 */
public class SolutionTest extends TestCase
{
	public void testAddEditInDialogAndFormEditorSave() throws Exception
	{
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IRisk risk = newRisk("Risk of the solution test");
		RiskListView riskView = (RiskListView) page.findView(RiskListView.ID);
		page.activate(riskView);
		UI.click(UI.row(riskView.getRiskTableComposite().getTableViewer().getTable(), risk));
		SolutionTableComposite solutions = ((SolutionListView) page.findView(SolutionListView.ID))
				.getSolutionTableComposite();
		// the input row: title, description; Return adds the solution to the risk
		List<Text> input = UI.all(solutions, Text.class);
		input.get(0).setText("Solution of the test");
		input.get(1).setText("Added in the list");
		input.get(0).traverse(SWT.TRAVERSE_RETURN);
		Set<ISolution> added = DataSupport.retrieveAssociatedSolutions(risk);
		assertEquals(1, added.size());
		ISolution solution = added.iterator().next();
		assertEquals("Added in the list", stored(solution)[1]);

		// the same title again is refused with a message
		UI.whenShellOpens(shell -> {
			assertEquals(Messages.getString("error.failed.database.add.solution.title"), shell.getText());
			UI.click(UI.button(shell, "OK"));
		});
		input.get(0).setText("Solution of the test");
		input.get(0).traverse(SWT.TRAVERSE_RETURN);
		UI.check();
		assertEquals(1, DataSupport.retrieveAssociatedSolutions(risk).size());
		// with no window manager the window takes the focus back only when told to
		UI.activate(UI.windowShell());

		// the title of another solution of the project is refused; cancelled, the solution keeps its own
		input.get(0).setText("Other solution of the test");
		input.get(0).traverse(SWT.TRAVERSE_RETURN);
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			UI.all(shell, Text.class).get(0).setText("Other solution of the test");
			UI.cancelAfterRefusedOK(shell);
		});
		UI.doubleClick(UI.row(solutions.getTableViewer().getTable(), solution));
		UI.check();
		assertEquals("Solution of the test", solution.getTitle());
		UI.activate(UI.windowShell());

		// opened from the list in its dialog, changed there
		UI.whenShellOpens(shell -> {
			assertTrue(shell.getData() instanceof SolutionDialog);
			UI.all(shell, Text.class).get(1).setText("Changed in the dialog");
			UI.click(UI.button(shell, "OK"));
		});
		UI.doubleClick(UI.row(solutions.getTableViewer().getTable(), solution));
		UI.check();
		assertEquals("Changed in the dialog", stored(solution)[1]);

		// Window > Solutions: opened from the list in the form editor, changed, Project > Save
		UI.menu("Window", "Solutions");
		assertEquals(SolutionPerspective.ID, page.getPerspective().getId());
		solutions = ((SolutionListView) page.findView(SolutionListView.ID)).getSolutionTableComposite();
		UI.doubleClick(UI.row(solutions.getTableViewer().getTable(), solution));
		SolutionFormEditor editor = (SolutionFormEditor) page.getActiveEditor();
		List<Text> fields = UI.all(editor.getActivePageInstance().getManagedForm().getForm(), Text.class);
		fields.get(0).setText("Solution of the test, saved");
		assertTrue(editor.isDirty());
		UI.menu("Project", "Save");
		assertFalse(editor.isDirty());
		assertEquals("Solution of the test, saved", stored(solution)[0]);
		page.closeEditor(editor, false);
		UI.menu("Window", "Risks");
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
		UI.activate(UI.windowShell());
	}

	/** Title and description of the solution as the database holds them. */
	static Object[] stored(ISolution solution) throws Exception
	{
		return Stored.row("select title, description from Solution where solutionId = ?",
				Long.valueOf(solution.getSolutionId()));
	}

	/** A risk of its own in the project, as the risk list's input row makes one. */
	static IRisk newRisk(String title) throws Exception
	{
		Risk risk = new Risk();
		risk.setTitle(title);
		risk.setNeutralDescription(title);
		risk.setState(RiskState.defaultRiskState);
		risk.setRiskClass(RiskClass.defaultRiskClass);
		risk.checkBusinessRules(Support.getProject());
		Application.addRiskToProject(risk, Support.getProject());
		return risk;
	}
}

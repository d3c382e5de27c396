/*
 * Drives the workbench as a user would, creating an effect under a newly made risk and checking
 * that a second effect with the same title is refused. It then edits the description in the list's
 * dialog, and the title, direct flag and magnitude in the form editor, reading each result back
 * from the database. The second test checks that a magnitude picked in the editor still gets saved
 * after the magnitude list is updated. tearDown resets the window so each test starts from the
 * same state.
 */
package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.gui.tableviewer.effect.EffectTableComposite;
import com.ixritra.rcp.edit.form.EffectFormEditor;
import com.ixritra.rcp.perspective.EffectPerspective;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.view.EffectListView;
import com.synolin.model.Effect;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffect;
import com.synolin.model.IRisk;

import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.IFormPage;
import org.hibernate.Session;

/**
 * Effects: added in the effect list under a risk (a second one of the same title is refused),
 * edited in the list's EffectDialog, then in the Effect perspective opened in the EffectFormEditor,
 * changed and saved with Project > Save.
 */
public class EffectTest extends TestCase
{
	/** Leaves no editor open and the Risk perspective shown, also when the test failed midway. */
	@Override
	protected void tearDown() throws Exception
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The false argument closes dirty editors without a save prompt, so an editor left dirty
		// by a failed assertion cannot open a dialog that blocks the next test.
		window.getActivePage().closeAllEditors(false);
		PlatformUI.getWorkbench().showPerspective(RiskPerspective.ID, window);
	}

	public void testAddEditAndSaveEffect() throws Exception
	{
		// The millisecond stamp keeps titles apart from those of earlier tests, which matters
		// because a repeated title is refused.
		String stamp = Long.toString(System.currentTimeMillis());
		final String name = "Effect " + stamp;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IRisk risk = CauseTest.chooseNewRisk("Risk of effects " + stamp);
		EffectListView effectView = (EffectListView) page.findView(EffectListView.ID);
		EffectTableComposite effects = effectView.getEffectTableComposite();
		page.activate(effectView);
		Text title = UI.fields(effects).get(0);
		title.setText(name);
		// The composite's first button is clicked before Return is pressed, and the new effect is
		// then expected to be a direct effect.
		UI.click(UI.all(effects, Button.class).get(0));
		UI.pressReturn(title);
		UI.flush();
		// Exactly one effect is expected because the risk was created just above with a stamped
		// title.
		Set<IEffect> added = DataSupport.retrieveAssociatedEffects(risk);
		assertEquals(1, added.size());
		IEffect effect = added.iterator().next();
		assertEquals(name, effect.getTitle());
		assertTrue(effect.isDirectEffect());

		// the same title again is refused
		UI.activate(UI.windowShell());
		// The handler is registered before Return is pressed, because pressing Return with the
		// duplicate title is what opens the error dialog.
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				assertEquals(Messages.getString("error.failed.database.add.effect.title"), shell.getText());
				UI.pressOK(shell);
			}
		});
		title = UI.fields(effects).get(0);
		title.setText(name);
		UI.pressReturn(title);
		UI.check();
		// Still one effect afterwards, so the refused duplicate was not stored.
		assertEquals(1, DataSupport.retrieveAssociatedEffects(risk).size());

		// the list's dialog
		UI.activate(UI.windowShell());
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				List<Text> texts = UI.fields(shell);
				assertEquals(name, texts.get(0).getText());
				texts.get(1).setText("Described in the dialog");
				UI.pressOK(shell);
			}
		});
		UI.doubleClick(effects.getTableViewer(), effect);
		UI.check();
		// A new session reads the row from the database, not an object already held by the UI's
		// session.
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			assertEquals("Described in the dialog", ((Effect) session.get(Effect.class, effect.getEffectId())).getDescription());
		}
		finally
		{
			session.close();
		}

		// Effect perspective: the form editor, saved with Project > Save
		UI.menu("Window", "Effects");
		assertEquals(EffectPerspective.ID, page.getPerspective().getId());
		// The view is looked up again because the one found on the page may differ after the
		// perspective switch.
		effects = ((EffectListView) page.findView(EffectListView.ID)).getEffectTableComposite();
		UI.doubleClick(effects.getTableViewer(), effect);
		IEditorPart editor = page.getActiveEditor();
		assertTrue(editor instanceof EffectFormEditor);
		IFormPage form = ((EffectFormEditor) editor).getActivePageInstance();
		List<Text> texts = UI.fields(form.getPartControl());
		assertEquals("Described in the dialog", texts.get(1).getText());
		texts.get(0).setText("Edited effect " + stamp);
		// The same first button clicked again is expected to clear the direct flag, as checked
		// after the save.
		UI.click(UI.all(form.getPartControl(), Button.class).get(0));
		Combo magnitude = UI.all(form.getPartControl(), Combo.class).get(0);
		// Picks the item after the current one, wrapping at the end: with 3 items and index 2
		// selected, (2+1)%3 gives 0; with nothing selected, -1+1 gives 0.
		String newMagnitude = magnitude.getItem((magnitude.getSelectionIndex() + 1) % magnitude.getItemCount());
		UI.select(magnitude, newMagnitude);
		// Dirty before Project > Save and clean after, which shows the menu's Save reached this
		// editor.
		assertTrue(editor.isDirty());
		UI.menu("Project", "Save");
		assertFalse(editor.isDirty());
		session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			Effect saved = (Effect) session.get(Effect.class, effect.getEffectId());
			assertEquals("Edited effect " + stamp, saved.getTitle());
			assertFalse(saved.isDirectEffect());
			// The stored magnitude is matched by its summary text, the same text the combo shows
			// as an item.
			assertEquals(newMagnitude, saved.getEffectMagnitude().getObjectSummary());
		}
		finally
		{
			session.close();
		}
		UI.menu("Window", "Risks");
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
	}

	/** The magnitude list refreshed after a magnitude is saved keeps the editor's choice. */
	public void testMagnitudeKeptWhenListRefreshed() throws Exception
	{
		String stamp = Long.toString(System.currentTimeMillis());
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEffect effect = new Effect();
		effect.setTitle("Effect of a refresh " + stamp);
		// The effect is added through Application rather than the UI, so only the editor part is
		// driven here.
		Application.addEffectToRisk(effect, CauseTest.chooseNewRisk("Risk of a refresh " + stamp));
		UI.menu("Window", "Effects");
		UI.doubleClick(((EffectListView) page.findView(EffectListView.ID)).getEffectTableComposite().getTableViewer(), effect);
		IFormPage form = ((EffectFormEditor) page.getActiveEditor()).getActivePageInstance();
		Combo magnitude = UI.all(form.getPartControl(), Combo.class).get(0);
		String chosen = magnitude.getItem(magnitude.getItemCount() - 1);
		UI.select(magnitude, chosen);
		// Updating the first known magnitude while the editor is open is the list refresh under
		// test, and it must report success.
		assertTrue(Application.updateEffectMagnitude(EffectMagnitude.effectMagnitudes.get(0), (EffectFormEditor) page.getActiveEditor()));
		UI.menu("Project", "Save");
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			Effect saved = (Effect) session.get(Effect.class, effect.getEffectId());
			assertNotNull(saved.getEffectMagnitude());
			// The saved magnitude must still be the last item picked before the refresh.
			assertEquals(chosen, saved.getEffectMagnitude().getObjectSummary());
		}
		finally
		{
			session.close();
		}
	}
}

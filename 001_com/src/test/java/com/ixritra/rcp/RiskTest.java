package com.ixritra.rcp;

import com.gface.date.DatePickerCombo;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.core.ValidationRequiredException;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.gui.tableviewer.IxriTraListComposite;
import com.ixritra.rcp.edit.form.RiskFormEditor;
import com.ixritra.rcp.edit.form.RiskFormPage1;
import com.ixritra.rcp.edit.form.RiskFormPage2;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.view.RiskListView;
import com.synolin.model.IRisk;
import com.synolin.model.Risk;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.hibernate.Session;

/**
 * Risks: in the risk perspective the risk list's input row adds, its menu deletes, opens the risk
 * form editor (saved by Project > Save) and links existing causes, effects, solutions and actions;
 * in the cause perspective the cause list links an existing risk and the risk list opens the risk
 * dialog.
 */
public class RiskTest extends TestCase
{
	private IWorkbenchPage page;
	private RiskListView view;

	protected void setUp()
	{
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		view = (RiskListView) page.findView(RiskListView.ID);
		page.activate(view);
	}

	public void testAddAndDeleteInList() throws Exception
	{
		String title = "Risk c" + System.nanoTime();
		int before = projectRisks().size();
		// an empty title is refused
		expectDialog();
		add(view.getRiskTableComposite(), "");
		checkDialog(Messages.getString("error.title"));
		assertEquals(before, projectRisks().size());
		add(view.getRiskTableComposite(), title);
		assertNotNull(find(title));
		// a second risk of that title in the project is refused
		expectDialog();
		add(view.getRiskTableComposite(), title);
		checkDialog(Messages.getString("error.failed.database.add.risk.title"));
		assertEquals(before + 1, projectRisks().size());
		Table table = view.getRiskTableComposite().getTableViewer().getTable();
		UI.selectRow(table, title);
		UI.choose(table.getMenu(), Messages.getString("menu.item.risk.delete.text"));
		UI.flush();
		assertNull(find(title));
		assertEquals(before, table.getItemCount());
	}

	public void testFormEditorSaves() throws Exception
	{
		String title = "Risk c" + System.nanoTime();
		add(view.getRiskTableComposite(), title);
		IRisk risk = find(title);
		Table table = view.getRiskTableComposite().getTableViewer().getTable();
		UI.selectRow(table, title);
		UI.choose(table.getMenu(), Messages.getString("menu.item.risk.edit.text"));
		UI.flush();
		RiskFormEditor editor = (RiskFormEditor) page.getActiveEditor();
		assertNotNull(editor);
		try
		{
			// page 1: code, title, description, neutral description, and the dates typed
			Control page1 = editor.getActivePageInstance().getPartControl();
			List<Text> texts = ownTexts(page1);
			texts.get(0).setText("RC1");
			texts.get(1).setText("");
			texts.get(2).setText("What may happen");
			List<DatePickerCombo> dates = UI.all(page1, DatePickerCombo.class);
			Date begin = day(2030, Calendar.MARCH, 4);
			Date end = day(2031, Calendar.JUNE, 5);
			UI.all(dates.get(0), Text.class).get(0).setText(Support.dateFormatView.format(begin));
			UI.all(dates.get(1), Text.class).get(0).setText(Support.dateFormatView.format(end));
			// page 2: the chance
			editor.setActivePage(RiskFormPage2.ID);
			UI.flush();
			List<Combo> combos = UI.all(editor.getActivePageInstance().getPartControl(), Combo.class);
			Combo chance = combos.get(4);
			chance.select(chance.getItemCount() - 1);
			chance.notifyListeners(SWT.Selection, new Event());
			assertTrue(editor.isDirty());
			// an empty title is refused
			expectDialog();
			UI.menu("Project", "Save");
			checkDialog(new ValidationRequiredException("risk", "title").getLocalizedMessage());
			assertTrue(editor.isDirty());
			editor.setActivePage(RiskFormPage1.ID);
			texts.get(1).setText(title + "x");
			UI.menu("Project", "Save");
			UI.flush();
			assertFalse(editor.isDirty());
			IRisk saved = stored(risk);
			assertEquals("RC1", saved.getCode());
			assertEquals(title + "x", saved.getTitle());
			assertEquals("What may happen", saved.getDescription());
			assertEquals(begin, new Date(saved.getBeginDate().getTime()));
			assertEquals(end, new Date(saved.getEndDate().getTime()));
			assertNotNull(saved.getChance());
			assertEquals(chance.getText(), saved.getChance().getObjectSummary());
		}
		finally
		{
			page.closeEditor(editor, false);
			page.setEditorAreaVisible(false);
		}
	}

	public void testLinkExisting() throws Exception
	{
		String stamp = " c" + System.nanoTime();
		add(view.getRiskTableComposite(), "Risk A" + stamp);
		add(view.getRiskTableComposite(), "Risk B" + stamp);
		IRisk b = find("Risk B" + stamp);
		Table risks = view.getRiskTableComposite().getTableViewer().getTable();
		// a cause, an effect, a solution and an action of risk A, typed in their lists
		UI.selectRow(risks, "Risk A" + stamp);
		for (int i = 0; i < LISTS.length; i++)
		{
			add(list(i), KINDS[i] + stamp);
		}
		// linked to risk B through the risk list's menu and the list dialogs
		page.activate(view);
		UI.selectRow(risks, "Risk B" + stamp);
		for (int i = 0; i < LISTS.length; i++)
		{
			final String title = KINDS[i] + stamp;
			UI.whenShellOpens(new UI.ShellHandler()
			{
				public void handle(Shell shell) throws Exception
				{
					pick(shell, title);
					UI.click(UI.button(shell, "OK"));
				}
			});
			UI.choose(risks.getMenu(), Messages.getString("menu.item.risk.add.existing." + KINDS[i].toLowerCase() + ".text"));
			UI.flush();
			UI.check();
			assertEquals(title, rows(list(i)));
		}
		assertEquals("Cause" + stamp, DataSupport.retrieveAssociatedCauses(b).iterator().next().getTitle());
		assertEquals("Effect" + stamp, DataSupport.retrieveAssociatedEffects(b).iterator().next().getTitle());
		assertEquals("Solution" + stamp, DataSupport.retrieveAssociatedSolutions(b).iterator().next().getTitle());
		assertEquals("Action" + stamp, DataSupport.retrieveAssociatedActions(b).iterator().next().getTitle());
		// a cause already linked to risk B is not offered again
		final String[] offered = new String[1];
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				offered[0] = java.util.Arrays.toString(UI.all(shell, org.eclipse.swt.widgets.List.class).get(0).getItems());
				UI.click(UI.button(shell, "Cancel"));
			}
		});
		UI.choose(risks.getMenu(), Messages.getString("menu.item.risk.add.existing.cause.text"));
		UI.flush();
		UI.check();
		assertFalse(offered[0], offered[0].contains("Cause" + stamp));
	}

	public void testRiskDialogInCausePerspective() throws Exception
	{
		String stamp = " c" + System.nanoTime();
		add(view.getRiskTableComposite(), "Risk E" + stamp);
		add(view.getRiskTableComposite(), "Risk D" + stamp);
		UI.selectRow(view.getRiskTableComposite().getTableViewer().getTable(), "Risk E" + stamp);
		add(list(0), "Cause" + stamp);
		IRisk d = find("Risk D" + stamp);
		UI.menu("Window", "Causes");
		UI.flush();
		try
		{
			// the cause's risks, and risk D linked to it through the cause list's menu
			Table causes = list(0).getTableViewer().getTable();
			page.activate(page.findView("com.ixritra.rcp.view.CauseListView"));
			UI.selectRow(causes, "Cause" + stamp);
			Table risks = view.getRiskTableComposite().getTableViewer().getTable();
			assertEquals("Risk E" + stamp, rows(view.getRiskTableComposite()));
			final String title = "Risk D" + stamp;
			UI.whenShellOpens(new UI.ShellHandler()
			{
				public void handle(Shell shell) throws Exception
				{
					pick(shell, title);
					UI.click(UI.button(shell, "OK"));
				}
			});
			UI.choose(causes.getMenu(), Messages.getString("menu.item.cause.add.existing.risk.text"));
			UI.flush();
			UI.check();
			assertTrue(rows(view.getRiskTableComposite()).contains(title));
			// risk D opened from the risk list in the risk dialog: dates typed, an empty code refused
			final Date begin = day(2032, Calendar.JANUARY, 15);
			final Date end = day(2033, Calendar.FEBRUARY, 16);
			final boolean[] refused = new boolean[1];
			UI.whenShellOpens(new UI.ShellHandler()
			{
				public void handle(Shell shell) throws Exception
				{
					List<Text> texts = ownTexts(shell);
					List<DatePickerCombo> dates = UI.all(shell, DatePickerCombo.class);
					UI.all(dates.get(0), Text.class).get(0).setText(DateFormat.getDateInstance().format(begin));
					UI.all(dates.get(1), Text.class).get(0).setText(DateFormat.getDateInstance().format(end));
					texts.get(2).setText("Described in the dialog");
					texts.get(0).setText("");
					Button ok = UI.button(shell, "OK");
					refused[0] = !ok.isEnabled();
					texts.get(0).setText("RD1");
					assertTrue(ok.isEnabled());
					UI.click(ok);
				}
			});
			page.activate(view);
			UI.selectRow(risks, title);
			UI.choose(risks.getMenu(), Messages.getString("menu.item.risk.edit.text"));
			UI.flush();
			UI.check();
			assertTrue("an empty code is accepted", refused[0]);
			IRisk saved = stored(d);
			assertEquals("RD1", saved.getCode());
			assertEquals("Described in the dialog", saved.getDescription());
			assertEquals(begin, new Date(saved.getBeginDate().getTime()));
			assertEquals(end, new Date(saved.getEndDate().getTime()));
			// risk E's title is refused for risk D; cancelled, risk D keeps its own
			UI.whenShellOpens(shell -> {
				ownTexts(shell).get(1).setText("Risk E" + stamp);
				UI.cancelAfterRefusedOK(shell);
			});
			UI.selectRow(risks, title);
			UI.choose(risks.getMenu(), Messages.getString("menu.item.risk.edit.text"));
			UI.check();
			assertEquals(title, ((IRisk) risks.getSelection()[0].getData()).getTitle());
		}
		finally
		{
			UI.menu("Window", "Risks");
			UI.flush();
		}
		assertEquals(RiskPerspective.ID, page.getPerspective().getId());
	}

	private static final String[] LISTS = { "CauseListView", "EffectListView", "SolutionListView", "ActionListView" };
	private static final String[] KINDS = { "Cause", "Effect", "Solution", "Action" };

	/** The table composite of the list view LISTS[i]. */
	private IxriTraListComposite list(int i) throws Exception
	{
		Object view = page.findView("com.ixritra.rcp.view." + LISTS[i]);
		return (IxriTraListComposite) view.getClass().getMethod("get" + KINDS[i] + "TableComposite").invoke(view);
	}

	/** The first cells of the list's rows, one a line. */
	private static String rows(IxriTraListComposite list)
	{
		StringBuilder rows = new StringBuilder();
		for (org.eclipse.swt.widgets.TableItem item : list.getTableViewer().getTable().getItems())
		{
			rows.append(rows.length() > 0 ? "\n" : "").append(item.getText(0));
		}
		return rows.toString();
	}

	/** Selects the entry of the dialog's list that shows the text. */
	private static void pick(Shell shell, String text)
	{
		org.eclipse.swt.widgets.List list = UI.all(shell, org.eclipse.swt.widgets.List.class).get(0);
		for (int i = 0; i < list.getItemCount(); i++)
		{
			if (list.getItem(i).contains(text))
			{
				list.select(i);
				list.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError(text + " not in " + java.util.Arrays.toString(list.getItems()));
	}

	/** Adds a row with the title through the list's input row: type the title, press Return. */
	private void add(IxriTraListComposite list, String title) throws Exception
	{
		Text text = UI.all(list, Text.class).get(0);
		text.setText(title);
		UI.pressReturn(text);
		UI.flush();
		UI.check();
	}

	/** What the dialog handled by expectDialog showed: its title and its labels' texts. */
	private String dialogSeen;

	/** Handles the next dialog: notes what it shows, and OK closes it. */
	private void expectDialog()
	{
		dialogSeen = null;
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell) throws Exception
			{
				StringBuilder seen = new StringBuilder(shell.getText());
				for (Label label : UI.all(shell, Label.class))
				{
					seen.append('\n').append(label.getText());
				}
				dialogSeen = seen.toString();
				UI.click(UI.button(shell, "OK"));
			}
		});
	}

	/** Checks that the dialog expected has shown the text. */
	private void checkDialog(String text) throws Exception
	{
		UI.check();
		assertNotNull("no dialog", dialogSeen);
		assertTrue(dialogSeen, dialogSeen.contains(text));
	}

	private List<IRisk> projectRisks() throws Exception
	{
		return new ArrayList<IRisk>(DataSupport.retrieveAssociatedRisks(Support.getProject()));
	}

	private IRisk find(String title) throws Exception
	{
		for (IRisk risk : projectRisks())
		{
			if (title.equals(risk.getTitle()))
			{
				return risk;
			}
		}
		return null;
	}

	/** The risk as the database holds it, read in a session of its own. */
	private IRisk stored(IRisk risk)
	{
		Session session = HibernateUtil.getSessionFactory().openSession();
		try
		{
			IRisk stored = (IRisk) session.get(Risk.class, risk.getRiskId());
			if (stored.getChance() != null)
			{
				stored.getChance().getObjectSummary();
			}
			return stored;
		}
		finally
		{
			session.close();
		}
	}

	/** The texts below the control that are not part of a date picker. */
	private static List<Text> ownTexts(Control control)
	{
		List<Text> texts = new ArrayList<Text>();
		for (Text text : UI.all(control, Text.class))
		{
			if (!(text.getParent() instanceof DatePickerCombo))
			{
				texts.add(text);
			}
		}
		return texts;
	}

	private static Date day(int year, int month, int day)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar.getTime();
	}
}

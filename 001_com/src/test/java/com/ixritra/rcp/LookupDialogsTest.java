package com.ixritra.rcp;

import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.synolin.model.IEvent;
import com.synolin.model.IRiskState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import junit.framework.TestCase;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The lookup-data dialogs that Application.add... opens: filled and confirmed with OK, they save
 * their row.
 */
public class LookupDialogsTest extends TestCase
{
	private final String stamp = Long.toString(System.currentTimeMillis() % 100000);

	/**
	 * The event dialog as the cause dialog opens it with its "New..." button: an emptied name
	 * shows the error and disables OK, filled it saves the event, which the cause dialog selects.
	 */
	public void testEventFromCauseDialog() throws Exception
	{
		final String name = "Event " + stamp;
		final String[] selected = new String[1];
		UI.activate(UI.windowShell());
		UI.whenShellOpens(causeShell -> {
			UI.whenShellOpens(eventShell -> {
				// untouched, OK keeps the dialog open; a name typed and wiped shows the error
				Button ok = UI.button(eventShell, "OK");
				UI.click(ok);
				assertFalse(eventShell.isDisposed());
				fill(eventShell, name, "starts it");
				fill(eventShell, "", "starts it");
				assertEquals(Support.getMessageString("error.string.required",
						new String[] { Support.getMessageString("event.name.text") }).trim(),
						((TitleAreaDialog) eventShell.getData()).getErrorMessage().trim());
				assertFalse(ok.getEnabled());
				fill(eventShell, name, "starts it");
				UI.click(ok);
				assertTrue(eventShell.isDisposed());
			});
			UI.click(UI.button(causeShell, Support.getMessageString("event.add.button.text")));
			for (Combo combo : UI.all(causeShell, Combo.class))
			{
				if (combo.indexOf(name) >= 0)
				{
					selected[0] = combo.getText();
				}
			}
			UI.click(UI.button(causeShell, "Cancel"));
		});
		assertNull(Application.addCause(UI.windowShell()));
		UI.check();
		assertEquals(name, selected[0]);
		assertTrue(saved(DataSupport.retrieveAllEvents(), name));
	}

	/**
	 * The other lookup dialogs, each through its Application.add... method.
	 */
	public void testLookupDialogsSaveRows() throws Exception
	{
		final Shell shell = UI.windowShell();
		add(() -> Application.addChanceType(shell), "ChanceType " + stamp, "a type");
		assertTrue(saved(DataSupport.retrieveAllChanceTypes(), "ChanceType " + stamp));
		add(() -> Application.addChance(shell), "Chance " + stamp, "a chance", "C" + stamp, "2", "10", "20");
		assertTrue(saved(DataSupport.retrieveAllChances(), "Chance " + stamp));
		IRiskState riskState = (IRiskState) add(() -> Application.addRiskState(shell), "RiskState " + stamp,
				"a state", "RS" + stamp, "3");
		assertTrue(saved(DataSupport.retrieveAllRiskStates(), "RiskState " + stamp));
		assertEquals(DataSupport.retrieveAllRiskStateTypes().get(0), riskState.getRiskStateType());
		add(() -> Application.addSolutionState(shell), "SolutionState " + stamp, "a state", "SS" + stamp, "3");
		assertTrue(saved(DataSupport.retrieveAllSolutionStates(), "SolutionState " + stamp));
		add(() -> Application.addEffectMagnitude(shell), "Magnitude " + stamp, "a magnitude", "EM" + stamp, "3");
		assertTrue(saved(DataSupport.retrieveAllEffectMagnitudes(), "Magnitude " + stamp));
		add(() -> Application.addEffectProjectAspect(shell), "Aspect " + stamp, "an effect", "1500");
		assertTrue(saved(DataSupport.retrieveAllEffectProjectAspects(), "Aspect " + stamp));
		add(() -> Application.addCondition(shell), "Condition " + stamp, "a condition");
		assertTrue(saved(DataSupport.retrieveAllConditions(), "Condition " + stamp));
		add(() -> Application.addDepartment(shell), "Department " + stamp, "quality", "a department");
		assertTrue(saved(DataSupport.retrieveAllDepartments(), "Department " + stamp));
	}

	/**
	 * The chance dialog puts each of its fields in the same column, beside its label.
	 */
	public void testChanceDialogFieldsInOneColumn() throws Exception
	{
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			List<Text> fields = UI.fields(shell);
			for (Text field : fields)
			{
				assertEquals(fields.get(0).getBounds().x, field.getBounds().x);
			}
			UI.click(UI.button(shell, "Cancel"));
		});
		assertNull(Application.addChance(UI.windowShell()));
		UI.check();
	}

	/**
	 * A number followed by letters is no number: the dialogs with a whole and a decimal number
	 * disable OK for it.
	 */
	public void testNumberWithLettersRefused() throws Exception
	{
		final Shell shell = UI.windowShell();
		refused(() -> Application.addRiskState(shell), "RiskState x" + stamp, "a state", "RX" + stamp, "3");
		refused(() -> Application.addEffectProjectAspect(shell), "Aspect x" + stamp, "an effect", "1500");
	}

	/**
	 * Opens a dialog through the call and fills it as add does; OK is disabled while letters
	 * follow the last value, and saves without them.
	 */
	private static void refused(Callable<Object> call, final String... values) throws Exception
	{
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			for (Combo combo : UI.all(shell, Combo.class))
			{
				combo.select(0);
				combo.notifyListeners(SWT.Selection, new Event());
			}
			String number = values[values.length - 1];
			values[values.length - 1] = number + "x";
			fill(shell, values);
			assertFalse(UI.button(shell, "OK").getEnabled());
			values[values.length - 1] = number;
			fill(shell, values);
			UI.click(UI.button(shell, "OK"));
			assertTrue(shell.isDisposed());
		});
		Object added = call.call();
		UI.check();
		assertNotNull(added);
	}

	/**
	 * Opens a dialog through the call, types the values into its fields in order, takes the first
	 * entry of each list and presses OK, which must close it; returns what the call returns.
	 */
	private static Object add(Callable<Object> call, final String... values) throws Exception
	{
		UI.activate(UI.windowShell());
		UI.whenShellOpens(shell -> {
			fill(shell, values);
			for (Combo combo : UI.all(shell, Combo.class))
			{
				combo.select(0);
				combo.notifyListeners(SWT.Selection, new Event());
			}
			TitleAreaDialog dialog = (TitleAreaDialog) shell.getData();
			UI.click(UI.button(shell, "OK"));
			assertTrue(dialog.getErrorMessage(), shell.isDisposed());
		});
		Object added = call.call();
		UI.check();
		assertNotNull(added);
		return added;
	}

	/** Types the values into the dialog's fields, in order. */
	private static void fill(Shell shell, String... values)
	{
		List<Text> fields = new ArrayList<Text>();
		for (Text text : UI.all(shell, Text.class))
		{
			if (text.getEditable())
			{
				fields.add(text);
			}
		}
		assertEquals(values.length, fields.size());
		for (int i = 0; i < values.length; i++)
		{
			fields.get(i).setText(values[i]);
		}
	}

	private static boolean saved(List<?> rows, String name) throws Exception
	{
		for (Object row : rows)
		{
			if (name.equals(row.getClass().getMethod("getName").invoke(row)))
			{
				return true;
			}
		}
		return false;
	}
}

/*
 * Runs the database set-up program with a fresh home directory and answers its connection dialog
 * and its closing dialog through shell handlers. It then checks that exactly one project-defaults
 * record exists and that loading the lookup values fills each lookup list.
 */
package com.ixritra.dao;

import com.ixritra.application.core.DataSupport;
import com.ixritra.rcp.UI;
import com.synolin.model.ActionState;
import com.synolin.model.CauseState;
import com.synolin.model.Chance;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;
import com.synolin.model.SolutionState;

import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The database program (HibernateUtil.main) on an empty database, with sa and an empty password
 * typed into its connection dialog; then the lookup values as the program loads them at start.
 */
public class DatabaseProgramTest extends TestCase
{
	public void testInitialisesEmptyDatabase() throws Exception
	{
		// A new temporary home directory for each run keeps the run apart from the real home
		// directory.
		System.setProperty("user.home", Files.createTempDirectory("ixritra-home").toString());
		Display.getDefault();
		UI.whenShellOpens(new UI.ShellHandler()
		{
			public void handle(Shell shell)
			{
				UI.all(shell, Text.class).get(0).setText("sa");
				UI.click(UI.button(shell, "Ok"));
				// This handler is registered only once the connection dialog has been answered, so
				// it handles the next shell to open, which must be titled Klaar.
				UI.whenShellOpens(new UI.ShellHandler()
				{
					public void handle(Shell done)
					{
						assertEquals("Klaar", done.getText());
						done.close();
					}
				});
			}
		});
		HibernateUtil.main(new String[0]);
		UI.check();
		assertEquals(1, DataSupport.retrieveAllProjectDefaultss().size());
		// The lookup lists are checked only after init_enums has loaded them from the newly set-up
		// database.
		HibernateUtil.init_enums(null);
		assertFalse(Chance.chances.isEmpty());
		assertFalse(RiskState.riskStates.isEmpty());
		assertFalse(ActionState.actionStates.isEmpty());
		assertFalse(EffectMagnitude.effectMagnitudes.isEmpty());
		assertFalse(CauseState.causeStates.isEmpty());
		assertFalse(SolutionState.solutionStates.isEmpty());
		assertFalse(RiskClass.riskClasses.isEmpty());
	}
}

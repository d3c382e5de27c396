package com.ixritra.rcp;

import junit.framework.TestCase;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Project > Quit closes the workbench. It really quits, so it runs last.
 */
public class QuitTest extends TestCase
{
	public void testQuitClosesTheWorkbench()
	{
		Shell window = UI.windowShell();
		UI.menu(Messages.getString("ApplicationActionBarAdvisor.menu.project.text"), Messages.getString("QuitAction.text"));
		assertTrue(PlatformUI.getWorkbench().isClosing());
		assertTrue(window.isDisposed());
	}
}

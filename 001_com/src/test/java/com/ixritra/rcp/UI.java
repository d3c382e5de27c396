package com.ixritra.rcp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * What the workbench tests do on screen as a user would: find controls, click, type, wait for a
 * dialog. Every call runs on the UI thread.
 */
public class UI
{
	/**
	 * Handles the next shell that opens (a dialog, modal or not) once it shows, while the caller
	 * goes on to open it; the handler runs on the UI thread inside the dialog's event loop.
	 */
	public interface ShellHandler
	{
		void handle(Shell shell) throws Exception;
	}

	/** What a handler threw, kept to be rethrown by the test (see check). */
	static Throwable failure;

	public static void whenShellOpens(final ShellHandler handler)
	{
		final Display display = Display.getCurrent();
		final Shell before = display.getActiveShell();
		display.timerExec(100, new Runnable()
		{
			public void run()
			{
				Shell shell = display.getActiveShell();
				if (shell == null || shell == before || !shell.isVisible())
				{
					display.timerExec(100, this);
					return;
				}
				try
				{
					handler.handle(shell);
				}
				catch (Throwable t)
				{
					failure = t;
					shell.close();
				}
			}
		});
	}

	/** Rethrows what a shell handler threw since the last check. */
	public static void check() throws Exception
	{
		Throwable t = failure;
		failure = null;
		if (t instanceof Exception)
		{
			throw (Exception) t;
		}
		if (t != null)
		{
			throw (Error) t;
		}
	}

	/** Runs the events that are waiting. */
	public static void flush()
	{
		Display display = Display.getCurrent();
		while (display.readAndDispatch())
		{
		}
	}

	/** The workbench window's shell. */
	public static Shell windowShell()
	{
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/** Every control of the type below the given one, in the order of the widget tree. */
	public static <T extends Control> List<T> all(Control control, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		collect(control, type, found);
		return found;
	}

	private static <T extends Control> void collect(Control control, Class<T> type, List<T> found)
	{
		if (type.isInstance(control))
		{
			found.add(type.cast(control));
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				collect(child, type, found);
			}
		}
	}

	/** The button with the given text (mnemonic ampersands left out) below the control. */
	public static Button button(Control control, String text)
	{
		for (Button button : all(control, Button.class))
		{
			if (button.getText().replace("&", "").equals(text))
			{
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks the button as a user does: toggles a check box, then tells the listeners. */
	public static void click(Button button)
	{
		if ((button.getStyle() & (SWT.CHECK | SWT.TOGGLE)) != 0)
		{
			button.setSelection(!button.getSelection());
		}
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	/**
	 * Chooses the item of a menu of the window's menu bar as a user does: opens the menu (which
	 * fills it) and selects the item. Texts are compared without mnemonic ampersands and
	 * accelerators.
	 */
	public static void choose(String menuText, String itemText)
	{
		for (MenuItem top : windowShell().getMenuBar().getItems())
		{
			if (plain(top.getText()).equals(plain(menuText)))
			{
				Menu menu = top.getMenu();
				menu.notifyListeners(SWT.Show, new org.eclipse.swt.widgets.Event());
				for (MenuItem item : menu.getItems())
				{
					if (plain(item.getText()).equals(plain(itemText)))
					{
						menu.notifyListeners(SWT.Hide, new org.eclipse.swt.widgets.Event());
						item.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + menuText + " > " + itemText);
	}

	private static String plain(String text)
	{
		int tab = text.indexOf('\t');
		return (tab < 0 ? text : text.substring(0, tab)).replace("&", "");
	}
}

package com.ixritra.rcp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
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

	/**
	 * Makes the window the active shell again, as a window manager does when a dialog closes (Xvfb
	 * has none); until then, a dialog that opens does not become active and whenShellOpens misses it.
	 */
	public static void activate()
	{
		windowShell().forceActive();
		flush();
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

	/** The text fields below the control that a user can type in, in the order of the widget tree. */
	public static List<Text> fields(Control control)
	{
		List<Text> fields = new ArrayList<Text>();
		for (Text text : all(control, Text.class))
		{
			if (text.getEditable())
			{
				fields.add(text);
			}
		}
		return fields;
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

	/** Presses the dialog's OK button; fails while it is disabled, as a user could not press it. */
	public static void pressOK(Shell shell)
	{
		Button ok = button(shell, "OK");
		if (!ok.isEnabled())
		{
			throw new AssertionError("OK is disabled");
		}
		click(ok);
	}

	/** Chooses menu > item in the window's menu bar (texts without ampersands and accelerators). */
	public static void menu(String menu, String item)
	{
		for (MenuItem top : windowShell().getMenuBar().getItems())
		{
			if (top.getText().replace("&", "").equals(menu))
			{
				Menu items = top.getMenu();
				items.notifyListeners(SWT.Show, new Event());
				for (MenuItem entry : items.getItems())
				{
					if (entry.getText().replace("&", "").split("\t")[0].equals(item))
					{
						items.notifyListeners(SWT.Hide, new Event());
						if (!entry.isEnabled())
						{
							throw new AssertionError(menu + " > " + item + " is disabled");
						}
						entry.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu " + menu + " > " + item);
	}

	/** Picks the combo's entry with the given text, as a user does. */
	public static void select(Combo combo, String text)
	{
		int index = combo.indexOf(text);
		if (index < 0)
		{
			throw new AssertionError("no entry " + text);
		}
		combo.select(index);
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** Presses Return in the control. */
	public static void pressReturn(Control control)
	{
		Event event = new Event();
		event.detail = SWT.TRAVERSE_RETURN;
		event.doit = true;
		control.notifyListeners(SWT.Traverse, event);
	}

	/** Double-clicks the viewer's row that shows the element. */
	public static void doubleClick(StructuredViewer viewer, Object element)
	{
		viewer.setSelection(new StructuredSelection(element), true);
		viewer.getControl().notifyListeners(SWT.DefaultSelection, new Event());
	}
}

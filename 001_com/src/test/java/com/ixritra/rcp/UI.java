package com.ixritra.rcp;

import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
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
	 * Chooses the item of a menu in the window's menu bar, both named by their text (mnemonic
	 * ampersands and accelerators left out), as a user does: opens the menu, then selects the item.
	 */
	public static void menu(String menuText, String itemText)
	{
		for (MenuItem menuItem : windowShell().getMenuBar().getItems())
		{
			if (menuItem.getText().replace("&", "").equals(menuText))
			{
				Menu menu = menuItem.getMenu();
				menu.notifyListeners(SWT.Show, new Event());
				for (MenuItem item : menu.getItems())
				{
					if (item.getText().split("\t")[0].replace("&", "").equals(itemText))
					{
						menu.notifyListeners(SWT.Hide, new Event());
						if (!item.isEnabled())
						{
							throw new AssertionError(menuText + " > " + itemText + " is disabled");
						}
						item.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
			}
		}
		throw new AssertionError("no menu item " + menuText + " > " + itemText);
	}

	/** The table's row that shows the element. */
	public static TableItem row(Table table, Object element)
	{
		for (TableItem item : table.getItems())
		{
			if (element.equals(item.getData()))
			{
				return item;
			}
		}
		throw new AssertionError("no row for " + element);
	}

	/** Clicks the row as a user does: selects it and tells the listeners. */
	public static void click(TableItem row)
	{
		row.getParent().setSelection(row);
		Event event = new Event();
		event.item = row;
		row.getParent().notifyListeners(SWT.Selection, event);
	}

	/** Double-clicks the row as a user does: selects it, then opens it. */
	public static void doubleClick(TableItem row)
	{
		click(row);
		Event event = new Event();
		event.item = row;
		row.getParent().notifyListeners(SWT.DefaultSelection, event);
	}

	/** Picks the entry with the given text in a (read-only) combo, as a user does. */
	public static void select(Combo combo, String text)
	{
		int index = combo.indexOf(text);
		if (index < 0)
		{
			throw new AssertionError("no entry " + text + " in " + java.util.Arrays.asList(combo.getItems()));
		}
		combo.select(index);
		combo.notifyListeners(SWT.Selection, new Event());
	}
}

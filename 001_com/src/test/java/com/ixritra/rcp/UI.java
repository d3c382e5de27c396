package com.ixritra.rcp;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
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
		final List<Shell> before = Arrays.asList(display.getShells());
		display.timerExec(100, new Runnable()
		{
			public void run()
			{
				Shell shell = null;
				for (Shell open : display.getShells())
				{
					if (open.isVisible() && !before.contains(open))
					{
						shell = open;
					}
				}
				if (shell == null)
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

	/**
	 * Makes the shell the active one, as a click on it does under a window manager. Without one
	 * (Xvfb), closing a dialog leaves no shell active, and a dialog opened then is not activated,
	 * so whenShellOpens would not see it: activate the opening shell before opening the next.
	 */
	public static void activate(Shell shell)
	{
		shell.forceActive();
		flush();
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
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Chooses the item of the window's menu bar menu, both given by their texts (ampersands left out). */
	public static void menu(String menuText, String itemText)
	{
		for (MenuItem menu : windowShell().getMenuBar().getItems())
		{
			if (menu.getText().replace("&", "").equals(menuText.replace("&", "")))
			{
				// the menu managers fill their menus when shown
				menu.getMenu().notifyListeners(SWT.Show, new Event());
				menu.getMenu().notifyListeners(SWT.Hide, new Event());
				choose(menu.getMenu(), itemText);
				return;
			}
		}
		throw new AssertionError("no menu " + menuText);
	}

	/** Chooses the item of the menu (a menu bar menu or a pop-up menu) by its text. */
	public static void choose(Menu menu, String itemText)
	{
		for (MenuItem item : menu.getItems())
		{
			if (item.getText().replace("&", "").split("\t")[0].equals(itemText.replace("&", "")))
			{
				item.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no menu item " + itemText);
	}

	/** Presses Return in the control, as in a table's row of new values. */
	public static void pressReturn(Control control)
	{
		Event event = new Event();
		event.detail = SWT.TRAVERSE_RETURN;
		event.doit = true;
		control.notifyListeners(SWT.Traverse, event);
	}

	/** Selects the table's row that shows the text in its first column, as a click on it does. */
	public static void selectRow(Table table, String text)
	{
		for (TableItem item : table.getItems())
		{
			if (item.getText(0).equals(text))
			{
				table.setSelection(item);
				Event event = new Event();
				event.item = item;
				table.notifyListeners(SWT.Selection, event);
				return;
			}
		}
		throw new AssertionError("no row " + text);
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

	/**
	 * Presses OK, which must leave the dialog open (the input was refused), then Cancel, answering
	 * Yes when asked to drop the changes.
	 */
	public static void cancelAfterRefusedOK(Shell shell)
	{
		pressOK(shell);
		if (shell.isDisposed())
		{
			throw new AssertionError("OK closed the dialog");
		}
		whenShellOpens(question -> click(button(question, "Yes")));
		click(button(shell, "Cancel"));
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

	/** Double-clicks the viewer's row that shows the element. */
	public static void doubleClick(StructuredViewer viewer, Object element)
	{
		viewer.setSelection(new StructuredSelection(element), true);
		viewer.getControl().notifyListeners(SWT.DefaultSelection, new Event());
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
}

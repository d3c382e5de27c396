// Stand-in for the date picker library's com.gface.date.DatePickerCombo, which no registry here
// serves. Written from its callers (004_gface DateGfaceDecorator; in 001_com the dialogs, form
// pages, table composites, wizard pages and DateCellEditor): a text field with a drop-down button
// that opens an SWT DateTime calendar in a small popup shell.
package com.gface.date;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A date field: the text shows the date in the date format and a typed date is parsed with it;
 * the button opens a calendar, and the day picked there becomes the date. Modify listeners hear of
 * every change of the date or the text, date selection and selection listeners of a picked date,
 * and selection listeners also of Enter in the text (default selection). Key, traverse and focus
 * events of the text reach the listeners added to the picker, with the picker as their source.
 */
public class DatePickerCombo extends Composite {

	private final Text text;
	private final Button button;
	private Shell popup;
	private DateFormat dateFormat = DateFormat.getDateInstance();
	private Date date;
	/** Set while the text is written from the date, so it is not parsed back. */
	private boolean updatingText;
	/** Whether focus listeners were last told that the picker has the focus. */
	private boolean focused;
	private final List<ModifyListener> modifyListeners = new ArrayList<ModifyListener>();
	private final List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();
	private final List<DateSelectionListener> dateSelectionListeners = new ArrayList<DateSelectionListener>();

	public DatePickerCombo(Composite parent, int style) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		setLayout(layout);

		text = new Text(this, SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button = new Button(this, SWT.ARROW | SWT.DOWN);
		button.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));

		Listener textListener = new Listener() {
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.Modify:
					if (!updatingText) {
						date = parse(text.getText());
						fireModify();
					}
					break;
				case SWT.DefaultSelection:
					fireSelection(true);
					break;
				case SWT.KeyDown:
				case SWT.KeyUp:
				case SWT.Traverse:
					forward(event);
					break;
				case SWT.FocusIn:
					focusEntered();
					break;
				case SWT.FocusOut:
					checkFocusLeft();
					break;
				}
			}
		};
		int[] textEvents = { SWT.Modify, SWT.DefaultSelection, SWT.KeyDown, SWT.KeyUp, SWT.Traverse,
				SWT.FocusIn, SWT.FocusOut };
		for (int eventType : textEvents) {
			text.addListener(eventType, textListener);
		}

		button.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				openPopup();
			}
		});
		button.addListener(SWT.FocusIn, new Listener() {
			public void handleEvent(Event event) {
				focusEntered();
			}
		});
		button.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event event) {
				checkFocusLeft();
			}
		});
		addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				if (popup != null && !popup.isDisposed()) {
					popup.dispose();
				}
			}
		});
	}

	/**
	 * The callers pass a date format code as the third argument (always 64). This stand-in knows
	 * one format, the locale's default date format, whatever the code; setDateFormat sets another.
	 */
	public DatePickerCombo(Composite parent, int style, int dateFormatCode) {
		this(parent, style);
	}

	/**
	 * @return the picked, typed or set date; null when the text is empty or is not a date in the
	 *         date format
	 */
	public Date getDate() {
		checkWidget();
		return date;
	}

	/**
	 * Shows the date in the text (null clears it) and tells the modify listeners.
	 */
	public void setDate(Date date) {
		checkWidget();
		showDate(date);
		fireModify();
	}

	public void setDateFormat(DateFormat dateFormat) {
		checkWidget();
		this.dateFormat = dateFormat;
		if (date != null) {
			showDate(date);
		}
	}

	public void addModifyListener(ModifyListener listener) {
		checkWidget();
		modifyListeners.add(listener);
	}

	public void removeModifyListener(ModifyListener listener) {
		checkWidget();
		modifyListeners.remove(listener);
	}

	public void addSelectionListener(SelectionListener listener) {
		checkWidget();
		selectionListeners.add(listener);
	}

	public void addDateSelectionListener(DateSelectionListener listener) {
		checkWidget();
		dateSelectionListeners.add(listener);
	}

	@Override
	public boolean setFocus() {
		checkWidget();
		return text.setFocus();
	}

	@Override
	public void setBackground(Color color) {
		super.setBackground(color);
		text.setBackground(color);
	}

	@Override
	public void setToolTipText(String toolTipText) {
		super.setToolTipText(toolTipText);
		text.setToolTipText(toolTipText);
		button.setToolTipText(toolTipText);
	}

	private Date parse(String value) {
		String trimmed = value.trim();
		if (trimmed.length() == 0) {
			return null;
		}
		ParsePosition position = new ParsePosition(0);
		Date parsed = dateFormat.parse(trimmed, position);
		// Text left over after the date makes the whole text no date.
		return position.getIndex() == trimmed.length() ? parsed : null;
	}

	private void showDate(Date newDate) {
		date = newDate;
		updatingText = true;
		try {
			text.setText(newDate == null ? "" : dateFormat.format(newDate));
		} finally {
			updatingText = false;
		}
	}

	private void openPopup() {
		closePopup(false);
		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.ON_TOP);
		popup.setLayout(new FillLayout());
		final DateTime calendar = new DateTime(popup, SWT.CALENDAR);
		Calendar shown = Calendar.getInstance();
		if (date != null) {
			shown.setTime(date);
		}
		calendar.setDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
		calendar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				datePicked(calendar);
			}
		});
		calendar.addListener(SWT.DefaultSelection, new Listener() {
			public void handleEvent(Event event) {
				datePicked(calendar);
				closePopup(true);
			}
		});
		calendar.addListener(SWT.Traverse, new Listener() {
			public void handleEvent(Event event) {
				if (event.detail == SWT.TRAVERSE_RETURN) {
					datePicked(calendar);
				}
				if (event.detail == SWT.TRAVERSE_RETURN || event.detail == SWT.TRAVERSE_ESCAPE) {
					event.doit = false;
					closePopup(true);
				}
			}
		});
		popup.addListener(SWT.Deactivate, new Listener() {
			public void handleEvent(Event event) {
				closePopup(false);
			}
		});
		popup.pack();
		popup.setLocation(toDisplay(0, getSize().y));
		popup.open();
	}

	private void closePopup(boolean refocus) {
		if (popup == null) {
			return;
		}
		Shell closing = popup;
		popup = null;
		if (!closing.isDisposed()) {
			closing.dispose();
		}
		if (refocus && !isDisposed()) {
			text.setFocus();
		}
		checkFocusLeft();
	}

	private void datePicked(DateTime calendar) {
		Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(calendar.getYear(), calendar.getMonth(), calendar.getDay());
		Date pickedDate = picked.getTime();
		if (pickedDate.equals(date)) {
			return;
		}
		showDate(pickedDate);
		fireModify();
		DateSelectedEvent dateSelectedEvent = new DateSelectedEvent(this, pickedDate);
		for (DateSelectionListener listener : new ArrayList<DateSelectionListener>(dateSelectionListeners)) {
			listener.dateSelected(dateSelectedEvent);
		}
		fireSelection(false);
	}

	private Event newEvent() {
		Event event = new Event();
		event.widget = this;
		event.display = getDisplay();
		return event;
	}

	private void fireModify() {
		ModifyEvent modifyEvent = new ModifyEvent(newEvent());
		for (ModifyListener listener : new ArrayList<ModifyListener>(modifyListeners)) {
			listener.modifyText(modifyEvent);
		}
	}

	private void fireSelection(boolean defaultSelection) {
		SelectionEvent selectionEvent = new SelectionEvent(newEvent());
		for (SelectionListener listener : new ArrayList<SelectionListener>(selectionListeners)) {
			if (defaultSelection) {
				listener.widgetDefaultSelected(selectionEvent);
			} else {
				listener.widgetSelected(selectionEvent);
			}
		}
	}

	/**
	 * Passes a key or traverse event of the text on to the picker's own listeners, and takes back
	 * what they decided (doit, detail).
	 */
	private void forward(Event event) {
		Event copy = new Event();
		copy.character = event.character;
		copy.keyCode = event.keyCode;
		copy.keyLocation = event.keyLocation;
		copy.stateMask = event.stateMask;
		copy.detail = event.detail;
		copy.doit = event.doit;
		copy.time = event.time;
		notifyListeners(event.type, copy);
		event.doit = copy.doit;
		event.detail = copy.detail;
	}

	private void focusEntered() {
		if (!focused) {
			focused = true;
			notifyListeners(SWT.FocusIn, new Event());
		}
	}

	/**
	 * Focus moving between the text, the button and the calendar stays inside the picker; only
	 * when it has gone elsewhere are the focus listeners told. Checked once the focus has moved.
	 */
	private void checkFocusLeft() {
		if (isDisposed()) {
			return;
		}
		getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (isDisposed() || !focused || popup != null) {
					return;
				}
				Control focusControl = getDisplay().getFocusControl();
				if (focusControl == text || focusControl == button) {
					return;
				}
				focused = false;
				notifyListeners(SWT.FocusOut, new Event());
			}
		});
	}
}

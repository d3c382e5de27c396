// Stand-in for the date picker library's com.gface.date.DateSelectedEvent, which no registry here
// serves. Written from its callers (004_gface DateGfaceDecorator reads the public field date).
package com.gface.date;

import java.util.Date;
import java.util.EventObject;

/**
 * Sent to {@link DateSelectionListener}s when the user picks a date; the source is the picker.
 */
public class DateSelectedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The picked date.
	 */
	public Date date;

	public DateSelectedEvent(DatePickerCombo source, Date date) {
		super(source);
		this.date = date;
	}
}

// Stand-in for the date picker library's com.gface.date.DateSelectionListener, which no registry
// here serves. Written from its callers (004_gface DateGfaceDecorator).
package com.gface.date;

/**
 * Told when the user picks a date in a {@link DatePickerCombo}'s calendar.
 */
public interface DateSelectionListener {

	public void dateSelected(DateSelectedEvent dateSelectedEvent);
}

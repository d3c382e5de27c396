package com.meltafen.richwidget.swt;

import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.converter.DoubleConverter;

import org.eclipse.swt.widgets.Text;

/**
 * A rich widget for a single line text box that can handle double values
 *
 */
public class DoubleTextBoxDecorator extends TextBoxDecorator<Double> {
	
	/**
	 * The pattern goes to DecimalFormat, and name becomes the key for this box's errors in
	 * showError.
	 */
	public DoubleTextBoxDecorator(Text text, String name, ShowError showError, String pattern) {
		super(text, name, showError, new DoubleConverter(pattern));
	}
}

package com.meltafen.richwidget.swt;

import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.converter.FloatConverter;

import org.eclipse.swt.widgets.Text;

/**
 * A rich widget for a single line text box that can handle float values
 *
 */
public class FloatTextBoxDecorator extends TextBoxDecorator<Float> {
	
	/**
	 * The pattern goes to DecimalFormat, and name becomes the key for this box's errors.
	 */
	public FloatTextBoxDecorator(Text text, String name, ShowError showError, String pattern) {
		super(text,name,showError,new FloatConverter(pattern));
	}
}

package com.meltafen.richwidget.swt;

import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.converter.IntegerConverter;

import org.eclipse.swt.widgets.Text;

/**
 * A rich widget for a single line text box that can handle integer values
 *
 */
public class IntegerTextBoxDecorator extends TextBoxDecorator<Integer> {
	
	/**
	 * The pattern goes to DecimalFormat, and name becomes the key for this box's errors in
	 * showError.
	 */
	public IntegerTextBoxDecorator(Text text, String name, ShowError showError, String pattern) {
		super(text,name,showError,new IntegerConverter(pattern));
	}
}

package com.meltafen.richwidget.swt;

import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.converter.StringConverter;

import org.eclipse.swt.widgets.Text;

/**
 * A rich widget for a single line text box that can handle String values
 *
 */
public class StringTextBoxDecorator extends TextBoxDecorator<String> {
	
	/**
	 * name becomes the key for this box's errors. The string converter needs no pattern.
	 */
	public StringTextBoxDecorator(Text text,String name, ShowError showError) {
		super(text,name,showError,new StringConverter());
	}
}

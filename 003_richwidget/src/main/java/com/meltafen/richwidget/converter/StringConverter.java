package com.meltafen.richwidget.converter;

import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

/**
 * A String to String converter
 */
public class StringConverter implements Converter<String> {
	
	/**
	 * no-op hence public access !
	 */
	public StringConverter() {}
	
	/**
	 * no-op convert ! 
	 * @see com.meltafen.richwidget.converter.Converter#parse(java.lang.String, java.util.Set)
	 */
	public String parse(String value,Set<ErrorMessage> errorMessage) throws ConversionException {
		// This never throws and never touches the error set, so string text boxes only fail
		// through their validators.
		return value;
	}
}

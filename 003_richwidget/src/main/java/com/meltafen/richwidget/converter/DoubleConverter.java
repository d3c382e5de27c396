package com.meltafen.richwidget.converter;

import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ErrorMessage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Set;

/**
 * converts a String to a Double
 *
 */
public class DoubleConverter implements Converter<Double> {

	/**
	 * This one key is shared by every failed parse. Because ErrorMessage compares by value, the
	 * error set holds at most one copy of it.
	 */
	private static final String INVALID_DOUBLE_SPECIFIED = "error.converter.parse.invaliddouble";
	
	private String pattern;	
	NumberFormat numberFormat;
	ErrorMessage errorMessage;
	
	/**
	 * Default constructor not accessible
	 */
	private DoubleConverter() {}
	
	public DoubleConverter(String pattern) {
		this.setPattern(pattern);
		errorMessage = new ErrorMessage(INVALID_DOUBLE_SPECIFIED);
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
		// An invalid pattern makes DecimalFormat throw IllegalArgumentException, so construction
		// fails as well.
		this.numberFormat = new DecimalFormat(pattern);
	}

	public String format(Integer value) {
		return this.numberFormat.format(value.intValue());
	}

	public Double parse(String text,Set<ErrorMessage> errorMessages) throws ConversionException {
		try {
			// NumberFormat.parse reads the longest valid prefix, so "12abc" gives 12 without
			// error. Empty text throws and records the error.
			Double returnValue = Double.valueOf(this.numberFormat.parse(text).doubleValue());
			errorMessages.remove(errorMessage);
			return returnValue;
		} catch(ParseException pe) {
			errorMessages.add(errorMessage);
			throw new ConversionException(pe);
		}
	}
}

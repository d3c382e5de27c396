package com.meltafen.richwidget.converter;

import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ErrorMessage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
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
			// NumberFormat.parse reads the longest valid prefix, so the whole text must be
			// consumed. Empty or partly numeric text throws and records the error.
			ParsePosition position = new ParsePosition(0);
			Number number = this.numberFormat.parse(text, position);
			if (number == null || position.getIndex() != text.length()) {
				throw new ParseException(text, position.getIndex());
			}
			Double returnValue = Double.valueOf(number.doubleValue());
			errorMessages.remove(errorMessage);
			return returnValue;
		} catch(ParseException pe) {
			errorMessages.add(errorMessage);
			throw new ConversionException(pe);
		}
	}
}

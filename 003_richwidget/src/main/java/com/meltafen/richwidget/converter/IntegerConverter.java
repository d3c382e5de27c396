/*
 * Turns display text into an Integer through a DecimalFormat built from the caller's pattern,
 * adding or clearing one invalid-number entry in the caller's error set according to the outcome.
 */
package com.meltafen.richwidget.converter;

import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ErrorMessage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Set;

/**
 * converts a String to a Integer
 *
 */
public class IntegerConverter implements Converter<Integer> {

	private static final String INVALID_NUMBER_SPECIFIED = "error.converter.parse.invalidnumber";
	
	private String pattern;	
	NumberFormat numberFormat;
	ErrorMessage errorMessage;
	
	/**
	 * Default constructor not accessible
	 */
	private IntegerConverter() {}
	
	public IntegerConverter(String pattern) {
		this.setPattern(pattern);
		errorMessage = new ErrorMessage(INVALID_NUMBER_SPECIFIED);
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
		this.numberFormat = new DecimalFormat(pattern);
	}

	public String format(Integer value) {
		return this.numberFormat.format(value.intValue());
	}

	public Integer parse(String text,Set<ErrorMessage> errorMessages) throws ConversionException {
		try {
			ParsePosition position = new ParsePosition(0);
			Number number = this.numberFormat.parse(text, position);
			// The whole text must be consumed: with pattern "0", "12ab" stops at index 2 rather
			// than 4, so it is rejected.
			if (number == null || position.getIndex() != text.length()) {
				throw new ParseException(text, position.getIndex());
			}
			// intValue truncates, so "1.7" parses as a Double and becomes 1, while a long beyond
			// int range keeps only its low 32 bits.
			Integer returnValue = Integer.valueOf(number.intValue());
			errorMessages.remove(errorMessage);
			return returnValue;
		} catch(ParseException pe) {
			// The entry is added before throwing, so a caller catching ConversionException already
			// finds it in the set.
			errorMessages.add(errorMessage);
			throw new ConversionException(pe);
		}
	}
}

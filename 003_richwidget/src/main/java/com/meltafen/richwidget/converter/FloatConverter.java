/*
 * Turns display text into a Float using a DecimalFormat built from the caller's pattern. It keeps
 * one invalid-float entry in a caller-owned error set in step with each parse, adding it on
 * failure and removing it on success. The constructor runs setPattern first, so the format exists
 * before any parse.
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
 * converts a String to a Float
 *
 */
public class FloatConverter implements Converter<Float> {

	private static final String INVALID_FLOAT_SPECIFIED = "error.converter.parse.invalidfloat";
	
	private String pattern;	
	NumberFormat numberFormat;
	/**
	 * One instance is reused on every call, and ErrorMessage equality covers key, generic flag and
	 * parameters, so remove finds the entry an earlier failure added.
	 */
	ErrorMessage errorMessage;
	
	/**
	 * Default constructor not accessible
	 */
	private FloatConverter() {}
	
	public FloatConverter(String pattern) {
		this.setPattern(pattern);
		errorMessage = new ErrorMessage(INVALID_FLOAT_SPECIFIED);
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

	public Float parse(String text,Set<ErrorMessage> errorMessages) throws ConversionException {
		try {
			// The whole text has to parse, so "1.5x" is rejected. A success removes the
			// earlier parse error from the set.
			ParsePosition position = new ParsePosition(0);
			Number number = this.numberFormat.parse(text, position);
			if (number == null || position.getIndex() != text.length()) {
				throw new ParseException(text, position.getIndex());
			}
			// Narrowing to float can round, and a value past the float range becomes infinite
			// instead of failing.
			Float returnValue = Float.valueOf(number.floatValue());
			errorMessages.remove(errorMessage);
			return returnValue;
		} catch(ParseException pe) {
			errorMessages.add(errorMessage);
			throw new ConversionException(pe);
		}
	}
}

package com.meltafen.richwidget;

/**
 * Thrown by a converter when a text cannot be parsed into its value.
 */
public class ConversionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConversionException(Throwable cause) {
		super(cause);
	}// end of function
}

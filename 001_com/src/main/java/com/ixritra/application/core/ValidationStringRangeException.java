package com.ixritra.application.core;

/**
 * Validation, string range exception.
 */
public class ValidationStringRangeException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.string.range";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param minRange minimum length allowed.
	 * @param maxRange maximum length allowed.
	 */
	public ValidationStringRangeException (String objectName, String fieldName, int minRange, int maxRange) {
		// The field label comes first, then minimum and maximum length in that order, as the
		// second and third message arguments.
		super(KEY, objectName, new Object[] {fieldName, new Integer(minRange), new Integer(maxRange)});
	}
}

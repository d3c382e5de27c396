package com.ixritra.application.core;

/**
 * Validation, number range exception.
 */
public class ValidationNumberRangeException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.number.range";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param minRange minimum value allowed.
	 * @param maxRange maximum value allowed.
	 */
	public ValidationNumberRangeException (String objectName, String fieldName, long minRange, long maxRange) {
		// The field label comes first, then minimum and maximum in that order, as the second and
		// third message arguments.
		super(KEY, objectName, new Object[] {fieldName, new Long(minRange), new Long(maxRange)});
	}
}

package com.ixritra.application.core;

/**
 * Validation, number maxValue exception.
 */
public class ValidationNumberMaxValueException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.number.maxValue";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param maxValue maximum value allowed.
	 */
	public ValidationNumberMaxValueException (String objectName, String fieldName, long maxValue){
		// The field name comes first so it is resolved to a label; the limit is boxed as the
		// second message argument.
		super(KEY, objectName, new Object[] {fieldName, new Long(maxValue)});
	}
}

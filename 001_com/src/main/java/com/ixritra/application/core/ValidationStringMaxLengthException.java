package com.ixritra.application.core;

/**
 * Validation, string maxLength exception.
 */
public class ValidationStringMaxLengthException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.string.maxLength";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param maxLength maximum length allowed.
	 */
	public ValidationStringMaxLengthException (String objectName, String fieldName, int maxLength){
		// The field name comes first so it is resolved to a label; the length is boxed as the
		// second message argument.
		super(KEY, objectName, new Object[] {fieldName, new Integer(maxLength)});
	}
}

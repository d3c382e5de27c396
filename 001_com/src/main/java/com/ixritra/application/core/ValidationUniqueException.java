package com.ixritra.application.core;

/**
 * Validation, field unique uniqueness exception.
 */
public class ValidationUniqueException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.unique";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 */
	public ValidationUniqueException (String objectName, String fieldName) {
		// As with the required check, the message gets only the field label from
		// "[objectName].[fieldName].text".
		super(KEY, objectName, fieldName);
	}
}

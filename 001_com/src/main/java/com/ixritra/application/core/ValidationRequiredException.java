package com.ixritra.application.core;

/**
 * Validation, field required exception.
 */
public class ValidationRequiredException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.required";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 */
	public ValidationRequiredException (String objectName, String fieldName) {
		// The message gets one argument only: the field label from
		// "[objectName].[fieldName].text".
		super(KEY, objectName, fieldName);
	}
}

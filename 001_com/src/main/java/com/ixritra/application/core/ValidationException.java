package com.ixritra.application.core;

/**
 * Validation exception.
 */
public class ValidationException extends ApplicationException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new validation exception with throwable.
	 * @param throwable Throwable.
	 * @param key Error message key.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 */
	public ValidationException (Throwable throwable, String key, String objectName, String fieldName) {
		// A single field name becomes a one-element array, so the base class resolves it as
		// "[objectName].[fieldName].text".
		super(throwable, key, objectName, new String[] {fieldName});
	}
	
	/**
	 * Constructs a new validation exception.
	 * @param key Error message key.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 */
	public ValidationException (String key, String objectName, String fieldName) {
		super(key, objectName, new String[] {fieldName});
	}
	
	/**
	 * Constructs a new validation exception.
	 * @param key Error message key.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param parameters parameters passed to Support.getMessageString
	 */
	public ValidationException (String key, String objectName, Object[] parameters) {
		// Passed through as given; the base class resolves only the first entry as a field key,
		// and the rest are formatted as they stand.
		super(key, objectName, parameters);
	}
}

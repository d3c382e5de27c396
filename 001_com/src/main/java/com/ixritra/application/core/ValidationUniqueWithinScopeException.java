package com.ixritra.application.core;

import com.ixritra.rcp.Support;

/**
 * Validation, uniqueness of field value within scope exception.
 * Basically the same as ValidationUniqueCombinationException, but the second key
 * is built from the reference object name only:
 *  (ValidationUniqueWithinScopeException(objectName, fieldName, referenceObjectName))
 *  ...
 *  java.text.Format.format(error.unique.within.scope, [objectName].[fieldName].text, [referenceObjectName].text);
 */
public class ValidationUniqueWithinScopeException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.unique.within.scope";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param referenceObjectName Not the object to be validated, but the one where
	 * uniqueness is checked.
	 */
	public ValidationUniqueWithinScopeException (String objectName, String fieldName, String referenceObjectName) {
		super(KEY, objectName, new String[] {fieldName, referenceObjectName});
	}
	
	/**
	 * Returns localized error message. First parameter is presumed to be a key,
	 * where the value will be retrieved using keys format: [objectName].[parameter].text,
	 * the second one using format: [referenceObjectName].text.
	 * @return localized error message
	 * @see com.ixritra.application.core.ApplicationException#getLocalizedMessage()
	 */
	public String getLocalizedMessage(){
		String text;
		// At least two parameters are needed. With fewer, the key is resolved with no arguments at
		// all.
		if (parameters != null && parameters.length > 1) {
			String param0Key = objectName + "." + parameters[0] + ".text";
			// Unlike the combination exception, this key has no objectName prefix:
			// referenceObjectName "project" gives "project.text".
			String param1Key = parameters[1] + ".text";
			// The clone keeps the stored names as keys, so repeated calls resolve the same labels.
			Object[] params = parameters.clone();
			params[0] = Support.getMessageString(param0Key);
			params[1] = Support.getMessageString(param1Key);
			text = Support.getMessageString(key, params);
		} else {
			text = Support.getMessageString(key);
		}
		return text;
	}

}

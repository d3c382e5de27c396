package com.ixritra.application.core;

import com.ixritra.rcp.Support;

/**
 * Validation, uniqueness combination of two field values exception.
 * Basically the same as ValidationUniqueWithinScopeException, but both are given as parameters: 
 *  (ValidationUniqueCombinationException(objectName, fieldName, withinField))
 *  ...
 *  java.text.Format.format(error.unique.combination, [objectName].[fieldName].text, [objectName].[withinField].text);
 */
public class ValidationUniqueCombinationException extends ValidationException {

	private static final long serialVersionUID = 1L;
	
	public static final String KEY = "error.unique.combination";
	
	/**
	 * Constructs a new validation exception.
	 * @param objectName Object name where the field to be validated resides in.
	 * @param fieldName Field which to be validated.
	 * @param withinField Field, where it is checked if there is another value within it. 
	 */
	public ValidationUniqueCombinationException (String objectName, String fieldName, String withinField) {
		super(KEY, objectName, new String[] {fieldName, withinField});
	}
	
	/**
	 * Returns localized error message. Both parameters are presumed to be keys,
	 * where the values will be retrieved using keys format: [objectName].[parameter].text.
	 * @return localized error message
	 * @see com.ixritra.application.core.ApplicationException#getLocalizedMessage()
	 */
	public String getLocalizedMessage(){
		String text;
		// At least two parameters are needed. With fewer, the key is resolved with no arguments at
		// all, not with the first label alone.
		if (parameters != null && parameters.length > 1) {
			String param0Key = objectName + "." + parameters[0] + ".text";
			// Both keys take objectName as prefix: objectName "author" with "title" and
			// "publisher" gives "author.title.text" and "author.publisher.text".
			String param1Key = objectName + "." + parameters[1] + ".text";
			// The clone keeps the stored field names as keys, so repeated calls resolve the same
			// labels.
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

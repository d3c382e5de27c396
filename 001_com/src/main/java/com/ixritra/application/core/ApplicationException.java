package com.ixritra.application.core;

import com.ixritra.rcp.Support;

/**
 * Application Exception. Expected to be used to present user readable error messages
 * with localized error message language properties files.
 */
public class ApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	protected String key;
	protected String objectName;
	protected Object[] parameters;

	/**
	 * Constructs a new application exeption with throwable and with error message key.
	 * @param throwable Throwable.
	 * @param key errorKey to localized language file key 
	 */
	public ApplicationException(Throwable throwable, String key) {
		super(key, throwable);
		this.key = key;
	}

	/**
	 * Constructs a new application exeption with throwable, error message key, object name and paramaters.
	 * @param throwable Throwable.
	 * @param key errorKey to localized language file key
	 * @param objectName Object name, for example "author"
	 * @param parameters Parameters, for example {"title"}
	 */
	public ApplicationException(Throwable throwable, String key, String objectName, Object[] parameters) {
		super(key, throwable);
		this.key = key;
		this.objectName = objectName;
		this.parameters = parameters;
	}

	/**
	 * Constructs a new application exeption with error message key, object name and parameters.
	 * @param key key errorKey to localized language file key
	 * @param objectName Object name, for example "author"
	 * @param parameters Parameters, for example {"title"}
	 */
	public ApplicationException(String key, String objectName, Object[] parameters) {
		super(key);
		this.key = key;
		this.objectName = objectName;
		this.parameters = parameters;
	}

	/**
	 * Returns localized error message. First parameter is presumed to be a key,
	 * where the value will be retrieved using keys format: [objectName].[parameter].text.
	 * @return localized error message
	 */
	public String getLocalizedMessage(){
		String text;
		// No parameters, or an empty array, means the key is resolved with no message arguments.
		if (parameters != null && parameters.length > 0) {
			// Only the first parameter is resolved through the message file; objectName "author"
			// and parameter "title" give the key "author.title.text". Further parameters go into
			// the message unchanged.
			String param0Key = objectName + "." + parameters[0] + ".text";
			// The clone keeps the stored field names as keys, so a second call builds the same
			// keys instead of keys made from text that was already translated.
			Object[] params = parameters.clone();
			params[0] = Support.getMessageString(param0Key);
			text = Support.getMessageString(key, params);
		} else {
			text = Support.getMessageString(key);
		}
		return text;
	}
}

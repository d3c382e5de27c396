package com.synolin.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Messages instance manages the resource-bundle.
 */
public class Messages {

	/**
	 * The bundle below is loaded when this class is initialised; if it cannot be found, getBundle
	 * throws and every later use of Messages fails.
	 */
	private static final Logger LOGGER = Logger.getLogger(Messages.class);

	/** The Constant BUNDLE_NAME. */
	public static final String BUNDLE_NAME = "com.synolin.model.messages";
	/** The Constant RESOURCE_BUNDLE. */
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Gets the string.
	 *
	 * @param key the key
	 *
	 * @return the string, or the upper-cased key if it is missing
	 */
	public static String getString(final String key) {
		// A null key is not caught here: getString throws NullPointerException.
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			LOGGER.error(key + " not found");
			// Returns the key in upper case so that a missing text shows up on screen instead of
			// failing, for example "risk.title" becomes "RISK.TITLE".
			return key.toUpperCase();
		}
	}
}

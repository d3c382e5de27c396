/*
 * Resolves text keys against one resource bundle that is loaded once, when the class initialises.
 */
package com.ixritra.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Looks up page texts in the "com.ixritra.wizard.messages" bundle.
 */
public class Messages {
  private static final Logger LOGGER = Logger.getLogger(Messages.class);

  public static final String BUNDLE_NAME = "com.ixritra.wizard.messages";

  public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
      .getBundle(BUNDLE_NAME);

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException exception) {
      LOGGER.error(new StringBuilder().append(key).append(" not found").toString());
      // A missing key logs an error and returns the key wrapped in exclamation marks, for example
      // "!a.b!", instead of throwing.
      return "!" + key + "!";
    }
  }
}

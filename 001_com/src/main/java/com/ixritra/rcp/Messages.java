package com.ixritra.rcp;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Looks up the application texts in the "com.ixritra.rcp.messages" bundle.
 */
public class Messages {

    private static final Logger LOGGER = Logger.getLogger(Messages.class);
    public static final String BUNDLE_NAME = "com.ixritra.rcp.messages";
    /**
     * Loaded once when the class initializes. A missing bundle makes that initialization fail.
     */
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            LOGGER.error(key + " not found");
            // A missing key returns the key wrapped in exclamation marks, for example
            // "!risk.text!", so the gap shows in the UI rather than throwing.
            return '!' + key + '!';
        }
    }

    /**
     * Formats the arguments into the text of the key with MessageFormat, so {0} is replaced by the
     * first argument. A missing key is formatted as "!key!".
     */
    public static String getString(String key, Object... args) {
        return MessageFormat.format(getString(key), args);
    }
}

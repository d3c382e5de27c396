/*
 * Limits a String to a maximum length given at construction, adding or removing one max-length
 * message in the error set; that message is built with the property name and the limit.
 */
package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

public class StringLengthValidator implements Validator<String> {

    private static final String ERROR_STRING_LENGTH = "error.string.maxLength";

    private int maxLength;

    private ErrorMessage errorMessage;


    public StringLengthValidator(String propertyName, int maxLength) {

        this.maxLength = maxLength;
        errorMessage = new ErrorMessage(ERROR_STRING_LENGTH, propertyName, Integer.valueOf(maxLength));
        errorMessage.setGeneric(true);

    }


    public boolean validate(String value, Set<ErrorMessage> errorMessages) {
        boolean result = false;

        // Null passes and leaves the set unchanged, so a length message added for an earlier value
        // stays until a non-null value within the limit is checked.
        if (value == null) {
            // use a required validator to check for value
            result = true;
        } else {
            // The limit is inclusive: with maxLength 5, "abcde" passes and "abcdef" fails.
            result = value.length() <= maxLength;
            if (!result) {
                errorMessages.add(errorMessage);
            } else {
                errorMessages.remove(errorMessage);
            }
        }

        return result;
    }

}

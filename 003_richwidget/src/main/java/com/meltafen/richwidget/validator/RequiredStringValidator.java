/*
 * Requires a non-null, non-empty String and records the outcome by adding or removing one
 * required-string message tied to the property name.
 */
package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

public class RequiredStringValidator implements Validator<String> {


    private static final String ERROR_STRING_REQUIRED = "error.string.required";

    private ErrorMessage errorMessage;


    public RequiredStringValidator(String propertyName) {
        errorMessage = new ErrorMessage(ERROR_STRING_REQUIRED, propertyName, true);
    }


    public boolean validate(String value, Set<ErrorMessage> errorMessages) {
        boolean result = false;

        // Only the length is tested, so "" fails while a single space passes.
        if (value != null && value.length() > 0) {
            result = true;
            errorMessages.remove(errorMessage);
        } else {
            errorMessages.add(errorMessage);
        }

        return result;

    }

}

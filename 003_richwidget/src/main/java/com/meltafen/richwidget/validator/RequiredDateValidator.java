/*
 * Treats any non-null Date as present: a null date adds one required-date message, named by the
 * property given to the constructor, to the error set, and a non-null date removes it.
 */
package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Date;
import java.util.Set;

public class RequiredDateValidator implements Validator<Date>  {

    private static final String ERROR_DATE_REQUIRED = "error.date.required";

    private ErrorMessage errorMessage;

    /**
     * Private so that a property name must always be supplied.
     */
    private RequiredDateValidator() {

    }


    public RequiredDateValidator(String datePropertyName) {

        errorMessage = new ErrorMessage(ERROR_DATE_REQUIRED, datePropertyName, true);
    }


    public boolean validate(Date value, Set<ErrorMessage> errorMessages) {
        boolean result = false;

        // Only null is checked; the date itself is never examined.
        if (value != null) {
            result = true;
            errorMessages.remove(errorMessage);
        } else {
            errorMessages.add(errorMessage);

        }
        return result;
    }
}

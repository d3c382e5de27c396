/*
 * Checks that an Integer lies within bounds fixed at construction, and adds or removes one range
 * message in the caller's error set; that message is built once, with the two bounds as its
 * arguments.
 */
package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

import org.apache.commons.validator.GenericValidator;

/**
 * Validate the range of an Integer value
 */

public class IntegerRangeValidator implements Validator<Integer> {

    private static final String VALUE_NOT_IN_RANGE = "error.validator.integer.notinrange";

    private int min;
    private int max;

    private ErrorMessage errorMessage;


    /**
     * Private so that every instance is built with explicit bounds.
     */
    private IntegerRangeValidator() {

    }

    public IntegerRangeValidator(int min, int max) {
        this.min = min;
        this.max = max;

        errorMessage = new ErrorMessage(VALUE_NOT_IN_RANGE, Integer.valueOf(min), Integer.valueOf(max));

    }


    public boolean validate(Integer value, Set<ErrorMessage> errorMessages) {
        boolean result = false;
        // Both bounds are inclusive: with min 1 and max 10, the value 10 passes and 11 fails; a
        // null value throws NullPointerException when it is unboxed.
        result = GenericValidator.isInRange(value, min, max);


        if (!result) {
            errorMessages.add(errorMessage);
        } else {
            errorMessages.remove(errorMessage);
        }

        return result;
    }
}

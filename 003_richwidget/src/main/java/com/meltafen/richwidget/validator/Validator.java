package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

/**
 * Implementations add their message on failure and remove it on success.
 */
public interface Validator<T> {


    /**
     *
     * @param value the value to check
     * @param errorMessages receives the error message when the check fails, loses it when the check passes
     * @return true if the value is valid
     */
    boolean validate(T value, Set<ErrorMessage> errorMessages);


}

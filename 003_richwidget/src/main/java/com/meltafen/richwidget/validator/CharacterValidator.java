package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

/**
 * validate a Character object
 */

public interface CharacterValidator {


    /**
     *
     * @param value the character to check
     * @param errorMessages receives the error message when the check fails, loses it when the check passes
     * @return true if the character is valid
     */
    boolean validate(Character value, Set<ErrorMessage> errorMessages);


}

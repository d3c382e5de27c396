/*
 * Accepts a character when it is a digit or a control character, and keeps the caller's error set
 * in step by adding or removing a single digits-only message.
 */
package com.meltafen.richwidget.validator;

import com.meltafen.richwidget.ErrorMessage;

import java.util.Set;

/**
 * Accepts digits and control characters
 */

public class IntegerCharacterValidator implements CharacterValidator {

    private static final String ERROR_VALIDATOR_CHARACTER_DIGITSONLY = "error.validator.character.digitsonly";

    private static ErrorMessage errorMessage;

    public IntegerCharacterValidator() {

        errorMessage = new ErrorMessage(ERROR_VALIDATOR_CHARACTER_DIGITSONLY);

    }

    public boolean validate(Character value, Set<ErrorMessage> errorMessages) {
        boolean result = false;
        // Character.isDigit also accepts non-ASCII digits, and a null value throws
        // NullPointerException when it is unboxed.
        result = Character.isDigit(value);
        // Control characters such as backspace or tab also pass, so editing keys are not rejected;
        // a letter such as 'a' fails and adds the message.
        if (!result && Character.getType(value) == Character.CONTROL) {
            result = true;
        }
        if (result) {
            errorMessages.remove(errorMessage);
        } else {
            errorMessages.add(errorMessage);
        }

        return result;
    }

}

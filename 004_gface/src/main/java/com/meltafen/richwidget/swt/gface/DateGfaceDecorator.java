/*
 * Wraps a DatePickerCombo so that picking or typing a date checks it against a list of Date
 * validators, with errors collected in ShowError's error set under the property name and then
 * shown. The constructor registers the decorator as the combo's date-selection and modify
 * listener. Both handlers copy the date into the cached field, run every validator and update the
 * valid flag through setValid, which notifies "valid" listeners. addValidator checks the cached
 * date at once when validateOnLoad is set, and showErrorOnChange decides whether show() follows
 * each change.
 */
package com.meltafen.richwidget.swt.gface;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.validator.CharacterValidator;
import com.meltafen.richwidget.validator.Validator;
import com.gface.date.DatePickerCombo;
import com.gface.date.DateSelectedEvent;
import com.gface.date.DateSelectionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public class DateGfaceDecorator implements DateSelectionListener, WidgetDecorator<Date>, ModifyListener {

    DatePickerCombo datePickerCombo;
    /**
     * Cached value returned by getValue, assigned only in dateSelected and modifyText, so it is
     * null until the first event.
     */
    Date date;
    List<Validator<Date>> validators = new ArrayList<Validator<Date>>();
    private ShowError showError;
    /**
     * Starts true, so a field with no validators counts as valid.
     */
    private boolean valid = true;
    private PropertyChangeNameSupport<Boolean> propertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
    private String propertyName;
    private boolean validateOnLoad = true;
    private boolean showErrorOnChange = true;

    @SuppressWarnings("unused")
    private DateGfaceDecorator() {
        // do not use
    }

    public DateGfaceDecorator(DatePickerCombo datePickerCombo, String propertyName, ShowError showError) {
        this.datePickerCombo = datePickerCombo;
        this.propertyName = propertyName;

        this.showError = showError;
        datePickerCombo.addDateSelectionListener(this);
        datePickerCombo.addModifyListener(this);
    }

    public void addValidator(Validator<Date> validator) {
        validators.add(validator);
        // A validator added before any event validates the null cached date.
        if (validateOnLoad) {
            if (isValid()) {
                // Set through setValid, so "valid" listeners are notified here. Once invalid, the
                // field stays false whatever this validator returns.
                setValid(validator.validate(getValue(), showError.getErrorSet(propertyName)));
            } else {
                // already invalid: still validate so the errors get collected
                validator.validate(getValue(), showError.getErrorSet(propertyName));
            }
            if (showErrorOnChange) {
                showError.show();
            }
        }

    }

    @SuppressWarnings("unused")
    public void removeValidators() {
        validators.clear();
        // Assigned directly rather than through setValid, so "valid" listeners get no event for
        // this reset.
        valid = true;
        if (showErrorOnChange) {
            showError.show();
        }
    }

    public Date getValue() {
        return date;
    }

    public void setValue(Date value) {
        // The cached date is not assigned here; only dateSelected or modifyText change it.
        this.datePickerCombo.setDate(value);
    }

    public boolean isValid() {
        return valid;
    }

    protected void setValid(boolean newValid) {
        boolean old = valid;
        valid = newValid;
        // Sends both the old and new flag under the name "valid".
        propertyChangeNameSupport.firePropertyChange(old, valid, "valid");
    }

    public void addPropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
        // Only "valid" is accepted; any other name, including null, throws.
        if ("valid".equals(propertyName)) {
            propertyChangeNameSupport.addPropertyChangeNameListener(listener, propertyName);
        } else {
            throw new IllegalArgumentException("PropertyChange not supported for property " + propertyName);
        }
    }

    public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
        if ("valid".equals(propertyName)) {
            propertyChangeNameSupport.removePropertyChangeNameListener(listener, propertyName);
        } else {
            throw new IllegalArgumentException("PropertyChange not supported for property " + propertyName);
        }
    }

    public void dateSelected(DateSelectedEvent dateSelectedEvent) {
        date = dateSelectedEvent.date;
        // This local shadows the field; the field changes only through setValid below.
        boolean valid = true;
        for (Validator<Date> validator : validators) {
            // Every validator is called, so each adds its errors to the set even after an earlier
            // one fails.
            valid = validator.validate(date, showError.getErrorSet(propertyName)) && valid;
        }
        // With two validators returning false then true: true becomes false, then true && false
        // stays false.
        setValid(valid);

        if (showErrorOnChange) {
            showError.show();
        }
    }

    public void modifyText(ModifyEvent modifyEvent) {
        // Reads the date from the combo itself rather than from the event.
        date = datePickerCombo.getDate();
        boolean valid = true;
        for (Validator<Date> validator : validators) {
            // The validator call comes first, so it runs even when valid is already false.
            valid = validator.validate(date, showError.getErrorSet(propertyName)) && valid;
        }
        setValid(valid);

        if (showErrorOnChange) {
            showError.show();
        }
    }

    public CharacterValidator getCharacterValidater() {
        // Character validation is not supported: the getter returns null and the setter throws.
        return null;
    }

    public void setCharacterValidater(CharacterValidator characterValidater) {
        throw new IllegalArgumentException("CharacterValidators are not implemented");
    }

    @SuppressWarnings("unused")
    public boolean isValidateOnLoad() {
        return validateOnLoad;
    }

    public void setValidateOnLoad(boolean newValidateOnload) {
        // Only affects later addValidator calls; validators already added are not re-run.
        validateOnLoad = newValidateOnload;
    }

    public boolean isShowErrorOnChange() {
        return showErrorOnChange;
    }

    @SuppressWarnings("unused")
    public void setShowErrorOnChange(boolean newShowErrorOnChange) {
        // When false, errors still collect in the error set, but show() is not called after
        // changes or validator updates.
        showErrorOnChange = newShowErrorOnChange;
    }

}

package com.meltafen.richwidget.swt;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.meltafen.richwidget.ConversionException;
import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.converter.Converter;
import com.meltafen.richwidget.validator.CharacterValidator;
import com.meltafen.richwidget.validator.Validator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * A rich widget for a single line text control that can parse a String value into a strong datatype and
 * able to validate field based on the datatype and provide character validation support
 * 
 * Text control properties like alignment, number-only etc are left untouched and maybe used to enhance expereince
 * 
 * setValue and getvalue are empty until the value is parsed programatically to strong datatype and set 
 * 
 */
public class TextBoxDecorator<T> implements VerifyListener, ModifyListener, WidgetDecorator<T>, DisposeListener {
	
	// All the swt elements whose behavor is amended by this class 
	Text text;
	
	// The current value
	T value;

	// Converts the text of the control into the value
	Converter<T> converter;
	/**
	 * The first filter - just based on character codes (as apposed to unicode characters)
	 */
	CharacterValidator characterValidater;
	/**
	 * Validators run against the converted value
	 */
	List<Validator<T>> validators = new ArrayList<Validator<T>>();
	
	// Current valid state
	private boolean valid;
	
	/**
	 * Error handling mechanism
	 */
	private ShowError showError;
	
	/**
	 * property change support - only for valid property
	 */
	private PropertyChangeNameSupport<Boolean> propertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	
	/**
	 * Unique name of this text box within this coventry
	 * All errors of this error handler will be associated with this property
	 */
	private String propertyName;
	
	/**
	 * default validate on load - all instances will have this same default ! 
	 * Default values always on for now
	 */
	private boolean validateOnLoad = true;

	/**
	 * Show error on change - default value is on
	 */
	private boolean showErrorOnChange = true;
	
	/**
	 * private constructor so that all the base variables are established from the getgo !
	 */
	private TextBoxDecorator() {}
	
	/**
	 * valid and value start from the text the box holds, as after a modify event: GTK sends no
	 * modify event when setText leaves the text as it was.
	 */
	public TextBoxDecorator(Text text, String propertyName, ShowError showError, Converter<T> converter) {
		this.text = text;
		this.propertyName = propertyName;
		this.showError = showError;
		this.converter = converter;
		// The fields are assigned before the listeners are registered because the verify and
		// modify callbacks read converter, showError and propertyName.
		this.text.addVerifyListener(this);
		this.text.addModifyListener(this);
		this.text.addDisposeListener(this);
		modifyText(null);
	}
	
	/**
	 * Generally called once since validators come in sequence, but could be called in any other number !
	 * 
	 * if validateOnLoad is on, the validator added here is run against the current value !
	 */
	public void addValidator(Validator<T> validator) {
		this.validators.add(validator); // ensure everyone in the future
		if ( validateOnLoad ) { // apply the validator to the current state - by making validator do its job !
			// If the box is already invalid, the validator still runs so that its errors are
			// recorded, but valid stays false. A valid box takes this validator's result.
			if ( isValid() ) { // valid so set outcome
				this.setValid(validator.validate(getValue(),this.showError.getErrorSet(propertyName)));
			} else { // does not matter , valid is false 
				validator.validate(getValue(),this.showError.getErrorSet(propertyName));
			}
			if ( showErrorOnChange ) {
				this.showError.show();
			}
		}
	}// end of function
	
	/**
	 * Removes all validators of this instance
	 */
	public void removeValidators() {
		// The character validator is dropped here too, so verifyText stops filtering input.
		this.characterValidater = null;
		this.validators.clear();
	}// end of function

	/**
	 * Applies the character validator - use carefully, as a user may be finding difficulty inputing a string based on the filter 
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent verifyEvent) {
		if ( this.characterValidater!=null ) {
			// Only the typed character is checked, not the resulting text.
			if ( !this.characterValidater.validate(verifyEvent.character, this.showError.getErrorSet(propertyName)) ) {
				// A rejected edit never reaches the text, so no modify event follows for it.
				verifyEvent.doit = false;
				this.setValid(false);
				if ( showErrorOnChange ) {
					this.showError.show();
				}
			} else {
				// This is provisional. modifyText recomputes validity once the edit is applied.
				this.setValid(true);
			}
		}
	}// end of function
		
	/**
	 * Run all the validators and assemble the errors
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		try {
			// If parse throws, value keeps its previous content while valid becomes false.
			this.value = this.converter.parse(this.text.getText(),this.showError.getErrorSet(propertyName));
			boolean valid = true;
			for( Validator<T> validator : this.validators ) {
				// Every validator is run, so each updates its entries in the error set even after
				// an earlier one fails.
				valid = validator.validate(value,this.showError.getErrorSet(propertyName)) && valid;
			}
			// This is called even when valid is unchanged, so the property support receives an
			// event on every edit.
			this.setValid(valid);
		} catch(ConversionException ce) {
			this.setValid(false);
		}
		if ( showErrorOnChange ) {
			this.showError.show();
		}
	}// end of function
	
	public T getValue() {
		return this.value;
	}// end of function

	public void setValue(T value) {
		// This only stores the value. It does not update the text, run validators or change valid.
		this.value = value;
	}// end of function
	
	public CharacterValidator getCharacterValidater() {
		return characterValidater;
	}// end of function

	public void setCharacterValidater(CharacterValidator characterValidater) {
		this.characterValidater = characterValidater;
	}// end of function

	public boolean isValid() {
		return valid;
	}// end of function

	protected void setValid(boolean valid) {
		boolean old = this.valid;
		this.valid = valid; // this will trigger all the listeners with this value - be careful of race conditions 
		// Listeners run synchronously inside this call, before the caller continues.
		propertyChangeNameSupport.firePropertyChange(old,valid,"valid");	
	}// end of function

	public void addPropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
		// "valid" is the only observable property. Any other name, including null, throws.
		if (("valid").equals(propertyName)) {
			this.propertyChangeNameSupport.addPropertyChangeNameListener(listener,propertyName);
		} else {
			throw new IllegalArgumentException("PropertyChange not supported for property " + propertyName);
		}
	}// end of function

	public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
		if (("valid").equals(propertyName)) {
			this.propertyChangeNameSupport.removePropertyChangeNameListener(listener,propertyName);
		} else {
			throw new IllegalArgumentException("PropertyChange not supported for property " + propertyName);
		}
	}// end of function

	/**
	 * Removes listeners on modification/verifyText to avoid memory leaks
	 */
	public void widgetDisposed(DisposeEvent e) {
		// All three listeners registered in the constructor are removed, so a disposed widget
		// keeps no reference to this decorator.
		text.removeModifyListener(this);
		text.removeVerifyListener(this);
		text.removeDisposeListener(this);
	}// end of function

	public boolean isValidateOnLoad() {
		return this.validateOnLoad;
	}// end of function

	public void setValidateOnLoad(boolean newValidateOnload) {
		this.validateOnLoad = newValidateOnload;
	}// end of function

	public boolean isShowErrorOnChange() {
		return showErrorOnChange;
	}// end of function

	public void setShowErrorOnChange(boolean newShowErrorOnChange) {
		this.showErrorOnChange = newShowErrorOnChange;
	}// end of function
}

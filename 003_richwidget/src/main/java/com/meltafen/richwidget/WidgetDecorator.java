package com.meltafen.richwidget;

import com.meltafen.observer.PropertyChangeName;
import com.meltafen.richwidget.validator.CharacterValidator;
import com.meltafen.richwidget.validator.Validator;

/**
 * A RichWidgetDecorator allows decoration of a standard SWT widget with additional capability that are not intrinsic to the widget ex: 
 * - validation of a field based on locale/business
 * - error handling and display
 * - advanced UI behavior such as auto suggest, supply original value etc etc ..
 * - ability to format text based on checks like : this is a barcode prefer large font etc
 * 
 * This interface lists some exposed behaviors of an instance. Classes implementing (and perhaps decorating)
 * the are SWT controls like Button and Text etc will be enhanced with functions necesary to support this interface
 * 
 */
public interface WidgetDecorator<T> extends PropertyChangeName<Boolean> {
	
	/**
	 * Add a validator to this RichWidget ! Validator is this case is used to validate datatypes parsed from the UI ie the string is an Double
	 * 
	 * @param validator
	 */
	public void addValidator(Validator<T> validator);
	
	/**
	 * Clear all the validators, including the existing RegEx based character validators !
	 */
	public void removeValidators();
	
	/**
	 * gets the current value of the rich widget if available. This field could be empty !
	 * The user of this class must ensure that the object parsed from the string representation is accurate (ex : convert "9.5" into 9.5D
	 * @return
	 */
	public T getValue();
	
	/**
	 * Set the current value of the rich widget ! Display string will be the toString() of the object
	 * @param value
	 */
	public void setValue(T value);
	
	/**
	 * A character validator is based on the ASCII number of the character and not actual
	 * unicode character if typed 
	 * @return
	 */
	public CharacterValidator getCharacterValidater();
	
	/**
	 * Sets the character validator for this rich widget
	 * A character validator is based on the ASCII number of the character and not actual
	 * unicode character if typed 
	 * 
	 * A null will remove the regex validator
	 * 
	 * @param characterValidater
	 */	
	public void setCharacterValidater(CharacterValidator characterValidater);
	
	/**
	 * Check to see if this rich widget is valid or not
	 * Rich widget is valid if the contents can be converted to expected datatype and there are no notices against it
	 * @return
	 */
	public boolean isValid();
	
	/**
	 * All validators will be run the very second a particular property is set on the this rich widget - 
	 * ie. validateOnLoad is set to true, the a property is set using a setter this rich widget will be checked !
	 * Default value is true
	 */
	public boolean isValidateOnLoad();
	
	/**
	 * All the individual elements in the coventry of this error handler will be validated and
	 * the errors shown. 
	 * Default value is true
	 * @param validateOnLoad
	 */
	public void setValidateOnLoad(boolean validateOnLoad);
	
	
	/**
	 * The errors will be shown as it happens on the user interface element(s) 
	 * Default value is true
	 * @param showErrorOnChange
	 */
	public void setShowErrorOnChange(boolean showErrorOnChange);
	
	/**
	 * The errors will be shown as it happens on the user interface element(s) 
	 * Default value is true
	 * @return
	 */
	public boolean isShowErrorOnChange();
	
}

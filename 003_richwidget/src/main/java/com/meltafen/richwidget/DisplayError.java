package com.meltafen.richwidget;

/**
 * A helper class to display RichWidget error message(s)
 * 
 * This could be done on a RichWidget by RichWidget basis or in bulk based on implementation. Implementing class
 * will most likely store the error as a local instance variable. This will be set to <code>null</code> once cleared
 * or it is overwritten by new errors
 * 
 */
public interface DisplayError {
	
	/**
	 * Display the error on the rich widget
	 * @param errorMessage
	 */
	public void showErrorMessage(String errorMessage);
	
	/**
	 * clear the error message from the rich widget
	 */
	public void clearErrorMessage();
	
}

package com.meltafen.richwidget;

/**
 * Some RichWidgets can be grouped under a uniform style of error display. This interface defines the methods
 * adding error handlers that can produce a uniform response to error(s)
 * 
 * This could be described as a delegate to show errors - The delegate may/may not handle each error individually or in batches
 * 
 * This hierarchy can be made as complicated as required (even recursive)
 * 
 * 
 * This interface is just a meta group of {@link ShowError} and its setters, but this meta group could be used to ensure uniform format amidst
 * multiple elements of a group
 *  
 */
public interface ErrorHandler extends ShowError {

	/**
	 * This clears all other error handlers and set this one as the new one !
	 * @param errorHandler
	 */
	public void setErrorHandler(DisplayError errorHandler);
	
	/**
	 * All the existing error handlers will be notified of errors once added
	 * @param errorHandler 
	 */
	public void addErrorHandler(DisplayError errorHandler);
	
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
	
}

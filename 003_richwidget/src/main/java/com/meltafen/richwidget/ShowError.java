package com.meltafen.richwidget;

import java.util.Set;

/**
 * A helper class to display All the errors from RichWidgets in bulk
 * 
 * The implementing class will most likely store the error as a map of ErrorMessages using the uniqueName of the rich widget
 * as the key. 
 * 
 * This means that multiple instances of rich widgets can be manged using the same error handler .ie two buttons at the bottom of
 * the screen ok and cancel
 * 
 */
public interface ShowError extends DisplayError {
		
	/**
	 * Refresh and show the error(s) on the rich widget(s)
	 */
	public void show();
	
	/**
	 * clear the error message for one rich widget
	 * @param uniqueName - unique name 
	 *      
	 */
	public void clear(String uniqueName);
	
	/**
	 * returns the set of individual errors for the given propertyName
	 * @param propertyName
	 * @return
	 */
	public Set<ErrorMessage> getErrorSet(String propertyName);

}

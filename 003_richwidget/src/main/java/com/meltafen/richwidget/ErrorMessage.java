package com.meltafen.richwidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to carry message key with variable parameters ie a localized error message for error display
 * Internal data structure is never exposed, this could be a map or array etc etc !
 */
public class ErrorMessage {
    
	/**
	 * Error key the element can be used to obtain a 
	 * {@link String#format(String, Object[])} template for the error message
	 * Error key can be localized
	 */
	String errorKey;
	
	/**
	 * Parameters required to properly format the error message
	 * Parameters are internationalizable using their own key
	 */
	List<Object> parameters;
	
	/**
	 * Indicates of the error is generic set globally rather than set on particular element
	 */
	boolean generic = false;
	
	/**
	 * Cannot have an error without a key
	 */
	private ErrorMessage() {}
	
	/**
	 * Constructor with error key, no parameters
	 * @param errorKey
	 */
	public ErrorMessage(String errorKey) {
		// Parameters are kept in insertion order. equals compares them by position, and hashCode
		// uses the list hash, which is also order sensitive.
		this.errorKey = errorKey;
		this.parameters = new ArrayList<Object>(0);
	}
	
	/**
	 * Constructor with error key, no parameters
	 * @param errorKey
	 */
	public ErrorMessage(String errorKey,boolean generic) {
		this.errorKey = errorKey;
		this.parameters = new ArrayList<Object>(0);
		this.generic = generic;
	}

	/**
	 * Constructor with error key
	 * Use may add any number of parameters ex : (key,"abc","def") - the parameters could be anything
	 * The object will be passed on as is
	 * @param errorKey
	 * @param parameter
	 */
	public ErrorMessage(String errorKey, Object parameter) {
		this.errorKey = errorKey;
		this.parameters = new ArrayList<Object>(1);
		this.parameters.add(parameter);
	}
	
	/**
	 * Constructor with error key
	 * Use may add any number of parameters ex : (key,"abc","def") - the parameters could be anything
	 * The object will be passed on as is
	 * @param errorKey
	 * @param parameter
	 */
	public ErrorMessage(String errorKey, Object parameter,boolean generic) {
		this.errorKey = errorKey;
		this.parameters = new ArrayList<Object>(1);
		this.parameters.add(parameter);
		this.generic = generic;
	}

	/**
	 * Constructor with error key
	 * Use may add any number of parameters ex : (key,"abc","def") - the parameters could be anything
	 * The object will be passed on as is
	 * @param errorKey
	 * @param parameter
	 */
	public ErrorMessage(String errorKey, Object parameter1, Object parameter2) {
		this.errorKey = errorKey;
		this.parameters = new ArrayList<Object>(2);
		this.parameters.add(parameter1);
		this.parameters.add(parameter2);
	}

	/**
	 * Constructor with error key and variable number of parameters
	 * Use may add any number of parameters ex : (key,"abc","def") - the parameters could be anything
	 * The object will be passed on as is
	 * @param errorKey
	 * @param parameters
	 */
	public ErrorMessage(String errorKey, Object[] parameters) {
		this.errorKey = errorKey;
		// The capacity is only a starting size and the list grows to fit any array length. An
		// empty array gives an error with no parameters.
		this.parameters = new ArrayList<Object>(3);
		for ( Object parameter : parameters ) {
			this.parameters.add(parameter);
		}
	}

	/**
	 * Gets the key to access the localized error message for this error
	 * @return errorKey
	 */
	public String getErrorKey() {
		return errorKey;
	}

	/**
	 * Sets the key to access the localized error key for this error
	 * @param errorKey
	 */
	public void setErrorKey(String errorKey) {
		this.errorKey = errorKey;
	}

	/**
	 * gets the list of parameters required to format the string after looking answers from keys
	 * @return
	 */
	public Object[] getParameters() {
		// A new array is returned on each call, so changing it never alters this message's
		// parameters.
		return this.parameters.toArray();
	}
	
	/**
	 * Indicates if the error is generic - The error can be thrown by a process -ex converting - or explicitly by the program-ex change to state requires checka and checkb to be ok 
	 * @return
	 */
	public boolean isGeneric() {
		return generic;
	}

	/**
	 * Indicates if the error is generic - The error can be thrown by a process -ex converting - or explicitly by the program-ex change to state requires checka and checkb to be ok 
	 * @param generic
	 */
	public void setGeneric(boolean generic) {
		this.generic = generic;
	}

	/**
	 * Check for equality based on all components - but considering order of occurance of components !
	 */
	public boolean equals(Object object) {
		
		if ( object == null ) {
			return false;
		} else if ( this == object ) {
			return true;
		} else if ( !(object instanceof ErrorMessage)) {
			return false;
		}
		// object must be ErrorMessage at this point
		ErrorMessage errorMessage = (ErrorMessage)object;
		// errorKey is dereferenced here and in hashCode, so a message is expected to carry a
		// non-null key.
		if ( !this.errorKey.equals(errorMessage.getErrorKey())) {
			return false;
		} else if ( this.generic != errorMessage.isGeneric() ) {
			return false;
		} else if ( this.parameters.toArray().length != errorMessage.getParameters().length) {
			return false;
		} else {
			Object[] parameters1 = this.parameters.toArray();
			Object[] parameters2 = errorMessage.getParameters();
			for( int i=0; i<parameters1.length; i++) {
				if ( parameters1[i] == null ? parameters2[i] != null : !parameters1[i].equals(parameters2[i])) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Uses the 29 approach - semi-unique number for faster access using hashmap and equals for actual check !
	 */
	public int hashCode() {
		// This combines the same three components that equals compares, so equal messages give
		// equal hashes and can be found in a Set.
		int hashCode = 14;
		hashCode = 29 * hashCode + this.parameters.hashCode();
		hashCode = 29 * hashCode + this.errorKey.hashCode();
		hashCode = 29 * hashCode + new Boolean(this.generic).hashCode();
		return hashCode;
	}
}

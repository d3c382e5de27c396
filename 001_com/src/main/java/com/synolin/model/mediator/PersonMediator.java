/*
 * Extends the person model so that changes to its contact and address details are tracked. Each
 * overridden setter hands its value to the superclass first and then calls setDirty(true).
 * setDirty swaps the flag and publishes the old and new Boolean values under the property name
 * "dirty" through a private support object. Listeners register with that support object by name.
 * Clearing the flag is left to the caller through setDirty(false), and that call is published in
 * the same way.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Person;

public class PersonMediator extends Person implements IPersonMediator {
	
	protected boolean dirty;
	/**
	 * Per-instance listener registry; it is not shared with other mediators.
	 */
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();

	private String firstName;		// 'Voornaam'
	private String lastName;		// 'Achternaam'
	private String streetName;		// 'Straat'
	private String zipCode;			// 'Postcode'
	private String city;			// 'Plaats'
	private String function;		// 'Functie'
	private String phoneNumberHome;	// 'Telefoonnr. thuis'
	private String phoneNumberWork;	// 'Telefoonnr. werk'
	private String mobileNumber;	// 'mobiel nr.'
	private String emailAddress;	// 'E-mailadres'

	{
		// Runs after the superclass constructor, so a fresh person starts with the flag false.
		dirty = false;
	}

	/**
	 * Delegates first so that the superclass holds the new first name by the time dirty listeners
	 * run. No comparison is made, so setting the same name again still marks the person dirty.
	 */
	@Override public void setFirstName(String firstName) {
		super.setFirstName(firstName);
		setDirty(true);
	}
	@Override public void setLastName(String lastName) {
		super.setLastName(lastName);
		setDirty(true);
	}
	@Override public void setStreetName(String streetName) {
		super.setStreetName(streetName);
		setDirty(true);
	}
	@Override public void setZipCode(String zipCode) {
		super.setZipCode(zipCode);
		setDirty(true);
	}
	@Override public void setCity(String city) {
		super.setCity(city);
		setDirty(true);
	}
	@Override public void setFunction(String function) {
		super.setFunction(function);
		setDirty(true);
	}
	@Override public void setPhoneNumberHome(String phoneNumberHome) {
		super.setPhoneNumberHome(phoneNumberHome);
		setDirty(true);
	}
	@Override public void setPhoneNumberWork(String phoneNumberWork) {
		super.setPhoneNumberWork(phoneNumberWork);
		setDirty(true);
	}
	@Override public void setMobileNumber(String mobileNumber) {
		super.setMobileNumber(mobileNumber);
		setDirty(true);
	}
	@Override public void setEmailAddress(String emailAddress) {
		super.setEmailAddress(emailAddress);
		setDirty(true);
	}

	/**
	 * Records the previous flag before overwriting it so the event carries both values. For
	 * example, an edit on a clean person sends false to true, and a later save that calls
	 * setDirty(false) sends true to false.
	 */
	@Override
	public void setDirty(boolean dirty) {
		boolean oldValue = this.dirty;
		this.dirty = dirty;
		booleanPropertyChangeNameSupport.firePropertyChange(
			new Boolean(oldValue),
			new Boolean(dirty),
			"dirty"
			);
	}
	@Override
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * setDirty publishes only under the name "dirty", so that is the name a listener passes here
	 * to follow edits.
	 */
	@Override
	public void addPropertyChangeNameListener(PropertyChangeNameListener<Boolean> theListener, String thePropertyName){
		booleanPropertyChangeNameSupport.addPropertyChangeNameListener(theListener, thePropertyName);
	}

	@Override
	public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> theListener, String thePropertyName){
		booleanPropertyChangeNameSupport.removePropertyChangeNameListener(theListener, thePropertyName);
	}
}

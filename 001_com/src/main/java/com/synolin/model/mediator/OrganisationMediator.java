/*
 * Extends the organisation model so that each overridden setter first stores its value through the
 * superclass and then marks the object dirty. setDirty keeps the old flag, stores the new one and
 * publishes both as a Boolean change named "dirty" through a private support object. Listeners are
 * added to and removed from that same object by property name. Callers read the flag with isDirty
 * and clear it with setDirty(false).
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Organisation;

public class OrganisationMediator extends Organisation implements IOrganisationMediator {	
	protected boolean dirty;
	/**
	 * Holds the listeners of this instance only; setDirty is the one place that publishes through
	 * it.
	 */
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();

	private String name;
	private String description;
	private String streetName;	// 'Straat'
	private String zipCode;		// 'Postcode'
	private String city;		// 'Plaats'

	{
		// Instance initializers run after the superclass constructor returns, so a newly built
		// organisation reports clean.
		dirty = false;
	}

	/**
	 * Stores the value before flagging, so a listener reacting to the dirty event already sees the
	 * new name; assigning an equal value still marks the object dirty.
	 */
	@Override public void setName(String name) {
		super.setName(name);
		setDirty(true);
	}
	@Override public void setDescription(String description) {
		super.setDescription(description);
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

	/**
	 * The support object is called on every invocation, so setDirty(true) on an already dirty
	 * object passes old true and new true; whether listeners receive an unchanged value is left to
	 * the support class.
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

	@Override
	public void addPropertyChangeNameListener(PropertyChangeNameListener<Boolean> theListener, String thePropertyName){
		booleanPropertyChangeNameSupport.addPropertyChangeNameListener(theListener, thePropertyName);
	}

	@Override
	public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> theListener, String thePropertyName){
		booleanPropertyChangeNameSupport.removePropertyChangeNameListener(theListener, thePropertyName);
	}
}

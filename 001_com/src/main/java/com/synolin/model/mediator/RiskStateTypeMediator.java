/*
 * Makes the parent model object report edits: setName and setDescription each store their value
 * through the parent class and then raise a dirty flag. Each change to the flag is sent to Boolean
 * listeners through the support object under the property name "dirty". The flag starts false, and
 * only an explicit setDirty(false) clears it, so the caller decides when the edits count as
 * handled.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.RiskStateType;

/**
 * RiskStateType that flags itself dirty whenever one of its properties is set.
 */
public class RiskStateTypeMediator extends RiskStateType implements IRiskStateTypeMediator{


	
	protected boolean dirty = false;


	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<>();
	 
	private String name;

	private String description;

	
		@Override
	public void setName(String name) {
		// The parent stores the value before the flag is raised, so a listener reacting to the
		// dirty event reads the new name.
		super.setName(name);
		this.setDirty(true);
	}

	@Override
	public void setDescription(String description) {
		super.setDescription(description);
		this.setDirty(true);
	}

	
	public void setDirty(boolean dirty) {
		boolean oldValue = this.dirty;
		this.dirty = dirty;
		booleanPropertyChangeNameSupport.firePropertyChange( new Boolean( oldValue ) ,new Boolean(dirty),"dirty");
	}
	 
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void addPropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
		booleanPropertyChangeNameSupport.addPropertyChangeNameListener(listener, propertyName);
	}

	
	public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
		booleanPropertyChangeNameSupport.removePropertyChangeNameListener(listener, propertyName);
	}

}

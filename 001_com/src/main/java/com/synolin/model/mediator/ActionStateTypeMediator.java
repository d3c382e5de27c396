/*
 * Marks an ActionStateType dirty whenever its name or description setter runs, after the
 * superclass has stored the new value. The flag and its listener list belong to this object alone.
 * Every setDirty call, including a reset to false made by the caller, is passed on as an old and
 * new Boolean under the name "dirty".
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.ActionStateType;

public class ActionStateTypeMediator extends ActionStateType implements IActionStateTypeMediator {

	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String name;
	private String description;

	@Override
	public void setName(String name) {
	    super.setName(name);
	    setDirty(true);
	}

	@Override
	public void setDescription(String description) {
	    super.setDescription(description);
	    setDirty(true);
	}

	public void setDirty(boolean dirty) {
	    // No comparison is made here, so a call with the flag already set still passes equal old
	    // and new values on.
	    boolean oldValue = this.dirty;
	    this.dirty = dirty;
	    booleanPropertyChangeNameSupport.firePropertyChange(
		    new Boolean(oldValue), new Boolean(dirty), "dirty");
	}
	
	public boolean isDirty() {
		return this.dirty;
	}
	
	public void addPropertyChangeNameListener(
			PropertyChangeNameListener<Boolean> listener, String propertyName) {
		booleanPropertyChangeNameSupport.addPropertyChangeNameListener(listener, propertyName);
	}
	
	public void removePropertyChangeNameListener(PropertyChangeNameListener<Boolean> listener, String propertyName) {
		booleanPropertyChangeNameSupport.removePropertyChangeNameListener(listener, propertyName);
	}
}

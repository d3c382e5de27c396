/*
 * Marks an EffectMagnitude dirty after any of its name, key, description or value setters has
 * stored the new value through the superclass. setDirty passes the previous and current flag to a
 * private PropertyChangeNameSupport under the name "dirty". Listeners registered there stay
 * attached until they are removed with the same name.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.EffectMagnitude;

public class EffectMagnitudeMediator extends EffectMagnitude implements IEffectMagnitudeMediator {

	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String name;
	private String key;
	private String description;
	private int value;

	@Override
	public void setName(String name) {
	    super.setName(name);
	    setDirty(true);
	}

	@Override
	public void setKey(String key) {
	    super.setKey(key);
	    setDirty(true);
	}

	@Override
	public void setDescription(String description) {
	    super.setDescription(description);
	    setDirty(true);
	}

	@Override
	public void setValue(int value) {
	    // The int passes through with no range check before the flag is raised.
	    super.setValue(value);
	    setDirty(true);
	}

	public void setDirty(boolean dirty) {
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

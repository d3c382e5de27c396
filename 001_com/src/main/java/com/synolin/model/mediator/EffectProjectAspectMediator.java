/*
 * Adds change tracking to an EffectProjectAspect: its name, description, amount and chance setters
 * store through the superclass and then call setDirty(true). setDirty hands the old and new flag,
 * tagged "dirty", to a private PropertyChangeNameSupport. Callers poll isDirty or register a
 * listener.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.EffectProjectAspect;

public class EffectProjectAspectMediator extends EffectProjectAspect implements IEffectProjectAspectMediator {

	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String name;
	private String description;
	private double amount;
	private double chance;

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

	@Override
	public void setAmount(double amount) {
	    // Any double, including negatives or NaN, is forwarded unchecked here before the object is
	    // marked dirty.
	    super.setAmount(amount);
	    setDirty(true);
	}

	@Override
	public void setChance(double chance) {
	    // The chance is not clamped to a range in this class.
	    super.setChance(chance);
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

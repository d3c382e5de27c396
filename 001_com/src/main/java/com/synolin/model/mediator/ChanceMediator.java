/*
 * Wraps a Chance so that each of its eight setters (name, key, description, value, scale,
 * fraction, lowerBound, upperBound) stores through the superclass and then calls setDirty(true).
 * setDirty records the old flag, writes the new one and hands both, tagged "dirty", to a private
 * PropertyChangeNameSupport. Listeners subscribe and unsubscribe through the add and remove
 * methods.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Chance;

public class ChanceMediator extends Chance implements IChanceMediator {

	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String name;
	private String key;
	private String description;
	private int value;
	private int scale;
	private double fraction;
	private double lowerBound;
	private double upperBound;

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
	    super.setValue(value);
	    setDirty(true);
	}

	@Override
	public void setScale(int scale) {
	    super.setScale(scale);
	    setDirty(true);
	}

	@Override
	public void setFraction(double fraction) {
	    super.setFraction(fraction);
	    setDirty(true);
	}

	/**
	 * No check here ties lowerBound to upperBound or fraction to either bound. Each setter
	 * forwards its argument as given, so keeping them consistent falls to the caller or the
	 * superclass.
	 */
	@Override
	public void setLowerBound(double lowerBound) {
	    super.setLowerBound(lowerBound);
	    setDirty(true);
	}

	@Override
	public void setUpperBound(double upperBound) {
	    super.setUpperBound(upperBound);
	    setDirty(true);
	}

	public void setDirty(boolean dirty) {
	    // Every setter funnels through here. For example, setScale(3) then setFraction(0.5) sends
	    // false then true first, and true then true second.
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

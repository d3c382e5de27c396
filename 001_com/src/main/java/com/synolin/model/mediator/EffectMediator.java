/*
 * Wraps an Effect so that setting its title, description or directEffect flag stores through the
 * superclass and then marks the object dirty. setDirty forwards the old and new dirty flag, tagged
 * "dirty", to a private PropertyChangeNameSupport. Listeners are added and removed through the two
 * methods below.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Effect;

public class EffectMediator extends Effect implements IEffectMediator {

	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String title;
	private String description;
	private boolean directEffect;

	@Override
	public void setTitle(String title) {
	    super.setTitle(title);
	    setDirty(true);
	}

	@Override
	public void setDescription(String description) {
	    super.setDescription(description);
	    setDirty(true);
	}

	@Override
	public void setDirectEffect(boolean directEffect) {
	    // Passing the same boolean the Effect already holds still raises the dirty flag, because
	    // no comparison is made first.
	    super.setDirectEffect(directEffect);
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

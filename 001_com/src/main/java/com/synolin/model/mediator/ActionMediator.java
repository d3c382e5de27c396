/*
 * Wraps an Action so that editing its title, deadline or description stores the value through the
 * Action setter and then marks the object dirty. setDirty keeps the flag and passes the old and
 * new values, tagged "dirty", to a private PropertyChangeNameSupport. Listeners join and leave
 * that support through the add and remove methods.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Action;

import java.util.Date;

public class ActionMediator extends Action implements IActionMediator {

	/**
	 * Starts false. Code that writes this protected field directly changes the flag without
	 * notifying listeners.
	 */
	protected boolean dirty = false;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();
	private String title;
	private Date deadline;
	private String description;

	@Override
	public void setTitle(String title) {
	    // The value is stored before the flag is raised, so listeners already see the new title.
	    // If this call throws, the flag is left untouched.
	    super.setTitle(title);
	    setDirty(true);
	}

	@Override
	public void setDeadline(Date deadline) {
	    super.setDeadline(deadline);
	    setDirty(true);
	}

	@Override
	public void setDescription(String description) {
	    super.setDescription(description);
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

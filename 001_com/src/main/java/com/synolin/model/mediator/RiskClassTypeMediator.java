/*
 * Extends the risk class type model so that name and description edits mark it dirty. The setters
 * delegate to the superclass and then call setDirty(true). setDirty publishes the old and new flag
 * as "dirty" to listeners that registered under that name.
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.RiskClassType;

public class RiskClassTypeMediator extends RiskClassType implements IRiskClassTypeMediator {
	protected boolean dirty;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();

	private String name;
	private String description;

	{
		// Set once the superclass constructor returns, so a new instance starts clean.
		dirty = false;
	}

	@Override public void setName(String name) {
		super.setName(name);
		setDirty(true);
	}
	@Override public void setDescription(String description) {
		super.setDescription(description);
		setDirty(true);
	}

	/**
	 * The support object is called unconditionally, so clearing an already clean object still
	 * passes false to false.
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

/*
 * Extends the risk model so that changes to its code, title, descriptions and date range are
 * tracked as a dirty flag. Each overridden setter hands the value to the superclass first and then
 * calls setDirty(true), so the stored value is current when listeners are notified. setDirty
 * publishes the old and new Boolean flag under "dirty" to listeners registered by property name.
 * The caller clears the flag with setDirty(false).
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Risk;

import java.util.Date;

public class RiskMediator extends Risk implements IRiskMediator {
	
	protected boolean dirty;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();

	private String code;
	private String title;
	private String description;
	private String neutralDescription;
	private Date beginDate;
	private Date endDate;
	
	{
		// Instance initializers follow the superclass constructor, so a new risk reports clean.
		dirty = false;
	}
	
	/**
	 * Delegation happens before flagging, so a dirty listener reading the code gets the new one;
	 * an unchanged code still sets the flag.
	 */
	@Override public void setCode(String code) {
		super.setCode(code);
		setDirty(true);
	}
	@Override public void setTitle(String title) {
		super.setTitle(title);
		setDirty(true);
	}
	@Override public void setDescription(String description) {
		super.setDescription(description);
		setDirty(true);
	}
	@Override public void setNeutralDescription(String neutralDescription) {
		super.setNeutralDescription(neutralDescription);
		setDirty(true);
	}
	/**
	 * The begin and end dates are set separately, so changing a range takes two calls and
	 * publishes two dirty events.
	 */
	@Override public void setBeginDate(Date beginDate) {
		super.setBeginDate(beginDate);
		setDirty(true);
	}
	@Override public void setEndDate(Date endDate) {
		super.setEndDate(endDate);
		setDirty(true);
	}

	/**
	 * The old flag is kept before the write; for example, the first edit after a save publishes
	 * false to true.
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

/*
 * Extends the project model so that any edit to its text fields, dates or next risk code marks it
 * dirty. Every overridden setter delegates to the superclass before calling setDirty(true), so
 * listeners see the stored value. setDirty publishes the old and new Boolean flag under the name
 * "dirty" to listeners registered by property name. The flag stays true until a caller invokes
 * setDirty(false).
 */
package com.synolin.model.mediator;

import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyChangeNameSupport;
import com.synolin.model.Project;

import java.util.Date;

public class ProjectMediator extends Project implements IProjectMediator {
	
	protected boolean dirty;
	private PropertyChangeNameSupport<Boolean> booleanPropertyChangeNameSupport = new PropertyChangeNameSupport<Boolean>();

	private String name;		// 'Naam'
	private String goal;		// 'Projectdoel'
	private String executor;	// 'Uitvoerders'
	private Date beginDate;		// 'Begin datum'
	private Date endDate;		// 'Eind datum'
	private String description;	// 'Omschrijving'
	private int nextRiskCode;
	
	{
		// Runs after the superclass constructor, so a new project reports no unsaved edits.
		dirty = false;
	}
	
	@Override public void setName(String name) {
		super.setName(name);
		setDirty(true);
	}
	@Override public void setGoal(String goal) {
		super.setGoal(goal);
		setDirty(true);
	}
	@Override public void setExecutor(String executor) {
		super.setExecutor(executor);
		setDirty(true);
	}
	/**
	 * Only replacing the date through this setter marks the project dirty; the stored Date
	 * reference is handed to the superclass as given.
	 */
	@Override public void setBeginDate(Date beginDate) {
		super.setBeginDate(beginDate);
		setDirty(true);
	}
	@Override public void setEndDate(Date endDate) {
		super.setEndDate(endDate);
		setDirty(true);
	}
	@Override public void setDescription(String description) {
		super.setDescription(description);
		setDirty(true);
	}
	/**
	 * Changing only the counter for the next risk code also flags the whole project dirty and
	 * notifies its listeners.
	 */
	@Override public void setNextRiskCode(int nextRiskCode) {
		super.setNextRiskCode(nextRiskCode);
		setDirty(true);
	}

	/**
	 * Each call reaches the support object; for example, three edits in a row publish false to
	 * true, then true to true twice.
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

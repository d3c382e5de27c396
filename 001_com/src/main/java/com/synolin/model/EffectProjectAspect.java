package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Link between an effect and a project aspect, carrying its own name, description, amount and
 * chance plus an optional magnitude. An id of 0 marks an instance that equals() treats as not yet
 * keyed.
 */
public class EffectProjectAspect implements IEffectProjectAspect {
	// Primary key.
	private long effectProjectAspectId;
	// Version, for optimistic locking.
	private int version;
	// EffectProjectAspect attributes.
	private String name;
	private String description;
	private double amount;
	private double chance;
	// Association to EffectMagnitude.
	private IEffectMagnitude effectMagnitude;
	// Association to Effect.
	private IEffect effect;
	// Association to ProjectAspect.
	private IProjectAspect projectAspect;
	
	public long getEffectProjectAspectId() {
		return this.effectProjectAspectId;
	}

	public void setEffectProjectAspectId(long effectProjectAspectId) {
		this.effectProjectAspectId = effectProjectAspectId;
	}

	public int getVersion() {
		return this.version;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getAmount() {
		return this.amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getChance() {
		return this.chance;
	}

	@Override
	public void setChance(double chance) {
		this.chance = chance;
	}	
	
	public IEffectMagnitude getEffectMagnitude() {
		return this.effectMagnitude;
	}

	public void setEffectMagnitude(IEffectMagnitude effectMagnitude) {
		this.effectMagnitude = effectMagnitude;
	}

	public IEffect getEffect() {
		return this.effect;
	}

	public void setEffect(IEffect effect) {
		this.effect = effect;
	}

	public IProjectAspect getProjectAspect() {
		return this.projectAspect;
	}

	public void setProjectAspect(IProjectAspect projectAspect) {
		this.projectAspect = projectAspect;
	}

	/**
	 * Default constructor, initialises the data.
	 */
	public EffectProjectAspect() {
		// init() is public and can be overridden; an override runs before a subclass's own field
		// initialisers.
		init();
	}

	/**
	 * equals() method, should only test on business primary key or surrogate primary key.
	 * 
	 * @param other
	 * @return if it's the same object
	 */
	@Override
	public boolean equals(final Object other) {
		// Guard clauses
		if (other == null)
			return false;
		if (this == other)
			return true;
		if (!(other instanceof IEffectProjectAspect))
			return false;
		// Downcast. Now you can access the value of getters (referenced obj).
		IEffectProjectAspect effectProjectAspect = (IEffectProjectAspect) other;

		// Both ids must be non-zero to compare by id, and then the name and description must match
		// too. If either side is 0, the name and description decide instead.
		if (this.effectProjectAspectId != 0 && effectProjectAspect.getEffectProjectAspectId() != 0) {
			return equalsByPK(effectProjectAspect) && equalsByBK(effectProjectAspect);
		}

		return equalsByBK(effectProjectAspect);
	}

	public boolean equalsByPK(final IEffectProjectAspect effectProjectAspect) {
		// Simple accessors (no disambiguation needed !
		if (this.effectProjectAspectId != effectProjectAspect.getEffectProjectAspectId())
			return false;
		return true;
	}

	/**
	 * Name and description are compared on both sides: a null here matches only a null in the
	 * other.
	 */
	public boolean equalsByBK(final IEffectProjectAspect effectProjectAspect) {
		// if the values differ, a null matching only a null...
		if (this.getName() == null ? effectProjectAspect.getName() != null : !getName().equals(effectProjectAspect.getName()))
			return false;

		if (this.getDescription() == null ? effectProjectAspect.getDescription() != null : !getDescription().equals(effectProjectAspect.getDescription()))
			return false;
		return true;
	}

	/**
	 * hashCode() method, based on the business keys.
	 */
	@Override
	public int hashCode() {
		// Worked example: with only name "a" set, the result is 29 * 14 + 97 = 503; with neither
		// set it is 14. Int overflow wraps silently.
		int result = 14; // 17 default.
		if (this.name != null)
			result = 29 * result + this.getName().hashCode(); // 37 default.
		if (this.description != null)
			result = 29 * result + this.getDescription().hashCode();
		return result;
	}

	/**
	 * toString() method, should print out business key name.  
	 */
	@Override
	public String toString() {
		// Doubles print through string concatenation, so an unset amount shows as 0.0.
		StringBuffer result = new StringBuffer("EffectProjectAspect: ");
		result.append(("name=" + this.name));
		result.append(", ");
		result.append(("description=" + this.description));
		result.append(", ");
		result.append(("amount=" + this.amount));
		result.append(", ");
		result.append(("chance=" + this.chance));		
		return result.toString();
	}

	/**
	 * Make a clone of the EffectProjectAspect (No Effect/Risk/Other children). 
	 * Override this method!!
	 */
	@Override
	public Object clone() {
		// Instantiate the new EffectProjectAspect to return.
		IEffectProjectAspect effectProjectAspectClone = new EffectProjectAspect();
		// Set all data attributes.
		effectProjectAspectClone.setName(getName());
		// The clone starts with id 0, version 0 and no associations, so equals() compares it by
		// name and description.
		effectProjectAspectClone.setDescription(getDescription());
		effectProjectAspectClone.setAmount(getAmount());
		effectProjectAspectClone.setChance(getChance());
		
		// Return the complete clone.
		return effectProjectAspectClone;
	}

	/**
	 * Copy EffectProjectAspect into target EffectProjectAspect (No ID/Risk/Other children). 
	 * Override this method (for bi-directionals)!!
	 */
	public void copyInto(final IEffectProjectAspect targetEffectProjectAspect) {
		// Set all data attributes.
		targetEffectProjectAspect.setName(getName());
		// The target keeps its own id, version and three associations.
		targetEffectProjectAspect.setDescription(getDescription());
		targetEffectProjectAspect.setAmount(getAmount());
		targetEffectProjectAspect.setChance(getChance());
	}	

	/**
	 * Initialise EffectProjectAspect data.
	 */
	public void init() {
	}

	/**
	 * Check’s business rules specific for this object.
	 *
	 * @param project
	 * @throws BusinessException
	 */
	public void checkBusinessRules(IProject project) throws BusinessException {
	}

	/**
	 * A method for returning a summary of the object, for lists etc.
	 *
	 * @return summary.
	 */
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		// A null name is appended as the text "null", so this summary is never null.
		result.append(this.name);
		return result.toString();
	}

	/**
	 * compareTo() method, to support sorting in TreeSets, TreeMaps and java.util.Collections and java.util.Arrays
	 *
	 * @param otherEffectProjectAspect
	 * @return comparison value.
	 */
	public int compareTo(final IEffectProjectAspect otherEffectProjectAspect) {
		int result; // comparison value.

		// Ordering follows String.compareTo on the summaries, which is case-sensitive: "Zeta"
		// sorts before "alpha".
		if (getObjectSummary() != null) {
			if (otherEffectProjectAspect.getObjectSummary() != null) {
				result = getObjectSummary().compareTo(otherEffectProjectAspect.getObjectSummary());
			} else {
				// not null sorts after null
				result = 1;
			}
		} else {
			result = -1;
		}
		return result;
	}
}

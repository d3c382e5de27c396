package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * IProjectDefaults.
 */
public interface IProjectDefaults extends Cloneable,
		Comparable<IProjectDefaults> {

	// Methods
	public long getProjectDefaultsId();

	/**
	 * The id is a primitive long, so a defaults record without an id cannot report null, only a
	 * number.
	 */
	public void setProjectDefaultsId(long projectDefaultsId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * IRisk holds its own state, chance and risk class; nothing in these interfaces links a risk's
	 * values to the defaults below.
	 */
	public IActionState getActionState();

	public void setActionState(IActionState actionState);

	public ICauseState getCauseState();

	public void setCauseState(ICauseState causeState);

	public IChance getChance();

	public void setChance(IChance chance);

	public IEffectMagnitude getEffectMagnitude();

	public void setEffectMagnitude(IEffectMagnitude effectMagnitude);

	/**
	 * Holds a single risk class, while IRisk has seven IRiskClass slots; this interface does not
	 * say which slot it matches.
	 */
	public IRiskClass getRiskClass();

	public void setRiskClass(IRiskClass riskClass);

	public IRiskState getRiskState();

	public void setRiskState(IRiskState riskState);

	public ISolutionState getSolutionState();

	public void setSolutionState(ISolutionState solutionState);

	/**
	 * Sets default values for members that were not found in the database.
	 */
	void init();

	/**
	 * Checks constraints that can not be enforced by the database (for instance
	 * a unique constraint).
	 *
	 * @param project the project this object is part of
	 * @throws BusinessException if a rule is violated
	 */
	void checkBusinessRules(IProject project) throws BusinessException;

	/**
	 * Loads lists from the database that are part of the aggregate.
	 */
	void load();

	/**
	 * Returns a new instance with the properties of this instance.
	 */
	public Object clone();

	/**
	 * Set all properties to a target instance.
	 */

	public void copyInto(IProjectDefaults targetProjectDefaults);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();

}

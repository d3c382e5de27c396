package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * IRiskEffect.
 */
public interface IRiskEffect extends Cloneable, Comparable<IRiskEffect> {
	
	//Methods
	public long getRiskEffectId();
	/**
	 * The id is a primitive long, so a link without an id cannot report null, only a number.
	 */
	public void setRiskEffectId(long riskEffectId);

	public int getVersion();
	public void setVersion(int version);

	public IRisk getRisk();
	public void setRisk(IRisk risk);

	public IEffect getEffect();
	public void setEffect(IEffect effect);

	/**
	 * The link carries its own project as well as getRisk().getProject(); nothing in this
	 * interface makes the two agree.
	 */
	public IProject getProject(); 
	public void setProject(IProject project);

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
	 * Returns a new instance with the properties of this instance.
	 */
	public Object clone();

	/**
	 * Set all properties to a target instance.
	 */

	public void copyInto(IRiskEffect targetRiskEffect);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();
	
}

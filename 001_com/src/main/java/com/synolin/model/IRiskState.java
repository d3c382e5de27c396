package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * IRiskState.
 */
public interface IRiskState extends Cloneable, Comparable<IRiskState> {
	
	//Methods
	public long getRiskStateId();
	/**
	 * The id is a primitive long, so a state without an id cannot report null, only a number.
	 */
	public void setRiskStateId(long riskStateId);

	public int getVersion();
	public void setVersion(int version);

	public String getName();
	public void setName(String name);

	public String getKey();
	public void setKey(String key);

	/**
	 * Returns a primitive int, so an unset value still reads as a number, never null.
	 */
	public int getValue();
	public void setValue(int value);

	public String getDescription();
	public void setDescription(String description);


	public IRiskStateType getRiskStateType();
	
	/**
	 * The parameter is named state, but it takes the state type, not an IRiskState.
	 */
	public void setRiskStateType(IRiskStateType state);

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

	public void copyInto(IRiskState targetRiskState);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();
	
}

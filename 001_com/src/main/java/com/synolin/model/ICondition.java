/*
 * Describes a condition with a name, description and boolean state, linked to causes through
 * ICauseCondition records rather than directly.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Condition interface, to be implemented by Condition implementation.
 * 
 */
public interface ICondition extends Cloneable, Comparable<ICondition> {
	public long getConditionId();

	public void setConditionId(long conditionId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);
	
	/**
	 * The state is a boolean read through isState, unlike the state objects of IAction and ICause.
	 */
	public boolean isState();
	
	public void setState(boolean state);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final ICondition targetCondition);

	public String getObjectSummary();
}

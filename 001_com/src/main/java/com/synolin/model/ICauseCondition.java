/*
 * Describes a join record between one ICause and one ICondition, carrying only its own id and
 * version besides the two references. A cause's condition set is therefore a set of these links.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * CauseCondition interface, to be implemented by CauseCondition implementation.
 * 
 */
public interface ICauseCondition extends Cloneable,
		Comparable<ICauseCondition> {
	public long getCauseConditionId();

	public void setCauseConditionId(long causeConditionId);

	public int getVersion();

	public void setVersion(int version);

	public ICause getCause();

	public void setCause(ICause cause);

	public ICondition getCondition();

	public void setCondition(ICondition condition);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final ICauseCondition targetCauseCondition);

	public String getObjectSummary();
}

/*
 * Describes the type an ICauseState points to, carrying only id, version, name and description
 * with no associations. It also has the common init, rule check, clone, copy and summary methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * CauseStateType interface, to be implemented by CauseStateType implementation.
 * 
 */
public interface ICauseStateType extends Cloneable,
		Comparable<ICauseStateType> {
	public long getCauseStateTypeId();

	public void setCauseStateTypeId(long causeStateTypeId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final ICauseStateType targetCauseStateType);

	public String getObjectSummary();
}

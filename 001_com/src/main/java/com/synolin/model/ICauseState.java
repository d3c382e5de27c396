/*
 * Describes a cause state, the counterpart of IActionState for causes: a name, key, description,
 * integer value and a link to an ICauseStateType. It has the usual id, version, copy, validation
 * and summary methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * CauseState interface, to be implemented by CauseState implementation.
 * 
 */
public interface ICauseState extends Cloneable, Comparable<ICauseState> {
	public long getCauseStateId();

	public void setCauseStateId(long causeStateId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getKey();

	public void setKey(String key);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The value is a plain int with no range set by this interface.
	 */
	public int getValue();

	public void setValue(int value);

	public ICauseStateType getCauseStateType();

	public void setCauseStateType(ICauseStateType causeStateType);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final ICauseState targetCauseState);

	public String getObjectSummary();
}

/*
 * Describes an action state as a named, keyed entry with an integer value and a type, reached from
 * IAction.getState. It shares the id, version, copy, validation and summary methods of the other
 * model interfaces.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * ActionState interface, to be implemented by ActionState implementation.
 * 
 */
public interface IActionState extends Cloneable, Comparable<IActionState> {
	public long getActionStateId();

	public void setActionStateId(long actionStateId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getKey();

	public void setKey(String key);

	public String getDescription();

	public void setDescription(String description);

	public int getValue();

	public void setValue(int value);

	/**
	 * Links the state to an IActionStateType, which carries only a name and description of its
	 * own.
	 */
	public IActionStateType getActionStateType();

	public void setActionStateType(IActionStateType actionStateType);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IActionState targetActionState);

	public String getObjectSummary();
}

/*
 * Describes the type an IActionState refers to, with only an id, version, name and description and
 * no links of its own. It also has the common init, business-rule check, clone, copy and summary
 * methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * ActionStateType interface, to be implemented by ActionStateType implementation.
 * 
 */
public interface IActionStateType extends Cloneable, Comparable<IActionStateType> {
	public long getActionStateTypeId();

	public void setActionStateTypeId(long actionStateTypeId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IActionStateType targetActionStateType);

	public String getObjectSummary();
}

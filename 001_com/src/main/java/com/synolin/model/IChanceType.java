/*
 * Describes the type an IChance refers to, with only id, version, name and description. It also
 * has the common init, business-rule check, clone, copy and summary methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * ChanceType interface, to be implemented by ChanceType implementation.
 * 
 */
public interface IChanceType extends Cloneable, Comparable<IChanceType> {
	public long getChanceTypeId();

	public void setChanceTypeId(long chanceTypeId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IChanceType targetChanceType);

	public String getObjectSummary();
}

/*
 * Describes the type an IEffectMagnitude refers to, with id, version, name and description and no
 * associations. It also has the shared init, rule check, clone, copy and summary methods that
 * every model interface here declares.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * EffectMagnitudeType interface, to be implemented by EffectMagnitudeType implementation.
 * 
 */
public interface IEffectMagnitudeType extends Cloneable, Comparable<IEffectMagnitudeType> {
	public long getEffectMagnitudeTypeId();

	public void setEffectMagnitudeTypeId(long effectMagnitudeTypeId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IEffectMagnitudeType targetEffectMagnitudeType);

	public String getObjectSummary();
}

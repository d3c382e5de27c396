/*
 * Describes an effect magnitude as a named, keyed entry with an integer value and a type link,
 * used by IEffect and by each IEffectProjectAspect. It has the common id, version, copy,
 * validation and summary methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * EffectMagnitude interface, to be implemented by EffectMagnitude implementation.
 * 
 */
public interface IEffectMagnitude extends Cloneable, Comparable<IEffectMagnitude> {
	public long getEffectMagnitudeId();

	public void setEffectMagnitudeId(long effectMagnitudeId);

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
	 * Points to an IEffectMagnitudeType, which holds only a name and description.
	 */
	public IEffectMagnitudeType getEffectMagnitudeType();

	public void setEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IEffectMagnitude targetEffectMagnitude);

	public String getObjectSummary();
}

/*
 * Describes the link between one IEffect and one IProjectAspect, with its own name, description,
 * amount, chance and magnitude. In the EffectProjectAspect class, which implements it, equality
 * uses name and description, plus the id when both ids are non-zero, while hashCode uses only name
 * and description.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * EffectProjectAspect interface, to be implemented by EffectProjectAspect implementation.
 * 
 */
public interface IEffectProjectAspect extends Cloneable, Comparable<IEffectProjectAspect> {
	public long getEffectProjectAspectId();

	public void setEffectProjectAspectId(long effectProjectAspectId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public double getAmount();

	public void setAmount(double amount);

	public double getChance();

	public void setChance(double chance);

	public IEffectMagnitude getEffectMagnitude();

	public void setEffectMagnitude(IEffectMagnitude effectMagnitude);

	public IEffect getEffect();

	public void setEffect(IEffect effect);

	public IProjectAspect getProjectAspect();

	public void setProjectAspect(IProjectAspect projectAspect);


	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	/**
	 * In EffectProjectAspect, clone and copyInto copy only name, description, amount and chance,
	 * not the id, version or the three links.
	 */
	public Object clone();

	public void copyInto(final IEffectProjectAspect targetEffectProjectAspect);

	public String getObjectSummary();
}

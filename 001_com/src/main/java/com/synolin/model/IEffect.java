/*
 * Describes an effect with a title, description, direct-effect flag and magnitude, linked to risks
 * through IRiskEffect and to project aspects through IEffectProjectAspect records. Each link set
 * has a whole-set setter plus single add and delete methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * Effect interface, to be implemented by Effect implementation.
 * 
 */
public interface IEffect extends Cloneable, Comparable<IEffect> {
	public long getEffectId();

	public void setEffectId(long effectId);

	public int getVersion();

	public void setVersion(int version);

	public String getTitle();

	public void setTitle(String title);

	public String getDescription();

	public void setDescription(String description);

	public boolean isDirectEffect();

	public void setDirectEffect(final boolean directEffect);

	public IEffectMagnitude getEffectMagnitude();

	public void setEffectMagnitude(IEffectMagnitude effectMagnitude);

	public Set<IRiskEffect> getRiskSet();

	public void setRiskSet(Set<IRiskEffect> riskSet);

	/**
	 * Each IEffectProjectAspect in this set refers to an effect and to one IProjectAspect, and
	 * carries its own amount, chance and magnitude.
	 */
	public Set<IEffectProjectAspect> getEffectProjectAspectSet();

	public void setEffectProjectAspectSet(Set<IEffectProjectAspect> effectProjectAspectSet);

	public void addRisk(IRiskEffect risk);

	public void addEffectProjectAspect(IEffectProjectAspect effectProjectAspect);

	public void deleteRisk(IRiskEffect effect);

	public void deleteEffectProjectAspect(IEffectProjectAspect effectProjectAspect);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IEffect targetEffect);

	public String getObjectSummary();
}

/*
 * Describes a cause with a title, description, state and starting event, linked to risks and to
 * conditions through separate join objects, IRiskCause and ICauseCondition. Each collection has a
 * whole-set setter and single add and delete methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * Cause interface, to be implemented by Cause implementation.
 * 
 */
public interface ICause extends Cloneable, Comparable<ICause> {
	public long getCauseId();

	public void setCauseId(long causeId);

	public int getVersion();

	public void setVersion(int version);

	public String getTitle();

	public void setTitle(String title);

	public String getDescription();

	public void setDescription(String description);

	public ICauseState getState();

	public void setState(ICauseState causeState);

	public IEvent getStartEvent();

	public void setStartEvent(IEvent startEvent);

	public Set<IRiskCause> getRiskSet();

	public void setRiskSet(Set<IRiskCause> riskSet);

	/**
	 * Conditions are held as ICauseCondition links, each of which points to a cause and to one
	 * ICondition.
	 */
	public Set<ICauseCondition> getConditionSet();

	public void setConditionSet(Set<ICauseCondition> conditionSet);

	public void addRisk(IRiskCause risk);

	public void addCondition(ICauseCondition causeCondition);

	public void deleteRisk(IRiskCause risk);

	public void deleteCondition(ICauseCondition causeCondition);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final ICause targetCause);

	public String getObjectSummary();
}

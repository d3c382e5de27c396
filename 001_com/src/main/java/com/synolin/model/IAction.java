/*
 * Declares the contract for an action record: identity through a long id and int version,
 * descriptive text with a deadline, a state and a responsible person, and a set of risk links.
 * Like every model interface here, it also carries init, checkBusinessRules, clone, copyInto and
 * getObjectSummary, and is Comparable and Cloneable.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.Set;

/**
 * Action interface, to be implemented by Action implementation.
 * 
 */
public interface IAction extends Cloneable, Comparable<IAction> {
	public long getActionId();

	public void setActionId(long actionId);

	public int getVersion();

	public void setVersion(int version);

	public String getTitle();

	public void setTitle(String title);

	public Date getDeadline();

	public void setDeadline(Date deadline);

	public String getDescription();

	public void setDescription(String description);

	public IActionState getState();

	public void setState(IActionState actionState);

	public IPerson getResponsiblePerson();

	public void setResponsiblePerson(IPerson responsiblePerson);

	/**
	 * The risk links are IRiskAction objects, not risks themselves, and addRisk and deleteRisk
	 * take that same link type.
	 */
	public Set<IRiskAction> getRiskSet();

	public void setRiskSet(Set<IRiskAction> riskSet);

	public void addRisk(IRiskAction risk);

	public void deleteRisk(IRiskAction risk);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IAction targetAction);

	public String getObjectSummary();
}

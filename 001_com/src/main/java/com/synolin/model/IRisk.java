package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.Set;

/**
 * IRisk.
 */
public interface IRisk extends Cloneable, Comparable<IRisk> {
	
	//Methods
	public long getRiskId();
	/**
	 * The id is a primitive long, so a risk without an id cannot report null, only a number.
	 */
	public void setRiskId(long risk_id);

	public int getVersion();
	public void setVersion(int version);

	public String getCode();
	public void setCode(String code);

	public String getTitle();
	public void setTitle(String title);

	public String getDescription();
	public void setDescription(String description);

	public String getNeutralDescription();
	public void setNeutralDescription(String neutraldescription);

	/**
	 * java.util.Date is mutable; changing a Date after passing it in may also change the stored
	 * value, unless the implementation copies it.
	 */
	public Date getBeginDate();
	public void setBeginDate(Date begin_date);

	public Date getEndDate();
	public void setEndDate(Date end_date);

	/**
	 * The risk points to its project and IProject.getRiskSet holds the risk; nothing in these
	 * interfaces keeps the two sides in step.
	 */
	public IProject getProject(); 
	public void setProject(IProject project);

	public IRiskState getState();
	public void setState(IRiskState riskState);

	public IPerson getResponsiblePerson();
	public void setResponsiblePerson(IPerson responsiblePerson);

	public IOrganisation getOwner();
	public void setOwner(IOrganisation owner);

	public IPerson getReporter();
	public void setReporter(IPerson reporter);

	public IChance getChance();
	public void setChance(IChance chance);

	/**
	 * All seven class slots share the IRiskClass type, so the compiler cannot catch a value passed
	 * to the wrong slot, for example Causes1 in place of Effects1.
	 */
	public IRiskClass getRiskClass();
	public void setRiskClass(IRiskClass riskClass);

	public IRiskClass getRiskClassEffects1();
	public void setRiskClassEffects1(IRiskClass riskClassEffects1);

	public IRiskClass getRiskClassEffects2();
	public void setRiskClassEffects2(IRiskClass riskClassEffects2);

	public IRiskClass getRiskClassTeamPerception();
	public void setRiskClassTeamPerception(IRiskClass riskClassTeamPerception);


	public IRiskClass getRiskClassCauses1();
	public void setRiskClassCauses1(IRiskClass riskClassCauses1);

	public IRiskClass getRiskClassCauses2();
	public void setRiskClassCauses2(IRiskClass riskClassCauses2);

	public IRiskClass getRiskClassMethod1();
	public void setRiskClassMethod1(IRiskClass riskClassMethod1);
	
	/**
	 * 1:n relation
	 *
	 */
	public Set<IRiskCause> getCauseSet();
	/**
	 * Replaces the whole set, while addCause and deleteCause change one element.
	 */
	public void setCauseSet(Set<IRiskCause> causeSet);
	public void addCause(IRiskCause cause);
	public void deleteCause(IRiskCause cause);

	/**
	 * m:n relation
	 *
	 */
	public Set<IRiskSolution> getSolutionSet();
	/**
	 * Elements are IRiskSolution links, each with its own risk and solution, which is how the m:n
	 * relation is held.
	 */
	public void setSolutionSet(Set<IRiskSolution> solutionSet);
	public void addSolution(IRiskSolution solution);
	public void deleteSolution(IRiskSolution solution);

	/**
	 * 1:n relation
	 *
	 */
	public Set<IRiskEffect> getEffectSet();
	public void setEffectSet(Set<IRiskEffect> effectSet);
	public void addEffect(IRiskEffect effect);
	public void deleteEffect(IRiskEffect effect);

	/**
	 * m:n relation
	 *
	 */
	public Set<IRiskAction> getActionSet();
	public void setActionSet(Set<IRiskAction> actionSet);
	public void addAction(IRiskAction action);
	public void deleteAction(IRiskAction action);

	/**
	 * Sets default values for members that were not found in the database.
	 */
	void init();

	/**
	 * Checks constraints that can not be enforced by the database (for instance
	 * a unique constraint).
	 *
	 * @param project the project this object is part of
	 * @throws BusinessException if a rule is violated
	 */
	void checkBusinessRules(IProject project) throws BusinessException;
	
	/**
	 * Returns a new instance with the properties of this instance.
	 */
	public Object clone();

	/**
	 * Set all properties to a target instance.
	 */

	public void copyInto(IRisk targetRisk);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();
	
}

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * ISolution.
 */
public interface ISolution extends Cloneable, Comparable<ISolution> {
	
	//Methods
	public long getSolutionId();
	/**
	 * The id is a primitive long, so a solution without an id cannot report null, only a number.
	 */
	public void setSolutionId(long solutionId);

	public int getVersion();
	public void setVersion(int version);

	public String getTitle();
	public void setTitle(String title);

	public String getDescription();
	public void setDescription(String description);

	public ISolutionState getSolutionState();
	public void setSolutionState(ISolutionState solutionState);


	/**
	 * m:n relation
	 *
	 */
	public Set<IRiskSolution> getRiskSet();
	/**
	 * Holds IRiskSolution links rather than IRisk as IProject.getRiskSet does; addRisk and
	 * deleteRisk take a link too, and this setter replaces the whole set.
	 */
	public void setRiskSet(Set<IRiskSolution> riskSet);
	public void addRisk(IRiskSolution risk);
	public void deleteRisk(IRiskSolution risk);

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

	public void copyInto(ISolution targetSolution);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();
	
}

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.Set;

/**
 * IProject
 */
public interface IProject extends Cloneable, Comparable<IProject> {

	// Methods
	public long getProjectId();

	/**
	 * The id is a primitive long, so a project without an id can only report a number here, never
	 * null.
	 */
	public void setProjectId(long project_id);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getGoal();

	public void setGoal(String goal);

	public String getExecutor();

	public void setExecutor(String executor);

	/**
	 * java.util.Date is mutable; changing a Date after passing it in may also change the stored
	 * value, unless the implementation copies it.
	 */
	public Date getBeginDate();

	public void setBeginDate(Date begin_date);

	public Date getEndDate();

	public void setEndDate(Date end_date);

	public String getDescription();

	public void setDescription(String description);

	public int getNextRiskCode();

	public void setNextRiskCode(int nextRiskCode);

	public IProjectDefaults getProjectDefaults();

	public void setProjectDefaults(IProjectDefaults projectDefaults);

	/**
	 * 1:n relation
	 * 
	 */
	public Set<IRisk> getRiskSet();

	/**
	 * Replaces the whole collection, while addRisk and deleteRisk change one element. Whether a
	 * duplicate is kept out depends on the IRisk implementation's equals.
	 */
	public void setRiskSet(Set<IRisk> riskSet);

	public void addRisk(IRisk risk);

	public void deleteRisk(IRisk risk);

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

	public void copyInto(IProject targetProject);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();

}

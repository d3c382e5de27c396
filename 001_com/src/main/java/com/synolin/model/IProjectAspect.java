package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * IProject Aspect
 * interface for aspects related to projects.
 */
public interface IProjectAspect extends Cloneable, Comparable<IProjectAspect> {

	// Methods
	public long getProjectAspectId();

	/**
	 * The id is a primitive long, so an aspect without an id cannot report null, only a number.
	 */
	public void setProjectAspectId(long projectAspectId);

	/**
	 * Like the id, the version is primitive, so callers cannot tell zero from unset.
	 */
	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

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

	public void copyInto(IProjectAspect targetProjectAspect);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();

}

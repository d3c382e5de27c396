package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * IRole.
 */
public interface IRole extends Cloneable, Comparable<IRole> {
	
	//Methods
	public long getRoleId();
	/**
	 * The id is a primitive long, so a role without an id cannot report null, only a number.
	 */
	public void setRoleId(long roleId);

	public int getVersion();
	public void setVersion(int version);

	public String getName();
	public void setName(String name);

	public String getDescription();
	public void setDescription(String description);

	/**
	 * Bean-style tools take the property name responsibiltity from these accessors, so any mapping
	 * must use that exact spelling.
	 */
	public String getResponsibiltity();
	public void setResponsibiltity(String responsibiltity);
	
	/**
	 * m:n relation
	 *
	 */
	public Set<IPersonRoleAllocation> getPersonSet();
	/**
	 * Holds IPersonRoleAllocation links, not persons; addPerson and deletePerson also take a link,
	 * and replacing the set drops every earlier link.
	 */
	public void setPersonSet(Set<IPersonRoleAllocation> personSet);
	public void addPerson(IPersonRoleAllocation person);
	public void deletePerson(IPersonRoleAllocation person);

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

	public void copyInto(IRole targetRole);

	/**
	 * Returns all properties that are subject to identify the object instance in
	 * the user interface.
	 */
	public String getObjectSummary();
	
}

/*
 * Describes a department with a name, a responsibility text and a description, whose members are
 * held as IPersonDepartmentAllocation links. The same link type appears in IPerson's department
 * set, so one allocation joins one person and one department.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * Department interface, to be implemented by Department implementation.
 * 
 */
public interface IDepartment extends Cloneable, Comparable<IDepartment> {
	public long getDepartmentId();

	public void setDepartmentId(long departmentId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getResponsibiltity();

	public void setResponsibiltity(String responsibiltity);

	public String getDescription();

	public void setDescription(String description);

	/**
	 * The set holds allocation records, so a department's people are reached through each record's
	 * getPerson.
	 */
	public Set<IPersonDepartmentAllocation> getPersonSet();

	public void setPersonSet(Set<IPersonDepartmentAllocation> personSet);

	public void addPerson(IPersonDepartmentAllocation person);

	/**
	 * Deletion takes the allocation link itself, not a person.
	 */
	public void deletePerson(IPersonDepartmentAllocation personDepartmentAllocation);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IDepartment targetDepartment);

	public String getObjectSummary();
}

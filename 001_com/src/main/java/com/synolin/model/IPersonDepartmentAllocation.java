/*
 * Describes the join record between one IPerson and one IDepartment, holding its own id and
 * version. Both IPerson's department set and IDepartment's person set contain these records.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * PersonDepartmentAllocation interface, to be implemented by PersonDepartmentAllocation implementation.
 * 
 */
public interface IPersonDepartmentAllocation extends Cloneable,
		Comparable<IPersonDepartmentAllocation> {
	public long getPersonDepartmentAllocationId();

	public void setPersonDepartmentAllocationId(long personDepartmentAllocationId);

	public int getVersion();

	public void setVersion(int version);

	/**
	 * Person and department are each a single reference, so a person in two departments needs two
	 * allocation records.
	 */
	public IPerson getPerson();

	public void setPerson(IPerson person);

	public IDepartment getDepartment();

	public void setDepartment(IDepartment department);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IPersonDepartmentAllocation targetPersonDepartmentAllocation);

	public String getObjectSummary();
}

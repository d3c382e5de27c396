/*
 * Describes the join record between one IPerson and one IRole, with its own id and version.
 * IPerson keeps these records in its role allocation set.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * PersonRoleAllocation interface, to be implemented by PersonRoleAllocation implementation.
 * 
 */
public interface IPersonRoleAllocation extends Cloneable,
		Comparable<IPersonRoleAllocation> {
	public long getPersonRoleAllocationId();

	public void setPersonRoleAllocationId(long personRoleAllocationId);

	public int getVersion();

	public void setVersion(int version);

	public IPerson getPerson();

	public void setPerson(IPerson person);

	/**
	 * A person with several roles holds one allocation per role, each pointing at a single IRole.
	 */
	public IRole getRole();

	public void setRole(IRole role);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IPersonRoleAllocation targetPersonRoleAllocation);

	public String getObjectSummary();
}

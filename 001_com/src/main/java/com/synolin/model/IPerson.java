/*
 * Describes a person with names, address, function and contact fields, a company, and two link
 * sets: role allocations through IPersonRoleAllocation and departments through
 * IPersonDepartmentAllocation. IDepartment holds the same department allocation type, so one
 * allocation record is shared between a person and a department. Each set has a whole-set setter
 * and single add and delete methods.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Set;

/**
 * Person interface, to be implemented by Person implementation.
 * 
 */
public interface IPerson extends Cloneable, Comparable<IPerson> {
	public long getPersonId();

	public void setPersonId(long personId);

	public int getVersion();

	public void setVersion(int version);

	public String getFirstName();

	public void setFirstName(String firstName);

	public String getLastName();

	public void setLastName(String lastName);

	public String getStreetName();

	public void setStreetName(String streetName);

	public String getZipCode();

	public void setZipCode(String zipCode);

	public String getCity();

	public void setCity(String city);

	public String getFunction();

	public void setFunction(String function);

	public String getPhoneNumberHome();

	public void setPhoneNumberHome(String phoneNumberHome);

	public String getPhoneNumberWork();

	public void setPhoneNumberWork(String phoneNumberWork);

	public String getMobileNumber();

	public void setMobileNumber(String mobileNumber);

	/**
	 * The contact fields are plain strings with no format set by this interface.
	 */
	public String getEmailAddress();

	public void setEmailAddress(String emailAddress);

	public IOrganisation getCompany();

	public void setCompany(IOrganisation organisation);

	/**
	 * Roles are not held directly: each IPersonRoleAllocation joins this person to one IRole.
	 */
	public Set<IPersonRoleAllocation> getRoleAllocationSet();

	public void setRoleAllocationSet(Set<IPersonRoleAllocation> roleAllocationSet);

	public Set<IPersonDepartmentAllocation> getDepartmentSet();

	public void setDepartmentSet(Set<IPersonDepartmentAllocation> departmentSet);

	public void addRoleAllocation(IPersonRoleAllocation personRoleAllocation);

	/**
	 * Adding and deleting take the allocation link, not an IDepartment.
	 */
	public void addDepartment(IPersonDepartmentAllocation personDepartmentAllocation);

	public void deleteRoleAllocation(IPersonRoleAllocation personRoleAllocation);

	public void deleteDepartment(IPersonDepartmentAllocation personDepartmentAllocation);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IPerson targetPerson);

	public String getObjectSummary();
}

/*
 * Holds a role's name, description and responsibiltity, along with the set of person-role
 * allocations linked to it, and gives the role value semantics. Equality and hashing rest on the
 * three text fields. The id takes part only once both sides carry a nonzero one, so an unsaved
 * copy can still equal a saved one by content. addPerson and deletePerson update the allocation's
 * back reference and the set in one call, which keeps both sides of the link in step. clone and
 * copyInto carry over the three text fields only, and compareTo orders roles by the summary text
 * built from the name.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

/**
 * Role implementation.
 */
public class Role implements IRole {
	
	/**
	 * Zero marks an id that is not yet assigned, and equals then falls back to comparing content.
	 */
	private long roleId;
	/**
	 * Not used by equals, hashCode, clone or copyInto.
	 */
	private int version;
	private String name;
	private String description;
	private String responsibiltity;
	/**
	 * Starts as an empty set, so addPerson works on a new role; the getter hands out this same
	 * set, not a copy.
	 */
	private Set<IPersonRoleAllocation> personSet = new HashSet<IPersonRoleAllocation>();

	public long getRoleId() {
		return roleId;
	}
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getResponsibiltity() {
		return responsibiltity;
	}
	public void setResponsibiltity(String responsibiltity) {
		this.responsibiltity = responsibiltity;
	}
	public Set<IPersonRoleAllocation> getPersonSet() {
		return personSet;
	}
	public void setPersonSet(Set<IPersonRoleAllocation> personSet) {
		this.personSet = personSet;
	}
	
	public Role() {
		init();
	}
	
	/**
	 * Sets the back reference before adding, so the allocation already points at this role once it
	 * is in the set.
	 */
	public void addPerson(IPersonRoleAllocation person) {
		person.setRole(this);
		this.personSet.add(person);
	}

	public void deletePerson(IPersonRoleAllocation person) {
		person.setRole(null);
		this.personSet.remove(person);
	}

	public boolean equals(Object other) {
		if(other == null) return false;
		if(this == other) return true;
		if(!(other instanceof IRole)) return false;		
		IRole role = (IRole) other;
		// Id comparison applies only when both ids are nonzero, and then the name, description and
		// responsibility must match too. If either side is zero, those three fields alone decide.
		if(this.roleId != 0 && role.getRoleId() != 0) {
			return equalsByPK(role) && equalsByBK(role);
		} else {
			return equalsByBK(role);
		}
	}
	
	public boolean equalsByPK(IRole role) {
		if(this.roleId == role.getRoleId()) return true;
		return false;
	}

	public boolean equalsByBK(IRole role) {
		// Each field must match the other role's, and a null matches only a null.
		if(this.getName() == null ? role.getName() != null : ! (this.getName().equals(role.getName()))) return false;
		if(this.getDescription() == null ? role.getDescription() != null : ! (this.getDescription().equals(role.getDescription()))) return false;
		if(this.getResponsibiltity() == null ? role.getResponsibiltity() != null : ! (this.getResponsibiltity().equals(role.getResponsibiltity()))) return false;
		return true;
	}
	
	public int hashCode() {
		int result = 14;
		// Mixes in only the fields equalsByBK compares, which keeps equal roles at equal hashes
		// even when the ids differ in the zero case. Example: name "a" with the other fields null
		// gives 29 * 14 + 97 = 503.
		if(this.name != null) result = 29 * result + this.getName().hashCode();
		if(this.description != null) result = 29 * result + this.getDescription().hashCode();
		if(this.responsibiltity != null) result = 29 * result + this.getResponsibiltity().hashCode();
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("Role: ");
		result.append("name=" + this.name);
		result.append(", ");
		result.append("description=" + this.description);
		result.append(", ");
		result.append("responsibiltity=" + this.responsibiltity);
		return result.toString();
	}
	
	public Object clone() {
		IRole roleClone = new Role();
		roleClone.setName(this.getName());
		roleClone.setDescription(this.getDescription());
		roleClone.setResponsibiltity(this.getResponsibiltity());
		return roleClone;
	}
	
	public void copyInto(IRole targetRole) {
		targetRole.setName(this.getName());
		targetRole.setDescription(this.getDescription());
		targetRole.setResponsibiltity(this.getResponsibiltity());
	}
	
	public void init() {		
	}
	
	public void checkBusinessRules(IProject project) throws BusinessException {
	}
	
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		result.append(this.name);
		return result.toString();
	}
	
	public int compareTo(IRole otherRole) {
		int result = 0;
		if(this.getObjectSummary() != null) {
			if(otherRole.getObjectSummary() != null) {
				result = this.getObjectSummary().compareTo(otherRole.getObjectSummary());
			}
			else {
				result = 1;
			}
		}
		else {
			result = -1;
		}
		return result;
	} 
}

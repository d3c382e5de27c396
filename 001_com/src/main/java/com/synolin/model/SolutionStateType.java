/*
 * Represents a solution state type by name and description, with value semantics keyed on the
 * name. equals checks the ids only when both are nonzero and always requires equal names, while
 * hashCode mixes in the name alone, so the two agree. clone and copyInto move name and
 * description, and compareTo sorts by the name text from getObjectSummary.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

public class SolutionStateType implements ISolutionStateType {

	/**
	 * Zero stands for an unassigned id, which makes equals fall back to the name.
	 */
	private long solutionStateTypeId;
	private int version;
	private String name;
	private String description;

	public long getSolutionStateTypeId() {
		return solutionStateTypeId;
	}
	public void setSolutionStateTypeId(long solutionStateTypeId) {
		this.solutionStateTypeId = solutionStateTypeId;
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
	
	public SolutionStateType() {
		init();
	}

	public boolean equals(Object other) {
		if(other == null) return false;
		if(this == other) return true;
		if(!(other instanceof ISolutionStateType)) return false;		
		ISolutionStateType solutionStateType = (ISolutionStateType) other;
		// Id comparison applies only when both ids are nonzero, and then the names must match too.
		// Otherwise the name alone decides.
		if(this.solutionStateTypeId != 0 && solutionStateType.getSolutionStateTypeId() != 0) {
			return equalsByPK(solutionStateType) && equalsByBK(solutionStateType);
		} else {
			return equalsByBK(solutionStateType);
		}
	}
	
	/**
	 * Compares ids only; two zero ids count as equal here, although equals calls this only when
	 * both are nonzero.
	 */
	public boolean equalsByPK(ISolutionStateType solutionStateType) {
		if(this.solutionStateTypeId == solutionStateType.getSolutionStateTypeId()) return true;
		return false;
	}

	public boolean equalsByBK(ISolutionStateType solutionStateType) {
		// Only the name takes part, and description is ignored. A null name matches only a null.
		if(this.getName() == null ? solutionStateType.getName() != null : ! (this.getName().equals(solutionStateType.getName()))) return false;
		return true;
	}
	
	public int hashCode() {
		int result = 14;
		// Example: a null name leaves 14, and name "a" gives 29 * 14 + 97 = 503.
		if(this.name != null) result = 29 * result + this.getName().hashCode();
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("SolutionStateType: ");
		result.append("name=" + this.name);
		result.append(", ");
		result.append("description=" + this.description);
		return result.toString();
	}
	
	/**
	 * The copy keeps an id and version of zero, so it equals the source by name alone.
	 */
	public Object clone() {
		ISolutionStateType solutionStateTypeClone = new SolutionStateType();
		solutionStateTypeClone.setName(this.getName());
		solutionStateTypeClone.setDescription(this.getDescription());
		return solutionStateTypeClone;
	}
	
	public void copyInto(ISolutionStateType targetSolutionStateType) {
		targetSolutionStateType.setName(this.getName());
		targetSolutionStateType.setDescription(this.getDescription());
	}
	
	public void init() {
	}
	
	public void checkBusinessRules(IProject project) throws BusinessException {
	}
	
	/**
	 * StringBuffer.append writes a null name as the text "null", so the summary is never null.
	 */
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		result.append(this.name);
		return result.toString();
	}
	
	/**
	 * Orders lexicographically by summary, for example "Closed" before "Open".
	 */
	public int compareTo(ISolutionStateType otherSolutionStateType) {
		int result = 0;
		if(this.getObjectSummary() != null) {
			if(otherSolutionStateType.getObjectSummary() != null) {
				result = this.getObjectSummary().compareTo(otherSolutionStateType.getObjectSummary());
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

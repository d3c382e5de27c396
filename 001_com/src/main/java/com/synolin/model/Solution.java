/*
 * Holds a solution's title, description and state, along with the set of risk-solution links that
 * point at it. Equality and hashing depend on title and description, and the id counts only when
 * both sides have a nonzero one. Construction runs init, which takes the state from
 * SolutionState.defaultSolutionState, so each new instance, clones included, starts in that state.
 * addRisk and deleteRisk set or clear the link's back reference and update the set together.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

public class Solution implements ISolution {

	private long solutionId;
	private int version;
	private String title;
	private String description;
	/**
	 * Left out of equals, hashCode, clone and copyInto, so two solutions in different states can
	 * still be equal.
	 */
	private ISolutionState solutionState;
	/**
	 * Empty on creation; getRiskSet returns this set itself, and setRiskSet replaces it as a
	 * whole.
	 */
	private Set<IRiskSolution> riskSet = new HashSet<IRiskSolution>();

	public long getSolutionId() {
		return solutionId;
	}
	public void setSolutionId(long solutionId) {
		this.solutionId = solutionId;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public ISolutionState getSolutionState() {
		return solutionState;
	}
	public void setSolutionState(ISolutionState solutionState) {
		this.solutionState = solutionState;
	}
	public Set<IRiskSolution> getRiskSet() {
		return riskSet;
	}
	public void setRiskSet(Set<IRiskSolution> riskSet) {
		this.riskSet = riskSet;
	}
	
	public Solution() {
		init();
	}
	
	public void addRisk(IRiskSolution risk) {
		risk.setSolution(this);
		this.riskSet.add(risk);
	}

	public void deleteRisk(IRiskSolution risk) {
		risk.setSolution(null);
		this.riskSet.remove(risk);
	}

	public boolean equals(Object other) {
		if(other == null) return false;
		if(this == other) return true;
		if(!(other instanceof ISolution)) return false;		
		ISolution solution = (ISolution) other;
		// Id comparison applies only when both ids are nonzero, and then title and description must
		// match too. Otherwise those two fields alone decide.
		if(this.solutionId != 0 && solution.getSolutionId() != 0) {
			return equalsByPK(solution) && equalsByBK(solution);
		} else {
			return equalsByBK(solution);
		}
	}
	
	public boolean equalsByPK(ISolution solution) {
		if(this.solutionId == solution.getSolutionId()) return true;
		return false;
	}

	public boolean equalsByBK(ISolution solution) {
		// Each field must match the other solution's, and a null matches only a null.
		if(this.getTitle() == null ? solution.getTitle() != null : ! (this.getTitle().equals(solution.getTitle()))) return false;
		if(this.getDescription() == null ? solution.getDescription() != null : ! (this.getDescription().equals(solution.getDescription()))) return false;
		return true;
	}
	
	public int hashCode() {
		int result = 14;
		// Only title and description feed the hash, matching equalsByBK. With both null the result
		// stays 14.
		if(this.title != null) result = 29 * result + this.getTitle().hashCode();
		if(this.description != null) result = 29 * result + this.getDescription().hashCode();
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("Solution: ");
		result.append("title=" + this.title);
		result.append(", ");
		result.append("description=" + this.description);
		return result.toString();
	}
	
	/**
	 * The new Solution gets its state from init rather than from this object, and the id, version
	 * and risk set are not copied.
	 */
	public Object clone() {
		ISolution solutionClone = new Solution();
		solutionClone.setTitle(this.getTitle());
		solutionClone.setDescription(this.getDescription());
		return solutionClone;
	}
	
	public void copyInto(ISolution targetSolution) {
		targetSolution.setTitle(this.getTitle());
		targetSolution.setDescription(this.getDescription());
	}
	
	public void init() {
		// Reads the static field at construction time; if nothing has set it yet, the state is
		// null.
		this.solutionState = SolutionState.defaultSolutionState;
	}
	
	public void checkBusinessRules(IProject project) throws BusinessException {
	}
	
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		result.append(this.title);
		return result.toString();
	}
	
	/**
	 * Orders by title text, since getObjectSummary appends the title; a null title becomes the
	 * text "null" and sorts as that word.
	 */
	public int compareTo(ISolution otherSolution) {
		int result = 0;
		if(this.getObjectSummary() != null) {
			if(otherSolution.getObjectSummary() != null) {
				result = this.getObjectSummary().compareTo(otherSolution.getObjectSummary());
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

/*
 * Describes one solution state by name, key, description, an integer value and a state type, and
 * holds static lookup tables for the set of states. Equality and hashing rest on name, key and
 * value, with the id joining in only when both ids are nonzero. Ordering goes by value alone,
 * while the summary shown for a state is the text Messages returns for its key. The static maps,
 * list and default are declared here, and this class gives them no value.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

public class SolutionState implements ISolutionState {

	private long solutionStateId;
	private int version;
	private String name;
	/**
	 * Used both in equality and as the lookup key passed to Messages for the summary.
	 */
	private String key;
	private String description;
	/**
	 * Decides the sort order in compareTo and also takes part in equality and hashing.
	 */
	private int value;
	/**
	 * Not copied by clone or copyInto and not part of equality.
	 */
	private ISolutionStateType solutionStateType;

	public long getSolutionStateId() {
		return solutionStateId;
	}
	public void setSolutionStateId(long solutionStateId) {
		this.solutionStateId = solutionStateId;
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
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public ISolutionStateType getSolutionStateType() {
		return solutionStateType;
	}
	public void setSolutionStateType(ISolutionStateType solutionStateType) {
		this.solutionStateType = solutionStateType;
	}
	
	public SolutionState() {
		init();
	}

	public boolean equals(Object other) {
		if(other == null) return false;
		if(this == other) return true;
		if(!(other instanceof ISolutionState)) return false;		
		ISolutionState solutionState = (ISolutionState) other;
		// Id comparison applies only when both ids are nonzero, and then name, key and value must
		// match too. Otherwise those three fields alone decide.
		if(this.solutionStateId != 0 && solutionState.getSolutionStateId() != 0) {
			return equalsByPK(solutionState) && equalsByBK(solutionState);
		} else {
			return equalsByBK(solutionState);
		}
	}
	
	public boolean equalsByPK(ISolutionState solutionState) {
		if(this.solutionStateId == solutionState.getSolutionStateId()) return true;
		return false;
	}

	public boolean equalsByBK(ISolutionState solutionState) {
		if(this.getName() == null ? solutionState.getName() != null : ! (this.getName().equals(solutionState.getName()))) return false;
		if(this.getKey() == null ? solutionState.getKey() != null : ! (this.getKey().equals(solutionState.getKey()))) return false;
		// Value is an int and is always compared. A null name or key matches only a null.
		if(this.getValue() != solutionState.getValue()) return false;
		return true;
	}
	
	public int hashCode() {
		int result = 14;
		if(this.name != null) result = 29 * result + this.getName().hashCode();
		if(this.key != null) result = 29 * result + this.getKey().hashCode();
		// An Integer's hash is its own value, so this adds the value directly. Example: name and
		// key null with value 2 gives 29 * 14 + 2 = 408.
		result = 29 * result + (new Integer(this.value)).hashCode();
		return result;
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer("SolutionState: ");
		result.append("name=" + this.name);
		result.append(", ");
		result.append("key=" + this.key);
		result.append(", ");
		result.append("description=" + this.description);
		result.append(", ");
		result.append("value=" + this.value);
		return result.toString();
	}
	
	/**
	 * Copies name, key, description and value; the id, version and state type stay at their
	 * defaults.
	 */
	public Object clone() {
		ISolutionState solutionStateClone = new SolutionState();
		solutionStateClone.setName(this.getName());
		solutionStateClone.setKey(getKey());
		solutionStateClone.setDescription(this.getDescription());
		solutionStateClone.setValue(this.getValue());
		return solutionStateClone;
	}
	
	public void copyInto(ISolutionState targetSolutionState) {
		targetSolutionState.setName(this.getName());
		targetSolutionState.setKey(getKey());
		targetSolutionState.setDescription(this.getDescription());
		targetSolutionState.setValue(this.getValue());
	}

	// Single instances of solution states
	public static String[] solutionStateLabels = {
		    "Not Loaded"
		  };
	/**
	 * These maps, the list and the default below have no initializer, so they hold null until
	 * assigned.
	 */
	public static Map <String, ISolutionState> solutionStateStringObjectMap;
	public static Map <String, Integer> solutionStateStringIndexMap;
	public static Map <Integer, ISolutionState> solutionStateIndexObjectMap;
	
	// List of solution states
	public static List <ISolutionState> solutionStates;
	
	// The default solution state
	public static ISolutionState defaultSolutionState;

	public void init() {
	}
	
	public void checkBusinessRules(IProject project) throws BusinessException {
	}
	
	/**
	 * The summary depends on Messages and the key, not on the name.
	 */
	public String getObjectSummary() {
		return Messages.getString(getKey());
	}
	
	public int compareTo(ISolutionState otherSolutionState) {
		// Compares values numerically, so a state with value 1 sorts before one with value 3
		// whatever their names.
		return (new Integer(this.getValue())).compareTo(new Integer(otherSolutionState.getValue())); 
	} 
}

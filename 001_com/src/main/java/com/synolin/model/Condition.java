package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * value object for condition entity
 * 
 */
public class Condition implements ICondition {

    /**
     * unique id 
     */
	private long conditionId;

    /**
     * concurrency version
     */
	private int version;

    /**
     * name of condition
     */
	private String name;

    /**
     * description
     */
	private String description;

    /**
     * true or false
     */
	private boolean state; 

    /**
     * unique id
     */
	public long getConditionId() {
		return conditionId;
	}
	public void setConditionId(long conditionId) {
		this.conditionId = conditionId;
	}

    /**
     * concurrency version
     */
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

    /**
     * name of condition
     */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

    /**
     * description
     */
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

    /**
     * true or false
     */
	public boolean isState() {
		return state;
	}
	public void setState(boolean state) {
		this.state = state;
	}

	/**
	 * construct a condition initializing it
	 */
	public Condition() {
		init();
	}
	
	/**
	 * does a condition equal another condition. primary method is if there is an id, 
	 * then that id is used otherwise business key is used 
     * @param other object to be compared
	 * @return true or false
	 */
	public boolean equals (Object other) {
	    if ( (this == other ) ) return true;
	    if ( (other == null ) ) return false;
		if ( !(other instanceof ICondition) ) return false;
		ICondition condition = (ICondition) other;
		// a zero id is treated as unassigned, so when either side has none the names decide; two
		// conditions that both have ids are equal only with the same id and name.
		if(getConditionId() == 0 || condition.getConditionId() == 0){
		    // use business key
			return equalsByBK(condition);
		}
		// otherwise primary key and business key, keeping equals in step with hashCode
		return equalsByPK(condition) && equalsByBK(condition);
	}
	
	/**
	 * does a condition equal another condition on primary key
     * @param condition object to be compared
	 * @return true or false
	 */
	public boolean equalsByPK (ICondition condition) {
		// just compare id
		if (this.getConditionId() == condition.getConditionId()){
		    return true;
		}
		return false;
	}
	
	/**
	 * does a condition equal another condition on business key
     * @param condition object to be compared
	 * @return true or false
	 */
	public boolean equalsByBK (ICondition condition) {
	    // names must match, two null names counting as equal; a set name must be exactly equal,
	    // including case.
	    if ( getName() != null ? !getName().equals( condition.getName() ) : condition.getName() != null ) return false;
		return true;
	}

	/**
	 * hash code for hibernate defined on business key only
     * @return hash code number
	 */
	public int hashCode() {
	    // don't use primary key in the hash code
		int result = 14;
	    // the hash uses the name only, so it stays the same when the id is assigned. For example,
	    // the name "a" gives 29 * 14 + 97 = 503, and a null name leaves 14.
	    result = ( name == null ? result : 
			( 29 * result + getName().hashCode() ) );
		return result;
	}
	
	
	/**
	 * object to text
     * @return string representation of item
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( "Condition: " );
		result.append( "name=" + name );
		result.append( ", " );
		result.append( "description=" + description );
		result.append( ", " );
		result.append( "state=" + state );
		return result.toString();
	}

	/**
	 * clone an object
     * @return object cloned
	 */
	public Object clone()
	{
	    // only name, description and state are copied; the clone keeps id 0 and version 0, so it
	    // is compared with others by name.
	    ICondition conditionClone = new Condition();
		conditionClone.setName( getName() );
		conditionClone.setDescription( getDescription() );
		conditionClone.setState( isState() );
	    return conditionClone;
	}

	/**
	 * copy an object into the target object
     * 
	 */
	public void copyInto(ICondition targetCondition) 
	{
        // copy property details from source to target
        targetCondition.setName( getName() );
		// the target keeps its own id and version.
		targetCondition.setDescription( getDescription() );
		targetCondition.setState( isState() );
	}

	/**
	 * initialise an object
	 */
	public void init()
	{
	}
	
	/**
	 * check objects are valid before persisting
     * @param project The project being processed.
	 */
	public void checkBusinessRules(IProject project) throws BusinessException 
	{
	}

	/**
	 * display a summary of an object
     * @return a summary of the object as a string
	 */
	public String getObjectSummary() {
		// field to show in summary form - may need to be overridden 
		StringBuffer result = new StringBuffer();
		result.append( name );
		return result.toString();
	} 
	
	/** 
	 * compare by two objects by an appropriate field or set of fields
     * @param other for comparison
     * @return comparison result
	 */
    public int compareTo( ICondition other ) {
    	int result;
        if ( getObjectSummary()  != null ) {
        	if ( other.getObjectSummary() != null ) {
        		// ordering is by the summary text, which is the name; a null name is appended as
        		// the text "null" and sorts as that word.
        		result = getObjectSummary().compareTo( other.getObjectSummary() ); 
        	} else {
            	result = 1;//this is more than
        	}
        } else {
        	result = -1; //this is less than
        }

        return result;
    }

}

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * value object for effectMagnitudeType entity
 * 
 */
public class EffectMagnitudeType implements IEffectMagnitudeType {

    /**
     * unique id 
     */
	private long effectMagnitudeTypeId;

    /**
     * concurrency version
     */
	private int version;

    /**
     * name of effectMagnitudeType
     */
	private String name;

    /**
     * description
     */
	private String description;
	
	/**
     * unique id
     */
	public long getEffectMagnitudeTypeId() {
		return effectMagnitudeTypeId;
	}
	public void setEffectMagnitudeTypeId(long effectMagnitudeTypeId) {
		this.effectMagnitudeTypeId = effectMagnitudeTypeId;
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
     * name of effectMagnitudeType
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
	 * construct a effectMagnitudeType initializing it
	 */
	public EffectMagnitudeType() {
		init();
	}
	
	/**
	 * does a effectMagnitudeType equal another effectMagnitudeType. primary method is if there is an id, 
	 * then that id is used otherwise business key is used 
     * @param other object to be compared
	 * @return true or false
	 */
	public boolean equals (Object other) {
	    if ( (this == other ) ) return true;
	    if ( (other == null ) ) return false;
		if ( !(other instanceof IEffectMagnitudeType) ) return false;
		IEffectMagnitudeType effectMagnitudeType = (IEffectMagnitudeType) other;
		// a zero id is treated as unassigned, so when either side has none the names decide; with
		// two ids set, the ids and the names must both match.
		if(getEffectMagnitudeTypeId() == 0 || effectMagnitudeType.getEffectMagnitudeTypeId() == 0){
		    // use business key
			return equalsByBK(effectMagnitudeType);
		}
		// otherwise primary key and business key, keeping equals in step with hashCode
		return equalsByPK(effectMagnitudeType) && equalsByBK(effectMagnitudeType);
	}
	
	/**
	 * does a effectMagnitudeType equal another effectMagnitudeType on primary key
     * @param effectMagnitudeType object to be compared
	 * @return true or false
	 */
	public boolean equalsByPK (IEffectMagnitudeType effectMagnitudeType) {
		// just compare id
		if (this.getEffectMagnitudeTypeId() == effectMagnitudeType.getEffectMagnitudeTypeId()){
		    return true;
		}
		return false;
	}
	
	/**
	 * does a effectMagnitudeType equal another effectMagnitudeType on business key
     * @param effectMagnitudeType object to be compared
	 * @return true or false
	 */
	public boolean equalsByBK (IEffectMagnitudeType effectMagnitudeType) {
	    // names must match, two null names counting as equal; a set name must be exactly equal.
	    if ( getName() != null ? !getName().equals( effectMagnitudeType.getName() ) : effectMagnitudeType.getName() != null ) return false;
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
		StringBuffer result = new StringBuffer( "EffectMagnitudeType: " );
		result.append( "name=" + name );
		result.append( ", " );
		result.append( "description=" + description );
		return result.toString();
	}

	/**
	 * clone an object
     * @return object cloned
	 */
	public Object clone()
	{
	    // only name and description are copied; the clone keeps id 0 and version 0, so it is
	    // compared with others by name.
	    IEffectMagnitudeType effectMagnitudeTypeClone = new EffectMagnitudeType();
		effectMagnitudeTypeClone.setName( getName() );
		effectMagnitudeTypeClone.setDescription( getDescription() );
	    return effectMagnitudeTypeClone;
	}

	/**
	 * copy an object into the target object
     * 
	 */
	public void copyInto(IEffectMagnitudeType targetEffectMagnitudeType) 
	{
        // copy property details from source to target
        targetEffectMagnitudeType.setName( getName() );
		// the target keeps its own id and version.
		targetEffectMagnitudeType.setDescription( getDescription() );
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
    public int compareTo( IEffectMagnitudeType other ) {
    	int result;
        if ( getObjectSummary()  != null ) {
        	if ( other.getObjectSummary() != null ) {
        		// ordering is by the name text; a null name is appended as "null" and sorts as
        		// that word.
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

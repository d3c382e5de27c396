package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * CauseState represents the DBMS structure.
 *
 */
public class CauseState implements ICauseState
{
	private long causeStateId;
	private int version;
	private String name;
	private String key;
	private String description;
	private int value;
	private ICauseStateType causeStateType;
	/**
	 * These statics are shared by all instances, and nothing in this class fills them.
	 * causeStateLabels holds one placeholder entry until replaced. The maps, the list and
	 * defaultCauseState stay null until assigned.
	 */
	public static String[] causeStateLabels = {"Not Loaded"};
	public static Map<String, ICauseState> causeStateStringObjectMap;
	public static Map<String, Integer> causeStateStringIndexMap;
	public static Map<Integer, ICauseState> causeStateIndexObjectMap;
	public static List<ICauseState> causeStates;
	/**
	 * Cause.init reads this field for every new Cause.
	 */
	public static ICauseState defaultCauseState;
	
	/**
     * Returns the causeStateId attribute
     *
     * @return		This CauseState's primary key.
     */
    public long getCauseStateId()
    {
        return causeStateId;
    }

	/**
     * Sets the causeStateId attribute
     *
     * @param causeStateId	Set this CauseState's primary key.
     */
    public void setCauseStateId(long causeStateId)
    {
    	this.causeStateId = causeStateId;
    }
    
	/**
     * Returns the version attribute
     *
     * @return		Useful for controlling concurrency.
     */
    public int getVersion()
    {
        return version;
    }

	/**
     * Sets the version attribute
     *
     * @param version	Set the version attribute.
     */
    public void setVersion(int version)
    {
    	this.version = version;
    }
    
	/**
     * Returns the name attribute
     *
     * @return		The name of the state.
     */
    public String getName()
    {
        return name;
    }

	/**
     * Sets the name attribute
     *
     * @param name	Set the name.
     */
    public void setName(String name)
    {
    	this.name = name;
    }
    
	/**
     * Returns the key attribute
     *
     * @return		The message key of the state.
     */
    public String getKey()
    {
        return key;
    }

	/**
     * Sets the key attribute
     *
     * @param key	The message key of the state.
     */
    public void setKey(String key)
    {
    	this.key = key;
    }
    
	/**
     * Returns the description attribute
     *
     * @return		The description of the state.
     */
    public String getDescription()
    {
        return description;
    }

	/**
     * Sets the description attribute
     *
     * @param description	The description of the state.
     */
    public void setDescription(String description)
    {
    	this.description = description;
    }
    
	/**
     * Returns the value attribute
     *
     * @return		The value used for ordering.
     */
    public int getValue()
    {
        return value;
    }

	/**
     * Sets the value attribute
     *
     * @param value	The value used for ordering.
     */
    public void setValue(int value)
    {
    	this.value = value;
    }
    
	/**
     * Returns the causeStateType attribute
     *
     * @return		The type of this state.
     */
    public ICauseStateType getCauseStateType()
    {
        return causeStateType;
    }

	/**
     * Sets the causeStateType attribute
     *
     * @param causeStateType	The type of this state.
     */
    public void setCauseStateType(ICauseStateType causeStateType)
    {
    	this.causeStateType = causeStateType;
    }
    
    public CauseState()
    {
    	init();
    }
    
  
    /**
     * Compares by primary key when both objects have one,
     * otherwise by business key.
     */
    
    @Override
    public boolean equals(Object other)
    {
    	if (other == null ) return false;
		if (this == other ) return true;
		if ( !(other instanceof ICauseState) ) return false;

		final ICauseState causeState = (ICauseState) other;

		// Saved states compare by id, and by name, key and value as the hash does. Otherwise they
		// compare by name, key and value.
		if ( (causeStateId != 0) &&
			 (causeState.getCauseStateId() != 0) ) {
			return equalsByPK(causeState) && equalsByBK(causeState);
		} else {
			return equalsByBK(causeState);
		}
    }
    
    public boolean equalsByPK(ICauseState causeState)
    {
    	if ((this.causeStateId == causeState.getCauseStateId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(ICauseState causeState)
    {
        // Name and key must match on both sides, and a null matches only a null.
        // Value is always compared.
        if (getName() == null ? causeState.getName() != null :
        	!getName().equals(causeState.getName())
    		)
    		return false;
        
        if (getKey() == null ? causeState.getKey() != null :
            	!getKey().equals(causeState.getKey())
        		)
            return false;
        
        if  (getValue() != causeState.getValue()
         	)
        	return false;
        
        return true;
    }
    
    /**
     * Return a hashCode for this object using the BK
     */
    
    @Override
    public int hashCode()
	{
		// The hash covers name, key and value in that order and skips null strings. With both
		// strings null and value 0 it is 29 * 14 + 0 = 406.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + getName().hashCode();
		}        
		if (key != null)
		{
			result = 29 * result + getKey().hashCode();
		}        
		result = 29 * result + new Integer(value).hashCode();
		return result;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("CauseState: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("key=" + key);
		result.append(", ");
		result.append("description=" + description);
		result.append(", ");
		result.append("value=" + value);
		
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone gets id 0 and no causeStateType. It matches the original through name, key and
    	// value.
    	ICauseState causeStateClone = new CauseState();
		
		causeStateClone.setName(this.getName());
		causeStateClone.setKey(this.getKey());
		causeStateClone.setDescription(this.getDescription());
		causeStateClone.setValue(this.getValue());
		
		return causeStateClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(ICauseState targetCauseState)
    {
		// The target's id, version and causeStateType are not copied.
		targetCauseState.setName(this.getName());
		targetCauseState.setKey(this.getKey());
		targetCauseState.setDescription(this.getDescription());
		targetCauseState.setValue(this.getValue());
    }
    
    /**
     * Set up the initial state for this object.
     */
    
    public void init()
    {
    }
    
    /**
     * Check the business rules for consistency.  No rules are enforced yet.
     */
    
    public void checkBusinessRules(IProject project)
    throws BusinessException
    {
    }
    
    /**
     * Provide the localized text for this state's key.
     */
    
    public String getObjectSummary()
    {
    	// The summary is the message text looked up by key, so it depends on Messages rather than
    	// on name.
    	return Messages.getString(this.getKey());
    }
    
    @Override
    public int compareTo(ICauseState otherCauseState)
    {
    	// Ordering uses value alone, so states with the same value compare as 0 even when equals
    	// is false. A TreeSet or TreeMap keeps only one of them.
    	Integer thisValue = new Integer(this.getValue());
    	Integer otherValue = new Integer(otherCauseState.getValue()); 
    	return thisValue.compareTo(otherValue);
    }
     
}

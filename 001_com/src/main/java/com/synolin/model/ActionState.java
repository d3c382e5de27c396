package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * ActionState represents the DBMS structure.
 *
 */
public class ActionState implements IActionState
{
	private long actionStateId;
	private int version;
	private String name;
	private String key;
	private String description;
	private int value;
	private IActionStateType actionStateType;
	/**
	 * These statics are shared by all instances, and nothing in this class fills them.
	 * actionStateLabels holds one placeholder entry until replaced. The maps, the list and
	 * defaultActionState stay null until assigned.
	 */
	public static String[] actionStateLabels = {"Not Loaded"};
	public static Map<String, IActionState> actionStateStringObjectMap;
	public static Map<String, Integer> actionStateStringIndexMap;
	public static Map<Integer, IActionState> actionStateIndexObjectMap;
	public static List<IActionState> actionStates;
	/**
	 * Action.init reads this field for every new Action.
	 */
	public static IActionState defaultActionState;
	
	/**
     * Returns the actionStateId attribute
     *
     * @return		This ActionState's primary key.
     */
    public long getActionStateId()
    {
        return actionStateId;
    }

	/**
     * Sets the actionStateId attribute
     *
     * @param actionStateId	Set this ActionState's primary key.
     */
    public void setActionStateId(long actionStateId)
    {
    	this.actionStateId = actionStateId;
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
     * Returns the actionStateType attribute
     *
     * @return		The type of this state.
     */
    public IActionStateType getActionStateType()
    {
        return actionStateType;
    }

	/**
     * Sets the actionStateType attribute
     *
     * @param actionStateType	The type of this state.
     */
    public void setActionStateType(IActionStateType actionStateType)
    {
    	this.actionStateType = actionStateType;
    }
    
    public ActionState()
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
		if ( !(other instanceof IActionState) ) return false;

		final IActionState actionState = (IActionState) other;

		// Saved states compare by id, and by name, key and value as the hash does. Otherwise they
		// compare by name, key and value.
		if ( (actionStateId != 0) &&
			 (actionState.getActionStateId() != 0) ) {
			return equalsByPK(actionState) && equalsByBK(actionState);
		} else {
			return equalsByBK(actionState);
		}
    }
    
    public boolean equalsByPK(IActionState actionState)
    {
    	if ((this.actionStateId == actionState.getActionStateId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(IActionState actionState)
    {
        // Name and key must match on both sides, and a null matches only a null.
        // Value is always compared.
        if (getName() == null ? actionState.getName() != null :
        	!getName().equals(actionState.getName())
    		)
    		return false;
        
        if (getKey() == null ? actionState.getKey() != null :
            	!getKey().equals(actionState.getKey())
        		)
            return false;
        
        if  (getValue() != actionState.getValue()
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
		StringBuffer result = new StringBuffer("ActionState: ");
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
    	// The clone gets id 0 and no actionStateType. It matches the original through name, key and
    	// value.
    	IActionState actionStateClone = new ActionState();
		
		actionStateClone.setName(this.getName());
		actionStateClone.setKey(this.getKey());
		actionStateClone.setDescription(this.getDescription());
		actionStateClone.setValue(this.getValue());
		
		return actionStateClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(IActionState targetActionState)
    {
		// The target's id, version and actionStateType are not copied.
		targetActionState.setName(this.getName());
		targetActionState.setKey(this.getKey());
		targetActionState.setDescription(this.getDescription());
		targetActionState.setValue(this.getValue());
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
    public int compareTo(IActionState otherActionState)
    {
    	// Ordering uses value alone, so states with the same value compare as 0 even when equals
    	// is false. A TreeSet or TreeMap keeps only one of them.
    	Integer thisValue = new Integer(this.getValue());
    	Integer otherValue = new Integer(otherActionState.getValue()); 
    	return thisValue.compareTo(otherValue);
    }
     
}

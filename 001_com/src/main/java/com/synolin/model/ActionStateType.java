package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * ActionStateType represents the DBMS structure.
 *
 */
public class ActionStateType implements IActionStateType
{
	/**
	 * Types compare by id when both are saved, otherwise by name only. Description takes no part
	 * in equality or hashing.
	 */
	private long actionStateTypeId;
	private int version;
	private String name;
	private String description;
	
	/**
     * Returns the actionStateTypeId attribute
     *
     * @return		This ActionStateType's primary key.
     */
    public long getActionStateTypeId()
    {
        return actionStateTypeId;
    }

	/**
     * Sets the actionStateTypeId attribute
     *
     * @param actionStateTypeId	Set this ActionStateType's primary key.
     */
    public void setActionStateTypeId(long actionStateTypeId)
    {
    	this.actionStateTypeId = actionStateTypeId;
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
     * @return		The name of the type.
     */
    public String getName()
    {
        return name;
    }

	/**
     * Sets the name attribute
     *
     * @param name	The name of the type.
     */
    public void setName(String name)
    {
    	this.name = name;
    }
    
	/**
     * Returns the description attribute
     *
     * @return		The description of the type.
     */
    public String getDescription()
    {
        return description;
    }

	/**
     * Sets the description attribute
     *
     * @param description	The description of the type.
     */
    public void setDescription(String description)
    {
    	this.description = description;
    }
    
    public ActionStateType()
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
		if ( !(other instanceof IActionStateType) ) return false;

		final IActionStateType actionStateType = (IActionStateType) other;

		if ( (actionStateTypeId != 0) &&
			 (actionStateType.getActionStateTypeId() != 0) ) {
			return equalsByPK(actionStateType) && equalsByBK(actionStateType);
		} else {
			return equalsByBK(actionStateType);
		}
    }
    
    public boolean equalsByPK(IActionStateType actionStateType)
    {
    	if ((this.actionStateTypeId == actionStateType.getActionStateTypeId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(IActionStateType actionStateType)
    {
        // When this name is null the other name must be null too.
        if (getName() == null ? actionStateType.getName() != null :
        	!getName().equals(actionStateType.getName())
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
		// A null name gives 14. The name "A" gives 29 * 14 + 65 = 471.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + getName().hashCode();
		}        
		return result;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("ActionStateType: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("description=" + description);
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone has id 0, so it equals the original through its name.
    	IActionStateType actionStateTypeClone = new ActionStateType();
		
		actionStateTypeClone.setName(this.getName());
		actionStateTypeClone.setDescription(this.getDescription());
		
		return actionStateTypeClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(IActionStateType targetActionStateType)
    {
		targetActionStateType.setName(this.getName());
		targetActionStateType.setDescription(this.getDescription());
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
     * Provide a String that will best represent the full identity of this object.
     */
    
    public String getObjectSummary()
    {
    	StringBuffer result = new StringBuffer();
    	// A null name is appended as the text "null", so the summary is never null. In compareTo
    	// the 1 branch applies only when the other side returns null.
    	result.append(name);
    	return result.toString();
    }
    
    @Override
    public int compareTo(IActionStateType otherActionStateType)
    {
    	int result = 0;
		if (this.getObjectSummary() != null)
		{
			if (otherActionStateType.getObjectSummary() != null)
			{
				// A type with a null name sorts as the text "null" among the other names.
				result = this.getObjectSummary().compareTo(otherActionStateType.getObjectSummary());
			}
			else
			{
				result = 1;
			}
		}
		else
		{
			result = -1;
		}
		return result;
    }
     
}

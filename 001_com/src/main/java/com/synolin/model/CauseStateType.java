package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * CauseStateType represents the DBMS structure.
 *
 */
public class CauseStateType implements ICauseStateType
{
	/**
	 * Types compare by id when both are saved, otherwise by name only. Description takes no part
	 * in equality or hashing.
	 */
	private long causeStateTypeId;
	private int version;
	private String name;
	private String description;
	
	/**
     * Returns the causeStateTypeId attribute
     *
     * @return		This CauseStateType's primary key.
     */
    public long getCauseStateTypeId()
    {
        return causeStateTypeId;
    }

	/**
     * Sets the causeStateTypeId attribute
     *
     * @param causeStateTypeId	Set this CauseStateType's primary key.
     */
    public void setCauseStateTypeId(long causeStateTypeId)
    {
    	this.causeStateTypeId = causeStateTypeId;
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
    
    public CauseStateType()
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
		if ( !(other instanceof ICauseStateType) ) return false;

		final ICauseStateType causeStateType = (ICauseStateType) other;

		if ( (causeStateTypeId != 0) &&
			 (causeStateType.getCauseStateTypeId() != 0) ) {
			return equalsByPK(causeStateType) && equalsByBK(causeStateType);
		} else {
			return equalsByBK(causeStateType);
		}
    }
    
    public boolean equalsByPK(ICauseStateType causeStateType)
    {
    	if ((this.causeStateTypeId == causeStateType.getCauseStateTypeId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(ICauseStateType causeStateType)
    {
        // When this name is null the other name must be null too.
        if (getName() == null ? causeStateType.getName() != null :
        	!getName().equals(causeStateType.getName())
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
		StringBuffer result = new StringBuffer("CauseStateType: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("description=" + description);
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone has id 0, so it equals the original through its name.
    	ICauseStateType causeStateTypeClone = new CauseStateType();
		
		causeStateTypeClone.setName(this.getName());
		causeStateTypeClone.setDescription(this.getDescription());
		
		return causeStateTypeClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(ICauseStateType targetCauseStateType)
    {
		targetCauseStateType.setName(this.getName());
		targetCauseStateType.setDescription(this.getDescription());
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
    public int compareTo(ICauseStateType otherCauseStateType)
    {
    	int result = 0;
		if (this.getObjectSummary() != null)
		{
			if (otherCauseStateType.getObjectSummary() != null)
			{
				// A type with a null name sorts as the text "null" among the other names.
				result = this.getObjectSummary().compareTo(otherCauseStateType.getObjectSummary());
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

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * ChanceType represents the DBMS structure.
 *
 */
public class ChanceType implements IChanceType
{
	/**
	 * Types compare by id when both are saved, otherwise by name and description.
	 */
	private long chanceTypeId;
	private int version;
	private String name;
	private String description;
	
	/**
     * Returns the chanceTypeId attribute
     *
     * @return		This ChanceType's primary key.
     */
    public long getChanceTypeId()
    {
        return chanceTypeId;
    }

	/**
     * Sets the chanceTypeId attribute
     *
     * @param chanceTypeId	Set this ChanceType's primary key.
     */
    public void setChanceTypeId(long chanceTypeId)
    {
    	this.chanceTypeId = chanceTypeId;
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
    
    public ChanceType()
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
		if ( !(other instanceof IChanceType) ) return false;

		final IChanceType chanceType = (IChanceType) other;

		if ( (chanceTypeId != 0) &&
			 (chanceType.getChanceTypeId() != 0) ) {
			return equalsByPK(chanceType) && equalsByBK(chanceType);
		} else {
			return equalsByBK(chanceType);
		}
    }
    
    public boolean equalsByPK(IChanceType chanceType)
    {
    	if ((this.chanceTypeId == chanceType.getChanceTypeId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(IChanceType chanceType)
    {
        // Name and description must match on both sides, and a null matches only a null.
        if (getName() == null ? chanceType.getName() != null :
        	!getName().equals(chanceType.getName())
    		)
    		return false;
        
        if (getDescription() == null ? chanceType.getDescription() != null :
            	!getDescription().equals(chanceType.getDescription())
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
		// Each non-null string adds one multiply-by-29 step. Both null gives 14. Name "A" with a
		// null description gives 29 * 14 + 65 = 471.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + getName().hashCode();
		}        
		if (description != null)
		{
			result = 29 * result + getDescription().hashCode();
		}        
		return result;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("ChanceType: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("description=" + description);
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone has id 0, so it equals the original through name and description.
    	IChanceType chanceTypeClone = new ChanceType();
		
		chanceTypeClone.setName(this.getName());
		chanceTypeClone.setDescription(this.getDescription());
		
		return chanceTypeClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(IChanceType targetChanceType)
    {
		targetChanceType.setName(this.getName());
		targetChanceType.setDescription(this.getDescription());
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
    	// A null name is appended as the text "null", so the summary is never null.
    	result.append(name);
    	return result.toString();
    }
    
    @Override
    public int compareTo(IChanceType otherChanceType)
    {
    	int result = 0;
		if (this.getObjectSummary() != null)
		{
			if (otherChanceType.getObjectSummary() != null)
			{
				// Ordering uses the name only. Two types with the same name and different
				// descriptions compare as 0 even though equalsByBK is false.
				result = this.getObjectSummary().compareTo(otherChanceType.getObjectSummary());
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

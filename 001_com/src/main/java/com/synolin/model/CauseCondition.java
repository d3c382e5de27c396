package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * CauseCondition represents the DBMS structure.
 *
 */
public class CauseCondition implements ICauseCondition
{
	/**
	 * There is no business key. Identity comes only from causeConditionId, and only once both
	 * sides have a nonzero id.
	 */
	private long causeConditionId;
	private int version;
	private ICause cause;
	private ICondition condition;
	
	/**
     * Returns the causeConditionId attribute
     *
     * @return		This CauseCondition's primary key.
     */
    public long getCauseConditionId()
    {
        return causeConditionId;
    }

	/**
     * Sets the causeConditionId attribute
     *
     * @param causeConditionId	Set this CauseCondition's primary key.
     */
    public void setCauseConditionId(long causeConditionId)
    {
    	this.causeConditionId = causeConditionId;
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
     * Returns the cause attribute
     *
     * @return		The parent Cause.
     */
    public ICause getCause()
    {
        return cause;
    }

	/**
     * Sets the cause attribute
     *
     * @param cause	The parent Cause.
     */
    public void setCause(ICause cause)
    {
    	this.cause = cause;
    }
    
	/**
     * Returns the condition attribute
     *
     * @return		The associated Condition.
     */
    public ICondition getCondition()
    {
        return condition;
    }

	/**
     * Sets the condition attribute
     *
     * @param condition	The associated Condition.
     */
    public void setCondition(ICondition condition)
    {
    	this.condition = condition;
    }
    
    public CauseCondition()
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
		if ( !(other instanceof ICauseCondition) ) return false;

		final ICauseCondition causeCondition = (ICauseCondition) other;

		// If either id is 0 there is no business key to compare, so only the same instance is equal.
		if ( (causeConditionId != 0) &&
			 (causeCondition.getCauseConditionId() != 0) ) {
			return equalsByPK(causeCondition);
		} else {
			return equalsByBK(causeCondition);
		}
    }
    
    public boolean equalsByPK(ICauseCondition causeCondition)
    {
    	if ((this.causeConditionId == causeCondition.getCauseConditionId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(ICauseCondition causeCondition)
    {
    	// No business key, so an instance is considered equal only to itself here.
    	return this == causeCondition;
    }
    
    /**
     * No business key, so the hashCode is constant.
     */
    
    @Override
    public int hashCode()
	{
		// A constant hash stays consistent with equals whether or not the id has been assigned.
		return 14;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("CauseCondition: ");
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone carries no id, cause or condition, so with id 0 it equals only itself.
    	ICauseCondition causeConditionClone = new CauseCondition();
		
		
		return causeConditionClone;
    }
    
    /**
     * Copies this object's attributes into the target.  There are none to copy.
     */
    
    public void copyInto(ICauseCondition targetCauseCondition)
    {
		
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
    	// Every instance yields the same non-null summary, so compareTo always takes its first
    	// branch and returns 0 between any two CauseCondition objects.
    	StringBuffer result = new StringBuffer();
    	return result.toString();
    }
    
    @Override
    public int compareTo(ICauseCondition otherCauseCondition)
    {
    	int result = 0;
		if (this.getObjectSummary() != null)
		{
			if (otherCauseCondition.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherCauseCondition.getObjectSummary());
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

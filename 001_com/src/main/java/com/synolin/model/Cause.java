package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

/**
 * Cause represents the DBMS structure.
 *
 */
public class Cause implements ICause
{
	/**
	 * An id of 0 is treated as unset. Until both sides carry a nonzero id, equals compares titles
	 * instead.
	 */
	private long causeId;
	private int version;
	private String title;
	private String description;
	private ICauseState state;
	private IEvent startEvent;
	/**
	 * Both sets start empty and the getters return them live. Only the add and delete methods
	 * below also update the child's back-reference.
	 */
	private Set<IRiskCause> riskSet = new HashSet<IRiskCause>();
	private Set<ICauseCondition> conditionSet = new HashSet<ICauseCondition>();
	
	/**
     * Returns the causeId attribute
     *
     * @return		This Cause's primary key.
     */
    public long getCauseId()
    {
        return causeId;
    }

	/**
     * Sets the causeId attribute
     *
     * @param causeId	Set this Cause's primary key.
     */
    public void setCauseId(long causeId)
    {
    	this.causeId = causeId;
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
     * Returns the title attribute.
     *
     * @return		Returns the title attribute.
     */
    public String getTitle()
    {
        return title;
    }

	/**
     * Sets the title attribute
     *
     * @param title	Set the title of this Cause.
     */
    public void setTitle(String title)
    {
    	this.title = title;
    }
    
	/**
     * Returns the description attribute
     *
     * @return		The description of this Cause.
     */
    public String getDescription()
    {
        return description;
    }

	/**
     * Sets the description attribute
     *
     * @param description	Describe this Cause.
     */
    public void setDescription(String description)
    {
    	this.description = description;
    }
        
	/**
     * Returns the state attribute of this Cause.
     *
     * @return		Returns the state of the Cause.
     */
    public ICauseState getState()
    {
        return state;
    }
	
	/**
     * Sets the state attribute
     *
     * @param state	Set the state attribute.
     */
    public void setState(ICauseState state)
    {
    	this.state = state;
    }
    
	/**
     * Returns the startEvent attribute.
     *
     * @return		Returns the Event associated with this Cause.
     */
    public IEvent getStartEvent()
    {
        return startEvent;
    }

	/**
     * Sets the startEvent attribute
     *
     * @param startEvent	Set the starting Event for this Cause.
     */
    public void setStartEvent(IEvent startEvent)
    {
    	this.startEvent = startEvent;
    }
    
	/**
     * Returns this Cause's set of Risks.
     *
     * @return		Returns the set of {@link IRiskCause}'s for this Cause.
     */
    public Set<IRiskCause> getRiskSet()
    {
    	return riskSet;
    }
    
	/**
     * Sets the risk set attribute.
     *
     * @param riskSet	Set the set of {@link IRiskCause}'s for this Cause.
     */
    public void setRiskSet(Set<IRiskCause> riskSet)
    {
    	// Replacing the set does not call setCause on its members, so their back-references stay
    	// as they were.
    	this.riskSet = riskSet;
    }
    
	/**
     * Returns this Cause's associated {@link ICauseCondition} {@link Set} of objects.
     * Note that Causes and Conditions are bidirectional, one-to-many, and that once an associated 
     * {@link ICondition} is added to this set, it must also add the parent Cause to the Condition's {@link Set},
     * which is this parent cause.  You can use {@link Cause#addCondition} and {@link Cause#deleteCondition}
     * to maintain this consistency.
     *
     * @return		Returns this {@link ICause}'s associated {@link ICauseCondition} {@link Set} of objects.
     */
    public Set<ICauseCondition> getConditionSet()
    {
    	return conditionSet;
    }
    
	/**
     * Sets the conditionSet attribute
     *
     * @param conditionSet	Set this {@link Cause}'s associated 
     * {@link ICauseCondition} {@link Set} of objects to this object
     * Note that Causes and Conditions are bidirectional, one-to-many, and that once an associated 
     * Condition is added to this set, it must also add the parent Cause to the Condition's Set,
     * which is this parent Cause.  You can use {@link Cause#addCondition} and {@link Cause#deleteCondition}
     * to maintain this consistency. 
     */
    public void setConditionSet(Set<ICauseCondition> conditionSet)
    {
    	// As with setRiskSet, the back-references of the new members are not touched.
    	this.conditionSet = conditionSet;
    }
    
    public Cause()
    {
    	// The state comes from CauseState.defaultCauseState as it stands at construction time. If
    	// that static is still unassigned, state stays null.
    	init();
    }
    
    /**
     * Adds a {@link IRiskCause} object to a {@link ICause} object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * Cause and the {@link IRiskCause} held in the Set.
     * Use this method to maintain consistency between the parent Cause, the
     * {@link ICause}, and the {@link IRiskCause} object.
     */
    public void addRisk(IRiskCause risk)
    {
    	// Only this cause's set changes. A risk that pointed at another cause stays in that
    	// cause's set.
    	risk.setCause(this);
    	riskSet.add(risk);
    }

    /**
     * Adds a {@link ICauseCondition} object to a {@link ICause} object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * Cause and the {@link ICauseCondition} held in the Set.
     * Use this method to maintain consistency between the parent Cause,
     * and the {@link ICauseCondition} object.
     */
    public void addCondition(ICauseCondition condition)
    {
    	condition.setCause(this);
    	conditionSet.add(condition);
    }
    
    /**
     * Deletes an {@link IRiskCause} from a {@link ICause} object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * Cause and the {@link IRiskCause} held in the Set.
     * Use this method to maintain consistency between the parent Cause,
     * and the {@link IRiskCause} object.
     * Note that risk must be identical to the object in the Set, as determined by equals();
     * it will be removed if present.
     */
    public void deleteRisk(IRiskCause risk)
    {
    	// The back-reference is cleared even when the risk was not in this set.
    	risk.setCause(null);
    	riskSet.remove(risk);
    }
    
    /**
     * Deletes an ICauseCondition object from a ICause object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * ICause and the ICauseCondition held in the Set.
     * Use this method to maintain consistency between the parent Cause,
     * and the ICauseCondition object.
     * Note that condition must be identical to the object in the Set, as determined by equals();
     * it will be removed if present.
     */
    public void deleteCondition(ICauseCondition condition)
    {
    	// The back-reference is cleared even when the condition was not in this set.
    	condition.setCause(null);
    	conditionSet.remove(condition);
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
		if ( !(other instanceof ICause) ) return false;

		final ICause cause = (ICause) other;

		// When both ids are nonzero the primary key and the title must both match. A saved cause
		// compared with an unsaved one falls through to the title check.
		if ( (causeId != 0) && (cause.getCauseId() != 0) ) {
			return equalsByPK(cause) && equalsByBK(cause);
		} else {
			return equalsByBK(cause);
		}
    }
    
    public boolean equalsByPK(ICause cause)
    {
    	if ((this.causeId == cause.getCauseId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(ICause cause)
    {
        // When this title is null the other title must be null too.
        // Otherwise the other title must be equal and therefore non-null.
        if (getTitle() == null)
            return cause.getTitle() == null;
        if (getTitle() != null  &&
        	!getTitle().equals(cause.getTitle())
    		)
            return false;
    	return true;
    }
    
    @Override
    public int hashCode()
	{
		// Only the title feeds the hash: 14 when it is null, otherwise 29 * 14 + title.hashCode(),
		// e.g. 406 + 65 = 471 for "A". Changing the title while the cause is in a HashSet leaves
		// it in the wrong bucket.
		int result = 14;
		if (title != null)
		{
			result = 29 * result + getTitle().hashCode();
		}        
		return result;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("Cause: ");
		result.append("title=" + title);
		result.append(", ");
		result.append("description=" + description);
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	// The clone gets id 0, version 0, the default state, no start event and empty sets. With
    	// id 0 it equals the original through the title.
    	ICause causeClone = new Cause();
		
		causeClone.setTitle(this.getTitle());
		causeClone.setDescription(this.getDescription());
		return causeClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(ICause targetCause)
    {
		// The target's id, version, state, start event and both sets are left unchanged.
		targetCause.setTitle(this.getTitle());
		targetCause.setDescription(this.getDescription());
    }
    
    /**
     * Set up the initial state for this object.
     */
    
    public void init()
    {
    	state = CauseState.defaultCauseState;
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
    	// A null title is appended as the text "null", so this method never returns null.
    	result.append(title);
    	return result.toString();
    }
    
    @Override
    public int compareTo(ICause otherCause)
    {
    	int result = 0;
		// This class's summary is never null, so the -1 branch is not reached from here. The 1
		// branch applies only when the other ICause returns null.
		if (this.getObjectSummary() != null)
		{
			if (otherCause.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherCause.getObjectSummary());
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

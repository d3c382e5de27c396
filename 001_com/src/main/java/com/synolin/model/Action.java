package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Action represents the DBMS structure.
 *
 */
public class Action implements IAction
{
	private long actionId;
	private int version;
	private String title;
	private Date deadline;
	private String description;
	private IActionState state;
	private IPerson responsiblePerson;
	private Set<IRiskAction> riskSet = new HashSet<IRiskAction>();
	
	/**
     * Returns the actionId attribute
     *
     * @return		This Action's primary key.
     */
    public long getActionId()
    {
        return actionId;
    }

	/**
     * Sets the actionId attribute
     *
     * @param actionId	Set this Action's primary key.
     */
    public void setActionId(long actionId)
    {
    	this.actionId = actionId;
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
     * @param title	Set the title of this Action.
     */
    public void setTitle(String title)
    {
    	this.title = title;
    }
    
	/**
     * Returns the deadline attribute.
     *
     * @return		The date by which this Action is due.
     */
    public Date getDeadline()
    {
        return deadline;
    }

	/**
     * Sets the deadline attribute
     *
     * @param deadline	Set the date by which this Action is due.
     */
    public void setDeadline(Date deadline)
    {
    	this.deadline = deadline;
    }
    
	/**
     * Returns the description attribute
     *
     * @return		The description of this Action.
     */
    public String getDescription()
    {
        return description;
    }

	/**
     * Sets the description attribute
     *
     * @param description	Describe this Action.
     */
    public void setDescription(String description)
    {
    	this.description = description;
    }
        
	/**
     * Returns the state attribute of this Action.
     *
     * @return		Returns the state of the Action.
     */
    public IActionState getState()
    {
        return state;
    }
	
	/**
     * Sets the state attribute
     *
     * @param state	Set the state attribute.
     */
    public void setState(IActionState state)
    {
    	this.state = state;
    }
    
	/**
     * Returns the responsiblePerson attribute.
     *
     * @return		The person responsible for carrying out this Action.
     */
    public IPerson getResponsiblePerson()
    {
        return responsiblePerson;
    }

	/**
     * Sets the responsiblePerson attribute
     *
     * @param responsiblePerson	Set the person responsible for this Action.
     */
    public void setResponsiblePerson(IPerson responsiblePerson)
    {
    	this.responsiblePerson = responsiblePerson;
    }
    
	/**
     * Returns this Action's set of Risks.
     *
     * @return		Returns the set of {@link IRiskAction}'s for this Action.
     */
    public Set<IRiskAction> getRiskSet()
    {
    	return riskSet;
    }
    
	/**
     * Sets the risk set attribute.
     *
     * @param riskSet	Set the set of {@link IRiskAction}'s for this Action.
     */
    public void setRiskSet(Set<IRiskAction> riskSet)
    {
    	this.riskSet = riskSet;
    }
    
    public Action()
    {
    	init();
    }
    
    /**
     * Adds a {@link IRiskAction} object to a {@link IAction} object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * Action and the {@link IRiskAction} held in the Set.
     */
    public void addRisk(IRiskAction risk)
    {
    	risk.setAction(this);
    	riskSet.add(risk);
    }

    /**
     * Deletes an {@link IRiskAction} from a {@link IAction} object Set.
     * Sets both sides of the bidirectional relationship between the parent 
     * Action and the {@link IRiskAction} held in the Set.
     */
    public void deleteRisk(IRiskAction risk)
    {
    	risk.setAction(null);
    	riskSet.remove(risk);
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
		if ( !(other instanceof IAction) ) return false;

		final IAction action = (IAction) other;

		if ( (actionId != 0) && (action.getActionId() != 0) ) {
			return equalsByPK(action);
		} else {
			return equalsByBK(action);
		}
    }
    
    public boolean equalsByPK(IAction action)
    {
    	if ((this.actionId == action.getActionId()))
    	{
            // If the Hibernate identifiers are equal then we have an equal persistent entity
            return true;
        }
    	return false;
    }
    
    public boolean equalsByBK(IAction action)
    {
        if (getTitle() == null ? action.getTitle() != null :
        	!getTitle().equals(action.getTitle())
    		)
            return false;
    	return true;
    }
    
    /**
     * Return a hashCode for this object that stays consistent with equals,
     * which may compare either by PK or by BK
     */
    
    @Override
    public int hashCode()
	{
		return 14;
	}
    
    /**
     * Good practice to override this.  Helps when tracing problems and logging information.
     */
    
    @Override
    public String toString()
	{
		StringBuffer result = new StringBuffer("Action: ");
		result.append("title=" + title);
		result.append(", ");
		result.append("deadline=" + deadline);
		result.append(", ");
		result.append("description=" + description);
		return result.toString(); 
	}

    @Override
    public Object clone()
    {
    	IAction actionClone = new Action();
		
		actionClone.setTitle(this.getTitle());
		if (this.getDeadline() != null)
		{
			actionClone.setDeadline((Date)this.getDeadline().clone());
		}
		actionClone.setDescription(this.getDescription());
		return actionClone;
    }
    
    /**
     * Copies this object's attributes into the target.
     */
    
    public void copyInto(IAction targetAction)
    {
		targetAction.setTitle(this.getTitle());
		targetAction.setDeadline(this.getDeadline());
		targetAction.setDescription(this.getDescription());
    }
    
    /**
     * Set up the initial state for this object.
     */
    
    public void init()
    {
    	state = ActionState.defaultActionState;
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
    	result.append(title);
    	return result.toString();
    }
    
    @Override
    public int compareTo(IAction otherAction)
    {
    	int result = 0;
		if (this.getObjectSummary() != null)
		{
			if (otherAction.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherAction.getObjectSummary());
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

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Holds the default state, chance, magnitude and class objects for a project. load() copies them
 * into the static defaults that Risk.init() reads when a Risk is constructed.
 */
public class ProjectDefaults implements IProjectDefaults
{
	// PROPERTIES

	private String name;
	/**
	 * A short name for the ProjectDefaults.
	 */
	public String getName()
	{
		return this.name;
	}
	public void setName(String value)
	{
		this.name = value;
	}

	private String description;
	/**
	 * A description for the ProjectDefaults in a few sentences.
	 */
	public String getDescription()
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}

	private IActionState actionState;
	public IActionState getActionState()
	{
		return this.actionState;
	}
	public void setActionState(IActionState value)
	{
		this.actionState = value;
	}

	private ICauseState causeState;
	public ICauseState getCauseState()
	{
		return this.causeState;
	}
	public void setCauseState(ICauseState value)
	{
		this.causeState = value;
	}

	private IChance chance;
	public IChance getChance()
	{
		return this.chance;
	}
	public void setChance(IChance value)
	{
		this.chance = value;
	}

	private IEffectMagnitude effectMagnitude;
	public IEffectMagnitude getEffectMagnitude()
	{
		return this.effectMagnitude;
	}
	public void setEffectMagnitude(IEffectMagnitude value)
	{
		this.effectMagnitude = value;
	}

	private IRiskClass riskClass;
	public IRiskClass getRiskClass()
	{
		return this.riskClass;
	}
	public void setRiskClass(IRiskClass value)
	{
		this.riskClass = value;
	}

	private IRiskState riskState;
	public IRiskState getRiskState()
	{
		return this.riskState;
	}
	public void setRiskState(IRiskState value)
	{
		this.riskState = value;
	}

	private ISolutionState solutionState;
	public ISolutionState getSolutionState()
	{
		return this.solutionState;
	}
	public void setSolutionState(ISolutionState value)
	{
		this.solutionState = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public ProjectDefaults()
	{
		this.init();
	}

	/**
	 * Returns true if the this ProjectDefaults has the same identity as the
	 * object passed in the parameter.
	 *
	 * @param Object other the object to be compared
	 * @return boolean true if the objects have the same identity
	 */
	public boolean equals(Object other)
	{
		// check for null
		if (other == null)
		{
			return false;
		}

		// check for trivial match
		if (this == other)
		{
			return true;
		}

		// check for instance of correct class
		if (! (other instanceof IProjectDefaults))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IProjectDefaults projectDefaults = (IProjectDefaults)other;

		// compare the primary keys (if available)
		if ((this.projectDefaultsId != 0) && (projectDefaults.getProjectDefaultsId() != 0))
		{
			// Only reached when both ids are non-zero. An id of 0 counts as not yet assigned. The
			// name must match too, as the hash needs.
			return this.equalsByPK(projectDefaults) && this.equalsByBK(projectDefaults);
		}
		else
		{
			return this.equalsByBK(projectDefaults);
		}
	} //equals(Object other)

	public boolean equalsByPK(IProjectDefaults projectDefaults)
	{
		// compare the primary ley
		if (this.projectDefaultsId == projectDefaults.getProjectDefaultsId())
		{
			return true;
		}

		return false;
	}

	/**
	 * Only the name forms the business key. A null name on this object matches only a null
	 * name.
	 */
	public boolean equalsByBK(IProjectDefaults projectDefaults)
	{
		// compare by business key - the name property

		if ((this.getName() == null) ? (projectDefaults.getName() != null) : (! this.getName().equals(projectDefaults.getName())))
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns the hashcode for the object. A business identifier is used
	 * to calculate the hashcode, rather than the primary key, so that the value
	 * returned is consistent across transactions.
	 *
	 * @return int the hashcode
	 */
	public int hashCode()
	{
		// Uses the same single field as equalsByBK, so the description never affects the hash.
		// Example: name set gives 29 * 14 + name.hashCode() = 406 + name.hashCode(); a null name
		// leaves 14.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + this.getName().hashCode();
		}

		return result;
	}

	/**
	 * Returns a string representation of the object suitable for debugging.
	 *
	 * @return String a string containing the values of the object data
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("ProjectDefaults: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("description=" + description);

		return result.toString();
	}

	/**
	 * Returns a deep copy of the object.
	 *
	 * @return Object a new object of the class with copies of the original data
	 */
	public Object clone()
	{
		// Only name and description are copied. The seven default references, the id and the
		// version stay null or 0 on the copy.
		IProjectDefaults projectDefaultsClone = new ProjectDefaults();

		// copy the data
		projectDefaultsClone.setName(this.getName());
		projectDefaultsClone.setDescription(this.getDescription());
		return projectDefaultsClone;
	}

	/**
	 * Copies the data of the ProjectDefaults into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param ProjectDefaults targetProjectDefaults the object to be copied into
	 */
	public void copyInto(IProjectDefaults targetProjectDefaults)
	{
		// copy the data
		targetProjectDefaults.setName(this.getName());
		targetProjectDefaults.setDescription(this.getDescription());
	}

	// PROJECT DEFAULTS CLASS SPECIFIC OBJECT METHODS

	/**
	 * Initialises the properties.
	 */
	public void init()
	{
	}

	/**
	 * Check the business rules defined for the object. If any business rule is
	 * broken, throws a BusinessException detailing the problem.
	 *
	 * @exception BusinessException
	 */
	public void checkBusinessRules(IProject project) throws BusinessException
	{
	}

	/**
	 * Returns a simple summary of the object.
	 *
	 * @return String a string containg the values of the object data
	 */
	public String getObjectSummary()
	{
		StringBuffer result = new StringBuffer();
		result.append(name);
		return result.toString();
	}

	/**
	 * Compares the summary data of the ProjectDefaults with that of the otherProjectDefaults
	 * and returns -1 if this ProjectDefaults is lower than otherProjectDefaults, 0 if they are equal
	 * or 1 if this ProjectDefaults is higher than otherProjectDefaults.
	 *
	 * @param ProjectDefaults otherProjectDefaults the other projectDefaults to be compared
	 * @return int -1 if this ProjectDefaults is lower than otherProjectDefaults, 0 if they are equal and 1 if this projectDefaults is higher
	 */
	public int compareTo(IProjectDefaults otherProjectDefaults)
	{
		int result;
		if (this.getObjectSummary() != null)
		{
			if (otherProjectDefaults.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherProjectDefaults.getObjectSummary());
			}
			else
			{
				result = 1; 		// the other object is lower
			}
		}
		else
		{
			result = -1;			// this object is lower
		}

		return result;
	}

	/**
	 * Loads the default values using the loaded object instances
	 */
	public void load()
	{
		// Each static default is replaced when none is set yet or when the ids differ. With equal
		// ids the existing static instance is kept. Once a default exists, the matching property
		// here must be non-null, because its id is read before any assignment. When no default
		// exists yet, the property is assigned as it is, even if null.
		if (ActionState.defaultActionState == null || actionState.getActionStateId()
			!= ActionState.defaultActionState.getActionStateId())
		{
			// The static field is shared by every user of the class in this class loader, so the
			// most recent load() wins. Only Risks constructed after this call pick up the new
			// values; existing Risks keep what init() gave them.
			ActionState.defaultActionState = actionState;
		}

		if (CauseState.defaultCauseState == null || causeState.getCauseStateId()
			!= CauseState.defaultCauseState.getCauseStateId())
		{
			CauseState.defaultCauseState = causeState;
		}

		if (Chance.defaultChance == null || chance.getChanceId()
			!= Chance.defaultChance.getChanceId())
		{
			Chance.defaultChance = chance;
		}

		if (EffectMagnitude.defaultEffectMagnitude == null || effectMagnitude.getEffectMagnitudeId()
			!= EffectMagnitude.defaultEffectMagnitude.getEffectMagnitudeId())
		{
			EffectMagnitude.defaultEffectMagnitude = effectMagnitude;
		}

		if (RiskClass.defaultRiskClass == null || riskClass.getRiskClassId()
			!= RiskClass.defaultRiskClass.getRiskClassId())
		{
			// This single default seeds six separate risk class properties of each new Risk.
			RiskClass.defaultRiskClass = riskClass;
		}

		if (RiskState.defaultRiskState == null || riskState.getRiskStateId()
			!= RiskState.defaultRiskState.getRiskStateId())
		{
			RiskState.defaultRiskState = riskState;
		}

		if (SolutionState.defaultSolutionState == null || solutionState.getSolutionStateId()
			!= SolutionState.defaultSolutionState.getSolutionStateId())
		{
			SolutionState.defaultSolutionState = solutionState;
		}
	}

	// IMPLEMENTATION

	private long projectDefaultsId;
	/**
	 * The database id of the ProjectDefaults.
	 */
	public long getProjectDefaultsId()
	{
		return this.projectDefaultsId;
	}

	public void setProjectDefaultsId(long value)
	{
		this.projectDefaultsId = value;
	}

	private int version;
	/**
	 * The version number of the database record.
	 */
	public int getVersion()
	{
		return this.version;
	}

	public void setVersion(int value)
	{
		this.version = value;
	}


}

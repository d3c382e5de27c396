package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Links a risk to an action within a project. There is no business key, so identity comes only
 * from the database id.
 */
public class RiskAction implements IRiskAction
{
	// PROPERTIES

	private IRisk risk;
	public IRisk getRisk()
	{
		return this.risk;
	}
	public void setRisk(IRisk value)
	{
		this.risk = value;
	}

	private IAction action;
	public IAction getAction()
	{
		return this.action;
	}
	public void setAction(IAction value)
	{
		this.action = value;
	}

	private IProject project;
	public IProject getProject()
	{
		return this.project;
	}
	public void setProject(IProject value)
	{
		this.project = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public RiskAction()
	{
		this.init();
	}

	/**
	 * Returns true if the this RiskAction has the same identity as the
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
		if (! (other instanceof IRiskAction))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IRiskAction riskAction = (IRiskAction)other;

		// compare the primary keys (if available)
		if ((this.riskActionId != 0) && (riskAction.getRiskActionId() != 0))
		{
			// Only reached when both ids are non-zero. An id of 0 counts as not yet assigned.
			return this.equalsByPK(riskAction);
		}
		else
		{
			// Reached when either side has id 0. Without a business key, an unsaved risk action
			// only equals itself, which was checked above.
			return false;
		}
	} //equals(Object other)

	public boolean equalsByPK(IRiskAction riskAction)
	{
		// compare the primary ley
		if (this.riskActionId == riskAction.getRiskActionId())
		{
			return true;
		}

		return false;
	}

	public boolean equalsByBK(IRiskAction riskAction)
	{
		// no business key is defined, so any two risk actions match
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
		// A constant hash stays consistent with equals, whose result changes once an id is
		// assigned. All of them fall in one bucket of a hash collection, so lookups among them go
		// through equals.
		int result = 14;

		return result;
	}

	/**
	 * Returns a string representation of the object suitable for debugging.
	 *
	 * @return String a string containing the values of the object data
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("RiskAction: ");

		return result.toString();
	}

	/**
	 * Returns a deep copy of the object.
	 *
	 * @return Object a new object of the class with copies of the original data
	 */
	public Object clone()
	{
		// No risk, action, project, id or version is carried over. The copy always has id 0.
		IRiskAction riskActionClone = new RiskAction();

		return riskActionClone;
	}

	/**
	 * Copies the data of the RiskAction into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param RiskAction targetRiskAction the object to be copied into
	 */
	public void copyInto(IRiskAction targetRiskAction)
	{
	}

	// RISK ACTION CLASS SPECIFIC OBJECT METHODS

	/**
	 * Initialises the properties.
	 */
	public void init()
	{
	}

	/**
	 * Check the business rules defined for the object. If any business rule is
	 * broken, throws a BusinessException detailing the problem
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
		return result.toString();
	}

	/**
	 * Compares the summary data of the RiskAction with that of the otherRiskAction
	 * and returns -1 if this RiskAction is lower than otherRiskAction, 0 if they are equal
	 * or 1 if this RiskAction is higher than otherRiskAction.
	 *
	 * @param RiskAction otherRiskAction the other riskAction to be compared
	 * @return int -1 if this riskActionis lower than otherRiskAction, 0 if they are equal and 1 if this riskAction is higher
	 */
	public int compareTo(IRiskAction otherRiskAction)
	{
		int result;
		// Both summaries are always the same empty string, so two risk actions always compare as 0
		// and sorting by this gives no defined order.
		if (this.getObjectSummary() != null)
		{
			if (otherRiskAction.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherRiskAction.getObjectSummary());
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

	// IMPLEMENTATION

	private long riskActionId;
	/**
	 * The database id of the RiskAction.
	 */
	public long getRiskActionId()
	{
		return this.riskActionId;
	}

	public void setRiskActionId(long value)
	{
		this.riskActionId = value;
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

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Equality uses the database id once both objects have one, and otherwise uses name and
 * description.
 */
public class ProjectAspect implements IProjectAspect
{
	// PROPERTIES

	private String name;
	/**
	 * A short name for the ProjectAspect.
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
	 * A description for the ProjectAspect in a few sentences.
	 */
	public String getDescription()
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public ProjectAspect()
	{
		this.init();
	}

	/**
	 * Returns true if the this ProjectAspect has the same identity as the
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
		if (! (other instanceof IProjectAspect))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IProjectAspect projectAspect = (IProjectAspect)other;

		// compare the primary keys (if available)
		if ((this.projectAspectId != 0) && (projectAspect.getProjectAspectId() != 0))
		{
			// Only reached when both ids are non-zero. An id of 0 counts as not yet assigned. The
			// business key must match too, as the hash needs.
			return this.equalsByPK(projectAspect) && this.equalsByBK(projectAspect);
		}
		else
		{
			return this.equalsByBK(projectAspect);
		}
	} //equals(Object other)

	public boolean equalsByPK(IProjectAspect projectAspect)
	{
		// compare the primary ley
		if (this.projectAspectId == projectAspect.getProjectAspectId())
		{
			return true;
		}

		return false;
	}

	/**
	 * Name and description are checked on both sides. A null name or description here matches
	 * only a null on the other side.
	 */
	public boolean equalsByBK(IProjectAspect projectAspect)
	{
		// compare by business key - a combination of the name and description properties

		if ((this.getName() == null) ? (projectAspect.getName() != null) : (! this.getName().equals(projectAspect.getName())))
		{
			return false;
		}

		if ((this.getDescription() == null) ? (projectAspect.getDescription() != null) : (! this.getDescription().equals(projectAspect.getDescription())))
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
		// Uses the same two fields as equalsByBK, and a null field is skipped rather than hashed.
		// Example: name set and description null gives 29 * 14 + name.hashCode() = 406 +
		// name.hashCode(). Overflow wraps silently.
		int result = 14;
		if (name != null)
		{
			result = 29 * result + this.getName().hashCode();
		}
		if (description != null)
		{
			result = 29 * result + this.getDescription().hashCode();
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
		StringBuffer result = new StringBuffer("ProjectAspect: ");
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
		// Id and version are not copied, so the clone compares by name and description until it is
		// given an id.
		IProjectAspect projectAspectClone = new ProjectAspect();

		// copy the data
		projectAspectClone.setName(this.getName());
		projectAspectClone.setDescription(this.getDescription());
		return projectAspectClone;
	}

	/**
	 * Copies the data of the ProjectAspect into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param ProjectAspect targetProjectAspect the object to be copied into
	 */
	public void copyInto(IProjectAspect targetProjectAspect)
	{
		// copy the data
		targetProjectAspect.setName(this.getName());
		targetProjectAspect.setDescription(this.getDescription());
	}

	// PROJECT ASPECT CLASS SPECIFIC OBJECT METHODS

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
		// A null name is appended as the text "null", so the summary is never null and the null
		// branches in compareTo are not taken.
		result.append(name);
		return result.toString();
	}

	/**
	 * Compares the summary data of the ProjectAspect with that of the otherProjectAspect
	 * and returns -1 if this ProjectAspect is lower than otherProjectAspect, 0 if they are equal
	 * or 1 if this ProjectAspect is higher than otherProjectAspect.
	 *
	 * @param ProjectAspect otherProjectAspect the other projectAspect to be compared
	 * @return int -1 if this ProjectAspect is lower than otherProjectAspect, 0 if they are equal and 1 if this projectAspect is higher
	 */
	public int compareTo(IProjectAspect otherProjectAspect)
	{
		int result;
		if (this.getObjectSummary() != null)
		{
			if (otherProjectAspect.getObjectSummary() != null)
			{
				// Only the sign of the result is meaningful. String.compareTo returns the
				// difference of the first differing characters or of the lengths, not just -1 or
				// 1.
				result = this.getObjectSummary().compareTo(otherProjectAspect.getObjectSummary());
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

	private long projectAspectId;
	/**
	 * The database id of the ProjectAspect.
	 */
	public long getProjectAspectId()
	{
		return this.projectAspectId;
	}

	public void setProjectAspectId(long value)
	{
		this.projectAspectId = value;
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

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Links one person to one role. Identity comes only from the database id, because there is no
 * business key to fall back on.
 */
public class PersonRoleAllocation implements IPersonRoleAllocation
{
	// PROPERTIES

	private IPerson person;
	public IPerson getPerson()
	{
		return this.person;
	}
	public void setPerson(IPerson value)
	{
		this.person = value;
	}

	private IRole role;
	public IRole getRole()
	{
		return this.role;
	}
	public void setRole(IRole value)
	{
		this.role = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public PersonRoleAllocation()
	{
		this.init();
	}

	/**
	 * Returns true if the this PersonRoleAllocation has the same identity as the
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
		if (! (other instanceof IPersonRoleAllocation))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IPersonRoleAllocation personRoleAllocation = (IPersonRoleAllocation)other;

		// compare the primary keys (if available)
		if ((this.personRoleAllocationId != 0) && (personRoleAllocation.getPersonRoleAllocationId() != 0))
		{
			// Both ids must be non-zero to get here. An id of 0 counts as not yet assigned.
			return this.equalsByPK(personRoleAllocation);
		}
		else
		{
			// Reached when either side has id 0. Without a business key, an unsaved allocation
			// only equals itself, which was checked above.
			return false;
		}
	} //equals(Object other)

	/**
	 * equals calls this only when both ids are non-zero. A direct call with a 0 id on both sides
	 * also returns true.
	 */
	public boolean equalsByPK(IPersonRoleAllocation personRoleAllocation)
	{
		// compare the primary ley
		if (this.personRoleAllocationId == personRoleAllocation.getPersonRoleAllocationId())
		{
			return true;
		}

		return false;
	}

	public boolean equalsByBK(IPersonRoleAllocation personRoleAllocation)
	{
		// no business key is defined, so any two allocations match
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
		// assigned. Every allocation falls in the same bucket of a hash collection, so lookups
		// among them go through equals.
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
		StringBuffer result = new StringBuffer("PersonRoleAllocation: ");

		return result.toString();
	}

	/**
	 * Returns a deep copy of the object.
	 *
	 * @return Object a new object of the class with copies of the original data
	 */
	public Object clone()
	{
		// No person, role, id or version is carried over. The copy always has id 0 and so compares
		// by business key.
		IPersonRoleAllocation personRoleAllocationClone = new PersonRoleAllocation();

		return personRoleAllocationClone;
	}

	/**
	 * Copies the data of the PersonRoleAllocation into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param PersonRoleAllocation targetPersonRoleAllocation the object to be copied into
	 */
	public void copyInto(IPersonRoleAllocation targetPersonRoleAllocation)
	{
	}

	// PERSON ROLE ALLOCATION CLASS SPECIFIC OBJECT METHODS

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
	 * Compares the summary data of the PersonRoleAllocation with that of the otherPersonRoleAllocation
	 * and returns -1 if this PersonRoleAllocation is lower than otherPersonRoleAllocation, 0 if they are equal
	 * or 1 if this PersonRoleAllocation is higher than otherPersonRoleAllocation.
	 *
	 * @param PersonRoleAllocation otherPersonRoleAllocation the other personRoleAllocation to be compared
	 * @return int -1 if this personRoleAllocationis lower than otherPersonRoleAllocation, 0 if they are equal and 1 if this personRoleAllocation is higher
	 */
	public int compareTo(IPersonRoleAllocation otherPersonRoleAllocation)
	{
		int result;
		// getObjectSummary never returns null and is always empty here, so two allocations always
		// compare as 0.
		if (this.getObjectSummary() != null)
		{
			if (otherPersonRoleAllocation.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherPersonRoleAllocation.getObjectSummary());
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

	private long personRoleAllocationId;
	/**
	 * The database id of the PersonRoleAllocation.
	 */
	public long getPersonRoleAllocationId()
	{
		return this.personRoleAllocationId;
	}

	public void setPersonRoleAllocationId(long value)
	{
		this.personRoleAllocationId = value;
	}

	/**
	 * The version takes no part in equals, hashCode, clone or copyInto.
	 */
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

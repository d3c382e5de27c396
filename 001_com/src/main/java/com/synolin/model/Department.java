package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

/**
 * value object for department entity
 * 
 */
public class Department implements IDepartment {

    /**
     * unique id 
     */
	private long departmentId;

    /**
     * concurrency version
     */
	private int version;

    /**
     * name of department
     */
	private String name;

    /**
     * primary responsibilities
     */
	private String responsibiltity;

    /**
     * description
     */
	private String description;

    /**
     * a set of IPersonDepartmentAllocation objects
     */
	private Set<IPersonDepartmentAllocation> personSet;

    /**
     * unique id
     */
	public long getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(long departmentId) {
		this.departmentId = departmentId;
	}

    /**
     * concurrency version
     */
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}

    /**
     * name of department
     */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

    /**
     * primary responsibilities
     */
	public String getResponsibiltity() {
		return responsibiltity;
	}
	public void setResponsibiltity(String responsibiltity) {
		this.responsibiltity = responsibiltity;
	}

    /**
     * description
     */
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	/**
     * a set of IPersonDepartmentAllocation objects
	 */
	public Set<IPersonDepartmentAllocation> getPersonSet() {
		return personSet;
	}
	public void setPersonSet(Set<IPersonDepartmentAllocation> personSet) {
		this.personSet = personSet;
	}
	
	/**
	 * construct a department initializing it
	 */
	public Department() {
		// the set is created here so addPerson and deletePerson work on a new department;
		// setPersonSet replaces it with whatever set is passed, including null.
		personSet = new HashSet<IPersonDepartmentAllocation>();
		init();
	}
	
	/**
	 * add person allocation
	 */
	public void addPerson(IPersonDepartmentAllocation person) {
		// link the department and allocation sides
		person.setDepartment(this);
		// the back link is set before adding so both sides point at each other; the set keeps one
		// entry per equal allocation, so adding the same one twice leaves a single entry.
		personSet.add(person);
	}
	
	/**
	 * delete person allocation
	 */
	public void deletePerson(IPersonDepartmentAllocation person) {
		// remove the link between the department and allocation
		person.setDepartment(null);
		// the allocation is unlinked from any department even when it was not in this set.
		personSet.remove(person);
	}

	/**
	 * does a department equal another department. primary method is if there is an id, 
	 * then that id is used otherwise business key is used 
     * @param other object to be compared
	 * @return true or false
	 */
	public boolean equals (Object other) {
	    if ( (this == other ) ) return true;
	    if ( (other == null ) ) return false;
		if ( !(other instanceof IDepartment) ) return false;
		IDepartment department = (IDepartment) other;
		// a zero id is treated as unassigned, so when either side has none, name and
		// responsibility decide; with two ids set, the ids, name and responsibility must all match.
		if(getDepartmentId() == 0 || department.getDepartmentId() == 0){
		    // use business key
			return equalsByBK(department);
		}
		// otherwise primary key and business key, keeping equals in step with hashCode
		return equalsByPK(department) && equalsByBK(department);
	}
	
	/**
	 * does a department equal another department on primary key
     * @param department object to be compared
	 * @return true or false
	 */
	public boolean equalsByPK (IDepartment department) {
		// just compare id
		if (this.getDepartmentId() == department.getDepartmentId()){
		    return true;
		}
		return false;
	}
	
	/**
	 * does a department equal another department on business key
     * @param department object to be compared
	 * @return true or false
	 */
	public boolean equalsByBK (IDepartment department) {
	    // name and responsibility must match, two nulls counting as equal; a set field must be
	    // exactly equal.
	    if ( getName() != null ? !getName().equals( department.getName() ) : department.getName() != null ) return false;
	    if ( getResponsibiltity() != null ? !getResponsibiltity().equals( department.getResponsibiltity() ) : department.getResponsibiltity() != null ) return false;
		return true;
	}

	/**
	 * hash code for hibernate defined on business key only
     * @return hash code number
	 */
	public int hashCode() {
	    // don't use primary key in the hash code
		int result = 14;
	    result = ( name == null ? result : 
			( 29 * result + getName().hashCode() ) );
	    // both business key fields feed the hash, and a null field is skipped. For example, with a
	    // null name the result is 29 * 14 + the responsibility hash.
	    result = ( responsibiltity == null ? result : 
			( 29 * result + getResponsibiltity().hashCode() ) );
		return result;
	}
	
	
	/**
	 * object to text
     * @return string representation of item
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( "Department: " );
		result.append( "name=" + name );
		result.append( ", " );
		result.append( "responsibiltity=" + responsibiltity );
		result.append( ", " );
		result.append( "description=" + description );
		return result.toString();
	}

	/**
	 * clone an object
     * @return object cloned
	 */
	public Object clone()
	{
	    // the constructor gives the clone an empty person set; id, version and allocations are not
	    // copied.
	    IDepartment departmentClone = new Department();
		departmentClone.setName( getName() );
		departmentClone.setResponsibiltity( getResponsibiltity() );
		departmentClone.setDescription( getDescription() );
	    return departmentClone;
	}

	/**
	 * copy an object into the target object
     * 
	 */
	public void copyInto(IDepartment targetDepartment) 
	{
        // copy property details from source to target
        targetDepartment.setName( getName() );
		// the target keeps its own id, version and person set.
		targetDepartment.setResponsibiltity( getResponsibiltity() );
		targetDepartment.setDescription( getDescription() );
	}

	/**
	 * initialise an object
	 */
	public void init()
	{
	}
	
	/**
	 * check objects are valid before persisting
     * @param project The project being processed.
	 */
	public void checkBusinessRules(IProject project) throws BusinessException 
	{
	}

	/**
	 * display a summary of an object
     * @return a summary of the object as a string
	 */
	public String getObjectSummary() {
		// field to show in summary form - may need to be overridden 
		StringBuffer result = new StringBuffer();
		result.append( name );
		return result.toString();
	} 
	
	/** 
	 * compare by two objects by an appropriate field or set of fields
     * @param other for comparison
     * @return comparison result
	 */
    public int compareTo( IDepartment other ) {
    	int result;
        if ( getObjectSummary()  != null ) {
        	if ( other.getObjectSummary() != null ) {
        		// ordering is by the name text; a null name is appended as "null" and sorts as
        		// that word.
        		result = getObjectSummary().compareTo( other.getObjectSummary() ); 
        	} else {
            	result = 1;//this is more than
        	}
        } else {
        	result = -1; //this is less than
        }

        return result;
    }

}

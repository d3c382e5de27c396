/*
 * Links one person to one department in a record with an id and version, and its identity rests on
 * the id alone. Two allocations are equal only when both carry matching non-zero ids or are the
 * same object. The hash, summary and text use no field, so hashing and ordering cannot tell
 * allocations apart, and clone and copyInto move no data.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * PersonDepartmentAllocation
 */
public class PersonDepartmentAllocation implements IPersonDepartmentAllocation {
	// Attributes
		private long personDepartmentAllocationId;
		private int version;
		private IPerson person;
		private IDepartment department;
	    //Methods
		public long getPersonDepartmentAllocationId() { return personDepartmentAllocationId; }
		public  void setPersonDepartmentAllocationId(long personDepartmentAllocationId) { this.personDepartmentAllocationId = personDepartmentAllocationId; }

		public int getVersion() { return version; }
		public  void setVersion(int version) { this.version = version; }

		public IPerson getPerson() { return person; }
		public  void setPerson(IPerson person) { this.person = person; }

		public IDepartment getDepartment() { return department; }
		public  void setDepartment(IDepartment department) { this.department = department; }


	    // Constructors
		public PersonDepartmentAllocation() {
			// init is empty, so a new allocation has a zero id and a null person and department.
			init();
		} // PersonDepartmentAllocation

		@Override
		public boolean equals(Object other) {
			if ((this == other)) {
				return true;
			}
			if (!(other instanceof IPersonDepartmentAllocation)) {
				return false;
			}
			IPersonDepartmentAllocation personDepartmentAllocation = (IPersonDepartmentAllocation) other;
			// A zero id on either side sends the check to the identity test; for example, ids 7
			// and 0 give false.
			if (!(this.personDepartmentAllocationId == 0) && !(personDepartmentAllocation.getPersonDepartmentAllocationId() == 0)) {
				// Matching non-zero ids are enough, even when the person or department differ.
				return this.equalsByPK(personDepartmentAllocation);
			} else {
				return this.equalsByBK(personDepartmentAllocation);
			}
		}

		public boolean equalsByPK(IPersonDepartmentAllocation personDepartmentAllocation) {
			if (personDepartmentAllocationId == personDepartmentAllocation.getPersonDepartmentAllocationId()) return true;
			return false;
		}

		/**
		 * No business key, so an allocation without an id equals only itself.
		 */
		public boolean equalsByBK(IPersonDepartmentAllocation personDepartmentAllocation) {
			// Reached from equals only after its identity check has failed, so on that path this
			// yields false.
			return this == personDepartmentAllocation;
		}

		@Override
		public int hashCode() {
			// Every instance hashes to 14, which stays consistent with id-based equality.
			int result = 14;

			return result;
		}

		@Override
		public String toString() {
			StringBuffer result = new StringBuffer("PersonDepartmentAllocation: ");
		return result.toString();
		}

		@Override
		public Object clone() {
			// Nothing is copied: the new allocation has id 0 and a null person and department.
			return new PersonDepartmentAllocation();
		}

		public void copyInto(IPersonDepartmentAllocation targetPersonDepartmentAllocation) {
		}

		public void init() {
		}

		public void checkBusinessRules(IProject project) throws BusinessException {
		}

		public String getObjectSummary() {
			StringBuffer result = new StringBuffer();
	        // Always empty, so compareTo between two allocations of this class returns 0.
	        return result.toString();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(IPersonDepartmentAllocation otherPersonDepartmentAllocation) {
			int result;
			if (this.getObjectSummary() != null) {
	            if (otherPersonDepartmentAllocation.getObjectSummary() != null) {
	                result = this.getObjectSummary()
	                             .compareTo(otherPersonDepartmentAllocation.getObjectSummary());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = -1;
	        }
	        return result;
		}

} // PersonDepartmentAllocation

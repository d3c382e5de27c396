/*
 * Holds one person's name, address, work function, phone numbers and e-mail, plus a link to an
 * organisation and two sets of role and department allocations. The add and delete methods keep
 * both sides of an allocation in step by setting or clearing its person before they change the
 * set. Identity rests on first and last name, and once both sides have a non-zero id the ids must
 * match as well. hashCode uses only the names, so persons that are equal always hash alike. clone
 * and copyInto carry over the plain fields only, and compareTo orders persons by their "lastName,
 * firstName" summary.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.HashSet;
import java.util.Set;

/**
 * Person
 */
public class Person implements IPerson {
	// Attributes
		private long personId;
		/**
		 * Only stored and returned here; nothing in this class changes it or uses it in equality.
		 */
		private int version;
		private String firstName;
		private String lastName;
		private String streetName;
		private String zipCode;
		private String city;
		private String function;
		private String phoneNumberHome;
		private String phoneNumberWork;
		private String mobileNumber;
		private String emailAddress;
		private IOrganisation company;
		/**
		 * Both sets start empty and are created by these initialisers, before the constructor
		 * calls init.
		 */
		private Set<IPersonRoleAllocation> roleAllocationSet = new HashSet<IPersonRoleAllocation>();
		private Set<IPersonDepartmentAllocation> departmentSet = new HashSet<IPersonDepartmentAllocation>();
	    //Methods
		public long getPersonId() { return personId; }
		public  void setPersonId(long personId) { this.personId = personId; }

		public int getVersion() { return version; }
		public  void setVersion(int version) { this.version = version; }

		public String getFirstName() { return firstName; }
		public  void setFirstName(String firstName) { this.firstName = firstName; }

		public String getLastName() { return lastName; }
		public  void setLastName(String lastName) { this.lastName = lastName; }

		public String getStreetName() { return streetName; }
		public  void setStreetName(String streetName) { this.streetName = streetName; }

		public String getZipCode() { return zipCode; }
		public  void setZipCode(String zipCode) { this.zipCode = zipCode; }

		public String getCity() { return city; }
		public  void setCity(String city) { this.city = city; }

		public String getFunction() { return function; }
		public  void setFunction(String function) { this.function = function; }

		public String getPhoneNumberHome() { return phoneNumberHome; }
		public  void setPhoneNumberHome(String phoneNumberHome) { this.phoneNumberHome = phoneNumberHome; }

		public String getPhoneNumberWork() { return phoneNumberWork; }
		public  void setPhoneNumberWork(String phoneNumberWork) { this.phoneNumberWork = phoneNumberWork; }

		public String getMobileNumber() { return mobileNumber; }
		public  void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

		public String getEmailAddress() { return emailAddress; }
		public  void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }

		public IOrganisation getCompany() { return company; }
		public  void setCompany(IOrganisation organisation) { this.company = organisation; }

		/**
		 * Returns the live set itself, so additions made through it skip the back reference that
		 * addRoleAllocation sets.
		 */
		public Set<IPersonRoleAllocation> getRoleAllocationSet() { return roleAllocationSet; }
		public  void setRoleAllocationSet(Set<IPersonRoleAllocation> roleAllocationSet) { this.roleAllocationSet = roleAllocationSet; }

		public Set<IPersonDepartmentAllocation> getDepartmentSet() { return departmentSet; }
		public  void setDepartmentSet(Set<IPersonDepartmentAllocation> departmentSet) { this.departmentSet = departmentSet; }


	    // Constructors
		public Person() {
			init();
		} // Person

		public void addRoleAllocation(IPersonRoleAllocation personRoleAllocation) {
			// The back reference is set before the allocation enters the set, so it already points
			// at this person when it is added.
			personRoleAllocation.setPerson(this);
			roleAllocationSet.add(personRoleAllocation);
		}

		public void addDepartment(IPersonDepartmentAllocation personDepartmentAllocation) {
			personDepartmentAllocation.setPerson(this);
			departmentSet.add(personDepartmentAllocation);
		}

		public void deleteRoleAllocation(IPersonRoleAllocation personRoleAllocation) {
			// The person is cleared even when the allocation is not in the set, since remove is
			// only tried afterwards.
			personRoleAllocation.setPerson(null);
			roleAllocationSet.remove(personRoleAllocation);
		}

		public void deleteDepartment(IPersonDepartmentAllocation personDepartmentAllocation) {
			personDepartmentAllocation.setPerson(null);
			departmentSet.remove(personDepartmentAllocation);
		}

		@Override
		public boolean equals(Object other) {
			if ((this == other)) {
				return true;
			}
			// instanceof is false for null, so equals(null) returns false without a separate
			// check.
			if (!(other instanceof IPerson)) {
				return false;
			}
			IPerson person = (IPerson) other;
			// An id of 0 counts as not yet saved. Example: a new person with id 0 named Ada
			// Actiontest equals a saved one with id 5 and the same names, but two saved persons
			// with ids 5 and 7 and the same names are not equal.
			if (!(this.personId == 0) && !(person.getPersonId() == 0)) {
				return this.equalsByPK(person) && this.equalsByBK(person);
			} else {
				return this.equalsByBK(person);
			}
		}

		public boolean equalsByPK(IPerson person) {
			if (personId == person.getPersonId()) return true;
			return false;
		}

		public boolean equalsByBK(IPerson person) {
			// Names are compared null-safely: two null first names match, null against a value
			// does not, and case matters.
			if ((this.getFirstName() == null) ? (person.getFirstName() != null)
	                    : !this.getFirstName().equals(person.getFirstName())) {
	                return false;
	            }
			if ((this.getLastName() == null) ? (person.getLastName() != null)
	                    : !this.getLastName().equals(person.getLastName())) {
	                return false;
	            }

	            return true;
		}

		@Override
		public int hashCode() {
			// Uses only the names, as equalsByBK does, so the hash stays the same when an id is
			// assigned. Example: with both names null the result is 14; with firstName "A" and no
			// last name it is 29*14 + 65 = 471.
			int result = 14;

			if (firstName != null) {
	           result = 29 * result + this.getFirstName().hashCode();
			}
			if (lastName != null) {
	           result = 29 * result + this.getLastName().hashCode();
			}
			return result;
		}

		@Override
		public String toString() {
			// Only the text fields appear; the id, version, company and allocation sets are left
			// out.
			StringBuffer result = new StringBuffer("Person: ");
			result.append("firstName=" + firstName);
			result.append(", ");
			result.append("lastName=" + lastName);
			  result.append(", ");
				result.append("streetName=" + streetName);
			  result.append(", ");
				result.append("zipCode=" + zipCode);
			  result.append(", ");
				result.append("city=" + city);
			  result.append(", ");
				result.append("function=" + function);
			  result.append(", ");
				result.append("phoneNumberHome=" + phoneNumberHome);
			  result.append(", ");
				result.append("phoneNumberWork=" + phoneNumberWork);
			  result.append(", ");
				result.append("mobileNumber=" + mobileNumber);
			  result.append(", ");
				result.append("emailAddress=" + emailAddress);
		return result.toString();
		}

		@Override
		public Object clone() {
			// The copy is a new Person with id 0, version 0, no company and empty sets; because
			// its id is 0, it still equals the original by name alone.
			IPerson personClone = new Person();
			personClone.setFirstName(this.getFirstName());
			personClone.setLastName(this.getLastName());
			personClone.setStreetName(this.getStreetName());
			personClone.setZipCode(this.getZipCode());
			personClone.setCity(this.getCity());
			personClone.setFunction(this.getFunction());
			personClone.setPhoneNumberHome(this.getPhoneNumberHome());
			personClone.setPhoneNumberWork(this.getPhoneNumberWork());
			personClone.setMobileNumber(this.getMobileNumber());
			personClone.setEmailAddress(this.getEmailAddress());
			return personClone;
		}

		/**
		 * Leaves the target's id, version, company and allocations untouched.
		 */
		public void copyInto(IPerson targetPerson) {
			targetPerson.setFirstName(this.getFirstName());
			targetPerson.setLastName(this.getLastName());
			targetPerson.setStreetName(this.getStreetName());
			targetPerson.setZipCode(this.getZipCode());
			targetPerson.setCity(this.getCity());
			targetPerson.setFunction(this.getFunction());
			targetPerson.setPhoneNumberHome(this.getPhoneNumberHome());
			targetPerson.setPhoneNumberWork(this.getPhoneNumberWork());
			targetPerson.setMobileNumber(this.getMobileNumber());
			targetPerson.setEmailAddress(this.getEmailAddress());
		}

		public void init() {
		}

		public void checkBusinessRules(IProject project) throws BusinessException {
		}

		/**
		 * StringBuffer appends a null name as the text "null", so the result is never null; a
		 * person with only the first name Ada gives "null, Ada".
		 */
		public String getObjectSummary() {
			StringBuffer result = new StringBuffer();
			result.append(this.lastName);
			result.append(", ");
			result.append(this.firstName);
	        return result.toString();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(IPerson otherPerson) {
			int result;
			// For a Person the summary is never null, so this comes down to the string order of
			// "lastName, firstName"; the null branches matter only for an IPerson whose summary
			// can be null. Example: "Actiontest, Ada" sorts before "Brown, Bo" because 'A'
			// precedes 'B'.
			if (this.getObjectSummary() != null) {
	            if (otherPerson.getObjectSummary() != null) {
	                result = this.getObjectSummary()
	                             .compareTo(otherPerson.getObjectSummary());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = -1;
	        }
	        return result;
		}

} // Person

/*
 * Holds an organisation's name, description and address fields plus a numeric id and version, and
 * bases its identity on the name. Equality, hashing, ordering and the summary all depend on the
 * name. The id only makes equality stricter, and only when both sides have a non-zero one. Clone
 * and copyInto carry the five descriptive fields across but leave the id and version behind.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Organisation
 */
public class Organisation implements IOrganisation {
	// Attributes
		private long organisationId;
		private int version;
		private String name;
		private String description;
		private String streetName;
		private String zipCode;
		private String city;
	    //Methods
		public long getOrganisationId() { return organisationId; }
		public  void setOrganisationId(long organisationId) { this.organisationId = organisationId; }

		public int getVersion() { return version; }
		public  void setVersion(int version) { this.version = version; }

		public String getName() { return name; }
		public  void setName(String name) { this.name = name; }

		public String getDescription() { return description; }
		public  void setDescription(String description) { this.description = description; }

		public String getStreetName() { return streetName; }
		public  void setStreetName(String streetName) { this.streetName = streetName; }

		public String getZipCode() { return zipCode; }
		public  void setZipCode(String zipCode) { this.zipCode = zipCode; }

		public String getCity() { return city; }
		public  void setCity(String city) { this.city = city; }


	    // Constructors
		public Organisation() {
			// init is empty here, so a new organisation starts with a zero id, a zero version and
			// null strings.
			init();
		} // Organisation

		@Override
		public boolean equals(Object other) {
			if ((this == other)) {
				return true;
			}
			if (!(other instanceof IOrganisation)) {
				return false;
			}
			IOrganisation organisation = (IOrganisation) other;
			// When both sides have a non-zero id, the ids and the names must both match; otherwise
			// the name alone decides.
			if (!(this.organisationId == 0) && !(organisation.getOrganisationId() == 0)) {
				// Example: two organisations with id 5 named "A" and "B" are unequal, because the
				// name test still applies.
				return this.equalsByPK(organisation) && this.equalsByBK(organisation);
			} else {
				return this.equalsByBK(organisation);
			}
		}

		public boolean equalsByPK(IOrganisation organisation) {
			if (organisationId == organisation.getOrganisationId()) return true;
			return false;
		}

		public boolean equalsByBK(IOrganisation organisation) {
			// A null name on this side matches only a null name on the other side; a non-null name
			// must equal the other's exactly, case included.
			if ((this.getName() != null)
	                    && !this.getName().equals(organisation.getName())) {
	                return false;
	            }

	            return this.getName() != null || organisation.getName() == null;
		}

		@Override
		public int hashCode() {
			// Only the name feeds the hash: a nameless organisation hashes to 14, and one named N
			// hashes to 406 plus N's hash. Equal objects therefore hash alike, because both
			// branches of equals require matching names.
			int result = 14;

			if (name != null) {
	           result = 29 * result + this.getName().hashCode();
			}
			return result;
		}

		@Override
		public String toString() {
			StringBuffer result = new StringBuffer("Organisation: ");
			result.append("name=" + name);
			result.append(", ");
			result.append("description=" + description);
			  result.append(", ");
				result.append("streetName=" + streetName);
			  result.append(", ");
				result.append("zipCode=" + zipCode);
			  result.append(", ");
				result.append("city=" + city);
		return result.toString();
		}

		@Override
		public Object clone() {
			// Id and version are not copied, so the clone has id 0 and equals the original through
			// the name alone.
			IOrganisation organisationClone = new Organisation();
			organisationClone.setName(this.getName());
			organisationClone.setDescription(this.getDescription());
			organisationClone.setStreetName(this.getStreetName());
			organisationClone.setZipCode(this.getZipCode());
			organisationClone.setCity(this.getCity());
			return organisationClone;
		}

		/**
		 * Only the five descriptive fields are written; the target keeps its own id and version.
		 */
		public void copyInto(IOrganisation targetOrganisation) {
			targetOrganisation.setName(this.getName());
			targetOrganisation.setDescription(this.getDescription());
			targetOrganisation.setStreetName(this.getStreetName());
			targetOrganisation.setZipCode(this.getZipCode());
			targetOrganisation.setCity(this.getCity());
		}

		public void init() {
		}

		public void checkBusinessRules(IProject project) throws BusinessException {
		}

		public String getObjectSummary() {
			StringBuffer result = new StringBuffer();
			// Appending a null name writes the text "null", so this summary is never null.
			result.append(this.name);
	        return result.toString();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(IOrganisation otherOrganisation) {
			int result;
			// Orders by summary, which here is the name. A null summary on this side gives -1, and
			// a null summary only on the other side gives 1.
			if (this.getObjectSummary() != null) {
	            if (otherOrganisation.getObjectSummary() != null) {
	                result = this.getObjectSummary()
	                             .compareTo(otherOrganisation.getObjectSummary());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = -1;
	        }
	        return result;
		}

} // Organisation

package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Named event with an optional description. An id of 0 marks an instance that equals() compares by
 * name alone.
 */
public class Event implements IEvent {
	// Primary key.
	private long eventId;
	// Version, for optimistic locking.
	private int version;
	// Event attributes.
	private String name;
	private String description;

	public long getEventId() {
		return this.eventId;
	}

	public void setEventId(long eventId) {
		this.eventId = eventId;
	}

	public int getVersion() {
		return this.version;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
	
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Default constructor, initialises the data.
	 */
	public Event() {
		init();
	}

	/**
	 * equals() method, should only test on business primary key or surrogate primary key.
	 * 
	 * @param other
	 * @return if it's the same object
	 */
	@Override
	public boolean equals(final Object other) {
		// Guard clauses
		if (other == null)
			return false;
		if (this == other)
			return true;
		if (!(other instanceof IEvent))
			return false;
		// Downcast. Now you can access the value of getters (referenced obj).
		IEvent event = (IEvent) other;

		// Both ids must be non-zero to compare by id, and then the names must match too; otherwise
		// only the names decide.
		if (this.eventId != 0 && event.getEventId() != 0) {
			return equalsByPK(event) && equalsByBK(event);
		}

		return equalsByBK(event);
	}

	public boolean equalsByPK(final IEvent event) {
		// Simple accessors (no disambiguation needed !
		if (this.eventId != event.getEventId())
			return false;
		return true;
	}

	/**
	 * A null name matches only a null name. Description never takes part in equality.
	 */
	public boolean equalsByBK(final IEvent event) {
		// if the values differ, a null matching only a null...
		if (this.getName() == null ? event.getName() != null : !getName().equals(event.getName()))
			return false;
		return true;
	}

	/**
	 * hashCode() method, based on the business keys.
	 */
	@Override
	public int hashCode() {
		// Description is left out, as in equalsByBK. Example: name "a" gives 29 * 14 + 97 = 503;
		// no name gives 14.
		int result = 14; // 17 default.
		if (this.name != null)
			result = 29 * result + this.getName().hashCode(); // 37 default.
		return result;
	}

	/**
	 * toString() method, should print out business key name.
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer("Event: ");
		result.append(("name=" + this.name));
		result.append(", ");
		result.append(("description=" + this.description));
		return result.toString();
	}

	/**
	 * Make a clone of the Event (No Event/Risk/Other children).
	 * Override this method!!
	 */
	@Override
	public Object clone() {
		// Instantiate the new Event to return.
		IEvent eventClone = new Event();
		// Set all data attributes.
		eventClone.setName(getName());
		// The clone carries no id or version, so it equals its source only by name.
		eventClone.setDescription(getDescription());

		// Return the complete clone.
		return eventClone;
	}

	/**
	 * Copy Event into target Event (No ID/Risk/Other children).
	 * Override this method (for bi-directionals)!!
	 */
	public void copyInto(final IEvent targetEvent) {
		// Set all data attributes.
		targetEvent.setName(getName());
		// The target keeps its own id and version.
		targetEvent.setDescription(getDescription());
	}

	/**
	 * Initialise Event data.
	 */
	public void init() {
	}

	/**
	 * Checks business rules specific for this object.
	 *
	 * @param project
	 * @throws BusinessException
	 */
	public void checkBusinessRules(IProject project) throws BusinessException {
	}

	/**
	 * A method for returning a summary of the object, for lists etc.
	 *
	 * @return summary.
	 */
	public String getObjectSummary() {
		StringBuffer result = new StringBuffer();
		// A null name is appended as the text "null", so the summary is never null and such events
		// sort among other names.
		result.append(this.name);
		return result.toString();
	}

	/**
	 * compareTo() method, to support sorting in TreeSets, TreeMaps and java.util.Collections and java.util.Arrays
	 *
	 * @param otherEvent
	 * @return comparison value.
	 */
	public int compareTo(final IEvent otherEvent) {
		int result; // comparison value.

		if (getObjectSummary() != null) {
			if (otherEvent.getObjectSummary() != null) {
				// String.compareTo is case-sensitive: "Zeta" sorts before "alpha".
				result = getObjectSummary().compareTo(otherEvent.getObjectSummary());
			} else {
				// not null sorts after null
				result = 1;
			}
		} else {
			result = -1;
		}
		return result;
	}

}

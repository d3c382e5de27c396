/*
 * Describes a named event, used as a cause's start event. The Event class implements it, basing
 * equality and hashCode on the name and also checking the id when both sides have a non-zero id.
 */
package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

/**
 * Event interface, to be implemented by Event implementation.
 * 
 */
public interface IEvent extends Cloneable, Comparable<IEvent> {
	public long getEventId();

	public void setEventId(long eventId);

	public int getVersion();

	public void setVersion(int version);

	public String getName();

	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);

	public void init();

	public void checkBusinessRules(IProject project) throws BusinessException;

	public Object clone();

	public void copyInto(final IEvent targetEvent);

	public String getObjectSummary();
}

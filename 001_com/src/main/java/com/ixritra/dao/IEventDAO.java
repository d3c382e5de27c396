/*
 * Contract that EventDAO implements for IEvent persistence. There, save returns the
 * session-generated key and deletion by id loads the event first.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEvent;

import java.util.List;

public interface IEventDAO {

    long saveEvent(IEvent event) throws InfrastructureException;

    void updateEvent(IEvent event) throws InfrastructureException;

    IEvent selectEventById(long eventId) throws InfrastructureException;

    List<IEvent> selectAllEvents() throws InfrastructureException;

    void deleteEventById(long eventId) throws InfrastructureException;

    void deleteEvent(IEvent event) throws InfrastructureException;

}

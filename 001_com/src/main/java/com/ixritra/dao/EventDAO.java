/*
 * Stores, loads, lists and deletes Event entities through the Hibernate session that HibernateUtil
 * provides, wrapping each HibernateException in an InfrastructureException. Creating an instance
 * begins a transaction, and the instance methods work inside it without committing. The caller
 * must later commit or roll back through HibernateUtil, as the static save helper and the test do.
 * Delete by id goes through selectEventById and then deleteEvent.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Event;
import com.synolin.model.IEvent;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class EventDAO implements IEventDAO {
    private static final Logger LOGGER = Logger.getLogger(EventDAO.class);

    /**
     * Starting the transaction here ties every instance to a transaction that the instance never
     * ends itself.
     */
    public EventDAO() throws InfrastructureException {

        HibernateUtil.beginTransaction();
    }
       
    public long saveEvent(IEvent event)
        throws InfrastructureException
    {
        try {
            Serializable id = HibernateUtil.getSession().save(event);
            // The cast expects the mapping to generate Long identifiers; any other key type raises
            // ClassCastException here.
            return (Long) id;
        }
        catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    public void updateEvent(IEvent event)
        throws InfrastructureException
    {
        try {
            HibernateUtil.getSession().update(event);
        }
        catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }
    
    /**
     * Unlike the constructor path, this neither begins nor commits a transaction; it acts on
     * whatever session is current.
     */
    public static void update(IEvent event)
        throws InfrastructureException
    {
        try {
            HibernateUtil.getSession().update(event);
        }
        catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
        
    }

    /**
     * Runs a whole unit of work: the new DAO begins the transaction, then the event is saved and
     * committed. On failure the transaction is rolled back and a new exception with a fixed
     * message is thrown.
     */
    public static void save(IEvent event)
        throws InfrastructureException
    {
        EventDAO eventDAO = new EventDAO();
        try {
            eventDAO.saveEvent(event);
            HibernateUtil.commitTransaction();
        }
        catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            throw new InfrastructureException("Failed to save event");
        }
    }

    public IEvent selectEventById(long eventId)
        throws InfrastructureException
    {
        Session session = HibernateUtil.getSession();
        Event event = null;
        try
        {
            // Hibernate's load may return an uninitialised proxy without querying, so a missing
            // row can surface only when the returned event is first used.
            event = (Event) session.load(Event.class, eventId);
        }
        catch (HibernateException ex)
        {
            throw new InfrastructureException(ex);
        }
        return event;
    }

    public List<IEvent> selectAllEvents()
        throws InfrastructureException
    {
        try
        {
            Session session = HibernateUtil.getSession();
            Criteria crit = session.createCriteria(Event.class);

            return crit.list();
        }
        catch (HibernateException ex)
        {
            throw new InfrastructureException(ex);
        }
    }

    public void deleteEventById(long eventId)
    throws InfrastructureException {
        // Zero is refused up front with an unchecked exception rather than an
        // InfrastructureException, and no lookup is attempted.
        if (eventId == 0)
            throw new IllegalArgumentException("eventId is 0");

        IEvent event = selectEventById(eventId);
        deleteEvent(event);
    }

    public void deleteEvent(IEvent event)
    throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            session.delete(event);
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

}

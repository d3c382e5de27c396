/*
 * Persists Organisation entities through the Hibernate session held by HibernateUtil. Constructing
 * an OrganisationDAO begins a transaction. The instance methods then save, update, load, list or
 * delete inside that transaction, and none of them commits, so the caller must finish the work
 * with HibernateUtil.commitTransaction or rollbackTransaction. Each method wraps the
 * HibernateException it catches in an InfrastructureException. The static save runs the whole
 * begin, save and commit sequence in one call.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IOrganisation;
import com.synolin.model.Organisation;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Data Access Object class for the Organisation model object.
 */
public class OrganisationDAO implements IOrganisationDAO {

    private static final Logger LOGGER = Logger.getLogger(OrganisationDAO.class);

    /**
     * ctor, begins a transaction.
     * 
     * @throws InfrastructureException
     */
    public OrganisationDAO() throws InfrastructureException {
        // Every instance method works inside this transaction, so create the DAO before the
        // operations it is meant to group.
        HibernateUtil.beginTransaction();
    }

    /**
     * Standard CRUD operation, I for Insert.
     */
    public long saveOrganisation(IOrganisation organisation) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(organisation);
            // The generated identifier must be a Long for this cast to work; any other identifier
            // type raises ClassCastException, which the catch below does not handle.
            return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, U for Update.
     */
    public void updateOrganisation(IOrganisation organisation) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(organisation);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of updateOrganisation.
     */
    public static void update(IOrganisation organisation) throws InfrastructureException {
        // Unlike the instance method, this needs no DAO and begins no transaction, so a
        // transaction must already be open on the current session.
        try {
            HibernateUtil.getSession().update(organisation);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of saveOrganisation; saves in a new transaction and commits it.
     */
    public static void save(IOrganisation organisation) throws InfrastructureException {
        OrganisationDAO organisationDAO = new OrganisationDAO();
        try {
            organisationDAO.saveOrganisation(organisation);
            // The commit runs only after a successful save; an InfrastructureException from either
            // step leads to the rollback below.
            HibernateUtil.commitTransaction();
        } catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // The new exception carries only this message, so the original cause is kept only in
            // the log entry written above.
            throw new InfrastructureException("Failed to save organisation");
        }
    }

    /**
     * Standard CRUD operation, R for Read.
     */
    public IOrganisation selectOrganisationById(long organisationId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        Organisation organisation = null;
        try {
            // Session.load may return an uninitialised proxy without querying, so a missing id can
            // show up later, when the object is first used, rather than here.
            organisation = (Organisation) session.load(Organisation.class, organisationId);
            return organisation;
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, R for Read. Returns all organisations.
     */
    @SuppressWarnings("unchecked")
    public List<IOrganisation> selectAllOrganisations() throws InfrastructureException {
        try {
            // The criteria has no restrictions, so the list holds every stored Organisation.
            return HibernateUtil.getSession().createCriteria(Organisation.class).list();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deleteOrganisationById(long organisationId) throws InfrastructureException {
        // An id of 0 is rejected before any session call; every other value, negative ones
        // included, goes on to load and delete.
        if (organisationId == 0) {
            throw new IllegalArgumentException("organisationId is 0");
        }
        IOrganisation organisation = selectOrganisationById(organisationId);
        deleteOrganisation(organisation);
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deleteOrganisation(IOrganisation organisation) throws InfrastructureException {
        try {
            HibernateUtil.getSession().delete(organisation);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

}

/*
 * Persists PersonDepartmentAllocation entities through the Hibernate session that HibernateUtil
 * provides. The constructor opens a transaction, and the instance methods do their work inside it
 * without committing. The caller decides when to call HibernateUtil.commitTransaction or
 * rollbackTransaction, so several operations on one DAO form a single unit of work. Each method
 * wraps the HibernateException it catches in an InfrastructureException, but only save and update
 * log it first. The static update relies on a transaction that is already open, while the static
 * save begins and commits its own.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.PersonDepartmentAllocation;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Data Access Object class for the PersonDepartmentAllocation model object.
 */
public class PersonDepartmentAllocationDAO implements IPersonDepartmentAllocationDAO {

    private static final Logger LOGGER = Logger.getLogger(PersonDepartmentAllocationDAO.class);

    /**
     * ctor, begins a transaction.
     * 
     * @throws InfrastructureException
     */
    public PersonDepartmentAllocationDAO() throws InfrastructureException {
        // Creating a second DAO before committing calls beginTransaction again on the shared
        // HibernateUtil state, so what happens then depends on HibernateUtil.
        HibernateUtil.beginTransaction();
    }

    /**
     * Standard CRUD operation, I for Insert.
     */
    public long savePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(personDepartmentAllocation);
            // Assumes the mapped identifier is a Long; for example, a generated id of 42 comes
            // back as 42L, while a non-Long id would throw ClassCastException, which this catch
            // does not handle.
            return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, U for Update.
     */
    public void updatePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(personDepartmentAllocation);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of updatePersonDepartmentAllocation.
     */
    public static void update(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException {
        try {
            // No DAO is constructed here, so no transaction is begun; call this only while a
            // transaction is open, for example after creating a DAO instance.
            HibernateUtil.getSession().update(personDepartmentAllocation);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of savePersonDepartmentAllocation; saves in a new transaction and commits it.
     */
    public static void save(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException {
        PersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
        try {
            personDepartmentAllocationDAO.savePersonDepartmentAllocation(personDepartmentAllocation);
            // The commit is reached only if the save did not throw, so a failed save is never
            // committed and is rolled back instead.
            HibernateUtil.commitTransaction();
        } catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // Only this fixed message reaches the caller; the details of the failure were logged
            // just above.
            throw new InfrastructureException("Failed to save personDepartmentAllocation");
        }
    }

    /**
     * Standard CRUD operation, R for Read.
     */
    public IPersonDepartmentAllocation selectPersonDepartmentAllocationById(long personDepartmentAllocationId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        PersonDepartmentAllocation personDepartmentAllocation = null;
        try {
            // Session.load can hand back a proxy without hitting the database, so an absent row
            // may raise an error on first access instead of returning null here.
            personDepartmentAllocation = (PersonDepartmentAllocation) session.load(PersonDepartmentAllocation.class, personDepartmentAllocationId);
            return personDepartmentAllocation;
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, R for Read. Returns all person department allocations.
     */
    @SuppressWarnings("unchecked")
    public List<IPersonDepartmentAllocation> selectAllPersonDepartmentAllocations() throws InfrastructureException {
        try {
            // The unrestricted criteria returns all stored allocations, and an empty store gives
            // an empty list.
            return HibernateUtil.getSession().createCriteria(PersonDepartmentAllocation.class).list();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deletePersonDepartmentAllocationById(long personDepartmentAllocationId) throws InfrastructureException {
        // Guards only against id 0, which is treated as unset; the lookup and delete that follow
        // share this DAO's transaction.
        if (personDepartmentAllocationId == 0) {
            throw new IllegalArgumentException("personDepartmentAllocationId is 0");
        }
        IPersonDepartmentAllocation personDepartmentAllocation = selectPersonDepartmentAllocationById(personDepartmentAllocationId);
        deletePersonDepartmentAllocation(personDepartmentAllocation);
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deletePersonDepartmentAllocation(IPersonDepartmentAllocation personDepartmentAllocation) throws InfrastructureException {
        try {
            // The delete runs in the DAO's open transaction and stays pending until the caller
            // commits.
            HibernateUtil.getSession().delete(personDepartmentAllocation);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

}

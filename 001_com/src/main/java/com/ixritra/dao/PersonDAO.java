package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPerson;
import com.synolin.model.Person;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Data Access Object class for the Person model object.
 * 
 */
public class PersonDAO implements IPersonDAO {

    private static final Logger LOGGER = Logger.getLogger(PersonDAO.class);

    /**
     * ctor, begins a transaction.
     * 
     * @throws InfrastructureException
     */
    public PersonDAO() throws InfrastructureException {
        // Constructing the DAO begins a transaction on the shared session; whoever creates it owns
        // the commit.
        HibernateUtil.beginTransaction();
    }

    /**
     * Standard CRUD operation, I for Insert.
     */
    public long savePerson(IPerson person) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(person);
            // Hibernate returns the generated key as a Serializable; the cast only holds while
            // Person's id is mapped as Long.
            return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, U for Update.
     */
    public void updatePerson(IPerson person) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(person);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of updatePerson.
     */
    public static void update(IPerson person) throws InfrastructureException {
        // No transaction is opened or committed here, unlike save(); the update is only written
        // when the caller's transaction commits.
        try {
            HibernateUtil.getSession().update(person);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Static variant of savePerson; saves in a new transaction and commits it.
     */
    public static void save(IPerson person) throws InfrastructureException {
        // Created outside the try, so an InfrastructureException from beginning the transaction
        // propagates as is.
        PersonDAO personDAO = new PersonDAO();
        try {
            personDAO.savePerson(person);
            HibernateUtil.commitTransaction();
        } catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // Only a fixed message is rethrown; the underlying exception is logged but not
            // chained.
            throw new InfrastructureException("Failed to save person");
        }
    }

    /**
     * Standard CRUD operation, R for Read.
     */
    public IPerson selectPersonById(long personId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        Person person = null;
        try {
            // With load an unknown id does not yield null; a proxy may come back and throw on
            // first access.
            person = (Person) session.load(Person.class, personId);
            return person;
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, R for Read. Returns all persons.
     */
    @SuppressWarnings("unchecked")
    public List<IPerson> selectAllPersons() throws InfrastructureException {
        try {
            return HibernateUtil.getSession().createCriteria(Person.class).list();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deletePersonById(long personId) throws InfrastructureException {
        // An id of zero is rejected with IllegalArgumentException rather than
        // InfrastructureException.
        if (personId == 0) {
            throw new IllegalArgumentException("personId is 0");
        }
        IPerson person = selectPersonById(personId);
        deletePerson(person);
    }

    /**
     * Standard CRUD operation, D for delete.
     */
    public void deletePerson(IPerson person) throws InfrastructureException {
        try {
            HibernateUtil.getSession().delete(person);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }
}

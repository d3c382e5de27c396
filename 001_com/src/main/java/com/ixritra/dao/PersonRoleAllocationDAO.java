/*
 * Stores, updates, looks up and deletes person-role allocations through the Hibernate session held
 * by HibernateUtil. Building a DAO begins a transaction, and the instance methods then work inside
 * it via HibernateUtil.getSession(). Within this class only the static save commits or rolls back,
 * so other callers end the transaction through HibernateUtil themselves. Hibernate failures are
 * rethrown as InfrastructureException, and only the save and update paths log them. Deleting by id
 * first loads the entity, then deletes that reference in the same session.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.PersonRoleAllocation;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class PersonRoleAllocationDAO implements
IPersonRoleAllocationDAO {

	private static final Logger LOGGER = Logger
	.getLogger(PersonRoleAllocationDAO.class);

	/**
	 * Every instance begins a transaction in HibernateUtil, so work done through it stays
	 * uncommitted until HibernateUtil.commitTransaction is called.
	 */
	public PersonRoleAllocationDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();

	}

	public long savePersonRoleAllocation(
			IPersonRoleAllocation personRoleAllocation)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();

			Serializable id = session.save(personRoleAllocation);
			// The generated identifier is cast to Long; a mapping with another id type would raise
			// ClassCastException, which the catch below does not wrap.
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public void updatePersonRoleAllocation(
			IPersonRoleAllocation personRoleAllocation)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(personRoleAllocation);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	/**
	 * Does the same work as updatePersonRoleAllocation but begins no transaction of its own, so it
	 * depends on one already begun, for instance by constructing this DAO.
	 */
	public static void update(IPersonRoleAllocation personRoleAllocation) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(personRoleAllocation);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Commits only if the save succeeds. On failure the cause is only logged, the caller sees a
	 * fixed message, and the transaction begun by the constructor is rolled back.
	 */
	public static void save(IPersonRoleAllocation personRoleAllocation) throws InfrastructureException {
		// Constructing the DAO is what begins the transaction that the commit or rollback below
		// ends.
		PersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
		try {
			personRoleAllocationDAO.savePersonRoleAllocation(personRoleAllocation);
			HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save personRoleAllocation");
		}		

	}

	public IPersonRoleAllocation selectPersonRoleAllocationById(
			long personRoleAllocationId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		PersonRoleAllocation personRoleAllocation = null;
		try {
			// load can hand back a proxy without querying, so an id with no row may only fail when
			// the result is first used, outside this try.
			personRoleAllocation = (PersonRoleAllocation) session.load(
					PersonRoleAllocation.class, new Long(personRoleAllocationId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return personRoleAllocation;
	}

	public List<IPersonRoleAllocation> selectAllPersonRoleAllocations() throws InfrastructureException {
		try {
			return HibernateUtil.getSession().createCriteria(PersonRoleAllocation.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	public void deletePersonRoleAllocationById(long personRoleAllocationId)
			throws InfrastructureException {
		// Only zero is refused here; negative ids go on to the lookup.
		if (personRoleAllocationId == 0) {
			throw new IllegalArgumentException("personRoleAllocationId is 0");
		}
		IPersonRoleAllocation personRoleAllocation = selectPersonRoleAllocationById(personRoleAllocationId);
		deletePersonRoleAllocation(personRoleAllocation);
	}

	public void deletePersonRoleAllocation(
			IPersonRoleAllocation personRoleAllocation) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.delete(personRoleAllocation);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

}

/*
 * Stores, updates, loads, lists and deletes solution state type records through the Hibernate
 * session that HibernateUtil holds. Creating a DAO begins a transaction. The instance methods then
 * work inside that transaction and leave commit or rollback to the caller. The static save helper
 * is the exception: it creates its own DAO, saves, and commits, or rolls back on failure.
 * Hibernate errors are wrapped in InfrastructureException; only the save and update paths log them
 * first.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.SolutionStateType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class SolutionStateTypeDAO implements ISolutionStateTypeDAO 
{
	private static final Logger LOGGER = Logger.getLogger(SolutionStateTypeDAO.class);
	
	/**
	 * Every instance starts a transaction here, so whoever creates one must later commit or roll
	 * back through HibernateUtil.
	 */
	public SolutionStateTypeDAO() throws InfrastructureException 
	{
		HibernateUtil.beginTransaction();
	}

	public long saveSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException
	{
		try
		{
			// The generated identifier comes back as Serializable; the cast below expects the
			// mapping to produce Long ids.
			Serializable id = HibernateUtil.getSession().save(solutionStateType);
			return ((Long) id).longValue();
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	public void updateSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().update(solutionStateType);
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Unlike the constructor path, this neither begins nor commits a transaction; it relies on
	 * whatever session HibernateUtil currently holds.
	 */
	public static void update(ISolutionStateType solutionStateType) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().update(solutionStateType);
		}
		catch (HibernateException ex)
		{
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}		
	}

	/**
	 * Saves the given solution state type and commits the transaction.
	 * @param solutionStateType
	 */
	public static void save(ISolutionStateType solutionStateType) throws InfrastructureException
	{
		// The constructor runs outside the try block, so a failure to begin the transaction
		// propagates without any rollback.
		SolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
		try
		{
			solutionStateTypeDAO.saveSolutionStateType(solutionStateType);
			HibernateUtil.commitTransaction();
		}
		catch (InfrastructureException ife)
		{
			LOGGER.error(ife);
			// The rethrown exception carries only a message, so the cause is available only
			// through the log line above.
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save solutionStateType");
		}
	}	
	
	public ISolutionStateType selectSolutionStateTypeById(long solutionStateTypeId) throws InfrastructureException
	{
		Session session = HibernateUtil.getSession();
		SolutionStateType solutionStateType = null;
		try
		{
			// Session.load may return an uninitialised proxy without querying the database, so a
			// missing id surfaces only when the object is first accessed.
			solutionStateType = (SolutionStateType) session.load(SolutionStateType.class, new Long(solutionStateTypeId));
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
		return solutionStateType;
	}

	public List<ISolutionStateType> selectAllSolutionStateTypes() throws InfrastructureException
	{
		try
		{
			// A criteria with no restrictions selects every row; the raw list is returned
			// unchecked as the typed list.
			return HibernateUtil.getSession().createCriteria(SolutionStateType.class).list();
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
	}

	public void deleteSolutionStateTypeById(long solutionStateTypeId) throws InfrastructureException
	{
		// An id of zero is refused with an unchecked exception before any session work is done.
		if (solutionStateTypeId == 0)
			throw new IllegalArgumentException("solutionStateTypeId is 0");
		// The entity is loaded by id first, because the session's delete takes an entity rather
		// than an id.
		ISolutionStateType solutionStateType = selectSolutionStateTypeById(solutionStateTypeId);
		deleteSolutionStateType(solutionStateType);
	}

	public void deleteSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException
	{
		try
		{
			HibernateUtil.getSession().delete(solutionStateType);
		}
		catch (HibernateException ex)
		{
			throw new InfrastructureException(ex);
		}
	}
	

}

/*
 * Reads and writes EffectMagnitudeType rows through HibernateUtil's session and wraps each
 * HibernateException it catches in an InfrastructureException. Building an instance begins a
 * transaction, and the instance methods work inside it without committing, leaving commit or
 * rollback to the caller. The static save begins, saves and commits in one call, while the static
 * update relies on a transaction the caller has already opened.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.EffectMagnitudeType;
import com.synolin.model.IEffectMagnitudeType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class for Effect Magnitude Types.
 * 
 * 
 */
public class EffectMagnitudeTypeDAO implements IEffectMagnitudeTypeDAO {
	
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeTypeDAO.class);


	/**
	 * Instantiates a new DAO for Effect Magnitude Types. Begins 
	 * transaction.
	 * 
	 * @throws InfrastructureException
	 */
	public EffectMagnitudeTypeDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();
	}

	/**
	 * Returns the generated id. The cast assumes a Long identifier in the mapping; any other type
	 * fails with ClassCastException.
	 */
	public long saveEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException {
		try {
			Serializable id = HibernateUtil.getSession().save(effectMagnitudeType);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	public void updateEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(effectMagnitudeType);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Begins no transaction of its own, unlike building an instance, so the caller opens and
	 * commits one around the call.
	 */
	public static void update(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException {
		try {
			HibernateUtil.getSession().update(effectMagnitudeType);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Rolls back and throws a new exception with a fixed message when the save or the commit
	 * fails; the original cause is only logged.
	 */
	public static void save(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException {
		EffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		
		try {
			effectMagnitudeTypeDAO.saveEffectMagnitudeType(effectMagnitudeType);
			HibernateUtil.commitTransaction();
		} 
		catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save effectMagnitudeType");
		}
	}


	/**
	 * Session.load may hand back an uninitialized proxy, so a missing id is usually reported only
	 * when the object is first used.
	 */
	public IEffectMagnitudeType selectEffectMagnitudeTypeById(long effectMagnitudeTypeId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		EffectMagnitudeType effectMagnitudeType = null;
		try {
			effectMagnitudeType = (EffectMagnitudeType) session.load(EffectMagnitudeType.class, new Long(effectMagnitudeTypeId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectMagnitudeType;
	}

	public List<IEffectMagnitudeType> selectAllEffectMagnitudeTypes() throws InfrastructureException {
		List<IEffectMagnitudeType> effectMagnitudeTypeList;
		try {
			effectMagnitudeTypeList = HibernateUtil.getSession().createCriteria(EffectMagnitudeType.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectMagnitudeTypeList;
	}

	/**
	 * Id 0 is rejected up front; any other id is looked up and passed to
	 * deleteEffectMagnitudeType.
	 */
	public void deleteEffectMagnitudeTypeById(long effectMagnitudeTypeId) throws InfrastructureException {
		if (effectMagnitudeTypeId == 0L) {
			throw new IllegalArgumentException("effectMagnitudeTypeId is 0");
		}
		
		IEffectMagnitudeType effectMagnitudeType = this.selectEffectMagnitudeTypeById(effectMagnitudeTypeId);
		
		this.deleteEffectMagnitudeType(effectMagnitudeType);
	}
	
	/**
	 * The delete is queued in the session and runs at flush or commit, where constraint errors may
	 * appear.
	 */
	public void deleteEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) throws InfrastructureException {
		try {
			HibernateUtil.getSession().delete(effectMagnitudeType);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

}

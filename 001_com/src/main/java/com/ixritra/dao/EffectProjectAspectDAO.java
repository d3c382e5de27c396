/*
 * Reads and writes EffectProjectAspect rows through HibernateUtil's session and turns each
 * HibernateException it catches into an InfrastructureException. Constructing an instance begins a
 * transaction that its save, update, select and delete methods share without committing, so the
 * caller must commit or roll back. The static save handles its own begin, commit and rollback,
 * while the static update needs a transaction the caller has already opened.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.EffectProjectAspect;
import com.synolin.model.IEffectProjectAspect;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class for Effect Project Aspects.
 * 
 * 
 */
public class EffectProjectAspectDAO implements IEffectProjectAspectDAO {
	
	private static final Logger LOGGER = Logger.getLogger(EffectProjectAspectDAO.class);


	/**
	 * Instantiates a new DAO for Effect Project Aspects. Begins 
	 * transaction.
	 * 
	 * @throws InfrastructureException
	 */
	public EffectProjectAspectDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();
	}

	/**
	 * Returns the generated id. The cast assumes a Long identifier in the mapping; any other type
	 * fails with ClassCastException.
	 */
	public long saveEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException {
		try {
			Serializable id = HibernateUtil.getSession().save(effectProjectAspect);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	public void updateEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(effectProjectAspect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Opens no transaction, unlike building an instance, so the caller wraps the call in one and
	 * commits it.
	 */
	public static void update(IEffectProjectAspect effectProjectAspect) throws InfrastructureException {
		try {
			HibernateUtil.getSession().update(effectProjectAspect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * If the save or the commit fails, it rolls back and throws a new exception with a fixed
	 * message; the original cause appears only in the log.
	 */
	public static void save(IEffectProjectAspect effectProjectAspect) throws InfrastructureException {
		EffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
		
		try {
			effectProjectAspectDAO.saveEffectProjectAspect(effectProjectAspect);
			HibernateUtil.commitTransaction();
		} 
		catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save effectProjectAspect");
		}
	}


	/**
	 * Session.load may return an uninitialized proxy, so a missing row usually shows up only when
	 * the object is first used.
	 */
	public IEffectProjectAspect selectEffectProjectAspectById(long effectProjectAspectId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		EffectProjectAspect effectProjectAspect = null;
		try {
			effectProjectAspect = (EffectProjectAspect) session.load(EffectProjectAspect.class, new Long(effectProjectAspectId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectProjectAspect;
	}

	public List<IEffectProjectAspect> selectAllEffectProjectAspects() throws InfrastructureException {
		List<IEffectProjectAspect> effectProjectAspectList;
		try {
			effectProjectAspectList = HibernateUtil.getSession().createCriteria(EffectProjectAspect.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectProjectAspectList;
	}

	/**
	 * Id 0 is refused before any lookup; other ids are loaded and then passed to
	 * deleteEffectProjectAspect.
	 */
	public void deleteEffectProjectAspectById(long effectProjectAspectId) throws InfrastructureException {
		if (effectProjectAspectId == 0L) {
			throw new IllegalArgumentException("effectProjectAspectId is 0");
		}
		
		IEffectProjectAspect effectProjectAspect = this.selectEffectProjectAspectById(effectProjectAspectId);
		
		this.deleteEffectProjectAspect(effectProjectAspect);
	}
	
	/**
	 * The delete is queued in the session and executed at flush or commit, where constraint
	 * failures may surface.
	 */
	public void deleteEffectProjectAspect(IEffectProjectAspect effectProjectAspect) throws InfrastructureException {
		try {
			HibernateUtil.getSession().delete(effectProjectAspect);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}


}

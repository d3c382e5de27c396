/*
 * Reads and writes EffectMagnitude rows through HibernateUtil's session, with the same transaction
 * pattern as EffectDAO. Building an instance begins a transaction that the instance methods leave
 * open, while the static save commits or rolls back on its own. initEffectMagnitudes builds a
 * fresh instance, loads every magnitude and commits. It then fills the static lookup structures on
 * EffectMagnitude, a sorted list, a label array and three maps, so that other code can move
 * between a magnitude, its summary text and its position.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffectMagnitude;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class for Effect Magnitudes.
 * 
 * 
 */
public class EffectMagnitudeDAO implements IEffectMagnitudeDAO {
	
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeDAO.class);


	/**
	 * Instantiates a new DAO for Effect Magnitudes. Begins 
	 * transaction.
	 * 
	 * @throws InfrastructureException
	 */
	public EffectMagnitudeDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();
	}

	/**
	 * Returns the generated id; the cast assumes the mapping uses a Long identifier.
	 */
	public long saveEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException {
		try {
			Serializable id = HibernateUtil.getSession().save(effectMagnitude);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	public void updateEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(effectMagnitude);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Begins no transaction, so the caller opens and commits one around the call.
	 */
	public static void update(IEffectMagnitude effectMagnitude) throws InfrastructureException {
		try {
			HibernateUtil.getSession().update(effectMagnitude);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Begins, saves and commits in one call. On failure it rolls back and rethrows with a fixed
	 * message, keeping the cause only in the log.
	 */
	public static void save(IEffectMagnitude effectMagnitude) throws InfrastructureException {
		EffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
		
		try {
			effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude);
			HibernateUtil.commitTransaction();
		} 
		catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save effectMagnitude");
		}
	}


	/**
	 * May return an uninitialized proxy, so a missing row is often reported only when the object
	 * is first used.
	 */
	public IEffectMagnitude selectEffectMagnitudeById(long effectMagnitudeId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		EffectMagnitude effectMagnitude = null;
		try {
			effectMagnitude = (EffectMagnitude) session.load(EffectMagnitude.class, new Long(effectMagnitudeId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectMagnitude;
	}

	public List<IEffectMagnitude> selectAllEffectMagnitudes() throws InfrastructureException {
		List<IEffectMagnitude> effectMagnitudeList;
		try {
			effectMagnitudeList = HibernateUtil.getSession().createCriteria(EffectMagnitude.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectMagnitudeList;
	}

	/**
	 * Id 0 is refused before the lookup; other ids pass through selectEffectMagnitudeById into
	 * deleteEffectMagnitude.
	 */
	public void deleteEffectMagnitudeById(long effectMagnitudeId) throws InfrastructureException {
		if (effectMagnitudeId == 0L) {
			throw new IllegalArgumentException("effectMagnitudeId is 0");
		}
		
		IEffectMagnitude effectMagnitude = this.selectEffectMagnitudeById(effectMagnitudeId);
		
		this.deleteEffectMagnitude(effectMagnitude);
	}
	
	/**
	 * The delete is queued in the session and reaches the database at flush or commit.
	 */
	public void deleteEffectMagnitude(IEffectMagnitude effectMagnitude) throws InfrastructureException {
		try {
			HibernateUtil.getSession().delete(effectMagnitude);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Runtime init for effectMagnitude data-driven list/array and map objects.
	 */
	public static void initEffectMagnitudes() {
		try {
			EffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
			List<IEffectMagnitude> loadedEffectMagnitudes = effectMagnitudeDAO.selectAllEffectMagnitudes();
			// Commits before any static field changes. A failed load or commit therefore jumps to
			// the catch block and leaves the previous list, array and maps in place.
			HibernateUtil.commitTransaction();
			EffectMagnitude.effectMagnitudes = loadedEffectMagnitudes;
			// Every structure is sized from the loaded list, so an empty table gives an empty
			// array and empty maps.
			EffectMagnitude.effectMagnitudeLabels = new String[EffectMagnitude.effectMagnitudes.size()];
			EffectMagnitude.effectMagnitudeStringObjectMap = new HashMap<String, IEffectMagnitude>(EffectMagnitude.effectMagnitudes.size());
			EffectMagnitude.effectMagnitudeStringIndexMap = new HashMap<String,Integer>(EffectMagnitude.effectMagnitudes.size());
			EffectMagnitude.effectMagnitudeIndexObjectMap = new HashMap<Integer,IEffectMagnitude>(EffectMagnitude.effectMagnitudes.size());
			// Sorts in place after the containers are created but before they are filled, so each
			// index stored below is a position in the sorted list. The sort relies on the
			// magnitudes' natural ordering.
			Collections.sort(EffectMagnitude.effectMagnitudes);
			int t = 0;
			// For example, three magnitudes sorting as A, B, C give labels [A, B, C],
			// string-to-index A→0, B→1, C→2, and the matching index-to-object map. If two
			// magnitudes share a summary, the array keeps both but the string maps keep the later
			// one.
			for (IEffectMagnitude effectMagnitude : EffectMagnitude.effectMagnitudes) {
				EffectMagnitude.effectMagnitudeLabels[t] = effectMagnitude.getObjectSummary();
				EffectMagnitude.effectMagnitudeStringObjectMap.put(effectMagnitude.getObjectSummary(), effectMagnitude);
				EffectMagnitude.effectMagnitudeStringIndexMap.put(effectMagnitude.getObjectSummary(), Integer.valueOf(t));
				EffectMagnitude.effectMagnitudeIndexObjectMap.put(Integer.valueOf(t), effectMagnitude);
				LOGGER.debug("Added enum effectMagnitude = " + effectMagnitude.getObjectSummary());
				t++;
			}
		}
		catch (InfrastructureException ife) {
			// The failure is logged and the session closed instead of rethrown, so callers see no
			// error and the static fields keep their earlier values.
			LOGGER.error("Failed to initialize effectMagnitudes", ife);
			try {
				HibernateUtil.closeSession();
			} catch (InfrastructureException ife2) {
				LOGGER.fatal("Exception when closing session", ife2);
			}
		}

	}

}

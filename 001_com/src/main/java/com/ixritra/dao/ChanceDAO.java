package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Chance;
import com.synolin.model.IChance;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class which provides persistence for chances.
 */
public class ChanceDAO implements IChanceDAO {

	private static final Logger LOGGER = Logger.getLogger(ChanceDAO.class);

	/**
	 * Constructor which begins the transaction associated with the ChanceDAO.
	 *
	 * @exception InfrastructureException.
	 */
	public ChanceDAO( ) throws InfrastructureException {
		// Constructing the DAO begins the transaction. Callers pair it with
		// HibernateUtil.commitTransaction().
		HibernateUtil.beginTransaction();  
	}

	/**
	 * Saves a chance.
	 * 
	 * @param chance the chance to save
	 * @return long the id of the new chance
	 * @exception InfrastructureException
	 */
	public long saveChance( IChance chance) throws InfrastructureException {

		
		try {

			 Serializable id = HibernateUtil.getSession().save(chance);
			 // Assumes a Long id. Another id type throws ClassCastException, which is not wrapped.
			 return ( (Long) id).longValue();

		} catch (HibernateException ex) {

			LOGGER.error(ex);
			 throw new InfrastructureException(ex);

		}		
	}

	/**
	 * Updates a chance.
	 *
	 * @param chance the object to be updated
	 * @exception InfrastructureException
	 */
	public void updateChance( IChance chance) throws InfrastructureException {


	try {

			HibernateUtil.getSession().update(chance);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}

	/**
	 * Updates a chance in the current session without instantiating the DAO.
	 *
	 * @param chance the object to be updated
	 * @exception InfrastructureException
	 */
	public static void update( IChance chance) throws InfrastructureException {


	try {

			// No transaction is begun here. The update joins what the current session has open.
			HibernateUtil.getSession().update(chance);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}	

	/**
	 * Saves a chance in a new transaction and commits it.
	 *
	 * @param chance the object to be saved
	 * @exception InfrastructureException
	 */	
	public static  void save( IChance chance) throws InfrastructureException {


		ChanceDAO chanceDAO = new ChanceDAO();
		
		try {

			chanceDAO.saveChance(chance);
			HibernateUtil.commitTransaction();

		} catch (InfrastructureException ife) {

			LOGGER.error(ife);
			// The cause is only logged. The rethrown exception carries just this message.
			throw new InfrastructureException("Failed to save chance");
		}

	}
	
	/**
	 * Get a chance given the chance id ( the unique identifier ).
	 * 
	 * @param chanceId the id of the chance to retrieve
	 * @return IChance the chance.
	 * @exception InfrastructureException
	 */
	public IChance selectChanceById( long chanceId )  throws InfrastructureException{


	 Session session = HibernateUtil.getSession();
	 Chance chance = null; 

		try {
			
			// May return an unread proxy, so a missing id can fail later, on first access.
			chance = (Chance) session.load( Chance.class, chanceId );


	}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}
	  
		return chance;
	}


	/** 
	 * Get all the chances stored in the database
	 *
	 * @return List a list of all the chances
	 * @exception InfrastructureException
	 */
	 public List<IChance> selectAllChances() throws InfrastructureException {


		List<IChance> chanceList = null;

		try {

	
			 chanceList = (List<IChance>) HibernateUtil.getSession().createCriteria(Chance.class).list();

		}  catch (HibernateException ex) {

			throw new InfrastructureException(ex);

		}

		return chanceList;
	 }

	/**
	 * Delete a chance with the given chance id ( the unique identifier ).
	 * 
	 * @param chanceId the chance to delete
	 * @exception InfrastructureException
	 */
	public void deleteChanceById( long chanceId) throws InfrastructureException {

		// Zero is rejected before the session is touched.
		if ( chanceId == 0) throw new IllegalArgumentException("chanceId is 0");

		IChance chance = selectChanceById(chanceId);

		deleteChance(chance);
		
	}
	 
 	/**
 	 * Delete a chance
 	 * 
 	 * @param chance the chance to delete.
 	 * @exception InfrastructureException
	 */
 	public void deleteChance( IChance chance) throws InfrastructureException {
 		
     
		try {

			HibernateUtil.getSession().delete(chance);

		}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}

		
	}


	/**
	 * Initialize all the chances.
	 */
	public static void initChances() {

		try {

			ChanceDAO chanceDAO = new ChanceDAO();
			List<IChance> loadedChances = chanceDAO.selectAllChances();
			// The transaction is committed before the lookup tables are built, so the building
			// below needs no database access.
			HibernateUtil.commitTransaction();
			Chance.chances = loadedChances;
	
			int t = 0;
			// All four tables are rebuilt and sized to the list, so position t means the same
			// chance in each. For example, three chances get indexes 0, 1 and 2.
			Chance.chanceLabels = new String[Chance.chances.size()];
			Chance.chanceStringObjectMap = new HashMap<String, IChance>(Chance.chances.size());
			Chance.chanceStringIndexMap = new HashMap<String, Integer> (Chance.chances.size());
			Chance.chanceIndexObjectMap = new HashMap<Integer, IChance> (Chance.chances.size());

			// Sorts in place by IChance's natural ordering, so labels and indexes follow that
			// order, not query order.
			Collections.sort(Chance.chances);
		
			for ( IChance chance : Chance.chances) {

				Chance.chanceLabels[t] = chance.getObjectSummary();
				// Two chances with the same summary both get a label, but the string-keyed maps
				// keep only the later one.
				Chance.chanceStringObjectMap.put(chance.getObjectSummary(), chance);
				Chance.chanceStringIndexMap.put(chance.getObjectSummary(), new Integer(t));
				Chance.chanceIndexObjectMap.put(new Integer(t), chance);
	
				LOGGER.debug("Added enum chance = " + chance.getObjectSummary());
				t++;
			
			} 

		} catch ( InfrastructureException ife) {			// Mask this 

			// The failure is logged, not rethrown, so callers get no signal. The session is then
			// closed.
			LOGGER.error("Failed to initialize chances", ife);

			try {

				HibernateUtil.closeSession();

			} catch ( InfrastructureException e) {

				LOGGER.fatal("Exception when closing session", e);

			}		

		} 
	
	}

	
}

package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ChanceType;
import com.synolin.model.IChanceType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class which provides persistence for chanceTypes.
 */
public class ChanceTypeDAO implements IChanceTypeDAO {

	private static final Logger LOGGER = Logger.getLogger(ChanceTypeDAO.class);

	/**
	 * Constructor which begins the transaction associated with the ChanceTypeDAO.
	 *
	 * @exception InfrastructureException.
	 */
	public ChanceTypeDAO( ) throws InfrastructureException {
		// Constructing the DAO begins the transaction. Callers pair it with
		// HibernateUtil.commitTransaction(), as save() and the tests do.
		HibernateUtil.beginTransaction();  
	}

	/**
	 * Saves a chanceType.
	 * 
	 * @param chanceType the chanceType to save
	 * @return long the id of the new chanceType
	 * @exception InfrastructureException
	 */
	public long saveChanceType( IChanceType chanceType) throws InfrastructureException {

		
		try {

			 Serializable id = HibernateUtil.getSession().save(chanceType);
			 // The cast assumes a Long id. Another id type throws ClassCastException, which this
			 // catch does not wrap.
			 return ( (Long) id).longValue();

		} catch (HibernateException ex) {

			LOGGER.error(ex);
			 throw new InfrastructureException(ex);

		}		
	}

	/**
	 * Updates a chanceType.
	 *
	 * @param chanceType the object to be updated
	 * @exception InfrastructureException
	 */
	public void updateChanceType( IChanceType chanceType) throws InfrastructureException {


	try {

			HibernateUtil.getSession().update(chanceType);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}

	/**
	 * Updates a chanceType in the current session without instantiating the DAO.
	 *
	 * @param chanceType the object to be updated
	 * @exception InfrastructureException
	 */
	public static void update( IChanceType chanceType) throws InfrastructureException {


	try {

			// No DAO is constructed, so no transaction is begun. The update joins what the current
			// session has open.
			HibernateUtil.getSession().update(chanceType);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}	

	/**
	 * Saves a chanceType in a new transaction and commits it.
	 *
	 * @param chanceType the object to be saved
	 * @exception InfrastructureException
	 */	
	public static  void save( IChanceType chanceType) throws InfrastructureException {


		ChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
		
		try {

			chanceTypeDAO.saveChanceType(chanceType);
			HibernateUtil.commitTransaction();

		} catch (InfrastructureException ife) {

			LOGGER.error(ife);
			// The cause is only logged. The rethrown exception carries just this message.
			throw new InfrastructureException("Failed to save chanceType");
		}

	}
	
	/**
	 * Get a chanceType given the chanceType id ( the unique identifier ).
	 * 
	 * @param chanceTypeId the id of the chanceType to retrieve
	 * @return IChanceType the chanceType.
	 * @exception InfrastructureException
	 */
	public IChanceType selectChanceTypeById( long chanceTypeId )  throws InfrastructureException{


	 Session session = HibernateUtil.getSession();
	 ChanceType chanceType = null; 

		try {
			
			// load() may return an unread proxy, so a missing id can fail later, on first access,
			// outside this catch.
			chanceType = (ChanceType) session.load( ChanceType.class, chanceTypeId );


	}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}
	  
		return chanceType;
	}


	/** 
	 * Get all the chanceTypes stored in the database
	 *
	 * @return List a list of all the chanceTypes
	 * @exception InfrastructureException
	 */
	 public List<IChanceType> selectAllChanceTypes() throws InfrastructureException {


		List<IChanceType> chanceTypeList = null;

		try {

	
			 // No restrictions or ordering are added. Rows come back in no set order, and an empty
			 // table gives an empty list.
			 chanceTypeList = (List<IChanceType>) HibernateUtil.getSession().createCriteria(ChanceType.class).list();

		}  catch (HibernateException ex) {

			throw new InfrastructureException(ex);

		}

		return chanceTypeList;
	 }

	/**
	 * Delete a chanceType with the given chanceType id ( the unique identifier ).
	 * 
	 * @param chanceTypeId the chanceType to delete
	 * @exception InfrastructureException
	 */
	public void deleteChanceTypeById( long chanceTypeId) throws InfrastructureException {

		// Zero is rejected before the session is touched.
		if ( chanceTypeId == 0) throw new IllegalArgumentException("chanceTypeId is 0");

		IChanceType chanceType = selectChanceTypeById(chanceTypeId);

		deleteChanceType(chanceType);
		
	}
	 
 	/**
 	 * Delete a chanceType
 	 * 
 	 * @param chanceType the chanceType to delete.
 	 * @exception InfrastructureException
	 */
 	public void deleteChanceType( IChanceType chanceType) throws InfrastructureException {
 		
     
		try {

			HibernateUtil.getSession().delete(chanceType);

		}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}

		
	}


}

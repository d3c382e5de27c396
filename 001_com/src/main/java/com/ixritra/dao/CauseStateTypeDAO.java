package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.CauseStateType;
import com.synolin.model.ICauseStateType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class which provides persistence for causeStateTypes.
 */
public class CauseStateTypeDAO implements ICauseStateTypeDAO {

	private static final Logger LOGGER = Logger.getLogger(CauseStateTypeDAO.class);

	/**
	 * Constructor which begins the transaction associated with the CauseStateTypeDAO.
	 *
	 * @exception InfrastructureException.
	 */
	public CauseStateTypeDAO( ) throws InfrastructureException {
		// Constructing the DAO begins the transaction. Callers pair it with
		// HibernateUtil.commitTransaction(), as save() and the tests do.
		HibernateUtil.beginTransaction();  
	}

	/**
	 * Saves a causeStateType.
	 * 
	 * @param causeStateType the causeStateType to save
	 * @return long the id of the new causeStateType
	 * @exception InfrastructureException
	 */
	public long saveCauseStateType( ICauseStateType causeStateType) throws InfrastructureException {

		
		try {

			 Serializable id = HibernateUtil.getSession().save(causeStateType);
			 // The cast assumes the id is mapped as a Long. Any other id type fails with
			 // ClassCastException, which this catch does not wrap.
			 return ( (Long) id).longValue();

		} catch (HibernateException ex) {

			LOGGER.error(ex);
			 throw new InfrastructureException(ex);

		}		
	}

	/**
	 * Updates a causeStateType.
	 *
	 * @param causeStateType the object to be updated
	 * @exception InfrastructureException
	 */
	public void updateCauseStateType( ICauseStateType causeStateType) throws InfrastructureException {


	try {

			HibernateUtil.getSession().update(causeStateType);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}

	/**
	 * Updates a causeStateType in the current session without instantiating the DAO.
	 *
	 * @param causeStateType the object to be updated
	 * @exception InfrastructureException
	 */
	public static void update( ICauseStateType causeStateType) throws InfrastructureException {


	try {

			// No DAO is constructed, so no transaction is begun here. The update joins whatever
			// the current session already has open.
			HibernateUtil.getSession().update(causeStateType);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}	

	/**
	 * Saves a causeStateType in a new transaction and commits it.
	 *
	 * @param causeStateType the object to be saved
	 * @exception InfrastructureException
	 */	
	public static  void save( ICauseStateType causeStateType) throws InfrastructureException {


		CauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
		
		try {

			causeStateTypeDAO.saveCauseStateType(causeStateType);
			// Commit runs only if the save returned normally.
			HibernateUtil.commitTransaction();

		} catch (InfrastructureException ife) {

			LOGGER.error(ife);
			// The cause is only logged. The new exception carries just this message.
			throw new InfrastructureException("Failed to save causeStateType");
		}

	}
	
	/**
	 * Get a causeStateType given the causeStateType id ( the unique identifier ).
	 * 
	 * @param causeStateTypeId the id of the causeStateType to retrieve
	 * @return ICauseStateType the causeStateType.
	 * @exception InfrastructureException
	 */
	public ICauseStateType selectCauseStateTypeById( long causeStateTypeId )  throws InfrastructureException{


	 Session session = HibernateUtil.getSession();
	 CauseStateType causeStateType = null; 

		try {
			
			// load() may return an uninitialised proxy without reading the row, so a missing id
			// can surface later, on first use, outside this catch.
			causeStateType = (CauseStateType) session.load( CauseStateType.class, causeStateTypeId );


	}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}
	  
		return causeStateType;
	}


	/** 
	 * Get all the causeStateTypes stored in the database
	 *
	 * @return List a list of all the causeStateTypes
	 * @exception InfrastructureException
	 */
	 public List<ICauseStateType> selectAllCauseStateTypes() throws InfrastructureException {


		List<ICauseStateType> causeStateTypeList = null;

		try {

	
			 // No restrictions or ordering are added, so every row comes back in no set order. An
			 // empty table gives an empty list.
			 causeStateTypeList = (List<ICauseStateType>) HibernateUtil.getSession().createCriteria(CauseStateType.class).list();

		}  catch (HibernateException ex) {

			throw new InfrastructureException(ex);

		}

		return causeStateTypeList;
	 }

	/**
	 * Delete a causeStateType with the given causeStateType id ( the unique identifier ).
	 * 
	 * @param causeStateTypeId the causeStateType to delete
	 * @exception InfrastructureException
	 */
	public void deleteCauseStateTypeById( long causeStateTypeId) throws InfrastructureException {

		// Zero is rejected with an unchecked exception before the session is touched.
		if ( causeStateTypeId == 0) throw new IllegalArgumentException("causeStateTypeId is 0");

		ICauseStateType causeStateType = selectCauseStateTypeById(causeStateTypeId);

		deleteCauseStateType(causeStateType);
		
	}
	 
 	/**
 	 * Delete a causeStateType
 	 * 
 	 * @param causeStateType the causeStateType to delete.
 	 * @exception InfrastructureException
	 */
 	public void deleteCauseStateType( ICauseStateType causeStateType) throws InfrastructureException {
 		
     
		try {

			HibernateUtil.getSession().delete(causeStateType);

		}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}

		
	}


}

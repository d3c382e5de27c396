package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Condition;
import com.synolin.model.ICondition;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO class which provides persistence for conditions.
 */
public class ConditionDAO implements IConditionDAO {

	private static final Logger LOGGER = Logger.getLogger(ConditionDAO.class);

	/**
	 * Constructor which begins the transaction associated with the ConditionDAO.
	 *
	 * @exception InfrastructureException.
	 */
	public ConditionDAO( ) throws InfrastructureException {
		// Constructing the DAO begins the transaction. Callers pair it with
		// HibernateUtil.commitTransaction(), as save() and the tests do.
		HibernateUtil.beginTransaction();  
	}

	/**
	 * Saves a condition.
	 * 
	 * @param condition the condition to save
	 * @return long the id of the new condition
	 * @exception InfrastructureException
	 */
	public long saveCondition( ICondition condition) throws InfrastructureException {

		
		try {

			 Serializable id = HibernateUtil.getSession().save(condition);
			 // The cast assumes a Long id. Another id type throws ClassCastException, which this
			 // catch does not wrap.
			 return ( (Long) id).longValue();

		} catch (HibernateException ex) {

			LOGGER.error(ex);
			 throw new InfrastructureException(ex);

		}		
	}

	/**
	 * Updates a condition.
	 *
	 * @param condition the object to be updated
	 * @exception InfrastructureException
	 */
	public void updateCondition( ICondition condition) throws InfrastructureException {


	try {

			HibernateUtil.getSession().update(condition);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}

	/**
	 * Updates a condition in the current session without instantiating the DAO.
	 *
	 * @param condition the object to be updated
	 * @exception InfrastructureException
	 */
	public static void update( ICondition condition) throws InfrastructureException {


	try {

			// No DAO is constructed, so no transaction is begun. The update joins what the current
			// session has open.
			HibernateUtil.getSession().update(condition);

	}  catch (HibernateException ex) {

			LOGGER.error(ex);
			throw new InfrastructureException(ex);
			}

	}	

	/**
	 * Saves a condition in a new transaction and commits it.
	 *
	 * @param condition the object to be saved
	 * @exception InfrastructureException
	 */	
	public static  void save( ICondition condition) throws InfrastructureException {


		ConditionDAO conditionDAO = new ConditionDAO();
		
		try {

			conditionDAO.saveCondition(condition);
			HibernateUtil.commitTransaction();

		} catch (InfrastructureException ife) {

			LOGGER.error(ife);
			// The cause is only logged. The rethrown exception carries just this message.
			throw new InfrastructureException("Failed to save condition");
		}

	}
	
	/**
	 * Get a condition given the condition id ( the unique identifier ).
	 * 
	 * @param conditionId the id of the condition to retrieve
	 * @return ICondition the condition.
	 * @exception InfrastructureException
	 */
	public ICondition selectConditionById( long conditionId )  throws InfrastructureException{


	 Session session = HibernateUtil.getSession();
	 Condition condition = null; 

		try {
			
			// load() may return an unread proxy, so a missing id can fail later, on first access,
			// outside this catch.
			condition = (Condition) session.load( Condition.class, conditionId );


	}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}
	  
		return condition;
	}


	/** 
	 * Get all the conditions stored in the database
	 *
	 * @return List a list of all the conditions
	 * @exception InfrastructureException
	 */
	 public List<ICondition> selectAllConditions() throws InfrastructureException {


		List<ICondition> conditionList = null;

		try {

	
			 // No restrictions or ordering are added. Rows come back in no set order, and an empty
			 // table gives an empty list.
			 conditionList = (List<ICondition>) HibernateUtil.getSession().createCriteria(Condition.class).list();

		}  catch (HibernateException ex) {

			throw new InfrastructureException(ex);

		}

		return conditionList;
	 }

	/**
	 * Delete a condition with the given condition id ( the unique identifier ).
	 * 
	 * @param conditionId the condition to delete
	 * @exception InfrastructureException
	 */
	public void deleteConditionById( long conditionId) throws InfrastructureException {

		// Zero is rejected before the session is touched.
		if ( conditionId == 0) throw new IllegalArgumentException("conditionId is 0");

		ICondition condition = selectConditionById(conditionId);

		deleteCondition(condition);
		
	}
	 
 	/**
 	 * Delete a condition
 	 * 
 	 * @param condition the condition to delete.
 	 * @exception InfrastructureException
	 */
 	public void deleteCondition( ICondition condition) throws InfrastructureException {
 		
     
		try {

			HibernateUtil.getSession().delete(condition);

		}   catch (HibernateException ex) {

			throw new InfrastructureException(ex);
		}

		
	}


}

package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ActionState;
import com.synolin.model.IActionState;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 *  ActionState data access object.
 */
public class ActionStateDAO implements IActionStateDAO {
	
	//static fields
	private static final Logger LOGGER = Logger.getLogger(ActionStateDAO.class);
	
	/**
	 * Constructor, implicitly starts a transaction.
	 * @throws InfrastructureException 
	 */
	public ActionStateDAO() throws InfrastructureException {
		// Every instance begins a transaction on the HibernateUtil session; whoever creates the
		// DAO must commit or roll it back.
		HibernateUtil.beginTransaction();		
	}

	/**
	 * Save actionState.
	 * @param actionState to be saved.
	 * @return actionState id
	 * @throws InfrastructureException if something goes wrong
	 */
	public long saveActionState(IActionState actionState) throws InfrastructureException {
		try {
				Serializable id = HibernateUtil.getSession().save(actionState);
				// The cast assumes the mapped identifier is a Long; any other type throws
				// ClassCastException, which is not wrapped.
				return ((Long)id).longValue();
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
		
	/**
	 * Update actionState.
	 * @param actionState you want to update
	 * @throws InfrastructureException
	 */
	public void updateActionState(IActionState actionState) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(actionState);
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Update actionState.
	 * @param actionState you want to update
	 * @throws InfrastructureException
	 */
	public static void update(IActionState actionState) throws InfrastructureException{
		try {
				// This static variant begins no transaction; it works in the caller's open session
				// and transaction.
				HibernateUtil.getSession().update(actionState);
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Save actionState and commits the transaction.
	 * @param actionState
	 * @throws InfrastructureException
	 */
	public static void save(IActionState actionState) throws InfrastructureException{
		// Creating the DAO begins the transaction that the commit below ends.
		ActionStateDAO actionStateDAO = new ActionStateDAO();
		try {
				actionStateDAO.saveActionState(actionState);
				HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			// The cause is logged above because this exception carries only a message.
			throw new InfrastructureException("Failed to save actionState");
		}
	}
		
	/**
	 * Selects IActionState for given actionStateId.
	 * @param actionStateId Tells which actionState to load.
	 * @return IActionState for given actionStateId.
	 * @throws InfrastructureException 
	 */
	public IActionState selectActionStateById(long actionStateId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		ActionState actionState = null;
		try {
			// load returns a proxy without reading the row, so a missing id fails on first access,
			// not here.
			actionState = (ActionState) session.load(ActionState.class,
			    					new Long(actionStateId));			    
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);

		}
		return actionState;
	}
	
	/**
	 * Selects all IActionState.
	 * @return all ActionState.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IActionState> selectAllActionStates() throws InfrastructureException {
		List<IActionState> actionStateList;
		try {
			actionStateList = (List<IActionState>) HibernateUtil
			.getSession()
			.createCriteria(ActionState.class)
			.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionStateList;
	}

	/**
	 * Deletes actionState for given actionStateId.
	 * @param actionStateId Tells which actionState to load.
	 * @throws InfrastructureException 
	 */
	public void deleteActionStateById(long actionStateId) throws InfrastructureException {     
		// Zero is rejected before loading; an id with no row is not caught by this check.
		if (actionStateId==0)
			throw new IllegalArgumentException("actionStateId is 0");
		IActionState actionState = selectActionStateById(actionStateId);
		deleteActionState(actionState);
	}

	
	/**
	 * Deletes IActionState from database.
	 * @param actionState Tells which IActionState to delete.
	 * @throws InfrastructureException 
	 */
	public void deleteActionState(IActionState actionState) throws InfrastructureException {
		try {
			HibernateUtil.getSession().delete(actionState);
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Initializes action states.
	 */
	public static void initActionStates() {
		try {
			ActionStateDAO actionStateDAO = new ActionStateDAO();
			// The states are loaded and the read transaction is committed before the static lookup
			// tables on ActionState are rebuilt.
			List<IActionState> loadedActionStates = actionStateDAO.selectAllActionStates();
			HibernateUtil.commitTransaction();
			ActionState.actionStates = loadedActionStates;
			// All four lookups are replaced on each call and sized to the number of states loaded.
			ActionState.actionStateLabels = new String[ActionState.actionStates.size()];
			ActionState.actionStateStringObjectMap = new HashMap<String, IActionState>(ActionState.actionStates.size());
			ActionState.actionStateStringIndexMap = new HashMap<String, Integer>(ActionState.actionStates.size());
			ActionState.actionStateIndexObjectMap = new HashMap<Integer, IActionState>(ActionState.actionStates.size());
			// Sorting comes before indexing, so position t means the same state in the labels
			// array and in both index maps. For example, the third state in sort order is label 2
			// and key Integer 2.
			Collections.sort(ActionState.actionStates);
			int t=0;
			for (IActionState actionState : ActionState.actionStates) {
				ActionState.actionStateLabels[t] = actionState.getObjectSummary();
				// Keyed by getObjectSummary. If two states share a summary, the later one replaces
				// the earlier in both string maps, while the labels array and the index map keep
				// both.
				ActionState.actionStateStringObjectMap.put(actionState.getObjectSummary(), actionState);
				ActionState.actionStateStringIndexMap.put(actionState.getObjectSummary(), new Integer(t));
				ActionState.actionStateIndexObjectMap.put(new Integer(t), actionState);
				LOGGER.debug("Added enum actionState = " + actionState.getObjectSummary());
				t++;
			}
		} catch (InfrastructureException ife) {
			// The failure is logged and not rethrown; the session is closed instead.
			LOGGER.error("Failed to initialize actionStates", ife);
			try {
				HibernateUtil.closeSession();
			} catch (InfrastructureException e) {
				// A failure to close is only logged, so this method never throws a checked
				// exception.
				LOGGER.fatal("Exception when closing session", e);
			}
		}
	}
}

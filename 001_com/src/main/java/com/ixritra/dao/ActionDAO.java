package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.synolin.model.Action;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;

/**
 *  IAction data access object.
 */
public class ActionDAO implements IActionDAO {

	//static fields
	private static final Logger LOGGER = Logger.getLogger(ActionDAO.class);

	/**
	 * Constructor, implicitly starts a transaction.
	 * @throws InfrastructureException 
	 */
	public ActionDAO() throws InfrastructureException {
		// Every instance begins a transaction on the HibernateUtil session; whoever creates the
		// DAO must commit or roll it back.
		HibernateUtil.beginTransaction();		
	}

	/**
	 * Save action.
	 * @param action to be saved.
	 * @return action id
	 * @throws InfrastructureException if something goes wrong
	 */
	public long saveAction(IAction action) throws InfrastructureException {
		try {
			Serializable id = HibernateUtil.getSession().save(action);
			// The cast assumes the mapped identifier is a Long; any other type throws
			// ClassCastException, which is not wrapped.
			return ((Long)id).longValue();
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Update action.
	 * @param action you want to update
	 * @throws InfrastructureException
	 */
	public void updateAction(IAction action) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(action);
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Update action.
	 * @param action you want to update
	 * @throws InfrastructureException
	 */
	public static void update(IAction action) throws InfrastructureException{
		// This static variant begins no transaction; it works in whatever session and transaction
		// the caller already has open.
		try {
			HibernateUtil.getSession().update(action);
		} catch(HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Save action and commits the transaction.
	 * @param action
	 * @throws InfrastructureException
	 */
	public static void save(IAction action) throws InfrastructureException{
		// Creating the DAO begins the transaction that the commit below ends.
		ActionDAO actionDAO = new ActionDAO();
		try {
			actionDAO.saveAction(action);
			HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			// The cause is logged here because the exception thrown on carries only a message.
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save action");
		}
	}

	/**
	 * Selects IAction for given actionId.
	 * @param actionId Tells which action to load.
	 * @return IAction for given actionId.
	 * @throws InfrastructureException 
	 */
	public IAction selectActionById(long actionId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		IAction action = null;
		try {
			// load returns a proxy without reading the row, so an id with no row fails on first
			// access to the action, not here.
			action = (Action) session.load(Action.class,
					new Long(actionId));			    
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);

		}
		return action;
	}

	/**
	 * Selects all IAction.
	 * @return all action.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectAllActions() throws InfrastructureException {
		List<IAction> actionList;
		try {
			actionList = (List<IAction>) HibernateUtil
			.getSession()
			.createCriteria(Action.class)
			.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Selects IActions of IProject.
	 * @param project Tells for which project IActions are selected.
	 * @return all project IActions.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectActions(IProject project) throws InfrastructureException {
		List<IAction> actionList;
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			// These are inner joins: actions with no risk link are never returned, and an action
			// reached through several matching risk links is returned once.
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.risk", "r2");
			criteria.add(Restrictions.eq("r2.project", project));    
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			actionList = (List<IAction>) criteria.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Selects IActions of ICause.
	 * @param cause Tells for which cause IActions are selected.
	 * @return all cause IActions.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectActions(ICause cause) throws InfrastructureException {
		List<IAction> actionList;
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.risk", "r2");
			// The path runs one step past the risk, to its causes; an action comes back once.
			criteria.createAlias("r2.causeSet", "r3");
			criteria.add(Restrictions.eq("r3.cause", cause));    
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			actionList = (List<IAction>) criteria.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Selects IActions of ISolution.
	 * @param solution Tells for which solution IActions are selected.
	 * @return all solution IActions.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectActions(ISolution solution) throws InfrastructureException {
		List<IAction> actionList;
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.risk", "r2");
			// The path runs one step past the risk, to its solutions; an action comes back once.
			criteria.createAlias("r2.solutionSet", "r3");
			criteria.add(Restrictions.eq("r3.solution", solution));    
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			actionList = (List<IAction>) criteria.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Selects IActions of IEffect.
	 * @param effect Tells for which effect IActions are selected.
	 * @return all effect IActions.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectActions(IEffect effect) throws InfrastructureException {
		List<IAction> actionList;
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.risk", "r2");
			// The path runs one step past the risk, to its effects; an action comes back once.
			criteria.createAlias("r2.effectSet", "r3");
			criteria.add(Restrictions.eq("r3.effect", effect));    
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			actionList = (List<IAction>) criteria.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Selects IActions of IRisk.
	 * @param risk Tells for which risk IActions are selected.
	 * @return all risk IActions.
	 * @throws InfrastructureException 
	 */
	@SuppressWarnings("unchecked")
	public List<IAction> selectActions(IRisk risk) throws InfrastructureException {
		List<IAction> actionList;
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			criteria.createAlias("riskSet", "r1");
			// Only the risk link is joined; there is no project filter here.
			criteria.add(Restrictions.eq("r1.risk", risk));					
			actionList = (List<IAction>) criteria.list();
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return actionList;
	}

	/**
	 * Deletes action for given actionId.
	 * @param actionId Tells which action to load.
	 * @throws InfrastructureException 
	 */
	public void deleteActionById(long actionId) throws InfrastructureException {     
		// Zero is rejected before loading. Because load returns a proxy, an id with no row is not
		// caught by this check.
		if (actionId==0)
			throw new IllegalArgumentException("actionId is 0");
		IAction action = selectActionById(actionId);
		deleteAction(action);
	}


	/**
	 * Deletes IAction from database.
	 * @param action Tells which IAction to delete.
	 * @throws InfrastructureException 
	 */
	public void deleteAction(IAction action) throws InfrastructureException {
		try {
			// The delete is queued in the session and reaches the database when the caller's
			// transaction is flushed or committed.
			HibernateUtil.getSession().delete(action);
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Uniqueness combination of property to the project.
	 * @param propertyName Property name whose value uniqueness is to be checked.
	 * @param propertyValue Property value whose uniqueness is to be checked.
	 * @param project Tells for which project uniqueness is checked.
	 * @param pkName Primary key property name.
	 * @param pkValue Primary key value.
	 * @return true if property is unique within the given project.
	 * @throws InfrastructureException 
	 */
	public static boolean isUniqueInProject(String propertyName, Object propertyValue, IProject project, String pkName, long pkValue) throws InfrastructureException {
		try {
			// This static method begins no transaction; it relies on the caller's open session.
			Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.risk", "r2");
			criteria.add(Restrictions.eq("r2.project", project));		
			criteria.add(Restrictions.eq(propertyName, propertyValue));
			// This excludes the row being edited, so saving an existing action does not count
			// itself. A pkValue that matches no row counts every match.
			criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
			criteria.setProjection(Projections.rowCount());
			// The cast assumes rowCount yields an Integer. The count is over joined rows, so one
			// action linked to two risks counts twice; only zero versus nonzero matters here.
			Integer count = (Integer) criteria.uniqueResult();
			if (count.intValue() == 0) {
				return true;
			} else {
				return false;
			}
		} catch(HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	} 

	/**
	 * Creates object list of TaskListTransformer
	 * 
	 * @param project
	 *            Tells for which project TaskListTransformer are selected
	 * @return all related actions to risks of the project.
	 */
	public List<TaskListTransformer> getReportTaskList(IProject project)
	throws InfrastructureException {

		// criteria
		Criteria criteria = HibernateUtil.getSession().createCriteria(Action.class, "a1");

		// Unlike the other queries, this method does not catch HibernateException; it reaches the
		// caller unwrapped.
		ProjectionList projectionList = Projections.projectionList();

		// action
		projectionList.add(Projections.property("title").as("actionTitle"));
		// Each alias must match a property name of TaskListTransformer, because the result
		// transformer sets bean properties by alias.
		projectionList.add(Projections.property("deadline").as("actionDeadline"));
		projectionList.add(Projections.property("description").as("actionDescription"));

		// actionState
		criteria.createAlias("a1.state", "s2");
		projectionList.add(Projections.property("s2.key").as("actionStateKey"));

		// responsible person
		criteria.createAlias("a1.responsiblePerson", "r3", criteria.LEFT_JOIN);
		// The responsible-person join is a left join, so actions without one are kept with null
		// names. The state join is inner, so actions without a state are dropped.
		projectionList.add(Projections.property("r3.firstName").as("responsiblePersonFirstName"));
		projectionList.add(Projections.property("r3.lastName").as("responsiblePersonLastName"));

		// restrictions
		criteria.createAlias("a1.riskSet", "r4");
		// An action linked to several risks of the project produces one report row per link.
		criteria.createAlias("r4.risk", "r5");
		criteria.add(Restrictions.eq("r5.project", project));

		// ordering
		criteria.addOrder(Order.asc("actionDeadline"));

		// setup projection and transformer
		criteria.setProjection(projectionList);
		// The ascending order above refers to the projection alias actionDeadline, not to the
		// mapped property deadline.
		criteria.setResultTransformer(new AliasToBeanResultTransformer(TaskListTransformer.class));

		// return results
		return (List<TaskListTransformer>) criteria.list();
	}

}

package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.ActionStateDAO;
import com.ixritra.dao.ActionStateTypeDAO;
import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.CauseStateDAO;
import com.ixritra.dao.CauseStateTypeDAO;
import com.ixritra.dao.ChanceDAO;
import com.ixritra.dao.ChanceTypeDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.EffectMagnitudeDAO;
import com.ixritra.dao.EffectMagnitudeTypeDAO;
import com.ixritra.dao.EffectProjectAspectDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.IActionStateDAO;
import com.ixritra.dao.IActionStateTypeDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.ICauseStateDAO;
import com.ixritra.dao.ICauseStateTypeDAO;
import com.ixritra.dao.IChanceDAO;
import com.ixritra.dao.IChanceTypeDAO;
import com.ixritra.dao.IConditionDAO;
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IEffectDAO;
import com.ixritra.dao.IEffectMagnitudeDAO;
import com.ixritra.dao.IEffectMagnitudeTypeDAO;
import com.ixritra.dao.IEffectProjectAspectDAO;
import com.ixritra.dao.IEventDAO;
import com.ixritra.dao.IOrganisationDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectAspectDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IProjectDefaultsDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskClassDAO;
import com.ixritra.dao.IRiskClassTypeDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRiskStateDAO;
import com.ixritra.dao.IRiskStateTypeDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.ISolutionStateDAO;
import com.ixritra.dao.ISolutionStateTypeDAO;
import com.ixritra.dao.ITemplateDAO;
import com.ixritra.dao.OrganisationDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectAspectDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.ProjectDefaultsDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskClassDAO;
import com.ixritra.dao.RiskClassTypeDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RiskStateDAO;
import com.ixritra.dao.RiskStateTypeDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.dao.SolutionStateDAO;
import com.ixritra.dao.SolutionStateTypeDAO;
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.ICondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IEffectProjectAspect;
import com.synolin.model.IEvent;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IProjectAspect;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.IRole;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ITemplate;
import com.synolin.model.RiskAction;
import com.synolin.model.RiskCause;
import com.synolin.model.RiskEffect;
import com.synolin.model.RiskSolution;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helpers that run one DAO lookup inside transaction bracketing. Every failure is logged
 * and rethrown as an ApplicationException carrying a message key, so callers only ever see that
 * one checked type.
 */
public class DataSupport {

	/**
	 * <p>
	 * this method isUnique(Class persistentClass, String propertyName,
	 * Object propertyValue, String pkName, long pkValue) checks that there is
	 * no other instance of the persistentClass where property
	 * propertyName has value propertyValue ;the check excludes all instances
	 * where the id property pkName is equal to pkValue (that is the instance
	 * owning the checked property value).
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param persistentClass
	 *            the class to check uniqueness for
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         database
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isUnique(Class persistentClass, String propertyName,
			Object propertyValue, String pkName, long pkValue)
			throws ApplicationException {
		// The try also covers opening the transaction, so a failure to begin goes through the same
		// rollback and wrapping path as a failed query.
		try {
			// Recorded before anything is opened, so later steps can tell a transaction the caller
			// already holds from one this method starts itself.
			boolean existingTransAction = TransactionSupport
			.isExistingTransaction();
			if (!existingTransAction) {
				// A transaction is only started when none is active, so a call made inside a
				// caller's unit of work joins that transaction instead of nesting a new one.
				TransactionSupport.beginTransaction();
			}

			// The result is held in a local and returned only after the transaction step succeeds.
			// If that step throws, the catch below runs and no result is returned.
			boolean result = HibernateUtil.isUnique(persistentClass,
					propertyName, propertyValue, pkName, pkValue);
			// Receives the flag from before the query, so the transaction handling knows whether
			// this method opened the transaction.
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to to check uniqueness of property "
					+ persistentClass.getName() + "." + propertyName + " "
					+ "of value " + propertyValue + ": " + ie.getMessage(), ie);
			// Rollback is attempted whether or not this method opened the transaction.
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				// A rollback failure is only logged, so the exception thrown is always the one
				// wrapping the original failure, not the rollback error.
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			// The key "exception.application.infrastructure" marks data store failures. The
			// catch-all below uses a separate key, so callers can tell the two apart.
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			// This branch catches everything else, unchecked exceptions included, and performs no
			// rollback. It must stay after the InfrastructureException catch, because Java rejects
			// a catch clause that an earlier, broader one makes unreachable.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * to check uniqueness of a composite unique combination of properties
	 * 
	 * @param persistentClass
	 * @param propertyName1
	 * @param propertyValue1
	 * @param propertyName2
	 * @param propertyValue2
	 * @param pkName
	 * @param pkValue
	 * @return true if the combination of values DOESN'T already exist in the
	 *         database
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isUnique(Class persistentClass,
			String propertyName1, Object propertyValue1, String propertyName2,
			Object propertyValue2, String pkName, long pkValue)
			throws ApplicationException {
		// Same bracketing as the single-property check. The transaction is opened here only when
		// none is already active.
		try {
			boolean existingTransAction = TransactionSupport
			.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// The two values are checked as a pair, following the method's own documentation: a
			// row that matches only one of the two properties does not count as a duplicate. The
			// row whose id equals pkValue is excluded, so re-checking an existing record does not
			// find itself.
			boolean result = HibernateUtil.isUnique(persistentClass,
					propertyName1, propertyValue1, propertyName2,
					propertyValue2, pkName, pkValue);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// Both property/value pairs are logged, because either one alone does not identify the
			// failing combination. String concatenation prints a null value as "null".
			LOGGER.error("failed to to check uniqueness of property "
					+ persistentClass.getName() + "." + propertyName1 + " "
					+ "of value " + propertyValue1 + ". and "
					+ persistentClass.getName() + "." + propertyName2 + " "
					+ "of value " + propertyValue2 + ": " + ie.getMessage(), ie);
			// As above, rollback runs whether or not the transaction was opened here, and its own
			// failure is only logged.
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// No rollback on this path, unlike the infrastructure branch.
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	
	/**
	 * <p>
	 * checks that there is no other Risk within the project owningIProject
	 * where property propertyName has value propertyValue ;the check excludes
	 * all instances where the id property pkName is equal to pkValue.
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param owningIProject
	 *            the project to search in
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         project
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isRiskUniqueInProject(String propertyName,
			Object propertyValue, IProject owningIProject, String pkName,
			long pkValue) throws ApplicationException {
		// Same transaction pattern as isUnique, but the search is limited to one project.
		try {
			boolean existingTransAction = TransactionSupport
					.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// The lookup is scoped to owningIProject, so the same value may exist on a Risk in a
			// different project and the result is still true.
			boolean result = RiskDAO.isUniqueInProject(propertyName,
					propertyValue, owningIProject, pkName, pkValue);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// The log message hard-codes "Risk." as the class prefix, since no Class object is
			// passed to this method.
			LOGGER.error("failed to to check uniqueness of property Risk."
					+ propertyName + " " + " of value " + propertyValue + ": "
					+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}

	}
	
	/**
	 * <p>
	 * checks that there is no other Action within the project owningIProject
	 * where property propertyName has value propertyValue ;the check excludes
	 * all instances where the id property pkName is equal to pkValue.
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param owningIProject
	 *            the project to search in
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         project
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isActionUniqueInProject(String propertyName,
			Object propertyValue, IProject owningIProject, String pkName,
			long pkValue) throws ApplicationException {
		try {
			boolean existingTransAction = TransactionSupport
					.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// Scoped to owningIProject. An equal value on an Action in another project does not
			// make the result false.
			boolean result = ActionDAO.isUniqueInProject(propertyName,
					propertyValue, owningIProject, pkName, pkValue);
			// The flag recorded before the query decides how the transaction is finished.
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// The log message hard-codes "Action." as the class prefix.
			LOGGER.error("failed to to check uniqueness of property Action."
					+ propertyName + " " + " of value " + propertyValue + ": "
					+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}

	}

	
	/**
	 * <p>
	 * checks that there is no other Effect within the project owningIProject
	 * where property propertyName has value propertyValue ;the check excludes
	 * all instances where the id property pkName is equal to pkValue.
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param owningIProject
	 *            the project to search in
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         project
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isEffectUniqueInProject(String propertyName,
			Object propertyValue, IProject owningIProject, String pkName,
			long pkValue) throws ApplicationException{
		try {
			boolean existingTransAction = TransactionSupport
					.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// Scoped to owningIProject. An equal value on an Effect in another project does not
			// make the result false.
			boolean result = EffectDAO.isUniqueInProject(propertyName,
					propertyValue, owningIProject, pkName, pkValue);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// The log message hard-codes "Effect." as the class prefix.
			LOGGER.error("failed to to check uniqueness of property Effect."
					+ propertyName + " " + " of value " + propertyValue + ": "
					+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}

	}
	
	/**
	 * <p>
	 * checks that there is no other Solution within the project owningIProject
	 * where property propertyName has value propertyValue ;the check excludes
	 * all instances where the id property pkName is equal to pkValue.
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param owningIProject
	 *            the project to search in
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         project
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isSolutionUniqueInProject(String propertyName,
			Object propertyValue, IProject owningIProject, String pkName,
			long pkValue) throws ApplicationException {
		try {
			boolean existingTransAction = TransactionSupport
					.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// Scoped to owningIProject. An equal value on a Solution in another project does not
			// make the result false.
			boolean result = SolutionDAO.isUniqueInProject(propertyName,
					propertyValue, owningIProject, pkName, pkValue);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// The log message hard-codes "Solution." as the class prefix.
			LOGGER.error("failed to to check uniqueness of property Solution."
					+ propertyName + " " + " of value " + propertyValue + ": "
					+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}

	}

	
	/**
	 * <p>
	 * checks that there is no other Cause within the project owningIProject
	 * where property propertyName has value propertyValue ;the check excludes
	 * all instances where the id property pkName is equal to pkValue.
	 * </p>
	 * <p>
	 * the method returns <tt>true</tt> if no other instance with the same
	 * value is found, returns <tt>false</tt> otherwise.
	 * </p>
	 * 
	 * @param propertyName
	 *            the name of the property to check
	 * @param propertyValue
	 *            the value of the property to check for
	 * @param owningIProject
	 *            the project to search in
	 * @param pkName
	 *            the name of the id property
	 * @param pkValue
	 *            the value of the id property of the instance to exclude from
	 *            the search
	 * @return true if the value of the property DOESN'T already exist in the
	 *         project
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public static boolean isCauseUniqueInProject(String propertyName,
			Object propertyValue, IProject owningIProject, String pkName,
			long pkValue) throws ApplicationException {
		try {
			boolean existingTransAction = TransactionSupport
					.isExistingTransaction();
			if (!existingTransAction) {
				TransactionSupport.beginTransaction();
			}

			// Scoped to owningIProject. An equal value on a Cause in another project does not make
			// the result false.
			boolean result = CauseDAO.isUniqueInProject(propertyName,
					propertyValue, owningIProject, pkName, pkValue);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// The log message hard-codes "Cause." as the class prefix.
			LOGGER.error("failed to to check uniqueness of property Cause."
					+ propertyName + " " + " of value " + propertyValue + ": "
					+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}

	}

	/**
	 * <p>
	 * this method retrieveAllProjects() retrieves all IProject synolin
	 * instances from the data store. returning result in a List collection of
	 * IProject objects.
	 * </p>
	 * 
	 * @return a List of all existing IProject instances
	 * @throws ApplicationException
	 */
	public static List<IProject> retrieveAllProjects()
			throws ApplicationException {

		// This read is outside the try block, so anything it throws is neither logged nor wrapped
		// in an ApplicationException. In this method the flag is only read; no transaction is
		// begun here.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			// A new DAO instance is created on every call, and none is kept between calls.
			IProjectDAO projectDAO = new ProjectDAO();
			List<IProject> result = projectDAO.selectAllProjects();
			// The list is returned only after the transaction step completes. A failure in that
			// step discards the list and goes to the rollback path.
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IProjects from database: "
							+ ie.getMessage(), ie);
			try {
				// Rollback is attempted whether or not a transaction was already active before the
				// call.
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}

			// Wrapped with the infrastructure key, after the rollback attempt, so the rollback has
			// already run by the time the caller sees the exception.
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllTemplates() retrieves all ITemplate synolin
	 * instances from the data store. returning result in a List collection of
	 * ITemplate objects.
	 * </p>
	 * 
	 * @return a List of all existing ITemplate instances
	 * @throws ApplicationException
	 */
	public static List<ITemplate> retrieveAllTemplates()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			ITemplateDAO templateDAO = new TemplateDAO();
			List<ITemplate> result = templateDAO.selectAllTemplates();
			// The flag from before the query is passed on, as in the other retrieval methods.
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all ITemplates from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllProjectDefaultss() retrieves all IProjectDefaults
	 * synolin instances from the data store. returning result in a List
	 * collection of IProjectDefaults objects.
	 * </p>
	 * 
	 * @return a List of all existing IProjectDefaults instances
	 * @throws ApplicationException
	 */
	public static List<IProjectDefaults> retrieveAllProjectDefaultss()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
			List<IProjectDefaults> result = projectDefaultsDAO
			.selectAllProjectDefaultss();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IProjectDefaultss from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllRoles() retrieves all IRole synolin
	 * instances from the data store. returning result in a List collection of
	 * IRole objects.
	 * </p>
	 * 
	 * @return a List of all existing IRole instances
	 * @throws ApplicationException
	 */
	public static List<IRole> retrieveAllRoles() throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IRoleDAO roleDAO = new RoleDAO();
			List<IRole> result = roleDAO.selectAllRoles();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IRoles from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllPersons() retrieves all IPerson synolin
	 * instances from the data store. returning result in a List collection of
	 * IPerson objects.
	 * </p>
	 * 
	 * @return a List of all existing IPerson instances
	 * @throws ApplicationException
	 */
	public static List<IPerson> retrieveAllPersons() throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IPersonDAO personDAO = new PersonDAO();
			List<IPerson> result = personDAO.selectAllPersons();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IPersons from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllPersonRoleAllocations() retrieves all
	 * IPersonRoleAllocation synolin instances from the data store.
	 * returning result in a List collection of IPersonRoleAllocation objects.
	 * </p>
	 * 
	 * @return a List of all existing IPersonRoleAllocation instances
	 * @throws ApplicationException
	 */
	public static List<IPersonRoleAllocation> retrieveAllPersonRoleAllocations()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
			List<IPersonRoleAllocation> result = personRoleAllocationDAO
			.selectAllPersonRoleAllocations();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER
			.error(
					"failed to retrieve all IPersonRoleAllocations from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllPersonDepartmentAllocations() retrieves all
	 * IPersonDepartmentAllocation synolin instances from the data store.
	 * returning result in a List collection of IPersonDepartmentAllocation
	 * objects.
	 * </p>
	 * 
	 * @return a List of all existing IPersonDepartmentAllocation instances
	 * @throws ApplicationException
	 */
	public static List<IPersonDepartmentAllocation> retrieveAllPersonDepartmentAllocations()
	throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
			List<IPersonDepartmentAllocation> result = personDepartmentAllocationDAO
			.selectAllPersonDepartmentAllocations();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER
			.error(
					"failed to retrieve all IPersonDepartmentAllocations from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllDepartments() retrieves all IDepartment
	 * synolin instances from the data store. returning result in a List
	 * collection of IDepartment objects.
	 * </p>
	 * 
	 * @return a List of all existing IDepartment instances
	 * @throws ApplicationException
	 */
	public static List<IDepartment> retrieveAllDepartments()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IDepartmentDAO departmentDAO = new DepartmentDAO();
			List<IDepartment> result = departmentDAO.selectAllDepartments();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IDepartments from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllRisks() retrieves all IRisk synolin
	 * instances from the data store. returning result in a List collection of
	 * IRisk objects.
	 * </p>
	 * 
	 * @return a List of all existing IRisk instances
	 * @throws ApplicationException
	 */
	public static List<IRisk> retrieveAllRisks() throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IRiskDAO riskDAO = new RiskDAO();
			List<IRisk> result = riskDAO.selectAllRisks();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IRisks from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllRiskCauses() retrieves all IRiskCause synolin
	 * instances from the data store. returning result in a List collection of
	 * IRiskCause objects.
	 * </p>
	 * 
	 * @return a List of all existing IRiskCause instances
	 * @throws ApplicationException
	 */
	public static List<IRiskCause> retrieveAllRiskCauses()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
			List<IRiskCause> result = riskCauseDAO.selectAllRiskCauses();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IRiskCauses from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

	/**
	 * <p>
	 * this method retrieveAllRiskSolutions() retrieves all IRiskSolution synolin
	 * instances from the data store. returning result in a List collection of
	 * IRiskSolution objects.
	 * </p>
	 * 
	 * @return a List of all existing IRiskSolution instances
	 * @throws ApplicationException
	 */
	public static List<IRiskSolution> retrieveAllRiskSolutions()
			throws ApplicationException {

		// Read outside the try, so an exception here escapes without logging or wrapping.
		boolean existingTransAction = TransactionSupport
				.isExistingTransaction();

		try {
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
			List<IRiskSolution> result = riskSolutionDAO.selectAllRiskSolutions();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error(
					"failed to retrieve all IRiskSolutions from database: "
							+ ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(),
						ie2);
			}
			throw new ApplicationException(ie,
					"exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e,
					"exception.application.unknown");
		}
	}

    /**
     * Returns every IRiskEffect. An InfrastructureException from the DAO or from checkTransAction
     * rolls back and is rethrown under "exception.application.infrastructure". Any other exception
     * is logged and rethrown under "exception.application.unknown" with no rollback attempt.
     */
    public static List<IRiskEffect> retrieveAllRiskEffects() throws ApplicationException {
        // Read before the DAO runs, so checkTransAction receives the transaction state as it stood
        // on entry. Moving this line after the select would pass the state as the DAO left it.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            // A new DAO per call; this class keeps no DAO instance, so nothing is shared between
            // calls here.
            IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
            List<IRiskEffect> result = riskEffectDAO.selectAllRiskEffects();
            // Runs inside the try, so an InfrastructureException thrown here takes the same
            // rollback path as a failed select. The list is only returned once this call
            // completes.
            TransactionSupport.checkTransAction(existingTransAction);
            // Returned as the DAO produced it; no copy, filtering or null check is made here.
            return result;
        } catch (InfrastructureException ie) {
            // StringBuilder turns a null exception message into the text "null", so this line
            // never fails on a message-less exception. The exception itself is passed as well, so
            // the stack trace is kept.
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IRiskEffects from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            // The rollback has its own try so that a failure here cannot replace the original
            // exception. The rollback error is only logged, and ie is still the cause that gets
            // thrown.
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            // Callers see only ApplicationException. The original exception is kept as the cause,
            // and the string is the message key for infrastructure failures.
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            // This handler must stay below the InfrastructureException handler so that
            // infrastructure failures keep their rollback. Everything else lands here, including
            // runtime exceptions from the DAO.
            LOGGER.error(e.getMessage(), e);
            // Wrapped under the unknown-error key. Unlike the branch above, no rollback is
            // attempted, so any transaction state is left as it is.
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IRiskAction through a fresh RiskActionDAO. Transaction check, rollback and
     * exception keys follow retrieveAllRiskEffects.
     */
    public static List<IRiskAction> retrieveAllRiskActions()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskActionDAO riskActionDAO = new RiskActionDAO();
            List<IRiskAction> result = riskActionDAO.selectAllRiskActions();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IRiskActions from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IChance through a fresh ChanceDAO. Only an InfrastructureException triggers
     * the rollback; other failures map to the unknown key.
     */
    public static List<IChance> retrieveAllChances()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IChanceDAO chanceDAO = new ChanceDAO();
            List<IChance> result = chanceDAO.selectAllChances();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IChances from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IChanceType through a fresh ChanceTypeDAO. The entry transaction flag is
     * captured before the select, as in the other retrievals.
     */
    public static List<IChanceType> retrieveAllChanceTypes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
            List<IChanceType> result = chanceTypeDAO.selectAllChanceTypes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IChanceTypes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IRiskState through a fresh RiskStateDAO. A rollback failure is logged and the
     * original InfrastructureException is still the thrown cause.
     */
    public static List<IRiskState> retrieveAllRiskStates()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskStateDAO riskStateDAO = new RiskStateDAO();
            List<IRiskState> result = riskStateDAO.selectAllRiskStates();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IRiskStates from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IRiskStateType through a fresh RiskStateTypeDAO. The list is returned only
     * after checkTransAction completes.
     */
    public static List<IRiskStateType> retrieveAllRiskStateTypes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
            List<IRiskStateType> result = riskStateTypeDAO.selectAllRiskStateTypes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IRiskStateTypes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IAction through a fresh ActionDAO. The error handling is identical to
     * retrieveAllRiskEffects.
     */
    public static List<IAction> retrieveAllActions()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IActionDAO actionDAO = new ActionDAO();
            List<IAction> result = actionDAO.selectAllActions();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IActions from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IActionState through a fresh ActionStateDAO. Infrastructure failures roll
     * back; other exceptions are wrapped without a rollback.
     */
    public static List<IActionState> retrieveAllActionStates()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IActionStateDAO actionStateDAO = new ActionStateDAO();
            List<IActionState> result = actionStateDAO.selectAllActionStates();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IActionStates from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IActionStateType through a fresh ActionStateTypeDAO. The same transaction
     * check and exception keys apply as in the other methods.
     */
    public static List<IActionStateType> retrieveAllActionStateTypes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
            List<IActionStateType> result = actionStateTypeDAO.selectAllActionStateTypes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IActionStateTypes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IOrganisation through a fresh OrganisationDAO. Callers only ever receive
     * ApplicationException, with the original exception as its cause.
     */
    public static List<IOrganisation> retrieveAllOrganisations()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IOrganisationDAO organisationDAO = new OrganisationDAO();
            List<IOrganisation> result = organisationDAO.selectAllOrganisations();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IOrganisations from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IEffect through a fresh EffectDAO. The entry transaction flag is passed to
     * checkTransAction after the select.
     */
    public static List<IEffect> retrieveAllEffects()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEffectDAO effectDAO = new EffectDAO();
            List<IEffect> result = effectDAO.selectAllEffects();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IEffects from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IProjectAspect through a fresh ProjectAspectDAO. The rollback and logging
     * steps match retrieveAllRiskEffects.
     */
    public static List<IProjectAspect> retrieveAllProjectAspects()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
            List<IProjectAspect> result = projectAspectDAO.selectAllProjectAspects();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IProjectAspects from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IEffectProjectAspect through a fresh EffectProjectAspectDAO. Only an
     * InfrastructureException takes the rollback path.
     */
    public static List<IEffectProjectAspect> retrieveAllEffectProjectAspects()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
            List<IEffectProjectAspect> result = effectProjectAspectDAO.selectAllEffectProjectAspects();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IEffectProjectAspects from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IEffectMagnitude through a fresh EffectMagnitudeDAO. The list is returned
     * unchanged from the DAO.
     */
    public static List<IEffectMagnitude> retrieveAllEffectMagnitudes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
            List<IEffectMagnitude> result = effectMagnitudeDAO.selectAllEffectMagnitudes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IEffectMagnitudes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every IEffectMagnitudeType through a fresh EffectMagnitudeTypeDAO. A rollback error
     * is logged but never replaces the original cause.
     */
    public static List<IEffectMagnitudeType> retrieveAllEffectMagnitudeTypes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
            List<IEffectMagnitudeType> result = effectMagnitudeTypeDAO.selectAllEffectMagnitudeTypes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all IEffectMagnitudeTypes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every ISolution through a fresh SolutionDAO. The transaction flag is read on entry
     * and checked after the select, as in the other methods.
     */
    public static List<ISolution> retrieveAllSolutions()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ISolutionDAO solutionDAO = new SolutionDAO();
            List<ISolution> result = solutionDAO.selectAllSolutions();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all ISolutions from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every ICause through a fresh CauseDAO. Infrastructure failures roll back; any other
     * exception maps to the unknown key without a rollback.
     */
    public static List<ICause> retrieveAllCauses()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ICauseDAO causeDAO = new CauseDAO();
            List<ICause> result = causeDAO.selectAllCauses();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all ICauses from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every ICauseState through a fresh CauseStateDAO. The error handling matches
     * retrieveAllRiskEffects.
     */
    public static List<ICauseState> retrieveAllCauseStates()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ICauseStateDAO causeStateDAO = new CauseStateDAO();
            List<ICauseState> result = causeStateDAO.selectAllCauseStates();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all ICauseStates from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * Returns every ICauseStateType through a fresh CauseStateTypeDAO. The result is returned only
     * once checkTransAction completes, and failures surface as ApplicationException.
     */
    public static List<ICauseStateType> retrieveAllCauseStateTypes()
            throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
            List<ICauseStateType> result = causeStateTypeDAO.selectAllCauseStateTypes();
            TransactionSupport.checkTransAction(existingTransAction);
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error(new StringBuilder()
                    .append("failed to retrieve all ICauseStateTypes from database: ")
                    .append(ie.getMessage())
                    .toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error(new StringBuilder()
                        .append("exception during rollback: ")
                        .append(ie2.getMessage())
                        .toString(), ie2);
            }
            throw new ApplicationException(ie,
                    "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
	
	/**
	 * Every retrieve and save method in this class repeats one sequence. It notes whether a
	 * transaction is already open, makes a single DAO call, passes that note to
	 * TransactionSupport.checkTransAction, and returns the DAO result. A change to this sequence
	 * belongs in every method so that they keep behaving alike.
	 */
	public static List<ISolutionState> retrieveAllSolutionStates() throws ApplicationException
	{
		// The flag is read before the DAO call, so it records the transaction state the caller
		// arrived with rather than the state after the DAO has run. Only the success path uses it.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
			List<ISolutionState> result = solutionStateDAO.selectAllSolutionStates();
			// This runs only after the DAO call returned without throwing, and the result is
			// returned only after this call completes. It sits inside the try, so an
			// InfrastructureException thrown here goes through the same rollback branch as a
			// failed DAO call.
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all ISolutionStates from database: " + ie.getMessage(), ie);
			// If the rollback fails, that failure is only logged. The caller still receives the
			// original exception, wrapped.
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			// The message key tells callers this was an infrastructure failure rather than an
			// unknown one. The original exception stays attached as the cause.
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			// Any other exception, checked or runtime, is logged with its stack trace and wrapped
			// under the unknown key. This branch makes no rollback call.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}

	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all solution state types through SolutionStateTypeDAO.
	 */
	public static List<ISolutionStateType> retrieveAllSolutionStateTypes() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
			List<ISolutionStateType> result = solutionStateTypeDAO.selectAllSolutionStateTypes();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all ISolutionStateTypes from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}

	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all events through EventDAO.
	 */
	public static List<IEvent> retrieveAllEvents() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IEventDAO eventDAO = new EventDAO();
			List<IEvent> result = eventDAO.selectAllEvents();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all IEvents from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}

	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all conditions through ConditionDAO.
	 */
	public static List<ICondition> retrieveAllConditions() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IConditionDAO conditionDAO = new ConditionDAO();
			List<ICondition> result = conditionDAO.selectAllConditions();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all IConditions from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}

	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all cause conditions through CauseConditionDAO.
	 */
	public static List<ICauseCondition> retrieveAllCauseConditions() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
			List<ICauseCondition> result = causeConditionDAO.selectAllCauseConditions();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all ICauseConditions from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
		
	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all risk classes through RiskClassDAO.selectAllRiskClasss.
	 */
	public static List<IRiskClass> retrieveAllRiskClasss() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskClassDAO riskClassDAO = new RiskClassDAO();
			List<IRiskClass> result = riskClassDAO.selectAllRiskClasss();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all IRiskClasss from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}
	
	/**
	 * This follows the same transaction and error sequence as retrieveAllSolutionStates, reading
	 * all risk class types through RiskClassTypeDAO.
	 */
	public static List<IRiskClassType> retrieveAllRiskClassTypes() throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
			List<IRiskClassType> result = riskClassTypeDAO.selectAllRiskClassTypes();
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to retrieve all IRiskClassTypes from database: " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}

	/**
	 * This saves a project through ProjectDAO and returns the long that the DAO produced. It uses
	 * the same transaction and error sequence as the retrieve methods.
	 */
	public static long save(IProject project) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IProjectDAO projectDAO = new ProjectDAO();
			long result = projectDAO.saveProject(project);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			// For infrastructure failures the log line includes the project id, read from the
			// argument. This lets the failing record be found in the log.
			LOGGER.error("failed to update IProject object with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}

	/**
	 * This saves a template through TemplateDAO and returns the DAO result. The transaction and
	 * error handling match save(IProject).
	 */
	public static long save(ITemplate template) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ITemplateDAO templateDAO = new TemplateDAO();
			long result = templateDAO.saveTemplate(template);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ITemplate object with templateId=" + template.getTemplateId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves project defaults through ProjectDefaultsDAO and returns the DAO result. The
	 * transaction and error handling match save(IProject).
	 */
	public static long save(IProjectDefaults projectDefaults) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
			long result = projectDefaultsDAO.saveProjectDefaults(projectDefaults);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IProjectDefaults object with projectDefaultsId=" + projectDefaults.getProjectDefaultsId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a role through RoleDAO and returns the DAO result. The transaction and error
	 * handling match save(IProject).
	 */
	public static long save(IRole role) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRoleDAO roleDAO = new RoleDAO();
			long result = roleDAO.saveRole(role);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRole object with roleId=" + role.getRoleId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * This saves a person through PersonDAO and returns the DAO result. The transaction and error
	 * handling match save(IProject).
	 */
	public static long save(IPerson person) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IPersonDAO personDAO = new PersonDAO();
			long result = personDAO.savePerson(person);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IPerson object with personId=" + person.getPersonId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}		
	}

	/**
	 * This saves a person role allocation through PersonRoleAllocationDAO and returns the DAO
	 * result. The transaction and error handling match save(IProject).
	 */
	public static long save(IPersonRoleAllocation personRoleAllocation) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
			long result = personRoleAllocationDAO.savePersonRoleAllocation(personRoleAllocation);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IPersonRoleAllocation object with personRoleAllocationId=" + personRoleAllocation.getPersonRoleAllocationId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a person department allocation through PersonDepartmentAllocationDAO and returns
	 * the DAO result. The transaction and error handling match save(IProject).
	 */
	public static long save(IPersonDepartmentAllocation personDepartmentAllocation) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
			long result = personDepartmentAllocationDAO.savePersonDepartmentAllocation(personDepartmentAllocation);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IPersonDepartmentAllocation object with personDepartmentAllocationId=" + personDepartmentAllocation.getPersonDepartmentAllocationId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
		
	/**
	 * This saves a department through DepartmentDAO and returns the DAO result. The transaction
	 * and error handling match save(IProject).
	 */
	public static long save(IDepartment department) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IDepartmentDAO departmentDAO = new DepartmentDAO();
			long result = departmentDAO.saveDepartment(department);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IDepartment object with departmentId=" + department.getDepartmentId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a risk through RiskDAO and returns the DAO result. The transaction and error
	 * handling match save(IProject).
	 */
	public static long save(IRisk risk) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskDAO riskDAO = new RiskDAO();
			long result = riskDAO.saveRisk(risk);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRisk object with riskId=" + risk.getRiskId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a risk cause through RiskCauseDAO and returns the DAO result. The transaction and
	 * error handling match save(IProject).
	 */
	public static long save(IRiskCause riskCause) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
			long result = riskCauseDAO.saveRiskCause(riskCause);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRiskCause object with riskCauseId=" + riskCause.getRiskCauseId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a risk solution through RiskSolutionDAO and returns the DAO result. The
	 * transaction and error handling match save(IProject).
	 */
	public static long save(IRiskSolution riskSolution) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
			long result = riskSolutionDAO.saveRiskSolution(riskSolution);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRiskSolution object with riskSolutionId=" + riskSolution.getRiskSolutionId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}
	
	/**
	 * This saves a risk effect through RiskEffectDAO and returns the DAO result. The transaction
	 * and error handling match save(IProject).
	 */
	public static long save(IRiskEffect riskEffect) throws ApplicationException
	{
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
			long result = riskEffectDAO.saveRiskEffect(riskEffect);
			TransactionSupport.checkTransAction(existingTransAction);
			return result;
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRiskEffect object with riskEffectId=" + riskEffect.getRiskEffectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");	
		} catch (Exception e)
		{	
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}	
	}

		
	/**
	 * This method saves an IRiskAction via the IRiskActionDAO
	 *
	 * @param riskAction
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IRiskAction riskAction) throws ApplicationException {
		
		// Read before the DAO does any work, so checkTransAction learns the state on entry. Read
		// after the save, it would report whatever state the save left behind.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			// A new DAO is built on each call; the class keeps no DAO instance and no state apart
			// from the logger.
			IRiskActionDAO riskActionDAO = new RiskActionDAO();
			long result = riskActionDAO.saveRiskAction(riskAction);
			// Reached only when the save returned without throwing. Because it sits inside the
			// try, an InfrastructureException thrown here takes the same rollback path as a failed
			// save.
			TransactionSupport.checkTransAction(existingTransAction);
			// The return type is the primitive long, so callers never receive null despite the
			// "Long" in the method comment.
			return result;
						
		} catch (InfrastructureException ie) {
                        // Only InfrastructureException lands here. This catch must stay ahead of
                        // catch (Exception), because Java rejects a narrower catch that follows a
                        // broader one as unreachable.
                        LOGGER.error("failed to update IRiskAction object with riskActionId=" 
                                        + riskAction.getRiskActionId() + ": " + ie.getMessage(), ie);
			// The rollback is attempted whether or not a transaction was open on entry; the
			// existingTransAction flag is not consulted on this path.
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {

				// A failed rollback is logged and swallowed, so the exception thrown below still
				// wraps the original save failure rather than the rollback error.
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Every other exception, unchecked ones included, ends here. It is logged and wrapped,
			// but unlike the branch above no rollback is attempted.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IChance via the IChanceDAO
	 *
	 * @param chance
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IChance chance) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag has to be read before ChanceDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IChanceDAO chanceDAO = new ChanceDAO();
		    long result = chanceDAO.saveChance(chance);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IChance object with chanceId=" 
                                    + chance.getChanceId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback on this path; only InfrastructureException triggers one.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}
        
        /**
         * This method saves an IChanceType via the IChanceTypeDAO
         *
         * @param chanceType
         * @return Long id of record just saved
         * @throws com.ixritra.application.core.ApplicationException
         */
        public static long save(IChanceType chanceType) throws ApplicationException {

                // Same steps as save(IRiskAction). The flag is taken before ChanceTypeDAO runs.
                boolean existingTransAction = TransactionSupport.isExistingTransaction();

                try {

                    IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
                    long result = chanceTypeDAO.saveChanceType(chanceType);
                    TransactionSupport.checkTransAction(existingTransAction);
                    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IChanceType object with chanceTypeId=" 
                                    + chanceType.getChanceTypeId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// This path logs and wraps without rolling back.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IRiskState via the IRiskStateDAO
	 *
	 * @param riskState
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IRiskState riskState) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is captured before RiskStateDAO does any work.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IRiskStateDAO riskStateDAO = new RiskStateDAO();
		    long result = riskStateDAO.saveRiskState(riskState);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IRiskState object with riskStateId=" 
                                        + riskState.getRiskStateId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback here, unlike the InfrastructureException branch.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IRiskStateType via the IRiskStateTypeDAO
	 *
	 * @param riskStateType
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IRiskStateType riskStateType) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read ahead of RiskStateTypeDAO.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
		    long result = riskStateTypeDAO.saveRiskStateType(riskStateType);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IRiskStateType object with riskStateTypeId=" 
                                    + riskStateType.getRiskStateTypeId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Logged and wrapped only; no rollback is attempted.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IAction via the IActionDAO
	 *
	 * @param action
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IAction action) throws ApplicationException {

		// Same steps as save(IRiskAction). The entry state is captured before ActionDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IActionDAO actionDAO = new ActionDAO();
		    long result = actionDAO.saveAction(action);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IAction object with actionId=" 
                                    + action.getActionId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback on this path.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IActionState via the IActionStateDAO
	 *
	 * @param actionState
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IActionState actionState) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read before ActionStateDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IActionStateDAO actionStateDAO = new ActionStateDAO();
		    long result = actionStateDAO.saveActionState(actionState);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IActionState object with actionStateId=" 
                                    + actionState.getActionStateId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Only the InfrastructureException branch rolls back; this one does not.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IActionStateType via the IActionStateTypeDAO
	 *
	 * @param actionStateType
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IActionStateType actionStateType) throws ApplicationException {

		// Same steps as save(IRiskAction). The entry state is read before ActionStateTypeDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
		    long result = actionStateTypeDAO.saveActionStateType(actionStateType);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update IActionStateType object with actionStateTypeId=" 
                                    + actionStateType.getActionStateTypeId() + ": " + ie.getMessage(), ie);
                    try {
                            TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback here.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IOrganisation via the IOrganisationDAO
	 *
	 * @param organisation
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IOrganisation organisation) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is taken before OrganisationDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IOrganisationDAO organisationDAO = new OrganisationDAO();
		    long result = organisationDAO.saveOrganisation(organisation);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IOrganisation object with organisationId=" 
                                        + organisation.getOrganisationId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
			    // Swallowed so that the thrown exception keeps the save failure as its cause.
			    LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

				
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Logged and wrapped without a rollback.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IEffect via the IEffectDAO
	 *
	 * @param effect
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IEffect effect) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read before EffectDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IEffectDAO effectDAO = new EffectDAO();
		    long result = effectDAO.saveEffect(effect);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IEffect object with effectId=" 
                                        + effect.getEffectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback on this path.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IProjectAspect via the IProjectAspectDAO
	 *
	 * @param projectAspect
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IProjectAspect projectAspect) throws ApplicationException {

		// Same steps as save(IRiskAction). The entry state is captured before ProjectAspectDAO
		// runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
		    long result = projectAspectDAO.saveProjectAspect(projectAspect);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IProjectAspect object with projectAspectId=" 
                                        + projectAspect.getProjectAspectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {

				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Logged and wrapped only; no rollback.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IEffectProjectAspect via the IEffectProjectAspectDAO
	 *
	 * @param effectProjectAspect
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IEffectProjectAspect effectProjectAspect) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read before EffectProjectAspectDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
		    long result = effectProjectAspectDAO.saveEffectProjectAspect(effectProjectAspect);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IEffectProjectAspect object with effectProjectAspectId=" 
                                        + effectProjectAspect.getEffectProjectAspectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {

				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback here, unlike the branch above.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IEffectMagnitude via the IEffectMagnitudeDAO
	 *
	 * @param effectMagnitude
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IEffectMagnitude effectMagnitude) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is taken before EffectMagnitudeDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
		    long result = effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IEffectMagnitude object with effectMagnitudeId=" 
                                        + effectMagnitude.getEffectMagnitudeId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {

				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// No rollback on this path.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an IEffectMagnitudeType via the IEffectMagnitudeTypeDAO
	 *
	 * @param effectMagnitudeType
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(IEffectMagnitudeType effectMagnitudeType) throws ApplicationException {

		// Same steps as save(IRiskAction). The entry state is read before EffectMagnitudeTypeDAO
		// runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		    long result = effectMagnitudeTypeDAO.saveEffectMagnitudeType(effectMagnitudeType);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update IEffectMagnitudeType object with effectMagnitudeTypeId=" 
                                        + effectMagnitudeType.getEffectMagnitudeTypeId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {

				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Logged and wrapped without a rollback.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an ISolution via the ISolutionDAO
	 *
	 * @param solution
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(ISolution solution) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is captured before SolutionDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    ISolutionDAO solutionDAO = new SolutionDAO();
		    long result = solutionDAO.saveSolution(solution);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
                } catch (InfrastructureException ie) {
                    LOGGER.error("failed to update ISolution object with solutionId=" 
                                    + solution.getSolutionId() + ": " + ie.getMessage(), ie);
                    try {
                        TransactionSupport.rollbackTransaction();
                    } catch (InfrastructureException ie2) {
                        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                    }
                    throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
                    // No rollback here.
                    LOGGER.error(e.getMessage(), e);
                    throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an ICause via the ICauseDAO
	 *
	 * @param cause
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(ICause cause) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read before CauseDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    ICauseDAO causeDAO = new CauseDAO();
		    long result = causeDAO.saveCause(cause);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update ICause object with causeId=" 
                                        + cause.getCauseId() + ": " + ie.getMessage(), ie);
                        try {
                            TransactionSupport.rollbackTransaction();
                        } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                        }
                        throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Only InfrastructureException leads to a rollback; this path does not.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an ICauseState via the ICauseStateDAO
	 *
	 * @param causeState
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(ICauseState causeState) throws ApplicationException {

		// Same steps as save(IRiskAction). The entry state is taken before CauseStateDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    ICauseStateDAO causeStateDAO = new CauseStateDAO();
		    long result = causeStateDAO.saveCauseState(causeState);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update ICauseState object with causeStateId=" 
                                        + causeState.getCauseStateId() + ": " + ie.getMessage(), ie);
                        try {
                            TransactionSupport.rollbackTransaction();
                        } catch (InfrastructureException ie2) {

                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                        }
                        throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
                    // No rollback on this path.
                    LOGGER.error(e.getMessage(), e);
                    throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an ICauseStateType via the ICauseStateTypeDAO
	 *
	 * @param causeStateType
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(ICauseStateType causeStateType) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is read before CauseStateTypeDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
		    long result = causeStateTypeDAO.saveCauseStateType(causeStateType);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update ICauseStateType object with causeStateTypeId=" 
                                        + causeStateType.getCauseStateTypeId() + ": " + ie.getMessage(), ie);
                        try {
                            TransactionSupport.rollbackTransaction();
                        } catch (InfrastructureException ie2) {
                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
                        }
                        throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
                    // Logged and wrapped only; no rollback.
                    LOGGER.error(e.getMessage(), e);
                    throw new ApplicationException(e, "exception.application.unknown");
		}

	}

	/**
	 * This method saves an ISolutionState via the ISolutionStateDAO
	 *
	 * @param solutionState
	 * @return Long id of record just saved
	 * @throws com.ixritra.application.core.ApplicationException
	 */
	public static long save(ISolutionState solutionState) throws ApplicationException {

		// Same steps as save(IRiskAction). The flag is captured before SolutionStateDAO runs.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();

		try {

		    ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
		    long result = solutionStateDAO.saveSolutionState(solutionState);
		    TransactionSupport.checkTransAction(existingTransAction);
		    return result;
						
		} catch (InfrastructureException ie) {
                        LOGGER.error("failed to update ISolutionState object with solutionStateId=" 
                                        + solutionState.getSolutionStateId() + ": " + ie.getMessage(), ie);
                        try {
                            TransactionSupport.rollbackTransaction();
                        } catch (InfrastructureException ie2) {

                            LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);

				
                        }
                        throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
                    // No rollback here, unlike the InfrastructureException branch.
                    LOGGER.error(e.getMessage(), e);
                    throw new ApplicationException(e, "exception.application.unknown");
		}

	}

  /**
   * Saves the solution state type and returns the long that saveSolutionStateType yields. This is
   * the reference for the shared transaction and failure handling.
   */
  public static long save(ISolutionStateType solutionStateType)
      throws ApplicationException {
    // Read before the DAO runs, so the flag reflects the state on entry rather than after the
    // save. checkTransAction receives this entry state.
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      // A new DAO is built on every call; no DAO instance is kept between calls.
      ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
      long result = solutionStateTypeDAO
        .saveSolutionStateType(solutionStateType);

      // Reached only when the save returned normally. If the DAO throws, this call is skipped and
      // control goes to a catch block.
      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      // This branch is the only one that rolls back. It takes any InfrastructureException raised
      // in the try block, whether from the DAO or from checkTransAction.
      LOGGER.error(new StringBuilder(
        "failed to update ISolutionStateType object with solutionStateTypeId=")
        .append(solutionStateType.getSolutionStateTypeId()).append(
          ": ").append(ie.getMessage()).toString(), ie);

      // A rollback failure is logged and swallowed. The exception wrapped below therefore stays
      // the original failure, not the rollback one.
      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      // The original exception is kept as the cause, and the key marks the failure as an
      // infrastructure one. This throw is not handled by the catch (Exception) clause below,
      // because a catch clause never handles what a sibling catch of the same try throws.
      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      // Any other exception, checked or runtime, is logged and wrapped with the "unknown" key.
      // This branch makes no rollback call, so the transaction state is left as the failed call
      // left it.
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the event and returns the long that saveEvent yields. Handling is the same as in
   * save(ISolutionStateType).
   */
  public static long save(IEvent event) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IEventDAO eventDAO = new EventDAO();
      long result = eventDAO.saveEvent(event);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IEvent object with eventId=").append(
        event.getEventId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the condition and returns the long that saveCondition yields. Handling is the same as in
   * save(ISolutionStateType).
   */
  public static long save(ICondition condition) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IConditionDAO conditionDAO = new ConditionDAO();
      long result = conditionDAO.saveCondition(condition);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ICondition object with conditionId=").append(
        condition.getConditionId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the cause condition and returns the long that saveCauseCondition yields. Handling is the
   * same as in save(ISolutionStateType).
   */
  public static long save(ICauseCondition causeCondition)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
      long result = causeConditionDAO.saveCauseCondition(causeCondition);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ICauseCondition object with causeConditionId=")
        .append(causeCondition.getCauseConditionId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the risk class and returns the long that saveRiskClass yields. Handling is the same as
   * in save(ISolutionStateType).
   */
  public static long save(IRiskClass riskClass) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskClassDAO riskClassDAO = new RiskClassDAO();
      long result = riskClassDAO.saveRiskClass(riskClass);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskClass object with riskClassId=").append(
        riskClass.getRiskClassId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the risk class type and returns the long that saveRiskClassType yields. Handling is the
   * same as in save(ISolutionStateType).
   */
  public static long save(IRiskClassType riskClassType)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
      long result = riskClassTypeDAO.saveRiskClassType(riskClassType);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskClassType object with riskClassTypeId=")
        .append(riskClassType.getRiskClassTypeId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Unlike the save methods, the update methods return nothing, so success shows only as a return
   * without an exception. The transaction and failure handling matches save(ISolutionStateType).
   */
  public static void update(IPerson person) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonDAO personDAO = new PersonDAO();
      personDAO.updatePerson(person);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IPerson object with personId=").append(person
        .getPersonId()).append(": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the role through RoleDAO. Failures are logged with the role id, rolled back and
   * wrapped as in the other methods.
   */
  public static void update(IRole role) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRoleDAO roleDAO = new RoleDAO();
      roleDAO.updateRole(role);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRole object with roleId=").append(
        role.getRoleId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the department through DepartmentDAO. Failures are logged with the department id,
   * rolled back and wrapped as in the other methods.
   */
  public static void update(IDepartment department)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IDepartmentDAO departmentDAO = new DepartmentDAO();
      departmentDAO.updateDepartment(department);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IDepartment object with departmentId=").append(
        department.getDepartmentId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates one person-department allocation. Failures are logged with the allocation id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IPersonDepartmentAllocation personDeptAllocation)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
      personDepartmentAllocationDAO
        .updatePersonDepartmentAllocation(personDeptAllocation);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IPersonDepartmentAllocation object with personDepartmentAllocationId=")
            .append(
              personDeptAllocation
                .getPersonDepartmentAllocationId()).append(": ")
            .append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates one person-role allocation. Failures are logged with the allocation id, rolled back
   * and wrapped as in the other methods.
   */
  public static void update(IPersonRoleAllocation personRoleAllocation)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
      personRoleAllocationDAO.updatePersonRoleAllocation(personRoleAllocation);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IPersonRoleAllocation object with personRoleAllocationId=")
            .append(
              personRoleAllocation.getPersonRoleAllocationId())
            .append(": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the project defaults through ProjectDefaultsDAO. Failures are logged with the defaults
   * id, rolled back and wrapped as in the other methods.
   */
  public static void update(IProjectDefaults projectDefaults)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
      projectDefaultsDAO.updateProjectDefaults(projectDefaults);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IProjectDefaults object with projectDefaultsId=")
            .append(projectDefaults.getProjectDefaultsId()).append(
              ": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the template through TemplateDAO. Failures are logged with the template id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(ITemplate template) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      ITemplateDAO templateDAO = new TemplateDAO();
      templateDAO.updateTemplate(template);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ITemplate object with templateId=").append(
        template.getTemplateId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the project through ProjectDAO. Failures are logged with the project id, rolled back
   * and wrapped as in the other methods.
   */
  public static void update(IProject project) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IProjectDAO projectDAO = new ProjectDAO();
      projectDAO.updateProject(project);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IProject object with projectId=").append(
        project.getProjectId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk action through RiskActionDAO. Failures are logged with the action id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskAction riskAction)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskActionDAO riskActionDAO = new RiskActionDAO();
      riskActionDAO.updateRiskAction(riskAction);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskAction object with riskActionId=").append(
        riskAction.getRiskActionId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk effect through RiskEffectDAO. Failures are logged with the effect id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskEffect riskEffect)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
      riskEffectDAO.updateRiskEffect(riskEffect);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskEffect object with riskEffectId=").append(
        riskEffect.getRiskEffectId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk cause through RiskCauseDAO. Failures are logged with the cause id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskCause riskCause) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
      riskCauseDAO.updateRiskCause(riskCause);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskCause object with riskCauseId=").append(
        riskCause.getRiskCauseId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk solution through RiskSolutionDAO. Failures are logged with the solution id,
   * rolled back and wrapped as in the other methods.
   */
  public static void update(IRiskSolution riskSolution)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
      riskSolutionDAO.updateRiskSolution(riskSolution);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskSolution object with riskSolutionId=")
        .append(riskSolution.getRiskSolutionId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk through RiskDAO. Failures are logged with the risk id, rolled back and
   * wrapped as in the other methods.
   */
  public static void update(IRisk risk) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskDAO riskDAO = new RiskDAO();
      riskDAO.updateRisk(risk);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRisk object with riskId=").append(
        risk.getRiskId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

	/**
	 * Writes changes to an existing IChance through a new ChanceDAO. Every failure reaches the
	 * caller as an ApplicationException. The overloads below repeat these steps, so a change to
	 * this sequence must be made in all of them.
	 */
	public static void update(IChance chance) throws ApplicationException {
		// The flag is read before the DAO call so it records whether a transaction was already
		// open on entry, not anything the update itself leaves behind. checkTransAction is given
		// that entry state.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IChanceDAO chanceDAO = new ChanceDAO();
			chanceDAO.updateChance(chance);
			// This call sits inside the try, so an InfrastructureException thrown by
			// checkTransAction takes the same log, rollback and wrap path as a failed update. It
			// only runs when updateChance returned normally.
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			// The id is read from the argument, so the argument must be non-null for this path to
			// reach the rollback and the wrapped rethrow.
			LOGGER.error("failed to update IChance object with chanceId="+chance.getChanceId()+": "+ie.getMessage(), ie);
			try {
				// Rollback is requested whether or not a transaction was open on entry, because
				// existingTransAction is not read on this path.
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				// A failing rollback is only logged. The caller therefore always receives the
				// update failure, never the rollback failure.
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			// The original exception is kept as the cause. The key
			// "exception.application.infrastructure" lets callers tell this case apart from
			// "exception.application.unknown" below.
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			// Every exception other than InfrastructureException lands here and is wrapped without
			// any rollback attempt. If InfrastructureException is an Exception, this clause must
			// stay second, or the specific clause becomes unreachable and the class stops
			// compiling.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using ChanceTypeDAO.
	 */
	public static void update(IChanceType chanceType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
			chanceTypeDAO.updateChanceType(chanceType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IChanceType object with chanceTypeId="+chanceType.getChanceTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using RiskStateDAO.
	 */
	public static void update(IRiskState riskState) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskStateDAO riskStateDAO = new RiskStateDAO();
			riskStateDAO.updateRiskState(riskState);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRiskState object with riskStateId="+riskState.getRiskStateId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using RiskStateTypeDAO.
	 */
	public static void update(IRiskStateType riskStateType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
			riskStateTypeDAO.updateRiskStateType(riskStateType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IRiskStateType object with riskStateTypeId="+riskStateType.getRiskStateTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using ActionDAO.
	 */
	public static void update(IAction action) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IActionDAO actionDAO = new ActionDAO();
			actionDAO.updateAction(action);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IAction object with actionId="+action.getActionId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using ActionStateDAO.
	 */
	public static void update(IActionState actionState) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IActionStateDAO actionStateDAO = new ActionStateDAO();
			actionStateDAO.updateActionState(actionState);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IActionState object with actionStateId="+actionState.getActionStateId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using ActionStateTypeDAO.
	 */
	public static void update(IActionStateType actionStateType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
			actionStateTypeDAO.updateActionStateType(actionStateType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IActionStateType object with actionStateTypeId="+actionStateType.getActionStateTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using OrganisationDAO.
	 */
	public static void update(IOrganisation organisation) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IOrganisationDAO organisationDAO = new OrganisationDAO();
			organisationDAO.updateOrganisation(organisation);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IOrganisation object with organisationId="+organisation.getOrganisationId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using EffectDAO.
	 */
	public static void update(IEffect effect) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IEffectDAO effectDAO = new EffectDAO();
			effectDAO.updateEffect(effect);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IEffect object with effectId="+effect.getEffectId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using ProjectAspectDAO.
	 */
	public static void update(IProjectAspect projectAspect) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
			projectAspectDAO.updateProjectAspect(projectAspect);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IProjectAspect object with projectAspectId="+projectAspect.getProjectAspectId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using EffectProjectAspectDAO.
	 */
	public static void update(IEffectProjectAspect effectProjectAspect) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
			effectProjectAspectDAO.updateEffectProjectAspect(effectProjectAspect);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IEffectProjectAspect object with effectProjectAspectId="+effectProjectAspect.getEffectProjectAspectId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using EffectMagnitudeDAO.
	 */
	public static void update(IEffectMagnitude effectMagnitude) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
			effectMagnitudeDAO.updateEffectMagnitude(effectMagnitude);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IEffectMagnitude object with effectMagnitudeId="+effectMagnitude.getEffectMagnitudeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using EffectMagnitudeTypeDAO.
	 */
	public static void update(IEffectMagnitudeType effectMagnitudeType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
			effectMagnitudeTypeDAO.updateEffectMagnitudeType(effectMagnitudeType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update IEffectMagnitudeType object with effectMagnitudeTypeId="+effectMagnitudeType.getEffectMagnitudeTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using SolutionDAO.
	 */
	public static void update(ISolution solution) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionDAO solutionDAO = new SolutionDAO();
			solutionDAO.updateSolution(solution);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ISolution object with solutionId="+solution.getSolutionId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using CauseDAO.
	 */
	public static void update(ICause cause) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ICauseDAO causeDAO = new CauseDAO();
			causeDAO.updateCause(cause);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ICause object with causeId="+cause.getCauseId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using CauseStateDAO.
	 */
	public static void update(ICauseState causeState) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ICauseStateDAO causeStateDAO = new CauseStateDAO();
			causeStateDAO.updateCauseState(causeState);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ICauseState object with causeStateId="+causeState.getCauseStateId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using CauseStateTypeDAO.
	 */
	public static void update(ICauseStateType causeStateType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
			causeStateTypeDAO.updateCauseStateType(causeStateType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ICauseStateType object with causeStateTypeId="+causeStateType.getCauseStateTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using SolutionStateDAO.
	 */
	public static void update(ISolutionState solutionState) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
			solutionStateDAO.updateSolutionState(solutionState);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ISolutionState object with solutionStateId="+solutionState.getSolutionStateId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and failure rules as update(IChance), using SolutionStateTypeDAO.
	 */
	public static void update(ISolutionStateType solutionStateType) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
			solutionStateTypeDAO.updateSolutionStateType(solutionStateType);
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("failed to update ISolutionStateType object with solutionStateTypeId="+solutionStateType.getSolutionStateTypeId()+": "+ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}			
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
    
    /**
     * Saves the changes of an event through a new EventDAO. The event must not be null, because
     * the failure branch reads its id for the log message.
     */
    public static void update(IEvent event) throws ApplicationException {
        // Read before any DAO work, so the flag describes the state on entry and not a transaction
        // the DAO call may open.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEventDAO eventDAO = new EventDAO();
            eventDAO.updateEvent(event);
            // Kept inside the try, so an InfrastructureException from this step is handled like
            // one from the update and also leads to a rollback.
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            // Only infrastructure failures reach the rollback below.
            LOGGER.error(new StringBuilder("failed to update IEvent object with eventId=").append(event.getEventId()).append(": ").append(ie.getMessage()).toString(), ie);
            // A failed rollback is only logged. The exception thrown afterwards always wraps the
            // original failure, not the rollback error.
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            // Callers get the key exception.application.infrastructure for DAO and transaction
            // failures, and the original exception is kept as the cause.
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            // Any other exception is logged and rethrown under exception.application.unknown. This
            // branch makes no rollback attempt.
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a condition through ConditionDAO. The condition must not be
     * null, because its id is logged on failure.
     */
    public static void update(ICondition condition) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IConditionDAO conditionDAO = new ConditionDAO();
            conditionDAO.updateCondition(condition);
            // Runs only after the DAO update has returned without an exception.
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update ICondition object with conditionId=").append(condition.getConditionId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a cause condition through CauseConditionDAO. The argument
     * must not be null, because its id is logged on failure.
     */
    public static void update(ICauseCondition causeCondition) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
            causeConditionDAO.updateCauseCondition(causeCondition);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update ICauseCondition object with causeConditionId=").append(causeCondition.getCauseConditionId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a risk class through RiskClassDAO. The argument must not be
     * null, because its id is logged on failure.
     */
    public static void update(IRiskClass riskClass) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskClassDAO riskClassDAO = new RiskClassDAO();
            riskClassDAO.updateRiskClass(riskClass);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update IRiskClass object with riskClassId=").append(riskClass.getRiskClassId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a risk class type through RiskClassTypeDAO. The argument
     * must not be null, because its id is logged on failure.
     */
    public static void update(IRiskClassType riskClassType) throws ApplicationException {        
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
            riskClassTypeDAO.updateRiskClassType(riskClassType);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update IRiskClassType object with riskClassTypeId=").append(riskClassType.getRiskClassTypeId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a project by id with the same transaction handling as the update methods. The result
     * from ProjectDAO is returned unchanged, including whatever it returns for an unknown id.
     */
    public static IProject loadProject(long projectId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IProjectDAO projectDAO = new ProjectDAO();
            IProject project = projectDAO.selectProjectById(projectId);
            // Runs before the return, so a result is handed back only after this step succeeds. If
            // this step throws, the loaded project is dropped and the failure branch runs.
            TransactionSupport.checkTransAction(existingTransAction);
            
            return project;
        } catch(InfrastructureException ie) {
            // The message uses the parameter, not the loaded object, so it can be built even when
            // nothing was loaded. A primitive long is never null.
            LOGGER.error(new StringBuilder("failed to load IProject object with projectId=").append(projectId).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a template by id through TemplateDAO, with the same transaction and failure handling
     * as loadProject.
     */
    public static ITemplate loadTemplate(long templateId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ITemplateDAO templateDAO = new TemplateDAO();
            ITemplate template = templateDAO.selectTemplateById(templateId);
            // Must stay before the return, so that a failing transaction step still leads to the
            // rollback below.
            TransactionSupport.checkTransAction(existingTransAction);
            
            return template;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load ITemplate object with templateId=").append(templateId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads project defaults by id through ProjectDefaultsDAO, with the same transaction and
     * failure handling as loadProject.
     */
    public static IProjectDefaults loadProjectDefaults(long projectDefaultsId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
            IProjectDefaults projectDefaults = projectDefaultsDAO.selectProjectDefaultsById(projectDefaultsId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return projectDefaults;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IProjectDefaults object with projectDefaultsId=").append(projectDefaultsId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a role by id through RoleDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IRole loadRole(long roleId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRoleDAO roleDAO = new RoleDAO();
            IRole role = roleDAO.selectRoleById(roleId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return role;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRole object with roleId=").append(roleId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a person by id through PersonDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IPerson loadPerson(long personId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonDAO personDAO = new PersonDAO();
            IPerson person = personDAO.selectPersonById(personId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return person;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IPerson object with personId=").append(personId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads one person-to-role allocation by its own id, not by person or role id, with the same
     * handling as loadProject.
     */
    public static IPersonRoleAllocation loadPersonRoleAllocation(long personRoleAllocationId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
            IPersonRoleAllocation personRoleAllocation = personRoleAllocationDAO.selectPersonRoleAllocationById(personRoleAllocationId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return personRoleAllocation;
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to load IPersonRoleAllocation object with personRoleAllocationId=").append(personRoleAllocationId).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads one person-to-department allocation by its own id, not by person or department id,
     * with the same handling as loadProject.
     */
    public static IPersonDepartmentAllocation loadPersonDepartmentAllocation(long personDepartmentAllocationId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
            IPersonDepartmentAllocation personDepartmentAllocation = personDepartmentAllocationDAO.selectPersonDepartmentAllocationById(personDepartmentAllocationId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return personDepartmentAllocation;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IPersonDepartmentAllocation object with personDepartmentAllocationId=").append(personDepartmentAllocationId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a department by id through DepartmentDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IDepartment loadDepartment(long departmentId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IDepartmentDAO departmentDAO = new DepartmentDAO();
            IDepartment department = departmentDAO.selectDepartmentById(departmentId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return department;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IDepartment object with departmentId=").append(departmentId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk by id through RiskDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IRisk loadRisk(long riskId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskDAO riskDAO = new RiskDAO();
            IRisk risk = riskDAO.selectRiskById(riskId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return risk;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRisk object with riskId=").append(riskId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk cause by id through RiskCauseDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskCause loadRiskCause(long riskCauseId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
            IRiskCause riskCause = riskCauseDAO.selectRiskCauseById(riskCauseId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskCause;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskCause object with riskCauseId=").append(riskCauseId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk solution by id through RiskSolutionDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskSolution loadRiskSolution(long riskSolutionId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
            IRiskSolution riskSolution = riskSolutionDAO.selectRiskSolutionById(riskSolutionId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskSolution;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskSolution object with riskSolutionId=").append(riskSolutionId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk effect by id through RiskEffectDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskEffect loadRiskEffect(long riskEffectId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
            IRiskEffect riskEffect = riskEffectDAO.selectRiskEffectById(riskEffectId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskEffect;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskEffect object with riskEffectId=").append(riskEffectId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk action by id through RiskActionDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskAction loadRiskAction(long riskActionId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskActionDAO riskActionDAO = new RiskActionDAO();
            IRiskAction riskAction = riskActionDAO.selectRiskActionById(riskActionId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskAction;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskAction object with riskActionId=").append(riskActionId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a chance by id through ChanceDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IChance loadChance(long chanceId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IChanceDAO chanceDAO = new ChanceDAO();
            IChance chance = chanceDAO.selectChanceById(chanceId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return chance;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IChance object with chanceId=").append(chanceId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadChanceType(long)
     * @param chanceTypeId long
     * @return IChanceType
     * @throws ApplicationException if DAO fails
     */
    public static IChanceType loadChanceType(long chanceTypeId)
        throws ApplicationException {
        
        // Read before any DAO work, so the flag records the caller's state on entry. It is
        // declared outside the try block because checkTransAction inside it needs the value.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            // A new DAO per call; no DAO instance is kept between calls.
            IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
    
            // The result is returned exactly as the DAO gives it, with no null check at this
            // level.
            IChanceType result = chanceTypeDAO.selectChanceTypeById(chanceTypeId);
    
            // Runs only after the select returns without throwing; otherwise the catch blocks take
            // over and this step is skipped. If this call itself throws an
            // InfrastructureException, the rollback path below handles it as well.
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            // Because this handler comes first, an InfrastructureException never reaches the
            // generic handler below. The id goes into the message because ApplicationException is
            // not given it.
            LOGGER.error("failed to load IChanceType object with chanceTypeId="
                            + chanceTypeId + ": " + ie.getMessage(), ie);
            try {
                // Called without the entry flag, so the rollback runs whether or not a transaction
                // existed when this method was entered.
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                // A failed rollback is only logged. The ApplicationException below still carries
                // the original select failure rather than the rollback error.
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            // Thrown from inside a catch clause, so the sibling handler for Exception does not
            // catch it. Infrastructure failures always reach the caller under the infrastructure
            // key.
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            // Anything else, runtime exceptions included, is logged with its own message only and
            // wrapped under the unknown key without a rollback.
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadRiskState(long)
     * @param riskStateId long
     * @return IRiskState
     * @throws ApplicationException if DAO fails
     */
    public static IRiskState loadRiskState(long riskStateId)
                    throws ApplicationException {
        
        // Same steps as loadChanceType, against RiskStateDAO; only an InfrastructureException
        // leads to a rollback.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskStateDAO riskStateDAO = new RiskStateDAO();
    
            IRiskState result = riskStateDAO.selectRiskStateById(riskStateId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IRiskState object with riskStateId="
                            + riskStateId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadRiskStateType(long)
     * @param riskStateTypeId long
     * @return IRiskStateType
     * @throws ApplicationException if DAO fails
     */
    public static IRiskStateType loadRiskStateType(long riskStateTypeId)
                    throws ApplicationException {
        
        // Mirrors loadRiskState for the type; the entry flag is captured before the DAO is built.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
    
            IRiskStateType result = riskStateTypeDAO.selectRiskStateTypeById(riskStateTypeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IRiskStateType object with riskStateTypeId="
                            + riskStateTypeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadAction(long)
     * @param actionId long
     * @return IAction
     * @throws ApplicationException if DAO fails
     */
    public static IAction loadAction(long actionId)
                    throws ApplicationException {
        
        // Loads through ActionDAO with the same handling. An unchecked exception from the select
        // skips both checkTransAction and the rollback.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IActionDAO actionDAO = new ActionDAO();
    
            IAction result = actionDAO.selectActionById(actionId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IAction object with actionId="
                            + actionId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadActionState(long)
     * @param actionStateId long
     * @return IActionState
     * @throws ApplicationException if DAO fails
     */
    public static IActionState loadActionState(long actionStateId)
                    throws ApplicationException {
        
        // Same handling as loadAction. The caller gets either the DAO result or an
        // ApplicationException, never a raw InfrastructureException.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IActionStateDAO actionStateDAO = new ActionStateDAO();
    
            IActionState result = actionStateDAO.selectActionStateById(actionStateId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IActionState object with actionStateId="
                            + actionStateId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadActionStateType(long)
     * @param actionStateTypeId long
     * @return IActionStateType
     * @throws ApplicationException if DAO fails
     */
    public static IActionStateType loadActionStateType(long actionStateTypeId)
                    throws ApplicationException {
        
        // Same pattern for action state types. The id is a primitive long, so there is no null id
        // to guard against.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
    
            IActionStateType result = actionStateTypeDAO.selectActionStateTypeById(actionStateTypeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IActionStateType object with actionStateTypeId="
                            + actionStateTypeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadOrganisation(long)
     * @param organisationId long
     * @return IOrganisation
     * @throws ApplicationException if DAO fails
     */
    public static IOrganisation loadOrganisation(long organisationId)
                    throws ApplicationException {
        
        // OrganisationDAO variant; a failed rollback is logged and does not replace the original
        // cause.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IOrganisationDAO organisationDAO = new OrganisationDAO();
    
            IOrganisation result = organisationDAO.selectOrganisationById(organisationId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IOrganisation object with organisationId="
                            + organisationId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadEffect(long)
     * @param effectId long
     * @return IEffect
     * @throws ApplicationException if DAO fails
     */
    public static IEffect loadEffect(long effectId)
                    throws ApplicationException {
        
        // EffectDAO variant; the message key in the thrown ApplicationException tells
        // infrastructure failures apart from unknown ones.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IEffectDAO effectDAO = new EffectDAO();
    
            IEffect result = effectDAO.selectEffectById(effectId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IEffect object with effectId="
                            + effectId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadProjectAspect(long)
     * @param projectAspectId long
     * @return IProjectAspect
     * @throws ApplicationException if DAO fails
     */
    public static IProjectAspect loadProjectAspect(long projectAspectId)
                    throws ApplicationException {
        
        // ProjectAspectDAO variant. rollbackTransaction is called without consulting the entry
        // flag, so it runs whether or not a transaction existed on entry.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
    
            IProjectAspect result = projectAspectDAO.selectProjectAspectById(projectAspectId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IProjectAspect object with projectAspectId="
                            + projectAspectId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadEffectProjectAspect(long)
     * @param effectProjectAspectId long
     * @return IEffectProjectAspect
     * @throws ApplicationException if DAO fails
     */
    public static IEffectProjectAspect loadEffectProjectAspect(long effectProjectAspectId)
                    throws ApplicationException {
        
        // Same handling through EffectProjectAspectDAO; only the DAO and the id in the log text
        // differ from loadProjectAspect.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
    
            IEffectProjectAspect result = effectProjectAspectDAO.selectEffectProjectAspectById(effectProjectAspectId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IEffectProjectAspect object with effectProjectAspectId="
                            + effectProjectAspectId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadEffectMagnitude(long)
     * @param effectMagnitudeId long
     * @return IEffectMagnitude
     * @throws ApplicationException if DAO fails
     */
    public static IEffectMagnitude loadEffectMagnitude(long effectMagnitudeId)
                    throws ApplicationException {
        
        // EffectMagnitudeDAO variant; checkTransAction is reached only when the select returns
        // without throwing.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
    
            IEffectMagnitude result = effectMagnitudeDAO.selectEffectMagnitudeById(effectMagnitudeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IEffectMagnitude object with effectMagnitudeId="
                            + effectMagnitudeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadEffectMagnitudeType(long)
     * @param effectMagnitudeTypeId long
     * @return IEffectMagnitudeType
     * @throws ApplicationException if DAO fails
     */
    public static IEffectMagnitudeType loadEffectMagnitudeType(long effectMagnitudeTypeId)
                    throws ApplicationException {
        
        // Same as loadEffectMagnitude, for the type; the DAO instance is local and discarded on
        // return.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
    
            IEffectMagnitudeType result = effectMagnitudeTypeDAO.selectEffectMagnitudeTypeById(effectMagnitudeTypeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load IEffectMagnitudeType object with effectMagnitudeTypeId="
                            + effectMagnitudeTypeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadSolution(long)
     * @param solutionId long
     * @return ISolution
     * @throws ApplicationException if DAO fails
     */
    public static ISolution loadSolution(long solutionId)
                    throws ApplicationException {
        
        // SolutionDAO variant; a null result from the DAO would be returned unchanged.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ISolutionDAO solutionDAO = new SolutionDAO();
    
            ISolution result = solutionDAO.selectSolutionById(solutionId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ISolution object with solutionId="
                            + solutionId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadCause(long)
     * @param causeId long
     * @return ICause
     * @throws ApplicationException if DAO fails
     */
    public static ICause loadCause(long causeId)
                throws ApplicationException  {
        
        // CauseDAO variant. The entry flag must be read outside the try because checkTransAction
        // inside it needs the value.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ICauseDAO causeDAO = new CauseDAO();
    
            ICause result = causeDAO.selectCauseById(causeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ICause object with causeId="
                            + causeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadCauseState(long)
     * @param causeStateId long
     * @return ICauseState
     * @throws ApplicationException if DAO fails
     */
    public static ICauseState loadCauseState(long causeStateId)
                    throws ApplicationException {
        
        // Same handling as loadCause. The log line names the id, which the thrown
        // ApplicationException is not given.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ICauseStateDAO causeStateDAO = new CauseStateDAO();
    
            ICauseState result = causeStateDAO.selectCauseStateById(causeStateId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ICauseState object with causeStateId="
                            + causeStateId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadCauseStateType(long)
     * @param causeStateTypeId long
     * @return ICauseStateType
     * @throws ApplicationException if DAO fails
     */
    public static ICauseStateType loadCauseStateType(long causeStateTypeId)
                    throws ApplicationException {
        
        // Same pattern for cause state types. Any exception other than InfrastructureException is
        // logged with its own message only, without the id.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
    
            ICauseStateType result = causeStateTypeDAO.selectCauseStateTypeById(causeStateTypeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ICauseStateType object with causeStateTypeId="
                            + causeStateTypeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadSolutionState(long)
     * @param solutionStateId long
     * @return ISolutionState
     * @throws ApplicationException if DAO fails
     */
    public static ISolutionState loadSolutionState(long solutionStateId)
                    throws ApplicationException {
        
        // SolutionStateDAO variant. The generic handler also catches exceptions thrown by
        // checkTransAction itself, as long as they are not InfrastructureException.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
    
            ISolutionState result = solutionStateDAO.selectSolutionStateById(solutionStateId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ISolutionState object with solutionStateId="
                            + solutionStateId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }

    /**
     * @see DataSupport#loadSolutionStateType(long)
     * @param solutionStateTypeId long
     * @return ISolutionStateType
     * @throws ApplicationException if DAO fails
     */
    public static ISolutionStateType loadSolutionStateType(long solutionStateTypeId)
                    throws ApplicationException {
        
        // Last of the same pattern, for solution state types. A change to the handling here has to
        // be repeated in each load method above to keep them consistent.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
    
            ISolutionStateType result = solutionStateTypeDAO.selectSolutionStateTypeById(solutionStateTypeId);
    
            TransactionSupport.checkTransAction(existingTransAction);
    
            return result;
        } catch (InfrastructureException ie) {
            LOGGER.error("failed to load ISolutionStateType object with solutionStateTypeId="
                            + solutionStateTypeId + ": " + ie.getMessage(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch (InfrastructureException ie2) {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
	
	/**
	 * Loads a single event by id. Transaction handling and error wrapping follow the class-wide
	 * pattern.
	 */
	public static IEvent loadEvent(long eventId) throws ApplicationException {
		
		// The caller's transaction state is captured before the DAO is built or queried, and
		// checkTransAction later receives this earlier value. Moving this line below the select
		// would hand it a state read after the query ran.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			// A new DAO instance is created on every call, so no DAO state is shared between calls
			// through this class.
			IEventDAO eventDAO = new EventDAO();
			
			IEvent result = eventDAO.selectEventById(eventId);
			
			// Reached only after the select returned. If this call throws InfrastructureException,
			// the rollback branch below runs even though the data was already read, and the result
			// is never returned.
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IEvent object with eventId=" + eventId + ": " + ie.getMessage(), ie);
			try {
				// The existingTransAction flag is not consulted here. Rollback is attempted
				// whether the transaction began inside this call or belonged to the caller.
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				// A failed rollback is only logged. The caller still receives the original
				// infrastructure exception, wrapped, not this one.
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			// This key keeps infrastructure failures apart from the "unknown" key below. An
			// ApplicationException thrown from this catch block is not caught by the sibling catch
			// clause, so it is not wrapped a second time.
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			// Every other exception, runtime ones included, arrives here with no rollback attempt
			// and is reported under the "unknown" key.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Single-object load by id. Same transaction handling and error wrapping as loadEvent.
	 */
	public static ICondition loadCondition(long conditionId) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IConditionDAO conditionDAO = new ConditionDAO();
			
			ICondition result = conditionDAO.selectConditionById(conditionId);

			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load ICondition object with conditionId=" + conditionId + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Single-object load by id. Same transaction handling and error wrapping as loadEvent.
	 */
	public static ICauseCondition loadCauseCondition(long causeConditionId) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
			
			ICauseCondition result = causeConditionDAO.selectCauseConditionById(causeConditionId);

			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load ICauseCondition object with causeConditionId=" + causeConditionId + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Single-object load by id. Same transaction handling and error wrapping as loadEvent.
	 */
	public static IRiskClass loadRiskClass(long riskClassId) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskClassDAO riskClassDAO = new RiskClassDAO();
			
			IRiskClass result = riskClassDAO.selectRiskClassById(riskClassId);

			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskClass object with riskClassId=" + riskClassId + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Single-object load by id. Same transaction handling and error wrapping as loadEvent.
	 */
	public static IRiskClassType loadRiskClassType(long riskClassTypeId) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
			
			IRiskClassType result = riskClassTypeDAO.selectRiskClassTypeById(riskClassTypeId);

			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskClassType object with riskClassTypeId=" + riskClassTypeId + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The name is written unchanged into the failure log message. What comes back for a name with
	 * no match is whatever the DAO returns.
	 */
	public static IProject retrieveProjectByName(String name) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IProjectDAO projectDAO = new ProjectDAO();
			
			IProject result = projectDAO.selectProjectByName(name);
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IProject object with name=" + name + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		
	}
	
	/**
	 * project must not be null. The infrastructure branch reads its id for the log message, and an
	 * exception thrown inside a catch block propagates unwrapped, without the rollback.
	 */
	public static Set<IRisk> retrieveAssociatedRisks(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskDAO riskDAO = new RiskDAO();

			// Copying into a new HashSet gives the caller its own mutable set and collapses
			// entries that are equal by equals/hashCode, so any order from the DAO is lost. If the
			// DAO returns null, the HashSet constructor throws NullPointerException, which goes
			// through the "unknown" path without rollback.
			Set<IRisk> result = new HashSet<IRisk>(riskDAO.selectRisksByProject(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRisk objects associated with project with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Same copy-into-HashSet and null-argument rules as retrieveAssociatedRisks(IProject). The
	 * project's id is read only when an infrastructure failure is logged.
	 */
	public static Set<IRiskCause> retrieveAssociatedRiskCauses(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();

			Set<IRiskCause> result = new HashSet<IRiskCause>(riskCauseDAO.selectRiskCausesByProject(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskCause objects associated with project with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Same pattern as retrieveAssociatedRiskCauses. The project must be non-null for the failure
	 * log line.
	 */
	public static Set<IRiskSolution> retrieveAssociatedRiskSolutions(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();

			Set<IRiskSolution> result = new HashSet<IRiskSolution>(riskSolutionDAO.selectRiskSolutionsByProject(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskSolution objects associated with project with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Same pattern as retrieveAssociatedRiskCauses. The project must be non-null for the failure
	 * log line.
	 */
	public static Set<IRiskEffect> retrieveAssociatedRiskEffects(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();

			Set<IRiskEffect> result = new HashSet<IRiskEffect>(riskEffectDAO.selectRiskEffectsByProject(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskEffect objects associated with project with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Same pattern as retrieveAssociatedRiskCauses. The project must be non-null for the failure
	 * log line.
	 */
	public static Set<IRiskAction> retrieveAssociatedRiskActions(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskActionDAO riskActionDAO = new RiskActionDAO();

			Set<IRiskAction> result = new HashSet<IRiskAction>(riskActionDAO.selectRiskActionsByProject(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRiskAction objects associated with project with projectId=" + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Overloads of retrieveAssociatedRisks are chosen at compile time from the argument's declared
	 * type. The project overload calls selectRisksByProject, while the cause, solution, effect and
	 * action overloads all go through selectRisks.
	 */
	public static Set<IRisk> retrieveAssociatedRisks(ICause cause) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskDAO riskDAO = new RiskDAO();

			Set<IRisk> result = new HashSet<IRisk>(riskDAO.selectRisks(cause));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRisk objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * cause-style overload for solutions. The solution must be non-null because its id is read in
	 * the failure log line.
	 */
	public static Set<IRisk> retrieveAssociatedRisks(ISolution solution) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskDAO riskDAO = new RiskDAO();

			Set<IRisk> result = new HashSet<IRisk>(riskDAO.selectRisks(solution));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRisk objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The effect must be non-null because its id is read in the failure log line. The result is a
	 * fresh set, as in the other overloads.
	 */
	public static Set<IRisk> retrieveAssociatedRisks(IEffect effect) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskDAO riskDAO = new RiskDAO();

			Set<IRisk> result = new HashSet<IRisk>(riskDAO.selectRisks(effect));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRisk objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The action must be non-null because its id is read in the failure log line. The result is a
	 * fresh set, as in the other overloads.
	 */
	public static Set<IRisk> retrieveAssociatedRisks(IAction action) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IRiskDAO riskDAO = new RiskDAO();

			Set<IRisk> result = new HashSet<IRisk>(riskDAO.selectRisks(action));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IRisk objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * Overloads of retrieveAssociatedActions, like those of retrieveAssociatedRisks, are resolved
	 * from the argument's declared type and all use actionDAO.selectActions. Each returns a new
	 * HashSet, so duplicates by equals/hashCode collapse.
	 */
	public static Set<IAction> retrieveAssociatedActions(IProject project) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IActionDAO actionDAO = new ActionDAO();

			Set<IAction> result = new HashSet<IAction>(actionDAO.selectActions(project));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IAction objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The cause must be non-null because its id is read in the failure log line.
	 */
	public static Set<IAction> retrieveAssociatedActions(ICause cause) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IActionDAO actionDAO = new ActionDAO();

			Set<IAction> result = new HashSet<IAction>(actionDAO.selectActions(cause));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IAction objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The solution must be non-null because its id is read in the failure log line.
	 */
	public static Set<IAction> retrieveAssociatedActions(ISolution solution) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IActionDAO actionDAO = new ActionDAO();

			Set<IAction> result = new HashSet<IAction>(actionDAO.selectActions(solution));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IAction objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}
	
	/**
	 * The effect must be non-null because its id is read in the failure log line.
	 */
	public static Set<IAction> retrieveAssociatedActions(IEffect effect) throws ApplicationException {
		
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		
		try {
			
			IActionDAO actionDAO = new ActionDAO();

			Set<IAction> result = new HashSet<IAction>(actionDAO.selectActions(effect));
			
			TransactionSupport.checkTransAction(existingTransAction);
			
			return result;
		}
		catch (InfrastructureException ie) {
			LOGGER.error("failed to load IAction objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

  /**
   * Loads the actions linked to the given risk. Every method in this class uses the same order:
   * note the transaction state, query through a new DAO, check the transaction, and on failure
   * roll back and wrap the error in ApplicationException. A new DAO per call means no DAO state is
   * shared between calls.
   */
  public static Set<IAction> retrieveAssociatedActions(IRisk risk) throws ApplicationException {
	  // The flag is read before the DAO is created. It records whether a transaction was already
	  // open when this call began, so checkTransAction can be told about the state before any DAO
	  // work.
	  boolean existingTransAction = TransactionSupport.isExistingTransaction();
	  Set<IAction> result = null;
	  try {
	    IActionDAO actionDAO = new ActionDAO();
  
	  	// Copying into a new HashSet gives the caller its own mutable set, separate from the
	  	// collection the DAO returned. An empty DAO result gives an empty set. Entries that are
	  	// equal by equals and hashCode collapse to one. A null DAO result makes the HashSet
	  	// constructor throw NullPointerException, which ends in the unknown-error branch. So a
	  	// normal return from this method is never null.
	  	result = new HashSet<IAction>(actionDAO.selectActions(risk));
	  	
  	  // This check stays inside the try and runs only after the select has returned. An
  	  // InfrastructureException thrown by the check is therefore rolled back and wrapped just like
  	  // a failed query.
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
  	catch (InfrastructureException ie) {
      // The risk id is read here only to label the log line. The exception message and stack trace
      // are logged alongside it.
      LOGGER.error("failed to load IAction objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
      // A failed rollback is only logged, not rethrown. The ApplicationException below still
      // carries the original load failure as its cause, not the rollback error.
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      // The message key separates infrastructure failures from the unknown-error key used in the
      // general branch. Callers that turn keys into text depend on both strings staying as they
      // are.
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      // Any other exception lands here, including unchecked ones from the DAO or from the copy
      // above. It is logged with its own message and rethrown under the unknown key.
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
	  return result;
  }
  
  /**
   * Loads the effects linked to a project. The retrieveAssociatedEffects overloads are chosen by
   * the argument's declared type at compile time, not its runtime type. A caller must hold the
   * value under the intended interface to reach the matching query.
   */
  public static Set<IEffect> retrieveAssociatedEffects(IProject project) throws ApplicationException {

	  boolean existingTransAction = TransactionSupport.isExistingTransaction();
	  Set<IEffect> result = null;
	  try {
	    IEffectDAO effectDAO = new EffectDAO();  
	    
      result = new HashSet<IEffect>(effectDAO.selectEffects(project));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
  	catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the effects linked to a cause, with the same transaction and error handling as the other
   * lookups.
   */
  public static Set<IEffect> retrieveAssociatedEffects(ICause cause) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<IEffect> result = null;
		try {
		  IEffectDAO effectDAO = new EffectDAO();  
		  
      result = new HashSet<IEffect>(effectDAO.selectEffects(cause));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
	  }
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the effects linked to a solution, returned as a fresh set owned by the caller.
   */
  public static Set<IEffect> retrieveAssociatedEffects(ISolution solution) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<IEffect> result = null;
  	try {
  	  IEffectDAO effectDAO = new EffectDAO();  
  	  
      result = new HashSet<IEffect>(effectDAO.selectEffects(solution));
      
  	  TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;	
  }
  
	/**
	 * Loads the effects linked to an action. The action id is read only for the failure log line.
	 */
	public static Set<IEffect> retrieveAssociatedEffects(IAction action) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<IEffect> result = null;
		try {
		  IEffectDAO effectDAO = new EffectDAO();  
		  
      result = new HashSet<IEffect>(effectDAO.selectEffects(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load IEffect objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
	}
  
  /**
   * Loads the effects linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<IEffect> retrieveAssociatedEffects(IRisk risk) throws ApplicationException {
    	boolean existingTransAction = TransactionSupport.isExistingTransaction();
    	Set<IEffect> result = null;
    	try {
    	  IEffectDAO effectDAO = new EffectDAO();  
    	  
        result = new HashSet<IEffect>(effectDAO.selectEffects(risk));
        
    		TransactionSupport.checkTransAction(existingTransAction);
    	}
      catch (InfrastructureException ie) {
        LOGGER.error("failed to load IEffect objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
      catch (Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new ApplicationException(e, "exception.application.unknown");
      }
      return result;
  }

  /**
   * Loads the solutions linked to a project. Like the other set lookups, duplicates by equals
   * collapse in the returned set.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IProject project) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<ISolution> result = null;
  	try {
  	  ISolutionDAO solutionDAO = new SolutionDAO();  
  	  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(project));
      
  		TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the solutions linked to a cause, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(ICause cause) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(cause));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }

  /**
   * Loads the solutions linked to an effect, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(effect));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the solutions linked to an action, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IAction action) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ISolution> result = null;
		try {
		  ISolutionDAO solutionDAO = new SolutionDAO();  
		  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the solutions linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<ISolution> retrieveAssociatedSolutions(IRisk risk) throws ApplicationException {
  	boolean existingTransAction = TransactionSupport.isExistingTransaction();
  	Set<ISolution> result = null;
  	try {
  	  ISolutionDAO solutionDAO = new SolutionDAO();  
  	  
      result = new HashSet<ISolution>(solutionDAO.selectSolutions(risk));
      
  		TransactionSupport.checkTransAction(existingTransAction);
  	}
    catch (InfrastructureException ie) {
      LOGGER.error("failed to load ISolution objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
    catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
    return result;
  }
  
  /**
   * Loads the causes linked to a project, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IProject project) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		Set<ICause> result = null;
  		try {
  		  ICauseDAO causeDAO = new CauseDAO();  
  		  
        result = new HashSet<ICause>(causeDAO.selectCauses(project));
        
    		TransactionSupport.checkTransAction(existingTransAction);
  		}
  		catch (InfrastructureException ie) {
        LOGGER.error("failed to load ICause objects associated with object of type IProject and id " + project.getProjectId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
  		catch (Exception e) {
  			LOGGER.error(e.getMessage(), e);
  			throw new ApplicationException(e, "exception.application.unknown");
  		}
  		return result;
    }
  
  /**
   * Loads the causes linked to a solution, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(ISolution solution) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(solution));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }

  /**
   * Loads the causes linked to an effect, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(effect));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the causes linked to an action, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IAction action) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		Set<ICause> result = null;
		try {
		  ICauseDAO causeDAO = new CauseDAO();  
		  
      result = new HashSet<ICause>(causeDAO.selectCauses(action));
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load ICause objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the causes linked to a risk, returned as a fresh set owned by the caller.
   */
  public static Set<ICause> retrieveAssociatedCauses(IRisk risk) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		Set<ICause> result = null;
  		try {
  		  ICauseDAO causeDAO = new CauseDAO();  
  		  
        result = new HashSet<ICause>(causeDAO.selectCauses(risk));
        
    		TransactionSupport.checkTransAction(existingTransAction);
  		}
  		catch (InfrastructureException ie) {
        LOGGER.error("failed to load ICause objects associated with object of type IRisk and id " + risk.getRiskId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
  		catch (Exception e) {
  			LOGGER.error(e.getMessage(), e);
  			throw new ApplicationException(e, "exception.application.unknown");
  		}
  		return result;
  }
  
  /**
   * Loads the one project associated with an effect. Failures are handled the same way as in the
   * set lookups, but the result is a single object rather than a set.
   */
  public static IProject retrieveAssociatedProject(IEffect effect) throws ApplicationException {

		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		IProject result = null;
		try {
		  IProjectDAO projectDAO = new ProjectDAO();  
		  
      // Unlike the set lookups, the project is passed back exactly as the DAO returned it, without
      // copying. This method adds no guarantee that it is non-null.
      result = projectDAO.selectProject(effect);
      
  		TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
      LOGGER.error("failed to load IProject objects associated with object of type IEffect and id " + effect.getEffectId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
		return result;
  }
  
  /**
   * Loads the project associated with a cause. The result is passed through from the DAO without
   * copying.
   */
  public static IProject retrieveAssociatedProject(ICause cause) throws ApplicationException {
    	boolean existingTransAction = TransactionSupport.isExistingTransaction();
    	IProject result = null;
    	try {
    	  IProjectDAO projectDAO = new ProjectDAO();  
    	  
        result = projectDAO.selectProject(cause);
        
      	TransactionSupport.checkTransAction(existingTransAction);
    	}
    	catch (InfrastructureException ie) {
        LOGGER.error("failed to load IProject objects associated with object of type ICause and id " + cause.getCauseId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
    	catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new ApplicationException(e, "exception.application.unknown");
    	}
    	return result;
  }
  
  /**
   * Loads the project associated with a solution. The result is passed through from the DAO
   * without copying.
   */
  public static IProject retrieveAssociatedProject(ISolution solution) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		IProject result = null;
  	try {
      IProjectDAO projectDAO = new ProjectDAO();  
  	  
  		result = projectDAO.selectProject(solution);
      
    	TransactionSupport.checkTransAction(existingTransAction);
  	}
  	catch (InfrastructureException ie) {
      LOGGER.error("failed to load IProject objects associated with object of type ISolution and id " + solution.getSolutionId() + ": " + ie.getMessage(), ie);
      try {
          TransactionSupport.rollbackTransaction();
        }
      catch (InfrastructureException ie2) {
        LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
      }
      throw new ApplicationException(ie, "exception.application.infrastructure");
    }
  	catch (Exception e) {
  		LOGGER.error(e.getMessage(), e);
  		throw new ApplicationException(e, "exception.application.unknown");
  	}
  	return result;
  }
  
  /**
   * Loads the project associated with an action. The result is passed through from the DAO without
   * copying.
   */
  public static IProject retrieveAssociatedProject(IAction action) throws ApplicationException {

  		boolean existingTransAction = TransactionSupport.isExistingTransaction();
  		IProject result = null;
    	try {
        IProjectDAO projectDAO = new ProjectDAO();  
    	  
    		result = projectDAO.selectProject(action);
        
      	TransactionSupport.checkTransAction(existingTransAction);
    	}
    	catch (InfrastructureException ie) {
        LOGGER.error("failed to load IProject objects associated with object of type IAction and id " + action.getActionId() + ": " + ie.getMessage(), ie);
        try {
            TransactionSupport.rollbackTransaction();
          }
        catch (InfrastructureException ie2) {
          LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
        }
        throw new ApplicationException(ie, "exception.application.infrastructure");
      }
    	catch (Exception e) {
    		LOGGER.error(e.getMessage(), e);
    		throw new ApplicationException(e, "exception.application.unknown");
    	}
    	return result;
  }
	
	/**
	 * 
	 * @param risk
	 * @param project
	 * @throws ApplicationException
	 */
	public static void addRiskToProject(IRisk risk, IProject project) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The flag is read before any link or DAO call, so it reflects the transaction state on
		// entry. It is passed unchanged to checkTransAction only after every save and update has
		// succeeded.
		try {
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// obtain an instance of the project DAO to use to update the project.
			IProjectDAO projectDAO = new ProjectDAO();
			// link the objects and persist them.
			project.addRisk(risk);
			// The link is made in memory before anything is stored, and no step undoes
			// project.addRisk. After a failure and rollback, the project object still lists the
			// risk even though the store does not.
			riskDAO.saveRisk(risk);
			// The new risk goes through a save call before its owner goes through an update call,
			// so the project is written after the child it now refers to. Swapping the two would
			// write the owner while the child is still unsaved.
			projectDAO.updateProject(project);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			// Both objects are logged before the rollback, so the context is kept even if the
			// rollback itself fails.
			LOGGER.error("Failed to add risk "+risk.toString()+" to project "+project.toString(), ie);
			try {
				// Rollback is attempted only on this infrastructure path. Any other exception goes
				// to the generic catch below without a rollback call.
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				// A failed rollback is logged and swallowed, so the exception thrown below still
				// carries the original infrastructure failure rather than the rollback one.
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			// This message key tells callers the failure came from storage, as distinct from
			// "exception.application.unknown" below.
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			// All remaining exceptions land here, including runtime ones such as a
			// NullPointerException thrown by a link call on a null argument. Only the message is
			// logged as text, and it may be null.
			LOGGER.error(e.getMessage(), e);
			// Every failure leaves this method as an ApplicationException, so callers only ever
			// see that one checked type.
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param personRoleAllocation
	 * @param role
	 * @throws ApplicationException
	 */
	public static void addPersonRoleAllocationToRole(IPersonRoleAllocation personRoleAllocation, IRole role) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// This follows the same pattern as addRiskToProject: flag on entry, link in memory, save
		// the allocation, update the owner, then check the transaction.
		try {
			// obtain an instance of the person role allocation DAO to use to save the allocation.
			IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
			// obtain an instance of the role DAO to use to save the role.
			IRoleDAO roleDAO = new RoleDAO();
			// link the objects and persist them.
			role.addPerson(personRoleAllocation);
			// role.addPerson has already linked the allocation in memory. If this save fails, the
			// role object keeps that link after rollback.
			personRoleAllocationDAO.savePersonRoleAllocation(personRoleAllocation);
			// The role is updated after the allocation is saved, so the owner is written after the
			// child it refers to.
			roleDAO.updateRole(role);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add personRoleAllocation "+personRoleAllocation.toString()+" to role "+role.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param personRoleAllocation
	 * @param person
	 * @throws ApplicationException
	 */
	public static void addPersonRoleAllocationToPerson(IPersonRoleAllocation personRoleAllocation, IPerson person) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// This is the person side of the same allocation type used by
		// addPersonRoleAllocationToRole. Linking one allocation to both a role and a person takes
		// two calls, and each call saves the allocation.
		try {
			// obtain an instance of the person role allocation DAO to use to save the allocation.
			IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
			// obtain an instance of the person DAO to use to save the person.
			IPersonDAO personDAO = new PersonDAO();
			// link the objects and persist them.
			person.addRoleAllocation(personRoleAllocation);
			// The allocation was attached to the person before this save, and that in-memory link
			// remains if the save or the update fails.
			personRoleAllocationDAO.savePersonRoleAllocation(personRoleAllocation);
			personDAO.updatePerson(person);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add personRoleAllocation "+personRoleAllocation.toString()+" to person "+person.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param personDepartmentAllocation
	 * @param person
	 * @throws ApplicationException
	 */
	public static void addPersonDepartmentAllocationToPerson(IPersonDepartmentAllocation personDepartmentAllocation, IPerson person) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// Here the person is the owner. The department side is handled by
		// addPersonDepartmentAllocationToDepartment, which saves the same allocation again.
		try {
			// obtain an instance of the person department allocation DAO to use to save the allocation.
			IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
			// obtain an instance of the DAO to use to save the person.
			IPersonDAO personDAO = new PersonDAO();
			// link the objects and persist them.
			person.addDepartment(personDepartmentAllocation);
			// Save the allocation first, then update the person that now holds it.
			personDepartmentAllocationDAO.savePersonDepartmentAllocation(personDepartmentAllocation);
			personDAO.updatePerson(person);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add personDepartmentAllocation "+personDepartmentAllocation.toString()+" to person "+person.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param personDepartmentAllocation
	 * @param department
	 * @throws ApplicationException
	 */
	public static void addPersonDepartmentAllocationToDepartment(IPersonDepartmentAllocation personDepartmentAllocation, IDepartment department) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// This is the department side of a person department allocation. It is a separate
		// transaction check from the person side.
		try {
			// obtain an instance of the person department allocation DAO to use to save the allocation.
			IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
			// obtain an instance of the DAO to use to save the department.
			IDepartmentDAO departmentDAO = new DepartmentDAO();
			// link the objects and persist them.
			department.addPerson(personDepartmentAllocation);
			// department.addPerson has already run, so after a failure the department object still
			// holds the allocation.
			personDepartmentAllocationDAO.savePersonDepartmentAllocation(personDepartmentAllocation);
			departmentDAO.updateDepartment(department);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add personDepartmentAllocation "+personDepartmentAllocation.toString()+" to department "+department.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskCause
	 * @param risk
	 * @throws ApplicationException
	 */
	public static void addRiskCauseToRisk(IRiskCause riskCause, IRisk risk) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The risk is the owner here. The cause side of the same joiner is linked by
		// addRiskCauseToCause, which saves the joiner again.
		try {
			// obtain an instance of the risk cause DAO to use to save the risk cause.
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// link the objects and persist them.
			risk.addCause(riskCause);
			// The joiner is saved before the risk update that refers to it.
			riskCauseDAO.saveRiskCause(riskCause);
			riskDAO.updateRisk(risk);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskCause "+riskCause.toString()+" to risk "+risk.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskSolution
	 * @param risk
	 * @throws ApplicationException
	 */
	public static void addRiskSolutionToRisk(IRiskSolution riskSolution, IRisk risk) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The risk is the owner here. The solution side of the same joiner is linked by
		// addRiskSolutionToSolution.
		try {
			// obtain an instance of the risk solution DAO to use to save the risk solution.
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// link the objects and persist them.
			risk.addSolution(riskSolution);
			// risk.addSolution has already linked the joiner in memory, and that link is not
			// undone on rollback.
			riskSolutionDAO.saveRiskSolution(riskSolution);
			riskDAO.updateRisk(risk);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskSolution "+riskSolution.toString()+" to risk "+risk.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskEffect
	 * @param risk
	 * @throws ApplicationException
	 */
	public static void addRiskEffectToRisk(IRiskEffect riskEffect, IRisk risk) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The risk is the owner here. The effect side of the same joiner is linked by
		// addRiskEffectToEffect.
		try {
			// obtain an instance of the risk effect DAO to use to save the risk effect.
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// link the objects and persist them.
			risk.addEffect(riskEffect);
			// The joiner is saved before the risk update, keeping the child-before-owner order.
			riskEffectDAO.saveRiskEffect(riskEffect);
			riskDAO.updateRisk(risk);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskEffect "+riskEffect.toString()+" to risk "+risk.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskAction
	 * @param risk
	 * @throws ApplicationException
	 */
	public static void addRiskActionToRisk(IRiskAction riskAction, IRisk risk) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The risk is the owner here. The action side is linked by addRiskActionToAction, or both
		// sides can be linked at once by addActionToRisk.
		try {
			// obtain an instance of the risk action DAO to use to save the risk action.
			IRiskActionDAO riskActionDAO = new RiskActionDAO();
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// link the objects and persist them.
			risk.addAction(riskAction);
			// This joiner only reaches the risk. Its action side must be linked by a separate
			// call.
			riskActionDAO.saveRiskAction(riskAction);
			riskDAO.updateRisk(risk);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskAction "+riskAction.toString()+" to risk "+risk.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskAction
	 * @param action
	 * @throws ApplicationException
	 */
	public static void addRiskActionToAction(IRiskAction riskAction, IAction action) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The action is the owner here. It is a counterpart of addRiskActionToRisk, with its own
		// transaction check.
		try {
			// obtain an instance of the risk action DAO to use to save the risk action.
			IRiskActionDAO riskActionDAO = new RiskActionDAO();
			// obtain an instance of the DAO to use to save the action.
			IActionDAO actionDAO = new ActionDAO();
			// link the objects and persist them.
			action.addRisk(riskAction);
			// action.addRisk has already linked the joiner in memory before this save.
			riskActionDAO.saveRiskAction(riskAction);
			actionDAO.updateAction(action);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskAction "+riskAction.toString()+" to action "+action.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskEffect
	 * @param effect
	 * @throws ApplicationException
	 */
	public static void addRiskEffectToEffect(IRiskEffect riskEffect, IEffect effect) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The effect is the owner here. It is a counterpart of addRiskEffectToRisk for the same
		// joiner type.
		try {
			// obtain an instance of the risk effect DAO to use to save the risk effect.
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
			// obtain an instance of the effect DAO to use to save the effect.
			IEffectDAO effectDAO = new EffectDAO();
			// link the objects and persist them.
			effect.addRisk(riskEffect);
			// The joiner is saved before the effect update that refers to it.
			riskEffectDAO.saveRiskEffect(riskEffect);
			effectDAO.updateEffect(effect);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskEffect "+riskEffect.toString()+" to effect "+effect.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param effectProjectAspect
	 * @param effect
	 * @throws ApplicationException
	 */
	public static void addEffectProjectAspectToEffect(IEffectProjectAspect effectProjectAspect, IEffect effect) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// This one links an effect project aspect to an effect, with the effect as owner. It is
		// not a risk joiner.
		try {
			// obtain an instance of the effect project aspect DAO to use to save the effect project aspect.
			IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
			// obtain an instance of the effect DAO to use to save the effect.
			IEffectDAO effectDAO = new EffectDAO();
			// link the objects and persist them.
			effect.addEffectProjectAspect(effectProjectAspect);
			// effect.addEffectProjectAspect has already run, so the effect object keeps the aspect
			// if this save fails.
			effectProjectAspectDAO.saveEffectProjectAspect(effectProjectAspect);
			effectDAO.updateEffect(effect);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add effectProjectAspect "+effectProjectAspect.toString()+" to effect "+effect.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskSolution
	 * @param solution
	 * @throws ApplicationException
	 */
	public static void addRiskSolutionToSolution(IRiskSolution riskSolution, ISolution solution) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The solution is the owner here. It is a counterpart of addRiskSolutionToRisk.
		try {
			// obtain an instance of the risk solution DAO to use to save the risk solution.
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
			// obtain an instance of the solution DAO to use to save the solution.
			ISolutionDAO solutionDAO = new SolutionDAO();
			// link the objects and persist them.
			solution.addRisk(riskSolution);
			// The joiner is saved before the solution update, keeping the child-before-owner
			// order.
			riskSolutionDAO.saveRiskSolution(riskSolution);
			solutionDAO.updateSolution(solution);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskSolution "+riskSolution.toString()+" to solution "+solution.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param causeCondition
	 * @param cause
	 * @throws ApplicationException
	 */
	public static void addCauseConditionToCause(ICauseCondition causeCondition, ICause cause) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The cause is the owner of the condition. The condition is saved, and the cause is
		// updated.
		try {
			// obtain an instance of the cause condition DAO to use to save the cause condition.
			ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
			// obtain an instance of the cause DAO to use to save the cause.
			ICauseDAO causeDAO = new CauseDAO();
			// link the objects and persist them.
			cause.addCondition(causeCondition);
			// cause.addCondition has already linked the condition in memory. A rollback leaves
			// that link on the cause object.
			causeConditionDAO.saveCauseCondition(causeCondition);
			causeDAO.updateCause(cause);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add causeCondition "+causeCondition.toString()+" to cause "+cause.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param riskCause
	 * @param cause
	 * @throws ApplicationException
	 */
	public static void addRiskCauseToCause(IRiskCause riskCause, ICause cause) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// The cause is the owner here. It is a counterpart of addRiskCauseToRisk for the same
		// joiner type.
		try {
			// obtain an instance of the risk cause DAO to use to save the risk cause.
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
			// obtain an instance of the cause DAO to use to save the cause.
			ICauseDAO causeDAO = new CauseDAO();
			// link the objects and persist them.
			cause.addRisk(riskCause);
			// The joiner is saved before the cause update that refers to it.
			riskCauseDAO.saveRiskCause(riskCause);
			causeDAO.updateCause(cause);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			LOGGER.error("Failed to add riskCause "+riskCause.toString()+" to cause "+cause.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * 
	 * @param action
	 * @param risk
	 * @throws ApplicationException
	 */
	public static void addActionToRisk(IAction action, IRisk risk) throws ApplicationException {
		// check whether a transaction already exists.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		// Unlike the two-argument helpers, this method creates the joiner itself and links it to
		// both sides in one call and one transaction check. The separate helpers would need two
		// calls, one for each side.
		try {
			// obtain an instance of the risk DAO to use to save the risk.
			IRiskDAO riskDAO = new RiskDAO();
			// obtain an instance of the action DAO to use to save the action.
			IActionDAO actionDAO = new ActionDAO();
			// obtain an instance of the risk action DAO to use to save the joiner between the two.
			IRiskActionDAO riskActionDAO = new RiskActionDAO();
			// create the joiner between the two.
			IRiskAction riskAction = new RiskAction();
			// populate it.
			riskAction.setProject(risk.getProject());
			// link the objects and persist them.
			risk.addAction(riskAction);
			// The joiner carries whatever project the risk holds at this moment, because
			// setProject ran before these links. Both sides are linked in memory before any store,
			// and neither link is undone on failure.
			action.addRisk(riskAction);
			// The risk and the action both go through save calls, not update calls. They are
			// written before the joiner that refers to them.
			riskDAO.saveRisk(risk);
			actionDAO.saveAction(action);
			// The joiner is saved last, after both objects it connects have been stored.
			riskActionDAO.saveRiskAction(riskAction);
			// check transaction.
			TransactionSupport.checkTransAction(existingTransAction);
		}
		catch (InfrastructureException ie) {
			// This message names neither object, unlike the other helpers. The stack trace in the
			// logged exception is the main context.
			LOGGER.error("Failed to add object", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: "+ie2.getMessage(), ie2);
			}
			// As in the other helpers, storage failures map to the infrastructure key, and any
			// other failure falls through to the unknown key below.
			throw new ApplicationException(ie, "exception.application.infrastructure");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Links one effect to one risk through a new RiskEffect. Nothing here checks whether the pair
	 * is already linked, so calling it twice for the same pair builds a second join object.
	 */
	public static void addEffectToRisk(IEffect effect, IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskDAO riskDAO = new RiskDAO();
			IEffectDAO effectDAO = new EffectDAO();
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();

			// Create RiskEffect join Object
			IRiskEffect riskEffect = new RiskEffect();
			// The join object takes the risk's project, not the effect's. getFreeEffects later
			// selects join rows by that project.
			riskEffect.setProject(risk.getProject());
			// Add join object to objects
			risk.addEffect(riskEffect);
			// Both ends hold the join object in memory before anything is saved.
			effect.addRisk(riskEffect);

			// The risk and the effect are saved before the join row, so both ends it refers to are
			// saved first.
			riskDAO.saveRisk(risk);
			effectDAO.saveEffect(effect);
			riskEffectDAO.saveRiskEffect(riskEffect);

			// This gets the flag read on entry, not the current transaction state, so work begun
			// by a caller is handed back to that caller.
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add object", ie);
			try {
				// The rollback runs whether or not existingTransAction was set. A failure here
				// therefore also reaches a transaction a caller opened.
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and order as addEffectToRisk, using a RiskSolution join object.
	 */
	public static void addSolutionToRisk(ISolution solution, IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskDAO riskDAO = new RiskDAO();
			ISolutionDAO solutionDAO = new SolutionDAO();
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();

			// Create RiskSolution join Object
			IRiskSolution riskSolution = new RiskSolution();
			riskSolution.setProject(risk.getProject());
			// Add join object to objects
			risk.addSolution(riskSolution);
			solution.addRisk(riskSolution);

			riskDAO.saveRisk(risk);
			solutionDAO.saveSolution(solution);
			riskSolutionDAO.saveRiskSolution(riskSolution);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add object", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same steps and order as addEffectToRisk, using a RiskCause join object.
	 */
	public static void addCauseToRisk(ICause cause, IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskDAO riskDAO = new RiskDAO();
			ICauseDAO causeDAO = new CauseDAO();
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();

			// Create RiskCause join object
			IRiskCause riskCause = new RiskCause();
			riskCause.setProject(risk.getProject());
			// Add join object to objects
			risk.addCause(riskCause);
			cause.addRisk(riskCause);

			riskDAO.saveRisk(risk);
			causeDAO.saveCause(cause);
			riskCauseDAO.saveRiskCause(riskCause);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add object", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Links every risk in the array to one action within a single transaction. An empty array
	 * still begins and checks a transaction. A null array throws inside the try and is reported
	 * with the unknown key.
	 */
	public static void addToAction(IRisk[] risks, IAction action) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			// The transaction is begun before the loop so each per-item call finds a transaction
			// open on entry and leaves it to this method.
			TransactionSupport.beginTransaction();

			for (IRisk risk : risks) {
				// A failing per-item call throws ApplicationException after its own logging and,
				// for infrastructure errors, its own rollback. The loop stops at the first
				// failure.
				addActionToRisk(action, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add risks to action " + action.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same flow as addToAction, calling addEffectToRisk once per risk with the same effect.
	 */
	public static void addToEffect(IRisk[] risks, IEffect effect) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			TransactionSupport.beginTransaction();

			for (IRisk risk : risks) {
				addEffectToRisk(effect, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add risks to effect " + effect.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same flow as addToAction, calling addSolutionToRisk once per risk with the same solution.
	 */
	public static void addToSolution(IRisk[] risks, ISolution solution) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			TransactionSupport.beginTransaction();

			for (IRisk risk : risks) {
				addSolutionToRisk(solution, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add risks to solution " + solution.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Same flow as addToAction, calling addCauseToRisk once per risk with the same cause.
	 */
	public static void addToCause(IRisk[] risks, ICause cause) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			TransactionSupport.beginTransaction();

			for (IRisk risk : risks) {
				addCauseToRisk(cause, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add risks to cause " + cause.toString(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Retrieves all possible actions not already associated to Risk
	 * 
	 * @param risk
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IAction> getFreeActions(IRisk risk) throws ApplicationException {
		// No transaction is begun here. The entry flag still goes to checkTransAction before
		// returning.
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskActionDAO riskActionDAO = new RiskActionDAO();

			// Candidates come only from join rows in the risk's project. An action that no risk in
			// the project links to yet is never returned.
			List<IRiskAction> riskActionList = riskActionDAO.selectRiskActionsByProject(risk.getProject());
			// The HashSet keeps one entry for an action joined to several risks, based on IAction
			// equality. For example, three join rows naming two distinct actions give a set of
			// two.
			Set<IAction> actions = new HashSet<IAction>(riskActionList.size());
			// Detach Actions from join table
			for (IRiskAction riskAction : riskActionList) {
				actions.add(riskAction.getAction());
			}

			// Actions are excluded by the risk's own join set, compared by IAction equality.
			Set<IRiskAction> riskActions = risk.getActionSet();
			// Find actions already associated
			for (IRiskAction riskAction : riskActions) {
				// The contains check lets the debug line log only actual removals.
				if (actions.contains(riskAction.getAction())) {
					actions.remove(riskAction.getAction());
					LOGGER.debug("Action removed " + riskAction.getAction().toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			// The returned set is built fresh by this method, so the caller may change it.
			return actions;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free Actions", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Retrieves all possible effects not already associated to Risk
	 * 
	 * @param risk
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IEffect> getFreeEffects(IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();

			// Same filtering as getFreeActions, over effect join rows and the risk's effect set.
			List<IRiskEffect> riskEffectList = riskEffectDAO.selectRiskEffectsByProject(risk.getProject());
			Set<IEffect> effects = new HashSet<IEffect>(riskEffectList.size());
			// Detach Effects from join table
			for (IRiskEffect riskEffect : riskEffectList) {
				effects.add(riskEffect.getEffect());
			}

			Set<IRiskEffect> riskEffects = risk.getEffectSet();
			// Find effects already associated
			for (IRiskEffect riskEffect : riskEffects) {
				if (effects.contains(riskEffect.getEffect())) {
					effects.remove(riskEffect.getEffect());
					LOGGER.debug("Effect removed " + riskEffect.getEffect().toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return effects;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free Effects", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Retrieves all possible solutions not already associated to Risk
	 * 
	 * @param risk
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<ISolution> getFreeSolutions(IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();

			// Same filtering as getFreeActions, over solution join rows and the risk's solution
			// set.
			List<IRiskSolution> riskSolutionList = riskSolutionDAO.selectRiskSolutionsByProject(risk.getProject());
			Set<ISolution> solutions = new HashSet<ISolution>(riskSolutionList.size());
			// Detach Solutions from join table
			for (IRiskSolution riskSolution : riskSolutionList) {
				solutions.add(riskSolution.getSolution());
			}

			Set<IRiskSolution> riskSolutions = risk.getSolutionSet();
			// Find solutions already associated
			for (IRiskSolution riskSolution : riskSolutions) {
				if (solutions.contains(riskSolution.getSolution())) {
					solutions.remove(riskSolution.getSolution());
					LOGGER.debug("Solution removed " + riskSolution.getSolution().toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return solutions;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free Solutions", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Retrieves all possible causes not already associated to Risk
	 * 
	 * @param risk
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<ICause> getFreeCauses(IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();

			// Same filtering as getFreeActions, over cause join rows and the risk's cause set.
			List<IRiskCause> riskCauseList = riskCauseDAO.selectRiskCausesByProject(risk.getProject());
			Set<ICause> causes = new HashSet<ICause>(riskCauseList.size());
			// Detach Causes from join table
			for (IRiskCause riskCause : riskCauseList) {
				causes.add(riskCause.getCause());
			}

			Set<IRiskCause> riskCauses = risk.getCauseSet();
			// Find causes already associated
			for (IRiskCause riskCause : riskCauses) {
				if (causes.contains(riskCause.getCause())) {
					causes.remove(riskCause.getCause());
					LOGGER.debug("Cause removed " + riskCause.getCause().toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return causes;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free Causes", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Get all free risks not associated with given action
	 * 
	 * @param project
	 * @param action
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IRisk> getFreeRisks(IProject project, IAction action) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			// The set from retrieveAssociatedRisks is pruned in place and returned as is.
			Set<IRisk> riskSet = retrieveAssociatedRisks(project);

			// A risk counts as linked if any of the action's join objects names it, compared by
			// IRisk equality.
			Set<IRiskAction> riskActions = action.getRiskSet();
			// Remove risks already associated to the action
			for (IRiskAction riskAction : riskActions) {
				IRisk risk = riskAction.getRisk();
				if (riskSet.contains(risk)) {
					riskSet.remove(risk);
					LOGGER.debug("Risk removed " + risk.toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return riskSet;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free risks", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Get all free risks not associated with the given effect
	 * 
	 * @param project
	 * @param effect
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IRisk> getFreeRisks(IProject project, IEffect effect) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			// Same pruning as the action overload, driven by the effect's join set.
			Set<IRisk> riskSet = retrieveAssociatedRisks(project);

			Set<IRiskEffect> riskEffects = effect.getRiskSet();
			// Remove risks already associated to the effect
			for (IRiskEffect riskEffect : riskEffects) {
				IRisk risk = riskEffect.getRisk();
				if (riskSet.contains(risk)) {
					riskSet.remove(risk);
					LOGGER.debug("Risk removed " + risk.toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return riskSet;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free risks", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Get all free risks not associated with the given solution
	 * 
	 * @param project
	 * @param solution
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IRisk> getFreeRisks(IProject project, ISolution solution) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			// Same pruning as the action overload, driven by the solution's join set.
			Set<IRisk> riskSet = retrieveAssociatedRisks(project);

			Set<IRiskSolution> riskSolutions = solution.getRiskSet();
			// Remove risks already associated to the solution
			for (IRiskSolution riskSolution : riskSolutions) {
				IRisk risk = riskSolution.getRisk();
				if (riskSet.contains(risk)) {
					riskSet.remove(risk);
					LOGGER.debug("Risk removed " + risk.toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return riskSet;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free risks", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Get all free risks not associated with the given cause
	 * 
	 * @param project
	 * @param cause
	 * @return
	 * @throws ApplicationException
	 */
	public static Set<IRisk> getFreeRisks(IProject project, ICause cause) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			// Same pruning as the action overload, driven by the cause's join set.
			Set<IRisk> riskSet = retrieveAssociatedRisks(project);

			Set<IRiskCause> riskCauses = cause.getRiskSet();
			// Remove risks already associated to the cause
			for (IRiskCause riskCause : riskCauses) {
				IRisk risk = riskCause.getRisk();
				if (riskSet.contains(risk)) {
					riskSet.remove(risk);
					LOGGER.debug("Risk removed " + risk.toString());
				}
			}

			TransactionSupport.checkTransAction(existingTransAction);
			return riskSet;
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to get free risks", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Links many actions to one risk within a single transaction, in the same flow as addToAction.
	 * It stops at the first failing action.
	 */
	public static void addToRisk(IAction[] actions, IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			TransactionSupport.beginTransaction();

			for (IAction action : actions) {
				addActionToRisk(action, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add Action to Risk", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Links many effects to one risk within one transaction. Each effect gets its own RiskEffect
	 * on the same risk, and the risk is saved again for every effect. For example, three effects
	 * give three join objects and three saves of the risk.
	 */
	public static void addToRisk(IEffect[] effects, IRisk risk) throws ApplicationException {
		boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			TransactionSupport.beginTransaction();

			for (IEffect effect : effects) {
				addEffectToRisk(effect, risk);
			}

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (InfrastructureException ie) {
			LOGGER.error("Failed to add Effect to Risk", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes every risk of the project, with all of that risk's links, before deleting the
	 * project itself.
	 */
	protected static void deleteProject(IProject project)
			throws InfrastructureException {
		final IProjectDAO projectDAO = new ProjectDAO();		
		// Iterates over an array copy of the risk set because deleteRisk calls project.deleteRisk
		// on this same project while the loop runs. Walking a standard java.util set while it
		// shrinks would throw ConcurrentModificationException. An empty set gives an empty array
		// and goes straight to the delete.
		for (IRisk risk : project.getRiskSet().toArray(
				new IRisk[project.getRiskSet().size()])) {
			deleteRisk(risk);
		}
		projectDAO.deleteProject(project);
	}

	protected static void deleteTemplate(ITemplate template)
			throws InfrastructureException {
		final ITemplateDAO templateDAO = new TemplateDAO();
		templateDAO.deleteTemplate(template);
	}
	
	protected static void deleteProjectDefaults(IProjectDefaults projectDefaults)
			throws InfrastructureException {
		final IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
		projectDefaultsDAO.deleteProjectDefaults(projectDefaults);
	}

	/**
	 * Each person allocation is removed through deletePersonRoleAllocation, which also updates and
	 * saves the person, before the role row is deleted.
	 */
	protected static void deleteRole(IRole role) throws InfrastructureException {
		final IRoleDAO roleDAO = new RoleDAO();
		// Copied to an array because each removal shrinks this role's person set during the loop.
		for (IPersonRoleAllocation personRoleAllocation : role.getPersonSet()
				.toArray(
						new IPersonRoleAllocation[role.getPersonSet().size()])) {
			deletePersonRoleAllocation(personRoleAllocation);
		}
		roleDAO.deleteRole(role);
	}

	/**
	 * Clears both the role allocations and the department allocations before deleting the person.
	 * Each removal also saves the role or department on the other end.
	 */
	protected static void deletePerson(IPerson person)
			throws InfrastructureException {
		final IPersonDAO personDAO = new PersonDAO();
		for (IPersonRoleAllocation personRoleAllocation : person
				.getRoleAllocationSet()
				.toArray(
						new IPersonRoleAllocation[person
								.getRoleAllocationSet().size()])) {
			deletePersonRoleAllocation(personRoleAllocation);
		}
		for (IPersonDepartmentAllocation personDepartmentAllocation : person
				.getDepartmentSet()
				.toArray(
						new IPersonDepartmentAllocation[person
								.getDepartmentSet().size()])) {
			deletePersonDepartmentAllocation(personDepartmentAllocation);
		}
		personDAO.deletePerson(person);
	}

	/**
	 * The order is: detach from the person and save it, detach from the role and save it, then
	 * delete the link row. Both owners are saved before the link row goes, so neither saved
	 * collection still lists it.
	 */
	protected static void deletePersonRoleAllocation(
			final IPersonRoleAllocation personRoleAllocation)
			throws InfrastructureException {
		final IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
		final IPerson person = personRoleAllocation.getPerson();
		person.deleteRoleAllocation(personRoleAllocation);
		{
			final IPersonDAO personDAO = new PersonDAO();
			personDAO.savePerson(person);
		}
		final IRole role = personRoleAllocation.getRole();
		role.deletePerson(personRoleAllocation);
		{
			final IRoleDAO roleDAO = new RoleDAO();
			roleDAO.saveRole(role);
		}
		personRoleAllocationDAO.deletePersonRoleAllocation(personRoleAllocation);
	}

	/**
	 * Same three-step order as for role allocations, with the department as the second owner.
	 */
	protected static void deletePersonDepartmentAllocation(
			final IPersonDepartmentAllocation personDepartmentAllocation)
			throws InfrastructureException {
		final IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
		final IPerson person = personDepartmentAllocation.getPerson();
		person.deleteDepartment(personDepartmentAllocation);
		{
			final IPersonDAO personDAO = new PersonDAO();
			personDAO.savePerson(person);
		}
		final IDepartment department = personDepartmentAllocation
				.getDepartment();
		department.deletePerson(personDepartmentAllocation);
		{
			final IDepartmentDAO departmentDAO = new DepartmentDAO();
			departmentDAO.saveDepartment(department);
		}
		personDepartmentAllocationDAO
				.deletePersonDepartmentAllocation(personDepartmentAllocation);
	}

	protected static void deleteDepartment(IDepartment department)
			throws InfrastructureException {
		final IDepartmentDAO departmentDAO = new DepartmentDAO();
		// Copied to an array because deletePersonDepartmentAllocation removes each entry from this
		// department's person set.
		for (IPersonDepartmentAllocation personDepartmentAllocation : department
				.getPersonSet()
				.toArray(
						new IPersonDepartmentAllocation[department
								.getPersonSet().size()])) {
			deletePersonDepartmentAllocation(personDepartmentAllocation);
		}
		departmentDAO.deleteDepartment(department);
	}

	/**
	 * The project is detached and saved first. Then the cause, solution, effect and action links
	 * are removed one by one, each saving the risk again. The risk row is deleted last.
	 */
	protected static void deleteRisk(IRisk risk) throws InfrastructureException {
		final IRiskDAO riskDAO = new RiskDAO();
		{
			final IProject project = risk.getProject();
			project.deleteRisk(risk);
			final IProjectDAO projectDAO = new ProjectDAO();
			projectDAO.saveProject(project);
		}
		// Each deleteRisk* call below removes its link from this risk's own set, hence the array
		// copies.
		for (IRiskCause riskCause : risk.getCauseSet().toArray(
				new IRiskCause[risk.getCauseSet().size()])) {
			deleteRiskCause(riskCause);
		}
		for (IRiskSolution riskSolution : risk.getSolutionSet().toArray(
				new IRiskSolution[risk.getSolutionSet().size()])) {
			deleteRiskSolution(riskSolution);
		}
		for (IRiskEffect riskEffect : risk.getEffectSet().toArray(
				new IRiskEffect[risk.getEffectSet().size()])) {
			deleteRiskEffect(riskEffect);
		}
		for (IRiskAction riskAction : risk.getActionSet().toArray(
				new IRiskAction[risk.getActionSet().size()])) {
			deleteRiskAction(riskAction);
		}
		riskDAO.deleteRisk(risk);
	}

	/**
	 * The risk side is detached and saved first, the cause side second, and the link row is
	 * deleted last. The solution, effect and action link deletes below keep the same order.
	 */
	protected static void deleteRiskCause(final IRiskCause riskCause)
			throws InfrastructureException {
		final IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
		{
			final IRisk risk = riskCause.getRisk();
			risk.deleteCause(riskCause);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final ICause cause = riskCause.getCause();
			cause.deleteRisk(riskCause);
			final ICauseDAO causeDAO = new CauseDAO();
			causeDAO.saveCause(cause);
		}
		riskCauseDAO.deleteRiskCause(riskCause);
	}

	protected static void deleteRiskSolution(final IRiskSolution riskSolution)
			throws InfrastructureException {
		final IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
		{
			final IRisk risk = riskSolution.getRisk();
			risk.deleteSolution(riskSolution);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final ISolution solution = riskSolution.getSolution();
			solution.deleteRisk(riskSolution);
			final ISolutionDAO solutionDAO = new SolutionDAO();
			solutionDAO.saveSolution(solution);
		}
		riskSolutionDAO.deleteRiskSolution(riskSolution);
	}

	protected static void deleteRiskEffect(final IRiskEffect riskEffect)
			throws InfrastructureException {
		final IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
		{
			final IRisk risk = riskEffect.getRisk();
			risk.deleteEffect(riskEffect);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final IEffect effect = riskEffect.getEffect();
			effect.deleteRisk(riskEffect);
			final IEffectDAO effectDAO = new EffectDAO();
			effectDAO.saveEffect(effect);
		}
		riskEffectDAO.deleteRiskEffect(riskEffect);
	}

	protected static void deleteRiskAction(final IRiskAction riskAction)
			throws InfrastructureException {
		final IRiskActionDAO riskActionDAO = new RiskActionDAO();
		{
			final IRisk risk = riskAction.getRisk();
			risk.deleteAction(riskAction);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final IAction action = riskAction.getAction();
			action.deleteRisk(riskAction);
			final IActionDAO actionDAO = new ActionDAO();
			actionDAO.saveAction(action);
		}
		riskActionDAO.deleteRiskAction(riskAction);
	}

	protected static void deleteChance(IChance chance)
			throws InfrastructureException {
		final IChanceDAO chanceDAO = new ChanceDAO();
		chanceDAO.deleteChance(chance);
	}

	protected static void deleteChanceType(IChanceType chanceType)
			throws InfrastructureException {
		final IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
		chanceTypeDAO.deleteChanceType(chanceType);
	}

	protected static void deleteRiskState(IRiskState riskState)
			throws InfrastructureException {
		final IRiskStateDAO riskStateDAO = new RiskStateDAO();
		riskStateDAO.deleteRiskState(riskState);
	}

	protected static void deleteRiskStateType(IRiskStateType riskStateType)
			throws InfrastructureException {
		final IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
		riskStateTypeDAO.deleteRiskStateType(riskStateType);
	}

	/**
	 * Removes the action from every linked risk, saving each risk, before deleting the action.
	 */
	protected static void deleteAction(IAction action)
			throws InfrastructureException {
		final IActionDAO actionDAO = new ActionDAO();
		for (IRiskAction riskAction : action.getRiskSet().toArray(
				new IRiskAction[action.getRiskSet().size()])) {
			deleteRiskAction(riskAction);
		}
		actionDAO.deleteAction(action);
	}

	protected static void deleteActionState(IActionState actionState)
			throws InfrastructureException {
		final IActionStateDAO actionStateDAO = new ActionStateDAO();
		actionStateDAO.deleteActionState(actionState);
	}

	protected static void deleteActionStateType(IActionStateType actionStateType)
			throws InfrastructureException {
		final IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
		actionStateTypeDAO.deleteActionStateType(actionStateType);
	}

	protected static void deleteOrganisation(IOrganisation organisation)
			throws InfrastructureException {
		final IOrganisationDAO organisationDAO = new OrganisationDAO();
		organisationDAO.deleteOrganisation(organisation);
	}

	/**
	 * Deletes the project-aspect links first, then the risk links, then the effect. Both kinds of
	 * link removal save this effect again.
	 */
	protected static void deleteEffect(IEffect effect)
			throws InfrastructureException {
		final IEffectDAO effectDAO = new EffectDAO();
		for (IEffectProjectAspect effectProjectAspect : effect
				.getEffectProjectAspectSet().toArray(
						new IEffectProjectAspect[effect
								.getEffectProjectAspectSet().size()])) {
			deleteEffectProjectAspect(effectProjectAspect);
		}
		for (IRiskEffect riskEffect : effect.getRiskSet().toArray(
				new IRiskEffect[effect.getRiskSet().size()])) {
			deleteRiskEffect(riskEffect);
		}
		effectDAO.deleteEffect(effect);
	}

	protected static void deleteProjectAspect(IProjectAspect projectAspect)
			throws InfrastructureException {
		final IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
		projectAspectDAO.deleteProjectAspect(projectAspect);
	}

	/**
	 * Detaches the link from its effect and saves the effect before the link row is deleted.
	 */
	protected static void deleteEffectProjectAspect(
			IEffectProjectAspect effectProjectAspect)
			throws InfrastructureException {
		final IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
		final IEffect effect = effectProjectAspect.getEffect();
		effect.deleteEffectProjectAspect(effectProjectAspect);
		{
			final IEffectDAO effectDAO = new EffectDAO();
			effectDAO.saveEffect(effect);
		}
		effectProjectAspectDAO
				.deleteEffectProjectAspect(effectProjectAspect);
	}

	protected static void deleteEffectMagnitude(IEffectMagnitude effectMagnitude)
			throws InfrastructureException {
		final IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
		effectMagnitudeDAO.deleteEffectMagnitude(effectMagnitude);
	}

	protected static void deleteEffectMagnitudeType(
			IEffectMagnitudeType effectMagnitudeType)
			throws InfrastructureException {
		final IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		effectMagnitudeTypeDAO
				.deleteEffectMagnitudeType(effectMagnitudeType);
	}

	/**
	 * Each risk link is removed, and its risk saved, before the solution row is deleted.
	 */
	protected static void deleteSolution(ISolution solution)
			throws InfrastructureException {
		final ISolutionDAO solutionDAO = new SolutionDAO();
		for (IRiskSolution riskSolution : solution.getRiskSet().toArray(
				new IRiskSolution[solution.getRiskSet().size()])) {
			deleteRiskSolution(riskSolution);
		}
		solutionDAO.deleteSolution(solution);
	}

	/**
	 * Deletes conditions before risk links, and deletes the cause row only after both are gone.
	 */
	protected static void deleteCause(ICause cause)
			throws InfrastructureException {
		final ICauseDAO causeDAO = new CauseDAO();
		for (ICauseCondition causeCondition : cause.getConditionSet().toArray(
				new ICauseCondition[cause.getConditionSet().size()])) {
			deleteCauseCondition(causeCondition);
		}
		for (IRiskCause riskCause : cause.getRiskSet().toArray(
				new IRiskCause[cause.getRiskSet().size()])) {
			deleteRiskCause(riskCause);
		}
		causeDAO.deleteCause(cause);
	}

	protected static void deleteCauseState(ICauseState causeState)
			throws InfrastructureException {
		final ICauseStateDAO causeStateDAO = new CauseStateDAO();
		causeStateDAO.deleteCauseState(causeState);
	}

	protected static void deleteCauseStateType(ICauseStateType causeStateType)
			throws InfrastructureException {
		final ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
		causeStateTypeDAO.deleteCauseStateType(causeStateType);
	}

	/**
	 * Adds every solution to the risk inside one transaction. An empty array adds nothing but
	 * still begins and checks the transaction. A null array throws NullPointerException in the
	 * loop; the general catch wraps it with the "exception.application.unknown" key.
	 */
	public static void addToRisk(ISolution[] solutions, IRisk risk) throws ApplicationException
	{
	    // Read before beginTransaction, so it records whether a transaction was already open when
	    // this method was entered. checkTransAction receives that flag.
	    boolean existingTransAction = TransactionSupport.isExistingTransaction();
	    try
	    {
	      TransactionSupport.beginTransaction();       
	      
	      for (ISolution solution : solutions)
	      {
	        addSolutionToRisk(solution, risk);
	      }
	      
	      TransactionSupport.checkTransAction(existingTransAction);
	    }
	    catch (InfrastructureException ie)
	    {
	      // An infrastructure failure is logged, rolled back, and rethrown wrapped with the
	      // "exception.application.infrastructure" key.
	      LOGGER.error("Failed to add Solution to Risk", ie);
	      // A failing rollback is only logged, so the caller still receives the original exception
	      // rather than the rollback one.
	      try
	      {
	        TransactionSupport.rollbackTransaction();
	      }
	      catch (InfrastructureException ie1)
	      {
	        LOGGER.error("exception during rollback: " + ie1.getMessage(), ie1);
	      }
	      throw new com.ixritra.application.core.ApplicationException(ie, "exception.application.infrastructure");
	    }
	    catch (Exception e)
	    {
	      // Any other exception is logged and rethrown wrapped with the
	      // "exception.application.unknown" key.
	      LOGGER.error(e.getMessage(), e);
	      throw new com.ixritra.application.core.ApplicationException(e, "exception.application.unknown");
	    }	      
	}
	
	/**
	 * Same transaction handling as the solution overload, with causes. An empty array adds
	 * nothing, and a null array ends up in the general catch.
	 */
	public static void addToRisk(ICause[] causes, IRisk risk) throws ApplicationException
	{
	    // Captured before beginTransaction for the same reason as in the solution overload.
	    boolean existingTransAction = TransactionSupport.isExistingTransaction();
	    try
	    {
	      TransactionSupport.beginTransaction();       
	      
	      for (ICause cause : causes)
	      {
	        addCauseToRisk(cause, risk);
	      }
	      
	      TransactionSupport.checkTransAction(existingTransAction);
	    }
	    catch (InfrastructureException ie)
	    {
	      LOGGER.error("Failed to add Cause to Risk", ie);
	      try
	      {
	        TransactionSupport.rollbackTransaction();
	      }
	      catch (InfrastructureException ie1)
	      {
	        LOGGER.error("exception during rollback: " + ie1.getMessage(), ie1);
	      }
	      throw new com.ixritra.application.core.ApplicationException(ie, "exception.application.infrastructure");
	    }
	    catch (Exception e)
	    {
	      LOGGER.error(e.getMessage(), e);
	      throw new com.ixritra.application.core.ApplicationException(e, "exception.application.unknown");
	    }    		
	}

    /**
     * Like the other protected helpers here, this does no transaction or error handling. An
     * InfrastructureException from the DAO reaches the caller unchanged, and a new DAO is created
     * on each call.
     */
    protected static void deleteSolutionState(ISolutionState solutionState) throws InfrastructureException
      {
        ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
        solutionStateDAO.deleteSolutionState(solutionState);
      }

    /**
     * Deletes the solution state type through its own DAO, with no transaction handling of its
     * own.
     */
    protected static void deleteSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException
      {
        ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
        solutionStateTypeDAO.deleteSolutionStateType(solutionStateType);
      }

    /**
     * Deletes the event through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteEvent(IEvent event) throws InfrastructureException
      {
        IEventDAO eventDAO = new EventDAO();
        eventDAO.deleteEvent(event);
      }

    /**
     * Deletes the condition directly. Links from causes to it are not touched here.
     */
    protected static void deleteCondition(ICondition condition) throws InfrastructureException
      {
        IConditionDAO conditionDAO = new ConditionDAO();
        conditionDAO.deleteCondition(condition);
      }

    /**
     * Removes a cause-condition link. The cause side is changed and saved first, and only then is
     * the link itself deleted.
     */
    protected static void deleteCauseCondition(ICauseCondition causeCondition) throws InfrastructureException
      {
        ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();

        // The cause is read from the link itself. A link whose getCause() returns null fails with
        // a NullPointerException on the next call, before anything is saved or deleted.
        ICause cause = causeCondition.getCause();

        // detach the condition from its cause and persist the cause before deleting the link
        cause.deleteCondition(causeCondition);

        ICauseDAO causeDAO = new CauseDAO();
        // If this save throws, the link row is left in place while the in-memory cause has already
        // dropped it. The InfrastructureException goes to the caller, which owns any rollback.
        causeDAO.saveCause(cause);

        // This runs last, so the cause has already been saved without this link when the link row
        // is removed.
        causeConditionDAO.deleteCauseCondition(causeCondition);
      }

    /**
     * Deletes the risk class through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteRiskClass(IRiskClass riskClass) throws InfrastructureException
      {
        IRiskClassDAO riskClassDAO = new RiskClassDAO();
        riskClassDAO.deleteRiskClass(riskClass);
      }

    /**
     * Deletes the risk class type through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteRiskClassType(IRiskClassType riskClassType) throws InfrastructureException
      {
        IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
        riskClassTypeDAO.deleteRiskClassType(riskClassType);
      }

    /**
     * Deletes a project through deleteProject, then hands the entry transaction state to
     * checkTransAction. Infrastructure failures are rolled back and wrapped, and anything else is
     * wrapped as unknown. Every failure reaches the caller as ApplicationException, and the
     * argument is passed on unchecked.
     */
    public static void delete(IProject project) throws ApplicationException
      {
        // This is read on entry, before any DAO call, so checkTransAction gets the transaction
        // state as it was before this deletion ran.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProject(project);
            // This is reached only when the deletion returned normally. An InfrastructureException
            // thrown here is handled by the same catch as a failed deletion, so it also leads to a
            // rollback.
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Project", ie);

            try
              {
                // Rollback is attempted whatever existingTransAction held on entry.
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                // A rollback failure is only logged, so the caller sees the original deletion
                // failure rather than the rollback error.
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            // The caller gets the infrastructure message key, with the original exception kept as
            // the cause.
            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            // Any other exception ends up here under the unknown message key, including a runtime
            // one from the deletion or from checkTransAction. The InfrastructureException catch
            // must stay above this one or it can never be reached.
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteTemplate.
     */
    public static void delete(ITemplate template) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteTemplate(template);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Template", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteProjectDefaults.
     */
    public static void delete(IProjectDefaults projectDefaults) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProjectDefaults(projectDefaults);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ProjectDefaults", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to deleteRole.
     */
    public static void delete(IRole role) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRole(role);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Role", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePerson.
     */
    public static void delete(IPerson person) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePerson(person);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Person", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePersonRoleAllocation.
     */
    public static void delete(IPersonRoleAllocation personRoleAllocation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePersonRoleAllocation(personRoleAllocation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete PersonRoleAllocation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePersonDepartmentAllocation.
     */
    public static void delete(IPersonDepartmentAllocation personDepartmentAllocation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePersonDepartmentAllocation(personDepartmentAllocation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete PersonDepartmentAllocation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteDepartment.
     */
    public static void delete(IDepartment department) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteDepartment(department);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Department", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to deleteRisk.
     */
    public static void delete(IRisk risk) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRisk(risk);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Risk", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskCause.
     */
    public static void delete(IRiskCause riskCause) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskCause(riskCause);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskCause", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskSolution.
     */
    public static void delete(IRiskSolution riskSolution) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskSolution(riskSolution);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskSolution", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskEffect.
     */
    public static void delete(IRiskEffect riskEffect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskEffect(riskEffect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskEffect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskAction.
     */
    public static void delete(IRiskAction riskAction) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskAction(riskAction);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskAction", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteChance.
     */
    public static void delete(IChance chance) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteChance(chance);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Chance", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteChanceType.
     */
    public static void delete(IChanceType chanceType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteChanceType(chanceType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ChanceType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskState.
     */
    public static void delete(IRiskState riskState) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskState(riskState);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskState", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskStateType.
     */
    public static void delete(IRiskStateType riskStateType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskStateType(riskStateType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskStateType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteAction.
     */
    public static void delete(IAction action) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteAction(action);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Action", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteActionState.
     */
    public static void delete(IActionState actionState) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteActionState(actionState);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ActionState", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteActionStateType.
     */
    public static void delete(IActionStateType actionStateType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteActionStateType(actionStateType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ActionStateType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteOrganisation.
     */
    public static void delete(IOrganisation organisation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteOrganisation(organisation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Organisation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteEffect.
     */
    public static void delete(IEffect effect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteEffect(effect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Effect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteProjectAspect.
     */
    public static void delete(IProjectAspect projectAspect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProjectAspect(projectAspect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ProjectAspect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

	/**
	 * Deletes one EffectProjectAspect. The other single-object delete methods below follow the
	 * same steps.
	 */
	public static void delete(final IEffectProjectAspect effectProjectAspect) throws ApplicationException {
		// Read before any work, so checkTransAction gets the transaction state as it was on entry,
		// not as the delete may have left it.
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteEffectProjectAspect(effectProjectAspect);

			// Reached only if the delete returned normally. If this call throws
			// InfrastructureException, the rollback below is attempted as well.
			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete EffectProjectAspect", ie);
			// A failing rollback is logged and swallowed, so the exception rethrown is always the
			// original one from the delete or check.
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			// The message key separates infrastructure failures from the unknown case below.
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			// Any other failure is logged and wrapped, but no rollback is attempted. A transaction
			// left open by the delete stays open for the caller to end.
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one EffectMagnitude. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final IEffectMagnitude effectMagnitude) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteEffectMagnitude(effectMagnitude);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete EffectMagnitude", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one EffectMagnitudeType. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final IEffectMagnitudeType effectMagnitudeType) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteEffectMagnitudeType(effectMagnitudeType);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete EffectMagnitudeType", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one Solution. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ISolution solution) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteSolution(solution);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete Solution", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one Cause. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ICause cause) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteCause(cause);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete Cause", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one CauseState. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ICauseState causeState) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteCauseState(causeState);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete CauseState", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one CauseStateType. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ICauseStateType causeStateType) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteCauseStateType(causeStateType);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete CauseStateType", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one SolutionState. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ISolutionState solutionState) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteSolutionState(solutionState);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete SolutionState", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one SolutionStateType. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ISolutionStateType solutionStateType) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteSolutionStateType(solutionStateType);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete SolutionStateType", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one Event. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final IEvent event) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteEvent(event);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete Event", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one Condition. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ICondition condition) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteCondition(condition);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete Condition", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one CauseCondition. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final ICauseCondition causeCondition) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteCauseCondition(causeCondition);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete CauseCondition", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one RiskClass. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final IRiskClass riskClass) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteRiskClass(riskClass);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete RiskClass", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Deletes one RiskClassType. Rollback happens only on InfrastructureException, as in
	 * delete(IEffectProjectAspect).
	 */
	public static void delete(final IRiskClassType riskClassType) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			deleteRiskClassType(riskClassType);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error("Failed to delete RiskClassType", ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Removes the record linking a risk to a cause. Only the looked-up link is passed on for
	 * deletion; the risk and cause objects are not.
	 */
	public static void deleteLink(final IRisk risk, final ICause cause) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			// The lookup sits inside the same try, so a lookup that throws InfrastructureException
			// triggers the same rollback as a failed delete.
			IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
			// Whatever the lookup returns is passed on unchecked, so the result for a pair with no
			// link depends on deleteRiskCause.
			final IRiskCause riskCause = riskCauseDAO.selectRiskCauseByReferences(risk, cause);
			deleteRiskCause(riskCause);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Removes the record linking a risk to a solution. It looks the link up and deletes it with
	 * the same handling as deleteLink(IRisk, ICause).
	 */
	public static void deleteLink(final IRisk risk, final ISolution solution) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
			final IRiskSolution riskSolution = riskSolutionDAO.selectRiskSolutionByReferences(risk, solution);
			deleteRiskSolution(riskSolution);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Removes the record linking a risk to an effect. It looks the link up and deletes it with the
	 * same handling as deleteLink(IRisk, ICause).
	 */
	public static void deleteLink(final IRisk risk, final IEffect effect) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {

			IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
			final IRiskEffect riskEffect = riskEffectDAO.selectRiskEffectByReferences(risk, effect);
			deleteRiskEffect(riskEffect);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Removes the record linking a risk to an action. It looks the link up and deletes it with the
	 * same handling as deleteLink(IRisk, ICause).
	 */
	public static void deleteLink(final IRisk risk, final IAction action) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskActionDAO riskActionDAO = new RiskActionDAO();
			final IRiskAction riskAction = riskActionDAO.selectRiskActionByReferences(risk, action);
			deleteRiskAction(riskAction);

			TransactionSupport.checkTransAction(existingTransAction);
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Loads the risk overview report rows for one project. A read, but wrapped in the same
	 * transaction handling as the deletes.
	 */
	public static List<RiskOverviewTransformer> getReportRiskOverview(final IProject project) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IRiskDAO riskDAO = new RiskDAO();
			final List<RiskOverviewTransformer> riskOverviewList = riskDAO.getReportRiskOverview(project);

			// Checked before returning, so the list is never handed out when this check throws.
			TransactionSupport.checkTransAction(existingTransAction);

			return riskOverviewList;
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Loads the task list report rows for one project. It uses the same transaction handling as
	 * getReportRiskOverview.
	 */
	public static List<TaskListTransformer> getReportTaskList(final IProject project) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			IActionDAO actionDAO = new ActionDAO();
			final List<TaskListTransformer> taskList = actionDAO.getReportTaskList(project);

			TransactionSupport.checkTransAction(existingTransAction);

			return taskList;
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Loads the response list report rows for one project. It uses the same transaction handling
	 * as getReportRiskOverview.
	 */
	public static List<ResponseListTransformer> getReportResponseList(final IProject project) throws ApplicationException {
		final boolean existingTransAction = TransactionSupport.isExistingTransaction();
		try {
			ISolutionDAO solutionDAO = new SolutionDAO();
			final List<ResponseListTransformer> responseList = solutionDAO.getReportResponseList(project);

			TransactionSupport.checkTransAction(existingTransAction);

			return responseList;
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Starts a transaction for callers that want several operations here to share one.
	 */
	public static void beginTransaction() throws ApplicationException {
		try {
			TransactionSupport.beginTransaction();
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			try {
				// A failed begin is followed by a rollback attempt. A failure of that attempt is
				// only logged.
				TransactionSupport.rollbackTransaction();
			} catch (final InfrastructureException ie2) {
				LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
			}
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Commits the current transaction. Unlike beginTransaction, a failed commit is not rolled back
	 * here; the caller has to call rollbackTransaction if needed.
	 */
	public static void commitTransaction() throws ApplicationException {
		try {
			TransactionSupport.commitTransaction();
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Rolls back the current transaction. Unlike the rollbacks inside the other methods, a failure
	 * here is rethrown, not swallowed.
	 */
	public static void rollbackTransaction() throws ApplicationException {
		try {
			TransactionSupport.rollbackTransaction();
		} catch (final InfrastructureException ie) {
			LOGGER.error(ie.getMessage(), ie);
			throw new ApplicationException(ie, "exception.application.infrastructure");
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ApplicationException(e, "exception.application.unknown");
		}
	}

	/**
	 * Declared last but initialised when the class loads, which happens before any static method
	 * above can run. Every catch block can therefore log through it.
	 */
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
}

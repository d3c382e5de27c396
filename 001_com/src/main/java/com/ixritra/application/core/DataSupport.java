package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IProjectDefaultsDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ITemplateDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.ProjectDefaultsDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IDepartment;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRole;
import com.synolin.model.ITemplate;
import java.util.List;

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
	 * Declared last but initialised when the class loads, which happens before any static method
	 * above can run. Every catch block can therefore log through it.
	 */
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
}

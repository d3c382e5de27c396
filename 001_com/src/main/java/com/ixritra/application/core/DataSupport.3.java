package com.ixritra.application.core;
import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.IConditionDAO;
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IEventDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IProjectDefaultsDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskClassDAO;
import com.ixritra.dao.IRiskClassTypeDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ISolutionStateDAO;
import com.ixritra.dao.ISolutionStateTypeDAO;
import com.ixritra.dao.ITemplateDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.ProjectDefaultsDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskClassDAO;
import com.ixritra.dao.RiskClassTypeDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionStateDAO;
import com.ixritra.dao.SolutionStateTypeDAO;
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEvent;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRole;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ITemplate;
import java.util.List;

import org.apache.log4j.Logger;

// Retrieval and save operations that wrap DAO calls in transaction handling and error logging.
public class DataSupport
{
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
	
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

}

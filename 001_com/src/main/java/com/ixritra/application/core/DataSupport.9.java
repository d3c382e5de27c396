package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.IConditionDAO;
import com.ixritra.dao.IEventDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskClassDAO;
import com.ixritra.dao.IRiskClassTypeDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskClassDAO;
import com.ixritra.dao.RiskClassTypeDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICondition;
import com.synolin.model.IEffect;
import com.synolin.model.IEvent;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.ISolution;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static read helpers that all follow one pattern. Each records whether a transaction already
 * existed, runs one DAO select and passes that earlier flag to checkTransAction. Any Exception
 * ends up wrapped in ApplicationException. Only InfrastructureException also triggers a rollback
 * attempt.
 */
public class DataSupport {

	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
	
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
}

package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.ICondition;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IEffectProjectAspect;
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
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Static facade over the DAOs and TransactionSupport. Every operation here turns
 * InfrastructureException and any other Exception into ApplicationException, so callers only ever
 * see ApplicationException.
 */
public class DataSupport {

	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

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
}

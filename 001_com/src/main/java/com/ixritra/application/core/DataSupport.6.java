package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.ActionStateDAO;
import com.ixritra.dao.ActionStateTypeDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.CauseStateDAO;
import com.ixritra.dao.CauseStateTypeDAO;
import com.ixritra.dao.ChanceDAO;
import com.ixritra.dao.ChanceTypeDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.EffectMagnitudeDAO;
import com.ixritra.dao.EffectMagnitudeTypeDAO;
import com.ixritra.dao.EffectProjectAspectDAO;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.IActionStateDAO;
import com.ixritra.dao.IActionStateTypeDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.ICauseStateDAO;
import com.ixritra.dao.ICauseStateTypeDAO;
import com.ixritra.dao.IChanceDAO;
import com.ixritra.dao.IChanceTypeDAO;
import com.ixritra.dao.IEffectDAO;
import com.ixritra.dao.IEffectMagnitudeDAO;
import com.ixritra.dao.IEffectMagnitudeTypeDAO;
import com.ixritra.dao.IEffectProjectAspectDAO;
import com.ixritra.dao.IOrganisationDAO;
import com.ixritra.dao.IProjectAspectDAO;
import com.ixritra.dao.IRiskStateDAO;
import com.ixritra.dao.IRiskStateTypeDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.ISolutionStateDAO;
import com.ixritra.dao.ISolutionStateTypeDAO;
import com.ixritra.dao.OrganisationDAO;
import com.ixritra.dao.ProjectAspectDAO;
import com.ixritra.dao.RiskStateDAO;
import com.ixritra.dao.RiskStateTypeDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.dao.SolutionStateDAO;
import com.ixritra.dao.SolutionStateTypeDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICause;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IEffectProjectAspect;
import com.synolin.model.IOrganisation;
import com.synolin.model.IProjectAspect;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;

import org.apache.log4j.Logger;

/**
 * Static update entry points, one overload per model type. Each call builds its own DAO, so the
 * class holds no state except the logger. All overloads follow the same steps: note whether a
 * transaction is open, run the DAO update, call checkTransAction, and on InfrastructureException
 * log, roll back and rethrow wrapped. Because every overload is named update, an object whose
 * declared type implements two of these interfaces makes the call ambiguous at compile time, and a
 * cast is needed to pick one.
 */
public class DataSupport {
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class.getName());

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

}

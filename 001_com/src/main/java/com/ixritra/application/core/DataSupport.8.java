package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.ActionStateDAO;
import com.ixritra.dao.ActionStateTypeDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.CauseStateDAO;
import com.ixritra.dao.CauseStateTypeDAO;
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
 * Static helpers that each load one model object by id through a newly created DAO. Every method
 * follows the same sequence. It notes whether a transaction was already open, runs the select and
 * hands that note to checkTransAction. On failure it wraps the cause in an ApplicationException
 * that carries a message key.
 */
public class DataSupport {
    /**
     * Shared by all methods. Every failure is logged here before it is wrapped, so the stack trace
     * is in the log even if a caller drops the ApplicationException.
     */
    private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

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

}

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
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskStateDAO;
import com.ixritra.dao.IRiskStateTypeDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.OrganisationDAO;
import com.ixritra.dao.ProjectAspectDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskStateDAO;
import com.ixritra.dao.RiskStateTypeDAO;
import com.ixritra.dao.SolutionDAO;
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
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.ISolution;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Static read-only gateway to the DAO layer: every method loads one full table of model objects
 * and wraps any failure in ApplicationException. All methods share one shape, so a change to the
 * transaction or error handling in one should be made in all of them.
 */
public class DataSupport {

    /**
     * Shared by all methods, so log lines from every retrieval come under this class's name.
     */
    private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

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

}

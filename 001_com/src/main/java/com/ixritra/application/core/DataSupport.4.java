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
import com.ixritra.dao.IRiskStateDAO;
import com.ixritra.dao.IRiskStateTypeDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.ISolutionStateDAO;
import com.ixritra.dao.OrganisationDAO;
import com.ixritra.dao.ProjectAspectDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskStateDAO;
import com.ixritra.dao.RiskStateTypeDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.dao.SolutionStateDAO;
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
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;

import org.apache.log4j.Logger;

/**
 * Every save overload follows the same steps. It notes whether a transaction was already open,
 * saves through a new DAO, hands that flag to TransactionSupport.checkTransAction and returns the
 * id. An InfrastructureException triggers a rollback attempt and is rethrown under the
 * "exception.application.infrastructure" key. Any other exception is only logged and rethrown
 * under "exception.application.unknown". A change to this pattern should be made in every overload
 * so they keep behaving alike.
 */
public class DataSupport {

	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

		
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

}

package com.ixritra.application.core;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.IEffectDAO;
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
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.ISolution;
import com.synolin.model.RiskCause;
import com.synolin.model.RiskEffect;
import com.synolin.model.RiskSolution;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helpers that link risks to actions, effects, solutions and causes through join objects,
 * and that list the items not yet linked. Each method reads whether a transaction was open on
 * entry and passes that flag to TransactionSupport.checkTransAction at the end. The bulk add
 * methods rely on this to run their per-item calls inside the transaction they began.
 */
public class DataSupport {
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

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

}

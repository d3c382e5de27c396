package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EffectDAO;
import com.ixritra.dao.EffectProjectAspectDAO;
import com.ixritra.dao.IActionDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IEffectDAO;
import com.ixritra.dao.IEffectProjectAspectDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectProjectAspect;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRole;
import com.synolin.model.ISolution;
import com.synolin.model.RiskAction;

import org.apache.log4j.Logger;

// Static helpers that link one entity to another inside a transaction, save the linked
// objects and update the owners, rolling back on infrastructure failures and wrapping
// any failure in an ApplicationException.
public class DataSupport {
	
	// Logger instance.
	private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
	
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

}

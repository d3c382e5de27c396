package com.ixritra.application.core;

import com.ixritra.dao.ActionDAO;
import com.ixritra.dao.ActionStateDAO;
import com.ixritra.dao.ActionStateTypeDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.CauseStateDAO;
import com.ixritra.dao.CauseStateTypeDAO;
import com.ixritra.dao.ChanceDAO;
import com.ixritra.dao.ChanceTypeDAO;
import com.ixritra.dao.DepartmentDAO;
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
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IEffectDAO;
import com.ixritra.dao.IEffectMagnitudeDAO;
import com.ixritra.dao.IEffectMagnitudeTypeDAO;
import com.ixritra.dao.IEffectProjectAspectDAO;
import com.ixritra.dao.IOrganisationDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectAspectDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IProjectDefaultsDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRiskStateDAO;
import com.ixritra.dao.IRiskStateTypeDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ISolutionDAO;
import com.ixritra.dao.ITemplateDAO;
import com.ixritra.dao.OrganisationDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectAspectDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.ProjectDefaultsDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RiskStateDAO;
import com.ixritra.dao.RiskStateTypeDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionDAO;
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.IDepartment;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IEffectProjectAspect;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IProjectAspect;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.IRole;
import com.synolin.model.ISolution;
import com.synolin.model.ITemplate;

import org.apache.log4j.Logger;

/**
 * Static helpers that delete model objects through their DAOs. Objects that own link records have
 * those links removed first, so no link row outlives either end. Plain lookup types are deleted
 * directly. Every call creates fresh DAO instances.
 */
public class DataSupport {

	private final static Logger LOGGER = Logger.getLogger(DataSupport.class);

	/**
	 * Deletes every risk of the project, with all of that risk's links, before deleting the
	 * project itself.
	 */
	protected static void deleteProject(IProject project)
			throws InfrastructureException {
		final IProjectDAO projectDAO = new ProjectDAO();		
		// Iterates over an array copy of the risk set because deleteRisk calls project.deleteRisk
		// on this same project while the loop runs. Walking a standard java.util set while it
		// shrinks would throw ConcurrentModificationException. An empty set gives an empty array
		// and goes straight to the delete.
		for (IRisk risk : project.getRiskSet().toArray(
				new IRisk[project.getRiskSet().size()])) {
			deleteRisk(risk);
		}
		projectDAO.deleteProject(project);
	}

	protected static void deleteTemplate(ITemplate template)
			throws InfrastructureException {
		final ITemplateDAO templateDAO = new TemplateDAO();
		templateDAO.deleteTemplate(template);
	}
	
	protected static void deleteProjectDefaults(IProjectDefaults projectDefaults)
			throws InfrastructureException {
		final IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
		projectDefaultsDAO.deleteProjectDefaults(projectDefaults);
	}

	/**
	 * Each person allocation is removed through deletePersonRoleAllocation, which also updates and
	 * saves the person, before the role row is deleted.
	 */
	protected static void deleteRole(IRole role) throws InfrastructureException {
		final IRoleDAO roleDAO = new RoleDAO();
		// Copied to an array because each removal shrinks this role's person set during the loop.
		for (IPersonRoleAllocation personRoleAllocation : role.getPersonSet()
				.toArray(
						new IPersonRoleAllocation[role.getPersonSet().size()])) {
			deletePersonRoleAllocation(personRoleAllocation);
		}
		roleDAO.deleteRole(role);
	}

	/**
	 * Clears both the role allocations and the department allocations before deleting the person.
	 * Each removal also saves the role or department on the other end.
	 */
	protected static void deletePerson(IPerson person)
			throws InfrastructureException {
		final IPersonDAO personDAO = new PersonDAO();
		for (IPersonRoleAllocation personRoleAllocation : person
				.getRoleAllocationSet()
				.toArray(
						new IPersonRoleAllocation[person
								.getRoleAllocationSet().size()])) {
			deletePersonRoleAllocation(personRoleAllocation);
		}
		for (IPersonDepartmentAllocation personDepartmentAllocation : person
				.getDepartmentSet()
				.toArray(
						new IPersonDepartmentAllocation[person
								.getDepartmentSet().size()])) {
			deletePersonDepartmentAllocation(personDepartmentAllocation);
		}
		personDAO.deletePerson(person);
	}

	/**
	 * The order is: detach from the person and save it, detach from the role and save it, then
	 * delete the link row. Both owners are saved before the link row goes, so neither saved
	 * collection still lists it.
	 */
	protected static void deletePersonRoleAllocation(
			final IPersonRoleAllocation personRoleAllocation)
			throws InfrastructureException {
		final IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
		final IPerson person = personRoleAllocation.getPerson();
		person.deleteRoleAllocation(personRoleAllocation);
		{
			final IPersonDAO personDAO = new PersonDAO();
			personDAO.savePerson(person);
		}
		final IRole role = personRoleAllocation.getRole();
		role.deletePerson(personRoleAllocation);
		{
			final IRoleDAO roleDAO = new RoleDAO();
			roleDAO.saveRole(role);
		}
		personRoleAllocationDAO.deletePersonRoleAllocation(personRoleAllocation);
	}

	/**
	 * Same three-step order as for role allocations, with the department as the second owner.
	 */
	protected static void deletePersonDepartmentAllocation(
			final IPersonDepartmentAllocation personDepartmentAllocation)
			throws InfrastructureException {
		final IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
		final IPerson person = personDepartmentAllocation.getPerson();
		person.deleteDepartment(personDepartmentAllocation);
		{
			final IPersonDAO personDAO = new PersonDAO();
			personDAO.savePerson(person);
		}
		final IDepartment department = personDepartmentAllocation
				.getDepartment();
		department.deletePerson(personDepartmentAllocation);
		{
			final IDepartmentDAO departmentDAO = new DepartmentDAO();
			departmentDAO.saveDepartment(department);
		}
		personDepartmentAllocationDAO
				.deletePersonDepartmentAllocation(personDepartmentAllocation);
	}

	protected static void deleteDepartment(IDepartment department)
			throws InfrastructureException {
		final IDepartmentDAO departmentDAO = new DepartmentDAO();
		// Copied to an array because deletePersonDepartmentAllocation removes each entry from this
		// department's person set.
		for (IPersonDepartmentAllocation personDepartmentAllocation : department
				.getPersonSet()
				.toArray(
						new IPersonDepartmentAllocation[department
								.getPersonSet().size()])) {
			deletePersonDepartmentAllocation(personDepartmentAllocation);
		}
		departmentDAO.deleteDepartment(department);
	}

	/**
	 * The project is detached and saved first. Then the cause, solution, effect and action links
	 * are removed one by one, each saving the risk again. The risk row is deleted last.
	 */
	protected static void deleteRisk(IRisk risk) throws InfrastructureException {
		final IRiskDAO riskDAO = new RiskDAO();
		{
			final IProject project = risk.getProject();
			project.deleteRisk(risk);
			final IProjectDAO projectDAO = new ProjectDAO();
			projectDAO.saveProject(project);
		}
		// Each deleteRisk* call below removes its link from this risk's own set, hence the array
		// copies.
		for (IRiskCause riskCause : risk.getCauseSet().toArray(
				new IRiskCause[risk.getCauseSet().size()])) {
			deleteRiskCause(riskCause);
		}
		for (IRiskSolution riskSolution : risk.getSolutionSet().toArray(
				new IRiskSolution[risk.getSolutionSet().size()])) {
			deleteRiskSolution(riskSolution);
		}
		for (IRiskEffect riskEffect : risk.getEffectSet().toArray(
				new IRiskEffect[risk.getEffectSet().size()])) {
			deleteRiskEffect(riskEffect);
		}
		for (IRiskAction riskAction : risk.getActionSet().toArray(
				new IRiskAction[risk.getActionSet().size()])) {
			deleteRiskAction(riskAction);
		}
		riskDAO.deleteRisk(risk);
	}

	/**
	 * The risk side is detached and saved first, the cause side second, and the link row is
	 * deleted last. The solution, effect and action link deletes below keep the same order.
	 */
	protected static void deleteRiskCause(final IRiskCause riskCause)
			throws InfrastructureException {
		final IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
		{
			final IRisk risk = riskCause.getRisk();
			risk.deleteCause(riskCause);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final ICause cause = riskCause.getCause();
			cause.deleteRisk(riskCause);
			final ICauseDAO causeDAO = new CauseDAO();
			causeDAO.saveCause(cause);
		}
		riskCauseDAO.deleteRiskCause(riskCause);
	}

	protected static void deleteRiskSolution(final IRiskSolution riskSolution)
			throws InfrastructureException {
		final IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
		{
			final IRisk risk = riskSolution.getRisk();
			risk.deleteSolution(riskSolution);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final ISolution solution = riskSolution.getSolution();
			solution.deleteRisk(riskSolution);
			final ISolutionDAO solutionDAO = new SolutionDAO();
			solutionDAO.saveSolution(solution);
		}
		riskSolutionDAO.deleteRiskSolution(riskSolution);
	}

	protected static void deleteRiskEffect(final IRiskEffect riskEffect)
			throws InfrastructureException {
		final IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
		{
			final IRisk risk = riskEffect.getRisk();
			risk.deleteEffect(riskEffect);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final IEffect effect = riskEffect.getEffect();
			effect.deleteRisk(riskEffect);
			final IEffectDAO effectDAO = new EffectDAO();
			effectDAO.saveEffect(effect);
		}
		riskEffectDAO.deleteRiskEffect(riskEffect);
	}

	protected static void deleteRiskAction(final IRiskAction riskAction)
			throws InfrastructureException {
		final IRiskActionDAO riskActionDAO = new RiskActionDAO();
		{
			final IRisk risk = riskAction.getRisk();
			risk.deleteAction(riskAction);
			final IRiskDAO riskDAO = new RiskDAO();
			riskDAO.saveRisk(risk);
		}
		{
			final IAction action = riskAction.getAction();
			action.deleteRisk(riskAction);
			final IActionDAO actionDAO = new ActionDAO();
			actionDAO.saveAction(action);
		}
		riskActionDAO.deleteRiskAction(riskAction);
	}

	protected static void deleteChance(IChance chance)
			throws InfrastructureException {
		final IChanceDAO chanceDAO = new ChanceDAO();
		chanceDAO.deleteChance(chance);
	}

	protected static void deleteChanceType(IChanceType chanceType)
			throws InfrastructureException {
		final IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
		chanceTypeDAO.deleteChanceType(chanceType);
	}

	protected static void deleteRiskState(IRiskState riskState)
			throws InfrastructureException {
		final IRiskStateDAO riskStateDAO = new RiskStateDAO();
		riskStateDAO.deleteRiskState(riskState);
	}

	protected static void deleteRiskStateType(IRiskStateType riskStateType)
			throws InfrastructureException {
		final IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
		riskStateTypeDAO.deleteRiskStateType(riskStateType);
	}

	/**
	 * Removes the action from every linked risk, saving each risk, before deleting the action.
	 */
	protected static void deleteAction(IAction action)
			throws InfrastructureException {
		final IActionDAO actionDAO = new ActionDAO();
		for (IRiskAction riskAction : action.getRiskSet().toArray(
				new IRiskAction[action.getRiskSet().size()])) {
			deleteRiskAction(riskAction);
		}
		actionDAO.deleteAction(action);
	}

	protected static void deleteActionState(IActionState actionState)
			throws InfrastructureException {
		final IActionStateDAO actionStateDAO = new ActionStateDAO();
		actionStateDAO.deleteActionState(actionState);
	}

	protected static void deleteActionStateType(IActionStateType actionStateType)
			throws InfrastructureException {
		final IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
		actionStateTypeDAO.deleteActionStateType(actionStateType);
	}

	protected static void deleteOrganisation(IOrganisation organisation)
			throws InfrastructureException {
		final IOrganisationDAO organisationDAO = new OrganisationDAO();
		organisationDAO.deleteOrganisation(organisation);
	}

	/**
	 * Deletes the project-aspect links first, then the risk links, then the effect. Both kinds of
	 * link removal save this effect again.
	 */
	protected static void deleteEffect(IEffect effect)
			throws InfrastructureException {
		final IEffectDAO effectDAO = new EffectDAO();
		for (IEffectProjectAspect effectProjectAspect : effect
				.getEffectProjectAspectSet().toArray(
						new IEffectProjectAspect[effect
								.getEffectProjectAspectSet().size()])) {
			deleteEffectProjectAspect(effectProjectAspect);
		}
		for (IRiskEffect riskEffect : effect.getRiskSet().toArray(
				new IRiskEffect[effect.getRiskSet().size()])) {
			deleteRiskEffect(riskEffect);
		}
		effectDAO.deleteEffect(effect);
	}

	protected static void deleteProjectAspect(IProjectAspect projectAspect)
			throws InfrastructureException {
		final IProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
		projectAspectDAO.deleteProjectAspect(projectAspect);
	}

	/**
	 * Detaches the link from its effect and saves the effect before the link row is deleted.
	 */
	protected static void deleteEffectProjectAspect(
			IEffectProjectAspect effectProjectAspect)
			throws InfrastructureException {
		final IEffectProjectAspectDAO effectProjectAspectDAO = new EffectProjectAspectDAO();
		final IEffect effect = effectProjectAspect.getEffect();
		effect.deleteEffectProjectAspect(effectProjectAspect);
		{
			final IEffectDAO effectDAO = new EffectDAO();
			effectDAO.saveEffect(effect);
		}
		effectProjectAspectDAO
				.deleteEffectProjectAspect(effectProjectAspect);
	}

	protected static void deleteEffectMagnitude(IEffectMagnitude effectMagnitude)
			throws InfrastructureException {
		final IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
		effectMagnitudeDAO.deleteEffectMagnitude(effectMagnitude);
	}

	protected static void deleteEffectMagnitudeType(
			IEffectMagnitudeType effectMagnitudeType)
			throws InfrastructureException {
		final IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		effectMagnitudeTypeDAO
				.deleteEffectMagnitudeType(effectMagnitudeType);
	}

	/**
	 * Each risk link is removed, and its risk saved, before the solution row is deleted.
	 */
	protected static void deleteSolution(ISolution solution)
			throws InfrastructureException {
		final ISolutionDAO solutionDAO = new SolutionDAO();
		for (IRiskSolution riskSolution : solution.getRiskSet().toArray(
				new IRiskSolution[solution.getRiskSet().size()])) {
			deleteRiskSolution(riskSolution);
		}
		solutionDAO.deleteSolution(solution);
	}

	/**
	 * Deletes conditions before risk links, and deletes the cause row only after both are gone.
	 */
	protected static void deleteCause(ICause cause)
			throws InfrastructureException {
		final ICauseDAO causeDAO = new CauseDAO();
		for (ICauseCondition causeCondition : cause.getConditionSet().toArray(
				new ICauseCondition[cause.getConditionSet().size()])) {
			deleteCauseCondition(causeCondition);
		}
		for (IRiskCause riskCause : cause.getRiskSet().toArray(
				new IRiskCause[cause.getRiskSet().size()])) {
			deleteRiskCause(riskCause);
		}
		causeDAO.deleteCause(cause);
	}

	protected static void deleteCauseState(ICauseState causeState)
			throws InfrastructureException {
		final ICauseStateDAO causeStateDAO = new CauseStateDAO();
		causeStateDAO.deleteCauseState(causeState);
	}

	protected static void deleteCauseStateType(ICauseStateType causeStateType)
			throws InfrastructureException {
		final ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
		causeStateTypeDAO.deleteCauseStateType(causeStateType);
	}

	/**
	 * Adds every solution to the risk inside one transaction. An empty array adds nothing but
	 * still begins and checks the transaction. A null array throws NullPointerException in the
	 * loop; the general catch wraps it with the "exception.application.unknown" key.
	 */
	public static void addToRisk(ISolution[] solutions, IRisk risk) throws ApplicationException
	{
	    // Read before beginTransaction, so it records whether a transaction was already open when
	    // this method was entered. checkTransAction receives that flag.
	    boolean existingTransAction = TransactionSupport.isExistingTransaction();
	    try
	    {
	      TransactionSupport.beginTransaction();       
	      
	      for (ISolution solution : solutions)
	      {
	        addSolutionToRisk(solution, risk);
	      }
	      
	      TransactionSupport.checkTransAction(existingTransAction);
	    }
	    catch (InfrastructureException ie)
	    {
	      // An infrastructure failure is logged, rolled back, and rethrown wrapped with the
	      // "exception.application.infrastructure" key.
	      LOGGER.error("Failed to add Solution to Risk", ie);
	      // A failing rollback is only logged, so the caller still receives the original exception
	      // rather than the rollback one.
	      try
	      {
	        TransactionSupport.rollbackTransaction();
	      }
	      catch (InfrastructureException ie1)
	      {
	        LOGGER.error("exception during rollback: " + ie1.getMessage(), ie1);
	      }
	      throw new com.ixritra.application.core.ApplicationException(ie, "exception.application.infrastructure");
	    }
	    catch (Exception e)
	    {
	      // Any other exception is logged and rethrown wrapped with the
	      // "exception.application.unknown" key.
	      LOGGER.error(e.getMessage(), e);
	      throw new com.ixritra.application.core.ApplicationException(e, "exception.application.unknown");
	    }	      
	}
	
	/**
	 * Same transaction handling as the solution overload, with causes. An empty array adds
	 * nothing, and a null array ends up in the general catch.
	 */
	public static void addToRisk(ICause[] causes, IRisk risk) throws ApplicationException
	{
	    // Captured before beginTransaction for the same reason as in the solution overload.
	    boolean existingTransAction = TransactionSupport.isExistingTransaction();
	    try
	    {
	      TransactionSupport.beginTransaction();       
	      
	      for (ICause cause : causes)
	      {
	        addCauseToRisk(cause, risk);
	      }
	      
	      TransactionSupport.checkTransAction(existingTransAction);
	    }
	    catch (InfrastructureException ie)
	    {
	      LOGGER.error("Failed to add Cause to Risk", ie);
	      try
	      {
	        TransactionSupport.rollbackTransaction();
	      }
	      catch (InfrastructureException ie1)
	      {
	        LOGGER.error("exception during rollback: " + ie1.getMessage(), ie1);
	      }
	      throw new com.ixritra.application.core.ApplicationException(ie, "exception.application.infrastructure");
	    }
	    catch (Exception e)
	    {
	      LOGGER.error(e.getMessage(), e);
	      throw new com.ixritra.application.core.ApplicationException(e, "exception.application.unknown");
	    }    		
	}
}

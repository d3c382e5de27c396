package com.ixritra.application.core;

import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.CauseDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.ICauseDAO;
import com.ixritra.dao.IConditionDAO;
import com.ixritra.dao.IEventDAO;
import com.ixritra.dao.IRiskClassDAO;
import com.ixritra.dao.IRiskClassTypeDAO;
import com.ixritra.dao.ISolutionStateDAO;
import com.ixritra.dao.ISolutionStateTypeDAO;
import com.ixritra.dao.RiskClassDAO;
import com.ixritra.dao.RiskClassTypeDAO;
import com.ixritra.dao.SolutionStateDAO;
import com.ixritra.dao.SolutionStateTypeDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.ICondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEffect;
import com.synolin.model.IEvent;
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
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.IRole;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ITemplate;

import org.apache.log4j.Logger;

/*
 * Deletion helpers for model objects, plus public delete overloads that wrap each
 * deletion in a transaction and map failures to ApplicationException.
 */
public class DataSupport
  {
    /**
     * One logger is shared by all delete overloads. Each overload names its own type in the
     * failure message so log lines can be told apart.
     */
    private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

    /**
     * Like the other protected helpers here, this does no transaction or error handling. An
     * InfrastructureException from the DAO reaches the caller unchanged, and a new DAO is created
     * on each call.
     */
    protected static void deleteSolutionState(ISolutionState solutionState) throws InfrastructureException
      {
        ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
        solutionStateDAO.deleteSolutionState(solutionState);
      }

    /**
     * Deletes the solution state type through its own DAO, with no transaction handling of its
     * own.
     */
    protected static void deleteSolutionStateType(ISolutionStateType solutionStateType) throws InfrastructureException
      {
        ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
        solutionStateTypeDAO.deleteSolutionStateType(solutionStateType);
      }

    /**
     * Deletes the event through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteEvent(IEvent event) throws InfrastructureException
      {
        IEventDAO eventDAO = new EventDAO();
        eventDAO.deleteEvent(event);
      }

    /**
     * Deletes the condition directly. Links from causes to it are not touched here.
     */
    protected static void deleteCondition(ICondition condition) throws InfrastructureException
      {
        IConditionDAO conditionDAO = new ConditionDAO();
        conditionDAO.deleteCondition(condition);
      }

    /**
     * Removes a cause-condition link. The cause side is changed and saved first, and only then is
     * the link itself deleted.
     */
    protected static void deleteCauseCondition(ICauseCondition causeCondition) throws InfrastructureException
      {
        ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();

        // The cause is read from the link itself. A link whose getCause() returns null fails with
        // a NullPointerException on the next call, before anything is saved or deleted.
        ICause cause = causeCondition.getCause();

        // detach the condition from its cause and persist the cause before deleting the link
        cause.deleteCondition(causeCondition);

        ICauseDAO causeDAO = new CauseDAO();
        // If this save throws, the link row is left in place while the in-memory cause has already
        // dropped it. The InfrastructureException goes to the caller, which owns any rollback.
        causeDAO.saveCause(cause);

        // This runs last, so the cause has already been saved without this link when the link row
        // is removed.
        causeConditionDAO.deleteCauseCondition(causeCondition);
      }

    /**
     * Deletes the risk class through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteRiskClass(IRiskClass riskClass) throws InfrastructureException
      {
        IRiskClassDAO riskClassDAO = new RiskClassDAO();
        riskClassDAO.deleteRiskClass(riskClass);
      }

    /**
     * Deletes the risk class type through its own DAO, with no transaction handling of its own.
     */
    protected static void deleteRiskClassType(IRiskClassType riskClassType) throws InfrastructureException
      {
        IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
        riskClassTypeDAO.deleteRiskClassType(riskClassType);
      }

    /**
     * Deletes a project through deleteProject, then hands the entry transaction state to
     * checkTransAction. Infrastructure failures are rolled back and wrapped, and anything else is
     * wrapped as unknown. Every failure reaches the caller as ApplicationException, and the
     * argument is passed on unchecked.
     */
    public static void delete(IProject project) throws ApplicationException
      {
        // This is read on entry, before any DAO call, so checkTransAction gets the transaction
        // state as it was before this deletion ran.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProject(project);
            // This is reached only when the deletion returned normally. An InfrastructureException
            // thrown here is handled by the same catch as a failed deletion, so it also leads to a
            // rollback.
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Project", ie);

            try
              {
                // Rollback is attempted whatever existingTransAction held on entry.
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                // A rollback failure is only logged, so the caller sees the original deletion
                // failure rather than the rollback error.
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            // The caller gets the infrastructure message key, with the original exception kept as
            // the cause.
            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            // Any other exception ends up here under the unknown message key, including a runtime
            // one from the deletion or from checkTransAction. The InfrastructureException catch
            // must stay above this one or it can never be reached.
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteTemplate.
     */
    public static void delete(ITemplate template) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteTemplate(template);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Template", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteProjectDefaults.
     */
    public static void delete(IProjectDefaults projectDefaults) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProjectDefaults(projectDefaults);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ProjectDefaults", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to deleteRole.
     */
    public static void delete(IRole role) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRole(role);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Role", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePerson.
     */
    public static void delete(IPerson person) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePerson(person);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Person", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePersonRoleAllocation.
     */
    public static void delete(IPersonRoleAllocation personRoleAllocation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePersonRoleAllocation(personRoleAllocation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete PersonRoleAllocation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deletePersonDepartmentAllocation.
     */
    public static void delete(IPersonDepartmentAllocation personDepartmentAllocation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deletePersonDepartmentAllocation(personDepartmentAllocation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete PersonDepartmentAllocation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteDepartment.
     */
    public static void delete(IDepartment department) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteDepartment(department);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Department", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to deleteRisk.
     */
    public static void delete(IRisk risk) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRisk(risk);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Risk", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskCause.
     */
    public static void delete(IRiskCause riskCause) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskCause(riskCause);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskCause", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskSolution.
     */
    public static void delete(IRiskSolution riskSolution) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskSolution(riskSolution);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskSolution", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskEffect.
     */
    public static void delete(IRiskEffect riskEffect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskEffect(riskEffect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskEffect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskAction.
     */
    public static void delete(IRiskAction riskAction) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskAction(riskAction);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskAction", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteChance.
     */
    public static void delete(IChance chance) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteChance(chance);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Chance", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteChanceType.
     */
    public static void delete(IChanceType chanceType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteChanceType(chanceType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ChanceType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskState.
     */
    public static void delete(IRiskState riskState) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskState(riskState);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskState", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteRiskStateType.
     */
    public static void delete(IRiskStateType riskStateType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteRiskStateType(riskStateType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete RiskStateType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteAction.
     */
    public static void delete(IAction action) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteAction(action);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Action", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteActionState.
     */
    public static void delete(IActionState actionState) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteActionState(actionState);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ActionState", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteActionStateType.
     */
    public static void delete(IActionStateType actionStateType) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteActionStateType(actionStateType);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ActionStateType", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteOrganisation.
     */
    public static void delete(IOrganisation organisation) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteOrganisation(organisation);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Organisation", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteEffect.
     */
    public static void delete(IEffect effect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteEffect(effect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete Effect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

    /**
     * This has the same transaction and error handling as delete(IProject), applied to
     * deleteProjectAspect.
     */
    public static void delete(IProjectAspect projectAspect) throws ApplicationException
      {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();

        try
          {
            deleteProjectAspect(projectAspect);
            TransactionSupport.checkTransAction(existingTransAction);
          }
        catch (InfrastructureException ie)
          {
            LOGGER.error("Failed to delete ProjectAspect", ie);

            try
              {
                TransactionSupport.rollbackTransaction();
              }
            catch (InfrastructureException ie2)
              {
                LOGGER.error("exception during rollback: " + ie2.getMessage(), ie2);
              }

            throw new ApplicationException(ie, "exception.application.infrastructure");
          }
        catch (Exception e)
          {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
          }
      }

  }

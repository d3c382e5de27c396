package com.ixritra.application.core;
import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.IConditionDAO;
import com.ixritra.dao.IDepartmentDAO;
import com.ixritra.dao.IEventDAO;
import com.ixritra.dao.IPersonDAO;
import com.ixritra.dao.IPersonDepartmentAllocationDAO;
import com.ixritra.dao.IPersonRoleAllocationDAO;
import com.ixritra.dao.IProjectDAO;
import com.ixritra.dao.IProjectDefaultsDAO;
import com.ixritra.dao.IRiskActionDAO;
import com.ixritra.dao.IRiskCauseDAO;
import com.ixritra.dao.IRiskClassDAO;
import com.ixritra.dao.IRiskClassTypeDAO;
import com.ixritra.dao.IRiskDAO;
import com.ixritra.dao.IRiskEffectDAO;
import com.ixritra.dao.IRiskSolutionDAO;
import com.ixritra.dao.IRoleDAO;
import com.ixritra.dao.ISolutionStateTypeDAO;
import com.ixritra.dao.ITemplateDAO;
import com.ixritra.dao.PersonDAO;
import com.ixritra.dao.PersonDepartmentAllocationDAO;
import com.ixritra.dao.PersonRoleAllocationDAO;
import com.ixritra.dao.ProjectDAO;
import com.ixritra.dao.ProjectDefaultsDAO;
import com.ixritra.dao.RiskActionDAO;
import com.ixritra.dao.RiskCauseDAO;
import com.ixritra.dao.RiskClassDAO;
import com.ixritra.dao.RiskClassTypeDAO;
import com.ixritra.dao.RiskDAO;
import com.ixritra.dao.RiskEffectDAO;
import com.ixritra.dao.RiskSolutionDAO;
import com.ixritra.dao.RoleDAO;
import com.ixritra.dao.SolutionStateTypeDAO;
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEvent;
import com.synolin.model.IPerson;
import com.synolin.model.IPersonDepartmentAllocation;
import com.synolin.model.IPersonRoleAllocation;
import com.synolin.model.IProject;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.IRiskCause;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskEffect;
import com.synolin.model.IRiskSolution;
import com.synolin.model.IRole;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ITemplate;

import org.apache.log4j.Logger;

/**
 * Save and update operations for several model types, each run inside a
 * transaction with logging and error handling.
 */
public class DataSupport {

  /**
   * Every method below follows one pattern: note the transaction state, call a fresh DAO, pass the
   * noted state to TransactionSupport, and on failure log, roll back and wrap. No helper is
   * shared, so a change to this pattern must be repeated in each method. The argument must not be
   * null whenever the DAO can fail. The failure log reads the argument's id, so a null would raise
   * NullPointerException from inside the catch block. That exception skips the rollback and
   * reaches the caller unwrapped.
   */
  private static final Logger LOGGER = Logger.getLogger(DataSupport.class);

  /**
   * Saves the solution state type and returns the long that saveSolutionStateType yields. This is
   * the reference for the shared transaction and failure handling.
   */
  public static long save(ISolutionStateType solutionStateType)
      throws ApplicationException {
    // Read before the DAO runs, so the flag reflects the state on entry rather than after the
    // save. checkTransAction receives this entry state.
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      // A new DAO is built on every call; no DAO instance is kept between calls.
      ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
      long result = solutionStateTypeDAO
        .saveSolutionStateType(solutionStateType);

      // Reached only when the save returned normally. If the DAO throws, this call is skipped and
      // control goes to a catch block.
      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      // This branch is the only one that rolls back. It takes any InfrastructureException raised
      // in the try block, whether from the DAO or from checkTransAction.
      LOGGER.error(new StringBuilder(
        "failed to update ISolutionStateType object with solutionStateTypeId=")
        .append(solutionStateType.getSolutionStateTypeId()).append(
          ": ").append(ie.getMessage()).toString(), ie);

      // A rollback failure is logged and swallowed. The exception wrapped below therefore stays
      // the original failure, not the rollback one.
      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      // The original exception is kept as the cause, and the key marks the failure as an
      // infrastructure one. This throw is not handled by the catch (Exception) clause below,
      // because a catch clause never handles what a sibling catch of the same try throws.
      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      // Any other exception, checked or runtime, is logged and wrapped with the "unknown" key.
      // This branch makes no rollback call, so the transaction state is left as the failed call
      // left it.
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the event and returns the long that saveEvent yields. Handling is the same as in
   * save(ISolutionStateType).
   */
  public static long save(IEvent event) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IEventDAO eventDAO = new EventDAO();
      long result = eventDAO.saveEvent(event);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IEvent object with eventId=").append(
        event.getEventId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the condition and returns the long that saveCondition yields. Handling is the same as in
   * save(ISolutionStateType).
   */
  public static long save(ICondition condition) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IConditionDAO conditionDAO = new ConditionDAO();
      long result = conditionDAO.saveCondition(condition);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ICondition object with conditionId=").append(
        condition.getConditionId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the cause condition and returns the long that saveCauseCondition yields. Handling is the
   * same as in save(ISolutionStateType).
   */
  public static long save(ICauseCondition causeCondition)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
      long result = causeConditionDAO.saveCauseCondition(causeCondition);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ICauseCondition object with causeConditionId=")
        .append(causeCondition.getCauseConditionId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the risk class and returns the long that saveRiskClass yields. Handling is the same as
   * in save(ISolutionStateType).
   */
  public static long save(IRiskClass riskClass) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskClassDAO riskClassDAO = new RiskClassDAO();
      long result = riskClassDAO.saveRiskClass(riskClass);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskClass object with riskClassId=").append(
        riskClass.getRiskClassId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Saves the risk class type and returns the long that saveRiskClassType yields. Handling is the
   * same as in save(ISolutionStateType).
   */
  public static long save(IRiskClassType riskClassType)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
      long result = riskClassTypeDAO.saveRiskClassType(riskClassType);

      TransactionSupport.checkTransAction(existingTransAction);
      return result;

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskClassType object with riskClassTypeId=")
        .append(riskClassType.getRiskClassTypeId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Unlike the save methods, the update methods return nothing, so success shows only as a return
   * without an exception. The transaction and failure handling matches save(ISolutionStateType).
   */
  public static void update(IPerson person) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonDAO personDAO = new PersonDAO();
      personDAO.updatePerson(person);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IPerson object with personId=").append(person
        .getPersonId()).append(": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the role through RoleDAO. Failures are logged with the role id, rolled back and
   * wrapped as in the other methods.
   */
  public static void update(IRole role) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRoleDAO roleDAO = new RoleDAO();
      roleDAO.updateRole(role);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRole object with roleId=").append(
        role.getRoleId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the department through DepartmentDAO. Failures are logged with the department id,
   * rolled back and wrapped as in the other methods.
   */
  public static void update(IDepartment department)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IDepartmentDAO departmentDAO = new DepartmentDAO();
      departmentDAO.updateDepartment(department);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IDepartment object with departmentId=").append(
        department.getDepartmentId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates one person-department allocation. Failures are logged with the allocation id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IPersonDepartmentAllocation personDeptAllocation)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
      personDepartmentAllocationDAO
        .updatePersonDepartmentAllocation(personDeptAllocation);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IPersonDepartmentAllocation object with personDepartmentAllocationId=")
            .append(
              personDeptAllocation
                .getPersonDepartmentAllocationId()).append(": ")
            .append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates one person-role allocation. Failures are logged with the allocation id, rolled back
   * and wrapped as in the other methods.
   */
  public static void update(IPersonRoleAllocation personRoleAllocation)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
      personRoleAllocationDAO.updatePersonRoleAllocation(personRoleAllocation);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IPersonRoleAllocation object with personRoleAllocationId=")
            .append(
              personRoleAllocation.getPersonRoleAllocationId())
            .append(": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the project defaults through ProjectDefaultsDAO. Failures are logged with the defaults
   * id, rolled back and wrapped as in the other methods.
   */
  public static void update(IProjectDefaults projectDefaults)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
      projectDefaultsDAO.updateProjectDefaults(projectDefaults);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER
        .error(
          new StringBuilder(
            "failed to update IProjectDefaults object with projectDefaultsId=")
            .append(projectDefaults.getProjectDefaultsId()).append(
              ": ").append(ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the template through TemplateDAO. Failures are logged with the template id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(ITemplate template) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      ITemplateDAO templateDAO = new TemplateDAO();
      templateDAO.updateTemplate(template);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update ITemplate object with templateId=").append(
        template.getTemplateId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the project through ProjectDAO. Failures are logged with the project id, rolled back
   * and wrapped as in the other methods.
   */
  public static void update(IProject project) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IProjectDAO projectDAO = new ProjectDAO();
      projectDAO.updateProject(project);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IProject object with projectId=").append(
        project.getProjectId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk action through RiskActionDAO. Failures are logged with the action id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskAction riskAction)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskActionDAO riskActionDAO = new RiskActionDAO();
      riskActionDAO.updateRiskAction(riskAction);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskAction object with riskActionId=").append(
        riskAction.getRiskActionId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk effect through RiskEffectDAO. Failures are logged with the effect id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskEffect riskEffect)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
      riskEffectDAO.updateRiskEffect(riskEffect);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskEffect object with riskEffectId=").append(
        riskEffect.getRiskEffectId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk cause through RiskCauseDAO. Failures are logged with the cause id, rolled
   * back and wrapped as in the other methods.
   */
  public static void update(IRiskCause riskCause) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
      riskCauseDAO.updateRiskCause(riskCause);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskCause object with riskCauseId=").append(
        riskCause.getRiskCauseId()).append(": ").append(
        ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk solution through RiskSolutionDAO. Failures are logged with the solution id,
   * rolled back and wrapped as in the other methods.
   */
  public static void update(IRiskSolution riskSolution)
      throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
      riskSolutionDAO.updateRiskSolution(riskSolution);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRiskSolution object with riskSolutionId=")
        .append(riskSolution.getRiskSolutionId()).append(": ").append(
          ie.getMessage()).toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }

  /**
   * Updates the risk through RiskDAO. Failures are logged with the risk id, rolled back and
   * wrapped as in the other methods.
   */
  public static void update(IRisk risk) throws ApplicationException {
    boolean existingTransAction = TransactionSupport.isExistingTransaction();
    try {
      IRiskDAO riskDAO = new RiskDAO();
      riskDAO.updateRisk(risk);

      TransactionSupport.checkTransAction(existingTransAction);

    } catch (InfrastructureException ie) {
      LOGGER.error(new StringBuilder(
        "failed to update IRisk object with riskId=").append(
        risk.getRiskId()).append(": ").append(ie.getMessage())
        .toString(), ie);

      try {
        TransactionSupport.rollbackTransaction();
      } catch (InfrastructureException ie2) {
        LOGGER.error(new StringBuilder("exception during rollback: ").append(
          ie2.getMessage()).toString(), ie2);
      }

      throw new ApplicationException(ie,
        "exception.application.infrastructure");

    } catch (Exception e) {
      LOGGER.error(e.getMessage(), e);
      throw new ApplicationException(e, "exception.application.unknown");
    }
  }
}

package com.ixritra.application.core;

import com.ixritra.dao.CauseConditionDAO;
import com.ixritra.dao.ChanceDAO;
import com.ixritra.dao.ConditionDAO;
import com.ixritra.dao.DepartmentDAO;
import com.ixritra.dao.EventDAO;
import com.ixritra.dao.ICauseConditionDAO;
import com.ixritra.dao.IChanceDAO;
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
import com.ixritra.dao.TemplateDAO;
import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICauseCondition;
import com.synolin.model.IChance;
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
import com.synolin.model.ITemplate;

import org.apache.log4j.Logger;

/**
 * Static entry points that wrap one DAO read or update in the shared transaction handling. Every
 * method records whether a transaction was already open, makes one DAO call, passes that flag to
 * TransactionSupport.checkTransAction, and turns any failure into an ApplicationException. The
 * message key of that exception separates infrastructure failures from all other failures. The
 * class holds no state besides the logger, and each call builds its own DAO.
 */
public class DataSupport {

    /**
     * Shared by all methods. Every failure is logged here before it is rethrown, so the stack
     * trace is in the log even when a caller shows only the message key.
     */
    private static final Logger LOGGER = Logger.getLogger(DataSupport.class);
    
    /**
     * Saves the changes of an event through a new EventDAO. The event must not be null, because
     * the failure branch reads its id for the log message.
     */
    public static void update(IEvent event) throws ApplicationException {
        // Read before any DAO work, so the flag describes the state on entry and not a transaction
        // the DAO call may open.
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IEventDAO eventDAO = new EventDAO();
            eventDAO.updateEvent(event);
            // Kept inside the try, so an InfrastructureException from this step is handled like
            // one from the update and also leads to a rollback.
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            // Only infrastructure failures reach the rollback below.
            LOGGER.error(new StringBuilder("failed to update IEvent object with eventId=").append(event.getEventId()).append(": ").append(ie.getMessage()).toString(), ie);
            // A failed rollback is only logged. The exception thrown afterwards always wraps the
            // original failure, not the rollback error.
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            // Callers get the key exception.application.infrastructure for DAO and transaction
            // failures, and the original exception is kept as the cause.
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            // Any other exception is logged and rethrown under exception.application.unknown. This
            // branch makes no rollback attempt.
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a condition through ConditionDAO. The condition must not be
     * null, because its id is logged on failure.
     */
    public static void update(ICondition condition) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IConditionDAO conditionDAO = new ConditionDAO();
            conditionDAO.updateCondition(condition);
            // Runs only after the DAO update has returned without an exception.
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update ICondition object with conditionId=").append(condition.getConditionId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a cause condition through CauseConditionDAO. The argument
     * must not be null, because its id is logged on failure.
     */
    public static void update(ICauseCondition causeCondition) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            ICauseConditionDAO causeConditionDAO = new CauseConditionDAO();
            causeConditionDAO.updateCauseCondition(causeCondition);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update ICauseCondition object with causeConditionId=").append(causeCondition.getCauseConditionId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a risk class through RiskClassDAO. The argument must not be
     * null, because its id is logged on failure.
     */
    public static void update(IRiskClass riskClass) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskClassDAO riskClassDAO = new RiskClassDAO();
            riskClassDAO.updateRiskClass(riskClass);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update IRiskClass object with riskClassId=").append(riskClass.getRiskClassId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Same flow as update(IEvent), for a risk class type through RiskClassTypeDAO. The argument
     * must not be null, because its id is logged on failure.
     */
    public static void update(IRiskClassType riskClassType) throws ApplicationException {        
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
            riskClassTypeDAO.updateRiskClassType(riskClassType);
            TransactionSupport.checkTransAction(existingTransAction);
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to update IRiskClassType object with riskClassTypeId=").append(riskClassType.getRiskClassTypeId()).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a project by id with the same transaction handling as the update methods. The result
     * from ProjectDAO is returned unchanged, including whatever it returns for an unknown id.
     */
    public static IProject loadProject(long projectId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        try {
            IProjectDAO projectDAO = new ProjectDAO();
            IProject project = projectDAO.selectProjectById(projectId);
            // Runs before the return, so a result is handed back only after this step succeeds. If
            // this step throws, the loaded project is dropped and the failure branch runs.
            TransactionSupport.checkTransAction(existingTransAction);
            
            return project;
        } catch(InfrastructureException ie) {
            // The message uses the parameter, not the loaded object, so it can be built even when
            // nothing was loaded. A primitive long is never null.
            LOGGER.error(new StringBuilder("failed to load IProject object with projectId=").append(projectId).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a template by id through TemplateDAO, with the same transaction and failure handling
     * as loadProject.
     */
    public static ITemplate loadTemplate(long templateId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            ITemplateDAO templateDAO = new TemplateDAO();
            ITemplate template = templateDAO.selectTemplateById(templateId);
            // Must stay before the return, so that a failing transaction step still leads to the
            // rollback below.
            TransactionSupport.checkTransAction(existingTransAction);
            
            return template;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load ITemplate object with templateId=").append(templateId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads project defaults by id through ProjectDefaultsDAO, with the same transaction and
     * failure handling as loadProject.
     */
    public static IProjectDefaults loadProjectDefaults(long projectDefaultsId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
            IProjectDefaults projectDefaults = projectDefaultsDAO.selectProjectDefaultsById(projectDefaultsId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return projectDefaults;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IProjectDefaults object with projectDefaultsId=").append(projectDefaultsId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a role by id through RoleDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IRole loadRole(long roleId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRoleDAO roleDAO = new RoleDAO();
            IRole role = roleDAO.selectRoleById(roleId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return role;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRole object with roleId=").append(roleId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a person by id through PersonDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IPerson loadPerson(long personId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonDAO personDAO = new PersonDAO();
            IPerson person = personDAO.selectPersonById(personId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return person;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IPerson object with personId=").append(personId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads one person-to-role allocation by its own id, not by person or role id, with the same
     * handling as loadProject.
     */
    public static IPersonRoleAllocation loadPersonRoleAllocation(long personRoleAllocationId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonRoleAllocationDAO personRoleAllocationDAO = new PersonRoleAllocationDAO();
            IPersonRoleAllocation personRoleAllocation = personRoleAllocationDAO.selectPersonRoleAllocationById(personRoleAllocationId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return personRoleAllocation;
        } catch(InfrastructureException ie) {
            LOGGER.error(new StringBuilder("failed to load IPersonRoleAllocation object with personRoleAllocationId=").append(personRoleAllocationId).append(": ").append(ie.getMessage()).toString(), ie);
            try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads one person-to-department allocation by its own id, not by person or department id,
     * with the same handling as loadProject.
     */
    public static IPersonDepartmentAllocation loadPersonDepartmentAllocation(long personDepartmentAllocationId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IPersonDepartmentAllocationDAO personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
            IPersonDepartmentAllocation personDepartmentAllocation = personDepartmentAllocationDAO.selectPersonDepartmentAllocationById(personDepartmentAllocationId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return personDepartmentAllocation;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IPersonDepartmentAllocation object with personDepartmentAllocationId=").append(personDepartmentAllocationId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a department by id through DepartmentDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IDepartment loadDepartment(long departmentId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IDepartmentDAO departmentDAO = new DepartmentDAO();
            IDepartment department = departmentDAO.selectDepartmentById(departmentId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return department;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IDepartment object with departmentId=").append(departmentId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk by id through RiskDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IRisk loadRisk(long riskId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskDAO riskDAO = new RiskDAO();
            IRisk risk = riskDAO.selectRiskById(riskId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return risk;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRisk object with riskId=").append(riskId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk cause by id through RiskCauseDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskCause loadRiskCause(long riskCauseId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskCauseDAO riskCauseDAO = new RiskCauseDAO();
            IRiskCause riskCause = riskCauseDAO.selectRiskCauseById(riskCauseId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskCause;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskCause object with riskCauseId=").append(riskCauseId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk solution by id through RiskSolutionDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskSolution loadRiskSolution(long riskSolutionId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskSolutionDAO riskSolutionDAO = new RiskSolutionDAO();
            IRiskSolution riskSolution = riskSolutionDAO.selectRiskSolutionById(riskSolutionId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskSolution;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskSolution object with riskSolutionId=").append(riskSolutionId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk effect by id through RiskEffectDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskEffect loadRiskEffect(long riskEffectId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskEffectDAO riskEffectDAO = new RiskEffectDAO();
            IRiskEffect riskEffect = riskEffectDAO.selectRiskEffectById(riskEffectId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskEffect;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskEffect object with riskEffectId=").append(riskEffectId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a risk action by id through RiskActionDAO, with the same transaction and failure
     * handling as loadProject.
     */
    public static IRiskAction loadRiskAction(long riskActionId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IRiskActionDAO riskActionDAO = new RiskActionDAO();
            IRiskAction riskAction = riskActionDAO.selectRiskActionById(riskActionId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return riskAction;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IRiskAction object with riskActionId=").append(riskActionId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
    
    /**
     * Loads a chance by id through ChanceDAO, with the same transaction and failure handling as
     * loadProject.
     */
    public static IChance loadChance(long chanceId) throws ApplicationException {
        boolean existingTransAction = TransactionSupport.isExistingTransaction();
        
        try {
            IChanceDAO chanceDAO = new ChanceDAO();
            IChance chance = chanceDAO.selectChanceById(chanceId);
            TransactionSupport.checkTransAction(existingTransAction);
            
            return chance;
         } catch(InfrastructureException ie) {
             LOGGER.error(new StringBuilder("failed to load IChance object with chanceId=").append(chanceId).append(": ").append(ie.getMessage()).toString(), ie);
             try {
                TransactionSupport.rollbackTransaction();
            } catch(InfrastructureException ie2) {
                LOGGER.error(new StringBuilder("exception during rollback: ").append(ie2.getMessage()).toString(), ie2);
            }
            throw new ApplicationException(ie, "exception.application.infrastructure");
        } catch(Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new ApplicationException(e, "exception.application.unknown");
        }
    }
}

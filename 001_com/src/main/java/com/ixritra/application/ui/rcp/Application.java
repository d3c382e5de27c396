/*
 * Connects the RCP user interface to the persistence layer for the risk model through static
 * methods only. These methods open add dialogs, validate model objects and save, update or delete
 * them, link them to one another, and return report rows. Most write paths run in the same order:
 * Validation.validate, then one DataSupport call, then a named event fired through the shared
 * mediator, so listeners hear about a write only after it has returned without an exception.
 * Methods that receive an IIxriTraWindow show an ApplicationException's message on that window and
 * signal failure through their return value. The relationship methods, which take no window, let
 * the exception reach their caller. The risk-with-related-object overloads and the new-project
 * wizard group several writes into one transaction and roll it back when it fails.
 */
package com.ixritra.application.ui.rcp;

import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.observer.PropertyUpdateSupport;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.core.TransactionSupport;
import com.ixritra.application.core.ValidationUniqueWithinScopeException;
import com.ixritra.dialog.ActionDialog;
import com.ixritra.dialog.ActionStateDialog;
import com.ixritra.dialog.ActionStateTypeDialog;
import com.ixritra.dialog.CauseDialog;
import com.ixritra.dialog.CauseStateDialog;
import com.ixritra.dialog.CauseStateTypeDialog;
import com.ixritra.dialog.ChanceDialog;
import com.ixritra.dialog.ChanceTypeDialog;
import com.ixritra.dialog.ConditionDialog;
import com.ixritra.dialog.DepartmentDialog;
import com.ixritra.dialog.EffectDialog;
import com.ixritra.dialog.EffectMagnitudeDialog;
import com.ixritra.dialog.EffectMagnitudeTypeDialog;
import com.ixritra.dialog.EffectProjectAspectDialog;
import com.ixritra.dialog.EventDialog;
import com.ixritra.dialog.OrganisationDialog;
import com.ixritra.dialog.PersonDialog;
import com.ixritra.dialog.ProjectAspectDialog;
import com.ixritra.dialog.ProjectDefaultsDialog;
import com.ixritra.dialog.ProjectDialog;
import com.ixritra.dialog.RiskClassDialog;
import com.ixritra.dialog.RiskClassTypeDialog;
import com.ixritra.dialog.RiskDialog;
import com.ixritra.dialog.RiskStateDialog;
import com.ixritra.dialog.RiskStateTypeDialog;
import com.ixritra.dialog.RoleDialog;
import com.ixritra.dialog.SolutionDialog;
import com.ixritra.dialog.SolutionStateDialog;
import com.ixritra.dialog.SolutionStateTypeDialog;
import com.ixritra.dialog.TemplateDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.ixritra.rcp.reports.transformer.TaskListTransformer;
import com.ixritra.wizard.AddProjectWizard;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICause;
import com.synolin.model.ICauseCondition;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.ICondition;
import com.synolin.model.IDepartment;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IEffectProjectAspect;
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
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ITemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;

/**
 * Every member is static, so no instance is ever created. The only state shared between calls is
 * the logger and the update mediator below, which every caller in the process reuses.
 */
public class Application {
	/**
	 * Only the transactional paths use this logger: the four risk-with-related-object overloads
	 * and saveNewProject. They log a failed write, and then a failed rollback if one happens,
	 * before they rethrow or show the error.
	 */
	private static final Logger LOGGER = Logger.getLogger(Application.class);
	
	/**
	 * Acts as the event hub for the whole UI. A successful write fires a property name such as
	 * "riskMap" or "causeMap", and the listeners registered under exactly that string through
	 * addPropertyUpdateListener are notified. A listener registered under a misspelt name, for
	 * example "riskmap", never receives anything, because the names are plain strings with no
	 * compile-time check.
	 */
	private static PropertyUpdateSupport updateMediator = new PropertyUpdateSupport();
	
	// dialog methods
	
    public static IProject addProject(Shell parentShell) {
        // Opens the project dialog in ADD mode and checks the return code after open returns. Only
        // Window.OK hands back the dialog's project; any other code, such as Window.CANCEL, leaves
        // the local at null. Nothing here persists the object, so a caller that wants it stored
        // must still pass it to saveProject or go through saveNewProject.
        IProject newProject = null;
        ProjectDialog addProjectDialog = new ProjectDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addProjectDialog.open();
        if (addProjectDialog.getReturnCode() == Window.OK) {
            newProject = addProjectDialog.getProject();
        }
        return newProject;
    }
    
    /**
     * Uses the same OK-or-null contract as addProject, here for a template. A null result means
     * the user did not confirm, not that something failed, so a caller should treat null as a
     * quiet no-op rather than report an error.
     */
    public static ITemplate addTemplate(Shell parentShell) {
        ITemplate newTemplate = null;
        TemplateDialog addTemplateDialog = new TemplateDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addTemplateDialog.open();
        if (addTemplateDialog.getReturnCode() == Window.OK) {
            newTemplate = addTemplateDialog.getTemplate();
        }
        return newTemplate;
    }
    
    /**
     * Returns new project defaults only when the user confirms. saveNewProject never uses this
     * dialog; it takes whichever defaults record DataSupport.retrieveAllProjectDefaultss yields
     * first. Defaults created here therefore reach a new project only if they come first in that
     * result.
     */
    public static IProjectDefaults addProjectDefaults(Shell parentShell) {
        IProjectDefaults newProjectDefaults = null;
        ProjectDefaultsDialog addProjectDefaultsDialog = new ProjectDefaultsDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addProjectDefaultsDialog.open();
        if (addProjectDefaultsDialog.getReturnCode() == Window.OK) {
            newProjectDefaults = addProjectDefaultsDialog.getProjectDefaults();
        }
        return newProjectDefaults;
    }
    
    /**
     * Returns whatever role object getRole exposes after an OK close. No validation runs here; it
     * happens later, in saveRole or updateRole, so the caller may receive a role that those
     * methods would still reject.
     */
    public static IRole addRole(Shell parentShell) {
        IRole newRole = null;
        RoleDialog addRoleDialog = new RoleDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRoleDialog.open();
        if (addRoleDialog.getReturnCode() == Window.OK) {
            newRole = addRoleDialog.getRole();
        }
        return newRole;
    }
    
    /**
     * Linking the returned person to roles or departments is a separate step. That step goes
     * through addPersonRoleAllocationToPerson or addPersonDepartmentAllocationToPerson once the
     * person exists.
     */
    public static IPerson addPerson(Shell parentShell) {
        IPerson newPerson = null;
        PersonDialog addPersonDialog = new PersonDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addPersonDialog.open();
        if (addPersonDialog.getReturnCode() == Window.OK) {
            newPerson = addPersonDialog.getPerson();
        }
        return newPerson;
    }
    
    /**
     * The local starts as null so that every return code except Window.OK falls through to the
     * same null result without a separate branch.
     */
    public static IDepartment addDepartment(Shell parentShell) {
        IDepartment newDepartment = null;
        DepartmentDialog addDepartmentDialog = new DepartmentDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addDepartmentDialog.open();
        if (addDepartmentDialog.getReturnCode() == Window.OK) {
            newDepartment = addDepartmentDialog.getDepartment();
        }
        return newDepartment;
    }
    
    /**
     * No project scoping is applied to the risk returned here. The rule that a title is unique
     * within its project is checked only later, in addRiskToProject, its overloads or updateRisk.
     */
    public static IRisk addRisk(Shell parentShell) {
        IRisk newRisk = null;
        RiskDialog addRiskDialog = new RiskDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRiskDialog.open();
        if (addRiskDialog.getReturnCode() == Window.OK) {
            newRisk = addRiskDialog.getRisk();
        }
        return newRisk;
    }
    
    /**
     * The getter is read only inside the OK branch, so a cancelled dialog never passes a
     * half-filled chance object back to the caller.
     */
    public static IChance addChance(Shell parentShell) {
        IChance newChance = null;
        ChanceDialog addChanceDialog = new ChanceDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addChanceDialog.open();
        if (addChanceDialog.getReturnCode() == Window.OK) {
            newChance = addChanceDialog.getChance();
        }
        return newChance;
    }
    
    /**
     * Returns a chance type, or null when the user does not confirm. To store it and refresh views
     * listening on "chanceTypeMap", the caller passes the result to saveChanceType.
     */
    public static IChanceType addChanceType(Shell parentShell) {
        IChanceType newChanceType = null;
        ChanceTypeDialog addChanceTypeDialog = new ChanceTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addChanceTypeDialog.open();
        if (addChanceTypeDialog.getReturnCode() == Window.OK) {
            newChanceType = addChanceTypeDialog.getChanceType();
        }
        return newChanceType;
    }
    
    /**
     * Follows the same sequence as the other add methods: construct in ADD mode, open, compare
     * getReturnCode with Window.OK, then read getRiskState.
     */
    public static IRiskState addRiskState(Shell parentShell) {
        IRiskState newRiskState = null;
        RiskStateDialog addRiskStateDialog = new RiskStateDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRiskStateDialog.open();
        if (addRiskStateDialog.getReturnCode() == Window.OK) {
            newRiskState = addRiskStateDialog.getRiskState();
        }
        return newRiskState;
    }
    
    /**
     * Returns a risk state type on OK and null otherwise. As with all these add methods, the
     * caller supplies the parent shell and owns what happens to the result.
     */
    public static IRiskStateType addRiskStateType(Shell parentShell) {
        IRiskStateType newRiskStateType = null;
        RiskStateTypeDialog addRiskStateTypeDialog = new RiskStateTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRiskStateTypeDialog.open();
        if (addRiskStateTypeDialog.getReturnCode() == Window.OK) {
            newRiskStateType = addRiskStateTypeDialog.getRiskStateType();
        }
        return newRiskStateType;
    }
    
    /**
     * The action returned here has not been checked against other action titles. The
     * project-scoped title check runs in addActionToRisk and updateAction.
     */
    public static IAction addAction(Shell parentShell) {
        IAction newAction = null;
        ActionDialog addActionDialog = new ActionDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addActionDialog.open();
        if (addActionDialog.getReturnCode() == Window.OK) {
            newAction = addActionDialog.getAction();
        }
        return newAction;
    }
    
    /**
     * Returns an action state only on an OK close; a caller must check for null before passing the
     * result to saveActionState.
     */
    public static IActionState addActionState(Shell parentShell) {
        IActionState newActionState = null;
        ActionStateDialog addActionStateDialog = new ActionStateDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addActionStateDialog.open();
        if (addActionStateDialog.getReturnCode() == Window.OK) {
            newActionState = addActionStateDialog.getActionState();
        }
        return newActionState;
    }
    
    /**
     * This is the OK-or-null pattern for action state types; saveActionStateType is the matching
     * write method.
     */
    public static IActionStateType addActionStateType(Shell parentShell) {
        IActionStateType newActionStateType = null;
        ActionStateTypeDialog addActionStateTypeDialog = new ActionStateTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addActionStateTypeDialog.open();
        if (addActionStateTypeDialog.getReturnCode() == Window.OK) {
            newActionStateType = addActionStateTypeDialog.getActionStateType();
        }
        return newActionStateType;
    }
    
    /**
     * Returns an organisation on OK. The new-project wizard path does not use this method; it
     * receives its organisations as a list in saveNewProject.
     */
    public static IOrganisation addOrganisation(Shell parentShell) {
        IOrganisation newOrganisation = null;
        OrganisationDialog addOrganisationDialog = new OrganisationDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addOrganisationDialog.open();
        if (addOrganisationDialog.getReturnCode() == Window.OK) {
            newOrganisation = addOrganisationDialog.getOrganisation();
        }
        return newOrganisation;
    }
    
    /**
     * An effect obtained here is scoped to a project only when it is later attached to a risk,
     * through addEffectToRisk or addRiskToProject with an effect argument.
     */
    public static IEffect addEffect(Shell parentShell) {
        IEffect newEffect = null;
        EffectDialog addEffectDialog = new EffectDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addEffectDialog.open();
        if (addEffectDialog.getReturnCode() == Window.OK) {
            newEffect = addEffectDialog.getEffect();
        }
        return newEffect;
    }
    
    /**
     * Returns a project aspect on confirmation and null on any other close.
     */
    public static IProjectAspect addProjectAspect(Shell parentShell) {
        IProjectAspect newProjectAspect = null;
        ProjectAspectDialog addProjectAspectDialog = new ProjectAspectDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addProjectAspectDialog.open();
        if (addProjectAspectDialog.getReturnCode() == Window.OK) {
            newProjectAspect = addProjectAspectDialog.getProjectAspect();
        }
        return newProjectAspect;
    }
    
    /**
     * Returns an effect-to-aspect link object on OK. To attach it to a particular effect, the
     * caller passes it to addEffectProjectAspectToEffect.
     */
    public static IEffectProjectAspect addEffectProjectAspect(Shell parentShell) {
        IEffectProjectAspect newEffectProjectAspect = null;
        EffectProjectAspectDialog addEffectProjectAspectDialog = new EffectProjectAspectDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addEffectProjectAspectDialog.open();
        if (addEffectProjectAspectDialog.getReturnCode() == Window.OK) {
            newEffectProjectAspect = addEffectProjectAspectDialog.getEffectProjectAspect();
        }
        return newEffectProjectAspect;
    }
    
    /**
     * Effect magnitude dialog in ADD mode; the result is null unless getReturnCode equals
     * Window.OK.
     */
    public static IEffectMagnitude addEffectMagnitude(Shell parentShell) {
        IEffectMagnitude newEffectMagnitude = null;
        EffectMagnitudeDialog addEffectMagnitudeDialog = new EffectMagnitudeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addEffectMagnitudeDialog.open();
        if (addEffectMagnitudeDialog.getReturnCode() == Window.OK) {
            newEffectMagnitude = addEffectMagnitudeDialog.getEffectMagnitude();
        }
        return newEffectMagnitude;
    }
    
    /**
     * Returns an effect magnitude type on OK, using the same pattern as the other type dialogs.
     */
    public static IEffectMagnitudeType addEffectMagnitudeType(Shell parentShell) {
        IEffectMagnitudeType newEffectMagnitudeType = null;
        EffectMagnitudeTypeDialog addEffectMagnitudeTypeDialog = new EffectMagnitudeTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addEffectMagnitudeTypeDialog.open();
        if (addEffectMagnitudeTypeDialog.getReturnCode() == Window.OK) {
            newEffectMagnitudeType = addEffectMagnitudeTypeDialog.getEffectMagnitudeType();
        }
        return newEffectMagnitudeType;
    }
    
    /**
     * Title uniqueness for the returned solution is enforced only later, in addSolutionToRisk or
     * updateSolution, not here.
     */
    public static ISolution addSolution(Shell parentShell) {
        ISolution newSolution = null;
        SolutionDialog addSolutionDialog = new SolutionDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addSolutionDialog.open();
        if (addSolutionDialog.getReturnCode() == Window.OK) {
            newSolution = addSolutionDialog.getSolution();
        }
        return newSolution;
    }
    
    /**
     * Returns a cause on OK. Conditions are attached separately through addCauseConditionToCause,
     * and risks are attached through addCauseToRisk.
     */
    public static ICause addCause(Shell parentShell) {
        ICause newCause = null;
        CauseDialog addCauseDialog = new CauseDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addCauseDialog.open();
        if (addCauseDialog.getReturnCode() == Window.OK) {
            newCause = addCauseDialog.getCause();
        }
        return newCause;
    }
    
    /**
     * Cause state dialog; null means the user did not confirm.
     */
    public static ICauseState addCauseState(Shell parentShell) {
        ICauseState newCauseState = null;
        CauseStateDialog addCauseStateDialog = new CauseStateDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addCauseStateDialog.open();
        if (addCauseStateDialog.getReturnCode() == Window.OK) {
            newCauseState = addCauseStateDialog.getCauseState();
        }
        return newCauseState;
    }
    
    /**
     * Returns a cause state type, or null unless OK was chosen.
     */
    public static ICauseStateType addCauseStateType(Shell parentShell) {
        ICauseStateType newCauseStateType = null;
        CauseStateTypeDialog addCauseStateTypeDialog = new CauseStateTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addCauseStateTypeDialog.open();
        if (addCauseStateTypeDialog.getReturnCode() == Window.OK) {
            newCauseStateType = addCauseStateTypeDialog.getCauseStateType();
        }
        return newCauseStateType;
    }
    
    /**
     * Returns a solution state on OK; the matching write method is saveSolutionState.
     */
    public static ISolutionState addSolutionState(Shell parentShell) {
        ISolutionState newSolutionState = null;
        SolutionStateDialog addSolutionStateDialog = new SolutionStateDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addSolutionStateDialog.open();
        if (addSolutionStateDialog.getReturnCode() == Window.OK) {
            newSolutionState = addSolutionStateDialog.getSolutionState();
        }
        return newSolutionState;
    }
    
    /**
     * Returns a solution state type on OK and null for any other return code.
     */
    public static ISolutionStateType addSolutionStateType(Shell parentShell) {
        ISolutionStateType newSolutionStateType = null;
        SolutionStateTypeDialog addSolutionStateTypeDialog = new SolutionStateTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addSolutionStateTypeDialog.open();
        if (addSolutionStateTypeDialog.getReturnCode() == Window.OK) {
            newSolutionStateType = addSolutionStateTypeDialog.getSolutionStateType();
        }
        return newSolutionStateType;
    }
    
    /**
     * Returns an event on OK. Its persistence path, saveEvent, applies no project-scoped
     * uniqueness check.
     */
    public static IEvent addEvent(Shell parentShell) {
        IEvent newEvent = null;
        EventDialog addEventDialog = new EventDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addEventDialog.open();
        if (addEventDialog.getReturnCode() == Window.OK) {
            newEvent = addEventDialog.getEvent();
        }
        return newEvent;
    }
    
    /**
     * Returns a condition on OK. Condition objects here are separate from the cause-condition
     * links created by addCauseConditionToCause.
     */
    public static ICondition addCondition(Shell parentShell) {
        ICondition newCondition = null;
        ConditionDialog addConditionDialog = new ConditionDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addConditionDialog.open();
        if (addConditionDialog.getReturnCode() == Window.OK) {
            newCondition = addConditionDialog.getCondition();
        }
        return newCondition;
    }
    
    /**
     * Returns a risk class on OK and null otherwise.
     */
    public static IRiskClass addRiskClass(Shell parentShell) {
        IRiskClass newRiskClass = null;
        RiskClassDialog addRiskClassDialog = new RiskClassDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRiskClassDialog.open();
        if (addRiskClassDialog.getReturnCode() == Window.OK) {
            newRiskClass = addRiskClassDialog.getRiskClass();
        }
        return newRiskClass;
    }
    
    /**
     * This is the last of the add-dialog methods; it returns a risk class type only when the user
     * confirms.
     */
    public static IRiskClassType addRiskClassType(Shell parentShell) {
        IRiskClassType newRiskClassType = null;
        RiskClassTypeDialog addRiskClassTypeDialog = new RiskClassTypeDialog(parentShell,
                                                     IxriTraDialog.ADD);
        addRiskClassTypeDialog.open();
        if (addRiskClassTypeDialog.getReturnCode() == Window.OK) {
            newRiskClassType = addRiskClassTypeDialog.getRiskClassType();
        }
        return newRiskClassType;
    }
    

	// save/update/delete operations
	public static long saveProject(IProject project, IIxriTraWindow window) {
		// Returns the key produced by DataSupport.save, or 0 when validation or the save throws an
		// ApplicationException. In the failure case the message appears on the window, and the
		// event is skipped because the exception jumps past the fire call. For example, a project
		// that fails validation returns 0 and leaves any open project views untouched.
		long primaryKey = 0;
        try {
            // Validating first means an object that breaks the rules never reaches
            // DataSupport.save.
            Validation.validate(project);
            primaryKey = DataSupport.save(project);
            // Fired only after save has returned, so listeners are told about completed writes and
            // not attempted ones.
            updateMediator.firePropertyUpdated("projectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Follows saveProject's contract: the key on success, 0 with a window message on failure. The
	 * "templateMap" event is fired only on success.
	 */
	public static long saveTemplate(ITemplate template, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(template);
            primaryKey = DataSupport.save(template);
            updateMediator.firePropertyUpdated("templateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves project defaults and fires "projectDefaultsMap". The first record in the store is the
	 * one saveNewProject attaches to new projects.
	 */
	public static long saveProjectDefaults(IProjectDefaults projectDefaults, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(projectDefaults);
            primaryKey = DataSupport.save(projectDefaults);
            updateMediator.firePropertyUpdated("projectDefaultsMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a role, then fires "roleMap". When the method returns 0, the error has
	 * already been shown on the window.
	 */
	public static long saveRole(IRole role, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(role);
            primaryKey = DataSupport.save(role);
            updateMediator.firePropertyUpdated("roleMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Unlike saveNewProject, this saves a single person outside any explicit transaction and fires
	 * only "personMap".
	 */
	public static long savePerson(IPerson person, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(person);
            primaryKey = DataSupport.save(person);
            updateMediator.firePropertyUpdated("personMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a department. Both the returned key and the "departmentMap" event depend
	 * on no ApplicationException being thrown.
	 */
	public static long saveDepartment(IDepartment department, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(department);
            primaryKey = DataSupport.save(department);
            updateMediator.firePropertyUpdated("departmentMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves a risk without the project-scoped title check. That check lives in addRiskToProject
	 * and updateRisk, so a risk saved here can share a title with a risk that is already stored.
	 */
	public static long saveRisk(IRisk risk, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(risk);
            primaryKey = DataSupport.save(risk);
            updateMediator.firePropertyUpdated("riskMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a chance; on failure it returns 0 and fires no "chanceMap" event.
	 */
	public static long saveChance(IChance chance, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(chance);
            primaryKey = DataSupport.save(chance);
            updateMediator.firePropertyUpdated("chanceMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a chance type, then notifies listeners on "chanceTypeMap".
	 */
	public static long saveChanceType(IChanceType chanceType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(chanceType);
            primaryKey = DataSupport.save(chanceType);
            updateMediator.firePropertyUpdated("chanceTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a risk state; the event fires only after a save that did not throw.
	 */
	public static long saveRiskState(IRiskState riskState, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(riskState);
            primaryKey = DataSupport.save(riskState);
            updateMediator.firePropertyUpdated("riskStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a risk state type and notifies listeners on "riskStateTypeMap".
	 */
	public static long saveRiskStateType(IRiskStateType riskStateType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(riskStateType);
            primaryKey = DataSupport.save(riskStateType);
            updateMediator.firePropertyUpdated("riskStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves an action after validation only; no title uniqueness check runs here, unlike
	 * addActionToRisk.
	 */
	public static long saveAction(IAction action, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(action);
            primaryKey = DataSupport.save(action);
            updateMediator.firePropertyUpdated("actionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an action state; 0 is returned if either step throws.
	 */
	public static long saveActionState(IActionState actionState, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(actionState);
            primaryKey = DataSupport.save(actionState);
            updateMediator.firePropertyUpdated("actionStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an action state type, then fires "actionStateTypeMap".
	 */
	public static long saveActionStateType(IActionStateType actionStateType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(actionStateType);
            primaryKey = DataSupport.save(actionStateType);
            updateMediator.firePropertyUpdated("actionStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a single organisation. The wizard instead saves its organisations in a
	 * batch inside one transaction.
	 */
	public static long saveOrganisation(IOrganisation organisation, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(organisation);
            primaryKey = DataSupport.save(organisation);
            updateMediator.firePropertyUpdated("organisationMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves an effect without the project-scoped title check that addEffectToRisk and updateEffect
	 * apply.
	 */
	public static long saveEffect(IEffect effect, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(effect);
            primaryKey = DataSupport.save(effect);
            updateMediator.firePropertyUpdated("effectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a project aspect, then fires "projectAspectMap".
	 */
	public static long saveProjectAspect(IProjectAspect projectAspect, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(projectAspect);
            primaryKey = DataSupport.save(projectAspect);
            updateMediator.firePropertyUpdated("projectAspectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an effect-to-aspect object, then fires "effectProjectAspectMap".
	 */
	public static long saveEffectProjectAspect(IEffectProjectAspect effectProjectAspect, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(effectProjectAspect);
            primaryKey = DataSupport.save(effectProjectAspect);
            updateMediator.firePropertyUpdated("effectProjectAspectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an effect magnitude. The key is returned only when the save did not
	 * throw.
	 */
	public static long saveEffectMagnitude(IEffectMagnitude effectMagnitude, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(effectMagnitude);
            primaryKey = DataSupport.save(effectMagnitude);
            updateMediator.firePropertyUpdated("effectMagnitudeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an effect magnitude type, then fires "effectMagnitudeTypeMap".
	 */
	public static long saveEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(effectMagnitudeType);
            primaryKey = DataSupport.save(effectMagnitudeType);
            updateMediator.firePropertyUpdated("effectMagnitudeTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves a solution without checking its title against the project; that check happens in
	 * addSolutionToRisk and updateSolution.
	 */
	public static long saveSolution(ISolution solution, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(solution);
            primaryKey = DataSupport.save(solution);
            updateMediator.firePropertyUpdated("solutionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Saves a cause without checking its title against the project; that check happens in
	 * addCauseToRisk and updateCause.
	 */
	public static long saveCause(ICause cause, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(cause);
            primaryKey = DataSupport.save(cause);
            updateMediator.firePropertyUpdated("causeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a cause state and fires "causeStateMap" on success.
	 */
	public static long saveCauseState(ICauseState causeState, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(causeState);
            primaryKey = DataSupport.save(causeState);
            updateMediator.firePropertyUpdated("causeStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a cause state type and fires "causeStateTypeMap" on success.
	 */
	public static long saveCauseStateType(ICauseStateType causeStateType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(causeStateType);
            primaryKey = DataSupport.save(causeStateType);
            updateMediator.firePropertyUpdated("causeStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a solution state; a result of 0 means the message has already been
	 * shown.
	 */
	public static long saveSolutionState(ISolutionState solutionState, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(solutionState);
            primaryKey = DataSupport.save(solutionState);
            updateMediator.firePropertyUpdated("solutionStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a solution state type, then notifies listeners on
	 * "solutionStateTypeMap".
	 */
	public static long saveSolutionStateType(ISolutionStateType solutionStateType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(solutionStateType);
            primaryKey = DataSupport.save(solutionStateType);
            updateMediator.firePropertyUpdated("solutionStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves an event, then fires "eventMap".
	 */
	public static long saveEvent(IEvent event, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(event);
            primaryKey = DataSupport.save(event);
            updateMediator.firePropertyUpdated("eventMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a condition, then fires "conditionMap".
	 */
	public static long saveCondition(ICondition condition, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(condition);
            primaryKey = DataSupport.save(condition);
            updateMediator.firePropertyUpdated("conditionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a risk class, then fires "riskClassMap".
	 */
	public static long saveRiskClass(IRiskClass riskClass, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(riskClass);
            primaryKey = DataSupport.save(riskClass);
            updateMediator.firePropertyUpdated("riskClassMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	/**
	 * Validates and saves a risk class type. This is the last save method; like the others it
	 * returns the key, or 0 after showing the error.
	 */
	public static long saveRiskClassType(IRiskClassType riskClassType, IIxriTraWindow window) {
		long primaryKey = 0;
        try {
            Validation.validate(riskClassType);
            primaryKey = DataSupport.save(riskClassType);
            updateMediator.firePropertyUpdated("riskClassTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
        return primaryKey;
	}
	
	
	/**
	 * Returns true only when validation and DataSupport.update both complete without throwing, in
	 * which case "projectMap" fires. Returns false after the message is shown on the window.
	 * Unlike the save methods, no key is returned, because the object already has one.
	 */
	public static boolean updateProject(IProject project, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(project);
            
            // save updates to database.
            DataSupport.update(project);
            updateMediator.firePropertyUpdated("projectMap");
            // Set only after the event has fired, so true also means that listeners have been
            // notified.
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a template; false means the message was shown and no "templateMap"
	 * event fired.
	 */
	public static boolean updateTemplate(ITemplate template, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(template);
            
            // save updates to database.
            DataSupport.update(template);
            updateMediator.firePropertyUpdated("templateMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Updates project defaults. Because saveNewProject reads the first defaults record at save
	 * time, a change here affects only projects created afterwards.
	 */
	public static boolean updateProjectDefaults(IProjectDefaults projectDefaults, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(projectDefaults);
            
            // save updates to database.
            DataSupport.update(projectDefaults);
            updateMediator.firePropertyUpdated("projectDefaultsMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a role, returning true and firing "roleMap" only when no exception was
	 * thrown.
	 */
	public static boolean updateRole(IRole role, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(role);
            
            // save updates to database.
            DataSupport.update(role);
            updateMediator.firePropertyUpdated("roleMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a person, then fires "personMap"; any failure is reported on the
	 * window and returns false.
	 */
	public static boolean updatePerson(IPerson person, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(person);
            
            // save updates to database.
            DataSupport.update(person);
            updateMediator.firePropertyUpdated("personMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a department, then fires "departmentMap" if no exception was thrown.
	 */
	public static boolean updateDepartment(IDepartment department, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(department);
            
            // save updates to database.
            DataSupport.update(department);
            updateMediator.firePropertyUpdated("departmentMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Adds a check that the title is unique within the risk's project before the update, using the
	 * project held on the risk itself. The risk's own id field name and value are passed along
	 * with its title. A risk with no project skips the check entirely.
	 */
	public static boolean updateRisk(IRisk risk, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(risk);
            // if project != null, validate unique within scope
            if (risk.getProject() != null) {
                // Example: risk 12 in project P is renamed "Supplier delay", and another risk in P
                // already has that title. The call returns false, the exception below is thrown,
                // and DataSupport.update is never reached.
                if (!DataSupport.isRiskUniqueInProject("title",
                		risk.getTitle(),
                		risk.getProject(),
                		"riskId", risk.getRiskId())) {
                	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
                }
            }
            
            // save updates to database.
            DataSupport.update(risk);
            updateMediator.firePropertyUpdated("riskMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a chance; true means the update and the "chanceMap" event both
	 * happened.
	 */
	public static boolean updateChance(IChance chance, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(chance);
            
            // save updates to database.
            DataSupport.update(chance);
            updateMediator.firePropertyUpdated("chanceMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a chance type. It has no uniqueness check, and "chanceTypeMap" fires
	 * on success.
	 */
	public static boolean updateChanceType(IChanceType chanceType, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(chanceType);
            
            // save updates to database.
            DataSupport.update(chanceType);
            updateMediator.firePropertyUpdated("chanceTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a risk state, returning false with a window message on any
	 * ApplicationException.
	 */
	public static boolean updateRiskState(IRiskState riskState, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(riskState);
            
            // save updates to database.
            DataSupport.update(riskState);
            updateMediator.firePropertyUpdated("riskStateMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a risk state type and fires "riskStateTypeMap" when the update
	 * succeeds.
	 */
	public static boolean updateRiskStateType(IRiskStateType riskStateType, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(riskStateType);
            
            // save updates to database.
            DataSupport.update(riskStateType);
            updateMediator.firePropertyUpdated("riskStateTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Unlike updateRisk, the scope comes from DataSupport.retrieveAssociatedProject, because an
	 * action has no project getter used here. If that lookup returns null, the action is updated
	 * without any title check.
	 */
	public static boolean updateAction(IAction action, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(action);
            // if project != null, validate unique within scope
            IProject project = DataSupport.retrieveAssociatedProject(action);
            if (project != null) {
                // The action's id is passed along with its title. A duplicate title in the same
                // project raises the exception below before update runs.
                if (!DataSupport.isActionUniqueInProject("title",
                		action.getTitle(),
                		project,
                		"actionId", action.getActionId())) {
                	throw new ValidationUniqueWithinScopeException("action", "title", "Project");
                }
            }
            
            // save updates to database.
            DataSupport.update(action);
            updateMediator.firePropertyUpdated("actionMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an action state; no scope check is involved.
	 */
	public static boolean updateActionState(IActionState actionState, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(actionState);
            
            // save updates to database.
            DataSupport.update(actionState);
            updateMediator.firePropertyUpdated("actionStateMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an action state type and returns whether the update succeeded.
	 */
	public static boolean updateActionStateType(IActionStateType actionStateType, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(actionStateType);
            
            // save updates to database.
            DataSupport.update(actionStateType);
            updateMediator.firePropertyUpdated("actionStateTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an organisation, then fires "organisationMap".
	 */
	public static boolean updateOrganisation(IOrganisation organisation, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(organisation);
            
            // save updates to database.
            DataSupport.update(organisation);
            updateMediator.firePropertyUpdated("organisationMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Resolves the effect's project through DataSupport.retrieveAssociatedProject, as updateAction
	 * does for actions. The title must then be unique among that project's effects; an effect with
	 * no associated project skips the check.
	 */
	public static boolean updateEffect(IEffect effect, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(effect);
            // if project != null, validate unique within scope
            IProject project = DataSupport.retrieveAssociatedProject(effect);
            if (project != null) {
                // The effect's id field and value are passed along with its title, so the check is
                // made for this particular effect; a clash with another effect's title stops the
                // update.
                if (!DataSupport.isEffectUniqueInProject("title",
                		effect.getTitle(),
                		project,
                		"effectId", effect.getEffectId())) {
                	throw new ValidationUniqueWithinScopeException("effect", "title", "Project");
                }
            }
            
            // save updates to database.
            DataSupport.update(effect);
            updateMediator.firePropertyUpdated("effectMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a project aspect. It applies no scope check, and "projectAspectMap"
	 * fires on success.
	 */
	public static boolean updateProjectAspect(IProjectAspect projectAspect, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(projectAspect);
            
            // save updates to database.
            DataSupport.update(projectAspect);
            updateMediator.firePropertyUpdated("projectAspectMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an effect-to-aspect object, returning false after showing the message
	 * if anything throws.
	 */
	public static boolean updateEffectProjectAspect(
			IEffectProjectAspect effectProjectAspect,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(effectProjectAspect);
            
            // save updates to database.
            DataSupport.update(effectProjectAspect);
            updateMediator.firePropertyUpdated("effectProjectAspectMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an effect magnitude, then fires "effectMagnitudeMap".
	 */
	public static boolean updateEffectMagnitude(
			IEffectMagnitude effectMagnitude,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(effectMagnitude);
            
            // save updates to database.
            DataSupport.update(effectMagnitude);
            updateMediator.firePropertyUpdated("effectMagnitudeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an effect magnitude type, then fires "effectMagnitudeTypeMap".
	 */
	public static boolean updateEffectMagnitudeType(
			IEffectMagnitudeType effectMagnitudeType,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(effectMagnitudeType);
            
            // save updates to database.
            DataSupport.update(effectMagnitudeType);
            updateMediator.firePropertyUpdated("effectMagnitudeTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Finds the solution's project with retrieveAssociatedProject and checks the title against
	 * that project's solutions before updating. With no associated project, the update proceeds
	 * unchecked.
	 */
	public static boolean updateSolution(ISolution solution, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(solution);
            // if project != null, validate unique within scope
            IProject project = DataSupport.retrieveAssociatedProject(solution);
            if (project != null) {
                // A clash with another solution's title throws before DataSupport.update, so the
                // stored solution keeps its previous values.
                if (!DataSupport.isSolutionUniqueInProject("title",
                		solution.getTitle(),
                		project,
                		"solutionId", solution.getSolutionId())) {
                	throw new ValidationUniqueWithinScopeException("solution", "title", "Project");
                }
            }
            
            // save updates to database.
            DataSupport.update(solution);
            updateMediator.firePropertyUpdated("solutionMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * The cause's project is found with retrieveAssociatedProject. Title uniqueness is enforced
	 * only when that lookup returns a project.
	 */
	public static boolean updateCause(ICause cause, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(cause);
            // if project != null, validate unique within scope
            IProject project = DataSupport.retrieveAssociatedProject(cause);
            if (project != null) {
                // The cause's own id field name and value are passed with its title; a clash with
                // another cause's title raises the scope exception below.
                if (!DataSupport.isCauseUniqueInProject("title",
                		cause.getTitle(),
                		project,
                		"causeId", cause.getCauseId())) {
                	throw new ValidationUniqueWithinScopeException("cause", "title", "Project");
                }
            }
            
            // save updates to database.
            DataSupport.update(cause);
            updateMediator.firePropertyUpdated("causeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a cause state, then fires "causeStateMap".
	 */
	public static boolean updateCauseState(ICauseState causeState, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(causeState);
            
            // save updates to database.
            DataSupport.update(causeState);
            updateMediator.firePropertyUpdated("causeStateMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a cause state type, returning true only when no ApplicationException
	 * was thrown.
	 */
	public static boolean updateCauseStateType(
			ICauseStateType causeStateType,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(causeStateType);
            
            // save updates to database.
            DataSupport.update(causeStateType);
            updateMediator.firePropertyUpdated("causeStateTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a solution state, then fires "solutionStateMap".
	 */
	public static boolean updateSolutionState(
			ISolutionState solutionState,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(solutionState);
            
            // save updates to database.
            DataSupport.update(solutionState);
            updateMediator.firePropertyUpdated("solutionStateMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a solution state type and reports failure through the window.
	 */
	public static boolean updateSolutionStateType(
			ISolutionStateType solutionStateType,
			IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(solutionStateType);
            
            // save updates to database.
            DataSupport.update(solutionStateType);
            updateMediator.firePropertyUpdated("solutionStateTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates an event, then fires "eventMap" on success.
	 */
	public static boolean updateEvent(IEvent event, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(event);
            
            // save updates to database.
            DataSupport.update(event);
            updateMediator.firePropertyUpdated("eventMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a condition, then fires "conditionMap" on success.
	 */
	public static boolean updateCondition(ICondition condition, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(condition);
            
            // save updates to database.
            DataSupport.update(condition);
            updateMediator.firePropertyUpdated("conditionMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a risk class, then fires "riskClassMap".
	 */
	public static boolean updateRiskClass(IRiskClass riskClass, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(riskClass);
            
            // save updates to database.
            DataSupport.update(riskClass);
            updateMediator.firePropertyUpdated("riskClassMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	/**
	 * Validates and updates a risk class type. This is the last update method, and it has the same
	 * true/false contract as the others.
	 */
	public static boolean updateRiskClassType(IRiskClassType riskClassType, IIxriTraWindow window) {
		boolean result;
        try {
            Validation.validate(riskClassType);
            
            // save updates to database.
            DataSupport.update(riskClassType);
            updateMediator.firePropertyUpdated("riskClassTypeMap");
            result = true;
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            result = false;
        }
        return result;
	}
	
	
	// add relationship methods
	
	public static void addRiskToProject( 
							IRisk newRisk,
							IProject project) throws ApplicationException {
    	// Unlike the window-based methods, this one lets every ApplicationException propagate, so
    	// the caller must show the error. The order is: validate, check that the title is unique
    	// in the target project, link, then fire "riskMap". A duplicate title stops before
    	// DataSupport.addRiskToProject runs.
    	Validation.validate(newRisk);
	    if (!DataSupport.isRiskUniqueInProject("title",
		    		newRisk.getTitle(),
		    		project,
		    		"riskId", newRisk.getRiskId())) {
		    	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
		   }
    	DataSupport.addRiskToProject(newRisk, project);
    	updateMediator.firePropertyUpdated("riskMap");
	}
	
	public static void addPersonRoleAllocationToRole( 
							IPersonRoleAllocation newPersonRoleAllocation,
							IRole role) throws ApplicationException {
    	// Validates the allocation, links it to the role, then fires "personRoleAllocationMap".
    	// Errors go to the caller.
    	Validation.validate(newPersonRoleAllocation);
    	DataSupport.addPersonRoleAllocationToRole(newPersonRoleAllocation, role);
    	updateMediator.firePropertyUpdated("personRoleAllocationMap");
	}
	
	public static void addPersonRoleAllocationToPerson( 
							IPersonRoleAllocation newPersonRoleAllocation,
							IPerson person) throws ApplicationException {
    	// This is the person-side counterpart of addPersonRoleAllocationToRole and fires the same
    	// event name, so one listener covers both directions.
    	Validation.validate(newPersonRoleAllocation);
    	DataSupport.addPersonRoleAllocationToPerson(newPersonRoleAllocation, person);
    	updateMediator.firePropertyUpdated("personRoleAllocationMap");
	}
	
	public static void addPersonDepartmentAllocationToPerson( 
							IPersonDepartmentAllocation newPersonDepartmentAllocation,
							IPerson person) throws ApplicationException {
    	// Validates the allocation and attaches it to the person. Listeners on
    	// "personDepartmentAllocationMap" hear about it only if no exception was thrown.
    	Validation.validate(newPersonDepartmentAllocation);
    	DataSupport.addPersonDepartmentAllocationToPerson(newPersonDepartmentAllocation, person);
    	updateMediator.firePropertyUpdated("personDepartmentAllocationMap");
	}
	
	public static void addPersonDepartmentAllocationToDepartment( 
							IPersonDepartmentAllocation newPersonDepartmentAllocation,
							IDepartment department) throws ApplicationException {
    	// This is the department-side counterpart of the method above and fires the same property
    	// name.
    	Validation.validate(newPersonDepartmentAllocation);
    	DataSupport.addPersonDepartmentAllocationToDepartment(newPersonDepartmentAllocation, department);
    	updateMediator.firePropertyUpdated("personDepartmentAllocationMap");
	}
	
	public static void addRiskCauseToRisk( 
							IRiskCause newRiskCause,
							IRisk risk) throws ApplicationException {
    	// Validates the risk-cause link and attaches it to the risk. It has no uniqueness check
    	// and fires "riskCauseMap".
    	Validation.validate(newRiskCause);
    	DataSupport.addRiskCauseToRisk(newRiskCause, risk);
    	updateMediator.firePropertyUpdated("riskCauseMap");
	}
	
	public static void addRiskSolutionToRisk( 
							IRiskSolution newRiskSolution,
							IRisk risk) throws ApplicationException {
    	// Validates the risk-solution link and attaches it to the risk, then fires
    	// "riskSolutionMap".
    	Validation.validate(newRiskSolution);
    	DataSupport.addRiskSolutionToRisk(newRiskSolution, risk);
    	updateMediator.firePropertyUpdated("riskSolutionMap");
	}
	
	public static void addRiskEffectToRisk( 
							IRiskEffect newRiskEffect,
							IRisk risk) throws ApplicationException {
    	// Validates the risk-effect link and attaches it to the risk, then fires "riskEffectMap".
    	Validation.validate(newRiskEffect);
    	DataSupport.addRiskEffectToRisk(newRiskEffect, risk);
    	updateMediator.firePropertyUpdated("riskEffectMap");
	}
	
	public static void addRiskActionToRisk( 
							IRiskAction newRiskAction,
							IRisk risk) throws ApplicationException {
    	// Validates the risk-action link and attaches it to the risk, then fires "riskActionMap".
    	// Failures propagate to the caller.
    	Validation.validate(newRiskAction);
    	DataSupport.addRiskActionToRisk(newRiskAction, risk);
    	updateMediator.firePropertyUpdated("riskActionMap");
	}
	
	public static void addRiskActionToAction( 
							IRiskAction newRiskAction,
							IAction action) throws ApplicationException {
    	// This is the action-side counterpart of addRiskActionToRisk and fires the same
    	// "riskActionMap" event.
    	Validation.validate(newRiskAction);
    	DataSupport.addRiskActionToAction(newRiskAction, action);
    	updateMediator.firePropertyUpdated("riskActionMap");
	}
	
	public static void addRiskEffectToEffect( 
							IRiskEffect newRiskEffect,
							IEffect effect) throws ApplicationException {
    	// This is the effect-side counterpart of addRiskEffectToRisk and notifies listeners on
    	// "riskEffectMap".
    	Validation.validate(newRiskEffect);
    	DataSupport.addRiskEffectToEffect(newRiskEffect, effect);
    	updateMediator.firePropertyUpdated("riskEffectMap");
	}
	
	public static void addEffectProjectAspectToEffect( 
							IEffectProjectAspect newEffectProjectAspect,
							IEffect effect) throws ApplicationException {
    	// Validates the effect-to-aspect object and attaches it to the effect, then fires
    	// "effectProjectAspectMap".
    	Validation.validate(newEffectProjectAspect);
    	DataSupport.addEffectProjectAspectToEffect(newEffectProjectAspect, effect);
    	updateMediator.firePropertyUpdated("effectProjectAspectMap");
	}
	
	public static void addRiskSolutionToSolution( 
							IRiskSolution newRiskSolution,
							ISolution solution) throws ApplicationException {
    	// This is the solution-side counterpart of addRiskSolutionToRisk and fires
    	// "riskSolutionMap".
    	Validation.validate(newRiskSolution);
    	DataSupport.addRiskSolutionToSolution(newRiskSolution, solution);
    	updateMediator.firePropertyUpdated("riskSolutionMap");
	}
	
	public static void addCauseConditionToCause( 
							ICauseCondition newCauseCondition,
							ICause cause) throws ApplicationException {
    	// Validates the cause-condition link and attaches it to the cause, then fires
    	// "causeConditionMap".
    	Validation.validate(newCauseCondition);
    	DataSupport.addCauseConditionToCause(newCauseCondition, cause);
    	updateMediator.firePropertyUpdated("causeConditionMap");
	}
	
	public static void addRiskCauseToCause( 
							IRiskCause newRiskCause,
							ICause cause) throws ApplicationException {
    	// This is the cause-side counterpart of addRiskCauseToRisk and fires "riskCauseMap".
    	Validation.validate(newRiskCause);
    	DataSupport.addRiskCauseToCause(newRiskCause, cause);
    	updateMediator.firePropertyUpdated("riskCauseMap");
	}
	
	public static void addActionToRisk( 
							IAction newAction,
							IRisk risk) throws ApplicationException {
    	// The uniqueness scope is the project held by the target risk. The new action's title is
    	// compared with the other actions in that project before DataSupport.addActionToRisk runs,
    	// and a clash throws the scope exception.
    	Validation.validate(newAction);
	    if (!DataSupport.isActionUniqueInProject("title",
		    		newAction.getTitle(),
		    		risk.getProject(),
		    		"actionId", newAction.getActionId())) {
		    	throw new ValidationUniqueWithinScopeException("action", "title", "Project");
		   }
    	DataSupport.addActionToRisk(newAction, risk);
    	updateMediator.firePropertyUpdated("actionMap");
	}
	
	public static void addEffectToRisk( 
							IEffect newEffect,
							IRisk risk) throws ApplicationException {
    	// Validates the effect, checks its title against the effects in the risk's project, then
    	// attaches it. "effectMap" fires only if the attachment completes.
    	Validation.validate(newEffect);
	    if (!DataSupport.isEffectUniqueInProject("title",
		    		newEffect.getTitle(),
		    		risk.getProject(),
		    		"effectId", newEffect.getEffectId())) {
		    	throw new ValidationUniqueWithinScopeException("effect", "title", "Project");
		   }
    	DataSupport.addEffectToRisk(newEffect, risk);
    	updateMediator.firePropertyUpdated("effectMap");
	}
	
	public static void addSolutionToRisk( 
							ISolution newSolution,
							IRisk risk) throws ApplicationException {
    	// Validates the solution, checks its title against the solutions in the risk's project,
    	// then attaches it and fires "solutionMap".
    	Validation.validate(newSolution);
	    if (!DataSupport.isSolutionUniqueInProject("title",
		    		newSolution.getTitle(),
		    		risk.getProject(),
		    		"solutionId", newSolution.getSolutionId())) {
		    	throw new ValidationUniqueWithinScopeException("solution", "title", "Project");
		   }
    	DataSupport.addSolutionToRisk(newSolution, risk);
    	updateMediator.firePropertyUpdated("solutionMap");
	}
	
	public static void addCauseToRisk( 
							ICause newCause,
							IRisk risk) throws ApplicationException {
    	// Validates the cause, checks its title against the causes in the risk's project, then
    	// attaches it and fires "causeMap".
    	Validation.validate(newCause);
	    if (!DataSupport.isCauseUniqueInProject("title",
		    		newCause.getTitle(),
		    		risk.getProject(),
		    		"causeId", newCause.getCauseId())) {
		    	throw new ValidationUniqueWithinScopeException("cause", "title", "Project");
		   }
    	DataSupport.addCauseToRisk(newCause, risk);
    	updateMediator.firePropertyUpdated("causeMap");
	}
	
	
	// add related methods
	
	public static void addRiskToProject( 
							IRisk newRisk,
							IProject project,
							IAction action) throws ApplicationException {
    	// Adds a risk to a project and links an existing action to it as one unit. Validation and
    	// the title check run first, outside the transaction, so a rejected risk never opens one.
    	// Both writes then share a transaction, and "riskMap" fires only after the commit.
    	Validation.validate(newRisk);
	    if (!DataSupport.isRiskUniqueInProject("title",
		    		newRisk.getTitle(),
		    		project,
		    		"riskId", newRisk.getRiskId())) {
		    	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
		   }
	    try {
	        // Both writes must share this transaction so that a failure in addActionToRisk also
	        // undoes addRiskToProject and does not leave a risk without its action.
	        TransactionSupport.beginTransaction();
	        DataSupport.addRiskToProject(newRisk, project);
	    	DataSupport.addActionToRisk(action, newRisk);
	        TransactionSupport.commitTransaction();
	        updateMediator.firePropertyUpdated("riskMap");
	    } catch (InfrastructureException ife) {
	        // Only InfrastructureException is caught here. The failure is logged, a rollback is
	        // attempted, and the original cause is rethrown wrapped in an ApplicationException
	        // with the key "exception.application.infrastructure".
	        LOGGER.error("Failed to add object", ife);
	        try {
	            // A failed rollback is only logged, so the caller still receives the original
	            // failure and not the rollback error.
	            TransactionSupport.rollbackTransaction();
	        } catch (InfrastructureException rollbackException) {
	            LOGGER.error("exception during rollback: " + rollbackException.getMessage(),
	            		rollbackException);
	        }
	        throw new ApplicationException(ife, "exception.application.infrastructure");
	    }
	}
	
	public static void addRiskToProject( 
							IRisk newRisk,
							IProject project,
							IEffect effect) throws ApplicationException {
    	// Adds a risk to a project and attaches an effect to it in one transaction. It uses the
    	// same validate, check, begin, write, commit, fire order as the action overload.
    	Validation.validate(newRisk);
	    if (!DataSupport.isRiskUniqueInProject("title",
		    		newRisk.getTitle(),
		    		project,
		    		"riskId", newRisk.getRiskId())) {
		    	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
		   }
	    try {
	        TransactionSupport.beginTransaction();
	        // If the effect link fails after the risk has been added, the rollback below removes
	        // both writes together.
	        DataSupport.addRiskToProject(newRisk, project);
	    	DataSupport.addEffectToRisk(effect, newRisk);
	        TransactionSupport.commitTransaction();
	        updateMediator.firePropertyUpdated("riskMap");
	    } catch (InfrastructureException ife) {
	        LOGGER.error("Failed to add object", ife);
	        try {
	            TransactionSupport.rollbackTransaction();
	        } catch (InfrastructureException rollbackException) {
	            LOGGER.error("exception during rollback: " + rollbackException.getMessage(),
	            		rollbackException);
	        }
	        throw new ApplicationException(ife, "exception.application.infrastructure");
	    }
	}
	
	public static void addRiskToProject( 
							IRisk newRisk,
							IProject project,
							ISolution solution) throws ApplicationException {
    	// Adds a risk to a project and attaches a solution to it in one transaction, so the two
    	// writes stand or fall together.
    	Validation.validate(newRisk);
	    if (!DataSupport.isRiskUniqueInProject("title",
		    		newRisk.getTitle(),
		    		project,
		    		"riskId", newRisk.getRiskId())) {
		    	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
		   }
	    try {
	        TransactionSupport.beginTransaction();
	        // The risk must be added to the project before the solution can be attached to it, so
	        // these calls cannot be swapped.
	        DataSupport.addRiskToProject(newRisk, project);
	    	DataSupport.addSolutionToRisk(solution, newRisk);
	        TransactionSupport.commitTransaction();
	        updateMediator.firePropertyUpdated("riskMap");
	    } catch (InfrastructureException ife) {
	        LOGGER.error("Failed to add object", ife);
	        try {
	            TransactionSupport.rollbackTransaction();
	        } catch (InfrastructureException rollbackException) {
	            LOGGER.error("exception during rollback: " + rollbackException.getMessage(),
	            		rollbackException);
	        }
	        throw new ApplicationException(ife, "exception.application.infrastructure");
	    }
	}
	
	public static void addRiskToProject( 
							IRisk newRisk,
							IProject project,
							ICause cause) throws ApplicationException {
    	// Adds a risk to a project and attaches a cause to it in one transaction. The exception
    	// handling matches the other three overloads.
    	Validation.validate(newRisk);
	    if (!DataSupport.isRiskUniqueInProject("title",
		    		newRisk.getTitle(),
		    		project,
		    		"riskId", newRisk.getRiskId())) {
		    	throw new ValidationUniqueWithinScopeException("risk", "title", "Project");
		   }
	    try {
	        TransactionSupport.beginTransaction();
	        // Adds the risk first and links the cause second. "riskMap" fires only after the
	        // commit, so listeners never see a half-done pair.
	        DataSupport.addRiskToProject(newRisk, project);
	    	DataSupport.addCauseToRisk(cause, newRisk);
	        TransactionSupport.commitTransaction();
	        updateMediator.firePropertyUpdated("riskMap");
	    } catch (InfrastructureException ife) {
	        LOGGER.error("Failed to add object", ife);
	        try {
	            TransactionSupport.rollbackTransaction();
	        } catch (InfrastructureException rollbackException) {
	            LOGGER.error("exception during rollback: " + rollbackException.getMessage(),
	            		rollbackException);
	        }
	        throw new ApplicationException(ife, "exception.application.infrastructure");
	    }
	}
	
	
	// register and remove property listeners
    
    public static void addPropertyUpdateListener(
    							PropertyUpdateListener propertyUpdateListener,
    							String propertyName) {
    	// Registers a listener for a single property name on the shared mediator, for example
    	// "riskMap". It receives only events fired under that exact name by the write methods in
    	// this class.
    	updateMediator.addPropertyUpdateListener(propertyUpdateListener, propertyName);
    }
    
    /**
     * Removes the listener for that name. A view that registers in its setup should remove itself
     * with the same name, or the static mediator keeps referring to it.
     */
    public static void removePropertyUpdateListener(
				PropertyUpdateListener propertyUpdateListener,
				String propertyName) {
    	updateMediator.removePropertyUpdateListener(propertyUpdateListener, propertyName);
    }

	
	// delete objects
	
	public static void delete(IProject project, IIxriTraWindow window) {
        // Delete methods skip validation and go straight to DataSupport.delete. The event fires
        // only if the delete did not throw, and on failure the message is shown and nothing else
        // changes.
        try {
            DataSupport.delete(project);
            updateMediator.firePropertyUpdated("projectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a template and fires "templateMap" when the delete did not throw.
	 */
	public static void delete(ITemplate template, IIxriTraWindow window) {
        try {
            DataSupport.delete(template);
            updateMediator.firePropertyUpdated("templateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deleting a defaults record can change which record saveNewProject picks next, since it
	 * always takes the first one returned.
	 */
	public static void delete(IProjectDefaults projectDefaults, IIxriTraWindow window) {
        try {
            DataSupport.delete(projectDefaults);
            updateMediator.firePropertyUpdated("projectDefaultsMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a role; listeners on "roleMap" are notified on success.
	 */
	public static void delete(IRole role, IIxriTraWindow window) {
        try {
            DataSupport.delete(role);
            updateMediator.firePropertyUpdated("roleMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a person and fires "personMap". It does not fire "personRoleAllocationMap" or
	 * "personDepartmentAllocationMap".
	 */
	public static void delete(IPerson person, IIxriTraWindow window) {
        try {
            DataSupport.delete(person);
            updateMediator.firePropertyUpdated("personMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Removes one role allocation. Only "personRoleAllocationMap" fires; listeners on "roleMap"
	 * and "personMap" are not notified.
	 */
	public static void delete(IPersonRoleAllocation personRoleAllocation, IIxriTraWindow window) {
        try {
            DataSupport.delete(personRoleAllocation);
            updateMediator.firePropertyUpdated("personRoleAllocationMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Removes one department allocation and fires only "personDepartmentAllocationMap".
	 */
	public static void delete(IPersonDepartmentAllocation personDepartmentAllocation, IIxriTraWindow window) {
        try {
            DataSupport.delete(personDepartmentAllocation);
            updateMediator.firePropertyUpdated("personDepartmentAllocationMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a department and fires "departmentMap" when the delete did not throw.
	 */
	public static void delete(IDepartment department, IIxriTraWindow window) {
        try {
            DataSupport.delete(department);
            updateMediator.firePropertyUpdated("departmentMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk and fires only "riskMap". Views of the linked causes, effects, solutions or
	 * actions are not notified here.
	 */
	public static void delete(IRisk risk, IIxriTraWindow window) {
        try {
            DataSupport.delete(risk);
            updateMediator.firePropertyUpdated("riskMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk-cause link object and fires "riskCauseMap". Compare deleteLink(risk, cause),
	 * which takes the two endpoints and fires both endpoint maps.
	 */
	public static void delete(IRiskCause riskCause, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskCause);
            updateMediator.firePropertyUpdated("riskCauseMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk-solution link object and notifies listeners on "riskSolutionMap".
	 */
	public static void delete(IRiskSolution riskSolution, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskSolution);
            updateMediator.firePropertyUpdated("riskSolutionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk-effect link object and notifies listeners on "riskEffectMap".
	 */
	public static void delete(IRiskEffect riskEffect, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskEffect);
            updateMediator.firePropertyUpdated("riskEffectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk-action link object and notifies listeners on "riskActionMap".
	 */
	public static void delete(IRiskAction riskAction, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskAction);
            updateMediator.firePropertyUpdated("riskActionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a chance and fires "chanceMap" when the delete did not throw.
	 */
	public static void delete(IChance chance, IIxriTraWindow window) {
        try {
            DataSupport.delete(chance);
            updateMediator.firePropertyUpdated("chanceMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a chance type; failure is reported on the window.
	 */
	public static void delete(IChanceType chanceType, IIxriTraWindow window) {
        try {
            DataSupport.delete(chanceType);
            updateMediator.firePropertyUpdated("chanceTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk state and fires "riskStateMap" when the delete did not throw.
	 */
	public static void delete(IRiskState riskState, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskState);
            updateMediator.firePropertyUpdated("riskStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk state type and fires "riskStateTypeMap" when the delete did not throw.
	 */
	public static void delete(IRiskStateType riskStateType, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskStateType);
            updateMediator.firePropertyUpdated("riskStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an action and fires "actionMap" when the delete did not throw.
	 */
	public static void delete(IAction action, IIxriTraWindow window) {
        try {
            DataSupport.delete(action);
            updateMediator.firePropertyUpdated("actionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an action state and fires "actionStateMap" when the delete did not throw.
	 */
	public static void delete(IActionState actionState, IIxriTraWindow window) {
        try {
            DataSupport.delete(actionState);
            updateMediator.firePropertyUpdated("actionStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an action state type and fires "actionStateTypeMap" when the delete did not throw.
	 */
	public static void delete(IActionStateType actionStateType, IIxriTraWindow window) {
        try {
            DataSupport.delete(actionStateType);
            updateMediator.firePropertyUpdated("actionStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an organisation and fires "organisationMap" when the delete did not throw.
	 */
	public static void delete(IOrganisation organisation, IIxriTraWindow window) {
        try {
            DataSupport.delete(organisation);
            updateMediator.firePropertyUpdated("organisationMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an effect and fires "effectMap" when the delete did not throw.
	 */
	public static void delete(IEffect effect, IIxriTraWindow window) {
        try {
            DataSupport.delete(effect);
            updateMediator.firePropertyUpdated("effectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a project aspect and fires "projectAspectMap" when the delete did not throw.
	 */
	public static void delete(IProjectAspect projectAspect, IIxriTraWindow window) {
        try {
            DataSupport.delete(projectAspect);
            updateMediator.firePropertyUpdated("projectAspectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an effect-to-aspect object and fires "effectProjectAspectMap" when the delete did
	 * not throw.
	 */
	public static void delete(IEffectProjectAspect effectProjectAspect, IIxriTraWindow window) {
        try {
            DataSupport.delete(effectProjectAspect);
            updateMediator.firePropertyUpdated("effectProjectAspectMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an effect magnitude and fires "effectMagnitudeMap" when the delete did not throw.
	 */
	public static void delete(IEffectMagnitude effectMagnitude, IIxriTraWindow window) {
        try {
            DataSupport.delete(effectMagnitude);
            updateMediator.firePropertyUpdated("effectMagnitudeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an effect magnitude type and fires "effectMagnitudeTypeMap" when the delete did not
	 * throw.
	 */
	public static void delete(IEffectMagnitudeType effectMagnitudeType, IIxriTraWindow window) {
        try {
            DataSupport.delete(effectMagnitudeType);
            updateMediator.firePropertyUpdated("effectMagnitudeTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a solution and fires "solutionMap" when the delete did not throw.
	 */
	public static void delete(ISolution solution, IIxriTraWindow window) {
        try {
            DataSupport.delete(solution);
            updateMediator.firePropertyUpdated("solutionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a cause and fires "causeMap" when the delete did not throw.
	 */
	public static void delete(ICause cause, IIxriTraWindow window) {
        try {
            DataSupport.delete(cause);
            updateMediator.firePropertyUpdated("causeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a cause state and fires "causeStateMap" when the delete did not throw.
	 */
	public static void delete(ICauseState causeState, IIxriTraWindow window) {
        try {
            DataSupport.delete(causeState);
            updateMediator.firePropertyUpdated("causeStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a cause state type and fires "causeStateTypeMap" when the delete did not throw.
	 */
	public static void delete(ICauseStateType causeStateType, IIxriTraWindow window) {
        try {
            DataSupport.delete(causeStateType);
            updateMediator.firePropertyUpdated("causeStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a solution state and fires "solutionStateMap" when the delete did not throw.
	 */
	public static void delete(ISolutionState solutionState, IIxriTraWindow window) {
        try {
            DataSupport.delete(solutionState);
            updateMediator.firePropertyUpdated("solutionStateMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a solution state type and fires "solutionStateTypeMap" when the delete did not
	 * throw.
	 */
	public static void delete(ISolutionStateType solutionStateType, IIxriTraWindow window) {
        try {
            DataSupport.delete(solutionStateType);
            updateMediator.firePropertyUpdated("solutionStateTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes an event and fires "eventMap" when the delete did not throw.
	 */
	public static void delete(IEvent event, IIxriTraWindow window) {
        try {
            DataSupport.delete(event);
            updateMediator.firePropertyUpdated("eventMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a condition; the separate cause-condition links have their own delete overload
	 * below.
	 */
	public static void delete(ICondition condition, IIxriTraWindow window) {
        try {
            DataSupport.delete(condition);
            updateMediator.firePropertyUpdated("conditionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes one cause-condition link and fires "causeConditionMap".
	 */
	public static void delete(ICauseCondition causeCondition, IIxriTraWindow window) {
        try {
            DataSupport.delete(causeCondition);
            updateMediator.firePropertyUpdated("causeConditionMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk class and fires "riskClassMap" when the delete did not throw.
	 */
	public static void delete(IRiskClass riskClass, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskClass);
            updateMediator.firePropertyUpdated("riskClassMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	/**
	 * Deletes a risk class type. This is the last single-object delete.
	 */
	public static void delete(IRiskClassType riskClassType, IIxriTraWindow window) {
        try {
            DataSupport.delete(riskClassType);
            updateMediator.firePropertyUpdated("riskClassTypeMap");
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
        }
	}
	
	// delete inter-relationships
	
	public static void deleteLink(
			IRisk risk,
			ICause cause,
			IIxriTraWindow window) {
		// Removes the link between a risk and a cause given the two endpoints and fires events for
		// both sides. A view of risks and a view of causes can both redraw; if the delete throws,
		// neither event fires.
		try {
		    DataSupport.deleteLink(risk, cause);
	        updateMediator.firePropertyUpdated("riskMap");
	        updateMediator.firePropertyUpdated("causeMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	public static void deleteLink(
			IRisk risk,
			ISolution solution,
			IIxriTraWindow window) {
		// Removes the link between a risk and a solution, then fires "riskMap" followed by
		// "solutionMap".
		try {
		    DataSupport.deleteLink(risk, solution);
	        updateMediator.firePropertyUpdated("riskMap");
	        updateMediator.firePropertyUpdated("solutionMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	public static void deleteLink(
			IRisk risk,
			IEffect effect,
			IIxriTraWindow window) {
		// Removes the link between a risk and an effect, then notifies both the risk and the
		// effect listeners.
		try {
		    DataSupport.deleteLink(risk, effect);
	        updateMediator.firePropertyUpdated("riskMap");
	        updateMediator.firePropertyUpdated("effectMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	public static void deleteLink(
			IRisk risk,
			IAction action,
			IIxriTraWindow window) {
		// Removes the link between a risk and an action, then fires "riskMap" and "actionMap" in
		// that order.
		try {
		    DataSupport.deleteLink(risk, action);
	        updateMediator.firePropertyUpdated("riskMap");
	        updateMediator.firePropertyUpdated("actionMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	// add interrelationships
	
	
	public static void addToAction( 
			IRisk[] risks,
			IAction action,
			IIxriTraWindow window) {
		// Links each risk in the array to the action through one DataSupport call. Only "riskMap"
		// fires, named after the array's element type, so listeners on "actionMap" are not told.
		try {
		    DataSupport.addToAction(risks, action);
	        updateMediator.firePropertyUpdated("riskMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToEffect( 
			IRisk[] risks,
			IEffect effect,
			IIxriTraWindow window) {
		// Links a batch of risks to one effect. As in addToAction, only "riskMap" fires.
		try {
		    DataSupport.addToEffect(risks, effect);
	        updateMediator.firePropertyUpdated("riskMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToSolution( 
			IRisk[] risks,
			ISolution solution,
			IIxriTraWindow window) {
		// Links a batch of risks to one solution, then fires only "riskMap".
		try {
		    DataSupport.addToSolution(risks, solution);
	        updateMediator.firePropertyUpdated("riskMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToCause( 
			IRisk[] risks,
			ICause cause,
			IIxriTraWindow window) {
		// Links a batch of risks to one cause, then fires only "riskMap".
		try {
		    DataSupport.addToCause(risks, cause);
	        updateMediator.firePropertyUpdated("riskMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToRisk( 
			IAction[] actions,
			IRisk risk,
			IIxriTraWindow window) {
		// This is the reverse direction: it links many actions to one risk, and the event follows
		// the array type, so "actionMap" fires and not "riskMap".
		try {
		    DataSupport.addToRisk(actions, risk);
	        updateMediator.firePropertyUpdated("actionMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToRisk( 
			IEffect[] effects,
			IRisk risk,
			IIxriTraWindow window) {
		// Links many effects to one risk and fires "effectMap".
		try {
		    DataSupport.addToRisk(effects, risk);
	        updateMediator.firePropertyUpdated("effectMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToRisk( 
			ISolution[] solutions,
			IRisk risk,
			IIxriTraWindow window) {
		// Links many solutions to one risk and fires "solutionMap".
		try {
		    DataSupport.addToRisk(solutions, risk);
	        updateMediator.firePropertyUpdated("solutionMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	public static void addToRisk( 
			ICause[] causes,
			IRisk risk,
			IIxriTraWindow window) {
		// Links many causes to one risk and fires "causeMap". Like the other addTo methods, it
		// shows failures on the window.
		try {
		    DataSupport.addToRisk(causes, risk);
	        updateMediator.firePropertyUpdated("causeMap");
		} catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
	    }
	}
	
	
	// reports
	
	public static List<RiskOverviewTransformer> getReportRiskOverview(
			IProject project,
			IIxriTraWindow window) {
        // Returns report rows for one project. When DataSupport throws, the message is shown and
        // an empty list with capacity 0 is returned instead of null, so a report view can iterate
        // the result without a null check on that path.
        List<RiskOverviewTransformer> riskOverviewList;
		try {
            riskOverviewList = DataSupport.getReportRiskOverview(project);
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            riskOverviewList = new ArrayList<RiskOverviewTransformer>(0);
        }
        return riskOverviewList;
	}
	
	public static List<TaskListTransformer> getReportTaskList(
			IProject project,
			IIxriTraWindow window) {
        // Task-list report rows, with the same contract: on failure the window shows the error and
        // the method returns an empty list.
        List<TaskListTransformer> taskListList;
		try {
            taskListList = DataSupport.getReportTaskList(project);
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            taskListList = new ArrayList<TaskListTransformer>(0);
        }
        return taskListList;
	}
	
	public static List<ResponseListTransformer> getReportResponseList(
			IProject project,
			IIxriTraWindow window) {
        // Response-list report rows for the project, falling back to an empty list after an
        // ApplicationException.
        List<ResponseListTransformer> responseListList;
		try {
            responseListList = DataSupport.getReportResponseList(project);
        } catch (ApplicationException ae) {
            window.showErrorMessage(ae.getLocalizedMessage());
            responseListList = new ArrayList<ResponseListTransformer>(0);
        }
        return responseListList;
	}
	
	
	// wizard processing
	public static boolean saveNewProject(
			IProject project,
			List<IOrganisation> organisations,
			List<IPerson> persons,
			AddProjectWizard wizard) {
		// Runs in two phases: first validate every organisation, person and the project; then save
		// them all in one transaction. The phases are in the same order, so a failure is reported
		// on the wizard page whose data caused it, and the wizard moves to that page. Returns true
		// only when both phases succeed. Empty lists simply skip their loop.
		boolean result;
		// errorWindow and page start at the wizard and its first page, then move forward section
		// by section. The catch blocks use whatever they last pointed to as the place to report
		// the failure.
		IIxriTraWindow errorWindow = wizard;
		// Falls back to the starting page if a failure happens before the first section
		// assignment.
		IWizardPage page = wizard.getStartingPage();
		
		try {
            
            // validate all objects
            // organisation
            errorWindow = wizard.getAddOrganisationWizardPage();
            // Both the window and the page are switched before the loop, so an invalid
            // organisation is reported on the organisation page.
            page = wizard.getAddOrganisationWizardPage();
            // Validation stops at the first invalid organisation. For example, if the second of
            // three fails, the third is never checked and the person and project checks never run.
            for (IOrganisation organisation : organisations ) {
                Validation.validate(organisation);
            }
            
            // person
            errorWindow = wizard.getAddPersonWizardPage();
            // Only reached once every organisation is valid.
            page = wizard.getAddPersonWizardPage();
            for (IPerson person : persons ) {
            	Validation.validate(person);
            }
            
            // project
            errorWindow = wizard.getAddProjectWizardPage();
            // The project is validated last, after all of its nested objects.
            page = wizard.getAddProjectWizardPage();
            Validation.validate(project);
            
            // Reaching here means nothing threw; the second phase runs only with this flag set.
            result =true;
		} catch (ApplicationException ae) {
			// display message that not saved
			errorWindow.showErrorMessage(ae.getLocalizedMessage());
			// take user to correct page
			wizard.getContainer().showPage(page);
            result = false;
		}

		// Persistence starts only after everything has passed validation, so an invalid entry
		// never opens a transaction.
		if (result ) {
	        try {
	            // begin transaction
	            DataSupport.beginTransaction();
              
	            // nested related objects
	            // organisation
	            errorWindow = wizard.getAddOrganisationWizardPage();
	            // The tracking variables are reset because the second phase is a new pass; a save
	            // failure on an organisation is then shown on the organisation page.
	            page = wizard.getAddOrganisationWizardPage();
	            for (IOrganisation organisation : organisations ) {
	            	DataSupport.save(organisation);
	            }
	            
	            // person
	            errorWindow = wizard.getAddPersonWizardPage();
	            page = wizard.getAddPersonWizardPage();
	            // Persons are saved after organisations, inside the same transaction.
	            for (IPerson person : persons ) {
	            	DataSupport.save(person);
	            }
	            
	            // Project Defaults
	            Iterator<IProjectDefaults> iter =
	            	DataSupport.retrieveAllProjectDefaultss().iterator();
	            // Only the first record from retrieveAllProjectDefaultss is attached to the
	            // project. If none exists, the error is logged and the project is saved without
	            // defaults being set. If this retrieval throws, the person page is still the one
	            // shown.
	            if (iter.hasNext()) {
	            	project.setProjectDefaults(iter.next());
	            } else {
	            	// getting projectDefaults from the database failed
	            	LOGGER.error("No ProjectDefaults objects found. Check database");
	            }
	            
	            // main related objects
	            // project
	            errorWindow = wizard.getAddProjectWizardPage();
	            // The project is saved last, after everything it may refer to has been stored in
	            // the same transaction.
	            page = wizard.getAddProjectWizardPage();
	            DataSupport.save(project);
	            
	            // commit transaction
	            DataSupport.commitTransaction();
	            // fire property update
	            updateMediator.firePropertyUpdated("organisationMap");
	            // Three events fire, but only after the commit, so no listener refreshes on data
	            // that a rollback could still undo.
	            updateMediator.firePropertyUpdated("personMap");
	            updateMediator.firePropertyUpdated("projectMap");
	            // Set again here because this phase succeeded.
	            result = true;
	        } catch (ApplicationException ae) {
	           // Only ApplicationException is caught in this phase. The failure is logged before
	           // the rollback so that the cause is recorded even if the rollback also fails.
	           LOGGER.error("Failed to save new project", ae);
	           try {
	               // Undoes every save made since the transaction began, so none of the
	               // organisations, persons or the project stay stored after a failure.
	               TransactionSupport.rollbackTransaction();
	           } catch (InfrastructureException rollbackException) {
	               LOGGER.error("exception during rollback: " + rollbackException.getMessage(),
	               		rollbackException);
	           }
	           // display message that not saved
	           errorWindow.showErrorMessage(ae.getLocalizedMessage());
	           // take user to correct page
	           wizard.getContainer().showPage(page);
	           result = false;
	        }
		}
		
		// False means the user is already on the page to correct; true means all objects were
		// stored and the views were notified.
		return result;
		
	}

}

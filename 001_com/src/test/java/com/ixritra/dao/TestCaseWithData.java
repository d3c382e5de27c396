/*
 * Builds randomly filled model objects (projects, risks, causes, actions and their state and type
 * objects) plus one instance of every DAO, as shared fixtures for JUnit 3 tests that extend this
 * abstract class. A static block passes Hibernate its connection user and password once, when the
 * class is first initialized. Each init method creates one object, fills its plain attributes from
 * a single random number, links it to whatever the related shared fields hold at that moment,
 * stores it in its own field and returns it. initData creates the DAOs and then chains init calls
 * to wire the graph, so the order of the calls decides which instances end up linked.
 */
package com.ixritra.dao;

import com.synolin.model.Action;
import com.synolin.model.ActionState;
import com.synolin.model.ActionStateType;
import com.synolin.model.Cause;
import com.synolin.model.CauseCondition;
import com.synolin.model.CauseState;
import com.synolin.model.CauseStateType;
import com.synolin.model.Chance;
import com.synolin.model.ChanceType;
import com.synolin.model.Condition;
import com.synolin.model.Department;
import com.synolin.model.Effect;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.EffectMagnitudeType;
import com.synolin.model.EffectProjectAspect;
import com.synolin.model.Event;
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
import com.synolin.model.Organisation;
import com.synolin.model.Person;
import com.synolin.model.PersonDepartmentAllocation;
import com.synolin.model.PersonRoleAllocation;
import com.synolin.model.Project;
import com.synolin.model.ProjectAspect;
import com.synolin.model.ProjectDefaults;
import com.synolin.model.Risk;
import com.synolin.model.RiskAction;
import com.synolin.model.RiskCause;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskClassType;
import com.synolin.model.RiskEffect;
import com.synolin.model.RiskSolution;
import com.synolin.model.RiskState;
import com.synolin.model.RiskStateType;
import com.synolin.model.Role;
import com.synolin.model.Solution;
import com.synolin.model.SolutionState;
import com.synolin.model.SolutionStateType;
import com.synolin.model.Template;

import java.util.Date;
import java.util.Properties;

import junit.framework.TestCase;

public abstract class TestCaseWithData extends TestCase
{
    /**
     * Runs once, when the class is first initialized and before any test instance exists, so every
     * subclass and every test method shares this single HibernateUtil.init call; only these two
     * properties are passed in.
     */
    static
    {
        // Hibernate as the program starts it in test mode: user sa, empty password.
        Properties properties = new Properties();
        properties.setProperty("hibernate.connection.username", "sa");
        properties.setProperty("hibernate.connection.password", "");
        HibernateUtil.init(properties);
    }

    /**
     * Shared fixture objects, package-private so tests in com.ixritra.dao can reach them. They
     * stay null until initData or an init method assigns them. Each init method overwrites its own
     * field, so every field holds the latest instance of its type, while objects linked earlier
     * keep their references to older ones.
     */
    IProject 						project;
    ITemplate 						template;
    IProjectDefaults 				projectDefaults;
    IRole 							role;
    IPerson 						person;
    IPersonRoleAllocation 			personRoleAllocation;
    IPersonDepartmentAllocation 	personDepartmentAllocation;
    IDepartment 					department;
    IRisk 							risk;
    IRiskCause 						riskCause;
    IRiskSolution 					riskSolution;
    IRiskEffect 					riskEffect;
    IRiskAction 					riskAction;
    IChance 						chance;
    IChanceType 					chanceType;
    IRiskState 						riskState;
    IRiskStateType 					riskStateType;
    IAction 						action;
    IActionState 					actionState;
    IActionStateType 				actionStateType;
    IOrganisation 					organisation;
    IEffect 						effect;
    IProjectAspect 					projectAspect;
    IEffectProjectAspect 			effectProjectAspect;
    IEffectMagnitude 				effectMagnitude;
    IEffectMagnitudeType 			effectMagnitudeType;
    ISolution 						solution;
    ICause 							cause;
    ICauseState 					causeState;
    ICauseStateType 				causeStateType;
    ISolutionState 					solutionState;
    ISolutionStateType 				solutionStateType;
    IEvent 							event;
    ICondition 						condition;
    ICauseCondition 				causeCondition;
    IRiskClass 						riskClass;
    IRiskClassType 					riskClassType;

    /**
     * One DAO per model type; initData creates a fresh set on every call, and they are null before
     * it runs.
     */
    IProjectDAO 					projectDAO;
    ITemplateDAO 					templateDAO;
    IProjectDefaultsDAO 			projectDefaultsDAO;
    IRoleDAO 						roleDAO;
    IPersonDAO 						personDAO;
    IPersonRoleAllocationDAO 		personRoleAllocationDAO;
    IPersonDepartmentAllocationDAO 	personDepartmentAllocationDAO;
    IDepartmentDAO 					departmentDAO;
    IRiskDAO 						riskDAO;
    IRiskCauseDAO 					riskCauseDAO;
    IRiskSolutionDAO 				riskSolutionDAO;
    IRiskEffectDAO 					riskEffectDAO;
    IRiskActionDAO 					riskActionDAO;
    IChanceDAO 						chanceDAO;
    IChanceTypeDAO 					chanceTypeDAO;
    IRiskStateDAO 					riskStateDAO;
    IRiskStateTypeDAO				riskStateTypeDAO;
    IActionDAO 						actionDAO;
    IActionStateDAO 				actionStateDAO;
    IActionStateTypeDAO 			actionStateTypeDAO;
    IOrganisationDAO 				organisationDAO;
    IEffectDAO 						effectDAO;
    IProjectAspectDAO 				projectAspectDAO;
    IEffectProjectAspectDAO 		effectProjectAspectDAO;
    IEffectMagnitudeDAO 			effectMagnitudeDAO;
    IEffectMagnitudeTypeDAO 		effectMagnitudeTypeDAO;
    ISolutionDAO 					solutionDAO;
    ICauseDAO 						causeDAO;
    ICauseStateDAO 					causeStateDAO;
    ICauseStateTypeDAO 				causeStateTypeDAO;
    ISolutionStateDAO 				solutionStateDAO;
    ISolutionStateTypeDAO 			solutionStateTypeDAO;
    IEventDAO 						eventDAO;
    IConditionDAO 					conditionDAO;
    ICauseConditionDAO 				causeConditionDAO;
    IRiskClassDAO 					riskClassDAO;
    IRiskClassTypeDAO 				riskClassTypeDAO;

    /**
     * JUnit 3 uses this name to choose which test method the instance runs.
     */
    public TestCaseWithData(String name)
    {
  	  super(name);
    }

	/**
	 * Sets up the whole fixture. It is not setUp, so JUnit does not call it; a subclass must call
	 * it before touching any field. It creates the DAOs and fills one instance of each model type
	 * with random values. It then replaces every model field with a bare instance and wires the
	 * graph through the init methods, whose reassignment of fields makes the statement order
	 * significant.
	 */
	protected void initData() throws Exception 
	{ 
		projectDAO 						= new ProjectDAO(); 
		templateDAO 					= new TemplateDAO(); 
		projectDefaultsDAO 				= new ProjectDefaultsDAO(); 
		roleDAO 						= new RoleDAO(); 
		personDAO 						= new PersonDAO(); 
		personRoleAllocationDAO 		= new PersonRoleAllocationDAO(); 
		personDepartmentAllocationDAO 	= new PersonDepartmentAllocationDAO(); 
		departmentDAO 					= new DepartmentDAO(); 
		riskDAO 						= new RiskDAO(); 
		riskCauseDAO 					= new RiskCauseDAO(); 
		riskSolutionDAO 				= new RiskSolutionDAO(); 
		riskEffectDAO 					= new RiskEffectDAO(); 
		riskActionDAO 					= new RiskActionDAO(); 
		chanceDAO 						= new ChanceDAO(); 
		chanceTypeDAO 					= new ChanceTypeDAO(); 
		riskStateDAO 					= new RiskStateDAO(); 
		riskStateTypeDAO 				= new RiskStateTypeDAO(); 
		actionDAO 						= new ActionDAO(); 
		actionStateDAO 					= new ActionStateDAO(); 
		actionStateTypeDAO 				= new ActionStateTypeDAO(); 
		organisationDAO 				= new OrganisationDAO(); 
		effectDAO 						= new EffectDAO(); 
		projectAspectDAO 				= new ProjectAspectDAO(); 
		effectProjectAspectDAO 			= new EffectProjectAspectDAO(); 
		effectMagnitudeDAO 				= new EffectMagnitudeDAO(); 
		effectMagnitudeTypeDAO 			= new EffectMagnitudeTypeDAO(); 
		solutionDAO 					= new SolutionDAO(); 
		causeDAO 						= new CauseDAO(); 
		causeStateDAO 					= new CauseStateDAO(); 
		causeStateTypeDAO 				= new CauseStateTypeDAO(); 
		solutionStateDAO 				= new SolutionStateDAO(); 
		solutionStateTypeDAO 			= new SolutionStateTypeDAO(); 
		eventDAO 						= new EventDAO(); 
		conditionDAO 					= new ConditionDAO(); 
		causeConditionDAO 				= new CauseConditionDAO(); 
		riskClassDAO 					= new RiskClassDAO(); 
		riskClassTypeDAO 				= new RiskClassTypeDAO(); 
		
		project 						= new Project(); 
		// Math.random() is in [0, 1), so the product is below 10000 and Math.round gives 0 to
		// 10000 inclusive; a draw of 0.12345 gives 1234.5, rounded to 1235, hence name1235,
		// executor1235 and a next risk code of 1335.
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameProject 			= "name"+rint;
		project.setName(nameProject);
		String executorProject 			= "executor"+rint;
		project.setExecutor(executorProject);
		// Math.random() comes first, so the whole product is computed in double, and
		// 80*365*24*60*60*1000, which is 2,522,880,000,000 and too large for int, never overflows;
		// the date lies between now and 80 years of 365 days back.
		long offset 					= Math.round(Math.random()*80*365*24*60*60*1000);
		Date beginDateProject 			= new Date(System.currentTimeMillis()-offset);
		project.setBeginDate(beginDateProject);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		// Drawn independently of the begin offset, so the end date may come before the begin date.
		Date endDateProject 			= new Date(System.currentTimeMillis()-offset);
		project.setEndDate(endDateProject);
		// rint plus 100 keeps the code in 100 to 10100, so it is never below 100.
		int nextRiskCodeProject 		= rint+100;
		project.setNextRiskCode(nextRiskCodeProject);
		template 						= new Template(); 
		// Every model object draws its own number, so values of different objects are unrelated
		// and can repeat, since only 10,001 values exist.
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameTemplate 			= "name"+rint;
		template.setName(nameTemplate);
		projectDefaults 				= new ProjectDefaults(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameProjectDefaults 		= "name"+rint;
		projectDefaults.setName(nameProjectDefaults);
		String descriptionProjectDefaults 		= "description"+rint;
		projectDefaults.setDescription(descriptionProjectDefaults);
		role 							= new Role(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameRole 				= "name"+rint;
		role.setName(nameRole);
		String descriptionRole 			= "description"+rint;
		role.setDescription(descriptionRole);
		String responsibiltityRole 		= "responsibiltity"+rint;
		role.setResponsibiltity(responsibiltityRole);
		person 							= new Person(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String firstNamePerson 			= "firstName"+rint;
		person.setFirstName(firstNamePerson);
		String lastNamePerson 			= "lastName"+rint;
		person.setLastName(lastNamePerson);
		String streetNamePerson 		= "streetName"+rint;
		person.setStreetName(streetNamePerson);
		String zipCodePerson 			= "zipCode"+rint;
		person.setZipCode(zipCodePerson);
		String cityPerson 				= "city"+rint;
		person.setCity(cityPerson);
		String functionPerson 			= "function"+rint;
		person.setFunction(functionPerson);
		String phoneNumberHomePerson 	= "phoneNumberHome"+rint;
		person.setPhoneNumberHome(phoneNumberHomePerson);
		String phoneNumberWorkPerson 	= "phoneNumberWork"+rint;
		person.setPhoneNumberWork(phoneNumberWorkPerson);
		String mobileNumberPerson 		= "mobileNumber"+rint;
		person.setMobileNumber(mobileNumberPerson);
		String emailAddressPerson 		= "emailAddress"+rint;
		person.setEmailAddress(emailAddressPerson);
		// The two allocation objects get no attributes in this pass; they only gain their links in
		// the wiring further down.
		personRoleAllocation 			= new PersonRoleAllocation(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		personDepartmentAllocation 		= new PersonDepartmentAllocation(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		department 						= new Department(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameDepartment 			= "name"+rint;
		department.setName(nameDepartment);
		String responsibiltityDepartment 		= "responsibiltity"+rint;
		department.setResponsibiltity(responsibiltityDepartment);
		String descriptionDepartment 			= "description"+rint;
		department.setDescription(descriptionDepartment);
		risk 							= new Risk(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String codeRisk 				= "code"+rint;
		risk.setCode(codeRisk);
		String titleRisk 				= "title"+rint;
		risk.setTitle(titleRisk);
		String neutralDescriptionRisk 		= "neutralDescription"+rint;
		risk.setNeutralDescription(neutralDescriptionRisk);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		Date beginDateRisk 				= new Date(System.currentTimeMillis()-offset);
		risk.setBeginDate(beginDateRisk);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		Date endDateRisk 				= new Date(System.currentTimeMillis()-offset);
		risk.setEndDate(endDateRisk);
		riskCause 						= new RiskCause(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		riskSolution 					= new RiskSolution(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		riskEffect 						= new RiskEffect(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		riskAction 						= new RiskAction(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		chance 							= new Chance(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameChance 				= "name"+rint;
		chance.setName(nameChance);
		String keyChance 				= "key"+rint;
		chance.setKey(keyChance);
		String descriptionChance 		= "description"+rint;
		chance.setDescription(descriptionChance);
		// Value and scale are both rint plus 100, so in this fixture they are always equal.
		int valueChance 				= rint+100;
		chance.setValue(valueChance);
		int scaleChance 				= rint+100;
		chance.setScale(scaleChance);
		chanceType 						= new ChanceType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameChanceType 			= "name"+rint;
		chanceType.setName(nameChanceType);
		riskState 						= new RiskState(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameRiskState 			= "name"+rint;
		riskState.setName(nameRiskState);
		String keyRiskState 			= "key"+rint;
		riskState.setKey(keyRiskState);
		int valueRiskState 				= rint+100;
		riskState.setValue(valueRiskState);
		String descriptionRiskState 		= "description"+rint;
		riskState.setDescription(descriptionRiskState);
		riskStateType 					= new RiskStateType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameRiskStateType 		= "name"+rint;
		riskStateType.setName(nameRiskStateType);
		String descriptionRiskStateType 		= "description"+rint;
		riskStateType.setDescription(descriptionRiskStateType);
		action 							= new Action(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String titleAction 				= "title"+rint;
		action.setTitle(titleAction);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		Date deadlineAction 			= new Date(System.currentTimeMillis()-offset);
		action.setDeadline(deadlineAction);
		actionState 					= new ActionState(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameActionState 			= "name"+rint;
		actionState.setName(nameActionState);
		String keyActionState 			= "key"+rint;
		actionState.setKey(keyActionState);
		String descriptionActionState 		= "description"+rint;
		actionState.setDescription(descriptionActionState);
		int valueActionState 			= rint+100;
		actionState.setValue(valueActionState);
		actionStateType 				= new ActionStateType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameActionStateType 		= "name"+rint;
		actionStateType.setName(nameActionStateType);
		String descriptionActionStateType 		= "description"+rint;
		actionStateType.setDescription(descriptionActionStateType);
		organisation 					= new Organisation(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameOrganisation 		= "name"+rint;
		organisation.setName(nameOrganisation);
		String descriptionOrganisation 		= "description"+rint;
		organisation.setDescription(descriptionOrganisation);
		String streetNameOrganisation 		= "streetName"+rint;
		organisation.setStreetName(streetNameOrganisation);
		String zipCodeOrganisation 		= "zipCode"+rint;
		organisation.setZipCode(zipCodeOrganisation);
		String cityOrganisation 		= "city"+rint;
		organisation.setCity(cityOrganisation);
		effect 							= new Effect(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String titleEffect 				= "title"+rint;
		effect.setTitle(titleEffect);
		projectAspect 					= new ProjectAspect(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameProjectAspect 		= "name"+rint;
		projectAspect.setName(nameProjectAspect);
		effectProjectAspect 			= new EffectProjectAspect(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameEffectProjectAspect 		= "name"+rint;
		effectProjectAspect.setName(nameEffectProjectAspect);
		effectMagnitude 				= new EffectMagnitude(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameEffectMagnitude 		= "name"+rint;
		effectMagnitude.setName(nameEffectMagnitude);
		String keyEffectMagnitude 		= "key"+rint;
		effectMagnitude.setKey(keyEffectMagnitude);
		int valueEffectMagnitude 		= rint+100;
		effectMagnitude.setValue(valueEffectMagnitude);
		effectMagnitudeType 			= new EffectMagnitudeType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameEffectMagnitudeType 		= "name"+rint;
		effectMagnitudeType.setName(nameEffectMagnitudeType);
		String descriptionEffectMagnitudeType 		= "description"+rint;
		effectMagnitudeType.setDescription(descriptionEffectMagnitudeType);
		solution 						= new Solution(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String titleSolution 			= "title"+rint;
		solution.setTitle(titleSolution);
		cause 							= new Cause(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String titleCause 				= "title"+rint;
		cause.setTitle(titleCause);
		causeState 						= new CauseState(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameCauseState 			= "name"+rint;
		causeState.setName(nameCauseState);
		String keyCauseState 			= "key"+rint;
		causeState.setKey(keyCauseState);
		int valueCauseState 			= rint+100;
		causeState.setValue(valueCauseState);
		causeStateType 					= new CauseStateType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameCauseStateType 		= "name"+rint;
		causeStateType.setName(nameCauseStateType);
		String descriptionCauseStateType 		= "description"+rint;
		causeStateType.setDescription(descriptionCauseStateType);
		solutionState 					= new SolutionState(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameSolutionState 		= "name"+rint;
		solutionState.setName(nameSolutionState);
		String keySolutionState 		= "key"+rint;
		solutionState.setKey(keySolutionState);
		int valueSolutionState 			= rint+100;
		solutionState.setValue(valueSolutionState);
		solutionStateType 				= new SolutionStateType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameSolutionStateType 	= "name"+rint;
		solutionStateType.setName(nameSolutionStateType);
		String descriptionSolutionStateType 	= "description"+rint;
		solutionStateType.setDescription(descriptionSolutionStateType);
		event 							= new Event(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameEvent 				= "name"+rint;
		event.setName(nameEvent);
		condition 						= new Condition(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameCondition 			= "name"+rint;
		condition.setName(nameCondition);
		causeCondition 					= new CauseCondition(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		riskClass 						= new RiskClass(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameRiskClass 			= "name"+rint;
		riskClass.setName(nameRiskClass);
		String keyRiskClass 			= "key"+rint;
		riskClass.setKey(keyRiskClass);
		int valueRiskClass 				= rint+100;
		riskClass.setValue(valueRiskClass);
		riskClassType 					= new RiskClassType(); 
		rint 							= (int) Math.round(Math.random() * 10000);
		String nameRiskClassType 		= "name"+rint;
		riskClassType.setName(nameRiskClassType);
		String descriptionRiskClassType 		= "description"+rint;
		riskClassType.setDescription(descriptionRiskClassType);
		
		// Replaces every model field with a bare instance; the wiring below starts from these, and
		// each init call it makes swaps one field for a newly built object.
		project 						= new Project();
		template 						= new Template();
		projectDefaults 				= new ProjectDefaults();
        role 							= new Role();
        person 							= new Person();
        personRoleAllocation 			= new PersonRoleAllocation();
        personDepartmentAllocation 		= new PersonDepartmentAllocation();
        department 						= new Department();
        risk 							= new Risk();
        riskCause 						= new RiskCause();
        riskSolution 					= new RiskSolution();
        riskEffect 						= new RiskEffect();
        riskAction 						= new RiskAction();
        chance 							= new Chance();
        chanceType 						= new ChanceType();
        riskState 						= new RiskState();
        riskStateType 					= new RiskStateType();
        action 							= new Action();
        actionState 					= new ActionState();
        actionStateType 				= new ActionStateType();
        organisation 					= new Organisation();
        effect 							= new Effect();
        projectAspect 					= new ProjectAspect();
        effectProjectAspect 			= new EffectProjectAspect();
        effectMagnitude 				= new EffectMagnitude();
        effectMagnitudeType 			= new EffectMagnitudeType();
        solution 						= new Solution();
        cause 							= new Cause();
        causeState 						= new CauseState();
        causeStateType 					= new CauseStateType();
        solutionState 					= new SolutionState();
        solutionStateType 				= new SolutionStateType();
        event 							= new Event();
        condition 						= new Condition();
        causeCondition 					= new CauseCondition();
        riskClass 						= new RiskClass();
        riskClassType 					= new RiskClassType();
        // initProjectDefaults builds new defaults from the bare state objects assigned just above
        // and stores them in projectDefaults; this bare project receives them, and the following
        // statements give those same defaults fresh state objects.
        project.setProjectDefaults(initProjectDefaults());
        // initProject builds a second project linked to the defaults from the previous statement
        // and stores it in project, so from here the field names the project the template holds,
        // and the bare project above is no longer in any field.
        template.setProject(initProject());
        // projectDefaults still names the defaults built two statements earlier, so each of these
        // seven calls replaces one of its links with a freshly built object; each of those links
        // to the bare instance in its matching type field, because no type init has run yet.
        projectDefaults.setActionState(initActionState());
        projectDefaults.setCauseState(initCauseState());
        projectDefaults.setChance(initChance());
        projectDefaults.setEffectMagnitude(initEffectMagnitude());
        projectDefaults.setRiskClass(initRiskClass());
        projectDefaults.setRiskState(initRiskState());
        projectDefaults.setSolutionState(initSolutionState());
        // initPerson runs twice, so the role allocation and the department allocation get two
        // different persons; the person field ends on the second.
        personRoleAllocation.setPerson(initPerson());
        personRoleAllocation.setRole(initRole());
        personDepartmentAllocation.setPerson(initPerson());
        personDepartmentAllocation.setDepartment(initDepartment());
        // The bare risk gets a third project, which becomes the project field; the initRisk call
        // that follows links its new risk to this project.
        risk.setProject(initProject());
        riskCause.setRisk(initRisk());
        // initCause links its cause to the cause state made for the defaults, since causeState
        // still holds it; the solution, effect and action built below likewise take the defaults'
        // objects until later setState or magnitude calls give them fresh ones.
        riskCause.setCause(initCause());
        // Another initProject call, so riskCause's own project differs from the project of its
        // risk; the same pattern repeats for the solution, effect and action links below, each
        // risk taking the project made just before it.
        riskCause.setProject(initProject());
        riskSolution.setRisk(initRisk());
        riskSolution.setSolution(initSolution());
        riskSolution.setProject(initProject());
        riskEffect.setRisk(initRisk());
        riskEffect.setEffect(initEffect());
        riskEffect.setProject(initProject());
        riskAction.setRisk(initRisk());
        // initAction links the new action to the action state made for the defaults, as that is
        // what actionState holds at this point.
        riskAction.setAction(initAction());
        riskAction.setProject(initProject());
        // chance and riskState still name the objects the defaults hold, so the defaults' chance
        // and risk state receive these named types.
        chance.setChanceType(initChanceType());
        riskState.setRiskStateType(initRiskStateType());
        // initActionState makes another state, again linked to the bare type object, and stores it
        // in actionState, so the type set two statements later lands on this state and not on the
        // one the defaults hold.
        action.setState(initActionState());
        // Links the action back to the risk action that already points to it, so the two reference
        // each other; the same two-way link is made for effect, solution and cause below.
        action.addRisk(riskAction);
        actionState.setActionStateType(initActionStateType());
        effect.setEffectMagnitude(initEffectMagnitude());
        effect.addRisk(riskEffect);
        // initEffectMagnitude, initEffect and initProjectAspect run in this order, so the effect
        // built here takes the magnitude made one statement earlier; the effect field moves on to
        // this new effect, and the earlier effect stays reachable through riskEffect.
        effectProjectAspect.setEffectMagnitude(initEffectMagnitude());
        effectProjectAspect.setEffect(initEffect());
        effectProjectAspect.setProjectAspect(initProjectAspect());
        // effectMagnitude now names the magnitude shared by effectProjectAspect and the newest
        // effect, so this type goes to that one and not to the earlier magnitudes.
        effectMagnitude.setEffectMagnitudeType(initEffectMagnitudeType());
        solution.setSolutionState(initSolutionState());
        solution.addRisk(riskSolution);
        cause.setState(initCauseState());
        cause.addRisk(riskCause);
        // causeState holds the state the cause above received, so the type goes to it; the
        // defaults keep their earlier cause state with the bare type.
        causeState.setCauseStateType(initCauseStateType());
        // solutionState holds the state the solution above received, so only that state gets this
        // named type.
        solutionState.setSolutionStateType(initSolutionStateType());
        // initCause builds a second cause linked to the same cause state, so causeCondition's
        // cause is not the one tied to riskCause.
        causeCondition.setCause(initCause());
        causeCondition.setCondition(initCondition());
        // riskClass still names the class the defaults hold, so the defaults' risk class receives
        // this named type.
        riskClass.setRiskClassType(initRiskClassType());
    } 
    
	/**
	 * Builds a new project from one random number and independently drawn begin and end dates. It
	 * links the project to whatever projectDefaults holds at call time, null if no defaults have
	 * been built, stores it in project and returns it.
	 */
	protected IProject initProject() throws Exception 
	{
		project 						= new Project(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameProject 			= "name"+rint;
		project.setName(nameProject);
		String executorProject 			= "executor"+rint;
		project.setExecutor(executorProject);
		// With Math.random() at 0.25 the offset is 630,720,000,000 ms, so the begin date lands 20
		// years of 365 days before now.
		long offset 					= Math.round(Math.random()*80*365*24*60*60*1000);
		Date beginDateProject 			= new Date(System.currentTimeMillis()-offset);
		project.setBeginDate(beginDateProject);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		Date endDateProject 			= new Date(System.currentTimeMillis()-offset);
		project.setEndDate(endDateProject);
		int nextRiskCodeProject 		= rint+100;
		project.setNextRiskCode(nextRiskCodeProject);
		project.setProjectDefaults(projectDefaults);
		return project;
	}

	/**
	 * Names a new template from a random number and links it to the current project, so call
	 * initProject first to attach a particular one.
	 */
	protected ITemplate initTemplate() throws Exception 
	{
		template 						= new Template(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameTemplate 			= "name"+rint;
		template.setName(nameTemplate);
		template.setProject(project);
		return template;
	}

	/**
	 * Builds new defaults with a random name and description and links the seven current state,
	 * chance, magnitude and class fields as they stand, passing null for any not yet built; call
	 * this before initProject so the new project picks up these defaults.
	 */
	protected IProjectDefaults initProjectDefaults() throws Exception 
	{
		projectDefaults 				= new ProjectDefaults(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameProjectDefaults 	= "name"+rint;
		projectDefaults.setName(nameProjectDefaults);
		String descriptionProjectDefaults 	= "description"+rint;
		projectDefaults.setDescription(descriptionProjectDefaults);
		projectDefaults.setActionState(actionState);
		projectDefaults.setCauseState(causeState);
		projectDefaults.setChance(chance);
		projectDefaults.setEffectMagnitude(effectMagnitude);
		projectDefaults.setRiskClass(riskClass);
		projectDefaults.setRiskState(riskState);
		projectDefaults.setSolutionState(solutionState);
		return projectDefaults;
	}

	/**
	 * Fills a new role's three texts from one random number, so they share a suffix such as
	 * name1235, description1235 and responsibiltity1235; it reads no other field.
	 */
	protected IRole initRole() throws Exception 
	{
		role 							= new Role(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameRole 				= "name"+rint;
		role.setName(nameRole);
		String descriptionRole 			= "description"+rint;
		role.setDescription(descriptionRole);
		String responsibiltityRole 		= "responsibiltity"+rint;
		role.setResponsibiltity(responsibiltityRole);
		return role;
	}

	/**
	 * All ten person texts share one random suffix; separate calls draw separately but can still
	 * repeat a suffix, since only 10,001 values exist.
	 */
	protected IPerson initPerson() throws Exception 
	{
		person 							= new Person(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String firstNamePerson 			= "firstName"+rint;
		person.setFirstName(firstNamePerson);
		String lastNamePerson 			= "lastName"+rint;
		person.setLastName(lastNamePerson);
		String streetNamePerson 		= "streetName"+rint;
		person.setStreetName(streetNamePerson);
		String zipCodePerson 			= "zipCode"+rint;
		person.setZipCode(zipCodePerson);
		String cityPerson 				= "city"+rint;
		person.setCity(cityPerson);
		String functionPerson 			= "function"+rint;
		person.setFunction(functionPerson);
		String phoneNumberHomePerson 	= "phoneNumberHome"+rint;
		person.setPhoneNumberHome(phoneNumberHomePerson);
		String phoneNumberWorkPerson 	= "phoneNumberWork"+rint;
		person.setPhoneNumberWork(phoneNumberWorkPerson);
		String mobileNumberPerson 		= "mobileNumber"+rint;
		person.setMobileNumber(mobileNumberPerson);
		String emailAddressPerson 		= "emailAddress"+rint;
		person.setEmailAddress(emailAddressPerson);
		return person;
	}

	/**
	 * Builds an allocation joining the current person and role fields and sets nothing else, so
	 * call initPerson and initRole first to join fresh ones.
	 */
	protected IPersonRoleAllocation initPersonRoleAllocation() throws Exception 
	{
		personRoleAllocation 			= new PersonRoleAllocation(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		personRoleAllocation.setPerson(person);
		personRoleAllocation.setRole(role);
		return personRoleAllocation;
	}

	/**
	 * Same pattern as the role allocation, joining the current person and department fields.
	 */
	protected IPersonDepartmentAllocation initPersonDepartmentAllocation() throws Exception 
	{
		personDepartmentAllocation 		= new PersonDepartmentAllocation(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		personDepartmentAllocation.setPerson(person);
		personDepartmentAllocation.setDepartment(department);
		return personDepartmentAllocation;
	}

	/**
	 * Name, responsibility and description share one random suffix; the department links to no
	 * other object.
	 */
	protected IDepartment initDepartment() throws Exception 
	{
		department 						= new Department(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameDepartment 			= "name"+rint;
		department.setName(nameDepartment);
		String responsibiltityDepartment 		= "responsibiltity"+rint;
		department.setResponsibiltity(responsibiltityDepartment);
		String descriptionDepartment 			= "description"+rint;
		department.setDescription(descriptionDepartment);
		return department;
	}

	/**
	 * Builds a risk with random code, title and description and independently drawn dates, then
	 * links the current project, so the risk follows whichever project initProject last stored.
	 */
	protected IRisk initRisk() throws Exception 
	{
		risk 							= new Risk(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String codeRisk 				= "code"+rint;
		risk.setCode(codeRisk);
		String titleRisk 				= "title"+rint;
		risk.setTitle(titleRisk);
		String neutralDescriptionRisk 		= "neutralDescription"+rint;
		risk.setNeutralDescription(neutralDescriptionRisk);
		long offset 					= Math.round(Math.random()*80*365*24*60*60*1000);
		Date beginDateRisk 				= new Date(System.currentTimeMillis()-offset);
		risk.setBeginDate(beginDateRisk);
		offset 							= Math.round(Math.random()*80*365*24*60*60*1000);
		Date endDateRisk 				= new Date(System.currentTimeMillis()-offset);
		risk.setEndDate(endDateRisk);
		risk.setProject(project);
		return risk;
	}

	/**
	 * Join object whose risk, cause and project come from the fields as they stand; the risk's own
	 * project and the project set here differ if initProject ran after initRisk.
	 */
	protected IRiskCause initRiskCause() throws Exception 
	{
		riskCause 						= new RiskCause(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		riskCause.setRisk(risk);
		riskCause.setCause(cause);
		riskCause.setProject(project);
		return riskCause;
	}

	/**
	 * Same pattern for solutions: the current risk, solution and project fields are linked as they
	 * stand, null where a field has not been built.
	 */
	protected IRiskSolution initRiskSolution() throws Exception 
	{
		riskSolution 					= new RiskSolution(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		riskSolution.setRisk(risk);
		riskSolution.setSolution(solution);
		riskSolution.setProject(project);
		return riskSolution;
	}

	/**
	 * Links the current risk, effect and project; call initEffect before this so the join points
	 * at the effect a test expects.
	 */
	protected IRiskEffect initRiskEffect() throws Exception 
	{
		riskEffect 						= new RiskEffect(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		riskEffect.setRisk(risk);
		riskEffect.setEffect(effect);
		riskEffect.setProject(project);
		return riskEffect;
	}

	/**
	 * Links the current risk, action and project; the action does not receive this join back here,
	 * which initData does separately through addRisk.
	 */
	protected IRiskAction initRiskAction() throws Exception 
	{
		riskAction 						= new RiskAction(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		riskAction.setRisk(risk);
		riskAction.setAction(action);
		riskAction.setProject(project);
		return riskAction;
	}

	/**
	 * Builds a chance with random texts and numbers and links the current chanceType; value and
	 * scale both become rint plus 100, for example 1335 each when rint is 1235.
	 */
	protected IChance initChance() throws Exception 
	{
		chance 							= new Chance(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameChance 				= "name"+rint;
		chance.setName(nameChance);
		String keyChance 				= "key"+rint;
		chance.setKey(keyChance);
		String descriptionChance 		= "description"+rint;
		chance.setDescription(descriptionChance);
		int valueChance 				= rint+100;
		chance.setValue(valueChance);
		int scaleChance 				= rint+100;
		chance.setScale(scaleChance);
		// Fraction and both bounds are drawn independently in [rint, rint + 10000); with rint 1235
		// and Math.random() at 0.25 the fraction is 3735.0, and the lower bound may come out above
		// the upper one.
		double fractionChance 			= Math.random() * 10000 + rint;
		chance.setFraction(fractionChance);
		double lowerBoundChance 		= Math.random() * 10000 + rint;
		chance.setLowerBound(lowerBoundChance);
		double upperBoundChance 		= Math.random() * 10000 + rint;
		chance.setUpperBound(upperBoundChance);
		chance.setChanceType(chanceType);
		return chance;
	}

	/**
	 * Only a random name is set; a chance built afterwards with initChance links to this type.
	 */
	protected IChanceType initChanceType() throws Exception 
	{
		chanceType 						= new ChanceType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameChanceType 			= "name"+rint;
		chanceType.setName(nameChanceType);
		return chanceType;
	}

	/**
	 * Value is rint plus 100, so 100 to 10100; the state links to the current riskStateType, so
	 * call initRiskStateType first to give it a named type.
	 */
	protected IRiskState initRiskState() throws Exception 
	{
		riskState 						= new RiskState(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameRiskState 			= "name"+rint;
		riskState.setName(nameRiskState);
		String keyRiskState 			= "key"+rint;
		riskState.setKey(keyRiskState);
		int valueRiskState 				= rint+100;
		riskState.setValue(valueRiskState);
		String descriptionRiskState 	= "description"+rint;
		riskState.setDescription(descriptionRiskState);
		riskState.setRiskStateType(riskStateType);
		return riskState;
	}

	/**
	 * Name and description share a suffix; it reads no other field.
	 */
	protected IRiskStateType initRiskStateType() throws Exception 
	{
		riskStateType 					= new RiskStateType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameRiskStateType 		= "name"+rint;
		riskStateType.setName(nameRiskStateType);
		String descriptionRiskStateType 		= "description"+rint;
		riskStateType.setDescription(descriptionRiskStateType);
		return riskStateType;
	}

	/**
	 * Builds an action with a random title and a deadline up to 80 years of 365 days in the past,
	 * and links the current actionState.
	 */
	protected IAction initAction() throws Exception 
	{
		action 							= new Action(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String titleAction 				= "title"+rint;
		action.setTitle(titleAction);
		long offset 					= Math.round(Math.random()*80*365*24*60*60*1000);
		Date deadlineAction 			= new Date(System.currentTimeMillis()-offset);
		action.setDeadline(deadlineAction);
		action.setState(actionState);
		return action;
	}

	/**
	 * Same shape as the other state builders, with value rint plus 100 and a link to the current
	 * actionStateType.
	 */
	protected IActionState initActionState() throws Exception 
	{
		actionState 					= new ActionState(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameActionState 			= "name"+rint;
		actionState.setName(nameActionState);
		String keyActionState 			= "key"+rint;
		actionState.setKey(keyActionState);
		String descriptionActionState 	= "description"+rint;
		actionState.setDescription(descriptionActionState);
		int valueActionState 			= rint+100;
		actionState.setValue(valueActionState);
		actionState.setActionStateType(actionStateType);
		return actionState;
	}

	/**
	 * Fills only name and description, with a shared suffix.
	 */
	protected IActionStateType initActionStateType() throws Exception 
	{
		actionStateType 				= new ActionStateType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameActionStateType 		= "name"+rint;
		actionStateType.setName(nameActionStateType);
		String descriptionActionStateType 		= "description"+rint;
		actionStateType.setDescription(descriptionActionStateType);
		return actionStateType;
	}

	/**
	 * Fills five texts from one suffix; none of the other builders links to an organisation.
	 */
	protected IOrganisation initOrganisation() throws Exception 
	{
		organisation 					= new Organisation(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameOrganisation 		= "name"+rint;
		organisation.setName(nameOrganisation);
		String descriptionOrganisation 		= "description"+rint;
		organisation.setDescription(descriptionOrganisation);
		String streetNameOrganisation 		= "streetName"+rint;
		organisation.setStreetName(streetNameOrganisation);
		String zipCodeOrganisation 		= "zipCode"+rint;
		organisation.setZipCode(zipCodeOrganisation);
		String cityOrganisation 		= "city"+rint;
		organisation.setCity(cityOrganisation);
		return organisation;
	}

	/**
	 * Builds an effect with a random title, links the current effectMagnitude and sets
	 * directEffect from the parity of rint.
	 */
	protected IEffect initEffect() throws Exception 
	{
		effect 							= new Effect(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String titleEffect 				= "title"+rint;
		effect.setTitle(titleEffect);
		// Even numbers give true and odd numbers false, so 1236 gives true, 1235 gives false, and
		// 0 counts as even.
		boolean directEffectEffect 		= false;
		if (rint % 2 == 0)
			directEffectEffect 			= true;
		effect.setDirectEffect(directEffectEffect);
		effect.setEffectMagnitude(effectMagnitude);
		return effect;
	}

	/**
	 * Sets only a random name; initEffectProjectAspect links to this object through the
	 * projectAspect field.
	 */
	protected IProjectAspect initProjectAspect() throws Exception 
	{
		projectAspect 					= new ProjectAspect(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameProjectAspect 		= "name"+rint;
		projectAspect.setName(nameProjectAspect);
		return projectAspect;
	}

	/**
	 * Builds the three-way link between the current effectMagnitude, effect and projectAspect
	 * fields, plus a random name, amount and chance.
	 */
	protected IEffectProjectAspect initEffectProjectAspect() throws Exception 
	{
		effectProjectAspect 			= new EffectProjectAspect(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameEffectProjectAspect 	= "name"+rint;
		effectProjectAspect.setName(nameEffectProjectAspect);
		// Amount and chance lie in [rint, rint + 10000) and are drawn independently, so with rint
		// 1235 and Math.random() at 0.5 the amount is 6235.0.
		double amountEffectProjectAspect 		= Math.random() * 10000 + rint;
		effectProjectAspect.setAmount(amountEffectProjectAspect);
		double chanceEffectProjectAspect 		= Math.random() * 10000 + rint;
		effectProjectAspect.setChance(chanceEffectProjectAspect);
		effectProjectAspect.setEffectMagnitude(effectMagnitude);
		effectProjectAspect.setEffect(effect);
		effectProjectAspect.setProjectAspect(projectAspect);
		return effectProjectAspect;
	}

	/**
	 * Value is rint plus 100; the magnitude links to the current effectMagnitudeType, and
	 * initEffect, initProjectDefaults and initEffectProjectAspect all read the field this method
	 * sets.
	 */
	protected IEffectMagnitude initEffectMagnitude() throws Exception 
	{
		effectMagnitude 				= new EffectMagnitude(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameEffectMagnitude 		= "name"+rint;
		effectMagnitude.setName(nameEffectMagnitude);
		String keyEffectMagnitude 		= "key"+rint;
		effectMagnitude.setKey(keyEffectMagnitude);
		int valueEffectMagnitude 		= rint+100;
		effectMagnitude.setValue(valueEffectMagnitude);
		effectMagnitude.setEffectMagnitudeType(effectMagnitudeType);
		return effectMagnitude;
	}

	/**
	 * Name and description share a suffix; it reads no other field.
	 */
	protected IEffectMagnitudeType initEffectMagnitudeType() throws Exception 
	{
		effectMagnitudeType 			= new EffectMagnitudeType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameEffectMagnitudeType 	= "name"+rint;
		effectMagnitudeType.setName(nameEffectMagnitudeType);
		String descriptionEffectMagnitudeType 	= "description"+rint;
		effectMagnitudeType.setDescription(descriptionEffectMagnitudeType);
		return effectMagnitudeType;
	}

	/**
	 * Builds a solution with a random title and links the current solutionState.
	 */
	protected ISolution initSolution() throws Exception 
	{
		solution 						= new Solution(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String titleSolution 			= "title"+rint;
		solution.setTitle(titleSolution);
		solution.setSolutionState(solutionState);
		return solution;
	}

	/**
	 * Builds a cause with a random title and links the current causeState; a causeCondition or
	 * riskCause picks up this cause only if its builder runs after this one.
	 */
	protected ICause initCause() throws Exception 
	{
		cause 							= new Cause(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String titleCause 				= "title"+rint;
		cause.setTitle(titleCause);
		cause.setState(causeState);
		return cause;
	}

	/**
	 * Value is rint plus 100; the state links to the current causeStateType, which is null until
	 * initData or initCauseStateType assigns it.
	 */
	protected ICauseState initCauseState() throws Exception 
	{
		causeState 						= new CauseState(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameCauseState 			= "name"+rint;
		causeState.setName(nameCauseState);
		String keyCauseState 			= "key"+rint;
		causeState.setKey(keyCauseState);
		int valueCauseState 			= rint+100;
		causeState.setValue(valueCauseState);
		causeState.setCauseStateType(causeStateType);
		return causeState;
	}

	/**
	 * Name and description share a suffix; initCauseState reads the field set here.
	 */
	protected ICauseStateType initCauseStateType() throws Exception 
	{
		causeStateType 					= new CauseStateType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameCauseStateType 		= "name"+rint;
		causeStateType.setName(nameCauseStateType);
		String descriptionCauseStateType 		= "description"+rint;
		causeStateType.setDescription(descriptionCauseStateType);
		return causeStateType;
	}

	/**
	 * Value is rint plus 100 and the state links to the current solutionStateType; initSolution
	 * and initProjectDefaults read the field set here.
	 */
	protected ISolutionState initSolutionState() throws Exception 
	{
		solutionState 					= new SolutionState(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameSolutionState 		= "name"+rint;
		solutionState.setName(nameSolutionState);
		String keySolutionState 		= "key"+rint;
		solutionState.setKey(keySolutionState);
		int valueSolutionState 			= rint+100;
		solutionState.setValue(valueSolutionState);
		solutionState.setSolutionStateType(solutionStateType);
		return solutionState;
	}

	/**
	 * Name and description share a suffix; it reads no other field.
	 */
	protected ISolutionStateType initSolutionStateType() throws Exception 
	{
		solutionStateType 				= new SolutionStateType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameSolutionStateType 	= "name"+rint;
		solutionStateType.setName(nameSolutionStateType);
		String descriptionSolutionStateType 	= "description"+rint;
		solutionStateType.setDescription(descriptionSolutionStateType);
		return solutionStateType;
	}

	/**
	 * Sets only a random name; no other builder links to an event.
	 */
	protected IEvent initEvent() throws Exception 
	{
		event 							= new Event(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameEvent 				= "name"+rint;
		event.setName(nameEvent);
		return event;
	}

	/**
	 * Sets a random name and a state flag derived from the parity of rint.
	 */
	protected ICondition initCondition() throws Exception 
	{
		condition 						= new Condition(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameCondition 			= "name"+rint;
		condition.setName(nameCondition);
		// Even rint gives true, so 4242 yields true and 4243 yields false.
		boolean stateCondition 			= false;
		if (rint % 2 == 0)
			stateCondition 				= true;
		condition.setState(stateCondition);
		return condition;
	}

	/**
	 * Joins the current cause and condition fields; call initCause and initCondition first to join
	 * fresh ones.
	 */
	protected ICauseCondition initCauseCondition() throws Exception 
	{
		causeCondition 					= new CauseCondition(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		causeCondition.setCause(cause);
		causeCondition.setCondition(condition);
		return causeCondition;
	}

	/**
	 * Value is rint plus 100; the class links to the current riskClassType, and
	 * initProjectDefaults reads the field set here.
	 */
	protected IRiskClass initRiskClass() throws Exception 
	{
		riskClass 						= new RiskClass(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameRiskClass 			= "name"+rint;
		riskClass.setName(nameRiskClass);
		String keyRiskClass 			= "key"+rint;
		riskClass.setKey(keyRiskClass);
		int valueRiskClass 				= rint+100;
		riskClass.setValue(valueRiskClass);
		riskClass.setRiskClassType(riskClassType);
		return riskClass;
	}

	/**
	 * Name and description share a suffix; it reads no other field.
	 */
	protected IRiskClassType initRiskClassType() throws Exception 
	{
		riskClassType 					= new RiskClassType(); 
		int rint 						= (int) Math.round(Math.random() * 10000);
		String nameRiskClassType 		= "name"+rint;
		riskClassType.setName(nameRiskClassType);
		String descriptionRiskClassType 		= "description"+rint;
		riskClassType.setDescription(descriptionRiskClassType);
		return riskClassType;
	}

}

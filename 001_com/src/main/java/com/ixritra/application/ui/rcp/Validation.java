/*
 * Enforces field rules on model objects through one static validate overload per model interface,
 * chosen by the compile-time type of the argument. Each overload runs its checks in a fixed order
 * and stops at the first failure by throwing an ApplicationException subtype that carries the
 * entity name, the property name and, for length rules, the limit. Returning normally means every
 * check passed. String rules measure trimmed text, so surrounding whitespace neither fills a
 * required field nor counts toward a limit. Where an overload checks uniqueness through
 * DataSupport.isUnique, that lookup comes last and is reached only after all local field checks
 * succeed.
 */
package com.ixritra.application.ui.rcp;

import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.core.ValidationRequiredException;
import com.ixritra.application.core.ValidationStringMaxLengthException;
import com.ixritra.application.core.ValidationUniqueCombinationException;
import com.ixritra.application.core.ValidationUniqueException;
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

/**
 * Declares no fields and no constructor of its own, so every rule lives in the static overloads
 * below and callers use them without creating an instance. The overloads share no state; each one
 * depends only on its argument and, for uniqueness, on DataSupport.
 */
public class Validation
{
    /**
     * Requires a non-blank name of at most 50 trimmed characters, limits the optional goal to 250
     * and the optional executor to 100, and requires both dates to be non-null, though it does not
     * compare them with each other. For example, a name of "   " trims to length 0 and raises
     * ValidationRequiredException("project","name") before any length, date or uniqueness check
     * runs. The name-uniqueness lookup is last and passes the projectId property name and value
     * together with the name.
     */
    public static void validate(IProject change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("project","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("project","name",50);

        // StringMaxLength Constraint
        if (change.getGoal() != null && change.getGoal().trim().length() > 250)
            throw new ValidationStringMaxLengthException("project","goal",250);

        // StringMaxLength Constraint
        if (change.getExecutor() != null && change.getExecutor().trim().length() > 100)
            throw new ValidationStringMaxLengthException("project","executor",100);

        // NotNull Constraint
        if (change.getBeginDate() == null)
            throw new ValidationRequiredException("project","beginDate");

        // NotNull Constraint
        if (change.getEndDate() == null)
            throw new ValidationRequiredException("project","endDate");

        // UniqueConstraint
        if (!DataSupport.isUnique(IProject.class,
                                  "name", change.getName(),
                                  "projectId", change.getProjectId()))
            throw new ValidationUniqueException("project","name");


    }

    /**
     * Applies the shortest rule set used for named entities: a required name, a trimmed length
     * limit, then a uniqueness lookup keyed on name with templateId supplied. The limit here is
     * 100, so a name of 102 characters made up of 98 letters plus one space at each end trims to
     * 98 and passes. A null or all-blank name is reported as required before the length rule is
     * reached.
     */
    public static void validate(ITemplate change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("template","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 100)
            throw new ValidationStringMaxLengthException("template","name",100);

        // UniqueConstraint
        if (!DataSupport.isUnique(ITemplate.class,
                                  "name", change.getName(),
                                  "templateId", change.getTemplateId()))
            throw new ValidationUniqueException("template","name");


    }

    /**
     * Follows the same name-only pattern as the template check but with a 40-character limit.
     * Because the limit applies after trim(), a 45-character value that is 40 letters padded with
     * spaces still passes. The uniqueness check receives the projectDefaultsId property name and
     * value alongside the name.
     */
    public static void validate(IProjectDefaults change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("projectDefaults","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 40)
            throw new ValidationStringMaxLengthException("projectDefaults","name",40);

        // UniqueConstraint
        if (!DataSupport.isUnique(IProjectDefaults.class,
                                  "name", change.getName(),
                                  "projectDefaultsId", change.getProjectDefaultsId()))
            throw new ValidationUniqueException("projectDefaults","name");


    }

    /**
     * Checks three required strings in turn, name up to 30, description up to 250 and
     * responsibiltity up to 50, each as a required-then-length pair, so the first failing property
     * in that order is the one reported. A 260-character description with 20 trailing spaces trims
     * to 240 and passes. Only the name is checked for uniqueness; a duplicate description or
     * responsibiltity is not rejected here.
     */
    public static void validate(IRole change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("role","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 30)
            throw new ValidationStringMaxLengthException("role","name",30);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("role","description");

        // StringMaxLength Constraint
        if (change.getDescription() != null && change.getDescription().trim().length() > 250)
            throw new ValidationStringMaxLengthException("role","description",250);

        // NotNull Constraint
        if (change.getResponsibiltity() == null || change.getResponsibiltity().trim().length() == 0)
            throw new ValidationRequiredException("role","responsibiltity");

        // StringMaxLength Constraint
        if (change.getResponsibiltity() != null && change.getResponsibiltity().trim().length() > 50)
            throw new ValidationStringMaxLengthException("role","responsibiltity",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IRole.class,
                                  "name", change.getName(),
                                  "roleId", change.getRoleId()))
            throw new ValidationUniqueException("role","name");


    }

    /**
     * Only firstName and lastName are required, each up to 50 trimmed characters. The address and
     * contact fields are checked for length only, so null and all-blank values pass: "   " trims
     * to length 0, which is within any limit. Phone numbers allow 30 characters, zipCode 10 and
     * emailAddress 50, with no format check, so "1234 AB" (7 characters) is an accepted zip code.
     * Uniqueness applies to the first-name and last-name pair together, and a clash raises
     * ValidationUniqueCombinationException naming both properties.
     */
    public static void validate(IPerson change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getFirstName() == null || change.getFirstName().trim().length() == 0)
            throw new ValidationRequiredException("person","firstName");

        // StringMaxLength Constraint
        if (change.getFirstName() != null && change.getFirstName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("person","firstName",50);

        // NotNull Constraint
        if (change.getLastName() == null || change.getLastName().trim().length() == 0)
            throw new ValidationRequiredException("person","lastName");

        // StringMaxLength Constraint
        if (change.getLastName() != null && change.getLastName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("person","lastName",50);

        // StringMaxLength Constraint
        if (change.getStreetName() != null && change.getStreetName().trim().length() > 100)
            throw new ValidationStringMaxLengthException("person","streetName",100);

        // StringMaxLength Constraint
        if (change.getZipCode() != null && change.getZipCode().trim().length() > 10)
            throw new ValidationStringMaxLengthException("person","zipCode",10);

        // StringMaxLength Constraint
        if (change.getCity() != null && change.getCity().trim().length() > 50)
            throw new ValidationStringMaxLengthException("person","city",50);

        // StringMaxLength Constraint
        if (change.getFunction() != null && change.getFunction().trim().length() > 50)
            throw new ValidationStringMaxLengthException("person","function",50);

        // StringMaxLength Constraint
        if (change.getPhoneNumberHome() != null && change.getPhoneNumberHome().trim().length() > 30)
            throw new ValidationStringMaxLengthException("person","phoneNumberHome",30);

        // StringMaxLength Constraint
        if (change.getPhoneNumberWork() != null && change.getPhoneNumberWork().trim().length() > 30)
            throw new ValidationStringMaxLengthException("person","phoneNumberWork",30);

        // StringMaxLength Constraint
        if (change.getMobileNumber() != null && change.getMobileNumber().trim().length() > 30)
            throw new ValidationStringMaxLengthException("person","mobileNumber",30);

        // StringMaxLength Constraint
        if (change.getEmailAddress() != null && change.getEmailAddress().trim().length() > 50)
            throw new ValidationStringMaxLengthException("person","emailAddress",50);

        // UniqueContraint
        if (!DataSupport.isUnique(IPerson.class,
                                  "firstName", change.getFirstName(),
                                  "lastName", change.getLastName(),
                                  "personId", change.getPersonId()))
            throw new ValidationUniqueCombinationException("person","firstName", "lastName");


    }

    /**
     * Has an empty body, so it accepts every instance and never throws. It also never reads its
     * argument, which means even a null argument returns normally, unlike the non-empty overloads,
     * which dereference the argument on their first check.
     */
    public static void validate(IPersonRoleAllocation change) throws ApplicationException
    {

    }

    /**
     * Like the role allocation overload, it performs no checks and never dereferences the
     * argument. Any value, including null, returns without an exception.
     */
    public static void validate(IPersonDepartmentAllocation change) throws ApplicationException
    {

    }

    /**
     * Requires a non-blank name and a non-blank responsibiltity, each up to 50 trimmed characters,
     * checked in that order, so a record missing both is reported for name. Uniqueness is checked
     * on name only, with departmentId supplied.
     */
    public static void validate(IDepartment change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("department","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("department","name",50);

        // NotNull Constraint
        if (change.getResponsibiltity() == null || change.getResponsibiltity().trim().length() == 0)
            throw new ValidationRequiredException("department","responsibiltity");

        // StringMaxLength Constraint
        if (change.getResponsibiltity() != null && change.getResponsibiltity().trim().length() > 50)
            throw new ValidationStringMaxLengthException("department","responsibiltity",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IDepartment.class,
                                  "name", change.getName(),
                                  "departmentId", change.getDepartmentId()))
            throw new ValidationUniqueException("department","name");


    }

    /**
     * Requires a code of at most 8 trimmed characters and a title of at most 50. For example, "
     * R-0001  " trims to "R-0001" (6 characters) and passes. This overload never calls
     * DataSupport, so duplicate codes or titles are not rejected by this check.
     */
    public static void validate(IRisk change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getCode() == null || change.getCode().trim().length() == 0)
            throw new ValidationRequiredException("risk","code");

        // StringMaxLength Constraint
        if (change.getCode() != null && change.getCode().trim().length() > 8)
            throw new ValidationStringMaxLengthException("risk","code",8);

        // NotNull Constraint
        if (change.getTitle() == null || change.getTitle().trim().length() == 0)
            throw new ValidationRequiredException("risk","title");

        // StringMaxLength Constraint
        if (change.getTitle() != null && change.getTitle().trim().length() > 50)
            throw new ValidationStringMaxLengthException("risk","title",50);


    }

    /**
     * Has an empty body that never reads the argument, so every value, null included, passes
     * without any check.
     */
    public static void validate(IRiskCause change) throws ApplicationException
    {

    }

    /**
     * Performs no checks; any argument, including null, returns normally because the body is
     * empty.
     */
    public static void validate(IRiskSolution change) throws ApplicationException
    {

    }

    /**
     * Its body is empty, so there is no rule to break and no exception is raised for any argument.
     */
    public static void validate(IRiskEffect change) throws ApplicationException
    {

    }

    /**
     * Has no rules; the empty body accepts every argument and never touches it.
     */
    public static void validate(IRiskAction change) throws ApplicationException
    {

    }

    /**
     * Requires name and key, each up to 20 trimmed characters, and a non-blank description with no
     * length limit at this level. The checks run in the order name, key, description, so a blank
     * key is reported even when the description is also missing. Only name is checked for
     * uniqueness, so two chances may share a key as far as this method is concerned.
     */
    public static void validate(IChance change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("chance","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 20)
            throw new ValidationStringMaxLengthException("chance","name",20);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("chance","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("chance","key",20);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("chance","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IChance.class,
                                  "name", change.getName(),
                                  "chanceId", change.getChanceId()))
            throw new ValidationUniqueException("chance","name");


    }

    /**
     * Requires a name of at most 40 trimmed characters and a non-blank description with no upper
     * bound here. The name-uniqueness lookup runs only after both pass, and it receives the
     * chanceTypeId property name and value.
     */
    public static void validate(IChanceType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("chanceType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 40)
            throw new ValidationStringMaxLengthException("chanceType","name",40);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("chanceType","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IChanceType.class,
                                  "name", change.getName(),
                                  "chanceTypeId", change.getChanceTypeId()))
            throw new ValidationUniqueException("chanceType","name");


    }

    /**
     * Uses the same name, key and description sequence as the chance check, with 20-character
     * limits on both name and key. A 21-character name such as "Awaiting confirmation" fails with
     * limit 20 before the key is examined. Uniqueness covers name only, with riskStateId supplied.
     */
    public static void validate(IRiskState change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("riskState","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 20)
            throw new ValidationStringMaxLengthException("riskState","name",20);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("riskState","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("riskState","key",20);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("riskState","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IRiskState.class,
                                  "name", change.getName(),
                                  "riskStateId", change.getRiskStateId()))
            throw new ValidationUniqueException("riskState","name");


    }

    /**
     * Requires a name of at most 50 trimmed characters that is unique among risk state types. No
     * other property is inspected.
     */
    public static void validate(IRiskStateType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("riskStateType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("riskStateType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IRiskStateType.class,
                                  "name", change.getName(),
                                  "riskStateTypeId", change.getRiskStateTypeId()))
            throw new ValidationUniqueException("riskStateType","name");


    }

    /**
     * Requires a non-blank title of at most 50 trimmed characters and a non-null deadline. Neither
     * the deadline's value nor any other date is range-checked, and no uniqueness lookup is made,
     * so two actions may share a title.
     */
    public static void validate(IAction change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getTitle() == null || change.getTitle().trim().length() == 0)
            throw new ValidationRequiredException("action","title");

        // StringMaxLength Constraint
        if (change.getTitle() != null && change.getTitle().trim().length() > 50)
            throw new ValidationStringMaxLengthException("action","title",50);

        // NotNull Constraint
        if (change.getDeadline() == null)
            throw new ValidationRequiredException("action","deadline");


    }

    /**
     * Repeats the state pattern: name up to 20, key up to 20, and a required description without a
     * length limit. The check order fixes which error surfaces first, so an over-long name is
     * reported before a missing key. Uniqueness applies to name with actionStateId supplied.
     */
    public static void validate(IActionState change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("actionState","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 20)
            throw new ValidationStringMaxLengthException("actionState","name",20);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("actionState","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("actionState","key",20);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("actionState","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IActionState.class,
                                  "name", change.getName(),
                                  "actionStateId", change.getActionStateId()))
            throw new ValidationUniqueException("actionState","name");


    }

    /**
     * Requires a non-blank name of at most 50 trimmed characters, then checks that the name is
     * unique using the actionStateTypeId property name and value.
     */
    public static void validate(IActionStateType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("actionStateType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("actionStateType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IActionStateType.class,
                                  "name", change.getName(),
                                  "actionStateTypeId", change.getActionStateTypeId()))
            throw new ValidationUniqueException("actionStateType","name");


    }

    /**
     * Requires a name of at most 50 trimmed characters. The optional street name, zip code and
     * city follow the same limits as the person check (100, 10, 50), and null or blank values pass
     * them. The name must also be unique, with organisationId supplied to the lookup.
     */
    public static void validate(IOrganisation change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("organisation","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("organisation","name",50);

        // StringMaxLength Constraint
        if (change.getStreetName() != null && change.getStreetName().trim().length() > 100)
            throw new ValidationStringMaxLengthException("organisation","streetName",100);

        // StringMaxLength Constraint
        if (change.getZipCode() != null && change.getZipCode().trim().length() > 10)
            throw new ValidationStringMaxLengthException("organisation","zipCode",10);

        // StringMaxLength Constraint
        if (change.getCity() != null && change.getCity().trim().length() > 50)
            throw new ValidationStringMaxLengthException("organisation","city",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IOrganisation.class,
                                  "name", change.getName(),
                                  "organisationId", change.getOrganisationId()))
            throw new ValidationUniqueException("organisation","name");


    }

    /**
     * Checks only that the title is present and at most 50 trimmed characters. No uniqueness rule
     * applies, so identical titles pass.
     */
    public static void validate(IEffect change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getTitle() == null || change.getTitle().trim().length() == 0)
            throw new ValidationRequiredException("effect","title");

        // StringMaxLength Constraint
        if (change.getTitle() != null && change.getTitle().trim().length() > 50)
            throw new ValidationStringMaxLengthException("effect","title",50);


    }

    /**
     * Requires a name of at most 50 trimmed characters and a description that is non-blank but
     * otherwise unbounded here. The name is checked for uniqueness last, using projectAspectId.
     */
    public static void validate(IProjectAspect change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("projectAspect","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("projectAspect","name",50);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("projectAspect","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IProjectAspect.class,
                                  "name", change.getName(),
                                  "projectAspectId", change.getProjectAspectId()))
            throw new ValidationUniqueException("projectAspect","name");


    }

    /**
     * Applies the same rules as the project aspect check: a 50-character name, a required
     * description without a length limit, and a unique name. The lookup receives the
     * effectProjectAspectId property name and value.
     */
    public static void validate(IEffectProjectAspect change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("effectProjectAspect","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("effectProjectAspect","name",50);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("effectProjectAspect","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IEffectProjectAspect.class,
                                  "name", change.getName(),
                                  "effectProjectAspectId", change.getEffectProjectAspectId()))
            throw new ValidationUniqueException("effectProjectAspect","name");


    }

    /**
     * Requires a name of up to 50 trimmed characters and a key of up to 20. Unlike several other
     * state-like entities, there is no description rule. Only the name is checked for uniqueness,
     * so a repeated key is not rejected here.
     */
    public static void validate(IEffectMagnitude change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("effectMagnitude","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("effectMagnitude","name",50);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("effectMagnitude","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("effectMagnitude","key",20);

        // UniqueConstraint
        if (!DataSupport.isUnique(IEffectMagnitude.class,
                                  "name", change.getName(),
                                  "effectMagnitudeId", change.getEffectMagnitudeId()))
            throw new ValidationUniqueException("effectMagnitude","name");


    }

    /**
     * Requires a non-blank name of at most 50 trimmed characters and checks its uniqueness, using
     * effectMagnitudeTypeId.
     */
    public static void validate(IEffectMagnitudeType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("effectMagnitudeType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("effectMagnitudeType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IEffectMagnitudeType.class,
                                  "name", change.getName(),
                                  "effectMagnitudeTypeId", change.getEffectMagnitudeTypeId()))
            throw new ValidationUniqueException("effectMagnitudeType","name");


    }

    /**
     * Requires a title of up to 50 trimmed characters and a non-blank description with no length
     * limit. There is no uniqueness lookup, so the method never calls DataSupport.
     */
    public static void validate(ISolution change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getTitle() == null || change.getTitle().trim().length() == 0)
            throw new ValidationRequiredException("solution","title");

        // StringMaxLength Constraint
        if (change.getTitle() != null && change.getTitle().trim().length() > 50)
            throw new ValidationStringMaxLengthException("solution","title",50);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("solution","description");


    }

    /**
     * Requires only a non-blank title of at most 50 trimmed characters. A title of 52 characters
     * that includes one leading and one trailing space trims to 50 and passes.
     */
    public static void validate(ICause change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getTitle() == null || change.getTitle().trim().length() == 0)
            throw new ValidationRequiredException("cause","title");

        // StringMaxLength Constraint
        if (change.getTitle() != null && change.getTitle().trim().length() > 50)
            throw new ValidationStringMaxLengthException("cause","title",50);


    }

    /**
     * Requires a name of up to 40 trimmed characters and a key of up to 20, with no description
     * rule. Name uniqueness is checked last, with causeStateId supplied.
     */
    public static void validate(ICauseState change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("causeState","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 40)
            throw new ValidationStringMaxLengthException("causeState","name",40);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("causeState","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("causeState","key",20);

        // UniqueConstraint
        if (!DataSupport.isUnique(ICauseState.class,
                                  "name", change.getName(),
                                  "causeStateId", change.getCauseStateId()))
            throw new ValidationUniqueException("causeState","name");


    }

    /**
     * Requires a name of at most 50 trimmed characters that must be unique, using causeStateTypeId
     * in the lookup.
     */
    public static void validate(ICauseStateType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("causeStateType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("causeStateType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(ICauseStateType.class,
                                  "name", change.getName(),
                                  "causeStateTypeId", change.getCauseStateTypeId()))
            throw new ValidationUniqueException("causeStateType","name");


    }

    /**
     * Requires a name and a key, with a 50-character limit on the name, wider than the 20 allowed
     * for risk and action states, and 20 on the key. A 30-character name therefore passes here but
     * would fail the risk state check. Only the name is tested for uniqueness.
     */
    public static void validate(ISolutionState change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("solutionState","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("solutionState","name",50);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("solutionState","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("solutionState","key",20);

        // UniqueConstraint
        if (!DataSupport.isUnique(ISolutionState.class,
                                  "name", change.getName(),
                                  "solutionStateId", change.getSolutionStateId()))
            throw new ValidationUniqueException("solutionState","name");


    }

    /**
     * Requires a non-blank, unique name of at most 50 trimmed characters, passing
     * solutionStateTypeId to the uniqueness lookup.
     */
    public static void validate(ISolutionStateType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("solutionStateType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("solutionStateType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(ISolutionStateType.class,
                                  "name", change.getName(),
                                  "solutionStateTypeId", change.getSolutionStateTypeId()))
            throw new ValidationUniqueException("solutionStateType","name");


    }

    /**
     * Requires a name of at most 40 trimmed characters, so a 41-character name fails with limit
     * 40, and the name must be unique with eventId supplied.
     */
    public static void validate(IEvent change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("event","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 40)
            throw new ValidationStringMaxLengthException("event","name",40);

        // UniqueConstraint
        if (!DataSupport.isUnique(IEvent.class,
                                  "name", change.getName(),
                                  "eventId", change.getEventId()))
            throw new ValidationUniqueException("event","name");


    }

    /**
     * Requires a non-blank name of at most 50 trimmed characters and then checks its uniqueness,
     * using conditionId.
     */
    public static void validate(ICondition change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("condition","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("condition","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(ICondition.class,
                                  "name", change.getName(),
                                  "conditionId", change.getConditionId()))
            throw new ValidationUniqueException("condition","name");


    }

    /**
     * Has an empty body, so every argument passes, including null, since the argument is never
     * read.
     */
    public static void validate(ICauseCondition change) throws ApplicationException
    {

    }

    /**
     * Requires name (up to 50), key (up to 20) and a non-blank description, checked in that order,
     * so the first failure in that sequence is the one reported. Only the name is checked for
     * uniqueness, with riskClassId supplied.
     */
    public static void validate(IRiskClass change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("riskClass","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("riskClass","name",50);

        // NotNull Constraint
        if (change.getKey() == null || change.getKey().trim().length() == 0)
            throw new ValidationRequiredException("riskClass","key");

        // StringMaxLength Constraint
        if (change.getKey() != null && change.getKey().trim().length() > 20)
            throw new ValidationStringMaxLengthException("riskClass","key",20);

        // NotNull Constraint
        if (change.getDescription() == null || change.getDescription().trim().length() == 0)
            throw new ValidationRequiredException("riskClass","description");

        // UniqueConstraint
        if (!DataSupport.isUnique(IRiskClass.class,
                                  "name", change.getName(),
                                  "riskClassId", change.getRiskClassId()))
            throw new ValidationUniqueException("riskClass","name");


    }

    /**
     * Requires a non-blank name of at most 50 trimmed characters and rejects a name that the
     * uniqueness lookup reports as already taken, using riskClassTypeId.
     */
    public static void validate(IRiskClassType change) throws ApplicationException
    {
        // NotNull Constraint
        if (change.getName() == null || change.getName().trim().length() == 0)
            throw new ValidationRequiredException("riskClassType","name");

        // StringMaxLength Constraint
        if (change.getName() != null && change.getName().trim().length() > 50)
            throw new ValidationStringMaxLengthException("riskClassType","name",50);

        // UniqueConstraint
        if (!DataSupport.isUnique(IRiskClassType.class,
                                  "name", change.getName(),
                                  "riskClassTypeId", change.getRiskClassTypeId()))
            throw new ValidationUniqueException("riskClassType","name");


    }

}

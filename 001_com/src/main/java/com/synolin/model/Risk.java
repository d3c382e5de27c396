package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A risk within a project. Equality uses the database id once both risks have one, and otherwise
 * uses code and title. It holds four child sets whose members point back to it through setRisk.
 */
public class Risk implements IRisk
{
	// PROPERTIES

	private String code;
	/**
	 * Identifier for the risk, unique within the project.
	 */
	public String getCode()
	{
		return this.code;
	}
	public void setCode(String value)
	{
		this.code = value;
	}

	private String title;
	/**
	 * A Short title for the risk.
	 */
	public String getTitle()
	{
		return this.title;
	}
	public void setTitle(String value)
	{
		this.title = value;
	}

	private String description;
	/**
	 * The description of the riisk.
	 */
	public String getDescription()
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}

	private String neutralDescription;
	/**
	 * The neutral description of the risk, encompassing both uncertainty and opportunity.
	 */
	public String getNeutralDescription()
	{
		return this.neutralDescription;
	}
	public void setNeutralDescription(String value)
	{
		this.neutralDescription = value;
	}

	private Date beginDate;
	/**
	 * Date plus time from which the risk is considered.
	 */
	public Date getBeginDate()
	{
		return this.beginDate;
	}
	public void setBeginDate(Date value)
	{
		this.beginDate = value;
	}

	private Date endDate;
	/**
	 * Date plus time to which the risk is considered.
	 */
	public Date getEndDate()
	{
		return this.endDate;
	}
	public void setEndDate(Date value)
	{
		this.endDate = value;
	}

	private IProject project;
	public IProject getProject()
	{
		return this.project;
	}
	public void setProject(IProject value)
	{
		this.project = value;
	}

	private IRiskState state;
	public IRiskState getState()
	{
		return this.state;
	}
	public void setState(IRiskState value)
	{
		this.state = value;
	}

	private IPerson responsiblePerson;
	/**
	 * The person responsible with managing and controlling the risk.
	 */
	public IPerson getResponsiblePerson()
	{
		return this.responsiblePerson;
	}
	public void setResponsiblePerson(IPerson value)
	{
		this.responsiblePerson = value;
	}

	private IOrganisation owner;
	/**
	 * The organisation that owns this risk.
	 */
	public IOrganisation getOwner()
	{
		return this.owner;
	}
	public void setOwner(IOrganisation value)
	{
		this.owner = value;
	}

	private IPerson reporter;
	/**
	 * The person responsible identified this risk.
	 */
	public IPerson getReporter()
	{
		return this.reporter;
	}
	public void setReporter(IPerson value)
	{
		this.reporter = value;
	}

	private IChance chance;
	public IChance getChance()
	{
		return this.chance;
	}
	public void setChance(IChance value)
	{
		this.chance = value;
	}

	private IRiskClass riskClass;
	public IRiskClass getRiskClass()
	{
		return this.riskClass;
	}
	public void setRiskClass(IRiskClass value)
	{
		this.riskClass = value;
	}

	private IRiskClass riskClassEffects1;
	public IRiskClass getRiskClassEffects1()
	{
		return this.riskClassEffects1;
	}
	public void setRiskClassEffects1(IRiskClass value)
	{
		this.riskClassEffects1 = value;
	}

	private IRiskClass riskClassEffects2;
	public IRiskClass getRiskClassEffects2()
	{
		return this.riskClassEffects2;
	}
	public void setRiskClassEffects2(IRiskClass value)
	{
		this.riskClassEffects2 = value;
	}

	private IRiskClass riskClassTeamPerception;
	public IRiskClass getRiskClassTeamPerception()
	{
		return this.riskClassTeamPerception;
	}
	public void setRiskClassTeamPerception(IRiskClass value)
	{
		this.riskClassTeamPerception = value;
	}

	private IRiskClass riskClassCauses1;
	public IRiskClass getRiskClassCauses1()
	{
		return this.riskClassCauses1;
	}
	public void setRiskClassCauses1(IRiskClass value)
	{
		this.riskClassCauses1 = value;
	}

	private IRiskClass riskClassCauses2;
	public IRiskClass getRiskClassCauses2()
	{
		return this.riskClassCauses2;
	}
	public void setRiskClassCauses2(IRiskClass value)
	{
		this.riskClassCauses2 = value;
	}

	private IRiskClass riskClassMethod1;
	public IRiskClass getRiskClassMethod1()
	{
		return this.riskClassMethod1;
	}
	public void setRiskClassMethod1(IRiskClass value)
	{
		this.riskClassMethod1 = value;
	}

	private Set<IRiskCause> causeSet;
	/**
	 * A set containing the the RiskCauses of the risk.
	 */
	public Set<IRiskCause> getCauseSet()
	{
		return this.causeSet;
	}

	public void setCauseSet(Set<IRiskCause> value)
	{
		this.causeSet = value;
	}

	private Set<IRiskSolution> solutionSet;
	/**
	 * A set containing the the RiskSolutions of the risk.
	 */
	public Set<IRiskSolution> getSolutionSet()
	{
		return this.solutionSet;
	}

	public void setSolutionSet(Set<IRiskSolution> value)
	{
		this.solutionSet = value;
	}

	private Set<IRiskEffect> effectSet;
	/**
	 * A set containing the the RiskEffects of the risk.
	 */
	public Set<IRiskEffect> getEffectSet()
	{
		return this.effectSet;
	}

	public void setEffectSet(Set<IRiskEffect> value)
	{
		this.effectSet = value;
	}

	private Set<IRiskAction> actionSet;
	/**
	 * A set containing the the RiskActions of the risk.
	 */
	public Set<IRiskAction> getActionSet()
	{
		return this.actionSet;
	}

	public void setActionSet(Set<IRiskAction> value)
	{
		this.actionSet = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public Risk()
	{
		// The sets are created before init(), so they are never null on a new Risk even though
		// init() leaves them alone.
		causeSet = new HashSet<IRiskCause>();
		solutionSet = new HashSet<IRiskSolution>();
		effectSet = new HashSet<IRiskEffect>();
		actionSet = new HashSet<IRiskAction>();
		this.init();
	}

	public void addCause(IRiskCause cause)
	{
		// The back-reference is set before the child enters the set. If the set already holds an
		// equal child, the set is unchanged but this child still points here.
		cause.setRisk(this);
		causeSet.add(cause);		
	}

	public void addSolution(IRiskSolution solution)
	{
		solution.setRisk(this);
		solutionSet.add(solution);
	}

	public void addEffect(IRiskEffect effect)
	{
		effect.setRisk(this);
		effectSet.add(effect);
	}

	public void addAction(IRiskAction action)
	{
		action.setRisk(this);
		actionSet.add(action);
	}

	public void deleteCause(IRiskCause cause)
	{
		// The child's risk is cleared even when the child was not in this set. Removal depends on
		// the child's own equals and hashCode.
		cause.setRisk(null);
		causeSet.remove(cause);
	}

	public void deleteSolution(IRiskSolution solution)
	{
		solution.setRisk(null);
		solutionSet.remove(solution);
	}

	public void deleteEffect(IRiskEffect effect)
	{
		effect.setRisk(null);
		effectSet.remove(effect);
	}

	public void deleteAction(IRiskAction action)
	{
		action.setRisk(null);
		actionSet.remove(action);
	}

	/**
	 * Returns true if the this Risk has the same identity as the
	 * object passed in the parameter.
	 *
	 * @param Object other the object to be compared
	 * @return boolean true if the objects have the same identity
	 */
	public boolean equals(Object other)
	{
		// check for null
		if (other == null)
		{
			return false;
		}

		// check for trivial match
		if (this == other)
		{
			return true;
		}

		// check for instance of correct class
		if (! (other instanceof IRisk))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IRisk risk = (IRisk)other;

		// compare the primary keys (if available)
		if ((this.riskId != 0) && (risk.getRiskId() != 0))
		{
			// Only reached when both ids are non-zero. An id of 0 counts as not yet assigned.
			return this.equalsByPK(risk);
		}
		else
		{
			return this.equalsByBK(risk);
		}
	} //equals(Object other)

	public boolean equalsByPK(IRisk risk)
	{
		// compare the primary ley
		if (this.riskId == risk.getRiskId())
		{
			return true;
		}

		return false;
	}

	/**
	 * Code and title are compared on both sides. A null here matches only a null on the other
	 * side.
	 */
	public boolean equalsByBK(IRisk risk)
	{
		// compare by business key - a combination of the code and title properties

		if ((this.getCode() == null) ? (risk.getCode() != null) : (! this.getCode().equals(risk.getCode())))
		{
			return false;
		}

		if ((this.getTitle() == null) ? (risk.getTitle() != null) : (! this.getTitle().equals(risk.getTitle())))
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns the hashcode for the object that stays consistent with equals,
	 * which may compare either by PK or by BK
	 *
	 * @return int the hashcode
	 */
	public int hashCode()
	{
		return 14;
	}

	/**
	 * Returns a string representation of the object suitable for debugging.
	 *
	 * @return String a string containing the values of the object data
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("Risk: ");
		result.append("code=" + code);
		result.append(", ");
		result.append("title=" + title);
		result.append(", ");
		result.append("description=" + description);
		result.append(", ");
		result.append("neutralDescription=" + neutralDescription);
		result.append(", ");
		// Concatenating with "" writes "null" for a missing date instead of throwing.
		result.append("beginDate=".concat("" + beginDate));
		result.append(", ");
		result.append("endDate=".concat("" + endDate));

		return result.toString();
	}

	/**
	 * Returns a deep copy of the object.
	 *
	 * @return Object a new object of the class with copies of the original data
	 */
	public Object clone()
	{
		IRisk riskClone = new Risk();

		// copy the data
		riskClone.setCode(this.getCode());
		riskClone.setTitle(this.getTitle());
		riskClone.setDescription(this.getDescription());
		riskClone.setNeutralDescription(this.getNeutralDescription());
		// Date is mutable, so the clone gets its own Date objects, and a null date stays null. Id,
		// version, project, the referenced states and classes, and the child sets are not copied.
		if (this.getBeginDate() != null)
		{
			riskClone.setBeginDate((Date)this.getBeginDate().clone());
		}
		if (this.getEndDate() != null)
		{
			riskClone.setEndDate((Date)this.getEndDate().clone());
		}

		return riskClone;
	}

	/**
	 * Copies the data of the Risk into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param Risk targetRisk the object to be copied into
	 */
	public void copyInto(IRisk targetRisk)
	{
		// copy the data
		targetRisk.setCode(this.getCode());
		targetRisk.setTitle(this.getTitle());
		targetRisk.setDescription(this.getDescription());
		targetRisk.setNeutralDescription(this.getNeutralDescription());
		// Unlike clone, the target shares the same Date instances, so mutating one date object
		// changes it on both risks.
		targetRisk.setBeginDate(this.getBeginDate());
		targetRisk.setEndDate(this.getEndDate());
	}

	// RISK CLASS SPECIFIC OBJECT METHODS

	/**
	 * Initialises the properties with the current default values.
	 */
	public void init()
	{
		// initialise properties
		this.chance = Chance.defaultChance;
		// These values come from the static defaults that ProjectDefaults.load() maintains, as
		// they stand when this Risk is constructed. riskClassMethod1 receives no default.
		this.riskClass = RiskClass.defaultRiskClass;
		this.state = RiskState.defaultRiskState;
		this.riskClassEffects1 = RiskClass.defaultRiskClass;
		this.riskClassEffects2 = RiskClass.defaultRiskClass;
		this.riskClassTeamPerception = RiskClass.defaultRiskClass;
		this.riskClassCauses1 = RiskClass.defaultRiskClass;
		this.riskClassCauses2 = RiskClass.defaultRiskClass;
	}

	/**
	 * Check the business rules defined for the object. If any business rule is
	 * broken, throws a BusinessException detailing the problem.
	 *
	 * @exception BusinessException
	 */
	public void checkBusinessRules(IProject project) throws BusinessException
	{

		// Check business rules

		// If the risk code is blank, then set it to a generated value
		// from the project's next risk code counter
		if (this.code == null || this.code.length() == 0)
		{
			// Example: project id 12 with next risk code 3 gives "P12R3", and the counter becomes
			// 4. The code is built before the counter is advanced, so the counter always names the
			// next unused number. Only a null or empty code is replaced; a code of spaces is kept.
			this.code = "P".concat(Long.toString(project.getProjectId()))
				+ "R".concat(Integer.toString(project.getNextRiskCode()));
			project.setNextRiskCode(project.getNextRiskCode() + 1);

		}
	}

	/**
	 * Returns a simple summary of the object.
	 *
	 * @return String a string containg the values of the object data
	 */
	public String getObjectSummary()
	{
		StringBuffer result = new StringBuffer();
		// A null title is appended as "null", so the summary is never null and untitled risks sort
		// by that text.
		result.append(title);
		return result.toString();
	}

	/**
	 * Compares the summary data of the Risk with that of the otherRisk
	 * and returns -1 if this Risk is lower than otherRisk, 0 if they are equal
	 * or 1 if this Risk is higher than otherRisk.
	 *
	 * @param Risk otherRisk the other risk to be compared
	 * @return int -1 if this Risk is lower than otherRisk, 0 if they are equal and 1 if this risk is higher
	 */
	public int compareTo(IRisk otherRisk)
	{
		int result;
		if (this.getObjectSummary() != null)
		{
			if (otherRisk.getObjectSummary() != null)
			{
				// Only the sign of the result is meaningful, since String.compareTo can return any
				// magnitude.
				result = this.getObjectSummary().compareTo(otherRisk.getObjectSummary());
			}
			else
			{
				result = 1; 		// the other object is lower
			}
		}
		else
		{
			result = -1;			// this object is lower
		}

		return result;
	}

	// IMPLEMENTATION

	private long riskId;
	/**
	 * The database id of the Risk.
	 */
	public long getRiskId()
	{
		return this.riskId;
	}

	public void setRiskId(long value)
	{
		this.riskId = value;
	}

	private int version;
	/**
	 * The version number of the database record.
	 */
	public int getVersion()
	{
		return this.version;
	}

	public void setVersion(int value)
	{
		this.version = value;
	}


}

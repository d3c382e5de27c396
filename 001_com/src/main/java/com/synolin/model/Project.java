package com.synolin.model;

import com.ixritra.exceptions.BusinessException;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A project, the unit of work that owns a set of risks. Equality uses the database id once both
 * projects have one, and otherwise uses the name.
 */
public class Project implements IProject
{
	// PROPERTIES

	private String name;
	/**
	 * The name of the project, unique among all projects.
	 */
	public String getName()
	{
		return this.name;
	}
	public void setName(String value)
	{
		this.name = value;
	}

	private String goal;
	/**
	 * The goal of the project.
	 */
	public String getGoal()
	{
		return this.goal;
	}
	public void setGoal(String value)
	{
		this.goal = value;
	}

	private String executor;
	/**
	 * The party that executes the project.
	 */
	public String getExecutor()
	{
		return this.executor;
	}
	public void setExecutor(String value)
	{
		this.executor = value;
	}

	private Date beginDate;
	/**
	 * Date on which the project begins.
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
	 * Date on which the project ends.
	 */
	public Date getEndDate()
	{
		return this.endDate;
	}
	public void setEndDate(Date value)
	{
		this.endDate = value;
	}

	private String description;
	/**
	 * The description of the project.
	 */
	public String getDescription()
	{
		return this.description;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}

	private int nextRiskCode;
	/**
	 * The number used for the next generated risk code of this project.
	 */
	public int getNextRiskCode()
	{
		return this.nextRiskCode;
	}
	public void setNextRiskCode(int value)
	{
		this.nextRiskCode = value;
	}

	private IProjectDefaults projectDefaults;
	/**
	 * The defaults used for new objects within this project.
	 */
	public IProjectDefaults getProjectDefaults()
	{
		return this.projectDefaults;
	}
	public void setProjectDefaults(IProjectDefaults value)
	{
		this.projectDefaults = value;
	}

	private Set<IRisk> riskSet;
	/**
	 * A set containing the risks of the project.
	 */
	public Set<IRisk> getRiskSet()
	{
		return this.riskSet;
	}

	public void setRiskSet(Set<IRisk> value)
	{
		this.riskSet = value;
	}

	// ESSENTIAL OBJECT METHODS

	/**
	 * Initialisation constructor. All derived properties are initialised.
	 */
	public Project()
	{
		riskSet = new HashSet<IRisk>();
		this.init();
	}

	public void addRisk(IRisk risk)
	{
		risk.setProject(this);
		riskSet.add(risk);
	}

	public void deleteRisk(IRisk risk)
	{
		risk.setProject(null);
		riskSet.remove(risk);
	}

	/**
	 * Returns true if the this Project has the same identity as the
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
		if (! (other instanceof IProject))
		{
			return false;	// parameter is not of correct class
		}

		// cast the parameter to the correct class
		IProject project = (IProject)other;

		// compare the primary keys (if available)
		if ((this.projectId != 0) && (project.getProjectId() != 0))
		{
			return this.equalsByPK(project) && this.equalsByBK(project);
		}
		else
		{
			return this.equalsByBK(project);
		}
	} //equals(Object other)

	public boolean equalsByPK(IProject project)
	{
		// compare the primary key
		if (this.projectId == project.getProjectId())
		{
			return true;
		}

		return false;
	}

	public boolean equalsByBK(IProject project)
	{
		// compare by business key - the name property

		if ((this.getName() == null) ? (project.getName() != null) : (! this.getName().equals(project.getName())))
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns the hashcode for the object. A business identifier is used
	 * to calculate the hashcode, rather than the primary key, so that the value
	 * returned is consistent across transactions.
	 *
	 * @return int the hashcode
	 */
	public int hashCode()
	{
		int result = 14;
		if (name != null)
		{
			result = 29 * result + this.getName().hashCode();
		}

		return result;
	}

	/**
	 * Returns a string representation of the object suitable for debugging.
	 *
	 * @return String a string containing the values of the object data
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer("Project: ");
		result.append("name=" + name);
		result.append(", ");
		result.append("goal=" + goal);
		result.append(", ");
		result.append("executor=" + executor);
		result.append(", ");
		result.append("beginDate=".concat("" + beginDate));
		result.append(", ");
		result.append("endDate=".concat("" + endDate));
		result.append(", ");
		result.append("description=" + description);
		result.append(", ");
		result.append("nextRiskCode=" + nextRiskCode);

		return result.toString();
	}

	/**
	 * Returns a deep copy of the object.
	 *
	 * @return Object a new object of the class with copies of the original data
	 */
	public Object clone()
	{
		IProject projectClone = new Project();

		// copy the data
		projectClone.setName(this.getName());
		projectClone.setGoal(this.getGoal());
		projectClone.setExecutor(this.getExecutor());
		if (this.getBeginDate() != null)
		{
			projectClone.setBeginDate((Date)this.getBeginDate().clone());
		}
		if (this.getEndDate() != null)
		{
			projectClone.setEndDate((Date)this.getEndDate().clone());
		}
		projectClone.setDescription(this.getDescription());
		projectClone.setNextRiskCode(this.getNextRiskCode());

		return projectClone;
	}

	/**
	 * Copies the data of the Project into the object passed in.
	 * Only copies the actual object data, not any associations that the object
	 * has.
	 *
	 * @param Project targetProject the object to be copied into
	 */
	public void copyInto(IProject targetProject)
	{
		// copy the data
		targetProject.setName(this.getName());
		targetProject.setGoal(this.getGoal());
		targetProject.setExecutor(this.getExecutor());
		targetProject.setBeginDate(this.getBeginDate());
		targetProject.setEndDate(this.getEndDate());
		targetProject.setDescription(this.getDescription());
		targetProject.setNextRiskCode(this.getNextRiskCode());
	}

	// PROJECT CLASS SPECIFIC OBJECT METHODS

	/**
	 * Initialises the properties with the current default values.
	 */
	public void init()
	{
	}

	/**
	 * Check the business rules defined for the object. If any business rule is
	 * broken, throws a BusinessException detailing the problem.
	 *
	 * @exception BusinessException
	 */
	public void checkBusinessRules(IProject project) throws BusinessException
	{
	}

	/**
	 * Returns a simple summary of the object.
	 *
	 * @return String a string containg the values of the object data
	 */
	public String getObjectSummary()
	{
		StringBuffer result = new StringBuffer();
		result.append(name);
		return result.toString();
	}

	/**
	 * Compares the summary data of the Project with that of the otherProject
	 * and returns -1 if this Project is lower than otherProject, 0 if they are equal
	 * or 1 if this Project is higher than otherProject.
	 *
	 * @param Project otherProject the other project to be compared
	 * @return int -1 if this Project is lower than otherProject, 0 if they are equal and 1 if this project is higher
	 */
	public int compareTo(IProject otherProject)
	{
		int result;
		if (this.getObjectSummary() != null)
		{
			if (otherProject.getObjectSummary() != null)
			{
				result = this.getObjectSummary().compareTo(otherProject.getObjectSummary());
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

	private long projectId;
	/**
	 * The database id of the Project.
	 */
	public long getProjectId()
	{
		return this.projectId;
	}

	public void setProjectId(long value)
	{
		this.projectId = value;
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

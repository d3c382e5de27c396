/*
 * Hibernate data access for projects, including queries that find the project owning a given
 * effect, cause, solution or action by joining through its risks. The constructor begins a
 * HibernateUtil transaction, and the instance methods work in the shared session. The static save
 * is the one place here that commits or rolls back. Single-result lookups use uniqueResult, which
 * yields null when nothing matches and fails when several distinct projects do. Every
 * HibernateException leaves as InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.ISolution;
import com.synolin.model.Project;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;

public class ProjectDAO implements IProjectDAO {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectDAO.class);

	/**
	 * Begins a transaction in HibernateUtil; nothing written through this instance is committed
	 * until HibernateUtil.commitTransaction runs.
	 */
	public ProjectDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();

	}

	public long saveProject(
			IProject project)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();

			Serializable id = session.save(project);
			// Assumes the generated id is a Long; any other type throws ClassCastException, not
			// InfrastructureException.
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public void updateProject(
			IProject project)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(project);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public static void update(IProject project) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(project);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Commits only after saveProject succeeds. On failure it logs, rolls back, and throws a fresh
	 * exception carrying just a fixed message.
	 */
	public static void save(IProject project) throws InfrastructureException {
		ProjectDAO projectDAO = new ProjectDAO();
		try {
			projectDAO.saveProject(project);
			HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save project");
		}		

	}

	public IProject selectProjectById(
			long projectId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		Project project = null;
		try {
			project = (Project) session.load(
					Project.class, new Long(projectId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return project;
	}

	public IProject selectProjectByName(String name) throws InfrastructureException {
		try {
			Criteria critera = HibernateUtil.getSession().createCriteria(Project.class);
			// Matches the name exactly. uniqueResult returns null for no match, and more than one
			// match raises a HibernateException that is wrapped below.
			critera.add(Expression.eq("name", name));
			return (IProject)critera.uniqueResult();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	public List<IProject> selectAllProjects() throws InfrastructureException {
		try {
			return HibernateUtil.getSession().createCriteria(Project.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	public IProject selectProject(IEffect effect) throws InfrastructureException {
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Project.class);
			// createAlias makes inner joins from the project to its risks and from each risk to
			// its effect entries, so projects without a matching entry drop out. r2.effect
			// compares each entry's effect property with the given object.
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.effectSet", "r2");
			criteria.add(Restrictions.eq("r2.effect", effect));
			return (IProject)criteria.uniqueResult();


		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Same join shape as the effect query, going through each risk's causeSet instead.
	 */
	public IProject selectProject(ICause cause) throws InfrastructureException {
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Project.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.causeSet", "r2");
			criteria.add(Restrictions.eq("r2.cause", cause));
			return (IProject)criteria.uniqueResult();


		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Same pattern through solutionSet, comparing each entry's solution.
	 */
	public IProject selectProject(ISolution solution) throws InfrastructureException {
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Project.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.solutionSet", "r2");
			criteria.add(Restrictions.eq("r2.solution", solution));
			return (IProject)criteria.uniqueResult();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}

	}

	/**
	 * Same pattern through actionSet, comparing each entry's action.
	 */
	public IProject selectProject(IAction action) throws InfrastructureException {
		try {
			Criteria criteria = HibernateUtil.getSession().createCriteria(Project.class);
			criteria.createAlias("riskSet", "r1");
			criteria.createAlias("r1.actionSet", "r2");
			criteria.add(Restrictions.eq("r2.action", action));
			return (IProject)criteria.uniqueResult();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}

	}

	public void deleteProjectById(long projectId)
			throws InfrastructureException {
		// Zero is refused before the lookup; any other id is loaded and the reference is then
		// deleted in the current transaction.
		if (projectId == 0) {
			throw new IllegalArgumentException("projectId is 0");
		}
		IProject project = selectProjectById(projectId);
		deleteProject(project);
	}

	public void deleteProject(
			IProject project) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.delete(project);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

}

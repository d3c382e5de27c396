/*
 * Saves, updates, loads by id, lists and deletes project aspects over HibernateUtil's shared
 * session. Each new ProjectAspectDAO begins a transaction, and the instance methods only queue
 * work in it. Only the static save commits, and it rolls back on failure. HibernateException is
 * wrapped in InfrastructureException everywhere, and the save and update paths log it first.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProjectAspect;
import com.synolin.model.ProjectAspect;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ProjectAspectDAO implements IProjectAspectDAO {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectAspectDAO.class);

	/**
	 * Begins a transaction that stays open until HibernateUtil's commit or rollback is called; the
	 * DAO holds no session of its own.
	 */
	public ProjectAspectDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();

	}

	public long saveProjectAspect(
			IProjectAspect projectAspect)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();

			Serializable id = session.save(projectAspect);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public void updateProjectAspect(
			IProjectAspect projectAspect)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(projectAspect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public static void update(IProjectAspect projectAspect) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(projectAspect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Begins a transaction by building a DAO, then saves and commits. On failure it logs the
	 * cause, rolls back, and throws a new InfrastructureException with a fixed message that does
	 * not chain the original.
	 */
	public static void save(IProjectAspect projectAspect) throws InfrastructureException {
		ProjectAspectDAO projectAspectDAO = new ProjectAspectDAO();
		try {
			projectAspectDAO.saveProjectAspect(projectAspect);
			HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save projectAspect");
		}		

	}

	public IProjectAspect selectProjectAspectById(
			long projectAspectId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		ProjectAspect projectAspect = null;
		try {
			projectAspect = (ProjectAspect) session.load(
					ProjectAspect.class, new Long(projectAspectId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return projectAspect;
	}

	public List<IProjectAspect> selectAllProjectAspects() throws InfrastructureException {
		try {
			// Criteria.list returns a raw List, so the element type is not checked; no rows give
			// an empty list.
			return HibernateUtil.getSession().createCriteria(ProjectAspect.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	public void deleteProjectAspectById(long projectAspectId)
			throws InfrastructureException {
		// A zero id is rejected with IllegalArgumentException before the session is touched.
		if (projectAspectId == 0) {
			throw new IllegalArgumentException("projectAspectId is 0");
		}
		IProjectAspect projectAspect = selectProjectAspectById(projectAspectId);
		deleteProjectAspect(projectAspect);
	}

	public void deleteProjectAspect(
			IProjectAspect projectAspect) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.delete(projectAspect);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

}

/*
 * Saves, updates, loads, lists and deletes project defaults records through HibernateUtil's shared
 * session. A transaction opens when the DAO is constructed and is ended by HibernateUtil's commit
 * or rollback, which inside this class only the static save calls. Failures arrive as
 * HibernateException and are rethrown as InfrastructureException, and save and update log them
 * first.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.ProjectDefaults;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ProjectDefaultsDAO implements IProjectDefaultsDAO {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectDefaultsDAO.class);

	public ProjectDefaultsDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();

	}

	public long saveProjectDefaults(
			IProjectDefaults projectDefaults)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			// session.save assigns the identifier and returns it; the unboxing below expects a
			// Long.
			Serializable id = session.save(projectDefaults);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	public void updateProjectDefaults(
			IProjectDefaults projectDefaults)
	throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(projectDefaults);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}

	}

	/**
	 * Opens no transaction, unlike the constructor, so the update is only written once a
	 * transaction begun elsewhere is committed.
	 */
	public static void update(IProjectDefaults projectDefaults) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.update(projectDefaults);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Runs the save inside the transaction the new DAO began and commits it. Any
	 * InfrastructureException triggers a rollback and a replacement exception with a fixed
	 * message.
	 */
	public static void save(IProjectDefaults projectDefaults) throws InfrastructureException {
		ProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();
		try {
			projectDefaultsDAO.saveProjectDefaults(projectDefaults);
			HibernateUtil.commitTransaction();
		} catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save projectDefaults");
		}		

	}

	public IProjectDefaults selectProjectDefaultsById(
			long projectDefaultsId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		ProjectDefaults projectDefaults = null;
		try {
			// load may return an uninitialized proxy, so a missing row is reported only when the
			// object is accessed, after this method returns.
			projectDefaults = (ProjectDefaults) session.load(
					ProjectDefaults.class, new Long(projectDefaultsId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return projectDefaults;
	}

	public List<IProjectDefaults> selectAllProjectDefaultss() throws InfrastructureException {
		try {
			return HibernateUtil.getSession().createCriteria(ProjectDefaults.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

	public void deleteProjectDefaultsById(long projectDefaultsId)
			throws InfrastructureException {
		// Zero is rejected outright. Other values are loaded and passed to deleteProjectDefaults,
		// and the row goes when the transaction commits.
		if (projectDefaultsId == 0) {
			throw new IllegalArgumentException("projectDefaultsId is 0");
		}
		IProjectDefaults projectDefaults = selectProjectDefaultsById(projectDefaultsId);
		deleteProjectDefaults(projectDefaults);
	}

	public void deleteProjectDefaults(
			IProjectDefaults projectDefaults) throws InfrastructureException {
		try {
			Session session = HibernateUtil.getSession();
			session.delete(projectDefaults);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}

}

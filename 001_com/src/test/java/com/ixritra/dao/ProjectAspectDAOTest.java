/*
 * Checks that a project aspect built by the inherited initData can be saved and committed through
 * ProjectAspectDAO.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class ProjectAspectDAOTest extends TestCaseWithData {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectAspectDAOTest.class);

	public ProjectAspectDAOTest(String s) {
		super(s);
	}

	public void testCreateProjectAspect()
	throws HibernateException, Exception {
		initData();
		// Order matters: initData fills the fields, the DAO constructor begins the transaction,
		// and then save, commit and session close follow. The test passes unless something throws.
		projectAspectDAO = new ProjectAspectDAO();
		projectAspectDAO
		.saveProjectAspect(projectAspect);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	public static Test suite() {
		return new TestSuite(ProjectAspectDAOTest.class);
	}

	public static void main(String[] args) {
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

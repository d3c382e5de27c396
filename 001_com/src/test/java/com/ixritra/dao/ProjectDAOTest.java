/*
 * Saves the project set up by the inherited initData through ProjectDAO and commits it; success
 * means no exception was thrown.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class ProjectDAOTest extends TestCaseWithData {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectDAOTest.class);

	public ProjectDAOTest(String s) {
		super(s);
	}

	public void testCreateProject()
	throws HibernateException, Exception {
		initData();
		projectDAO = new ProjectDAO();
		projectDAO
		.saveProject(project);
		// Commits the transaction the ProjectDAO constructor began, so the save is written, then
		// closes the session.
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	public static Test suite() {
		return new TestSuite(ProjectDAOTest.class);
	}

	public static void main(String[] args) {
		// Log4j is configured from the classpath before the suite runs.
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

/*
 * Persists the project defaults prepared by the inherited initData using ProjectDefaultsDAO, then
 * commits and closes the session.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class ProjectDefaultsDAOTest extends TestCaseWithData {

	private static final Logger LOGGER = Logger
	.getLogger(ProjectDefaultsDAOTest.class);

	public ProjectDefaultsDAOTest(String s) {
		super(s);
	}

	public void testCreateProjectDefaults()
	throws HibernateException, Exception {
		initData();
		// Creating the DAO begins the transaction that the commit below ends. Without an
		// assertion, the test fails only if a call throws.
		projectDefaultsDAO = new ProjectDefaultsDAO();
		projectDefaultsDAO
		.saveProjectDefaults(projectDefaults);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	public static Test suite() {
		return new TestSuite(ProjectDefaultsDAOTest.class);
	}

	public static void main(String[] args) {
		// Configures log4j from the classpath resource, then runs the suite in the text runner.
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

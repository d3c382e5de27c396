package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 *  ActionDAOTest data access Test object.
 */
public class ActionDAOTest extends TestCaseWithData {

	// static fields
	private static final Logger LOGGER = Logger
	.getLogger(ActionDAOTest.class);	

	/**
	 * Constructor.
	 * 
	 * @param s
	 *            Name of the test case.
	 */
	public ActionDAOTest(String s) {
		super(s);
	}

	/**
	 * Tests creation of action.
	 * 
	 * @throws HibernateException
	 * @throws Exception
	 */
	public void testCreateAction() throws HibernateException, Exception {
		initData();
		// Constructing the DAO begins the transaction that is committed below. The session is then
		// closed so it is not left open for the next test.
		actionDAO = new ActionDAO();
		actionDAO.saveAction(action);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	/**
	 * Returns a new TestSuite with tests to run.
	 * 
	 * @return TestSuite
	 */
	public static Test suite() {
		// JUnit builds the suite from every public test method of this class.
		return new TestSuite(ActionDAOTest.class);
	}

	/**
	 * Main.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Load log4j xml config file.
		DOMConfigurator.configure(Support.class
				.getResource("/log4j.cfg.xml"));
		// Run the tests.
		TestRunner.run(suite());
	}
}

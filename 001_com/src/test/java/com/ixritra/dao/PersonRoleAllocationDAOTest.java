/*
 * Single JUnit 3 test that persists the person-role allocation set up by initData and commits it,
 * with the DAO and entity held in inherited fields.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class PersonRoleAllocationDAOTest extends TestCaseWithData {

	private static final Logger LOGGER = Logger
	.getLogger(PersonRoleAllocationDAOTest.class);

	public PersonRoleAllocationDAOTest(String s) {
		super(s);
	}

	public void testCreatePersonRoleAllocation()
	throws HibernateException, Exception {
		initData();
		// The constructor starts the transaction that commitTransaction ends before the session is
		// closed. With no assertion, only an exception fails the test.
		personRoleAllocationDAO = new PersonRoleAllocationDAO();
		personRoleAllocationDAO
		.savePersonRoleAllocation(personRoleAllocation);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	public static Test suite() {
		return new TestSuite(PersonRoleAllocationDAOTest.class);
	}

	public static void main(String[] args) {
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

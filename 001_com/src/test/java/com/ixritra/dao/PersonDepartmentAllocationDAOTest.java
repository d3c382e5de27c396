/*
 * JUnit 3 test that saves one person-department allocation prepared by the inherited initData and
 * commits it through HibernateUtil.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class PersonDepartmentAllocationDAOTest extends TestCaseWithData {

	private static final Logger LOGGER = Logger
	.getLogger(PersonDepartmentAllocationDAOTest.class);

	public PersonDepartmentAllocationDAOTest(String s) {
		super(s);
	}

	public void testCreatePersonDepartmentAllocation()
	throws HibernateException, Exception {
		initData();
		// Building the DAO begins the transaction that the commit below ends. The test has no
		// assertions, so it passes when no exception is thrown.
		personDepartmentAllocationDAO = new PersonDepartmentAllocationDAO();
		personDepartmentAllocationDAO
		.savePersonDepartmentAllocation(personDepartmentAllocation);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}

	public static Test suite() {
		return new TestSuite(PersonDepartmentAllocationDAOTest.class);
	}

	public static void main(String[] args) {
		// Configures log4j from a classpath resource, then runs the suite on the console.
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

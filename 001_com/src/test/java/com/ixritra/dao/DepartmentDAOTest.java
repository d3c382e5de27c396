package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 * Tests that a department can be saved in the database with the DepartmentDAO.
 * Subclasses the TestCaseWithData and so inherits the test data and the initData() method.
 *
 */
public class DepartmentDAOTest extends TestCaseWithData {

    private static final Logger LOGGER = Logger.getLogger(DepartmentDAOTest.class);

    /**
     * Constructor which must take a string  
     *
     * @param s a String 
     */
    public DepartmentDAOTest (String s) {
        // JUnit 3 uses this constructor to name the test method each instance runs.
        super(s);
    }

    /**
     * Test that an object can be saved in the database.
     *
     * @exception HibernateException. When there is an error.
     */
    public void testCreateDepartment() throws HibernateException, Exception {
 
        // Fills the inherited fixtures, including department, before they are used.
        initData();

        // The constructor begins the transaction that the commit below ends.
        departmentDAO = new DepartmentDAO();

        departmentDAO.saveDepartment(department);

        HibernateUtil.commitTransaction();

        // There are no assertions, so the test passes when save and commit throw nothing. Closing
        // the session leaves none open afterwards.
        HibernateUtil.closeSession();
	}
	
    /**
     * Create a suite and run the test.
     *
     * @return Test the suite.
     */
    public static Test suite() {
        return new TestSuite(DepartmentDAOTest.class);
    }

    /**
     * main method.
     *
     * @param args the command line arguments. Not used.
     */
    public static void main(final String[] args) {

		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run(suite());
    }
}

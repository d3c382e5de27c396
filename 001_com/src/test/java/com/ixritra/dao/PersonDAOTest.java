/*
 * Saves the person prepared by initData through PersonDAO and commits it; the test has no
 * assertions and fails only if an exception is thrown.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 * JUnit test for class PersonDAO.
 * 
 */
public class PersonDAOTest extends TestCaseWithData {
    private static final Logger LOGGER = Logger.getLogger(PersonDAOTest.class);

    public PersonDAOTest(String s) {
        super(s);
    }

    /**
     * Tests creation of a person.
     * 
     * @throws HibernateException
     * @throws Exception
     */
    public void testCreatePerson() throws HibernateException, Exception {
        // The inherited person and personDAO fields are set up here; the DAO's constructor opens
        // the transaction that the save runs in.
        initData();
        personDAO = new PersonDAO();
        personDAO.savePerson(person);
        // Without this commit the saved person would not be written before the session closes.
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }

    /**
     * @return test.
     */
    static public Test suite() {
        return new TestSuite(PersonDAOTest.class);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Loads the log4j XML configuration from the classpath so that the DAO log output is
        // configured when the tests run.
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml")); 
        TestRunner.run(suite());
    }
}

/*
 * Checks that an organisation prepared by initData can be saved through OrganisationDAO and
 * committed; the test passes if no exception is thrown.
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
 * JUnit test for class OrganisationDAO.
 * 
 */
public class OrganisationDAOTest extends TestCaseWithData {
    private static final Logger LOGGER = Logger.getLogger(OrganisationDAOTest.class);

    public OrganisationDAOTest(String s) {
        super(s);
    }

    /**
     * Tests creation of a organisation.
     * 
     * @throws HibernateException
     * @throws Exception
     */
    public void testCreateOrganisation() throws HibernateException, Exception {
        // Fills the inherited test data before the DAO is created, because the constructor begins
        // the transaction that the save uses.
        initData();
        organisationDAO = new OrganisationDAO();
        organisationDAO.saveOrganisation(organisation);
        // The commit is needed to write the insert, and closing the session ends the unit of work.
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }

    /**
     * @return test.
     */
    static public Test suite() {
        return new TestSuite(OrganisationDAOTest.class);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // Log4j is configured from the classpath resource before the suite runs.
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml")); 
        TestRunner.run(suite());
    }
}

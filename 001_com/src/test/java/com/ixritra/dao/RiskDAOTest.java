package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 * Test for the DAO for risks.
 */
public class RiskDAOTest extends TestCaseWithData {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskDAOTest.class);




    /**
     * Creates a new test case for the corresponding DAO
     * @param s test case name
     */
    public RiskDAOTest(String s) {
        super(s);
    }


    /**
     * Tests saving a risk through a new risk DAO
     * @throws HibernateException 
     * @throws Exception
     */
    public void testCreateRisk() throws HibernateException, Exception {
        // initData fills the inherited risk fixture before it is saved.
        initData();
        riskDAO = new RiskDAO();
        riskDAO.saveRisk(risk);
        // This commits the transaction begun by the RiskDAO constructor. The test passes if no
        // step throws.
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }


    /**
     * To enable running of this singular test case from within the framework
     * @return TestSuite with all tests in it
     */
    public static Test suite() {
        // This collects every public test method of this class.
        return new TestSuite(RiskDAOTest.class);
    }


    /**
     * Main method
     * Configures logging and runs the test suite
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // Logging is configured from the classpath before the run, since the DAOs log through
        // log4j.
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run( suite() );
    }
}

package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 * Test for the DAO for riskEffects.
 */
public class RiskEffectDAOTest extends TestCaseWithData {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskEffectDAOTest.class);




    /**
     * Creates a new test case for the corresponding DAO
     * @param s test case name
     */
    public RiskEffectDAOTest(String s) {
        super(s);
    }


    /**
     * Tests saving a riskEffect through a new riskEffect DAO
     * @throws HibernateException 
     * @throws Exception
     */
    public void testCreateRiskEffect() throws HibernateException, Exception {
        // initData prepares the inherited riskEffect fixture and the objects it refers to.
        initData();
        riskEffectDAO = new RiskEffectDAO();
        riskEffectDAO.saveRiskEffect(riskEffect);
        // This commits the transaction begun by the RiskEffectDAO constructor. The test passes if
        // nothing throws.
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }


    /**
     * To enable running of this singular test case from within the framework
     * @return TestSuite with all tests in it
     */
    public static Test suite() {
        // This gathers every public test method of this class into one suite.
        return new TestSuite(RiskEffectDAOTest.class);
    }


    /**
     * Main method
     * Configures logging and runs the test suite
     * @param args command line arguments
     */
    public static void main(String[] args) {
        // log4j is configured from the classpath first, since the DAO under test logs through it.
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run( suite() );
    }


}

/*
 * JUnit 3 test that saves the fixture's risk class with RiskClassDAO, then commits and closes the
 * session; main configures log4j from the classpath and runs the suite in the text runner.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RiskClassDAOTest extends TestCaseWithData {
    
    private static final Logger LOGGER = Logger.getLogger(RiskClassDAOTest.class);
    
    public RiskClassDAOTest(String s) {
        super(s);
    }

    public void testCreateRiskClass() throws HibernateException, Exception {
        
        initData();
        
        // The constructor opens the transaction, so the save is only persisted by the commit that
        // follows.
        riskClassDAO = new RiskClassDAO();
        riskClassDAO.saveRiskClass(riskClass);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
        
    }
        
    public static Test suite() {
        return new TestSuite(RiskClassDAOTest.class);
    }
    
    public static void main(String args[]) {
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run(suite());
    }
}

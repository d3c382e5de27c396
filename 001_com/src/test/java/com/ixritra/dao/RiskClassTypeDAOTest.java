/*
 * JUnit 3 test that saves the fixture's risk class type through RiskClassTypeDAO, inside the
 * transaction its constructor begins, then commits and closes the session; main configures log4j
 * and runs the suite.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RiskClassTypeDAOTest extends TestCaseWithData {
    
    private static final Logger LOGGER = Logger.getLogger(RiskClassTypeDAOTest.class);
    
    public RiskClassTypeDAOTest(String s) {
        super(s);
    }

    public void testCreateRiskClassType() throws HibernateException, Exception {
        
        initData();
        
        riskClassTypeDAO = new RiskClassTypeDAO();
        riskClassTypeDAO.saveRiskClassType(riskClassType);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
        
    }
        
    public static Test suite() {
        return new TestSuite(RiskClassTypeDAOTest.class);
    }
    
    /**
     * Reads the log4j configuration from /log4j.cfg.xml through Support's class loader, so test
     * logging is set up before the runner starts.
     */
    public static void main(String args[]) {
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run(suite());
    }
}

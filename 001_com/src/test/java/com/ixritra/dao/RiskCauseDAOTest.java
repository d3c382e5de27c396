/*
 * JUnit 3 test that fills the fixture data, saves the inherited risk cause through a new
 * RiskCauseDAO, then commits and closes the session; main sets up log4j and runs the suite from
 * the command line.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RiskCauseDAOTest extends TestCaseWithData {
    
    private static final Logger LOGGER = Logger.getLogger(RiskCauseDAOTest.class);
    
    public RiskCauseDAOTest(String s) {
        super(s);
    }

    public void testCreateRiskCause() throws HibernateException, Exception {
        
        initData();
        
        // Creating the DAO begins the transaction that commitTransaction below completes.
        riskCauseDAO = new RiskCauseDAO();
        riskCauseDAO.saveRiskCause(riskCause);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
        
    }
        
    public static Test suite() {
        return new TestSuite(RiskCauseDAOTest.class);
    }
    
    public static void main(String args[]) {
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run(suite());
    }
}

/*
 * JUnit 3 tests that save a risk action through RiskActionDAO and link two actions to one risk
 * through DataSupport. Each test ends with a commit and a closed session. main configures log4j
 * and runs the suite in the text runner.
 */
package com.ixritra.dao;

import com.ixritra.application.core.DataSupport;
import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RiskActionDAOTest extends TestCaseWithData {
    
    private static final Logger LOGGER = Logger.getLogger(RiskActionDAOTest.class);
    
    public RiskActionDAOTest(String s) {
        super(s);
    }

    public void testCreateRiskAction() throws HibernateException, Exception {
        
        initData();
        
        // The DAO constructor begins the transaction that the commit two lines down ends.
        riskActionDAO = new RiskActionDAO();
        riskActionDAO.saveRiskAction(riskAction);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
        
    }

    /**
     * A second action linked to a saved risk keeps its link in the risk's set, so deleting the
     * risk deletes both links.
     */
    public void testTwoActionsOfOneRisk() throws Exception {
        initData();
        DataSupport.save(project);
        DataSupport.addRiskToProject(risk, project);
        DataSupport.addActionToRisk(initAction(), risk);
        DataSupport.addActionToRisk(initAction(), risk);
        // Checked before the delete, while both links are still in the risk's action set.
        assertEquals(2, risk.getActionSet().size());
        DataSupport.delete(risk);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }
        
    public static Test suite() {
        return new TestSuite(RiskActionDAOTest.class);
    }
    
    public static void main(String args[]) {
        // Loads the log4j settings from /log4j.cfg.xml through Support's class loader before any
        // test logs.
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
        TestRunner.run(suite());
    }
}

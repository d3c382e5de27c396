/*
 * Saves the risk state built by initData through a new RiskStateDAO, then commits and closes the
 * session; the JUnit 3 test has no assertions and fails only on an exception.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RiskStateDAOTest extends TestCaseWithData {
  private static final Logger LOGGER = Logger.getLogger(RiskStateDAOTest.class);

  public RiskStateDAOTest(String s) {
    super(s);
  }

  public void testCreateRiskState() throws HibernateException, Exception {

    initData();

    riskStateDAO = new RiskStateDAO();

    riskStateDAO.saveRiskState(riskState);

    HibernateUtil.commitTransaction();

    HibernateUtil.closeSession();
  }

  public static Test suite() {
    return new TestSuite(RiskStateDAOTest.class);
  }

  public static void main(String args[]) {
    // main configures log4j from a classpath resource before running the suite with the text
    // runner.
    DOMConfigurator
        .configure(Support.class.getResource("/log4j.cfg.xml"));
    TestRunner.run(suite());
  }
}

/*
 * Runs one JUnit 3 test that builds fixtures with initData and saves the solution state through a
 * new SolutionStateDAO, inside the transaction its constructor begins. It then commits and closes
 * the session, failing only on an exception.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class SolutionStateDAOTest extends TestCaseWithData {
  private static final Logger LOGGER = Logger.getLogger(SolutionStateDAOTest.class);

  public SolutionStateDAOTest(String s) {
    super(s);
  }

  public void testCreateSolutionState() throws HibernateException, Exception {

    initData();

    solutionStateDAO = new SolutionStateDAO();

    solutionStateDAO.saveSolutionState(solutionState);

    HibernateUtil.commitTransaction();

    HibernateUtil.closeSession();
  }

  public static Test suite() {
    return new TestSuite(SolutionStateDAOTest.class);
  }

  public static void main(String args[]) {
    // log4j is set up from a classpath resource before the text runner runs the suite.
    DOMConfigurator
        .configure(Support.class.getResource("/log4j.cfg.xml"));
    TestRunner.run(suite());
  }
}

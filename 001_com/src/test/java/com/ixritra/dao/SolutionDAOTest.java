/*
 * Saves the fixture solution with saveSolution inside the transaction the SolutionDAO constructor
 * begins, then commits and closes the session; the test asserts nothing and fails only on an
 * exception.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class SolutionDAOTest extends TestCaseWithData {
  private static final Logger LOGGER = Logger.getLogger(SolutionDAOTest.class);

  public SolutionDAOTest(String s) {
    super(s);
  }

  public void testCreateSolution() throws HibernateException, Exception {

    initData();

    solutionDAO = new SolutionDAO();

    // The returned id is ignored; success is simply reaching the commit without an error.
    solutionDAO.saveSolution(solution);

    HibernateUtil.commitTransaction();

    HibernateUtil.closeSession();
  }

  public static Test suite() {
    return new TestSuite(SolutionDAOTest.class);
  }

  public static void main(String args[]) {
    DOMConfigurator
        .configure(Support.class.getResource("/log4j.cfg.xml"));
    TestRunner.run(suite());
  }
}

/*
 * Saves the fixture role through a new RoleDAO, whose constructor begins the transaction, then
 * commits and closes the session; with no assertions, only a thrown exception fails it.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class RoleDAOTest extends TestCaseWithData {
  private static final Logger LOGGER = Logger.getLogger(RoleDAOTest.class);

  public RoleDAOTest(String s) {
    super(s);
  }

  public void testCreateRole() throws HibernateException, Exception {

    initData();

    roleDAO = new RoleDAO();

    roleDAO.saveRole(role);

    HibernateUtil.commitTransaction();

    HibernateUtil.closeSession();
  }

  public static Test suite() {
    return new TestSuite(RoleDAOTest.class);
  }

  public static void main(String args[]) {
    // When run standalone, log4j is configured from the classpath before the suite starts.
    DOMConfigurator
        .configure(Support.class.getResource("/log4j.cfg.xml"));
    TestRunner.run(suite());
  }
}

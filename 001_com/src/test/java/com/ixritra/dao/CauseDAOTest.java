/*
 * JUnit 3 test that saves one Cause through CauseDAO and commits it, passing when no exception is
 * thrown.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

/**
 * CauseDAOTest
 */
public class CauseDAOTest extends TestCaseWithData
{
  private final static Logger LOGGER = Logger.getLogger(CauseDAOTest.class);
  /**
   * public constructor
   *
   * @param s
   */
  public CauseDAOTest(String s)
  {
    super(s);
  }

  /**
   * causeDAO and cause come from the base class; initData runs first, the DAO constructor begins
   * the transaction, and commit and closeSession end it.
   */
  public void testCreateCause() throws HibernateException, Exception
  {
    initData();
    causeDAO = new CauseDAO();
    causeDAO.saveCause(cause);
    HibernateUtil.commitTransaction();
    HibernateUtil.closeSession();
  }

  /**
   * CauseDAOTest
   */
  public static Test suite()
  {
    return new TestSuite(CauseDAOTest.class);
  }

  public static void main(String[] args)
  {
    // Loads the log4j configuration from the classpath so that logging works when the test is run
    // directly.
    DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));

    TestRunner.run(suite());

  }
}

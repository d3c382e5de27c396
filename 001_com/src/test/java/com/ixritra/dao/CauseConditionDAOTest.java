/*
 * JUnit 3 test that saves one CauseCondition through CauseConditionDAO and commits it. It makes no
 * assertions, so it fails only if an exception is thrown.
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
 * CauseConditionDAOTest
 */
public class CauseConditionDAOTest extends TestCaseWithData
{
  private final static Logger LOGGER = Logger.getLogger(CauseConditionDAOTest.class);
  /**
   * public constructor
   *
   * @param s
   */
  public CauseConditionDAOTest(String s)
  {
    super(s);
  }

  /**
   * causeConditionDAO and causeCondition are inherited fields; the DAO constructor begins the
   * transaction that the commit then ends, and the session is closed afterwards.
   */
  public void testCreateCauseCondition() throws HibernateException, Exception
  {
    initData();
    causeConditionDAO = new CauseConditionDAO();
    causeConditionDAO.saveCauseCondition(causeCondition);
    HibernateUtil.commitTransaction();
    HibernateUtil.closeSession();
  }

  /**
   * CauseConditionDAOTest
   */
  public static Test suite()
  {
    return new TestSuite(CauseConditionDAOTest.class);
  }

  public static void main(String[] args)
  {
    // Sets up log4j from /log4j.cfg.xml on the classpath, then runs the suite in the text runner.
    DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));

    TestRunner.run(suite());

  }
}

/*
 * JUnit 3 test that saves one CauseState through CauseStateDAO and commits it. With no assertions,
 * only a thrown exception makes it fail.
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
 * CauseStateDAOTest
 */
public class CauseStateDAOTest extends TestCaseWithData
{
  private final static Logger LOGGER = Logger.getLogger(CauseStateDAOTest.class);
  /**
   * public constructor
   *
   * @param s
   */
  public CauseStateDAOTest(String s)
  {
    super(s);
  }

  /**
   * causeStateDAO and causeState are inherited; constructing the DAO begins the transaction that
   * the commit ends before the session closes.
   */
  public void testCreateCauseState() throws HibernateException, Exception
  {
    initData();
    causeStateDAO = new CauseStateDAO();
    causeStateDAO.saveCauseState(causeState);
    HibernateUtil.commitTransaction();
    HibernateUtil.closeSession();
  }

  /**
   * CauseStateDAOTest
   */
  public static Test suite()
  {
    return new TestSuite(CauseStateDAOTest.class);
  }

  public static void main(String[] args)
  {
    // Configures log4j from the classpath XML file, then runs this suite in the text runner.
    DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));

    TestRunner.run(suite());

  }
}

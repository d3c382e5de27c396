/*
 * JUnit 3 test that saves one ActionStateType through ActionStateTypeDAO and commits it. It passes
 * whenever no exception is thrown, since it makes no assertions.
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
 * ActionStateTypeDAOTest
 */
public class ActionStateTypeDAOTest extends TestCaseWithData
{
  private final static Logger LOGGER = Logger.getLogger(ActionStateTypeDAOTest.class);
  /**
   * public constructor
   *
   * @param s
   */
  public ActionStateTypeDAOTest(String s)
  {
    super(s);
  }

  /**
   * actionStateTypeDAO and actionStateType are inherited; initData runs first, and constructing
   * the DAO begins the transaction that is committed before the session is closed.
   */
  public void testCreateActionStateType() throws HibernateException, Exception
  {
    initData();
    actionStateTypeDAO = new ActionStateTypeDAO();
    actionStateTypeDAO.saveActionStateType(actionStateType);
    HibernateUtil.commitTransaction();
    HibernateUtil.closeSession();
  }

  /**
   * ActionStateTypeDAOTest
   */
  public static Test suite()
  {
    return new TestSuite(ActionStateTypeDAOTest.class);
  }

  public static void main(String[] args)
  {
    // Configures log4j from the classpath resource before running the suite with the text runner.
    DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));

    TestRunner.run(suite());

  }
}

/*
 * A JUnit 3 test that saves the inherited solution state type fixture through a new
 * SolutionStateTypeDAO, then commits and closes the session itself. main configures log4j from a
 * classpath XML file before running the suite in text mode.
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
 * Tests saving a solution state type through the DAO.
 */
public class SolutionStateTypeDAOTest extends TestCaseWithData
{
	private static final Logger LOGGER = Logger.getLogger(SolutionStateTypeDAOTest.class);
	
	public SolutionStateTypeDAOTest(String s)
	{
		super(s);
	}

	public void testCreateSolutionStateType() throws HibernateException, Exception
	{
		// Fills the inherited fixture fields; it must run before the DAO call uses them.
		initData();
		// The constructor opens the transaction that is committed two lines below.
		solutionStateTypeDAO = new SolutionStateTypeDAO();
		solutionStateTypeDAO.saveSolutionStateType(solutionStateType);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}
	
	public static Test suite()
	{
		return new TestSuite(SolutionStateTypeDAOTest.class);
	}

  public static void main(String[] args)  
  {
	  DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
  	TestRunner.run(suite());
  }
}

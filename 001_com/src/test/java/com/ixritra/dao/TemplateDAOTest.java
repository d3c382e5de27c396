/*
 * A JUnit 3 test that saves the inherited template fixture through a new TemplateDAO, committing
 * and closing the session itself. main loads the log4j XML configuration from the classpath, then
 * runs the suite with the text runner.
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
 * Tests saving a template through the DAO.
 */
public class TemplateDAOTest extends TestCaseWithData
{
	private static final Logger LOGGER = Logger.getLogger(TemplateDAOTest.class);
	
	public TemplateDAOTest(String s)
	{
		super(s);
	}

	public void testCreateTemplate() throws HibernateException, Exception
	{
		// This sets the template fixture before it is saved.
		initData();
		// Creating the DAO begins the transaction that is committed afterwards.
		templateDAO = new TemplateDAO();
		templateDAO.saveTemplate(template);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
	}
	
	public static Test suite()
	{
		return new TestSuite(TemplateDAOTest.class);
	}

  public static void main(String[] args)  
  {
	  DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
  	TestRunner.run(suite());
  }
}

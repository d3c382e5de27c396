/*
 * Runs one JUnit 3 test that saves an effect through a new EffectDAO, commits, closes the session,
 * and passes if nothing throws. The effect and effectDAO fields are not declared here, so they are
 * inherited from TestCaseWithData. main configures log4j from the classpath file /log4j.cfg.xml
 * and then runs the suite in the text runner.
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
 * Hibernate test for Effect DAO.
 * 
 * 
 */
public class EffectDAOTest extends TestCaseWithData {
	private static final Logger LOGGER = Logger.getLogger(EffectDAOTest.class);

	public EffectDAOTest(String s) {
		super(s);
	}

	public void testCreateEffect() throws HibernateException, Exception {
		initData();

		// Building the DAO begins the transaction that the following commit ends.
		effectDAO = new EffectDAO();
		effectDAO.saveEffect(effect);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
		return;
	}

	public static Test suite() {
		return new TestSuite(EffectDAOTest.class);
	}

	public static void main(String[] args) {
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

/*
 * Runs one JUnit 3 test that saves an effect magnitude through a new EffectMagnitudeDAO, commits,
 * closes the session, and passes if nothing throws. The effectMagnitude and effectMagnitudeDAO
 * fields are inherited from TestCaseWithData. main configures log4j from /log4j.cfg.xml on the
 * classpath before running the suite in the text runner.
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
 * Hibernate test for EffectMagnitude DAO.
 * 
 * 
 */
public class EffectMagnitudeDAOTest extends TestCaseWithData {
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeDAOTest.class);

	public EffectMagnitudeDAOTest(String s) {
		super(s);
	}

	public void testCreateEffectMagnitude() throws HibernateException, Exception {
		initData();

		// Constructing the DAO begins the transaction that the commit below ends.
		effectMagnitudeDAO = new EffectMagnitudeDAO();
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
		return;
	}

	public static Test suite() {
		return new TestSuite(EffectMagnitudeDAOTest.class);
	}

	public static void main(String[] args) {
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

/*
 * Runs one JUnit 3 test that saves an effect magnitude type through a new EffectMagnitudeTypeDAO,
 * commits, closes the session, and passes if no exception escapes. The effectMagnitudeType and
 * effectMagnitudeTypeDAO fields are inherited from TestCaseWithData. main configures log4j from
 * /log4j.cfg.xml on the classpath, then runs the suite in the text runner.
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
 * Hibernate test for EffectMagnitudeType DAO.
 * 
 * 
 */
public class EffectMagnitudeTypeDAOTest extends TestCaseWithData {
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeTypeDAOTest.class);

	public EffectMagnitudeTypeDAOTest(String s) {
		super(s);
	}

	public void testCreateEffectMagnitudeType() throws HibernateException, Exception {
		initData();

		// The constructor begins the transaction that commitTransaction then ends.
		effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		effectMagnitudeTypeDAO.saveEffectMagnitudeType(effectMagnitudeType);
		HibernateUtil.commitTransaction();
		HibernateUtil.closeSession();
		return;
	}

	public static Test suite() {
		return new TestSuite(EffectMagnitudeTypeDAOTest.class);
	}

	public static void main(String[] args) {
		DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
		TestRunner.run(suite());
	}
}

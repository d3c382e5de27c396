/*
 * JUnit 3 test that saves the event prepared by initData through a new EventDAO, then commits and
 * closes the HibernateUtil session; it passes if nothing throws. The main method loads log4j
 * settings from a classpath XML file before running the suite.
 */
package com.ixritra.dao;

import com.ixritra.rcp.Support;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.hibernate.HibernateException;

public class EventDAOTest extends TestCaseWithData {

    private static final Logger LOGGER = Logger.getLogger(EventDAOTest.class);

    public EventDAOTest(String name) {
	super(name);
    }

    public void testCreateEvent() throws HibernateException, Exception {
        initData();
        
        // The constructor begins the transaction that commitTransaction ends, so the DAO must
        // exist before that commit.
        eventDAO = new EventDAO();
        eventDAO.saveEvent(event);
        HibernateUtil.commitTransaction();
        HibernateUtil.closeSession();
    }
    
    public static Test suite() {
        return new TestSuite(EventDAOTest.class);
    }
    
    public static void main(String args[]) {
        DOMConfigurator.configure(Support.class.getResource("/log4j.cfg.xml"));
                
        TestRunner.run(suite());
    }
}

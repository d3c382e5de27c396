/*
 * Persists and reads risk classes through Hibernate and builds the in-memory lookup tables that
 * RiskClass keeps in static fields. Each instance begins a transaction in its constructor, and its
 * instance methods run inside it without committing; the static save and initRiskClasses commit
 * themselves. initRiskClasses loads every class, commits, sorts them and fills a label array and
 * three maps whose indexes follow the sorted order. If loading fails, it closes the session and
 * throws IllegalStateException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskClass;
import com.synolin.model.RiskClass;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class RiskClassDAO implements IRiskClassDAO {

	private static final Logger LOGGER = Logger.getLogger(RiskClassDAO.class);
    
	
    /**
     * Creating an instance begins a transaction, so every construction needs a matching commit or
     * rollback through HibernateUtil.
     */
    public RiskClassDAO() throws InfrastructureException {
        super();
        HibernateUtil.beginTransaction();
    }

    public long saveRiskClass(IRiskClass riskClass) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(riskClass);
            // The cast assumes Session.save returns a Long identifier; another id type throws
            // ClassCastException.
            return (Long) id;
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }

    public void updateRiskClass(IRiskClass riskClass) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskClass);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }
    
    /**
     * No instance is created, so no transaction is begun here; the update goes through the session
     * HibernateUtil currently returns.
     */
    public static void update(IRiskClass riskClass) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskClass);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }    	
    }

    public static void save(IRiskClass riskClass) throws InfrastructureException {
    	RiskClassDAO riskClassDAO = new RiskClassDAO();
    	try {
    		riskClassDAO.saveRiskClass(riskClass);
    		HibernateUtil.commitTransaction();
    	} catch (InfrastructureException ife) {
    		// Logged first because the rethrown exception carries only a message, not this cause.
    		LOGGER.error(ife);
    		HibernateUtil.rollbackTransaction();
    		throw new InfrastructureException("Failed to save riskClass");
    	}
    	
    }
    
    public IRiskClass selectRiskClassById(long riskClassId)
            throws InfrastructureException {

        Session session = HibernateUtil.getSession();
        RiskClass riskClass = null;
        try {
        	// Hibernate's load may return an unloaded proxy, so a missing id can surface only when
        	// the object is first used.
        	riskClass = (RiskClass) session.load(RiskClass.class, riskClassId);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }
        return riskClass;
    }     

    public List<IRiskClass> selectAllRiskClasss() throws InfrastructureException {
        try {
            return HibernateUtil.getSession().createCriteria(RiskClass.class).list();
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }             
    }

    
    public void deleteRiskClassById(long riskClassId)
            throws InfrastructureException {

        // Only zero is rejected; negative ids continue to the load and delete.
        if (riskClassId == 0) {
            throw new IllegalArgumentException("riskClassId is 0");
        } else {
            IRiskClass riskClass = selectRiskClassById(riskClassId);
            deleteRiskClass(riskClass);
        }

    }
    
    public void deleteRiskClass(IRiskClass riskClass) 
		throws InfrastructureException 
	{
        try {
            HibernateUtil.getSession().delete(riskClass);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }      
	}
	

	/**
	 * Loads all risk classes from the database and fills the static
	 * label array and lookup maps held by RiskClass.
	 */
	@SuppressWarnings("unchecked")
	public static void initRiskClasses() {
        try {
            RiskClassDAO riskClassDAO = new RiskClassDAO();
            // The typed result is cast to a raw List to fit the static field; the commit right
            // after ends the transaction the constructor began, before any of the tables are
            // built.
            RiskClass.riskClasses = (List) riskClassDAO.selectAllRiskClasss();
            HibernateUtil.commitTransaction();
            // All four tables are sized to the number of loaded classes; with none loaded they
            // stay empty and the loop below does nothing.
            RiskClass.riskClassLabels = new String[RiskClass.riskClasses.size()];
            RiskClass.riskClassStringObjectMap = new HashMap<String, IRiskClass>(RiskClass.riskClasses.size());
            RiskClass.riskClassStringIndexMap = new HashMap<String, Integer>(RiskClass.riskClasses.size());
            RiskClass.riskClassIndexObjectMap = new HashMap<Integer, IRiskClass>(RiskClass.riskClasses.size());
            //sort the risk classes into their natural order
            Collections.sort(RiskClass.riskClasses);
    		// t is the position in the sorted list: for three classes sorted as A, B, C the label
    		// array holds A, B, C at 0 to 2, the summary of B maps to index 1, and index 2 maps to
    		// C.
    		int t = 0;
    		for (IRiskClass riskClass : RiskClass.riskClasses) {
    			RiskClass.riskClassLabels[t] = riskClass.getObjectSummary(); 
    			// Two classes with the same summary both get a label entry, but the later one
    			// overwrites the earlier in the two maps keyed by summary.
    			RiskClass.riskClassStringObjectMap.put(riskClass.getObjectSummary(),riskClass);
    			RiskClass.riskClassStringIndexMap.put(riskClass.getObjectSummary(),new Integer(t));
    			RiskClass.riskClassIndexObjectMap.put(new Integer(t),riskClass);
    			LOGGER.debug("Added enum riskClass = " + riskClass.getObjectSummary());
    			t++;
    			
    		}           
        } catch (InfrastructureException ife) {
        	// Failure is logged, the session is closed and the failure is rethrown unchecked so
        	// callers do not continue with missing or stale risk classes.
        	LOGGER.error("Failed to initialize riskClasss", ife);
			try {
				// A failure to close the session is logged as fatal and swallowed, so the
				// IllegalStateException below is still thrown.
				HibernateUtil.closeSession();
			} catch (InfrastructureException e1) {
		        LOGGER.fatal("Exception when closing session",e1);
			}
			throw new IllegalStateException("Failed to initialize riskClasss", ife);
        }        
		
	}

}

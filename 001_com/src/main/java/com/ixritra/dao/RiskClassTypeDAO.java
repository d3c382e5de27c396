/*
 * Saves, updates, loads and deletes risk class types through the Hibernate session from
 * HibernateUtil. The constructor begins a transaction, and the instance methods work inside it
 * without committing. The static save bundles construction, save and commit, and rolls back if the
 * save fails. Hibernate errors are rewrapped as InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskClassType;
import com.synolin.model.RiskClassType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class RiskClassTypeDAO implements IRiskClassTypeDAO {

    private static final Logger LOGGER = Logger.getLogger(RiskClassTypeDAO.class);

    /**
     * Construction begins a transaction, so each instance must be followed by a commit or rollback
     * through HibernateUtil.
     */
    public RiskClassTypeDAO() throws InfrastructureException {
        super();
        HibernateUtil.beginTransaction();
    }

    public long saveRiskClassType(IRiskClassType riskClassType) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(riskClassType);
            // Session.save returns the generated id, which must be a Long for this cast to
            // succeed.
            return (Long) id;
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }

    public void updateRiskClassType(IRiskClassType riskClassType) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskClassType);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }
    
    /**
     * Being static, it starts no transaction and updates through whatever session HibernateUtil
     * currently returns.
     */
    public static void update(IRiskClassType riskClassType) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskClassType);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }    	
    }

    public static void save(IRiskClassType riskClassType) throws InfrastructureException {
    	RiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
    	try {
    		riskClassTypeDAO.saveRiskClassType(riskClassType);
    		HibernateUtil.commitTransaction();
    	} catch (InfrastructureException ife) {
    		// Logged here because the rethrown exception has only a message and loses this cause.
    		LOGGER.error(ife);
    		HibernateUtil.rollbackTransaction();
    		throw new InfrastructureException("Failed to save riskClassType");
    	}
    	
    }
    
    public IRiskClassType selectRiskClassTypeById(long riskClassTypeId)
            throws InfrastructureException {

        Session session = HibernateUtil.getSession();
        RiskClassType riskClassType = null;
        try {
        	// Hibernate may return an uninitialised proxy from load, so a missing id can fail only
        	// when the result is first used.
        	riskClassType = (RiskClassType) session.load(RiskClassType.class,
        			riskClassTypeId);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }
        return riskClassType;
    }     

    public List<IRiskClassType> selectAllRiskClassTypes() throws InfrastructureException {
        try {
            return HibernateUtil.getSession().createCriteria(RiskClassType.class).list();
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }             
    }

    
    public void deleteRiskClassTypeById(long riskClassTypeId)
            throws InfrastructureException {

        // Zero is rejected before any session access; other ids, negatives included, go on to load
        // and delete.
        if (riskClassTypeId == 0) {
            throw new IllegalArgumentException("riskClassTypeId is 0");
        } else {
            IRiskClassType riskClassType = selectRiskClassTypeById(riskClassTypeId);
            deleteRiskClassType(riskClassType);
        }

    }
    
    public void deleteRiskClassType(IRiskClassType riskClassType) 
		throws InfrastructureException 
	{
        try {
            HibernateUtil.getSession().delete(riskClassType);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }      
	}

}

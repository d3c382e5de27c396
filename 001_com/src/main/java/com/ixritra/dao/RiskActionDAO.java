/*
 * Stores, updates, looks up and deletes risk-action links through the session that HibernateUtil
 * hands out. Constructing a RiskActionDAO begins a transaction, so the instance methods run inside
 * it and never commit. The caller commits or rolls back through HibernateUtil; the static save
 * does both in one call. Lookups go by id, by project, by a risk and action pair, or return every
 * row, and Hibernate failures come back wrapped in InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IAction;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskAction;
import com.synolin.model.RiskAction;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

public class RiskActionDAO implements IRiskActionDAO {

    private static final Logger LOGGER = Logger.getLogger(RiskActionDAO.class);

    /**
     * Every instance starts a transaction when it is built, so creating a DAO must be followed by
     * a commit or rollback through HibernateUtil.
     */
    public RiskActionDAO() throws InfrastructureException {
        super();
        HibernateUtil.beginTransaction();
    }

    public long saveRiskAction(IRiskAction riskAction) throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(riskAction);
            // Session.save returns the generated identifier; the cast assumes the mapping uses a
            // Long id and throws ClassCastException for any other id type.
            return (Long) id;
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }

    public void updateRiskAction(IRiskAction riskAction) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskAction);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }
    
    /**
     * Needs no instance, so it begins no transaction of its own and updates through whichever
     * session HibernateUtil currently returns.
     */
    public static void update(IRiskAction riskAction) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskAction);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }    	
    }

    /**
     * Runs a whole unit of work: the constructor begins the transaction, the save follows, then
     * the commit.
     */
    public static void save(IRiskAction riskAction) throws InfrastructureException {
    	RiskActionDAO riskActionDAO = new RiskActionDAO();
    	try {
    		riskActionDAO.saveRiskAction(riskAction);
    		HibernateUtil.commitTransaction();
    	} catch (InfrastructureException ife) {
    		// The original exception is logged here because the rethrown one carries only a
    		// message, not the cause.
    		LOGGER.error(ife);
    		HibernateUtil.rollbackTransaction();
    		throw new InfrastructureException("Failed to save riskAction");
    	}
    	
    }
    
    public IRiskAction selectRiskActionById(long riskActionId)
            throws InfrastructureException {

        Session session = HibernateUtil.getSession();
        RiskAction riskAction = null;
        try {
        	// Hibernate's load may hand back an uninitialised proxy without checking that the row
        	// exists, so a missing id can fail later, when the object is first used outside this
        	// try block.
        	riskAction = (RiskAction) session.load(RiskAction.class, riskActionId);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }
        return riskAction;
    }     
    
    
    public List<IRiskAction> selectRiskActionsByProject(
    	IProject project) throws InfrastructureException {
        
        try {
            Criteria critera = HibernateUtil.getSession().createCriteria(RiskAction.class);
            critera.add(Expression.eq("project", project));
            // The criteria list is untyped, so its elements are returned as IRiskAction without
            // any check.
            return critera.list();
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }      
        
    }
    
    public IRiskAction selectRiskActionByReferences(
    		IRisk risk, 
    		IAction action) throws InfrastructureException {
        
        try {
            Criteria critera = HibernateUtil.getSession().createCriteria(RiskAction.class);
            critera.add(Expression.eq("risk", risk));
            critera.add(Expression.eq("action", action));
            // uniqueResult gives null when no link matches the pair, and throws a
            // HibernateException, wrapped here, when more than one matches.
            return (IRiskAction)critera.uniqueResult();
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }      
        
    }    

    public List<IRiskAction> selectAllRiskActions() throws InfrastructureException {

        try {
            return HibernateUtil.getSession().createCriteria(RiskAction.class).list();
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }         

    }

    public void deleteRiskActionById(long riskActionId)
            throws InfrastructureException {

        // Only zero is rejected, before the session is touched; negative ids pass on to the load
        // and delete.
        if (riskActionId == 0) {
            throw new IllegalArgumentException("riskActionId is 0");
        } else {
            IRiskAction riskAction = selectRiskActionById(riskActionId);
            deleteRiskAction(riskAction);
        }

    }
    
    public void deleteRiskAction(IRiskAction riskAction) 
		throws InfrastructureException 
	{
        try {
            HibernateUtil.getSession().delete(riskAction);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }      

	}

}

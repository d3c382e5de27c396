/*
 * Persists and queries risk-cause links with Hibernate. The constructor begins a transaction
 * through HibernateUtil, and the instance methods work inside it without committing. The static
 * save wraps construction, save and commit into one call that rolls back on failure. Records can
 * be fetched by id, by project, by the risk and cause they join, or all at once, and Hibernate
 * errors are rethrown as InfrastructureException.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ICause;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskCause;
import com.synolin.model.RiskCause;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

public class RiskCauseDAO implements IRiskCauseDAO {

    private static final Logger LOGGER = Logger.getLogger(RiskCauseDAO.class);

    /**
     * Because construction begins a transaction, each new RiskCauseDAO obliges its creator to
     * commit or roll back through HibernateUtil.
     */
    public RiskCauseDAO() throws InfrastructureException {
        super();
        HibernateUtil.beginTransaction();
    }

    public long saveRiskCause(IRiskCause riskCause)
            throws InfrastructureException {
        try {
            Serializable id = HibernateUtil.getSession().save(riskCause);
            // The identifier returned by Session.save is cast to Long, so a mapping with another
            // id type fails here with ClassCastException.
            return (Long) id;
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }

    public void updateRiskCause(IRiskCause riskCause)
            throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskCause);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }      
    }
    
    /**
     * Static, so no constructor runs and no transaction is begun; the update uses the session
     * HibernateUtil currently returns.
     */
    public static void update(IRiskCause riskCause) throws InfrastructureException {
        try {
            HibernateUtil.getSession().update(riskCause);
        } catch (HibernateException ex) {
        	LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }    	
    }

    public static void save(IRiskCause riskCause) throws InfrastructureException {
    	RiskCauseDAO riskCauseDAO = new RiskCauseDAO();
    	try {
    		riskCauseDAO.saveRiskCause(riskCause);
    		HibernateUtil.commitTransaction();
    	} catch (InfrastructureException ife) {
    		// Logged before the rollback because the new exception below keeps only a message and
    		// drops the cause.
    		LOGGER.error(ife);
    		HibernateUtil.rollbackTransaction();
    		throw new InfrastructureException("Failed to save riskCause");
    	}
    	
    }
    
    public IRiskCause selectRiskCauseById(long riskCauseId)
            throws InfrastructureException {

        Session session = HibernateUtil.getSession();
        RiskCause riskCause = null;
        try {
        	// Hibernate's load can return a proxy without reading the database, so an unknown id
        	// may only fail when the proxy is first read, after this method has returned.
        	riskCause = (RiskCause) session.load(RiskCause.class, riskCauseId);
        } catch (HibernateException ex) {
        	throw new InfrastructureException(ex);
        }
        return riskCause;
    }

    public List<IRiskCause> selectRiskCausesByProject(
            IProject project) throws InfrastructureException {

        try {
            Criteria critera = HibernateUtil.getSession().createCriteria(
                    RiskCause.class);
            critera.add(Expression.eq("project", project));
            return critera.list();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }
    
    public IRiskCause selectRiskCauseByReferences(
            IRisk risk, ICause cause) throws InfrastructureException {

        try {
            Criteria critera = HibernateUtil.getSession().createCriteria(
                    RiskCause.class);
            critera.add(Expression.eq("risk", risk));
            critera.add(Expression.eq("cause", cause));
            // Returns null when no row joins this risk and cause; two or more rows make
            // uniqueResult throw, and that is wrapped like any other Hibernate error.
            return (IRiskCause) critera.uniqueResult();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }

    public List<IRiskCause> selectAllRiskCauses()
            throws InfrastructureException {

        try {
            return HibernateUtil.getSession()
                    .createCriteria(RiskCause.class).list();
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }

    public void deleteRiskCauseById(long riskCauseId)
            throws InfrastructureException {

        // Zero is refused up front with an unchecked exception; any other value, negative
        // included, is loaded and deleted.
        if (riskCauseId == 0) {
            throw new IllegalArgumentException("riskCauseId is 0");
        }

        IRiskCause riskCause = selectRiskCauseById(riskCauseId);
        deleteRiskCause(riskCause);

    }

    public void deleteRiskCause(IRiskCause riskCause)
            throws InfrastructureException {
        try {
            HibernateUtil.getSession().delete(riskCause);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }

}

package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskEffect;
import com.synolin.model.RiskEffect;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

/**
 * This class provides interface oriented access to the Hibernate ORM layer
 * from the business logic.
 * It is assumed that all operations in the class are executed within a transaction which may
 * contain more than one operation.
 */
public class RiskEffectDAO implements IRiskEffectDAO {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskEffectDAO.class);


    /**
    * Constructor, begins a transaction
    * @throws InfrastructureException
    */
    public RiskEffectDAO() throws InfrastructureException {
        //begin transaction
        HibernateUtil.beginTransaction();
    }


    /**
     * Stores a riskEffect in the database
     * @param riskEffect IRiskEffect instance
     * @return database ID from the inserted riskEffect
     * @throws InfrastructureException
     */
    public long saveRiskEffect(IRiskEffect riskEffect) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // The identifier must be a Long, or the cast throws ClassCastException, which the catch
           // below does not wrap.
           Serializable id = session.save(riskEffect);
           return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Stores a riskEffect in the database. In oppose to saveRiskEffect, this method only works when
     * the database ID has been set to the riskEffect object.
     * @param riskEffect IRiskEffect object
     * @throws InfrastructureException
     */
    public void updateRiskEffect(IRiskEffect riskEffect) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // This reattaches by id. Another instance with the same id already in the session makes
           // Hibernate throw.
           session.update(riskEffect);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience update method
     * @param riskEffect IRiskEffect
     * @throws InfrastructureException
     */
    public static void update(IRiskEffect riskEffect) throws InfrastructureException {
        try {
           // No DAO is built here, so no transaction is begun. The caller needs one open.
           Session session = HibernateUtil.getSession();
           session.update(riskEffect);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience save method
     * @param riskEffect RiskEffect
     * @throws InfrastructureException
     */
    public static void save(IRiskEffect riskEffect) throws InfrastructureException {
        // This is built outside the try, so a failure to begin the transaction is neither caught
        // nor relabelled here.
        RiskEffectDAO riskEffectDAO =  new RiskEffectDAO();
        try {
            riskEffectDAO.saveRiskEffect(riskEffect);
            // This commits the transaction begun by the constructor, so one call is a full unit of
            // work.
            HibernateUtil.commitTransaction();
            return;
        }
        catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // Only the message is passed on; the cause is logged above.
            throw new InfrastructureException("Failed to save riskEffect");
        }
    }


    /**
     * Loads a riskEffect from the database by its id
     * @param riskEffectId database id of the riskEffect to be loaded
     * @return the loaded IRiskEffect instance
     * @throws InfrastructureException
     */
    public IRiskEffect selectRiskEffectById(long riskEffectId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        RiskEffect riskEffect = null;
        try {
            // load hands back a proxy. A missing id is only detected when the proxy is first used.
            riskEffect =  (RiskEffect) session.load(RiskEffect.class, new Long(riskEffectId));
            return riskEffect;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database by project for all riskEffects which are assigned to the given project
     * @param project project object to use in the query
     * @return list with all IRiskEffect objects assigned to the given project
     * @throws InfrastructureException
     */
    public List<IRiskEffect> selectRiskEffectsByProject(IProject project) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria critera = session.createCriteria(RiskEffect.class);
            // The comparison uses the project's identifier, so the project must be persistent or
            // carry its id.
            critera.add(Expression.eq("project", project));
            return critera.list();
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Fetches the riskEffect referencing the given risk and effect
     * @param risk IRisk
     * @param effect IEffect
     * @return IRiskEffect associating the given risk and effect
     * @throws InfrastructureException
     */
    public IRiskEffect selectRiskEffectByReferences(IRisk risk, IEffect effect) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria critera = session.createCriteria(RiskEffect.class);
            critera.add(Expression.eq("risk", risk));
            critera.add(Expression.eq("effect", effect));
            // This returns null when no link matches. More than one link for the same pair throws,
            // and that is wrapped below as InfrastructureException.
            return (IRiskEffect) critera.uniqueResult();            
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database for all riskEffect which are stored by the application
     * @return List of IRiskEffect objects
     * @throws InfrastructureException
     */
    public List<IRiskEffect> selectAllRiskEffects() throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            return session.createCriteria(RiskEffect.class).list();
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Deletes the riskEffect from the database identified by the given id
     * @param riskEffectId riskEffect database id
     * @throws InfrastructureException
     */
    public void deleteRiskEffectById(long riskEffectId) throws InfrastructureException {
        // Zero is refused before touching the database. Negative values are not checked.
        if (riskEffectId == 0) {
            throw new IllegalArgumentException("riskEffectId is 0");
        }
        IRiskEffect riskEffect = selectRiskEffectById(riskEffectId);
        // A missing id is not caught by the load above; it shows up during the delete or the
        // flush.
        deleteRiskEffect(riskEffect);
    }


    /**
     * Deletes the given riskEffect from the database
     * @param riskEffect IRiskEffect to be deleted
     * @throws InfrastructureException
     */
    public void deleteRiskEffect(IRiskEffect riskEffect) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           session.delete(riskEffect);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }





}

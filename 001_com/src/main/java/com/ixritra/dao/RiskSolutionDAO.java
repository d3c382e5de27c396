package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskSolution;
import com.synolin.model.ISolution;
import com.synolin.model.RiskSolution;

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
public class RiskSolutionDAO implements IRiskSolutionDAO {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskSolutionDAO.class);


    /**
    * Constructor, begins a transaction
    * @throws InfrastructureException
    */
    public RiskSolutionDAO() throws InfrastructureException {
        //begin transaction
        HibernateUtil.beginTransaction();
    }


    /**
     * Stores a riskSolution in the database
     * @param riskSolution IRiskSolution instance
     * @return database ID from the inserted riskSolution
     * @throws InfrastructureException
     */
    public long saveRiskSolution(IRiskSolution riskSolution) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // The identifier must be a Long, or the cast throws ClassCastException, which the catch
           // below does not wrap.
           Serializable id = session.save(riskSolution);
           return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Stores a riskSolution in the database. In oppose to saveRiskSolution, this method only works when
     * the database ID has been set to the riskSolution object.
     * @param riskSolution IRiskSolution object
     * @throws InfrastructureException
     */
    public void updateRiskSolution(IRiskSolution riskSolution) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // This reattaches by id. Another instance with the same id already in the session makes
           // Hibernate throw.
           session.update(riskSolution);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience update method
     * @param riskSolution IRiskSolution
     * @throws InfrastructureException
     */
    public static void update(IRiskSolution riskSolution) throws InfrastructureException {
        try {
           // No DAO is built here, so no transaction is begun. The caller needs one open.
           Session session = HibernateUtil.getSession();
           session.update(riskSolution);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience save method
     * @param riskSolution RiskSolution
     * @throws InfrastructureException
     */
    public static void save(IRiskSolution riskSolution) throws InfrastructureException {
        // This is built outside the try, so a failure to begin the transaction is neither caught
        // nor relabelled here.
        RiskSolutionDAO riskSolutionDAO =  new RiskSolutionDAO();
        try {
            riskSolutionDAO.saveRiskSolution(riskSolution);
            // This commits the transaction begun by the constructor, so one call is a full unit of
            // work.
            HibernateUtil.commitTransaction();
            return;
        }
        catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // Only the message is passed on; the cause is logged above.
            throw new InfrastructureException("Failed to save riskSolution");
        }
    }


    /**
     * Loads a riskSolution from the database by its id
     * @param riskSolutionId database id of the riskSolution to be loaded
     * @return the loaded IRiskSolution instance
     * @throws InfrastructureException
     */
    public IRiskSolution selectRiskSolutionById(long riskSolutionId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        RiskSolution riskSolution = null;
        try {
            // load hands back a proxy. A missing id is only detected when the proxy is first used.
            riskSolution =  (RiskSolution) session.load(RiskSolution.class, new Long(riskSolutionId));
            return riskSolution;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database by project for all riskSolutions which are assigned to the given project
     * @param project project object to use in the query
     * @return list with all IRiskSolution objects assigned to the given project
     * @throws InfrastructureException
     */
    public List<IRiskSolution> selectRiskSolutionsByProject(IProject project) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria critera = session.createCriteria(RiskSolution.class);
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
     * Fetches the riskSolution referencing the given risk and solution
     * @param risk IRisk
     * @param solution ISolution
     * @return IRiskSolution associating the given risk and solution
     * @throws InfrastructureException
     */
    public IRiskSolution selectRiskSolutionByReferences(IRisk risk, ISolution solution) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria critera = session.createCriteria(RiskSolution.class);
            critera.add(Expression.eq("risk", risk));
            critera.add(Expression.eq("solution", solution));
            // This returns null when no link matches. More than one link for the same risk and
            // solution throws, and that is wrapped below.
            return (IRiskSolution) critera.uniqueResult();            
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database for all riskSolution which are stored by the application
     * @return List of IRiskSolution objects
     * @throws InfrastructureException
     */
    public List<IRiskSolution> selectAllRiskSolutions() throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            return session.createCriteria(RiskSolution.class).list();
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Deletes the riskSolution from the database identified by the given id
     * @param riskSolutionId riskSolution database id
     * @throws InfrastructureException
     */
    public void deleteRiskSolutionById(long riskSolutionId) throws InfrastructureException {
        // Zero is refused before touching the database. Negative values are not checked.
        if (riskSolutionId == 0) {
            throw new IllegalArgumentException("riskSolutionId is 0");
        }
        IRiskSolution riskSolution = selectRiskSolutionById(riskSolutionId);
        // A missing id is not caught by the load above; it shows up during the delete or the
        // flush.
        deleteRiskSolution(riskSolution);
    }


    /**
     * Deletes the given riskSolution from the database
     * @param riskSolution IRiskSolution to be deleted
     * @throws InfrastructureException
     */
    public void deleteRiskSolution(IRiskSolution riskSolution) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           session.delete(riskSolution);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }





}

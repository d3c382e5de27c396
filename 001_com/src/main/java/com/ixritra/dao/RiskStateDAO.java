package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskState;
import com.synolin.model.RiskState;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * This class provides interface oriented access to the Hibernate ORM layer
 * from the business logic.
 * It is assumed that all operations in the class are executed within a transaction which may
 * contain more than one operation.
 */
public class RiskStateDAO implements IRiskStateDAO {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskStateDAO.class);


    /**
    * Constructor, begins a transaction
    * @throws InfrastructureException
    */
    public RiskStateDAO() throws InfrastructureException {
        //begin transaction
        HibernateUtil.beginTransaction();
    }


    /**
     * Stores a riskState in the database
     * @param riskState IRiskState instance
     * @return database ID from the inserted riskState
     * @throws InfrastructureException
     */
    public long saveRiskState(final IRiskState riskState) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           final Serializable id = session.save(riskState);
           // The identifier must be a Long, or the cast throws ClassCastException, which the catch
           // below does not wrap.
           return ((Long) id).longValue();
        } catch (final HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Stores a riskState in the database. In oppose to saveRiskState, this method only works when
     * the database ID has been set to the riskState object.
     * @param riskState IRiskState object
     * @throws InfrastructureException
     */
    public void updateRiskState(final IRiskState riskState) throws InfrastructureException {
        try {
           final Session session = HibernateUtil.getSession();
           session.update(riskState);
        } catch (final HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience update method
     * @param riskState IRiskState
     * @throws InfrastructureException
     */
    public static void update(final IRiskState riskState) throws InfrastructureException {
        try {
           final Session session = HibernateUtil.getSession();
           // No DAO is built here, so no transaction is begun. The caller needs one open.
           session.update(riskState);
        } catch (final HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience save method
     * @param riskState RiskState
     * @throws InfrastructureException
     */
    public static void save(final IRiskState riskState) throws InfrastructureException {
        // This is built outside the try, so a failure to begin the transaction is neither caught
        // nor relabelled here.
        final RiskStateDAO riskStateDAO = new RiskStateDAO();
        try {
            riskStateDAO.saveRiskState(riskState);
            HibernateUtil.commitTransaction();
            return;
        }
        catch (final InfrastructureException ife) {
            LOGGER.error(ife);
            // Only the message is passed on; the cause is logged above.
            HibernateUtil.rollbackTransaction();
            throw new InfrastructureException("Failed to save riskState");
        }
    }


    /**
     * Loads a riskState from the database by its id
     * @param riskStateId database id of the riskState to be loaded
     * @return the loaded IRiskState instance
     * @throws InfrastructureException
     */
    public IRiskState selectRiskStateById(final long riskStateId) throws InfrastructureException {
        final Session session = HibernateUtil.getSession();
        RiskState riskState = null;
        try {
            // load hands back a proxy. A missing id is only detected when the proxy is first used.
            riskState =  (RiskState) session.load(RiskState.class, new Long(riskStateId));
            return riskState;
        }
        catch (final HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database for all riskState which are stored by the application
     * @return List of IRiskState objects
     * @throws InfrastructureException
     */
    public List<IRiskState> selectAllRiskStates() throws InfrastructureException {
        try {
            final Session session = HibernateUtil.getSession();
            return session.createCriteria(RiskState.class).list();
        }
        catch (final HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Deletes the riskState from the database identified by the given id
     * @param riskStateId riskState database id
     * @throws InfrastructureException
     */
    public void deleteRiskStateById(final long riskStateId) throws InfrastructureException {
        // Zero is refused before touching the database. Negative values are not checked.
        if (riskStateId == 0) {
            throw new IllegalArgumentException("riskStateId is 0");
        }
        final IRiskState riskState = selectRiskStateById(riskStateId);
        deleteRiskState(riskState);
    }


    /**
     * Deletes the given riskState from the database
     * @param riskState IRiskState to be deleted
     * @throws InfrastructureException
     */
    public void deleteRiskState(final IRiskState riskState) throws InfrastructureException {
        try {
           final Session session = HibernateUtil.getSession();
           session.delete(riskState);
        } catch (final HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }


    /**
     * Loads all riskStates from the database and stores them, sorted, together with
     * their labels and lookup maps in the static fields of the RiskState class.
     */
    public static void initRiskStates() {
        try {
            // Constructing the DAO begins the transaction that the commit below ends.
            final RiskStateDAO riskStateDAO = new RiskStateDAO();
            final List<IRiskState> loadedRiskStates = riskStateDAO.selectAllRiskStates();
            // The commit comes before the lookup tables are built, because they only read the list
            // already in memory.
            HibernateUtil.commitTransaction();
            RiskState.riskStates = loadedRiskStates;
            // riskState labels = riskState summaries
            RiskState.riskStateLabels = new String[RiskState.riskStates.size()];
            // riskState string - riskState object map
            RiskState.riskStateStringObjectMap = new HashMap<>(RiskState.riskStates.size());
            // riskState string - riskState.index map
            RiskState.riskStateStringIndexMap = new HashMap<>(RiskState.riskStates.size());
            // riskState.index - riskState object map
            RiskState.riskStateIndexObjectMap = new HashMap<>(RiskState.riskStates.size());
            //sort riskStates
            Collections.sort(RiskState.riskStates);
            // t is the position after sorting, so the labels, both index maps and the sorted list
            // agree. For example, three states give labels 0 to 2 and index keys 0, 1 and 2. An
            // empty table yields a zero-length label array and empty maps.
            int t = 0;
            for (final IRiskState riskState : RiskState.riskStates) {
              RiskState.riskStateLabels[t] = riskState.getObjectSummary();
              // If two states share a summary, both keep a label, but the string maps hold only
              // the later one.
              RiskState.riskStateStringObjectMap.put(riskState.getObjectSummary(), riskState);
              RiskState.riskStateStringIndexMap.put(riskState.getObjectSummary(), new Integer(t));
              RiskState.riskStateIndexObjectMap.put(new Integer(t), riskState);
                LOGGER.debug("Added enum riskState = " + riskState.getObjectSummary());
              t++;
            }
        }
        catch (final InfrastructureException ife) {
            // The failure is logged and not rethrown. The static fields keep their old values,
            // which still agree with each other.
            LOGGER.error("Failed to initialize riskStates", ife);
            try {
                // The session is closed after a failure; an error while closing is logged and not
                // thrown on.
                HibernateUtil.closeSession();
            } catch (InfrastructureException e) {
                LOGGER.fatal("Exception when closing session", e);
            }
        }
    }





}

/*
 * Persists solution states and builds the in-memory lookup tables that SolutionState keeps in
 * static fields. The CRUD methods follow the package pattern: the constructor begins a
 * transaction, the instance methods work in it, and the static save commits or rolls back.
 * initSolutionStates loads every state in its own transaction and commits. It then sorts the list
 * and derives from it a label array and three maps keyed by summary string or sorted position, so
 * it must run before anything reads those fields.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ISolutionState;
import com.synolin.model.SolutionState;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class SolutionStateDAO implements ISolutionStateDAO {
  private static final Logger LOGGER = Logger.getLogger(SolutionStateDAO.class);

  public SolutionStateDAO() throws InfrastructureException {
    HibernateUtil.beginTransaction();
  }

  public long saveSolutionState(ISolutionState solutionState)
      throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      Serializable id = session.save(solutionState);
      // The generated key must be a Long or this cast throws outside the catch.
      return ((Long) id).longValue();
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateSolutionState(ISolutionState solutionState)
      throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(solutionState);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }
  
  /**
   * Opens and commits nothing; it relies on the current session's transaction.
   */
  public static void update(ISolutionState solutionState) 
    throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(solutionState);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(ISolutionState solutionState)
      throws InfrastructureException {
    SolutionStateDAO solutionStateDAO = new SolutionStateDAO();
    try {
      solutionStateDAO.saveSolutionState(solutionState);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife) {
      LOGGER.error(ife);
      HibernateUtil.rollbackTransaction();
      throw (new InfrastructureException("Failed to save solutionState"));
    }
  }

  public ISolutionState selectSolutionStateById(long solutionStateId)
      throws InfrastructureException {
    Session session = HibernateUtil.getSession();
    SolutionState solutionState = null;

    try {
      // May return a lazy proxy; an unknown id generally fails on first access.
      solutionState = (SolutionState) session.load(SolutionState.class,
          solutionStateId);

    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }

    return solutionState;
  }

  @SuppressWarnings("unchecked")
  public List<ISolutionState> selectAllSolutionStates()
      throws InfrastructureException {
    try {
      return HibernateUtil.getSession()
      .createCriteria(SolutionState.class).list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteSolutionStateById(long solutionStateId)
      throws InfrastructureException {
    // Only zero is rejected before the load and delete.
    if (solutionStateId == 0) {
      throw new IllegalArgumentException("solutionStateId is 0");
    }
    ISolutionState solutionState = selectSolutionStateById(solutionStateId);
    deleteSolutionState(solutionState);
  }

  public void deleteSolutionState(ISolutionState solutionState)
      throws InfrastructureException {
    try {
      HibernateUtil.getSession().delete(solutionState);
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Loads all solution states from the db, sorts them and fills the
   * label array and lookup maps held in SolutionState.
   */
  @SuppressWarnings("unchecked")
  public static void initSolutionStates() {
    try {
      SolutionStateDAO solutionStateDAO = new SolutionStateDAO();

      // The list is stored before the commit, so a failing commit leaves this field new while the
      // label array and maps keep their previous values.
      SolutionState.solutionStates = solutionStateDAO
          .selectAllSolutionStates();

      HibernateUtil.commitTransaction();

      // Each of these fields is replaced with a new object rather than cleared, and the maps are
      // sized to the number of states.
      SolutionState.solutionStateLabels = new String[SolutionState.solutionStates
          .size()];

      SolutionState.solutionStateStringObjectMap = new HashMap<String, ISolutionState>(
          SolutionState.solutionStates.size());

      SolutionState.solutionStateStringIndexMap = new HashMap<String, Integer>(
          SolutionState.solutionStates.size());

      SolutionState.solutionStateIndexObjectMap = new HashMap<Integer, ISolutionState>(
          SolutionState.solutionStates.size());

      // Sorting needs mutually comparable elements, and the sorted order fixes the index each
      // state gets below.
      Collections.sort(SolutionState.solutionStates);
      // For states sorted as A, B, C, the loop gives labels {A, B, C}, maps "B" to its state and
      // to 1, and maps 1 back to B.
      int t = 0;
      for (ISolutionState solutionState : SolutionState.solutionStates) {
        SolutionState.solutionStateLabels[t] = solutionState
            .getObjectSummary();

        // If two states share a summary, the later one overwrites the earlier in both string-keyed
        // maps, while the label array keeps both.
        SolutionState.solutionStateStringObjectMap.put(solutionState
            .getObjectSummary(), solutionState);

        SolutionState.solutionStateStringIndexMap.put(solutionState
            .getObjectSummary(), new Integer(t));

        SolutionState.solutionStateIndexObjectMap.put(new Integer(t),
            solutionState);

        LOGGER.debug("Added enum solutionState = "
            + solutionState.getObjectSummary());
        t++;
      }
    } catch (InfrastructureException ife) {
      // Only InfrastructureException leads here: the session is closed and startup is halted with
      // an unchecked exception wrapping the cause.
      LOGGER.error("Failed to initialize solutionStates",
          ife);
      try {
        HibernateUtil.closeSession();
      } catch (InfrastructureException e1) {
        LOGGER.fatal(
            "Exception when closing session", e1);
      }
      throw new IllegalStateException("Failed to initialize solutionStates", ife);
    }
  }
}

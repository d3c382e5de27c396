/*
 * Handles CauseState persistence in the same way as the other DAOs, and also fills CauseState's
 * static lookup tables from the database. initCauseStates loads every CauseState in its own
 * transaction, commits, sorts the list in place and then builds the label array and three maps in
 * a single loop. Each state's position in the sorted list is the index shared by all of these
 * tables. Other methods follow the usual pattern: the constructor begins a transaction that the
 * caller must commit.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.CauseState;
import com.synolin.model.ICauseState;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class CauseStateDAO implements ICauseStateDAO
{
  private final static Logger LOGGER = Logger.getLogger(CauseStateDAO.class);

  /**
   * Begins the transaction used by this instance; initCauseStates relies on it before committing.
   */
  public CauseStateDAO() throws InfrastructureException
  {
    HibernateUtil.beginTransaction();
  }

  public long saveCauseState(ICauseState causeState) throws InfrastructureException
  {
    try
    {
      Serializable id = HibernateUtil.getSession().save(causeState);
      return (Long) id;
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateCauseState(ICauseState causeState) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(causeState);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void update(ICauseState causeState) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(causeState);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(ICauseState causeState) throws InfrastructureException
  {
    // Created before the try, so a failure to begin the transaction is not caught by the rollback
    // branch.
    CauseStateDAO causeStateDAO = new CauseStateDAO();

    try
    {
      causeStateDAO.saveCauseState(causeState);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife)
    {
      LOGGER.error(ife);
      // The rethrown exception holds only a fixed message; the logged ife keeps the cause.
      HibernateUtil.rollbackTransaction();
      throw new InfrastructureException("Failed to save causeState");
    }
  }

  public ICauseState selectCauseStateById(long causeStateId) throws InfrastructureException
  {
    Session session = HibernateUtil.getSession();
    CauseState causeState = null;
    try
    {
      // load may yield an unqueried proxy, so an id without a row fails only on first use.
      causeState = (CauseState) session.load(CauseState.class, causeStateId);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
    return causeState;
  }

  public List<ICauseState> selectAllCauseStates() throws InfrastructureException
  {
    try
    {
      return HibernateUtil.getSession().createCriteria(CauseState.class).list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteCauseStateById(long causeStateId) throws InfrastructureException
  {
    // An id of 0 is refused with IllegalArgumentException before any lookup.
    if (causeStateId == 0)
    {
      throw new IllegalArgumentException("causeStateId is 0");
    }

    ICauseState causeState = selectCauseStateById(causeStateId);
    deleteCauseState(causeState);
  }

  public void deleteCauseState(ICauseState causeState) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().delete(causeState);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Does not rethrow InfrastructureException. On failure it logs, closes the session and returns,
   * leaving the static tables as they were, because they are only replaced after the commit
   * succeeds.
   */
  public static void initCauseStates()
  {
    try
    {
      CauseStateDAO causeStateDAO = new CauseStateDAO();
      List<ICauseState> loadedCauseStates = causeStateDAO.selectAllCauseStates();
      HibernateUtil.commitTransaction();
      // The list is published first, and Collections.sort then reorders that same list in place,
      // which compiles only because ICauseState is Comparable.
      CauseState.causeStates = loadedCauseStates;

      // All four tables are sized to the row count; an empty table yields a zero-length label
      // array and empty maps.
      CauseState.causeStateLabels = new String[CauseState.causeStates.size()];
      CauseState.causeStateStringObjectMap = new HashMap<String, ICauseState>(CauseState.causeStates.size());
      CauseState.causeStateStringIndexMap = new HashMap<String, Integer>(CauseState.causeStates.size());
      CauseState.causeStateIndexObjectMap = new HashMap<Integer, ICauseState>(CauseState.causeStates.size());
      Collections.sort(CauseState.causeStates);
      int t = 0;
      // Example with summaries sorted as A, B, C: the labels become [A, B, C], B maps to index 1,
      // and index 2 maps to C. If two states share a summary, the label array keeps both, while
      // the two string-keyed maps keep only the later one.
      for (ICauseState causeState : CauseState.causeStates)
      {
        CauseState.causeStateLabels[t] = causeState.getObjectSummary();
        CauseState.causeStateStringObjectMap.put(causeState.getObjectSummary(), causeState);
        CauseState.causeStateStringIndexMap.put(causeState.getObjectSummary(), new Integer(t));
        CauseState.causeStateIndexObjectMap.put(new Integer(t), causeState);
        LOGGER.debug("Added enum causeState = " + causeState.getObjectSummary());
        t++;
      }
    } catch (InfrastructureException ife)
    {
      LOGGER.error("Failed to initialize causeStates", ife);
      try
      {
        // Closing the session is the only cleanup; if that also fails, the error is logged as
        // fatal and not rethrown.
        HibernateUtil.closeSession();
      } catch (InfrastructureException e)
      {
        LOGGER.fatal("Exception when closing session", e);
      }
    }
  }
}

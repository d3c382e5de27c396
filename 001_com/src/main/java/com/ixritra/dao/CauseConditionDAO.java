/*
 * Stores, loads, lists and deletes CauseCondition rows with Hibernate. The constructor calls
 * HibernateUtil.beginTransaction and instance methods never commit, so the caller must finish with
 * HibernateUtil.commitTransaction; the static save helper does this itself and rolls back on
 * failure. HibernateException is wrapped in InfrastructureException throughout, and save and
 * update log it before the rethrow.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.CauseCondition;
import com.synolin.model.ICauseCondition;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class CauseConditionDAO implements ICauseConditionDAO
{
  private final static Logger LOGGER = Logger.getLogger(CauseConditionDAO.class);

  /**
   * Opens the transaction that every later call on this instance runs inside.
   */
  public CauseConditionDAO() throws InfrastructureException
  {
    HibernateUtil.beginTransaction();
  }

  public long saveCauseCondition(ICauseCondition causeCondition) throws InfrastructureException
  {
    try
    {
      Serializable id = HibernateUtil.getSession().save(causeCondition);
      // The returned identifier is cast to Long; a mapping with another id type would throw
      // ClassCastException here, outside the catch.
      return (Long) id;
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateCauseCondition(ICauseCondition causeCondition) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(causeCondition);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  /**
   * This static variant starts no transaction; it updates within whatever session and transaction
   * are already current.
   */
  public static void update(ICauseCondition causeCondition) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(causeCondition);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(ICauseCondition causeCondition) throws InfrastructureException
  {
    // Built before the try, so if beginning the transaction fails, that exception escapes without
    // a rollback.
    CauseConditionDAO causeConditionDAO = new CauseConditionDAO();

    try
    {
      causeConditionDAO.saveCauseCondition(causeCondition);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife)
    {
      LOGGER.error(ife);
      // After the rollback a fresh exception with a fixed message is thrown, so the logged ife is
      // the only record of the original cause.
      HibernateUtil.rollbackTransaction();
      throw new InfrastructureException("Failed to save causeCondition");
    }
  }

  public ICauseCondition selectCauseConditionById(long causeConditionId) throws InfrastructureException
  {
    Session session = HibernateUtil.getSession();
    CauseCondition causeCondition = null;
    try
    {
      // load can return a proxy without hitting the database; an id with no row only fails when
      // the proxy is first used, after this method has returned.
      causeCondition = (CauseCondition) session.load(CauseCondition.class, causeConditionId);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
    return causeCondition;
  }

  public List<ICauseCondition> selectAllCauseConditions() throws InfrastructureException
  {
    try
    {
      // The raw List from Criteria.list is returned through an unchecked conversion to
      // List<ICauseCondition>.
      return HibernateUtil.getSession().createCriteria(CauseCondition.class).list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteCauseConditionById(long causeConditionId) throws InfrastructureException
  {
    // An id of 0 is refused with IllegalArgumentException before anything is loaded.
    if (causeConditionId == 0)
    {
      throw new IllegalArgumentException("causeConditionId is 0");
    }

    ICauseCondition causeCondition = selectCauseConditionById(causeConditionId);
    // The delete takes effect in the database only when the caller commits or the session flushes.
    deleteCauseCondition(causeCondition);
  }

  public void deleteCauseCondition(ICauseCondition causeCondition) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().delete(causeCondition);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }
}

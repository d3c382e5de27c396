/*
 * Stores, loads, lists and deletes ActionStateType rows through the Hibernate session that
 * HibernateUtil supplies. Creating an instance calls HibernateUtil.beginTransaction, and no
 * instance method commits, so callers end the unit of work with HibernateUtil.commitTransaction,
 * as the static save helper and the test do. Each HibernateException is rethrown as
 * InfrastructureException; the save and update paths log it first, the select and delete paths do
 * not.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.ActionStateType;
import com.synolin.model.IActionStateType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class ActionStateTypeDAO implements IActionStateTypeDAO
{
  private final static Logger LOGGER = Logger.getLogger(ActionStateTypeDAO.class);

  /**
   * Starts the transaction that later calls on this instance work in; if starting it fails, the
   * constructor itself throws InfrastructureException.
   */
  public ActionStateTypeDAO() throws InfrastructureException
  {
    HibernateUtil.beginTransaction();
  }

  public long saveActionStateType(IActionStateType actionStateType) throws InfrastructureException
  {
    try
    {
      Serializable id = HibernateUtil.getSession().save(actionStateType);
      // The cast assumes the mapped identifier is a Long; any other id type fails here with
      // ClassCastException, which the catch below does not cover.
      return (Long) id;
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateActionStateType(IActionStateType actionStateType) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(actionStateType);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Unlike updateActionStateType, this static form begins no transaction and works on whatever
   * session HibernateUtil.getSession returns.
   */
  public static void update(IActionStateType actionStateType) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(actionStateType);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(IActionStateType actionStateType) throws InfrastructureException
  {
    // Construction begins the transaction outside the try, so a failure to begin propagates
    // unchanged and no rollback is attempted.
    ActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();

    try
    {
      actionStateTypeDAO.saveActionStateType(actionStateType);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife)
    {
      LOGGER.error(ife);
      // The rollback drops the pending insert; the new exception carries only a fixed message, so
      // the error logged just above is where the underlying cause is recorded.
      HibernateUtil.rollbackTransaction();
      throw new InfrastructureException("Failed to save actionStateType");
    }
  }

  public IActionStateType selectActionStateTypeById(long actionStateTypeId) throws InfrastructureException
  {
    Session session = HibernateUtil.getSession();
    ActionStateType actionStateType = null;
    try
    {
      // session.load may hand back an uninitialised proxy without querying, so an unknown id can
      // surface later, on first access to the object, outside this try.
      actionStateType = (ActionStateType) session.load(ActionStateType.class, actionStateTypeId);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
    return actionStateType;
  }

  public List<IActionStateType> selectAllActionStateTypes() throws InfrastructureException
  {
    try
    {
      // Criteria.list returns a raw List, so the conversion to List<IActionStateType> is
      // unchecked.
      return HibernateUtil.getSession().createCriteria(ActionStateType.class).list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteActionStateTypeById(long actionStateTypeId) throws InfrastructureException
  {
    // Zero is rejected with an unchecked IllegalArgumentException, not InfrastructureException,
    // before any session work is done.
    if (actionStateTypeId == 0)
    {
      throw new IllegalArgumentException("actionStateTypeId is 0");
    }

    IActionStateType actionStateType = selectActionStateTypeById(actionStateTypeId);
    // The delete is only scheduled in the current session and reaches the database when the caller
    // commits or the session flushes.
    deleteActionStateType(actionStateType);
  }

  public void deleteActionStateType(IActionStateType actionStateType) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().delete(actionStateType);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }
}

/*
 * Stores and queries Cause entities with Hibernate, including lookups that walk from a cause
 * through its riskSet link objects to the linked risk and on to that risk's project, solutions,
 * effects or actions. The constructor begins a transaction on HibernateUtil's session and instance
 * methods never commit, so the caller ends the work with HibernateUtil.commitTransaction; the
 * static save helper does this itself and rolls back on failure. Hibernate failures become
 * InfrastructureException. The static isUniqueInProject runs on the current session without
 * beginning a transaction.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Cause;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class CauseDAO implements ICauseDAO
{
  private final static Logger LOGGER = Logger.getLogger(CauseDAO.class);

  /**
   * Begins the transaction that the query, save and delete methods of this instance run inside.
   */
  public CauseDAO() throws InfrastructureException
  {
    HibernateUtil.beginTransaction();
  }

  public long saveCause(ICause cause) throws InfrastructureException
  {
    try
    {
      Serializable id = HibernateUtil.getSession().save(cause);
      // The id is cast to Long, matching the Long that isUniqueInProject compares the primary key
      // with.
      return (Long) id;
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateCause(ICause cause) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(cause);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Begins no transaction of its own; it updates within the current session as it stands.
   */
  public static void update(ICause cause) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().update(cause);
    } catch (HibernateException ex)
    {
      //Log the exception
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(ICause cause) throws InfrastructureException
  {
    // Constructed outside the try, so a failure to begin the transaction escapes directly and no
    // rollback is attempted.
    CauseDAO causeDAO = new CauseDAO();

    try
    {
      causeDAO.saveCause(cause);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife)
    {
      LOGGER.error(ife);
      // Rollback discards the pending insert; the exception thrown next carries only a fixed
      // message, so the cause survives only in the log entry above.
      HibernateUtil.rollbackTransaction();
      throw new InfrastructureException("Failed to save cause");
    }
  }

  public ICause selectCauseById(long causeId) throws InfrastructureException
  {
    Session session = HibernateUtil.getSession();
    Cause cause = null;
    try
    {
      // load may return a proxy without a query, so an unknown id shows up only when the object is
      // first used.
      cause = (Cause) session.load(Cause.class, causeId);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
    return cause;
  }

  public List<ICause> selectAllCauses() throws InfrastructureException
  {
    try
    {
      // The raw list from Criteria is returned through an unchecked conversion to List<ICause>.
      return HibernateUtil.getSession().createCriteria(Cause.class).list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Path is cause, its riskSet links, each link's risk, then that risk's project. These are inner
   * joins, so causes linked to no risk never appear. A cause linked to several matching risks
   * appears once.
   */
  public List<ICause> selectCauses(IProject project) throws InfrastructureException
  {
    try
    {
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.add(Restrictions.eq("r2.project", project));
      criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      return criteria.list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public List<ICause> selectCauses(ISolution solution) throws InfrastructureException
  {
    try
    {
      // Joins cause, riskSet link, risk, then the risk's solutionSet links, and keeps rows whose
      // link points at the given solution. No DISTINCT transformer is set, so a cause comes back
      // once per matching row, for example twice if it is linked to two risks that both carry the
      // solution.
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.solutionSet", "r3");
      criteria.add(Restrictions.eq("r3.solution", solution));
      return criteria.list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public List<ICause> selectCauses(IEffect effect) throws InfrastructureException
  {
    try
    {
      // Same path as the solution query but through the risk's effectSet links; duplicates follow
      // the same rule, one result per matching join row.
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.effectSet", "r3");
      criteria.add(Restrictions.eq("r3.effect", effect));
      return criteria.list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public List<ICause> selectCauses(IAction action) throws InfrastructureException
  {
    try
    {
      // Same path again through the risk's actionSet links, and without DISTINCT, so a cause tied
      // to the action through several risks is listed more than once.
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.actionSet", "r3");
      criteria.add(Restrictions.eq("r3.action", action));
      return criteria.list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public List<ICause> selectCauses(IRisk risk) throws InfrastructureException
  {
    try
    {
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      // A single join suffices here because each riskSet link holds its risk directly.
      criteria.add(Restrictions.eq("r1.risk", risk));
      return criteria.list();
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteCauseById(long causeId) throws InfrastructureException
  {
    // Zero is refused with an unchecked IllegalArgumentException before any loading.
    if (causeId == 0)
    {
      throw new IllegalArgumentException("causeId is 0");
    }

    ICause cause = selectCauseById(causeId);
    // The delete is scheduled in the session and is written when the caller commits or the session
    // flushes.
    deleteCause(cause);
  }

  public void deleteCause(ICause cause) throws InfrastructureException
  {
    try
    {
      HibernateUtil.getSession().delete(cause);
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Returns true when no other cause linked to a risk of the given project has propertyName equal
   * to propertyValue; pkName and pkValue exclude the row being checked. Both names resolve against
   * the Cause root, not the aliases. Example: checking cause 7 against a value counts causes in
   * the project that have that value and an id other than 7; a count of 0 returns true, and 1 or
   * more returns false.
   */
  public static boolean isUniqueInProject(String propertyName, Object propertyValue,
                                          IProject project,
                                          String pkName, long pkValue) throws InfrastructureException
  {
    try
    {
      Criteria criteria = HibernateUtil.getSession().createCriteria(Cause.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.add(Restrictions.eq("r2.project", project));
      criteria.add(Restrictions.eq(propertyName, propertyValue));
      // new Long boxes pkValue so that it compares with the Long primary key.
      criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
      // rowCount counts joined rows, so a cause linked to two of the project's risks is counted
      // twice; this does not affect the result, because only zero versus non-zero is tested.
      criteria.setProjection(Projections.rowCount());
      Integer count = (Integer) criteria.uniqueResult();
      if (count.intValue() == 0)
      {
        return true;
      } else
      {
        return false;
      }
    } catch (HibernateException ex)
    {
      throw new InfrastructureException(ex);
    }
  }

}

/*
 * Persists and reads risk state type entities through the Hibernate session that HibernateUtil
 * supplies. Creating an instance begins a transaction. The instance methods then save, update,
 * load, list or delete inside it without committing, so the caller must commit or roll back
 * through HibernateUtil. The static save runs that whole cycle for one object, while the static
 * update only works in the current session.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRiskStateType;
import com.synolin.model.RiskStateType;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class RiskStateTypeDAO implements IRiskStateTypeDAO {
  private static final Logger LOGGER = Logger.getLogger(RiskStateTypeDAO.class);

  /**
   * Each new instance begins a transaction, so constructing one is the first step of any unit of
   * work with it.
   */
  public RiskStateTypeDAO() throws InfrastructureException {
    HibernateUtil.beginTransaction();
  }

  public long saveRiskStateType(IRiskStateType riskStateType)
      throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      // The cast below requires the mapped identifier to be a Long; any other type raises
      // ClassCastException, which the catch does not wrap.
      Serializable id = session.save(riskStateType);
      return ((Long) id).longValue();
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateRiskStateType(IRiskStateType riskStateType)
      throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(riskStateType);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }
  
  /**
   * Unlike the constructor-based path, this neither begins nor commits a transaction.
   */
  public static void update(IRiskStateType riskStateType)
    throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(riskStateType);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(IRiskStateType riskStateType)
      throws InfrastructureException {
    RiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
    try {
      riskStateTypeDAO.saveRiskStateType(riskStateType);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife) {
      LOGGER.error(ife);
      HibernateUtil.rollbackTransaction();
      throw (new InfrastructureException("Failed to save riskStateType"));
    }
  }

  public IRiskStateType selectRiskStateTypeById(long riskStateTypeId)
      throws InfrastructureException {
    Session session = HibernateUtil.getSession();
    RiskStateType riskStateType = null;

    try {
      // load may return an uninitialised proxy without querying, so an id with no row typically
      // fails only when the result is first used, not here.
      riskStateType = (RiskStateType) session.load(RiskStateType.class,
          riskStateTypeId);

    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }

    return riskStateType;
  }

  @SuppressWarnings("unchecked")
  public List<IRiskStateType> selectAllRiskStateTypes()
      throws InfrastructureException {
    try {
      return HibernateUtil.getSession()
          .createCriteria(RiskStateType.class).list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteRiskStateTypeById(long riskStateTypeId)
      throws InfrastructureException {
    // Only zero is rejected; negative or absent ids go on to the load and delete.
    if (riskStateTypeId == 0) {
      throw new IllegalArgumentException("riskStateTypeId is 0");
    }
    IRiskStateType riskStateType = selectRiskStateTypeById(riskStateTypeId);
    deleteRiskStateType(riskStateType);
  }

  public void deleteRiskStateType(IRiskStateType riskStateType)
      throws InfrastructureException {
    try {
      HibernateUtil.getSession().delete(riskStateType);
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

}

/*
 * Gives create, read, update and delete access to role entities over the shared HibernateUtil
 * session. The constructor opens a transaction that the instance methods run inside. Committing is
 * left to the caller, except in the static save, which constructs an instance, saves and commits,
 * and rolls back on failure.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.IRole;
import com.synolin.model.Role;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class RoleDAO implements IRoleDAO {
  private static final Logger LOGGER = Logger.getLogger(RoleDAO.class);

  public RoleDAO() throws InfrastructureException {
    HibernateUtil.beginTransaction();
  }

  public long saveRole(IRole role) throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      Serializable id = session.save(role);
      // Hibernate returns the generated key as Serializable; it must be a Long here or the cast
      // fails outside the catch.
      return ((Long) id).longValue();
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateRole(IRole role) 
  throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(role);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }
  
  /**
   * Static twin of updateRole: it uses whatever session is current and opens no transaction of its
   * own.
   */
  public static void update(IRole role) 
  throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(role);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(IRole role) throws InfrastructureException {
    // Constructing the DAO begins the transaction that the commit or rollback below ends.
    RoleDAO roleDAO = new RoleDAO();
    try {
      roleDAO.saveRole(role);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife) {
      LOGGER.error(ife);
      HibernateUtil.rollbackTransaction();
      throw (new InfrastructureException("Failed to save role"));
    }
  }

  public IRole selectRoleById(long roleId) throws InfrastructureException {
    Session session = HibernateUtil.getSession();
    Role role = null;

    try {
      // Hibernate's load can hand back a proxy, so a missing role usually surfaces on first
      // property access rather than as an exception here.
      role = (Role) session.load(Role.class, roleId);

    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }

    return role;
  }

  @SuppressWarnings("unchecked")
  public List<IRole> selectAllRoles() throws InfrastructureException {
    try {
      // An unrestricted Criteria returns every role, in no defined order.
      return HibernateUtil.getSession().createCriteria(
          Role.class).list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteRoleById(long roleId) throws InfrastructureException {
    // The guard covers only zero; any other id is loaded as a proxy and passed to deleteRole.
    if (roleId == 0) {
      throw new IllegalArgumentException("roleId is 0");
    }
    IRole role = selectRoleById(roleId);
    deleteRole(role);
  }

  public void deleteRole(IRole role) throws InfrastructureException {
    try {
      HibernateUtil.getSession().delete(role);
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }
}

/*
 * Stores and queries solution entities through the HibernateUtil session and answers
 * project-scoped questions along the path from a solution through its riskSet links to each risk.
 * The constructor starts a transaction that the save, update, load and delete methods share; only
 * the static save commits. The selectSolutions overloads walk that join path as far as the
 * project, cause, effect, action or risk they are given. isUniqueInProject counts clashing values
 * inside one project, and getReportResponseList groups solutions into report rows with a count of
 * their linked risks.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.ResponseListTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;
import com.synolin.model.Solution;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;

public class SolutionDAO implements ISolutionDAO {
  private static final Logger LOGGER = Logger.getLogger(SolutionDAO.class);

  public SolutionDAO() throws InfrastructureException {
    HibernateUtil.beginTransaction();
  }

  public long saveSolution(ISolution solution) throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      Serializable id = session.save(solution);
      // The identifier must be mapped as Long for this cast to succeed.
      return ((Long) id).longValue();
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public void updateSolution(ISolution solution) throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(solution);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }
  
  /**
   * Does not begin or commit a transaction; the change lands in whatever transaction the current
   * session has.
   */
  public static void update(ISolution solution) throws InfrastructureException {
    Session session = null;
    try {
      session = HibernateUtil.getSession();
      session.update(solution);
    } catch (HibernateException ex) {
      LOGGER.error(ex);
      throw new InfrastructureException(ex);
    }
  }

  public static void save(ISolution solution) throws InfrastructureException {
    SolutionDAO solutionDAO = new SolutionDAO();
    try {
      solutionDAO.saveSolution(solution);
      HibernateUtil.commitTransaction();
    } catch (InfrastructureException ife) {
      LOGGER.error(ife);
      HibernateUtil.rollbackTransaction();
      throw (new InfrastructureException("Failed to save solution"));
    }
  }

  public ISolution selectSolutionById(long solutionId)
      throws InfrastructureException {
    Session session = HibernateUtil.getSession();
    Solution solution = null;

    try {
      // Returns a possibly lazy proxy, so an unknown id tends to fail on first use instead of
      // here.
      solution = (Solution) session.load(Solution.class, solutionId);

    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }

    return solution;
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectAllSolutions() throws InfrastructureException {
    try {
      return HibernateUtil.getSession()
          .createCriteria(Solution.class).list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectSolutions(IProject project) throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession()
      .createCriteria(Solution.class);
      // Inner joins from the solution through its risk links to each risk. A solution with no risk
      // link never matches, and one linked to several matching risks is returned once.
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.add(Restrictions.eq("r2.project", project));
      criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      
      return criteria.list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectSolutions(ICause cause) throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession()
      .createCriteria(Solution.class);
      // Same path as the project query, extended from each risk into its cause links; the distinct
      // transformer keeps a solution reached through several matching causes to one entry.
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.causeSet", "r3");
      criteria.add(Restrictions.eq("r3.cause", cause));
      criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
      
      return criteria.list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectSolutions(IEffect effect) throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession()
          .createCriteria(Solution.class);
      // Risk links lead to each risk's effect links. No distinct transformer is set, so a solution
      // reached through two matching rows, for example two linked risks sharing the effect, is
      // listed twice.
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.effectSet", "r3");
      criteria.add(Restrictions.eq("r3.effect", effect));
      
      return criteria.list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectSolutions(IAction action) throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession()
          .createCriteria(Solution.class);
      // Joins through the risk to its action links; as with the effect query, results are not made
      // distinct and may repeat a solution once per matching row.
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.createAlias("r2.actionSet", "r3");
      criteria.add(Restrictions.eq("r3.action", action));
      
      return criteria.list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  @SuppressWarnings("unchecked")
  public List<ISolution> selectSolutions(IRisk risk) throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession()
      .createCriteria(Solution.class);
      // One join suffices because the link row itself references the risk.
      criteria.createAlias("riskSet", "r1");
      criteria.add(Restrictions.eq("r1.risk", risk));
      
      return criteria.list();
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  public void deleteSolutionById(long solutionId) throws InfrastructureException {
    // Zero is the only id refused; any other value is loaded and deleted.
    if (solutionId == 0) {
      throw new IllegalArgumentException("solutionId is 0");
    }
    ISolution solution = selectSolutionById(solutionId);
    deleteSolution(solution);
  }

  public void deleteSolution(ISolution solution) throws InfrastructureException {
    try {
      HibernateUtil.getSession().delete(solution);
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }

  /**
   * Returns true when no other solution in the project has the given property value. The row whose
   * pkName equals pkValue is excluded so that an object being edited does not clash with itself.
   * Editing solution 7 with title X gives true if only 7 has X, and false if solution 9 also has
   * it. Solutions with no risk in the project are not counted, since the joins are inner.
   */
  public static boolean isUniqueInProject(String propertyName,
      Object propertyValue, IProject project, String pkName, long pkValue)
      throws InfrastructureException {
    try {
      Criteria criteria = HibernateUtil.getSession().createCriteria(
          Solution.class);
      criteria.createAlias("riskSet", "r1");
      criteria.createAlias("r1.risk", "r2");
      criteria.add(Restrictions.eq("r2.project", project));
      criteria.add(Restrictions.eq(propertyName, propertyValue));
      criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
      criteria.setProjection(Projections.rowCount());
      // A solution may be counted several times, once per linked risk in the project, but only
      // zero versus non-zero decides the result.
      Integer count = (Integer) criteria.uniqueResult();
      if (count.intValue() == 0) {
        return true;
      } else {
        return false;
      }
    } catch (HibernateException ex) {
      throw new InfrastructureException(ex);
    }
  }
  
  @SuppressWarnings("unchecked")
  public List<ResponseListTransformer> getReportResponseList(IProject project) throws InfrastructureException {
    // Builds one report row per distinct combination of solution title, description, state key and
    // state value, so two solutions identical in all four are merged into one row.
    Criteria criteria = HibernateUtil.getSession().createCriteria(Solution.class, "s1");
    ProjectionList projectionList = Projections.projectionList();
    projectionList.add(Projections.groupProperty("title").as("solutionTitle"));
    projectionList.add(Projections.groupProperty("description").as("solutionDescription"));
    criteria.createAlias("s1.solutionState", "s2");
    projectionList.add(Projections.groupProperty("s2.key").as("solutionStateKey"));
    projectionList.add(Projections.groupProperty("s2.value").as("solutionStateValue"));
    criteria.createAlias("s1.riskSet", "r3");
    criteria.createAlias("r3.risk", "r4");
    // Counts joined risk rows per group: a solution linked to three risks of the project gets
    // riskCount 3.
    projectionList.add(Projections.count("r4.riskId").as("riskCount"));
    criteria.add(Restrictions.eq("r4.project", project));
    // Rows sort by state value descending, then by riskCount descending, using the projection
    // alias.
    criteria.addOrder(Order.desc("s2.value"));
    criteria.addOrder(Order.desc("riskCount"));
    criteria.setProjection(projectionList);
    // Each alias must match a settable property of ResponseListTransformer for the bean
    // transformer to fill it.
    criteria.setResultTransformer(new AliasToBeanResultTransformer(ResponseListTransformer.class));
    // Unlike the other queries, a HibernateException is not wrapped here and reaches the caller as
    // is.
    return criteria.list();
  }


}

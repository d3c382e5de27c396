/*
 * Reads and writes Effect rows through the Hibernate session that HibernateUtil returns, and turns
 * every HibernateException caught here into an InfrastructureException. Creating an instance calls
 * HibernateUtil.beginTransaction. The instance methods then work inside that transaction without
 * committing it, so the caller decides whether to commit or roll back; the static save runs the
 * whole cycle itself. The selectEffects overloads walk from an effect through its riskSet links to
 * each linked risk, and for causes, solutions and actions on through that risk's own link sets.
 * isUniqueInProject reuses the project join to count effects that clash on a property value.
 */
package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.synolin.model.Effect;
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

/**
 * DAO for Effect class.
 * 
 * 
 */
public class EffectDAO implements IEffectDAO {
	
	private static final Logger LOGGER = Logger.getLogger(EffectDAO.class);

	/**
	 * Instantiates a new DAO for Effects. Begins 
	 * transaction.
	 * 
	 * @throws InfrastructureException
	 */
	public EffectDAO() throws InfrastructureException {
		HibernateUtil.beginTransaction();
	}

	/**
	 * Returns the generated identifier of the new effect. The cast assumes the Effect mapping uses
	 * a Long id; any other id type would end in a ClassCastException rather than an
	 * InfrastructureException.
	 */
	public long saveEffect(IEffect effect) throws InfrastructureException {
		try {
			Serializable id = HibernateUtil.getSession().save(effect);
			return ((Long) id).longValue();
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}

	/**
	 * Reattaches a detached effect to the current session so that its state is written at flush or
	 * commit. It uses the transaction begun when this instance was built and does not commit it.
	 */
	public void updateEffect(IEffect effect) throws InfrastructureException{
		try {
			HibernateUtil.getSession().update(effect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Does the same work as updateEffect but needs no instance, so no transaction is begun here;
	 * opening and committing one around the call is left to the caller.
	 */
	public static void update(IEffect effect) throws InfrastructureException {
		try {
			HibernateUtil.getSession().update(effect);
		} catch (HibernateException ex) {
			LOGGER.error(ex);
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Uses a transaction of its own: the constructor begins it, the save runs, then the commit. If
	 * either step throws InfrastructureException, the transaction is rolled back and a new
	 * exception with a fixed message is thrown, so the original cause appears only in the log.
	 */
	public static void save(IEffect effect) throws InfrastructureException {
		EffectDAO effectDAO = new EffectDAO();
		
		try {
			effectDAO.saveEffect(effect);
			HibernateUtil.commitTransaction();
		} 
		catch (InfrastructureException ife) {
			LOGGER.error(ife);
			HibernateUtil.rollbackTransaction();
			throw new InfrastructureException("Failed to save effect");
		}
	}

	/**
	 * Session.load need not query the database and may return an uninitialized proxy. For an id
	 * with no row, the error usually appears only when the returned object is first used, outside
	 * this try block.
	 */
	public IEffect selectEffectById(long effectId) throws InfrastructureException {
		Session session = HibernateUtil.getSession();
		Effect effect = null;
		try {
			effect = (Effect) session.load(Effect.class, new Long(effectId));
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effect;
	}

	/**
	 * Loads every Effect with no filter and no ordering; the list is empty when the table is.
	 */
	public List<IEffect> selectAllEffects() throws InfrastructureException {
		List<IEffect> effectList;
		try {
			effectList = HibernateUtil.getSession().createCriteria(Effect.class).list();
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}
	
	public List<IEffect> selectEffects(IProject project) throws InfrastructureException {
		List<IEffect> effectList;
		try {
          Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
          // These aliases are inner joins. Effects with no linked risk never match, and an effect
          // linked through several matching risks is returned once.
          criteria.createAlias("riskSet", "r1");
          // Joins each risk link to its risk so that the project restriction can be placed on the
          // risk.
          criteria.createAlias("r1.risk", "r2");
          criteria.add(Restrictions.eq("r2.project", project));
          criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
          effectList = criteria.list();		
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}

	/**
	 * Keeps effects reached through a risk whose cause links include the given cause, using the
	 * same inner joins and distinct root transformer as the project query.
	 */
	public List<IEffect> selectEffects(ICause cause) throws InfrastructureException {
		List<IEffect> effectList;
		try {
          Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
          criteria.createAlias("riskSet", "r1");
          criteria.createAlias("r1.risk", "r2");
          criteria.createAlias("r2.causeSet", "r3");
          criteria.add(Restrictions.eq("r3.cause", cause));
          criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
          effectList = criteria.list();		
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}
	
	/**
	 * Follows the same path as the cause query, but through the risk's solution links.
	 */
	public List<IEffect> selectEffects(ISolution solution) throws InfrastructureException {
		List<IEffect> effectList;
		try {
          Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
          criteria.createAlias("riskSet", "r1");
          criteria.createAlias("r1.risk", "r2");
          criteria.createAlias("r2.solutionSet", "r3");
          criteria.add(Restrictions.eq("r3.solution", solution));
          criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
          effectList = criteria.list();		
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}
	
	/**
	 * Follows the same path again, this time through the risk's action links.
	 */
	public List<IEffect> selectEffects(IAction action) throws InfrastructureException {
		List<IEffect> effectList;
		try {
          Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
          criteria.createAlias("riskSet", "r1");
          criteria.createAlias("r1.risk", "r2");
          criteria.createAlias("r2.actionSet", "r3");
          criteria.add(Restrictions.eq("r3.action", action));
          criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
          effectList = criteria.list();		
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}
	
	/**
	 * Needs only one join, because the risk sits directly on the effect's risk link.
	 */
	public List<IEffect> selectEffects(IRisk risk) throws InfrastructureException {
		List<IEffect> effectList;
		try {
          Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
          criteria.createAlias("riskSet", "r1");
          criteria.add(Restrictions.eq("r1.risk", risk));
          effectList = criteria.list();		
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
		return effectList;
	}

	/**
	 * Rejects id 0 before any lookup; every other id, including negative ones, goes to
	 * selectEffectById and its result goes on to deleteEffect.
	 */
	public void deleteEffectById(long effectId) throws InfrastructureException {
		if (effectId == 0L) {
			throw new IllegalArgumentException("effectId is 0");
		}
		
		IEffect effect = this.selectEffectById(effectId);
		
		this.deleteEffect(effect);
	}
	
	/**
	 * Schedules the row's removal in the current session. The SQL delete runs at flush or commit,
	 * so constraint failures may surface only then.
	 */
	public void deleteEffect(IEffect effect) throws InfrastructureException {
		try {
			HibernateUtil.getSession().delete(effect);
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
	}
	
	/**
	 * Checks that no other effect in a project has the specified property
	 * value. Used for uniqueness constraints.
	 *   
	 * @return true if no other effect in the project has the value
	 * @throws InfrastructureException
	 */
	public static boolean isUniqueInProject(String propertyName,
	                                        Object propertyValue,
	                                        IProject project,
	                                        String pkName, 
	                                        long pkValue) throws InfrastructureException {
		try {
	      Criteria criteria = HibernateUtil.getSession().createCriteria(Effect.class);
	      // Uses the same inner joins as selectEffects(IProject), so an effect with no risk link
	      // is never counted.
	      criteria.createAlias("riskSet", "r1");
	      criteria.createAlias("r1.risk", "r2");
	      criteria.add(Restrictions.eq("r2.project", project));
	      criteria.add(Restrictions.eq(propertyName, propertyValue));
	      // Leaves out the record being checked. For example, checking a name for the effect whose
	      // pkName property is 7 counts only the other effects in the project that carry that
	      // name.
	      criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
	      // Counts joined rows instead of loading entities. One clashing effect linked to two
	      // risks in the project therefore counts 2, which only matters as zero or not zero.
	      criteria.setProjection(Projections.rowCount());
	      Integer count = (Integer) criteria.uniqueResult();	
	      // The result is true only when no row matched.
	      if (count.intValue() == 0)
	    	  return true;
	      else
	    	  return false;
		} catch (HibernateException ex) {
			throw new InfrastructureException(ex);
		}
}

}

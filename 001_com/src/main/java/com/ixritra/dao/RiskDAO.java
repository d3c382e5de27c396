package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;
import com.synolin.model.Risk;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;

/**
 * This class provides interface oriented access to the Hibernate ORM layer
 * from the business logic.
 * It is assumed that all operations in the class are executed within a transaction which may
 * contain more than one operation.
 */
public class RiskDAO implements IRiskDAO {

    //logger
    private final static Logger LOGGER = Logger.getLogger(RiskDAO.class);


    /**
    * Constructor, begins a transaction
    * @throws InfrastructureException
    */
    public RiskDAO() throws InfrastructureException {
        //begin transaction
        HibernateUtil.beginTransaction();
    }


    /**
     * Stores a risk in the database
     * @param risk IRisk instance
     * @return database ID from the inserted risk
     * @throws InfrastructureException
     */
    public long saveRisk(IRisk risk) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // save assigns the identifier and schedules the insert; the row may not reach the
           // database until the session flushes or the transaction commits.
           Serializable id = session.save(risk);
           // The cast requires the mapped identifier to be a Long. Any other type throws
           // ClassCastException, which the catch below does not wrap.
           return ((Long) id).longValue();
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Stores a risk in the database. In oppose to saveRisk, this method only works when
     * the database ID has been set to the risk object.
     * @param risk IRisk object
     * @throws InfrastructureException
     */
    public void updateRisk(IRisk risk) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           // update reattaches an object by its id. If the session already holds another instance
           // with the same id, Hibernate throws, and the error is wrapped below.
           session.update(risk);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience update method
     * @param risk IRisk
     * @throws InfrastructureException
     */
    public static void update(IRisk risk) throws InfrastructureException {
        try {
           // Unlike save, no DAO is constructed here, so no transaction is begun. The caller needs
           // one already open.
           Session session = HibernateUtil.getSession();
           session.update(risk);
        } catch (HibernateException ex) {
            LOGGER.error(ex);
            throw new InfrastructureException(ex);
        }
    }


    /**
     * convenience save method
     * @param risk Risk
     * @throws InfrastructureException
     */
    public static void save(IRisk risk) throws InfrastructureException {
        // This is constructed outside the try, so a failure to begin the transaction reaches the
        // caller as thrown and is not logged here.
        RiskDAO riskDAO =  new RiskDAO();
        try {
            riskDAO.saveRisk(risk);
            // This commits the transaction begun by the constructor above, so one call to save is
            // a complete unit of work.
            HibernateUtil.commitTransaction();
            return;
        }
        catch (InfrastructureException ife) {
            LOGGER.error(ife);
            HibernateUtil.rollbackTransaction();
            // The cause is only logged. The exception thrown on carries just this message.
            throw new InfrastructureException("Failed to save risk");
        }
    }


    /**
     * Loads a risk from the database by its id
     * @param riskId database id of the risk to be loaded
     * @return the loaded IRisk instance
     * @throws InfrastructureException
     */
    public IRisk selectRiskById(long riskId) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        Risk risk = null;
        try {
            // load returns a proxy without checking that the row exists. A missing id is detected
            // when the proxy is first used, not here.
            risk =  (Risk) session.load(Risk.class, new Long(riskId));
            return risk;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database by project for all risks which are assigned to the given project
     * @param project project object to use in the query
     * @return list with all IRisk objects assigned to the given project
     * @throws InfrastructureException
     */
    public List<IRisk> selectRisksByProject(IProject project) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria critera = session.createCriteria(Risk.class);
            // The comparison uses the project's identifier, so the project must be persistent or
            // carry its id.
            critera.add(Expression.eq("project", project));
            return critera.list();
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Query the database for all risks which are stored by the application
     * @return List of IRisk objects
     * @throws InfrastructureException
     */
    public List<IRisk> selectAllRisks() throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            return session.createCriteria(Risk.class).list();
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Queries the database for all the risks associated to a given cause.
     * @param cause ICause object
     * @return List of IRisk objects
     * @throws InfrastructureException
     */
    public List<IRisk> selectRisks(ICause cause) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(Risk.class);
            // createAlias makes an inner join over causeSet, so risks without causes never match.
            // A risk is returned once per matching link row, with no distinct step.
            criteria.createAlias("causeSet", "r1");
                    criteria.add( Restrictions.eq("r1.cause", cause) );
              List<IRisk> riskList = criteria.list();
            return riskList;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Queries the database for all the risks associated to a given solution.
     * @param solution ISolution object
     * @return List of IRisk objects
     * @throws InfrastructureException
     */
    public List<IRisk> selectRisks(ISolution solution) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(Risk.class);
            // This uses the same inner join as the cause query, over solutionSet.
            criteria.createAlias("solutionSet", "r1");
                    criteria.add( Restrictions.eq("r1.solution", solution) );
              List<IRisk> riskList = criteria.list();
            return riskList;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Queries the database for all the risks associated to a given effect.
     * @param effect IEffect object
     * @return List of IRisk objects
     * @throws InfrastructureException
     */
    public List<IRisk> selectRisks(IEffect effect) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(Risk.class);
            // This uses the same inner join as the cause query, over effectSet.
            criteria.createAlias("effectSet", "r1");
                    criteria.add( Restrictions.eq("r1.effect", effect) );
              List<IRisk> riskList = criteria.list();
            return riskList;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Queries the database for all the risks associated to a given action.
     * @param action IAction object
     * @return List of IRisk objects
     * @throws InfrastructureException
     */
    public List<IRisk> selectRisks(IAction action) throws InfrastructureException {
        try {
            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(Risk.class);
            // This uses the same inner join as the cause query, over actionSet.
            criteria.createAlias("actionSet", "r1");
                    criteria.add( Restrictions.eq("r1.action", action) );
              List<IRisk> riskList = criteria.list();
            return riskList;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Deletes the risk from the database identified by the given id
     * @param riskId risk database id
     * @throws InfrastructureException
     */
    public void deleteRiskById(long riskId) throws InfrastructureException {
        // Zero is refused before any database access. Negative ids are not checked.
        if (riskId == 0) {
            throw new IllegalArgumentException("riskId is 0");
        }
        IRisk risk = selectRiskById(riskId);
        // The load above does not detect a missing id, so it surfaces during the delete or the
        // later flush.
        deleteRisk(risk);
    }


    /**
     * Deletes the given risk from the database
     * @param risk IRisk to be deleted
     * @throws InfrastructureException
     */
    public void deleteRisk(IRisk risk) throws InfrastructureException {
        try {
           Session session = HibernateUtil.getSession();
           session.delete(risk);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }

    }


    /**
     * Checks if a given property value of a risk belonging to a given project is unique or not
     * A typical example is to enforce the titles of risks belonging to the
     * same project to be unique.
    * @param propertyName persistent property name
    * @param propertyValue value of the property
     * @param project project the risks belong to
    * @param pkName primary key property name
    * @param pkValue primary key value
    * @return true if no other risk belonging to the same project with id != pkValue has the same property value
     * false otherwise
    * @throws InfrastructureException
    */
    public static boolean isUniqueInProject(String propertyName, Object propertyValue,
            IProject project, String pkName, long pkValue) throws InfrastructureException {

        try {
            Session session = HibernateUtil.getSession();
            Criteria criteria = session.createCriteria(Risk.class);
            // propertyName and pkName are persistent property names of Risk, not column names. An
            // unknown name fails only when the query runs.
            criteria.add( Restrictions.eq("project", project) );
            criteria.add( Restrictions.eq(propertyName, propertyValue) );
            // Excluding pkValue lets an existing risk be checked without matching itself. For
            // example, if risks 7 and 9 are both titled A, pkValue 7 gives a count of 1 and false;
            // if only 7 is titled A, the count is 0 and the result is true.
            criteria.add( Restrictions.ne(pkName, new Long(pkValue)) );
            criteria.setProjection( Projections.rowCount() );
            // The cast assumes rowCount yields an Integer. A row count always produces one row, so
            // the result is never null.
            Integer count =(Integer) criteria.uniqueResult();
            if (count.intValue() == 0) {
                return true;
            }
            return false;
        }
        catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }


    /**
     * Get the properties used in the risk overview report
     * @param project Project object to use in the query
     * @return List of RiskOverviewTransformer objects in descending order by riskClass value
     */
    public List<RiskOverviewTransformer> getReportRiskOverview(IProject project) throws InfrastructureException {
        Session session = HibernateUtil.getSession();
        // The root alias r1 lets the association paths below be written as r1.state and so on.
        Criteria criteria = session.createCriteria(Risk.class, "r1");
        criteria.add( Restrictions.eq("project", project) );
        ProjectionList projectionList = Projections.projectionList();
        //add properties to be returned/fetched
        projectionList.add(Projections.property("title").as("riskTitle"));
        projectionList.add(Projections.property("description").as("riskDescription"));
        // Left joins keep risks that have no state, responsible person or risk class. The
        // projected fields of a missing association come back null.
        criteria.createAlias("r1.state", "s2", criteria.LEFT_JOIN);
        projectionList.add(Projections.property("s2.key").as("riskStateKey"));
        criteria.createAlias("r1.responsiblePerson", "r3", criteria.LEFT_JOIN);
        projectionList.add(Projections.property("r3.firstName").as("responsiblePersonFirstName"));
        projectionList.add(Projections.property("r3.lastName").as("responsiblePersonLastName"));
        criteria.createAlias("r1.riskClass", "r4", criteria.LEFT_JOIN);
        projectionList.add(Projections.property("r4.key").as("riskClassKey"));
        // The sort uses the risk class value rather than the projected key, putting the highest
        // class first. Risks without a class sort on null, and where they land depends on the
        // database.
        criteria.addOrder(Order.desc("r4.value"));
        criteria.setProjection(projectionList);
        // AliasToBeanResultTransformer fills each bean by the aliases above, so every alias must
        // match a writable property of RiskOverviewTransformer.
        criteria.setResultTransformer(new AliasToBeanResultTransformer(RiskOverviewTransformer.class));

        // There is no try here. HibernateException is unchecked, so it reaches the caller
        // unwrapped.
        return criteria.list();

    }



}

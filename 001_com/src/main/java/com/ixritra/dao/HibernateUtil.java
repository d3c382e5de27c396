package com.ixritra.dao;

import com.ixritra.exceptions.InfrastructureException;
import com.ixritra.rcp.Support;
import com.synolin.gui.ConnectionDialog;
import com.synolin.model.ActionState;
import com.synolin.model.ActionStateType;
import com.synolin.model.CauseState;
import com.synolin.model.CauseStateType;
import com.synolin.model.Chance;
import com.synolin.model.ChanceType;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.EffectMagnitudeType;
import com.synolin.model.IActionState;
import com.synolin.model.IActionStateType;
import com.synolin.model.ICauseState;
import com.synolin.model.ICauseStateType;
import com.synolin.model.IChance;
import com.synolin.model.IChanceType;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskClassType;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.ISolutionState;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.ProjectDefaults;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskClassType;
import com.synolin.model.RiskState;
import com.synolin.model.RiskStateType;
import com.synolin.model.SolutionState;
import com.synolin.model.SolutionStateType;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.tool.hbm2ddl.SchemaExport;

/**
 * Thread-safe wrapper around Hibernate. Provides normal session management
 * facilities and centralizes the configuration. Each thread can start and stop
 * transactions. Sessions and transactions are kept in <tt>ThreadLocal</tt>s, so
 * thread A cannot access thread B's variables. An <tt>Interceptor</tt> can be
 * registered for each thread, so it is possible to have a different interceptor
 * for each thread (which will not interfere with others).
 * @see org.hibernate.Session
 */
public class HibernateUtil {

    private static final Logger LOGGER = Logger.getLogger(HibernateUtil.class);
    
    /** Configuration of hibernate to build the <tt>SessionFactory</tt>. */
    private static Configuration configuration = new Configuration();

    /** <tt>SessionFactory</tt> of Hibernate.*/
    private static SessionFactory sessionFactory;

    /** <tt>Session</tt> will be stored in a <tt>ThreadLocal</tt>. */
    private static final ThreadLocal threadSession = new ThreadLocal();
    
    /** <tt>Transaction</tt> will be stored in a <tt>ThreadLocal</tt>. */
    private static final ThreadLocal threadTransaction = new ThreadLocal();
    
    /** <tt>Interceptor</tt> null by default and stored in a <tt>ThreadLocal</tt>. */
    private static final ThreadLocal threadInterceptor = new ThreadLocal();

    /**
     * Get current configuration of HibernateUtil.
     * @return current configuration
     */
    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Returns current <tt>SessionFactory</tt>.
     * @return current <tt>SessionFactory</tt>
     */
    public static SessionFactory getSessionFactory() {
        // Null until init has run.
        return sessionFactory;
    }

    /**
     * Initializes Hibernate with config parameters given in hibernate.cfg.xml.
     * @param additionalProperties properties that modify the default Hibernate
     * configuration
     * @throws HibernateException if config parameter cannot be set
     */
    public static void init(Properties additionalProperties) throws HibernateException {
        init(additionalProperties, null);
    }
    
    /**
     * Initializes Hibernate with config parameters given in a config file at a
     * given path (URL).
     * @param additionalProperties properties that modify the default Hibernate
     * configuration
     * @param hibernateConfig path of Hibernate config file as a URL, if null the default
     * configuration file will be used
     * @throws HibernateException if config parameter cannot be set
     */
    public static void init(Properties additionalProperties, URL hibernateConfig) throws HibernateException {
        LOGGER.debug("building sessionfactory");
        // Keys are cast to String, so a non-String key throws ClassCastException, and a null
        // argument throws NullPointerException. Only keys stored directly in the Properties are
        // copied, not those from its defaults.
        Iterator propertyIter = additionalProperties.keySet().iterator();
        while (propertyIter.hasNext()) {
            String property = (String) propertyIter.next();
            // password values are not written to the log
            LOGGER.debug("add property "+property+" with value "
                    +(property.toLowerCase().contains("password") ? "****" : additionalProperties.getProperty(property)));
            // The values go onto the shared static configuration before configure() reads the
            // config file; calling init again modifies that same object.
            configuration.setProperty(property, additionalProperties.getProperty(property));
        }
        if (hibernateConfig == null) {
            // Without a URL, configure() loads hibernate.cfg.xml from the classpath.
            sessionFactory = configuration.configure().buildSessionFactory();
        } else {
            sessionFactory = configuration.configure(hibernateConfig).buildSessionFactory();
        }
        LOGGER.debug("Hibernate Initialized");
    }
    
    /**
     * Inserts the default lookup data and commits whatever transaction this thread holds. Every
     * call inserts a complete new set; nothing here checks for rows that already exist.
     */
    public static void init_data(Shell shell) throws HibernateException {
    	try {
    		// The order matters for the last step: initProjectDefaults reads the static defaults
    		// that the six earlier steps assign, so it has to run after all of them.
    		initChance();	
    		initRiskState();
    		initActionState();
    		initEffectMagnitude();
    		initCauseState();
    		initSolutionState();
    		initRiskClass();
    		initProjectDefaults();
    		// This commits the thread's transaction and clears its slot, so the commitTransaction
    		// the caller makes afterwards finds no transaction and does nothing.
    		commitTransaction();
	    } catch (InfrastructureException re) {	        
	        LOGGER.error(re);
	        try {
	            rollbackTransaction();
	        } catch (InfrastructureException rbe) {
	            LOGGER.error(rbe);
	        }
	        MessageDialog.openError(shell,
				Support.getMessageString(
					"error.projectfutureinit.title.text"),
				Support.getMessageString(
					"error.projectfutureinit.message.text"));
	    }
    }
 
	/**
	 * Creates the chance type with an unknown entry and five probability levels, each with a
	 * fraction and the range it covers.
	 */
	private static void initChance() throws InfrastructureException {
		IChanceType chanceType = new ChanceType();
		chanceType.setName("PF-Model");
		chanceType.setDescription("Project Future Model");
		
		IChance chance1 = new Chance();
		chance1.setName("unknown");
		chance1.setKey("chance.unknown");
		// Values run from 10 upward in steps of 10; every set below uses the same spacing.
		chance1.setValue(10);
		chance1.setDescription("The chance is unknown");
		chance1.setChanceType(chanceType);
		chance1.setScale(1);
		// The unknown entry lies outside the 0.0 to 1.0 range, with fraction -1.0 and bounds -1.0
		// to 0.0; it touches the real levels only at 0.0.
		chance1.setFraction(-1.0);
		chance1.setLowerBound(-1.0);
		chance1.setUpperBound(0.0);
		// Kept in a static field so initProjectDefaults can link to this entry; the first entry of
		// every set below is stored the same way.
		Chance.defaultChance = chance1;
		
		IChance chance2 = new Chance();
		chance2.setName("chance.01");
		chance2.setKey("chance.01");
		chance2.setValue(20);
		chance2.setDescription("chance.01");
		chance2.setChanceType(chanceType);
		chance2.setScale(1);
		chance2.setFraction(0.01);
		chance2.setLowerBound(0.0);
		// Each bound lies halfway between neighbouring fractions, e.g. (0.01 + 0.1) / 2 = 0.055
		// and (0.1 + 0.2) / 2 = 0.15, and each upper bound equals the next level's lower bound, so
		// the five levels cover 0.0 to 1.0 without gaps.
		chance2.setUpperBound(0.055);
		
		IChance chance3 = new Chance();
		chance3.setName("chance.1");
		chance3.setKey("chance.1");
		chance3.setValue(30);
		chance3.setDescription("chance.1");
		chance3.setChanceType(chanceType);
		chance3.setScale(1);
		chance3.setFraction(0.1);
		chance3.setLowerBound(0.055);
		chance3.setUpperBound(0.15);

		IChance chance4 = new Chance();
		chance4.setName("chance.2");
		chance4.setKey("chance.2");
		chance4.setValue(40);
		chance4.setDescription("chance.2");
		chance4.setChanceType(chanceType);
		chance4.setScale(1);
		chance4.setFraction(0.2);
		// (0.2 + 0.5) / 2 = 0.35 and (0.5 + 0.9) / 2 = 0.7 give the remaining inner boundaries; a
		// new level needs the same midpoint rule to keep the ranges contiguous.
		chance4.setLowerBound(0.15);
		chance4.setUpperBound(0.35);
		
		IChance chance5 = new Chance();
		chance5.setName("chance.5");
		chance5.setKey("chance.5");
		chance5.setValue(50);
		chance5.setDescription("chance.5");
		chance5.setChanceType(chanceType);
		chance5.setScale(1);
		chance5.setFraction(0.5);
		chance5.setLowerBound(0.35);
		chance5.setUpperBound(0.7);
			
		IChance chance6 = new Chance();
		chance6.setName("chance.9");
		chance6.setKey("chance.9");
		chance6.setValue(60);
		chance6.setDescription("chance.9");
		chance6.setChanceType(chanceType);
		chance6.setScale(1);
		chance6.setFraction(0.9);
		chance6.setLowerBound(0.7);
		chance6.setUpperBound(1.0);
		
		IChanceTypeDAO chanceTypeDAO = new ChanceTypeDAO();
		IChanceDAO chanceDAO = new ChanceDAO();

		// The type is saved before its entries, which refer to it through setChanceType; every
		// init method below keeps this order.
		chanceTypeDAO.saveChanceType(chanceType);
		
		chanceDAO.saveChance(chance1);
		chanceDAO.saveChance(chance2);
		chanceDAO.saveChance(chance3);
		chanceDAO.saveChance(chance4);
		chanceDAO.saveChance(chance5);
		chanceDAO.saveChance(chance6);
	}
	
	/**
	 * Seven risk states valued 10 to 70; "found" becomes the default.
	 */
	private static void initRiskState() throws InfrastructureException {
		IRiskStateType riskStateType = new RiskStateType();
		riskStateType.setName("PF-Model");
		riskStateType.setDescription("Project Future Model");
		
		IRiskState riskState1 = new RiskState();
		riskState1.setName("found");
		riskState1.setKey("found");
		riskState1.setValue(10);
		riskState1.setDescription("Risk is found");
		riskState1.setRiskStateType(riskStateType);
		RiskState.defaultRiskState = riskState1;
		
		IRiskState riskState2 = new RiskState();
		riskState2.setName("analyzed");
		riskState2.setKey("analyzed");
		riskState2.setValue(20);
		riskState2.setDescription("Risk is analyzed");
		riskState2.setRiskStateType(riskStateType);

		IRiskState riskState3 = new RiskState();
		riskState3.setName("solutions_exist");
		riskState3.setKey("solutions_exist");
		riskState3.setValue(30);
		riskState3.setDescription("There are solution(s) for this risk");
		riskState3.setRiskStateType(riskStateType);
		
		IRiskState riskState4 = new RiskState();
		riskState4.setName("solution_selected");
		riskState4.setKey("solution_selected");
		riskState4.setValue(40);
		riskState4.setDescription("A solution is chosen");
		riskState4.setRiskStateType(riskStateType);
		
		IRiskState riskState5 = new RiskState();
		riskState5.setName("solution_executed");
		riskState5.setKey("solution_executed");
		riskState5.setValue(50);
		riskState5.setDescription("The chosen solution is executed");
		riskState5.setRiskStateType(riskStateType);

		IRiskState riskState6 = new RiskState();
		riskState6.setName("issue");
		riskState6.setKey("issue");
		riskState6.setValue(60);
		riskState6.setDescription("Risk happens");
		riskState6.setRiskStateType(riskStateType);

		IRiskState riskState7 = new RiskState();
		riskState7.setName("closed");
		riskState7.setKey("closed");
		riskState7.setValue(70);
		riskState7.setDescription("Risk is closed");
		riskState7.setRiskStateType(riskStateType);
		
		IRiskStateTypeDAO riskStateTypeDAO = new RiskStateTypeDAO();
		IRiskStateDAO riskStateDAO = new RiskStateDAO();

		riskStateTypeDAO.saveRiskStateType(riskStateType);
		riskStateDAO.saveRiskState(riskState1);
		riskStateDAO.saveRiskState(riskState2);
		riskStateDAO.saveRiskState(riskState3);
		riskStateDAO.saveRiskState(riskState4);
		riskStateDAO.saveRiskState(riskState5);
		riskStateDAO.saveRiskState(riskState6);
		riskStateDAO.saveRiskState(riskState7);
	}
	
	/**
	 * Six action states valued 10 to 60; "planned" becomes the default.
	 */
	private static void initActionState() throws InfrastructureException {
		IActionStateType actionStateType = new ActionStateType();
		actionStateType.setName("PF-Model");
		actionStateType.setDescription("Project Future Model");
		
		IActionState actionState1 = new ActionState();
		actionState1.setName("planned");
		actionState1.setKey("planned");
		actionState1.setValue(10);
		actionState1.setDescription("planned");
		actionState1.setActionStateType(actionStateType);
		ActionState.defaultActionState = actionState1;
		
		IActionState actionState2 = new ActionState();
		actionState2.setName("in execution");
		actionState2.setKey("in_execution");
		actionState2.setValue(20);
		actionState2.setDescription("in execution");
		actionState2.setActionStateType(actionStateType);

		IActionState actionState3 = new ActionState();
		actionState3.setName("too late");
		actionState3.setKey("too_late");
		actionState3.setValue(30);
		actionState3.setDescription("too late");
		actionState3.setActionStateType(actionStateType);

		IActionState actionState4 = new ActionState();
		actionState4.setName("ready");
		actionState4.setKey("ready");
		actionState4.setValue(40);
		actionState4.setDescription("ready");
		actionState4.setActionStateType(actionStateType);

		IActionState actionState5 = new ActionState();
		actionState5.setName("queued");
		actionState5.setKey("queued");
		actionState5.setValue(50);
		actionState5.setDescription("queued");
		actionState5.setActionStateType(actionStateType);

		IActionState actionState6 = new ActionState();
		actionState6.setName("delayed");
		actionState6.setKey("delayed");
		actionState6.setValue(60);
		actionState6.setDescription("delayed");
		actionState6.setActionStateType(actionStateType);
		
		IActionStateTypeDAO actionStateTypeDAO = new ActionStateTypeDAO();
		IActionStateDAO actionStateDAO = new ActionStateDAO();
		
		actionStateTypeDAO.saveActionStateType(actionStateType);
		actionStateDAO.saveActionState(actionState1);
		actionStateDAO.saveActionState(actionState2);
		actionStateDAO.saveActionState(actionState3);
		actionStateDAO.saveActionState(actionState4);
		actionStateDAO.saveActionState(actionState5);
		actionStateDAO.saveActionState(actionState6);
	}
	
	/**
	 * Ten magnitudes valued 10 to 100; "unknown" becomes the default.
	 */
	private static void initEffectMagnitude() throws InfrastructureException {
		IEffectMagnitudeType effectMagnitudeType = new EffectMagnitudeType();
		effectMagnitudeType.setName("PF-Model");
		effectMagnitudeType.setDescription("Project Future Model");
		
		IEffectMagnitude effectMagnitude0 = new EffectMagnitude();
		effectMagnitude0.setName("unknown");
		effectMagnitude0.setKey("unknown");
		effectMagnitude0.setValue(10);
		effectMagnitude0.setDescription("The effect magnitude is unknown");
		effectMagnitude0.setEffectMagnitudeType(effectMagnitudeType);
		EffectMagnitude.defaultEffectMagnitude = effectMagnitude0;
		
		IEffectMagnitude effectMagnitude1 = new EffectMagnitude();
		effectMagnitude1.setName("catastrophic");
		effectMagnitude1.setKey("catastrophic");
		effectMagnitude1.setValue(20);
		effectMagnitude1.setDescription("catastrophic");
		effectMagnitude1.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude2 = new EffectMagnitude();
		effectMagnitude2.setName("critical");
		effectMagnitude2.setKey("critical");
		effectMagnitude2.setValue(30);
		effectMagnitude2.setDescription("critical");
		effectMagnitude2.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude3 = new EffectMagnitude();
		effectMagnitude3.setName("serious");
		effectMagnitude3.setKey("serious");
		effectMagnitude3.setValue(40);
		effectMagnitude3.setDescription("serious");
		effectMagnitude3.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude4 = new EffectMagnitude();
		effectMagnitude4.setName("low");
		effectMagnitude4.setKey("low");
		effectMagnitude4.setValue(50);
		effectMagnitude4.setDescription("low");
		effectMagnitude4.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude5 = new EffectMagnitude();
		effectMagnitude5.setName("marginal");
		effectMagnitude5.setKey("marginal");
		effectMagnitude5.setValue(60);
		effectMagnitude5.setDescription("marginal");
		effectMagnitude5.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude6 = new EffectMagnitude();
		effectMagnitude6.setName("great");
		effectMagnitude6.setKey("great");
		effectMagnitude6.setValue(70);
		effectMagnitude6.setDescription("great");
		effectMagnitude6.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude7 = new EffectMagnitude();
		effectMagnitude7.setName("very positive");
		effectMagnitude7.setKey("very_positive");
		effectMagnitude7.setValue(80);
		effectMagnitude7.setDescription("very positive");
		effectMagnitude7.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude8 = new EffectMagnitude();
		effectMagnitude8.setName("positive");
		effectMagnitude8.setKey("positive");
		effectMagnitude8.setValue(90);
		effectMagnitude8.setDescription("positive");
		effectMagnitude8.setEffectMagnitudeType(effectMagnitudeType);

		IEffectMagnitude effectMagnitude9 = new EffectMagnitude();
		effectMagnitude9.setName("reasonable");
		effectMagnitude9.setKey("reasonable");
		effectMagnitude9.setValue(100);
		effectMagnitude9.setDescription("reasonable");
		effectMagnitude9.setEffectMagnitudeType(effectMagnitudeType);
		
		IEffectMagnitudeTypeDAO effectMagnitudeTypeDAO = new EffectMagnitudeTypeDAO();
		IEffectMagnitudeDAO effectMagnitudeDAO = new EffectMagnitudeDAO();
		
		effectMagnitudeTypeDAO.saveEffectMagnitudeType(effectMagnitudeType);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude0);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude1);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude2);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude3);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude4);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude5);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude6);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude7);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude8);
		effectMagnitudeDAO.saveEffectMagnitude(effectMagnitude9);
	}
	
	/**
	 * Four cause states valued 10 to 40; "normal" becomes the default.
	 */
	private static void initCauseState() throws InfrastructureException {
		ICauseStateType causeStateType = new CauseStateType();
		causeStateType.setName("PF-Model");
		causeStateType.setDescription("Project Future Model");
		
		ICauseState causeState1 = new CauseState();
		causeState1.setName("normal");
		causeState1.setKey("normal");
		causeState1.setValue(10);
		causeState1.setDescription("This cause has a normal chance of occurance");
		causeState1.setCauseStateType(causeStateType);
		CauseState.defaultCauseState = causeState1;
		
		ICauseState causeState2 = new CauseState();
		causeState2.setName("higher");
		causeState2.setKey("higher");
		causeState2.setValue(20);
		causeState2.setDescription("This cause has a higher chance of occurance");
		causeState2.setCauseStateType(causeStateType);
		
		ICauseState causeState3 = new CauseState();
		causeState3.setName("critical");
		causeState3.setKey("critical");
		causeState3.setValue(30);
		causeState3.setDescription("This cause has a very high chance of occurance and can occur every moment");
		causeState3.setCauseStateType(causeStateType);
		
		ICauseState causeState4 = new CauseState();
		causeState4.setName("blocked");
		causeState4.setKey("blocked");
		causeState4.setValue(40);
		causeState4.setDescription("This cause is blocked and cannot occur anymore");
		causeState4.setCauseStateType(causeStateType);
		
		ICauseStateTypeDAO causeStateTypeDAO = new CauseStateTypeDAO();
		ICauseStateDAO causeStateDAO = new CauseStateDAO();
		
		causeStateTypeDAO.saveCauseStateType(causeStateType);
		causeStateDAO.saveCauseState(causeState1);
		causeStateDAO.saveCauseState(causeState2);
		causeStateDAO.saveCauseState(causeState3);
		causeStateDAO.saveCauseState(causeState4);
	}
	
	/**
	 * Five solution states valued 10 to 50; the first becomes the default.
	 */
	private static void initSolutionState() throws InfrastructureException {
		ISolutionStateType solutionStateType = new SolutionStateType();
		solutionStateType.setName("PF-Model");
		solutionStateType.setDescription("Project Future Model");
		
		ISolutionState solutionState1 = new SolutionState();
		solutionState1.setName("known");
		solutionState1.setKey("solution_known");
		solutionState1.setValue(10);
		solutionState1.setDescription("De oplossing voor een risico is bekend bij het projectteam");
		solutionState1.setSolutionStateType(solutionStateType);
		SolutionState.defaultSolutionState = solutionState1;

		ISolutionState solutionState2 = new SolutionState();
		solutionState2.setName("rejected");
		solutionState2.setKey("solution_rejected");
		solutionState2.setValue(20);
		solutionState2.setDescription("Besluit over oplossing was negatief");
		solutionState2.setSolutionStateType(solutionStateType);

		ISolutionState solutionState3 = new SolutionState();
		solutionState3.setName("approved");
		solutionState3.setKey("solution_approved");
		solutionState3.setValue(30);
		solutionState3.setDescription("Besluit over oplossing was positief");
		solutionState3.setSolutionStateType(solutionStateType);
		
		ISolutionState solutionState4 = new SolutionState();
		solutionState4.setName("elaborate");
		solutionState4.setKey("solution_elaborate");
		solutionState4.setValue(40);
		solutionState4.setDescription("Besluit is genomen om de oplossing verder uit te werken");
		solutionState4.setSolutionStateType(solutionStateType);
		
		ISolutionState solutionState5 = new SolutionState();
		solutionState5.setName("ready");
		solutionState5.setKey("solution_ready");
		solutionState5.setValue(50);
		solutionState5.setDescription("Activiteiten om oplossing uit te voeren zijn gerealiseerd.");
		solutionState5.setSolutionStateType(solutionStateType);

		ISolutionStateDAO solutionStateDAO = new SolutionStateDAO();
		ISolutionStateTypeDAO solutionStateTypeDAO = new SolutionStateTypeDAO();
		
		solutionStateTypeDAO.saveSolutionStateType(solutionStateType);
		solutionStateDAO.saveSolutionState(solutionState1);
		solutionStateDAO.saveSolutionState(solutionState2);
		solutionStateDAO.saveSolutionState(solutionState3);
		solutionStateDAO.saveSolutionState(solutionState4);
		solutionStateDAO.saveSolutionState(solutionState5);
	}
	
	/**
	 * Nine risk classes valued 10 to 90; "unknown" becomes the default.
	 */
	private static void initRiskClass() throws InfrastructureException {
		IRiskClassType riskClassType = new RiskClassType();
		riskClassType.setName("PF-Model");
		riskClassType.setDescription("Project Future Model");
		
		IRiskClass riskClass0 = new RiskClass();
		riskClass0.setName("unknown");
		riskClass0.setKey("riskClass.unknown");
		riskClass0.setValue(10);
		riskClass0.setDescription("The risk class is unknown");
		riskClass0.setRiskClassType(riskClassType);
		RiskClass.defaultRiskClass = riskClass0;

		IRiskClass riskClass1 = new RiskClass();
		riskClass1.setName("low_risk");
		riskClass1.setKey("riskClass.low_risk");
		riskClass1.setValue(20);
		riskClass1.setDescription("low_risk");
		riskClass1.setRiskClassType(riskClassType);

		IRiskClass riskClass2 = new RiskClass();
		riskClass2.setName("medium_risk");
		riskClass2.setKey("riskClass.medium_risk");
		riskClass2.setValue(30);
		riskClass2.setDescription("medium_risk");
		riskClass2.setRiskClassType(riskClassType);
		
		IRiskClass riskClass3 = new RiskClass();
		riskClass3.setName("high_risk");
		riskClass3.setKey("riskClass.high_risk");
		riskClass3.setValue(40);
		riskClass3.setDescription("high_risk");
		riskClass3.setRiskClassType(riskClassType);

		IRiskClass riskClass4 = new RiskClass();
		riskClass4.setName("fatal_risk");
		riskClass4.setKey("riskClass.fatal_risk");
		riskClass4.setValue(50);
		riskClass4.setDescription("fatal_risk");
		riskClass4.setRiskClassType(riskClassType);

		IRiskClass riskClass5 = new RiskClass();
		riskClass5.setName("minor_opportunity");
		riskClass5.setKey("riskClass.minor_opportunity");
		riskClass5.setValue(60);
		riskClass5.setDescription("minor_opportunity");
		riskClass5.setRiskClassType(riskClassType);

		IRiskClass riskClass6 = new RiskClass();
		riskClass6.setName("reasonable_opportunity");
		riskClass6.setKey("riskClass.reasonable_opportunity");
		riskClass6.setValue(70);
		riskClass6.setDescription("reasonable_opportunity");
		riskClass6.setRiskClassType(riskClassType);

		IRiskClass riskClass7 = new RiskClass();
		riskClass7.setName("good_opportunity");
		riskClass7.setKey("riskClass.good_opportunity");
		riskClass7.setValue(80);
		riskClass7.setDescription("good_opportunity");
		riskClass7.setRiskClassType(riskClassType);

		IRiskClass riskClass8 = new RiskClass();
		riskClass8.setName("great_opportunity");
		riskClass8.setKey("riskClass.great_opportunity");
		riskClass8.setValue(90);
		riskClass8.setDescription("great_opportunity");
		riskClass8.setRiskClassType(riskClassType);

		IRiskClassTypeDAO riskClassTypeDAO = new RiskClassTypeDAO();
		IRiskClassDAO riskClassDAO = new RiskClassDAO();
		
		riskClassTypeDAO.saveRiskClassType(riskClassType);
		riskClassDAO.saveRiskClass(riskClass0);
		riskClassDAO.saveRiskClass(riskClass1);
		riskClassDAO.saveRiskClass(riskClass2);
		riskClassDAO.saveRiskClass(riskClass3);
		riskClassDAO.saveRiskClass(riskClass4);
		riskClassDAO.saveRiskClass(riskClass5);
		riskClassDAO.saveRiskClass(riskClass6);
		riskClassDAO.saveRiskClass(riskClass7);
		riskClassDAO.saveRiskClass(riskClass8);
	}
	
	/**
	 * Links the default entry of each set through the static fields assigned above, so it has to
	 * run after all the other init methods in the same run.
	 */
	private static void initProjectDefaults() throws InfrastructureException {
		IProjectDefaults projectDefaults = new ProjectDefaults();
		projectDefaults.setName("PF-Model");
		projectDefaults.setDescription("Project Future Model");
		projectDefaults.setActionState(ActionState.defaultActionState);
		projectDefaults.setCauseState(CauseState.defaultCauseState);
		projectDefaults.setChance(Chance.defaultChance);
		projectDefaults.setEffectMagnitude(EffectMagnitude.defaultEffectMagnitude);
		projectDefaults.setRiskClass(RiskClass.defaultRiskClass);
		projectDefaults.setRiskState(RiskState.defaultRiskState);
		projectDefaults.setSolutionState(SolutionState.defaultSolutionState);
		
		IProjectDefaultsDAO projectDefaultsDAO = new ProjectDefaultsDAO();

		projectDefaultsDAO.saveProjectDefaults(projectDefaults);
	}

	
	/**
	 * Calls the DAO initializers in the same order as init_data inserts the sets, logging before
	 * each one.
	 */
	public static void init_enums(Shell shell) throws HibernateException  {
		LOGGER.debug("initializing enum types");
		LOGGER.debug("initializing enum type Chance");
		ChanceDAO.initChances();
		LOGGER.debug("initializing enum type RiskState");
		RiskStateDAO.initRiskStates();
		LOGGER.debug("initializing enum type ActionState");
		ActionStateDAO.initActionStates();
		LOGGER.debug("initializing enum type EffectMagnitude");
		EffectMagnitudeDAO.initEffectMagnitudes();
		LOGGER.debug("initializing enum type CauseState");
		CauseStateDAO.initCauseStates();
		LOGGER.debug("initializing enum type SolutionState");
		SolutionStateDAO.initSolutionStates();
		LOGGER.debug("initializing enum type RiskClass");
		RiskClassDAO.initRiskClasses();
		LOGGER.debug("finished initializing enum types");
	}

    /**
     * Rebuilds the <tt>SessionFactory</tt> with current configuration.
     * @throws InfrastructureException if the <tt>SessionFactory</tt> could not be built
     * @see org.hibernate.SessionFactory
     * @see org.hibernate.cfg.Configuration
     */
    public static void rebuildSessionFactory() throws InfrastructureException {
        // The lock is taken on the class, so every rebuild shares the same lock; the previous
        // factory is closed once the new one is in place.
        synchronized (HibernateUtil.class) {
            try {
                SessionFactory oldFactory = sessionFactory;
                sessionFactory = getConfiguration().buildSessionFactory();
                if (oldFactory != null) {
                    oldFactory.close();
                }
            } catch (Exception ex) {
                LOGGER.error("Building SessionFactory failed.", ex);
                throw new InfrastructureException(ex);
            }
        }
    }

    /**
     * Rebuilds the <tt>SessionFactory</tt> with the given configuration, which
     * becomes the current configuration.
     * @param cfg new Configuration to be used for the new <tt>SessionFactory</tt>
     * @throws InfrastructureException if the <tt>SessionFactory</tt> could not be built
     * @see org.hibernate.SessionFactory
     * @see org.hibernate.cfg.Configuration
     */
    public static void rebuildSessionFactory(Configuration cfg) throws InfrastructureException {
        // Like the no-argument variant, the lock is taken on the class.
        synchronized (HibernateUtil.class) {
            try {
                SessionFactory oldFactory = sessionFactory;
                sessionFactory = cfg.buildSessionFactory();
                // Assigned only after buildSessionFactory has returned, so a failed build leaves
                // the previous factory and the previous configuration both in place.
                configuration = cfg;
                if (oldFactory != null) {
                    oldFactory.close();
                }
            } catch (Exception ex) {
                throw new InfrastructureException(ex);
            }
        }

    }
    
    /**
     * Get the current <tt>Session</tt> or create a new one for the current thread.
     * @return current <tt>Session</tt> or newly opened <tt>Session</tt> if no 
     * <tt>Session</tt> currently existed
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> if no
     * new session could be opened
     * @see org.hibernate.Session
     */
    public static Session getSession() throws InfrastructureException {
        // The interceptor is consulted only when a session is opened; a session this thread
        // already holds keeps whatever interceptor it was opened with.
        Session session = (Session)threadSession.get();
        try {
            if (session == null) {
                LOGGER.debug("Opening new Session for this thread.");
                if (getInterceptor() != null) {
                    LOGGER.debug("Using interceptor: " + getInterceptor().getClass());
                    session = getSessionFactory().openSession(getInterceptor());
                } else {
                    session = getSessionFactory().openSession();
                }
                threadSession.set(session);
            }
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
        return session;
    }

    /**
     * Closes current <tt>Session</tt>.
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> when session
     * could not be closed
     * @see org.hibernate.Session
     */
    public static void closeSession() throws InfrastructureException {
        try {
            Session session = (Session)threadSession.get();
            // The slot is emptied before closing, so even when close throws, the next getSession
            // opens a fresh session instead of handing back this one.
            threadSession.set(null);
            if (session != null && session.isOpen()) {
                LOGGER.debug("Closing Session of this thread.");
                session.close();
            }
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Register a Hibernate interceptor with the current thread.
     * <p>
     * Every Session opened is opened with this interceptor after
     * registration. Has no effect if the current Session of the
     * thread is already open, effective on next <tt>close()</tt> and
     * <tt>getSession()</tt>.
     * @param interceptor interceptor to be used in this thread
     * @see org.hibernate.Interceptor
     */
    public static void registerInterceptor(Interceptor interceptor) {
        // Passing null removes the registration; sessions opened afterwards get no interceptor.
        threadInterceptor.set(interceptor);
    }

    /**
     * Retrieve the current interceptor for the current thread.
     * @return current interceptor, null if none registered for this thread
     */
    public static Interceptor getInterceptor() {
        // Threads that never registered one get null.
        return (Interceptor)threadInterceptor.get();
    }

    /**
     * Start a new database transaction in the current thread.
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> when no new 
     * <tt>Transaction</tt> could be started
     * @see org.hibernate.Transaction
     */
    public static void beginTransaction() throws InfrastructureException {
        Transaction tx = (Transaction) threadTransaction.get();
        try {
            if (tx == null) {
                LOGGER.debug("Starting new database transaction in this thread.");
                // getSession opens the thread's session if needed. While a transaction is recorded
                // for this thread, further calls return without starting another, so begin calls
                // do not nest.
                tx = getSession().beginTransaction();
                threadTransaction.set(tx);
            }
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Committing the current database transaction in this thread. Only done
     * if this transaction was not already committed or rolled back.
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> when the 
     * <tt>Transaction</tt> could not be committed, in that case it is rolled back
     * @see org.hibernate.Transaction
     */
    public static void commitTransaction() throws InfrastructureException {
        Transaction tx = (Transaction)threadTransaction.get();
        try {
            // Calling this with no transaction, or after the transaction was committed or rolled
            // back, does nothing apart from clearing the slot.
            if ( tx != null && !tx.wasCommitted() && !tx.wasRolledBack() ) {
                LOGGER.debug("Committing database transaction of this thread.");
                tx.commit();
            }
            threadTransaction.set(null);
        } catch (HibernateException ex) {
            // rollbackTransaction also clears the slot and closes the session; if it throws, its
            // exception propagates in place of the one from the commit.
            rollbackTransaction();
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Rolls back the current database transaction in this thread. Only done
     * if this transaction was not already committed or rolled back. Automatically
     * closes current <tt>Session</tt>. 
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> when the 
     * <tt>Transaction</tt> could not be rolled back
     * @see org.hibernate.Transaction
     */
    public static void rollbackTransaction() throws InfrastructureException {
        Transaction tx = (Transaction) threadTransaction.get();
        try {
            // Cleared before the rollback is attempted, so a failed rollback still leaves the
            // thread without a transaction. The finally block closes the session in every case,
            // including when there was no transaction at all.
            threadTransaction.set(null);
            if ( tx != null && !tx.wasCommitted() && !tx.wasRolledBack() ) {
                LOGGER.debug("Tyring to rollback database transaction of this thread.");
                tx.rollback();
            }
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        } finally {
            closeSession();
        }
    }

    /**
     * Register <tt>Session</tt> with the current thread. No logic involved, 
     * just reconnection and registration.
     * @param session session for current thread
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> reconnection
     * fails
     * @see org.hibernate.Session
     */
    public static void reconnect(Session session) throws InfrastructureException {
        try {
            session.reconnect();
            // Registered only after reconnect succeeds; on failure the thread's slot is left as it
            // was.
            threadSession.set(session);
        } catch (HibernateException ex) {
            throw new InfrastructureException(ex);
        }
    }

    /**
     * Disconnets <tt>Session</tt> of current thread.
     * @return <tt>Session</tt> of current thread, even if no session was connected
     * @throws InfrastructureException wraps the <tt>HibernateException</tt> disconnection
     * fails
     * @see org.hibernate.Session
     */
    public static Session disconnectSession() throws InfrastructureException {
        // getSession opens a session when the thread has none, so the return value is never null.
        // The slot is cleared so that the next getSession opens a new session; the returned one
        // can be handed back to reconnect.
        Session session = HibernateUtil.getSession();
            try {
                threadSession.set(null);
                if (session.isConnected() && session.isOpen()) {
                    session.disconnect();
                }
            } catch (HibernateException ex) {
                throw new InfrastructureException(ex);
            }
        return session;
    }

    /**
     * Checks the existence of a <tt>Transaction</tt> in this thread.
     * @return true if there is a current <tt>Transaction</tt>, false otherwise
     */
    public static boolean isExistingTransaction() {
        // True from beginTransaction until a commit or rollback clears the slot.
        if (threadTransaction.get() != null) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Checks that no other row of the persistent class has the given property value.
     * @param persistentClass persistent class
     * @param propertyName property name
     * @param propertyValue property value
     * @param pkName primary key property name
     * @param pkValue pk id of the row to exclude
     * @return true if no row with another pk id has the property value
     * @throws InfrastructureException if no session could be opened
     */
    public static boolean isUnique(Class persistentClass, String propertyName, Object propertyValue, String pkName, long pkValue) throws InfrastructureException {
    	Criteria criteria = HibernateUtil.getSession().createCriteria(persistentClass);
    	criteria.add(Restrictions.eq(propertyName, propertyValue));
    	// Excluding pkValue lets a row being updated keep its own value: it matches itself but is
    	// not counted. Example: if the row with id 7 holds name "A", isUnique(cls, "name", "A",
    	// "id", 7) is true, while passing id 8 instead gives false.
    	criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
    	criteria.setProjection(Projections.rowCount());
    	// The cast assumes the row count projection yields an Integer.
    	Integer count = (Integer) criteria.uniqueResult();
    	if (count.intValue() == 0) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Checks that no other row of the persistent class has the given combination
     * of two property values.
     * @param persistentClass persistent class
     * @param propertyName1 first property name
     * @param propertyValue1 first property value
     * @param propertyName2 second property name
     * @param propertyValue2 second property value
     * @param pkName primary key property name
     * @param pkValue pk id of the row to exclude
     * @return true if no row with another pk id has both property values
     * @throws InfrastructureException if no session could be opened
     */
    public static boolean isUnique(Class persistentClass, String propertyName1, Object propertyValue1, String propertyName2, Object propertyValue2, String pkName, long pkValue) throws InfrastructureException {
    	Criteria criteria = HibernateUtil.getSession().createCriteria(persistentClass);
    	criteria.add(Restrictions.eq(propertyName1, propertyValue1));
    	criteria.add(Restrictions.eq(propertyName2, propertyValue2));
    	// Both equalities must hold on the same row; a row matching only one of the two values is
    	// not counted.
    	criteria.add(Restrictions.ne(pkName, new Long(pkValue)));
    	criteria.setProjection(Projections.rowCount());
    	Integer count = (Integer) criteria.uniqueResult();
    	if (count.intValue() == 0) {
    		return true;
    	} else {
    		return false;
    	}
    }
        
    /**
     * Initializes the database after asking for the connection credentials.
     */
    public static void main(String[] args) {
    	// With these settings only data initialization runs; switching createSchema on drops and
    	// recreates all mapped tables before the data is inserted.
    	boolean createSchema = false;
    	boolean initData = true;
    	boolean initEnums = false;
    	
        // configure log4j
        Properties log4jProperties = new Properties();
        log4jProperties.put("log4j.rootLogger", "DEBUG, A1");
        log4jProperties.put("log4j.appender.A1", "org.apache.log4j.ConsoleAppender");
        log4jProperties.put("log4j.appender.A1.layout", "org.apache.log4j.PatternLayout");
        // Example output: "15   DEBUG - com.ixritra.dao.HibernateUtil.init() : building
        // sessionfactory", that is elapsed milliseconds padded to 4, level padded to 5, class,
        // method and message.
        String pattern = "%-4r %-5p - %C.%M() : %m%n";
        log4jProperties.put("log4j.appender.A1.layout.ConversionPattern", pattern);
        // hibernate only logs warnings and errors
        log4jProperties.put("log4j.category.org.hibernate", "WARN, A1");
        PropertyConfigurator.configure(log4jProperties);
        
        Properties additionalProperties = new Properties();
        Shell shell = new Shell();
        ConnectionDialog connectionDialog = new ConnectionDialog(shell);
        String[] result = connectionDialog.open();
        // Anything other than exactly two non-null strings, username then password, ends the
        // program before Hibernate is touched; empty strings pass this check.
        if ((result == null) || (result.length != 2) ||
    		(result[0] == null) || (result[1] == null)) {
	        LOGGER.error("invalid username or password");	
	        LOGGER.info("exit");
	        return;
        }
        String username = result[0];
        String password = result[1];
        additionalProperties.setProperty("hibernate.connection.username", username);
        additionalProperties.setProperty("hibernate.connection.password", password);
        
        try {
        	// initialize Hibernate
        	init(additionalProperties);

        	if (createSchema) { // create tables
	            beginTransaction();
	            // Built from the static configuration that init filled in, including the
	            // credentials entered above.
	            SchemaExport schemaExport = new SchemaExport(configuration);
	            schemaExport.setDelimiter(";");
	            schemaExport.setFormat(true);
	            schemaExport.setOutputFile("ixritra.ddl");
	            schemaExport.setHaltOnError(true);
	            // Dropping before creating lets the export run against a database that already
	            // holds the schema. The two flags print the script to the console and execute it
	            // against the database.
	            schemaExport.drop(true, true);
	            schemaExport.create(true, true);
	            // Statement errors collected by the export are only logged; they do not stop the
	            // commit below.
	            List<Exception> exceptionList = schemaExport.getExceptions();
	            for (Exception exception : exceptionList) {
	            	LOGGER.error(exception);
	            }
	            commitTransaction();
	            closeSession();
        	}
        	
        	if (initData) {
	            // initialize project future
                getSession().flush();
	            beginTransaction();
	            LOGGER.debug("initializing project future database");
	            init_data(shell);
	            LOGGER.debug("done");
	            // Does nothing when init_data has already committed, since that commit clears the
	            // slot.
	            commitTransaction();
	            closeSession();
        	}

        	if (initEnums) {
	            // initialize enummeration
	            beginTransaction();
	            init_enums(shell);
	            commitTransaction();
	            closeSession();
	            LOGGER.debug("done");
        	}
        } catch (HibernateException hbe) {
        	LOGGER.error("creation of database scheme failed", hbe);
        } catch (InfrastructureException ife) {
        	LOGGER.error("creation of database scheme failed", ife);
        } finally {
        	try {
				// Calling this again after the blocks above closed the session does nothing,
				// because the slot is already empty.
				closeSession();
        	} catch (InfrastructureException ife) {
        		LOGGER.fatal("exception while closing session", ife);
        	}
        }
        // Shown after failures too, since the catch blocks above only log.
        MessageDialog.openInformation(shell, "Klaar", "Klaar met initialiseren database");
        LOGGER.info("exit");
    }
}

/*
 * Gathers the suite of each DAO test class into one JUnit 3 suite, so the whole data access layer
 * can be run at once. Each test class exposes a static suite built from its own test methods; this
 * class only nests them.
 */
package com.ixritra.dao;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * AllTests suite of tests.
 */
public class AllTests
{
  public static Test suite()
  {
    TestSuite suite = new TestSuite("Test for com.meltafen.iom.test.junit.dao");
    //$JUnit-BEGIN$
    suite.addTest(ProjectDAOTest.suite());
    suite.addTest(TemplateDAOTest.suite());
    suite.addTest(ProjectDefaultsDAOTest.suite());
    suite.addTest(RoleDAOTest.suite());
    suite.addTest(PersonDAOTest.suite());
    suite.addTest(PersonRoleAllocationDAOTest.suite());
    suite.addTest(PersonDepartmentAllocationDAOTest.suite());
    suite.addTest(DepartmentDAOTest.suite());
    suite.addTest(RiskDAOTest.suite());
    suite.addTest(RiskCauseDAOTest.suite());
    suite.addTest(RiskSolutionDAOTest.suite());
    suite.addTest(RiskEffectDAOTest.suite());
    suite.addTest(RiskActionDAOTest.suite());
    suite.addTest(ChanceDAOTest.suite());
    suite.addTest(ChanceTypeDAOTest.suite());
    suite.addTest(RiskStateDAOTest.suite());
    suite.addTest(RiskStateTypeDAOTest.suite());
    suite.addTest(ActionDAOTest.suite());
    suite.addTest(ActionStateDAOTest.suite());
    suite.addTest(ActionStateTypeDAOTest.suite());
    suite.addTest(OrganisationDAOTest.suite());
    suite.addTest(EffectDAOTest.suite());
    suite.addTest(ProjectAspectDAOTest.suite());
    suite.addTest(EffectProjectAspectDAOTest.suite());
    suite.addTest(EffectMagnitudeDAOTest.suite());
    suite.addTest(EffectMagnitudeTypeDAOTest.suite());
    suite.addTest(SolutionDAOTest.suite());
    suite.addTest(CauseDAOTest.suite());
    suite.addTest(CauseStateDAOTest.suite());
    suite.addTest(CauseStateTypeDAOTest.suite());
    suite.addTest(SolutionStateDAOTest.suite());
    suite.addTest(SolutionStateTypeDAOTest.suite());
    suite.addTest(EventDAOTest.suite());
    suite.addTest(ConditionDAOTest.suite());
    suite.addTest(CauseConditionDAOTest.suite());
    suite.addTest(RiskClassDAOTest.suite());
    suite.addTest(RiskClassTypeDAOTest.suite());
    //$JUnit-END$
    return suite;
  }
}

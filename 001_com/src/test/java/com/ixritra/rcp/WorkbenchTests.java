/*
 * Builds the one JUnit suite that TestApplication runs on the UI thread. The suites run in the
 * order added and share one workbench and database, so each starts in the state the earlier ones
 * left.
 */
package com.ixritra.rcp;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The tests that run inside the workbench (TestApplication), in this order.
 */
public class WorkbenchTests
{
	public static Test suite()
	{
		TestSuite suite = new TestSuite("Workbench tests");
		suite.addTestSuite(StartupTest.class);
		suite.addTestSuite(com.ixritra.rcp.reports.ReportViewTest.class);
		suite.addTestSuite(WindowTest.class);
		suite.addTestSuite(HelpTest.class);
		suite.addTestSuite(ShowAllDialogsTest.class);
		suite.addTestSuite(LookupDialogsTest.class);
		suite.addTestSuite(RiskTest.class);
		suite.addTestSuite(CauseTest.class);
		suite.addTestSuite(EffectTest.class);
		suite.addTestSuite(ProjectTest.class);
		suite.addTestSuite(SolutionTest.class);
		suite.addTestSuite(ActionTest.class);
		// last: it quits
		suite.addTestSuite(QuitTest.class);
		return suite;
	}
}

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
		suite.addTestSuite(SolutionTest.class);
		suite.addTestSuite(ActionTest.class);
		return suite;
	}
}

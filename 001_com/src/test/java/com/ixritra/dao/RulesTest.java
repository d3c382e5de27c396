/*
 * Saves a project with a risk, and a second project, then checks name and title uniqueness with
 * and without an id to exclude. It also checks that Validation.validate rejects a taken project
 * name, a blank project name and an untitled risk, each with the matching exception.
 */
package com.ixritra.dao;

import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.core.ValidationRequiredException;
import com.ixritra.application.core.ValidationUniqueException;
import com.ixritra.application.ui.rcp.Validation;
import com.synolin.model.IProject;
import com.synolin.model.Project;
import com.synolin.model.Risk;

/**
 * The uniqueness rules and the validation the dialogs run before they save.
 */
public class RulesTest extends TestCaseWithData
{
	public RulesTest(String name)
	{
		super(name);
	}

	public void testUniquenessAndValidation() throws Exception
	{
		initData();
		IProject first = initProject();
		first.setName("rules first");
		String title = initRisk().getTitle();
		// Before the project is saved, its name is still free when 0 is passed as the excluded id.
		assertTrue(DataSupport.isUnique(IProject.class, "name", "rules first", "projectId", 0));
		DataSupport.save(first);
		DataSupport.addRiskToProject(risk, first);
		// another project's name, and a project's own name, are not taken; a saved one is
		assertFalse(DataSupport.isUnique(IProject.class, "name", "rules first", "projectId", 0));
		assertTrue(DataSupport.isUnique(IProject.class, "name", "rules first", "projectId", first.getProjectId()));
		assertFalse(DataSupport.isRiskUniqueInProject("title", title, first, "riskId", 0));
		assertTrue(DataSupport.isRiskUniqueInProject("title", title, first, "riskId", risk.getRiskId()));
		IProject second = initProject();
		second.setName("rules second");
		DataSupport.save(second);
		// Risk titles are unique only within a project: the title taken in the first project is
		// free in the second.
		assertTrue(DataSupport.isRiskUniqueInProject("title", title, second, "riskId", 0));

		Project copy = (Project) initProject();
		copy.setName("rules first");
		assertInvalid(copy, ValidationUniqueException.class);
		// A name made of a single space counts as missing, not as a new unique value.
		copy.setName(" ");
		assertInvalid(copy, ValidationRequiredException.class);
		Risk untitled = new Risk();
		untitled.setCode("R1");
		try
		{
			Validation.validate(untitled);
			fail("a risk without title");
		}
		catch (ValidationRequiredException vre)
		{
		}
	}

	/**
	 * Compares the exact exception class, so a subclass fails the assertion. The
	 * AssertionFailedError thrown by fail is not an ApplicationException, so it passes through the
	 * catch.
	 */
	private static void assertInvalid(IProject project, Class<? extends ApplicationException> expected)
	{
		try
		{
			Validation.validate(project);
			fail("expected " + expected.getName());
		}
		catch (ApplicationException ae)
		{
			assertEquals(expected, ae.getClass());
		}
	}
}

/*
 * setUp builds a fresh project, with risks, actions and solutions linked through DataSupport. Each
 * test takes one of DataSupport's report row lists, wraps it with a report path in an
 * IxriTraDataSource and hands it to fill, which loads the compiled report from the class path,
 * fills it and joins the texts of all text elements, one per line, for the assertions. tearDown
 * only closes the Hibernate session, so projects from earlier tests stay in the database.
 */
package com.ixritra.rcp.reports;

import com.ixritra.application.core.DataSupport;
import com.ixritra.dao.HibernateUtil;
import com.ixritra.dao.TestCaseWithData;
import com.ixritra.rcp.reports.datasource.IxriTraDataSource;
import com.synolin.model.Action;
import com.synolin.model.ActionState;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IPerson;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskState;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.Person;
import com.synolin.model.Project;
import com.synolin.model.Risk;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;
import com.synolin.model.Solution;
import com.synolin.model.SolutionState;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Fills the three compiled reports, as JasperReportView does, with the rows DataSupport gives for a
 * project of two risks, two actions and two solutions, and looks for those rows in the print.
 * Hibernate is started by TestCaseWithData, as for the DAO tests; the data is built here.
 */
public class ReportsTest extends TestCaseWithData
{
    /**
     * The current test's project, replaced in each setUp; fill passes its name as the projectName
     * parameter.
     */
    private IProject project;

    public ReportsTest(String name)
    {
        super(name);
    }

    /**
     * A project with two risks; each risk has an action, the first risk both solutions, the second
     * risk the second solution.
     */
    protected void setUp() throws Exception
    {
        project = new Project();
        // The nanoTime suffix keeps each test's project apart from those that earlier tests left
        // behind, since nothing is deleted.
        project.setName("Reported project " + System.nanoTime());
        project.setExecutor("Reporting organisation");
        DataSupport.save(project);

        IPerson person = new Person();
        person.setFirstName("Anna");
        person.setLastName("Berg");
        IRiskState riskState = new RiskState();
        riskState.setKey("found");
        IRiskClass riskClass = new RiskClass();
        riskClass.setKey("riskClass.high_risk");
        riskClass.setValue(40);
        IActionState actionState = new ActionState();
        actionState.setKey("planned");
        ISolutionState solutionState = new SolutionState();
        solutionState.setKey("solution_known");

        // One state, one class and one person are shared by both risks; newRisk sets them before
        // adding the risk to the project.
        IRisk risk1 = newRisk("Supplier goes bankrupt", riskState, riskClass, person);
        IRisk risk2 = newRisk("Key developer leaves", riskState, riskClass, person);
        DataSupport.addActionToRisk(newAction("Find a second supplier", actionState, person), risk1);
        DataSupport.addActionToRisk(newAction("Document the build", actionState, person), risk2);
        ISolution solution1 = newSolution("Keep stock for three months", solutionState);
        ISolution solution2 = newSolution("Share the knowledge", solutionState);
        DataSupport.addSolutionToRisk(solution1, risk1);
        DataSupport.addSolutionToRisk(solution2, risk1);
        // solution2 is attached to both risks, and solution1 only to the first.
        DataSupport.addSolutionToRisk(solution2, risk2);
    }

    protected void tearDown() throws Exception
    {
        HibernateUtil.closeSession();
    }

    public void testRiskOverview() throws Exception
    {
        // The report path is relative to src/conf/, which fill puts in front of it.
        String text = fill(new IxriTraDataSource(DataSupport.getReportRiskOverview(project), "reports/RiskOverview.jasper"));
        assertTrue(text, text.contains("Supplier goes bankrupt"));
        assertTrue(text, text.contains("Key developer leaves"));
        // The assertions expect display texts, such as Found and High risk, and the person's full
        // name, rather than the keys set in setUp.
        assertTrue(text, text.contains("Found"));
        assertTrue(text, text.contains("High risk"));
        assertTrue(text, text.contains("Anna Berg"));
    }

    public void testTaskList() throws Exception
    {
        String text = fill(new IxriTraDataSource(DataSupport.getReportTaskList(project), "reports/TaskList.jasper"));
        assertTrue(text, text.contains("Find a second supplier"));
        assertTrue(text, text.contains("Document the build"));
        assertTrue(text, text.contains("Planned"));
    }

    public void testTaskListActionWithoutDeadline() throws Exception
    {
        IActionState state = new ActionState();
        state.setKey("planned");
        IAction action = newAction("Agree on a date", state, null);
        // newAction always sets the current date, so the deadline is cleared afterwards; with no
        // responsible person either, the report must still fill and print the title.
        action.setDeadline(null);
        // Attaches the action to whichever risk the retrieved collection yields first; any risk of
        // the project will do.
        DataSupport.addActionToRisk(action, DataSupport.retrieveAssociatedRisks(project).iterator().next());
        String text = fill(new IxriTraDataSource(DataSupport.getReportTaskList(project), "reports/TaskList.jasper"));
        assertTrue(text, text.contains("Agree on a date"));
    }

    public void testResponseList() throws Exception
    {
        String text = fill(new IxriTraDataSource(DataSupport.getReportResponseList(project), "reports/ResponseList.jasper"));
        assertTrue(text, text.contains("Keep stock for three months\n"));
        assertTrue(text, text.contains("Share the knowledge\n"));
        // Each element's text is followed by a newline in fill, so the trailing newlines make each
        // check match the end of an element, and Known must be followed directly by an element
        // whose text is 2.
        assertTrue(text, text.contains("Known\n2\n"));
    }

    private IRisk newRisk(String title, IRiskState state, IRiskClass riskClass, IPerson responsible) throws Exception
    {
        IRisk risk = new Risk();
        risk.setTitle(title);
        risk.setState(state);
        risk.setRiskClass(riskClass);
        risk.setResponsiblePerson(responsible);
        DataSupport.addRiskToProject(risk, project);
        return risk;
    }

    /**
     * Only builds the action; it reaches the database when a caller passes it to
     * DataSupport.addActionToRisk.
     */
    private IAction newAction(String title, IActionState state, IPerson responsible)
    {
        IAction action = new Action();
        action.setTitle(title);
        action.setDeadline(new Date());
        action.setState(state);
        action.setResponsiblePerson(responsible);
        return action;
    }

    private ISolution newSolution(String title, ISolutionState state)
    {
        ISolution solution = new Solution();
        solution.setTitle(title);
        solution.setSolutionState(state);
        return solution;
    }

    /**
     * Fills the report as JasperReportView does, from the bundle entry src/conf/ plus the report
     * path (here on the class path), and returns the texts of the print, one a line.
     */
    private String fill(IIxriTraDataSource dataSource) throws Exception
    {
        // The leading slash makes the resource name absolute, so the lookup starts at the
        // class-path root rather than in this class's package.
        JasperReport report = (JasperReport) JRLoader.loadObject(getClass().getResource("/src/conf/" + dataSource.getReportPath()));
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("projectName", project.getName());
        // projectName is the only parameter given; all other content comes from the data source
        // rows.
        JasperPrint print = JasperFillManager.fillReport(report, parameters, dataSource);
        StringBuilder text = new StringBuilder();
        for (Iterator<JRPrintPage> pages = print.getPages().iterator(); pages.hasNext();)
        {
            List<JRPrintElement> elements = pages.next().getElements();
            for (Iterator<JRPrintElement> e = elements.iterator(); e.hasNext();)
            {
                JRPrintElement element = e.next();
                // Only text elements are collected; other print elements add nothing to the
                // returned text.
                if (element instanceof JRPrintText)
                {
                    text.append(((JRPrintText) element).getFullText()).append('\n');
                }
            }
        }
        return text.toString();
    }
}

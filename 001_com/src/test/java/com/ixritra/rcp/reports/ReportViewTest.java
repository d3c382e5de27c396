/*
 * Adds a risk to the project that Support.getProject gives, chooses the risk overview item of the
 * Report menu, and finds the report view by its id and the secondary id RiskOverview. It checks
 * that a row of the view's bean data source carries the risk's title and that some Label below the
 * report composite has an image. Finally it hides the view and shows the Risk perspective, so
 * later suites start there.
 */
package com.ixritra.rcp.reports;

import com.ixritra.application.core.DataSupport;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.UI;
import com.ixritra.rcp.perspective.RiskPerspective;
import com.ixritra.rcp.reports.transformer.RiskOverviewTransformer;
import com.ixritra.rcp.view.JasperReportView;
import com.synolin.model.Risk;

import junit.framework.TestCase;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Report > Risk overview shows the loaded project's risks in the report view.
 */
public class ReportViewTest extends TestCase
{
	public void testRiskOverviewIsShown() throws Exception
	{
		Risk risk = new Risk();
		risk.setCode("RV1");
		risk.setTitle("Risk in the report view");
		DataSupport.addRiskToProject(risk, Support.getProject());
		UI.menu("Report", Messages.getString("ReportRiskOverviewAction.text").replace("&", ""));
		UI.flush();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		JasperReportView view = (JasperReportView) page.findViewReference(JasperReportView.ID, "RiskOverview").getView(false);
		boolean found = false;
		for (Object row : ((JRBeanCollectionDataSource) view.getDs()).getData())
		{
			// The |= keeps found true once any row matches; the loop always walks every row.
			found |= risk.getTitle().equals(((RiskOverviewTransformer) row).getRiskTitle());
		}
		assertTrue(found);
		boolean pageShown = false;
		for (Label label : UI.all(view.getJasperReportComposite(), Label.class))
		{
			pageShown |= label.getImage() != null;
		}
		assertTrue(pageShown);
		page.hideView(view);
		PlatformUI.getWorkbench().showPerspective(RiskPerspective.ID, page.getWorkbenchWindow());
	}
}

/*
 * Fills a compiled JasperReports report from a data source and shows it in an embedded viewer.
 * Data and controls may arrive in either order. setData stores the source, parameters and id and
 * renders at once if the viewer already exists; createPartControl renders whatever setData stored
 * earlier. On any failure generateReport logs, opens an error dialog and returns null, and the
 * "reportTitle" parameter, if present, becomes the view's name.
 */
package com.ixritra.rcp.view;

import com.jasperassistant.designer.viewer.ViewerComposite;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.reports.IIxriTraDataSource;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

public class JasperReportView extends ViewPart implements
		IIxriTraWindow {

	/**
	 * Logger for this class
	 */
	private static Logger LOGGER = Logger.getLogger(JasperReportView.class);

	/**
	 * Set by setData and again by each generateReport call; rendering in createPartControl needs
	 * both this and ds to be non-null.
	 */
	private String reportId;

	/** the view id */
	public static final String ID = "com.ixritra.rcp.view.JasperReportView";

	ViewerComposite jasperReportComposite;

	IIxriTraDataSource ds;

	/**
	 * Starts empty so setReportTitle has a map to read; setData replaces it with the caller's own
	 * map object.
	 */
	Map<String, Object> reportParameters = new HashMap<String, Object>();

	public void createPartControl(final Composite parent) {

		parent.setLayout(new GridLayout());
		jasperReportComposite = new ViewerComposite(parent, SWT.NONE);
		jasperReportComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, true));

		// A view opened before setData shows an empty viewer until setData supplies the data.
		if (ds != null && reportId != null) {
			setReportTitle();
			jasperReportComposite.getReportViewer().setDocument(
					generateReport(ds, reportParameters, reportId));
		}
	}

	public void setFocus() {
		jasperReportComposite.setFocus();
	}

	public void showErrorMessage(String localizedMessage) {
		MessageDialog.openError(this.getSite().getShell(), "Error",
				localizedMessage);
	}

	public void clearErrorMessage() {

	}

	public JasperPrint generateReport(IIxriTraDataSource datasource,
			Map<String, Object> reportParameters, String reportId) {

		this.reportId = reportId;

		JasperPrint jp = null;
		URL url = null;

		Bundle bundle = Platform.getBundle("com.ixritra.rcp");
		// The path is relative to the bundle root: a report path of "a.jasper" resolves to
		// "src/conf/a.jasper". getEntry returns null when no such entry exists, which leads to the
		// not-found branch.
		url = bundle.getEntry("src/conf/" + datasource.getReportPath());

		if (url != null) {
			try {
				Object reportObject = JRLoader.loadObject(url);
				// loadObject can return any serialized object, so anything that is not a compiled
				// JasperReport counts as a failure and jp stays null.
				if (reportObject instanceof JasperReport) {
					JasperReport jr = (JasperReport) reportObject;
					jp = JasperFillManager.fillReport(jr, reportParameters,
							datasource);
				} else {
					LOGGER.error("Failed to load JasperReport form URL: "
							+ url.toExternalForm() + ". object="
							+ reportObject);
					showErrorMessage("Failed to create report");
				}
			} catch (JRException jre) {
				LOGGER.error(jre.getMessage(), jre);
				showErrorMessage("Error creating report");
			}
		} else {
			LOGGER.error("Failed to load JasperReport with path "
					+ datasource.getReportPath());
			showErrorMessage("TODO i18n: Error creating report: report not found");
		}
		return jp;
	}

	public IIxriTraDataSource getDs() {
		return ds;
	}

	public void setData(IIxriTraDataSource ds,
			Map<String, Object> reportParameters, String reportId) {
		this.ds = ds;
		this.reportId = reportId;
		this.reportParameters = reportParameters;
		if (jasperReportComposite != null) {
			setReportTitle();
			jasperReportComposite.getReportViewer().setDocument(
					generateReport(ds, reportParameters, reportId));
		}
	}

	public ViewerComposite getJasperReportComposite() {
		return jasperReportComposite;
	}

	private void setReportTitle() {
		// The parameter must hold a String, or this cast throws; with no title the part name stays
		// as it was.
		String title = (String) reportParameters
				.get("reportTitle");
		if (title != null) {
			this.setPartName(title);
		}
	}

	public String getReportId() {
		return reportId;
	}
}

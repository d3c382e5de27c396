// Stand-in for the report viewer library's viewer object that
// com.jasperassistant.designer.viewer.ViewerComposite.getReportViewer() returns; no registry here
// serves that library. Written from its caller (001_com JasperReportView calls setDocument).
package com.jasperassistant.designer.viewer;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Shows a filled report in its {@link ViewerComposite}.
 */
public class ReportViewer {

	private final ViewerComposite composite;

	ReportViewer(ViewerComposite composite) {
		this.composite = composite;
	}

	/**
	 * Shows the pages of the report; null shows nothing.
	 */
	public void setDocument(JasperPrint document) {
		composite.showPages(document);
	}
}

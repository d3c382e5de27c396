/*
 * Supplies the cell text for a four-column table of IRisk rows: title, state summary, risk class
 * summary and neutral description, with no image in any column. A JFace table viewer calls
 * getColumnText and getColumnImage for each cell, passing the row element, which must be an IRisk
 * or the cast fails. A column index outside 0–3 is logged as an error and yields empty text or a
 * null image. The listener methods keep no listeners, so registered listeners are never notified.
 */
package com.ixritra.gui.tableviewer.risk;

import com.synolin.model.IRisk;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class RiskLabelProvider implements ITableLabelProvider {
	/**
	 * Shared by all instances and used only to report column indexes outside the handled range.
	 */
	private static final Logger LOGGER = Logger.getLogger(RiskLabelProvider.class);

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		IRisk myRisk = (IRisk) element;
		Image returnImage = null;

		// see if there was a matching column and return the correct image
		switch (columnIndex) {
			case 0:
				returnImage = null;
				break;
			case 1:
				returnImage = null;
				break;
			case 2:
				returnImage = null;
				break;
			case 3:
				returnImage = null;
				break;
			default:
				LOGGER.error("columnIndex " + columnIndex + " not found ");
		}

		return returnImage;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		IRisk myRisk = (IRisk) element;
		// Starts as empty text, so an unmatched column index returns "" rather than null after the
		// error is logged.
		String returnText = "";

		// see if there was a matching column and return the correct text
		switch (columnIndex) {
			case 0:
				returnText = myRisk.getTitle();
				break;
			case 1:
				// State and risk class may be null; a missing one shows as an empty cell instead
				// of calling getObjectSummary on null.
				if (myRisk.getState() != null) {
					returnText = myRisk.getState().getObjectSummary();
				} else {
					returnText = "";
				}
				break;
			case 2:
				if (myRisk.getRiskClass() != null) {
					returnText = myRisk.getRiskClass().getObjectSummary();
				} else {
					returnText = "";
				}
				break;
			case 3:
				returnText = myRisk.getNeutralDescription();
				break;
			default:
				LOGGER.error("columnIndex " + columnIndex + " not found ");
		}

		return returnText;
	}

	@Override
	public void addListener(ILabelProviderListener listener) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning true tells the viewer that a change to any property may alter a label.
		return true;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {

	}

}

/*
 * Supplies the cell text for a three-column table of ISolution rows: title, description and the
 * summary of the solution state, with a null image in every column. The viewer passes each row
 * element, which must be an ISolution for the casts to succeed. Any index outside 0–2 logs an
 * error and returns "" for text or null for the image.
 */
package com.ixritra.gui.tableviewer.solution;

import com.synolin.model.ISolution;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SolutionLabelProvider implements ITableLabelProvider {
	/**
	 * Logs column indexes that this provider does not handle.
	 */
	private static final Logger LOGGER = Logger.getLogger(SolutionLabelProvider.class);

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		ISolution mySolution = (ISolution) element;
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
			default:
				LOGGER.error("columnIndex " + columnIndex + " not found ");
		}

		return returnImage;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		ISolution mySolution = (ISolution) element;
		// This default of "" is what callers get for an unknown column, after the error is logged.
		String returnText = "";

		// see if there was a matching column and return the correct text
		switch (columnIndex) {
			case 0:
				returnText = mySolution.getTitle();
				break;
			case 1:
				returnText = mySolution.getDescription();
				break;
			case 2:
				// Solution state may be null; the cell is then left empty instead of calling
				// getObjectSummary on null.
				if (mySolution.getSolutionState() != null) {
					returnText = mySolution.getSolutionState().getObjectSummary();
				} else {
					returnText = "";
				}				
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
		// Any property change is reported as affecting labels, so the viewer refreshes labels on
		// every update.
		return true;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}

}

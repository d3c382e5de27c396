package com.ixritra.gui.tableviewer.risk;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IRisk;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

/**
 * Sorts IRisk rows by one of four columns, chosen by property name when constructed.
 */
public class RiskViewSorter extends ViewerSorter {
	/**
	 * The position in this array is the table column index and the case number in compare. The
	 * table needs at least this many columns, because getColumn(i) is called for each entry.
	 */
	private static String[] columns = new String[] { "risk.title", "risk.state", "risk.riskClass", "risk.neutralDescription" };
	private int sortByColumnIndex;
	private boolean sortAscending;

	public RiskViewSorter(String property, Table table, boolean sortAscending) {
		// store whether or not we are sorting ascending...
		this.sortAscending = sortAscending;
		boolean propertyFound = false;
		// try find the property to sort by in the array
		for (int i = 0; i < columns.length; ++i) {
			if (columns[i].equals(property)) {
				// found the property... so sort by it
				propertyFound = true;
				this.sortByColumnIndex = i;

				// add the correct image to the column
				if (sortAscending) {
					// Ascending shows "sort_down". Every other column has its image cleared.
					table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_down"));
				} else {
					table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_up"));
				}
			} else {
				// remove the image from other columns
				table.getColumn(i).setImage(null);
			}
		}

		// if the property wasn't found... throw an exception
		if (propertyFound == false) {
			// Thrown after the loop, so the column images have already been updated.
			throw new IllegalArgumentException("Invalid property to sort: " + property);
		}
	}

	@Override
	public int compare(Viewer viewer, Object first, Object second) {
		IRisk firstRisk = (IRisk) first;
		IRisk secondRisk = (IRisk) second;

		return compare(firstRisk, secondRisk);
	}

	private int compare(IRisk first, IRisk second) {
		int result = 0;

		switch (sortByColumnIndex) {
			case 0:
				// process title (STRING)
				String firstTitle = first.getTitle();
				String secondTitle = second.getTitle();
				if (firstTitle != null) {
					if (secondTitle != null) {
						result = firstTitle.compareTo(secondTitle);
					} else {
						result = 1;
					}
				} else {
					result = (secondTitle == null) ? 0 : -1;
				}
				break;
			case 1:
				// process state (OBJECT)
				if (first.getState() != null) {
					if (second.getState() != null) {
						// State and class are ordered by their own compareTo. A null value sorts
						// before a non-null one.
						result = first.getState().compareTo(second.getState()); 
					} else {
						result = 1;
					}
				} else {
					result = (second.getState() == null) ? 0 : -1;
				}
				break;
			case 2:
				// process riskClass (OBJECT)
				if (first.getRiskClass() != null) {
					if (second.getRiskClass() != null) {
						result = first.getRiskClass().compareTo(second.getRiskClass());
					} else {
						result = 1;
					}
				} else {
					result = (second.getRiskClass() == null) ? 0 : -1;
				}
				break;
			case 3:
				// neutral description
				String firstDescription = first.getNeutralDescription();
				String secondDescription = second.getNeutralDescription();
				if (firstDescription != null) {
					if (secondDescription != null) {
						result = firstDescription.compareTo(secondDescription);
					} else {
						result = 1;
					}
				} else {
					result = (secondDescription == null) ? 0 : -1;
				}
				break;
		}

		// see if we need to reverse the sort order
		if (sortAscending == false) {
			// The negation reverses the whole order, including where null values land.
			result = -1 * result;
		}
		return result;
	}
}

/*
 * Orders project rows by one of five fields chosen by a column key, placing null values first, and
 * reverses the order when sorting descending. The constructor also marks the chosen column with a
 * sort image and clears the images of the other columns.
 */
package com.ixritra.rcp.tableviewer.all.project;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IProject;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

/**
 * Sorts the project rows of the table viewer by the selected column and
 * marks that column with a sort direction image.
 * 
 */
public class ProjectViewSorter extends ViewerSorter {

	/**
	 * Keys in table column order; the position of the matching key selects the field compared, and
	 * the constructor sets images on exactly this many table columns.
	 */
	private static String[] columns = new String[] { "project.name",
		"project.description", "project.beginDate", "project.endDate",
		"project.goal" };
	
	private int sortByColumnIndex;
	private boolean sortAscending;

	public ProjectViewSorter(String column, Table table,
			boolean sortAscending) {

		this.sortAscending = sortAscending;
		// Images are set during the search, so an unknown key clears every column image before the
		// IllegalArgumentException is thrown. Ascending shows "sort_down", descending "sort_up".
		boolean found = false;
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equals(column)) {
				found = true;
				sortByColumnIndex = i;
				if (sortAscending)
					table.getColumn(i).setImage(
							IxriTra.getImageRegistry().get("sort_down"));
				else
					table.getColumn(i).setImage(
							IxriTra.getImageRegistry().get("sort_up"));
			} else {
				table.getColumn(i).setImage(null);
			}
		}
		if (!found) {
			// The property name given to this constructor should match one
			// of the column names.
			throw new IllegalArgumentException("Invalid property to sort: "
					+ column);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers
	 * .Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		// The casts require the viewer to hold only IProject elements.
		IProject project1 = (IProject) e1;
		IProject project2 = (IProject) e2;
		return this.compare(project1, project2);
	}

	private int compare(IProject project1, IProject project2) {
		int result;
		// For each field a null value sorts before any non-null value and two nulls are equal;
		// strings compare case-sensitively. Example: names "Beta" and null give 1 ascending, so
		// the null row comes first, and -1 descending.
		switch (sortByColumnIndex) {
		case 0:
			if (project1.getName() != null) {
				if (project2.getName() != null) {
					result = project1.getName().compareTo(project2.getName());
				} else {
					result = 1;
				}
			} else {
				result = project2.getName() == null ? 0 : -1;
			}
			break;
		case 1:
			if (project1.getDescription() != null) {
				if (project2.getDescription() != null) {
					result = project1.getDescription().compareTo(project2.getDescription());
				} else {
					result = 1;
				}
			} else {
				result = project2.getDescription() == null ? 0 : -1;
			}
			
			break;
		case 2:
			if (project1.getBeginDate() != null) {
				if (project2.getBeginDate() != null) {
					result = project1.getBeginDate().compareTo(
							project2.getBeginDate());
				} else {
					result = 1;
				}
			} else {
				result = project2.getBeginDate() == null ? 0 : -1;
			}
			break;
		case 3:
			if (project1.getEndDate() != null) {
				if (project2.getEndDate() != null) {
					result = project1.getEndDate().compareTo(
							project2.getEndDate());
				} else {
					result = 1;
				}
			} else {
				result = project2.getEndDate() == null ? 0 : -1;
			}
			break;
		case 4:
			if (project1.getGoal() != null) {
				if (project2.getGoal() != null) {
					result = project1.getGoal().compareTo(
							project2.getGoal());
				} else {
					result = 1;
				}
			} else {
				result = project2.getGoal() == null ? 0 : -1;
			}
			break;
		default:
			result = 0;
			break;
		}
		// Descending order negates the result.
		if (!sortAscending)
			result = -result;
		return result;
	}

}

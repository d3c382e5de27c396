/*
 * Orders solutions in a JFace table viewer by one of three columns, chosen once in the constructor
 * by property name. The constructor also puts an arrow image on the chosen column header and
 * clears the other two. The viewer calls compare for each pair, which casts both elements to
 * ISolution and passes them to a private field comparison that puts null values first and flips
 * the sign for descending order.
 */
package com.ixritra.gui.tableviewer.solution;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.ISolution;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

public class SolutionViewSorter extends ViewerSorter {
				
	/**
	 * The position of each name here is used as the table column index, so this order must match
	 * the table's column order.
	 */
	private static String[] columns = {
			"solution.title",
			"solution.description",
			"solution.solutionState"};

	private int sortByColumnIndex;
	private boolean sortAscending;
	
	/**
	 * The loop keeps running after a match so that every other header loses its image, which means
	 * the table needs at least three columns. For example, "solution.description" with
	 * sortAscending false gives index 1: column 1 shows "sort_up", and columns 0 and 2 are
	 * cleared.
	 */
	public SolutionViewSorter(String propertyName,
			Table table, boolean sortAscending) {
		super();
		this.sortAscending = sortAscending;
		boolean found = false;
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equals(propertyName)) {
				found = true;
				sortByColumnIndex = i;
				if (sortAscending) {
					table.getColumn(i).setImage(
							IxriTra.getImageRegistry().get(
									"sort_down"));
				} else {
					table.getColumn(i).setImage(
							IxriTra.getImageRegistry().get(
									"sort_up"));
				}
			} else {
				table.getColumn(i).setImage(null);
			}

		}
		// An unknown name has already cleared all three header images by the time this throws.
		if (!found) {
			throw new IllegalArgumentException("Invalid property to sort: "
					+ propertyName);
		}
	}

	
	public int compare(Viewer viewer, Object e1, Object e2) {

		int result;
		ISolution solution1 = (ISolution) e1;
		ISolution solution2 = (ISolution) e2;
			
		result = compare(solution1, solution2);

		return result;
	}

	/**
	 * Null sorts before any value: a title "a" against a null title gives 1, and two nulls give 0.
	 * Descending order negates the result, so "a" against null then gives -1.
	 */
	private int compare(ISolution solution1, ISolution solution2) {
		int result = 0;

		switch (sortByColumnIndex) {

		case 0:
	        if (solution1.getTitle() != null) {
	            if (solution2.getTitle() != null) {
	                result = solution1.getTitle()
	                        .compareTo(solution2.getTitle());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = solution2.getTitle() == null ? 0 : -1;
	        }
			break;

		case 1:
	        if (solution1.getDescription() != null) {
	            if (solution2.getDescription() != null) {
	                result = solution1.getDescription()
	                        .compareTo(solution2.getDescription());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = solution2.getDescription() == null ? 0 : -1;
	        }
			break;

		case 2:
	        if (solution1.getSolutionState() != null) {
	            if (solution2.getSolutionState() != null) {
	                result = solution1.getSolutionState()
	                        .compareTo(solution2.getSolutionState());
	            } else {
	                result = 1;
	            }
	        } else {
	            result = solution2.getSolutionState() == null ? 0 : -1;
	        }
			break;

		// The constructor sets only 0 to 2, so this branch is not reached, and it would leave the
		// result at 0.
		default: 
			break;
		}
		
		if (!this.sortAscending) {
            result = -result;
		}
		
		return result;
	}
}

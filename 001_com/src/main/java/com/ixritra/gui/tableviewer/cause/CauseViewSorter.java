/*
 * Orders cause rows by title or by state, chosen by column name, and marks the sorted column
 * header with an arrow image. Nulls sort before non-null values, and a descending sort negates
 * every result.
 */
package com.ixritra.gui.tableviewer.cause;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.ICause;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

/**
 * Sorter for Cause Table Viewer.
 * 
 * @see org.eclipse.jface.viewers.ViewerSorter
 */
public class CauseViewSorter extends ViewerSorter {

	// ------------------- static -------------------

    private static String[] columns = new String[]{
		 "cause.title",
		 "cause.state",
	};

    // ------------------- instance -------------------

	private int sortByColumnIndex;
	private boolean sortAscending;

	// ------------------- constructors & work methods -------------------

	public CauseViewSorter(String column, Table table, boolean sortAscending) {
		// Each listed column gets the arrow image if chosen and no image otherwise, so only one
		// header shows an arrow; an unknown name throws after clearing every header image.
		this.sortAscending = sortAscending;
		boolean found = false;
		// The table must have at least as many columns as this list, since getColumn is called for
		// each.
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equals(column)) {
				found = true;
				sortByColumnIndex = i;

	            if (sortAscending) {
	                table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_down"));
	            } else {
	                table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_up"));
	            }
			} else {
				table.getColumn(i).setImage(null);
			}
		}
		if (!found) {
			throw new IllegalArgumentException("Invalid property to sort: " + column);
		}
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		ICause cause1 = (ICause) e1;
		ICause cause2 = (ICause) e2;
		return compare(cause1, cause2);
	}

	private int compare(ICause cause1, ICause cause2) {
		int result;
		switch (sortByColumnIndex) {
		case 0:
		    if (cause1.getTitle() != null) {
		        if (cause2.getTitle() != null) {
				    // String comparison is case-sensitive, so "Zeta" sorts before "alpha".
				    result = cause1.getTitle().compareTo(cause2.getTitle());
		        } else {
		            result = 1;
		        }
		    } else {
		        // A null title comes first: null against "A" gives -1, and two nulls give 0.
		        result = cause2.getTitle() == null ? 0 : -1;
		    }
		    break;
		case 1:
            if (cause1.getState() != null) {
                if (cause2.getState() != null) {
                   // States are ordered by their own compareTo.
                   result = cause1.getState().compareTo(cause2.getState());
                } else {
                    result = 1;
                }
            } else {
                result = cause2.getState() == null ? 0 : -1;
            }
            break;
		default:
			result = 0;
		}
        if (!sortAscending) {
            // Negating turns the -1 for a null title into 1, so nulls move to the end when
            // descending.
            result = -result;
        }
 		return result;
	}

}

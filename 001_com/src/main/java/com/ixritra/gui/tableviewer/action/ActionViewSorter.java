package com.ixritra.gui.tableviewer.action;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IAction;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

/**
 * Sort a collection.
 * 
 * 
 */
public class ActionViewSorter extends ViewerSorter {
    /** Put all major sort fields in here! The index matches the table column. */
    private static String[] columns =
        { "action.title", "action.deadline", "action.state", "action.responsiblePerson" };
    /** Index of the field to sort by. 0 = first column, 1 = second column, ... . */
    private int sortByColumnIndex;
    /** Sort direction. True for sort up. False for sort down. */
    private boolean sortAscending;

    /**
     * Constructor.
     * 
     * @param property
     *            String specifies what property to compare.
     * @param table
     *            Table where the sort occurs.
     * @param sortAscending
     *            true, sort ascending, false, sort descending
     * @exception IllegalArgumentException
     *                if the property is invalid
     */
    public ActionViewSorter(final String property, final Table table, final boolean sortAscending){
        // The property must be one of the entries in columns, and the table must have at least as
        // many columns as that array, because getColumn is called for every index and SWT throws
        // for an index out of range.
        this.sortAscending = sortAscending;
        boolean found = false;

        // find the column index matching the property; mark it with the sort image, clear the others
        for (int i = 0; i < ActionViewSorter.columns.length; i++) {

            // Calling equals on the array entry means a null property matches nothing and ends in
            // the exception below.
            if (columns[i].equals(property)) {

                found = true;
                this.sortByColumnIndex = i;
                if (sortAscending) {
                    table.getColumn(i).setImage(
                            IxriTra.getImageRegistry().get("sort_down"));
                } else {
                    table.getColumn(i).setImage(
                            IxriTra.getImageRegistry().get("sort_up"));
                }

            } else {
                // Clearing every other column leaves a sort image only on the column being sorted.
                table.getColumn(i).setImage(
                        null);
            }
        }
        // not found?
        if (!found) {
            // This is thrown only after the loop, so by then every column image has already been
            // cleared.
            throw new IllegalArgumentException("Invalid property to sort: " + property);
        }
    }

    /**
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(final Viewer viewer, final Object e1, final Object e2) {
        // Both elements must be IAction; anything else fails the cast.
        IAction action1 = (IAction) e1;
        IAction action2 = (IAction) e2;
        return compare(action1, action2);

    }

    /**
     * Compares two actions by the selected sort column.
     * 
     * @param action1
     *            Object 1
     * @param action2
     *            Object 2
     * @return -1 if the first element is smaller (according to the requested search order) than the
     *         second element, 0 if both are equal, 1 if the first element is larger, null element
     *         is the smalest all values (sort up) or the first element bigger than all values (sort
     *         down)
     */
    private int compare(final IAction action1, final IAction action2) {
        int result;
        // For every column a non-null value ranks above a null one. Ascending, titles "b", null,
        // "a" sort as null, "a", "b"; descending, the nulls move to the end.
        switch (sortByColumnIndex) {
        case 0:
            if (action1.getTitle() != null) {
                if (action2.getTitle() != null) {
                    // String.compareTo compares UTF-16 code units and is case sensitive, so "Z"
                    // sorts before "a".
                    result = action1.getTitle().compareTo(action2.getTitle());
                } else {
                    result = 1;
                }
            } else {
                result = action2.getTitle() == null ? 0 : -1;
            }
            break;
        case 1:
            if (action1.getDeadline() != null) {
                if (action2.getDeadline() != null) {
                    result = action1.getDeadline().compareTo(action2.getDeadline());
                } else {
                    result = 1;
                }
            } else {
                result = action2.getDeadline() == null ? 0 : -1;
            }
            break;
        case 2:
            if (action1.getState() != null) {
                if (action2.getState() != null) {
                    result = action1.getState().compareTo(action2.getState());
                } else {
                    result = 1;
                }
            } else {
                result = action2.getState() == null ? 0 : -1;
            }
            break;
        case 3:
            if (action1.getResponsiblePerson() != null) {
                if (action2.getResponsiblePerson() != null) {
                    result = action1.getResponsiblePerson().compareTo(action2.getResponsiblePerson());
                } else {
                    result = 1;
                }
            } else {
                result = action2.getResponsiblePerson() == null ? 0 : -1;
            }
            break;

        default:
            // The constructor only sets an index from 0 to 3, so this is reached only if columns
            // gains an entry without a matching case; all rows then compare as equal.
            result = 0;
        }

        // The result is negated after the null handling, so a descending sort also reverses where
        // null values go.
        if (!sortAscending) {
            result = -result;
        }

        return result;
    }

}

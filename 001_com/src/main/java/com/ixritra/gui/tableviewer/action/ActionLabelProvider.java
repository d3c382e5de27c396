package com.ixritra.gui.tableviewer.action;

import com.ixritra.rcp.Support;
import com.synolin.model.IAction;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels and images for a table line. For each item that gets created by the
 * ContentProvider a line of text will be generated.
 * 
 */
public class ActionLabelProvider implements ITableLabelProvider {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(ActionLabelProvider.class);

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
     */
    public void addListener(final ILabelProviderListener listener) {
        // not implemented yet

    }

    /**
     * getColumnImage.
     * 
     * @param element
     *            Object
     * @param columnIndex
     *            int
     * @return Image
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
     *      int)
     */
    public Image getColumnImage(final Object element, final int columnIndex) {
        // The content provider must supply only IAction elements; any other element makes this
        // cast throw ClassCastException.
        IAction action = (IAction) element;
        Image result;
        // Columns 0 to 3 match the four text columns below; none of them has an image, so every
        // index yields null.
        switch (columnIndex) {
        case 0:
            result = null;
            break;
        case 1:
            // no image available at the moment
            result = null;
            break;
        case 2:
            // no image available at the moment
            result = null;
            break;
        case 3:
            // no image available at the moment
            result = null;
            break;

        // An index outside 0 to 3 means the table has more columns than this provider knows; it is
        // logged and gets no image.
        default:
            LOGGER.error("columnIndex " + columnIndex + " not found ");
            result = null;
            break;
        }
        return result;
    }

    /**
     * getColumnText.
     * 
     * @param element
     *            Object
     * @param columnIndex
     *            int
     * @return String
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
     *      int)
     */
    public String getColumnText(final Object element, final int columnIndex) {
        IAction action = (IAction) element;
        String result;
        // Column order is title, deadline, state, responsible person, the same order as the sort
        // properties in ActionViewSorter.
        switch (columnIndex) {
        case 0:
            // The title is returned as is, so a null title is passed on unchanged, unlike the
            // other columns.
            result = action.getTitle();
            break;
        case 1:
            // A missing deadline shows as an empty cell instead of reaching the date formatter.
            if (action.getDeadline() != null) {
                result = Support.dateFormatView.format(action.getDeadline());
            } else {
                result = "";
            }
            break;
        case 2:
            // Null state or responsible person also shows as an empty cell.
            if (action.getState() != null) {
                result = action.getState().getObjectSummary();
            } else {
                result = "";
            }
            break;
        case 3:
            if (action.getResponsiblePerson() != null) {
                result = action.getResponsiblePerson().getObjectSummary();
            } else {
                result = "";
            }
            break;
        // An unknown column is logged and left blank so rendering goes on.
        default:
            LOGGER.error("columnIndex " + columnIndex + " not found ");
            result = "";
            break;
        }
        return result;
    }

    /**
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
        // nothing to dispose

    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
     *      java.lang.String)
     * @param element
     *            Object
     * @param property
     *            String
     * @return boolean
     */
    public boolean isLabelProperty(final Object element, final String property) {
        // Returning true makes the viewer relabel on a change to any property.
        return true;
    }

    /**
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
     * @param listener
     *            ILabelProviderListener
     */
    public void removeListener(final ILabelProviderListener listener) {
        // not implemented yet

    }

}

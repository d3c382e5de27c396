package com.ixritra.gui.tableviewer.cause;

import com.synolin.model.ICause;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels and images for a table line. For each item that gets created by the
 * ContentProvider a line of text will be generated.
 * 
 */
public class CauseLabelProvider implements ITableLabelProvider {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(CauseLabelProvider.class);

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
        // The content provider must supply only ICause elements; any other element makes this cast
        // throw ClassCastException.
        ICause cause = (ICause) element;
        Image result;
        // This table has two columns, title and state, and neither has an image.
        switch (columnIndex) {
        case 0:
            result = null;
            break;
        case 1:
            // no image available at the moment
            result = null;
            break;
        // Any index other than 0 or 1 is logged and gets no image.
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
        ICause cause = (ICause) element;
        String result;
        switch (columnIndex) {
        case 0:
            // The title is returned as is, so a null title is passed on unchanged.
            result = cause.getTitle();
            break;
        case 1:
            // A missing state shows as an empty cell.
            if (cause.getState() != null) {
                result = cause.getState().getObjectSummary();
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

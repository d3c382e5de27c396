/*
 * Gives JFace viewers a text label for each IActionState element, taken from its object summary,
 * and no image. The listener methods and dispose only write debug entries, so listeners are
 * neither kept nor notified.
 */
package com.ixritra.provider.label;

import com.synolin.model.IActionState;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ActionStateLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(ActionStateLabelProvider.class);


    public String getText(Object actionState) {
        // Any element that is not an IActionState fails here with a ClassCastException.
        IActionState myActionState = (IActionState) actionState;
        return myActionState.getObjectSummary();
    }

    public Image getImage(Object actionState) {
        Image result = null;
        LOGGER.debug("actionState=" + actionState);
        return result;
    }


    /**
     * Returning true tells the viewer that a change to any property may alter the label.
     */
    public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
    }

    public void addListener(ILabelProviderListener listener) {
        LOGGER.debug("");
    }

    public void removeListener(ILabelProviderListener listener) {
        LOGGER.debug("");
    }

    public void dispose() {
        LOGGER.debug("");
    }

}

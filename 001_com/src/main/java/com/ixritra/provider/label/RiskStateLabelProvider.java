/*
 * Gives viewers the object summary of each IRiskState element as its label. It never provides an
 * image, and listener registration and dispose only write debug log entries.
 */
package com.ixritra.provider.label;

import com.synolin.model.IRiskState;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class RiskStateLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(RiskStateLabelProvider.class);


    public String getText(Object riskState) {
        // An element of another type fails this cast with ClassCastException.
        IRiskState myRiskState = (IRiskState) riskState;
        return myRiskState.getObjectSummary();
    }

    /**
     * Always null, so the viewer shows text only; the element is logged for debugging.
     */
    public Image getImage(Object riskState) {
        Image result = null;
        LOGGER.debug("riskState=" + riskState);
        return result;
    }


    /**
     * True makes every property change refresh the label.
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

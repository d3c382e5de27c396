/*
 * Labels IRiskStateType elements with their name and no image. No listeners are stored and nothing
 * is released on dispose, because those callbacks only log at debug level.
 */
package com.ixritra.provider.label;

import com.synolin.model.IRiskStateType;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class RiskStateTypeLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(RiskStateTypeLabelProvider.class);


    public String getText(Object riskStateType) {
        // Any element that is not an IRiskStateType throws ClassCastException at this cast.
        IRiskStateType myRiskStateType = (IRiskStateType) riskStateType;
        StringBuffer result = new StringBuffer();
        // A null String name is appended as the text "null" rather than causing a failure.
        result.append(myRiskStateType.getName());
        return result.toString();
    }

    public Image getImage(Object riskStateType) {
        Image result = null;
        LOGGER.debug("riskStateType=" + riskStateType);
        return result;
    }


    /**
     * True, so any property change to an element refreshes its label.
     */
    public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
    }

    /**
     * Listeners are only logged, never stored, so they receive no notifications.
     */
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

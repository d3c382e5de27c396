/*
 * Labels IRiskClass elements with their object summary and gives no image. Listeners are logged
 * but never stored or notified, and dispose only writes a debug entry.
 */
package com.ixritra.provider.label;

import com.synolin.model.IRiskClass;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class RiskClassLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(RiskClassLabelProvider.class);


    public String getText(Object riskClass) {
        // A non-IRiskClass element throws ClassCastException here, and a null element throws
        // NullPointerException on the next call.
        IRiskClass myRiskClass = (IRiskClass) riskClass;
        return myRiskClass.getObjectSummary();
    }

    public Image getImage(Object riskClass) {
        Image result = null;
        LOGGER.debug("riskClass=" + riskClass);
        return result;
    }


    /**
     * True means the viewer refreshes the label after any property change.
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

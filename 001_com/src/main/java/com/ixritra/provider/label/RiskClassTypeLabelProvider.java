/*
 * Builds each IRiskClassType element's label from its name alone and supplies no image. The
 * listener methods and dispose only log at debug level, so this provider keeps no state.
 */
package com.ixritra.provider.label;

import com.synolin.model.IRiskClassType;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class RiskClassTypeLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(RiskClassTypeLabelProvider.class);


    public String getText(Object riskClassType) {
        // Only IRiskClassType elements pass this cast, and any other type throws
        // ClassCastException.
        IRiskClassType myRiskClassType = (IRiskClassType) riskClassType;
        StringBuffer result = new StringBuffer();
        // If the name is a null String, StringBuffer appends the text "null", so the label is
        // never null.
        result.append(myRiskClassType.getName());
        return result.toString();
    }

    public Image getImage(Object riskClassType) {
        Image result = null;
        LOGGER.debug("riskClassType=" + riskClassType);
        return result;
    }


    /**
     * True, so a change to any property triggers a label refresh.
     */
    public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
    }

    /**
     * The listener is not kept, so no label change events ever reach it.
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

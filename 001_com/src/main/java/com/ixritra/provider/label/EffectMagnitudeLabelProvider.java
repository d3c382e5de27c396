/*
 * Supplies text labels for IEffectMagnitude elements in JFace viewers by returning their object
 * summary. No image is provided, and the listener registration and dispose methods do nothing
 * beyond debug logging.
 */
package com.ixritra.provider.label;

import com.synolin.model.IEffectMagnitude;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class EffectMagnitudeLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeLabelProvider.class);


    public String getText(Object effectMagnitude) {
        // Elements of any other type make this cast fail with ClassCastException.
        IEffectMagnitude myEffectMagnitude = (IEffectMagnitude) effectMagnitude;
        return myEffectMagnitude.getObjectSummary();
    }

    public Image getImage(Object effectMagnitude) {
        Image result = null;
        LOGGER.debug("effectMagnitude=" + effectMagnitude);
        return result;
    }


    /**
     * True makes the viewer update the label after any property change.
     */
    public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
    }

    /**
     * The listener is not stored, so this provider never sends label change events.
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

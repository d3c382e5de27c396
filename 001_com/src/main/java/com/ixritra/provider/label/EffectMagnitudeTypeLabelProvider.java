/*
 * Builds the label of each IEffectMagnitudeType element from its name alone and gives no image.
 * The remaining ILabelProvider callbacks only write debug log entries, so no listeners are held
 * and nothing needs disposing.
 */
package com.ixritra.provider.label;

import com.synolin.model.IEffectMagnitudeType;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class EffectMagnitudeTypeLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeTypeLabelProvider.class);


    public String getText(Object effectMagnitudeType) {
        // The element must be an IEffectMagnitudeType, or the cast throws ClassCastException.
        IEffectMagnitudeType myEffectMagnitudeType = (IEffectMagnitudeType) effectMagnitudeType;
        StringBuffer result = new StringBuffer();
        // If the name is a null String, StringBuffer appends the text "null" rather than failing.
        result.append(myEffectMagnitudeType.getName());
        return result.toString();
    }

    public Image getImage(Object effectMagnitudeType) {
        Image result = null;
        LOGGER.debug("effectMagnitudeType=" + effectMagnitudeType);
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
     * Listeners are only logged and never kept, so no change events are sent to them.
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

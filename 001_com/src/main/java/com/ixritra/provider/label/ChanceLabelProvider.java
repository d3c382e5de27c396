/*
 * Gives viewers the object summary of each IChance element as its label. Images are always null,
 * and the listener and dispose callbacks only log at debug level.
 */
package com.ixritra.provider.label;

import com.synolin.model.IChance;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ChanceLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(ChanceLabelProvider.class);


    public String getText(Object chance) {
        // The cast requires an IChance, so this provider must be attached only to viewers whose
        // elements have that type.
        IChance myChance = (IChance) chance;
        return myChance.getObjectSummary();
    }

    /**
     * Always returns null, which makes the viewer show text alone; the element is logged for
     * debugging.
     */
    public Image getImage(Object chance) {
        Image result = null;
        LOGGER.debug("chance=" + chance);
        return result;
    }


    /**
     * True, so every property change of an element is treated as affecting its label.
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

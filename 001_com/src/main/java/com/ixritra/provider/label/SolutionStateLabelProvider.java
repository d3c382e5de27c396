/*
 * Labels ISolutionState elements in viewers with their object summary and provides no image. The
 * listener callbacks and dispose only write debug log entries, so the provider keeps nothing to
 * clean up.
 */
package com.ixritra.provider.label;

import com.synolin.model.ISolutionState;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SolutionStateLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(SolutionStateLabelProvider.class);


    public String getText(Object solutionState) {
        // Any element that is not an ISolutionState fails here with ClassCastException.
        ISolutionState mySolutionState = (ISolutionState) solutionState;
        return mySolutionState.getObjectSummary();
    }

    /**
     * Always null, so only text is shown; the element is logged at debug level.
     */
    public Image getImage(Object solutionState) {
        Image result = null;
        LOGGER.debug("solutionState=" + solutionState);
        return result;
    }


    /**
     * True, so any property change refreshes the label.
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

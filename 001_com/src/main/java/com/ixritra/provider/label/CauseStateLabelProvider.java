/*
 * Labels ICauseState elements in JFace viewers with their object summary and no image. Listeners
 * passed in are only logged and never stored, and dispose has nothing to release.
 */
package com.ixritra.provider.label;

import com.synolin.model.ICauseState;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class CauseStateLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(CauseStateLabelProvider.class);


    public String getText(Object causeState) {
        // An element of another type throws ClassCastException here, and a null element throws
        // NullPointerException on the next call.
        ICauseState myCauseState = (ICauseState) causeState;
        return myCauseState.getObjectSummary();
    }

    public Image getImage(Object causeState) {
        Image result = null;
        LOGGER.debug("causeState=" + causeState);
        return result;
    }


    /**
     * True means the label is refreshed whenever any property of the element changes.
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

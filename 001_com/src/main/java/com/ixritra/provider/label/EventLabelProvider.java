/*
 * Labels IEvent elements in JFace viewers with their name and no image. Listener registration and
 * dispose only produce debug log entries.
 */
package com.ixritra.provider.label;

import com.synolin.model.IEvent;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class EventLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(EventLabelProvider.class);


    public String getText(Object event) {
        // A non-IEvent element fails here with ClassCastException, and a null element fails on the
        // getName call.
        IEvent myEvent = (IEvent) event;
        StringBuffer result = new StringBuffer();
        // A null String name is appended as the text "null".
        result.append(myEvent.getName());
        return result.toString();
    }

    public Image getImage(Object event) {
        Image result = null;
        LOGGER.debug("event=" + event);
        return result;
    }


    /**
     * True tells the viewer that any property change may change the label.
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

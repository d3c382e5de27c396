/*
 * Gives IEffect elements their object summary as their viewer label and never provides an image.
 * Listeners are logged but not kept, and dispose releases nothing.
 */
package com.ixritra.provider.label;

import com.synolin.model.IEffect;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SimpleEffectLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(SimpleEffectLabelProvider.class);


    public String getText(Object effect) {
        // A non-IEffect element throws ClassCastException here, and a null element throws
        // NullPointerException.
        return ((IEffect)effect).getObjectSummary();
	}
	
	public Image getImage(Object effect) {
		return null;
	}
	
	/**
	 * True makes the viewer refresh the label on any property change.
	 */
	public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
	}
	
	/**
	 * The listener is not stored, so no change events are ever sent.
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

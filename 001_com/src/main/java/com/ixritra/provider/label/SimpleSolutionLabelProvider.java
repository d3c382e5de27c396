/*
 * Gives each ISolution element its object summary as its label in a JFace viewer, with no image.
 * The listener registration and dispose methods only log at debug level.
 */
package com.ixritra.provider.label;

import com.synolin.model.ISolution;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class SimpleSolutionLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(SimpleSolutionLabelProvider.class);


    public String getText(Object solution) {
        // Elements must be ISolution, and any other type throws ClassCastException.
        return ((ISolution)solution).getObjectSummary();
	}
	
	/**
	 * Returns null without logging, so rows show text alone.
	 */
	public Image getImage(Object element) {
		return null;
	}
	
	/**
	 * True tells the viewer that a change to any property can alter the label.
	 */
	public boolean isLabelProperty(Object element, String property) {
        LOGGER.debug("");
        return true;
	}
	
	/**
	 * The listener is only logged and never kept for notifications.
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

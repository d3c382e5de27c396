/*
 * Gives each IOrganisation element its name as its viewer label and gives no image. No listener is
 * stored, and dispose releases nothing, because those methods only log at debug level.
 */
package com.ixritra.provider.label;

import com.synolin.model.IOrganisation;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class OrganisationLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(OrganisationLabelProvider.class);


    public String getText(Object organisation) {
        // The cast accepts only IOrganisation elements, and any other type throws
        // ClassCastException.
        IOrganisation myOrganisation = (IOrganisation) organisation;
        StringBuffer result = new StringBuffer();
        // StringBuffer writes a null String name as the text "null", so the label is never null.
        result.append(myOrganisation.getName());
        return result.toString();
    }

    public Image getImage(Object organisation) {
        Image result = null;
        LOGGER.debug("organisation=" + organisation);
        return result;
    }


    /**
     * True, so the label is refreshed whenever any property of the element changes.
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

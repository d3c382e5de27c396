/*
 * Labels IPerson elements in JFace viewers as the last name, a comma and space, then the first
 * name, with no image. The other ILabelProvider callbacks only write debug log entries.
 */
package com.ixritra.provider.label;

import com.synolin.model.IPerson;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class PersonLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(PersonLabelProvider.class);


    public String getText(Object person) {
        // Any element that is not an IPerson fails this cast with ClassCastException.
        IPerson myPerson = (IPerson) person;
        StringBuffer result = new StringBuffer();
        // Last name "A" and first name "B" give "A, B"; a null String part appears as "null".
        result.append(myPerson.getLastName());
        result.append(", ");
        result.append(myPerson.getFirstName());
        return result.toString();
    }

    public Image getImage(Object person) {
        Image result = null;
        LOGGER.debug("person=" + person);
        return result;
    }


    /**
     * True makes any property change refresh the label.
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

/*
 * Supplies the name of each IProject element as its label in a JFace viewer, with no image.
 * Listener registration and dispose do nothing beyond debug logging, so no listeners are held.
 */
package com.ixritra.provider.label;

import com.synolin.model.IProject;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ProjectLabelProvider implements ILabelProvider {

    private static final Logger LOGGER = Logger.getLogger(ProjectLabelProvider.class);


    public String getText(Object project) {
        // The element must be an IProject, or the cast throws ClassCastException.
        IProject myProject = (IProject) project;
        StringBuffer result = new StringBuffer();
        // A null String name comes out as the text "null".
        result.append(myProject.getName());
        return result.toString();
    }

    public Image getImage(Object project) {
        Image result = null;
        LOGGER.debug("project=" + project);
        return result;
    }


    /**
     * True, so the viewer treats every property change as affecting the label.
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

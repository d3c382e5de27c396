/*
 * Supplies cell text for a five-column project table: name, description, begin date, end date and
 * goal. Dates go through Support.dateFormatView; no column has an image, and the listener and
 * dispose methods do nothing.
 */
package com.ixritra.rcp.tableviewer.all.project;

import com.ixritra.rcp.Support;
import com.synolin.model.IProject;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ProjectLabelProvider
	implements ITableLabelProvider
{

	private static final Logger LOGGER =
		Logger.getLogger(ProjectLabelProvider.class);


	/**
	 * Name, description and goal pass through as given, null included. A null date, or an index
	 * outside 0 to 4 (which is also logged), yields an empty string.
	 */
	public String getColumnText(Object inputElement, int columnIndex) {
		IProject project = (IProject)inputElement;
		
		String rc;
		switch (columnIndex)
		{
		case 0:
			rc = project.getName();
			break;
		
		case 1:
			rc = project.getDescription();
			break;

		case 2:
			if (project.getBeginDate() != null) {
				rc = Support.dateFormatView.format(project.getBeginDate());
			}
			else {
				rc = "";
			}
			break;

		case 3:
			if (project.getEndDate() != null) {
				rc = Support.dateFormatView.format(project.getEndDate());
			}
			else {
				rc = "";
			}
			break;
			
		case 4:
			rc = project.getGoal();
			break;
			
		default:
			LOGGER.error("columnIndex " + columnIndex + " not found ");
			rc = "";
		}
		
		return rc;
	}

	/**
	 * Returning true tells the viewer that a change to any property may alter the labels.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return true;
	}

	/**
	 * Every case yields null, yet the cast still fails for an element that is not an IProject.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		IProject project = (IProject)element;
		
		Image rc;
		switch (columnIndex)
		{
		case 0:
			rc = null;
			break;
		
		case 1:
			rc = null;
			break;

		case 2:
			rc = null;
			break;

		case 3:
			rc = null;
			break;
			
		case 4:
			rc = null;
			break;
			
		default:
			LOGGER.error("columnIndex " + columnIndex + " not found ");
			rc = null;
		}
		
		return rc;
	}

	public void dispose() {
	}
	
	public void addListener(ILabelProviderListener listener) {
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}

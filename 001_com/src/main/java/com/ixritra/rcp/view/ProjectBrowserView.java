package com.ixritra.rcp.view;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.ProjectLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.IProject;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * This class produces the project browser view of the Project Future application.
 * The view provides a selection box (combo) containing the currently available Projects.
 */
public class ProjectBrowserView extends ViewPart implements ISelectionChangedListener,
	PropertyUpdateListener {

	/**
	 * This is the ID of the project browser view
	 */
	public static final String ID = "com.ixritra.rcp.view.ProjectBrowserView";
	
	/**
	 * The logger
	 */
	private static final Logger LOGGER = Logger.getLogger(ProjectBrowserView.class);
	
	/**
	 * The combo box for the project browser view
	 */
	private ComboViewer projectBrowserCombo;

	/**
	 * This method is called to create the part control for the project browser view.
	 * @param parent the parent composite for the view
	 */
	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		
		projectBrowserCombo = new ComboViewer(parent, SWT.BORDER);
		projectBrowserCombo.getCombo().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectBrowserCombo.setContentProvider(new ArrayContentProvider());
		projectBrowserCombo.setLabelProvider(new ProjectLabelProvider());
		
		// The combo is filled before this view listens to it, so the initial load never passes
		// through selectionChanged or Support.setProject.
		refresh();
		
		projectBrowserCombo.addSelectionChangedListener(this);
				
		Application.addPropertyUpdateListener(this, "projectMap");
		
		Support.setProjectBrowserCombo(projectBrowserCombo);
		
		// Publishing the combo as the site's selection provider lets page selection listeners
		// receive the chosen IProject, for example the risk and solution list views.
		getSite().setSelectionProvider(projectBrowserCombo);
		
		LOGGER.debug("ProjectBrowserView created");
	}
	
	@Override
	public void dispose() {
		// A closed view no longer refreshes its disposed combo on "projectMap" updates.
		Application.removePropertyUpdateListener(this, "projectMap");
		super.dispose();
	}
	
	/**
	 * This method is called to refresh the project combo box with all available projects.
	 */
	private void refresh() {
		try {
			// If retrieveAllProjects throws, setInput is not reached and the combo keeps its
			// previous input.
			projectBrowserCombo.setInput(DataSupport.retrieveAllProjects());
		}
		catch(ApplicationException ae) {
			LOGGER.error(ae.getMessage(), ae);
			MessageDialog.openError(
					getSite().getShell(), 
					"internal error" , 
					"Failed to load projects. Exit application");
		}
	}

	@Override
	public void setFocus() {
		// Guards against a focus request before createPartControl has created the combo.
		if (projectBrowserCombo != null && projectBrowserCombo.getCombo() != null)
			projectBrowserCombo.getCombo().setFocus();
	}
	
	/**
	 * This method is called when a new selection is available from the combo box
	 * @param selectionChangedEvent for this combo
	 */
	public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
		// Only selections from this view's own combo are forwarded.
		if (selectionChangedEvent.getSource() == projectBrowserCombo) {
			StructuredSelection selection = (StructuredSelection)selectionChangedEvent.getSelection();
			// An empty selection yields a null first element, so Support.setProject can receive
			// null.
			Support.setProject((IProject)selection.getFirstElement());
		}
	}
	
	/**
	 * Refresh the combo box when a property change occurs.
	 * @param propertyUpdateEvent
	 */
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		// Every "projectMap" update reloads the full project list; the event's content is not
		// used.
		refresh();
	}
	
}

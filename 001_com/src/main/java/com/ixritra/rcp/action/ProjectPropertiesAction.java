package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Project Properties" menu action.
 * 
 * @see com.ixritra.rcp.Support#doProjectPropertiesAction
 */
public class ProjectPropertiesAction extends Action implements ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.ProjectPropertiesAction";

	/**
	 * This action's window.
	 */
	private IWorkbenchWindow window;

	/**
	 * Constructor,
	 * 
	 * @param window
	 *            The active workbench window
	 */
	public ProjectPropertiesAction(IWorkbenchWindow window) {
		// The window is stored at construction and used by run() instead of the currently active
		// window.
		this.window = window;
		// This id is how contribution managers locate the action, so it must keep equal to the
		// public ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("ProjectPropertiesAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("ProjectPropertiesAction.hint")); //$NON-NLS-1$
		// The path resolves against the named bundle's root. A lookup that fails yields a null
		// descriptor, and the properties item then carries no icon.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/ProjectProperties.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/ProjectProperties_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/ProjectProperties_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// Support holds the behaviour, and this action passes it only the window.
		Support.doProjectPropertiesAction(window);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#dispose()
	 */
	@Override
	public void dispose() {
	}

}

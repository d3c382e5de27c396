package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Open Action Perspective" menu action.
 * 
 * @see com.ixritra.rcp.Support#doOpenActionPerspectiveAction
 */
public class OpenActionPerspectiveAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.OpenActionPerspectiveAction";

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
	public OpenActionPerspectiveAction(IWorkbenchWindow window) {
		// The window is stored for run(), so the action always targets the window it was created
		// for.
		this.window = window;
		// Menu and toolbar managers identify the action by this id, so it must keep matching ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("OpenActionPerspectiveAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("OpenActionPerspectiveAction.hint")); //$NON-NLS-1$
		// The plugin id must match the bundle's symbolic name, and the path is relative to its
		// root. A lookup that fails yields null and leaves the item without an image.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenActionPerspective.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenActionPerspective_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenActionPerspective_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// All behaviour lives in Support, and the action passes only its window.
		Support.doOpenActionPerspectiveAction(window);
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

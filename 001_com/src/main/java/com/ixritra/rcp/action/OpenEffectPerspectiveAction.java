package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Open Effect Perspective" menu action.
 * 
 * @see com.ixritra.rcp.Support#doOpenEffectPerspectiveAction
 */
public class OpenEffectPerspectiveAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.OpenEffectPerspectiveAction";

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
	public OpenEffectPerspectiveAction(IWorkbenchWindow window) {
		// The window is stored once here, and run() hands this exact window to Support.
		this.window = window;
		// The id is what contribution managers match on, so it must stay equal to the public ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("OpenEffectPerspectiveAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("OpenEffectPerspectiveAction.hint")); //$NON-NLS-1$
		// The path is resolved inside the named bundle. If either the bundle or the file is not
		// found, the descriptor is null and no icon appears.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenEffectPerspective.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenEffectPerspective_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenEffectPerspective_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// All of the action's effect comes from Support, with the captured window passed in.
		Support.doOpenEffectPerspectiveAction(window);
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

package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Register Licence" menu action.
 * 
 * @see com.ixritra.rcp.Support#doRegisterLicenseAction
 */
public class RegisterLicenseAction extends Action implements ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.RegisterLicenseAction";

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
	public RegisterLicenseAction(IWorkbenchWindow window) {
		// The window is kept for run(), so Support gets the window this action belongs to rather
		// than the active one.
		this.window = window;
		// The id is the key contribution managers use to find this action, so it must keep
		// matching ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("RegisterLicenseAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("RegisterLicenseAction.hint")); //$NON-NLS-1$
		// Both the bundle id and the path under its root must resolve. Otherwise the descriptor is
		// null and the licence item is drawn without an image.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/RegisterLicense.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/RegisterLicense_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/RegisterLicense_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// Support carries out the action, given only the window.
		Support.doRegisterLicenseAction(window);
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

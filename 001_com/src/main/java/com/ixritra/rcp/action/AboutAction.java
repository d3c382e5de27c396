package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "About" menu action.
 * 
 * @see com.ixritra.rcp.Support#doAboutAction
 */
public class AboutAction extends Action implements ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.AboutAction";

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
	public AboutAction(IWorkbenchWindow window) {
		// The window is captured here, so run() acts on this window even if another window becomes
		// active later.
		this.window = window;
		// Contribution managers look the action up by this id, so it must stay equal to ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("AboutAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("AboutAction.hint")); //$NON-NLS-1$
		// If the plugin id or the bundle-relative path does not resolve, this descriptor is null
		// and the menu item shows no icon.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
								"src/icons/action/About.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
								"src/icons/action/About_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
								"src/icons/action/About_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// All behaviour lives in Support, and this class only passes it the window.
		Support.doAboutAction(window);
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

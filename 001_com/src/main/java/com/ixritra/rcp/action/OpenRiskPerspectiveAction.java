package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Open Risk Perspective" menu action.
 * 
 * @see com.ixritra.rcp.Support#doOpenRiskPerspectiveAction
 */
public class OpenRiskPerspectiveAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.OpenRiskPerspectiveAction";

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
	public OpenRiskPerspectiveAction(IWorkbenchWindow window) {
		// The window is fixed at construction, so the action keeps working on the window it
		// belongs to.
		this.window = window;
		// Contribution managers look the action up by this id, and it must match ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("OpenRiskPerspectiveAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("OpenRiskPerspectiveAction.hint")); //$NON-NLS-1$
		// If the plugin or the file under its root cannot be found, this descriptor is null and
		// the item is shown without an icon.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenRiskPerspective.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenRiskPerspective_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenRiskPerspective_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// The behaviour sits in Support, which receives this action's window.
		Support.doOpenRiskPerspectiveAction(window);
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

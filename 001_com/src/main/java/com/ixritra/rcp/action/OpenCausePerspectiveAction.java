package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Open Cause Perspective" menu action.
 * 
 * @see com.ixritra.rcp.Support#doOpenCausePerspectiveAction
 */
public class OpenCausePerspectiveAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.OpenCausePerspectiveAction";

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
	public OpenCausePerspectiveAction(IWorkbenchWindow window) {
		// The window is bound at construction, and run() uses it rather than whichever window is
		// active at the time.
		this.window = window;
		// Contribution managers resolve the action through this id, so changing one without the
		// other breaks that lookup.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("OpenCausePerspectiveAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("OpenCausePerspectiveAction.hint")); //$NON-NLS-1$
		// The descriptor is null when the plugin id or path fails to resolve, and the item is then
		// drawn without an icon.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenCausePerspective.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenCausePerspective_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenCausePerspective_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// Support holds the behaviour, and this action just forwards its window.
		Support.doOpenCausePerspectiveAction(window);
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

package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Open Report Perspective" menu action.
 * 
 * @see com.ixritra.rcp.Support#doOpenReportPerspectiveAction
 */
public class OpenReportPerspectiveAction extends Action implements
		ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.OpenReportPerspectiveAction";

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
	public OpenReportPerspectiveAction(IWorkbenchWindow window) {
		// The window is captured for run(), which passes it on unchanged to Support.
		this.window = window;
		// Managers that hold the action locate it by this id, so keep it identical to ID.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("OpenReportPerspectiveAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("OpenReportPerspectiveAction.hint")); //$NON-NLS-1$
		// The bundle id and relative path must both resolve. Otherwise the descriptor is null and
		// the report perspective item has no image.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenReportPerspective.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenReportPerspective_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/OpenReportPerspective_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// Support carries out the action, and only the window is supplied from here.
		Support.doOpenReportPerspectiveAction(window);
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

package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The "Buy Now" menu action.
 * 
 * @see com.ixritra.rcp.Support#doBuyNowAction
 */
public class BuyNowAction extends Action implements ActionFactory.IWorkbenchAction {

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.BuyNowAction";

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
	public BuyNowAction(IWorkbenchWindow window) {
		// The window is kept for run(), which hands it to Support rather than asking for the
		// active window.
		this.window = window;
		// Contribution managers find this action by its id, so setId and ID must not drift apart.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("BuyNowAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("BuyNowAction.hint")); //$NON-NLS-1$
		// Unlike the other actions, these paths have no extension and go through
		// IxriTra.getImage. The Image is fetched while the action is built, and the
		// descriptor only wraps it.
		this.setImageDescriptor(ImageDescriptor.createFromImage(IxriTra
				.getImage("src/icons/action/BuyNow"))); //$NON-NLS-1$
		this.setDisabledImageDescriptor(ImageDescriptor
				.createFromImage(IxriTra.getImage("src/icons/action/BuyNow_disabled"))); //$NON-NLS-1$
		this.setHoverImageDescriptor(ImageDescriptor.createFromImage(IxriTra
				.getImage("src/icons/action/BuyNow_hot"))); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// Support does the work for the window stored above.
		Support.doBuyNowAction(window);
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

package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The "Report Responses" menu action.
 * 
 * @see com.ixritra.rcp.Support#doReportResponseListAction
 */
public class ReportResponseListAction extends Action implements
		ActionFactory.IWorkbenchAction {
	/**
	 * Log4j logger.
	 */
	private static final Logger LOGGER = Logger
			.getLogger(ReportResponseListAction.class);

	/**
	 * Id of this action.
	 */
	public static final String ID = "com.ixritra.rcp.action.ReportResponseListAction";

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
	public ReportResponseListAction(IWorkbenchWindow window) {
		// The window is bound at construction, and run() passes exactly this window to Support.
		this.window = window;
		// Contribution managers look up the action by this id, so setId and ID must stay
		// identical.
		this.setId(ID);
		// The text for the menu.
		this.setText(Messages.getString("ReportResponseListAction.text")); //$NON-NLS-1$
		// The text for the status bar.
		this.setToolTipText(Messages.getString("ReportResponseListAction.hint")); //$NON-NLS-1$
		// Report icons sit one folder deeper, under report, and all three share the ResponseList
		// stem with _disabled and _hot suffixes. A path that does not resolve gives a null
		// descriptor and no icon.
		this.setImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/report/ResponseList.gif")); //$NON-NLS-1$
		this.setDisabledImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/report/ResponseList_disabled.gif")); //$NON-NLS-1$
		this.setHoverImageDescriptor(AbstractUIPlugin
				.imageDescriptorFromPlugin("com.ixritra.rcp",
						"src/icons/action/report/ResponseList_hot.gif")); //$NON-NLS-1$
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		// All behaviour lives in Support, and the action supplies only the window it captured.
		Support.doReportResponseListAction(window);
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

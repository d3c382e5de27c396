/*
 * Shows one clickable back label that switches the workbench to the perspective id held in
 * PerspectiveListener.previousPerspectiveId. A left-button release or a double-click runs back().
 * If the switch throws, the error is logged and a localized message is shown through
 * showErrorMessage. clearErrorMessage does nothing.
 */
package com.ixritra.rcp.view;

import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.perspective.PerspectiveListener;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.ViewPart;

/**
 * This class holds the navigation menu for the report pages.
 */
public class ReportNavigationView extends ViewPart implements MouseListener, IIxriTraWindow {
	/**
	 * The logger.
	 */
	private static Logger LOGGER = Logger.getLogger(ReportNavigationView.class);
	
	/**
	 * The id of the ReportNavigationView.
	 */
	public static final String ID = "com.ixritra.rcp.view.ReportNavigationView";
	
	/**
	 * The back button label. 
	 */
	private CLabel backLabel;
	
	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		backLabel = new CLabel(parent, SWT.LEFT);
		backLabel.setImage(IxriTra.getImage("src/icons/back.gif"));
		backLabel.setText(Messages.getString("button.back.text"));
		backLabel.setToolTipText(Messages.getString("button.back.hint"));
		backLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		backLabel.addMouseListener(this);
	}
	
	@Override
	public void setFocus() {
		// forceFocus is used so the label takes focus, since a plain label does not normally
		// accept it.
		backLabel.forceFocus();
	}

	@Override
	public void mouseDoubleClick(MouseEvent mouseEvent) {
		// A double-click is passed on to mouseUp, so it goes through the same left-button check.
		mouseUp(mouseEvent);
	}

	@Override
	public void mouseDown(MouseEvent e) {
		LOGGER.debug("");
	}

	@Override
	public void mouseUp(MouseEvent mouseEvent) {
		// Only button 1, normally the left button, starts navigation; other buttons are ignored.
		if (mouseEvent.button == 1) {
			back();
		}
	}
	
	/**
	 * Goes back to the previous perspective; shows an error message if that fails.
	 */
	private void back() {
		try {
			// The target id comes from a static field of PerspectiveListener and is opened in the
			// currently active workbench window.
			PlatformUI.getWorkbench().showPerspective(PerspectiveListener.previousPerspectiveId, PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		}
		catch (WorkbenchException wbe) {
			LOGGER.error(wbe.getMessage(), wbe);
			// The localized "risk.text" string is the single argument that fills the failure
			// message template.
			String[] args = new String[1];
			args[0] = Support.getMessageString("risk.text");
			String message = Support.getMessageString("error.perspective.open.failed.message", args);
			showErrorMessage(message);
		}
	}
	
	@Override
	public void showErrorMessage(String localizedMessage) {
		MessageDialog.openError(
				getSite().getShell(), 
				"Error", 
				localizedMessage);
	}

	@Override
	public void clearErrorMessage() {
	}
}

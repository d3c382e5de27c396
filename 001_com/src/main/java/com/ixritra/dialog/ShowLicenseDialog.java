/*
 * Displays a license text, supplied by the caller, inside a browser widget in a resizable,
 * primary-modal dialog with one OK button. The constructor only stores the text; it is rendered
 * when createDialogArea runs.
 */
package com.ixritra.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ShowLicenseDialog extends Dialog {
	String licenseText;

	public ShowLicenseDialog(Shell parentShell, String licenseText) {
		super(parentShell);
		this.licenseText = licenseText;
		setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		parent.setLayout(new GridLayout(1, true));

		Browser browser = new Browser(parent, SWT.NONE);
		browser.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The browser widget renders the string as HTML rather than showing it as plain text.
		browser.setText(licenseText);

		// Requests an initial size of 640 by 480 pixels for the browser.
		browser.setSize(640, 480);

		return browser;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// No Cancel button is created; OK uses the default Dialog handling, which closes the
		// dialog.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
}

/*
 * Shows every organisation in a resizable, primary-modal dialog whose only content is an
 * OrganisationTableComposite and whose only button is Close. createDialogArea builds and
 * configures the composite, and close() disposes it before the base close runs, so close()
 * requires that the dialog area was created first. The composite reports its errors to this
 * dialog, which it receives as its error handler.
 */
package com.ixritra.dialog;

import com.ixritra.rcp.Support;
import com.ixritra.rcp.tableviewer.all.organisation.OrganisationTableComposite;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ShowAllOrganisationsDialog extends IxriTraDialog {

	private OrganisationTableComposite organisationTableComposite;

	public ShowAllOrganisationsDialog(Shell parentShell) {
		// The 0 is handed to IxriTraDialog as the mode; the shell style set next replaces the
		// default one, giving a title bar and a resizable window.
		super(parentShell, 0);
		setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		setTitle(Support.getMessageString("organisation.dialog.all.title.text"));

		organisationTableComposite = new OrganisationTableComposite(parent, SWT.None);

		organisationTableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		organisationTableComposite.setShowErrorOnChange(true);
		organisationTableComposite.setErrorHandler(this);
		organisationTableComposite.setUseErrorDialog(false);

		return organisationTableComposite;
	}

	@Override
	public boolean close() {
		organisationTableComposite.dispose();
		return super.close();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only a Close button exists, and it is the default button, so pressing Enter triggers it.
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Any other id is ignored without calling the superclass, so no OK or Cancel handling from
		// the JFace base runs.
		if (buttonId == IDialogConstants.CLOSE_ID) {
			close();
		}
	}
}

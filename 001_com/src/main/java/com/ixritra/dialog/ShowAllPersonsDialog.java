/*
 * Lists all persons in a resizable, primary-modal dialog that holds a single PersonTableComposite
 * and a Close button. The composite is created in createDialogArea with this dialog as its error
 * handler, and close() disposes it before the base class closes the window, so close() requires
 * the dialog area to exist.
 */
package com.ixritra.dialog;

import com.ixritra.rcp.Support;
import com.ixritra.rcp.tableviewer.all.person.PersonTableComposite;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ShowAllPersonsDialog extends IxriTraDialog {

	private PersonTableComposite personTableComposite;

	public ShowAllPersonsDialog(Shell parentShell) {
		// Mode 0 is passed to IxriTraDialog; setShellStyle then replaces the default style with a
		// titled, resizable, primary-modal shell.
		super(parentShell, 0);
		setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		setTitle(Support.getMessageString("person.dialog.all.title.text"));

		personTableComposite = new PersonTableComposite(parent, SWT.None);

		personTableComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		personTableComposite.setShowErrorOnChange(true);
		personTableComposite.setErrorHandler(this);
		personTableComposite.setUseErrorDialog(false);

		return personTableComposite;
	}

	@Override
	public boolean close() {
		personTableComposite.dispose();
		return super.close();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// A single default Close button is the only way the button bar offers to leave the dialog.
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Ids other than Close fall through untouched, because the superclass handling is never
		// called here.
		if (buttonId == IDialogConstants.CLOSE_ID) {
			close();
		}
	}
}

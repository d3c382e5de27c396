/*
 * Modal dialog for adding or editing a role. The constructor calls create() to build an area
 * holding only a title-bar separator and a mode-dependent title, then calls the listener and
 * validator hooks, which dispose later reverses. updateRole and the hooks have empty bodies, so OK
 * hands role to Application unchanged: saveRole in ADD mode, updateRole in EDIT mode. Cancel asks
 * for confirmation only when the role mediator reports unsaved changes.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IRole;
import com.synolin.model.Role;
import com.synolin.model.mediator.IRoleMediator;
import com.synolin.model.mediator.RoleMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RoleDialog
	extends IxriTraDialog
	implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(RoleDialog.class);

	/**
	 * A new Role from the constructor unless setRole replaces it; okPressed passes this object to
	 * Application.
	 */
	private IRole role;

	private IRoleMediator roleMediator;

	public IRole getRole() {
		return role;
	}

	/**
	 * Loads the role at once, so it may only be called after the constructor has finished.
	 */
	public void setRole(IRole role) {
		this.role = role;
		this.loadRole(this.role);
	}

	public IRoleMediator getRoleMediator() {
		return roleMediator;
	}

	/**
	 * create() must run first, because it builds the dialog area that the later steps assume
	 * exists.
	 */
	public RoleDialog(Shell parentShell, int mode) {
		super(parentShell, mode);

		/*
		 * Shell style of the dialog.
		 */

		this.setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);

		/*
		 * Create buttons and dialog area.
		 */

		this.create();

		this.roleMediator = new RoleMediator();

		this.role = new Role();

		this.addUpdateListeners();

		this.addValidListeners();

		this.addValidators();

		this.addModifyListeners();

		// add mode
		if (this.getMode() == ADD) {
			// Only ADD mode empties the error map and shows the dialog here.
			this.errorMessagesMap.clear();

			this.show();
		}
	}

	/**
	 * Reverse of the constructor's hook calls; it runs just before the dialog closes on OK or
	 * Cancel.
	 */
	public void dispose() {
		this.removeModifyListeners();
		this.removeValidators();
		this.removeValidListeners();
		this.removeUpdateListeners();
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;

		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		/*
		 * A Label to act as a separator on the title bar.
		 */

		Label titleBarSeparator = new Label(composite, SWT.SEPARATOR
			| SWT.HORIZONTAL);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;

		titleBarSeparator.setLayoutData(gridData);

		/*
		 * Dialog title.
		 */

		if (this.getMode() == ADD) {
			// Any mode other than ADD or EDIT is logged as an error and gets an empty title.
			this.setTitle(Support.getMessageString("role.dialog.add.title.text"));
		} else if (this.getMode() == EDIT) {
			this.setTitle(Support.getMessageString("role.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of RoleDialog");
			this.setTitle("");
		}

		return composite;
	}

	/**
	 * Empty body, so the role is saved exactly as it was set.
	 */
	private void updateRole() {
	}

	/**
	 * This hook and the ones below have empty bodies, so the calls to them from the constructor,
	 * dispose and loadRole change nothing.
	 */
	public void addUpdateListeners() {
	}

	public void removeUpdateListeners() {
	}

	public void addModifyListeners() {
	}

	public void removeModifyListeners() {
	}

	public void addValidListeners() {
	}

	public void removeValidListeners() {
	}

	public void addValidators() {
	}

	public void removeValidators() {
	}

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	/**
	 * Resetting the mediator's dirty flag after a load means Cancel closes without a prompt.
	 */
	private void loadRole(IRole role) {
		this.removeValidators();

		this.addValidators();

		this.roleMediator.setDirty(false);
	}

	/**
	 * Marks only the dialog dirty; the mediator flag checked by cancelPressed is left as it is.
	 */
	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
	}

	/**
	 * The dialog closes only on a positive result from saveRole in ADD mode or true from
	 * updateRole in EDIT mode; otherwise it stays open with its hooks attached.
	 */
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		this.updateRole();

		if (this.validateAll()) {
			if (((this.getMode() == ADD) && (Application.saveRole(
				this.getRole(),
				this) > 0)) ||
				(((this.getMode() == EDIT) && Application.updateRole(this.getRole(), this)))) {
				this.dispose();
				super.okPressed();
			}
		} else {
			this.show();
		}

		LOGGER.debug("end: okPressed()");
	}

	/**
	 * Declining the prompt keeps the dialog open; otherwise dispose runs before the dialog closes.
	 */
	@Override
	protected void cancelPressed() {
		if (this.getRoleMediator().isDirty()) {
			if (MessageDialog.openQuestion(this.getShell(), Support
				.getMessageString("dialog.confirm.losechanges.title.text"),
				Support
					.getMessageString("dialog.confirm.losechanges.message.text"))) {
				this.dispose();
				super.cancelPressed();
			}
		} else {
			this.dispose();
			super.cancelPressed();
		}
	}

}

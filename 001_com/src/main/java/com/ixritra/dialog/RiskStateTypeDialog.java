/*
 * Modal dialog for adding or editing a risk state type, with the same lifecycle as
 * RiskStateDialog. The constructor runs create() to build the area, then calls the listener and
 * validator hooks, and dispose calls the matching remove hooks. The area holds only a title-bar
 * separator and a mode-dependent title. Because updateRiskStateType and the hooks have empty
 * bodies, OK passes riskStateType to Application as it was set: saveRiskStateType in ADD mode,
 * updateRiskStateType in EDIT mode. Cancel asks for confirmation only when the mediator reports
 * unsaved changes.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IRiskStateType;
import com.synolin.model.RiskStateType;
import com.synolin.model.mediator.IRiskStateTypeMediator;
import com.synolin.model.mediator.RiskStateTypeMediator;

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

public class RiskStateTypeDialog
	extends IxriTraDialog
	implements ModifyListener {

	private static final Logger LOGGER = Logger
		.getLogger(RiskStateTypeDialog.class);

	/**
	 * A new RiskStateType from the constructor unless setRiskStateType replaces it; this is the
	 * object okPressed hands to Application.
	 */
	private IRiskStateType riskStateType;

	private IRiskStateTypeMediator riskStateTypeMediator;

	public IRiskStateType getRiskStateType() {
		return riskStateType;
	}

	/**
	 * Calls loadRiskStateType at once, so it may only run after the constructor has finished.
	 */
	public void setRiskStateType(IRiskStateType riskStateType) {
		this.riskStateType = riskStateType;
		this.loadRiskStateType(this.riskStateType);
	}

	public IRiskStateTypeMediator getRiskStateTypeMediator() {
		return riskStateTypeMediator;
	}

	/**
	 * create() comes first because it builds the dialog area; the hook calls follow in the order
	 * that dispose reverses.
	 */
	public RiskStateTypeDialog(Shell parentShell, int mode) {
		super(parentShell, mode);

		/*
		 * Shell style of the dialog.
		 */

		this.setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);

		/*
		 * Create buttons and dialog area.
		 */

		this.create();

		this.riskStateTypeMediator = new RiskStateTypeMediator();

		this.riskStateType = new RiskStateType();

		this.addUpdateListeners();

		this.addValidListeners();

		this.addValidators();

		this.addModifyListeners();

		// add mode
		if (this.getMode() == ADD) {
			// In ADD mode the error map is emptied and the dialog is shown immediately; in EDIT
			// mode the constructor does neither.
			this.errorMessagesMap.clear();

			this.show();
		}
	}

	/**
	 * Reverse of the constructor's hook calls; okPressed and cancelPressed call it just before
	 * closing.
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
			this.setTitle(Support
				.getMessageString("riskStateType.dialog.add.title.text"));
		} else if (this.getMode() == EDIT) {
			this.setTitle(Support
				.getMessageString("riskStateType.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of RiskStateTypeDialog");
			this.setTitle("");
		}

		return composite;
	}

	/**
	 * Empty body, so okPressed saves riskStateType exactly as it was set.
	 */
	private void updateRiskStateType() {
	}

	/**
	 * This hook and the ones below have empty bodies, so the calls from the constructor, dispose
	 * and loadRiskStateType change nothing here.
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
	 * Clearing the mediator's dirty flag after a load means Cancel closes a freshly loaded dialog
	 * without a prompt.
	 */
	private void loadRiskStateType(IRiskStateType riskStateType) {
		this.removeValidators();

		this.addValidators();

		this.riskStateTypeMediator.setDirty(false);
	}

	/**
	 * Marks only the dialog dirty; the mediator flag that cancelPressed checks is not touched
	 * here.
	 */
	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
	}

	/**
	 * A positive result from saveRiskStateType in ADD mode, or true from updateRiskStateType in
	 * EDIT mode, detaches the hooks and closes the dialog; otherwise it stays open.
	 */
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		this.updateRiskStateType();

		if (this.validateAll()) {
			if (((this.getMode() == ADD) && (Application
				.saveRiskStateType(this.getRiskStateType(), this) > 0)) ||
				(((this.getMode() == EDIT) && Application
					.updateRiskStateType(this.getRiskStateType(), this)))) {
				this.dispose();
				super.okPressed();
			}
		} else {
			this.show();
		}

		LOGGER.debug("end: okPressed()");
	}

	/**
	 * Closing without changes, or after the user confirms, runs dispose first; declining the
	 * prompt keeps the dialog open.
	 */
	@Override
	protected void cancelPressed() {
		if (this.getRiskStateTypeMediator().isDirty()) {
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

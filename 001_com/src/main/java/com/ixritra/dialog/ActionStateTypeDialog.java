/*
 * Provides the modal add/edit dialog shell for an action state type, with the same construction,
 * close and dirty-check sequence as the action state dialog but no input fields. Its dialog area
 * holds only a separator and a mode-dependent title, and every listener, validator and update hook
 * is empty. okPressed therefore saves or updates whatever state type was passed to
 * setActionStateType, or the empty default. cancelPressed asks for confirmation only when the
 * mediator reports unsaved changes.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ActionStateType;
import com.synolin.model.IActionStateType;
import com.synolin.model.mediator.ActionStateTypeMediator;
import com.synolin.model.mediator.IActionStateTypeMediator;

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

/**
 * SWT UI class
 *
 */
@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
public class ActionStateTypeDialog extends IxriTraDialog implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(ActionStateTypeDialog.class);

	// the actionStateType being interacted with
	private IActionStateType actionStateType;
	// Its dirty flag decides whether cancelling asks for confirmation.
	private IActionStateTypeMediator actionStateTypeMediator;

	public IActionStateType getActionStateType() {
		return actionStateType;
	}

	// Loading resets the mediator's dirty flag, so a just-set type closes on cancel without a
	// prompt.
	public void setActionStateType(IActionStateType actionStateType) {
		this.actionStateType = actionStateType;
		loadActionStateType(this.actionStateType);
	}

	public IActionStateTypeMediator getActionStateTypeMediator() {
		return actionStateTypeMediator;
	}

	/**
	 * @param parent
	 */
	public ActionStateTypeDialog(Shell parent, int mode) {
		super(parent, mode);
		this.setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
		// create() builds the dialog area before the hooks below run.
		create();
		actionStateTypeMediator = new ActionStateTypeMediator();
		// okPressed saves this empty object if setActionStateType is never called.
		actionStateType = new ActionStateType(); // set up an empty default
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// Only ADD mode clears error messages and shows the dialog during construction.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	// Detaches in reverse order of attachment in the constructor, before either close path calls
	// the superclass.
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		// create the top level composite for the dialog area
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(data);

		// Any mode other than ADD or EDIT is logged and gets an empty title.
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("actionStateType.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("actionStateType.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ActionStateTypeDialog");
			setTitle("");
		}

		return composite;
	}

	// Empty, so nothing from the dialog is copied into the state type before saving.
	private void updateActionStateType() {
	}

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
	 * @param actionStateType
	 */
	private void loadActionStateType(IActionStateType actionStateType) {
		// The argument is not read; the only lasting effect is clearing the dirty flag.
		removeValidators();
		addValidators();
		actionStateTypeMediator.setDirty(false);
	}

	public void modifyText(ModifyEvent modifyEvent) {
		// Marks the dialog dirty, separate from the mediator flag that cancelPressed checks.
		setDirty(true);
	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		updateActionStateType();
		if (validateAll()) {
			// ADD needs a positive return from saveActionStateType and EDIT a true return from
			// updateActionStateType; otherwise the dialog remains open.
			if (((getMode() == ADD) && (Application
					.saveActionStateType(getActionStateType(),
							this) > 0))
					|| ((getMode() == EDIT) && (Application
							.updateActionStateType(getActionStateType(),
									this)))) {
				dispose();
				super.okPressed();
			}
		} else {
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// Without changes the dialog closes directly; with changes a declined confirmation keeps
		// it open.
		if (getActionStateTypeMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(),
					Support.getMessageString("dialog.confirm.losechanges.title.text"),
					Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
				dispose();
				super.cancelPressed();
			}
		} else {
			dispose();
			super.cancelPressed();
		}
	}
}

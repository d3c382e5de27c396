/*
 * Edits the name and description of an action state in a modal dialog that is used in ADD or EDIT
 * mode. The constructor builds the widgets through create(), then attaches modify listeners,
 * "valid" property listeners and validators to the two text fields; dispose() detaches them in
 * reverse order. Typing pushes each field's text into the mediator, while okPressed copies the
 * fields into the state object, validates, and saves or updates it through Application.
 * setActionState fills the fields from an existing state and marks the mediator clean, so
 * cancelling without edits closes without a prompt.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ActionState;
import com.synolin.model.IActionState;
import com.synolin.model.mediator.ActionStateMediator;
import com.synolin.model.mediator.IActionStateMediator;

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
import org.eclipse.swt.widgets.Text;

/**
 * SWT UI class
 */
@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
public class ActionStateDialog extends IxriTraDialog implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(ActionStateDialog.class);

	// the actionState being interacted with
	private IActionState actionState;
	// Holds the edited values and the dirty flag that cancelPressed checks.
	private IActionStateMediator actionStateMediator;

	// components

	private org.eclipse.swt.widgets.Text nameText;
	// Wraps nameText so validators and "valid" listeners can be attached to it; assigned in
	// createDialogArea.
	private WidgetDecorator<String> nameTextBoxDecorator;
	private org.eclipse.swt.widgets.Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;

	public IActionState getActionState() {
		return actionState;
	}

	// Must run after construction, because loading writes into the text fields that create()
	// builds.
	public void setActionState(IActionState actionState) {
		this.actionState = actionState;
		loadActionState(this.actionState);
	}

	public IActionStateMediator getActionStateMediator() {
		return actionStateMediator;
	}

	/**
	 * @param parent
	 */
	public ActionStateDialog(Shell parent, int mode) {
		super(parent, mode);
		this.setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
		// The listener and validator setup below dereferences nameText and the decorators, which
		// createDialogArea assigns, so create() must come first.
		create();
		actionStateMediator = new ActionStateMediator();
		actionState = new ActionState(); // set up an empty default
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// Only ADD mode clears collected error messages and shows here; EDIT mode waits for
		// setActionState to fill the fields.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	// Called from okPressed and cancelPressed before the dialog closes, so listeners are detached
	// while the widgets still exist.
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		// create the top level composite for the dialog area
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: each row is a label followed by a field that stretches horizontally; the
		// separator spans both columns.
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

		// A mode other than ADD or EDIT is logged and given an empty title rather than failing.
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("actionState.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("actionState.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ActionStateDialog");
			setTitle("");
		}

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("actionState.name.text"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 1;
		data.verticalSpan = 1;
		nameLabel.setLayoutData(data);
		nameText = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("actionState.name.hint"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		data.verticalSpan = 1;
		nameText.setLayoutData(data);
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);

		// Both fields start empty, which is what the required validators see in ADD mode.
		nameText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("actionState.description.text"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.horizontalSpan = 1;
		data.verticalSpan = 1;
		descriptionLabel.setLayoutData(data);
		descriptionText = new org.eclipse.swt.widgets.Text(composite, SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString("actionState.description.hint"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		data.verticalSpan = 1;
		descriptionText.setLayoutData(data);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description",
				this);
		widgetDecorators.add(descriptionTextBoxDecorator);

		descriptionText.setText("");

		return composite;
	}

	// Copies the current widget text into the state object; okPressed calls it before validating
	// and saving.
	private void updateActionState() {
		actionState.setName(nameText.getText());
		actionState.setDescription(descriptionText.getText());
	}

	public void addUpdateListeners() {
	}

	public void removeUpdateListeners() {
	}

	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
	}

	public void addValidListeners() {
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	// Name gets a length validator with limit 20 plus a required check; description is only
	// required.
	public void addValidators() {
		this.nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("actionState.name.text"), 20));
		this.nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("actionState.name.text")));
		this.descriptionTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("actionState.description.text")));
	}

	public void removeValidators() {
		this.nameTextBoxDecorator.removeValidators();
		this.descriptionTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	/**
	 * @param actionState
	 */
	private void loadActionState(IActionState actionState) {
		// Validators are detached while the fields are filled so the programmatic setText calls
		// run without them.
		removeValidators();
		// A null name or description leaves that field's existing text unchanged.
		if (actionState.getName() != null) {
			nameText.setText(actionState.getName());
		}
		if (actionState.getDescription() != null) {
			descriptionText.setText(actionState.getDescription());
		}
		addValidators();
		// The setText calls above fire modifyText, which feeds the mediator; resetting dirty here
		// keeps a freshly loaded state from prompting on cancel.
		actionStateMediator.setDirty(false);
	}

	public void modifyText(ModifyEvent modifyEvent) {
		setDirty(true);
		// Routes by source widget, so each field updates only its own mediator property.
		if (modifyEvent.getSource() == this.nameText) {
			actionStateMediator.setName(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == this.descriptionText) {
			actionStateMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		updateActionState();
		if (validateAll()) {
			// ADD succeeds only when saveActionState returns a positive value, EDIT only when
			// updateActionState returns true; on failure, or in any other mode, the dialog stays
			// open.
			if (((getMode() == ADD) && (Application.saveActionState(
					getActionState(), this) > 0))
					|| ((getMode() == EDIT) && (Application
							.updateActionState(getActionState(), this)))) {
				dispose();
				super.okPressed();
			}
		} else {
			// Failed validation keeps the dialog open.
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		if (getActionStateMediator().isDirty()) {
			// Declining the confirmation keeps the dialog open with the edits intact.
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

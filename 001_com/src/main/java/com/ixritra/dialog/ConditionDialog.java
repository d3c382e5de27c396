/*
 * Builds and runs a resizable modal dialog that adds or edits a condition with a name, a
 * multi-line description and a state checkbox. The constructor calls create(), which runs
 * createDialogArea to build the widgets and their decorators, and only then attaches selection,
 * validity, validator and modify listeners, because those calls need the widgets to exist. Edits
 * flow from the widgets into the mediator through modifyText and widgetSelected. okPressed copies
 * the widget values into the condition, validates, and saves or updates it through Application
 * depending on mode. dispose() detaches what the constructor attached and runs before either
 * button closes the dialog.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.Condition;
import com.synolin.model.ICondition;
import com.synolin.model.mediator.ConditionMediator;
import com.synolin.model.mediator.IConditionMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConditionDialog extends IxriTraDialog implements ModifyListener, SelectionListener {

	private final static Logger LOGGER = Logger.getLogger(ConditionDialog.class);

	/**
	 * The object the dialog edits: it starts as a new Condition and is replaced by setCondition,
	 * and okPressed writes the widget values into it before saving.
	 */
	private ICondition condition;
	/**
	 * Receives field edits and holds the dirty flag that cancelPressed checks; loadCondition
	 * resets that flag after filling the widgets.
	 */
	private IConditionMediator conditionMediator;

	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private Button stateCheckbox;

	public ICondition getCondition() {
		return condition;
	}

	public void setCondition(ICondition condition) {
		// Replacing the object also refills the widgets, so call this only on a fully constructed
		// dialog, since loadCondition needs the widgets, validators and mediator set up there.
		this.condition = condition;
		loadCondition(this.condition);
	}

	public IConditionMediator getConditionMediator() {
		return conditionMediator;
	}

	public ConditionDialog(Shell parent, int mode) {
		super(parent, mode);
		setShellStyle(SWT.RESIZE | SWT.TITLE | SWT.PRIMARY_MODAL);
		// create() builds the shell and runs createDialogArea; the listener and validator calls
		// below dereference the widgets and decorators made there, so they must follow it.
		create();
		// The mediator is created after create(), so createDialogArea must not touch it; its
		// setText("") calls run before any modify listener is attached and never reach modifyText.
		conditionMediator = new ConditionMediator();
		condition = new Condition();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// Only ADD mode clears the inherited error messages and calls show() here; EDIT mode skips
		// both steps.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Detaches, in reverse order of attachment, what the constructor added; it disposes no
	 * widgets.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: each label sits in the first column and its input widget in the second,
		// while the separator below spans both.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);

		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gridData);

		// The title follows the mode; any mode other than ADD or EDIT is logged as an error and
		// gets an empty title.
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("condition.dialog.add.title.text"));
		}
		else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("condition.dialog.edit.title.text"));
		}
		else {
			LOGGER.error("invalid mode of ConditionDialog");
			setTitle("");
		}

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("condition.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("condition.name.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);
		// The decorator wraps the name field under the property "name" and is added to the
		// inherited widgetDecorators list; its validators are attached later by addValidators.
		nameTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("condition.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		// Multi-line and wrapping, and the only row that grabs vertical space, so it takes the
		// extra height when the dialog is resized.
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		descriptionText.setToolTipText(Support.getMessageString("condition.description.hint"));
		gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		Label stateLabel = new Label(composite, SWT.NONE);
		stateLabel.setText(Support.getMessageString("condition.state.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		stateLabel.setLayoutData(gridData);

		// Checkbox changes arrive through widgetSelected, not modifyText, because only the two
		// text fields get modify listeners.
		stateCheckbox = new Button(composite, SWT.CHECK);
		stateCheckbox.setText(Support.getMessageString("condition.state.checkbox.text"));
		stateCheckbox.setToolTipText(Support.getMessageString("condition.state.checkbox.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		stateCheckbox.setLayoutData(gridData);

		return composite;
	}

	// Update Condition data from GUI

	private void updateCondition() {
		// Copies the current widget values into the condition; okPressed runs this before
		// validation so the saved object matches the screen.
		condition.setName(nameText.getText());
		condition.setDescription(descriptionText.getText());
		condition.setState(stateCheckbox.getSelection());
	}

	// Update listeners management

	public void addUpdateListeners() {
		// The state checkbox is the only widget with a selection listener, so the update listeners
		// reduce to that one.
		addSelectionListeners();
	}

	public void removeUpdateListeners() {
		removeSelectionListeners();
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
		// Validity changes of both decorators are reported to this dialog under the property
		// "valid".
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	// Validator management

	public void addValidators() {
		// Only the name gets rules: at most 50 characters, and required, with each validator given
		// the localized name label. The description has none. loadCondition removes and re-adds
		// this set on every load.
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("condition.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("condition.name.text")));
	}

	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	// Selection listeners management

	public void addSelectionListeners() {
		stateCheckbox.addSelectionListener(this);
	}

	public void removeSelectionListeners() {
		stateCheckbox.removeSelectionListener(this);
	}

	// Load DTO data to GUI

	private void loadCondition(ICondition condition) {
		// Validators come off while the fields are filled and go back on afterwards. A null name
		// or description leaves the field's current text. The setText calls still fire modifyText,
		// which marks the dialog dirty and pushes the loaded text into the mediator, so the
		// mediator's dirty flag is cleared only after every field is set.
		removeValidators();
		if (condition.getName() != null) {
			nameText.setText(condition.getName());
		}
		if (condition.getDescription() != null) {
			descriptionText.setText(condition.getDescription());
		}
		stateCheckbox.setSelection(condition.isState());
		addValidators();
		conditionMediator.setDirty(false);
	}

	// ModifyListener listener

	public void modifyText(ModifyEvent modifyEvent) {
		// Any text change marks the dialog dirty, and the new text of the field that fired goes to
		// the matching mediator setter.
		setDirty(true);
		if (modifyEvent.getSource() == nameText) {
			conditionMediator.setName(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			conditionMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == stateCheckbox) {
			conditionMediator.setState(((Button) modifyEvent.widget).getSelection() ? new Boolean(true) : new Boolean(false));
		}
	}

	// SelectionListener listener

	public void widgetSelected(SelectionEvent selectionEvent) {
		// Only checkbox selections are handled: the new checked state goes to the mediator as a
		// Boolean and the dialog is marked dirty.
		if (selectionEvent.getSource() == stateCheckbox) {
			conditionMediator.setState(stateCheckbox.getSelection() ? new Boolean(true) : new Boolean(false));
			setDirty(true);
		}
	}

	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
	}

	// OK Button

	@Override
	protected void okPressed() {
		// Copies the widgets into the condition, then validates. Because && binds tighter than ||,
		// a valid ADD dialog closes only if saveCondition returns more than 0, and a valid EDIT
		// dialog only if updateCondition returns true. Short-circuiting means only the current
		// mode's call runs. A failed save leaves the dialog open, and invalid input calls show()
		// again.
		LOGGER.debug("start: okPressed()");
		updateCondition();
		if (validateAll()) {
			if (getMode() == ADD && Application.saveCondition(getCondition(), this) > 0L || getMode() == EDIT
					&& Application.updateCondition(getCondition(), this)) {
				// Listeners are detached while the widgets still exist; super.okPressed() closes
				// the dialog, and SWT throws on calls to disposed widgets.
				dispose();
				super.okPressed();
			}
		}
		else {
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	// Cancel Button

	@Override
	protected void cancelPressed() {
		// Asks for confirmation only when the mediator reports unsaved changes, and answering no
		// keeps the dialog open. Every path that closes calls dispose() before the superclass.
		if (getConditionMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"), Support
					.getMessageString("dialog.confirm.losechanges.message.text"))) {
				dispose();
				super.cancelPressed();
			}
		}
		else {
			dispose();
			super.cancelPressed();
		}
	}
}

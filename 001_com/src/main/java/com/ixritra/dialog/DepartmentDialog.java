/*
 * Builds and runs a resizable modal dialog for adding or editing a department through three
 * single-line fields: name, responsibiltity and description. The constructor first calls create(),
 * which runs createDialogArea to make the text widgets and their decorators. It then attaches the
 * validity listeners, validators and modify listeners that depend on them. Typing flows through
 * modifyText into the department mediator. okPressed copies the fields into the department,
 * validates, and saves or updates it through Application according to the mode. dispose() undoes
 * the constructor's attachments and runs before either button closes the dialog.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.Department;
import com.synolin.model.IDepartment;
import com.synolin.model.mediator.DepartmentMediator;
import com.synolin.model.mediator.IDepartmentMediator;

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

public class DepartmentDialog extends IxriTraDialog implements ModifyListener {

	private final static Logger LOGGER = Logger.getLogger(DepartmentDialog.class);

	/**
	 * The edited object: a fresh Department until setDepartment replaces it. okPressed overwrites
	 * its fields from the widgets before persisting.
	 */
	private IDepartment department;
	/**
	 * Receives field edits from modifyText; its dirty flag decides whether cancelPressed asks
	 * before discarding.
	 */
	private IDepartmentMediator departmentMediator;

	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	private Text responsibiltityText;
	private WidgetDecorator<String> responsibiltityTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;

	public IDepartment getDepartment() {
		return department;
	}

	public void setDepartment(IDepartment department) {
		// Also refills the widgets, which exist only after the constructor's create() call, so
		// this must be called on a fully constructed dialog.
		this.department = department;
		loadDepartment(this.department);
	}

	public IDepartmentMediator getDepartmentMediator() {
		return departmentMediator;
	}

	public DepartmentDialog(Shell parent, int mode) {
		super(parent, mode);
		setShellStyle(SWT.RESIZE | SWT.TITLE | SWT.PRIMARY_MODAL);
		// create() runs createDialogArea, which builds the three text fields and their decorators;
		// each add call below dereferences them, so this order must stay.
		create();
		// Built after create(), so createDialogArea must not use the mediator; its setText("")
		// calls come before any modify listener is attached and reach no handler.
		departmentMediator = new DepartmentMediator();
		department = new Department();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// The inherited error-message map is cleared and show() is called only for ADD; EDIT skips
		// both.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Removes, in the opposite order to the constructor, the modify listeners, validators,
	 * validity listeners and the empty update hooks; it disposes no widgets.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// A label column plus a field column: the separator spans both, and each later row is a
		// label followed by its field.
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

		// The mode selects the title key; an unexpected mode is logged and gets an empty title.
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("department.dialog.add.title.text"));
		}
		else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("department.dialog.edit.title.text"));
		}
		else {
			LOGGER.error("invalid mode of DepartmentDialog");
			setTitle("");
		}

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("department.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("department.name.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);
		// Each field is wrapped in a StringTextBoxDecorator keyed by its property name and added
		// to the inherited widgetDecorators list; validators are attached separately by
		// addValidators.
		nameTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");

		Label responsibiltityLabel = new Label(composite, SWT.NONE);
		responsibiltityLabel.setText(Support.getMessageString("department.responsibiltity.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsibiltityLabel.setLayoutData(gridData);

		responsibiltityText = new Text(composite, SWT.BORDER);
		responsibiltityText.setToolTipText(Support.getMessageString("department.responsibiltity.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsibiltityText.setLayoutData(gridData);
		responsibiltityTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(responsibiltityText, "responsibiltity", this);
		widgetDecorators.add(responsibiltityTextBoxDecorator);
		responsibiltityText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("department.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		// Single-line like the other two fields, so no row stretches vertically when the dialog is
		// resized.
		descriptionText = new Text(composite, SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString("department.description.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		return composite;
	}

	// Update Department data from GUI

	private void updateDepartment() {
		// Copies the three text values into the department; okPressed runs this before validation
		// so the persisted object matches the screen.
		department.setName(nameText.getText());
		department.setResponsibiltity(responsibiltityText.getText());
		department.setDescription(descriptionText.getText());
	}

	// Update listeners management

	public void addUpdateListeners() {
	}

	/**
	 * This dialog has no checkbox or other selection widget, so the update and selection hooks
	 * stay empty, while the constructor and dispose() still call the update pair.
	 */
	public void removeUpdateListeners() {
	}

	public void addModifyListeners() {
		nameText.addModifyListener(this);
		responsibiltityText.addModifyListener(this);
		descriptionText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		responsibiltityText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
	}

	public void addValidListeners() {
		// Each decorator reports changes of its "valid" property to this dialog.
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		responsibiltityTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		responsibiltityTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	// Validator management

	public void addValidators() {
		// Name and responsibiltity are both required and capped at 50 characters, with each
		// validator carrying the localized label of its field; description gets no rules.
		// loadDepartment strips and re-adds this set.
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("department.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("department.name.text")));
		responsibiltityTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("department.responsibiltity.text"), 50));
		responsibiltityTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("department.responsibiltity.text")));
	}

	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		responsibiltityTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	// Selection listeners management

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	// Load DTO data to GUI

	private void loadDepartment(IDepartment department) {
		// Validators are removed while the three fields are filled and restored afterwards. A null
		// value leaves the field's existing text, which starts as "". Each setText still fires
		// modifyText, marking the dialog dirty and copying the loaded text into the mediator, so
		// the mediator's dirty flag is reset only after all three fields are set.
		removeValidators();
		if (department.getName() != null) {
			nameText.setText(department.getName());
		}
		if (department.getResponsibiltity() != null) {
			responsibiltityText.setText(department.getResponsibiltity());
		}
		if (department.getDescription() != null) {
			descriptionText.setText(department.getDescription());
		}
		addValidators();
		departmentMediator.setDirty(false);
	}

	// ModifyListener listener

	public void modifyText(ModifyEvent modifyEvent) {
		// Any text change marks the dialog dirty; the source widget decides which mediator setter
		// receives its current text.
		setDirty(true);
		if (modifyEvent.getSource() == nameText) {
			departmentMediator.setName(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == responsibiltityText) {
			departmentMediator.setResponsibiltity(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			departmentMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
	}

	// OK Button

	@Override
	protected void okPressed() {
		// Copies the fields into the department, then validates. Because && binds tighter than ||,
		// a valid ADD dialog closes only if saveDepartment returns more than 0, and a valid EDIT
		// dialog only if updateDepartment returns true. Short-circuiting keeps the other mode's
		// call from running. A failed save leaves the dialog open, and invalid input calls show()
		// again.
		LOGGER.debug("start: okPressed()");
		updateDepartment();
		if (validateAll()) {
			if (getMode() == ADD && Application.saveDepartment(getDepartment(), this) > 0L || getMode() == EDIT
					&& Application.updateDepartment(getDepartment(), this)) {
				// Detach while the widgets are still alive; super.okPressed() closes the dialog,
				// and SWT throws when listeners are removed from disposed widgets.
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
		// With unsaved mediator changes the user must confirm before the dialog closes, and
		// answering no keeps it open. A clean dialog closes at once. Both closing paths call
		// dispose() before the superclass.
		if (getDepartmentMediator().isDirty()) {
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

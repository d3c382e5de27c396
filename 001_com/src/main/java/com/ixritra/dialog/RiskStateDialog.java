/*
 * Modal dialog for adding or editing a risk state: name, description, key, an integer value, and a
 * risk state type chosen from a combo. The constructor builds the widgets through create() and
 * then attaches validators and listeners. Edits flow through modifyText and widgetSelected into
 * the mediator, which records whether there are unsaved changes. On OK, updateRiskState copies the
 * widgets into riskState, validateAll checks it, and Application saves it (ADD) or updates it
 * (EDIT) before the dialog closes. The combo reloads whenever the application reports a change to
 * "riskStateTypeMap", and dispose detaches the constructor's registrations before every close.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.IntegerTextBoxDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.RiskStateTypeLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IRiskState;
import com.synolin.model.IRiskStateType;
import com.synolin.model.RiskState;
import com.synolin.model.mediator.IRiskStateMediator;
import com.synolin.model.mediator.RiskStateMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog is its own listener for text changes, combo selection and application property
 * updates, so every add and remove call below passes this.
 */
public class RiskStateDialog
	extends IxriTraDialog
	implements ModifyListener, SelectionListener, PropertyUpdateListener<String> {

	private static final Logger LOGGER = Logger.getLogger(RiskStateDialog.class);

	/**
	 * The object that updateRiskState fills and okPressed hands to Application; the constructor
	 * starts it as a new RiskState, and setRiskState replaces it and loads it into the widgets.
	 */
	private IRiskState riskState;

	/**
	 * Tracks unsaved edits: modifyText and widgetSelected mark it dirty, loadRiskState clears it,
	 * and cancelPressed asks before discarding changes only when it is dirty.
	 */
	private IRiskStateMediator riskStateMediator;

	private Text nameText;

	private WidgetDecorator<String> nameTextBoxDecorator;

	private Text descriptionText;

	private WidgetDecorator<String> descriptionTextBoxDecorator;

	private Text keyText;

	private WidgetDecorator<String> keyTextBoxDecorator;

	private Text valueText;

	/**
	 * Parses the value field as an Integer using Support's integer format pattern; updateRiskState
	 * takes the number from here, not from the raw text.
	 */
	private WidgetDecorator<Integer> valueTextBoxDecorator;

	private Combo riskStateTypeCombo;

	/**
	 * Wraps the read-only combo so its entries are IRiskStateType objects labelled by
	 * RiskStateTypeLabelProvider, and selections come back as those objects.
	 */
	private ComboViewer riskStateTypeComboViewer;

	public IRiskState getRiskState() {
		return riskState;
	}

	/**
	 * Replacing the object immediately writes its fields into the widgets, so this may only be
	 * called after the constructor has built them.
	 */
	public void setRiskState(IRiskState riskState) {
		this.riskState = riskState;
		this.loadRiskState(this.riskState);
	}

	public IRiskStateMediator getRiskStateMediator() {
		return riskStateMediator;
	}

	/**
	 * Order matters: create() runs createDialogArea, which builds the Text and Combo fields that
	 * the add* methods below dereference, so validators and listeners can only be attached after
	 * it.
	 */
	public RiskStateDialog(Shell parentShell, int mode) {
		super(parentShell, mode);

		/*
		 * Shell style of the dialog.
		 */

		this.setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);

		/*
		 * Create buttons and dialog area.
		 */

		this.create();

		this.riskStateMediator = new RiskStateMediator();

		this.riskState = new RiskState();

		this.addUpdateListeners();

		this.addValidListeners();

		this.addValidators();

		this.addModifyListeners();

		this.addSelectionListeners();

		// add mode
		if (this.getMode() == ADD) {
			// Only in ADD mode is the error map emptied and the dialog shown straight away; in
			// EDIT mode the constructor does neither.
			this.errorMessagesMap.clear();

			this.show();
		}
	}

	/**
	 * Removes what the constructor registered, in reverse order, including the application-wide
	 * update listener; okPressed and cancelPressed call it right before closing.
	 */
	public void dispose() {
		this.removeSelectionListeners();
		this.removeModifyListeners();
		this.removeValidators();
		this.removeValidListeners();
		this.removeUpdateListeners();
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		// Two columns: each row is a label on the left and its input on the right, and the
		// separator spans both.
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
			// The title depends on the mode; any mode other than ADD or EDIT is logged as an error
			// and gets an empty title.
			this.setTitle(Support
				.getMessageString("riskState.dialog.add.title.text"));
		} else if (this.getMode() == EDIT) {
			this.setTitle(Support
				.getMessageString("riskState.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of RiskStateDialog");
			this.setTitle("");
		}

		/*
		 * RiskState Name
		 */

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("riskState.name.text"));

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		nameLabel.setLayoutData(gridData);

		this.nameText = new Text(composite, SWT.BORDER);
		this.nameText.setToolTipText(Support
			.getMessageString("riskState.name.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		this.nameText.setLayoutData(gridData);

		this.nameTextBoxDecorator =
			(WidgetDecorator)new StringTextBoxDecorator(this.nameText, "name", this);

		this.widgetDecorators.add(this.nameTextBoxDecorator);

		// This runs before the constructor attaches the modify listeners, so the initial empty
		// text does not mark the dialog dirty.
		this.nameText.setText("");

		/*
		 * RiskState Description
		 */

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support
			.getMessageString("riskState.description.text"));

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		descriptionLabel.setLayoutData(gridData);

		this.descriptionText = new Text(composite, SWT.BORDER);
		this.descriptionText.setToolTipText(Support
			.getMessageString("riskState.description.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		this.descriptionText.setLayoutData(gridData);

		this.descriptionTextBoxDecorator =
			(WidgetDecorator)new StringTextBoxDecorator(this.descriptionText, "description",
				this);

		this.widgetDecorators.add(this.descriptionTextBoxDecorator);

		this.descriptionText.setText("");

		/*
		 * RiskState Key
		 */

		Label keyLabel = new Label(composite, SWT.NONE);
		keyLabel.setText(Support.getMessageString("riskState.key.text"));

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		keyLabel.setLayoutData(gridData);

		this.keyText = new Text(composite, SWT.BORDER);
		this.keyText.setToolTipText(Support.getMessageString("riskState.key.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		this.keyText.setLayoutData(gridData);

		this.keyTextBoxDecorator =
			(WidgetDecorator)new StringTextBoxDecorator(this.keyText, "key", this);

		this.widgetDecorators.add(this.keyTextBoxDecorator);

		this.keyText.setText("");

		/*
		 * RiskState Value
		 */

		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(Support.getMessageString("riskState.value.text"));

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		valueLabel.setLayoutData(gridData);

		this.valueText = new Text(composite, SWT.BORDER);
		this.valueText.setToolTipText(Support.getMessageString("riskState.value.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		this.valueText.setLayoutData(gridData);

		this.valueTextBoxDecorator =
			(WidgetDecorator)new IntegerTextBoxDecorator(this.valueText, "value", this,
				Support.getIntegerFormatPattern());

		this.widgetDecorators.add(this.valueTextBoxDecorator);

		// Unlike the three string fields, whose valid listeners are attached in addValidListeners,
		// the value decorator's valid listener is attached here while the widget is built.
		this.valueTextBoxDecorator.addPropertyChangeNameListener(this, "valid");

		this.valueText.setText("");

		/*
		 * RiskStateType
		 */
		Label riskStateTypeLabel = new Label(composite, SWT.NONE);
		riskStateTypeLabel.setText(Support
			.getMessageString("riskState.riskStateType.text"));

		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		riskStateTypeLabel.setLayoutData(gridData);

		this.riskStateTypeCombo =
			new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		this.riskStateTypeCombo
			.setToolTipText(Support
				.getMessageString("riskState.riskStateType.combobox.hint"));
		this.riskStateTypeCombo.setBackground(IxriTra
			.getColorRegistry().get("white"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;

		this.riskStateTypeCombo.setLayoutData(gridData);

		this.riskStateTypeComboViewer =
			new ComboViewer(this.riskStateTypeCombo);
		this.riskStateTypeComboViewer
			.setContentProvider(new ArrayContentProvider());
		this.riskStateTypeComboViewer
			.setLabelProvider(new RiskStateTypeLabelProvider());

		// Fills the combo once while the area is built; later refreshes come through
		// propertyUpdate.
		this.updateRiskStateTypeCombo();

		return composite;
	}

	/**
	 * Copies the widget contents into riskState; okPressed calls this before validateAll, so the
	 * object that is checked and saved matches the screen. An empty combo selection sets the type
	 * to null rather than keeping the previous one.
	 */
	private void updateRiskState() {
		/*
		 * RiskState
		 */

		this.riskState.setName(this.nameText.getText());
		this.riskState.setDescription(this.descriptionText.getText());
		this.riskState.setKey(this.keyText.getText());
		this.riskState.setValue(this.valueTextBoxDecorator.getValue());

		if (!this.riskStateTypeComboViewer.getSelection().isEmpty()) {
			IStructuredSelection sel =
				(IStructuredSelection)this.riskStateTypeComboViewer
					.getSelection();

			this.riskState.setRiskStateType((IRiskStateType)sel
				.getFirstElement());
		} else {
			this.riskState.setRiskStateType(null);
		}
	}

	public void addUpdateListeners() {
		// Registers on the static Application listener list; dispose must call
		// removeUpdateListeners, or the registration outlives the dialog.
		Application.addPropertyUpdateListener(this, "riskStateTypeMap");
	}

	public void removeUpdateListeners() {
		Application.removePropertyUpdateListener(this, "riskStateTypeMap");
	}

	public void addModifyListeners() {
		this.nameText.addModifyListener(this);
		this.descriptionText.addModifyListener(this);
		this.keyText.addModifyListener(this);
		this.valueText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		this.nameText.removeModifyListener(this);
		this.descriptionText.removeModifyListener(this);
		this.keyText.removeModifyListener(this);
		this.valueText.removeModifyListener(this);
	}

	public void addValidListeners() {
		this.nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");

		this.descriptionTextBoxDecorator.addPropertyChangeNameListener(this,
			"valid");

		this.keyTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		this.nameTextBoxDecorator.removePropertyChangeNameListener(this,
			"valid");

		this.descriptionTextBoxDecorator.removePropertyChangeNameListener(this,
			"valid");

		this.keyTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Name and key each get a length validator with 20 as its argument plus a required check;
	 * description gets only the required check, and the value decorator gets none here.
	 */
	public void addValidators() {
		this.nameTextBoxDecorator.addValidator(new StringLengthValidator(
			Support.getMessageString("riskState.name.text"), 20));
		this.nameTextBoxDecorator.addValidator(new RequiredStringValidator(
			Support.getMessageString("riskState.name.text")));

		this.descriptionTextBoxDecorator
			.addValidator(new RequiredStringValidator(Support
				.getMessageString("riskState.description.text")));

		this.keyTextBoxDecorator.addValidator(new StringLengthValidator(
				Support.getMessageString("riskState.key.text"), 20));
		this.keyTextBoxDecorator.addValidator(new RequiredStringValidator(
				Support.getMessageString("riskState.key.text")));
	}

	/**
	 * Clears every validator on each string decorator, so the remove-then-add in loadRiskState
	 * leaves exactly the set from addValidators rather than duplicates.
	 */
	public void removeValidators() {
		this.nameTextBoxDecorator.removeValidators();
		this.descriptionTextBoxDecorator.removeValidators();
		this.keyTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
		this.riskStateTypeCombo.addSelectionListener(this);
	}

	public void removeSelectionListeners() {
		this.riskStateTypeCombo.removeSelectionListener(this);
	}

	/**
	 * Validators are taken off while the fields are filled and put back afterwards, so repeated
	 * loads never stack duplicates. A null name, description or key leaves that field's current
	 * text as it is. Each setText fires modifyText, which marks the mediator dirty, so the final
	 * setDirty(false) is what lets Cancel close without a prompt after a plain load.
	 */
	private void loadRiskState(IRiskState riskState) {
		this.removeValidators();

		if (riskState.getName() != null) {
			this.nameText.setText(riskState.getName());
		}

		if (riskState.getDescription() != null) {
			this.descriptionText.setText(riskState.getDescription());
		}

		if (riskState.getKey() != null) {
			this.keyText.setText(riskState.getKey());
		}

		// The value is written back as text, e.g. 5 becomes "5", for the value decorator to parse.
		this.valueText.setText(String.valueOf(riskState.getValue()));

		if (riskState.getRiskStateType() != null) {
			// The true argument asks the viewer to reveal the selected element, which is matched
			// against the entries loaded by updateRiskStateTypeCombo.
			this.riskStateTypeComboViewer
				.setSelection(
					new StructuredSelection(riskState.getRiskStateType()),
					true);
		}

		this.addValidators();

		this.riskStateMediator.setDirty(false);
	}

	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);

		if (modifyEvent.getSource() == this.nameText) {
			this.riskStateMediator.setName(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == this.descriptionText) {
			this.riskStateMediator.setDescription(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == this.keyText) {
			this.riskStateMediator.setKey(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == this.valueText) {
			this.riskStateMediator.setDirty(true);
		}
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == this.riskStateTypeCombo) {
			if (!this.riskStateTypeComboViewer.getSelection().isEmpty()) {
				IStructuredSelection sel =
					(IStructuredSelection)this.riskStateTypeComboViewer
						.getSelection();

				this.riskStateMediator
					.setRiskStateType((IRiskStateType)sel.getFirstElement());
			} else {
				this.riskStateMediator.setRiskStateType(null);
			}

			this.setDirty(true);
			this.riskStateMediator.setDirty(true);
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		if ("riskStateTypeMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateRiskStateTypeCombo();
		}
	}

	/**
	 * The selection is captured before setInput, because a new input rebuilds the combo's entries;
	 * it is restored afterwards so a refresh keeps the user's choice. If loading fails, the
	 * previous input stays, the error is logged and shown, and the saved selection is still
	 * restored.
	 */
	private void updateRiskStateTypeCombo() {
		LOGGER.debug("begin updateRiskStateType");

		ISelection selection = this.riskStateTypeComboViewer.getSelection();

		try {
			this.riskStateTypeComboViewer.setInput(DataSupport
				.retrieveAllRiskStateTypes());
		} catch (ApplicationException ae) {
			LOGGER.error(ae);

			this.showErrorMessage(Support.getMessageString("error.update.combo",
				new String[] {Support.getMessageString("riskState.riskStateType.text")}));
		}

		/*
		 * Restore current selection.
		 */

		if (!selection.isEmpty()) {
			this.riskStateTypeComboViewer.setSelection(selection);
		}

		LOGGER.debug("end updateRiskStateType");
	}

	/**
	 * Because && binds tighter than ||, each mode triggers only its own call: a positive result
	 * from saveRiskState in ADD mode, or true from updateRiskState in EDIT mode, detaches the
	 * listeners and closes the dialog. If saving fails, the dialog stays open with its listeners
	 * in place.
	 */
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		this.updateRiskState();

		if (this.validateAll()) {
			if (((this.getMode() == ADD) && (Application
				.saveRiskState(this.getRiskState(), this) > 0)) ||
				(((this.getMode() == EDIT) && Application
					.updateRiskState(this.getRiskState(), this)))) {
				this.dispose();
				super.okPressed();
			}
		} else {
			// Invalid input keeps the dialog open, and show() is called again.
			this.show();
		}

		LOGGER.debug("end: okPressed()");
	}

	/**
	 * Confirmation is asked only when the mediator is dirty. Declining keeps the dialog open with
	 * all listeners attached; confirming, or having no changes, runs dispose before closing.
	 */
	@Override
	protected void cancelPressed() {
		if (this.getRiskStateMediator().isDirty()) {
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

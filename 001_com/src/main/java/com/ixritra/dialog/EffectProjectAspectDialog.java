/*
 * Modal add/edit dialog for an effect project aspect with name, description and amount fields. The
 * constructor calls create() to build the widgets, then attaches modify listeners, valid-property
 * listeners and validators to them; dispose detaches these in reverse order. As the user types,
 * text flows into a mediator whose dirty flag cancelPressed consults. The model object's fields
 * are written from the widgets only in okPressed, which then saves in ADD mode or updates in EDIT
 * mode through Application before closing.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.DoubleTextBoxDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.EffectProjectAspect;
import com.synolin.model.IEffectProjectAspect;
import com.synolin.model.mediator.EffectProjectAspectMediator;
import com.synolin.model.mediator.IEffectProjectAspectMediator;

import java.text.DecimalFormat;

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
 * Registers itself as the ModifyListener of all three text fields, so modifyText sees every edit
 * in any of them.
 */
public class EffectProjectAspectDialog extends IxriTraDialog implements
		ModifyListener {

	private static final Logger LOGGER = Logger
			.getLogger(EffectProjectAspectDialog.class);

	/**
	 * Model written from the widgets on OK; starts as a fresh EffectProjectAspect and is replaced
	 * by setEffectProjectAspect.
	 */
	private IEffectProjectAspect effectProjectAspect;

	public IEffectProjectAspect getEffectProjectAspect() {
		return effectProjectAspect;
	}

	/**
	 * Replaces the model and copies its values into the widgets, so it needs the widgets and
	 * listeners the constructor sets up.
	 */
	public void setEffectProjectAspect(IEffectProjectAspect effectProjectAspect) {
		this.effectProjectAspect = effectProjectAspect;
		loadEffectProjectAspect(this.effectProjectAspect);
	}

	/**
	 * Receives name and description text as the user types and carries the dirty flag that
	 * cancelPressed checks.
	 */
	private IEffectProjectAspectMediator effectProjectAspectMediator;

	public IEffectProjectAspectMediator getEffectProjectAspectMediator() {
		return effectProjectAspectMediator;
	}

	/**
	 * Creates the dialog for entering details of a EffectProjectAspect.
	 * 
	 * @param parent
	 *            The shell in which the dialog is created.
	 * @param mode
	 *            Determines the dialog mode: 0=add new;1=edit
	 */
	public EffectProjectAspectDialog(Shell parent, int mode) {
		super(parent, mode);
		// Title bar, resizable, and modal to its primary parent.
		setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);
		// create() builds the shell and, through JFace, calls createDialogArea, so the text fields
		// and decorators exist before the listener and validator calls below dereference them.
		create();
		effectProjectAspectMediator = new EffectProjectAspectMediator();
		effectProjectAspect = new EffectProjectAspect();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// Only ADD clears the error map and calls show() here; EDIT mode skips both.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Undoes the constructor's registrations in reverse order; okPressed and cancelPressed call it
	 * just before closing.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private Text amountText;
	private WidgetDecorator<Double> amountTextBoxDecorator;

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: labels on the left, entry widgets filling the right.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// Add title bar separator
		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		GridData titleBarSeparatorGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		// The separator spans both grid columns so it runs the full width.
		titleBarSeparatorGridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(titleBarSeparatorGridData);

		// Set the title for this dialog
		if (getMode() == ADD) {
			setTitle(Support
					.getMessageString("effectProjectAspect.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support
					.getMessageString("effectProjectAspect.dialog.edit.title.text"));
		} else {
			// Any mode other than ADD or EDIT still builds the fields, but logs an error and
			// leaves the title empty.
			LOGGER.error("invalid mode of EffectProjectAspectDialog");
			setTitle("");
		}

		// Create effectProjectAspect name entry
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support
				.getMessageString("effectProjectAspect.name.text"));
		final GridData nameLabelGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		nameLabelGridData.horizontalSpan = 1;
		nameLabelGridData.verticalSpan = 1;
		nameLabel.setLayoutData(nameLabelGridData);
		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support
				.getMessageString("effectProjectAspect.name.hint"));
		final GridData nameTextGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		nameTextGridData.horizontalSpan = 1;
		nameTextGridData.verticalSpan = 1;
		nameText.setLayoutData(nameTextGridData);
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name",
				this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");

		// Create effectProjectAspect description entry
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support
				.getMessageString("effectProjectAspect.description.text"));
		final GridData descriptionLabelGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		descriptionLabelGridData.horizontalSpan = 1;
		descriptionLabelGridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(descriptionLabelGridData);
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.WRAP);
		descriptionText.setToolTipText(Support
				.getMessageString("effectProjectAspect.description.hint"));
		final GridData descriptionTextGridData = new GridData(
				GridData.FILL_BOTH);
		descriptionTextGridData.horizontalSpan = 1;
		descriptionTextGridData.verticalSpan = 1;
		descriptionText.setLayoutData(descriptionTextGridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(
				descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		// Create effectProjectAspect amount entry
		Label amountLabel = new Label(composite, SWT.NONE);
		amountLabel.setText(Support
				.getMessageString("effectProjectAspect.amount.text"));
		final GridData amountLabelGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		amountLabelGridData.horizontalSpan = 1;
		amountLabelGridData.verticalSpan = 1;
		amountLabel.setLayoutData(amountLabelGridData);
		amountText = new Text(composite, SWT.BORDER);
		amountText.setToolTipText(Support
				.getMessageString("effectProjectAspect.amount.hint"));
		final GridData amountTextGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		amountTextGridData.horizontalSpan = 1;
		amountTextGridData.verticalSpan = 1;
		amountText.setLayoutData(amountTextGridData);
		// The decorator works with the same format pattern that loadEffectProjectAspect formats
		// with, so a loaded amount is shown in the form the field expects.
		amountTextBoxDecorator = new DoubleTextBoxDecorator(amountText,
				"amount", this, Support.getDoubleFormatPattern());
		widgetDecorators.add(amountTextBoxDecorator);
		// The amount field's valid listener is registered here rather than in addValidListeners.
		// Amount has no validators.
		amountTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		amountText.setText("");

		return composite;
	}

	/**
	 * Copies widget contents into the model; the amount comes from the decorator's Double value,
	 * not the raw text.
	 */
	private void updateEffectProjectAspect() {
		// Update the EffectProjectAspect data
		effectProjectAspect.setName(nameText.getText());
		effectProjectAspect.setDescription(descriptionText.getText());
		effectProjectAspect.setAmount(amountTextBoxDecorator.getValue());
	}

	/**
	 * Empty; the constructor and dispose still call this and its remove counterpart.
	 */
	public void addUpdateListeners() {

	}

	public void removeUpdateListeners() {

	}

	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		amountText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		amountText.removeModifyListener(this);
	}

	public void addValidListeners() {
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator
				.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Name is required and length-checked against 50; description is required; amount gets no
	 * validator. The field's label text is passed to each validator.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("effectProjectAspect.name.text"),
				50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("effectProjectAspect.name.text")));
		descriptionTextBoxDecorator
				.addValidator(new RequiredStringValidator(Support
						.getMessageString("effectProjectAspect.description.text")));
	}

	/**
	 * Clears every validator on the name and description decorators, so a following addValidators
	 * does not stack duplicates.
	 */
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {

	}

	public void removeSelectionListeners() {

	}

	/**
	 * Loads the properties of a EffectProjectAspect object into the mediator
	 * and entry fields.
	 * 
	 * @param effectProjectAspect
	 *            The IEffectProjectAspect object to load from.
	 */
	private void loadEffectProjectAspect(IEffectProjectAspect effectProjectAspect) {
		// Validators are detached while the fields are filled and attached again afterwards.
		// A null name, description or amount leaves that field as it was.
		removeValidators();
		if (effectProjectAspect.getName() != null) {
			nameText.setText(effectProjectAspect.getName());
		}
		if (effectProjectAspect.getDescription() != null) {
			descriptionText.setText(effectProjectAspect.getDescription());
		}
		// The amount is read as Object and passed to DecimalFormat.format(Object), which accepts
		// any Number; with a pattern of 0.00, for example, 3.5 is shown as 3.50.
		Object amount = effectProjectAspect.getAmount();
		if (amount != null) {
			amountText.setText(new DecimalFormat(Support
					.getDoubleFormatPattern()).format(amount));
		}
		addValidators();

		// The setText calls above fire modifyText, which can mark the mediator dirty (the amount
		// branch does so explicitly); resetting it here keeps cancel from asking about a record
		// that was only loaded.
		effectProjectAspectMediator.setDirty(false);
	}

	/**
	 * Marks the dialog dirty on every edit and routes the new text to the mediator by comparing
	 * the event source with each field; amount text is not passed on and only flags the mediator
	 * dirty.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
		if (modifyEvent.getSource() == nameText) {
			effectProjectAspectMediator.setName(((Text) modifyEvent.widget)
					.getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			effectProjectAspectMediator
					.setDescription(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == amountText) {
			effectProjectAspectMediator.setDirty(true);
		}
	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// The model is written before validation, so after a failed check or failed save it
		// already holds the entered values.
		updateEffectProjectAspect();
		if (validateAll()) {
			// ADD needs the save to return a value above 0, and EDIT needs the update to return
			// true; in any other mode neither branch holds and the dialog stays open.
			if ((getMode() == ADD
					&& Application.saveEffectProjectAspect(
							getEffectProjectAspect(), this) > 0L)
					|| (getMode() == EDIT && Application
							.updateEffectProjectAspect(
									getEffectProjectAspect(), this))) {
				// Listeners and validators are detached before super.okPressed closes the dialog.
				this.dispose();
				super.okPressed();
			}
		} else {
			// Validation failed: show() runs again and the dialog stays open.
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// With a clean mediator the dialog closes at once; otherwise it closes only if the user
		// confirms losing changes, and answering no leaves it open.
		if (getEffectProjectAspectMediator().isDirty()) {
			if (MessageDialog.openQuestion(
					this.getShell(),
					Support.getMessageString("dialog.confirm.losechanges.title.text"),
					Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
				this.dispose();
				super.cancelPressed();
			}
		} else {
			this.dispose();
			super.cancelPressed();
		}
	}

}

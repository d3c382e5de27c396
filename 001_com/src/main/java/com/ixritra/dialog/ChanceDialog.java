/*
 * Edits one chance record in a modal form with six text fields: name, description and key as
 * strings, value and scale as integers, and fraction as a decimal. The constructor builds the
 * widgets through create(), then attaches listeners and validators to the Text fields and their
 * decorators, so those steps depend on createDialogArea having run first. setChance copies a
 * chance into the fields through loadChance. Typing routes through modifyText into the mediator,
 * whose dirty flag decides whether cancel asks for confirmation. On OK the field values are
 * written into the chance, validated, and saved or updated through Application; if the dialog
 * stays open, the old values are restored.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.DoubleTextBoxDecorator;
import com.meltafen.richwidget.swt.IntegerTextBoxDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.Chance;
import com.synolin.model.IChance;
import com.synolin.model.mediator.ChanceMediator;
import com.synolin.model.mediator.IChanceMediator;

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

public class ChanceDialog extends IxriTraDialog implements ModifyListener {
	private static final Logger LOGGER = Logger.getLogger(ChanceDialog.class);
	
	/**
	 * The chance is the object okPressed writes into and hands to Application; the mediator only
	 * tracks edits and the dirty state that cancelPressed reads.
	 */
	private IChance chance;
	private IChanceMediator chanceMediator;
	
	// name
	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	
	// description
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	
	// key
	private Text keyText;
	private WidgetDecorator<String> keyTextBoxDecorator;
	
	// value
	private Text valueText;
	private WidgetDecorator<Integer> valueTextBoxDecorator;
	
	// scale
	private Text scaleText;
	private WidgetDecorator<Integer> scaleTextBoxDecorator;
	
	// fraction
	private Text fractionText;
	private WidgetDecorator<Double> fractionTextBoxDecorator;

	public IChance getChance() {
		return chance;
	}
	
	/**
	 * Keeps the caller's reference rather than a copy, so a later OK writes the edited values into
	 * that same object. loadChance needs the Text fields, which the constructor has already built
	 * by this point.
	 */
	public void setChance(IChance chance) {
		this.chance = chance;
		
		loadChance(this.chance);
	}
	
	/**
	 * cancelPressed reads the dirty flag through this getter.
	 */
	public IChanceMediator getChanceMediator() {
		return chanceMediator;
	}

	/**
	 * create() must come before the add calls, because they dereference Text fields and decorators
	 * that createDialogArea assigns; calling them earlier would throw a NullPointerException.
	 */
	public ChanceDialog(Shell parent, int mode) {
		super(parent, mode);
		setShellStyle(SWT.RESIZE | SWT.PRIMARY_MODAL | SWT.TITLE);
		create();
		chanceMediator = new ChanceMediator();
		chance = new Chance();
		
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		
		// mode 0: add
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}  

	/**
	 * Undoes the constructor's setup in reverse order and only detaches; closing is left to the
	 * super calls that follow it in okPressed and cancelPressed.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns: each label takes one column, each text field spans the other two, and the
		// separator spans all three.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		titleBarSeparator.setLayoutData(gridData);
		
		// title (mode 0: add, mode 1: edit)
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("chance.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("chance.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ChanceDialog");
			setTitle("");
		}
		
		// name
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("chance.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData); 
		
		nameText = new Text(composite, SWT.BORDER);		
		nameText.setToolTipText(Support.getMessageString("chance.name.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);
		
		// add decorator
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);		
		widgetDecorators.add(nameTextBoxDecorator);
		
		// These setText calls run inside create(), before addModifyListeners, so they do not reach
		// modifyText or mark anything dirty.
		nameText.setText("");
		
		// description
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("chance.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData); 
		
		descriptionText = new Text(composite, SWT.BORDER);		
		descriptionText.setToolTipText(Support.getMessageString("chance.description.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		
		// add decorator
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);		
		widgetDecorators.add(descriptionTextBoxDecorator);
		
		descriptionText.setText("");
		
		// key
		Label keyLabel = new Label(composite, SWT.NONE);
		keyLabel.setText(Support.getMessageString("chance.key.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		keyLabel.setLayoutData(gridData); 
		
		keyText = new Text(composite, SWT.BORDER);		
		keyText.setToolTipText(Support.getMessageString("chance.key.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		keyText.setLayoutData(gridData);
		
		// add decorator
		keyTextBoxDecorator = new StringTextBoxDecorator(keyText, "key", this);		
		widgetDecorators.add(keyTextBoxDecorator);
		
		keyText.setText("");
		
		// value
		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(Support.getMessageString("chance.value.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		valueLabel.setLayoutData(gridData); 
		
		valueText = new Text(composite, SWT.BORDER);		
		valueText.setToolTipText(Support.getMessageString("chance.value.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		valueText.setLayoutData(gridData);
		
		// add decorator
		valueTextBoxDecorator = new IntegerTextBoxDecorator(valueText, "value", this, Support.getIntegerFormatPattern());		
		widgetDecorators.add(valueTextBoxDecorator);
		valueTextBoxDecorator.addPropertyChangeNameListener(this, "valid");		
		
		valueText.setText("");
		
		// scale
		Label scaleLabel = new Label(composite, SWT.NONE);
		scaleLabel.setText(Support.getMessageString("chance.scale.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		scaleLabel.setLayoutData(gridData); 
		
		scaleText = new Text(composite, SWT.BORDER);		
		scaleText.setToolTipText(Support.getMessageString("chance.scale.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		scaleText.setLayoutData(gridData);
		
		// add decorator
		scaleTextBoxDecorator = new IntegerTextBoxDecorator(scaleText, "scale", this, Support.getIntegerFormatPattern());		
		widgetDecorators.add(scaleTextBoxDecorator);
		scaleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		
		scaleText.setText("");
		
		// fraction
		Label fractionLabel = new Label(composite, SWT.NONE);
		fractionLabel.setText(Support.getMessageString("chance.fraction.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		fractionLabel.setLayoutData(gridData); 
		
		fractionText = new Text(composite, SWT.BORDER);		
		fractionText.setToolTipText(Support.getMessageString("chance.fraction.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		fractionText.setLayoutData(gridData);
		
		// add decorator
		fractionTextBoxDecorator = new DoubleTextBoxDecorator(fractionText, "fraction", this, Support.getDoubleFormatPattern());		
		widgetDecorators.add(fractionTextBoxDecorator);
		fractionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		
		fractionText.setText("");


		return composite;
	}		
	
	/**
	 * Numeric fields are taken from the decorators' parsed values, not the raw text. okPressed
	 * calls this before validateAll, and puts the previous values back when the dialog stays open.
	 */
	private void updateChance() {
		chance.setName(nameText.getText());
		chance.setDescription(descriptionText.getText());
		chance.setKey(keyText.getText());
		chance.setValue(valueTextBoxDecorator.getValue());
		chance.setScale(scaleTextBoxDecorator.getValue());
		chance.setFraction(fractionTextBoxDecorator.getValue());
	}

	public void addUpdateListeners() {
	}
	
	public void removeUpdateListeners() {
	}
	
	/**
	 * Name, description and key reach the mediator. Editing value, scale or fraction only marks
	 * it dirty.
	 */
	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		keyText.addModifyListener(this);
		valueText.addModifyListener(this);
		scaleText.addModifyListener(this);
		fractionText.addModifyListener(this);
	}
	
	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		keyText.removeModifyListener(this);
		valueText.removeModifyListener(this);
		scaleText.removeModifyListener(this);
		fractionText.removeModifyListener(this);
	}
	
	public void addValidListeners() {
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		keyTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}
	
	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		keyTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Name and key are required and carry a length limit of 20; description is only required.
	 * Value, scale and fraction get no validators here.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("chance.name.text"), 20));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("chance.name.text")));		
		
		descriptionTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("chance.description.text")));
		
		keyTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("chance.key.text"), 20));
		keyTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("chance.key.text")));
	}
	
	/**
	 * After this call the string fields have no checks until addValidators runs again; loadChance
	 * relies on this pair.
	 */
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		keyTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}
	
	public void removeSelectionListeners() {
	}

	/**
	 * A null name, description or key leaves its current text unchanged.
	 */
	private void loadChance(IChance chance) {
		// Validators are detached while the fields are filled and reattached at the end, so the
		// loaded text is set with no validators attached.
		removeValidators();
		
		if (chance.getName() != null) {
			nameText.setText(chance.getName());
		}
		
		if (chance.getDescription() != null) {
			descriptionText.setText(chance.getDescription());
		}
		
		if (chance.getKey() != null) {
			keyText.setText(chance.getKey());
		}
		
		// Value and scale are written with String.valueOf, so a value of 250 shows as "250" rather
		// than through the integer pattern the decorators parse with.
		valueText.setText(String.valueOf(chance.getValue()));
		scaleText.setText(String.valueOf(chance.getScale()));
		fractionText.setText(new DecimalFormat(Support.getDoubleFormatPattern()).format(chance.getFraction()));
		
		addValidators();
		
		// Each setText above fires modifyText, and the numeric fields mark the mediator dirty
		// there. Resetting the flag here lets a freshly loaded chance be cancelled without the
		// confirmation prompt. The dialog-level flag that modifyText sets is not reset.
		chanceMediator.setDirty(false);
	}

	/**
	 * The source widget picks the branch, and the casts hold because addModifyListeners registers
	 * this listener only on Text widgets.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		setDirty(true);
		
		if (modifyEvent.getSource() == nameText) {
			chanceMediator.setName(((Text)modifyEvent.widget).getText());
		}
		
		if (modifyEvent.getSource() == descriptionText) {
			chanceMediator.setDescription(((Text)modifyEvent.widget).getText());
		}
		
		if (modifyEvent.getSource() == keyText) {
			chanceMediator.setKey(((Text)modifyEvent.widget).getText());
		}
		
		if (modifyEvent.getSource() == valueText || modifyEvent.getSource() == scaleText
				|| modifyEvent.getSource() == fractionText) {
			chanceMediator.setDirty(true);
		}
	}
	
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		// If the dialog stays open, the chance gets its previous values back.
		IChance previous = (IChance) chance.clone();
		updateChance();

		if (validateAll()) {
			// && binds tighter than ||, so the mode picks the one Application call that runs: ADD
			// succeeds when saveChance returns a positive number, EDIT when updateChance returns
			// true. Short-circuiting means the other call is never evaluated.
			if (getMode() == ADD && Application.saveChance(getChance(), this) > 0 ||
					getMode() == EDIT && Application.updateChance(getChance(), this)) {
				// Listeners and validators are detached before super.okPressed closes the dialog.
				dispose();
				super.okPressed();
			} else {
				// Save or update failed: the chance is reverted and the dialog stays open without
				// calling show().
				previous.copyInto(chance);
			}
		} else {
			// Validation failed: the chance is reverted and show() is called.
			previous.copyInto(chance);
			show();
		}

		LOGGER.debug("end: okPressed()");
	}
	
	@Override
	protected void cancelPressed() {
		// Only the mediator's dirty flag is consulted. Answering no to the question leaves the
		// dialog open with its edits.
		if (getChanceMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"), Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
				dispose();
				super.cancelPressed();
			}
		} else {
			dispose();
			super.cancelPressed();
		}
	}
}

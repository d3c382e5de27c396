/*
 * Edits one chance type, a name and a multi-line description, in a modal two-column form. The
 * constructor builds the widgets through create() and then attaches modify listeners, valid
 * listeners and validators, all of which need the fields that createDialogArea assigns.
 * setChanceType loads a record into the fields. Edits are forwarded to the mediator, whose dirty
 * flag controls the cancel prompt. OK writes the text into the chance type, validates it, and
 * saves or updates it through Application.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ChanceType;
import com.synolin.model.IChanceType;
import com.synolin.model.mediator.ChanceTypeMediator;
import com.synolin.model.mediator.IChanceTypeMediator;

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

public class ChanceTypeDialog extends IxriTraDialog implements ModifyListener {
	private static final Logger LOGGER = Logger.getLogger(ChanceTypeDialog.class);
	
	private IChanceType chanceType;
	private IChanceTypeMediator chanceTypeMediator;
	
	// name
	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	
	// description
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	
	public IChanceType getChanceType() {
		return chanceType;
	}
	
	/**
	 * Keeps the caller's reference, so okPressed later writes the edited text into that same
	 * object before saving.
	 */
	public void setChanceType(IChanceType chanceType) {
		this.chanceType = chanceType;
		
		loadChanceType(this.chanceType);
	}
	
	public IChanceTypeMediator getChanceTypeMediator() {
		return chanceTypeMediator;
	}

	/**
	 * create() comes first because the add calls below use nameText, descriptionText and their
	 * decorators, which createDialogArea assigns.
	 */
	public ChanceTypeDialog(Shell parent, int mode) {
		super(parent, mode);
		setShellStyle(SWT.RESIZE | SWT.PRIMARY_MODAL | SWT.TITLE);
		create();
		chanceTypeMediator = new ChanceTypeMediator();
		chanceType = new ChanceType();
		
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
	 * Only detaches what the constructor attached; the super calls in okPressed and cancelPressed
	 * do the closing.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: the label goes on the left and the field on the right, with the separator
		// spanning both.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gridData);
		
		// title (mode 0: add, mode 1: edit)
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("chanceType.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("chanceType.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ChanceTypeDialog");
			setTitle("");
		}
		
		// name
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("chanceType.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData); 
		
		nameText = new Text(composite, SWT.BORDER);		
		nameText.setToolTipText(Support.getMessageString("chanceType.name.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);
		
		// add decorator
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);		
		widgetDecorators.add(nameTextBoxDecorator);
		
		// Runs inside create(), before addModifyListeners, so it does not reach modifyText.
		nameText.setText("");
		
		// description
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("chanceType.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData); 
		
		// MULTI and WRAP make the description a wrapping multi-line box. Its grid data grabs and
		// fills vertical space, so the box grows with the dialog.
		descriptionText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP);		
		descriptionText.setToolTipText(Support.getMessageString("chanceType.description.hint"));
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		
		// add decorator
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);		
		widgetDecorators.add(descriptionTextBoxDecorator);
		
		descriptionText.setText("");
		
		return composite;
	}
	
	private void updateChanceType() {
		chanceType.setName(nameText.getText());
		chanceType.setDescription(descriptionText.getText());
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

	/**
	 * Name is required with a length limit of 40; description is only required.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("chanceType.name.text"), 40));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("chanceType.name.text")));		
		
		descriptionTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("chanceType.description.text")));
	}
	
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}
	
	public void removeSelectionListeners() {
	}

	/**
	 * Validators are off while the text is set, and a null name or description leaves that field's
	 * current text. The setText calls fire modifyText, so the mediator's dirty flag is reset at
	 * the end, letting a just-loaded record be cancelled without a prompt.
	 */
	private void loadChanceType(IChanceType chanceType) {
		removeValidators();
		
		if (chanceType.getName() != null) {
			nameText.setText(chanceType.getName());
		}
		
		if (chanceType.getDescription() != null) {
			descriptionText.setText(chanceType.getDescription());
		}
		
		addValidators();
		
		chanceTypeMediator.setDirty(false);
	}

	/**
	 * Both fields forward their full text to the mediator on every change, and every edit sets the
	 * dialog's own dirty flag; nothing here sets the mediator's flag directly.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		setDirty(true);
		
		if (modifyEvent.getSource() == nameText) {
			chanceTypeMediator.setName(((Text)modifyEvent.widget).getText());
		}
		
		if (modifyEvent.getSource() == descriptionText) {
			chanceTypeMediator.setDescription(((Text)modifyEvent.widget).getText());
		}
	}	
	
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		// No copy is taken first, so if validation or saving fails, the chance type keeps the
		// entered text while the dialog stays open.
		updateChanceType();

		if (validateAll()) {
			// && binds tighter than ||: ADD succeeds when saveChanceType returns a positive
			// number, and EDIT when updateChanceType returns true. Only the call matching the mode
			// runs, and on failure the dialog simply stays open.
			if (getMode() == ADD && Application.saveChanceType(getChanceType(), this) > 0 ||
					getMode() == EDIT && Application.updateChanceType(getChanceType(), this)) {
				dispose();
				super.okPressed();
			}
		} else {
			// Validation failed: show() is called and the dialog stays open.
			show();
		}

		LOGGER.debug("end: okPressed()");
	}
	
	@Override
	protected void cancelPressed() {
		// Only the mediator's flag is checked. Declining the question keeps the dialog open with
		// its edits.
		if (getChanceTypeMediator().isDirty()) {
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

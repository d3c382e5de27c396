/*
 * Shows a modal add-or-edit form for a cause state with a required name of at most 40 characters
 * and a free-text description. The constructor builds the widgets through create() before wiring
 * listeners and validators, because that wiring uses the text fields and decorators made in
 * createDialogArea. Each text edit is copied into the mediator and marks the dialog dirty. OK
 * copies the fields into the model, validates, and saves or updates it through Application. Cancel
 * asks for confirmation only when the mediator reports unsaved changes.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.CauseState;
import com.synolin.model.ICauseState;
import com.synolin.model.mediator.CauseStateMediator;
import com.synolin.model.mediator.ICauseStateMediator;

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

public class CauseStateDialog extends IxriTraDialog implements ModifyListener {
    private static final Logger LOGGER = Logger.getLogger(CauseStateDialog.class);
    private ICauseState causeState;
    private ICauseStateMediator causeStateMediator;
    
    private Text nameText;
    private WidgetDecorator<String> nameTextBoxDecorator;
    
    private Text descriptionText;
    private WidgetDecorator<String> descriptionTextBoxDecorator;
    
    public ICauseState getCauseState() {
	return causeState;
    }

    /**
     * Replaces the model and pushes its values into the text fields, so the dialog must already be
     * created (the constructor does this).
     */
    public void setCauseState(ICauseState causeState) {
	this.causeState = causeState;
	loadCauseState(this.causeState);
    }

    public ICauseStateMediator getCauseStateMediator() {
	return causeStateMediator;
    }

    public CauseStateDialog(Shell parent, int mode) {
	super(parent, mode);
	this.setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);
	
	// create() runs createDialogArea, so nameText and both decorators exist before the add/remove
	// calls below touch them.
	create();
	causeStateMediator = new CauseStateMediator();
	causeState = new CauseState();
	
	addUpdateListeners();
	addValidListeners();
	addValidators();
	addModifyListeners();
	
	// mode 0: add dialog
	if (this.getMode() == ADD) {
	    this.errorMessagesMap.clear();
	    this.show();
	}	
    }
    
    /**
     * Detaches everything in the reverse order of the constructor's attach calls. okPressed and
     * cancelPressed call it just before the dialog closes.
     */
    public void dispose() {
	removeModifyListeners();
	removeValidators();
	removeValidListeners();
	removeUpdateListeners();
    }
    
    @Override
    public Control createDialogArea(Composite parent) {
	// create composite
	Composite composite = new Composite(parent, SWT.NONE);
	GridLayout gridLayout = new GridLayout(2, false); // 2 columns
	gridLayout.marginHeight = 10;
	gridLayout.marginWidth = 10;
	gridLayout.verticalSpacing = 10;
	gridLayout.horizontalSpacing = 10;
	composite.setLayout(gridLayout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	composite.setFont(parent.getFont());
	
	Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = 2;
	titleBarSeparator.setLayoutData(gridData);
	
	// mode 0: add, mode 1: edit
	if (this.getMode() == ADD) {
	    this.setTitle(Support.getMessageString("causeState.dialog.add.title.text"));
	}
	else if (this.getMode() == EDIT) {
	    this.setTitle(Support.getMessageString("causeState.dialog.edit.title.text"));
	}
	else {
	    LOGGER.error("invalid mode of CauseStateDialog");
	    this.setTitle("");
	}
	
	
	// name
	Label nameLabel = new Label(composite, SWT.NONE);
	nameLabel.setText(Support.getMessageString("causeState.name.text"));
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.horizontalSpan = 1;
	gridData.verticalSpan = 1;
	nameLabel.setLayoutData(gridData);
	
	nameText = new Text(composite, SWT.BORDER);
	nameText.setToolTipText(Support.getMessageString("causeState.name.hint"));
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	gridData.horizontalSpan = 1;
	gridData.verticalSpan = 1;
	nameText.setLayoutData(gridData);
	
	nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
	widgetDecorators.add(nameTextBoxDecorator);
	nameText.setText("");
	
	// description
	Label descriptionLabel = new Label(composite, SWT.NONE);
	descriptionLabel.setText(Support.getMessageString("causeState.description.text"));
	gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	gridData.horizontalSpan = 1;
	// The description label and field both span two rows, and FILL_BOTH lets the multi-line field
	// take up the extra space when the dialog is resized.
	gridData.verticalSpan = 2;
	descriptionLabel.setLayoutData(gridData);
	
	descriptionText = new Text(composite, SWT.BORDER | SWT.MULTI | SWT.WRAP);
	descriptionText.setToolTipText(Support.getMessageString("causeState.description.hint"));
	gridData = new GridData(GridData.FILL_BOTH);
	gridData.horizontalSpan = 1;
	gridData.verticalSpan = 2;
	descriptionText.setLayoutData(gridData);
	
	// The "description" decorator reports to this dialog, like the name decorator;
	// addValidListeners listens for its "valid" property.
	descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
	widgetDecorators.add(descriptionTextBoxDecorator);
	descriptionText.setText("");
	
	return composite;
    }

    /**
     * Copies the raw widget text into the model so that validation and saving in okPressed see
     * what is on screen.
     */
    private void updateCauseState() {
	causeState.setName(nameText.getText());
	causeState.setDescription(descriptionText.getText());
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
     * The name gets two checks, labelled with the localized field name: at most 40 characters, and
     * not empty. The description has no validators, so any text passes.
     */
    public void addValidators() {
	nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
   		.getMessageString("causeState.name.text"), 40));
	
	nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
	   		.getMessageString("causeState.name.text")));
    }
    
    public void removeValidators() {
	// Clears every validator on both decorators; addValidators puts back only the name checks.
	nameTextBoxDecorator.removeValidators();
	descriptionTextBoxDecorator.removeValidators();
    }
    
    public void addSelectionListeners() {
	
    }
    
    public void removeSelectionListeners() {
	
    }
    
    /**
     * Validators are detached while the stored values are written in, then reattached. A null name
     * or description leaves that field's current text unchanged.
     */
    private void loadCauseState(ICauseState causeState) {
	removeValidators();

	if (causeState.getName() != null) {
	    // setText fires modifyText because the modify listeners are still attached, so the
	    // mediator also receives the loaded values.
	    nameText.setText(causeState.getName());
	}
	if (causeState.getDescription() != null) {
	    descriptionText.setText(causeState.getDescription());
	}
	
	addValidators();
	// Runs after the setText calls, so the mediator counts as clean once loading is done.
	causeStateMediator.setDirty(false);
    }
    
    public void modifyText(ModifyEvent modifyEvent) {
	setDirty(true);
	// Both fields share this listener, so the event source selects which mediator property gets
	// the new text.
	if (modifyEvent.getSource() == nameText) {
	    causeStateMediator.setName(((Text)modifyEvent.widget).getText());
	}
	if (modifyEvent.getSource() == descriptionText) {
	    causeStateMediator.setDescription(((Text)modifyEvent.widget).getText());
	}
    }
    
    @Override
    protected void okPressed() {
	LOGGER.debug("start: okPressed()");
	updateCauseState();
	if (validateAll()) {
	    if (getMode() == ADD) {
		// saveCauseState counts as success only when it returns more than zero. On zero or less
		// the dialog stays open with its input intact.
		if (Application.saveCauseState(this.getCauseState(), this) > 0) {
		    dispose();
		    super.okPressed();
		}
	    }
	    else if (getMode() == EDIT) {
		if (Application.updateCauseState(this.getCauseState(), this)) {
		    dispose();
		    super.okPressed();
		}
	    }
	}
	else {
	    // When validation fails the dialog is shown again and stays open instead of closing.
	    this.show();
	}
	LOGGER.debug("end: okPressed()");
    }
    
    
    @Override
    protected void cancelPressed() {
	// If the mediator is dirty the dialog closes only when the user confirms losing changes.
	// Answering no keeps it open with nothing detached.
	if (this.getCauseStateMediator().isDirty()) {
	    if (MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"),
	    	Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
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

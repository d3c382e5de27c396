/*
 * Shows a modal add-or-edit dialog for a cause state type, following the same lifecycle as the
 * cause state dialog. The dialog area holds only a separator and a mode-dependent title, and the
 * listener, validator and model-update hooks have empty bodies. OK saves or updates the model
 * through Application, and Cancel asks for confirmation only when the mediator is dirty.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.CauseStateType;
import com.synolin.model.ICauseStateType;
import com.synolin.model.mediator.CauseStateTypeMediator;
import com.synolin.model.mediator.ICauseStateTypeMediator;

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

public class CauseStateTypeDialog extends IxriTraDialog implements ModifyListener {
    private static final Logger LOGGER = Logger.getLogger(CauseStateTypeDialog.class);
    private ICauseStateType causeStateType;
    private ICauseStateTypeMediator causeStateTypeMediator;
    
    public ICauseStateType getCauseStateType() {
        return causeStateType;
    }
    /**
     * Stores the model and runs the load step, which re-runs the validator hooks and marks the
     * mediator clean.
     */
    public void setCauseStateType(ICauseStateType causeStateType) {
        this.causeStateType = causeStateType;
        loadCauseStateType(this.causeStateType);
    }
    public ICauseStateTypeMediator getCauseStateTypeMediator() {
        return causeStateTypeMediator;
    }
    
    public CauseStateTypeDialog(Shell parent, int mode) {
        super(parent, mode);
        this.setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);
        
        // create() builds the dialog area before the hooks and the add-mode show() run.
        create();
        causeStateTypeMediator = new CauseStateTypeMediator();
        causeStateType = new CauseStateType();
        
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addModifyListeners();
        
        // mode 0: add dialog
        if (this.getMode() == ADD) {
            // A new dialog in add mode starts without stale error messages.
            this.errorMessagesMap.clear();
            this.show();
        }   
    }
    
    /**
     * Runs the remove hooks in the reverse order of the constructor's add calls, before the dialog
     * closes.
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
            this.setTitle(Support.getMessageString("causeStateType.dialog.add.title.text"));
        }
        else if (this.getMode() == EDIT) {
            this.setTitle(Support.getMessageString("causeStateType.dialog.edit.title.text"));
        }
        else {
            LOGGER.error("invalid mode of CauseStateTypeDialog");
            this.setTitle("");
        }
        
        return composite;
    }
    
    private void updateCauseStateType() {
        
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
    
    private void loadCauseStateType(ICauseStateType causeStateType) {
        removeValidators();
        
        addValidators();
        // The mediator counts as clean after loading, whatever state it was in before.
        causeStateTypeMediator.setDirty(false);
    }
    
    public void modifyText(ModifyEvent modifyEvent) {
        // Each text change marks the dialog dirty; none of the input is copied anywhere.
        setDirty(true);
    }
    
    @Override
    protected void okPressed() {
        LOGGER.debug("start: okPressed()");
        updateCauseStateType();
        if (validateAll()) {
            // The mode is tested before calling Application, so only the call for the current mode
            // runs. If that call fails (zero or less for save, false for update), neither branch
            // closes the dialog.
            if ((getMode() == ADD) 
        	&& (Application.saveCauseStateType(this.getCauseStateType(), this) > 0)) {
		dispose();
		super.okPressed();
            }
            else if ((getMode() == EDIT) 
        	    && (Application.updateCauseStateType(this.getCauseStateType(), this))) {
		dispose();
		super.okPressed();
            }
        }
        else {
            // Validation failure re-shows the dialog instead of closing it.
            this.show();
        }
        LOGGER.debug("end: okPressed()");
    }
    
    
    @Override
    protected void cancelPressed() {
        // Dirty state comes from the mediator, so cancelling asks for confirmation only when it
        // reports unsaved changes. Declining keeps the dialog open.
        if (this.getCauseStateTypeMediator().isDirty()) {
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

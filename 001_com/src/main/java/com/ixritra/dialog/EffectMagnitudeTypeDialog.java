/*
 * Runs a modal dialog for adding or editing an effect magnitude type, with the same lifecycle as
 * the effect magnitude dialog. The constructor creates the window and then runs the listener and
 * validator hooks. setEffectMagnitudeType loads a model and clears the mediator's dirty flag.
 * okPressed validates and then saves or updates the held model through Application according to
 * the mode. cancelPressed asks for confirmation before discarding only when the mediator reports
 * changes.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.EffectMagnitudeType;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.mediator.EffectMagnitudeTypeMediator;
import com.synolin.model.mediator.IEffectMagnitudeTypeMediator;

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
 * Acts as its own modify listener; modifyText marks the dialog dirty.
 */
public class EffectMagnitudeTypeDialog extends IxriTraDialog implements ModifyListener {
	
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeTypeDialog.class);

	// EffectMagnitudeType
	private IEffectMagnitudeType effectMagnitudeType;
	public IEffectMagnitudeType getEffectMagnitudeType() {
		return effectMagnitudeType;
	}
	/**
	 * Stores the model and runs loadEffectMagnitudeType, which resets the validators and clears
	 * the mediator's dirty flag.
	 */
	public void setEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) {
		this.effectMagnitudeType = effectMagnitudeType;
		loadEffectMagnitudeType(this.effectMagnitudeType);
	}

	// EffectMagnitudeType Mediator
	private IEffectMagnitudeTypeMediator effectMagnitudeTypeMediator;
	public IEffectMagnitudeTypeMediator getEffectMagnitudeTypeMediator() {
		return effectMagnitudeTypeMediator;
	}
	
	public EffectMagnitudeTypeDialog(Shell shell, int dialogMode) {
		super(shell, dialogMode);
		setShellStyle(SWT.RESIZE | SWT.TITLE | SWT.PRIMARY_MODAL);
		// create() builds the dialog area before the mediator and default model exist;
		// createDialogArea uses neither.
		this.create();
		effectMagnitudeTypeMediator = new EffectMagnitudeTypeMediator();
		effectMagnitudeType = new EffectMagnitudeType();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// Only in ADD mode is the error map cleared and show() called from the constructor.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			this.show();
		}
	}
	
	/**
	 * Unhooks in the reverse order of registration; okPressed and cancelPressed call it before
	 * closing.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}
	
	/**
	 * The area holds a separator spanning both grid columns, plus a title chosen by mode; an
	 * unknown mode is logged and gets an empty title.
	 */
	@Override
	public Control createDialogArea(Composite parent) {
		
		GridData gdata;
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing  = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		gdata = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gdata);
		composite.setFont(parent.getFont());

		/**
		 * title Label,  title bar area
		 *  
		 */
		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gdata);
		
		if (getMode() == ADD) {
			this.setTitle(Support.getMessageString("effectMagnitudeType.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			this.setTitle(Support.getMessageString("effectMagnitudeType.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of EffectMagnitudeTypeDialog");
			this.setTitle("");
		}
		
		return composite;
	}

	private void updateEffectMagnitudeType() {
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

	private void loadEffectMagnitudeType(IEffectMagnitudeType effectMagnitudeType) {
		removeValidators();
		addValidators();
		// Clearing the flag last means loading a model never counts as an unsaved change for
		// cancelPressed.
		effectMagnitudeTypeMediator.setDirty(false);
	}

	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		// Only the dialog's dirty flag is set; the mediator flag that cancelPressed checks is not
		// changed here.
		this.setDirty(true);
	}

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
	protected void okPressed() {
    	
		LOGGER.debug("start: okPressed()");
        updateEffectMagnitudeType();
		if (this.validateAll()) {
			// In ADD, a save result greater than 0 counts as success; in EDIT, true does. The
			// dialog closes only on success; otherwise it stays open.
			if (	(getMode() == ADD && 
					Application.saveEffectMagnitudeType(getEffectMagnitudeType(), (IxriTraDialog)this) > 0)
					||
					(getMode() == EDIT &&
					Application.updateEffectMagnitudeType(getEffectMagnitudeType(), this))) {
				this.dispose();
		        super.okPressed();
			}
		} else {
			this.show();
		}
		LOGGER.debug("end: okPressed()");
    	
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
     */
    @Override
	protected void cancelPressed() {
    	// If the mediator is dirty, a confirmation is required before closing. Answering no leaves
    	// the dialog open and its hooks in place.
    	if (getEffectMagnitudeTypeMediator().isDirty()) {
    		if (MessageDialog.openQuestion(getShell(), 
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

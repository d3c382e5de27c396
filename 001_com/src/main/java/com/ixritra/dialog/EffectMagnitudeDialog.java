/*
 * Runs a modal dialog for adding or editing an effect magnitude: name, description, key, an
 * integer value and a type picked from a read-only combo. The constructor builds the widgets
 * through create(), then wires listeners and validators. setEffectMagnitude fills the widgets and
 * clears the mediator's dirty flag. User edits reach the mediator through modifyText and
 * widgetSelected, which tracks unsaved changes. okPressed copies the widgets into the model,
 * validates, and saves or updates through Application by mode. An application-wide
 * effectMagnitudeTypeMap update reloads the combo, and dispose unhooks listeners and validators
 * before the dialog closes.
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
import com.ixritra.provider.label.EffectMagnitudeTypeLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IEffectMagnitudeType;
import com.synolin.model.mediator.EffectMagnitudeMediator;
import com.synolin.model.mediator.IEffectMagnitudeMediator;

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
 * The dialog is its own listener for text edits, combo selections, decorator "valid" changes and
 * application property updates, so each callback checks its event source or property name.
 */
public class EffectMagnitudeDialog extends IxriTraDialog implements ModifyListener, SelectionListener, PropertyUpdateListener<String> {
	
	private static final Logger LOGGER = Logger.getLogger(EffectMagnitudeDialog.class);

	// EffectMagnitude
	private IEffectMagnitude effectMagnitude;
	public IEffectMagnitude getEffectMagnitude() {
		return effectMagnitude;
	}
	/**
	 * Replaces the model and pushes its values into the widgets. The widgets exist once the
	 * constructor has run create(), and the argument is dereferenced without a null check.
	 */
	public void setEffectMagnitude(IEffectMagnitude effectMagnitude) {
		this.effectMagnitude = effectMagnitude;
		loadEffectMagnitude(this.effectMagnitude);
	}

	// EffectMagnitude Mediator
	private IEffectMagnitudeMediator effectMagnitudeMediator;
	public IEffectMagnitudeMediator getEffectMagnitudeMediator() {
		return effectMagnitudeMediator;
	}
	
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
	
	// EffectMagnitudeType
	private Combo effectMagnitudeTypeCombo;
	private ComboViewer effectMagnitudeTypeComboViewer;
	
	public EffectMagnitudeDialog(Shell shell, int dialogMode) {
		super(shell, dialogMode);
		setShellStyle(SWT.RESIZE | SWT.TITLE | SWT.PRIMARY_MODAL);
		// create() runs createDialogArea, so every widget and decorator exists before the listener
		// and validator methods below touch them.
		this.create();
		effectMagnitudeMediator = new EffectMagnitudeMediator();
		effectMagnitude = new EffectMagnitude();
		// Modify listeners are attached only after create(), so the setText("") calls in
		// createDialogArea don't mark the dialog dirty.
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		addSelectionListeners();
		// Only in ADD mode is the error map cleared and show() called here; EDIT mode skips both
		// in the constructor.
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			this.show();
		}
	}
	
	/**
	 * Unhooks in the reverse order of registration. okPressed and cancelPressed call it just
	 * before the superclass closes the dialog.
	 */
	public void dispose() {
		removeSelectionListeners();
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}
	
	/**
	 * Builds a two-column grid with a label on the left and its input on the right; the separator
	 * spans both columns.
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
		// The title comes from the mode. Any mode other than ADD or EDIT is logged and gets an
		// empty title.
		if (getMode() == ADD) {
			this.setTitle(Support.getMessageString("effectMagnitude.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			this.setTitle(Support.getMessageString("effectMagnitude.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of EffectMagnitudeDialog");
			this.setTitle("");
		}
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("effectMagnitude.name.text"));
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		nameLabel.setLayoutData(gdata);
		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("effectMagnitude.name.hint"));
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		nameText.setLayoutData(gdata);
		// The decorator wraps the text box under the property name "name" and is added to the
		// inherited widgetDecorators list.
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);        
		nameText.setText("");
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("effectMagnitude.description.text"));
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		descriptionLabel.setLayoutData(gdata);
		// A multi-line, wrapping box with FILL_BOTH, so the description grows in both directions
		// when the dialog is resized.
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		descriptionText.setToolTipText(Support.getMessageString("effectMagnitude.description.hint"));
		gdata = new GridData(GridData.FILL_BOTH);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		descriptionText.setLayoutData(gdata);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);        
		descriptionText.setText("");
		
		Label keyLabel = new Label(composite, SWT.NONE);
		keyLabel.setText(Support.getMessageString("effectMagnitude.key.text"));
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		keyLabel.setLayoutData(gdata);
		keyText = new Text(composite, SWT.BORDER);
		keyText.setToolTipText(Support.getMessageString("effectMagnitude.key.hint"));
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		keyText.setLayoutData(gdata);
		keyTextBoxDecorator = new StringTextBoxDecorator(keyText, "key", this);
		widgetDecorators.add(keyTextBoxDecorator);        
		keyText.setText("");
		
		Label valueLabel = new Label(composite, SWT.NONE);
		valueLabel.setText(Support.getMessageString("effectMagnitude.value.text"));
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		valueLabel.setLayoutData(gdata);
		valueText = new Text(composite, SWT.BORDER);
		valueText.setToolTipText(Support.getMessageString("effectMagnitude.value.hint"));
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		valueText.setLayoutData(gdata);
		// The value box is an integer decorator that parses text with the pattern from
		// Support.getIntegerFormatPattern(). Its "valid" listener is registered here, not in
		// addValidListeners.
		valueTextBoxDecorator = new IntegerTextBoxDecorator(valueText, "value", this, Support.getIntegerFormatPattern());
		widgetDecorators.add(valueTextBoxDecorator);
		valueTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		valueText.setText("");
		
		// Effect Magnitude Type
		Label effectMagnitudeTypeLabel = new Label(composite, SWT.NONE);
		effectMagnitudeTypeLabel.setText(Support.getMessageString("effectMagnitude.effectMagnitudeType.text"));
		gdata = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		effectMagnitudeTypeLabel.setLayoutData(gdata);
		// READ_ONLY limits the user to the types supplied by the viewer's input.
		effectMagnitudeTypeCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		effectMagnitudeTypeCombo.setToolTipText(Support.getMessageString("effectMagnitude.effectMagnitudeType.combobox.hint"));
		effectMagnitudeTypeCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.horizontalSpan = 1;
		gdata.verticalSpan = 1;
		effectMagnitudeTypeCombo.setLayoutData(gdata);
		effectMagnitudeTypeComboViewer = new ComboViewer(effectMagnitudeTypeCombo);
		effectMagnitudeTypeComboViewer.setContentProvider(new ArrayContentProvider());
		effectMagnitudeTypeComboViewer.setLabelProvider(new EffectMagnitudeTypeLabelProvider());
		// Fills the combo once at creation; later refreshes come through propertyUpdate.
		updateEffectMagnitudeTypeCombo();
		
		return composite;
	}

	/**
	 * Copies every widget into the model. The value comes from the decorator's parsed Integer, not
	 * the raw text, and an empty combo selection sets the type to null.
	 */
	private void updateEffectMagnitude() {
		effectMagnitude.setName(nameText.getText());
		effectMagnitude.setDescription(descriptionText.getText());
		effectMagnitude.setKey(keyText.getText());
		effectMagnitude.setValue(valueTextBoxDecorator.getValue());
		if (!effectMagnitudeTypeComboViewer.getSelection().isEmpty()) {
			IStructuredSelection ssel = (IStructuredSelection)effectMagnitudeTypeComboViewer.getSelection();
			effectMagnitude.setEffectMagnitudeType((IEffectMagnitudeType)ssel.getFirstElement());
		} else {
			effectMagnitude.setEffectMagnitudeType(null);
		}
	}

	/**
	 * Subscribes to the application-wide "effectMagnitudeTypeMap" property so that propertyUpdate
	 * can reload the combo.
	 */
	public void addUpdateListeners() {
		Application.addPropertyUpdateListener(this, "effectMagnitudeTypeMap");
	}
	
	public void removeUpdateListeners() {
		Application.removePropertyUpdateListener(this, "effectMagnitudeTypeMap");
	}

	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		keyText.addModifyListener(this);
		valueText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		keyText.removeModifyListener(this);
		valueText.removeModifyListener(this);
	}

	/**
	 * Covers name, description and key. The value decorator's "valid" listener is added in
	 * createDialogArea.
	 */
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
	 * Name is required with a limit of 50 characters, and key is required with a limit of 20.
	 * Description and value get no validators here.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("effectMagnitude.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("effectMagnitude.name.text")));
		keyTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("effectMagnitude.key.text"), 20));
		keyTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("effectMagnitude.key.text")));
	}

	/**
	 * Clears validators from name, description and key only; the value decorator is not touched.
	 */
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		keyTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
		effectMagnitudeTypeCombo.addSelectionListener(this);
	}

	public void removeSelectionListeners() {
		effectMagnitudeTypeCombo.removeSelectionListener(this);
	}

	/**
	 * Validators are stripped while the widgets are filled and re-added afterwards. A null name,
	 * description or key leaves that box with its current text, while the value is written
	 * unconditionally via String.valueOf.
	 */
	private void loadEffectMagnitude(IEffectMagnitude effectMagnitude) {
		removeValidators();
		if (effectMagnitude.getName() != null)
			nameText.setText(effectMagnitude.getName());
		if (effectMagnitude.getDescription() != null)
			descriptionText.setText(effectMagnitude.getDescription());
		if (effectMagnitude.getKey() != null)
			keyText.setText(effectMagnitude.getKey());
		valueText.setText(String.valueOf(effectMagnitude.getValue()));
		if (effectMagnitude.getEffectMagnitudeType() != null)
			effectMagnitudeTypeComboViewer.setSelection(new StructuredSelection(effectMagnitude.getEffectMagnitudeType()), true);
		addValidators();
		// The setText calls above fire modifyText, which feeds the mediator. Clearing the flag
		// here means only later user edits count as unsaved changes, although the dialog's own
		// dirty flag stays set.
		effectMagnitudeMediator.setDirty(false);
	}

	/**
	 * Marks the dialog dirty and forwards name, description and key text to the mediator. For the
	 * value box, only the mediator's dirty flag is set, because okPressed reads the parsed value
	 * from the decorator.
	 */
	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
		if (modifyEvent.getSource() == nameText)
			effectMagnitudeMediator.setName(((Text)modifyEvent.widget).getText());
		if (modifyEvent.getSource() == descriptionText)
			effectMagnitudeMediator.setDescription(((Text)modifyEvent.widget).getText());
		if (modifyEvent.getSource() == keyText)
			effectMagnitudeMediator.setKey(((Text)modifyEvent.widget).getText());
		if (modifyEvent.getSource() == valueText)
			effectMagnitudeMediator.setDirty(true);
	}

	/**
	 * Mirrors the combo selection into the mediator (null when empty) and marks both the dialog
	 * and the mediator dirty.
	 */
	@Override
	public void widgetSelected(SelectionEvent selectionEvent) {
		if (selectionEvent.getSource() == effectMagnitudeTypeCombo) {
			if (!effectMagnitudeTypeComboViewer.getSelection().isEmpty()) {
				IStructuredSelection ssel = (IStructuredSelection)effectMagnitudeTypeComboViewer.getSelection();
				effectMagnitudeMediator.setEffectMagnitudeType((IEffectMagnitudeType)ssel.getFirstElement());
			} else {
				effectMagnitudeMediator.setEffectMagnitudeType(null);
			}
			this.setDirty(true);
			effectMagnitudeMediator.setDirty(true);
		}
	}

	/**
	 * Default selection (for example Enter in the combo) is ignored.
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
		
	}
	
	/**
	 * Only the "effectMagnitudeTypeMap" property triggers a reload; other property names are
	 * ignored.
	 */
	@Override
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		if ("effectMagnitudeTypeMap".equals(propertyUpdateEvent.getPropertyName())) {
			updateEffectMagnitudeTypeCombo();
		}
	}

	/**
	 * Saves the current selection before setInput replaces the items, then restores it afterwards.
	 * If the retrieval throws ApplicationException, the error is logged and shown, the old items
	 * stay, and the saved selection is still reapplied.
	 */
	private void updateEffectMagnitudeTypeCombo() {
		LOGGER.debug("begin updateEffectMagnitudeType");
		ISelection selection = effectMagnitudeTypeComboViewer.getSelection();
		try {
			effectMagnitudeTypeComboViewer.setInput(DataSupport.retrieveAllEffectMagnitudeTypes());
		} catch (ApplicationException e) {
			LOGGER.error(e);
			this.showErrorMessage(Support.getMessageString("error.update.combo", new String[]{Support.getMessageString("effectMagnitude.effectMagnitudeType.text")}));
		}
		if (!selection.isEmpty())
			effectMagnitudeTypeComboViewer.setSelection(selection);
		LOGGER.debug("end updateEffectMagnitudeType");
	}

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
	protected void okPressed() {
		// The model is refreshed from the widgets before validation, so saving uses what is on
		// screen.
		LOGGER.debug("start: okPressed()");
        updateEffectMagnitude();
		if (this.validateAll()) {
			// The mode check comes first in each branch, so only one of save or update runs. In
			// ADD, a result greater than 0 counts as success; in EDIT, true does. On failure the
			// dialog stays open with its listeners attached.
			if (	(getMode() == ADD && 
					Application.saveEffectMagnitude(getEffectMagnitude(), (IxriTraDialog)this) > 0)
					||
					(getMode() == EDIT &&
					Application.updateEffectMagnitude(getEffectMagnitude(), (IxriTraDialog)this))) {
				this.dispose();
		        super.okPressed();
			}
		} else {
			// When validation fails, show() runs and the dialog stays open.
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
    	// Uses the mediator's dirty flag, which loadEffectMagnitude resets, so loading an existing
    	// record alone never triggers the confirmation. If the user answers no, the dialog stays
    	// open and nothing is unhooked.
    	if (getEffectMagnitudeMediator().isDirty()) {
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

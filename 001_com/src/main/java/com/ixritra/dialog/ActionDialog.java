/*
 * Edits a single action in a modal dialog that runs in add or edit mode. The constructor builds
 * the widgets through create() and only then attaches modify, selection, validity and
 * application-wide update listeners, which dispose() detaches again just before the dialog closes.
 * While the user types or picks, the handlers push each value into actionMediator and mark the
 * dialog dirty. The action object receives the widget values only in okPressed, which rolls them
 * back if validation or saving fails. setAction fills the widgets from an existing action, and
 * cancelPressed uses the mediator's dirty flag to decide whether to ask before discarding changes.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.swt.gface.DateGfaceDecorator;
import com.meltafen.richwidget.validator.RequiredDateValidator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.gface.date.DatePickerCombo;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.ActionStateLabelProvider;
import com.ixritra.provider.label.PersonLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.Action;
import com.synolin.model.ActionState;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IPerson;
import com.synolin.model.mediator.ActionMediator;
import com.synolin.model.mediator.IActionMediator;

import java.util.Date;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Listens to its own widgets for text edits and selections, and to the application for changes to
 * the action state and person lists; every callback picks its work by comparing the event source
 * or the property name.
 */
public class ActionDialog extends IxriTraDialog implements ModifyListener,
		SelectionListener, PropertyUpdateListener<String> {
	
	private static final Logger LOGGER = Logger.getLogger(ActionDialog.class);
	
	/**
	 * Model object that is written from the widgets only in updateAction; it starts as a fresh
	 * Action and is replaced by setAction.
	 */
	private IAction action;
	
	/**
	 * Receives each edit as it happens; its dirty flag decides in cancelPressed whether discarding
	 * the changes needs confirmation.
	 */
	private IActionMediator actionMediator;
	
	private Text titleText;

	/**
	 * The decorators wrap the text and date widgets so that validators can be attached to them and
	 * they can report a "valid" property to this dialog.
	 */
	private WidgetDecorator<String> titleTextBoxDecorator;
	
	private Text descriptionText;

	private WidgetDecorator<String> descriptionTextBoxDecorator;
	
	private DatePickerCombo deadlinePicker;

	private WidgetDecorator<Date> deadlineDatePickerDecorator;

	private Combo stateCombo;

	/**
	 * The viewers map the read-only combos to model objects, and their selections are read back as
	 * IStructuredSelection.
	 */
	private ComboViewer stateComboViewer;
	
	private Combo responsiblePersonCombo;

	private ComboViewer responsiblePersonComboViewer;
	
	private Button responsiblePersonButton;

	/**
	 * @return the action
	 */
	public IAction getAction() {
		return action;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(IAction action) {
		// The new action's values are copied into the widgets at once; the constructor has already
		// built them, so this works on any constructed dialog.
		this.action = action;
		loadAction(this.action);
	}

	/**
	 * @return the actionMediator
	 */
	public IActionMediator getActionMediator() {
		return actionMediator;
	}
	
	public ActionDialog(Shell parentShell, int Mode) {
		super(parentShell, Mode);
		// The style only takes effect on a shell that is created afterwards, so it must be set
		// before create().
		this.setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
		// Builds the shell and runs createDialogArea, so every widget and decorator field is
		// non-null from here on; all the registrations below rely on that.
		create();
		actionMediator = new ActionMediator();
		action = new Action();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addSelectionListeners();
		addModifyListeners();
		// mode 0: add mode
		if (getMode() == ADD) {
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Detaches in the reverse order of the constructor's registrations, so that no listener,
	 * especially the application-wide update listeners, still points to this dialog after it
	 * closes.
	 */
	public void dispose() {
		removeModifyListeners();
		removeSelectionListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns: a label, then a field spanning two columns, except in the person row,
		// where the combo takes one column and the add button the third.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		titleBarSeparator.setLayoutData(gridData);

		// mode 0: add, mode 1: edit
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("action.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("action.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ActionDialog");
			setTitle("");
		}


		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(Support.getMessageString("action.title.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData(gridData);

		titleText = new Text(composite, SWT.BORDER);
		titleText.setToolTipText(Support.getMessageString("action.title.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		titleText.setLayoutData(gridData);
		// The raw cast fits the decorator to the WidgetDecorator<String> field; each decorator is
		// also collected in the inherited widgetDecorators list.
		titleTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(titleText, "title", this);
		widgetDecorators.add(titleTextBoxDecorator);

		// This runs before the constructor attaches the modify listeners, so it does not mark the
		// dialog dirty.
		titleText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("action.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		descriptionText.setToolTipText(Support.getMessageString("action.description.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);

		descriptionText.setText("");

		Label deadlineLabel = new Label(composite, SWT.NONE);
		deadlineLabel.setText(Support.getMessageString("action.deadline.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		deadlineLabel.setLayoutData(gridData);

		deadlinePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
		deadlinePicker.setToolTipText(Support.getMessageString("action.beginDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		deadlinePicker.setLayoutData(gridData);
		deadlineDatePickerDecorator = (WidgetDecorator) new DateGfaceDecorator(deadlinePicker,
				"deadline", this);
		widgetDecorators.add(deadlineDatePickerDecorator);

		Label stateLabel = new Label(composite, SWT.NONE);
		stateLabel.setText(Support.getMessageString("action.state.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		stateLabel.setLayoutData(gridData);

		stateCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		stateCombo.setToolTipText(Support
				.getMessageString("action.state.combobox.hint"));
		stateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		stateCombo.setLayoutData(gridData);

		stateComboViewer = new ComboViewer(stateCombo);
		stateComboViewer.setContentProvider(new ArrayContentProvider());
		stateComboViewer.setLabelProvider(new ActionStateLabelProvider());
		// The state list is filled at once from ActionState.actionStates; the person list is
		// filled only at the end of this method, after the add button exists.
		updateStateCombo();

		Label responsiblePersonLabel = new Label(composite, SWT.NONE);
		responsiblePersonLabel.setText(Support.getMessageString("action.responsiblePerson.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsiblePersonLabel.setLayoutData(gridData);

		responsiblePersonCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		responsiblePersonCombo.setToolTipText(Support.getMessageString(
				"action.responsiblePerson.combobox.hint"));
		responsiblePersonCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsiblePersonCombo.setLayoutData(gridData);

		responsiblePersonComboViewer = new ComboViewer(responsiblePersonCombo);
		responsiblePersonComboViewer.setContentProvider(new ArrayContentProvider());
		responsiblePersonComboViewer.setLabelProvider(new PersonLabelProvider());
		
		responsiblePersonButton = new Button(composite, SWT.PUSH);
		responsiblePersonButton.setText(Support.getMessageString("person.add.button.text"));
		responsiblePersonButton.setToolTipText(Support.getMessageString("person.add.button.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsiblePersonButton.setLayoutData(gridData);
		// The add button's listener is registered here rather than in addSelectionListeners, so
		// removeSelectionListeners and dispose leave it attached.
		responsiblePersonButton.addSelectionListener(this);

		updateResponsiblePersonCombo();

		return composite;
	}
	
	/**
	 * Copies every widget value into action, and an empty combo selection sets the state or
	 * responsible person to null, so the action mirrors the form exactly. okPressed calls it only
	 * after saving the prior values for rollback.
	 */
	private void updateAction() {
		action.setTitle(titleText.getText());
		action.setDescription(descriptionText.getText());
		action.setDeadline(deadlinePicker.getDate());
		if (!stateComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = 
					(IStructuredSelection)stateComboViewer.getSelection();
			action.setState((IActionState)selection.getFirstElement());
		} else {
			action.setState(null);		
		}
		if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = 
					(IStructuredSelection)responsiblePersonComboViewer.getSelection();
			action.setResponsiblePerson((IPerson)selection.getFirstElement());
		} else {
			action.setResponsiblePerson(null);		
		}
	}

	/**
	 * Subscribes to application-wide changes of the action state and person lists; propertyUpdate
	 * then refreshes the matching combo, and removeUpdateListeners must undo this when the dialog
	 * closes.
	 */
	public void addUpdateListeners() {
		Application.addPropertyUpdateListener(this,
				"actionStateMap");
		Application.addPropertyUpdateListener(this,
				"personMap");
	}

	public void removeUpdateListeners() {
		Application.removePropertyUpdateListener(this,
				"actionStateMap");
		Application.removePropertyUpdateListener(this,
				"personMap");		
	}

	public void addModifyListeners() {
		titleText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		deadlinePicker.addModifyListener(this);
	}

	public void removeModifyListeners() {
		titleText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		deadlinePicker.removeModifyListener(this);
	}
	
	/**
	 * Registers this dialog for the "valid" property of each decorator, so it is told when a
	 * widget's validity changes.
	 */
	public void addValidListeners() {
		titleTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		deadlineDatePickerDecorator.addPropertyChangeNameListener(this,
				"valid");
	}

	public void removeValidListeners() {
		titleTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		deadlineDatePickerDecorator.removePropertyChangeNameListener(this,
				"valid");
	}

	/**
	 * The title must be present and at most 50 characters long, the deadline must be present, and
	 * the description has no validator. loadAction removes and re-adds these, so any validator
	 * added here is also re-added after each load.
	 */
	public void addValidators() {
		titleTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("action.title.text"), 50));
		titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("action.title.text")));
		deadlineDatePickerDecorator.addValidator(new RequiredDateValidator(
				Support.getMessageString("action.deadline.text")));
	}
	
	/**
	 * Clears every validator on all three decorators, including any that were not added by
	 * addValidators.
	 */
	public void removeValidators() {
		titleTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		deadlineDatePickerDecorator.removeValidators();
	}

	public void addSelectionListeners() {
		stateCombo.addSelectionListener(this);
		responsiblePersonCombo.addSelectionListener(this);
	}
	
	public void removeSelectionListeners() {
		stateCombo.removeSelectionListener(this);
		responsiblePersonCombo.removeSelectionListener(this);
	}

	/**
	 * A null title or description leaves the field's current text, a null deadline shows today's
	 * date, and a null state or person keeps the current combo selection.
	 */
	private void loadAction(IAction action) {
		// Disable validators to avoid unnecessary validation at start of loading 
		removeValidators();
		if (action.getTitle() != null)
			titleText.setText(action.getTitle());
		if (action.getDescription() != null)
			descriptionText.setText(action.getDescription());
		if (action.getDeadline() != null)
			deadlinePicker.setDate(action.getDeadline());
		else
			deadlinePicker.setDate(new Date());
		if (action.getState() != null)
			stateComboViewer.setSelection(new StructuredSelection(action.getState()), true);
		if (action.getResponsiblePerson() != null) 
			responsiblePersonComboViewer.setSelection(new StructuredSelection(
					action.getResponsiblePerson()), true);
		// Enable validators after loading is done
		addValidators();
		// The modify listeners are already attached, so each setText above also ran modifyText and
		// fed the mediator. Resetting its dirty flag makes a freshly loaded action count as
		// unchanged in cancelPressed.
		actionMediator.setDirty(false);
	}

	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		// Marks the dialog dirty and mirrors the edited widget's current value into the mediator;
		// the action itself stays untouched until okPressed.
		setDirty(true);

		if (modifyEvent.getSource() == titleText) {
			actionMediator.setTitle(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			actionMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == deadlinePicker) {
			actionMediator
					.setDeadline(((DatePickerCombo) modifyEvent.widget).getDate());

		}
	}

	@Override
	public void widgetSelected(SelectionEvent selectionEvent) {
		// The state and person combos both update the mediator and mark the dialog and the
		// mediator dirty; an empty selection is mapped to null.
		if (selectionEvent.getSource() == stateCombo) {
			if (!stateComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) stateComboViewer
						.getSelection();
				actionMediator.setState((IActionState)selection.getFirstElement());
			} else {
				actionMediator.setState(null);
			}
			setDirty(true);
			actionMediator.setDirty(true);
		}
		if (selectionEvent.getSource() == responsiblePersonButton) {
			// Application.addPerson receives this shell; a null result means no person was added,
			// and nothing changes.
			IPerson newPerson= Application.addPerson(getShell());
			if (newPerson != null) {
				actionMediator.setResponsiblePerson(newPerson);
				// JFace ignores a selection of an element that is not in the viewer's input, so
				// this only takes effect if the combo's current input contains the new person.
				responsiblePersonComboViewer.setSelection(new StructuredSelection(newPerson), true);				
			}
			
		}					
		if (selectionEvent.getSource() == responsiblePersonCombo) {
			if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection)responsiblePersonComboViewer
						.getSelection();
				actionMediator.setResponsiblePerson((IPerson)selection.getFirstElement());
			} else {
				actionMediator.setResponsiblePerson(null);
			}
			setDirty(true);
			actionMediator.setDirty(true);
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
		// do nothing so far		
	}
	
	@Override
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		// The two checks are independent, and the property name picks which combo is refreshed.
		if ("actionStateMap"
				.equals(propertyUpdateEvent.getPropertyName())) {
			updateStateCombo();
		}
		if ("personMap"
				.equals(propertyUpdateEvent.getPropertyName())) {
			updateResponsiblePersonCombo();
		}
	}
	
	/**
	 * Reloads the state list while keeping the current choice.
	 */
	private void updateStateCombo(){	
		// The current selection is captured before the input is replaced and reapplied afterwards;
		// a previously chosen element that is missing from the new input ends up unselected.
		ISelection selection = stateComboViewer.getSelection();
		stateComboViewer.setInput(ActionState.actionStates);
		if (!selection.isEmpty()) {
			stateComboViewer.setSelection(selection);
		}
	}

	private void updateResponsiblePersonCombo(){	
		LOGGER.debug("begin updatePerson");
		ISelection selection = responsiblePersonComboViewer.getSelection();
		try {
			// If loading the persons fails, an error message is shown, the old input stays in
			// place, and the saved selection is still reapplied.
			responsiblePersonComboViewer.setInput(DataSupport.retrieveAllPersons());
		} catch (ApplicationException e) {
			LOGGER.error(e);
			showErrorMessage(Support.getMessageString("error.update.combo",
					new String[] { Support.getMessageString("action.responsiblePerson.text") }));
		}
		if (!selection.isEmpty()) {
			responsiblePersonComboViewer.setSelection(selection);
		}
		LOGGER.debug("end updatePerson");
	}
	
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// Must come before validateAll() so that it checks the values just entered. If the dialog
		// stays open, action gets its previous values back.
		IAction previous = (IAction) action.clone();
		// The state and responsible person are kept in separate variables and restored explicitly
		// after copyInto on every rollback path.
		IActionState previousState = action.getState();
		IPerson previousResponsiblePerson = action.getResponsiblePerson();
		updateAction();
		if (validateAll()) {
			// In add mode saveAction must return a positive value, and in edit mode updateAction
			// must return true. Short-circuiting means only the call matching the mode runs, and
			// any other mode fails both tests.
			if ((getMode() == ADD 
					&& Application.saveAction(getAction(), this) > 0)
					||
					(getMode() == EDIT						
					&& Application.updateAction(getAction(), this))) {
				// The listeners are removed before super.okPressed closes the dialog.
				dispose();
				super.okPressed();
			} else {
				// A failed save restores the prior values but, unlike a failed validation, does
				// not call show().
				previous.copyInto(action);
				action.setState(previousState);
				action.setResponsiblePerson(previousResponsiblePerson);
			}
		} else {
			previous.copyInto(action);
			action.setState(previousState);
			action.setResponsiblePerson(previousResponsiblePerson);
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// Only the mediator's dirty flag counts here, not the dialog's own. If the user declines
		// the question, neither branch runs and the dialog stays open.
		if (getActionMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(), 
					Support.getMessageString("dialog.confirm.losechanges.title.text"), 
					Support.getMessageString("dialog.confirm.losechanges.message.text"))) 
			{
				dispose();
				super.cancelPressed();
			} 
		} else {
			dispose();
			super.cancelPressed();
		}
	}
	

}

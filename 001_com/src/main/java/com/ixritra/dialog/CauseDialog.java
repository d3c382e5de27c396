/*
 * Shows a modal, resizable form for adding or editing one cause: a required title of at most 50
 * characters, a description, a state and a start event picked from read-only combos, plus a button
 * that creates a new event. The constructor builds the widgets through create() and only then
 * attaches listeners, because every add method dereferences widget fields. Selection callbacks
 * copy each pick into the mediator and mark it dirty, and modify callbacks pass text to the
 * mediator and mark the dialog dirty. okPressed instead copies the widgets into the cause,
 * validates it, and saves or updates it through Application. Application broadcasts under
 * causeStateMap and eventMap refresh the two combos, and dispose detaches every registration
 * before the dialog closes.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.CauseStateLabelProvider;
import com.ixritra.provider.label.EventLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.Cause;
import com.synolin.model.CauseState;
import com.synolin.model.ICause;
import com.synolin.model.ICauseState;
import com.synolin.model.IEvent;
import com.synolin.model.mediator.CauseMediator;
import com.synolin.model.mediator.ICauseMediator;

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

public class CauseDialog extends IxriTraDialog implements ModifyListener, SelectionListener, PropertyUpdateListener<String> {
	private static final Logger LOGGER = Logger.getLogger(CauseDialog.class);

	// cause
	private ICause cause;
	public ICause getCause() {
		return cause;
	}
	/**
	 * Replaces the edited cause and at once writes its non-null fields into the widgets. In EDIT
	 * mode the constructor neither loads a cause nor calls show, so existing values reach the form
	 * only through this setter, which must run after construction because it uses the widgets.
	 */
	public void setCause(ICause cause) {
		this.cause = cause;
		loadCause(this.cause);
	}

	// causeMediator
	private ICauseMediator causeMediator;
	/**
	 * cancelPressed reads this mediator's dirty flag to decide whether to ask before discarding
	 * changes.
	 */
	public ICauseMediator getCauseMediator() {
		return this.causeMediator;
	}

	// controls
	private Text titleText;
	/**
	 * The decorators wrap the two text boxes and hold their validators; the title decorator
	 * carries the length and required checks.
	 */
	private WidgetDecorator<String> titleTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private Combo stateCombo;
	private ComboViewer stateComboViewer;
	private Combo startEventCombo;
	private ComboViewer startEventComboViewer;
	private Button startEventButton;

	public CauseDialog(Shell parent, int mode) {
		super(parent, mode);

		// shell styles
		setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);

		// create() runs createDialogArea, so all widget fields are assigned after this call and
		// the listener methods below can use them.
		create();

		// The mediator and cause are made after the widgets, so createDialogArea must not touch
		// either one.
		causeMediator = new CauseMediator();
		cause = new Cause();

		// Listeners are attached in this order and dispose removes them in the reverse order.
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		addSelectionListeners();

		// mode 0: new cause
		if (getMode() == ADD) {
			// In ADD mode there is nothing to load, so the dialog starts from an empty error map
			// and shows itself here.
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Detaches every listener this dialog registered; the Application registrations are static
	 * calls, so without this a later model update would still call propertyUpdate on a closed
	 * dialog.
	 */
	public void dispose() {
		removeSelectionListeners();
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}


	/*
	 * Creates Dialog Area and Controls
	 *
	 * @see com.ixritra.dialog.IxriTraDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns: a label in the first, and the input spanning the other two, except the
		// start event row, where the combo and the add button take one each.
		GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		titleBarSeparator.setLayoutData(gridData);

		// mode 0: new cause, mode 1: edit cause
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("cause.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("cause.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of CauseDialog");
			setTitle("");
		}

		// cause's title
		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(Support.getMessageString("cause.title.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData(gridData);
		titleText = new Text(composite, SWT.BORDER);
		titleText.setToolTipText(Support.getMessageString("cause.title.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		titleText.setLayoutData(gridData);
		// The property names title and description tie each decorator to its field.
		titleTextBoxDecorator = new StringTextBoxDecorator(titleText, "title", this);
		widgetDecorators.add(titleTextBoxDecorator);
		// This text is set before addModifyListeners runs, so it fires no modifyText and does not
		// mark the dialog dirty.
		titleText.setText("");

		// cause's description
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("cause.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		// The description spans two rows and fills both directions, so it is the field that grows
		// when the dialog is resized.
		gridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(gridData);
		descriptionText = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString("cause.description.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 2;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		// cause's state
		Label stateLabel = new Label(composite, SWT.NONE);
		stateLabel.setText(Support.getMessageString("cause.state.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		stateLabel.setLayoutData(gridData);
		// Read-only means the user can only pick an item the viewer supplied, so any selection
		// casts to ICauseState.
		stateCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		stateCombo.setToolTipText(Support.getMessageString("cause.state.combobox.hint"));
		stateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		stateCombo.setLayoutData(gridData);
		stateComboViewer = new ComboViewer(stateCombo);
		stateComboViewer.setContentProvider(new ArrayContentProvider());
		stateComboViewer.setLabelProvider(new CauseStateLabelProvider());
		// Fills the state list at build time; later refreshes come from propertyUpdate.
		updateStateCombo();

		// cause's Start Event
		Label startEventLabel = new Label(composite, SWT.NONE);
		startEventLabel.setText(Support.getMessageString("cause.startEvent.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		startEventLabel.setLayoutData(gridData);
		startEventCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		startEventCombo.setToolTipText(Support.getMessageString("cause.startEvent.combobox.hint"));
		startEventCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// One column here leaves the third column for the add button.
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		startEventCombo.setLayoutData(gridData);
		startEventComboViewer = new ComboViewer(startEventCombo);
		startEventComboViewer.setContentProvider(new ArrayContentProvider());
		startEventComboViewer.setLabelProvider(new EventLabelProvider());

		startEventButton = new Button(composite, SWT.PUSH);
		startEventButton.setText(Support.getMessageString("event.add.button.text"));
		startEventButton.setToolTipText(Support.getMessageString("event.add.button.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		startEventButton.setLayoutData(gridData);
		// The button's listener is attached here rather than in addSelectionListeners, so
		// removeSelectionListeners does not detach it.
		startEventButton.addSelectionListener(this);
		updateStartEventCombo();

		return composite;
	}

	/**
	 * Updates cause
	 */
	private void updateCause() {
		// Copies the current widget values into the cause field itself; okPressed relies on this
		// and undoes it if saving does not succeed.
		cause.setTitle(titleText.getText());
		cause.setDescription(descriptionText.getText());

		// An empty combo selection becomes a null state, and likewise a null start event below.
		if (!stateComboViewer.getSelection().isEmpty()) {
			IStructuredSelection iStructuredSelection = (IStructuredSelection) stateComboViewer.getSelection();
			cause.setState((ICauseState) iStructuredSelection.getFirstElement());
		} else {
			cause.setState(null);
		}

		if (!startEventComboViewer.getSelection().isEmpty()) {
    		IStructuredSelection iStructuredSelection = (IStructuredSelection) startEventComboViewer.getSelection();
    		cause.setStartEvent((IEvent) iStructuredSelection.getFirstElement());
		} else {
			cause.setStartEvent(null);
		}
	}

	/**
	 * Add listener to listen model update
	 */
	public void addUpdateListeners() {
    	Application.addPropertyUpdateListener(this, "causeStateMap");
    	Application.addPropertyUpdateListener(this, "eventMap");
	}

	/**
	 * Remove listener that listen model update
	 */
	public void removeUpdateListeners() {
    	Application.removePropertyUpdateListener(this, "causeStateMap");
    	Application.removePropertyUpdateListener(this, "eventMap");
	}

	/**
	 * Add ModifyListener on Widgets used in this dialog
	 */
	public void addModifyListeners() {
		titleText.addModifyListener(this);
		descriptionText.addModifyListener(this);
	}

	/**
	 * Remove ModifyListener on Widgets used in this dialog
	 */
	public void removeModifyListeners() {
		titleText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
	}

	/**
	 * Add PropertyChangeListener (ValidListener) on Widgets
	 * that is used in this dialog
	 */
	public void addValidListeners() {
		titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	/**
	 * Remove PropertyChangeListener (ValidListener) on Widgets
	 * that is used in this dialog
	 */
	public void removeValidListeners() {
		titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Add IValidator on Widgets that is used in this dialog
	 * 1. cause's title length <= 50
	 * 2. cause's title is required
	 */
	public void addValidators() {
		// Only the title gets validators: at most 50 characters and not empty; the description has
		// none.
		titleTextBoxDecorator.addValidator(
				new StringLengthValidator(Support.getMessageString("cause.title.text"), 50));
		titleTextBoxDecorator.addValidator(
				new RequiredStringValidator(Support.getMessageString("cause.title.text")));
	}

	/**
	 * Remove all IValidators on Widgets that is used in this dialog
	 */
	public void removeValidators() {
		titleTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	/**
	 * Add SelectionListener on Widgets used in this dialog
	 */
	public void addSelectionListeners() {
		stateCombo.addSelectionListener(this);
		startEventCombo.addSelectionListener(this);
	}

	/**
	 * Remove SelectionListener on Widgets used in this dialog
	 */
	public void removeSelectionListeners() {
		stateCombo.removeSelectionListener(this);
		startEventCombo.removeSelectionListener(this);
	}

	/**
	 * Loads cause into the widgets of this dialog
	 *
	 * @param cause
	 */
	private void loadCause(ICause cause) {
		// Validators come off while stored values are written in and go back on at the end.
		removeValidators();

		// A null field leaves the widget's current content unchanged instead of clearing it.
		if (cause.getTitle() != null) {
			titleText.setText(cause.getTitle());
		}
		if (cause.getDescription() != null) {
			descriptionText.setText(cause.getDescription());
		}
		if (cause.getState() != null) {
			stateComboViewer.setSelection(new StructuredSelection(cause.getState()), true);
		}
		if (cause.getStartEvent() != null) {
			startEventComboViewer.setSelection(new StructuredSelection(cause.getStartEvent()), true);
		}

		addValidators();

		// reset causeMediator's dirty flag after loading
		causeMediator.setDirty(false);
	}

	/*
	 * Whenever the text inside the textbox changes, this method is called
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		// Marks the dialog dirty, not the mediator, so typing alone does not make cancelPressed
		// ask for confirmation.
		setDirty(true);

		if (modifyEvent.getSource() == titleText) {
			causeMediator.setTitle(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			causeMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
	}

	/*
	 * Whenever the a control of form widget is selected, this method is called
	 * (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent selectionEvent){
		// One handler serves both combos and the add button, telling them apart by event source.
		if (selectionEvent.getSource() == stateCombo) {
			if (!stateComboViewer.getSelection().isEmpty()) {
				IStructuredSelection iStructuredSelection = (IStructuredSelection) stateComboViewer.getSelection();
				causeMediator.setState((ICauseState) iStructuredSelection.getFirstElement());
			} else {
				causeMediator.setState(null);
			}

			setDirty(true);
			causeMediator.setDirty(true);
		}

		if (selectionEvent.getSource() == startEventButton) {
			// A null result means no event was created, and nothing changes.
			IEvent newEvent = Application.addEvent(getShell());

			if (newEvent != null) {
				causeMediator.setStartEvent(newEvent);
				startEventComboViewer.setSelection(new StructuredSelection(newEvent), true);
			}
		}

		if (selectionEvent.getSource() == startEventCombo) {
			if (!startEventComboViewer.getSelection().isEmpty()) {
				IStructuredSelection iStructuredSelection = (IStructuredSelection) startEventComboViewer.getSelection();
				causeMediator.setStartEvent((IEvent) iStructuredSelection.getFirstElement());
			} else {
				causeMediator.setStartEvent(null);
			}

			setDirty(true);
			causeMediator.setDirty(true);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Update comboboxes when events are updated in parent program
	 *
	 * @param updateEvent
	 */
	public void propertyUpdate(PropertyUpdateEvent<String> updateEvent) {
		// The two property names are checked separately, so each refreshes only its own combo.
		if ("causeStateMap".equals(updateEvent.getPropertyName())) {
			updateStateCombo();
		}
		if ("eventMap".equals(updateEvent.getPropertyName())) {
			updateStartEventCombo();
		}
	}

	/**
	 * Update causeStateCombo when causeState are updated in parent program
	 */
	private void updateStateCombo() {
		// stateCombo
		ISelection selection = stateComboViewer.getSelection();
		// setInput replaces the items and drops the selection, which is why the selection is
		// captured first and put back afterwards.
		stateComboViewer.setInput(CauseState.causeStates);
		if (!selection.isEmpty())
			stateComboViewer.setSelection(selection);
	}

	/**
	 * Update startEventCombo when events are updated in parent program
	 */
	private void updateStartEventCombo() {
		LOGGER.debug("begin updateEvent");

		ISelection selection = startEventComboViewer.getSelection();

		try {
			// If loading events fails, an error is shown and the combo keeps its previous items;
			// the old selection is still restored.
			startEventComboViewer.setInput(DataSupport.retrieveAllEvents());
		} catch (ApplicationException ae) {
			LOGGER.error(ae);

			String errorMessage = Support.getMessageString("error.update.combo",
					new String[] {Support.getMessageString("cause.startEvent.text")});
			showErrorMessage(errorMessage);

		}

		if (!selection.isEmpty())
			startEventComboViewer.setSelection(selection);

		LOGGER.debug("end updateEvent");
	}


	/**
	 * The "OK" button pressed.
	 */
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");

		// update cause; if the dialog stays open, it gets its previous values back
		ICause previous = (ICause) cause.clone();
		ICauseState previousState = cause.getState();
		IEvent previousStartEvent = cause.getStartEvent();
		updateCause();

		if (validateAll()) {
			// For ADD, a save result greater than zero counts as success; for EDIT, a true update
			// result does. Only on success are listeners removed and the dialog closed.
			if ((getMode() == ADD && Application.saveCause(getCause(), this) > 0)
					|| (getMode() == EDIT && Application.updateCause(getCause(), this))) {
				// Remove all listeners before dialog is closed
				dispose();

				// Close Dialog
				super.okPressed();
			} else {
				// A failed save or update puts the cause back as it was and leaves the dialog open
				// with the user's input still in the widgets.
				previous.copyInto(cause);
				cause.setState(previousState);
				cause.setStartEvent(previousStartEvent);
			}
		} else {
			previous.copyInto(cause);
			cause.setState(previousState);
			cause.setStartEvent(previousStartEvent);
			// Failed validation also restores the cause before show is called.
			show();
		}

		LOGGER.debug("end: okPressed()");
	}

	/**
	 * The "Cancel" button pressed.
	 */
	protected void cancelPressed() {
		// Only mediator changes, which come from combo picks and loaded text, trigger the confirm
		// question; if the user declines, the dialog stays open with all listeners attached.
		if (getCauseMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(),
					Support.getMessageString("dialog.confirm.losechanges.title.text"),
					Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
				// Remove all listeners before dialog is closed
				dispose();

				// Close Dialog
				super.cancelPressed();
			}
		} else {
			// Remove all listeners before dialog is closed
			dispose();

			// Close Dialog
			super.cancelPressed();
		}
	}

}

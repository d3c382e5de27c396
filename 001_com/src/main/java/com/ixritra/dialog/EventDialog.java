/*
 * Modal add/edit dialog for an event with a name field and a multi-line description. create()
 * builds the widgets, the constructor attaches listeners and validators, setEvent loads a record
 * into the fields, and dispose detaches everything before the dialog closes. Typing updates a
 * mediator whose dirty flag decides whether cancel asks for confirmation. OK copies the fields
 * into the event, validates, and saves or updates through Application, restoring the event's
 * earlier values whenever the dialog stays open.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.Event;
import com.synolin.model.IEvent;
import com.synolin.model.mediator.EventMediator;
import com.synolin.model.mediator.IEventMediator;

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
 * Registers itself as the ModifyListener of both text fields.
 */
public class EventDialog extends IxriTraDialog implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(EventDialog.class);

	/**
	 * Event written from the widgets on OK; starts as a fresh Event and is replaced by setEvent.
	 */
	private IEvent event;

	public IEvent getEvent() {
		return event;
	}

	/**
	 * Loads into widgets and listeners that only exist once the constructor has run.
	 */
	public void setEvent(IEvent event) {
		this.event = event;
		loadEvent(this.event);
	}

	/**
	 * Receives name and description text as the user types and carries the dirty flag that
	 * cancelPressed checks.
	 */
	private IEventMediator eventMediator;

	public IEventMediator getEventMediator() {
		return eventMediator;
	}

	/**
	 * Creates the dialog for entering details of a Event.
	 * 
	 * @param parent
	 *            The shell in which the dialog is created.
	 * @param mode
	 *            Determines the dialog mode: 0=add new;1=edit
	 */
	public EventDialog(Shell parent, int mode) {
		super(parent, mode);
		setShellStyle(SWT.TITLE | SWT.RESIZE | SWT.PRIMARY_MODAL);
		// create() builds the shell and, through JFace, runs createDialogArea, so nameText and the
		// decorators exist before the calls below use them.
		create();
		eventMediator = new EventMediator();
		event = new Event();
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
	 * Reverses the constructor's registrations; called right before the dialog closes on OK or
	 * cancel.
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

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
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
		titleBarSeparatorGridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(titleBarSeparatorGridData);

		// Set the title for this dialog
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("event.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("event.dialog.edit.title.text"));
		} else {
			// Any mode other than ADD or EDIT still builds the fields, but logs an error and
			// leaves the title empty.
			LOGGER.error("invalid mode of EventDialog");
			setTitle("");
		}

		// Create event name entry
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("event.name.text"));
		final GridData nameLabelGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		nameLabelGridData.horizontalSpan = 1;
		nameLabelGridData.verticalSpan = 1;
		nameLabel.setLayoutData(nameLabelGridData);
		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("event.name.hint"));
		final GridData nameTextGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		nameTextGridData.horizontalSpan = 1;
		nameTextGridData.verticalSpan = 1;
		nameText.setLayoutData(nameTextGridData);
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name",
				this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");

		// Create event description entry
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support
				.getMessageString("event.description.text"));
		final GridData descriptionLabelGridData = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		descriptionLabelGridData.horizontalSpan = 1;
		// Label and text both span two rows, giving the description extra vertical room in the
		// two-column grid.
		descriptionLabelGridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(descriptionLabelGridData);
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.WRAP);
		descriptionText.setToolTipText(Support
				.getMessageString("event.description.hint"));
		final GridData descriptionTextGridData = new GridData(
				GridData.FILL_BOTH);
		descriptionTextGridData.horizontalSpan = 1;
		descriptionTextGridData.verticalSpan = 2;
		descriptionText.setLayoutData(descriptionTextGridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(
				descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		return composite;
	}

	/**
	 * Writes the raw field text into the event, empty strings included.
	 */
	private void updateEvent() {
		// Update the Event data
		event.setName(nameText.getText());
		event.setDescription(descriptionText.getText());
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
		descriptionTextBoxDecorator
				.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Only the name is validated: required and length-checked against 40; description may be left
	 * empty.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("event.name.text"), 40));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("event.name.text")));
	}

	/**
	 * Clears both decorators even though only the name receives validators, so addValidators can
	 * run again without duplicates.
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
	 * Loads the properties of a Event object into the mediator and entry
	 * fields.
	 * 
	 * @param event
	 *            The IEvent object to load from.
	 */
	private void loadEvent(IEvent event) {
		removeValidators();
		if (event.getName() != null) {
			nameText.setText(event.getName());
		}
		if (event.getDescription() != null) {
			descriptionText.setText(event.getDescription());
		}
		addValidators();

		// The setText calls above fire modifyText; resetting the mediator's flag keeps cancel from
		// asking about a record that was only loaded.
		eventMediator.setDirty(false);
	}

	/**
	 * Marks the dialog dirty and routes the new text to the mediator by comparing the event source
	 * with each field.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
		if (modifyEvent.getSource() == nameText) {
			eventMediator.setName(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			eventMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// The event is filled before validation; if the dialog stays open, it gets its previous
		// values back.
		IEvent previous = (IEvent) event.clone();
		// previous is cloned before this call, so it holds the pre-OK values; e.g. a name edited
		// from A to B with a failed save leaves the event with A again.
		updateEvent();
		if (validateAll()) {
			// ADD needs the save to return a value above 0, and EDIT needs the update to return
			// true; in any other mode neither holds.
			if ((getMode() == ADD && Application.saveEvent(
					getEvent(), this) > 0L)
					|| (getMode() == EDIT && Application
							.updateEvent(getEvent(), this))) {
				this.dispose();
				super.okPressed();
			} else {
				// Save or update did not succeed, or the mode was neither ADD nor EDIT: the dialog
				// stays open.
				previous.copyInto(event);
			}
		} else {
			previous.copyInto(event);
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// With a clean mediator the dialog closes at once; otherwise it closes only if the user
		// confirms losing changes.
		if (getEventMediator().isDirty()) {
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

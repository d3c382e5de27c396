package com.ixritra.wizard;

import com.meltafen.observer.PropertyChangeNameEvent;
import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.ErrorMessage;
import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IPerson;
import com.synolin.model.Person;
import com.synolin.model.mediator.IPersonMediator;
import com.synolin.model.mediator.PersonMediator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page that binds the firstName, lastName, function and emailAddress text fields to a
 * person through a PersonMediator. The page is complete only while every registered decorator
 * reports valid.
 */
public class AddPersonWizardPage extends WizardPage implements ShowError,
		PropertyChangeNameListener<Boolean>, SelectionListener,
		ModifyListener, IIxriTraWindow,
		PropertyUpdateListener<String> {
	/** The map of notification messages for this window */
	private Map<String, Set<ErrorMessage>> errorMessagesMap = new LinkedHashMap<String, Set<ErrorMessage>>();

	/** The list of data binding widget decorators */
	private List<WidgetDecorator> widgetDecorators = new ArrayList<WidgetDecorator>();

	/** The flag determining whether the mulitiple widget is present */
	private boolean multiple;

	/** The page valid indication */
	private Boolean valid = false;

	/**
	 * The current page validity, as last computed by updateValid.
	 */
	public Boolean isValid() {
		return valid;
	}

	/**
	 * Validity also drives setPageComplete, so the wizard buttons follow the validation state.
	 */
	public void setValid(Boolean valid) {
		this.valid = valid;

		setPageComplete(valid);
	}

	/** The pojo for this window */
	private IPerson person;

	/** The mediator for this window */
	private IPersonMediator personMediator;

	/** The pojo list for this window if multiple pojo variants supported */
	private List<IPerson> personList = new ArrayList<IPerson>();

	/**
	 * This method is for getting the data bound pojo only
	 */
	public IPerson getPerson() {
		// Field values are copied into person only while the mediator is dirty. The copy reads the
		// Text widgets, so createControl must already have run.
		if (personMediator.isDirty())
			updatePerson();

		return person;
	}

	/**
	 * This method is used for getting the data bound pojo list only if
	 * multiple pojo variants are supported
	 */
	public List<IPerson> getPersonList() {
		// While dirty, this adds the same instance that getPerson returns, not a copy of it, and
		// only once.
		if (personMediator.isDirty()) {
			IPerson current = getPerson();
			if (!personList.contains(current))
				personList.add(current);
		}

		return personList;
	}

	private Text firstNameText;

	private WidgetDecorator<String> firstNameTextBoxDecorator;

	private Text lastNameText;

	private WidgetDecorator<String> lastNameTextBoxDecorator;

	private Text functionText;

	private WidgetDecorator<String> functionTextBoxDecorator;

	private Text emailAddressText;

	private WidgetDecorator<String> emailAddressTextBoxDecorator;

	/**
	 * The constructor
	 */
	public AddPersonWizardPage(boolean multiple) {
		// The same string serves as the page name and as the image registry key.
		super("AddPersonWizardPage", Messages
				.getString("AddPersonWizardPage.title.text"),
				IxriTra.getImageRegistry().getDescriptor(
						"AddPersonWizardPage"));

		this.multiple = multiple;

		personMediator = new PersonMediator();

		person = new Person();

		// The page starts incomplete and becomes complete only through setValid.
		setPageComplete(false);
	}

	/**
	 * Create the widgets there
	 */
	public void createControl(Composite parent) {
		// Use a composite as a container
		Composite composite = new Composite(parent, SWT.NONE);

		// Two columns give one row per field: the label, then the text box.
		GridLayout gridLayout = new GridLayout(2, false);
		composite.setLayout(gridLayout);
		GridData gridData;

		// Field for firstName
		Label firstNameLabel = new Label(composite, SWT.NONE);
		firstNameLabel.setText(Support.getMessageString("person.firstName.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		firstNameLabel.setLayoutData(gridData);

		firstNameText = new Text(composite, SWT.BORDER);
		firstNameText.setToolTipText(Support
				.getMessageString("person.firstName.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		firstNameText.setLayoutData(gridData);

		// Data binding of firstName
		firstNameTextBoxDecorator = new StringTextBoxDecorator(
				firstNameText, "firstName", this);
		// Registering the decorator makes this field part of the all-valid check in updateValid.
		widgetDecorators.add(firstNameTextBoxDecorator);

		// This runs before addModifyListeners, so the initial empty text does not reach modifyText
		// or set the dirty flag.
		firstNameText.setText("");

		// Field for lastName
		Label lastNameLabel = new Label(composite, SWT.NONE);
		lastNameLabel.setText(Support.getMessageString("person.lastName.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		lastNameLabel.setLayoutData(gridData);

		lastNameText = new Text(composite, SWT.BORDER);
		lastNameText.setToolTipText(Support
				.getMessageString("person.lastName.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		lastNameText.setLayoutData(gridData);

		// Data binding of lastName
		lastNameTextBoxDecorator = new StringTextBoxDecorator(
				lastNameText, "lastName", this);
		widgetDecorators.add(lastNameTextBoxDecorator);

		lastNameText.setText("");

		// Field for function
		Label functionLabel = new Label(composite, SWT.NONE);
		functionLabel.setText(Support.getMessageString("person.function.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		functionLabel.setLayoutData(gridData);

		functionText = new Text(composite, SWT.BORDER);
		functionText.setToolTipText(Support
				.getMessageString("person.function.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		functionText.setLayoutData(gridData);

		// Data binding of function
		functionTextBoxDecorator = new StringTextBoxDecorator(
				functionText, "function", this);
		widgetDecorators.add(functionTextBoxDecorator);

		functionText.setText("");

		// Field for emailAddress
		Label emailAddressLabel = new Label(composite, SWT.NONE);
		emailAddressLabel.setText(Support
				.getMessageString("person.emailAddress.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		emailAddressLabel.setLayoutData(gridData);

		emailAddressText = new Text(composite, SWT.BORDER);
		emailAddressText.setToolTipText(Support
				.getMessageString("person.emailAddress.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		emailAddressText.setLayoutData(gridData);

		// Data binding of emailAddress
		emailAddressTextBoxDecorator = new StringTextBoxDecorator(
				emailAddressText, "emailAddress", this);
		widgetDecorators.add(emailAddressTextBoxDecorator);

		emailAddressText.setText("");

		// Set the control
		setControl(composite);

		// These hookups run only after all four fields and decorators exist, because each one
		// dereferences them.
		addUpdateListeners();

		addValidListeners();

		addValidators();

		// Modify listeners are attached last, so none of the setup above marks the page dirty.
		addModifyListeners();

		// Starting from an empty map makes show() clear any error shown on the page.
		errorMessagesMap.clear();

		show();
	}

	/**
	 * Update the person
	 */
	private void updatePerson() {
		// Update firstName
		person.setFirstName(firstNameText.getText());

		// Update lastName
		person.setLastName(lastNameText.getText());

		// Update function
		person.setFunction(functionText.getText());

		// Update emailAddress
		person.setEmailAddress(emailAddressText.getText());
	}

	/**
	 * Add the change listeners for interesting events
	 */
	public void addUpdateListeners() {
	}

	/**
	 * Remove the change listeners for interesting events
	 */
	public void removeUpdateListeners() {
	}

	/**
	 * Add the modify listeners for interesting events
	 */
	public void addModifyListeners() {
		// Add modify listeners
		firstNameText.addModifyListener(this);
		lastNameText.addModifyListener(this);
		functionText.addModifyListener(this);
		emailAddressText.addModifyListener(this);
	}

	/**
	 * Remove the modify listeners for interesting events
	 */
	public void removeModifyListeners() {
		// Remove modify listeners
		firstNameText.removeModifyListener(this);
		lastNameText.removeModifyListener(this);
		functionText.removeModifyListener(this);
		emailAddressText.removeModifyListener(this);
	}

	/**
	 * Add the change listeners for interesting events
	 */
	public void addValidListeners() {
		// Add valid listeners
		firstNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		// Only the "valid" property of each decorator is observed, and it triggers
		// propertyChanged.
		lastNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		functionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		emailAddressTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
	}

	/**
	 * Remove the change listeners for interesting events
	 */
	public void removeValidListeners() {
		// Remove valid listeners
		firstNameTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		lastNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		functionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		emailAddressTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
	}

	/**
	 * Add the validators
	 */
	public void addValidators() {
		// Add validators for firstName
		firstNameTextBoxDecorator
				.addValidator(new StringLengthValidator(Support
						.getMessageString("person.firstName.text")
						, 50));
		// firstName is required as well as limited to 50 characters. The label text doubles as the
		// field name given to each validator.
		firstNameTextBoxDecorator.addValidator(new RequiredStringValidator(
				Support.getMessageString("person.firstName.text")));

		// Add validators for lastName
		lastNameTextBoxDecorator
				.addValidator(new StringLengthValidator(Support
						.getMessageString("person.lastName.text")
						, 50));
		// lastName is required. function and emailAddress get only the 50-character limit, so they
		// may be left empty.
		lastNameTextBoxDecorator.addValidator(new RequiredStringValidator(
				Support.getMessageString("person.lastName.text")));

		// Add validators for function
		functionTextBoxDecorator
				.addValidator(new StringLengthValidator(Support
						.getMessageString("person.function.text")
						, 50));

		// Add validators for emailAddress
		emailAddressTextBoxDecorator
				.addValidator(new StringLengthValidator(Support
						.getMessageString("person.emailAddress.text")
						, 50));
	}

	/**
	 * Remove the validators
	 */
	public void removeValidators() {
		// Remove validators for firstName
		firstNameTextBoxDecorator.removeValidators();

		// Remove validators for lastName
		lastNameTextBoxDecorator.removeValidators();

		// Remove validators for function
		functionTextBoxDecorator.removeValidators();

		// Remove validators for emailAddress
		emailAddressTextBoxDecorator.removeValidators();
	}

	/**
	 * Add the selection listeners
	 */
	public void addSelectionListeners() {
	}

	/**
	 * Remove the selection listeners
	 */
	public void removeSelectionListeners() {
	}

	/**
	 * Load the person
	 */
	private void loadPerson(IPerson person) {
		// Validators are removed while the fields are loaded
		removeValidators();

		// Load firstName
		if (person.getFirstName() == null)
			;
		else
			firstNameText.setText(person.getFirstName());

		// Load lastName
		if (person.getLastName() == null)
			;
		else
			lastNameText.setText(person.getLastName());

		// Load function
		if (person.getFunction() == null)
			;
		else
			functionText.setText(person.getFunction());

		// Load emailAddress
		if (person.getEmailAddress() == null)
			;
		else
			emailAddressText.setText(person.getEmailAddress());

		/**
		 * Restore the validators for this screen now that data initialization
		 * is complete.
		 */
		addValidators();

		/**
		 * Clear the indication that this pojo has changed now that data binding
		 * for the screen is complete.
		 */
		personMediator.setDirty(false);
	}

	/**
	 * The modify text method
	 */
	public void modifyText(ModifyEvent modifyEvent) {
	    /**
		 * A modify event was received so set the dirty flag of the mediator to
		 * be true to indicate that the client needs to be updated
		 */
		setDirty(true);

		// Update the mediator with the changes
		// Update firstName
		if (modifyEvent.getSource() == firstNameText) {
			// The source is matched by identity, so each event updates exactly one mediator
			// property.
			personMediator.setFirstName(((Text) modifyEvent.widget).getText());
		}
		// Update lastName
		if (modifyEvent.getSource() == lastNameText) {
			personMediator.setLastName(((Text) modifyEvent.widget).getText());
		}
		// Update function
		if (modifyEvent.getSource() == functionText) {
			personMediator.setFunction(((Text) modifyEvent.widget).getText());
		}
		// Update emailAddress
		if (modifyEvent.getSource() == emailAddressText) {
			personMediator.setEmailAddress(((Text) modifyEvent.widget)
					.getText());
		}
	}

	/**
	 * Selection and property-update events are accepted but ignored by this page.
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
	}

	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
	}

	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
	}

	/**
	 * Show the notification window
	 */
	public void show() {
		// All messages are joined into one string, one line per message.
		StringBuffer errorMessageFormatted = new StringBuffer();

		// Show all errors and warnings for each widget
		for (String property : errorMessagesMap.keySet()) {
			// Properties come in the order they were first passed to getErrorSet. Within one
			// property, the HashSet gives no defined order.
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			for (ErrorMessage errorMessage : errorMessages) {
				String l10nMessage;
				String messageKey;

				// A generic error uses its key as is. Any other key is prefixed with the page and
				// property, e.g. "AddPersonWizardPage.firstName." + errorKey.
				if (errorMessage.isGeneric()) {
					messageKey = errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				}

				else {
					messageKey = "AddPersonWizardPage.";
					messageKey = messageKey + property;
					messageKey = messageKey + ".";
					messageKey = messageKey
							+ errorMessage.getErrorKey();

					l10nMessage = Support.getMessageString(messageKey);
				}

				// Only messages with parameters go through MessageFormat, so quotes and braces in
				// messages without parameters are shown literally.
				if (errorMessage.getParameters().length > 0) {
					String formatPattern = l10nMessage;
					MessageFormat messageFormat = new MessageFormat(formatPattern);
					
					errorMessageFormatted.append(messageFormat.format(errorMessage.getParameters()) + "\n");
				} else
					errorMessageFormatted.append(l10nMessage + "\n");
			}
		}

		// An empty buffer clears the page error instead of showing an empty message.
		if (errorMessageFormatted.length() > 0)
			showErrorMessage(errorMessageFormatted.toString());
		else
			clearErrorMessage();
	}

	/**
	 * Clear the notifications for a field
	 */
	public void clear(String property){
		// The property keeps its entry with an empty set, and an unknown property is a no-op.
		Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);

		if (errorMessages != null)
			errorMessages.clear();
	}

	/**
	 * Get an ErrorMessage Set for this property and create it first if
	 * necessary
	 */
	public Set<ErrorMessage> getErrorSet(String property) {
		// The set is created on first request, and that first request fixes the property's
		// position in show().
		Set<ErrorMessage> errorSet = errorMessagesMap.get(property);

		if (errorSet == null) {
			errorSet = new HashSet<ErrorMessage>();

			errorMessagesMap.put(property, errorSet);
		}

		return errorSet;
	}

	/**
	 * Any single decorator's validity change recomputes validity for the whole page.
	 */
	public void propertyChanged(
			PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
		updateValid();
	}

	private void updateValid() {
		boolean allValid = true;

		// The loop stops at the first invalid decorator. An empty decorator list counts as valid.
		for (Iterator<WidgetDecorator> i = widgetDecorators.iterator(); allValid
				&& i.hasNext();) {
			allValid = allValid && i.next().isValid();
		}

		setValid(allValid);
	}

	/**
	 * The dirty state lives only in the mediator. The page keeps no copy of it.
	 */
	public boolean isDirty() {
		return personMediator.isDirty();
	}

	public void setDirty(boolean dirty) {
		personMediator.setDirty(dirty);
	}

	/**
	 * The clearErrorMessage method
	 */
	public void clearErrorMessage() {
		// A null message removes the error text from the wizard page.
		setErrorMessage(null);
	}

	/**
	 * The showErrorMessage method
	 */
	public void showErrorMessage(String errorMessage) {
		setErrorMessage(errorMessage);
	}
}

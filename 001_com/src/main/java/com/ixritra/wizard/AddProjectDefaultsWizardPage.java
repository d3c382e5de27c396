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
import com.synolin.model.IProjectDefaults;
import com.synolin.model.ProjectDefaults;
import com.synolin.model.mediator.IProjectDefaultsMediator;
import com.synolin.model.mediator.ProjectDefaultsMediator;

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
 * Wizard page that binds the name and description text fields to a project defaults object through
 * a ProjectDefaultsMediator. The page is complete only while every registered decorator reports
 * valid.
 */
public class AddProjectDefaultsWizardPage extends WizardPage implements
		ShowError, PropertyChangeNameListener<Boolean>, SelectionListener,
		ModifyListener, IIxriTraWindow, PropertyUpdateListener<String> {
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
	private IProjectDefaults projectDefaults;

	/** The mediator for this window */
	private IProjectDefaultsMediator projectDefaultsMediator;

	/** The pojo list for this window if multiple pojo variants supported */
	private List<IProjectDefaults> projectDefaultsList = new ArrayList<IProjectDefaults>();

	/**
	 * This method is for getting the data bound pojo only
	 */
	public IProjectDefaults getProjectDefaults() {
		// Field values are copied only while the mediator is dirty. The copy reads the Text
		// widgets, so createControl must already have run.
		if (projectDefaultsMediator.isDirty())
			updateProjectDefaults();

		return projectDefaults;
	}

	/**
	 * This method is used for getting the data bound pojo list only if
	 * multiple pojo variants are supported
	 */
	public List<IProjectDefaults> getProjectDefaultsList() {
		// While dirty, this adds the same instance that getProjectDefaults returns, not a copy
		// of it, and adds it only once.
		if (projectDefaultsMediator.isDirty()) {
			IProjectDefaults current = getProjectDefaults();
			if (!projectDefaultsList.contains(current))
				projectDefaultsList.add(current);
		}

		return projectDefaultsList;
	}

	private Text nameText;

	private WidgetDecorator<String> nameTextBoxDecorator;

	private Text descriptionText;

	private WidgetDecorator<String> descriptionTextBoxDecorator;

	/**
	 * The constructor
	 */
	public AddProjectDefaultsWizardPage(boolean multiple) {
		// The same string serves as the page name and as the image registry key.
		super("AddProjectDefaultsWizardPage", Messages
				.getString("AddProjectDefaultsWizardPage.title.text"),
				IxriTra.getImageRegistry().getDescriptor(
						"AddProjectDefaultsWizardPage"));

		this.multiple = multiple;

		projectDefaultsMediator = new ProjectDefaultsMediator();

		projectDefaults = new ProjectDefaults();

		// The page starts incomplete and becomes complete only through setValid.
		setPageComplete(false);
	}

	/**
	 * Create the widgets there
	 */
	public void createControl(Composite parent) {
		// Use a composite as a container
		Composite composite = new Composite(parent, SWT.NONE);

		// With two columns and every cell spanning one, each label sits beside its own text
		// field, one pair per row.
		GridLayout gridLayout = new GridLayout(2, false);
		composite.setLayout(gridLayout);
		GridData gridData;

		// Field for name
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel
				.setText(Support.getMessageString("projectDefaults.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(
				Support.getMessageString("projectDefaults.name.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);

		// Data binding of name
		nameTextBoxDecorator = new StringTextBoxDecorator(
				nameText, "name", this);
		// Registering the decorator makes this field part of the all-valid check in updateValid.
		widgetDecorators.add(nameTextBoxDecorator);

		// This runs before addModifyListeners, so the initial empty text does not set the dirty
		// flag.
		nameText.setText("");

		// Field for description
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support
				.getMessageString("projectDefaults.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(composite, SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString(
				"projectDefaults.description.hint"));

		gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);

		// Data binding of description
		descriptionTextBoxDecorator = new StringTextBoxDecorator(
				descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);

		descriptionText.setText("");

		// Set the control
		setControl(composite);

		// These hookups run only after both fields and decorators exist, because each one
		// dereferences them.
		addUpdateListeners();

		addValidListeners();

		addValidators();

		// Modify listeners are attached last, so the setup above does not mark the page dirty.
		addModifyListeners();

		// Starting from an empty map makes show() clear any error shown on the page.
		errorMessagesMap.clear();

		show();
	}

	/**
	 * Update the projectDefaults
	 */
	private void updateProjectDefaults() {
		// Update name
		projectDefaults.setName(nameText.getText());

		// Update description
		projectDefaults.setDescription(descriptionText.getText());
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
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
	}

	/**
	 * Remove the modify listeners for interesting events
	 */
	public void removeModifyListeners() {
		// Remove modify listeners
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
	}

	/**
	 * Add the change listeners for interesting events
	 */
	public void addValidListeners() {
		// Add valid listeners
		nameTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		// Only the "valid" property of each decorator is observed, and it triggers
		// propertyChanged.
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
	}

	/**
	 * Remove the change listeners for interesting events
	 */
	public void removeValidListeners() {
		// Remove valid listeners
		nameTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		descriptionTextBoxDecorator
				.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Add the validators
	 */
	public void addValidators() {
		// Add validators for name
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("projectDefaults.name.text"), 40));
		// name is required and limited to 40 characters. description gets no validators here,
		// although its decorator still counts in updateValid.
		nameTextBoxDecorator
				.addValidator(new RequiredStringValidator(Support
						.getMessageString("projectDefaults.name.text")));

	}

	/**
	 * Remove the validators
	 */
	public void removeValidators() {
		// Remove validators for name
		nameTextBoxDecorator.removeValidators();

		// Remove validators for description
		descriptionTextBoxDecorator.removeValidators();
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
	 * Load the projectDefaults
	 */
	private void loadProjectDefaults(IProjectDefaults projectDefaults) {
		// Validators are removed while the fields are loaded
		removeValidators();

		// Load name
		if (projectDefaults.getName() == null)
			;
		else
			nameText.setText(projectDefaults.getName());

		// Load description
		if (projectDefaults.getDescription() == null)
			;
		else
			descriptionText.setText(projectDefaults.getDescription());

		/**
		 * Restore the validators for this screen now that data initialization
		 * is complete.
		 */
		addValidators();

		/**
		 * Clear the indication that this pojo has changed now that data binding
		 * for the screen is complete.
		 */
		projectDefaultsMediator.setDirty(false);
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
		// Update name
		if (modifyEvent.getSource() == nameText) {
			// The source is matched by identity, so each event updates exactly one mediator
			// property.
			projectDefaultsMediator.setName(((Text) modifyEvent.widget)
					.getText());
		}
		// Update description
		if (modifyEvent.getSource() == descriptionText) {
			projectDefaultsMediator.setDescription(((Text) modifyEvent.widget)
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
		StringBuffer errorMessageFormatted = new StringBuffer();

		// Show all errors and warnings for each widget
		for (String property : errorMessagesMap.keySet()) {
			// Properties come in the order they were first passed to getErrorSet. Within one
			// property, the HashSet gives no defined order.
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			for (ErrorMessage errorMessage : errorMessages) {
				String l10nMessage;
				String messageKey;

				// A generic error uses its key as is. Any other key becomes
				// "AddProjectDefaultsWizardPage." + property + "." + errorKey.
				if (errorMessage.isGeneric()) {
					messageKey = errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				}

				else {
					messageKey = "AddProjectDefaultsWizardPage.";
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
					
					errorMessageFormatted.append(messageFormat.format(errorMessage.getParameters())
							+ "\n");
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
		return projectDefaultsMediator.isDirty();
	}

	public void setDirty(boolean dirty) {
		projectDefaultsMediator.setDirty(dirty);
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

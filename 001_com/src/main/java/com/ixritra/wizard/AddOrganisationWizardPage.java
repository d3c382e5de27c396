/*
 * A JFace wizard page that collects an organisation's name, description, street name, zip code and
 * city in five SWT text fields. Each field is wrapped in a string text-box decorator that holds
 * validators, and the page is passed to each decorator as its ShowError target. Validity changes
 * from the decorators come back through propertyChanged, which sets page completeness. Every edit
 * marks the mediator dirty and pushes the field's text into it, while getOrganisation and
 * getOrganisationList copy the field texts into the held organisation only while the mediator is
 * dirty. createControl must run before anything that touches the text fields or decorators, since
 * those are null until then.
 */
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
import com.synolin.model.IOrganisation;
import com.synolin.model.Organisation;
import com.synolin.model.mediator.IOrganisationMediator;
import com.synolin.model.mediator.OrganisationMediator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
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
 * One instance is the modify listener for all five text fields and the validity listener for all
 * five decorators; the selection and property-update callbacks are empty.
 */
public class AddOrganisationWizardPage extends WizardPage implements ShowError, PropertyChangeNameListener<Boolean>, SelectionListener, ModifyListener, IIxriTraWindow, PropertyUpdateListener<String> {

	/**
	 * Maps a decorator property name such as "name" or "city" to its error messages. LinkedHashMap
	 * keeps properties in first-insertion order, so show lists errors in a stable order; sets are
	 * created on demand by getErrorSet.
	 */
	private Map<String, Set<ErrorMessage>> errorMessagesMap = new LinkedHashMap<String, Set<ErrorMessage>>();
	/**
	 * Filled in createControl in field order; updateValid walks only this list, so a decorator
	 * left out of it never affects page completeness.
	 */
	private List<WidgetDecorator> widgetDecorators = new ArrayList<WidgetDecorator>();
	private boolean multiple;
	/**
	 * Starts FALSE to match setPageComplete(false) in the constructor, so the page stays
	 * incomplete until every decorator reports valid.
	 */
	private Boolean valid = Boolean.FALSE;
	/**
	 * The single organisation instance this page fills; updateOrganisation overwrites its fields
	 * in place, so every call to getOrganisation returns the same object.
	 */
	private IOrganisation organisation;
	private IOrganisationMediator organisationMediator;
	private List<IOrganisation> organisationList = new ArrayList<IOrganisation>();
	
	
	
	public Boolean isValid() {
		return valid;
	}

	/**
	 * Keeps the flag and the wizard's page-complete state in step; a null argument would throw
	 * NullPointerException when unboxed for setPageComplete.
	 */
	public void setValid(Boolean valid) {
		this.valid = valid;
		setPageComplete(valid);
	}
	
	/**
	 * Copies the texts into the organisation only when the mediator is dirty; otherwise it returns
	 * the organisation as last copied, or the empty one made in the constructor. The dirty flag is
	 * not reset here, so later calls copy again.
	 */
	public IOrganisation getOrganisation() {
		if (organisationMediator.isDirty()) {
			updateOrganisation();
		} // if
		return organisation;
	}

	/**
	 * getOrganisation always returns the same object, so after the first add contains finds it and
	 * the list holds it at most once. If nothing was ever edited the mediator is not dirty and the
	 * list comes back empty.
	 */
	public List<IOrganisation> getOrganisationList() {
		if (organisationMediator.isDirty()) {
			IOrganisation current = getOrganisation();
			if (!organisationList.contains(current)) {
				organisationList.add(current);
			} // if
		} // if
		return organisationList;
	}
	
	public AddOrganisationWizardPage(boolean multiple) {
		// The page title comes from the localized messages and its image from the application
		// image registry under the page name.
		super("AddOrganisationWizardPage", Messages.getString("AddOrganisationWizardPage.title.text"), IxriTra.getImageRegistry().getDescriptor("AddOrganisationWizardPage"));
		this.multiple = multiple;
		organisationMediator = new OrganisationMediator();
		organisation = new Organisation();
		setPageComplete(false);
	} // public Constructor

	/**
	 * Builds a four-column grid: name, description and street name each take a label plus a
	 * three-column text (1 + 3 = 4, one full row), while zip code and city each take a label plus
	 * a one-column text, so both share one row (1 + 1 + 1 + 1 = 4).
	 */
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(4, false);
		composite.setLayout(gridLayout);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("organisation.name.text"));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("organisation.name.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);

		// The property string given to the decorator keys errorMessagesMap and forms the
		// non-generic message key in show.
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);

		// Runs before addModifyListeners, so clearing the text here does not mark the page dirty.
		nameText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("organisation.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(composite, SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString("organisation.description.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);

		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);

		descriptionText.setText("");

		Label streetNameLabel = new Label(composite, SWT.NONE);
		streetNameLabel.setText(Support.getMessageString("organisation.streetName.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		streetNameLabel.setLayoutData(gridData);

		streetNameText = new Text(composite, SWT.BORDER);
		streetNameText.setToolTipText(Support.getMessageString("organisation.streetName.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		gridData.verticalSpan = 1;
		streetNameText.setLayoutData(gridData);

		streetNameTextBoxDecorator = new StringTextBoxDecorator(streetNameText, "streetName", this);
		widgetDecorators.add(streetNameTextBoxDecorator);

		streetNameText.setText("");

		Label zipCodeLabel = new Label(composite, SWT.NONE);
		zipCodeLabel.setText(Support.getMessageString("organisation.zipCode.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		zipCodeLabel.setLayoutData(gridData);

		zipCodeText = new Text(composite, SWT.BORDER);
		zipCodeText.setToolTipText(Support.getMessageString("organisation.zipCode.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// A span of 1 rather than 3 leaves room for the city label and text on the same row.
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		zipCodeText.setLayoutData(gridData);

		zipCodeTextBoxDecorator = new StringTextBoxDecorator(zipCodeText, "zipCode", this);
		widgetDecorators.add(zipCodeTextBoxDecorator);

		zipCodeText.setText("");

		Label cityLabel = new Label(composite, SWT.NONE);
		cityLabel.setText(Support.getMessageString("organisation.city.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		cityLabel.setLayoutData(gridData);

		cityText = new Text(composite, SWT.BORDER);
		cityText.setToolTipText(Support.getMessageString("organisation.city.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		cityText.setLayoutData(gridData);

		cityTextBoxDecorator = new StringTextBoxDecorator(cityText, "city", this);
		widgetDecorators.add(cityTextBoxDecorator);

		cityText.setText("");

		// Listeners, validators and finally modify listeners are attached only after every widget
		// exists; the map is then emptied of any errors recorded during setup, and show clears the
		// page's message area.
		setControl(composite);
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		errorMessagesMap.clear();
		show();
	} // public void createControl

	/**
	 * Reads all five fields every time, whichever one was edited.
	 */
	private void updateOrganisation() {
		organisation.setName(nameText.getText());
		organisation.setDescription(descriptionText.getText());
		organisation.setStreetName(streetNameText.getText());
		organisation.setZipCode(zipCodeText.getText());
		organisation.setCity(cityText.getText());
	}

	public void addUpdateListeners() {
	} // public void addUpdateListeners

	public void removeUpdateListeners() {
	} // public void removeUpdateListeners

	/**
	 * The same listener is added to each field; modifyText tells them apart by event source.
	 */
	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		streetNameText.addModifyListener(this);
		zipCodeText.addModifyListener(this);
		cityText.addModifyListener(this);
	} // public void addModifyListeners

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		streetNameText.removeModifyListener(this);
		zipCodeText.removeModifyListener(this);
		cityText.removeModifyListener(this);
	} // public void removeModifyListeners
	
	/**
	 * Subscribes to the "valid" property of each decorator; any validity change ends in
	 * updateValid.
	 */
	public void addValidListeners() {
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		streetNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		zipCodeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		cityTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	} // public void addValidListeners

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		streetNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		zipCodeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		cityTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	} // public void removeValidListeners

	/**
	 * Limits: name at most 50 characters and required, street name 100, zip code 10, city 50.
	 * Description gets no validator.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("organisation.name.text")));
		streetNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.streetName.text"), 100));
		zipCodeTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.zipCode.text"), 10));
		cityTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.city.text"), 50));
	} // public void addValidators

	/**
	 * Clears every decorator, including description, which addValidators never gave one.
	 */
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		streetNameTextBoxDecorator.removeValidators();
		zipCodeTextBoxDecorator.removeValidators();
		cityTextBoxDecorator.removeValidators();
	} // public void removeValidators

	public void addSelectionListeners() {
	} // public void addSelectionListeners

	public void removeSelectionListeners() {
	} // public void removeSelectionListeners

	/**
	 * Fields whose value is null leave the current text unchanged.
	 */
	private void loadOrganisation(IOrganisation organisation) {
		removeValidators();
		if (organisation.getName() != null) {
			nameText.setText(organisation.getName());
		} // if

		if (organisation.getDescription() != null) {
			descriptionText.setText(organisation.getDescription());
		} // if

		if (organisation.getStreetName() != null) {
			streetNameText.setText(organisation.getStreetName());
		} // if

		if (organisation.getZipCode() != null) {
			zipCodeText.setText(organisation.getZipCode());
		} // if

		if (organisation.getCity() != null) {
			cityText.setText(organisation.getCity());
		} // if

		// Each setText above fires modifyText, which marks the mediator dirty, so the flag is
		// reset once all fields are loaded.
		addValidators();
		organisationMediator.setDirty(false);

	} // private void loadOrganisation

	/////////////////////////////////////////////////////////
	// Modify Listener 
	/////////////////////////////////////////////////////////

	public void modifyText(ModifyEvent modifyEvent) {
		// Any edit to any field marks the mediator dirty before its value is pushed.
		setDirty(true);
		// The checks are independent, but an event has one source, so at most one branch runs.
		if (modifyEvent.getSource() == nameText) {
			organisationMediator.setName((((Text)modifyEvent.widget).getText()));
		}
		if (modifyEvent.getSource() == descriptionText) {
			organisationMediator.setDescription((((Text)modifyEvent.widget).getText()));
		}
		if (modifyEvent.getSource() == streetNameText) {
			organisationMediator.setStreetName((((Text)modifyEvent.widget).getText()));
		}
		if (modifyEvent.getSource() == zipCodeText) {
			organisationMediator.setZipCode((((Text)modifyEvent.widget).getText()));
		}
		if (modifyEvent.getSource() == cityText) {
			organisationMediator.setCity((((Text)modifyEvent.widget).getText()));
		}
	}

	/////////////////////////////////////////////////////////
	// Notifier Selection Listener 
	/////////////////////////////////////////////////////////

	public void widgetSelected(SelectionEvent selectionEvent) {
	} // public void widgetSelected

	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
	} // public void widgetDefaultSelected

	//////////////////////////////////////////////////////
	// Notifier Update Listener
	/////////////////////////////////////////////////////

	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
	} // public void propertyUpdate

	/**
	 * Builds one text from all stored errors, one per line. A generic error uses its own key;
	 * otherwise the key is "AddOrganisationWizardPage." + property + "." + error key, so property
	 * "name" with key "k" looks up "AddOrganisationWizardPage.name.k". When parameters exist the
	 * localized text is used as a MessageFormat pattern, so "{0} too long" with parameter "Name"
	 * gives "Name too long".
	 */
	public void show() {
		StringBuffer errorMessageFormatted = new StringBuffer();
		for (String property:errorMessagesMap.keySet()) {
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			for (ErrorMessage errorMessage:errorMessages) {
				String messageKey = null;
				String l10nMessage = null;
				if (errorMessage.isGeneric()) {
					messageKey = errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				} else {
					messageKey = "AddOrganisationWizardPage."+property+"."+errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				} // if
				if (errorMessage.getParameters().length > 0) {
					String formatPattern = l10nMessage;
					MessageFormat messageFormat = new MessageFormat(formatPattern);
					errorMessageFormatted.append(messageFormat.format(errorMessage.getParameters())+"\n");					
				} else {
					errorMessageFormatted.append(l10nMessage+"\n");
				} // if
			} // for
		} // for
		
		// Properties whose sets were emptied by clear add nothing, so a map holding only empty
		// sets clears the message.
		if (errorMessageFormatted.length() > 0) {
			showErrorMessage(errorMessageFormatted.toString());
		} else {
			clearErrorMessage();
		} // if
	}

	/**
	 * Empties the set but keeps its key, so getErrorSet later returns the same set object.
	 */
	public void clear(String property) {
		Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
		if (errorMessages != null) {
			errorMessages.clear();
		} // if
	}


	/**
	 * Creates and stores the set on first request, so callers can add to the returned set and show
	 * will see those entries.
	 */
	public Set<ErrorMessage> getErrorSet(String property) {
		Set<ErrorMessage> errorSet = errorMessagesMap.get(property);
		if (errorSet == null) {
			errorSet = new HashSet<ErrorMessage>();
			errorMessagesMap.put(property, errorSet);
		} // if
		return errorSet;
	}

	/**
	 * The event's contents are ignored; validity is always recomputed from every decorator.
	 */
	public void propertyChanged(PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
		updateValid();
		
	}
	
	/**
	 * Stops at the first invalid decorator; with an empty list the page counts as valid.
	 */
	private void updateValid() {
		boolean allValid = true;
		for (WidgetDecorator widgetDecorator:widgetDecorators) {
			allValid = allValid && widgetDecorator.isValid();
			if (!allValid) {
				break;
			} // if
		} // for
		setValid(allValid);
		
	}

	/**
	 * The dirty flag lives in the mediator, the same one getOrganisation and getOrganisationList
	 * check.
	 */
	public boolean isDirty() {
		return organisationMediator.isDirty();
	}

	public void setDirty(boolean dirty) {
		organisationMediator.setDirty(dirty);		
	}

	public void clearErrorMessage() {
		// In JFace a null error message removes the page's error text.
		setErrorMessage(null);
	}

	public void showErrorMessage(String errorMessage) {
		setErrorMessage(errorMessage);
	}

	/**
	 * Decorators and text fields are assigned in createControl and are null before it runs.
	 */
	private WidgetDecorator<String> nameTextBoxDecorator ;
	private Text nameText;
	private WidgetDecorator<String> descriptionTextBoxDecorator ;
	private Text descriptionText;
	
	private WidgetDecorator<String> streetNameTextBoxDecorator ;
	private Text streetNameText;
	private WidgetDecorator<String> zipCodeTextBoxDecorator ;
	private Text zipCodeText;
	private WidgetDecorator<String> cityTextBoxDecorator ;
	private Text cityText;

	
	
}

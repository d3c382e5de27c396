/*
 * Builds and runs a modal form for one person record: ten text fields plus an organisation combo
 * with a button that adds a new organisation. The constructor calls create(), so createDialogArea
 * builds every widget first, and only then attaches validators and listeners to them; dispose()
 * detaches them again before the dialog closes through OK or cancel. While the user edits,
 * modifyText and widgetSelected forward each change to the IPersonMediator, whose dirty flag
 * decides whether cancelling asks for confirmation. On OK, updatePerson copies the form into the
 * person field, which is validated and then saved in add mode or updated in edit mode; if that
 * fails, person gets its old values back and the dialog stays open. Updates to the application's
 * organisationMap property reload the combo's list of organisations.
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
import com.ixritra.provider.label.OrganisationLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.Person;
import com.synolin.model.mediator.IPersonMediator;
import com.synolin.model.mediator.PersonMediator;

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
 * Dialog for adding (mode 0) or editing (mode 1) one person. It listens to its own text fields,
 * the company combo and button and the application's "organisationMap" property. Every registration made in
 * the constructor is undone in dispose().
 */
public class PersonDialog extends IxriTraDialog implements ModifyListener, SelectionListener,
        PropertyUpdateListener<String> {
    private static final Logger LOGGER = Logger.getLogger(PersonDialog.class);
    /**
     * The record the form is loaded from and written into; okPressed fills it from the widgets
     * before validation and hands this same object to the save or update call.
     */
    private IPerson person;
    /**
     * Receives each field change as the user edits, apart from person; in this class only its
     * dirty flag is read back, by cancelPressed.
     */
    private IPersonMediator personMediator;
    private Text firstNameText;
    /**
     * Wraps the first-name box under the property name "firstName"; validators and the "valid"
     * listener go on this wrapper, not on the Text itself. The other nine Text and decorator pairs
     * follow the same pattern.
     */
    private WidgetDecorator<String> firstNameTextBoxDecorator;
    private Text lastNameText;
    private WidgetDecorator<String> lastNameTextBoxDecorator;
    private Text streetNameText;
    private WidgetDecorator<String> streetNameTextBoxDecorator;
    private Text zipCodeText;
    private WidgetDecorator<String> zipCodeTextBoxDecorator;
    private Text cityText;
    private WidgetDecorator<String> cityTextBoxDecorator;
    private Text functionText;
    private WidgetDecorator<String> functionTextBoxDecorator;
    private Text phoneNumberWorkText;
    private WidgetDecorator<String> phoneNumberWorkTextBoxDecorator;
    private Text mobileNumberText;
    private WidgetDecorator<String> mobileNumberTextBoxDecorator;
    private Text phoneNumberHomeText;
    private WidgetDecorator<String> phoneNumberHomeTextBoxDecorator;
    private Text emailAddressText;
    private WidgetDecorator<String> emailAddressTextBoxDecorator;
    /**
     * Read-only, so the user can only pick among the organisations given to the viewer below,
     * which holds the IOrganisation objects behind the shown labels.
     */
    private Combo companyCombo;
    private ComboViewer companyComboViewer;
    /**
     * Its listener is attached in createDialogArea, not in addSelectionListeners.
     */
    private Button companyButton;

    /**
     * Returns the live object that okPressed overwrites from the form, not a copy.
     */
    public IPerson getPerson() {
        return person;
    }

    /**
     * Replaces the record and pushes its non-null values into the widgets; this works because the
     * constructor has already built them through create().
     */
    public void setPerson(IPerson person) {
        this.person = person;
        loadPerson(this.person);
    }

    /**
     * Gives access to the mediator whose dirty flag cancelPressed checks.
     */
    public IPersonMediator getPersonMediator() {
        return personMediator;
    }

    /**
     * Order matters here: create() runs createDialogArea, which builds every widget and decorator,
     * and each add* call below dereferences those fields, so moving them before create() would
     * throw a NullPointerException.
     */
    public PersonDialog(Shell parent, int mode) {
        super(parent, mode);
        this.setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
        this.create();
        personMediator = new PersonMediator();
        person = new Person();
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addSelectionListeners();
        addModifyListeners();
        
        // mode 0: add
        if (this.getMode() == ADD) {
            // Add mode starts from an empty error-message map before show(); edit mode does
            // neither here.
            errorMessagesMap.clear();
            show();
        }
    }

    /**
     * Undoes the constructor's registrations in reverse order. It must run before super.okPressed
     * or super.cancelPressed, because those close the shell and dispose the widgets, and SWT
     * throws when a listener is removed from a disposed widget.
     */
    public void dispose() {
        removeModifyListeners();
        removeSelectionListeners();
        removeValidators();
        removeValidListeners();
        removeUpdateListeners();
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // Five columns: each label spans two and each text box three, so every field fills one
        // row; the company row splits as label 2, combo 2, button 1.
        GridLayout layout = new GridLayout(5, false);
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        // title separator
        Label titleBarSeparator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The separator spans all five columns so it runs across the whole form.
        gridData.horizontalSpan = 5;
        titleBarSeparator.setLayoutData(gridData);

        // mode 0: add, mode 1: edit
        if (getMode() == ADD) {
            setTitle(Support.getMessageString("person.dialog.add.title.text"));
        } else if (getMode() == EDIT) {
            setTitle(Support.getMessageString("person.dialog.edit.title.text"));
        } else {
            // An unknown mode is logged and gets a blank title instead of failing.
            LOGGER.error("invalid mode of PersonDialog");
            setTitle("");
        }

        // first name
        Label firstNameLabel = new Label(composite, SWT.NONE);
        firstNameLabel.setText(Support.getMessageString("person.firstName.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        firstNameLabel.setLayoutData(gridData);

        firstNameText = new Text(composite, SWT.BORDER);
        firstNameText.setToolTipText(Support.getMessageString("person.firstName.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        firstNameText.setLayoutData(gridData);
        // The decorator is also added to the inherited widgetDecorators list, as are the other
        // nine below.
        firstNameTextBoxDecorator = new StringTextBoxDecorator(firstNameText, "firstName", this);
        widgetDecorators.add(firstNameTextBoxDecorator);
        // This runs during create(), before the constructor attaches the modify listeners, so it
        // does not reach modifyText or set any dirty flag.
        firstNameText.setText("");

        // last name
        Label lastNameLabel = new Label(composite, SWT.NONE);
        lastNameLabel.setText(Support.getMessageString("person.lastName.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        lastNameLabel.setLayoutData(gridData);

        lastNameText = new Text(composite, SWT.BORDER);
        lastNameText.setToolTipText(Support.getMessageString("person.lastName.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        lastNameText.setLayoutData(gridData);
        lastNameTextBoxDecorator = new StringTextBoxDecorator(lastNameText, "lastName", this);
        widgetDecorators.add(lastNameTextBoxDecorator);
        lastNameText.setText("");

        // streetname
        Label streetNameLabel = new Label(composite, SWT.NONE);
        streetNameLabel.setText(Support.getMessageString("person.streetName.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        streetNameLabel.setLayoutData(gridData);

        streetNameText = new Text(composite, SWT.BORDER);
        streetNameText.setToolTipText(Support.getMessageString("person.streetName.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        streetNameText.setLayoutData(gridData);
        streetNameTextBoxDecorator = new StringTextBoxDecorator(streetNameText, "streetName", this);
        widgetDecorators.add(streetNameTextBoxDecorator);
        streetNameText.setText("");

        // zip code
        Label zipCodeLabel = new Label(composite, SWT.NONE);
        zipCodeLabel.setText(Support.getMessageString("person.zipCode.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        zipCodeLabel.setLayoutData(gridData);

        zipCodeText = new Text(composite, SWT.BORDER);
        zipCodeText.setToolTipText(Support.getMessageString("person.zipCode.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        zipCodeText.setLayoutData(gridData);
        zipCodeTextBoxDecorator = new StringTextBoxDecorator(zipCodeText, "zipCode", this);
        widgetDecorators.add(zipCodeTextBoxDecorator);
        zipCodeText.setText("");

        // city
        Label cityLabel = new Label(composite, SWT.NONE);
        cityLabel.setText(Support.getMessageString("person.city.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        cityLabel.setLayoutData(gridData);

        cityText = new Text(composite, SWT.BORDER);
        cityText.setToolTipText(Support.getMessageString("person.city.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        cityText.setLayoutData(gridData);
        cityTextBoxDecorator = new StringTextBoxDecorator(cityText, "city", this);
        widgetDecorators.add(cityTextBoxDecorator);
        cityText.setText("");

        // function
        Label functionLabel = new Label(composite, SWT.NONE);
        functionLabel.setText(Support.getMessageString("person.function.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        functionLabel.setLayoutData(gridData);

        functionText = new Text(composite, SWT.BORDER);
        functionText.setToolTipText(Support.getMessageString("person.function.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        functionText.setLayoutData(gridData);
        functionTextBoxDecorator = new StringTextBoxDecorator(functionText, "function", this);
        widgetDecorators.add(functionTextBoxDecorator);
        functionText.setText("");

        // phone no. work
        Label phoneNumberWorkLabel = new Label(composite, SWT.NONE);
        phoneNumberWorkLabel.setText(Support.getMessageString("person.phoneNumberWork.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        phoneNumberWorkLabel.setLayoutData(gridData);

        phoneNumberWorkText = new Text(composite, SWT.BORDER);
        phoneNumberWorkText.setToolTipText(Support.getMessageString("person.phoneNumberWork.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        phoneNumberWorkText.setLayoutData(gridData);
        phoneNumberWorkTextBoxDecorator = new StringTextBoxDecorator(phoneNumberWorkText, "phoneNumberWork", this);
        widgetDecorators.add(phoneNumberWorkTextBoxDecorator);
        phoneNumberWorkText.setText("");

        // mobile no.
        Label mobileNumberLabel = new Label(composite, SWT.NONE);
        mobileNumberLabel.setText(Support.getMessageString("person.mobileNumber.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        mobileNumberLabel.setLayoutData(gridData);

        mobileNumberText = new Text(composite, SWT.BORDER);
        mobileNumberText.setToolTipText(Support.getMessageString("person.mobileNumber.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        mobileNumberText.setLayoutData(gridData);
        mobileNumberTextBoxDecorator = new StringTextBoxDecorator(mobileNumberText, "mobileNumber", this);
        widgetDecorators.add(mobileNumberTextBoxDecorator);
        mobileNumberText.setText("");

        // phone no. home
        Label phoneNumberHomeLabel = new Label(composite, SWT.NONE);
        phoneNumberHomeLabel.setText(Support.getMessageString("person.phoneNumberHome.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        phoneNumberHomeLabel.setLayoutData(gridData);

        phoneNumberHomeText = new Text(composite, SWT.BORDER);
        phoneNumberHomeText.setToolTipText(Support.getMessageString("person.phoneNumberHome.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        phoneNumberHomeText.setLayoutData(gridData);
        phoneNumberHomeTextBoxDecorator = new StringTextBoxDecorator(phoneNumberHomeText, "phoneNumberHome", this);
        widgetDecorators.add(phoneNumberHomeTextBoxDecorator);
        phoneNumberHomeText.setText("");

        // email
        Label emailAddressLabel = new Label(composite, SWT.NONE);
        emailAddressLabel.setText(Support.getMessageString("person.emailAddress.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        emailAddressLabel.setLayoutData(gridData);

        emailAddressText = new Text(composite, SWT.BORDER);
        emailAddressText.setToolTipText(Support.getMessageString("person.emailAddress.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 3;
        gridData.verticalSpan = 1;
        emailAddressText.setLayoutData(gridData);
        emailAddressTextBoxDecorator = new StringTextBoxDecorator(emailAddressText, "emailAddress", this);
        widgetDecorators.add(emailAddressTextBoxDecorator);
        emailAddressText.setText("");

        // company
        Label companyLabel = new Label(composite, SWT.NONE);
        companyLabel.setText(Support.getMessageString("person.company.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        companyLabel.setLayoutData(gridData);

        companyCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        companyCombo.setToolTipText(Support.getMessageString("person.company.combobox.hint"));
        // The background comes from the colour registry entry keyed "white".
        companyCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        companyCombo.setLayoutData(gridData);
        // The viewer maps combo entries to IOrganisation objects: ArrayContentProvider takes the
        // array or collection passed to setInput, and OrganisationLabelProvider supplies each
        // entry's text.
        companyComboViewer = new ComboViewer(companyCombo);
        companyComboViewer.setContentProvider(new ArrayContentProvider());
        companyComboViewer.setLabelProvider(new OrganisationLabelProvider());
        
        companyButton = new Button(composite, SWT.PUSH);
        companyButton.setText(Support.getMessageString("organisation.add.button.text"));
        companyButton.setToolTipText(Support.getMessageString("organisation.add.button.hint"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        companyButton.setLayoutData(gridData);
        // The button shares this dialog as its listener with the combo; widgetSelected tells the
        // two apart by event source.
        companyButton.addSelectionListener(this);
        // First fill of the organisation list; nothing is selected yet, so there is no selection
        // to restore.
        updateCompanyCombo();

        return composite;
    }

    /**
     * Copies every text field into person as typed, empty strings included, and sets the company
     * from the combo's first selected element, or to null when nothing is selected.
     */
    private void updatePerson() {
        person.setFirstName(firstNameText.getText());
        person.setLastName(lastNameText.getText());
        person.setStreetName(streetNameText.getText());
        person.setZipCode(zipCodeText.getText());
        person.setCity(cityText.getText());
        person.setFunction(functionText.getText());
        person.setPhoneNumberWork(phoneNumberWorkText.getText());
        person.setMobileNumber(mobileNumberText.getText());
        person.setPhoneNumberHome(phoneNumberHomeText.getText());
        person.setEmailAddress(emailAddressText.getText());

        if (!companyComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) companyComboViewer.getSelection();
            person.setCompany((IOrganisation) selection.getFirstElement());
        } else {
            person.setCompany(null);
        }
    }

    public void addUpdateListeners() {
    	// Paired with removeUpdateListeners in dispose(); propertyUpdate reloads the combo when
    	// this property changes.
    	Application.addPropertyUpdateListener(this, "organisationMap");
    }

    public void removeUpdateListeners() {
    	Application.removePropertyUpdateListener(this, "organisationMap");
    }

    /**
     * Covers the ten text boxes only; the combo is watched through a selection listener instead.
     */
    public void addModifyListeners() {
        firstNameText.addModifyListener(this);
        lastNameText.addModifyListener(this);
        streetNameText.addModifyListener(this);
        zipCodeText.addModifyListener(this);
        cityText.addModifyListener(this);
        functionText.addModifyListener(this);
        phoneNumberWorkText.addModifyListener(this);
        mobileNumberText.addModifyListener(this);
        phoneNumberHomeText.addModifyListener(this);
        emailAddressText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        firstNameText.removeModifyListener(this);
        lastNameText.removeModifyListener(this);
        streetNameText.removeModifyListener(this);
        zipCodeText.removeModifyListener(this);
        cityText.removeModifyListener(this);
        functionText.removeModifyListener(this);
        phoneNumberWorkText.removeModifyListener(this);
        mobileNumberText.removeModifyListener(this);
        phoneNumberHomeText.removeModifyListener(this);
        emailAddressText.removeModifyListener(this);
    }

    public void addValidListeners() {
        // Each decorator reports its "valid" property to this dialog; propertyUpdate acts only on
        // "organisationMap", so these events cause no work in this class.
        firstNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        lastNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        streetNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        zipCodeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        cityTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        functionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        phoneNumberWorkTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        mobileNumberTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        phoneNumberHomeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        emailAddressTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        firstNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        lastNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        streetNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        zipCodeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        cityTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        functionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        phoneNumberWorkTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        mobileNumberTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        phoneNumberHomeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        emailAddressTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * Length limits per field: first and last name 50, and both also required; street 100; zip
     * code 10; city 50; function 50; each phone number 30; email 50. Each validator gets the
     * localised field label. Adding twice would stack duplicates, which is why loadPerson calls
     * removeValidators before calling this again.
     */
    public void addValidators() {
        firstNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.firstName.text"), 50));
        firstNameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("person.firstName.text")));
        lastNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.lastName.text"), 50));
        lastNameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("person.lastName.text")));        
        streetNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.streetName.text"), 100));
        zipCodeTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.zipCode.text"), 10));
        cityTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.city.text"), 50));
        functionTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.function.text"), 50));
        phoneNumberWorkTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.phoneNumberWork.text"), 30));
        mobileNumberTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.mobileNumber.text"), 30));
        phoneNumberHomeTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.phoneNumberHome.text"), 30));
        emailAddressTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.emailAddress.text"), 50));
    }

    /**
     * Clears all validators on each decorator, whether or not addValidators put them there.
     */
    public void removeValidators() {
        firstNameTextBoxDecorator.removeValidators();
        lastNameTextBoxDecorator.removeValidators();
        streetNameTextBoxDecorator.removeValidators();
        zipCodeTextBoxDecorator.removeValidators();
        cityTextBoxDecorator.removeValidators();
        functionTextBoxDecorator.removeValidators();
        phoneNumberWorkTextBoxDecorator.removeValidators();
        mobileNumberTextBoxDecorator.removeValidators();
        phoneNumberHomeTextBoxDecorator.removeValidators();
        emailAddressTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        // Only the combo; the button's listener is attached in createDialogArea.
        companyCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        companyCombo.removeSelectionListener(this);
    }

    /**
     * 
     * @param person
     *            person
     */
    private void loadPerson(IPerson person) {
        // Validators are detached while the fields are filled and attached again at the end. Each
        // setText fires modifyText, so the loaded values also reach personMediator and set the
        // dialog's own dirty flag; only the mediator's flag is reset afterwards, so an unedited
        // form can be cancelled without a prompt.
        this.removeValidators();
        // A null value leaves the box's current text in place, so a person with no first name
        // keeps whatever was shown before, such as the empty string set at creation.
        if (person.getFirstName() != null) {
            firstNameText.setText(person.getFirstName());
        }

        if (person.getLastName() != null) {
            lastNameText.setText(person.getLastName());
        }

        if (person.getStreetName() != null) {
            streetNameText.setText(person.getStreetName());
        }

        if (person.getZipCode() != null) {
            zipCodeText.setText(person.getZipCode());
        }

        if (person.getCity() != null) {
            cityText.setText(person.getCity());
        }

        if (person.getFunction() != null) {
            functionText.setText(person.getFunction());
        }

        if (person.getPhoneNumberWork() != null) {
            phoneNumberWorkText.setText(person.getPhoneNumberWork());
        }

        if (person.getMobileNumber() != null) {
            mobileNumberText.setText(person.getMobileNumber());
        }

        if (person.getPhoneNumberHome() != null) {
            phoneNumberHomeText.setText(person.getPhoneNumberHome());
        }

        if (person.getEmailAddress() != null) {
            emailAddressText.setText(person.getEmailAddress());
        }
        
        if (person.getCompany() != null) {
        	// A null company leaves the combo as it was; the selection only shows if the
        	// organisation is among the viewer's input elements.
        	companyComboViewer.setSelection(new StructuredSelection(person.getCompany()), true);
        }

        this.addValidators();
        personMediator.setDirty(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt
     * .events.ModifyEvent)
     */
    public void modifyText(ModifyEvent modifyEvent) {
        // Marks the dialog dirty for any of the ten boxes, then forwards the new text to the
        // mediator setter matching the source widget; the checks are separate ifs, but a source
        // matches at most one field.
        setDirty(true);

        if (modifyEvent.getSource() == firstNameText) {
            personMediator.setFirstName(((Text) modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == lastNameText) {
            personMediator.setLastName(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == streetNameText) {
            personMediator.setStreetName(((Text) modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == zipCodeText) {
            personMediator.setZipCode(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == cityText) {
            personMediator.setCity(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == functionText) {
            personMediator.setFunction(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == phoneNumberWorkText) {
            personMediator.setPhoneNumberWork(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == mobileNumberText) {
            personMediator.setMobileNumber(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == phoneNumberHomeText) {
            personMediator.setPhoneNumberHome(((Text) modifyEvent.widget).getText());
        }
        
        if (modifyEvent.getSource() == emailAddressText) {
            personMediator.setEmailAddress(((Text) modifyEvent.widget).getText());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse
     * .swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (selectionEvent.getSource() == companyButton) {
        	// Opens the add-organisation flow with this shell as parent; a null result means
        	// nothing was added, and nothing changes here.
        	IOrganisation newOrganisation = Application.addOrganisation(getShell());
        	
        	if (newOrganisation != null) {
            	personMediator.setCompany(newOrganisation);
                // A programmatic setSelection fires no SWT selection event, so the combo branch
                // below does not run for it and its setDirty calls are not reached.
                companyComboViewer.setSelection(new StructuredSelection(newOrganisation), true);
        	}
        }
        
    	// A user pick copies the chosen organisation, or null for an empty selection, into the
    	// mediator and marks both the dialog and the mediator dirty, so a later cancel asks for
    	// confirmation.
    	if (selectionEvent.getSource() == companyCombo) {
            if (!companyComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) companyComboViewer.getSelection();
            	personMediator.setCompany((IOrganisation) selection.getFirstElement());
            } else {
            	personMediator.setCompany(null);
            }

    		setDirty(true);
    		personMediator.setDirty(true);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.
     * eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    /**
     * @param propertyUpdateEvent property update event
     * @see com.meltafen.observer.PropertyUpdateListener#propertyUpdate
     */
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		// Only this property reloads the combo; the "valid" events from the decorators arrive here
		// too and are ignored.
		if ("organisationMap".equals(propertyUpdateEvent.getPropertyName())) {
			updateCompanyCombo();

		}
	}

	private void updateCompanyCombo() {
    	// Replaces the combo's elements with all organisations from DataSupport while keeping the
    	// current selection.
    	LOGGER.debug("begin updateOrganisation");
        // save selection
        ISelection selection = companyComboViewer.getSelection();
       
        try {
        	companyComboViewer.setInput(DataSupport.retrieveAllOrganisations());
		} catch (ApplicationException e) {
			// On failure the combo keeps its previous input, the error is logged and shown to the
			// user, and the saved selection is still restored.
			LOGGER.error(e);
			super.showErrorMessage(Support.getMessageString("error.update.combo", new String[] {Support.getMessageString("person.company.text")}));
		}
        
        // restore selection
        if (!selection.isEmpty()) {
        	companyComboViewer.setSelection(selection);
        }
        LOGGER.debug("end updateOrganisation");
    }
	
	/**
	 * The form is copied into person, then validated. Success means savePerson returns more than
	 * zero in add mode, or updatePerson returns true in edit mode. The && short-circuits so each
	 * mode makes only its own call: in add mode with savePerson returning 0, the first clause is
	 * false, the second fails on the mode check, person is restored and the dialog stays open.
	 */
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// The form is copied into person before validation. When the dialog stays open, person gets
		// its previous values back.
		IPerson previous = (IPerson) person.clone();
		// The company reference is kept apart and set back explicitly after copyInto in both
		// failure branches.
		IOrganisation previousCompany = person.getCompany();
		updatePerson();
		
		// mode 0: add (save), mode 1: edit (update)
		if (validateAll()) {
			if (((this.getMode() == ADD) && (Application.savePerson(getPerson(), this) > 0)) || 
					((this.getMode() == EDIT) && Application.updatePerson(getPerson(), this))) {
				// dispose() must come before super.okPressed(), which closes the shell and
				// disposes the widgets it detaches from.
				this.dispose();
				super.okPressed();
			} else {
				previous.copyInto(person);
				person.setCompany(previousCompany);
			}
		} else {
			previous.copyInto(person);
			person.setCompany(previousCompany);
			// Unlike a failed save, a failed validation also calls show() after person is
			// restored.
			this.show();
		} 
		
        LOGGER.debug("end: okPressed()");
	}
	
	   /**
	    * Closes at once when the mediator is clean; otherwise it asks first, and a No answer
	    * leaves the dialog open with its contents. On either closing path dispose() runs before
	    * super.cancelPressed(), for the same reason as in okPressed.
	    */
	   @Override
	   protected void cancelPressed() {
	        if (this.getPersonMediator().isDirty()) {
	            if (MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"),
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

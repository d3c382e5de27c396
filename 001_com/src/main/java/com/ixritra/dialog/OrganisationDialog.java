/*
 * Edits an organisation's name, description, street name, zip code and city in a modal JFace
 * dialog that has one text field per value. The constructor builds the widgets through create(),
 * then attaches modify listeners, "valid" listeners and validators to the fields and their
 * decorators, and dispose() detaches them again in reverse order. Typing sends each field's text
 * to the mediator. OK copies all five texts into the organisation, validates them, and saves or
 * updates the organisation through Application depending on mode. Cancel asks for confirmation
 * when the mediator reports unsaved changes.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IOrganisation;
import com.synolin.model.Organisation;
import com.synolin.model.mediator.IOrganisationMediator;
import com.synolin.model.mediator.OrganisationMediator;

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

public class OrganisationDialog extends IxriTraDialog implements
        ModifyListener {

    private static final Logger LOGGER = Logger
            .getLogger(OrganisationDialog.class);

    /**
     * Model object that okPressed fills and hands to Application; it starts as a new Organisation
     * and setOrganisation replaces it.
     */
    private IOrganisation organisation;

    public IOrganisation getOrganisation() {
        return organisation;
    }

    /**
     * Copies the given organisation's non-null values into the text fields, so the widgets must
     * already exist; the constructor ensures this by calling create() first.
     */
    public void setOrganisation(IOrganisation organisation) {
        this.organisation = organisation;
        loadOrganisation(organisation);
    }

    /**
     * Receives each field's text on every modification and holds the dirty flag that cancelPressed
     * checks.
     */
    private IOrganisationMediator organisationMediator;

    public IOrganisationMediator getOrganisationMediator() {
        return organisationMediator;
    }

    // textFields
    private Text nameText;

    /**
     * Each field's decorator carries that field's validators and reports "valid" property changes
     * to this dialog; it is also added to the inherited widgetDecorators collection.
     */
    private WidgetDecorator<String> nameTextBoxDecorator;

    private Text descriptionText;

    private WidgetDecorator<String> descriptionTextBoxDecorator;

    private Text streetNameText;

    private WidgetDecorator<String> streetNameTextBoxDecorator;

    private Text zipCodeText;

    private WidgetDecorator<String> zipCodeTextBoxDecorator;

    private Text cityText;

    private WidgetDecorator<String> cityTextBoxDecorator;

    // mode 0: add, mode 1: edit
    public OrganisationDialog(Shell parentShell, int mode) {

        super(parentShell, mode);
        setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
        // create() runs createDialogArea, so the text fields and decorators exist before the
        // listener and validator calls below; moving those calls above create() would reach null
        // fields.
        create();
        organisationMediator = new OrganisationMediator();
        organisation = new Organisation();
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addModifyListeners();
        // Only an ADD dialog clears the inherited error messages and calls show() here.
        if (getMode() == ADD) {
            errorMessagesMap.clear();
            show();
        }
    }

    /**
     * Detaches everything the constructor attached, in reverse order, but does not dispose the
     * widgets. okPressed and cancelPressed call it right before the base class closes the dialog.
     */
    public void dispose() {
        removeModifyListeners();
        removeValidators();
        removeValidListeners();
        removeUpdateListeners();
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        // Two columns: labels sit on the left and text fields fill the right, while the separator
        // below spans both columns.
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        // separator below the title area
        Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
                | SWT.SEPARATOR);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        titleBarSeparator.setLayoutData(gridData);
        // The title key depends on mode; any mode other than ADD or EDIT is logged and leaves an
        // empty title.
        if (getMode() == ADD) {
            setTitle(Support.getMessageString("organisation.dialog.add.title.text"));
        } else if (getMode() == EDIT) {
            setTitle(Support.getMessageString("organisation.dialog.edit.title.text"));
        } else {
            LOGGER.error("invalid mode of OrganisationDialog");
            setTitle("");
        }

        // name
        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Support.getMessageString("organisation.name.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        nameLabel.setLayoutData(gridData);

        nameText = new Text(composite, SWT.BORDER);
        nameText.setToolTipText(Support.getMessageString("organisation.name.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        nameText.setLayoutData(gridData);
        // The decorator gets the field, the property name "name" and this dialog.
        nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name",
                this);
        widgetDecorators.add(nameTextBoxDecorator);
        // This runs inside create(), before addModifyListeners, so clearing the field does not
        // reach modifyText.
        nameText.setText("");

        // description
        Label descriptionLabel = new Label(composite, SWT.NONE);
        descriptionLabel.setText(Support.getMessageString("organisation.description.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        descriptionLabel.setLayoutData(gridData);

        descriptionText = new Text(composite, SWT.BORDER);
        descriptionText.setToolTipText(Support.getMessageString("organisation.description.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        descriptionText.setLayoutData(gridData);
        descriptionTextBoxDecorator = new StringTextBoxDecorator(
                descriptionText, "description", this);
        widgetDecorators.add(descriptionTextBoxDecorator);
        descriptionText.setText("");

        // streetName
        Label streetNameLabel = new Label(composite, SWT.NONE);
        streetNameLabel.setText(Support.getMessageString("organisation.streetName.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        streetNameLabel.setLayoutData(gridData);

        streetNameText = new Text(composite, SWT.BORDER);
        streetNameText.setToolTipText(Support.getMessageString("organisation.streetName.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        streetNameText.setLayoutData(gridData);
        streetNameTextBoxDecorator = new StringTextBoxDecorator(streetNameText,
                "streetName", this);
        widgetDecorators.add(streetNameTextBoxDecorator);
        streetNameText.setText("");

        // zipCode
        Label zipCodeLabel = new Label(composite, SWT.NONE);
        zipCodeLabel.setText(Support.getMessageString("organisation.zipCode.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        zipCodeLabel.setLayoutData(gridData);

        zipCodeText = new Text(composite, SWT.BORDER);
        zipCodeText.setToolTipText(Support.getMessageString("organisation.zipCode.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        zipCodeText.setLayoutData(gridData);
        zipCodeTextBoxDecorator = new StringTextBoxDecorator(zipCodeText,
                "zipCode", this);
        widgetDecorators.add(zipCodeTextBoxDecorator);
        zipCodeText.setText("");

        // city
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
        cityTextBoxDecorator = new StringTextBoxDecorator(cityText, "city",
                this);
        widgetDecorators.add(cityTextBoxDecorator);
        cityText.setText("");

        return composite;
    }

    /**
     * Copies the five texts into the model as they are, empty strings included; okPressed calls
     * this before validating, so the organisation holds what the user typed.
     */
    private void updateOrganisation() {
        organisation.setName(nameText.getText());
        organisation.setDescription(descriptionText.getText());
        organisation.setStreetName(streetNameText.getText());
        organisation.setZipCode(zipCodeText.getText());
        organisation.setCity(cityText.getText());
    }

    /**
     * The index order must match the array built in okPressed: 0 name, 1 description, 2 street
     * name, 3 zip code, 4 city. Only the model is reverted, and the text fields keep the user's
     * input.
     */
    private void restoreOrganisation(String[] values) {
        organisation.setName(values[0]);
        organisation.setDescription(values[1]);
        organisation.setStreetName(values[2]);
        organisation.setZipCode(values[3]);
        organisation.setCity(values[4]);
    }

    public void addUpdateListeners() {
    }

    public void removeUpdateListeners() {
    }

    /**
     * All five fields report to the same modifyText, which tells them apart by event source.
     */
    public void addModifyListeners() {
        nameText.addModifyListener(this);
        descriptionText.addModifyListener(this);
        streetNameText.addModifyListener(this);
        zipCodeText.addModifyListener(this);
        cityText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        nameText.removeModifyListener(this);
        descriptionText.removeModifyListener(this);
        streetNameText.removeModifyListener(this);
        zipCodeText.removeModifyListener(this);
        cityText.removeModifyListener(this);
    }

    /**
     * Subscribes this dialog to the "valid" property of all five decorators, including
     * description, which has no validator.
     */
    public void addValidListeners() {
        nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        streetNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        zipCodeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        cityTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.removePropertyChangeNameListener(this,
                "valid");
        streetNameTextBoxDecorator.removePropertyChangeNameListener(this,
                "valid");
        zipCodeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        cityTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * Name gets a StringLengthValidator with bound 50 and a RequiredStringValidator. Street name,
     * zip code and city get length bounds of 100, 10 and 50. Description gets no validator. Each
     * validator receives the field's localized label text.
     */
    public void addValidators() {
        nameTextBoxDecorator.addValidator(new StringLengthValidator(
                Support.getMessageString("organisation.name.text"), 50));
        nameTextBoxDecorator.addValidator(new RequiredStringValidator(
                Support.getMessageString("organisation.name.text")));
        streetNameTextBoxDecorator
                .addValidator(new StringLengthValidator(
                        Support.getMessageString("organisation.streetName.text"),
                        100));
        zipCodeTextBoxDecorator.addValidator(new StringLengthValidator(
                Support.getMessageString("organisation.zipCode.text"), 10));
        cityTextBoxDecorator.addValidator(new StringLengthValidator(
                Support.getMessageString("organisation.city.text"), 50));
    }

    /**
     * Clears the validators of every decorator, so a following addValidators restores exactly the
     * set above instead of stacking duplicates.
     */
    public void removeValidators() {
        nameTextBoxDecorator.removeValidators();
        descriptionTextBoxDecorator.removeValidators();
        streetNameTextBoxDecorator.removeValidators();
        zipCodeTextBoxDecorator.removeValidators();
        cityTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
    }

    public void removeSelectionListeners() {
    }

    /**
     * Validators are taken off while the fields are filled and put back afterwards. A null value
     * skips its field, which keeps its earlier text: loading an organisation with a null city
     * after one with a city leaves the earlier city text shown.
     */
    private void loadOrganisation(IOrganisation organisation) {
        removeValidators();
        if (organisation.getName() != null) {
            nameText.setText(organisation.getName());
        }
        if (organisation.getDescription() != null) {
            descriptionText.setText(organisation.getDescription());
        }
        if (organisation.getStreetName() != null) {
            streetNameText.setText(organisation.getStreetName());
        }
        if (organisation.getZipCode() != null) {
            zipCodeText.setText(organisation.getZipCode());
        }
        if (organisation.getCity() != null) {
            cityText.setText(organisation.getCity());
        }
        addValidators();
        // Each setText above fires modifyText, which forwards the loaded value to the mediator and
        // marks the dialog dirty. Resetting the mediator flag last keeps the loaded values alone
        // from counting as unsaved changes in cancelPressed.
        organisationMediator.setDirty(false);
    }

    @Override
    public void modifyText(ModifyEvent modifyEvent) {
        // Marks the dialog dirty on any change, then passes the current text to the mediator
        // setter that matches the source; any other source only sets the dirty mark.
        setDirty(true);
        if (modifyEvent.getSource() == nameText) {
            organisationMediator.setName(((Text) modifyEvent.widget).getText());
        }
        if (modifyEvent.getSource() == descriptionText) {
            organisationMediator.setDescription(((Text) modifyEvent.widget)
                    .getText());
        }
        if (modifyEvent.getSource() == streetNameText) {
            organisationMediator.setStreetName(((Text) modifyEvent.widget)
                    .getText());
        }
        if (modifyEvent.getSource() == zipCodeText) {
            organisationMediator.setZipCode(((Text) modifyEvent.widget)
                    .getText());
        }
        if (modifyEvent.getSource() == cityText) {
            organisationMediator
                    .setCity(((Text) modifyEvent.widget).getText());
        }
    }

    @Override
    protected void okPressed() {
        LOGGER.debug("start: okPressed()");
        // Snapshot of the model's values in the order restoreOrganisation expects, taken before
        // updateOrganisation overwrites them.
        String[] previous = { organisation.getName(),
                organisation.getDescription(), organisation.getStreetName(),
                organisation.getZipCode(), organisation.getCity() };
        updateOrganisation();
        // && binds tighter than ||, so only ADD calls saveOrganisation and counts a result above 0
        // as success, and only EDIT calls updateOrganisation; in any other mode neither call runs.
        // For example, an ADD save that returns 0 restores the model and leaves the dialog open.
        if (validateAll()) {
            if (getMode() == ADD
                    && Application.saveOrganisation(getOrganisation(), this) > 0
                    || getMode() == EDIT
                    && Application.updateOrganisation(getOrganisation(), this)) {
                // Listeners and validators are detached before the base class closes the dialog.
                dispose();
                super.okPressed();
            } else {
                restoreOrganisation(previous);
            }
        } else {
            // When validation fails, the model reverts, show() runs again and the dialog stays
            // open for correction.
            restoreOrganisation(previous);
            show();
        }
        LOGGER.debug("end: okPressed()");
    }

    @Override
    protected void cancelPressed() {
        // This checks the mediator's flag, not the dialog's own dirty mark set in modifyText.
        // Declining the question leaves the dialog open with its listeners still attached.
        if (getOrganisationMediator().isDirty()) {
            if (MessageDialog.openQuestion(
                    getShell(),
                    Support.getMessageString("dialog.confirm.losechanges.title.text"),
                    Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
                dispose();
                super.cancelPressed();
            }
        } else {
            dispose();
            super.cancelPressed();
        }
    }

}

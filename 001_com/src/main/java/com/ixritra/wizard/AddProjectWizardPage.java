/*
 * Wizard page that collects a project's name, goal, executor, begin and end dates and description.
 * Each input widget is wrapped in a decorator that holds its validators, stores errors in this
 * page through getErrorSet and clear, and has them shown through show. When a decorator's "valid"
 * property changes, updateValid combines all decorators and sets page completeness. Edits mark the
 * shared mediator dirty and push the new values into it, and getProject copies the widget contents
 * into the project only while the mediator is dirty. createControl must build the widgets and
 * decorators before any listeners or validators are attached.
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
import com.meltafen.richwidget.swt.gface.DateGfaceDecorator;
import com.meltafen.richwidget.validator.RequiredDateValidator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.gface.date.DatePickerCombo;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IProject;
import com.synolin.model.Project;
import com.synolin.model.mediator.IProjectMediator;
import com.synolin.model.mediator.ProjectMediator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * First page of add project wizard.
 * 
 */
public class AddProjectWizardPage extends WizardPage implements ShowError, PropertyChangeNameListener<Boolean>, SelectionListener, ModifyListener, IIxriTraWindow, PropertyUpdateListener<String> {

    /**
     * Errors are keyed by the property name each decorator was given, such as "name" or
     * "beginDate". Because this is a LinkedHashMap, show lists messages in the order in which the
     * properties first reported an error.
     */
    private Map<String, Set<ErrorMessage>> errorMessagesMap;
    /**
     * Holds all six decorators in the order they were created; updateValid checks them in this
     * order.
     */
    private List<WidgetDecorator> widgetDecorators;
    private boolean multiple;

    /**
     * Mirrors page completeness, because setValid updates both together.
     */
    private Boolean valid = false;

    public Boolean isValid() {
        return valid;
    }

    /**
     * setPageComplete lets the wizard re-evaluate canFinish and its buttons when this page changes
     * state.
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
        setPageComplete(valid);
    }

    /**
     * A single Project is created in the constructor and updated in place, so getProject returns
     * the same reference on every call.
     */
    private IProject project;
    private IProjectMediator projectMediator;
    private List<IProject> projectList;

    /**
     * Reads the widgets directly while dirty, so it needs createControl to have run. The dirty
     * flag is not reset here, so each later call copies the values again.
     */
    public IProject getProject() {
        if (projectMediator.isDirty()) {
            updateProject();
        }

        return project;
    }

    public List<IProject> getProjectList() {
        // Appends only while dirty, and the same instance only once. Nothing here clears the list,
        // so it keeps what earlier calls added.
        if (projectMediator.isDirty()) {
            // getProject always returns the same instance, so this contains check keeps the list
            // to at most one entry.
            IProject current = getProject();
            if (!projectList.contains(current)) {
                projectList.add(current);
            }
        }

        return projectList;
    }

    private Text nameText;
    private WidgetDecorator<String> nameTextBoxDecorator;

    private Text goalText;
    private WidgetDecorator<String> goalTextBoxDecorator;

    private Text executorText;
    private WidgetDecorator<String> executorTextBoxDecorator;

    private DatePickerCombo beginDatePicker;
    private WidgetDecorator<Date> beginDateDatePickerDecorator;

    private DatePickerCombo endDatePicker;
    private WidgetDecorator<Date> endDateDatePickerDecorator;

    private Text descriptionText;
    private WidgetDecorator<String> descriptionTextBoxDecorator;

    /**
     * Wizard page for add new project to model.
     * 
     * @param multiple
     */
    public AddProjectWizardPage(boolean multiple) {
        // The page name given here matches the prefix that show uses to build keys for errors that
        // are not generic.
        super("AddProjectWizardPage", Messages.getString("AddProjectWizardPage.title.text"), IxriTra.getImageRegistry().getDescriptor("AddProjectWizardPage"));

        errorMessagesMap = new LinkedHashMap<String, Set<ErrorMessage>>();
        projectList = new ArrayList<IProject>();
        widgetDecorators = new ArrayList<WidgetDecorator>();

        this.multiple = multiple;
        this.projectMediator = new ProjectMediator();
        this.project = new Project();

        // The page starts incomplete, which blocks finishing in AddProjectWizard.canFinish until
        // updateValid reports every decorator as valid.
        setPageComplete(false);
    }

    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);

        // The grid has four columns and every label and field spans two of them, so each row holds
        // one label and its field. Multi-line fields span three rows.
        GridLayout gridLayout = new GridLayout(4, false);
        composite.setLayout(gridLayout);

        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(Support.getMessageString("project.name.text"));
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        nameLabel.setLayoutData(gridData);

        nameText = new Text(composite, SWT.BORDER);
        nameText.setToolTipText(Support.getMessageString("project.name.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        nameText.setLayoutData(gridData);
        // The property name passed here becomes the key this decorator's errors use in
        // errorMessagesMap and in the message keys built by show.
        nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
        widgetDecorators.add(nameTextBoxDecorator);
        // The text is set before any modify listener is attached, so this initial value does not
        // mark the page dirty.
        nameText.setText("");

        Label goalLabel = new Label(composite, SWT.NONE);
        goalLabel.setText(Support.getMessageString("project.goal.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 3;
        goalLabel.setLayoutData(gridData);

        goalText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
        goalText.setToolTipText(Support.getMessageString("project.goal.hint"));
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 3;
        goalText.setLayoutData(gridData);
        goalTextBoxDecorator = new StringTextBoxDecorator(goalText, "goal", this);
        widgetDecorators.add(goalTextBoxDecorator);
        goalText.setText("");

        Label executorLabel = new Label(composite, SWT.NONE);
        executorLabel.setText(Support.getMessageString("project.executor.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        executorLabel.setLayoutData(gridData);

        executorText = new Text(composite, SWT.BORDER);
        executorText.setToolTipText(Support.getMessageString("project.executor.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        executorText.setLayoutData(gridData);
        executorTextBoxDecorator = new StringTextBoxDecorator(executorText, "executor", this);
        widgetDecorators.add(executorTextBoxDecorator);
        executorText.setText("");

        Label beginDateLabel = new Label(composite, SWT.NONE);
        beginDateLabel.setText(Support.getMessageString("project.beginDate.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        beginDateLabel.setLayoutData(gridData);

        beginDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
        beginDatePicker.setToolTipText(Support.getMessageString("project.beginDate.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        beginDatePicker.setLayoutData(gridData);
        beginDateDatePickerDecorator = new DateGfaceDecorator(beginDatePicker, "beginDate", this);
        widgetDecorators.add(beginDateDatePickerDecorator);

        Label endDateLabel = new Label(composite, SWT.NONE);
        endDateLabel.setText(Support.getMessageString("project.endDate.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        endDateLabel.setLayoutData(gridData);

        endDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
        endDatePicker.setToolTipText(Support.getMessageString("project.endDate.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        endDatePicker.setLayoutData(gridData);
        endDateDatePickerDecorator = new DateGfaceDecorator(endDatePicker, "endDate", this);
        widgetDecorators.add(endDateDatePickerDecorator);

        Label descriptionLabel = new Label(composite, SWT.NONE);
        descriptionLabel.setText(Support.getMessageString("project.description.text"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 3;
        descriptionLabel.setLayoutData(gridData);

        descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
        descriptionText.setToolTipText(Support.getMessageString("project.description.hint"));
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 3;
        descriptionText.setLayoutData(gridData);
        descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
        widgetDecorators.add(descriptionTextBoxDecorator);
        descriptionText.setText("");

        // The listener and validator hooks below use the widgets and decorators built above, so
        // they must run after all of them exist.
        setControl(composite);

        this.addUpdateListeners();
        this.addValidListeners();
        this.addValidators();
        this.addModifyListeners();

        // Dropping anything recorded during setup lets show start with an empty list, which clears
        // the page's message area.
        errorMessagesMap.clear();
        this.show();
    }

    /**
     * Takes the values from the widgets, not from the mediator, so the project always matches what
     * is on screen.
     */
    private void updateProject() {
        project.setName(nameText.getText());
        project.setGoal(goalText.getText());
        project.setExecutor(executorText.getText());
        project.setBeginDate(beginDatePicker.getDate());
        project.setEndDate(endDatePicker.getDate());
        project.setDescription(descriptionText.getText());
    }

    public void addUpdateListeners() {
        /* nothing to do */
    }

    public void removeUpdateListeners() {
        /* nothing to do */
    }

    /**
     * All six widgets report to modifyText, which tells them apart by their source.
     */
    public void addModifyListeners() {
        nameText.addModifyListener(this);
        goalText.addModifyListener(this);
        executorText.addModifyListener(this);
        beginDatePicker.addModifyListener(this);
        endDatePicker.addModifyListener(this);
        descriptionText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        nameText.removeModifyListener(this);
        goalText.removeModifyListener(this);
        executorText.removeModifyListener(this);
        beginDatePicker.removeModifyListener(this);
        endDatePicker.removeModifyListener(this);
        descriptionText.removeModifyListener(this);
    }

    /**
     * The page listens only to each decorator's "valid" property.
     */
    public void addValidListeners() {
        nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        goalTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        executorTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        beginDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
        endDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        goalTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        executorTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        beginDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
        endDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    public void addValidators() {
        // Name is required and may be at most 50 characters. Goal may be at most 250 and executor
        // at most 100, both dates are required, and the description gets no validator.
        nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("project.name.text"), 50));
        nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("project.name.text")));

        goalTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("project.goal.text"), 250));
        executorTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("project.executor.text"), 100));
        beginDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support.getMessageString("project.beginDate.text")));
        endDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support.getMessageString("project.endDate.text")));
    }

    public void removeValidators() {
        nameTextBoxDecorator.removeValidators();
        goalTextBoxDecorator.removeValidators();
        executorTextBoxDecorator.removeValidators();
        beginDateDatePickerDecorator.removeValidators();
        endDateDatePickerDecorator.removeValidators();
        descriptionTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        /* nothing to do */
    }

    public void removeSelectionListeners() {
        /* nothing to do */
    }

    /**
     * Preload project in UI elements.
     * 
     * @param project
     */
    private void loadProject(IProject project) {
        // Validators are removed while the fields are filled from code and added back afterwards.
        // The modify events these setText calls fire still mark the page dirty, so the flag is
        // reset at the end to treat the loaded values as unedited.
        removeValidators();

        if (project.getName() != null) {
            nameText.setText(project.getName());
        }

        if (project.getGoal() != null) {
            goalText.setText(project.getGoal());
        }

        if (project.getExecutor() != null) {
            executorText.setText(project.getExecutor());
        }

        if (project.getBeginDate() != null) {
            beginDatePicker.setDate(project.getBeginDate());
        } else {
            // A missing date falls back to the current date, so both date pickers always end up
            // holding a value.
            beginDatePicker.setDate(new Date());
        }

        if (project.getEndDate() != null) {
            endDatePicker.setDate(project.getEndDate());
        } else {
            endDatePicker.setDate(new Date());
        }

        if (project.getDescription() != null) {
            descriptionText.setText(project.getDescription());
        }

        addValidators();
        projectMediator.setDirty(false);
    }

    public void modifyText(ModifyEvent modifyEvent) {

        // Any edit marks the page dirty, so the next getProject call copies the widget values
        // again.
        setDirty(true);

        // Sources are compared by identity, so each event matches at most one of these branches.
        if (modifyEvent.getSource() == nameText) {
            projectMediator.setName(((Text)modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == goalText) {
            projectMediator.setGoal(((Text)modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == executorText) {
            projectMediator.setExecutor(((Text)modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == beginDatePicker) {
            projectMediator.setBeginDate(((DatePickerCombo)modifyEvent.widget).getDate());
        }

        if (modifyEvent.getSource() == endDatePicker) {
            projectMediator.setEndDate(((DatePickerCombo)modifyEvent.widget).getDate());
        }

        if (modifyEvent.getSource() == descriptionText) {
            projectMediator.setDescription(((Text)modifyEvent.widget).getText());
        }
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        /* nothing to do */
    }

    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        /* nothing to do */
    }

    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        /* nothing to do */
    }

    /**
     * Builds one line per stored error. A generic error uses its key as it is; any other error
     * uses "AddProjectWizardPage.<property>.<key>", so key k on property "name" looks up
     * "AddProjectWizardPage.name.k".
     */
    public void show() {
        StringBuffer errorMessageFormatted = new StringBuffer();

        for (String property : errorMessagesMap.keySet()) {
            Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);

            for (ErrorMessage errorMessage : errorMessages) {
                String l10nMessage;

                if (errorMessage.isGeneric()) {
                    String messageKey = errorMessage.getErrorKey();
                    l10nMessage = Support.getMessageString(messageKey);
                } else {
                    String messageKey = "AddProjectWizardPage" + "." + property + "." + errorMessage.getErrorKey();
                    l10nMessage = Support.getMessageString(messageKey);
                }

                // Parameters are put into the localized pattern by MessageFormat, so a pattern
                // "{0} too long" with the parameter "Name" becomes "Name too long".
                if (errorMessage.getParameters().length > 0) {
                    String formatPattern = l10nMessage;
                    MessageFormat messageFormat = new MessageFormat(formatPattern);
                    errorMessageFormatted.append(messageFormat.format(errorMessage.getParameters()) + "\n");
                } else {
                    errorMessageFormatted.append(l10nMessage + "\n");
                }
            }
        }

        // update error bar
        if (errorMessageFormatted.length() > 0) {
            this.showErrorMessage(errorMessageFormatted.toString());
        } else {
            this.clearErrorMessage();
        }
    }

    /**
     * Only the set is emptied and the map key stays, so show simply produces no lines for this
     * property.
     */
    public void clear(String property) {
        Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);

        if (errorMessages != null) {
            errorMessages.clear();
        }
    }

    @Override
    public Set<ErrorMessage> getErrorSet(String property) {
        // Creates the set on first request so decorators can add to it directly. As a HashSet, it
        // merges errors that are equal and keeps no order within a property.
        Set<ErrorMessage> errorSet = errorMessagesMap.get(property);

        if (errorSet == null) {
            errorSet = new HashSet<ErrorMessage>();
            errorMessagesMap.put(property, errorSet);
        }

        return errorSet;
    }

    public void propertyChanged(PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
        updateValid();
    }

    /**
     * Stops at the first invalid decorator and leaves the rest unchecked; with no decorators
     * registered, the result is true.
     */
    private void updateValid() {
        boolean allValid = true;

        Iterator<WidgetDecorator> it = widgetDecorators.iterator();

        while (allValid && it.hasNext()) {
            allValid = allValid && it.next().isValid();
        }

        this.setValid(allValid);
    }

    /**
     * The dirty state lives in the mediator, which modifyText, getProject, getProjectList and
     * loadProject all share.
     */
    public boolean isDirty() {
        return projectMediator.isDirty();
    }

    public void setDirty(boolean dirty) {
        projectMediator.setDirty(dirty);
    }

    @Override
    public void clearErrorMessage() {
        // Passing null clears the page's error message.
        this.setErrorMessage(null);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        this.setErrorMessage(errorMessage);
    }
}

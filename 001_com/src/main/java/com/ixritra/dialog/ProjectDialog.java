/*
 * Modal dialog for adding or editing a project through six form fields, each wrapped in a
 * decorator that validates it and reports validity to the base dialog, which enables or disables
 * OK. The constructor builds the widgets through create() and only then attaches listeners and
 * validators, because those need the widgets. While the user types, modifyText copies each change
 * into the project mediator; the project object itself receives the form values only in okPressed.
 * okPressed validates, then saves or updates through Application and closes, or restores the old
 * values and stays open. Every closing path calls dispose first to detach listeners and
 * validators.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.swt.gface.DateGfaceDecorator;
import com.meltafen.richwidget.validator.RequiredDateValidator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.gface.date.DatePickerCombo;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IProject;
import com.synolin.model.Project;
import com.synolin.model.mediator.IProjectMediator;
import com.synolin.model.mediator.ProjectMediator;

import java.util.Date;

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

public class ProjectDialog extends IxriTraDialog implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(ProjectDialog.class);

	/**
	 * Starts as an empty Project; setProject replaces it with the caller's object, which okPressed
	 * then writes into in place.
	 */
	private IProject project;
	/**
	 * Receives every field change from modifyText and holds the dirty flag that cancelPressed
	 * checks.
	 */
	private IProjectMediator projectMediator;

	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;
	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private Text goalText;
	private WidgetDecorator<String> goalTextBoxDecorator;
	private Text executorText;
	private WidgetDecorator<String> executorTextBoxDecorator;
	private DatePickerCombo beginDatePicker;
	private WidgetDecorator<Date> beginDateDatePickerDecorator;
	private DatePickerCombo endDatePicker;
	private WidgetDecorator<Date> endDateDatePickerDecorator;

	/**
	 * @return the project
	 */
	public IProject getProject() {
		return this.project;
	}

	/**
	 * @param project
	 *            the project to set and load into the dialog
	 */
	public void setProject(IProject project) {
		// Needs the widgets, which the constructor has already built; the reference is kept as
		// given, so a successful OK updates the caller's own instance.
		this.project = project;
		loadProject(this.project);
	}

	public IProjectMediator getProjectMediator() {
		return projectMediator;
	}

	/**
	 * The constructor
	 * 
	 * @param parent
	 * @param mode
	 */
	public ProjectDialog(Shell parent, int mode) {
		super(parent, mode);
		// The style has to be set before create() for the shell built there to use it.
		setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
		// create() runs createDialogArea, so all widgets and decorators exist before the listener
		// and validator calls below; moving those calls earlier would dereference null fields.
		create();
		projectMediator = new ProjectMediator();
		project = new Project();
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		// In ADD mode any messages collected so far are dropped, and show() with an empty map
		// clears the title-area error, so a new form opens without complaints.
		if(getMode() ==ADD) {
			errorMessagesMap.clear();
			show();
		}
	}
	
	/**
	 * Undoes the constructor's attach calls in reverse order; okPressed and cancelPressed call it
	 * just before closing.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: labels on the left, inputs on the right; the separator below spans both.
		GridLayout layout = new GridLayout(2, false);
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
		gridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gridData);
		
		// Any mode other than ADD or EDIT is logged and leaves the title empty.
		if(getMode() == IxriTraDialog.ADD) {
			setTitle(Support.getMessageString("project.dialog.add.title.text"));
		} else if(getMode() == IxriTraDialog.EDIT) {
			setTitle(Support.getMessageString("project.dialog.edit.title.text"));
		} else {
			LOGGER.error("invalid mode of ProjectDialog");
			setTitle("");
		}

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Support.getMessageString("project.name.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameLabel.setLayoutData(gridData);

		nameText = new Text(composite, SWT.BORDER);
		nameText.setToolTipText(Support.getMessageString("project.name.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		nameText.setLayoutData(gridData);
		// Adding the decorator to widgetDecorators is what makes this field count in updateValid;
		// the other five fields follow the same pattern.
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("project.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		// Multi-line fields give both label and text two grid rows, so they get more height than
		// single-line fields.
		gridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(gridData);
		
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.WRAP);
		descriptionText.setToolTipText(Support.getMessageString("project.description.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		Label goalLabel = new Label(composite, SWT.NONE);
		goalLabel.setText(Support.getMessageString("project.goal.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		goalLabel.setLayoutData(gridData);

		goalText = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.WRAP);
		goalText.setToolTipText(Support.getMessageString("project.goal.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		goalText.setLayoutData(gridData);
		goalTextBoxDecorator = new StringTextBoxDecorator(goalText, "goal", this);
		widgetDecorators.add(goalTextBoxDecorator);
		goalText.setText("");

		Label executorLabel = new Label(composite, SWT.NONE);
		executorLabel.setText(Support.getMessageString("project.executor.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		executorLabel.setLayoutData(gridData);

		executorText = new Text(composite, SWT.BORDER);
		executorText.setToolTipText(Support.getMessageString("project.executor.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		executorText.setLayoutData(gridData);
		executorTextBoxDecorator = new StringTextBoxDecorator(executorText, "executor", this);
		widgetDecorators.add(executorTextBoxDecorator);
		executorText.setText("");

		Label beginDateLabel = new Label(composite, SWT.NONE);
		beginDateLabel.setText(Support.getMessageString("project.beginDate.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		beginDateLabel.setLayoutData(gridData);

		beginDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
		beginDatePicker.setToolTipText(Support.getMessageString("project.beginDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		beginDatePicker.setLayoutData(gridData);
		beginDateDatePickerDecorator = new DateGfaceDecorator(beginDatePicker, "beginDate", this);
		// Date pickers get no initial value here; loadProject sets them, using today when the
		// project has no date.
		widgetDecorators.add(beginDateDatePickerDecorator);

		Label endDateLabel = new Label(composite, SWT.NONE);
		endDateLabel.setText(Support.getMessageString("project.endDate.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		endDateLabel.setLayoutData(gridData);

		endDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
		endDatePicker.setToolTipText(Support.getMessageString("project.endDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		endDatePicker.setLayoutData(gridData);
		endDateDatePickerDecorator = new DateGfaceDecorator(endDatePicker, "endDate", this);
		widgetDecorators.add(endDateDatePickerDecorator);
		
		return composite;
	}

	private void updateProject() {
		// Copies every field into project even if validation then fails; okPressed then puts the
		// previous values back.
		project.setName(nameText.getText());
		project.setDescription(descriptionText.getText());
		project.setGoal(goalText.getText());
		project.setExecutor(executorText.getText());
		project.setBeginDate(beginDatePicker.getDate());
		project.setEndDate(endDatePicker.getDate());
	}

	public void addUpdateListeners() {
	}

	public void removeUpdateListeners() {
	}

	/**
	 * Every field reports to modifyText, which tells the source apart by identity.
	 */
	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		goalText.addModifyListener(this);
		executorText.addModifyListener(this);
		beginDatePicker.addModifyListener(this);
		endDatePicker.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		goalText.removeModifyListener(this);
		executorText.removeModifyListener(this);
		beginDatePicker.removeModifyListener(this);
		endDatePicker.removeModifyListener(this);
	}

	public void addValidListeners() {
		// The dialog listens only to the "valid" property; each such change re-runs updateValid
		// through propertyChanged.
		nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		goalTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		executorTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		beginDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
		endDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		goalTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		executorTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		beginDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
		endDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Limits: name required and at most 50 characters, goal at most 250, executor at most 100,
	 * both dates required; description has no validator.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("project.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("project.name.text")));
		goalTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("project.goal.text"), 250));
		executorTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("project.executor.text"), 100));
		beginDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support
				.getMessageString("project.beginDate.text")));
		endDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support
				.getMessageString("project.endDate.text")));

	}

	public void removeValidators() {
		// Clears each decorator's validators; loadProject uses this pair of calls to suspend
		// validation while it fills the form.
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		goalTextBoxDecorator.removeValidators();
		executorTextBoxDecorator.removeValidators();
		beginDateDatePickerDecorator.removeValidators();
		endDateDatePickerDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	private void loadProject(IProject project) {
		// remove validator for change value
		removeValidators();
		// A null text value leaves the widget unchanged rather than blanking it.
		if (project.getName() != null) {
			nameText.setText(project.getName());
		}
		if (project.getDescription() != null) {
			descriptionText.setText(project.getDescription());
		}
		if (project.getGoal() != null) {
			goalText.setText(project.getGoal());
		}
		if (project.getExecutor() != null) {
			executorText.setText(project.getExecutor());
		}
		if (project.getBeginDate() != null) {
			beginDatePicker.setDate(project.getBeginDate());
		}
		else {
			// A missing date is shown as today rather than left empty; the end date below is
			// handled the same way.
			beginDatePicker.setDate(new Date());
		}
		if (project.getEndDate() != null) {
			endDatePicker.setDate(project.getEndDate());
		}
		else {
			endDatePicker.setDate(new Date());
		}
		
		// add validator after change value
		addValidators();
		// The setText calls above fire modifyText, which copies the loaded values into the
		// mediator; resetting its dirty flag here keeps cancelPressed from treating them as user
		// edits.
		projectMediator.setDirty(false);
	}

	/**
	 * Runs on every change, programmatic setText included; it sets the dialog's own dirty flag and
	 * mirrors the new value into the mediator, never into project, which only updateProject fills
	 * on OK. The casts match the widget types registered in addModifyListeners.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		// set dirty
		setDirty(true);

		// save name
		if (modifyEvent.getSource() == nameText) {
			projectMediator.setName(((Text) modifyEvent.widget).getText());
		}
		// save description
		if (modifyEvent.getSource() == descriptionText) {
			projectMediator.setDescription(((Text) modifyEvent.widget)
					.getText());
		}
		// save goal
		if (modifyEvent.getSource() == goalText) {
			projectMediator.setGoal(((Text) modifyEvent.widget).getText());
		}
		// save executor
		if (modifyEvent.getSource() == executorText) {
			projectMediator.setExecutor(((Text) modifyEvent.widget).getText());
		}
		// save beginDate
		if (modifyEvent.getSource() == beginDatePicker) {
			projectMediator.setBeginDate(((DatePickerCombo) modifyEvent.widget).getDate());
		}
		// save endDate
		if (modifyEvent.getSource() == endDatePicker) {
			projectMediator.setEndDate(((DatePickerCombo) modifyEvent.widget).getDate());
			
		}
	}

	/**
	 * the event of press Ok button
	 */
	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// Form values reach project before validation, so the save calls below see the current
		// input. If the dialog stays open, project gets its previous values back.
		IProject previous = (IProject) project.clone();
		updateProject();
		// validateAll polls every decorator again, so the result reflects the current form rather
		// than a stale flag.
		if (validateAll()) {
			// ADD closes only when saveProject returns a positive number; zero or less falls to
			// the else branch, where the EDIT check fails and the snapshot is restored, so the
			// dialog stays open.
			if (getMode() == ADD && Application.saveProject(getProject(),this) > 0) {
				this.dispose();
				// Listeners are detached before the base class closes the dialog.
				super.okPressed();;
			}
			else {
				// EDIT closes only when updateProject returns true.
				if (getMode() == EDIT
						&& Application.updateProject(getProject(), this)) {
					this.dispose();
					super.okPressed();
				} else {
					// Reached on a failed save or update, or in a mode that is neither; project
					// gets its pre-OK values back and the dialog stays open.
					previous.copyInto(project);
				}
			}
		} 
		else {
			previous.copyInto(project);
			// Shows the messages the decorators collected, so the user sees why OK did nothing.
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	/**
	 * the event of press cancel button. notify confirm message on dirty
	 */
	@Override
	protected void cancelPressed() {
		// Checks the mediator's flag, not the dialog's own dirty flag; if the user answers no, the
		// dialog stays open with its listeners still attached.
		if (getProjectMediator().isDirty()) {
			if (MessageDialog.openQuestion(
					this.getShell(),
					Support
							.getMessageString("dialog.confirm.losechanges.title.text"),
					Support
							.getMessageString("dialog.confirm.losechanges.message.text"))) {
				this.dispose();
				super.cancelPressed();
			}
		} else {
			this.dispose();
			super.cancelPressed();
		}
	}

	
}

/*
 * Shows every project returned by DataSupport in a sortable table and offers a form of five input
 * widgets for entering a new project. Data flows from createNewProject, which makes a fresh
 * Project and ProjectMediator, through loadInputControls into the widgets. Typing then mirrors
 * each change into the mediator via modifyText, and saveNew copies the widget values back into
 * newProject before checking business rules and saving it through Application. Column header
 * clicks and both popup menu items arrive at widgetSelected, double clicks open an edit dialog,
 * and a "projectMap" property update reloads the whole table.
 */
package com.ixritra.rcp.tableviewer.all.project;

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
import com.ixritra.dialog.ProjectDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListComposite;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IProject;
import com.synolin.model.Project;
import com.synolin.model.mediator.IProjectMediator;
import com.synolin.model.mediator.ProjectMediator;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Table for all projects. Allows editing of all projects.
 * 
 */
public class ProjectTableComposite extends IxriTraListComposite implements
		IDoubleClickListener, TraverseListener, MenuListener,
		ModifyListener, SelectionListener, PropertyUpdateListener<String> {

	private static final Logger LOGGER = Logger
			.getLogger(ProjectTableComposite.class);	
	
	/**
	 * Built by createNewProject and filled from the widgets by saveNew; it stays null until
	 * createNewProject runs, so updateProject and saveNew depend on that call coming first.
	 */
	private IProject newProject;
	/**
	 * Receives each field change from modifyText; it is replaced together with newProject in
	 * createNewProject, so modifyText and loadProject need that call to have run.
	 */
	private IProjectMediator projectMediator;
	private Text nameText;
	private WidgetDecorator<String> nameTextBoxDecorator;

	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;
	private DatePickerCombo beginDatePicker;
	private WidgetDecorator<java.util.Date> beginDateDatePickerDecorator;

	private DatePickerCombo endDatePicker;
	private WidgetDecorator<java.util.Date> endDateDatePickerDecorator;

	private Text goalText;
	private WidgetDecorator<String> goalTextBoxDecorator;

	/**
	 * The popup menu items are kept so widgetSelected can tell them apart from table columns by
	 * identity.
	 */
	private MenuItem openMenuItem;

	private MenuItem deleteMenuItem;

	public IProject getNewProject() {
		return newProject;
	}

	public IProjectMediator getProjectMediator() {
		return projectMediator;
	}

	public ProjectTableComposite(Composite parent, int style) {
		super(parent, style);

		// canAdd is cleared before init so refresh disables adding; the listener, validator and
		// modify hookups below only run if canAdd is true after init, pack and refresh.
		canAdd = false;
		init();

		pack();

		refresh();
		if (canAdd) {
			addUpdateListeners();
			addValidListeners();
			addValidators();
			addModifyListeners();
		}
	}

	private void init() {
		// These five keys must stay in this order and match the keys in ProjectViewSorter, which
		// looks up a column's "property" data among its own keys, throws IllegalArgumentException
		// for an unknown one and uses the position to pick the field compared.
		this.setColumns(new String[] { "project.name",
				"project.description", "project.beginDate",
				"project.endDate", "project.goal" });
		this.setLabelProvider(new ProjectLabelProvider());
		this.setBackgroundColor(IxriTra.getColorRegistry().get(
				"projectColor"));
		this.setBackgroundFocusColor(IxriTra.getColorRegistry().get(
				"white"));
		tableViewer.addDoubleClickListener(this);
		this.createPopupMenu();
		// Subscribes to "projectMap" updates so propertyUpdate reloads the table; dispose removes
		// this subscription.
		Application.addPropertyUpdateListener(this, "projectMap");
		// The table starts sorted by the first column, the project name.
		this.setSortIndex(0);
	}

	/**
	 * Reapplies the add setting and reloads all projects from the data store.
	 */
	public void refresh() {
		this.setAddEnabled(canAdd);
		this.readAllProjects();
	}

	@Override
	public void dispose() {
		// Unregistered before super.dispose so later "projectMap" updates no longer call refresh
		// on a disposed widget.
		Application.removePropertyUpdateListener(this, "projectMap");
		super.dispose();
	}

	@Override
	public boolean setFocus() {
		return tableViewer.getTable().setFocus();
	}

	@Override
	protected void saveNew() {
		// On failed validation the formatted error text is shown and newProject is not saved.
		if (!validateAll()) {
			showErrorMessage(getFormattedErrorMessage());
		} else {
			try {
				// Widget values are copied into newProject first so the business rules check what
				// the user entered; a BusinessException skips the save and opens the error dialog
				// instead.
				updateProject();
				newProject.checkBusinessRules(Support.getProject());
				Application.saveProject(newProject, this);
				
				LOGGER.debug("Saved new project to database");
			} catch (BusinessException be) {
				LOGGER.error(be);
				MessageDialog.openError(getShell(), Support
						.getMessageString("error.failed.business.add.project.title"), Support
						.getMessageString("error.failed.business.add.project.message"));
			}
		}
	}

	private void deleteProject() {
		// The row index is read before the deletion so the selection can be moved relative to the
		// removed row afterwards.
		int index = tableViewer.getTable().getSelectionIndex();
		IProject selectedProject = this.getSelectedProject();
		if (selectedProject != null) {
			LOGGER.debug("delete selectedProject: " + selectedProject);
			Application.delete(selectedProject, this);
		}
		// After deletion make sure the select is on a valid element
		if (index > 0) {
			ISelection newSelection = new StructuredSelection(tableViewer
					.getElementAt(index - 1));
			tableViewer.setSelection(newSelection);
		} else {
			Object o = tableViewer.getElementAt(0);
			if (o != null) {
				ISelection newSelection = new StructuredSelection();
				tableViewer.setSelection(newSelection);
			}
		}

	}

	/**
	 * Refresh the table with the given projects.
	 * 
	 * @param projectSet
	 *            the Set of IProject objects.
	 */
	public void setInput(Set<IProject> projectSet) {
		tableViewer.setInput(projectSet);
	}

	/**
	 * Empties the table and disables adding without contacting the data store.
	 */
	public void resetInput() {
		this.setAddEnabled(false);
		this.setInput(new HashSet<IProject>());
	}

	/**
	 * Returns null when nothing is selected, since an empty JFace selection has no first element;
	 * with several rows selected only the first is returned.
	 */
	public IProject getSelectedProject() {
		IStructuredSelection selection = (IStructuredSelection) tableViewer
				.getSelection();
		return (IProject) selection.getFirstElement();
	}

	public void editSelectedProject() {
		this.handleDoubleClick(this.getSelectedProject());
	}

	/**
	 * Edits the given project in place in a ProjectDialog; only when the dialog closes with OK is
	 * that row's display refreshed, and the table is not reloaded from the data store.
	 */
	public void handleDoubleClick(IProject project) {
		ProjectDialog dialog = new ProjectDialog(this.getShell(), IxriTraDialog.EDIT);
		dialog.setProject(project);

		if (dialog.open() == Window.OK) {
			tableViewer.update(project, null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.
	 * eclipse .jface.viewers.DoubleClickEvent)
	 */
	public void doubleClick(DoubleClickEvent doubleClickEvent) {
		// Only the first element of the double-clicked selection is edited.
		IStructuredSelection selection = (IStructuredSelection) doubleClickEvent
				.getSelection();
		IProject project = (IProject) selection.getFirstElement();
		handleDoubleClick(project);
	}

	/**
	 * Menu show and hide events are ignored; this listener is registered in createPopupMenu.
	 */
	public void menuHidden(MenuEvent menuEvent) {
	}

	public void menuShown(MenuEvent menuEvent) {
	}

	/**
	 * Builds one label and one input control per field inside the composite, in the same order as
	 * the table columns. Each control gets a decorator bound to its property name, is stored at
	 * its column position in inputControls, takes the table background colour and reports
	 * traversal and focus to this object.
	 */
	@Override
	public void createInputWidgets() {
		GridData gridData;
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
		// Validators are attached to this decorator in addValidators; it is also collected in
		// widgetDecorators.
		nameTextBoxDecorator = new StringTextBoxDecorator(nameText,
				"name", this);
		widgetDecorators.add(nameTextBoxDecorator);
		nameText.setText("");
		// Index 0 of inputControls is the name field; indices 1 to 4 follow the description, begin
		// date, end date and goal columns.
		inputControls[0] = nameText;
		inputControls[0]
				.setBackground(this.getBackgroundColor());
		inputControls[0].addTraverseListener(this);
		inputControls[0].addFocusListener(this);

		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support.getMessageString("project.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionLabel.setLayoutData(gridData);

		descriptionText = new Text(composite, SWT.BORDER);
		descriptionText.setToolTipText(Support.getMessageString("project.description.hint"));
		// FILL_BOTH lets the description field grow vertically as well, unlike the name field.
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(
				descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);				
		descriptionText.setText("");
		inputControls[1] = descriptionText;
		inputControls[1].setBackground(this
				.getBackgroundColor());
		inputControls[1].addTraverseListener(this);
		inputControls[1].addFocusListener(this);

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
		beginDateDatePickerDecorator = new DateGfaceDecorator(
				beginDatePicker, "beginDate", this);
		widgetDecorators.add(beginDateDatePickerDecorator);

		inputControls[2] = beginDatePicker;
		inputControls[2].setBackground(this
				.getBackgroundColor());
		inputControls[2].addTraverseListener(this);
		inputControls[2].addFocusListener(this);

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
		endDateDatePickerDecorator = new DateGfaceDecorator(
				endDatePicker, "endDate", this);
		widgetDecorators.add(endDateDatePickerDecorator);

		inputControls[3] = endDatePicker;
		inputControls[3].setBackground(this
				.getBackgroundColor());
		inputControls[3].addTraverseListener(this);
		inputControls[3].addFocusListener(this);

		Label goalLabel = new Label(composite, SWT.NONE);
		goalLabel.setText(Support.getMessageString("project.goal.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		goalLabel.setLayoutData(gridData);

		goalText = new Text(composite, SWT.BORDER);
		goalText.setToolTipText(Support.getMessageString("project.goal.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		goalText.setLayoutData(gridData);
		goalTextBoxDecorator = new StringTextBoxDecorator(goalText,
				"goal", this);
		widgetDecorators.add(goalTextBoxDecorator);
		goalText.setText("");
		inputControls[4] = goalText;		
		inputControls[4].setBackground(this.getBackgroundColor());
		inputControls[4].addTraverseListener(this);
		inputControls[4].addFocusListener(this);

		// Validation on load and error display on change are turned off; saveNew still validates
		// all fields before saving.
		this.setValidateOnLoad(false);
		this.setShowErrorOnChange(false);
	}

	/**
	 * Copies the current widget values, both dates included, into newProject, overwriting the
	 * defaults set by createNewProject; newProject must already exist.
	 */
	private void updateProject() {
		newProject.setName(nameText.getText());
		newProject.setDescription(descriptionText.getText());
		newProject.setBeginDate(beginDatePicker.getDate());
		newProject.setEndDate(endDatePicker.getDate());
		newProject.setGoal(goalText.getText());
	}
	
	/**
	 * No update listeners are attached, although the constructor calls this when adding is
	 * enabled.
	 */
	public void addUpdateListeners() {

	}
	
	public void removeUpdateListeners() {

	}

	/**
	 * Registers this object on all five widgets so modifyText can mirror edits into
	 * projectMediator; removeModifyListeners undoes exactly these registrations.
	 */
	public void addModifyListeners() {
		nameText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		beginDatePicker.addModifyListener(this);
		endDatePicker.addModifyListener(this);
		goalText.addModifyListener(this);
	}

	public void removeModifyListeners() {
		nameText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		beginDatePicker.removeModifyListener(this);
		endDatePicker.removeModifyListener(this);
		goalText.removeModifyListener(this);

	}

	/**
	 * Subscribes this object to the "valid" property of all five decorators; removeValidListeners
	 * removes the same five subscriptions.
	 */
	public void addValidListeners() {
		nameTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		beginDateDatePickerDecorator.addPropertyChangeNameListener(this,
				"valid");
		endDateDatePickerDecorator.addPropertyChangeNameListener(this,
				"valid");
		goalTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
	}

	public void removeValidListeners() {
		nameTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(
				this, "valid");
		beginDateDatePickerDecorator.removePropertyChangeNameListener(
				this, "valid");
		endDateDatePickerDecorator.removePropertyChangeNameListener(
				this, "valid");
		goalTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
	}

	/**
	 * Name is required and at most 50 characters, begin and end dates are required, goal is at
	 * most 250 characters, and the description gets no validator.
	 */
	public void addValidators() {
		nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("project.name.text"), 50));
		nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("project.name.text")));
		beginDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support.getMessageString("project.beginDate.text")));
		endDateDatePickerDecorator.addValidator(new RequiredDateValidator(Support.getMessageString("project.endDate.text")));
		goalTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("project.goal.text"), 250));
	}

	/**
	 * Clears validators from all five decorators, including description, which has none added in
	 * addValidators.
	 */
	public void removeValidators() {
		nameTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		beginDateDatePickerDecorator.removeValidators();
		endDateDatePickerDecorator.removeValidators();
		goalTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	private void loadProject(IProject project) {
		// Validators are removed while the widgets are filled and added again at the end, so the
		// values are loaded without the checks attached. A null text field leaves the widget's
		// current text in place, while a null date becomes the current date; for example a project
		// with no end date shows today as its end date.
		removeValidators();
		if (project.getName() != null) {
			nameText.setText(project.getName());
		}
		if (project.getDescription() != null)
			descriptionText.setText(project.getDescription());
		if (project.getBeginDate() != null) {
			beginDatePicker.setDate(project.getBeginDate());
		} else {
			beginDatePicker.setDate(new Date());
		}
		if (project.getEndDate() != null) {
			endDatePicker.setDate(project.getEndDate());
		} else {
			endDatePicker.setDate(new Date());
		}
		if (project.getGoal() != null) {
			goalText.setText(project.getGoal());
		}
		addValidators();
		// The mediator is marked not dirty once the widgets hold the loaded values.
		projectMediator.setDirty(false);
	}

	/**
	 * Each edit marks this composite dirty and copies the changed widget's current value into the
	 * matching mediator field, found by comparing the event source with each widget; an event from
	 * any other source only sets the dirty flag.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		this.setDirty(true);
		if (modifyEvent.getSource() == nameText) {
			projectMediator.setName(((Text) modifyEvent.widget)
					.getText());

		}
		if (modifyEvent.getSource() == descriptionText) {
			projectMediator.setDescription(((Text) modifyEvent.widget)
					.getText());
		}
		if (modifyEvent.getSource() == beginDatePicker) {
			projectMediator
					.setBeginDate(((DatePickerCombo) modifyEvent.widget)
							.getDate());
		}
		if (modifyEvent.getSource() == endDatePicker) {
			projectMediator
					.setEndDate(((DatePickerCombo) modifyEvent.widget)
							.getDate());
		}
		if (modifyEvent.getSource() == goalText) {
			projectMediator.setGoal(((Text) modifyEvent.widget).getText());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse
	 * .swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.
	 * swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
		// Example: clicking column 2 while its flag is true sorts by begin date ascending and
		// flips the flag, so the next click on that column sorts descending. The column's
		// "property" data must be one of ProjectViewSorter's keys or its constructor throws.
		if (selectionEvent.getSource() instanceof TableColumn) {
			TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
			int i = tableColumn.getParent().indexOf(tableColumn);
			tableViewer.setSorter(new ProjectViewSorter(
					(String) tableColumn.getData("property"), tableColumn
							.getParent(), sort_column_ascending[i]));
			sort_column_ascending[i] = !sort_column_ascending[i];
		} else if (selectionEvent.getSource() == openMenuItem) {
			this.editSelectedProject();		
		} else if (selectionEvent.getSource() == deleteMenuItem) {
			this.deleteProject();
		}
	}

	/**
	 * Any property update, whatever its name, triggers a full reload of the table.
	 */
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		this.refresh();
	}

	/**
	 * Each new entry starts from a fresh project and mediator, filling the widgets with the
	 * default texts and today's dates.
	 */
	@Override
	public void loadInputControls() {
		this.loadProject(this.createNewProject());
	}

	/**
	 * Unlike a header click, this applies the column's current direction without flipping its
	 * flag.
	 */
	@Override
	public void setSortIndex(int i) {
		TableColumn tableColumn = super.applySortIndex(i);
		tableViewer.setSorter(new ProjectViewSorter(
				(String) tableColumn.getData("property"), tableColumn
						.getParent(), sort_column_ascending[i]));

	}

	/**
	 * Both menu items report to widgetSelected, which decides by source whether to edit or delete
	 * the selected project.
	 */
	private void createPopupMenu() {
		Menu popUpMenu = new Menu(tableViewer.getTable());
		popUpMenu.addMenuListener(this);
		tableViewer.getTable().setMenu(popUpMenu);

		openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
		openMenuItem.setText(Support.getMessageString("menu.item.project.edit.text"));
		openMenuItem.setImage(IxriTra.getImage(
				"src/icons/edit/edit_project.gif"));
		openMenuItem.addSelectionListener(this);

		deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
		deleteMenuItem.setText(Support.getMessageString("menu.item.project.delete.text"));
		deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
		deleteMenuItem.addSelectionListener(this);
	}

	/**
	 * Each call replaces newProject and projectMediator, so any unsaved previous entry is
	 * discarded; the default texts come from message keys and both dates are set to now.
	 */
	public IProject createNewProject() {
		projectMediator = new ProjectMediator();
		newProject = new Project();
		newProject.setName(Support.getMessageString("project.name.new.text"));
		newProject.setGoal(Support.getMessageString("project.goal.new.text"));
		newProject.setBeginDate(new java.util.Date());
		newProject.setEndDate(new java.util.Date());
		newProject.setDescription(Support.getMessageString("project.description.new.text"));
		return newProject;
	}

	/**
	 * The result is copied into a HashSet that becomes the table input; on ApplicationException
	 * the error is logged and shown, and the table keeps its previous input.
	 */
	private void readAllProjects() {
		try {
			this.setInput(new HashSet<IProject>(DataSupport.retrieveAllProjects()));
		} catch (ApplicationException ae) {
			LOGGER.error(ae);
			showErrorMessage(Support.getMessageString("error.failed.database.load.risks.message"));
		}
	}


}

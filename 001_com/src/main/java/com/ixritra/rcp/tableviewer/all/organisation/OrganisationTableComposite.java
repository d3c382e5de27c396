/*
 * Shows every stored organisation in a sortable table, with a row of input fields for adding a new
 * one and a context menu for editing or deleting the selected one. readAllOrganisations loads the
 * full set from DataSupport into the viewer; refresh runs it at construction and again whenever
 * Application reports an "organisationMap" update. Adding runs loadInputControls, which builds a
 * default organisation and a fresh mediator, then loadOrganisation, which fills the text fields;
 * modifyText copies each edit into the mediator, and saveNew validates, copies the texts into
 * newOrganisation, checks business rules and saves. Editing opens an OrganisationDialog, and
 * column clicks swap in an OrganisationViewSorter whose direction flips on each click.
 */
package com.ixritra.rcp.tableviewer.all.organisation;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.OrganisationDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListComposite;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IOrganisation;
import com.synolin.model.Organisation;
import com.synolin.model.mediator.IOrganisationMediator;
import com.synolin.model.mediator.OrganisationMediator;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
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

public class OrganisationTableComposite extends IxriTraListComposite implements IDoubleClickListener, TraverseListener,
    MenuListener, ModifyListener, SelectionListener, PropertyUpdateListener<String> {
  private static final Logger LOGGER = Logger.getLogger(OrganisationTableComposite.class);

  /**
   * Organisation being built by the add row; createNewOrganisation replaces it, and saveNew fills
   * it from the text fields just before saving it.
   */
  private IOrganisation newOrganisation;
  /**
   * Receives every text edit through modifyText; createNewOrganisation replaces it, so it exists
   * only after loadInputControls has run at least once.
   */
  private IOrganisationMediator organisationMediator;

  private Text nameText;
  private WidgetDecorator<String> nameTextBoxDecorator;
  private Text descriptionText;
  private WidgetDecorator<String> descriptionTextBoxDecorator;
  private Text streetNameText;
  private WidgetDecorator<String> streetNameTextBoxDecorator;
  private Text zipCodeText;
  private WidgetDecorator<String> zipCodeTextBoxDecorator;
  private Text cityText;
  private WidgetDecorator<String> cityTextBoxDecorator;

  private MenuItem openMenuItem;
  private MenuItem deleteMenuItem;

  /**
   * @return newOrganisation
   */
  public IOrganisation getNewOrganisation() {
    return newOrganisation;
  }

  /**
   * @return organisationMediator
   */
  public IOrganisationMediator getOrganisationMediator() {
    return organisationMediator;
  }

  public OrganisationTableComposite(final Composite parent, final int style) {
    super(parent, style);
    // canAdd is inherited; setting it before init and refresh makes refresh enable the add
    // control.
    canAdd = true;
    init();
    pack();
    refresh();
    // The listener and validator methods use the text and decorator fields, which
    // createInputWidgets assigns, so that method must have run before this point.
    if (canAdd) {
      addUpdateListeners();
      addValidListeners();
      addValidators();
      addModifyListeners();
    }
  } // constructor

  /***************************************************************************
   * Sub standard methods
   **************************************************************************/

  private void init() {
    // The keys are in the same order as the sorter's own column list; a column whose "property" is
    // not in that list makes the OrganisationViewSorter constructor throw
    // IllegalArgumentException.
    setColumns(new String[] { "organisation.name", "organisation.description", "organisation.streetName",
        "organisation.zipCode", "organisation.city" });
    setLabelProvider(new OrganisationLabelProvider());
    setBackgroundColor(IxriTra.getColorRegistry().get("organisationColor"));
    setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));
    // A double-click on a row goes to doubleClick, which opens the edit dialog for the clicked
    // organisation.
    tableViewer.addDoubleClickListener(this);
    createPopupMenu();

    // Registers for "organisationMap" updates so propertyUpdate can reload the table after changes
    // elsewhere; dispose removes the registration.
    Application.addPropertyUpdateListener(this, "organisationMap");

    // Starts sorted by name; this must follow setColumns because setSortIndex reads the column's
    // "property" data.
    setSortIndex(0);
  }

  /**
   * Re-enables the add control and replaces the viewer input with a fresh read of all
   * organisations, so any earlier resetInput is undone.
   */
  public void refresh() {
    setAddEnabled(canAdd);
    readAllOrganisations();
  }

  @Override
  public void dispose() {
    // Unregisters before the widgets are disposed, so later "organisationMap" updates no longer
    // call refresh on this disposed composite.
    Application.removePropertyUpdateListener(this, "organisationMap");
    super.dispose();
  }

  @Override
  public boolean setFocus() {
    // Delegates to the table so keyboard focus lands on the rows rather than on the composite
    // itself.
    return tableViewer.getTable().setFocus();
  }

  @Override
  protected void saveNew() {
    // validateAll runs the decorators' validators, for example the 50-character limit and required
    // check on the name; any failure stops the save and shows the collected messages.
    if (!validateAll()) {
      showErrorMessage(getFormattedErrorMessage());
    } // if
    else {
      try {
        // Copies the current texts into newOrganisation so the business rule check and the save
        // see what the user typed, not the default values.
        updateOrganisation();
        // Verify the business rules before storing the data
        newOrganisation.checkBusinessRules(Support.getProject());
        // A BusinessException from the rule check skips this call, so nothing is stored when a
        // rule fails.
        Application.saveOrganisation(newOrganisation, this);
        LOGGER.debug("Saved new organisation to database");
      } // try
      catch (final BusinessException be) {
        LOGGER.error(be);
        // The exception is only logged; the user sees a fixed localized title and message rather
        // than its details.
        MessageDialog.openError(getShell(), Support.getMessageString("error.failed.business.add.organisation.title"),
            Support.getMessageString("error.failed.business.add.organisation.message"));
      } // catch
    } // else
  }

  private void deleteOrganisation() {
    // The index is read before deleting so the neighbouring row can be chosen afterwards; SWT
    // returns -1 when nothing is selected.
    final int index = tableViewer.getTable().getSelectionIndex();
    final IOrganisation selectedOrganisation = getSelectedOrganisation();
    if (selectedOrganisation != null) {
      LOGGER.debug("delete selectedOrganisation: " + selectedOrganisation);
      Application.delete(selectedOrganisation, this);
    } // if
    // Example: with row 3 selected, row 2, the one above, is selected after the delete; index 0
    // and -1 fall to the else branch.
    if (index > 0) {
      // select previous element
      final ISelection newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
      tableViewer.setSelection(newSelection);
    } // if
    else {
      // first row or nothing was selected
      final Object o = tableViewer.getElementAt(0);
      // Element 0 is null when the table is empty, in which case the selection is left as it is.
      if (o != null) {
        // there are still elements in the dataspace, clear the selection
        final ISelection newSelection = new StructuredSelection();
        tableViewer.setSelection(newSelection);
      } // if
    } // else
  }

  /**
   * Set input to list view
   */
  public void setInput(final Set<IOrganisation> organisationSet) {
    // The viewer shows the given set as it is, so the set passed here becomes the table's content
    // until the next call.
    tableViewer.setInput(organisationSet);
  }

  /**
   * Reset the add new button and set an empty input for de view
   */
  public void resetInput() {
    // Disables adding and shows an empty set; refresh restores both.
    setAddEnabled(false);
    setInput(new HashSet<IOrganisation>());
  }

  /**
   * Get selected object
   */
  public IOrganisation getSelectedOrganisation() {
    // getFirstElement returns null for an empty selection, so callers get null when no row is
    // selected; with several rows selected, only the first counts.
    final IStructuredSelection selection = ((IStructuredSelection) tableViewer.getSelection());
    return (IOrganisation) selection.getFirstElement();
  }

  /**
   * Edit selected organisation
   */

  public void editSelectedOrganisation() {
    // Shares the double-click path, so the context menu's edit entry and a double-click open the
    // same dialog.
    handleDoubleClick(getSelectedOrganisation());
  }

  /** Handle double click on selected object */
  public void handleDoubleClick(final IOrganisation organisation) {
    final OrganisationDialog dialog = new OrganisationDialog(getShell(), IxriTraDialog.EDIT);
    dialog.setOrganisation(organisation);
    // Only on OK is the row's display refreshed; passing null as the properties makes the viewer
    // update every column of that element.
    if (dialog.open() == Dialog.OK) {
      tableViewer.update(organisation, null);
    } // if
  }

  /***************************************************************************
   * IDoubleClickListener callbacks
   **************************************************************************/

  /**
   * Double click event
   */
  @Override
  public void doubleClick(final DoubleClickEvent doubleClickEvent) {
    // The clicked row arrives as the event's selection; its first element is the organisation
    // passed to the dialog.
    final IStructuredSelection selection = ((IStructuredSelection) doubleClickEvent.getSelection());
    final IOrganisation organisation = (IOrganisation) selection.getFirstElement();
    handleDoubleClick(organisation);
  }

  /***************************************************************************
   * MenuListener callbacks
   **************************************************************************/

  /** If the menu gets hidden */
  @Override
  public void menuHidden(final MenuEvent menuEvent) {
    // not implemented
  }

  /** If the menu gets shown */
  @Override
  public void menuShown(final MenuEvent menuEvent) {
    // not implemented
  }

  /***************************************************************************
   * IxriTraComposite callbacks
   **************************************************************************/

  @Override
  public void createInputWidgets() {
    // Each of the five fields follows the same steps: label, bordered text box,
    // StringTextBoxDecorator bound to a property name and added to widgetDecorators, then an
    // inputControls slot with the background colour, traverse and focus listeners.
    GridData gridData;
    // Name
    final Label nameLabel = new Label(composite, SWT.NONE);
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
    // The property string names the organisation field this decorator stands for; the decorator is
    // kept in a field because validators and "valid" listeners are attached to it later.
    nameTextBoxDecorator = new StringTextBoxDecorator(nameText, "name", this);
    widgetDecorators.add(nameTextBoxDecorator);
    nameText.setText("");
    // The inputControls slots 0 to 4 follow the column order name, description, street name, zip
    // code, city.
    inputControls[0] = nameText;
    inputControls[0].setBackground(getBackgroundColor());
    inputControls[0].addTraverseListener(this);
    inputControls[0].addFocusListener(this);
    // Description
    final Label descriptionLabel = new Label(composite, SWT.NONE);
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
    descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
    widgetDecorators.add(descriptionTextBoxDecorator);
    descriptionText.setText("");
    inputControls[1] = descriptionText;
    inputControls[1].setBackground(getBackgroundColor());
    inputControls[1].addTraverseListener(this);
    inputControls[1].addFocusListener(this);
    // Street Name
    final Label streetNameLabel = new Label(composite, SWT.NONE);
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
    streetNameTextBoxDecorator = new StringTextBoxDecorator(streetNameText, "streetName", this);
    widgetDecorators.add(streetNameTextBoxDecorator);
    streetNameText.setText("");
    inputControls[2] = streetNameText;
    inputControls[2].setBackground(getBackgroundColor());
    inputControls[2].addTraverseListener(this);
    inputControls[2].addFocusListener(this);
    // Zip Code
    final Label zipCodeLabel = new Label(composite, SWT.NONE);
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
    zipCodeTextBoxDecorator = new StringTextBoxDecorator(zipCodeText, "zipCode", this);
    widgetDecorators.add(zipCodeTextBoxDecorator);
    zipCodeText.setText("");
    inputControls[3] = zipCodeText;
    inputControls[3].setBackground(getBackgroundColor());
    inputControls[3].addTraverseListener(this);
    inputControls[3].addFocusListener(this);
    // City
    final Label cityLabel = new Label(composite, SWT.NONE);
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
    inputControls[4] = cityText;
    inputControls[4].setBackground(getBackgroundColor());
    inputControls[4].addTraverseListener(this);
    inputControls[4].addFocusListener(this);
    // Turns off the inherited validate-on-load and show-error-on-change settings for these fields.
    setValidateOnLoad(false);
    setShowErrorOnChange(false);
  }

  /** Copy the input values into the new organisation */
  private void updateOrganisation() {
    // Reads straight from the text widgets, not from the mediator, so the saved values are
    // whatever the boxes hold at save time.
    newOrganisation.setName(nameText.getText());
    newOrganisation.setDescription(descriptionText.getText());
    newOrganisation.setStreetName(streetNameText.getText());
    newOrganisation.setZipCode(zipCodeText.getText());
    newOrganisation.setCity(cityText.getText());
  }

  public void addUpdateListeners() {
    // empty here due to property update listeners!!
  }

  public void removeUpdateListeners() {
    // empty here due to property update listeners!!
  }

  public void addModifyListeners() {
    // The same composite listens to all five boxes; modifyText tells them apart by comparing the
    // event source.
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

  public void addValidListeners() {
    // Each decorator reports changes of its "valid" property to this composite through
    // propertyUpdate, which reloads the table.
    nameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    streetNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    zipCodeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    cityTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
  }

  public void removeValidListeners() {
    nameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    streetNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    zipCodeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    cityTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
  }

  public void addValidators() {
    // Limits: name at most 50 characters and required, street name 100, zip code 10, city 50;
    // description has no validator. The localized field label is passed to each validator with its
    // limit.
    nameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.name.text"), 50));
    nameTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("organisation.name.text")));
    streetNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.streetName.text"),
        100));
    zipCodeTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.zipCode.text"), 10));
    cityTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("organisation.city.text"), 50));
  }

  public void removeValidators() {
    // Removes every validator from all five decorators, including those added by addValidators, so
    // calling addValidators again afterwards does not stack duplicates.
    nameTextBoxDecorator.removeValidators();
    descriptionTextBoxDecorator.removeValidators();
    streetNameTextBoxDecorator.removeValidators();
    zipCodeTextBoxDecorator.removeValidators();
    cityTextBoxDecorator.removeValidators();
  }

  public void addSelectionListeners() {
    // empty due to no combobox
  }

  public void removeSelectionListeners() {
    // empty due to no combobox
  }

  private void loadOrganisation(final IOrganisation organisation) {
    // Validators are removed while the default texts are written and restored at the end, so
    // loading values does not run them.
    removeValidators();
    // A null field leaves the text box with its previous content, since setText is skipped.
    if (organisation.getName() != null) {
      nameText.setText(organisation.getName());
    } // if
    if (organisation.getDescription() != null) {
      descriptionText.setText(organisation.getDescription());
    }
    if (organisation.getStreetName() != null) {
      streetNameText.setText(organisation.getStreetName());
    } // if
    if (organisation.getZipCode() != null) {
      zipCodeText.setText(organisation.getZipCode());
    } // if
    if (organisation.getCity() != null) {
      cityText.setText(organisation.getCity());
    } // if
    addValidators();
    // Each setText above fires modifyText, which copies the value into the mediator and marks the
    // composite dirty; this clears only the mediator's dirty flag once loading is done.
    organisationMediator.setDirty(false);
  }

  /** Modified text fields */
  @Override
  public void modifyText(final ModifyEvent modifyEvent) {
    // Any keystroke in any of the boxes marks the composite dirty before the value is copied.
    setDirty(true);
    // organisationMediator must exist here, which createNewOrganisation ensures before the fields
    // are loaded.
    if (modifyEvent.getSource() == nameText) {
      organisationMediator.setName(((Text) modifyEvent.widget).getText());
    } // if
    if (modifyEvent.getSource() == descriptionText) {
      organisationMediator.setDescription(((Text) modifyEvent.widget).getText());
    } // if
    if (modifyEvent.getSource() == streetNameText) {
      organisationMediator.setStreetName(((Text) modifyEvent.widget).getText());
    } // if
    if (modifyEvent.getSource() == zipCodeText) {
      organisationMediator.setZipCode(((Text) modifyEvent.widget).getText());
    } // if
    if (modifyEvent.getSource() == cityText) {
      organisationMediator.setCity(((Text) modifyEvent.widget).getText());
    } // if
  }

  /***************************************************************************
   * SelectionListener callbacks
   **************************************************************************/

  /** Selection callbacks for table columns and menu items */
  @Override
  public void widgetSelected(final SelectionEvent selectionEvent) {
    // Column headers, the edit item and the delete item all report to this one method, so the
    // source decides the action.
    if (selectionEvent.getSource() instanceof TableColumn) {
      final TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
      // The column's position in its table picks the direction flag, so each column keeps its own
      // ascending or descending state.
      final int i = tableColumn.getParent().indexOf(tableColumn);
      tableViewer.setSorter(new OrganisationViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
          sort_column_ascending[i]));
      // The flag is flipped after the sorter is built, so the next click on the same column
      // reverses it. Example: a flag of true sorts ascending and shows the sort_down image, then
      // becomes false, and the next click sorts descending with sort_up.
      sort_column_ascending[i] = !sort_column_ascending[i];
    }   // if
     else if (selectionEvent.getSource() == openMenuItem) {
      editSelectedOrganisation();
    } // if
     else if (selectionEvent.getSource() == deleteMenuItem) {
      deleteOrganisation();
    } // if

  }

  /** Default Selected callbacks for widgets */
  @Override
  public void widgetDefaultSelected(final SelectionEvent selectionEvent) {
    // not implemented
  }

  /***************************************************************************
   * PropertyUpdateListener callbacks
   **************************************************************************/

  /** Property set has been asked to update */
  @Override
  public void propertyUpdate(final PropertyUpdateEvent propertyUpdateEvent) {
    // Any update, from Application's "organisationMap" or a decorator's "valid" change, reloads
    // the whole list from the database.
    refresh();
  }

  /***************************************************************************
   * ProjectFurtureListComposite callbacks
   **************************************************************************/

  /** Load values into input control fields */
  @Override
  public void loadInputControls() {
    // Makes a new default organisation and mediator, then writes their values into the text boxes;
    // saveNew later saves this same newOrganisation.
    loadOrganisation(createNewOrganisation());
  }

  /**
   * Sort the list to a new column.
   *
   * @param index
   *          the column index to sort.
   */
  @Override
  public void setSortIndex(final int index) {
    // Builds a sorter for the chosen column using its stored direction without flipping it, unlike
    // a header click.
    final TableColumn tableColumn = applySortIndex(index);
    tableViewer.setSorter(new OrganisationViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
        sort_column_ascending[index]));
  }

  /***************************************************************************
   * Other methods
   **************************************************************************/

  /** Create a popup menu for the organisation table */
  private void createPopupMenu() {
    // The menu belongs to the table, so right-clicking a row shows it; both items send their
    // selection to widgetSelected.
    final Menu popUpMenu = new Menu(tableViewer.getTable());
    popUpMenu.addMenuListener(this);
    tableViewer.getTable().setMenu(popUpMenu);
    openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
    openMenuItem.setText(Support.getMessageString("menu.item.organisation.edit.text"));
    openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_organisation.gif"));
    openMenuItem.addSelectionListener(this);
    deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
    deleteMenuItem.setText(Support.getMessageString("menu.item.organisation.delete.text"));
    deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
    deleteMenuItem.addSelectionListener(this);
  }

  /** Create a new organisation filled with default values */
  public IOrganisation createNewOrganisation() {
    // A new mediator each time, so edits from an earlier add attempt are not carried over.
    organisationMediator = new OrganisationMediator();
    newOrganisation = new Organisation();
    // The defaults are localized texts and count as real values: they fill the boxes and are saved
    // unless the user changes them.
    newOrganisation.setName(Support.getMessageString("organisation.name.new.text"));
    newOrganisation.setDescription(Support.getMessageString("organisation.description.new.text"));
    newOrganisation.setStreetName(Support.getMessageString("organisation.streetName.new.text"));
    newOrganisation.setZipCode(Support.getMessageString("organisation.zipCode.new.text"));
    newOrganisation.setCity(Support.getMessageString("organisation.city.new.text"));
    return newOrganisation;
  } // createNewOrganisation

  /** Read all organisations from the database */
  private void readAllOrganisations() {
    try {
      // Copying the result into a HashSet makes the input a Set, so entries equal by equals appear
      // once.
      setInput(new HashSet<IOrganisation>(DataSupport.retrieveAllOrganisations()));
    } // try
    catch (final ApplicationException ae) {
      // On failure the error is logged, a message is shown, and the table keeps its previous
      // input.
      LOGGER.error(ae);
      showErrorMessage(Support.getMessageString("error.failed.database.load.risks.message"));
    } // catch
  }

} // OrganisationTableComposite

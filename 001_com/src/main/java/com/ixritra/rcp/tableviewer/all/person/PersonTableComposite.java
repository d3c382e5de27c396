/*
 * Shows every stored person in a sortable JFace table and offers seven text fields for entering a
 * new one. The constructor builds the table through init, loads it with refresh, and then attaches
 * modify listeners, "valid" listeners and validators to the text fields, so those fields and their
 * decorators must already exist at that point. Typing flows through modifyText into
 * personMediator, while saveNew copies the field texts into newPerson, checks business rules and
 * saves. Existing rows are edited in a PersonDialog opened by double-click or by the popup menu.
 * Any "personMap" update from Application, or any "valid" change on a decorator, lands in
 * propertyUpdate and reloads the whole table from DataSupport.
 */
package com.ixritra.rcp.tableviewer.all.person;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.PersonDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListComposite;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IPerson;
import com.synolin.model.Person;
import com.synolin.model.mediator.IPersonMediator;
import com.synolin.model.mediator.PersonMediator;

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

public class PersonTableComposite extends IxriTraListComposite implements IDoubleClickListener,
		TraverseListener, MenuListener, ModifyListener, SelectionListener, PropertyUpdateListener<String>
{
	private static final Logger LOGGER = Logger.getLogger(PersonTableComposite.class);

	/**
	 * Returns the person built by the latest createNewPerson call, or null if that method has not
	 * run yet.
	 */
	public IPerson getNewPerson()
	{
		return newPerson;
	}

	/**
	 * Each createNewPerson call replaces this mediator, so a reference obtained earlier goes stale
	 * once the form is reset.
	 */
	public IPersonMediator getPersonMediator()
	{
		return personMediator;
	}

	/**
	 * canAdd is set before init and refresh so that refresh enables adding on the first load.
	 */
	public PersonTableComposite(Composite parent, int style)
	{
		super(parent, style);
		canAdd = true;
		init();
		pack();
		refresh();

		// The block runs unless something in init, pack or refresh clears canAdd. It registers
		// this composite on every text field and decorator, which createInputWidgets must already
		// have created.
		if (canAdd)
		{
			addUpdateListeners();
			addValidListeners();
			addValidators();
			addModifyListeners();
		}
	}

	private void init()
	{
		// The column keys follow the same order as the form fields in inputControls, index 0 to 6,
		// and setSortIndex(0) below picks first name as the default sort.
		setColumns(new String[]
		{ "person.firstName", "person.lastName", "person.function", "person.phoneNumberWork", "person.mobileNumber",
				"person.phoneNumberHome", "person.emailAddress" });

		setLabelProvider(new PersonLabelProvider());
		setBackgroundColor(IxriTra.getColorRegistry().get("personColor"));
		setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));

		// A double-click on a row opens the edit dialog through doubleClick.
		tableViewer.addDoubleClickListener(this);

		createPopupMenu();
		// This subscription is undone in dispose. Until then, every "personMap" update reloads the
		// table through propertyUpdate.
		Application.addPropertyUpdateListener(this, "personMap");
		setSortIndex(0);
	}

	/**
	 * Reapplies the add-enabled state from canAdd and replaces the viewer input with a fresh set
	 * read from the data layer.
	 */
	public void refresh()
	{
		setAddEnabled(canAdd);
		readAllPersons();
	}

	@Override
	public void dispose()
	{
		// Unsubscribes before the widgets are disposed, so later "personMap" updates no longer
		// reach refresh on this composite.
		Application.removePropertyUpdateListener(this, "personMap");
		super.dispose();
	}

	/**
	 * Focus goes to the table itself, not to the entry fields.
	 */
	public boolean setFocus()
	{
		return tableViewer.getTable().setFocus();
	}

	/**
	 * Nothing is saved when validation fails; the formatted error is shown instead. Otherwise the
	 * steps run in order: copy the texts into newPerson, check business rules against the current
	 * project, then save. A BusinessException skips the save, but newPerson keeps the copied
	 * values.
	 */
	protected void saveNew()
	{
		if (!validateAll()) showErrorMessage(getFormattedErrorMessage());
		else
		{
			try
			{
				updatePerson();
				newPerson.checkBusinessRules(Support.getProject());
				Application.savePerson(newPerson, this);
				LOGGER.debug("Saved new person to database");
			}
			catch (BusinessException be)
			{
				LOGGER.error(be);

				MessageDialog.openError(getShell(), Support
						.getMessageString("error.failed.business.add.person.title"), Support
						.getMessageString("error.failed.business.add.person.message"));
			}
		}
	}

	/**
	 * The selection index is read before the delete, because the delete may change the table rows.
	 */
	private void deletePerson()
	{
		int index = tableViewer.getTable().getSelectionIndex();
		IPerson selectedPerson = getSelectedPerson();
		if (selectedPerson != null)
		{
			LOGGER.debug("delete selectedPerson: " + selectedPerson);
			Application.delete(selectedPerson, this);
		}
		// After a delete, the row above the old one is selected. For example, deleting row 3
		// selects the element now at index 2. When the index was 0, or -1 for no selection, the
		// selection is cleared if the table still holds an element. The reselect step runs even
		// when nothing was deleted.
		if (index > 0)
		{
			ISelection newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
			tableViewer.setSelection(newSelection);
		}
		else
		{
			Object o = tableViewer.getElementAt(0);
			if (o != null)
			{
				ISelection newSelection = new StructuredSelection();
				tableViewer.setSelection(newSelection);
			}
		}
	}

	/**
	 * The set has no order; the row order comes only from the sorter installed on the viewer.
	 */
	public void setInput(Set<IPerson> personSet)
	{
		tableViewer.setInput(personSet);
	}

	/**
	 * Disables adding and shows an empty table. A later refresh turns adding back on from canAdd
	 * and reloads all persons.
	 */
	public void resetInput()
	{
		setAddEnabled(false);
		setInput(new HashSet<IPerson>());
	}

	/**
	 * Returns the first element of a multi-selection, or null when nothing is selected.
	 */
	public IPerson getSelectedPerson()
	{
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		return (IPerson) selection.getFirstElement();
	}

	public void editSelectedPerson()
	{
		handleDoubleClick(getSelectedPerson());
	}

	/**
	 * Only an open() result of Window.OK refreshes the row. A null property list makes
	 * the viewer treat every label as changed.
	 */
	public void handleDoubleClick(IPerson person)
	{
		// The dialog works on the person passed in. This composite only redraws that row when the
		// dialog returns.
		PersonDialog personDialog = new PersonDialog(getShell(), IxriTraDialog.EDIT);
		personDialog.setPerson(person);

		if (personDialog.open() == Window.OK) tableViewer.update(person, null);
	}

	/**
	 * Reads the selection carried by the event rather than the viewer, and takes only its first
	 * element.
	 */
	public void doubleClick(DoubleClickEvent doubleClickEvent)
	{
		IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
		IPerson person = (IPerson) selection.getFirstElement();
		handleDoubleClick(person);

	}

	/**
	 * The popup menu registers this listener, but showing the menu needs no action here.
	 */
	public void menuHidden(MenuEvent menuEvent)
	{
		;
	}

	public void menuShown(MenuEvent menuEvent)
	{
		;
	}

	/**
	 * Builds seven label and text pairs inside the inherited composite, each placed in one grid
	 * cell. Every text field gets a StringTextBoxDecorator keyed by its property name, added to
	 * widgetDecorators, stored at its inputControls index (same order as the columns), and given
	 * this composite as traverse and focus listener.
	 */
	public void createInputWidgets()
	{

		Label firstNameLabel = new Label(composite, SWT.NONE);
		firstNameLabel.setText(Support.getMessageString("person.firstName.text"));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		firstNameLabel.setLayoutData(gridData);

		firstNameText = new Text(composite, SWT.BORDER);
		firstNameText.setToolTipText(Support.getMessageString("person.firstName.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		firstNameText.setLayoutData(gridData);

		// The decorator's property name, here "firstName", identifies the field; its validators
		// are attached later in addValidators.
		firstNameTextBoxDecorator = new StringTextBoxDecorator(firstNameText, "firstName", this);
		widgetDecorators.add(firstNameTextBoxDecorator);

		firstNameText.setText("");
		// Indices 0 to 6 follow the column order set in init.
		inputControls[0] = firstNameText;
		inputControls[0].setBackground(getBackgroundColor());
		inputControls[0].addTraverseListener(this);
		inputControls[0].addFocusListener(this);

		Label lastNameLabel = new Label(composite, SWT.NONE);
		lastNameLabel.setText(Support.getMessageString("person.lastName.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		lastNameLabel.setLayoutData(gridData);

		lastNameText = new Text(composite, SWT.BORDER);
		lastNameText.setToolTipText(Support.getMessageString("person.lastName.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		lastNameText.setLayoutData(gridData);

		lastNameTextBoxDecorator = new StringTextBoxDecorator(lastNameText, "lastName", this);
		widgetDecorators.add(lastNameTextBoxDecorator);

		lastNameText.setText("");
		inputControls[1] = lastNameText;
		inputControls[1].setBackground(getBackgroundColor());
		inputControls[1].addTraverseListener(this);
		inputControls[1].addFocusListener(this);

		Label functionLabel = new Label(composite, SWT.NONE);
		functionLabel.setText(Support.getMessageString("person.function.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		functionLabel.setLayoutData(gridData);

		functionText = new Text(composite, SWT.BORDER);
		functionText.setToolTipText(Support.getMessageString("person.function.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		functionText.setLayoutData(gridData);

		functionTextBoxDecorator = new StringTextBoxDecorator(functionText, "function", this);
		widgetDecorators.add(functionTextBoxDecorator);

		functionText.setText("");
		inputControls[2] = functionText;
		inputControls[2].setBackground(getBackgroundColor());
		inputControls[2].addTraverseListener(this);
		inputControls[2].addFocusListener(this);

		Label phoneNumberWorkLabel = new Label(composite, SWT.NONE);
		phoneNumberWorkLabel.setText(Support.getMessageString("person.phoneNumberWork.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		phoneNumberWorkLabel.setLayoutData(gridData);

		phoneNumberWorkText = new Text(composite, SWT.BORDER);
		phoneNumberWorkText.setToolTipText(Support.getMessageString("person.phoneNumberWork.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		phoneNumberWorkText.setLayoutData(gridData);

		phoneNumberWorkTextBoxDecorator = new StringTextBoxDecorator(phoneNumberWorkText, "phoneNumberWork", this);
		widgetDecorators.add(phoneNumberWorkTextBoxDecorator);

		phoneNumberWorkText.setText("");
		inputControls[3] = phoneNumberWorkText;
		inputControls[3].setBackground(getBackgroundColor());
		inputControls[3].addTraverseListener(this);
		inputControls[3].addFocusListener(this);

		Label mobileNumberLabel = new Label(composite, SWT.NONE);
		mobileNumberLabel.setText(Support.getMessageString("person.mobileNumber.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		mobileNumberLabel.setLayoutData(gridData);

		mobileNumberText = new Text(composite, SWT.BORDER);
		mobileNumberText.setToolTipText(Support.getMessageString("person.mobileNumber.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		mobileNumberText.setLayoutData(gridData);

		mobileNumberTextBoxDecorator = new StringTextBoxDecorator(mobileNumberText, "mobileNumber", this);
		widgetDecorators.add(mobileNumberTextBoxDecorator);

		mobileNumberText.setText("");
		inputControls[4] = mobileNumberText;
		inputControls[4].setBackground(getBackgroundColor());
		inputControls[4].addTraverseListener(this);
		inputControls[4].addFocusListener(this);

		Label phoneNumberHomeLabel = new Label(composite, SWT.NONE);
		phoneNumberHomeLabel.setText(Support.getMessageString("person.phoneNumberHome.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		phoneNumberHomeLabel.setLayoutData(gridData);

		phoneNumberHomeText = new Text(composite, SWT.BORDER);
		phoneNumberHomeText.setToolTipText(Support.getMessageString("person.phoneNumberHome.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		phoneNumberHomeText.setLayoutData(gridData);

		phoneNumberHomeTextBoxDecorator = new StringTextBoxDecorator(phoneNumberHomeText, "phoneNumberHome", this);
		widgetDecorators.add(phoneNumberHomeTextBoxDecorator);

		phoneNumberHomeText.setText("");
		inputControls[5] = phoneNumberHomeText;
		inputControls[5].setBackground(getBackgroundColor());
		inputControls[5].addTraverseListener(this);
		inputControls[5].addFocusListener(this);

		Label emailAddressLabel = new Label(composite, SWT.NONE);
		emailAddressLabel.setText(Support.getMessageString("person.emailAddress.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		emailAddressLabel.setLayoutData(gridData);

		emailAddressText = new Text(composite, SWT.BORDER);
		emailAddressText.setToolTipText(Support.getMessageString("person.emailAddress.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		emailAddressText.setLayoutData(gridData);

		emailAddressTextBoxDecorator = new StringTextBoxDecorator(emailAddressText, "emailAddress", this);
		widgetDecorators.add(emailAddressTextBoxDecorator);

		emailAddressText.setText("");
		inputControls[6] = emailAddressText;
		inputControls[6].setBackground(getBackgroundColor());
		inputControls[6].addTraverseListener(this);
		inputControls[6].addFocusListener(this);

		// Both flags are switched off here, while saveNew still runs validateAll itself before
		// saving.
		setValidateOnLoad(false);
		setShowErrorOnChange(false);
	}

	/**
	 * Copies the text fields into newPerson. An empty field becomes an empty string, never null.
	 */
	private void updatePerson()
	{
		newPerson.setFirstName(firstNameText.getText());
		newPerson.setLastName(lastNameText.getText());
		newPerson.setFunction(functionText.getText());
		newPerson.setPhoneNumberWork(phoneNumberWorkText.getText());
		newPerson.setMobileNumber(mobileNumberText.getText());
		newPerson.setPhoneNumberHome(phoneNumberHomeText.getText());
		newPerson.setEmailAddress(emailAddressText.getText());
	}

	/**
	 * The text fields get modify listeners instead, so no update listeners are needed here.
	 */
	public void addUpdateListeners()
	{
		;
	}

	public void removeUpdateListeners()
	{
		;
	}

	/**
	 * Every text field reports edits to modifyText; removeModifyListeners undoes exactly these
	 * seven registrations.
	 */
	public void addModifyListeners()
	{
		firstNameText.addModifyListener(this);
		lastNameText.addModifyListener(this);
		functionText.addModifyListener(this);
		phoneNumberWorkText.addModifyListener(this);
		mobileNumberText.addModifyListener(this);
		phoneNumberHomeText.addModifyListener(this);
		emailAddressText.addModifyListener(this);
	}

	public void removeModifyListeners()
	{
		firstNameText.removeModifyListener(this);
		lastNameText.removeModifyListener(this);
		functionText.removeModifyListener(this);
		phoneNumberWorkText.removeModifyListener(this);
		mobileNumberText.removeModifyListener(this);
		phoneNumberHomeText.removeModifyListener(this);
		emailAddressText.removeModifyListener(this);
	}

	/**
	 * Subscribes to each decorator's "valid" property. propertyUpdate does not tell these events
	 * apart from "personMap" events, so each validity change also reloads the table.
	 */
	public void addValidListeners()
	{
		firstNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		lastNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		functionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		phoneNumberWorkTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		mobileNumberTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		phoneNumberHomeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		emailAddressTextBoxDecorator.addPropertyChangeNameListener(this, "valid");

	}

	public void removeValidListeners()
	{
		firstNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		lastNameTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		functionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		phoneNumberWorkTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		mobileNumberTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		phoneNumberHomeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		emailAddressTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Limits: first and last name 50 characters and required; function 50; work, mobile and home
	 * phone 30; email 50. Only first and last name are required. Each validator gets the field's
	 * label text, not its property key.
	 */
	public void addValidators()
	{
		firstNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.firstName.text"),
				50));
		firstNameTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("person.firstName.text")));
		lastNameTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.lastName.text"),
				50));
		lastNameTextBoxDecorator
				.addValidator(new RequiredStringValidator(Support.getMessageString("person.lastName.text")));
		functionTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("person.function.text"),
				50));
		phoneNumberWorkTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("person.phoneNumberWork.text"), 30));
		mobileNumberTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("person.mobileNumber.text"), 30));
		phoneNumberHomeTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("person.phoneNumberHome.text"), 30));
		emailAddressTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("person.emailAddress.text"), 50));
	}

	/**
	 * Clears the validators on all seven decorators. loadPerson pairs this with addValidators
	 * while it fills the fields.
	 */
	public void removeValidators()
	{
		firstNameTextBoxDecorator.removeValidators();
		lastNameTextBoxDecorator.removeValidators();
		functionTextBoxDecorator.removeValidators();
		phoneNumberWorkTextBoxDecorator.removeValidators();
		mobileNumberTextBoxDecorator.removeValidators();
		phoneNumberHomeTextBoxDecorator.removeValidators();
		emailAddressTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners()
	{
		;
	}

	public void removeSelectionListeners()
	{
		;
	}

	/**
	 * The validators are removed while the fields are filled, so loaded text is not checked along
	 * the way, and then attached again.
	 */
	private void loadPerson(IPerson person)
	{
		removeValidators();

		// A null value leaves the field's previous text in place rather than clearing it.
		if (person.getFirstName() != null) firstNameText.setText(person.getFirstName());
		if (person.getLastName() != null) lastNameText.setText(person.getLastName());
		if (person.getFunction() != null) functionText.setText(person.getFunction());
		if (person.getPhoneNumberWork() != null) phoneNumberWorkText.setText(person.getPhoneNumberWork());
		if (person.getMobileNumber() != null) mobileNumberText.setText(person.getMobileNumber());
		if (person.getPhoneNumberHome() != null) phoneNumberHomeText.setText(person.getPhoneNumberHome());
		if (person.getEmailAddress() != null) emailAddressText.setText(person.getEmailAddress());

		addValidators();
		// Each setText above may have gone through modifyText and marked the mediator dirty; this
		// resets only the mediator's flag, not the composite's own dirty state.
		personMediator.setDirty(false);
	}

	/**
	 * Any text change marks the composite dirty, then the new text goes to the mediator setter
	 * matching the source field. Events from any other widget only set the dirty flag.
	 */
	public void modifyText(ModifyEvent modifyEvent)
	{
		setDirty(true);
		if (modifyEvent.getSource() == firstNameText) personMediator.setFirstName(((Text) modifyEvent.widget).getText());
		if (modifyEvent.getSource() == lastNameText) personMediator.setLastName(((Text) modifyEvent.widget).getText());
		if (modifyEvent.getSource() == functionText) personMediator.setFunction(((Text) modifyEvent.widget).getText());
		if (modifyEvent.getSource() == phoneNumberWorkText) personMediator.setPhoneNumberWork(((Text) modifyEvent.widget)
				.getText());
		if (modifyEvent.getSource() == mobileNumberText) personMediator.setMobileNumber(((Text) modifyEvent.widget)
				.getText());
		if (modifyEvent.getSource() == phoneNumberHomeText) personMediator.setPhoneNumberHome(((Text) modifyEvent.widget)
				.getText());
		if (modifyEvent.getSource() == emailAddressText) personMediator.setEmailAddress(((Text) modifyEvent.widget)
				.getText());

	}

	public void widgetSelected(SelectionEvent selectionEvent)
	{
		// Column header click: the sorter uses the column's current ascending flag, and the flag
		// is then flipped. For example, a flag of true sorts with true and becomes false, so the
		// next click on that column reverses the order.
		if (selectionEvent.getSource() instanceof TableColumn)
		{
			TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
			int i = tableColumn.getParent().indexOf(tableColumn);
			tableViewer.setSorter(new PersonViewSorter((String) tableColumn.getData("property"), tableColumn
					.getParent(), sort_column_ascending[i]));
			sort_column_ascending[i] = !sort_column_ascending[i];
		}
		else if (selectionEvent.getSource() == openMenuItem) editSelectedPerson();
		else if (selectionEvent.getSource() == deleteMenuItem) deletePerson();
	}

	public void widgetDefaultSelected(SelectionEvent selectionEvent)
	{
		;
	}

	/**
	 * Ignores the event's content, so every event reloads all persons.
	 */
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent)
	{
		refresh();
	}

	/**
	 * Builds a fresh person and mediator, then fills the form with their placeholder texts.
	 */
	@Override
	public void loadInputControls()
	{
		loadPerson(createNewPerson());
	}

	/**
	 * Unlike a header click, this uses the column's ascending flag without flipping it.
	 */
	@Override
	public void setSortIndex(int index)
	{
		TableColumn tableColumn = applySortIndex(index);

		tableViewer.setSorter(new PersonViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
				sort_column_ascending[index]));
	}

	/**
	 * The menu is attached to the table itself, and both items send their selection to
	 * widgetSelected.
	 */
	private void createPopupMenu()
	{
		Menu popUpMenu = new Menu(tableViewer.getTable());
		popUpMenu.addMenuListener(this);
		tableViewer.getTable().setMenu(popUpMenu);

		openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
		openMenuItem.setText(Support.getMessageString("menu.item.person.edit.text"));
		openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_person.gif"));
		openMenuItem.addSelectionListener(this);

		deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
		deleteMenuItem.setText(Support.getMessageString("menu.item.person.delete.text"));
		deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
		deleteMenuItem.addSelectionListener(this);
	}

	/**
	 * Every call replaces both the mediator and newPerson. The placeholder texts come from the
	 * message bundle and become the initial field contents through loadPerson.
	 */
	public IPerson createNewPerson()
	{
		personMediator = new PersonMediator();
		newPerson = new Person();
		newPerson.setFirstName(Support.getMessageString("person.firstName.new.text"));
		newPerson.setLastName(Support.getMessageString("person.lastName.new.text"));
		newPerson.setFunction(Support.getMessageString("person.function.new.text"));
		newPerson.setPhoneNumberHome(Support.getMessageString("person.phoneNumberHome.new.text"));
		newPerson.setPhoneNumberWork(Support.getMessageString("person.phoneNumberWork.new.text"));
		newPerson.setMobileNumber(Support.getMessageString("person.mobileNumber.new.text"));
		newPerson.setEmailAddress(Support.getMessageString("person.emailAddress.new.text"));

		return newPerson;
	}

	/**
	 * Wraps the retrieved persons in a HashSet, so entries equal by equals appear once. On an
	 * ApplicationException the error is logged, a message is shown, and the viewer keeps its
	 * previous input.
	 */
	private void readAllPersons()
	{
		try
		{
			setInput(new HashSet<IPerson>(DataSupport.retrieveAllPersons()));
		}
		catch (ApplicationException ae)
		{
			LOGGER.error(ae);
			showErrorMessage(Support.getMessageString("error.failed.database.load.risks.message"));
		}
	}

	private Text firstNameText;

	/**
	 * Holds this field's validators and fires "valid" changes to propertyUpdate; the other
	 * decorators below work the same way.
	 */
	private WidgetDecorator<String> firstNameTextBoxDecorator;

	private Text lastNameText;

	private WidgetDecorator<String> lastNameTextBoxDecorator;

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
	 * The person that saveNew fills and saves. It is replaced on each createNewPerson call.
	 */
	private IPerson newPerson;

	/**
	 * Receives each keystroke from modifyText. It is replaced together with newPerson.
	 */
	private IPersonMediator personMediator;

	/**
	 * Compared by identity in widgetSelected to open the edit dialog on the selected row.
	 */
	private MenuItem openMenuItem;

	/**
	 * Compared by identity in widgetSelected to delete the selected row.
	 */
	private MenuItem deleteMenuItem;

}

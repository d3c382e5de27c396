/*
 * Shows the actions of the current project or of the selected risk, cause, effect or solution in a
 * sortable table, with one input row for entering a new action. Which set is loaded depends on the
 * active workbench perspective, and refresh() reloads it whenever the application reports a change
 * to the action, action state or person maps. Values typed into the input row go to an action
 * mediator as they change, and saveNew() copies them into a fresh action before attaching it to
 * the current risk. Changes to the table selection are published to registered listeners through a
 * property change support. A popup menu on the table opens, deletes or links risks to the selected
 * action.
 */
package com.ixritra.gui.tableviewer.action;

import com.meltafen.observer.PropertyChangeEvent;
import com.meltafen.observer.PropertyChangeListener;
import com.meltafen.observer.PropertyChangeSupport;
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
import com.ixritra.dialog.ActionDialog;
import com.ixritra.dialog.RiskListDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListSelectionComposite;
import com.ixritra.provider.label.ActionStateLabelProvider;
import com.ixritra.provider.label.PersonLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.ActionEditorInput;
import com.synolin.model.Action;
import com.synolin.model.ActionState;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IPerson;
import com.synolin.model.IRisk;
import com.synolin.model.mediator.ActionMediator;
import com.synolin.model.mediator.IActionMediator;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ActionTableComposite extends IxriTraListSelectionComposite implements SelectionListener,
        ISelectionChangedListener, IDoubleClickListener, TraverseListener, MenuListener, ModifyListener,
        PropertyUpdateListener<String> {
    private static final Logger LOGGER = Logger .getLogger(ActionTableComposite.class);
    /**
     * Action built by createNewAction() for the input row; saveNew() fills it from the widgets and
     * stores it, so it is replaced each time the input controls are reloaded.
     */
    private IAction newAction;
    /**
     * Notifies registered listeners whenever setSelectedAction() runs; its listeners are all
     * dropped in widgetDisposed().
     */
    private PropertyChangeSupport<IAction> selectedActionChangeSupport = new PropertyChangeSupport<IAction>();
    private IAction selectedAction;
    /**
     * Receives each edit from the input widgets as it happens; a new instance is created on every
     * createNewAction() call, so it is null until then.
     */
    private IActionMediator actionMediator;
    private Text titleText;
    private WidgetDecorator<String> titleTextBoxDecorator;
    private DatePickerCombo deadlinePicker;
    private WidgetDecorator<Date> deadlineDatePickerDecorator;
    private Combo stateCombo;
    private ComboViewer stateComboViewer;
    private Combo responsiblePersonCombo;
    private ComboViewer responsiblePersonComboViewer;
    private MenuItem openMenuItem;
    private MenuItem deleteMenuItem;
    private MenuItem addExistingRiskMenuItem;

    public IAction getNewAction() {
        return newAction;
    }

    public IAction getSelectedAction() {
        return selectedAction;
    }

    /**
     * Fires the change event with the previous and new values even when both are null or equal;
     * selectionChanged() filters out repeats of the same action before calling this.
     */
    public void setSelectedAction(IAction selectedAction) {
        IAction oldAction = this.selectedAction;
        this.selectedAction = selectedAction;
        selectedActionChangeSupport.firePropertyChange(oldAction, selectedAction);
    }

    public IActionMediator getActionMediator() {
        return actionMediator;
    }

    /**
     * The listener, validator and selection steps after init() dereference the input widgets and
     * decorators, so these must already exist when the constructor body reaches them.
     */
    public ActionTableComposite(Composite parent, int style) {
        super(parent, style);
        init();
        pack();
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addModifyListeners();
        addSelectionListeners();
    }

    private void init() {
        // Column keys are in the same order as the input controls at indexes 0 to 3 in
        // createInputWidgets().
        setColumns(new String[] { "action.title", "action.deadline", "action.state",
                "action.responsiblePerson" });
        setLabelProvider(new ActionLabelProvider());
        setBackgroundColor(IxriTra.getColorRegistry().get("actionColor"));
        setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));
        tableViewer.addSelectionChangedListener(this);
        tableViewer.addDoubleClickListener(this);
        createPopupMenu();
        // Any change to the action map triggers propertyUpdate(), which reloads the table;
        // dispose() removes this registration again.
        Application.addPropertyUpdateListener(this, "actionMap");
        // Index 1 is the deadline column, so the table starts sorted by deadline.
        setSortIndex(1);
    }

    /**
     * Enables the whole composite only when a project is set and the add function only when a risk
     * is set, then loads the rows that belong to the active perspective; an unlisted perspective
     * id leaves the table input unchanged.
     */
    public void refresh() {
        IPerspectiveDescriptor perspectiveDescriptor = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().getPerspective();
        if (getProject() == null) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
        if (getRisk() == null) {
            setAddEnabled(false);
        } else {
            setAddEnabled(true);
        }
        // Each perspective id maps to one loader, for example the risk perspective shows only the
        // actions tied to the current risk.
        if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.ActionPerspective")) {
            loadAllActions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.RiskPerspective")) {
            loadRiskActions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.CausePerspective")) {
            loadRiskCauses();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.EffectPerspective")) {
            loadRiskEffects();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.SolutionPerspective")) {
            loadRiskSolutions();
        }
    }

    @Override
    public void dispose() {
        // Unregisters all three map listeners added in init() and addUpdateListeners(), so the
        // application stops calling back into a disposed widget.
        Application.removePropertyUpdateListener(this, "actionMap");
        removeUpdateListeners();
        super.dispose();
    }

    public boolean setFocus() {
        return tableViewer.getTable().setFocus();
    }

    @Override
    protected void saveNew() {
        // Failed validation is checked first, so a missing risk is only reported once the input
        // row itself is valid.
        if (!validateAll()) {
            showErrorMessage(getFormattedErrorMessage());
        } else if (getRisk() == null) {
            MessageDialog.openError(getShell(), Support.getMessageString("error.noparentselected.add.title",
                    new String[] { Support.getMessageString("risk.text"), Support.getMessageString("action.text") }),
                    Support.getMessageString("error.noparentselected.add.message",
                            new String[] { Support.getMessageString("risk.text"),
                                    Support.getMessageString("action.text") }));
        } else {
            try {
                // The widget values are copied into newAction before the business rules run, so
                // the check sees what the user actually entered.
                updateAction();
                newAction.checkBusinessRules(getProject());
                Application.addActionToRisk(newAction, getRisk());
                LOGGER.debug("Saved new action to database");
            } catch (ApplicationException ae) {
                LOGGER.error(ae);
                StringBuilder message = new StringBuilder();
                message.append(Support.getMessageString("error.failed.database.add.action.message"));
                message.append("\n");
                message.append(ae.getLocalizedMessage());
                MessageDialog.openError(getShell(),
                        Support.getMessageString("error.failed.database.add.action.title"), message.toString());
            } catch (BusinessException be) {
                LOGGER.error(be);
                MessageDialog.openError(getShell(),
                        Support.getMessageString("error.failed.business.add.action.title"),
                        Support.getMessageString("error.failed.business.add.action.message"));
            }
        }
    }

    /**
     * Deletes the selected action and then moves the table selection one row up, so the user keeps
     * a nearby row selected after a delete.
     */
    private void deleteAction() {
        LOGGER.debug(new StringBuilder("delete selectedAction: ").append(selectedAction).toString());
        // Get selection index, delete, and move selection index upwards
        // Index 0 is 1st, etc.
        int index = tableViewer.getTable().getSelectionIndex();
        String perspectiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                .getId();
        // Only the action perspective deletes the action itself; every other perspective removes
        // just its link to the current risk.
        if (("com.ixritra.rcp.perspective.ActionPerspective").equals(perspectiveId)) {
            deleteAction(selectedAction);
        } else {
            deleteActionLink(selectedAction);
        }
        // Example: deleting the row at index 3 selects the element now at index 2; deleting row 0
        // clears the selection if the table still has rows.
        if (index > 0) {
            ISelection newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
            tableViewer.setSelection(newSelection);
        } else {
            Object o = tableViewer.getElementAt(0);
            if (o != null) {
                ISelection newSelection = new StructuredSelection();
                tableViewer.setSelection(newSelection);
            }
        }
    }

    private void deleteAction(IAction action) {
        Application.delete(action, this);
    }

    /**
     * Needs a current risk, because the link is between that risk and the action; without one an
     * error dialog is shown and nothing is deleted.
     */
    private void deleteActionLink(IAction action) {
        IRisk risk = getRisk();
        if (risk != null) {
            Application.deleteLink(getRisk(), selectedAction, this);
        } else {
            MessageDialog.openError(getShell(), Support.getMessageString("error.noparentselected.delete.nxn.title",
                    new String[] { Support.getMessageString("risk.text"), Support.getMessageString("action.text") }),
                    Support.getMessageString("error.noparentselected.delete.nxn.message",
                            new String[] { Support.getMessageString("risk.text"),
                                    Support.getMessageString("action.text") }));

        }
    }

    public void setInput(Set<IAction> actionSet) {
        tableViewer.setInput(actionSet);
    }

    /**
     * Clears the composite, turns off adding and shows an empty set, so the table goes blank until
     * the next load.
     */
    public void resetInput() {
        reset();
        setAddEnabled(false);
        setInput(new HashSet<IAction>());
    }

    /**
     * Keeps this table's parent risk in step with the risk selection published elsewhere.
     */
    public void propertyChanged(PropertyChangeEvent<IRisk> propertyChangeEvent) {
        setRisk(propertyChangeEvent.getNewValue());
    }

    public void editSelectedAction() {
        handleDoubleClick(getSelectedAction());
    }

    /**
     * In the action perspective the action opens in its form editor and editor errors are only
     * logged; in every other perspective a modal edit dialog opens and only its table row is
     * updated, and only if the dialog ends with OK.
     */
    public void handleDoubleClick(IAction action) {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (("com.ixritra.rcp.perspective.ActionPerspective").equals(page.getPerspective().getId())) {
            ActionEditorInput actionEditorInput = new ActionEditorInput();
            actionEditorInput.setAction(action);
            try {
                page.openEditor(actionEditorInput, "com.ixritra.rcp.edit.form.ActionFormEditor");
            } catch (Exception e) {
                LOGGER.error(e);
            }
        } else {
            ActionDialog dialog = new ActionDialog(getShell(), IxriTraDialog.EDIT);
            dialog.setAction(action);
            if (dialog.open() == Window.OK) {
                tableViewer.update(action, null);
            }
        }
    }

    public void doubleClick(DoubleClickEvent doubleClickEvent) {
        // Only the first element of the double-clicked selection is edited.
        IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
        IAction action = (IAction) selection.getFirstElement();
        handleDoubleClick(action);
    }

    /**
     * Publishes a new selected action only when it differs from the current one, and null when the
     * selection becomes empty, so listeners are not told about reselecting the same row.
     */
    public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
        LOGGER.debug("");
        IStructuredSelection selection = (IStructuredSelection) selectionChangedEvent.getSelection();
        IAction action = (IAction) selection.getFirstElement();
        if (action != null) {
            if (!action.equals(getSelectedAction())) {
                setSelectedAction(action);
            } else {
                LOGGER.debug("same selection");
            }
        } else {
            setSelectedAction(null);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener<IAction> listener) {
        selectedActionChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener<IAction> listener) {
        selectedActionChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Drops every selection listener before the superclass handles the disposal.
     */
    public void widgetDisposed(DisposeEvent disposeEvent) {
        selectedActionChangeSupport.removeAllListeners();
        super.widgetDisposed(disposeEvent);
    }

    public void menuHidden(MenuEvent menuEvent) {
    }

    public void menuShown(MenuEvent menuEvent) {
    }

    /**
     * Loads all actions of the project and does nothing without a project; on a database error the
     * table keeps its previous rows.
     */
    private void loadAllActions() {
        if (getProject() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedActions(getProject()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                MessageDialog.openError(getShell(),
                        Support.getMessageString("error.failed.database.load.risks.title"),
                        Support.getMessageString("error.failed.database.load.risks.message"));
            }
        }
    }

    /**
     * Loads the actions tied to the current effect; does nothing if no effect is set, and on
     * failure only the error title, formatted with the effect label, is shown.
     */
    public void loadRiskEffects() {
        if (getEffect() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedActions(getEffect()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = { Support.getMessageString("effect.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString((new StringBuilder(errorKey)).append(".title").toString(),
                        args));
            }
        }
    }

    /**
     * Same pattern as the effect loader, using the current solution as the parent.
     */
    public void loadRiskSolutions() {
        if (getSolution() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedActions(getSolution()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = { Support.getMessageString("solution.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString((new StringBuilder(errorKey)).append(".title").toString(),
                        args));
            }
        }
    }

    /**
     * Same pattern as the effect loader, using the current cause as the parent.
     */
    public void loadRiskCauses() {
        if (getCause() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedActions(getCause()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = { Support.getMessageString("cause.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString((new StringBuilder(errorKey)).append(".title").toString(),
                        args));
            }
        }
    }

    /**
     * Same pattern as the effect loader, using the current risk as the parent.
     */
    private void loadRiskActions() {
        if (getRisk() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedActions(getRisk()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = { Support.getMessageString("risk.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString((new StringBuilder(errorKey)).append(".title").toString(),
                        args));
            }
        }
    }

    /**
     * Builds the four input controls in column order and stores them at inputControls indexes 0 to
     * 3, each with this composite as its traverse and focus listener, so keyboard navigation and
     * focus handling match the table columns.
     */
    @Override
    public void createInputWidgets() {
        titleText = new Text(composite, SWT.BORDER);
        titleText.setToolTipText(Support.getMessageString("action.title.hint"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);
        // The decorator wraps the text box under the property name "title"; the validators and
        // "valid" listeners added later attach to this decorator, not to the text widget.
        titleTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(titleText, "title", this);
        widgetDecorators.add(titleTextBoxDecorator);
        titleText.setText("");
        inputControls[0] = titleText;
        inputControls[0].setBackground(getBackgroundColor());
        inputControls[0].addTraverseListener(this);
        inputControls[0].addFocusListener(this);

        deadlinePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
        deadlinePicker.setToolTipText(Support.getMessageString("action.beginDate.hint"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        deadlinePicker.setLayoutData(gridData);
        // Wraps the date picker under the property name "deadline" so it can carry its own
        // required date validator.
        deadlineDatePickerDecorator = (WidgetDecorator) new DateGfaceDecorator(deadlinePicker, "deadline", this);
        widgetDecorators.add(deadlineDatePickerDecorator);
        inputControls[1] = deadlinePicker;
        inputControls[1].setBackground(getBackgroundColor());
        inputControls[1].addTraverseListener(this);
        inputControls[1].addFocusListener(this);

        stateCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
        stateCombo.setToolTipText(Support.getMessageString("action.state.combobox.hint"));
        stateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        stateCombo.setLayoutData(gridData);
        // The combo viewer shows the action state objects through their label provider, so its
        // selection yields IActionState values rather than strings.
        stateComboViewer = new ComboViewer(stateCombo);
        stateComboViewer.setContentProvider(new ArrayContentProvider());
        stateComboViewer.setLabelProvider(new ActionStateLabelProvider());
        // Fills the state list right away, so the combo has choices before the first action is
        // loaded into it.
        updateStateCombo();
        inputControls[2] = stateCombo;
        inputControls[2].setBackground(getBackgroundColor());
        inputControls[2].addTraverseListener(this);
        inputControls[2].addFocusListener(this);

        responsiblePersonCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
        responsiblePersonCombo.setToolTipText(Support.getMessageString("action.responsiblePerson.combobox.hint"));
        responsiblePersonCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        responsiblePersonCombo.setLayoutData(gridData);
        responsiblePersonComboViewer = new ComboViewer(responsiblePersonCombo);
        responsiblePersonComboViewer.setContentProvider(new ArrayContentProvider());
        responsiblePersonComboViewer.setLabelProvider(new PersonLabelProvider());
        // Loads all persons from the data layer; a failure here shows an error but still leaves
        // the combo in place.
        updateResponsiblePersonCombo();
        inputControls[3] = responsiblePersonCombo;
        inputControls[3].setBackground(getBackgroundColor());
        inputControls[3].addTraverseListener(this);
        inputControls[3].addFocusListener(this);

        setValidateOnLoad(false);
        setShowErrorOnChange(false);
    }

    /**
     * Copies every input widget into newAction; an empty state or person selection is stored as
     * null rather than keeping an earlier value.
     */
    private void updateAction() {
        newAction.setTitle(titleText.getText());
        newAction.setDeadline(deadlinePicker.getDate());
        if (!stateComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
            newAction.setState((IActionState) selection.getFirstElement());
        } else {
            newAction.setState(null);
        }
        if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
            newAction.setResponsiblePerson((IPerson) selection.getFirstElement());
        } else {
            newAction.setResponsiblePerson(null);
        }
    }

    /**
     * Subscribes to the action state and person maps so propertyUpdate() can reload the two combos
     * when those lists change.
     */
    public void addUpdateListeners() {
        Application.addPropertyUpdateListener(this, "actionStateMap");
        Application.addPropertyUpdateListener(this, "personMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "actionStateMap");
        Application.removePropertyUpdateListener(this, "personMap");
    }

    /**
     * Only the title and deadline widgets raise modify events; the two combos report through
     * selection listeners instead.
     */
    public void addModifyListeners() {
        titleText.addModifyListener(this);
        deadlinePicker.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
        deadlinePicker.removeModifyListener(this);
    }

    /**
     * Listens for the "valid" property of both decorators so changes in their validation state
     * reach this composite.
     */
    public void addValidListeners() {
        titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        deadlineDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        deadlineDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * The title gets both a length limit of 50 and a required check, while the deadline gets only
     * a required check; the state and person combos get no validator.
     */
    public void addValidators() {
        titleTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("action.title.text"),
                50));
        titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support
                .getMessageString("action.title.text")));
        deadlineDatePickerDecorator.addValidator(new RequiredDateValidator(Support
                .getMessageString("action.deadline.text")));
    }

    /**
     * Clears every validator from both decorators; addValidators() must run again afterwards or
     * the input row is no longer checked.
     */
    public void removeValidators() {
        titleTextBoxDecorator.removeValidators();
        deadlineDatePickerDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        stateCombo.addSelectionListener(this);
        responsiblePersonCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        stateCombo.removeSelectionListener(this);
        responsiblePersonCombo.removeSelectionListener(this);
    }

    /**
     * Validators are taken off while the widgets are filled and put back afterwards, and the
     * mediator's dirty flag is reset last, so filling the widgets through code does not count as a
     * user edit.
     */
    private void loadAction(IAction action) {
        removeValidators();
        // A null title leaves whatever text is already in the box.
        if (action.getTitle() != null) {
            titleText.setText(action.getTitle());
        }
        if (action.getDeadline() != null) {
            deadlinePicker.setDate(action.getDeadline());
        } else {
            // A null deadline shows today's date, so the required deadline validator always has a
            // value after loading.
            deadlinePicker.setDate(new Date());
        }
        // A null state or person leaves the combo's previous selection in place instead of
        // clearing it.
        if (action.getState() != null) {
            stateComboViewer.setSelection(new StructuredSelection(action.getState()), true);
        }
        if (action.getResponsiblePerson() != null) {
            responsiblePersonComboViewer.setSelection(new StructuredSelection(action.getResponsiblePerson()), true);
        }
        addValidators();
        actionMediator.setDirty(false);
    }

    /**
     * Marks the composite dirty and forwards the changed title or deadline to the mediator,
     * matching the event source by identity.
     */
    public void modifyText(ModifyEvent modifyEvent) {
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            actionMediator.setTitle(((Text) modifyEvent.widget).getText());
        }
        if (modifyEvent.getSource() == deadlinePicker) {
            actionMediator.setDeadline(((DatePickerCombo) modifyEvent.widget).getDate());
        }
    }

    /**
     * One handler serves the sortable column headers, both combos and the three popup menu items,
     * dispatching on the event source.
     */
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (selectionEvent.getSource() instanceof TableColumn) {
            TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
            int i = tableColumn.getParent().indexOf(tableColumn);
            // The sorter uses the column's current direction flag and then flips it. Example: a
            // first click on a column sorts with its stored flag, and the next click on the same
            // column sorts the opposite way.
            tableViewer.setSorter(new ActionViewSorter((String) tableColumn.getData("property"), tableColumn
                    .getParent(), sort_column_ascending[i]));
            sort_column_ascending[i] = !sort_column_ascending[i];
        }
        // The state check is not chained with the checks below, so it is tested separately from
        // the person and menu sources.
        if (selectionEvent.getSource() == stateCombo) {
            if (!stateComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
                // An empty selection in either combo is sent to the mediator as null.
                actionMediator.setState((IActionState) selection.getFirstElement());
            } else {
                actionMediator.setState(null);
            }
            setDirty(true);
        }
        if (selectionEvent.getSource() == responsiblePersonCombo) {
            if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
                actionMediator.setResponsiblePerson((IPerson) selection.getFirstElement());
            } else {
                actionMediator.setResponsiblePerson(null);
            }
            setDirty(true);
        } else if (selectionEvent.getSource() == openMenuItem) {
            editSelectedAction();
        } else if (selectionEvent.getSource() == deleteMenuItem) {
            deleteAction();
        } else if (selectionEvent.getSource() == addExistingRiskMenuItem) {
            addExistingRisk();
        }
    }

    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    @SuppressWarnings("unchecked")
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        refresh();
        if ("actionStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateStateCombo();
        }
        if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateResponsiblePersonCombo();
        }
    }

    /**
     * Saves the current selection before replacing the list and sets it again afterwards, so a
     * chosen state stays selected when the list is reloaded.
     */
    private void updateStateCombo() {
        ISelection selection = stateComboViewer.getSelection();
        stateComboViewer.setInput(ActionState.actionStates);
        if (!selection.isEmpty()) {
            stateComboViewer.setSelection(selection);
        }
    }

    /**
     * Same selection-saving pattern as the state combo; if loading the persons fails, the old list
     * stays and the saved selection is still applied again.
     */
    private void updateResponsiblePersonCombo() {
        LOGGER.debug("begin updatePerson");
        ISelection selection = responsiblePersonComboViewer.getSelection();
        try {
            responsiblePersonComboViewer.setInput(DataSupport.retrieveAllPersons());
        } catch (ApplicationException e) {
            LOGGER.error(e);
            showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
                    .getMessageString("action.responsiblePerson.text") }));
        }
        if (!selection.isEmpty()) {
            responsiblePersonComboViewer.setSelection(selection);
        }
        LOGGER.debug("end updatePerson");
    }

    @Override
    public void loadInputControls() {
        loadAction(createNewAction());
    }

    @Override
    public void setSortIndex(int index) {
        TableColumn tableColumn = applySortIndex(index);
        tableViewer.setSorter(new ActionViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
                sort_column_ascending[index]));
    }

    private void createPopupMenu() {
        // The menu belongs to the table, so it opens when the user right-clicks on the rows; all
        // three items send their clicks to widgetSelected().
        Menu popUpMenu = new Menu(tableViewer.getTable());
        popUpMenu.addMenuListener(this);
        tableViewer.getTable().setMenu(popUpMenu);
        // Open
        openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        openMenuItem.setText(Support.getMessageString("menu.item.action.edit.text"));
        openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_task"));
        openMenuItem.addSelectionListener(this);
        // Delete
        deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        deleteMenuItem.setText(Support.getMessageString("menu.item.action.delete.text"));
        deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
        deleteMenuItem.addSelectionListener(this);
        // Add existing risk
        addExistingRiskMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingRiskMenuItem.setText(Support.getMessageString("menu.item.action.add.existing.risk.text"));
        addExistingRiskMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_risk"));
        addExistingRiskMenuItem.addSelectionListener(this);
    }

    /**
     * Offers the risks of the current project that are not yet linked to the selected action, and
     * links the ones the user picks only if the dialog ends with OK.
     */
    private void addExistingRisk() {
        Set<IRisk> riskSet;
        try {
            // Perform DAO call
            riskSet = DataSupport.getFreeRisks(Support.getProject(), getSelectedAction());
        } catch (ApplicationException ae) {
            Messages.getString("error.failed.database.load.risks.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message);
            // A load failure shows the exception's localized message and sets the set to null, so
            // no dialog opens.
            riskSet = null;
        }
        if (riskSet != null) {
            // Create dialog box
            RiskListDialog riskListDialog = new RiskListDialog(getShell(), riskSet);
            riskListDialog.open();
            if (riskListDialog.getReturnCode() == Window.OK) {
                Application.addToAction(riskListDialog.getSelectedRisks(), getSelectedAction(), this);
            }
        }
    }

    /**
     * Creates a new mediator and a new action each time, with the default title text, today's
     * deadline and the default action state; it replaces newAction, which saveNew() later stores.
     */
    public IAction createNewAction() {
        actionMediator = new ActionMediator();
        newAction = new Action();
        newAction.setTitle(Support.getMessageString("action.title.new.text"));
        newAction.setDeadline(new Date());
        newAction.setState(ActionState.defaultActionState);
        return newAction;
    }
}

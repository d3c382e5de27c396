/*
 * Shows a project's causes in a sortable table whose rows depend on the active workbench
 * perspective, with a title text box and a state combo for entering a new cause. refresh picks the
 * loader by perspective id: either all project causes, or the causes tied to the current risk,
 * effect, solution or action. Typed values go to a CauseMediator and, on saveNew, into newCause,
 * which is checked against business rules and linked to the current risk. The selected row is kept
 * in selectedCause and pushed to registered listeners, while double-click and the popup menu edit
 * a cause, delete it or link existing risks. Application property updates on "causeMap" and
 * "causeStateMap" reload the table.
 */
package com.ixritra.gui.tableviewer.cause;

import com.meltafen.observer.PropertyChangeEvent;
import com.meltafen.observer.PropertyChangeListener;
import com.meltafen.observer.PropertyChangeSupport;
import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.CauseDialog;
import com.ixritra.dialog.RiskListDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListSelectionComposite;
import com.ixritra.provider.label.CauseStateLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.CauseEditorInput;
import com.synolin.model.Cause;
import com.synolin.model.CauseState;
import com.synolin.model.ICause;
import com.synolin.model.ICauseState;
import com.synolin.model.IRisk;
import com.synolin.model.mediator.CauseMediator;
import com.synolin.model.mediator.ICauseMediator;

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

/**
 * Table Viewer for Cause Table. This composite manages the selection for the cause table viewer, the
 * current mode and updating itself. Extends
 * <code>IxriTraListSelectionComposite</code> as the base class
 * 
 * @see com.ixritra.gui.tableviewer.IxriTraListSelectionComposite
 */
public class CauseTableComposite extends IxriTraListSelectionComposite implements
        SelectionListener, ISelectionChangedListener, IDoubleClickListener, TraverseListener,
        MenuListener, ModifyListener, PropertyUpdateListener<String> {

    // ------------------- static -------------------

    private static final Logger LOGGER = Logger.getLogger(CauseTableComposite.class);

    // ------------------- instance -------------------

    private ICause newCause;
    /**
     * Notifies listeners added through addPropertyChangeListener with the old and new cause each
     * time setSelectedCause runs.
     */
    private PropertyChangeSupport<ICause> selectedCauseChangeSupport = new PropertyChangeSupport<ICause>();
    /**
     * The cause of the first selected row, or null once the selection is empty.
     */
    private ICause selectedCause;
    /**
     * Only createNewCause sets this, to a fresh CauseMediator; modifyText and the state combo
     * handler call it, so createNewCause must have run before those events.
     */
    private ICauseMediator causeMediator;
    private Text titleText;
    /**
     * Wraps titleText with the length and required validators, and reports its "valid" changes
     * back to this composite.
     */
    private WidgetDecorator<String> titleTextBoxDecorator;
    private Combo stateCombo;
    private ComboViewer stateComboViewer;
    /**
     * The three popup menu items are kept so widgetSelected can tell by identity which one was
     * chosen.
     */
    private MenuItem openMenuItem;
    private MenuItem deleteMenuItem;
    private MenuItem addExistingRiskMenuItem;

    // ------------------- getters & setters -------------------

    public ICause getNewCause() {
        // The cause being entered in the input widgets; createNewCause replaces it, and
        // updateCause fills it from the widgets just before saving.
        return newCause;
    }

    public ICause getSelectedCause() {
        return selectedCause;
    }

    /**
     * selectionChanged skips this call when the same cause is selected again, so clicking an
     * already selected row reaches no listener.
     */
    public void setSelectedCause(ICause selectedCause) {
        ICause oldCause = this.selectedCause;
        this.selectedCause = selectedCause;
        selectedCauseChangeSupport.firePropertyChange(oldCause, selectedCause);
    }

    public ICauseMediator getCauseMediator() {
        return causeMediator;
    }

    // ------------------- constructors -------------------

    public CauseTableComposite(Composite parent, int style) {
        // The calls after init attach listeners and validators to titleText, titleTextBoxDecorator
        // and stateCombo, which only createInputWidgets creates, so that method must have run by
        // this point.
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
        // These two names are the only properties CauseViewSorter accepts; it throws
        // IllegalArgumentException for any other.
        setColumns(new String[] { "cause.title", "cause.state" });
        setLabelProvider(new CauseLabelProvider());
        setBackgroundColor(IxriTra.getColorRegistry().get("causeColor"));
        setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));
        // This composite handles its own row selection and double-click events.
        tableViewer.addSelectionChangedListener(this);
        tableViewer.addDoubleClickListener(this);
        // The popup menu items report back to widgetSelected on this object.
        createPopupMenu();
        // Any change to the application's "causeMap" reaches propertyUpdate and reloads the table.
        Application.addPropertyUpdateListener(this, "causeMap");
        // Index 0 is the title column, so the table starts sorted by title in that column's
        // current direction.
        setSortIndex(0); // title
    }

    /**
     * Enabling follows the project and adding follows the risk; then the loader matching the
     * active perspective replaces the table input, and under any other perspective id the current
     * rows stay as they are.
     */
    public void refresh() {
        IPerspectiveDescriptor perspectiveDescriptor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getPerspective();
        // With no project the whole composite is disabled.
        if (getProject() == null) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
        // A new cause can only be attached to a risk, so adding stays off until a risk is set.
        if (getRisk() == null) {
            setAddEnabled(false);
        } else {
            setAddEnabled(true);
        }
        // In the cause perspective every cause of the project is listed; in the other four only
        // the causes tied to the current risk, effect, solution or action.
        if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.CausePerspective")) {
            loadAllCauses();
        } else if (perspectiveDescriptor.getId()
                .equals("com.ixritra.rcp.perspective.RiskPerspective")) {
            loadRiskCauses();
        } else if (perspectiveDescriptor.getId()
                .equals("com.ixritra.rcp.perspective.EffectPerspective")) {
            loadRiskEffects();
        } else if (perspectiveDescriptor.getId()
                .equals("com.ixritra.rcp.perspective.SolutionPerspective")) {
            loadRiskSolutions();
        } else if (perspectiveDescriptor.getId()
                .equals("com.ixritra.rcp.perspective.ActionPerspective")) {
            loadRiskActions();
        }
    }

    /**
     * Removes the causeMap registration and, through removeUpdateListeners, the causeStateMap one.
     */
    public void dispose() {
        Application.removePropertyUpdateListener(this, "causeMap");
        removeUpdateListeners();
        super.dispose();
    }

    /**
     * Focus goes to the table itself, not to the input widgets.
     */
    public boolean setFocus() {
        return tableViewer.getTable().setFocus();
    }

    // ------------------- CRUD operations/user action -------------------

    protected void saveNew() {
        // Three checks run in order: field validation, then a current risk, then the cause's own
        // business rules for the project; the cause is stored and linked to the risk only when all
        // three pass.
        if (!validateAll()) {
            showErrorMessage(getFormattedErrorMessage());
        } else if (getRisk() == null) {
            MessageDialog.openError(getShell(), Support.getMessageString(
                    "error.noparentselected.add.title",
                    new String[] { Support.getMessageString("risk.text"),
                            Support.getMessageString("cause.text") }), Support
                    .getMessageString("error.noparentselected.add.message",
                            new String[] { Support.getMessageString("risk.text"),
                                    Support.getMessageString("cause.text") }));
        } else {
            try {
                // The widget values are copied into newCause first so the business rules see what
                // was typed; newCause must exist, which createNewCause ensures.
                updateCause();
                // A BusinessException here stops before addCauseToRisk, so a cause that breaks the
                // rules is never stored.
                newCause.checkBusinessRules(getProject());
                Application.addCauseToRisk(newCause, getRisk());
                LOGGER.debug("Saved new cause to database");
            } catch (ApplicationException ae) {
                LOGGER.error(ae);
                // The exception text is appended below the generic message so the user sees why
                // the database call failed.
                StringBuilder message = new StringBuilder();
                message.append(Support.getMessageString("error.failed.database.add.cause.message"));
                message.append("\n");
                message.append(ae.getLocalizedMessage());
                MessageDialog.openError(getShell(), Support
                        .getMessageString("error.failed.database.add.cause.title"), message
                        .toString());
            } catch (BusinessException be) {
                LOGGER.error(be);
                MessageDialog.openError(getShell(), Support
                        .getMessageString("error.failed.business.add.cause.title"), Support
                        .getMessageString("error.failed.business.add.cause.message"));
            }
        }
    }

    private void deleteCause() {
        LOGGER.debug("delete selectedCause: " + selectedCause);
        // save index so we can go to the neighbouring item after deletion
        int index = tableViewer.getTable().getSelectionIndex();
        String perspectiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .getPerspective().getId();
        // Only the cause perspective deletes the cause itself; every other perspective removes
        // just its link to the current risk and keeps the cause in the project.
        if ("com.ixritra.rcp.perspective.CausePerspective".equals(perspectiveId)) {
            deleteCause(selectedCause);
        } else {
            deleteCauseLink(selectedCause);
        }
        // select the previous item after deletion, or clear the selection
        if (index > 0) {
            // With row 3 selected, the element now at position 2 is selected; index 0, or -1 when
            // no row was selected, falls to the else branch.
            ISelection newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
            tableViewer.setSelection(newSelection);
        } else {
            // The selection is cleared only when the table still has at least one row.
            Object o = tableViewer.getElementAt(0);
            if (o != null) {
                ISelection newSelection = new StructuredSelection();
                tableViewer.setSelection(newSelection);
            }
        }
    }

    private void deleteCause(ICause cause) {
        Application.delete(cause, this);
    }

    private void deleteCauseLink(ICause cause) {
        // Without a current risk there is no link to remove, so an error is shown and nothing
        // changes.
        IRisk risk = getRisk();
        if (risk != null) {
            Application.deleteLink(getRisk(), selectedCause, this);
        } else {
            MessageDialog.openError(getShell(), Support.getMessageString(
                    "error.noparentselected.delete.nxn.title",
                    new String[] { Support.getMessageString("risk.text"),
                            Support.getMessageString("cause.text") }), Support
                    .getMessageString("error.noparentselected.delete.nxn.message",
                            new String[] { Support.getMessageString("risk.text"),
                                    Support.getMessageString("cause.text") }));
        }
    }

    // ------------------- GUI handler methods-------------------

    public void setInput(Set<ICause> causeSet) {
        // The set becomes the viewer's input; the sorter from setSortIndex or the last header
        // click orders it.
        tableViewer.setInput(causeSet);
    }

    public void resetInput() {
        // An empty set leaves the table with no rows, and adding stays off until refresh finds a
        // risk.
        reset();
        setAddEnabled(false);
        setInput(new HashSet<ICause>());
    }

    public void propertyChanged(PropertyChangeEvent<IRisk> propertyChangeEvent) {
        // Only stores the risk; the table is not reloaded here.
        setRisk(propertyChangeEvent.getNewValue());
    }

    public void editSelectedCause() {
        // Editing takes the same route as a double-click on the selected row.
        handleDoubleClick(getSelectedCause());
    }

    public void handleDoubleClick(ICause cause) {
        // In the cause perspective the cause opens in the form editor; anywhere else it is edited
        // in a modal dialog.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if ("com.ixritra.rcp.perspective.CausePerspective".equals(page.getPerspective()
                .getId())) {
            CauseEditorInput causeEditorInput = new CauseEditorInput();
            causeEditorInput.setCause(cause);
            try {
                page.openEditor(causeEditorInput, "com.ixritra.rcp.edit.form.CauseFormEditor");
            } catch (Exception e) {
                // A failure to open the editor is only logged; the user sees no message.
                LOGGER.error(e);
            }
        } else {
            CauseDialog dialog = new CauseDialog(getShell(), IxriTraDialog.EDIT);
            dialog.setCause(cause);
            // Only the single row is refreshed in place, and only after OK; the table input is not
            // reloaded.
            if (dialog.open() == Window.OK) {
                // update the item if the cause was changed
                tableViewer.update(cause, null);
            }
        }
    }

    public void doubleClick(DoubleClickEvent doubleClickEvent) {
        // With more than one row selected, only the first is edited.
        IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
        ICause cause = (ICause) selection.getFirstElement();
        handleDoubleClick(cause);
    }

    public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
        LOGGER.debug("");
        IStructuredSelection selection = (IStructuredSelection) selectionChangedEvent.getSelection();
        // An empty selection yields null here, which clears selectedCause.
        ICause cause = (ICause) selection.getFirstElement();
        if (cause != null) {
            // Reselecting the same cause skips setSelectedCause, so listeners are not told about
            // it twice.
            if (!cause.equals(getSelectedCause())) {
                setSelectedCause(cause);
            } else {
                LOGGER.debug("same selection");
            }
        } else {
            setSelectedCause(null);
        }
    }

    // ------------------- listeners -------------------

    public void addPropertyChangeListener(PropertyChangeListener<ICause> listener) {
        // Listeners get the old and new cause each time setSelectedCause runs.
        selectedCauseChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener<ICause> listener) {
        selectedCauseChangeSupport.removePropertyChangeListener(listener);
    }

    public void widgetDisposed(DisposeEvent disposeEvent) {
        // Listeners of the selection support are dropped before the base class handles disposal.
        selectedCauseChangeSupport.removeAllListeners();
        super.widgetDisposed(disposeEvent);
    }

    /**
     * The menu items are never enabled or disabled here; both menu handlers do nothing.
     */
    public void menuHidden(MenuEvent menuEvent) {
    }

    public void menuShown(MenuEvent menuEvent) {
    }

    // ------------------- table load methods-------------------

    private void loadAllCauses() {
        // With no project the table keeps its current rows.
        if (getProject() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedCauses(getProject()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                // The dialog uses the generic load message, not the exception text, which only
                // goes to the log.
                MessageDialog.openError(getShell(), Support
                        .getMessageString("error.failed.database.load.risks.title"), Support
                        .getMessageString("error.failed.database.load.risks.message"));
            }
        }
    }

    public void loadRiskActions() {
        // Lists the causes linked to the current action; with no action the rows stay unchanged.
        if (getAction() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedCauses(getAction()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                // The parent type name fills the error title.
                String args[] = new String[] { Support.getMessageString("action.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    public void loadRiskEffects() {
        // Same pattern for the current effect.
        if (getEffect() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedCauses(getEffect()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String args[] = new String[] { Support.getMessageString("effect.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    public void loadRiskSolutions() {
        // Same pattern for the current solution.
        if (getSolution() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedCauses(getSolution()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String args[] = new String[] { Support.getMessageString("solution.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));

            }
        }
    }

    private void loadRiskCauses() {
        // Same pattern for the current risk; this is the loader used in the risk perspective.
        if (getRisk() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedCauses(getRisk()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String args[] = new String[] { Support.getMessageString("risk.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));

            }
        }
    }

    // ------------------- update input and other GUI methods -------------------

    @Override
    public void createInputWidgets() {
        // The text box becomes input control 0 and the combo input control 1; both take the
        // composite's background and pass traversal and focus events to this object.
        titleText = new Text(composite, SWT.BORDER);
        titleText.setToolTipText(Support.getMessageString("cause.title.hint"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);
        // The decorator gets the property name "title" and this composite, and joins
        // widgetDecorators.
        titleTextBoxDecorator = new StringTextBoxDecorator(titleText, "title",
                this);
        widgetDecorators.add(titleTextBoxDecorator);
        // The box starts empty; createNewCause's default title appears only once loadInputControls
        // runs.
        titleText.setText("");
        inputControls[0] = titleText;
        inputControls[0].setBackground(getBackgroundColor());
        inputControls[0].addTraverseListener(this);
        inputControls[0].addFocusListener(this);

        // Read-only, so only the listed cause states can be chosen, never free text.
        stateCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        stateCombo.setToolTipText(Support.getMessageString("cause.state.combobox.hint"));
        stateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        stateCombo.setLayoutData(gridData);
        stateComboViewer = new ComboViewer(stateCombo);
        stateComboViewer.setContentProvider(new ArrayContentProvider());
        stateComboViewer.setLabelProvider(new CauseStateLabelProvider());
        // Fills the list from CauseState.causeStates.
        updateStateCombo();
        inputControls[1] = stateCombo;
        inputControls[1].setBackground(getBackgroundColor());
        inputControls[1].addTraverseListener(this);
        inputControls[1].addFocusListener(this);

        setValidateOnLoad(false);
        setShowErrorOnChange(false);

    }

    private void updateCause() {
        // The title is copied exactly as typed; no trimming is done here.
        newCause.setTitle(titleText.getText());
        // An empty combo selection stores a null state on the cause.
        if (!stateComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
            newCause.setState((ICauseState) selection.getFirstElement());
        } else {
            newCause.setState(null);
        }
    }

    // ------------------- listeners -------------------

    public void addUpdateListeners() {
        // Changes to "causeStateMap" reach propertyUpdate, which rebuilds the state list.
        Application.addPropertyUpdateListener(this, "causeStateMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "causeStateMap");
    }

    @SuppressWarnings("unchecked")
    public void addValidListeners() {
        // The decorator's "valid" property changes are reported to this composite.
        titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    @SuppressWarnings("unchecked")
    public void removeValidListeners() {
        titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    public void addModifyListeners() {
        // Only the title box has a modify listener; state changes come through widgetSelected.
        titleText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
    }

    @SuppressWarnings("unchecked")
    public void addValidators() {
        // A title must be present and at most 50 characters long.
        titleTextBoxDecorator.addValidator(new StringLengthValidator(Support
                .getMessageString("cause.title.text"), 50));
        titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support
                .getMessageString("cause.title.text")));
    }

    public void removeValidators() {
        // loadCause calls this before filling the widgets and addValidators after.
        titleTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        // State choices reach widgetSelected, which forwards them to the mediator.
        stateCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        stateCombo.removeSelectionListener(this);
    }

    /**
     * Load cause to input widgets and mark the mediator as not dirty.
     */
    @SuppressWarnings("unchecked")
    private void loadCause(ICause cause) {
        // Validators are taken off while the widgets are filled and put back afterward, so the
        // loaded values are set with no validators attached.
        removeValidators();
        // A null title or state leaves whatever the widget held before.
        if (cause.getTitle() != null) {
            titleText.setText(cause.getTitle());
        }
        if (cause.getState() != null) {
            stateComboViewer.setSelection(new StructuredSelection(cause.getState()), true);
        }
        addValidators();
        // Setting the title fires modifyText, which writes to the mediator, so the mediator's
        // dirty flag is cleared last.
        causeMediator.setDirty(false);
    }

    // ------------------- events -------------------

    public void modifyText(ModifyEvent modifyEvent) {
        // Any title change marks the composite dirty and mirrors the text into the mediator, which
        // must already exist.
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            causeMediator.setTitle(titleText.getText());
        }
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        // A header click builds a sorter from the column's current direction flag and then flips
        // it: with sort_column_ascending[1] true, a click on the state column sorts ascending and
        // sets the flag to false, so the next click sorts descending.
        if (selectionEvent.getSource() instanceof TableColumn) {
            TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
            int i = tableColumn.getParent().indexOf(tableColumn);
            tableViewer.setSorter(new CauseViewSorter((String) tableColumn.getData("property"),
                    tableColumn.getParent(), sort_column_ascending[i]));
            sort_column_ascending[i] = !sort_column_ascending[i];
        }
        // Column headers, the state combo and the menu items all report here; each is told apart
        // by its source object.
        if (selectionEvent.getSource() == stateCombo) {
            // An empty selection passes null to the mediator.
            if (!stateComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) stateComboViewer
                        .getSelection();
                causeMediator.setState((ICauseState) selection.getFirstElement());
            } else {
                causeMediator.setState(null);
            }
            setDirty(true);
        } else if (selectionEvent.getSource() == openMenuItem) {
            editSelectedCause();
        } else if (selectionEvent.getSource() == deleteMenuItem) {
            deleteCause();
        } else if (selectionEvent.getSource() == addExistingRiskMenuItem) {
            addExistingRisk();
        }
    }

    /**
     * Default selection events do nothing.
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        // The table is reloaded for both "causeMap" and "causeStateMap" updates.
        refresh(); // reload the table on every property update
        if ("causeStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            // Only a state map change rebuilds the combo list.
            updateStateCombo();
        }
    }

    // ------------------- work methods -------------------

    private void updateStateCombo() {
        // The current choice is saved before setInput replaces the list and set again afterward,
        // so a reload keeps the chosen state.
        ISelection selection = stateComboViewer.getSelection();
        stateComboViewer.setInput(CauseState.causeStates);
        if (!selection.isEmpty()) {
            stateComboViewer.setSelection(selection);
        }
    }

    public void loadInputControls() {
        // Starts a fresh mediator and cause, then shows the new cause's default title and state in
        // the widgets.
        loadCause(createNewCause());
    }

    public void setSortIndex(int index) {
        // The stored direction for this column is used without being flipped, unlike a header
        // click.
        TableColumn tableColumn = applySortIndex(index);
        tableViewer.setSorter(new CauseViewSorter((String) tableColumn.getData("property"),
                tableColumn.getParent(), sort_column_ascending[index]));
    }

    /**
     * Create context menu and menu items for table
     */
    private void createPopupMenu() {
        // The menu is set as the table's context menu.
        Menu popUpMenu = new Menu(tableViewer.getTable());
        popUpMenu.addMenuListener(this);
        tableViewer.getTable().setMenu(popUpMenu);

        openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        openMenuItem.setText(Support.getMessageString("menu.item.cause.edit.text"));
        openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_cause"));
        // All three items report to widgetSelected, which tells them apart by identity.
        openMenuItem.addSelectionListener(this);
        deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        deleteMenuItem.setText(Support.getMessageString("menu.item.cause.delete.text"));
        deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
        deleteMenuItem.addSelectionListener(this);
        addExistingRiskMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingRiskMenuItem.setText(Support
                .getMessageString("menu.item.cause.add.existing.risk.text"));
        addExistingRiskMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_risk"));
        addExistingRiskMenuItem.addSelectionListener(this);
    }

    private void addExistingRisk() {
        Set<IRisk> riskSet;
        try {
            // The risks offered are those DataSupport returns as free for the project and the
            // selected cause.
            riskSet = DataSupport.getFreeRisks(Support.getProject(), getSelectedCause());
        } catch (ApplicationException ae) {
            Messages.getString("error.failed.database.load.risks.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message);
            // A load failure shows the exception text and leaves riskSet null, so no dialog opens.
            riskSet = null;
        }
        if (riskSet != null) {
            RiskListDialog riskListDialog = new RiskListDialog(getShell(), riskSet);
            riskListDialog.open();
            // Only OK links the chosen risks to the selected cause; cancel changes nothing.
            if (riskListDialog.getReturnCode() == Window.OK) {
                Application.addToCause(riskListDialog.getSelectedRisks(), getSelectedCause(), this);
            }
        }
    }

    public ICause createNewCause() {
        // Each call replaces both the mediator and newCause, so the earlier cause object is no
        // longer held here.
        causeMediator = new CauseMediator();
        newCause = new Cause();
        newCause.setTitle(Support.getMessageString("cause.title.new.text"));
        // Starts with the localized default title and the default cause state.
        newCause.setState(CauseState.defaultCauseState);
        return newCause;
    }

}

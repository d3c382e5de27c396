/*
 * Shows solutions in a sortable table, loads its rows according to the active workbench
 * perspective, and offers a row of input widgets for adding a solution to the current risk. The
 * constructor first runs init, which sets up the columns, labels, colours, viewer listeners, popup
 * menu, "solutionMap" subscription and the initial sort. It then attaches the update listeners,
 * decorator "valid" listeners, validators, and modify and selection listeners, all of which
 * dereference the input widgets, so those widgets must exist by then. Table selection goes into
 * selectedSolution and out to the registered PropertyChangeListeners. Input edits go into
 * solutionMediator, and saveNew copies the widgets into newSolution before passing it to
 * Application.addSolutionToRisk. Application property updates trigger refresh, which reloads the
 * rows by perspective id.
 */
package com.ixritra.gui.tableviewer.solution;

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
import com.ixritra.dialog.RiskListDialog;
import com.ixritra.dialog.SolutionDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListSelectionComposite;
import com.ixritra.provider.label.SolutionStateLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.SolutionEditorInput;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.Solution;
import com.synolin.model.SolutionState;
import com.synolin.model.mediator.ISolutionMediator;
import com.synolin.model.mediator.SolutionMediator;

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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The composite is its own listener for SWT selection, viewer selection, double-click, traverse,
 * menu, modify and property-update events, so handlers such as widgetSelected and modifyText
 * branch on the event source to tell widgets apart.
 */
@SuppressWarnings("synthetic-access")
public class SolutionTableComposite extends IxriTraListSelectionComposite implements SelectionListener,
        ISelectionChangedListener, IDoubleClickListener, TraverseListener, MenuListener, ModifyListener,
        PropertyUpdateListener<String> {

    // Enable logging for this class.
    private static final Logger LOGGER = Logger.getLogger(SolutionTableComposite.class);

    /**
     * Holds the solution built by createNewSolution, which is the only place it is assigned.
     * updateSolution overwrites its fields from the widgets just before saveNew stores it, so
     * saveNew relies on createNewSolution having run.
     */
    private ISolution newSolution;
    /**
     * Carries changes of selectedSolution, with old and new value, to the listeners registered
     * through addPropertyChangeListener. widgetDisposed empties it.
     */
    private PropertyChangeSupport<ISolution> selectedSolutionChangeSupport = new PropertyChangeSupport<ISolution>();
    /**
     * Holds the row last reported by selectionChanged. The open, delete and add-existing-risk menu
     * actions act on it, and it is null after an empty selection.
     */
    private ISolution selectedSolution;
    /**
     * Receives every title, description and state edit from the input widgets. It is assigned only
     * in createNewSolution, so modifyText, the combo branch of widgetSelected and loadSolution
     * need that call to have happened first.
     */
    private ISolutionMediator solutionMediator;

    // Input widget definitions
    private Text titleText;
    /**
     * Binds titleText to the property name "title". It holds the title validators and reports
     * "valid" changes back to this composite.
     */
    private WidgetDecorator<String> titleTextBoxDecorator;

    private Text descriptionText;
    /**
     * Same binding as the title decorator, but for descriptionText and the property "description".
     */
    private WidgetDecorator<String> descriptionTextBoxDecorator;

    private Combo solutionStateCombo;
    /**
     * Wraps solutionStateCombo so that its entries are ISolutionState objects from
     * SolutionState.solutionStates, labelled by SolutionStateLabelProvider.
     */
    private ComboViewer solutionStateComboViewer;

    // Popup menu definitions.
    private MenuItem openMenuItem;
    private MenuItem deleteMenuItem;
    /**
     * Popup entry that opens a dialog of risks and links the chosen ones to the selected solution.
     */
    private MenuItem addExistingRiskMenuItem;

    public ISolution getNewSolution() {
        return newSolution;
    }

    public ISolution getSelectedSolution() {
        return selectedSolution;
    }

    /**
     * Fires on every call, even when old and new are equal. selectionChanged filters out a repeat
     * of the same solution before it gets here.
     */
    public void setSelectedSolution(ISolution selectedSolution) {
        ISolution oldSolution = this.selectedSolution;
        this.selectedSolution = selectedSolution;
        selectedSolutionChangeSupport.firePropertyChange(oldSolution, this.selectedSolution);
    }

    /**
     * @return Returns the solutionMediator.
     */
    public ISolutionMediator getSolutionMediator() {
        return solutionMediator;
    }

    /**
     * Order matters here: init builds the viewer and menu, pack lays out the widgets, and only
     * afterwards are the listener and validator hooks added.
     */
    public SolutionTableComposite(Composite parent, int style) {
        super(parent, style);

        init();

        // Force the layout so that all widgets are visible.
        this.pack();
        // Subscribes to "solutionStateMap". dispose removes it again through
        // removeUpdateListeners.
        addUpdateListeners();
        addValidListeners();
        // Validators go on after the valid listeners, so the decorators already have this
        // composite as a listener when the first validation result is produced.
        addValidators();
        addModifyListeners();
        addSelectionListeners();
    }

    private void init() {
        // Column keys in display order: title, description, state. The same order is used for
        // inputControls[0..2] in createInputWidgets and for the sort index, so index 0 is the
        // title.
        setColumns(new String[] {
                "solution.title", "solution.description", "solution.solutionState"
        });
        // SolutionLabelProvider supplies the cell text for the three columns declared just above.
        setLabelProvider(new SolutionLabelProvider());

        setBackgroundColor(IxriTra.getColorRegistry().get("solutionColor"));
        setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));

        // Viewer selection and double-clicks arrive at selectionChanged and doubleClick on this
        // composite.
        this.tableViewer.addSelectionChangedListener(this);
        this.tableViewer.addDoubleClickListener(this);

        createPopupMenu();

        // Any "solutionMap" update from Application reaches propertyUpdate and reloads the table.
        // The subscription is dropped in dispose.
        Application.addPropertyUpdateListener(this, "solutionMap");

        // Initial sort on the title column. The direction comes from sort_column_ascending[0] and
        // is not toggled.
        setSortIndex(0);
    }

    /**
     * The whole composite is enabled only while a project is set, and adding is enabled only while
     * a risk is set. The rows are then reloaded for the active perspective; if the perspective id
     * matches none of the five known ids, the current rows stay.
     */
    public void refresh() {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window.getActivePage();
        IPerspectiveDescriptor perspectiveDescriptor = page.getPerspective();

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

        // For example, in the risk perspective the rows become the solutions linked to getRisk(),
        // and in the action perspective they become those linked to getAction().
        if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.SolutionPerspective")) {
            loadAllSolutions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.RiskPerspective")) {
            loadRiskSolutions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.CausePerspective")) {
            loadRiskCauses();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.EffectPerspective")) {
            loadRiskEffects();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.ActionPerspective")) {
            loadRiskActions();
        }
    }

    /**
     * Drops both Application subscriptions, "solutionMap" here and "solutionStateMap" in
     * removeUpdateListeners, before the widget tree is disposed.
     */
    public void dispose() {
        Application.removePropertyUpdateListener(this, "solutionMap");
        removeUpdateListeners();
        super.dispose();
    }

    public boolean setFocus() {
        return tableViewer.getTable().setFocus();
    }

    /**
     * Checks in this order: widget validation, then the presence of a risk, then the business
     * rules. Any failure shows a message and returns without storing anything; exceptions are not
     * rethrown to the caller.
     */
    protected void saveNew() {
        if (!validateAll()) {
            showErrorMessage(getFormattedErrorMessage());
            return;
        }

        // A new solution is stored only as a child of a risk, so without a selected risk nothing
        // is saved.
        if (getRisk() == null) {
            MessageDialog.openError(this.getShell(),
                    Support.getMessageString("error.noparentselected.add.title", new String[] {
                            Support.getMessageString("risk.text"), Support.getMessageString("solution.text")
                    }), Support.getMessageString("error.noparentselected.add.message", new String[] {
                            Support.getMessageString("risk.text"), Support.getMessageString("solution.text")
                    }));
            return;
        }

        try {
            // Copies the widget contents into newSolution first, so the business-rule check sees
            // exactly what the user entered.
            updateSolution();

            // Runs against the current project before the add. A BusinessException therefore skips
            // addSolutionToRisk, and the solution is not stored.
            newSolution.checkBusinessRules(getProject());
            Application.addSolutionToRisk(newSolution, getRisk());
            LOGGER.debug("Saved new solution to database");
        } catch (ApplicationException ae) {
            LOGGER.error(ae);
            // The dialog shows the fixed message and the exception's localized text on the next
            // line.
            StringBuilder message = new StringBuilder();
            message.append(Support.getMessageString("error.failed.database.add.solution.message"));
            message.append("\n");
            message.append(ae.getLocalizedMessage());
            MessageDialog.openError(this.getShell(),
                    Support.getMessageString("error.failed.database.add.solution.title"), message.toString());
        } catch (BusinessException be) {
            LOGGER.error(be);
            MessageDialog.openError(this.getShell(),
                    Support.getMessageString("error.failed.business.add.solution.title"),
                    Support.getMessageString("error.failed.business.add.solution.message"));
        }
    }

    /**
     * Deletes or unlinks the selected solution and then moves the selection up one row. For
     * example, with row 3 selected, the element now at index 2 is selected next. With the first
     * row selected, or nothing selected (index -1), the selection is cleared if the table still
     * has a row.
     */
    private void deleteSolution() {

        LOGGER.debug(new StringBuilder("delete selectedSolution: ").append(selectedSolution).toString());
        // The index is read before the delete call, because the row it points at may be gone
        // afterwards.
        int index = this.tableViewer.getTable().getSelectionIndex();

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        String perspectiveId = page.getPerspective().getId();
        // Only the solution perspective deletes the solution itself. Every other perspective
        // removes just the link between the current risk and the selected solution.
        if ("com.ixritra.rcp.perspective.SolutionPerspective".equals(perspectiveId)) {
            deleteSolution(selectedSolution);
        } else {
            deleteSolutionLink(selectedSolution);
        }

        if (index > 0) {
            ISelection newSelection = new StructuredSelection(this.tableViewer.getElementAt(index - 1));
            this.tableViewer.setSelection(newSelection);
        } else {
            Object o = this.tableViewer.getElementAt(0);
            if (o != null) {
                ISelection newSelection = new StructuredSelection();
                this.tableViewer.setSelection(newSelection);
            }
        }
    }

    /**
     * Deletion goes through Application, with this composite passed as the second argument.
     */
    private void deleteSolution(ISolution solution) {
        Application.delete(solution, this);
    }

    /**
     * Needs a current risk for the link to be removed. Without one, an error dialog naming risk
     * and solution is shown and nothing changes.
     */
    private void deleteSolutionLink(ISolution solution) {
        IRisk risk = getRisk();
        if (risk != null) {
            Application.deleteLink(getRisk(), selectedSolution, this);
        } else {
            MessageDialog.openError(this.getShell(),
                    Support.getMessageString("error.noparentselected.delete.nxn.title", new String[] {
                            Support.getMessageString("risk.text"), Support.getMessageString("solution.text")
                    }), Support.getMessageString("error.noparentselected.delete.nxn.message", new String[] {
                            Support.getMessageString("risk.text"), Support.getMessageString("solution.text")
                    }));
        }
    }

    /**
     * Replaces the table rows with the given set. The viewer's ArrayContentProvider-style input is
     * the set itself.
     */
    public void setInput(Set<ISolution> solutionSet) {
        tableViewer.setInput(solutionSet);
    }

    /**
     * Clears the composite through reset, blocks adding, and shows an empty table built from a
     * fresh HashSet.
     */
    public void resetInput() {
        reset();
        setAddEnabled(false);
        setInput(new HashSet<ISolution>());
    }

    /**
     * Only records the event's new risk; the table is not reloaded here.
     */
    public void propertyChanged(PropertyChangeEvent<IRisk> propertyChangeEvent) {
        this.setRisk(propertyChangeEvent.getNewValue());
    }

    public void editSelectedSolution() {
        handleDoubleClick(getSelectedSolution());
    }

    public void handleDoubleClick(ISolution solution) {

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        String perspectiveId = page.getPerspective().getId();
        // The solution perspective opens the form editor, and a failure to open it is only logged.
        // Other perspectives edit in a modal dialog, and the row is relabelled only when it
        // returns Window.OK.
        if ("com.ixritra.rcp.perspective.SolutionPerspective".equals(perspectiveId)) {
            // The editor input carries the chosen solution to the form editor that is opened by id
            // below.
            SolutionEditorInput solutionEditorInput = new SolutionEditorInput();
            solutionEditorInput.setSolution(solution);
            try {
                page.openEditor(solutionEditorInput, "com.ixritra.rcp.edit.form.SolutionFormEditor");
            } catch (Exception e) {
                LOGGER.error(e);
            }
        } else {
            SolutionDialog dialog = new SolutionDialog(getShell(), IxriTraDialog.EDIT);
            dialog.setSolution(solution);
            if (dialog.open() == Window.OK) {
                tableViewer.update(solution, null);
            }
        }
    }

    /**
     * Only the first element of the double-click selection is opened, even if more rows are
     * selected.
     */
    public void doubleClick(DoubleClickEvent doubleClickEvent) {
        IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
        ISolution solution = (ISolution) selection.getFirstElement();
        handleDoubleClick(solution);
    }

    /**
     * An empty selection sets selectedSolution to null. A solution equal (by equals) to the
     * current one does not fire a change event.
     */
    public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
        LOGGER.debug("");
        IStructuredSelection selection = (IStructuredSelection) selectionChangedEvent.getSelection();
        ISolution solution = (ISolution) selection.getFirstElement();

        if (solution != null) {
            if (!solution.equals(getSelectedSolution())) {
                setSelectedSolution(solution);
            } else {
                LOGGER.debug("same selection");
            }
        } else {
            setSelectedSolution(null);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener<ISolution> listener) {
        selectedSolutionChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener<ISolution> listener) {
        selectedSolutionChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Removes every selection listener before the parent handles disposal, so no listener is
     * called after the widget is gone.
     */
    public void widgetDisposed(DisposeEvent disposeEvent) {
        selectedSolutionChangeSupport.removeAllListeners();
        super.widgetDisposed(disposeEvent);
    }

    public void menuShown(MenuEvent menuEvent) {
    }

    public void menuHidden(MenuEvent menuEvent) {
    }

    /**
     * Does nothing without a project. On a load failure it logs the error and shows the
     * risk-loading messages, and the table keeps its previous rows.
     */
    private void loadAllSolutions() {
        if (getProject() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedSolutions(this.getProject()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                MessageDialog.openError(this.getShell(), Support.getMessageString("error.failed.database.load.risks.title"),
                        Support.getMessageString("error.failed.database.load.risks.message"));
            }
        }
    }

    /**
     * Loads the solutions linked to the current action. With no action the rows stay as they are,
     * and a failure shows only the "error.load.associated.risks" title formatted with the action
     * label.
     */
    public void loadRiskActions() {
        if (getAction() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedSolutions(this.getAction()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = {
                    Support.getMessageString("action.text")
                };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    /**
     * Same steps as loadRiskActions, but the solutions are taken from the current effect and the
     * error message names the effect.
     */
    public void loadRiskEffects() {
        if (getEffect() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedSolutions(this.getEffect()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = {
                    Support.getMessageString("effect.text")
                };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    /**
     * Same steps as loadRiskActions, but the solutions are taken from the current cause and the
     * error message names the cause.
     */
    public void loadRiskCauses() {
        if (getCause() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedSolutions(this.getCause()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = {
                    Support.getMessageString("cause.text")
                };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    /**
     * Loads the solutions of the current risk. Unlike loadAllSolutions, a failure shows only the
     * formatted title of "error.load.associated.risks".
     */
    private void loadRiskSolutions() {
        if (getRisk() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedSolutions(this.getRisk()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = {
                    Support.getMessageString("risk.text")
                };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".title", args));
            }
        }
    }

    /**
     * Builds the three input controls inside composite in column order, so that inputControls[i]
     * lines up with column i. Each control gets this composite as traverse and focus listener.
     */
    public void createInputWidgets() {

        titleText = new Text(composite, SWT.BORDER);
        titleText.setToolTipText(Support.getMessageString("solution.title.hint"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);
        // The decorator ties the text to the "title" property. It is registered in
        // widgetDecorators, presumably so that validateAll in saveNew includes it.
        titleTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(titleText, "title", this);
        widgetDecorators.add(titleTextBoxDecorator);
        titleText.setText("");
        // Because this background is set after creation, the title input uses the composite's
        // current background colour.
        this.inputControls[0] = titleText;
        this.inputControls[0].setBackground(this.getBackgroundColor());
        this.inputControls[0].addTraverseListener(this);
        this.inputControls[0].addFocusListener(this);

        descriptionText = new Text(composite, SWT.BORDER);
        descriptionText.setToolTipText(Support.getMessageString("solution.description.hint"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        descriptionText.setLayoutData(gridData);
        descriptionTextBoxDecorator = (WidgetDecorator<String>) new StringTextBoxDecorator(descriptionText,
                "description", this);

        widgetDecorators.add(descriptionTextBoxDecorator);
        descriptionText.setText("");
        this.inputControls[1] = descriptionText;
        this.inputControls[1].setBackground(this.getBackgroundColor());
        this.inputControls[1].addTraverseListener(this);
        this.inputControls[1].addFocusListener(this);

        solutionStateCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        solutionStateCombo.setToolTipText(Support.getMessageString("solution.solutionState.combobox.hint"));
        solutionStateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        solutionStateCombo.setLayoutData(gridData);
        solutionStateComboViewer = new ComboViewer(solutionStateCombo);
        solutionStateComboViewer.setContentProvider(new ArrayContentProvider());
        solutionStateComboViewer.setLabelProvider(new SolutionStateLabelProvider());
        // Fills the combo from SolutionState.solutionStates before the control is stored, so it
        // already has entries when it is shown.
        updateSolutionStateCombo();
        this.inputControls[2] = solutionStateCombo;
        // This overrides the white background set at creation, so the combo ends up with the
        // composite's background colour like the text fields.
        this.inputControls[2].setBackground(this.getBackgroundColor());
        this.inputControls[2].addTraverseListener(this);
        this.inputControls[2].addFocusListener(this);

        // Validation is switched off for loading and for each change, so errors appear only when
        // saveNew calls validateAll.
        setValidateOnLoad(false);
        setShowErrorOnChange(false);

    }

    /**
     * Copies the raw widget text into newSolution. An empty combo selection sets the state to null
     * rather than keeping the earlier state.
     */
    private void updateSolution() {
        newSolution.setTitle(titleText.getText());
        newSolution.setDescription(descriptionText.getText());
        if (!solutionStateComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) solutionStateComboViewer.getSelection();
            newSolution.setSolutionState((ISolutionState) selection.getFirstElement());
        } else {
            newSolution.setSolutionState(null);
        }
    }

    public void addUpdateListeners() {
        Application.addPropertyUpdateListener(this, "solutionStateMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "solutionStateMap");
    }

    /**
     * Only the two text fields get modify listeners; state changes from the combo arrive through
     * widgetSelected.
     */
    public void addModifyListeners() {
        titleText.addModifyListener(this);
        descriptionText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
        descriptionText.removeModifyListener(this);
    }

    /**
     * The decorators report "valid" changes to this composite for both text fields.
     */
    public void addValidListeners() {
        titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * Title: at most 50 characters and not empty. Description: not empty. The state combo has no
     * validator. Each validator is given the field's display label from the message bundle.
     */
    public void addValidators() {
        titleTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("solution.title.text"),
                50));
        titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("solution.title.text")));
        descriptionTextBoxDecorator.addValidator(new RequiredStringValidator(Support
                .getMessageString("solution.description.text")));
    }

    public void removeValidators() {
        titleTextBoxDecorator.removeValidators();
        descriptionTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        solutionStateCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        solutionStateCombo.removeSelectionListener(this);
    }

    /**
     * Fills the widgets from the solution with the validators detached, so the loaded values are
     * not checked while they are set. A null title, description or state leaves that widget's
     * previous content.
     */
    private void loadSolution(ISolution solution) {
        removeValidators();
        if (solution.getTitle() != null) {
            titleText.setText(solution.getTitle());
        }
        if (solution.getDescription() != null) {
            descriptionText.setText(solution.getDescription());
        }
        if (solution.getSolutionState() != null) {
            solutionStateComboViewer.setSelection(new StructuredSelection(solution.getSolutionState()), true);
        }
        // Reattaching validators here pairs with removeValidators above. Calling loadSolution
        // without this pair would leave the decorators with no validators at all.
        addValidators();
        // setText above triggers modifyText, which pushes the values into solutionMediator. This
        // line clears the mediator's dirty flag after those programmatic changes.
        this.solutionMediator.setDirty(false);

    }

    /**
     * Any text change marks the composite dirty. The event source then selects which mediator
     * setter receives the new text.
     */
    public void modifyText(ModifyEvent modifyEvent) {
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            this.solutionMediator.setTitle(titleText.getText());
        }
        if (modifyEvent.getSource() == descriptionText) {
            this.solutionMediator.setDescription(descriptionText.getText());
        }
    }

    /**
     * A column-header click sorts with that column's stored flag and then flips the flag, so the
     * next click on the same column uses the opposite direction. For example, a flag of true sorts
     * with true and leaves false for the next click.
     */
    public void widgetSelected(SelectionEvent selectionEvent) {

        if (selectionEvent.getSource() instanceof TableColumn) {
            // Sort table columns
            TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
            int i = tableColumn.getParent().indexOf(tableColumn);
            tableViewer.setSorter(new SolutionViewSorter((String) tableColumn.getData("property"),
                    tableColumn.getParent(), sort_column_ascending[i]));
            sort_column_ascending[i] = !sort_column_ascending[i];
        }

        // Input widget
        if (selectionEvent.getSource() == solutionStateCombo) {
            // An empty combo selection passes null to the mediator. Either way the composite is
            // marked dirty.
            if (!solutionStateComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) solutionStateComboViewer.getSelection();
                this.solutionMediator.setSolutionState((ISolutionState) selection.getFirstElement());
            } else {
                this.solutionMediator.setSolutionState(null);
            }
            setDirty(true);
        }

        else if (selectionEvent.getSource() == openMenuItem) {
            editSelectedSolution();
        } else if (selectionEvent.getSource() == deleteMenuItem) {
            deleteSolution();
        } else if (selectionEvent.getSource() == addExistingRiskMenuItem) {
            addExistingRisk();
        }
    }

    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    /**
     * Every subscribed update reloads the table. "solutionStateMap" updates also refill the state
     * combo.
     */
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {

        refresh();
        if ("solutionStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateSolutionStateCombo();
        }
    }

    /**
     * Keeps the current combo selection across the replacement of the input. An empty selection
     * stays empty instead of being set again.
     */
    private void updateSolutionStateCombo() {
        ISelection selection = solutionStateComboViewer.getSelection();
        solutionStateComboViewer.setInput(SolutionState.solutionStates);
        if (!selection.isEmpty()) {
            solutionStateComboViewer.setSelection(selection);
        }
    }

    /**
     * Starts a fresh entry: a new mediator and a new solution with default title, description and
     * state, loaded into the widgets.
     */
    public void loadInputControls() {
        loadSolution(createNewSolution());
    }

    /**
     * applySortIndex returns the column at the given index. The sorter uses that column's stored
     * direction, and unlike a header click the flag is not toggled here.
     */
    public void setSortIndex(int index) {
        TableColumn tableColumn = applySortIndex(index);
        tableViewer.setSorter(new SolutionViewSorter((String) tableColumn.getData("property"),
                tableColumn.getParent(), sort_column_ascending[index]));
    }

    /**
     * The menu is attached to the table. All three items send clicks to widgetSelected, which
     * branches on the item.
     */
    private void createPopupMenu() {
        // Pop Up menu
        Menu popUpMenu = new Menu(tableViewer.getTable());

        // menuShown and menuHidden are empty, so the items keep the enabled state they were
        // created with.
        popUpMenu.addMenuListener(this);
        tableViewer.getTable().setMenu(popUpMenu);

        openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        openMenuItem.setText(Support.getMessageString("menu.item.solution.edit.text"));
        openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_response"));
        openMenuItem.addSelectionListener(this);

        deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        deleteMenuItem.setText(Support.getMessageString("menu.item.solution.delete.text"));
        deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
        deleteMenuItem.addSelectionListener(this);

        addExistingRiskMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingRiskMenuItem.setText(Support.getMessageString("menu.item.solution.add.existing.risk.text"));
        addExistingRiskMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_risk"));
        addExistingRiskMenuItem.addSelectionListener(this);

    }

    /**
     * Offers the risks that DataSupport.getFreeRisks returns for the project and the selected
     * solution. A load failure shows the exception's localized text and skips the dialog.
     */
    private void addExistingRisk() {
        Set<IRisk> riskSet;
        try {
            riskSet = DataSupport.getFreeRisks(Support.getProject(), getSelectedSolution());
        } catch (ApplicationException ae) {
            Messages.getString("error.failed.database.load.risks.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message);
            riskSet = null;
        }
        if (riskSet != null) {
            RiskListDialog riskListDialog = new RiskListDialog(getShell(), riskSet);
            riskListDialog.open();
            // Only an OK return links the risks picked in the dialog to the selected solution;
            // cancelling changes nothing.
            if (riskListDialog.getReturnCode() == Window.OK) {
                Application.addToSolution(riskListDialog.getSelectedRisks(), getSelectedSolution(), this);
            }
        }
    }

    /**
     * Each call replaces both solutionMediator and newSolution, so edits made through the old
     * mediator do not carry over to the new entry.
     */
    public ISolution createNewSolution() {
        solutionMediator = new SolutionMediator();
        newSolution = new Solution();
        newSolution.setTitle(Support.getMessageString("solution.title.new.text"));
        newSolution.setDescription(Support.getMessageString("solution.description.new.text"));
        newSolution.setSolutionState(SolutionState.defaultSolutionState);
        return newSolution;
    }
}

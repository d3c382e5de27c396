/*
 * Shows the risks of a project, or of the cause, effect, solution or action chosen in the active
 * workbench perspective, in a sortable table with a row of input fields for typing a new risk. The
 * active perspective id decides which set refresh loads, whether saveNew adds a plain risk or
 * links it to an owner, and whether delete removes the risk or only its link. Edits in the input
 * fields go into a risk mediator as they happen and into newRisk on save, so createNewRisk must
 * have run first because it creates both. The selected row is kept in selectedRisk, announced to
 * PropertyChangeListeners and used by the popup menu, while Application updates to the risk, risk
 * state and risk class maps reload the table and refill the combos.
 */
package com.ixritra.gui.tableviewer.risk;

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
import com.ixritra.dialog.ActionListDialog;
import com.ixritra.dialog.CauseListDialog;
import com.ixritra.dialog.EffectListDialog;
import com.ixritra.dialog.RiskDialog;
import com.ixritra.dialog.SolutionListDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListSelectionComposite;
import com.ixritra.provider.label.RiskClassLabelProvider;
import com.ixritra.provider.label.RiskStateLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.RiskEditorInput;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskState;
import com.synolin.model.ISolution;
import com.synolin.model.Risk;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;
import com.synolin.model.mediator.IRiskMediator;
import com.synolin.model.mediator.RiskMediator;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.Dialog;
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
 * Risk Composite showing a Table of risks and the risk input fields, we can
 * create new risks here.
 * 
 * @see Composite
 * 
 */
public class RiskTableComposite extends IxriTraListSelectionComposite implements SelectionListener,
        ISelectionChangedListener, IDoubleClickListener, TraverseListener, MenuListener, ModifyListener,
        PropertyUpdateListener<String> {

    /**
     * Creates a log4j Logger from this class.
     */
    private static final Logger LOGGER = Logger.getLogger(RiskTableComposite.class);

    /**
     * The current selected risk in this master view, could be null.
     */
    private IRisk selectedRisk;

    /**
     * A new risk this Composite works with.
     */
    private IRisk newRisk;

    /**
     * A PropertyChangeListenerSupport for notification of the selected risk
     * property instances.
     */
    private PropertyChangeSupport<IRisk> selectedRiskChangeSupport = new PropertyChangeSupport<IRisk>();

    /**
     * The app risk mediator, mediates changes to the risk properties object.
     */
    private IRiskMediator riskMediator;

    /**
     * The risk title SWT.Text inputfield.
     */
    private Text titleText;

    /**
     * The risk title's StringTextBoxDecorator of the titleText.
     */
    private WidgetDecorator<String> titleTextBoxDecorator;

    /**
     * The risk state SWT.Combo combobox input field.
     */
    private Combo stateCombo;

    /**
     * @see Combo from stateCombo
     */
    private ComboViewer stateComboViewer;

    /**
     * The risk class SWT.Combo combobox input field.
     */
    private Combo riskClassCombo;

    /**
     * @see Combo from riskClassCombo
     */
    private ComboViewer riskClassComboViewer;

    /**
     * The neutralDescription SWT.Text inputfield.
     */
    private Text neutralDescriptionText;

    /**
     * The neutralDescription's StringTextBoxDecorator of the
     * neutralDescriptionText.
     */
    private WidgetDecorator<String> neutralDescriptionTextBoxDecorator;

    /**
     * Open risk MenuItem, opens the selected risk.
     */
    private MenuItem openMenuItem;

    /**
     * Delete risk.
     */
    private MenuItem deleteMenuItem;

    /**
     * add existing Effect
     */
    private MenuItem addExistingEffectMenuItem;

    /**
     * add existing Cause
     */
    private MenuItem addExistingCauseMenuItem;

    /**
     * add existing Solution
     */
    private MenuItem addExistingSolutionMenuItem;

    /**
     * add existing Action
     */
    private MenuItem addExistingActionMenuItem;

    /**
     * Returns the risk built by the latest createNewRisk call and filled by updateRisk on save; it
     * is null until createNewRisk has run.
     */
    public IRisk getNewRisk() {
        return newRisk;
    }

    /**
     * Returns the risk of the current table selection, or null after a deselection or before any
     * row has been picked.
     */
    public IRisk getSelectedRisk() {
        return selectedRisk;
    }

    /**
     * Stores the risk and passes both the previous and the new value to every listener registered
     * through addPropertyChangeListener, so dependent views can follow the table; a null argument
     * is passed on as a deselection.
     */
    public void setSelectedRisk(IRisk selectedRisk) {
        IRisk oldRisk = this.selectedRisk;
        this.selectedRisk = selectedRisk;
        selectedRiskChangeSupport.firePropertyChange(oldRisk, selectedRisk);
    }

    /**
     * Returns the mediator created by the latest createNewRisk; modifyText and widgetSelected push
     * the edited title, description, state and class into it.
     */
    public IRiskMediator getRiskMediator() {
        return riskMediator;
    }

    /**
     * 
     * A RiskTableComposite shows a table of Risks together with input
     * parameters for typing a new Risk.
     * 
     * @param parent
     *            the parent SWT.Composite.
     * @param style
     *            the style of this composite.
     */
    public RiskTableComposite(Composite parent, int style) {
        // The order matters: the valid-listener, validator, selection and modify hooks dereference
        // titleText, both text decorators and both combos, so they can only run once those widgets
        // exist. init registers for "riskMap" and addUpdateListeners for "riskStateMap" and
        // "riskClassMap", and dispose removes all three registrations again.
        super(parent, style);
        init();
        pack();
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addSelectionListeners();
        addModifyListeners();
    }

    private void init() {
        // The order of these property keys gives the column indices: 0 title, 1 state, 2 risk
        // class, 3 neutral description. These match the inputControls slots filled in
        // createInputWidgets and the index given to setSortIndex, so the initial sort below is by
        // risk class.
        setColumns(new String[] { "risk.title", "risk.state", "risk.riskClass", "risk.neutralDescription" });
        setLabelProvider(new RiskLabelProvider());
        // The risk colour is the background of the composite and its input fields; white is the
        // background used on focus.
        setBackgroundColor(IxriTra.getColorRegistry().get("riskColor"));
        setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));
        // The composite itself receives table selection changes and double clicks, turning them
        // into selectedRisk updates and into opening an editor or a dialog.
        tableViewer.addSelectionChangedListener(this);
        tableViewer.addDoubleClickListener(this);
        createPopupMenu();
        // Changes to the application's risk map reach propertyUpdate, which reloads the table.
        Application.addPropertyUpdateListener(this, "riskMap");
        // Set the table to its initial sort state.
        setSortIndex(2);
    }

    @Override
    public void refresh() {
        // Reads the perspective of the active page, so it needs an active workbench window and
        // page. The input fields and the add action are enabled only while a project is set. The
        // table input is then chosen by perspective id: all project risks in the risk perspective,
        // or the risks tied to the current cause, effect, solution or action in their
        // perspectives; under any other perspective the table keeps its current input.
        IPerspectiveDescriptor perspectiveDescriptor = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                .getActivePage().getPerspective();
        // first check if we have a parent
        if (getProject() == null) {
            setEnabled(false);
            setAddEnabled(false);
        } else {
            setEnabled(true);
            setAddEnabled(true);
        }
        // check the perspective
        if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.RiskPerspective")) {
            loadAllRisks();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.CausePerspective")) {
            loadRiskCauses();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.EffectPerspective")) {
            loadRiskEffects();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.SolutionPerspective")) {
            loadRiskSolutions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.ActionPerspective")) {
            loadRiskActions();
        }
    }

    @Override
    public void dispose() {
        // Pairs with the registrations in init and addUpdateListeners, so the application stops
        // notifying a disposed widget.
        Application.removePropertyUpdateListener(this, "riskMap");
        removeUpdateListeners();
        super.dispose();
    }

    @Override
    public boolean setFocus() {
        // Focus goes to the table rather than to the first input field.
        return tableViewer.getTable().setFocus();
    }

    @Override
    protected void saveNew() {
        // Validation of the decorated fields comes first; on failure only the formatted error text
        // is shown, and nothing is copied into newRisk or stored.
        if (!validateAll()) {
            showErrorMessage(getFormattedErrorMessage());
        } else {
            // Without a project there is nothing to add the risk to; both message keys are filled
            // with the localized project and risk labels.
            if (getProject() == null) {
                MessageDialog
                        .openError(
                                getShell(),
                                Support.getMessageString("error.noparentselected.add.title",
                                        new String[] { Support.getMessageString("project.text"),
                                                Support.getMessageString("risk.text") }),
                                Support.getMessageString("error.noparentselected.add.message", new String[] {
                                        Support.getMessageString("project.text"),
                                        Support.getMessageString("risk.text") }));

            } else {
                // Check, store
                try {
                    // copy the input field values into the risk
                    updateRisk();
                    // check the risk against the business rules
                    newRisk.checkBusinessRules(getProject());

                    // now add the risk to the project
                    IPerspectiveDescriptor perspectiveDescriptor = PlatformUI.getWorkbench()
                            .getActiveWorkbenchWindow().getActivePage().getPerspective();
                    // In the risk perspective the risk is added to the project alone. In the other
                    // four perspectives it is added together with the object currently chosen
                    // there, and if that cause, effect, solution or action is null an error dialog
                    // names the missing kind and nothing is added. For example, in the effect
                    // perspective with effect E chosen, addRiskToProject(newRisk, project, E) is
                    // called.
                    if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.RiskPerspective")) {
                        Application.addRiskToProject(newRisk, getProject());
                    } else if (perspectiveDescriptor.getId().equals(
                            "com.ixritra.rcp.perspective.CausePerspective")) {
                        if (getCause() == null) {
                            String title = Messages.getString("error.noobjectselected.title.text",
                                    Messages.getString("cause.text"));
                            String message = Messages.getString("error.noobjectselected.message.text",
                                    Messages.getString("cause.text"));
                            MessageDialog.openError(getShell(), title, message);
                        } else {
                            Application.addRiskToProject(newRisk, getProject(), getCause());
                        }
                    } else if (perspectiveDescriptor.getId().equals(
                            "com.ixritra.rcp.perspective.EffectPerspective")) {
                        if (getEffect() == null) {
                            String title = Messages.getString("error.noobjectselected.title.text",
                                    Messages.getString("effect.text"));
                            String message = Messages.getString("error.noobjectselected.message.text",
                                    Messages.getString("effect.text"));
                            MessageDialog.openError(getShell(), title, message);
                        } else {
                            Application.addRiskToProject(newRisk, getProject(), getEffect());
                        }
                    } else if (perspectiveDescriptor.getId().equals(
                            "com.ixritra.rcp.perspective.SolutionPerspective")) {
                        if (getSolution() == null) {
                            String title = Messages.getString("error.noobjectselected.title.text",
                                    Messages.getString("solution.text"));
                            String message = Messages.getString("error.noobjectselected.message.text",
                                    Messages.getString("solution.text"));
                            MessageDialog.openError(getShell(), title, message);
                        } else {
                            Application.addRiskToProject(newRisk, getProject(), getSolution());
                        }
                    } else if (perspectiveDescriptor.getId().equals(
                            "com.ixritra.rcp.perspective.ActionPerspective")) {
                        if (getAction() == null) {
                            String title = Messages.getString("error.noobjectselected.title.text",
                                    Messages.getString("action.text"));
                            String message = Messages.getString("error.noobjectselected.message.text",
                                    Messages.getString("action.text"));
                            MessageDialog.openError(getShell(), title, message);
                        } else {
                            Application.addRiskToProject(newRisk, getProject(), getAction());
                        }
                    } else {
                        // An unrecognised perspective id is logged and reported, and the risk is
                        // not added.
                        LOGGER.error("Trying to add risk in unknown perspective: " + perspectiveDescriptor.getId());
                        MessageDialog.openError(getShell(),
                                Support.getMessageString("error.failed.add.risk.title"),
                                Support.getMessageString("error.failed.add.risk.message"));
                    }
                    LOGGER.debug("Saved new risk to database");
                } catch (ApplicationException ae) {
                    // Database failures from the add calls show a fixed message followed, on a new
                    // line, by the exception's localized text.
                    LOGGER.error(ae);
                    StringBuilder message = new StringBuilder();
                    message.append(Support.getMessageString("error.failed.database.add.risk.message"));
                    message.append("\n");
                    message.append(ae.getLocalizedMessage());
                    MessageDialog.openError(getShell(),
                            Support.getMessageString("error.failed.database.add.risk.title"), message.toString());
                } catch (BusinessException be) {
                    // A BusinessException from checkBusinessRules is thrown before any add call,
                    // so a risk rejected by the rules is not stored; the dialog shows fixed texts
                    // only.
                    LOGGER.error(be);
                    MessageDialog.openError(getShell(),
                            Support.getMessageString("error.failed.business.add.risk.title"),
                            Support.getMessageString("error.failed.business.add.risk.message"));
                }
            }
        }
    }

    private void deleteRisk() {
        // The selected row index is read before the delete so it still refers to the row being
        // removed. In the risk perspective the risk itself is deleted; elsewhere only its link to
        // the current owner is removed. Afterwards the row above is selected: deleting the row at
        // index 3 selects the element now at index 2.
        LOGGER.debug("delete selectedRisk: " + selectedRisk);
        // Delete the Risk.
        int index = tableViewer.getTable().getSelectionIndex();
        // if we are in the Risk perspective we delete it
        String perspectiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                .getId();
        if ("com.ixritra.rcp.perspective.RiskPerspective".equals(perspectiveId)) {
            deleteRisk(selectedRisk);
        } else { // if we are not in Risk perspective we should just delete the link
            deleteRiskLink(selectedRisk);
        }
        // update the tableviewer with new selection
        if (index > 0) {
            // select the new previous Risk
            ISelection newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
            tableViewer.setSelection(newSelection);
        } else {
            // Reached when the first row was deleted, or when no row was selected and the index
            // was -1. If rows remain an empty selection is set, which reaches selectionChanged as
            // a deselection and sets selectedRisk to null.
            Object o = tableViewer.getElementAt(0);
            if (o != null) { // there is still at least 1 Risk
                ISelection newSelection = new StructuredSelection();
                tableViewer.setSelection(newSelection);
            }
        }
    }

    private void deleteRisk(IRisk risk) {
        Application.delete(risk, this);
    }

    private void deleteRiskLink(IRisk risk) {
        // The link is removed only when the perspective id matches and the owner of that kind is
        // not null; with no owner chosen, or under any other perspective, nothing is deleted.
        String perspectiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                .getId();
        if ("com.ixritra.rcp.perspective.CausePerspective".equals(perspectiveId) && getCause() != null) {
            Application.deleteLink(risk, getCause(), this);
        } else if ("com.ixritra.rcp.perspective.EffectPerspective".equals(perspectiveId)
                && getEffect() != null) {
            Application.deleteLink(risk, getEffect(), this);
        } else if ("com.ixritra.rcp.perspective.SolutionPerspective".equals(perspectiveId)
                && getSolution() != null) {
            Application.deleteLink(risk, getSolution(), this);
        } else if ("com.ixritra.rcp.perspective.ActionPerspective".equals(perspectiveId)
                && getAction() != null) {
            Application.deleteLink(risk, getAction(), this);
        }
    }

    public void setInput(Set<IRisk> riskSet) {
        // Replaces the whole table content with the given set, shown in the order of the current
        // sorter.
        tableViewer.setInput(riskSet);
    }

    /*
     * (non-Javadoc)
     * @see com.ixritra.gui.tableviewer.IxriTraListSelectionComposite#resetInput()
     */
    @Override
    public void resetInput() {
        // Clears the input fields, disables adding and shows an empty set, so no risks from a
        // previous parent stay visible.
        reset();
        setAddEnabled(false);
        setInput(new HashSet<>());
    }

    /*
     * (non-Javadoc)
     * @see com.meltafen.observer.PropertyChangeListener#propertyChanged(com.meltafen.observer.PropertyChangeEvent)
     */
    public void propertyChanged(PropertyChangeEvent<IProject> propertyChangeEvent) {
        // Forwards the new project from a project change event to setProject.
        setProject(propertyChangeEvent.getNewValue());
    }

    public void editSelectedRisk() {
        // Takes the same path as a double click, with selectedRisk as the risk to edit.
        handleDoubleClick(getSelectedRisk());
    }

    public void handleDoubleClick(IRisk risk) {
        // In the risk perspective the risk opens in the form editor with the given id, and a
        // failure to open it is only logged. In the other perspectives an edit-mode RiskDialog
        // opens instead, and only when it closes with OK is that one row refreshed; update with
        // null properties redraws all of the element's columns.
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        // Check if in Risk perspective, then we open an Risk Editor
        if ("com.ixritra.rcp.perspective.RiskPerspective".equals(page.getPerspective().getId())) {
            RiskEditorInput riskEditorInput = new RiskEditorInput();
            riskEditorInput.setRisk(risk);
            try {
                page.openEditor(riskEditorInput, "com.ixritra.rcp.edit.form.RiskFormEditor");
            } catch (Exception e) {
                LOGGER.error(e);
            }
        } else { // action, cause, effect, solution should show a RiskDialog
            RiskDialog dialog = new RiskDialog(getShell(), IxriTraDialog.EDIT);
            dialog.setRisk(risk);
            if (dialog.open() == Dialog.OK) {
                tableViewer.update(risk, null);
            }
        }
    }

    /**
     * Opens the selected risk in an editor or a risk dialog.
     * 
     * @param doubleClickEvent
     */
    public void doubleClick(DoubleClickEvent doubleClickEvent) {
        // Only the first element of the double-clicked selection is used; any further selected
        // rows are ignored.
        IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
        IRisk risk = (IRisk) selection.getFirstElement();
        handleDoubleClick(risk);
    }

    /**
     * Risk has been selected, update the selected risk and notify the
     * PropertyChangeListeners.
     * 
     */
    public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
        LOGGER.debug("");
        // Only the first selected element counts. A new risk is published only when it differs by
        // equals from the current one, so clicking the already selected row sends no event, while
        // an empty selection publishes null.
        IStructuredSelection selection = (IStructuredSelection) selectionChangedEvent.getSelection();
        IRisk risk = (IRisk) selection.getFirstElement();
        if (risk != null) { // Selected Object
            if (!risk.equals(getSelectedRisk())) { // notification when this object is not current
                // 1. update selected Risk
                setSelectedRisk(risk);
            } else {
                LOGGER.debug("same selection");
            }
        } else { // deselection.
            setSelectedRisk(null);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener<IRisk> listener) {
        // Listeners added here receive each change that setSelectedRisk fires.
        selectedRiskChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener<IRisk> listener) {
        selectedRiskChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void widgetDisposed(DisposeEvent disposeEvent) {
        // All selected-risk listeners are dropped before the inherited dispose handling runs.
        selectedRiskChangeSupport.removeAllListeners();
        super.widgetDisposed(disposeEvent);
    }

    /**
     * Required by MenuListener, which the popup menu is registered with in createPopupMenu;
     * nothing happens when the menu opens or closes.
     */
    public void menuHidden(MenuEvent menuEvent) {
    }

    public void menuShown(MenuEvent menuEvent) {
    }

    /**
     * Load all risks of the current project.
     */
    private void loadAllRisks() {
        // Without a project nothing is loaded and the table keeps its previous input. A failed
        // load is logged with its stack trace and shown as the load-risks error text.
        if (getProject() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedRisks(getProject()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                showErrorMessage(Support.getMessageString("error.failed.database.load.risks.title"));
            }
        }
    }

    /**
     * Load the risks associated with the current action.
     */
    private void loadRiskActions() {
        // Loads the risks tied to the current action; without an action the table keeps its input.
        // On failure the key "error.load.associated.risks.message" is filled with the localized
        // action label.
        if (getAction() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedRisks(getAction()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = new String[] { Support.getMessageString("action.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".message", args));
            }
        }
    }

    /**
     * Same pattern as loadRiskActions, for the current effect and the effect label.
     */
    private void loadRiskEffects() {
        if (getEffect() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedRisks(getEffect()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = new String[] { Support.getMessageString("effect.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".message", args));
            }
        }
    }

    /**
     * Same pattern as loadRiskActions, for the current solution and the solution label.
     */
    private void loadRiskSolutions() {
        if (getSolution() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedRisks(getSolution()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = new String[] { Support.getMessageString("solution.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".message", args));
            }
        }
    }

    /**
     * Same pattern as loadRiskActions, for the current cause and the cause label.
     */
    private void loadRiskCauses() {
        if (getCause() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedRisks(getCause()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);
                String[] args = new String[] { Support.getMessageString("cause.text") };
                String errorKey = "error.load.associated.risks";
                showErrorMessage(Support.getMessageString(errorKey + ".message", args));
            }
        }
    }

    @Override
    public void createInputWidgets() {
        // Builds the four input widgets in column order into inputControls[0] to [3], each with
        // the composite's background, this composite as traverse and focus listener, and one grid
        // cell. The two text fields are wrapped in StringTextBoxDecorators bound to the "title"
        // and "neutralDescription" properties and added to widgetDecorators; the raw
        // WidgetDecorator cast lets them be stored in the String-typed decorator fields.
        titleText = new Text(composite, SWT.BORDER);
        titleText.setToolTipText(Support.getMessageString("risk.title.hint"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);
        titleTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(titleText, "title", this);
        widgetDecorators.add(titleTextBoxDecorator);
        titleText.setText("");
        inputControls[0] = titleText;
        inputControls[0].setBackground(getBackgroundColor());
        inputControls[0].addTraverseListener(this);
        inputControls[0].addFocusListener(this);

        // A read-only combo lets the user pick only from the listed states; the ComboViewer shows
        // RiskState.riskStates through the label provider once updateStateCombo has set the input.
        stateCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        stateCombo.setToolTipText(Support.getMessageString("risk.state.combobox.hint"));
        stateCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        stateCombo.setLayoutData(gridData);
        stateComboViewer = new ComboViewer(stateCombo);
        stateComboViewer.setContentProvider(new ArrayContentProvider());
        stateComboViewer.setLabelProvider(new RiskStateLabelProvider());
        updateStateCombo();
        inputControls[1] = stateCombo;
        inputControls[1].setBackground(getBackgroundColor());
        inputControls[1].addTraverseListener(this);
        inputControls[1].addFocusListener(this);

        // Same setup as the state combo, for RiskClass.riskClasses.
        riskClassCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        riskClassCombo.setToolTipText(Support.getMessageString("risk.riskClass.combobox.hint"));
        riskClassCombo.setBackground(IxriTra.getColorRegistry().get("white"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        riskClassCombo.setLayoutData(gridData);
        riskClassComboViewer = new ComboViewer(riskClassCombo);
        riskClassComboViewer.setContentProvider(new ArrayContentProvider());
        riskClassComboViewer.setLabelProvider(new RiskClassLabelProvider());
        updateRiskClassCombo();
        inputControls[2] = riskClassCombo;
        inputControls[2].setBackground(getBackgroundColor());
        inputControls[2].addTraverseListener(this);
        inputControls[2].addFocusListener(this);

        neutralDescriptionText = new Text(composite, SWT.BORDER);
        neutralDescriptionText.setToolTipText(Support.getMessageString("risk.neutralDescription.hint"));
        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        neutralDescriptionText.setLayoutData(gridData);
        neutralDescriptionTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(neutralDescriptionText,
                "neutralDescription", this);
        widgetDecorators.add(neutralDescriptionTextBoxDecorator);
        neutralDescriptionText.setText("");
        inputControls[3] = neutralDescriptionText;
        inputControls[3].setBackground(getBackgroundColor());
        inputControls[3].addTraverseListener(this);
        inputControls[3].addFocusListener(this);

        // Switches off the inherited validation on load and error display on change; saveNew still
        // runs validateAll and shows the formatted errors.
        setValidateOnLoad(false);
        setShowErrorOnChange(false);
    }

    /**
     * Called when saveNew is called. Copy the values of the input fields into
     * the new risk.
     */
    private void updateRisk() {
        // Text fields are copied as they are, empty text included. An empty combo selection sets
        // the state or class to null, not to the default from createNewRisk; a user who never
        // touches the state combo still keeps the default, because loadRisk selected it.
        newRisk.setTitle(titleText.getText());
        if (!stateComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
            newRisk.setState((IRiskState) selection.getFirstElement());
        } else {
            newRisk.setState(null);
        }
        if (!riskClassComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer.getSelection();
            newRisk.setRiskClass((IRiskClass) selection.getFirstElement());
        } else {
            newRisk.setRiskClass(null);
        }
        newRisk.setNeutralDescription(neutralDescriptionText.getText());
    }
    
    /**
     * Add the propertyUpdateListeners here, whenever the risk state or risk
     * class collection is changed, it wil notify here.
     * 
     * @see com.meltafen.observer.PropertyUpdateListener
     */
    public void addUpdateListeners() {
        // Together with the "riskMap" registration in init, these route Application updates to
        // propertyUpdate; removeUpdateListeners undoes only these two.
        Application.addPropertyUpdateListener(this, "riskStateMap");
        Application.addPropertyUpdateListener(this, "riskClassMap");
    }

    /**
     * Remove the propertyUpdateListeners.
     */
    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "riskStateMap");
        Application.removePropertyUpdateListener(this, "riskClassMap");
    }

    /**
     * Add ModifyListeners to all Text fields.
     */
    public void addModifyListeners() {
        // Only the text fields get modify listeners; combo changes arrive through widgetSelected.
        titleText.addModifyListener(this);
        neutralDescriptionText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
        neutralDescriptionText.removeModifyListener(this);
    }

    public void addValidListeners() {
        // The composite listens to the "valid" property of both text decorators.
        titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
        neutralDescriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
        neutralDescriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * Add validators to the fields.
     * 
     * @see RequiredStringValidator
     */
    public void addValidators() {
        // The title is limited to 50 characters and required; no validator is added to the neutral
        // description here.
        titleTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("risk.title.text"), 50));
        titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("risk.title.text")));

    }

    public void removeValidators() {
        // Clears the validators of both decorators; loadRisk pairs this with addValidators around
        // filling the fields.
        titleTextBoxDecorator.removeValidators();
        neutralDescriptionTextBoxDecorator.removeValidators();
    }

    public void addSelectionListeners() {
        // Combo picks are routed to widgetSelected, which forwards them to the mediator and marks
        // the composite dirty.
        stateCombo.addSelectionListener(this);
        riskClassCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        stateCombo.removeSelectionListener(this);
        riskClassCombo.removeSelectionListener(this);
    }

    private void loadRisk(IRisk risk) {
        // Validators are detached while the fields are filled and attached again afterwards. Each
        // setText fires modifyText, which pushes the value into the mediator and marks the
        // composite dirty, so the mediator's dirty flag is cleared at the end. Null properties
        // leave the matching field unchanged, and riskMediator must already exist, as
        // createNewRisk ensures.
        removeValidators();
        if (risk.getTitle() != null) {
            titleText.setText(risk.getTitle());
        }
        if (risk.getState() != null) {
            stateComboViewer.setSelection(new StructuredSelection(risk.getState()), true);
        }
        if (risk.getRiskClass() != null) {
            riskClassComboViewer.setSelection(new StructuredSelection(risk.getRiskClass()), true);
        }
        if (risk.getNeutralDescription() != null) {
            neutralDescriptionText.setText(risk.getNeutralDescription());
        }
        addValidators();
        riskMediator.setDirty(false);
    }

    /**
     * Called when a field is modified, make this form dirty (needs to be
     * saved) and pass the new value to the risk mediator.
     */
    public void modifyText(ModifyEvent modifyEvent) {
        // Any text change marks the composite dirty; the event source is compared by identity to
        // choose the mediator property for the new text. riskMediator must exist, so createNewRisk
        // has to have run before the first edit.
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            riskMediator.setTitle(((Text) modifyEvent.widget).getText());
        }
        if (modifyEvent.getSource() == neutralDescriptionText) {
            riskMediator.setNeutralDescription(((Text) modifyEvent.widget).getText());
        }
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        // A header click sorts by the column's "property" data with the column's current direction
        // flag and then inverts the flag, so clicking the same column twice alternates the
        // direction.
        if (selectionEvent.getSource() instanceof TableColumn) {
            TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
            int i = tableColumn.getParent().indexOf(tableColumn);
            // Create the new sorter using the property stored in the SWT.TableColumn Data
            tableViewer.setSorter(new RiskViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
                    sort_column_ascending[i]));
            sort_column_ascending[i] = !sort_column_ascending[i];
        }
        // The picked state goes into the mediator; an empty selection becomes null.
        if (selectionEvent.getSource() == stateCombo) {
            if (!stateComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
                riskMediator.setState((IRiskState) selection.getFirstElement());
            } else {
                riskMediator.setState(null);
            }
            setDirty(true);
        }
        // The menu-item branches hang off this if, so at most one of the class-combo and menu
        // cases runs; column and state-combo events pass through them with no effect.
        if (selectionEvent.getSource() == riskClassCombo) {
            if (!riskClassComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer.getSelection();
                riskMediator.setRiskClass((IRiskClass) selection.getFirstElement());
            } else {
                riskMediator.setRiskClass(null);
            }
            setDirty(true);
        } else if (selectionEvent.getSource() == openMenuItem) {
            editSelectedRisk();
        } else if (selectionEvent.getSource() == deleteMenuItem) {
            deleteRisk();
        } else if (selectionEvent.getSource() == addExistingEffectMenuItem) {
            addExistingEffect();
        } else if (selectionEvent.getSource() == addExistingCauseMenuItem) {
            addExistingCause();
        } else if (selectionEvent.getSource() == addExistingSolutionMenuItem) {
            addExistingSolution();
        } else if (selectionEvent.getSource() == addExistingActionMenuItem) {
            addExistingAction();
        }
    }

    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        // Any update, "riskMap" included, reloads the table first; a state or class map change
        // then also refills the matching combo.
        refresh();
        if ("riskStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateStateCombo();
        }
        if ("riskClassMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateRiskClassCombo();
        }
    }

    private void updateStateCombo() {
        // The selection is captured before the new input is set and applied again afterwards, so a
        // picked state stays picked when the list is reloaded; nothing is restored when nothing
        // was selected.
        ISelection selection = stateComboViewer.getSelection();
        stateComboViewer.setInput(RiskState.riskStates);
        if (!selection.isEmpty()) {
            stateComboViewer.setSelection(selection);
        }
    }

    private void updateRiskClassCombo() {
        // Same save-and-restore of the selection as updateStateCombo, for the risk class list.
        ISelection selection = riskClassComboViewer.getSelection();
        riskClassComboViewer.setInput(RiskClass.riskClasses);
        if (!selection.isEmpty()) {
            riskClassComboViewer.setSelection(selection);
        }
    }

    /**
     * Load a new risk into the RiskComposite.
     */
    @Override
    public void loadInputControls() {
        // Each call discards the previous newRisk and mediator and shows the fresh default values.
        loadRisk(createNewRisk());
    }

    @Override
    public void setSortIndex(int index) {
        // Builds the sorter from the column returned by applySortIndex, using that column's
        // "property" data and its direction flag.
        TableColumn tableColumn = applySortIndex(index);
        tableViewer.setSorter(new RiskViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
                sort_column_ascending[index]));
    }

    private void createPopupMenu() {
        // The popup menu belongs to the table, and this composite handles a click on each of its
        // six items in widgetSelected.
        Menu popUpMenu = new Menu(tableViewer.getTable());
        popUpMenu.addMenuListener(this);
        tableViewer.getTable().setMenu(popUpMenu);
        // risk
        openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        openMenuItem.setText(Support.getMessageString("menu.item.risk.edit.text"));
        openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_risk"));
        openMenuItem.addSelectionListener(this);
        // delete
        deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        deleteMenuItem.setText(Support.getMessageString("menu.item.risk.delete.text"));
        deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
        deleteMenuItem.addSelectionListener(this);
        // add existing effect
        addExistingEffectMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingEffectMenuItem.setText(Support.getMessageString("menu.item.risk.add.existing.effect.text"));
        addExistingEffectMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_effect"));
        addExistingEffectMenuItem.addSelectionListener(this);
        // add existing cause
        addExistingCauseMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingCauseMenuItem.setText(Support.getMessageString("menu.item.risk.add.existing.cause.text"));
        addExistingCauseMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_cause"));
        addExistingCauseMenuItem.addSelectionListener(this);
        // add existing solution
        addExistingSolutionMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingSolutionMenuItem.setText(Support.getMessageString("menu.item.risk.add.existing.solution.text"));
        addExistingSolutionMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_response"));
        addExistingSolutionMenuItem.addSelectionListener(this);
        // add existing action
        addExistingActionMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingActionMenuItem.setText(Support.getMessageString("menu.item.risk.add.existing.action.text"));
        addExistingActionMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_task"));
        addExistingActionMenuItem.addSelectionListener(this);
    }

    private void addExistingEffect() {
        try {
            // Offers only the effects that getFreeEffects returns for the selected risk; the
            // chosen ones are added to that risk only when the dialog closes with OK. A failure is
            // logged and its localized message shown.
            Set<IEffect> effects = DataSupport.getFreeEffects(getSelectedRisk());
            EffectListDialog effectListDialog = new EffectListDialog(getShell(), effects);
            effectListDialog.open();
            if (effectListDialog.getReturnCode() == Dialog.OK) {
                Application.addToRisk(effectListDialog.getSelectedEffects(), selectedRisk, this);
            }
        } catch (ApplicationException ae) {
            LOGGER.error(ae.getMessage(), ae);
            String dialogTitle = Messages.getString("error.method.addExistingEffect.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message); // TODO use dialogTitle
        }
    }

    private void addExistingCause() {
        try {
            // Same flow as addExistingEffect, for the free causes of the selected risk.
            Set<ICause> causes = DataSupport.getFreeCauses(getSelectedRisk());
            CauseListDialog causeListDialog = new CauseListDialog(getShell(), causes);
            causeListDialog.open();
            if (causeListDialog.getReturnCode() == Dialog.OK) {
                Application.addToRisk(causeListDialog.getSelectedCauses(), selectedRisk, this);
            }
        } catch (ApplicationException ae) {
            LOGGER.error(ae.getMessage(), ae);
            String dialogTitle = Messages.getString("error.method.addExistingCause.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message); // TODO use dialogTitle
        }
    }

    private void addExistingSolution() {
        try {
            // Same flow as addExistingEffect, for the free solutions of the selected risk.
            Set<ISolution> solutions = DataSupport.getFreeSolutions(getSelectedRisk());
            SolutionListDialog solutionListDialog = new SolutionListDialog(getShell(), solutions);
            solutionListDialog.open();
            if (solutionListDialog.getReturnCode() == Dialog.OK) {
                Application.addToRisk(solutionListDialog.getSelectedSolutions(), selectedRisk, this);
            }
        } catch (ApplicationException ae) {
            LOGGER.error(ae.getMessage(), ae);
            String dialogTitle = Messages.getString("error.method.addExistingSolution.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message); // TODO use dialogTitle
        }
    }

    private void addExistingAction() {
        try {
            // Same flow as addExistingEffect, for the free actions of the selected risk.
            Set<IAction> actions = DataSupport.getFreeActions(getSelectedRisk());
            ActionListDialog actionListDialog = new ActionListDialog(getShell(), actions);
            actionListDialog.open();
            if (actionListDialog.getReturnCode() == Dialog.OK) {
                Application.addToRisk(actionListDialog.getSelectedActions(), selectedRisk, this);
            }
        } catch (ApplicationException ae) {
            LOGGER.error(ae.getMessage(), ae);
            String dialogTitle = Messages.getString("error.method.addExistingAction.title");
            String message = ae.getLocalizedMessage();
            showErrorMessage(message); // TODO use dialogTitle
        }
    }
    
    public IRisk createNewRisk() {
        // Each call makes a fresh mediator and risk, which is why loadInputControls calls it
        // before loadRisk and why modifyText and widgetSelected can only run after it. The new
        // risk starts with localized placeholder title and description and the default state and
        // class.
        riskMediator = new RiskMediator();
        newRisk = new Risk();
        newRisk.setTitle(Support.getMessageString("risk.title.new.text"));
        newRisk.setNeutralDescription(Support.getMessageString("risk.neutralDescription.new.text"));
        newRisk.setState(RiskState.defaultRiskState);
        newRisk.setRiskClass(RiskClass.defaultRiskClass);
        return newRisk;
    }

}

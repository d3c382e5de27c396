/*
 * Shows a table of risk effects with an input row (title text, direct-effect checkbox, magnitude
 * combo) for adding a new effect to the current risk, plus a pop-up menu to edit, delete or link
 * risks. What the table holds depends on the active workbench perspective: refresh picks the
 * loader that matches the perspective id. Application property updates for "effectMap" and
 * "effectMagnitudeMap" trigger that refresh, and the magnitude update also reloads the combo.
 * Table selection is mirrored into selectedEffect and sent on to registered listeners. Input
 * values go into newEffect and effectMediator, which createNewEffect creates together and saveNew
 * persists.
 */
package com.ixritra.gui.tableviewer.effect;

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
import com.ixritra.dialog.EffectDialog;
import com.ixritra.dialog.RiskListDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.exceptions.BusinessException;
import com.ixritra.gui.tableviewer.IxriTraListSelectionComposite;
import com.ixritra.provider.label.EffectMagnitudeLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.EffectEditorInput;
import com.synolin.model.Effect;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.IRisk;
import com.synolin.model.mediator.EffectMediator;
import com.synolin.model.mediator.IEffectMediator;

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
import org.eclipse.swt.widgets.Button;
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
 * Registers itself as the listener for the table, the input widgets, the pop-up menu items and the
 * application property updates, so most events arrive in the handler methods below and are told
 * apart by their event source.
 */
public class EffectTableComposite extends IxriTraListSelectionComposite implements SelectionListener, 
    ISelectionChangedListener, IDoubleClickListener, TraverseListener, MenuListener, ModifyListener, 
    PropertyUpdateListener<String> {

    private static final Logger LOGGER = Logger.getLogger(EffectTableComposite.class);

    /**
     * Draft effect that the input row edits; replaced by createNewEffect, filled from the widgets
     * by updateEffect and persisted by saveNew.
     */
    private IEffect newEffect;

    /**
     * Notifies listeners added through addPropertyChangeListener whenever setSelectedEffect runs;
     * emptied in widgetDisposed.
     */
    private PropertyChangeSupport<IEffect> selectedEffectChangeSupport = new PropertyChangeSupport<IEffect>();
    private IEffect selectedEffect;

    /**
     * Receives each edit from the input widgets as it happens; created only in createNewEffect, so
     * modifyText, widgetSelected and loadEffect rely on that method having run first.
     */
    private IEffectMediator effectMediator;

    private Text titleText;
    private WidgetDecorator<String> titleTextBoxDecorator;
    private Button directEffectCheckbox;
    private Combo effectMagnitudeCombo;
    private ComboViewer effectMagnitudeComboViewer;

    private MenuItem openMenuItem;
    private MenuItem deleteMenuItem;
    private MenuItem addExistingRiskMenuItem;

    public IEffect getNewEffect() {
        return newEffect;
    }

    public IEffect getSelectedEffect() {
        return selectedEffect;
    }

    /**
     * Fires with both the old and new values, so listeners also hear when the selection becomes
     * null; selectionChanged avoids repeat events by skipping equal selections.
     */
    public void setSelectedEffect(IEffect selectedEffect) {
        IEffect oldEffect = this.selectedEffect;
        this.selectedEffect = selectedEffect;
        selectedEffectChangeSupport.firePropertyChange(oldEffect, selectedEffect);
    }

    public IEffectMediator getEffectMediator() {
        return effectMediator;
    }

    /**
     * Create the composite
     * 
     * @param parent the parent composite
     * @param style the style bits
     */
    public EffectTableComposite(Composite parent, int style) {

        // The listener, validator and decorator setup after pack dereferences titleText,
        // titleTextBoxDecorator, directEffectCheckbox and effectMagnitudeCombo, which are assigned
        // only in createInputWidgets, so that method must already have run by then.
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

        // The column keys are listed in the same order as inputControls[0..2] in
        // createInputWidgets: title, direct effect, magnitude.
        setColumns(new String[] { "effect.title", "effect.directEffect", "effect.effectMagnitude" });

        setLabelProvider(new EffectLabelProvider());

        setBackgroundColor(IxriTra.getColorRegistry().get("effectColor"));
        setBackgroundFocusColor(IxriTra.getColorRegistry().get("white"));

        tableViewer.addSelectionChangedListener(this);
        tableViewer.addDoubleClickListener(this);

        createPopupMenu();

        // Subscribes to "effectMap" updates; dispose removes this subscription, so each call here
        // is paired with one removal there.
        Application.addPropertyUpdateListener(this, "effectMap");

        // Index 2 is the third column, so the table starts sorted by effect magnitude.
        setSortIndex(2);
    }

    /**
     * Refreshes the composite from the current context. The whole composite is enabled only when a
     * project is set, adding is enabled only when a risk is set, and then one loader runs
     * according to the active perspective id. For any other perspective id no loader runs, so the
     * table keeps its previous input.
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

        // Each loader does nothing when its own context object (project, risk, cause, solution or
        // action) is null, so the previous rows stay on screen in that case.
        if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.EffectPerspective")) {
            loadAllEffects();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.RiskPerspective")) {
            loadRiskEffects();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.CausePerspective")) {
            loadRiskCauses();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.SolutionPerspective")) {
            loadRiskSolutions();
        } else if (perspectiveDescriptor.getId().equals("com.ixritra.rcp.perspective.ActionPerspective")) {
            loadRiskActions();
        }
    }

    @Override
    public void dispose() {

        // Undoes both subscriptions: "effectMap" from init and "effectMagnitudeMap" through
        // removeUpdateListeners, before the widgets are disposed.
        Application.removePropertyUpdateListener(this, "effectMap");
        removeUpdateListeners();

        super.dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Control#setFocus()
     */
    public boolean setFocus() {
        // Focus goes to the table itself rather than to the input row.
        return tableViewer.getTable().setFocus();
    }

    /**
     * Saves the input row as a new effect. Validation is checked first, then the presence of a
     * parent risk; only when both pass are the widget values copied into newEffect, checked
     * against the project's business rules and added to the risk.
     */
    protected void saveNew() {

        if (!validateAll()) {
            showErrorMessage(getFormattedErrorMessage());
        } else if (getRisk() == null) {
            // inform user parent is not yet selected
            MessageDialog
                    .openError(getShell(), Support.getMessageString("error.noparentselected.add.title", new String[] {
                            Support.getMessageString("risk.text"), Support.getMessageString("effect.text") }), Support
                            .getMessageString("error.noparentselected.add.message", new String[] {
                                    Support.getMessageString("risk.text"), Support.getMessageString("effect.text") }));
        } else {

            try {

                // updateEffect must run before checkBusinessRules so that the rules see the
                // current widget values and not the defaults from createNewEffect.
                updateEffect();
                newEffect.checkBusinessRules(getProject());

                Application.addEffectToRisk(newEffect, getRisk());

                LOGGER.debug("Saved new effect to database");

            } catch (ApplicationException ae) {
                LOGGER.error(ae);

                // The database error dialog shows the fixed message, a newline and then the
                // exception's localized text, so the user sees the underlying cause.
                StringBuilder message = new StringBuilder();
                message.append(Support.getMessageString("error.failed.database.add.effect.message"));
                message.append("\n");
                message.append(ae.getLocalizedMessage());

                MessageDialog.openError(getShell(), Support.getMessageString("error.failed.database.add.effect.title"),
                        message.toString());

            } catch (BusinessException be) {
                LOGGER.error(be);

                // Business-rule failures show only the fixed message; the exception text goes to
                // the log alone.
                MessageDialog.openError(getShell(), Support.getMessageString("error.failed.business.add.effect.title"),
                        Support.getMessageString("error.failed.business.add.effect.message"));
            }
        }
    }

    /**
     * Removes the selected effect and then moves the selection. In the Effect perspective the
     * effect itself is deleted; in every other perspective only its link to the current risk is
     * removed. The selection index is read before the delete so that a neighbouring row can be
     * selected afterwards.
     */
    private void deleteEffect() {

        LOGGER.debug(new StringBuilder("delete selectedEffect: ").append(selectedEffect).toString());

        // remember the selected item
        int index = tableViewer.getTable().getSelectionIndex();

        String perspectiveId = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                .getId();

        if ("com.ixritra.rcp.perspective.EffectPerspective".equals(perspectiveId)) {
            deleteEffect(selectedEffect);
        } else {
            deleteEffectLink(selectedEffect);
        }

        // select the previous item
        ISelection newSelection;

        // Example: if row 3 was selected, the row at index 2 is selected next. For index 0, or -1
        // when nothing was selected, the selection is cleared, but only when the table still has
        // at least one row.
        if (index > 0) {
            newSelection = new StructuredSelection(tableViewer.getElementAt(index - 1));
            tableViewer.setSelection(newSelection);
        } else {
            Object o = tableViewer.getElementAt(0);
            if (o != null) {
                newSelection = new StructuredSelection();
                tableViewer.setSelection(newSelection);
            }
        }
    }

    private void deleteEffect(IEffect effect) {

        // Passes this composite to the application call along with the effect.
        Application.delete(effect, this);
    }

    /**
     * Removes only the risk-effect association, so the effect stays in the data and can still
     * appear in other perspectives; without a current risk it shows an error dialog and deletes
     * nothing.
     */
    private void deleteEffectLink(IEffect effect) {

        IRisk risk = getRisk();

        // if risk is not null then use the link method
        if (risk != null) {
            // delete the link between the risk and the effect
            Application.deleteLink(getRisk(), selectedEffect, this);

        } else {
            // inform user parent is not yet selected
            MessageDialog
                    .openError(getShell(), Support.getMessageString("error.noparentselected.delete.nxn.title",
                            new String[] { Support.getMessageString("risk.text"),
                                    Support.getMessageString("effect.text") }), Support.getMessageString(
                            "error.noparentselected.delete.nxn.message", new String[] {
                                    Support.getMessageString("risk.text"), Support.getMessageString("effect.text") }));
        }
    }

    /**
     * Replaces the table rows with the given set; every loader and resetInput go through here.
     */
    public void setInput(Set<IEffect> effectSet) {

        tableViewer.setInput(effectSet);
    }

    /**
     * Returns the composite to an empty state: reset clears the input row, adding is disabled and
     * the table gets an empty set.
     */
    public void resetInput() {

        reset();

        setAddEnabled(false);
        setInput(new HashSet<IEffect>());
    }

    /**
     * Listener hook for risk-selection events from elsewhere; the new risk becomes this
     * composite's parent risk for adding and unlinking.
     */
    public void propertyChanged(PropertyChangeEvent<IRisk> propertyChangeEvent) {
        setRisk(propertyChangeEvent.getNewValue());
    }

    public void editSelectedEffect() {
        handleDoubleClick(getSelectedEffect());
    }

    /**
     * Opens the effect for editing in a way that depends on the perspective. In the Effect
     * perspective it opens the form editor, and any failure to open it is only logged. Elsewhere
     * it opens a modal EffectDialog in edit mode; when the dialog closes with OK, only that
     * effect's row is redrawn.
     */
    public void handleDoubleClick(IEffect effect) {

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

        if ("com.ixritra.rcp.perspective.EffectPerspective".equals(page.getPerspective().getId())) {

            EffectEditorInput effectEditorInput = new EffectEditorInput();
            effectEditorInput.setEffect(effect);

            try {
                page.openEditor(effectEditorInput, "com.ixritra.rcp.edit.form.EffectFormEditor");
            } catch (Exception e) {
                LOGGER.error(e);
            }
        } else {

            EffectDialog dialog = new EffectDialog(getShell(), IxriTraDialog.EDIT);
            dialog.setEffect(effect);
            if (dialog.open() == Window.OK) {

                // refresh the edited effect in the table
                tableViewer.update(effect, null);
            }
        }
    }

    public void doubleClick(DoubleClickEvent doubleClickEvent) {

        // The double-click selection is assumed to be structured and to hold IEffect elements;
        // only the first element is edited.
        IStructuredSelection selection = (IStructuredSelection) doubleClickEvent.getSelection();
        IEffect effect = (IEffect) selection.getFirstElement();
        handleDoubleClick(effect);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent
     * )
     */
    public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {

        LOGGER.debug("");

        // Only the first selected element counts, so a multi-row selection reports its first row
        // as the selected effect.
        IStructuredSelection selection = (IStructuredSelection) selectionChangedEvent.getSelection();

        IEffect effect = (IEffect) selection.getFirstElement();

        if (effect != null) {

            // Re-selecting an equal effect fires no change event, so listeners are told only about
            // real changes.
            if (!effect.equals(getSelectedEffect())) {

                setSelectedEffect(effect);

            } else {
                // ignore the same selection behaviour
                LOGGER.debug("same selection");
            }

        } else {

            // An empty selection is passed on as null, and listeners receive that.
            setSelectedEffect(null);

        }
    }

    public void addPropertyChangeListener(PropertyChangeListener<IEffect> listener) {
        selectedEffectChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener<IEffect> listener) {
        selectedEffectChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public void widgetDisposed(DisposeEvent disposeEvent) {

        // Detaches every selected-effect listener before the superclass disposal runs, so no
        // listener is called on a disposed composite.
        selectedEffectChangeSupport.removeAllListeners();

        super.widgetDisposed(disposeEvent);
    }

    public void menuHidden(MenuEvent menuEvent) {
    }

    public void menuShown(MenuEvent menuEvent) {
    }

    /**
     * Load the tableViewer with all persisted effects for the project.
     */
    private void loadAllEffects() {

        // Uses the project as context, so every effect associated with the project is listed and
        // not just those of one risk.
        if (getProject() != null) {
            try {
                setInput(DataSupport.retrieveAssociatedEffects(getProject()));
            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);

                MessageDialog.openError(getShell(), Support.getMessageString("error.failed.database.load.risks.title"),
                        Support.getMessageString("error.failed.database.load.risks.message"));
            }
        }
    }

    /**
     * Lists the effects associated with the current action; a database failure shows the
     * "error.load.associated.risks.title" message with the action label as its argument.
     */
    public void loadRiskActions() {

        if (getAction() != null) {

            try {

                setInput(DataSupport.retrieveAssociatedEffects(getAction()));

            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);

                String[] args = { Support.getMessageString("action.text") };
                String errorKey = "error.load.associated.risks";

                // Appending ".title" to the key gives "error.load.associated.risks.title", which
                // is formatted with the one-element args array.
                showErrorMessage(Support.getMessageString(new StringBuilder(errorKey).append(".title").toString(), args));
            }
        }
    }

    /**
     * Same pattern as loadRiskActions, using the current solution and the solution label in the
     * error message.
     */
    public void loadRiskSolutions() {

        if (getSolution() != null) {

            try {

                setInput(DataSupport.retrieveAssociatedEffects(getSolution()));

            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);

                String[] args = { Support.getMessageString("solution.text") };
                String errorKey = "error.load.associated.risks";

                showErrorMessage(Support.getMessageString(new StringBuilder(errorKey).append(".title").toString(), args));
            }
        }
    }

    /**
     * Same pattern as loadRiskActions, using the current cause and the cause label in the error
     * message.
     */
    public void loadRiskCauses() {

        if (getCause() != null) {

            try {

                setInput(DataSupport.retrieveAssociatedEffects(getCause()));

            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);

                String[] args = { Support.getMessageString("cause.text") };
                String errorKey = "error.load.associated.risks";

                showErrorMessage(Support.getMessageString(new StringBuilder(errorKey).append(".title").toString(), args));
            }
        }
    }

    /**
     * Load the tableViewer with all persisted effects for the risk instance.
     */
    private void loadRiskEffects() {

        // A null risk leaves the table as it was rather than emptying it.
        if (getRisk() != null) {

            try {

                setInput(DataSupport.retrieveAssociatedEffects(getRisk()));

            } catch (ApplicationException ae) {
                LOGGER.error(ae.getMessage(), ae);

                String[] args = { Support.getMessageString("risk.text") };
                String errorKey = "error.load.associated.risks";

                showErrorMessage(Support.getMessageString(new StringBuilder(errorKey).append(".title").toString(), args));
            }
        }
    }

    /**
     * Builds the three input controls in table-column order and stores them in
     * inputControls[0..2]. Each gets the composite's background colour, plus this composite as its
     * traverse and focus listener. The title text is wrapped in a decorator, which is added to
     * widgetDecorators so that it takes part in validation.
     */
    public void createInputWidgets() {

        // create input widgets
        titleText = new Text(composite, SWT.BORDER);

        titleText.setToolTipText(Support.getMessageString("effect.title.hint"));

        GridData gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);

        // The "title" argument names the property that the decorator validates; addValidators
        // attaches the actual rules to this decorator.
        titleTextBoxDecorator = new StringTextBoxDecorator(titleText, "title", this);
        widgetDecorators.add(titleTextBoxDecorator);
        titleText.setText("");
        inputControls[0] = titleText;
        inputControls[0].setBackground(getBackgroundColor());
        inputControls[0].addTraverseListener(this);
        inputControls[0].addFocusListener(this);

        directEffectCheckbox = new Button(composite, SWT.CHECK);
        directEffectCheckbox.setText(Support.getMessageString("effect.directEffect.checkbox.text"));
        directEffectCheckbox.setToolTipText(Support.getMessageString("effect.directEffect.checkbox.hint"));

        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        directEffectCheckbox.setLayoutData(gridData);
        inputControls[1] = directEffectCheckbox;
        inputControls[1].setBackground(getBackgroundColor());
        inputControls[1].addTraverseListener(this);
        inputControls[1].addFocusListener(this);

        // READ_ONLY means a magnitude can only be picked from the list, never typed in.
        effectMagnitudeCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        effectMagnitudeCombo.setToolTipText(Support.getMessageString("effect.effectMagnitude.combobox.hint"));
        effectMagnitudeCombo.setBackground(IxriTra.getColorRegistry().get("white"));

        gridData = new GridData();
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        effectMagnitudeCombo.setLayoutData(gridData);

        // The viewer maps combo entries to IEffectMagnitude objects, so selections can be read
        // back as model objects in updateEffect and widgetSelected.
        effectMagnitudeComboViewer = new ComboViewer(effectMagnitudeCombo);
        effectMagnitudeComboViewer.setContentProvider(new ArrayContentProvider());
        effectMagnitudeComboViewer.setLabelProvider(new EffectMagnitudeLabelProvider());

        // Fills the combo before any selection exists; the selection saved inside that method is
        // empty at this point, so nothing is restored.
        updateEffectMagnitudeCombo();

        inputControls[2] = effectMagnitudeCombo;
        inputControls[2].setBackground(getBackgroundColor());
        inputControls[2].addTraverseListener(this);
        inputControls[2].addFocusListener(this);

        setValidateOnLoad(false);
        setShowErrorOnChange(false);
    }

    /**
     * Copies the current widget values into newEffect; an empty combo selection stores a null
     * magnitude rather than keeping the default.
     */
    private void updateEffect() {

        newEffect.setTitle(titleText.getText());
        newEffect.setDirectEffect(directEffectCheckbox.getSelection());

        if (!effectMagnitudeComboViewer.getSelection().isEmpty()) {
            // Grab the first element in the list of the result of this selection:
            IStructuredSelection selection = (IStructuredSelection) effectMagnitudeComboViewer.getSelection();
            newEffect.setEffectMagnitude((IEffectMagnitude) selection.getFirstElement());
        } else {
            newEffect.setEffectMagnitude(null);
        }
    }

    /**
     * Paired with removeUpdateListeners, which dispose calls; updates arrive in propertyUpdate.
     */
    public void addUpdateListeners() {
        Application.addPropertyUpdateListener(this, "effectMagnitudeMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "effectMagnitudeMap");
    }

    public void addModifyListeners() {
        titleText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
    }

    public void addValidListeners() {
        // Listens for changes of the decorator's "valid" property.
        titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
    }

    public void removeValidListeners() {
        titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
    }

    /**
     * The title must be present and may have at most 50 characters; removeValidators drops both
     * rules at once, so loadEffect re-adds both with this method.
     */
    public void addValidators() {
        titleTextBoxDecorator.addValidator(new StringLengthValidator(Support.getMessageString("effect.title.text"), 50));
        titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support.getMessageString("effect.title.text")));
    }

    public void removeValidators() {
        titleTextBoxDecorator.removeValidators();
    }

    /**
     * Both widgets report to widgetSelected, which passes the new value to effectMediator and
     * marks the composite dirty.
     */
    public void addSelectionListeners() {
        directEffectCheckbox.addSelectionListener(this);
        effectMagnitudeCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        directEffectCheckbox.removeSelectionListener(this);
        effectMagnitudeCombo.removeSelectionListener(this);
    }

    /**
     * Populate the widgets with the supplied {@link IEffect} values.
     * 
     * @param effect the object to load from
     */
    private void loadEffect(IEffect effect) {

        // The validators are detached while values are written, then attached again afterwards.
        removeValidators();

        if (effect.getTitle() != null) {
            // A null title leaves the text box unchanged rather than clearing it; likewise a null
            // magnitude leaves the previous combo selection in place.
            titleText.setText(effect.getTitle());
        }

        // Ends by clearing the mediator's dirty flag. SWT's Text.setText fires a modify event,
        // which modifyText passes on to effectMediator; clearing the flag afterwards keeps loaded
        // values from counting as user edits.
        directEffectCheckbox.setSelection(effect.isDirectEffect());

        if (effect.getEffectMagnitude() != null) {
            effectMagnitudeComboViewer.setSelection(new StructuredSelection(effect.getEffectMagnitude()), true);
        }

        addValidators();

        // set dirty flag to false
        effectMediator.setDirty(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent modifyEvent) {

        // Every text change marks the composite dirty, including changes made in code by setText.
        setDirty(true);

        if (modifyEvent.getSource() == titleText) {
            // The title text is forwarded to the mediator on every keystroke, so the mediator
            // always holds the current text.
            effectMediator.setTitle(((Text) modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == directEffectCheckbox) {

            effectMediator.setDirectEffect(Boolean.valueOf(((Button) modifyEvent.widget).getSelection()));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent selectionEvent) {

        // sort when a column header is clicked
        if (selectionEvent.getSource() instanceof TableColumn) {
            // Header clicks sort by the column's "property" data in its stored direction and then
            // flip that direction. Example: the first click on column 1 sorts by
            // sort_column_ascending[1], and the next click on column 1 sorts the opposite way.
            TableColumn tableColumn = (TableColumn) selectionEvent.getSource();
            int i = tableColumn.getParent().indexOf(tableColumn);
            tableViewer.setSorter(new EffectViewSorter((String) tableColumn.getData("property"),
                    tableColumn.getParent(), sort_column_ascending[i]));

            sort_column_ascending[i] = !sort_column_ascending[i];
        }

        if (selectionEvent.getSource() == directEffectCheckbox) {

            effectMediator.setDirectEffect(directEffectCheckbox.getSelection());
            setDirty(true);

        }

        // From here the checks form one if/else chain: at most one of the combo or the three menu
        // items is handled per event, while the header and checkbox checks above run on their own.
        if (selectionEvent.getSource() == effectMagnitudeCombo) {

            // Grab the first element in the list of the result of this selection:
            if (!effectMagnitudeComboViewer.getSelection().isEmpty()) {
                // As in updateEffect, only the first selected magnitude is used; an empty
                // selection passes null to the mediator.
                IStructuredSelection selection = (IStructuredSelection) effectMagnitudeComboViewer.getSelection();
                effectMediator.setEffectMagnitude((IEffectMagnitude) selection.getFirstElement());
            } else {
                effectMediator.setEffectMagnitude(null);
            }

            setDirty(true);

        } else if (selectionEvent.getSource() == openMenuItem) {

            editSelectedEffect();

        } else if (selectionEvent.getSource() == deleteMenuItem) {

            deleteEffect();

        } else if (selectionEvent.getSource() == addExistingRiskMenuItem) {

            addExistingRisk();
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    /**
     * Every subscribed update (both "effectMap" and "effectMagnitudeMap") reloads the table
     * through refresh; only a magnitude update also rebuilds the combo's list.
     */
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        refresh();
        if ("effectMagnitudeMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateEffectMagnitudeCombo();
        }
    }

    @SuppressWarnings("unchecked")
    private void updateEffectMagnitudeCombo() {
        // The selection is captured before setInput replaces the list and then put back, so a
        // rebuilt list keeps the user's current choice when it was not empty.
        ISelection selection = effectMagnitudeComboViewer.getSelection();
        effectMagnitudeComboViewer.setInput(EffectMagnitude.effectMagnitudes);
        if (!selection.isEmpty()) {
            effectMagnitudeComboViewer.setSelection(selection);
        }

    }

    /**
     * Resets the input row to a fresh draft: createNewEffect builds a new effect and mediator, and
     * loadEffect writes its defaults into the widgets.
     */
    @Override
    public void loadInputControls() {
        loadEffect(createNewEffect());
    }

    public void setSortIndex(int sort_index) {

        // applySortIndex returns the column for the index, and its "property" data and stored
        // direction build the sorter. The direction is not flipped here, unlike a header click.
        TableColumn tableColumn = applySortIndex(sort_index);

        tableViewer.setSorter(new EffectViewSorter((String) tableColumn.getData("property"), tableColumn.getParent(),
                sort_column_ascending[sort_index]));

    }

    /**
     * Create the pop up menu.
     */
    private void createPopupMenu() {

        // The menu is attached to the table, so it appears on a right-click over the rows.
        Menu popUpMenu = new Menu(tableViewer.getTable());
        popUpMenu.addMenuListener(this);

        tableViewer.getTable().setMenu(popUpMenu);

        openMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        openMenuItem.setText(Support.getMessageString("menu.item.effect.edit.text"));
        openMenuItem.setImage(IxriTra.getImage("src/icons/edit/edit_effect"));
        // All three items report to widgetSelected, which tells them apart by source: open edits,
        // delete removes, and the third links existing risks.
        openMenuItem.addSelectionListener(this);

        deleteMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        deleteMenuItem.setText(Support.getMessageString("menu.item.effect.delete.text"));
        deleteMenuItem.setImage(IxriTra.getImage("src/icons/delete.gif"));
        deleteMenuItem.addSelectionListener(this);

        addExistingRiskMenuItem = new MenuItem(popUpMenu, SWT.CASCADE);
        addExistingRiskMenuItem.setText(Support.getMessageString("menu.item.effect.add.existing.risk.text"));
        addExistingRiskMenuItem.setImage(IxriTra.getImage("src/icons/add/add_existing_risk"));
        addExistingRiskMenuItem.addSelectionListener(this);
    }

    /**
     * Offers the risks that DataSupport.getFreeRisks returns for the project and the selected
     * effect, and links the ones the user picks. When loading fails, the exception's localized
     * message is shown and no dialog opens. If the dialog is cancelled, nothing is linked.
     */
    private void addExistingRisk() {

        Set<IRisk> riskSet;

        try {
            riskSet = DataSupport.getFreeRisks(Support.getProject(), getSelectedEffect());

        } catch (ApplicationException ae) {
            Messages.getString("error.failed.database.load.risks.title");

            String message = ae.getLocalizedMessage();
            showErrorMessage(message);

            riskSet = null;
        }

        if (riskSet != null) {
            // pop up dialog to select risk
            RiskListDialog riskListDialog = new RiskListDialog(getShell(), riskSet);
            riskListDialog.open();

            if (riskListDialog.getReturnCode() == Window.OK) {

                Application.addToEffect(riskListDialog.getSelectedRisks(), getSelectedEffect(), this);

            }
        }
    }

    /**
     * Replaces both the mediator and the draft effect on each call, so edits made to earlier
     * drafts are dropped.
     */
    @SuppressWarnings("unchecked")
    public IEffect createNewEffect() {

        effectMediator = new EffectMediator();

        // create a new instance to be used for add new behaviour
        newEffect = new Effect();

        // give the new effect default values
        newEffect.setTitle(Support.getMessageString("effect.title.new.text"));
        // Boolean.valueOf yields true only for the text "true", ignoring case; any other resource
        // text, or null, makes the default false.
        newEffect.setDirectEffect(Boolean.valueOf(Support.getMessageString("effect.directEffect.new.text")));
        // Uses the model's default magnitude; loadEffect then selects it in the combo when it is
        // not null.
        newEffect.setEffectMagnitude(EffectMagnitude.defaultEffectMagnitude);

        return newEffect;
    }
}

/*
 * Edits one action on a form page with fields for title, deadline, description, state and
 * responsible person. createFormContent builds the widgets, fills both combos, loads the editor
 * input's action into them and only then attaches listeners. From then on each edit is pushed
 * straight into the action mediator and sets the mediator's dirty flag, while doSave copies the
 * current widget values into the action held by the editor input. The page registers with
 * Application for "actionStateMap" and "personMap" updates so the combos are refilled when those
 * change, and it unregisters in dispose.
 */
package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.gface.date.DatePickerCombo;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.PersonDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.provider.label.ActionStateLabelProvider;
import com.ixritra.provider.label.PersonLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.ActionEditorInput;
import com.synolin.model.ActionState;
import com.synolin.model.IAction;
import com.synolin.model.IActionState;
import com.synolin.model.IPerson;
import com.synolin.model.mediator.IActionMediator;

import java.util.Date;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * IxriTraPlugin
 * ActionFormPage1
 */
public class ActionFormPage1
        extends IxriTraFormPage
        implements ModifyListener, SelectionListener, PropertyUpdateListener<String>, IHyperlinkListener {

    /* Member constants and variables */
    /**
     * The form id.
     */
    public static final String ID = "com.ixritra.rcp.edit.form.ActionFormPage1"; //$NON-NLS-N$
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(ActionFormPage1.class);

    /**
     * The editor input.
     */
    private ActionEditorInput actionEditorInput;

    /**
     * The action mediator.
     */
    private IActionMediator actionMediator;

    /**
     * The title text.
     */
    private Text titleText;
    /**
     * The deadline combo.
     */
    private DatePickerCombo deadlineCombo;
    /**
     * The description text.
     */
    private Text descriptionText;

    /**
     * The state combo.
     */
    private Combo stateCombo;
    /**
     * The state combo viewer.
     */
    private ComboViewer stateComboViewer;

    /**
     * The responsible person link.
     */
    private Hyperlink responsiblePersonLink;
    /**
     * The responsible person combo.
     */
    private Combo responsiblePersonCombo;
    /**
     * The responsible person combo viewer.
     */
    private ComboViewer responsiblePersonComboViewer;
    /**
     * The responsible person button.
     */
    private Button responsiblePersonButton;

    /* Methods */

    /**
     * Creates the from page and sets the form editor, the form id and the form title.
     *
     * @param formEditor       The form editor.
     * @param actionEditorInput The editor input.
     * @param actionMediator   The action mediator.
     */
    public ActionFormPage1(ActionFormEditor formEditor, ActionEditorInput actionEditorInput,
                           IActionMediator actionMediator) {

        // The page is registered under ID with a localized tab title; the editor passes in the
        // same input and mediator it holds itself.
        super(formEditor, ID, Messages.getString("Action.form.page1.title.text"));

        // The input's action is the object that doSave writes into, while the mediator receives
        // every edit as it happens.
        this.actionEditorInput = actionEditorInput;
        this.actionMediator = actionMediator;
    }

    /**
     * Disposes the form.
     */
    @Override
    public void dispose() {
        // Unregisters from Application before the widgets are disposed, so later "actionStateMap"
        // or "personMap" updates no longer reach propertyUpdate, which would otherwise refill
        // combos that no longer exist.
        removeUpdateListeners();
        super.dispose();
    }

    /**
     * Returns the dirty status of the form.
     *
     * @return The dirty status.
     */
    @Override
    public boolean isDirty() {
        // The page keeps no dirty flag of its own; it reports the mediator's flag, so the page and
        // anything else sharing this mediator see the same state.
        return actionMediator.isDirty();
    }

    /**
     * Sets the dirty status of the form.
     *
     * @param dirty The dirty status.
     */
    public void setDirty(boolean dirty) {
        // Writes the flag to the shared mediator; modifyText and widgetSelected call this on every
        // user edit.
        actionMediator.setDirty(dirty);
    }

    /**
     * Adds the form controls.
     *
     * @param managedForm The managed form.
     */
    protected void createFormContent(IManagedForm managedForm) {

        ScrolledForm form = managedForm.getForm();
        FormToolkit toolkit = managedForm.getToolkit();

        // Links are underlined only while the mouse hovers over them.
        toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);

        form.setText(Messages.getString("action.title.text"));

        // Three columns: each label sits in column one and its control spans columns two and
        // three, except the responsible person row, where the combo and the add button each take
        // one column.
        GridLayout layout = new GridLayout(3, false);
        layout.marginWidth = 10;
        layout.marginHeight = 10;
        form.getBody().setLayout(layout);

        // Title text
        Label titleLabel = toolkit.createLabel(form.getBody(), Messages.getString("action.title.text"), SWT.WRAP);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleLabel.setLayoutData(gridData);

        // Empty until loadAction sets the action's title; a null title leaves it empty.
        titleText = toolkit.createText(form.getBody(), "", SWT.SINGLE);
        titleText.setToolTipText(Messages.getString("action.title.textBox.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);

        // Deadline combo
        Label deadlineLabel = toolkit.createLabel(form.getBody(), Messages.getString("action.deadline.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        deadlineLabel.setLayoutData(gridData);

        // DatePickerCombo is not created by the toolkit, so the KEY_DRAW_BORDER data set below is
        // what makes paintBordersFor draw a text border around it.
        deadlineCombo = new DatePickerCombo(form.getBody(), SWT.NONE, SWT.WRAP);
        deadlineCombo.setToolTipText(Messages.getString("action.deadline.textBox.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        // Support.dateFormatView sets how the date is shown in the combo.
        deadlineCombo.setDateFormat(Support.dateFormatView);
        deadlineCombo.setData(FormToolkit.KEY_DRAW_BORDER, "textBorder");
        deadlineCombo.setLayoutData(gridData);

        // Description text
        Label descriptionLabel = toolkit.createLabel(form.getBody(), Messages.getString("action.description.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        descriptionLabel.setLayoutData(gridData);

        // FILL_BOTH lets the multi-line description take the extra vertical space of the form
        // body.
        descriptionText = toolkit.createText(form.getBody(), "", SWT.MULTI | SWT.WRAP);
        descriptionText.setToolTipText(Messages.getString("action.description.textBox.hint"));
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        descriptionText.setLayoutData(gridData);

        // State combo
        Label stateLabel = toolkit.createLabel(form.getBody(), Messages.getString("action.state.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        stateLabel.setLayoutData(gridData);

        // Read-only, so the user can only pick from the states the viewer supplies; toolkit.adapt
        // gives the plain SWT combo the form's colors.
        stateCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        stateCombo.setToolTipText(Messages.getString("action.state.combobox.hint"));
        toolkit.adapt(stateCombo, false, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        stateCombo.setLayoutData(gridData);

        stateComboViewer = new ComboViewer(stateCombo);
        stateComboViewer.setContentProvider(new ArrayContentProvider());
        stateComboViewer.setLabelProvider(new ActionStateLabelProvider());
        // Fills the items from ActionState.actionStates; at this point the selection is still
        // empty, so nothing is restored.
        updateStateCombo();

        // ResponsiblePerson link
        responsiblePersonLink = toolkit.createHyperlink(form.getBody(), Messages.getString("action.responsiblePerson.text"), SWT.NONE);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        responsiblePersonLink.setLayoutData(gridData);
        // Clicking the link calls linkActivated, which opens the current responsible person for
        // editing.
        responsiblePersonLink.addHyperlinkListener(this);

        // ResponsiblePerson combo
        responsiblePersonCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        responsiblePersonCombo.setToolTipText(Messages.getString("action.responsiblePerson.combobox.hint"));
        toolkit.adapt(responsiblePersonCombo, true, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        // The span of one leaves the third column free for the add button.
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        responsiblePersonCombo.setLayoutData(gridData);

        responsiblePersonComboViewer = new ComboViewer(responsiblePersonCombo);
        responsiblePersonComboViewer.setContentProvider(new ArrayContentProvider());
        responsiblePersonComboViewer.setLabelProvider(new PersonLabelProvider());

        // Action button
        responsiblePersonButton = toolkit.createButton(form.getBody(), Messages.getString("person.add.button.text"), SWT.PUSH);
        responsiblePersonButton.setToolTipText(Messages.getString("person.add.button.hint"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        responsiblePersonButton.setLayoutData(gridData);
        // Presses are handled in widgetSelected, which creates a new person and selects it.
        responsiblePersonButton.addSelectionListener(this);

        // The persons must be loaded before loadAction so that the action's responsible person can
        // be selected in the combo.
        updateResponsiblePersonCombo();

        toolkit.paintBordersFor(form.getBody());

        // Runs before any listener is attached, so the setText and setDate calls in loadAction do
        // not reach modifyText and do not mark the page dirty.
        loadAction(actionEditorInput.getAction());

        // Marks the page as built once the widgets hold the action's values.
        setInitialized(true);

        // Listeners are attached last; attaching them earlier would turn loading the action into
        // edits sent to the mediator.
        addModifyListeners();
        addSelectionListeners();
        addUpdateListeners();
    }

    /**
     * Updates the action.
     */
    private void updateAction() {

        // Copies every widget value into the editor input's action, not into the mediator; this is
        // called only from doSave.
        actionEditorInput.getAction().setTitle(titleText.getText());

        actionEditorInput.getAction().setDeadline(deadlineCombo.getDate());

        actionEditorInput.getAction().setDescription(descriptionText.getText());

        // An empty combo selection stores a null state on the action rather than keeping the old
        // one.
        if (!stateComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
            actionEditorInput.getAction().setState((IActionState) selection.getFirstElement());
        } else {
            actionEditorInput.getAction().setState(null);
        }

        // Same rule for the responsible person: no selection means the action gets null.
        if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
            actionEditorInput.getAction().setResponsiblePerson((IPerson) selection.getFirstElement());
        } else {
            actionEditorInput.getAction().setResponsiblePerson(null);
        }
    }

    /**
     * Adds all property update listeners.
     */
    public void addUpdateListeners() {
        // These property names must match the strings tested in propertyUpdate, or an update event
        // will not refill any combo.
        Application.addPropertyUpdateListener(this, "actionStateMap");
        Application.addPropertyUpdateListener(this, "personMap");
    }

    /**
     * Removes all property update listeners.
     */
    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "actionStateMap");
        Application.removePropertyUpdateListener(this, "personMap");
    }

    /**
     * Adds all modify listeners.
     */
    public void addModifyListeners() {
        // Only the text-style fields use modify listeners; the two combos report changes through
        // selection listeners instead.
        titleText.addModifyListener(this);
        deadlineCombo.addModifyListener(this);
        descriptionText.addModifyListener(this);
    }

    /**
     * Removes all modify listeners.
     */
    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
        deadlineCombo.removeModifyListener(this);
        descriptionText.removeModifyListener(this);
    }

    /**
     * Adds the valid listeners.
     */
    public void addValidListeners() {
    }

    /**
     * Removes the valid listeners.
     */
    public void removeValidListeners() {
    }

    /**
     * Adds all validators.
     */
    public void addValidators() {
    }

    /**
     * Removes all validators.
     */
    public void removeValidators() {
    }

    /**
     * Adds all selection listeners.
     */
    public void addSelectionListeners() {
        // Both combos route into widgetSelected, which tells them apart by the event source.
        stateCombo.addSelectionListener(this);
        responsiblePersonCombo.addSelectionListener(this);
    }

    /**
     * Removes all selection listeners.
     */
    public void removeSelectionListeners() {
        stateCombo.removeSelectionListener(this);
        responsiblePersonCombo.removeSelectionListener(this);
    }

    /**
     * Loads the given action into the form page.
     *
     * @param action The given action.
     */
    private void loadAction(IAction action) {

        // Both removeValidators and addValidators have empty bodies in this class, so they do
        // nothing around the load.
        removeValidators();

        if (action.getTitle() != null) {
            titleText.setText(action.getTitle());
        }

        // A missing deadline is shown as the current date; updateAction reads the combo's date on
        // save, so that displayed date is what gets written back.
        if (action.getDeadline() != null) {
            deadlineCombo.setDate(action.getDeadline());
        } else {
            deadlineCombo.setDate(new Date());
        }

        if (action.getDescription() != null) {
            descriptionText.setText(action.getDescription());
        }

        // A null state leaves the combo without a selection; a non-null state is selected and
        // revealed only if the viewer's input holds a matching element.
        if (action.getState() != null) {
            stateComboViewer.setSelection(new StructuredSelection(action.getState()), true);
        }

        if (action.getResponsiblePerson() != null) {
            responsiblePersonComboViewer.setSelection(new StructuredSelection(action.getResponsiblePerson()), true);
        }

        addValidators();

        // Loading ends by clearing the mediator's dirty flag, so a freshly opened action counts as
        // unchanged.
        actionMediator.setDirty(false);
    }

    /**
     * Executed when the text is modified.
     *
     * @param modifyEvent The modification event.
     */
    public void modifyText(ModifyEvent modifyEvent) {

        // Any text change marks the page dirty first, then the changed widget's value is copied
        // into the mediator.
        setDirty(true);

        // The source is compared by identity with each field, so exactly one of the three branches
        // applies for a given event.
        if (modifyEvent.getSource() == titleText) {
            actionMediator.setTitle(((Text) modifyEvent.widget).getText());
        }

        if (modifyEvent.getSource() == deadlineCombo) {
            actionMediator.setDeadline(((DatePickerCombo) modifyEvent.widget).getDate());
        }

        if (modifyEvent.getSource() == descriptionText) {
            actionMediator.setDescription(((Text) modifyEvent.widget).getText());
        }
    }

    /**
     * Handles the widget selected event.
     *
     * @param selectionEvent The selection event.
     */
    public void widgetSelected(SelectionEvent selectionEvent) {

        // The viewer selection already reflects the user's choice, so the chosen state, or null if
        // there is none, goes to the mediator.
        if (selectionEvent.getSource() == stateCombo) {
            if (!stateComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
                actionMediator.setState((IActionState) selection.getFirstElement());
            } else {
                actionMediator.setState(null);
            }

            setDirty(true);
        }

        if (selectionEvent.getSource() == responsiblePersonButton) {
            // Application.addPerson opens a dialog on this page's shell; a null result leaves the
            // mediator, the combo and the dirty flag unchanged.
            IPerson newPerson = Application.addPerson(getShell());

            if (newPerson != null) {
                actionMediator.setResponsiblePerson(newPerson);
                // Selects the new person in the combo. This branch sets the mediator directly and
                // marks the page dirty itself.
                responsiblePersonComboViewer.setSelection(new StructuredSelection(newPerson), true);
                // The mediator is dirty after a person is added, even if the combo could not
                // select the new person.
                setDirty(true);
            }
        }

        // A combo selection sets the mediator's responsible person, or null when nothing is
        // selected, and marks the page dirty.
        if (selectionEvent.getSource() == responsiblePersonCombo) {
            if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
                actionMediator.setResponsiblePerson((IPerson) selection.getFirstElement());
            } else {
                actionMediator.setResponsiblePerson(null);
            }

            setDirty(true);
        }
    }

    /**
     * Handles the widget default selected event.
     *
     * @param selectionEvent The selection event.
     */
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
    }

    /**
     * Executed if a added, removed or updated property is fired.
     *
     * @param propertyUpdateEvent The property update event.
     */
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {

        // The event's property name decides which combo is refilled; any other name is ignored.
        if ("actionStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateStateCombo();
        }

        if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateResponsiblePersonCombo();
        }
    }

    /**
     * Updates the action state combo.
     */
    private void updateStateCombo() {
        // Replaces the combo items with the current ActionState.actionStates and sets the
        // selection back.
        ISelection selection = stateComboViewer.getSelection();
        stateComboViewer.setInput(ActionState.actionStates);
        // The earlier selection is put back only if there was one; it is matched against the new
        // input, so a state that is no longer listed ends up unselected.
        if (!selection.isEmpty()) {
            stateComboViewer.setSelection(selection);
        }
    }

    /**
     * Executed when the mouse antries the link area.
     *
     * @param hyperlinkEvent The hyperlink event.
     */
    public void linkEntered(HyperlinkEvent hyperlinkEvent) {
    }

    /**
     * Executed when the mouse exits the link area.
     *
     * @param hyperlinkEvent The hyperlink event.
     */
    public void linkExited(HyperlinkEvent hyperlinkEvent) {
    }

    /**
     * Executed when the mouse activates the link.
     *
     * @param hyperlinkEvent The hyperlink event.
     */
    public void linkActivated(HyperlinkEvent hyperlinkEvent) {

        if (hyperlinkEvent.getSource() == responsiblePersonLink) {
            // The mediator's unsaved choice comes first; the saved action's person is used only
            // when the mediator has none.
            IPerson responsiblePerson = actionMediator.getResponsiblePerson();
            if (responsiblePerson == null) {
                responsiblePerson = actionEditorInput.getAction().getResponsiblePerson();
            }
            if (responsiblePerson != null) {
                // The person is opened in EDIT mode; the return code is read but not acted on.
                PersonDialog personDialog = new PersonDialog(getEditor().getEditorSite().getShell(), IxriTraDialog.EDIT);
                personDialog.setPerson(responsiblePerson);
                personDialog.open();
                personDialog.getReturnCode();
            } else {
                // With no responsible person from either source, an error dialog names the missing
                // field instead of opening the editor.
                MessageDialog.openError(getEditor().getEditorSite().getShell(),
                        Support.getMessageString("error.noobjectselected.title.text",
                                new String[]{Support.getMessageString("action.responsiblePerson.text")}),
                        Support.getMessageString("error.noobjectselected.message.text",
                                new String[]{Support.getMessageString("action.responsiblePerson.text")}));
            }
        }
    }

    /**
     * Updates the responisible person combobox.
     */
    private void updateResponsiblePersonCombo() {

        LOGGER.debug("begin updatePerson");

        // The selection is read before setInput replaces the items, so the chosen person can be
        // selected again afterwards.
        ISelection selection = responsiblePersonComboViewer.getSelection();

        try {
            // If retrieving the persons throws ApplicationException, the error is logged and
            // shown, and the combo keeps its previous items.
            responsiblePersonComboViewer.setInput(DataSupport.retrieveAllPersons());
        } catch (ApplicationException e) {
            LOGGER.error(e);
            showErrorMessage(Support.getMessageString("error.update.combo",
                    new String[]{Support.getMessageString("actionState.text")}));
        }

        // The old selection is restored only if it was non-empty and its person is still in the
        // refreshed list.
        if (!selection.isEmpty()) {
            responsiblePersonComboViewer.setSelection(selection);
        }

        LOGGER.debug("end updatePerson");
    }

    /**
     * Writes the form values into the action.
     *
     * @param progressMonitor The progress monitor.
     */
    @Override
    public void doSave(IProgressMonitor progressMonitor) {
        // Saving here only copies the widget values into the editor input's action; it leaves the
        // mediator's dirty flag as it is.
        updateAction();
    }
}

/*
 * Provides the editing page for a cause: a three-column form with title, description, a state
 * combo and a start-event combo, plus a hyperlink and an add button. User edits go through
 * modifyText and widgetSelected into the mediator (the working copy) and mark it dirty. doSave
 * then copies the widget values into the cause from the editor input through updateCause. Widget
 * listeners are attached only after loadCause has filled the widgets, and loadCause resets the
 * dirty flag. Application updates to "causeStateMap" and "eventMap" reload the combo contents
 * while keeping their selections, and dispose unregisters the page from those updates.
 */
package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.EventDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.provider.label.CauseStateLabelProvider;
import com.ixritra.provider.label.EventLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.CauseEditorInput;
import com.synolin.model.CauseState;
import com.synolin.model.ICause;
import com.synolin.model.ICauseState;
import com.synolin.model.IEvent;
import com.synolin.model.mediator.ICauseMediator;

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
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Page which is displayed in the edit form.
 * 
 */
public class CauseFormPage1 extends IxriTraFormPage implements ModifyListener, SelectionListener,
        PropertyUpdateListener<String>, IHyperlinkListener {

    /**
     * the id of this page.
     */
    public static final String ID = "com.ixritra.rcp.edit.form.CauseFormPage1";

    /** 
     * log4j logger. 
     */
    private static final Logger LOGGER = Logger.getLogger(CauseFormPage1.class);

    /**
     * the cause editor input.
     */
    private CauseEditorInput causeEditorInput;

    /**
     * the working copy.
     */
    private ICauseMediator causeMediator;

    /**
     * Text of title.
     */
    private Text titleText;

    /**
     * Text of description.
     */
    private Text descriptionText;

    /**
     * Combo for the state of the cause.
     */
    private Combo stateCombo;

    /**
     * Combo viewer for the causeStates.
     */
    private ComboViewer stateComboViewer;

    /**
     * Link to start event.
     */
    private Hyperlink startEventLink;

    /**
     * Combo for the start event
     */
    private Combo startEventCombo;

    /**
     * Combo viewer for the start event.
     */
    private ComboViewer startEventComboViewer;

    /**
     * Button to add a new event.
     */
    private Button startEventButton;

    /**
     * create CauseFormPage1.
     * 
     * @param formEditor
     *            the parent editor.
     * @param causeEditorInput
     *            the editor input.
     * @param causeMediator
     *            the working copy.
     */
    public CauseFormPage1(final CauseFormEditor formEditor, final CauseEditorInput causeEditorInput,
            final ICauseMediator causeMediator) {
        // Registers the page under ID with its localized tab title and keeps the input and working
        // copy that all later handlers share.
        super(formEditor, ID, Messages.getString("Cause.form.page1.title.text"));
        this.causeEditorInput = causeEditorInput;
        this.causeMediator = causeMediator;
    }

    @Override
    public void dispose() {
        // Unregistering first stops Application from calling propertyUpdate, and so touching the
        // combo viewers, after the page's widgets are gone.
        removeUpdateListeners();
        super.dispose();
    }

    @Override
    public boolean isDirty() {
        // Dirtiness is kept in the mediator passed in by the editor, not in the page, so the
        // editor and its pages read one shared flag.
        return causeMediator.isDirty();
    }

    /**
     * @param dirty
     *            the dirty to set
     */
    public void setDirty(final boolean dirty) {
        causeMediator.setDirty(dirty);
    }

    @Override
    protected void createFormContent(final IManagedForm managedForm) {
        final ScrolledForm form = managedForm.getForm();
        final FormToolkit toolkit = managedForm.getToolkit();

        toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(HyperlinkGroup.UNDERLINE_HOVER);

        form.setText(Messages.getString("cause.title.text"));

        // Three columns: each label sits in column one and its input spans columns two and three.
        // The start-event row is the exception, where the combo takes column two and the add
        // button column three.
        final GridLayout layout = new GridLayout(3, false);
        layout.marginWidth = 10;
        layout.marginHeight = 10;
        form.getBody().setLayout(layout);

        // title
        Label titleLabel = toolkit.createLabel(form.getBody(), Messages.getString("cause.title.text"), SWT.WRAP);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleLabel.setLayoutData(gridData);

        titleText = toolkit.createText(form.getBody(), "", SWT.SINGLE);
        titleText.setToolTipText(Messages.getString("cause.title.textBox.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);

        // description
        Label descriptionLabel = toolkit.createLabel(form.getBody(), Messages.getString("cause.description.text"),
                SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        // The description label spans two rows to match the two-row multi-line text beside it.
        gridData.verticalSpan = 2;
        descriptionLabel.setLayoutData(gridData);

        descriptionText = toolkit.createText(form.getBody(), "", SWT.MULTI | SWT.WRAP);
        descriptionText.setToolTipText(Messages.getString("cause.description.textBox.hint"));
        // FILL_BOTH lets the description box grow in both directions when the form is resized,
        // unlike the single-line fields.
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 2;
        descriptionText.setLayoutData(gridData);

        // state
        Label stateLabel = toolkit.createLabel(form.getBody(), Messages.getString("cause.state.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        stateLabel.setLayoutData(gridData);

        // READ_ONLY limits the state to entries from the viewer's input; free text cannot be
        // typed.
        stateCombo = new Combo(form.getBody(), SWT.FLAT | SWT.READ_ONLY | SWT.BORDER);
        stateCombo.setToolTipText(Messages.getString("cause.state.combobox.hint"));
        // FormToolkit.adapt takes (control, trackFocus, trackKeyboard); focus tracking is off here
        // but on for the start-event combo.
        toolkit.adapt(stateCombo, false, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.verticalSpan = 1;
        stateCombo.setLayoutData(gridData);
        stateComboViewer = new ComboViewer(stateCombo);
        stateComboViewer.setContentProvider(new ArrayContentProvider());
        stateComboViewer.setLabelProvider(new CauseStateLabelProvider());
        // At this point the viewer has no selection yet, so updateStateCombo only sets the input
        // and restores nothing.
        updateStateCombo();

        // start event
        startEventLink = toolkit.createHyperlink(form.getBody(), Messages.getString("cause.startEvent.text"),
                SWT.NONE);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        startEventLink.setLayoutData(gridData);
        // A click on this link is handled in linkActivated, which opens the current start event.
        startEventLink.addHyperlinkListener(this);

        startEventCombo = new Combo(form.getBody(), SWT.FLAT | SWT.READ_ONLY | SWT.BORDER);
        startEventCombo.setToolTipText(Messages.getString("cause.startEvent.combobox.hint"));
        toolkit.adapt(startEventCombo, true, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        startEventCombo.setLayoutData(gridData);
        startEventComboViewer = new ComboViewer(startEventCombo);
        startEventComboViewer.setContentProvider(new ArrayContentProvider());
        startEventComboViewer.setLabelProvider(new EventLabelProvider());

        startEventButton = toolkit.createButton(form.getBody(), Messages.getString("event.add.button.text"), SWT.PUSH);
        startEventButton.setToolTipText(Messages.getString("event.add.button.hint"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        startEventButton.setLayoutData(gridData);
        // Unlike the combos, the button gets its listener right away, because loading never
        // presses it.
        startEventButton.addSelectionListener(this);
        // Fills the event combo from DataSupport.retrieveAllEvents before loadCause tries to
        // select the cause's start event in it.
        updateStartEventCombo();

        // Draws the toolkit's borders for the body's children, including the two adapted combos.
        toolkit.paintBordersFor(form.getBody());

        // load cause values
        loadCause(causeEditorInput.getCause());

        // Marks the page as built; an editor such as EffectFormEditor calls page.doSave only for
        // pages that are both dirty and initialized.
        setInitialized(true);
        addModifyListeners();
        addSelectionListeners();
        // Paired with removeUpdateListeners in dispose; each add here needs the matching remove
        // there.
        addUpdateListeners();
    }

    /**
     * updates the cause with the entered data.
     */
    private void updateCause() {

        // title
        causeEditorInput.getCause().setTitle(titleText.getText());

        // description
        causeEditorInput.getCause().setDescription(descriptionText.getText());

        // state
        if (!stateComboViewer.getSelection().isEmpty()) {
            // The viewer's selection is an IStructuredSelection whose first element is one of the
            // CauseState.causeStates entries.
            final IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
            causeEditorInput.getCause().setState((ICauseState) selection.getFirstElement());
        } else {
            // An empty selection clears the state, so saving with nothing picked removes any state
            // the cause had.
            causeEditorInput.getCause().setState(null);
        }

        // startEvent
        if (!startEventComboViewer.getSelection().isEmpty()) {
            final IStructuredSelection selection = (IStructuredSelection) startEventComboViewer.getSelection();
            causeEditorInput.getCause().setStartEvent((IEvent) selection.getFirstElement());
        } else {
            // Likewise, no selected event clears the cause's start event to null on save.
            causeEditorInput.getCause().setStartEvent(null);
        }
    }

    public void addUpdateListeners() {
        // These property names must match the strings tested in propertyUpdate, or the combo
        // refresh will not run.
        Application.addPropertyUpdateListener(this, "causeStateMap");
        Application.addPropertyUpdateListener(this, "eventMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "causeStateMap");
        Application.removePropertyUpdateListener(this, "eventMap");
    }

    public void addModifyListeners() {
        // Only the text fields use modify listeners; the combos report changes through
        // addSelectionListeners.
        titleText.addModifyListener(this);
        descriptionText.addModifyListener(this);
    }

    public void removeModifyListeners() {
        titleText.removeModifyListener(this);
        descriptionText.removeModifyListener(this);
    }

    public void addValidListeners() {
    }

    public void removeValidListeners() {
    }

    public void addValidators() {
    }

    public void removeValidators() {
    }

    public void addSelectionListeners() {
        // Both combos share widgetSelected with the add button, which tells them apart by the
        // event source.
        stateCombo.addSelectionListener(this);
        startEventCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        stateCombo.removeSelectionListener(this);
        startEventCombo.removeSelectionListener(this);
    }

    /**
     * load the values from cause input into page.
     * 
     * @param cause
     *            the cause from the editor input.
     */
    private void loadCause(final ICause cause) {

        // Loading is bracketed by removeValidators and addValidators; on this page both hooks are
        // empty.
        removeValidators();

        // load title
        if (cause.getTitle() != null) {
            // Null fields are skipped, so the widget keeps its empty initial text.
            titleText.setText(cause.getTitle());
        }

        // load description
        if (cause.getDescription() != null) {
            descriptionText.setText(cause.getDescription());
        }

        // load state
        if (cause.getState() != null) {
            // The viewer can select the state only if it matches an element of its current input;
            // otherwise the combo stays unselected.
            stateComboViewer.setSelection(new StructuredSelection(cause.getState()), true);
        }

        // load start Event
        if (cause.getStartEvent() != null) {
            startEventComboViewer.setSelection(new StructuredSelection(cause.getStartEvent()), true);
        }

        addValidators();
        // Forces a clean start whatever flag the mediator carried, since the editor opens with
        // nothing changed.
        causeMediator.setDirty(false);
    }

    @Override
    public void modifyText(final ModifyEvent modifyEvent) {
        // Any text change marks the page dirty and mirrors the text into the mediator. The cause
        // itself changes only in doSave.
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            causeMediator.setTitle(titleText.getText());
        }

        if (modifyEvent.getSource() == descriptionText) {
            causeMediator.setDescription(descriptionText.getText());
        }
    }

    /**
     * called when a control has been seleced.
     * 
     * @param selectionEvent
     *            the occured selection event.
     */
    public void widgetSelected(final SelectionEvent selectionEvent) {

        if (selectionEvent.getSource() == stateCombo) {
            if (!stateComboViewer.getSelection().isEmpty()) {
                final IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
                // The mediator receives the picked state at once, so it always holds the latest
                // choice; an empty selection sets null.
                causeMediator.setState((ICauseState) selection.getFirstElement());
            } else {
                causeMediator.setState(null);
            }
            setDirty(true);
        }

        if (selectionEvent.getSource() == startEventButton) {
            // A null result from Application.addEvent leaves the mediator, the combo and the dirty
            // flag untouched.
            final IEvent newEvent = Application.addEvent(getShell());
            if (newEvent != null) {
                causeMediator.setStartEvent(newEvent);
                // Selecting through the viewer fires no widget selection event, which is why the
                // mediator is set directly just above.
                startEventComboViewer.setSelection(new StructuredSelection(newEvent), true);
                setDirty(true);
            }
        }

        if (selectionEvent.getSource() == startEventCombo) {
            if (!startEventComboViewer.getSelection().isEmpty()) {
                final IStructuredSelection selection = (IStructuredSelection) startEventComboViewer.getSelection();
                causeMediator.setStartEvent((IEvent) selection.getFirstElement());
            } else {
                causeMediator.setStartEvent(null);
            }
            setDirty(true);
        }
    }

    /**
     * Default selection, such as pressing Enter in a combo, has no effect on this page.
     */
    public void widgetDefaultSelected(final SelectionEvent selectionEvent) {
        // nothing to do
    }

    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {

        if ("causeStateMap".equals(propertyUpdateEvent.getPropertyName())) {
            // A change to the cause-state map reloads the state combo and keeps the current
            // selection where possible.
            updateStateCombo();
        }

        if ("eventMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateStartEventCombo();
        }
    }

    /**
     * update cause state combo.
     */
    private void updateStateCombo() {
        // The selection is saved before setInput, which replaces the items and loses it. For
        // example, with state X chosen, a causeStateMap update reloads the list and X is
        // reselected if it is still present.
        final ISelection selection = stateComboViewer.getSelection();
        // ArrayContentProvider takes the static CauseState.causeStates as the combo's elements.
        stateComboViewer.setInput(CauseState.causeStates);
        if (!selection.isEmpty()) {
            stateComboViewer.setSelection(selection);
        }
    }

    public void linkEntered(HyperlinkEvent linkEvent) {
        // nothing to do
    }

    public void linkExited(HyperlinkEvent linkEvent) {
        // nothing to do
    }

    public void linkActivated(HyperlinkEvent linkEvent) {
        if (linkEvent.getSource() == startEventLink) {
            // Prefers the mediator's start event, which may be an unsaved choice, and falls back
            // to the one stored on the cause.
            IEvent startEvent = causeMediator.getStartEvent();
            if (startEvent == null) {
                startEvent = causeEditorInput.getCause().getStartEvent();
            }
            if (startEvent != null) {
                // Opens the event dialog in EDIT mode on that event, using the editor site's shell
                // as parent.
                EventDialog eventDialog = new EventDialog(getEditor().getEditorSite().getShell(), IxriTraDialog.EDIT);
                eventDialog.setEvent(startEvent);
                eventDialog.open();
                eventDialog.getReturnCode();
            } else {
                // With no start event in either place, an error dialog is shown whose title and
                // message both name the start-event field.
                MessageDialog.openError(getEditor().getEditorSite().getShell(), Support.getMessageString(
                        "error.noobjectselected.title.text", new String[] {Support.getMessageString("cause.startEvent.text")}),
                        Support.getMessageString("error.noobjectselected.message.text", new String[] {Support.getMessageString("cause.startEvent.text")}));
            }
        }
    }

    /**
     * update start event combo.
     */
    private void updateStartEventCombo() {
        LOGGER.debug("begin updateEvent");
        // Same save-and-restore of the selection as updateStateCombo, so a refreshed event list
        // keeps the chosen event if it is still present.
        final ISelection selection = startEventComboViewer.getSelection();
        try {
            startEventComboViewer.setInput(DataSupport.retrieveAllEvents());
        } catch (ApplicationException e) {
            // If loading the events fails, the error is logged and shown; the combo keeps its
            // previous items and the selection restore still runs.
            LOGGER.error(e);
            showErrorMessage(Support.getMessageString("error.update.combo", new String[] {Support.getMessageString("actionState.text")}));
        }
        if (!selection.isEmpty()) {
            startEventComboViewer.setSelection(selection);
        }
        LOGGER.debug("end updateEvent");
    }

    @Override
    public void doSave(final IProgressMonitor monitor) {
        // Writes the widget values into the editor input's cause; this page makes no storage call
        // itself.
        updateCause();
    }

}

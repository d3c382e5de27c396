/*
 * A form page for editing an effect's title, description, direct-effect flag and magnitude.
 * createFormContent builds a two-column grid of label and control pairs, fills the controls from
 * the editor input's effect, and only then attaches listeners. After that, each user edit goes
 * straight to the shared mediator and sets its dirty flag. doSave copies the widget values back
 * into the input's effect. The page also subscribes to application-wide "effectMagnitudeMap"
 * updates to refresh the magnitude choices, and dispose unsubscribes it.
 */
package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.EffectMagnitudeLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.edit.EffectEditorInput;
import com.synolin.model.EffectMagnitude;
import com.synolin.model.IEffect;
import com.synolin.model.IEffectMagnitude;
import com.synolin.model.mediator.IEffectMediator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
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
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class EffectFormPage1 extends IxriTraFormPage implements ModifyListener, SelectionListener, PropertyUpdateListener<String> {

    public final static String ID = "com.ixritra.rcp.edit.form.EffectFormPage1";
    private final static Logger LOGGER = Logger.getLogger(EffectFormPage1.class);

    /**
     * Holds the effect that is loaded into the widgets when the form is built and written to by
     * updateEffect on save.
     */
    private EffectEditorInput effectEditorInput;
    /**
     * Shared with the owning editor: it receives every edit as it happens and holds the dirty flag
     * that isDirty reports.
     */
    private IEffectMediator effectMediator;
    // components
    private Text titleText;
    private Text descriptionText;
    private Button directEffectCheckbox;
    private Combo effectMagnitudeCombo;
    private ComboViewer effectMagnitudeComboViewer;

    public EffectFormPage1(EffectFormEditor formEditor, EffectEditorInput effectEditorInput, IEffectMediator effectMediator) {
        super(formEditor, ID, Messages.getString("Effect.form.page1.title.text"));
        this.effectEditorInput = effectEditorInput;
        this.effectMediator = effectMediator;
    }

    @Override
    public void dispose() {
        // Unsubscribe before the widgets are disposed, so a later effectMagnitudeMap update does
        // not run updateEffectMagnitudeCombo on a disposed viewer.
        removeUpdateListeners();
        super.dispose();
    }

    @Override
    public boolean isDirty() {
        // Dirty state lives in the mediator rather than the page, so the page and the editor
        // report the same flag.
        return effectMediator.isDirty();
    }

    public void setDirty(boolean dirty) {
        this.effectMediator.setDirty(dirty);
    }

    @Override
    protected void createFormContent(IManagedForm managedForm) {
        // build form
        ScrolledForm form = managedForm.getForm();
        FormToolkit toolkit = managedForm.getToolkit();
        toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(
                HyperlinkSettings.UNDERLINE_HOVER);
        form.setText(Messages.getString("effect.title.text"));
        // Two columns of unequal width: each label sits in the first column and its control in the
        // second.
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 10;
        layout.marginHeight = 10;
        form.getBody().setLayout(layout);

        // title
        Label titleLabel = toolkit.createLabel(form.getBody(), Messages.getString("effect.title.text"), SWT.WRAP);
        GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleLabel.setLayoutData(gridData);
        titleText = toolkit.createText(form.getBody(), "", SWT.SINGLE);
        titleText.setToolTipText(Messages.getString("effect.title.textBox.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        titleText.setLayoutData(gridData);

        // description
        Label descriptionLabel = toolkit.createLabel(form.getBody(), Messages.getString("effect.description.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        // The label spans two rows to line up with the multi-line description text, which also
        // spans two rows and uses FILL_BOTH so it can grow vertically.
        gridData.verticalSpan = 2;
        descriptionLabel.setLayoutData(gridData);
        descriptionText = toolkit.createText(form.getBody(), "", SWT.MULTI | SWT.WRAP);
        descriptionText.setToolTipText(Messages.getString("effect.description.textBox.hint"));
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 2;
        descriptionText.setLayoutData(gridData);

        // direct effect
        Label directEffectLabel = toolkit.createLabel(form.getBody(), Messages.getString("effect.directEffect.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        directEffectLabel.setLayoutData(gridData);
        directEffectCheckbox = toolkit.createButton(form.getBody(), Messages
                .getString("effect.directEffect.checkbox.text"), SWT.CHECK);
        directEffectCheckbox.setToolTipText(Messages.getString("effect.directEffect.checkbox.hint"));
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        directEffectCheckbox.setLayoutData(gridData);

        // effect magnitude
        Label effectMagnitudeLabel = toolkit.createLabel(form.getBody(),
                Messages.getString("effect.effectMagnitude.text"), SWT.WRAP);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        effectMagnitudeLabel.setLayoutData(gridData);
        // READ_ONLY allows no typed text, so the viewer selection is always either empty or one of
        // the listed magnitudes.
        effectMagnitudeCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        effectMagnitudeCombo.setToolTipText(Messages.getString("effect.effectMagnitude.combobox.hint"));
        // The combo is created directly rather than through the toolkit, so it is adapted here to
        // take on the form's colors and keyboard handling.
        toolkit.adapt(effectMagnitudeCombo, false, true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 1;
        gridData.verticalSpan = 1;
        effectMagnitudeCombo.setLayoutData(gridData);
        effectMagnitudeComboViewer = new ComboViewer(effectMagnitudeCombo);
        effectMagnitudeComboViewer.setContentProvider(new ArrayContentProvider());
        effectMagnitudeComboViewer.setLabelProvider(new EffectMagnitudeLabelProvider());
        // The choices are filled before loadEffect runs, so the effect's stored magnitude has an
        // item to select.
        updateEffectMagnitudeCombo();

        toolkit.paintBordersFor(form.getBody());

        // initialize and attach handlers
        loadEffect(effectEditorInput.getEffect());
        setInitialized(true);
        addModifyListeners();
        addSelectionListeners();
        addUpdateListeners();
    }

    /**
     * Writes the form values back into the edited effect
     */
    private void updateEffect() {
        // Writes into the input's effect, not the mediator. The mediator has already received the
        // same values through the listeners.
        effectEditorInput.getEffect().setTitle(titleText.getText());
        effectEditorInput.getEffect().setDescription(descriptionText.getText());
        effectEditorInput.getEffect().setDirectEffect(directEffectCheckbox.getSelection());
        // An empty combo selection clears the magnitude to null instead of keeping the previous
        // value.
        if (!effectMagnitudeComboViewer.getSelection().isEmpty()) {
            IStructuredSelection selection = (IStructuredSelection) effectMagnitudeComboViewer
                    .getSelection();
            effectEditorInput.getEffect().setEffectMagnitude((IEffectMagnitude) selection.getFirstElement());
        }
        else {
            effectEditorInput.getEffect().setEffectMagnitude(null);
        }
    }

    public void addUpdateListeners() {
        // Updates for this property name arrive in propertyUpdate. The registration must be undone
        // in dispose through removeUpdateListeners.
        Application.addPropertyUpdateListener(this, "effectMagnitudeMap");
    }

    public void removeUpdateListeners() {
        Application.removePropertyUpdateListener(this, "effectMagnitudeMap");
    }

    public void addModifyListeners() {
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
        directEffectCheckbox.addSelectionListener(this);
        effectMagnitudeCombo.addSelectionListener(this);
    }

    public void removeSelectionListeners() {
        directEffectCheckbox.removeSelectionListener(this);
        effectMagnitudeCombo.removeSelectionListener(this);
    }

    /**
     * Called once from createFormContent, after the combo has its items and before listeners
     * exist.
     */
    private void loadEffect(IEffect effect) {
        removeValidators();
        // A null title or description leaves the field empty, as created, instead of passing null
        // to setText.
        if (null != effect.getTitle()) {
            titleText.setText(effect.getTitle());
        }
        if (null != effect.getDescription()) {
            descriptionText.setText(effect.getDescription());
        }
        directEffectCheckbox.setSelection(effect.isDirectEffect());
        if (null != effect.getEffectMagnitude()) {
            effectMagnitudeComboViewer.setSelection(new StructuredSelection(effect.getEffectMagnitude()), true);
        }
        addValidators();
        // A freshly loaded effect starts clean, whatever the mediator's flag was before.
        this.effectMediator.setDirty(false);
    }

    public void modifyText(ModifyEvent modifyEvent) {
        // Any text change marks the page dirty first, then mirrors the current text of the changed
        // widget into the matching mediator property.
        setDirty(true);
        if (modifyEvent.getSource() == titleText) {
            this.effectMediator.setTitle(((Text) modifyEvent.widget).getText());
        }
        if (modifyEvent.getSource() == descriptionText) {
            this.effectMediator.setDescription(((Text) modifyEvent.widget).getText());
        }
        if (modifyEvent.getSource() == directEffectCheckbox) {
            this.effectMediator.setDirectEffect(new Boolean(((Button) modifyEvent.widget).getSelection()));
        }
    }

    /**
     * The checkbox and the combo report through selection events rather than modify events. Each
     * updates the mediator and then marks the page dirty.
     */
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (selectionEvent.getSource() == directEffectCheckbox) {
            this.effectMediator.setDirectEffect(directEffectCheckbox.getSelection());
            setDirty(true);
        }
        if (selectionEvent.getSource() == effectMagnitudeCombo) {
            // As in updateEffect, an empty selection sets the mediator's magnitude to null.
            if (!effectMagnitudeComboViewer.getSelection().isEmpty()) {
                IStructuredSelection selection = (IStructuredSelection) effectMagnitudeComboViewer
                        .getSelection();
                this.effectMediator.setEffectMagnitude((IEffectMagnitude) selection.getFirstElement());
            }
            else {
                this.effectMediator.setEffectMagnitude(null);
            }
            setDirty(true);
        }
    }

    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // nothing to do
    }

    @SuppressWarnings("unchecked")
    public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
        // Only the effectMagnitudeMap property is handled; updates with any other property name
        // are ignored.
        if ("effectMagnitudeMap".equals(propertyUpdateEvent.getPropertyName())) {
            updateEffectMagnitudeCombo();
        }
    }

    /**
     * Updates the effect magnitude combo
     */
    private void updateEffectMagnitudeCombo() {
        // The current selection is captured before setInput rebuilds the items, then restored
        // afterwards. On the first call from createFormContent it is empty, so nothing is
        // restored.
        IStructuredSelection selection = (IStructuredSelection) effectMagnitudeComboViewer.getSelection();
        // add to effect magnitude combo
        effectMagnitudeComboViewer.setInput(EffectMagnitude.effectMagnitudes);
        if (!selection.isEmpty()) {
            effectMagnitudeComboViewer.setSelection(selection, true);
        }
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // Only copies the widget values into the input's effect. The dirty flag is not cleared
        // here.
        updateEffect();
    }
}

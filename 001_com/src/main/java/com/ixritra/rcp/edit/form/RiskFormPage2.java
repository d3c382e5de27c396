package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.dialog.OrganisationDialog;
import com.ixritra.dialog.PersonDialog;
import com.ixritra.dialog.IxriTraDialog;
import com.ixritra.provider.label.ChanceLabelProvider;
import com.ixritra.provider.label.OrganisationLabelProvider;
import com.ixritra.provider.label.PersonLabelProvider;
import com.ixritra.provider.label.RiskClassLabelProvider;
import com.ixritra.provider.label.RiskStateLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.RiskEditorInput;
import com.synolin.model.Chance;
import com.synolin.model.IChance;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskState;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;
import com.synolin.model.mediator.IRiskMediator;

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
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * This class implements the second page of the editor mask for the object type {@link com.synolin.model.IRisk}.
 * 
 */
public class RiskFormPage2 extends IxriTraFormPage implements ModifyListener, SelectionListener,
    PropertyUpdateListener<String>, IHyperlinkListener {

  /**
   * The GUI id for that page.
   */
  public static final String ID = "com.ixritra.rcp.edit.form.RiskFormPage2";

  /**
   * A Logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(RiskFormPage2.class);

  /**
   * The edited risk input.
   */
  private RiskEditorInput riskEditorInput;

  /**
   * The risk mediator.
   */
  private IRiskMediator riskMediator;

  /**
   * The risk mask editor to which this page belongs to.
   */
  private RiskFormEditor riskFormEditor;

  /**
   * The link for the {@link IPerson} that is the responsible person.
   */
  private Hyperlink responsiblePersonLink;

  /**
   * The combobox for the {@link IPerson}.
   */
  private Combo responsiblePersonCombo;

  /**
   * The combobox viewer for the {@link IPerson}.
   */
  private ComboViewer responsiblePersonComboViewer;

  /**
   * The button to add a {@link IPerson}.
   */
  private Button responsiblePersonButton;

  /**
   * The link for the {@link IOrganisation} that is the owner.
   */
  private Hyperlink ownerLink;

  /**
   * The combobox for the {@link IOrganisation}.
   */
  private Combo ownerCombo;

  /**
   * The combobox viewer for the {@link IOrganisation}.
   */
  private ComboViewer ownerComboViewer;

  /**
   * The button to add a {@link IOrganisation}.
   */
  private Button ownerButton;

  /**
   * The link for the {@link IPerson} that is the reporter.
   */
  private Hyperlink reporterLink;

  /**
   * The combobox for the {@link IPerson}.
   */
  private Combo reporterCombo;

  /**
   * The combobox viewer for the {@link IPerson}.
   */
  private ComboViewer reporterComboViewer;

  /**
   * The button to add a {@link IPerson}.
   */
  private Button reporterButton;

  /**
   * The combobox for the {@link IRiskState}.
   */
  private Combo stateCombo;

  /**
   * The combobox viewer for the {@link IRiskState}.
   */
  private ComboViewer stateComboViewer;

  /**
   * The combobox for the {@link IChance}.
   */
  private Combo chanceCombo;

  /**
   * The combobox viewer for the {@link IChance}.
   */
  private ComboViewer chanceComboViewer;

  /**
   * The combobox for the {@link IRiskClass}.
   */
  private Combo riskClassCombo;

  /**
   * The combobox viewer for the {@link IRiskClass}.
   */
  private ComboViewer riskClassComboViewer;

  /**
   * The combobox for the {@link IRiskClass}.
   */
  private Combo riskClassTeamPerceptionCombo;

  /**
   * The combobox viewer for the {@link IRiskClass}.
   */
  private ComboViewer riskClassTeamPerceptionComboViewer;

  /**
   * This constructor creates a new risk page.
   * 
   * @param formEditor
   *          The risk mask editor.
   * @param riskEditorInput
   *          The {@link IRisk} that is to be edited.
   * @param riskMediator
   *          The {@link IRiskMediator} object.
   */
  public RiskFormPage2(final RiskFormEditor formEditor, final RiskEditorInput riskEditorInput,
      final IRiskMediator riskMediator) {
    // The page id is the constant ID, and the tab title comes from the message bundle.
    super(formEditor, RiskFormPage2.ID, Messages.getString("Risk.form.page2.title.text"));
    this.riskEditorInput = riskEditorInput;
    this.riskMediator = riskMediator;
  }

  @Override
  /**
   * Called when this part is being disposed. Clients can override this to clean up any resources allocated by this
   * part.
   * 
   * Subclasses must invoke this implementation of this method.
   */
  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.part.WorkbenchPart#dispose()
   */
  public void dispose() {
    // Update listeners are registered with the application, not with a widget, so they must be
    // removed before the widgets go away. Otherwise a later "personMap" or similar update would
    // call back into this page and refresh combo viewers whose controls are already disposed.
    removeUpdateListeners();
    super.dispose();
  }

  @Override
  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.forms.editor.FormPage#isDirty()
   */
  public boolean isDirty() {
    // The page keeps no dirty flag of its own. The mediator's flag is what the editor reads here
    // and what setDirty, widgetSelected and loadRisk write.
    return riskMediator.isDirty();
  }

  /**
   * Marks this form page as dirty.
   * 
   * @param dirty
   *          The flag if this form page is dirty.
   */
  public void setDirty(final boolean dirty) {
    riskMediator.setDirty(dirty);
  }

  @Override
  /**
   * Creates the content (fields) on this form.
   * 
   * @param managedForm
   *          The form.
   */
  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.ui.forms.editor.FormPage#createFormContent(org.eclipse.ui.forms.IManagedForm)
   */
  protected void createFormContent(final IManagedForm managedForm) {
    ScrolledForm form = managedForm.getForm();
    FormToolkit toolkit = managedForm.getToolkit();
    // Links are underlined only while the pointer is over them.
    toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(HyperlinkSettings.UNDERLINE_HOVER);
    form.setText(Messages.getString("risk.title.text"));

    // create layout for page
    GridLayout layout = new GridLayout(3, false);
    // The body is a three-column grid: link or label, combo, then add button or empty space.
    layout.marginWidth = 10;
    layout.marginHeight = 10;
    form.getBody().setLayout(layout);

    // the responsible person link
    responsiblePersonLink = toolkit.createHyperlink(form.getBody(), Messages.getString("risk.responsiblePerson.text"),
        SWT.NONE);
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    responsiblePersonLink.setLayoutData(gridData);
    responsiblePersonLink.addHyperlinkListener(this);

    // the responsible person combo
    responsiblePersonCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    responsiblePersonCombo.setToolTipText(Messages.getString("risk.responsiblePerson.combobox.hint"));
    // Adapting gives the plain SWT combo the form's colours and focus and keyboard tracking, so it
    // matches the toolkit-created links and buttons.
    toolkit.adapt(responsiblePersonCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    responsiblePersonCombo.setLayoutData(gridData);
    responsiblePersonComboViewer = new ComboViewer(responsiblePersonCombo);
    responsiblePersonComboViewer.setContentProvider(new ArrayContentProvider());
    responsiblePersonComboViewer.setLabelProvider(new PersonLabelProvider());

    // the responsible person button
    responsiblePersonButton = toolkit
        .createButton(form.getBody(), Messages.getString("person.add.button.text"), SWT.PUSH);
    responsiblePersonButton.setToolTipText(Messages.getString("person.add.button.hint"));
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    responsiblePersonButton.setLayoutData(gridData);
    responsiblePersonButton.addSelectionListener(this);
    // The combo is filled now so that loadRisk, which runs later in this method, can select the
    // risk's current person.
    updateResponsiblePersonCombo();

    // the owner link
    ownerLink = toolkit.createHyperlink(form.getBody(), Messages.getString("risk.owner.text"), SWT.NONE);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    ownerLink.setLayoutData(gridData);
    ownerLink.addHyperlinkListener(this);

    // the owner combo
    ownerCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    ownerCombo.setToolTipText(Messages.getString("risk.owner.combobox.hint"));
    toolkit.adapt(ownerCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    ownerCombo.setLayoutData(gridData);
    ownerComboViewer = new ComboViewer(ownerCombo);
    ownerComboViewer.setContentProvider(new ArrayContentProvider());
    ownerComboViewer.setLabelProvider(new OrganisationLabelProvider());

    // the owner button
    ownerButton = toolkit.createButton(form.getBody(), Messages.getString("organisation.add.button.text"), SWT.PUSH);
    ownerButton.setToolTipText(Messages.getString("organisation.add.button.hint"));
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    ownerButton.setLayoutData(gridData);
    ownerButton.addSelectionListener(this);
    updateOwnerCombo();

    // the reporter link
    reporterLink = toolkit.createHyperlink(form.getBody(), Messages.getString("risk.reporter.text"), SWT.NONE);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    reporterLink.setLayoutData(gridData);
    reporterLink.addHyperlinkListener(this);

    // the reporter combo
    reporterCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    reporterCombo.setToolTipText(Messages.getString("risk.reporter.combobox.hint"));
    toolkit.adapt(reporterCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    reporterCombo.setLayoutData(gridData);
    reporterComboViewer = new ComboViewer(reporterCombo);
    reporterComboViewer.setContentProvider(new ArrayContentProvider());
    reporterComboViewer.setLabelProvider(new PersonLabelProvider());

    // the reporter button
    reporterButton = toolkit.createButton(form.getBody(), Messages.getString("person.add.button.text"), SWT.PUSH);
    reporterButton.setToolTipText(Messages.getString("person.add.button.hint"));
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    reporterButton.setLayoutData(gridData);
    reporterButton.addSelectionListener(this);
    updateReporterCombo();

    // the risk state label
    Label stateLabel = toolkit.createLabel(form.getBody(), Messages.getString("risk.state.text"), SWT.WRAP);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    stateLabel.setLayoutData(gridData);

    // the risk state combo
    stateCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    stateCombo.setToolTipText(Messages.getString("risk.state.combobox.hint"));
    toolkit.adapt(stateCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    // Rows without an add button let the combo span columns two and three, so 1 + 2 keeps each row
    // at the layout's 3 columns. Changing the column count means changing these spans too.
    gridData.horizontalSpan = 2;
    gridData.verticalSpan = 1;
    stateCombo.setLayoutData(gridData);
    stateComboViewer = new ComboViewer(stateCombo);
    stateComboViewer.setContentProvider(new ArrayContentProvider());
    stateComboViewer.setLabelProvider(new RiskStateLabelProvider());
    updateStateCombo();

    // the risk chance label
    Label chanceLabel = toolkit.createLabel(form.getBody(), Messages.getString("risk.chance.text"), SWT.WRAP);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    chanceLabel.setLayoutData(gridData);

    // the risk chance combo
    chanceCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    chanceCombo.setToolTipText(Messages.getString("risk.chance.combobox.hint"));
    toolkit.adapt(chanceCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    gridData.verticalSpan = 1;
    chanceCombo.setLayoutData(gridData);
    chanceComboViewer = new ComboViewer(chanceCombo);
    chanceComboViewer.setContentProvider(new ArrayContentProvider());
    chanceComboViewer.setLabelProvider(new ChanceLabelProvider());
    updateChanceCombo();

    // the risk class label
    Label riskClassLabel = toolkit.createLabel(form.getBody(), Messages.getString("risk.riskClass.text"), SWT.WRAP);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    riskClassLabel.setLayoutData(gridData);

    // the risk class combo
    riskClassCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    riskClassCombo.setToolTipText(Messages.getString("risk.riskClass.combobox.hint"));
    toolkit.adapt(riskClassCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    gridData.verticalSpan = 1;
    riskClassCombo.setLayoutData(gridData);
    riskClassComboViewer = new ComboViewer(riskClassCombo);
    riskClassComboViewer.setContentProvider(new ArrayContentProvider());
    riskClassComboViewer.setLabelProvider(new RiskClassLabelProvider());
    updateRiskClassCombo();

    // the risk class team perception label
    Label riskClassTeamPerceptionLabel = toolkit.createLabel(form.getBody(),
        Messages.getString("risk.riskClassTeamPerception.text"), SWT.WRAP);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    gridData.horizontalSpan = 1;
    gridData.verticalSpan = 1;
    riskClassTeamPerceptionLabel.setLayoutData(gridData);

    // the risk class team perception combo
    riskClassTeamPerceptionCombo = new Combo(form.getBody(), SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    riskClassTeamPerceptionCombo.setToolTipText(Messages.getString("risk.riskClassTeamPerception.combobox.hint"));
    toolkit.adapt(riskClassTeamPerceptionCombo, true, true);
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    gridData.verticalSpan = 1;
    riskClassTeamPerceptionCombo.setLayoutData(gridData);
    riskClassTeamPerceptionComboViewer = new ComboViewer(riskClassTeamPerceptionCombo);
    riskClassTeamPerceptionComboViewer.setContentProvider(new ArrayContentProvider());
    riskClassTeamPerceptionComboViewer.setLabelProvider(new RiskClassLabelProvider());
    updateRiskClassTeamPerceptionCombo();

    // Borders are painted for the adapted controls in the body. This runs after every combo has
    // been created so each one gets its border.
    toolkit.paintBordersFor(form.getBody());

    // load the form with the risk object data
    loadRisk(riskEditorInput.getRisk());

    // signal the application that the page is initialized
    setInitialized(true);

    // add the listeners
    addModifyListeners();
    // Selection listeners are attached only after loadRisk has set the initial selections. Filling
    // the form therefore never reaches widgetSelected and never pushes the stored values back into
    // the mediator or marks the page dirty.
    addSelectionListeners();
    // Registered last because propertyUpdate refreshes every combo viewer on this page; all seven
    // viewers must exist before the first update event can arrive.
    addUpdateListeners();
  }

  /**
   * Updates the risk object with the form data.
   */
  private void updateRisk() {
    // update the responsible person
    if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
      // The risk object itself is written only here, on save. While editing, choices go to the
      // mediator in widgetSelected, and this method copies the final combo state into the risk.
      IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
      riskEditorInput.getRisk().setResponsiblePerson((IPerson) selection.getFirstElement());
    } else {
      // An empty selection clears the field on the risk, so a combo showing nothing saves as null.
      riskEditorInput.getRisk().setResponsiblePerson(null);
    }
    // update the owner
    if (!ownerComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) ownerComboViewer.getSelection();
      riskEditorInput.getRisk().setOwner((IOrganisation) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setOwner(null);
    }
    // update the reporter
    if (!reporterComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) reporterComboViewer.getSelection();
      riskEditorInput.getRisk().setReporter((IPerson) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setReporter(null);
    }
    // update the risk state
    if (!stateComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
      riskEditorInput.getRisk().setState((IRiskState) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setState(null);
    }
    // update the risk chance
    if (!chanceComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) chanceComboViewer.getSelection();
      riskEditorInput.getRisk().setChance((IChance) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setChance(null);
    }
    // update the risk class
    if (!riskClassComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer.getSelection();
      riskEditorInput.getRisk().setRiskClass((IRiskClass) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setRiskClass(null);
    }
    // update the risk class team perception
    if (!riskClassTeamPerceptionComboViewer.getSelection().isEmpty()) {
      IStructuredSelection selection = (IStructuredSelection) riskClassTeamPerceptionComboViewer.getSelection();
      riskEditorInput.getRisk().setRiskClassTeamPerception((IRiskClass) selection.getFirstElement());
    } else {
      riskEditorInput.getRisk().setRiskClassTeamPerception(null);
    }
  }

  /**
   * Adds the update listeners to the page.
   */
  public void addUpdateListeners() {
    // Each name registered here must also appear in removeUpdateListeners and be handled in
    // propertyUpdate, or the matching combo is never refreshed or the page stays referenced after
    // disposal.
    Application.addPropertyUpdateListener(this, "personMap");
    Application.addPropertyUpdateListener(this, "organisationMap");
    Application.addPropertyUpdateListener(this, "personMap");
    Application.addPropertyUpdateListener(this, "riskStateMap");
    Application.addPropertyUpdateListener(this, "chanceMap");
    Application.addPropertyUpdateListener(this, "riskClassMap");
    Application.addPropertyUpdateListener(this, "riskClassMap");
  }

  /**
   * Removes the update listeners from the page.
   */
  public void removeUpdateListeners() {
    // This list mirrors addUpdateListeners name for name; keep both in step when a property is
    // added or dropped.
    Application.removePropertyUpdateListener(this, "personMap");
    Application.removePropertyUpdateListener(this, "organisationMap");
    Application.removePropertyUpdateListener(this, "personMap");
    Application.removePropertyUpdateListener(this, "riskStateMap");
    Application.removePropertyUpdateListener(this, "chanceMap");
    Application.removePropertyUpdateListener(this, "riskClassMap");
    Application.removePropertyUpdateListener(this, "riskClassMap");
  }

  /**
   * Adds the modify listeners to the page.
   */
  public void addModifyListeners() {
    // nothing to do here
  }

  /**
   * Removes the modify listeners from the page.
   */
  public void removeModifyListeners() {
    // nothing to do here
  }

  /**
   * Adds the valid listeners to the page.
   */
  public void addValidListeners() {
    // nothing to do here
  }

  /**
   * Removes the valid listeners from the page.
   */
  public void removeValidListeners() {
    // nothing to do here
  }

  /**
   * Adds the validators to the page.
   */
  public void addValidators() {
    // nothing to do here
  }

  /**
   * Removes the validators from the page.
   */
  public void removeValidators() {
    // nothing to do here
  }

  /**
   * Adds the selection listeners to the page.
   */
  public void addSelectionListeners() {
    responsiblePersonCombo.addSelectionListener(this);
    ownerCombo.addSelectionListener(this);
    reporterCombo.addSelectionListener(this);
    stateCombo.addSelectionListener(this);
    chanceCombo.addSelectionListener(this);
    riskClassCombo.addSelectionListener(this);
    riskClassTeamPerceptionCombo.addSelectionListener(this);
  }

  /**
   * Removes the selection listeners from the page.
   */
  public void removeSelectionListeners() {
    responsiblePersonCombo.removeSelectionListener(this);
    ownerCombo.removeSelectionListener(this);
    reporterCombo.removeSelectionListener(this);
    stateCombo.removeSelectionListener(this);
    chanceCombo.removeSelectionListener(this);
    riskClassCombo.removeSelectionListener(this);
    riskClassTeamPerceptionCombo.removeSelectionListener(this);
  }

  /**
   * Loads the form with the data from a risk object.
   * 
   * @param risk
   *          The risk object.
   */
  private void loadRisk(final IRisk risk) {
    // set the risk data at the form fields
    removeValidators();
    // A null field leaves its combo with no selection rather than clearing anything. Each combo
    // already holds its input at this point, which matters because a viewer selection only takes
    // effect for an element present in that input.
    if (risk.getResponsiblePerson() != null) {
      responsiblePersonComboViewer.setSelection(new StructuredSelection(risk.getResponsiblePerson()), true);
    }
    if (risk.getOwner() != null) {
      ownerComboViewer.setSelection(new StructuredSelection(risk.getOwner()), true);
    }
    if (risk.getReporter() != null) {
      reporterComboViewer.setSelection(new StructuredSelection(risk.getReporter()), true);
    }
    if (risk.getState() != null) {
      stateComboViewer.setSelection(new StructuredSelection(risk.getState()), true);
    }
    if (risk.getChance() != null) {
      chanceComboViewer.setSelection(new StructuredSelection(risk.getChance()), true);
    }
    if (risk.getRiskClass() != null) {
      riskClassComboViewer.setSelection(new StructuredSelection(risk.getRiskClass()), true);
    }
    if (risk.getRiskClassTeamPerception() != null) {
      riskClassTeamPerceptionComboViewer.setSelection(new StructuredSelection(risk.getRiskClassTeamPerception()), true);
    }
    addValidators();
    // Loading is not an edit, so the dirty flag is cleared once all selections are in place.
    riskMediator.setDirty(false);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events. ModifyEvent)
   */
  public void modifyText(final ModifyEvent modifyEvent) {
    setDirty(true);
  }

  /**
   * Performed when an widget is selected.
   * 
   * @param selectionEvent
   *          The selection event.
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(final SelectionEvent selectionEvent) {
    // Application.addPerson may return null, in which case the mediator and the combo are left
    // unchanged.
    if (selectionEvent.getSource() == responsiblePersonButton) {
      // add the new person
      IPerson newPerson = Application.addPerson(getShell());
      // set the new person in the mediator
      if (newPerson != null) {
        // The new person goes into the mediator first. The combo selection that follows shows it
        // only if the person is already part of the combo's input; otherwise the combo stays empty
        // while the mediator holds the person.
        riskMediator.setResponsiblePerson(newPerson);
        // set the person
        responsiblePersonComboViewer.setSelection(new StructuredSelection(newPerson), true);
        setDirty(true);
      }
    }
    // Every branch tests a different widget as source, so at most one branch runs per event even
    // though the chain is split into separate if statements.
    if (selectionEvent.getSource() == responsiblePersonCombo) {
      // update the responsible person in the mediator
      if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer.getSelection();
        riskMediator.setResponsiblePerson((IPerson) selection.getFirstElement());
      } else {
        riskMediator.setResponsiblePerson(null);
      }
      // Any pick marks the page dirty, including one that leaves the combo with no selection and
      // sets null in the mediator.
      setDirty(true);
    } else if (selectionEvent.getSource() == ownerButton) {
      // add the new organisation
      IOrganisation newOrganisation = Application.addOrganisation(getShell());
      // set the new organisation in the mediator
      if (newOrganisation != null) {
        // As with the person button, a null result from addOrganisation changes nothing, and the
        // combo only shows the new organisation if it is already in the input.
        riskMediator.setOwner(newOrganisation);
        // set the organisation
        ownerComboViewer.setSelection(new StructuredSelection(newOrganisation), true);
        setDirty(true);
      }
    }
    if (selectionEvent.getSource() == ownerCombo) {
      // update the owner in the mediator
      if (!ownerComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) ownerComboViewer.getSelection();
        riskMediator.setOwner((IOrganisation) selection.getFirstElement());
      } else {
        riskMediator.setOwner(null);
      }
      setDirty(true);
    } else if (selectionEvent.getSource() == reporterButton) {
      // add the new person
      IPerson newPerson = Application.addPerson(getShell());
      // set the new person in the mediator
      if (newPerson != null) {
        // The reporter gets its own new person; the responsible person combo is not touched by
        // this branch.
        riskMediator.setReporter(newPerson);
        // set the person
        reporterComboViewer.setSelection(new StructuredSelection(newPerson), true);
        setDirty(true);
      }
    }
    if (selectionEvent.getSource() == reporterCombo) {
      // update the reporter in the mediator
      if (!reporterComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) reporterComboViewer.getSelection();
        riskMediator.setReporter((IPerson) selection.getFirstElement());
      } else {
        riskMediator.setReporter(null);
      }
      setDirty(true);
    }
    if (selectionEvent.getSource() == stateCombo) {
      // update the risk state in the mediator
      if (!stateComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) stateComboViewer.getSelection();
        riskMediator.setState((IRiskState) selection.getFirstElement());
      } else {
        riskMediator.setState(null);
      }
      setDirty(true);
    }
    if (selectionEvent.getSource() == chanceCombo) {
      // update the chance in the mediator
      if (!chanceComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) chanceComboViewer.getSelection();
        riskMediator.setChance((IChance) selection.getFirstElement());
      } else {
        riskMediator.setChance(null);
      }
      setDirty(true);
    }
    if (selectionEvent.getSource() == riskClassCombo) {
      // update the risk class in the mediator
      if (!riskClassComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer.getSelection();
        riskMediator.setRiskClass((IRiskClass) selection.getFirstElement());
      } else {
        riskMediator.setRiskClass(null);
      }
      setDirty(true);
    }
    if (selectionEvent.getSource() == riskClassTeamPerceptionCombo) {
      // update the risk class team perception in the mediator
      if (!riskClassTeamPerceptionComboViewer.getSelection().isEmpty()) {
        IStructuredSelection selection = (IStructuredSelection) riskClassTeamPerceptionComboViewer.getSelection();
        riskMediator.setRiskClassTeamPerception((IRiskClass) selection.getFirstElement());
      } else {
        riskMediator.setRiskClassTeamPerception(null);
      }
      setDirty(true);
    }
  }

  /**
   * Do nothing.
   * 
   * @param selectionEvent
   *          The selection event.
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(final SelectionEvent selectionEvent) {
    // do nothing here
  }

  /**
   * Called when a property has been updated.
   * 
   * @param propertyUpdateEvent
   *          The property update event.
   */
  /*
   * (non-Javadoc)
   * @see
   * com.meltafen.observer.PropertyUpdateListener#propertyUpdate(com.meltafen.observer.PropertyUpdateEvent)
   */
  @Override
  public void propertyUpdate(final PropertyUpdateEvent propertyUpdateEvent) {
    // refresh the combos whose data list has been updated
    if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
      // "personMap" feeds two combos, responsible person and reporter, and "riskClassMap" feeds
      // both risk class combos. Every matching branch runs, so one event can refresh two combos.
      updateResponsiblePersonCombo();
    }
    if ("organisationMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateOwnerCombo();
    }
    if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateReporterCombo();
    }
    if ("riskStateMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateStateCombo();
    }
    if ("chanceMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateChanceCombo();
    }
    if ("riskClassMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateRiskClassCombo();
    }
    if ("riskClassMap".equals(propertyUpdateEvent.getPropertyName())) {
      updateRiskClassTeamPerceptionCombo();
    }
  }

  /**
   * This operation is performed when the mouse cursor enters the field.
   * 
   * @param hyperlinkEvent
   *          The HyperlinkEvent.
   */
  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.ui.forms.events.IHyperlinkListener#linkEntered(org.eclipse.ui.forms .events.HyperlinkEvent)
   */
  @Override
  public void linkEntered(final HyperlinkEvent hyperlinkEvent) {
    // nothing to do here
  }

  /**
   * This operation is performed when the mouse cursor leaves the field.
   * 
   * @param hyperlinkEvent
   *          The HyperlinkEvent.
   */
  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.ui.forms.events.IHyperlinkListener#linkExited(org.eclipse.ui.forms .events.HyperlinkEvent)
   */
  @Override
  public void linkExited(final HyperlinkEvent hyperlinkEvent) {
    // nothing to do here
  }

  /**
   * This operation is started if the link was entered.
   * 
   * @param hyperlinkEvent
   *          The HyperlinkEvent.
   */
  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.ui.forms.events.IHyperlinkListener#linkActivated(org.eclipse.ui.forms .events.HyperlinkEvent)
   */
  @Override
  public void linkActivated(final HyperlinkEvent hyperlinkEvent) {
    // The mediator holds the value picked in this editing session, and the risk's saved value is
    // only the fallback. The link therefore opens the latest choice even before the risk is saved.
    if (hyperlinkEvent.getSource() == responsiblePersonLink) {
      // get the responsible person
      IPerson responsiblePerson = riskMediator.getResponsiblePerson();
      if (responsiblePerson == null) {
        responsiblePerson = riskEditorInput.getRisk().getResponsiblePerson();
      }
      // open the person dialog
      if (responsiblePerson != null) {
        // Nothing on this page changes after the dialog closes; its result reaches neither the
        // combo nor the dirty flag.
        PersonDialog personDialog = new PersonDialog(getEditor().getEditorSite().getShell(), IxriTraDialog.EDIT);
        personDialog.setPerson(responsiblePerson);
        personDialog.open();
        @SuppressWarnings("unused")
        int returnCode = personDialog.getReturnCode();
      } else {
        // Neither the mediator nor the risk holds a responsible person, so an error naming the
        // field is shown instead of an empty dialog.
        MessageDialog.openError(getEditor().getEditorSite().getShell(), Support.getMessageString(
            "error.noobjectselected.title.text", new String[] { Support.getMessageString("risk.responsiblePerson.text") }),
            Support.getMessageString("error.noobjectselected.message.text", new String[] {
                Support.getMessageString("risk.responsiblePerson.text") }));
      }
    } else if (hyperlinkEvent.getSource() == ownerLink) {
      // get the owner
      IOrganisation owner = riskMediator.getOwner();
      // Same fallback order as the responsible person: the unsaved mediator value first, then the
      // value stored on the risk.
      if (owner == null) {
        owner = riskEditorInput.getRisk().getOwner();
      }
      // open the organisation dialog
      if (owner != null) {
        OrganisationDialog organisationDialog = new OrganisationDialog(getEditor().getEditorSite().getShell(), IxriTraDialog.EDIT);
        organisationDialog.setOrganisation(owner);
        organisationDialog.open();
        @SuppressWarnings("unused")
        int returnCode = organisationDialog.getReturnCode();
      } else {
        MessageDialog.openError(getEditor().getEditorSite().getShell(), Support.getMessageString(
            "error.noobjectselected.title.text",
            new String[] { Support.getMessageString("risk.owner.text") }), Support.getMessageString(
            "error.noobjectselected.message.text",
            new String[] { Support.getMessageString("risk.owner.text") }));
      }
    } else if (hyperlinkEvent.getSource() == reporterLink) {
      // get the reporter
      IPerson reporter = riskMediator.getReporter();
      // Same fallback order as the responsible person: the unsaved mediator value first, then the
      // value stored on the risk.
      if (reporter == null) {
        reporter = riskEditorInput.getRisk().getReporter();
      }
      // open the person dialog
      if (reporter != null) {
        PersonDialog personDialog = new PersonDialog(getEditor().getEditorSite().getShell(), IxriTraDialog.EDIT);
        personDialog.setPerson(reporter);
        personDialog.open();
        @SuppressWarnings("unused")
        int returnCode = personDialog.getReturnCode();
      } else {
        MessageDialog.openError(getEditor().getEditorSite().getShell(), Support.getMessageString(
            "error.noobjectselected.title.text", new String[] { Support.getMessageString("risk.reporter.text") }),
            Support.getMessageString("error.noobjectselected.message.text", new String[] {
                Support.getMessageString("risk.reporter.text") }));
      }
    }
  }

  /**
   * Updates the responsible person combo with the current persons.
   */
  private void updateResponsiblePersonCombo() {
    LOGGER.debug("begin updatePerson");
    // store the current selection
    ISelection selection = responsiblePersonComboViewer.getSelection();
    // retrieve all persons
    try {
      // setInput replaces the list and drops the current selection, which is why the selection was
      // read just above. On an ApplicationException the old input stays, an error is shown, and
      // the restore below still runs.
      responsiblePersonComboViewer.setInput(DataSupport.retrieveAllPersons());
    } catch (ApplicationException e) {
      LOGGER.error(e);
      showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
          .getMessageString("actionState.text") }));
    }
    // set the selection back
    if (!selection.isEmpty()) {
      // The restore matches by element equality. If the freshly retrieved list holds no element
      // equal to the stored one, the combo ends up with no selection, and updateRisk will then
      // write null on save.
      responsiblePersonComboViewer.setSelection(selection);
    }
    LOGGER.debug("end updatePerson");
  }

  /**
   * Updates the owner combo with the current organisations.
   */
  private void updateOwnerCombo() {
    LOGGER.debug("begin updateOrganisation");
    // store the current selection
    ISelection selection = ownerComboViewer.getSelection();
    // retrieve all organisations
    try {
      // Same pattern as the responsible person combo: the selection read above survives only if
      // the new organisation list contains an equal element.
      ownerComboViewer.setInput(DataSupport.retrieveAllOrganisations());
    } catch (ApplicationException e) {
      LOGGER.error(e);
      showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
          .getMessageString("actionState.text") }));
    }
    // set the selection back
    if (!selection.isEmpty()) {
      ownerComboViewer.setSelection(selection);
    }
    LOGGER.debug("end updateOrganisation");
  }

  /**
   * Updates the reporter combo with the current persons.
   */
  private void updateReporterCombo() {
    LOGGER.debug("begin updatePerson");
    // store the current selection
    ISelection selection = reporterComboViewer.getSelection();
    // retrieve all persons
    try {
      // Same pattern as the responsible person combo, kept separate because both combos share the
      // person list but hold independent selections.
      reporterComboViewer.setInput(DataSupport.retrieveAllPersons());
    } catch (ApplicationException e) {
      LOGGER.error(e);
      showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
          .getMessageString("actionState.text") }));
    }
    // set the selection back
    if (!selection.isEmpty()) {
      reporterComboViewer.setSelection(selection);
    }
    LOGGER.debug("end updatePerson");
  }

  /**
   * Updates the state combo with the current risk states.
   */
  private void updateStateCombo() {
    // set the risk states to the combo and set the stored selection back
    ISelection selection = stateComboViewer.getSelection();
    stateComboViewer.setInput(RiskState.riskStates);
    if (!selection.isEmpty()) {
      stateComboViewer.setSelection(selection);
    }
  }

  /**
   * Updates the chance combo with the current chances.
   */
  private void updateChanceCombo() {
    // set the chances to the combo and set the stored selection back
    ISelection selection = chanceComboViewer.getSelection();
    chanceComboViewer.setInput(Chance.chances);
    if (!selection.isEmpty()) {
      chanceComboViewer.setSelection(selection);
    }
  }

  /**
   * Updates the risk class combo with the current risk classes.
   */
  private void updateRiskClassCombo() {
    // set the risk classes to the combo and set the stored selection back
    ISelection selection = riskClassComboViewer.getSelection();
    riskClassComboViewer.setInput(RiskClass.riskClasses);
    if (!selection.isEmpty()) {
      riskClassComboViewer.setSelection(selection);
    }
  }

  /**
   * Updates the risk class team perception combo with the current risk classes.
   */
  private void updateRiskClassTeamPerceptionCombo() {
    // set the risk classes to the combo and set the stored selection back
    ISelection selection = riskClassTeamPerceptionComboViewer.getSelection();
    riskClassTeamPerceptionComboViewer.setInput(RiskClass.riskClasses);
    if (!selection.isEmpty()) {
      riskClassTeamPerceptionComboViewer.setSelection(selection);
    }
  }

  /**
   * Saves this page.
   * 
   * @param monitor
   *          The progress monitor.
   * @see org.eclipse.ui.forms.editor.FormPage#doSave(org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public void doSave(final IProgressMonitor monitor) {
    // update the risk object
    updateRisk();
  }
}

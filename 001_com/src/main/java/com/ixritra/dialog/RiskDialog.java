/*
 * Edits one risk record in a modal dialog laid out as a three-column grid of text fields, two date
 * pickers and six combo viewers, with add buttons beside the person and organisation combos. The
 * constructor builds the widgets, then attaches update, validity, validator, modify and selection
 * hooks, and dispose detaches them in reverse order just before either close path. While the user
 * types or picks, modifyText and widgetSelected push each value into a RiskMediator whose dirty
 * flag drives the discard prompt on cancel. The risk object itself is written only in okPressed,
 * through updateRisk after validation, and is rolled back if saving or updating fails. setRisk
 * fills the widgets from an existing risk, so it can only run once construction has built them.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.swt.gface.DateGfaceDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.gface.date.DatePickerCombo;
import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.ChanceLabelProvider;
import com.ixritra.provider.label.OrganisationLabelProvider;
import com.ixritra.provider.label.PersonLabelProvider;
import com.ixritra.provider.label.RiskClassLabelProvider;
import com.ixritra.provider.label.RiskStateLabelProvider;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.Chance;
import com.synolin.model.IChance;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IRisk;
import com.synolin.model.IRiskClass;
import com.synolin.model.IRiskState;
import com.synolin.model.Risk;
import com.synolin.model.RiskClass;
import com.synolin.model.RiskState;
import com.synolin.model.mediator.IRiskMediator;
import com.synolin.model.mediator.RiskMediator;

import java.util.Date;

import org.apache.log4j.Logger;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RiskDialog extends IxriTraDialog implements
		ModifyListener, SelectionListener, PropertyUpdateListener<String> {

	// logging
	private static final Logger LOGGER = Logger.getLogger(RiskDialog.class);

	/**
	 * Record the dialog edits: a fresh Risk from the constructor unless setRisk replaces it. Its
	 * fields are written from the widgets only by updateRisk during okPressed, so cancelling
	 * leaves it unchanged.
	 */
	private IRisk risk;
	/**
	 * Receives each edit as it happens, separately from the risk. Its dirty flag decides whether
	 * cancelPressed asks before discarding, and loadRisk clears it after filling the widgets.
	 */
	private IRiskMediator riskMediator;

	private Text codeText;
	/**
	 * Wraps codeText under the property name "code". The dialog listens to its "valid" property,
	 * and it holds the code validators added in addValidators.
	 */
	private WidgetDecorator<String> codeTextBoxDecorator;

	private Text titleText;
	private WidgetDecorator<String> titleTextBoxDecorator;

	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;

	private Text neutralDescriptionText;
	private WidgetDecorator<String> neutralDescriptionTextBoxDecorator;

	private DatePickerCombo beginDatePicker;
	/**
	 * Date decorators take part in the valid listeners and removeValidators, but addValidators
	 * gives them no rules.
	 */
	private WidgetDecorator<Date> beginDateDatePickerDecorator;

	private DatePickerCombo endDatePicker;
	private WidgetDecorator<Date> endDateDatePickerDecorator;

	private Combo stateCombo;
	/**
	 * JFace viewer over stateCombo. The risk and the mediator read the selected model object from
	 * this viewer, never the text shown in the combo.
	 */
	private ComboViewer stateComboViewer;

	private Combo responsiblePersonCombo;
	private ComboViewer responsiblePersonComboViewer;
	/**
	 * Opens the add-person flow and selects the person it creates. It shares widgetSelected with
	 * the combos.
	 */
	private Button responsiblePersonButton;

	private Combo ownerCombo;
	private ComboViewer ownerComboViewer;
	private Button ownerButton;

	private Combo reporterCombo;
	private ComboViewer reporterComboViewer;
	private Button reporterButton;

	private Combo chanceCombo;
	private ComboViewer chanceComboViewer;

	private Combo riskClassCombo;
	private ComboViewer riskClassComboViewer;

	public IRisk getRisk() {
		return this.risk;
	}

	/**
	 * Replaces the edited record and fills every widget from it at once. The widgets must already
	 * exist, which they do once the constructor has returned.
	 */
	public void setRisk(IRisk risk) {
		this.risk = risk;
		this.loadRisk(this.risk);
	}

	public IRiskMediator getRiskMediator() {
		return riskMediator;
	}

	/**
	 * mode is compared with ADD and EDIT. Any other value only logs an error in createDialogArea
	 * and leaves the title empty.
	 */
	public RiskDialog(Shell parent, int mode) {
		super(parent, mode);
		// Modal to the parent shell and resizable, so the two-row description area can grow.
		this.setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
		// The hook methods below dereference the widget and decorator fields that createDialogArea
		// assigns, so the dialog area must exist before they run.
		this.create();
		// Mediator
		riskMediator = new RiskMediator();
		// Default record for add mode; setRisk swaps it for an existing one.
		risk = new Risk();
		// event listeners
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		addSelectionListeners();
		// mode 0: add
		if (this.getMode() == ADD) {
			// In add mode the dialog starts with no error messages and is shown at once; edit mode
			// skips this step.
			this.errorMessagesMap.clear();
			this.show();
		}
	}

	/**
	 * Detaches in the reverse order of the constructor's attach calls. okPressed and cancelPressed
	 * call it just before closing, while a declined discard prompt or a failed save leaves every
	 * hook attached.
	 */
	public void dispose() {
		this.removeSelectionListeners();
		this.removeModifyListeners();
		this.removeValidators();
		this.removeValidListeners();
		this.removeUpdateListeners();
	}

	public Control createDialogArea(Composite parent) {

		GridLayout gridLayout;
		GridData gridData;

		Composite composite = new Composite(parent, SWT.NONE);
		// Three columns. Each row is a label plus either a field spanning two columns, or a combo
		// and its add button taking one column each.
		gridLayout = new GridLayout(3, false);
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		titleBarSeparator.setLayoutData(gridData);

		// mode 0: add, mode 1: edit
		if (getMode() == ADD) {
			this.setTitle(Support.getMessageString("risk.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			this.setTitle(Support
					.getMessageString("risk.dialog.edit.title.text"));
		} else {
			// Reached by any mode other than ADD or EDIT.
			LOGGER.error("invalid mode of RiskDialog");
			this.setTitle("");
		}

		// Code: Label
		Label codeLabel = new Label(composite, SWT.NONE);
		codeLabel.setText(Support.getMessageString("risk.code.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		codeLabel.setLayoutData(gridData);

		// Code: Text
		codeText = new Text(composite, SWT.BORDER);
		codeText.setToolTipText(Support.getMessageString("risk.code.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		codeText.setLayoutData(gridData);
		// The decorator reports this field as "code", the name the valid listener and validators
		// are attached through.
		codeTextBoxDecorator = new StringTextBoxDecorator(codeText, "code",
				this);
		widgetDecorators.add(codeTextBoxDecorator);
		// This runs before addModifyListeners, so clearing the text here does not mark the dialog
		// dirty.
		codeText.setText("");

		// Title: Label
		Label titleLabel = new Label(composite, SWT.NONE);
		titleLabel.setText(Support.getMessageString("risk.title.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData(gridData);

		// Title: Text
		titleText = new Text(composite, SWT.BORDER);
		titleText.setToolTipText(Support.getMessageString("risk.title.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		titleText.setLayoutData(gridData);
		titleTextBoxDecorator = new StringTextBoxDecorator(titleText, "title",
				this);
		widgetDecorators.add(titleTextBoxDecorator);
		titleText.setText("");

		// Description: Label
		Label descriptionLabel = new Label(composite, SWT.NONE);
		descriptionLabel.setText(Support
				.getMessageString("risk.description.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(gridData);

		// Description: Text
		descriptionText = new Text(composite, SWT.MULTI | SWT.BORDER
				| SWT.WRAP);
		descriptionText.setToolTipText(Support
				.getMessageString("risk.description.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		// Two rows tall with FILL_BOTH, so the description box is the part that grows when the
		// shell is enlarged.
		gridData.verticalSpan = 2;
		descriptionText.setLayoutData(gridData);
		descriptionTextBoxDecorator = new StringTextBoxDecorator(
				descriptionText, "description", this);
		widgetDecorators.add(descriptionTextBoxDecorator);
		descriptionText.setText("");

		// Neutral Description: Label
		Label neutralDescriptionLabel = new Label(composite, SWT.NONE);
		neutralDescriptionLabel.setText(Support
				.getMessageString("risk.neutralDescription.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		neutralDescriptionLabel.setLayoutData(gridData);

		// Neutral Description: Text
		neutralDescriptionText = new Text(composite, SWT.BORDER);
		neutralDescriptionText.setToolTipText(Support
				.getMessageString("risk.neutralDescription.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		neutralDescriptionText.setLayoutData(gridData);
		neutralDescriptionTextBoxDecorator = new StringTextBoxDecorator(
				neutralDescriptionText, "neutralDescription", this);
		widgetDecorators.add(neutralDescriptionTextBoxDecorator);
		neutralDescriptionText.setText("");

		// Begin Date: Label
		Label beginDateLabel = new Label(composite, SWT.NONE);
		beginDateLabel.setText(Support.getMessageString("risk.beginDate.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		beginDateLabel.setLayoutData(gridData);

		// Begin Date: DatePickerCombo
		beginDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
		beginDatePicker.setToolTipText(Support
				.getMessageString("risk.beginDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		beginDatePicker.setLayoutData(gridData);
		beginDateDatePickerDecorator = new DateGfaceDecorator(beginDatePicker,
				"beginDate", this);
		widgetDecorators.add(beginDateDatePickerDecorator);

		// End Date: Label
		Label endDateLabel = new Label(composite, SWT.NONE);
		endDateLabel.setText(Support.getMessageString("risk.endDate.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		endDateLabel.setLayoutData(gridData);

		// End Date: DatePickerCombo
		endDatePicker = new DatePickerCombo(composite, SWT.BORDER, 64);
		endDatePicker.setToolTipText(Support
				.getMessageString("risk.endDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		endDatePicker.setLayoutData(gridData);
		endDateDatePickerDecorator = new DateGfaceDecorator(endDatePicker,
				"endDate", this);
		widgetDecorators.add(endDateDatePickerDecorator);

		// State: Label
		Label stateLabel = new Label(composite, SWT.NONE);
		stateLabel.setText(Support.getMessageString("risk.state.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		stateLabel.setLayoutData(gridData);

		// State: Combo
		stateCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		stateCombo.setToolTipText(Support
				.getMessageString("risk.state.combobox.hint"));
		stateCombo
				.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		stateCombo.setLayoutData(gridData);
		// add ComboViewer to state combo
		stateComboViewer = new ComboViewer(stateCombo);
		stateComboViewer.setContentProvider(new ArrayContentProvider());
		stateComboViewer.setLabelProvider(new RiskStateLabelProvider());
		// States come from a static collection in the model, so unlike the person and organisation
		// combos there is no load that can fail.
		this.updateStateCombo();

		// ResponsiblePerson: Label
		Label responsiblePersonLabel = new Label(composite, SWT.NONE);
		responsiblePersonLabel.setText(Support
				.getMessageString("risk.responsiblePerson.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsiblePersonLabel.setLayoutData(gridData);

		// ResponsiblePerson: Combo
		responsiblePersonCombo = new Combo(composite, SWT.BORDER
				| SWT.READ_ONLY);
		responsiblePersonCombo.setToolTipText(Support
				.getMessageString("risk.responsiblePerson.combobox.hint"));
		responsiblePersonCombo.setBackground(IxriTra
				.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		// A single column, leaving the third column for the add button.
		responsiblePersonCombo.setLayoutData(gridData);
		// add ComboViewer to responsiblePerson combo
		responsiblePersonComboViewer = new ComboViewer(responsiblePersonCombo);
		responsiblePersonComboViewer.setContentProvider(new ArrayContentProvider());
		responsiblePersonComboViewer.setLabelProvider(new PersonLabelProvider());
		// Add
		responsiblePersonButton = new Button(composite, SWT.PUSH);
		responsiblePersonButton.setText(Support
				.getMessageString("person.add.button.text"));
		responsiblePersonButton.setToolTipText(Support
				.getMessageString("person.add.button.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		responsiblePersonButton.setLayoutData(gridData);
		responsiblePersonButton.addSelectionListener(this);
		// Loads all persons now; a later personMap update reloads the list and keeps the
		// selection.
		this.updateResponsiblePersonCombo();

		// Owner: Label
		Label ownerLabel = new Label(composite, SWT.NONE);
		ownerLabel.setText(Support.getMessageString("risk.owner.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		ownerLabel.setLayoutData(gridData);

		// Owner: Combo
		ownerCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		ownerCombo.setToolTipText(Support
				.getMessageString("risk.owner.combobox.hint"));
		ownerCombo.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		ownerCombo.setLayoutData(gridData);
		// add ComboViewer to owner combo
		ownerComboViewer = new ComboViewer(ownerCombo);
		ownerComboViewer.setContentProvider(new ArrayContentProvider());
		ownerComboViewer.setLabelProvider(new OrganisationLabelProvider());
		// Add
		ownerButton = new Button(composite, SWT.PUSH);
		ownerButton.setText(Support
				.getMessageString("organisation.add.button.text"));
		ownerButton.setToolTipText(Support
				.getMessageString("organisation.add.button.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		ownerButton.setLayoutData(gridData);
		ownerButton.addSelectionListener(this);
		this.updateOwnerCombo();

		// Reporter: Label
		Label reporterLabel = new Label(composite, SWT.NONE);
		reporterLabel.setText(Support.getMessageString("risk.reporter.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		reporterLabel.setLayoutData(gridData);

		// Reporter: Combo
		reporterCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		reporterCombo.setToolTipText(Support
				.getMessageString("risk.reporter.combobox.hint"));
		reporterCombo.setBackground(IxriTra.getColorRegistry().get(
				"white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		reporterCombo.setLayoutData(gridData);
		// add ComboViewer to reporter combo
		reporterComboViewer = new ComboViewer(reporterCombo);
		reporterComboViewer.setContentProvider(new ArrayContentProvider());
		reporterComboViewer.setLabelProvider(new PersonLabelProvider());
		// Add
		reporterButton = new Button(composite, SWT.PUSH);
		reporterButton.setText(Support
				.getMessageString("person.add.button.text"));
		reporterButton.setToolTipText(Support
				.getMessageString("person.add.button.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		reporterButton.setLayoutData(gridData);
		reporterButton.addSelectionListener(this);
		this.updateReporterCombo();

		// Chance: Label
		Label chanceLabel = new Label(composite, SWT.NONE);
		chanceLabel.setText(Support.getMessageString("risk.chance.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		chanceLabel.setLayoutData(gridData);

		// Chance: Combo
		chanceCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		chanceCombo.setToolTipText(Support
				.getMessageString("risk.chance.combobox.hint"));
		chanceCombo
				.setBackground(IxriTra.getColorRegistry().get("white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		chanceCombo.setLayoutData(gridData);
		// add ComboViewer to chance combo
		chanceComboViewer = new ComboViewer(chanceCombo);
		chanceComboViewer.setContentProvider(new ArrayContentProvider());
		chanceComboViewer.setLabelProvider(new ChanceLabelProvider());
		this.updateChanceCombo();

		// RiskClass: Label
		Label riskClassLabel = new Label(composite, SWT.NONE);
		riskClassLabel.setText(Support.getMessageString("risk.riskClass.text"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		riskClassLabel.setLayoutData(gridData);

		// RiskClass: Combo
		riskClassCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		riskClassCombo.setToolTipText(Support
				.getMessageString("risk.riskClass.combobox.hint"));
		riskClassCombo.setBackground(IxriTra.getColorRegistry().get(
				"white"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.verticalSpan = 1;
		riskClassCombo.setLayoutData(gridData);
		// add ComboViewer to risk class combo
		riskClassComboViewer = new ComboViewer(riskClassCombo);
		riskClassComboViewer.setContentProvider(new ArrayContentProvider());
		riskClassComboViewer.setLabelProvider(new RiskClassLabelProvider());
		this.updateRiskClassCombo();

		return composite;
	}

	/**
	 * Copies every widget value into risk. Text is copied as is, empty strings included, and an
	 * empty combo selection sets the matching reference to null, so clearing a combo clears that
	 * field.
	 */
	private void updateRisk() {
		risk.setCode(codeText.getText());
		risk.setTitle(titleText.getText());
		risk.setDescription(descriptionText.getText());
		risk.setNeutralDescription(neutralDescriptionText.getText());
		// The pickers always hold a date, because loadRisk puts in today's date when the risk has
		// none.
		risk.setBeginDate(beginDatePicker.getDate());
		risk.setEndDate(endDatePicker.getDate());

		// State
		if (!stateComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) stateComboViewer
					.getSelection();
			risk.setState((IRiskState) selection.getFirstElement());
		} else {
			risk.setState(null);
		}

		// Responsible Person
		if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer
					.getSelection();
			risk.setResponsiblePerson((IPerson) selection.getFirstElement());
		} else {
			risk.setResponsiblePerson(null);
		}

		// Owner
		if (!ownerComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) ownerComboViewer
					.getSelection();
			risk.setOwner((IOrganisation) selection.getFirstElement());
		} else {
			risk.setOwner(null);
		}

		// Reporter
		if (!reporterComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) reporterComboViewer
					.getSelection();
			risk.setReporter((IPerson) selection.getFirstElement());
		} else {
			risk.setReporter(null);
		}

		// Chance
		if (!chanceComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) chanceComboViewer
					.getSelection();
			risk.setChance((IChance) selection.getFirstElement());
		} else {
			risk.setChance(null);
		}

		// Risk Class
		if (!riskClassComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer
					.getSelection();
			risk.setRiskClass((IRiskClass) selection.getFirstElement());
		} else {
			risk.setRiskClass(null);
		}
	}

	/**
	 * The names match the branches of propertyUpdate, where one personMap event reloads both
	 * person combos. removeUpdateListeners repeats this list entry by entry.
	 */
	public void addUpdateListeners() {
		Application.addPropertyUpdateListener(this, "riskStateMap");
		Application.addPropertyUpdateListener(this, "personMap");
		Application.addPropertyUpdateListener(this, "organisationMap");
		Application.addPropertyUpdateListener(this, "personMap");
		Application.addPropertyUpdateListener(this, "chanceMap");
		Application.addPropertyUpdateListener(this, "riskClassMap");
	}

	public void removeUpdateListeners() {
		Application.removePropertyUpdateListener(this, "riskStateMap");
		Application.removePropertyUpdateListener(this, "personMap");
		Application.removePropertyUpdateListener(this, "organisationMap");
		Application.removePropertyUpdateListener(this, "personMap");
		Application.removePropertyUpdateListener(this, "chanceMap");
		Application.removePropertyUpdateListener(this, "riskClassMap");
	}

	/**
	 * Only the text fields and date pickers are listed; the combos report through selection
	 * listeners instead. Every event here reaches modifyText.
	 */
	public void addModifyListeners() {
		codeText.addModifyListener(this);
		titleText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		neutralDescriptionText.addModifyListener(this);
		beginDatePicker.addModifyListener(this);
		endDatePicker.addModifyListener(this);
	}

	public void removeModifyListeners() {
		codeText.removeModifyListener(this);
		titleText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		neutralDescriptionText.removeModifyListener(this);
		beginDatePicker.removeModifyListener(this);
		endDatePicker.removeModifyListener(this);
	}

	/**
	 * The dialog hears each decorator's "valid" property changes through propertyUpdate.
	 */
	public void addValidListeners() {
		codeTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		neutralDescriptionTextBoxDecorator.addPropertyChangeNameListener(this,
				"valid");
		beginDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
		endDateDatePickerDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		codeTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this,
				"valid");
		neutralDescriptionTextBoxDecorator.removePropertyChangeNameListener(
				this, "valid");
		beginDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
		endDateDatePickerDecorator.removePropertyChangeNameListener(this, "valid");
	}

	/**
	 * Only code and title get rules: each has a length validator with a bound of 8 and 50
	 * characters respectively, plus a required check, both labelled with the field's display text.
	 * loadRisk calls this again after filling the widgets, so any rule added here also applies
	 * after setRisk.
	 */
	public void addValidators() {
		// Code
		codeTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("risk.code.text"), 8));
		codeTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("risk.code.text")));
		// Title
		titleTextBoxDecorator.addValidator(new StringLengthValidator(Support
				.getMessageString("risk.title.text"), 50));
		titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support
				.getMessageString("risk.title.text")));
	}

	/**
	 * Clears the validators on all six decorators. loadRisk relies on this to fill the fields
	 * without running the rules, then re-adds them through addValidators.
	 */
	public void removeValidators() {
		codeTextBoxDecorator.removeValidators();
		titleTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
		neutralDescriptionTextBoxDecorator.removeValidators();
		beginDateDatePickerDecorator.removeValidators();
		endDateDatePickerDecorator.removeValidators();
	}

	/**
	 * The add buttons get this listener in createDialogArea rather than here.
	 */
	public void addSelectionListeners() {
		stateCombo.addSelectionListener(this);
		responsiblePersonCombo.addSelectionListener(this);
		ownerCombo.addSelectionListener(this);
		reporterCombo.addSelectionListener(this);
		chanceCombo.addSelectionListener(this);
		riskClassCombo.addSelectionListener(this);
	}

	public void removeSelectionListeners() {
		stateCombo.removeSelectionListener(this);
		responsiblePersonCombo.removeSelectionListener(this);
		ownerCombo.removeSelectionListener(this);
		reporterCombo.removeSelectionListener(this);
		chanceCombo.removeSelectionListener(this);
		riskClassCombo.removeSelectionListener(this);
	}

	private void loadRisk(IRisk risk) {
		// Validators come off while the widgets are filled and go back on at the end of this
		// method.
		this.removeValidators();
		// A null text value leaves the widget as it was, which after construction is the empty
		// string.
		if (risk.getCode() != null)
			codeText.setText(risk.getCode());
		if (risk.getTitle() != null)
			titleText.setText(risk.getTitle());
		if (risk.getDescription() != null)
			descriptionText.setText(risk.getDescription());
		if (risk.getNeutralDescription() != null)
			neutralDescriptionText.setText(risk.getNeutralDescription());
		// A missing date shows today's date, which updateRisk will save unless the user changes
		// it. For example, a risk with no end date comes back from okPressed with the date of the
		// edit.
		if (risk.getBeginDate() != null) {
			beginDatePicker.setDate(risk.getBeginDate());
		} else {
			beginDatePicker.setDate(new Date());
		}
		if (risk.getEndDate()!= null) {
			endDatePicker.setDate(risk.getEndDate());
		} else {
			endDatePicker.setDate(new Date());
		}
		// A null reference leaves the combo as it was. Passing true also reveals the selected
		// item.
		if (risk.getState() != null)
			stateComboViewer.setSelection(new StructuredSelection(risk
					.getState()), true);
		if (risk.getResponsiblePerson() != null)
			responsiblePersonComboViewer.setSelection(new StructuredSelection(
					risk.getResponsiblePerson()), true);
		if (risk.getOwner() != null)
			ownerComboViewer.setSelection(new StructuredSelection(risk
					.getOwner()), true);
		if (risk.getReporter() != null)
			reporterComboViewer.setSelection(new StructuredSelection(risk
					.getReporter()), true);
		if (risk.getChance() != null)
			chanceComboViewer.setSelection(new StructuredSelection(risk
					.getChance()), true);
		if (risk.getRiskClass() != null)
			riskClassComboViewer.setSelection(new StructuredSelection(risk
					.getRiskClass()), true);
		this.addValidators();
		// Filling the widgets fires modifyText, which pushes each value into the mediator.
		// Clearing the flag afterwards lets cancelPressed close without a prompt when the user has
		// changed nothing.
		riskMediator.setDirty(false);
	}

	/**
	 * Marks the dialog dirty and forwards the changed field to the mediator. The risk itself stays
	 * untouched until okPressed.
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		setDirty(true);

		// Sources are matched by identity, so each event fills exactly one mediator field.
		if (modifyEvent.getSource() == codeText) {
			riskMediator.setCode(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == titleText) {
			riskMediator.setTitle(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == descriptionText) {
			riskMediator.setDescription(((Text) modifyEvent.widget).getText());
		}
		if (modifyEvent.getSource() == neutralDescriptionText) {
			riskMediator.setNeutralDescription(((Text) modifyEvent.widget)
					.getText());
		}
		if (modifyEvent.getSource() == beginDatePicker) {
			riskMediator.setBeginDate(((DatePickerCombo) modifyEvent.widget)
					.getDate());
		}
		if (modifyEvent.getSource() == endDatePicker) {
			riskMediator.setEndDate(((DatePickerCombo) modifyEvent.widget)
					.getDate());
		}
	}

	/**
	 * Handles both the combos and the add buttons. A combo branch copies the viewer's first
	 * selected element, or null when nothing is selected, into the mediator and sets both dirty
	 * flags. A button branch opens the add flow and, if it returns a new object, stores it in the
	 * mediator and selects it in the combo.
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
		if (selectionEvent.getSource() == stateCombo) {
			// todo: maybe there is a better solution for this
			if (!stateComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) stateComboViewer
						.getSelection();
				riskMediator.setState((IRiskState) selection.getFirstElement());
			} else {
				this.riskMediator.setState(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		}
		if (selectionEvent.getSource() == responsiblePersonButton) {
			IPerson newPerson = Application.addPerson(this.getShell());
			// null means no object was created, so the combo and the mediator stay as they were.
			if (newPerson != null) {
				riskMediator.setResponsiblePerson(newPerson);
				responsiblePersonComboViewer.setSelection(new StructuredSelection(newPerson),true);
			}
		}
		if (selectionEvent.getSource() == responsiblePersonCombo) {
			// todo: maybe there is a better solution for this
			if (!responsiblePersonComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) responsiblePersonComboViewer
						.getSelection();
				riskMediator.setResponsiblePerson((IPerson) selection
						.getFirstElement());
			} else {
				this.riskMediator.setResponsiblePerson(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		} else if (selectionEvent.getSource() == ownerButton) {
			IOrganisation newOrganisation = Application.addOrganisation(this.getShell());
			if (newOrganisation != null) {
				riskMediator.setOwner(newOrganisation);
				ownerComboViewer.setSelection(new StructuredSelection(newOrganisation),true);
			}
		}
		if (selectionEvent.getSource() == ownerCombo) {
			// todo: maybe there is a better solution for this
			if (!ownerComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) ownerComboViewer
						.getSelection();
				riskMediator.setOwner((IOrganisation) selection
						.getFirstElement());
			} else {
				this.riskMediator.setOwner(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		} else if (selectionEvent.getSource() == reporterButton) {
			IPerson newPerson = Application.addPerson(this.getShell());
			if (newPerson != null) {
				riskMediator.setReporter(newPerson);
				reporterComboViewer.setSelection(new StructuredSelection(newPerson),true);
			}
		}
		if (selectionEvent.getSource() == reporterCombo) {
			// todo: maybe there is a better solution for this
			if (!reporterComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) reporterComboViewer
						.getSelection();
				riskMediator.setReporter((IPerson) selection.getFirstElement());
			} else {
				this.riskMediator.setReporter(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		}
		if (selectionEvent.getSource() == chanceCombo) {
			if (!chanceComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) chanceComboViewer
						.getSelection();
				riskMediator.setChance((IChance) selection.getFirstElement());
			} else {
				this.riskMediator.setChance(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		}
		if (selectionEvent.getSource() == riskClassCombo) {
			if (!riskClassComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection) riskClassComboViewer
						.getSelection();
				riskMediator
						.setRiskClass((IRiskClass) selection.getFirstElement());
			} else {
				this.riskMediator.setRiskClass(null);
			}
			setDirty(true);
			riskMediator.setDirty(true);
		}
	}

	/**
	 * Double-click or Enter on a combo does nothing beyond the normal selection handling.
	 */
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
		return;
	}

	/**
	 * One personMap event runs both person branches, reloading the responsible person list and the
	 * reporter list.
	 */
	public void propertyUpdate(PropertyUpdateEvent propertyUpdateEvent) {
		if ("riskStateMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateStateCombo();
		}
		if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateResponsiblePersonCombo();
		}
		if ("organisationMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateOwnerCombo();
		}
		if ("personMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateReporterCombo();
		}
		if ("chanceMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateChanceCombo();
		}
		if ("riskClassMap".equals(propertyUpdateEvent.getPropertyName())) {
			this.updateRiskClassCombo();
		}
	}

	private void updateStateCombo() {
		stateComboViewer.setInput(RiskState.riskStates);
	}

	private void updateResponsiblePersonCombo() {
		LOGGER.debug("begin updatePerson");
		// setInput replaces the list and can drop the current selection, so the selection is saved
		// first and applied again afterwards. For example, with person A selected, a personMap
		// event reloads all persons and selects A again; an empty selection is not reapplied and
		// the combo stays empty.
		ISelection selection = responsiblePersonComboViewer.getSelection();
		try {
			responsiblePersonComboViewer.setInput(DataSupport
					.retrieveAllPersons());
		} catch (ApplicationException e) {
			// A failed load logs the error, shows a message naming the field and keeps the
			// previous list; the saved selection is still restored below.
			LOGGER.error(e);
			this.showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
					.getMessageString("risk.responsiblePerson.text")}));
		}
		if (!selection.isEmpty()) {
			responsiblePersonComboViewer.setSelection(selection);
		}
		LOGGER.debug("end updatePerson");
	}

	private void updateOwnerCombo() {
		LOGGER.debug("begin updateOrganisation");
		// Same save, reload and restore sequence as the person combos, using the organisation
		// list.
		ISelection selection = ownerComboViewer.getSelection();
		try {
			ownerComboViewer.setInput(DataSupport.retrieveAllOrganisations());
		} catch (ApplicationException e) {
			LOGGER.error(e);
			this.showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
					.getMessageString("risk.owner.text")}));
		}
		if (!selection.isEmpty()) {
			ownerComboViewer.setSelection(selection);
		}
		LOGGER.debug("end updateOrganisation");
	}

	private void updateReporterCombo() {
		LOGGER.debug("begin updatePerson");
		ISelection selection = reporterComboViewer.getSelection();
		try {
			reporterComboViewer.setInput(DataSupport.retrieveAllPersons());
		} catch (ApplicationException e) {
			LOGGER.error(e);
			this.showErrorMessage(Support.getMessageString("error.update.combo", new String[] { Support
					.getMessageString("risk.reporter.text")}));
		}
		if (!selection.isEmpty()) {
			reporterComboViewer.setSelection(selection);
		}
		LOGGER.debug("end updatePerson");
	}

	/**
	 * Static model collection, like the states and risk classes, so there is no error path.
	 */
	private void updateChanceCombo() {
		chanceComboViewer.setInput(Chance.chances);
	}

	private void updateRiskClassCombo() {
		riskClassComboViewer.setInput(RiskClass.riskClasses);
	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// The widget values are copied into the risk only after validation succeeds. When saving
		// fails, the risk gets its previous values back. After setRisk, that is the caller's own
		// instance.
		if (this.validateAll()) {
			// Snapshot for rollback, taken before updateRisk overwrites the fields.
			IRisk previous = (IRisk) this.risk.clone();
			// The references are captured separately and set back after copyInto, so the rollback
			// restores the same objects the risk pointed to before.
			IRiskState previousState = this.risk.getState();
			IPerson previousResponsiblePerson = this.risk.getResponsiblePerson();
			IOrganisation previousOwner = this.risk.getOwner();
			IPerson previousReporter = this.risk.getReporter();
			IChance previousChance = this.risk.getChance();
			IRiskClass previousRiskClass = this.risk.getRiskClass();
			this.updateRisk();
			// mode 0: add, mode 1: edit
			if (this.getMode() == ADD
					&& Application.saveRisk(this.getRisk(), this) > 0) {
				// Listeners come off before the superclass closes the dialog, so no widget events
				// reach this object during teardown.
				this.dispose();
				super.okPressed();
			} else if (this.getMode() == EDIT
					&& Application.updateRisk(this.getRisk(), this)) {
				this.dispose();
				super.okPressed();
			} else {
				previous.copyInto(this.risk);
				this.risk.setState(previousState);
				this.risk.setResponsiblePerson(previousResponsiblePerson);
				this.risk.setOwner(previousOwner);
				this.risk.setReporter(previousReporter);
				this.risk.setChance(previousChance);
				this.risk.setRiskClass(previousRiskClass);
			}
		} else {
			// Invalid input keeps the dialog open and leaves the risk untouched, because
			// updateRisk has not run.
			this.show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// Only the mediator's dirty flag is checked here, not the dialog's own flag set in
		// modifyText.
		if (this.getRiskMediator().isDirty()) {
			// Answering no keeps the dialog open with all listeners still attached.
			if (MessageDialog.openQuestion(this.getShell(), Support
					.getMessageString("dialog.confirm.losechanges.title.text"),
					Support
							.getMessageString("dialog.confirm.losechanges.message.text"))) {
				this.dispose();
				super.cancelPressed();
			}
		} else {
			this.dispose();
			super.cancelPressed();
		}
	}
}

/*
 * Builds the general-information page for a risk, with code, title, description, begin and end
 * date, and neutral description fields in a four-column grid. createFormContent lays out the
 * widgets, fills them from the risk held by the editor input, and only then registers the page as
 * the modify listener for each field. Every edit marks the shared mediator dirty and copies the
 * new value into the matching mediator setter. doSave copies all widget values straight onto the
 * editor input's risk. The dirty flag lives only in the mediator supplied by the editor, so
 * isDirty and setDirty just forward to it.
 */
package com.ixritra.rcp.edit.form;

import com.gface.date.DatePickerCombo;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;
import com.ixritra.rcp.edit.RiskEditorInput;
import com.synolin.model.IRisk;
import com.synolin.model.mediator.IRiskMediator;

import java.util.Date;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The page holding general information on a Risk in the
 * form editor.
 */
public class RiskFormPage1 
	extends IxriTraFormPage
	implements ModifyListener {
	
	/**
	 * Passed to the superclass constructor as this page's id.
	 */
	public static final String ID = 
		"com.ixritra.rcp.edit.form.RiskFormPage1";
	
	private static final Logger  
		LOGGER =
			Logger.getLogger(RiskFormPage1.class);
	
	/**
	 * Its risk is both the source that loadRisk reads and the target that updateRisk writes on
	 * save.
	 */
	private RiskEditorInput 
		riskEditorInput;
	
	/**
	 * Shared with the owning editor; it holds the dirty flag and receives each field change as it
	 * is typed.
	 */
	private IRiskMediator 
		riskMediator;
	
	private Text
		codeText,
		titleText,
		descriptionText;
	
	private DatePickerCombo
		beginDateCombo,
		endDateCombo;
	
	private Text
		neutralDescriptionText;


	/**
	 * Constructor.
	 * 
	 * @param formEditor i.e. the parent.
	 * @param riskEditorInput the editor input.
	 * @param riskMediator.
	 */
	public RiskFormPage1(
			RiskFormEditor formEditor,
			RiskEditorInput riskEditorInput,
			IRiskMediator riskMediator) {
		// The page tab title comes from the message bundle rather than being fixed text.
		super(formEditor,
				ID, 
				Messages.getString("Risk.form.page1.title.text"));
		this.riskEditorInput = riskEditorInput;
		this.riskMediator = riskMediator;
	}
	
	@Override
	public void dispose() {
		
		// Update listeners are detached before the superclass disposes the page and its widgets.
		removeUpdateListeners();
		
		super.dispose();
		
	}

	@Override
	public boolean isDirty() {

		// Dirty state is read from the mediator, so the editor and any page sharing that mediator
		// see one value.
		return riskMediator.isDirty();
	}

	public void setDirty(boolean b) {
		riskMediator.setDirty(b);

	}
	
	@Override
	protected void createFormContent(IManagedForm managedForm) {
				
		ScrolledForm form = managedForm.getForm();
		FormToolkit toolkit = managedForm.getToolkit();
		
		toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(
				HyperlinkSettings.UNDERLINE_HOVER);
		
		form.setText(Messages.getString("risk.title.text"));

		// Four columns hold label, field, label, field. Row 1 holds code and title, rows 2–3 the
		// description, row 4 begin and end date, and rows 5–6 the neutral description.
		GridLayout layout = new GridLayout(4, false);
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		form.getBody().setLayout(layout);
		
		Label codeLabel = 
			toolkit.createLabel(
				form.getBody(),
				Messages.getString("risk.code.text"),
				SWT.WRAP);
		// Labels stay left-aligned in a single cell, while fields use FILL_HORIZONTAL to take the
		// spare width.
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		codeLabel.setLayoutData(gridData);	
		
		codeText = toolkit.createText(
				form.getBody(),
				"",
				SWT.SINGLE);
		codeText.setToolTipText(Messages.getString("risk.code.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		codeText.setLayoutData(gridData);
		
		Label titleLabel = 
			toolkit.createLabel(
				form.getBody(), 
				Messages.getString("risk.title.text"), 
				SWT.WRAP);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData(gridData);
		
		titleText = toolkit.createText(
				form.getBody(),
				"",
				SWT.SINGLE);
		titleText.setToolTipText(Messages.getString("risk.title.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleText.setLayoutData(gridData);
		
		Label descriptionLabel = 
			toolkit.createLabel(
				form.getBody(), 
				Messages.getString("risk.description.text"), 
				SWT.WRAP);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		// The label spans two rows so it sits beside the two-row description field below.
		gridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(gridData);
		
		descriptionText = toolkit.createText(
				form.getBody(),
				"",
				SWT.MULTI | SWT.WRAP);
		descriptionText.setToolTipText(Messages.getString("risk.description.textBox.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		// The field spans columns 2–4, the rest of the row after its label, and FILL_BOTH lets it
		// grow in both directions.
		gridData.horizontalSpan = 3;
		gridData.verticalSpan = 2;
		descriptionText.setLayoutData(gridData);
		
		Label beginDateLabel = 
			toolkit.createLabel(
				form.getBody(),
				Messages.getString("risk.beginDate.text"),
				SWT.WRAP);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		beginDateLabel.setLayoutData(gridData);
		
		// The date combo is created directly rather than through the toolkit, so it needs the
		// border flag and explicit layout set below.
		beginDateCombo = new DatePickerCombo(
				form.getBody(), 0, 64);
		beginDateCombo.setToolTipText(
				Messages.getString("risk.beginDate.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		// Both date combos display dates in the shared format held by Support.
		beginDateCombo.setDateFormat(Support.dateFormatView);
		// Marking the combo with KEY_DRAW_BORDER/TEXT_BORDER makes paintBordersFor draw a
		// text-style border around it, like the toolkit-made text fields.
		beginDateCombo.setData(
				FormToolkit.KEY_DRAW_BORDER, FormToolkit.TEXT_BORDER);
		beginDateCombo.setLayoutData(gridData);

		Label endDateLabel = 
			toolkit.createLabel(
				form.getBody(),
				Messages.getString("risk.endDate.text"),
				SWT.WRAP);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		endDateLabel.setLayoutData(gridData);
		
		endDateCombo = new DatePickerCombo(
				form.getBody(), 0, 64);
		endDateCombo.setToolTipText(
				Messages.getString("risk.endDate.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		endDateCombo.setDateFormat(Support.dateFormatView);
		endDateCombo.setData(
				FormToolkit.KEY_DRAW_BORDER, FormToolkit.TEXT_BORDER);
		endDateCombo.setLayoutData(gridData);
		
		Label neutralDescriptionLabel = 
			toolkit.createLabel(
				form.getBody(), 
				Messages.getString("risk.neutralDescription.text"), 
				SWT.WRAP);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		neutralDescriptionLabel.setLayoutData(gridData);
		
		neutralDescriptionText = toolkit.createText(
				form.getBody(),
				"",
				SWT.SINGLE);
		neutralDescriptionText.setToolTipText(Messages.getString("risk.neutralDescription.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning three columns makes this field fill the rest of its row, leaving no cell to its
		// right.
		gridData.horizontalSpan = 3;
		gridData.verticalSpan = 2;
		neutralDescriptionText.setLayoutData(gridData);

		// This must run after every widget exists, because it only paints borders for children
		// already present in the body.
		toolkit.paintBordersFor(form.getBody());

		// Values are loaded before listeners are attached, because setText on a watched field
		// would fire modifyText and push the loaded values back into the mediator as edits.
		loadRisk(riskEditorInput.getRisk());

		// The flag is set only once the widgets exist and are filled; updateRisk reads every field
		// and would hit null widgets on an unbuilt page.
		setInitialized(true);

		addModifyListeners();
		addSelectionListeners();
		addUpdateListeners();
		
	}
		
	/**
	 * All six values are written unconditionally. An emptied text field therefore stores an empty
	 * string rather than keeping the old value.
	 */
	private void updateRisk() {
		
		riskEditorInput.getRisk().setCode(codeText.getText());
		riskEditorInput.getRisk().setTitle(titleText.getText());
		riskEditorInput.getRisk().setDescription(descriptionText.getText());
		riskEditorInput.getRisk().setBeginDate(beginDateCombo.getDate());
		riskEditorInput.getRisk().setEndDate(endDateCombo.getDate());
		riskEditorInput.getRisk().setNeutralDescription(neutralDescriptionText.getText());

	}

	public void addUpdateListeners() {
		
		
	}

	public void removeUpdateListeners() {
		
		
	}

	public void addModifyListeners() {
		
		// All six fields report to the one modifyText method, which tells them apart by event
		// source.
		codeText.addModifyListener(this);
		titleText.addModifyListener(this);
		descriptionText.addModifyListener(this);
		beginDateCombo.addModifyListener(this);
		endDateCombo.addModifyListener(this);
		neutralDescriptionText.addModifyListener(this);
		
	}

	public void removeModifyListeners() {
		
		codeText.removeModifyListener(this);
		titleText.removeModifyListener(this);
		descriptionText.removeModifyListener(this);
		beginDateCombo.removeModifyListener(this);
		endDateCombo.removeModifyListener(this);
		neutralDescriptionText.removeModifyListener(this);
		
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
		
	}

	public void removeSelectionListeners() {
		
		
	}

	/**
	 * Object to view.
	 * 
	 * @param risk to load.
	 */
	private void loadRisk(IRisk risk) {
		
		// Validator hooks bracket the load, so any validators are not run against half-filled
		// fields.
		removeValidators();
		
		if (risk.getCode() != null) {
			codeText.setText(risk.getCode());
		}
		if (risk.getTitle() != null) {
			titleText.setText(risk.getTitle());
		}
		if (risk.getDescription() != null) {
			descriptionText.setText(risk.getDescription());
		}
		// A missing date is shown as the current time. For example, a risk with no begin date
		// shows now, and the next save writes that date onto the risk even if the user never
		// touched the combo.
		if (risk.getBeginDate() != null) {
			beginDateCombo.setDate(risk.getBeginDate());
		} else {
			beginDateCombo.setDate(new Date());
		}
		if (risk.getEndDate() != null) {
			endDateCombo.setDate(risk.getEndDate());
		} else {
			endDateCombo.setDate(new Date());
		}
		if (risk.getNeutralDescription() != null) {
			neutralDescriptionText.setText(risk.getNeutralDescription());
		}

		addValidators();
		
		// Leaves the page clean, so values that were only loaded do not count as unsaved edits.
		riskMediator.setDirty(false);
		
	}

	/*
	 * @see org.eclipse.swt.events.ModifyListener
	 * #modifyText(
	 * ModifyEvent)
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		
		// Any modify event marks the page dirty, even when the text ends up unchanged.
		setDirty(true);
		
		// Widgets are matched by identity. Each branch then casts the event widget to the type of
		// the field it matched.
		if (modifyEvent.getSource() == codeText) {
			riskMediator.setCode(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == titleText) {
			riskMediator.setTitle(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == descriptionText) {
			riskMediator.setDescription(((Text)modifyEvent.widget).getText());
		}
		
		if (modifyEvent.getSource() == beginDateCombo) {
			riskMediator.setBeginDate(
					((DatePickerCombo)modifyEvent.widget).getDate());
		}
		
		if (modifyEvent.getSource() == endDateCombo) {
			riskMediator.setEndDate(
					((DatePickerCombo)modifyEvent.widget).getDate());
		}
		
		if (modifyEvent.getSource() == neutralDescriptionText) {
			riskMediator.setNeutralDescription(
					((Text)modifyEvent.widget).getText());
		}


	}

	/**
	 * The page only copies widget values onto the risk. Persisting the risk and clearing the dirty
	 * flag are left to the caller.
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		
		updateRisk();
	
	}
	

}

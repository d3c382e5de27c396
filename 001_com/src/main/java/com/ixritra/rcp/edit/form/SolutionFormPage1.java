/*
 * Builds the general-information page for a solution, with a title, a description and a read-only
 * state combo in a two-column grid. Text edits reach the shared mediator through modifyText and
 * combo picks through widgetSelected, and both mark the mediator dirty. doSave writes the widget
 * values onto the editor input's solution. The page also registers with Application for
 * "solutionStateMap" updates and reloads the combo's choices while keeping the current selection.
 * createFormContent fills the combo's choices before loading the solution, so the stored state can
 * be selected, and attaches listeners only afterwards.
 */
package com.ixritra.rcp.edit.form;

import com.meltafen.observer.PropertyUpdateEvent;
import com.meltafen.observer.PropertyUpdateListener;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.provider.label.SolutionStateLabelProvider;
import com.ixritra.rcp.Messages;
import com.ixritra.rcp.edit.SolutionEditorInput;
import com.synolin.model.ISolution;
import com.synolin.model.ISolutionState;
import com.synolin.model.SolutionState;
import com.synolin.model.mediator.ISolutionMediator;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The page holding general information on a Solution in the
 * form editor.
 */
public class SolutionFormPage1 
	extends IxriTraFormPage
	implements 
		ModifyListener, 
		SelectionListener, 
		PropertyUpdateListener<String> {
	
	public static final String ID = 
		"com.ixritra.rcp.edit.form.SolutionFormPage1";
	
	private static final Logger  
		LOGGER =
			Logger.getLogger(SolutionFormPage1.class);
	
	private SolutionEditorInput 
		solutionEditorInput;
	
	/**
	 * Shared with SolutionFormEditor; it holds the dirty flag and receives live edits.
	 */
	private ISolutionMediator 
		solutionMediator;
	
	private Text
		titleText,
		descriptionText;
	
	private Combo
		solutionStateCombo;
	
	/**
	 * Wraps the combo so that selections are ISolutionState objects rather than strings, with text
	 * from SolutionStateLabelProvider.
	 */
	private ComboViewer
		solutionStateComboViewer;
	
	/**
	 * Constructor.
	 * 
	 * @param formEditor i.e. the parent.
	 * @param solutionEditorInput the editor input.
	 * @param solutionMediator.
	 */
	public SolutionFormPage1(
			SolutionFormEditor formEditor,
			SolutionEditorInput solutionEditorInput,
			ISolutionMediator solutionMediator) {
		super(formEditor,
				ID, 
				Messages.getString("Solution.form.page1.title.text"));
		this.solutionEditorInput = solutionEditorInput;
		this.solutionMediator = solutionMediator;
	}
	
	@Override
	public void dispose() {
		
		// Removes the Application listener before disposal, so Application no longer holds this
		// page once its widgets are gone.
		removeUpdateListeners();
		
		super.dispose();
		
	}

	@Override
	public boolean isDirty() {

		return solutionMediator.isDirty();
	}

	public void setDirty(boolean b) {
		solutionMediator.setDirty(b);

	}
	
	@Override
	protected void createFormContent(IManagedForm managedForm) {
				
		ScrolledForm form = managedForm.getForm();
		FormToolkit toolkit = managedForm.getToolkit();
		
		toolkit.getHyperlinkGroup().setHyperlinkUnderlineMode(
				HyperlinkSettings.UNDERLINE_HOVER);
		
		form.setText(Messages.getString("solution.title.text"));

		// Two columns give each row a label and a field; the description label spans two rows
		// beside its two-row field.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		form.getBody().setLayout(layout);
		
		Label titleLabel = 
			toolkit.createLabel(
				form.getBody(), 
				Messages.getString("solution.title.text"), 
				SWT.WRAP);
		
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleLabel.setLayoutData(gridData);
		
		titleText = toolkit.createText(
				form.getBody(),
				"",
				SWT.SINGLE);
		titleText.setToolTipText(Messages.getString("solution.title.textBox.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		titleText.setLayoutData(gridData);
		
		Label descriptionLabel = 
			toolkit.createLabel(
				form.getBody(), 
				Messages.getString("solution.description.text"), 
				SWT.WRAP);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		descriptionLabel.setLayoutData(gridData);
		
		descriptionText = toolkit.createText(
				form.getBody(),
				"",
				SWT.MULTI | SWT.WRAP);
		descriptionText.setToolTipText(Messages.getString("solution.description.textBox.hint"));
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 2;
		descriptionText.setLayoutData(gridData);
		
		Label solutionStateLabel = 
			toolkit.createLabel(
				form.getBody(),
				Messages.getString("solution.solutionState.text"),
				SWT.WRAP);
		
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		solutionStateLabel.setLayoutData(gridData);
		
		// The combo is read-only, so the state can only be picked from the list and never typed.
		solutionStateCombo = new Combo(
				form.getBody(),
				SWT.BORDER | SWT.READ_ONLY | SWT.FLAT);
		solutionStateCombo.setToolTipText(
				Messages.getString("solution.solutionState.combobox.hint"));
		// Gives the plain SWT combo the toolkit's colors and keyboard handling, without focus
		// tracking.
		toolkit.adapt(solutionStateCombo, false, true);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.verticalSpan = 1;
		solutionStateCombo.setLayoutData(gridData);
		
		solutionStateComboViewer = new ComboViewer(solutionStateCombo);
		solutionStateComboViewer.setContentProvider(
				new ArrayContentProvider());
		solutionStateComboViewer.setLabelProvider(
				new SolutionStateLabelProvider());
		
		// The choices must be in place before loadSolution, because setSelection can only select
		// an element the viewer already holds.
		updateSolutionStateCombo();

		toolkit.paintBordersFor(form.getBody());

		loadSolution(solutionEditorInput.getSolution());

		setInitialized(true);

		addModifyListeners();
		addSelectionListeners();
		addUpdateListeners();
		
	}
		
	private void updateSolution() {
		
		solutionEditorInput.getSolution().setTitle(titleText.getText());
		solutionEditorInput.getSolution().setDescription(descriptionText.getText());
		// An empty selection stores a null state on the solution instead of keeping the previous
		// one.
		if (!solutionStateComboViewer.getSelection().isEmpty()) {
			IStructuredSelection selection = (IStructuredSelection)
				solutionStateComboViewer.getSelection();
			solutionEditorInput.getSolution().setSolutionState(
					(ISolutionState)selection.getFirstElement());
		} else {
			solutionEditorInput.getSolution().setSolutionState(null);
		}

	}

	public void addUpdateListeners() {
		
		// Registers for changes to the state list under the property name that propertyUpdate
		// checks.
		Application.addPropertyUpdateListener(this, "solutionStateMap");
		
	}

	public void removeUpdateListeners() {
		
		Application.removePropertyUpdateListener(this, "solutionStateMap");
		
	}

	public void addModifyListeners() {
		
		// Only the two text fields use modify events; the combo reports through selection events
		// instead.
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
		
		solutionStateCombo.addSelectionListener(this);
		
	}

	public void removeSelectionListeners() {
		
		solutionStateCombo.removeSelectionListener(this);
		
	}

	/**
	 * Object to view.
	 * 
	 * @param solution to load.
	 */
	private void loadSolution(ISolution solution) {
		
		removeValidators();
		
		if (solution.getTitle() != null) {
			titleText.setText(solution.getTitle());
		}
		if (solution.getDescription() != null) {
			descriptionText.setText(solution.getDescription());
		}
		
		// A null state leaves the combo with nothing selected.
		if (solution.getSolutionState() != null) {
			
			// Passing true also scrolls the viewer to the selected element.
			solutionStateComboViewer.setSelection(
					new StructuredSelection(solution.getSolutionState()), true);
		}

		addValidators();
		
		// Leaves the page clean after loading, so loaded values are not treated as edits.
		solutionMediator.setDirty(false);
		
	}

	/*
	 * @see org.eclipse.swt.events.ModifyListener
	 * #modifyText(
	 * ModifyEvent)
	 */
	public void modifyText(ModifyEvent modifyEvent) {
		
		// Any text change marks the page dirty before the value is copied into the mediator.
		setDirty(true);
		
		if (modifyEvent.getSource() == titleText) {
			solutionMediator.setTitle(((Text)modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == descriptionText) {
			solutionMediator.setDescription(((Text)modifyEvent.widget).getText());
		}
		
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		
		updateSolution();
	
	}

	/*
	 * @see org.eclipse.swt.events.SelectionListener
	 * #widgetSelected(
	 * SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
		
		// Picking an item in the read-only combo raises a selection event, not a modify event, so
		// state changes are handled here.
		if (selectionEvent.getSource() == solutionStateCombo) {
			
			if (!solutionStateComboViewer.getSelection().isEmpty()) {
				IStructuredSelection selection = (IStructuredSelection)
					solutionStateComboViewer.getSelection();
				solutionMediator.setSolutionState(
						(ISolutionState)selection.getFirstElement());
			} else {
				solutionMediator.setSolutionState(null);

			}
			// The combo path marks the page dirty after updating the mediator, the reverse of the
			// order used in modifyText.
			setDirty(true);
		}
		
	}

	/*
	 * @see org.eclipse.swt.events.SelectionListener
	 * #widgetDefaultSelected(
	 * SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent selectionEvent) {

		
	}

	/*
	 * @see com.meltafen.observer.PropertyUpdateListener
	 * #propertyUpdate(
	 * PropertyUpdateEvent<String>)
	 */
	public void propertyUpdate(
			PropertyUpdateEvent<String> propertyUpdateEvent) {
		
		// Events for other property names are ignored.
		if ("solutionStateMap".equals(
				propertyUpdateEvent.getPropertyName())) {
			updateSolutionStateCombo();
		}

		
	}
	
	/**
	 * The current selection is saved, the input is reset to the latest state list, and the
	 * selection is reapplied. If the selected state is no longer in the new list, the combo ends
	 * up with nothing selected. Because this selection is set in code, no SWT selection event is
	 * raised, so the mediator is not changed here.
	 */
	private void updateSolutionStateCombo() {
		
		IStructuredSelection selection = (IStructuredSelection)
			solutionStateComboViewer.getSelection();
		solutionStateComboViewer.setInput(
				SolutionState.solutionStates);
		solutionStateComboViewer.setSelection(selection, true);
		
	}

}

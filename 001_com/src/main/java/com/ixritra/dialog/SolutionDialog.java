/*
 * Lets the user add or edit a solution's title and description in a primary-modal dialog,
 * validates both fields and saves through Application. The constructor builds the shell at once
 * with create(), then attaches modify listeners, "valid" listeners and validators to the two text
 * fields; dispose() detaches them and is called on the successful OK path and on each Cancel that
 * closes the dialog. Typing sets the dialog's dirty flag and copies the text into the
 * SolutionMediator, while the ISolution itself is written only in okPressed and rolled back if
 * validation or saving fails. setSolution fills the fields from an existing solution without
 * leaving the mediator dirty.
 */
package com.ixritra.dialog;

import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.validator.RequiredStringValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ISolution;
import com.synolin.model.Solution;
import com.synolin.model.mediator.ISolutionMediator;
import com.synolin.model.mediator.SolutionMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SolutionDialog
extends IxriTraDialog
implements ModifyListener {

	private static final Logger LOGGER = Logger.getLogger(SolutionDialog.class);
	
	/**
	 * Replaced by setSolution; in ADD mode it stays the new Solution built in the constructor, and
	 * its title and description change only inside okPressed.
	 */
	private ISolution solution;

	public ISolution getSolution() {
		return solution;
	}

	/**
	 * Needs a non-null solution, since loadSolution reads its getters. It also needs the widgets
	 * and validators to exist, which the constructor ensures through create().
	 */
	public void setSolution(ISolution solution) {
		this.solution = solution;
		loadSolution(this.solution);
	}

	/**
	 * Receives the field texts from modifyText; its dirty flag, not the dialog's own, decides
	 * whether Cancel asks for confirmation.
	 */
	private ISolutionMediator solutionMediator;

	public ISolutionMediator getSolutionMediator() {
		return solutionMediator;
	}

	private Text titleText;
	private WidgetDecorator<String> titleTextBoxDecorator;

	private Text descriptionText;
	private WidgetDecorator<String> descriptionTextBoxDecorator;

	public SolutionDialog(Shell parentShell, int mode) {
		super(parentShell, mode);

		setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
		// create() builds the shell and runs createDialogArea now, so titleText and the decorators
		// exist before the listener and validator methods below use them. It runs before solution
		// and solutionMediator are assigned, and createDialogArea touches neither of them.
		this.create();
		solutionMediator = new SolutionMediator();
		solution = new Solution();
		// Listeners are attached only after createDialogArea cleared the fields with setText(""),
		// so that clearing never reaches modifyText.
		addUpdateListeners();
		addValidListeners();
		addValidators();
		addModifyListeners();
		if (getMode() == ADD) {
			// new objects are clean
			errorMessagesMap.clear();
			show();
		}
	}

	/**
	 * Undoes the four add calls from the constructor in reverse order without closing the dialog;
	 * okPressed and cancelPressed call it just before the superclass closes the window.
	 */
	public void dispose() {
		removeModifyListeners();
		removeValidators();
		removeValidListeners();
		removeUpdateListeners();
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.None);
		// Two columns, with labels on the left and inputs on the right; the separator below spans
		// both.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		layout.verticalSpacing = 10;
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		titleBarSeparator.setLayoutData(gridData);

		// mode 0 adds a solution, mode 1 edits one
		if (getMode() == ADD) {
			setTitle(Support.getMessageString("solution.dialog.add.title.text"));
		} else if (getMode() == EDIT) {
			setTitle(Support.getMessageString("solution.dialog.edit.title.text"));
		} else {
			// Any mode other than ADD or EDIT only logs and leaves the title empty; the form is
			// still built.
			LOGGER.error("invalid mode of SolutionDialog");
			setTitle("");
		}

		// title
		{
			Label titleLabel = new Label(composite, SWT.NONE);
			titleLabel.setText(Support.getMessageString("solution.title.text"));
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gridData.horizontalSpan = 1;
			gridData.verticalSpan = 1;
			titleLabel.setLayoutData(gridData);

			titleText = new Text(composite, SWT.BORDER);
			titleText.setToolTipText(Support.getMessageString("solution.title.hint"));
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalSpan = 1;
			gridData.verticalSpan = 1;
			titleText.setLayoutData(gridData);

			// Each field is wrapped in a StringTextBoxDecorator and registered in
			// widgetDecorators; the validators and "valid" listeners added later are attached to
			// these decorators.
			titleTextBoxDecorator = new StringTextBoxDecorator(titleText, "title", this);
			widgetDecorators.add(titleTextBoxDecorator);
			// Cleared before any modify listener exists, so this does not set the dirty flag.
			titleText.setText("");
		}

		// description
		{
			Label descriptionLabel = new Label(composite, SWT.NONE);
			descriptionLabel.setText(Support.getMessageString("solution.description.text"));
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gridData.horizontalSpan = 1;
			// The description spans two grid rows and fills both directions, so it takes the extra
			// height when the dialog is resized.
			gridData.verticalSpan = 2;
			descriptionLabel.setLayoutData(gridData);

			descriptionText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.MULTI);
			descriptionText.setToolTipText(Support.getMessageString("solution.description.hint"));
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalSpan = 1;
			gridData.verticalSpan = 2;
			descriptionText.setLayoutData(gridData);

			descriptionTextBoxDecorator = new StringTextBoxDecorator(descriptionText, "description", this);
			widgetDecorators.add(descriptionTextBoxDecorator);
			descriptionText.setText("");
		}

		return composite;
	}

	private void updateSolution() {
		// Copies the raw widget texts, so an empty field becomes an empty string, not null;
		// okPressed restores the old values if validation or saving fails.
		solution.setTitle(titleText.getText());
		solution.setDescription(descriptionText.getText());
	}

	public void addUpdateListeners() {
	}

	public void removeUpdateListeners() {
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
		titleTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.addPropertyChangeNameListener(this, "valid");
	}

	public void removeValidListeners() {
		titleTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
		descriptionTextBoxDecorator.removePropertyChangeNameListener(this, "valid");
	}

	public void addValidators() {
		// Example: a 51-character title fails the 50-character limit, and an empty title or
		// description fails the required check; the description has no length limit.
		titleTextBoxDecorator.addValidator(new StringLengthValidator(Support
		.getMessageString("solution.title.text"), 50));
		titleTextBoxDecorator.addValidator(new RequiredStringValidator(Support
		.getMessageString("solution.title.text")));

		descriptionTextBoxDecorator.addValidator(new RequiredStringValidator(Support
		.getMessageString("solution.description.text")));
	}

	public void removeValidators() {
		titleTextBoxDecorator.removeValidators();
		descriptionTextBoxDecorator.removeValidators();
	}

	public void addSelectionListeners() {
	}

	public void removeSelectionListeners() {
	}

	private void loadSolution(ISolution solution) {
		// Validators are removed while the fields are filled and re-added afterwards, so loading
		// does not run them. A null title or description leaves that field's current text in place
		// rather than clearing it. The setText calls still fire modifyText, which is why the
		// mediator's dirty flag is reset at the end.
		removeValidators();
		
		if (solution.getTitle() != null) {
			titleText.setText(solution.getTitle());
		}

		if (solution.getDescription() != null) {
			descriptionText.setText(solution.getDescription());
		}

		addValidators();
		
		/*
		 * loading a solution must not leave the data dirty
		 */
		solutionMediator.setDirty(false);

	}

	@Override
	public void modifyText(ModifyEvent modifyEvent) {
		// Sets the dialog's own dirty flag, which is separate from the mediator's, then copies the
		// changed field's whole text into the matching mediator property.
		setDirty(true);

		if (modifyEvent.getSource() == titleText) {
			solutionMediator.setTitle(((Text) modifyEvent.widget).getText());
		}

		if (modifyEvent.getSource() == descriptionText) {
			solutionMediator.setDescription(((Text) modifyEvent.widget).getText());
		}

	}

	@Override
	protected void okPressed() {
		LOGGER.debug("start: okPressed()");
		// The old values let solution be restored if validation fails or the save or update does
		// not succeed, leaving the caller's object unchanged.
		String previousTitle = solution.getTitle();
		String previousDescription = solution.getDescription();
		updateSolution();

		if (validateAll()) {
			// In ADD mode a save result of 0 or less counts as failure, and EDIT needs
			// updateSolution to return true. Short-circuit evaluation makes only the call for the
			// current mode, and in any other mode neither runs and the old values are restored.
			if ((getMode() == ADD && Application.saveSolution(getSolution(), this) > 0) || (getMode() == EDIT && Application
					.updateSolution(getSolution(), this))) {
				// Listeners and validators are detached before the window closes with the OK
				// return code.
				dispose();
				super.okPressed();
			} else {
				solution.setTitle(previousTitle);
				solution.setDescription(previousDescription);
			}
		} else {
			solution.setTitle(previousTitle);
			solution.setDescription(previousDescription);
			// After a validation failure the dialog stays open with its listeners still attached.
			show();
		}
		LOGGER.debug("end: okPressed()");
	}

	@Override
	protected void cancelPressed() {
		// Only the mediator's dirty flag is checked; answering no keeps the dialog open with all
		// listeners in place.
		if (getSolutionMediator().isDirty()) {
			if (MessageDialog.openQuestion(getShell(), Support
			.getMessageString("dialog.confirm.losechanges.title.text"), Support
			.getMessageString("dialog.confirm.losechanges.message.text"))) {
				dispose();
				super.cancelPressed();
			}
		} else {
			dispose();
			super.cancelPressed();
		}
	}
}

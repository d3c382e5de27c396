/*
 * Builds a wizard page with six project fields and validates two of them, the name and the
 * description, through widget decorators. Each decorator writes its errors into errorMessagesMap
 * through getErrorSet and clear, and show() renders everything in that map as the page's error
 * message. Each decorator also notifies this page when its "valid" property changes. updateValid
 * then combines the isValid results of all registered decorators and stores the outcome through
 * setValid. That outcome decides both page completion and canFlipToNextPage.
 */
package com.ixritra.wizard;

import com.meltafen.observer.PropertyChangeNameEvent;
import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.richwidget.ErrorMessage;
import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.WidgetDecorator;
import com.meltafen.richwidget.converter.IntegerConverter;
import com.meltafen.richwidget.swt.StringTextBoxDecorator;
import com.meltafen.richwidget.swt.TextBoxDecorator;
import com.meltafen.richwidget.validator.IntegerRangeValidator;
import com.meltafen.richwidget.validator.StringLengthValidator;
import com.gface.date.DatePickerCombo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AddProjectWizardPageOverview extends WizardPage implements ShowError, PropertyChangeNameListener<Boolean> {

	Text projectName;
	Text projectGoal;
	Text projectExecutor;
	DatePickerCombo beginDate;
	DatePickerCombo endDate;
	Text projectDescription;

	/**
	 * Starts false, so the page is incomplete and cannot flip forward until a decorator first
	 * reports a change of its "valid" property.
	 */
	Boolean valid = false;

	/**
	 * Holds the decorators whose isValid results updateValid combines; only the name and
	 * description decorators are added.
	 */
	List<WidgetDecorator> widgetDecorators = new ArrayList();
	/**
	 * Maps a decorator's property name, such as "projectName" or "projectDescription", to that
	 * decorator's error set; show() renders all of these sets.
	 */
	Map<String, Set<ErrorMessage>> errorMessagesMap = new HashMap<String, Set<ErrorMessage>>();

	public AddProjectWizardPageOverview() {
		super("AddProjectWizardPageOverview", Messages
				.getString("AddProjectWizardPageOverview.title.text"), null);
	}

	public void createControl(final Composite parent) {
		final Composite composite = new Composite(parent, SWT.NONE);
		// Four columns: a label spanning two plus a field spanning two fill one row, while the two
		// date labels and pickers, one column each, share a single row.
		final GridLayout gridLayout = new GridLayout(4, false);
		composite.setLayout(gridLayout);

		final Label projectNameLabel = new Label(composite, SWT.NONE);
		projectNameLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.name.text"));
		projectNameLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.name.hint"));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		projectNameLabel.setLayoutData(gridData);

		projectName = new Text(composite, SWT.BORDER);
		projectName
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.name.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectName.setLayoutData(gridData);

		// The property name "projectName" also becomes the middle part of the resource keys that
		// show() looks up for this field's errors.
		WidgetDecorator<String> projectNameTextBoxDecorator = (WidgetDecorator) new StringTextBoxDecorator(
				projectName, "projectName", this);
		projectNameTextBoxDecorator
				.addValidator(new StringLengthValidator(
						Messages
								.getString("AddProjectWizardPageOverview.project.name.text"),
						15));
		widgetDecorators.add(projectNameTextBoxDecorator);
		// Registers this page for the decorator's "valid" changes, so propertyChanged and
		// updateValid run whenever its validity changes.
		projectNameTextBoxDecorator.addPropertyChangeNameListener(this, "valid");

		// Runs after the decorator and its listener are registered, so if the decorator reacts to
		// text changes, the initial empty value is checked and reported to this page.
		projectName.setText("");

		final Label projectGoalLabel = new Label(composite, SWT.NONE);
		projectGoalLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.goal.text"));
		projectGoalLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.goal.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		projectGoalLabel.setLayoutData(gridData);

		projectGoal = new Text(composite, SWT.BORDER);
		projectGoal
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.goal.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectGoal.setLayoutData(gridData);

		final Label projectExecutorLabel = new Label(composite, SWT.NONE);
		projectExecutorLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.executor.text"));
		projectExecutorLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.executor.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		projectExecutorLabel.setLayoutData(gridData);

		projectExecutor = new Text(composite, SWT.BORDER);
		projectExecutor
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.executor.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectExecutor.setLayoutData(gridData);

		final Label projectBeginDateLabel = new Label(composite, SWT.NONE);
		projectBeginDateLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.beginDate.text"));
		projectBeginDateLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.beginDate.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		projectBeginDateLabel.setLayoutData(gridData);

		beginDate = new DatePickerCombo(composite, SWT.BORDER);
		beginDate
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.beginDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		beginDate.setLayoutData(gridData);

		final Label projectEndDateLabel = new Label(composite, SWT.NONE);
		projectEndDateLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.endDate.text"));
		projectEndDateLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.endDate.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 1;
		// Only the end-date label gets a width hint, a preferred width of 40 pixels.
		gridData.widthHint = 40;
		projectEndDateLabel.setLayoutData(gridData);

		endDate = new DatePickerCombo(composite, SWT.BORDER);
		endDate
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.endDate.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		endDate.setLayoutData(gridData);

		final Label projectDescriptionLabel = new Label(composite, SWT.NONE);
		projectDescriptionLabel.setText(Messages
				.getString("AddProjectWizardPageOverview.project.description.text"));
		projectDescriptionLabel
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.description.hint"));
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		projectDescriptionLabel.setLayoutData(gridData);

		projectDescription = new Text(composite, SWT.BORDER);
		projectDescription
				.setToolTipText(Messages
						.getString("AddProjectWizardPageOverview.project.description.hint"));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		projectDescription.setLayoutData(gridData);

		// The decorator is typed for Integer with an IntegerConverter, so its value is the
		// converted number that the range validators below are meant to check.
		WidgetDecorator<Integer> projectDescriptionDecorator = (WidgetDecorator) new TextBoxDecorator(
				projectDescription, "projectDescription", this,
				new IntegerConverter("###"));
		projectDescriptionDecorator.addValidator(new IntegerRangeValidator(10,
				70));
		projectDescriptionDecorator.addValidator(new IntegerRangeValidator(20,
				40));
		projectDescriptionDecorator.addValidator(new IntegerRangeValidator(30,
				80));
		widgetDecorators.add(projectDescriptionDecorator);
		projectDescriptionDecorator.addPropertyChangeNameListener(this, "valid");

		projectDescription.setText("");

		// WizardPage needs the top-level control set here, or the wizard has nothing to show for
		// this page.
		setControl(composite);
	}

	public void show() {
		// Collects the text of every stored error, one per line, into a single string; the order
		// follows HashMap iteration, not the order of the fields.
		StringBuffer errorMessageFormatted = new StringBuffer();
		// show tab errors
		Set<String> propertyNames = errorMessagesMap.keySet();
		for (Iterator<String> propertyIterator = propertyNames.iterator(); propertyIterator
				.hasNext();) {
			String property = propertyIterator.next();
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			for (Iterator<ErrorMessage> errorMessageIterator = errorMessages
					.iterator(); errorMessageIterator.hasNext();) {
				ErrorMessage errorMessage = errorMessageIterator.next();
				// create the error message from resource bundle
				String messageKey = new StringBuilder().append("AddProjectWizardPageOverview").append(
						".").append(property).append(".").append(
						errorMessage.getErrorKey()).toString();
				// With parameters, the bundle text is a MessageFormat pattern, so {0}, {1} and so
				// on are filled from getParameters(); otherwise the text is used as is.
				if (errorMessage.getParameters().length > 0) {
					String formatPattern = Messages.getString(messageKey);
					MessageFormat messageFormat = new MessageFormat(
							formatPattern);
					errorMessageFormatted.append(messageFormat.format(errorMessage
							.getParameters())
							+ "\n");
				} else {
					errorMessageFormatted.append(Messages.getString(messageKey)
							+ "\n");
				}
			}
		}
		// Sets emptied by clear() add nothing, so once every set is empty the page's error message
		// is removed instead of shown blank.
		if (errorMessageFormatted.length() > 0) {
			showErrorMessage(errorMessageFormatted.toString());
		} else {
			clearErrorMessage();
		}
	}

	/*
	 * All widget decorators of the tab should call the
	 * <code>clear(String property)</code> method with their given property.
	 * This will clear all previous errors.
	 * 
	 * @see com.meltafen.richwidget.ShowError#clear(java.lang.String)
	 */
	public void clear(String property) {
		// The set stays in the map and is only emptied, because decorators may still hold the same
		// instance from getErrorSet; a property that never asked for a set is ignored.
		Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
		if (errorMessages != null) {
			errorMessages.clear();
		}
	}

	/*
	 * This method is used by widget decorators to add their error messages to
	 * the error message set for their given property.
	 * 
	 * @see com.meltafen.richwidget.ShowError#getErrorSet(java.lang.String)
	 */
	public Set<ErrorMessage> getErrorSet(String property) {
		// Creates the set lazily and returns the live instance kept in the map, so whatever a
		// decorator adds to it is seen by the next show().
		Set<ErrorMessage> errorSet = errorMessagesMap.get(property);
		if (errorSet == null) {
			errorSet = new HashSet<ErrorMessage>();
			errorMessagesMap.put(property, errorSet);
		}
		return errorSet;
	}

	public void propertyChanged(PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
		// The event's own value is not used; validity is recomputed from all decorators, so one
		// field turning valid cannot mark the page valid while another is still invalid.
		updateValid();
	}

	private void updateValid() {
		// check if all embedded elements are valid
		// i.e. all widget decorators are valid
		boolean newValid = true;
		// The loop stops at the first invalid decorator because newValid is part of the condition;
		// an empty list leaves the result true.
		for (Iterator<WidgetDecorator> iter = widgetDecorators.iterator(); newValid
				&& iter.hasNext();) {
			WidgetDecorator<?> pointsTextBoxDecorator = iter.next();
			newValid = newValid && pointsTextBoxDecorator.isValid();
		}
		setValid(newValid);
	}

	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
		// Keeps the wizard's page-complete flag in step with the stored value, so the wizard
		// buttons follow validation.
		setPageComplete(valid);
	}
	
	public boolean canFlipToNextPage() {
		// Uses only this page's validity; nothing here checks whether a next page exists.
		return getValid();
	}


	public void clearErrorMessage() {
		// Passing null removes the error message from the wizard page.
		setErrorMessage(null);
	}

	public void showErrorMessage(String errorMessage) {
		setErrorMessage(errorMessage);
	}

}

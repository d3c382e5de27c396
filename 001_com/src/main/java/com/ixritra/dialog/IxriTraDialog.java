/*
 * Base title-area dialog that gathers validation messages per property and keeps the OK button
 * enabled only while every decorator in widgetDecorators reports valid. Subclasses fill
 * widgetDecorators and register the dialog for their changes, which arrive at propertyChanged and
 * re-poll the whole list. Messages go into the live sets handed out by getErrorSet and are emptied
 * by clear. show turns them into one localized, newline-separated text in the title area.
 */
package com.ixritra.dialog;

import com.meltafen.observer.PropertyChangeNameEvent;
import com.meltafen.observer.PropertyChangeNameListener;
import com.meltafen.richwidget.ErrorMessage;
import com.meltafen.richwidget.ShowError;
import com.meltafen.richwidget.WidgetDecorator;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.Support;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;

public class IxriTraDialog extends TitleAreaDialog implements ShowError,
		PropertyChangeNameListener<Boolean>, IIxriTraWindow {

	public static final int ADD = 0;
	public static final int EDIT = 1;

	private final int mode;

	/**
	 * Map error messages for ShowError
	 */
	protected Map<String, Set<ErrorMessage>> errorMessagesMap = new HashMap<String, Set<ErrorMessage>>();

	/**
	 * widgetDecorators
	 */
	protected List<WidgetDecorator> widgetDecorators = new ArrayList<WidgetDecorator>();

	/**
	 * valid state
	 */
	private Boolean valid = false;

	/**
	 * state of data
	 */
	private boolean dirty = false;

	/**
	 * Get ADD/EDIT mode
	 * 
	 * @return
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Returns the valid.
	 * 
	 * @return the valid
	 */
	public Boolean isValid() {
		return valid;
	}

	/**
	 * Sets the valid.
	 * 
	 * @param valid
	 *            the valid to set
	 */
	public void setValid(Boolean valid) {
		this.valid = valid;
		// Needs the OK button to exist, so this may only run after create() has built the button
		// bar.
		getButton(IDialogConstants.OK_ID).setEnabled(valid);
	}

	/**
	 * @return the dirty
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * @param dirty
	 *            the dirty to set
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public IxriTraDialog(Shell parentShell, int mode) {
		super(parentShell);
		this.mode = mode;
	}

	@Override
	public void show() {
		StringBuffer errorMessageFormatted = new StringBuffer();
		// HashMap key order is not fixed, so the order of properties in the shown text can differ
		// between calls.
		for (String property : errorMessagesMap.keySet()) {
			Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
			
			for (ErrorMessage errorMessage : errorMessages) {
				String l10nMessage;
				// Generic messages use their error key as the lookup key unchanged; others are
				// scoped by dialog and property, for example property "name" with key "tooLong"
				// looks up "IxriTraDialog.name.tooLong".
				if(errorMessage.isGeneric()) {
					String messageKey = errorMessage.getErrorKey();
					l10nMessage = Support.getMessageString(messageKey);
				} else {
//					l10n message
					String messageKey = new StringBuilder()
							.append("IxriTraDialog")
							.append(".")
							.append(property)
							.append(".")
							.append(errorMessage.getErrorKey())
							.toString();
					l10nMessage = Support.getMessageString(messageKey);
				}

//				format if any parameter 
				if (errorMessage.getParameters().length > 0) {
					// getParameters() must not return null; with parameters the localized text
					// acts as a MessageFormat pattern, so "{0} is required" with {"Name"} yields
					// "Name is required".
					String formatPattern =  l10nMessage;
					MessageFormat messageFormat = new MessageFormat(
							formatPattern);
					errorMessageFormatted.append(new StringBuilder()
							.append(messageFormat.format(errorMessage
									.getParameters())).append("\n")
							.toString());
				} else {
					errorMessageFormatted.append(new StringBuilder()
							.append(l10nMessage).append("\n")
							.toString());
				}
			}
		}

		// No messages at all, or only empty sets, clears the title-area error instead of showing
		// blank text.
		if (errorMessageFormatted.length() > 0) {
			setErrorMessage(errorMessageFormatted.toString());
		} else {
			setErrorMessage(null);
		}
	}

	@Override
	public void clear(String property) {
		Set<ErrorMessage> errorMessages = errorMessagesMap.get(property);
		// Unknown properties are ignored; a known set is emptied but stays in the map, so earlier
		// getErrorSet callers still hold the same object.
		if (errorMessages != null) {
			errorMessages.clear();
		}
	}

	@Override
	public Set<ErrorMessage> getErrorSet(String property) {
		Set<ErrorMessage> errorSet = errorMessagesMap.get(property);
		// Created and registered on first request, so whatever the caller adds to the returned set
		// is exactly what show reads later.
		if (errorSet == null) {
			errorSet = new HashSet<ErrorMessage>();
			errorMessagesMap.put(property, errorSet);
		}
		return errorSet;
	}

	@Override
	public void propertyChanged(
			PropertyChangeNameEvent<Boolean> propertyChangeNameEvent) {
		updateValid();
	}

	private void updateValid() {
		boolean allValid = true;
		// is all widget valid
		for (Iterator<WidgetDecorator> it = widgetDecorators.iterator(); allValid
				&& it.hasNext();) {
			// The loop condition stops at the first invalid decorator; with no decorators allValid
			// stays true and OK is enabled.
			allValid = allValid && it.next().isValid();
		}
		// set new state
		setValid(allValid);
	}

	protected boolean validateAll() {
		// Recomputes from the decorators rather than trusting the cached flag, which only changes
		// on property events.
		updateValid();
		return isValid();
	}
	
	@Override
	public void clearErrorMessage() {
		setErrorMessage(null);
	}

	@Override
	public void showErrorMessage(String errorMessage) {
		setErrorMessage(errorMessage);
	}
}

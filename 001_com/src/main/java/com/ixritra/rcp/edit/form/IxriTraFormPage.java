/*
 * A base form page that records whether its content has been built and shows errors in a dialog on
 * the editor's shell. A subclass calls setInitialized(true) once its controls exist. Editors such
 * as RiskFormEditor check isInitialized before calling doSave, so a page that was never opened is
 * not asked to read widgets.
 */
package com.ixritra.rcp.edit.form;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;

/**
 * Base form page that tracks whether its content has been initialized.
 */
public class IxriTraFormPage extends FormPage {

    /**
     * Stays false until a subclass calls setInitialized(true), which EffectFormPage1 does in
     * createFormContent.
     */
    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public IxriTraFormPage(FormEditor formEditor, String id, String title) {
        super(formEditor, id, title);
    }

    public Shell getShell() {
        return this.getEditorSite().getShell();
    }

    public void clearErrorMessage() {
    }

    public void showErrorMessage(String errorMessage) {
        MessageDialog.openError(getShell(), "TODO: replace this dialag", errorMessage);
    }

    /**
     * @param initialized
     *            the initialized to set
     */
    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}

package com.ixritra.rcp.edit.form;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraPlugin;
import com.ixritra.rcp.edit.CauseEditorInput;
import com.synolin.model.mediator.CauseMediator;
import com.synolin.model.mediator.ICauseMediator;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * IxriTraPlugin
 * CauseFormEditor
 */
public class CauseFormEditor
        extends IxriTraFormEditor {

    /* Member constants and variables */
    /**
     * The form editor id.
     */
    public static final String ID = "com.ixritra.rcp.edit.form.CauseFormEditor";
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(CauseFormEditor.class);

    /**
     * The cause editor input.
     */
    private CauseEditorInput causeEditorInput;
    /**
     * The cause mediator.
     */
    private ICauseMediator causeMediator;

    /* Methods */

    /**
     * Creates the form toolkit.
     *
     * @param display The display.
     * @return The form toolkit.
     */
    protected FormToolkit createToolkit(Display display) {
        // Builds the toolkit on the plugin's shared form colors for the given display.
        return new FormToolkit(IxriTraPlugin.getDefault().getFormColors(display));
    }

    /**
     * Initializes the editor, sets the editor site and creates the cause mediator.
     *
     * @param site  The editor site.
     * @param input The editor input.
     * @throws PartInitException if the initialization fails.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {

        setSite(site);
        setInput(input);

        // Asserts run only with -ea. Without them, a wrong input type fails at the cast below with
        // a ClassCastException.
        assert (input instanceof CauseEditorInput);

        causeEditorInput = (CauseEditorInput) input;
        causeMediator = new CauseMediator();
        // Also stored in the inherited mediator field, so base-class code works with this same
        // instance.
        mediator = causeMediator;

        // The mediator is filled from the cause, and the pages edit the mediator until save writes
        // back into the cause.
        causeEditorInput.getCause().copyInto(causeMediator);

        // Makes the editor react when the mediator's "dirty" property changes.
        mediator.addPropertyChangeNameListener(this, "dirty");

        setPartName(causeEditorInput.getName());

        site.setSelectionProvider(this);

        // Clears the flag after copyInto, so opening the editor never starts it dirty.
        mediator.setDirty(false);
    }

    /**
     * Adds the form pages to the editor.
     */
    protected void addPages() {

        try {
            // On failure the error is only logged and the editor is left without this page.
            addPage(new CauseFormPage1(this, causeEditorInput, causeMediator));
        } catch (PartInitException e) {
            LOGGER.error(e);
        }
    }

    /**
     * Save the model.
     *
     * @param progressMonitor The progress monitor.
     */
    public void doSave(IProgressMonitor progressMonitor) {

        Iterator iter = pages.iterator();

        while (iter.hasNext()) {
            IxriTraFormPage page = (IxriTraFormPage) iter.next();
            // Skips pages that are not initialized, because their widgets were never created and
            // doSave would read missing controls.
            if (page != null && page.isDirty() && page.isInitialized()) {
                page.doSave(progressMonitor);
            }
        }

        // The dirty flag is cleared only when updateCause reports success. Otherwise the editor
        // stays dirty and can be saved again.
        if (Application.updateCause(causeEditorInput.getCause(), this)) {
            causeMediator.setDirty(false);
        }
    }

    /**
     * Returns the form editor image.
     *
     * @param pageIndex The page index.
     * @return The editor image.
     */
    protected Image getPageImage(int pageIndex) {
        // The same image is returned for every page index.
        return IxriTra.getImageRegistry().get("cause");
    }

    public ISelection getSelection() {
        // Each call wraps the input's cause in a new one-element selection.
        return new StructuredSelection(causeEditorInput.getCause());
    }
}

package com.ixritra.rcp.edit.form;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraPlugin;
import com.ixritra.rcp.edit.RiskEditorInput;
import com.synolin.model.mediator.IRiskMediator;
import com.synolin.model.mediator.RiskMediator;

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
 * Editor for modifications of a risk described by a single riskEditorInput
 */
public class RiskFormEditor extends IxriTraFormEditor {

    /**
     * Identifier of the riskFormEditor.
     */
    public final static String ID = "com.ixritra.rcp.edit.form.RiskFormEditor";
    private final static Logger LOGGER = Logger.getLogger(RiskFormEditor.class);

    /*
     * the input to this editor. A working copy of the risk object
     * associated with this page
     */
    private RiskEditorInput riskEditorInput;
    private IRiskMediator riskMediator;

    /**
     * Factory method for creating the form toolkit. Subclasses may override
     * this method to use a forms derivative.
     * 
     * @param display
     *            the display used
     * @return the form toolkit to be used by the receiver.
     */
    protected FormToolkit createToolkit(Display display) {
        // Create a toolkit that shares colors between editors.
        return new FormToolkit(IxriTraPlugin.getDefault().getFormColors(display));
    }

    /**
     * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite,
     *      org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {

        setSite(site);
        setInput(input);
        // The assert runs only when assertions are enabled. Otherwise, a wrong input type fails at
        // the cast below with a ClassCastException.
        assert (input instanceof RiskEditorInput);
        this.riskEditorInput = ((RiskEditorInput) input);
        // create a mediator and fill it with data.
        // The riskMediator is used as a model and in the pages
        // as type for the data_binding
        riskMediator = new RiskMediator();
        mediator = riskMediator;
        riskEditorInput.getRisk().copyInto(riskMediator);
        // Registered for "dirty" so that propertyChanged can update the editor's save state.
        mediator.addPropertyChangeNameListener(this, "dirty");
        this.setPartName(((RiskEditorInput) input).getName());
        site.setSelectionProvider(this);
        // Reset last, after the copy into the mediator, so a freshly opened editor starts clean.
        this.mediator.setDirty(false);
    }

    /**
     * Creates the pages of the multi-page form editor.
     * 
     */
    protected void addPages() {
        try {
            // Create page 1.
            RiskFormPage1 page1 = new RiskFormPage1(this, this.riskEditorInput, riskMediator);
            // Both pages share one mediator, so they see each other's edits and share one dirty
            // flag.
            addPage(page1);
            RiskFormPage2 page2 = new RiskFormPage2(this, this.riskEditorInput, riskMediator);
            addPage(page2);
        }
        catch (PartInitException e) {
            LOGGER.error(e);
        }
    }

    public void doSave(IProgressMonitor monitor) {
        // save pages form data
        Iterator<?> iter = pages.iterator();
        while (iter.hasNext()) {
            IxriTraFormPage page = (IxriTraFormPage) iter.next();
            if (page != null && page.isDirty() && page.isInitialized()) {
                page.doSave(monitor);
            }
        }
        // update application model
        if (Application.updateRisk(this.riskEditorInput.getRisk(), this)) {
            riskMediator.setDirty(false);
        }
    }

    @Override
    protected Image getPageImage(int pageIndex) {
        return IxriTra.getImageRegistry().get("risk");
    }

    public ISelection getSelection() {
        return new StructuredSelection(riskEditorInput.getRisk());
    }
}

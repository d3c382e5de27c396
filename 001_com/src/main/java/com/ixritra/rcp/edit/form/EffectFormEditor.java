package com.ixritra.rcp.edit.form;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraPlugin;
import com.ixritra.rcp.edit.EffectEditorInput;
import com.synolin.model.mediator.EffectMediator;
import com.synolin.model.mediator.IEffectMediator;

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
 * the effect editor. This implementation is based on a form editor.
 */
public class EffectFormEditor extends IxriTraFormEditor {

    /** the unique identifier of the form. */
    public static final String ID = "com.ixritra.rcp.edit.form.EffectFormEditor";

    /** 
     * log4j logger. 
     */
    private static final Logger LOGGER = Logger.getLogger(EffectFormEditor.class);

    /** the effect editor input. */
    private EffectEditorInput effectEditorInput;

    /** the working copy. **/
    private IEffectMediator effectMediator;

    /**
     * creates a new form toolkit object.
     * 
     * @param target
     *            the display on which the widgets are created
     * 
     * @return a FormToolkit
     */
    protected FormToolkit createToolkit(final Display target) {
        return new FormToolkit(IxriTraPlugin.getDefault().getFormColors(target));
    }

    /**
     * initialize the editor.
     * 
     * @param site
     *            the editor site
     * @param editorInput
     *            the input
     */
    public void init(final IEditorSite site, final IEditorInput editorInput) throws PartInitException {

        setSite(site);
        setInput(editorInput);

        // The assert only runs with assertions enabled. Without them, a wrong input type fails at
        // the cast below with a ClassCastException.
        assert editorInput instanceof EffectEditorInput;
        this.effectEditorInput = (EffectEditorInput) editorInput;

        // The mediator is a working copy: the effect is copied into it, and pages edit the copy
        // until save.
        this.effectMediator = new EffectMediator();
        // The inherited mediator field points to the same object, so the base editor sees its
        // dirty state.
        this.mediator = effectMediator;

        effectEditorInput.getEffect().copyInto(effectMediator);

        // The editor listens for "dirty" so that changes in the working copy reach the editor's
        // dirty flag.
        mediator.addPropertyChangeNameListener(this, "dirty");

        // initialize the editor title
        setPartName(effectEditorInput.getName());

        site.setSelectionProvider(this);
        // inital dirty is false
        mediator.setDirty(false);
    }

    /**
     * create the pages.
     */
    protected void addPages() {
        try {
            final EffectFormPage1 page1 = new EffectFormPage1(this, effectEditorInput, effectMediator);
            // If page creation fails, the error is only logged, and the editor opens without that
            // page.
            addPage(page1);
        } catch (PartInitException e) {
            LOGGER.error(e);
        }
    }

    /**
     * performs save operation.
     * 
     * @param monitor
     *            an instance of the progress monitor
     */
    public void doSave(final IProgressMonitor monitor) {
        final Iterator iter = pages.iterator();
        while (iter.hasNext()) {
            final IxriTraFormPage page = (IxriTraFormPage) iter.next();
            if (page != null) {
                if (page.isDirty()) {
                    // Only dirty pages whose content has been created are saved. A page that was
                    // never shown has no widgets to read.
                    if (page.isInitialized()) {
                        page.doSave(monitor);
                    }
                }
            }
        }

        // update effect
        if (Application.updateEffect(effectEditorInput.getEffect(), this)) {
            effectMediator.setDirty(false);
        }
    }

    /**
     * returns an image for specific page.
     * 
     * @param pageIndex
     *            the page
     * 
     * @return an image for specific page
     */
    protected Image getPageImage(final int pageIndex) {
        // Every page index gets the same "effect" image.
        return IxriTra.getImageRegistry().get("effect");
    }

    /**
     * Returns the editor input as a selection.
     * 
     * @return a selection containing associated input element
     */
    public ISelection getSelection() {
        return new StructuredSelection(effectEditorInput.getEffect());
    }
}

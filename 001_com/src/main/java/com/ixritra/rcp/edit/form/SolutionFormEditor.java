/*
 * Edits a solution through a single form page. init copies the solution's values into a new
 * mediator, listens to that mediator's "dirty" property, and hands the same mediator to
 * SolutionFormPage1, so page edits and the editor's dirty state share one object. doSave first
 * lets each dirty, built page copy its widgets onto the solution. It then passes the solution to
 * Application.updateSolution and clears the dirty flag only if that call returns true.
 */
package com.ixritra.rcp.edit.form;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraPlugin;
import com.ixritra.rcp.edit.SolutionEditorInput;
import com.synolin.model.mediator.ISolutionMediator;
import com.synolin.model.mediator.SolutionMediator;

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
 * The Solution editor.
 */
public class SolutionFormEditor 
	extends IxriTraFormEditor {
	
	public static final String ID = 
		"com.ixritra.rcp.edit.form.SolutionFormEditor";
	
	private static final Logger  
		LOGGER =
			Logger.getLogger(SolutionFormEditor.class);
	
	private SolutionEditorInput 
		solutionEditorInput;
	
	private ISolutionMediator 
		solutionMediator;

	

	public SolutionFormEditor() {
		super();
	}

    protected FormToolkit createToolkit(Display display) {
        // Create a toolkit that shares colors between editors.
        return new FormToolkit(IxriTraPlugin.getDefault().getFormColors(display));
    }	
	
	/**
	 * Initializes the editor.
	 */
	public void init(IEditorSite site, IEditorInput input) 
		throws PartInitException {
		
		setSite(site);
		setInput(input);
		
		// The assert is checked only when assertions are enabled; otherwise a wrong input type
		// fails at the cast on the next line.
		assert input instanceof SolutionEditorInput;
		
		solutionEditorInput = (SolutionEditorInput) input;
		
		solutionMediator = new SolutionMediator();
		
		// The inherited mediator field and solutionMediator refer to the same object from here on.
		mediator = solutionMediator;
		
		// The mediator starts with the solution's current values, so pages edit the mediator while
		// the solution itself stays unchanged until save.
		solutionEditorInput.getSolution().copyInto(solutionMediator);

		// The editor is notified whenever the mediator's "dirty" property changes.
		mediator.addPropertyChangeNameListener(this, "dirty");

		setPartName(solutionEditorInput.getName());
		
		site.setSelectionProvider(this);
		
		// The editor opens clean, whatever the copy step did to the flag.
		mediator.setDirty(false);

	}

	/**
	 * Adds the pages into the form editor.
	 * 
	 * @see org.eclipse.ui.forms.editor.FormEditor
	 * #addPages()
	 */
	protected void addPages() {

		try {
			addPage(new SolutionFormPage1(this, solutionEditorInput, solutionMediator));
		} catch (PartInitException e) {
			// A failed page is only logged, so the editor opens without it.
			LOGGER.error(e);
		}

	}
	
	/*
	 * @see org.eclipse.ui.forms.editor.FormEditor
	 * #doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		
		Iterator iter = pages.iterator();
		
		while (iter.hasNext()) {
			IxriTraFormPage page = (IxriTraFormPage) iter.next();
			// Pages that are clean or not yet built are skipped, because their doSave would copy
			// from widgets that are absent or unchanged.
			if (page != null && page.isDirty() && page.isInitialized()) {
				page.doSave(monitor);
			}
		}
		
		// When the update fails, the mediator stays dirty, so the editor still shows unsaved
		// changes.
		if (Application.updateSolution(
				solutionEditorInput.getSolution(), this)) {
			solutionMediator.setDirty(false);
		}
		
	}
	
	
    /*
     * @see org.eclipse.ui.forms.editor.FormEditor#getPageImage(int)
     */
    protected Image getPageImage(int pageIndex) {
        return IxriTra.getImageRegistry().get("solution");
    }

	public ISelection getSelection() {
		// The editor exposes its solution as the current selection because init registered the
		// editor as the site's selection provider.
		return new StructuredSelection(solutionEditorInput.getSolution());
	}

}

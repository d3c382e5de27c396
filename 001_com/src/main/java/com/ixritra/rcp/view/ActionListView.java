/*
 * Shows the action table and keeps it in step with the workbench. The table viewer becomes the
 * site's selection provider. Once addSelectionListener has been called, the page's selection
 * narrows the table to the chosen project, risk, cause, effect or solution. Activating an action
 * form editor selects that editor's action in the table. createPartControl must run before any
 * listener callback, because every callback uses the composite it builds.
 */
package com.ixritra.rcp.view;

import com.ixritra.gui.tableviewer.action.ActionTableComposite;
import com.ixritra.rcp.edit.ActionEditorInput;
import com.ixritra.rcp.edit.form.ActionFormEditor;
import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.ViewPart;

public class ActionListView extends ViewPart implements ISelectionListener, IPartListener2 {

	/**
	 * Action List View ID
	 */
	public static final String ID = "com.ixritra.rcp.view.ActionListView";
	private ActionTableComposite actionTableComposite;
	
	
	public ActionTableComposite getActionTableComposite() {
		return actionTableComposite;
	}

	public void createPartControl(Composite parent) {
		actionTableComposite = new ActionTableComposite(parent, SWT.NONE);
		getSite().setSelectionProvider(actionTableComposite.getTableViewer());
		// Part events drive checkActionList; the page selection listener is not added here but
		// through addSelectionListener.
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);	
	}

	public void setFocus() {
		actionTableComposite.setFocus();
	}
	
	public void dispose() {
		getSite().setSelectionProvider(null);
		removeSelectionListener();
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);	
		// The composite's dispose() drops its application listeners; closing the view's widgets
		// does not call it.
		actionTableComposite.dispose();
		super.dispose();
	}
	
	/**
	 * Only the first element of a structured selection counts, and the checks run in order, so an
	 * object implementing several of these interfaces goes to the first match; any other type, an
	 * action included, leaves the table as it is.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection is = (IStructuredSelection) selection;
			Object o = is.getFirstElement();
			if (o instanceof IProject) {
				IProject project = (IProject) o;
				actionTableComposite.setProject(project);
			} else if (o instanceof IRisk) {
				actionTableComposite.setRisk((IRisk) o);
			} else if (o instanceof ICause) {
				actionTableComposite.setCause((ICause) o);
			} else if (o instanceof IEffect) {
				actionTableComposite.setEffect((IEffect) o);
			} else if (o instanceof ISolution) {
				actionTableComposite.setSolution((ISolution) o);
			}
		}
	}
	
	protected void checkActionList(IWorkbenchPartReference workbenchPartReference) {
		// getPart(false) does not restore a part that has not been created yet and can return
		// null; the instanceof test then turns the call into a no-op.
		IWorkbenchPart workbenchPart = workbenchPartReference.getPart(false);
		if (workbenchPart instanceof ActionFormEditor) {
			ActionFormEditor actionFormEditor = (ActionFormEditor) workbenchPart;
			// The editor's input must be an ActionEditorInput, or this cast throws.
			ActionEditorInput actionEditorInput = (ActionEditorInput) actionFormEditor.getEditorInput();
			IAction action = actionEditorInput.getAction();
			actionFormEditor.setSelection(actionFormEditor.getSelection());
			actionTableComposite.setSelectedAction(action);

		}
	}

	/**
	 * Activation is the only part event that updates the table.
	 */
	public void partActivated(IWorkbenchPartReference workbenchPartReference) {
		checkActionList(workbenchPartReference);
	}

	public void partBroughtToTop(IWorkbenchPartReference workbenchPartReference) {
		
	}

	public void partClosed(IWorkbenchPartReference workbenchPartReference) {
		
	}

	public void partDeactivated(IWorkbenchPartReference workbenchPartReference) {
		
	}

	public void partOpened(IWorkbenchPartReference workbenchPartReference) {
	
	}

	public void partHidden(IWorkbenchPartReference workbenchPartReference) {
		
	}

	public void partVisible(IWorkbenchPartReference workbenchPartReference) {
		
	}

	public void partInputChanged(IWorkbenchPartReference workbenchPartReference) {
		
	}

	/**
	 * Public so the code that opens the view decides when page selections start arriving; dispose
	 * calls the removal whether or not this was called.
	 */
	public void addSelectionListener() {
		getSite().getPage().addSelectionListener(this);
	}

	public void removeSelectionListener() {
		getSite().getPage().removeSelectionListener(this);
	}
}

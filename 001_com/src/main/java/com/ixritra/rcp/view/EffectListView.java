/*
 * Shows the effect table and keeps it aligned with the rest of the workbench. The table viewer is
 * published as the site's selection provider. Once addSelectionListener is called, selecting a
 * project, risk, cause, solution or action on the page narrows the table. When an effect form
 * editor is activated, its effect becomes the table's selection. createPartControl creates the
 * composite every later callback relies on, so it has to come first.
 */
package com.ixritra.rcp.view;

import com.ixritra.gui.tableviewer.effect.EffectTableComposite;
import com.ixritra.rcp.edit.EffectEditorInput;
import com.ixritra.rcp.edit.form.EffectFormEditor;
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

public class EffectListView extends ViewPart implements ISelectionListener, IPartListener2 {

	/**
	 * Effect List View ID
	 */
	public static final String ID = "com.ixritra.rcp.view.EffectListView";
	private EffectTableComposite effectTableComposite;
	
	
	public EffectTableComposite getEffectTableComposite() {
		return effectTableComposite;
	}

	public void createPartControl(Composite parent) {
		effectTableComposite = new EffectTableComposite(parent, SWT.NONE);
		getSite().setSelectionProvider(effectTableComposite.getTableViewer());
		// Part events reach checkEffectList through this registration; selection events need
		// addSelectionListener as well.
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);	
	}

	public void setFocus() {
		effectTableComposite.setFocus();
	}
	
	public void dispose() {
		getSite().setSelectionProvider(null);
		removeSelectionListener();
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);	
		// The composite's dispose() drops its application listeners; closing the view's widgets
		// does not call it.
		effectTableComposite.dispose();
		super.dispose();
	}
	
	/**
	 * The first element of a structured selection decides the filter; checks run in order, so the
	 * first interface matched wins, and an effect or any other type changes nothing.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection is = (IStructuredSelection) selection;
			Object o = is.getFirstElement();
			if (o instanceof IProject) {
				IProject project = (IProject) o;
				effectTableComposite.setProject(project);
			} else if (o instanceof IRisk) {
				effectTableComposite.setRisk((IRisk) o);
			} else if (o instanceof ICause) {
				effectTableComposite.setCause((ICause) o);
			} else if (o instanceof ISolution) {
				effectTableComposite.setSolution((ISolution) o);
			} else if (o instanceof IAction) {
				effectTableComposite.setAction((IAction) o);
			}
		}
	}
	
	protected void checkEffectList(IWorkbenchPartReference workbenchPartReference) {
		// With false, the reference does not restore the part, so a part not yet created yields
		// null and the method does nothing.
		IWorkbenchPart workbenchPart = workbenchPartReference.getPart(false);
		if (workbenchPart instanceof EffectFormEditor) {
			EffectFormEditor effectFormEditor = (EffectFormEditor) workbenchPart;
			// Input of an EffectFormEditor must be an EffectEditorInput, or the cast throws.
			EffectEditorInput effectEditorInput = (EffectEditorInput) effectFormEditor.getEditorInput();
			IEffect effect = effectEditorInput.getEffect();
			effectFormEditor.setSelection(effectFormEditor.getSelection());
			effectTableComposite.setSelectedEffect(effect);

		}
	}

	/**
	 * Activation alone syncs the table; every other part callback is empty.
	 */
	public void partActivated(IWorkbenchPartReference workbenchPartReference) {
		checkEffectList(workbenchPartReference);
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
	 * Called by whoever opens the view to start receiving page selections; dispose removes the
	 * listener whether or not it was added.
	 */
	public void addSelectionListener() {
		getSite().getPage().addSelectionListener(this);
	}

	public void removeSelectionListener() {
		getSite().getPage().removeSelectionListener(this);
	}
}

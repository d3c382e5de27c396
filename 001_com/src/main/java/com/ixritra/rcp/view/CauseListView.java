/*
 * Shows the cause table and keeps it in step with the workbench. Its table viewer is the site's
 * selection provider. After addSelectionListener, a page selection of a project, risk, effect,
 * solution or action narrows the table. Activating a cause form editor selects that editor's cause
 * in the table. Every callback uses the composite that createPartControl builds, so that method
 * must have run first.
 */
package com.ixritra.rcp.view;

import com.ixritra.gui.tableviewer.cause.CauseTableComposite;
import com.ixritra.rcp.edit.CauseEditorInput;
import com.ixritra.rcp.edit.form.CauseFormEditor;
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

public class CauseListView extends ViewPart implements ISelectionListener, IPartListener2 {

	/**
	 * Cause List View ID
	 */
	public static final String ID = "com.ixritra.rcp.view.CauseListView";
	private CauseTableComposite causeTableComposite;
	
	
	public CauseTableComposite getCauseTableComposite() {
		return causeTableComposite;
	}

	public void createPartControl(Composite parent) {
		causeTableComposite = new CauseTableComposite(parent, SWT.NONE);
		getSite().setSelectionProvider(causeTableComposite.getTableViewer());
		// This part listener feeds checkCauseList; page selections only arrive after a separate
		// addSelectionListener call.
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);	
	}

	public void setFocus() {
		causeTableComposite.setFocus();
	}
	
	public void dispose() {
		getSite().setSelectionProvider(null);
		removeSelectionListener();
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);	
		// The composite's dispose() drops its application listeners; closing the view's widgets
		// does not call it.
		causeTableComposite.dispose();
		super.dispose();
	}
	
	/**
	 * Only the first selected element is examined, and the first matching interface in this order
	 * wins; a cause or any unlisted type is ignored.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection is = (IStructuredSelection) selection;
			Object o = is.getFirstElement();
			if (o instanceof IProject) {
				IProject project = (IProject) o;
				causeTableComposite.setProject(project);
			} else if (o instanceof IRisk) {
				causeTableComposite.setRisk((IRisk) o);
			} else if (o instanceof IEffect) {
				causeTableComposite.setEffect((IEffect) o);
			} else if (o instanceof ISolution) {
				causeTableComposite.setSolution((ISolution) o);
			} else if (o instanceof IAction) {
				causeTableComposite.setAction((IAction) o);
			}
		}
	}
	
	protected void checkCauseList(IWorkbenchPartReference workbenchPartReference) {
		// getPart(false) returns null for a part not yet restored, and instanceof on null is
		// false, so nothing happens then.
		IWorkbenchPart workbenchPart = workbenchPartReference.getPart(false);
		if (workbenchPart instanceof CauseFormEditor) {
			CauseFormEditor causeFormEditor = (CauseFormEditor) workbenchPart;
			// The form editor's input must be a CauseEditorInput, or this cast throws.
			CauseEditorInput causeEditorInput = (CauseEditorInput) causeFormEditor.getEditorInput();
			ICause cause = causeEditorInput.getCause();
			causeFormEditor.setSelection(causeFormEditor.getSelection());
			causeTableComposite.setSelectedCause(cause);

		}
	}

	/**
	 * The other part callbacks are empty; only activation syncs the table.
	 */
	public void partActivated(IWorkbenchPartReference workbenchPartReference) {
		checkCauseList(workbenchPartReference);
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
	 * Left to the caller so it controls when page selections reach the table; dispose removes the
	 * listener either way.
	 */
	public void addSelectionListener() {
		getSite().getPage().addSelectionListener(this);
	}

	public void removeSelectionListener() {
		getSite().getPage().removeSelectionListener(this);
	}
}

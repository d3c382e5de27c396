package com.ixritra.rcp.view;

import com.ixritra.gui.tableviewer.risk.RiskTableComposite;
import com.ixritra.rcp.edit.RiskEditorInput;
import com.ixritra.rcp.edit.form.RiskFormEditor;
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

/**
 * This class implements the risk list view.
 * The class contains a RiskTableComposite to show the available risks.
 */
public class RiskListView extends ViewPart implements ISelectionListener, IPartListener2 {
	/**
	 * This is the id for the RiskListView.
	 */
	public static final String ID = "com.ixritra.rcp.view.RiskListView";
	
	/**
	 * This is the risk table control
	 */
	private RiskTableComposite riskTableComposite;
	
	/**
	 * This method returns the risk table composite control for this view.
	 * @return the risk table composite of this view.
	 */
	public RiskTableComposite getRiskTableComposite() {
		return riskTableComposite;
	}
	
	@Override
	public void createPartControl(Composite parent) {
		riskTableComposite = new RiskTableComposite(parent, SWT.NONE);
		// The table viewer's selection is published to the workbench page so other parts can react
		// to the selected risk.
		getSite().setSelectionProvider(riskTableComposite.getTableViewer());

		// Add listener to detect which editor shows the data
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);
	}
	
	@Override
	public void setFocus() {
		riskTableComposite.setFocus();
	}
	
	@Override
	public void dispose() {
		// Steps are undone before super.dispose(): the selection provider, the page selection
		// listener, the part listener, then the table composite.
		getSite().setSelectionProvider(null);
		// The page selection listener is only registered through addSelectionListener; removing a
		// listener that is not registered has no effect.
		removeSelectionListener();
		getSite().getWorkbenchWindow().getPartService().removePartListener(this);
		// The composite's dispose() drops its application listeners; closing the view's widgets
		// does not call it.
		riskTableComposite.dispose();
		super.dispose();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Only the first element of a structured selection is used; an empty selection gives null
		// and matches no branch.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection is = (IStructuredSelection)selection;
			Object o = is.getFirstElement();
			// The first matching type wins. IRisk is not handled here, so selecting a risk does
			// not refilter this list.
			if (o instanceof IProject) {
				IProject project = (IProject)o;
				riskTableComposite.setProject(project);
			} else if (o instanceof ICause) {
				ICause cause = (ICause)o;
				riskTableComposite.setCause((ICause)o);
			} else if (o instanceof IEffect) {
				IEffect effect = (IEffect)o;
				riskTableComposite.setEffect((IEffect)o);
			} else if (o instanceof ISolution) {
				ISolution solution = (ISolution)o;
				riskTableComposite.setSolution((ISolution)o);
			} else if (o instanceof IAction) {
				IAction action = (IAction)o;
				riskTableComposite.setAction((IAction)o);
			}
		}
	}
	
	/**
	 * This method is called to check if the workbench part reference points to a RiskFormEditor.
	 * If so, the editor's selection is re-applied and the editor's risk is selected in the
	 * RiskTableComposite.
	 * 
	 * @param workbenchPartReference contains the reference to the workbench part, if any.
	 */
	protected void checkRiskList(IWorkbenchPartReference workbenchPartReference) {
		// false: the part is not restored if it has not been created yet.
		IWorkbenchPart workbenchPart = workbenchPartReference.getPart(false);
		// instanceof is false for null, so parts that are not yet created are skipped.
		if (workbenchPart instanceof RiskFormEditor) {
			RiskFormEditor riskFormEditor = (RiskFormEditor)workbenchPart;
			
			// Assumes a RiskFormEditor always holds a RiskEditorInput; any other input throws
			// ClassCastException.
			RiskEditorInput riskEditorInput = (RiskEditorInput)riskFormEditor.getEditorInput();
			IRisk risk = riskEditorInput.getRisk();
			
			// Re-applying the editor's own selection notifies selection listeners again when the
			// editor is activated.
			riskFormEditor.setSelection(riskFormEditor.getSelection());
			riskTableComposite.setSelectedRisk(risk);
		} 
	}

	@Override
	public void partActivated(IWorkbenchPartReference workbenchPartReference) {
		// Called for every activated part; parts that are not RiskFormEditors are ignored.
		checkRiskList(workbenchPartReference);
	}

	/**
	 * The remaining part events are not needed by this view.
	 */
	@Override
	public void partBroughtToTop(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partClosed(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partDeactivated(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partOpened(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partHidden(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partVisible(IWorkbenchPartReference partRef) {
		
	}

	@Override
	public void partInputChanged(IWorkbenchPartReference partRef) {
		
	}
	
	/**
	 * Not called in createPartControl; page selections reach this view only after an outside call.
	 */
	public void addSelectionListener() {
		getSite().getPage().addSelectionListener(this);
	}
	
	public void removeSelectionListener() {
		getSite().getPage().removeSelectionListener(this);
	}
}

package com.ixritra.rcp.view;

import com.ixritra.gui.tableviewer.solution.SolutionTableComposite;
import com.ixritra.rcp.edit.SolutionEditorInput;
import com.ixritra.rcp.edit.form.SolutionFormEditor;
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
 * This class implements a view which shows the available solutions in a SolutionTableComposite.
 */
public class SolutionListView extends ViewPart implements ISelectionListener, IPartListener2 {
	/**
	 * This is the id for the SolutionListView.
	 */
	public static final String ID = "com.ixritra.rcp.view.SolutionListView";

	/**
	 * This is the solution table control.
	 */
	private SolutionTableComposite solutionTableComposite;

	/**
	 * This method returns the solution table composite control.
	 * 
	 * @return the SolutionTableComposite of this view.
	 */
	public SolutionTableComposite getSolutionTableComposite() {
		return solutionTableComposite;
	}

	@Override
	public void createPartControl(Composite parent) {
		solutionTableComposite = new SolutionTableComposite(parent, SWT.NONE);
		// The table viewer's selection is published to the workbench page so other parts can react
		// to the selected solution.
		getSite().setSelectionProvider(solutionTableComposite.getTableViewer());

		// Add listener to detect which editor shows the data
		getSite().getWorkbenchWindow().getPartService().addPartListener(this);
	}

	@Override
	public void setFocus() {
		solutionTableComposite.setFocus();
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
		solutionTableComposite.dispose();
		super.dispose();
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Only the first element of a structured selection is used; an empty selection gives null
		// and matches no branch.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection is = (IStructuredSelection) selection;
			Object o = is.getFirstElement();
			// The first matching type wins. ISolution is not handled here, so selecting a solution
			// does not refilter this list.
			if (o instanceof IProject) {
				IProject project = (IProject) o;
				solutionTableComposite.setProject(project);
			} else if (o instanceof IRisk) {
				solutionTableComposite.setRisk((IRisk) o);
			} else if (o instanceof ICause) {
				solutionTableComposite.setCause((ICause) o);
			} else if (o instanceof IEffect) {
				solutionTableComposite.setEffect((IEffect) o);
			} else if (o instanceof IAction) {
				solutionTableComposite.setAction((IAction) o);
			}
		}
	}

	/**
	 * This method is called to check if the workbench part reference points to a SolutionFormEditor.
	 * If so, the editor's selection is re-applied and the editor's solution is selected in the
	 * SolutionTableComposite.
	 * 
	 *@param workbenchPartReference
	 *            contains the reference to the workbench part, if any.
	 */
	protected void checkSolutionList(IWorkbenchPartReference workbenchPartReference) {
		// false: the part is not restored if it has not been created yet; the result is then null
		// and fails the instanceof test.
		IWorkbenchPart workbenchPart = workbenchPartReference.getPart(false);
		if (workbenchPart instanceof SolutionFormEditor) {
			SolutionFormEditor solutionFormEditor = (SolutionFormEditor) workbenchPart;

			// Assumes a SolutionFormEditor always holds a SolutionEditorInput; any other input
			// throws ClassCastException.
			SolutionEditorInput solutionEditorInput = (SolutionEditorInput) solutionFormEditor.getEditorInput();
			ISolution solution = solutionEditorInput.getSolution();
			// Re-applying the editor's own selection notifies selection listeners again when the
			// editor is activated.
			solutionFormEditor.setSelection(solutionFormEditor.getSelection());
			solutionTableComposite.setSelectedSolution(solution);
		}
	}

	@Override
	public void partActivated(IWorkbenchPartReference workbenchPartReference) {
		// Called for every activated part; parts that are not SolutionFormEditors are ignored.
		checkSolutionList(workbenchPartReference);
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

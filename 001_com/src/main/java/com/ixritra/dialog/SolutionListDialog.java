/*
 * Presents a fixed collection of solutions in a list inside a title-area dialog and, when OK is
 * pressed, copies the chosen entries into an array that callers read through getSelectedSolutions.
 * The collection is held from construction and handed to the viewer as input only when
 * createDialogArea runs, with labels from SimpleSolutionLabelProvider.
 */
package com.ixritra.dialog;

import com.ixritra.provider.label.SimpleSolutionLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.ISolution;

import java.util.Collection;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for selecting {@link ISolution}s from a list.
 */
public class SolutionListDialog extends TitleAreaDialog {

	private Collection<ISolution> solutionCollection;
	private ListViewer listViewer;
	/**
	 * Stays null until OK is pressed; Cancel never assigns it, so after Cancel it is null.
	 */
	private ISolution[] selectedSolutions;

	public ISolution[] getSelectedSolutions() {
		return selectedSolutions;
	}

	public SolutionListDialog(Shell parentShell, final Collection<ISolution> solutionCollection) {
		super(parentShell);
		// The same collection reference is kept; the viewer reads it only when the dialog area is
		// created.
		this.solutionCollection = solutionCollection;

		setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		setTitle(Support.getMessageString("solution.dialog.list.title.text"));

		Composite composite = new Composite(parent, SWT.None);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// A single column with no margins or spacing keeps the separator directly above the list.
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);

		composite.setFont(parent.getFont());

		// ////////////////////////////////////////////////////////////////////////////////////////////////
		//
		// horizontal separator
		//
		// ////////////////////////////////////////////////////////////////////////////////////////////////
		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gridData);

		// The viewer is created on composite, so the list sits below the separator in its layout.
		// The default ListViewer style allows several items to be selected.
		listViewer = new ListViewer(composite);
		listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
		// ArrayContentProvider accepts the Collection input and turns each element into one list
		// item.
		listViewer.setContentProvider(new ArrayContentProvider());
		listViewer.setLabelProvider(new SimpleSolutionLabelProvider());
		listViewer.setInput(solutionCollection);

		return composite;
	}

	@Override
	protected void okPressed() {
		// The selection is read here because super.okPressed closes the dialog afterwards. An
		// empty selection yields a zero-length array, not null; with two items chosen the array
		// has length 2, in the order the selection returns them.
		IStructuredSelection selection = (IStructuredSelection) listViewer.getSelection();
		Object[] objects = selection.toArray();
		selectedSolutions = new ISolution[objects.length];
		int selectedIndex = 0;
		for (Object object : objects) {
			// The cast holds because the viewer's only input is the ISolution collection.
			selectedSolutions[selectedIndex] = (ISolution) object;
			selectedIndex++;
		}
		super.okPressed();
	}
}

/*
 * Lists a given collection of causes and lets the user pick some of them. The constructor only
 * stores the collection; createDialogArea hands it to a list viewer, and okPressed copies the
 * viewer's selection into an array that getSelectedCauses returns afterwards.
 */
package com.ixritra.dialog;

import com.ixritra.provider.label.SimpleCauseLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.ICause;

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
 * Displays causes.
 */
public class CauseListDialog extends TitleAreaDialog {
	// The list of Causes displayed
	private Collection<ICause> causeCollection;

	// The list view of the causes displayed
	private ListViewer listViewer;

	// User selected causes
	private ICause[] selectedCauses;
	/**
	 * Stays null until OK is pressed, so after a cancel it returns null rather than an empty
	 * array.
	 */
	public ICause[] getSelectedCauses() {
		return selectedCauses;
	}

	/**
	 * The collection is stored but not used until createDialogArea sets it as the viewer's input.
	 */
	public CauseListDialog(Shell shell, Collection<ICause> causeCollection) {
		super(shell);
		this.causeCollection = causeCollection;
		setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
	}

	/*
	 * (non-Javadoc)
	 * Creates Dialog Area and Controls
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
    protected Control createDialogArea(Composite parent) {
    	// Set the dialog title
        setTitle(Support.getMessageString("cause.dialog.list.title.text"));

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        GridLayout layout = new GridLayout(1, false);
		// Zero margins and spacing let the separator and the list reach the dialog's edges.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());

        // Separator below the title area
		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gridData);

        // Create a listviewer to list the set of causes
        listViewer = new ListViewer(composite);
        listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
        listViewer.setContentProvider(new ArrayContentProvider());
        listViewer.setLabelProvider(new SimpleCauseLabelProvider());
        // The viewer reads the collection when this runs, so it should hold the causes to show by
        // the time the dialog opens.
        listViewer.setInput(causeCollection);

        return composite;
    }

    /*
     * (non-Javadoc)
     * Get the selected Cause
     *
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // The selection is read before super.okPressed closes the dialog and disposes the list.
        IStructuredSelection selection = (IStructuredSelection)listViewer.getSelection();

        Object[] objects = selection.toArray();
        // An OK with nothing selected gives a zero-length array, not null; with two causes
        // selected the loop fills indexes 0 and 1.
        selectedCauses = new ICause[objects.length];
        int count = 0;
        for (Object object : objects)  {
        	selectedCauses[count] = (ICause)object;
        	count++;
        }

        super.okPressed();
    }
}

/*
 * Shows a given collection of actions in a list and, when OK is pressed, returns the chosen ones
 * as an array through getSelectedActions. The collection passed to the constructor becomes the
 * list's input once the dialog area is built.
 */
package com.ixritra.dialog;

import com.ixritra.provider.label.SimpleActionLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.IAction;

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

public class ActionListDialog extends TitleAreaDialog {

	private Collection<IAction> actionCollection;
	
	private ListViewer listViewer;
	
	/**
	 * Stays null until OK is pressed, so a cancelled dialog yields null; OK with nothing selected
	 * yields an empty array.
	 */
	private IAction[] selectedActions;
	
	public IAction[] getSelectedActions() {
		return selectedActions;
	}

	public ActionListDialog(Shell shell, Collection<IAction> actionCollection) {
		super(shell);
		this.actionCollection = actionCollection;
		setShellStyle(SWT.PRIMARY_MODAL | SWT.TITLE | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		setTitle(Support.getMessageString("action.dialog.list.title.text"));
		// Builds its own separator and list instead of calling the superclass's dialog area; the
		// ListViewer's default style lets several actions be selected.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		composite.setFont(parent.getFont());
		

		Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		titleBarSeparator.setLayoutData(gridData);
		
		listViewer = new ListViewer(composite);
		// Layout the viewer
		listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
		listViewer.setContentProvider(new ArrayContentProvider());
		listViewer.setLabelProvider(new SimpleActionLabelProvider());
		listViewer.setInput(actionCollection);

		return composite;
	}

	@Override
	protected void okPressed() {
		// The selection is copied into a new array, in selection order, before super.okPressed
		// closes the dialog and its list widget is gone.
		IStructuredSelection selection = (IStructuredSelection)listViewer.getSelection();

        Object[] objects = selection.toArray();
        selectedActions = new IAction[objects.length];
        int index = 0;
        for (Object object : objects) {
            selectedActions[index] = (IAction) object;
            index++;
		}
		super.okPressed();
	}
	
    
}

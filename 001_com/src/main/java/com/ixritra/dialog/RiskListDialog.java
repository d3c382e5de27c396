/*
 * Shows a given collection of risks in a list and, when OK is pressed, records the highlighted
 * ones as an array for the caller. The collection is bound to the viewer when the dialog area is
 * built, and the selection is copied only on OK, so the result exists only after OK has been
 * pressed.
 */
package com.ixritra.dialog;

import com.ixritra.provider.label.SimpleRiskLabelProvider;
import com.ixritra.rcp.Support;
import com.synolin.model.IRisk;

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

public class RiskListDialog
    extends TitleAreaDialog {
  /******************************************************************************************************
   * Model
   ******************************************************************************************************/
  private Collection<IRisk> riskCollection;
  /******************************************************************************************************
   * Widget
   ******************************************************************************************************/
  private ListViewer listViewer;
  /******************************************************************************************************
   * Controller
   ******************************************************************************************************/
  private IRisk[] selectedRisks;
  public IRisk[] getSelectedRisks() {
    return selectedRisks;
  }
  public RiskListDialog(Shell parent,Collection<IRisk> riskCollection)
  {
    super(parent);
    // The collection is kept as given and read by the viewer only when createDialogArea runs.
    this.riskCollection=riskCollection;
    setShellStyle(SWT.PRIMARY_MODAL|SWT.RESIZE|SWT.TITLE);
  }
  protected Control createDialogArea(Composite parent)
  {
    setTitle(Support.getMessageString("risk.dialog.list.title.text"));
    Composite composite=new Composite(parent,SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    GridLayout layout=new GridLayout(1,false);
    // Zero margins and spacing let the separator and the list fill the whole area.
    layout.marginHeight=0;
    layout.marginWidth=0;
    layout.verticalSpacing=0;
    layout.horizontalSpacing=0;
    composite.setLayout(layout);
    composite.setFont(parent.getFont());
    //title bar separator
    Label titleBarSeparator=new Label(composite,SWT.HORIZONTAL|SWT.SEPARATOR);
    GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
    titleBarSeparator.setLayoutData(gridData);
    // The list is created in composite, so it sits below the separator inside its one-column
    // layout.
    listViewer=new ListViewer(composite);
    listViewer.getList().setLayoutData(new GridData(GridData.FILL_BOTH));
    // ArrayContentProvider accepts a Collection directly, so each element becomes one row labelled
    // by SimpleRiskLabelProvider.
    listViewer.setContentProvider(new ArrayContentProvider());
    listViewer.setLabelProvider(new SimpleRiskLabelProvider());
    listViewer.setInput(riskCollection);
    return composite;
  }
  @Override
  protected void okPressed()
  {
    // The default ListViewer style allows multiple selection. The elements are copied in selection
    // order into a typed array; with nothing selected the array has length zero, and cancelling
    // leaves getSelectedRisks returning null.
    IStructuredSelection selection=(IStructuredSelection)listViewer.getSelection();
    Object[] objects=selection.toArray();
    selectedRisks=new IRisk[objects.length];
    int index=0;
    for(Object object:objects) {
      selectedRisks[index]=(IRisk)object;
      index++;
    }
    // Called after the copy so the array is filled before the dialog closes and its widgets are
    // disposed.
    super.okPressed();
  }
}

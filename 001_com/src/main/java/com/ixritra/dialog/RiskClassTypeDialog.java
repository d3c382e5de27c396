/*
 * Provides a modal dialog for adding or editing a risk class type, following the same lifecycle as
 * the risk class dialog, but its dialog area holds only a separator and a title chosen by mode.
 * Every hook that would add or remove listeners or validators, or copy widgets into the model, is
 * an empty method. As a result okPressed validates and saves the risk class type object as the
 * constructor or setRiskClassType left it, through Application's save or update method for the
 * current mode.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IRiskClassType;
import com.synolin.model.RiskClassType;
import com.synolin.model.mediator.IRiskClassTypeMediator;
import com.synolin.model.mediator.RiskClassTypeMediator;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class RiskClassTypeDialog
    extends IxriTraDialog
    implements ModifyListener {
  private static final Logger LOGGER=Logger.getLogger(RiskClassTypeDialog.class);
  /******************************************************************************************************
   * Model
   ******************************************************************************************************/
  private IRiskClassType riskClassType;
  private IRiskClassTypeMediator riskClassTypeMediator;
  public IRiskClassType getRiskClassType() { return riskClassType; }
  /******************************************************************************************************
   * Controller
   ******************************************************************************************************/
  public void setRiskClassType(IRiskClassType riskClassType)
  {
    this.riskClassType=riskClassType;
    loadRiskClassType(this.riskClassType);
  }
  public IRiskClassTypeMediator getRiskClassTypeMediator() {
    return riskClassTypeMediator;
  }
  public RiskClassTypeDialog(Shell parent,final int mode)
  {
    super(parent,mode);
    setShellStyle(SWT.PRIMARY_MODAL|SWT.RESIZE|SWT.TITLE);
    // create() builds the dialog area before the mediator and model exist, so createDialogArea
    // must not use either one.
    create();
    //initialize riskClassTypeMediator
    riskClassTypeMediator=new RiskClassTypeMediator();
    //initialize riskClassType
    riskClassType=new RiskClassType();
    // These calls do nothing now, but they keep the same order as dispose() reverses, so a future
    // field can be wired in here.
    addUpdateListeners();
    addValidListeners();
    addValidators();
    addModifyListeners();
    if(getMode()==ADD) {
      errorMessagesMap.clear();
      show();
    }
  }
  public void dispose()
  {
    removeModifyListeners();
    removeValidators();
    removeValidListeners();
    removeUpdateListeners();
  }
  public Control createDialogArea(Composite parent)
  {
    Composite composite=new Composite(parent,SWT.NONE);
    GridLayout layout=new GridLayout(2,false);
    layout.marginHeight=10;
    layout.marginWidth=10;
    layout.verticalSpacing=10;
    layout.horizontalSpacing=10;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());
    //title bar separator
    Label titleBarSeparator=new Label(composite,SWT.HORIZONTAL|SWT.SEPARATOR);
    GridData gridData=new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan=2;
    titleBarSeparator.setLayoutData(gridData);
    //dialog title
    if(getMode()==ADD) setTitle(Support.getMessageString("riskClassType.dialog.add.title.text"));
    else if(getMode()==EDIT) setTitle(Support.getMessageString("riskClassType.dialog.edit.title.text"));
    else {
      LOGGER.error("invalid mode of RiskClassTypeDialog");
      setTitle("");
    }
    // No input rows follow the separator, so the second grid column stays empty.
    return composite;
  }
  //update riskClassType with widgets
  @SuppressWarnings("unchecked")
  private void updateRiskClassType()
  {
    //do nothing
  }
  public void addUpdateListeners()
  {
    //do nothing
  }
  public void removeUpdateListeners()
  {
    //do nothing
  }
  public void addModifyListeners()
  {
    //do nothing
  }
  public void removeModifyListeners()
  {
    //do nothing
  }
  public void addValidListeners()
  {
    //do nothing
  }
  public void removeValidListeners()
  {
    //do nothing
  }
  public void addValidators()
  {
    //do nothing
  }
  public void removeValidators()
  {
    //do nothing
  }
  public void addSelectionListeners()
  {
    //do nothing
  }
  public void removeSelectionListeners()
  {
    //do nothing
  }
  //load riskClassType into the widgets
  @SuppressWarnings("unchecked")
  private void loadRiskClassType(final IRiskClassType riskClassType)
  {
    // The validators are cycled around a load step that currently writes no widgets; clearing the
    // mediator's dirty flag is the only lasting effect.
    removeValidators();
    addValidators();
    riskClassTypeMediator.setDirty(false);
  }
  public void modifyText(ModifyEvent modifyEvent)
  {
    // Only the dialog's own flag is set; addModifyListeners registers nothing, so no widget calls
    // this yet.
    setDirty(true);
  }
  @Override
  protected void okPressed()
  {
    LOGGER.debug("start: okPressed()");
    updateRiskClassType();
    if(validateAll()) {
      // ADD treats a result above zero as success and EDIT a true return; in every other case the
      // dialog stays open, and after failed validation show() runs.
      if((getMode()==ADD&&Application.saveRiskClassType(getRiskClassType(),this)>0)||
         (getMode()==EDIT&&Application.updateRiskClassType(getRiskClassType(),this))) {
        dispose();
        super.okPressed();
      }
    }else show();
    LOGGER.debug("end: okPressed()");
  }
  @Override
  protected void cancelPressed()
  {
    // Confirmation depends on the mediator's flag, which this class only ever clears, so cancel
    // closes at once unless the mediator sets the flag itself.
    if(getRiskClassTypeMediator().isDirty()) {
      if(MessageDialog.openQuestion(getShell(), Support.getMessageString("dialog.confirm.losechanges.title.text"), Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
        dispose();
        super.cancelPressed();
      }
    }else {
      dispose();
      super.cancelPressed();
    }
  }
}

package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ISolutionStateType;
import com.synolin.model.SolutionStateType;
import com.synolin.model.mediator.ISolutionStateTypeMediator;
import com.synolin.model.mediator.SolutionStateTypeMediator;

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

/**
 * Dialog to add or edit a solution state type
 *
 */
public class SolutionStateTypeDialog extends IxriTraDialog implements ModifyListener
{
  private static final Logger LOGGER = Logger.getLogger(SolutionStateTypeDialog.class);

  /**
   * This is the object saved or updated on OK. It starts as an empty SolutionStateType until
   * setSolutionStateType replaces it.
   */
  private ISolutionStateType solutionStateType;
  private ISolutionStateTypeMediator solutionStateTypeMediator;

  

  /**
   * @return the solutionStateType
   */
  public ISolutionStateType getSolutionStateType()
  {
    return solutionStateType;
  }

  /**
   * @param solutionStateType the solutionStateType to set
   */
  public void setSolutionStateType(ISolutionStateType solutionStateType)
  {
    this.solutionStateType = solutionStateType;
    // loadSolutionStateType clears the mediator's dirty flag, so a freshly set type counts as
    // unchanged.
    loadSolutionStateType(this.solutionStateType);
  }

  /**
   * @return the solutionStateTypeMediator
   */
  public ISolutionStateTypeMediator getSolutionStateTypeMediator()
  {
    return solutionStateTypeMediator;
  }

  /**
   * @param parent
   */
  public SolutionStateTypeDialog(Shell parent, int mode)
  {
    super(parent, mode);
    setShellStyle(SWT.RESIZE | SWT.MODELESS | SWT.CLOSE | SWT.TITLE);

    // create the dialog
    create();
    // create the mediator
    solutionStateTypeMediator = new SolutionStateTypeMediator();
    // create an empty solutionStateType
    solutionStateType = new SolutionStateType();

    // load events and validation
    addUpdateListeners();
    // These run after create() so the dialog area already exists. The constructor shows the dialog
    // only in add mode.
    addValidListeners();
    addValidators();
    addModifyListeners();

    // mode 0 = add
    if (getMode() == ADD)
    {
      // clear previous errors
      errorMessagesMap.clear();
      // show dialog
      show();
    }
  }

  /**
   * Dispose objects
   */
  public void dispose()
  {
    // Detaches in the reverse order of the constructor; okPressed and cancelPressed call it before
    // closing.
    removeModifyListeners();

    removeValidators();
    removeValidListeners();

    removeUpdateListeners();
  }

  /**
   * Create the form
   * 
   * @param parent
   * @return Control
   */
  @Override
  public Control createDialogArea(Composite parent)
  {
    // get the composite
    Composite composite = new Composite(parent, SWT.NONE);
    // set the layout
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 10;
    layout.marginWidth = 10;
    layout.verticalSpacing = 10;
    layout.horizontalSpacing = 10;
    composite.setLayout(layout);
    // set the layout data
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    // set the font
    composite.setFont(parent.getFont());

    // create a horizontal separator
    Label titleBarSeparator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = 2;
    titleBarSeparator.setLayoutData(gridData);

    // set title (mode 0 = add, mode 1 = edit)
    if (getMode() == ADD)
    {
      setTitle(Support.getMessageString("solutionStateType.dialog.add.title.text")); //$NON-NLS-1$
    }
    else if (getMode() == EDIT)
    {
      setTitle(Support.getMessageString("solutionStateType.dialog.edit.title.text")); //$NON-NLS-1$
    }
    else
    {
      // Any mode other than 0 (add) or 1 (edit) is logged and gets an empty title.
      LOGGER.error("invalid mode of SolutionStateTypeDialog"); //$NON-NLS-1$
      setTitle(""); //$NON-NLS-1$
    }
    
    return composite;
  }

  /**
   * Update the fields of the solutionStateType
   */
  private void updateSolutionStateType()
  {

  }

  public void addUpdateListeners()
  {

  }

  public void removeUpdateListeners()
  {

  }

  public void addModifyListeners()
  {

  }

  public void removeModifyListeners()
  {

  }

  public void addValidListeners()
  {

  }

  public void removeValidListeners()
  {

  }

  public void addValidators()
  {

  }

  public void removeValidators()
  {

  }

  public void addSelectionListeners()
  {

  }

  public void removeSelectionListeners()
  {

  }

  /**
   * Load the solutionStateType to the form
   * 
   * @param solutionStateType
   */
  private void loadSolutionStateType(ISolutionStateType solutionStateType)
  {
    removeValidators();

    addValidators();

    // Clears the flag after loading, so cancel does not ask about changes nobody made.
    solutionStateTypeMediator.setDirty(false);
  }

  /**
   * @param modifyEvent the modify event
   */
  public void modifyText(ModifyEvent modifyEvent)
  {
    setDirty(true);
  }

  /**
   * Add mode counts as saved when saveSolutionStateType returns a value above zero, and edit mode
   * when updateSolutionStateType returns true. On any other result the dialog stays open and
   * dispose is not called.
   */
  @Override
  protected void okPressed()
  {
    LOGGER.debug("start: okPressed()"); //$NON-NLS-1$

    // update the solutionStateType
    updateSolutionStateType();

    // validate input
    if (validateAll())
    {
      // save the solutionStateType (mode 0 = add, mode 1 = edit)

      if (((getMode() == ADD) && Application.saveSolutionStateType(
          getSolutionStateType(), this) > 0)
          || ((getMode() == EDIT) && Application.updateSolutionStateType(
              getSolutionStateType(), this)))
      {
        // dispose
        dispose();
        // close the dialog box
        super.okPressed();
      }
    }
    else
    {
      // Invalid input keeps the dialog open and shows it again.
      show();
    }

    LOGGER.debug("end: okPressed()"); //$NON-NLS-1$
  }

  /**
   * Asks for confirmation only when the mediator is dirty; declining leaves the dialog open.
   */
  @Override
  protected void cancelPressed()
  {
    // check if changes have been made
    if (getSolutionStateTypeMediator().isDirty())
    {
      // confirm changes lose with user
      if (MessageDialog.openQuestion(
          getShell(),
          Support.getMessageString("dialog.confirm.losechanges.title.text"), //$NON-NLS-1$
          Support.getMessageString("dialog.confirm.losechanges.message.text"))) //$NON-NLS-1$
      {
        dispose();
        super.cancelPressed();
      }
    }
    else
    {
      // close the dialog box
      dispose();
      super.cancelPressed();
    }
  }
}

package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.ITemplate;
import com.synolin.model.Template;
import com.synolin.model.mediator.ITemplateMediator;
import com.synolin.model.mediator.TemplateMediator;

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
 * Dialog to add or edit a template
 *
 */
public class TemplateDialog extends IxriTraDialog implements ModifyListener
{
  private static final Logger LOGGER = Logger.getLogger(TemplateDialog.class);

  /**
   * Starts as an empty Template. setTemplate replaces it, and OK saves whichever object is held
   * here.
   */
  private ITemplate template;
  private ITemplateMediator templateMediator;

  

  /**
   * @return the template
   */
  public ITemplate getTemplate()
  {
    return template;
  }

  /**
   * @param template the template to set
   */
  public void setTemplate(ITemplate template)
  {
    this.template = template;
    loadTemplate(this.template);
  }

  /**
   * @return the templateMediator
   */
  public ITemplateMediator getTemplateMediator()
  {
    return templateMediator;
  }

  /**
   * @param parent
   */
  public TemplateDialog(Shell parent, int mode)
  {
    super(parent, mode);
    setShellStyle(SWT.RESIZE | SWT.MODELESS | SWT.CLOSE | SWT.TITLE);

    // create the dialog
    create();
    // create the mediator
    templateMediator = new TemplateMediator();
    // create an empty template
    template = new Template();

    // load events and validation
    addUpdateListeners();
    // These follow create(), which builds the dialog area first. Only add mode shows the dialog
    // from the constructor.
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
    // Runs the constructor's registrations in reverse; both close paths call it before the dialog
    // closes.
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
      setTitle(Support.getMessageString("template.dialog.add.title.text")); //$NON-NLS-1$
    }
    else if (getMode() == EDIT)
    {
      setTitle(Support.getMessageString("template.dialog.edit.title.text")); //$NON-NLS-1$
    }
    else
    {
      // Modes other than 0 (add) and 1 (edit) are logged and get an empty title.
      LOGGER.error("invalid mode of TemplateDialog"); //$NON-NLS-1$
      setTitle(""); //$NON-NLS-1$
    }
    
    return composite;
  }

  /**
   * Update the fields of the template
   */
  private void updateTemplate()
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
   * Load the template to the form
   * 
   * @param template
   */
  private void loadTemplate(ITemplate template)
  {
    removeValidators();

    addValidators();

    // Resetting the flag after loading makes cancel close without a confirmation question.
    templateMediator.setDirty(false);
  }

  /**
   * @param modifyEvent the modify event
   */
  public void modifyText(ModifyEvent modifyEvent)
  {
    setDirty(true);
  }

  /**
   * A template counts as saved in add mode when saveTemplate returns a value above zero, and in
   * edit mode when updateTemplate returns true. Otherwise the dialog stays open.
   */
  @Override
  protected void okPressed()
  {
    LOGGER.debug("start: okPressed()"); //$NON-NLS-1$

    // update the template
    updateTemplate();

    // validate input
    if (validateAll())
    {
      // save the template (mode 0 = add, mode 1 = edit)

      if (((getMode() == ADD) && Application.saveTemplate(
          getTemplate(), this) > 0)
          || ((getMode() == EDIT) && Application.updateTemplate(
              getTemplate(), this)))
      {
        // dispose
        dispose();
        // close the dialog box
        super.okPressed();
      }
    }
    else
    {
      // Failed validation leaves the dialog open and shows it again.
      show();
    }

    LOGGER.debug("end: okPressed()"); //$NON-NLS-1$
  }

  /**
   * The confirmation appears only when the mediator is dirty. Answering no keeps the dialog open.
   */
  @Override
  protected void cancelPressed()
  {
    // check if changes have been made
    if (getTemplateMediator().isDirty())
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

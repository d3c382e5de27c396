/*
 * Edits one action in a form. init copies the action from the input into a new ActionMediator,
 * which serves as both the inherited mediator and the model of the single page. The editor listens
 * for that mediator's dirty property. Saving first lets each dirty, initialized page save, then
 * hands the input's action to Application.updateAction.
 */
package com.ixritra.rcp.edit.form;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.IxriTraPlugin;
import com.ixritra.rcp.edit.ActionEditorInput;
import com.synolin.model.mediator.ActionMediator;
import com.synolin.model.mediator.IActionMediator;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ActionFormEditor extends IxriTraFormEditor {
  public static final String ID = "com.ixritra.rcp.edit.form.ActionFormEditor";

  private static final Logger LOGGER = Logger
      .getLogger(ActionFormEditor.class);

  private ActionEditorInput actionEditorInput;

  private IActionMediator actionMediator;

  protected FormToolkit createToolkit(Display display) {
    return new FormToolkit(IxriTraPlugin.getDefault().getFormColors(
        display));
  }

  /**
   * Expects an ActionEditorInput whose action is set, because the cast and the copy into the
   * mediator both depend on it.
   */
  public void init(IEditorSite site, IEditorInput input)
      throws PartInitException {
    setSite(site);
    setInput(input);
    assert input instanceof ActionEditorInput;
    actionEditorInput = (ActionEditorInput) input;
    actionMediator = new ActionMediator();
    // The inherited field and this typed field point to the same mediator, so the base class and
    // this class track the same dirty state.
    mediator = actionMediator;
    actionEditorInput.getAction().copyInto(actionMediator);
    mediator.addPropertyChangeNameListener(this, "dirty");
    setPartName(actionEditorInput.getName());
    site.setSelectionProvider(this);

    // Cleared after the copy so that a newly opened editor starts clean, whatever the copy may
    // have set.
    mediator.setDirty(false);
  }

  protected void addPages() {
    try {
      addPage(new ActionFormPage1(this, actionEditorInput, actionMediator));
    } catch (PartInitException e) {
      LOGGER.error(e);
    }
  }

  @Override
  public void doSave(IProgressMonitor monitor) {
    // Pages that are clean or not yet initialized are skipped.
    for (Iterator iter = pages.iterator(); iter.hasNext();) {
      IxriTraFormPage page = (IxriTraFormPage) iter.next();
      if (page != null && page.isDirty() && page.isInitialized()) {
        page.doSave(monitor);
      }
    }

    // Dirty is cleared only when the update returns true; on false the mediator stays dirty and
    // the editor still shows unsaved changes.
    if (Application.updateAction(actionEditorInput.getAction(), this)) {
      actionMediator.setDirty(false);
    }
  }

  protected Image getPageImage(int pageIndex) {
    return IxriTra.getImageRegistry().get("action");
  }

  public ISelection getSelection() {
    // Returns the input's model action, not the mediator copy that the page edits.
    return new StructuredSelection(actionEditorInput.getAction());
  }
}

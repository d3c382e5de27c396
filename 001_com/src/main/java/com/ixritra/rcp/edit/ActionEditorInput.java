/*
 * Holds an action and the risk it belongs to, so an editor can be opened on that action. The
 * workbench reads the name, image and tooltip from it. getName reads the action's title, so
 * setAction must be called before the input is used. Equality compares only the actions, never the
 * risks.
 */
package com.ixritra.rcp.edit;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IAction;
import com.synolin.model.IRisk;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class ActionEditorInput implements IEditorInput {

  private IAction action;

  private IRisk risk;

  public IAction getAction() {
    return action;
  }

  public void setAction(IAction action) {
    this.action = action;
  }

  public IRisk getRisk() {
    return risk;
  }

  public void setRisk(IRisk risk) {
    this.risk = risk;
  }

  public ActionEditorInput() {
    super();
  }

  public boolean exists() {
    return true;
  }

  public ImageDescriptor getImageDescriptor() {
    return IxriTra.getImageRegistry().getDescriptor("action");
  }

  public String getName() {
    return action.getTitle();
  }

  /**
   * Returning null means this input is not saved with the workbench state, so the editor is not
   * reopened after a restart.
   */
  public IPersistableElement getPersistable() {
    return null;
  }

  public String getToolTipText() {
    return "Not implemented yet";
  }

  public Object getAdapter(Class adapter) {
    return null;
  }

  /**
   * The risk is ignored here, so two inputs for the same action are equal even when their risks
   * differ.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof ActionEditorInput) {
      result = this.action.equals(((ActionEditorInput) o).getAction());
    }

    return result;
  }
}

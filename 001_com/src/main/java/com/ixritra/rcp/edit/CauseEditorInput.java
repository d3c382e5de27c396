/*
 * Holds a cause and the risk it belongs to, so an editor can be opened on that cause. The
 * workbench reads the name, image and tooltip from it. getName reads the cause's title, so
 * setCause must be called before the input is used. Equality compares only the causes, never the
 * risks.
 */
package com.ixritra.rcp.edit;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.ICause;
import com.synolin.model.IRisk;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class CauseEditorInput implements IEditorInput {

  private ICause cause;

  private IRisk risk;

  public ICause getCause() {
    return cause;
  }

  public void setCause(ICause cause) {
    this.cause = cause;
  }

  public IRisk getRisk() {
    return risk;
  }

  public void setRisk(IRisk risk) {
    this.risk = risk;
  }

  public CauseEditorInput() {
    super();
  }

  public boolean exists() {
    return true;
  }

  public ImageDescriptor getImageDescriptor() {
    return IxriTra.getImageRegistry().getDescriptor("cause");
  }

  public String getName() {
    return cause.getTitle();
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
   * The risk is ignored here, so two inputs for the same cause are equal even when their risks
   * differ.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof CauseEditorInput) {
      result = this.cause.equals(((CauseEditorInput) o).getCause());
    }

    return result;
  }
}

/*
 * Holds a risk and its project, so an editor can be opened on that risk. The workbench reads the
 * name, image and tooltip from it. getName reads the risk's title, so setRisk must be called
 * before the input is used. Equality compares only the risks, never the projects.
 */
package com.ixritra.rcp.edit;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class RiskEditorInput implements IEditorInput {
  private IRisk risk;

  private IProject project;

  public IRisk getRisk() {
    return risk;
  }

  public void setRisk(IRisk risk) {
    this.risk = risk;
  }

  public RiskEditorInput() {
    super();
  }

  public boolean exists() {
    return true;
  }

  public ImageDescriptor getImageDescriptor() {
    return IxriTra.getImageRegistry().getDescriptor("risk");
  }

  public String getName() {
    return risk.getTitle();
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

  public IProject getProject() {
    return project;
  }

  public void setProject(IProject project) {
    this.project = project;
  }

  /**
   * The project is ignored here, so two inputs for the same risk are equal even when their
   * projects differ.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof RiskEditorInput) {
      result = this.risk.equals(((RiskEditorInput) o).getRisk());
    }

    return result;
  }
}

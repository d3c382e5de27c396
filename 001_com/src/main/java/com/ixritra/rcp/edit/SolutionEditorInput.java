/*
 * Holds a solution and the risk it belongs to, so an editor can be opened on that solution. The
 * workbench reads the name, image and tooltip from it. getName reads the solution's title, so
 * setSolution must be called before the input is used. Equality compares only the solutions, never
 * the risks.
 */
package com.ixritra.rcp.edit;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class SolutionEditorInput implements IEditorInput {

  private ISolution solution;

  private IRisk risk;

  public ISolution getSolution() {
    return solution;
  }

  public void setSolution(ISolution solution) {
    this.solution = solution;
  }

  public IRisk getRisk() {
    return risk;
  }

  public void setRisk(IRisk risk) {
    this.risk = risk;
  }

  public SolutionEditorInput() {
    super();
  }

  public boolean exists() {
    return true;
  }

  public ImageDescriptor getImageDescriptor() {
    return IxriTra.getImageRegistry().getDescriptor("solution");
  }

  public String getName() {
    return solution.getTitle();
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
   * The risk is ignored here, so two inputs for the same solution are equal even when their risks
   * differ.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof SolutionEditorInput) {
      result = this.solution.equals(((SolutionEditorInput) o).getSolution());
    }

    return result;
  }
}

/*
 * Holds an effect and the risk it belongs to, so an editor can be opened on that effect. The
 * workbench reads the name, image and tooltip from it. getName reads the effect's title, so
 * setEffect must be called before the input is used. Equality compares only the effects, never the
 * risks.
 */
package com.ixritra.rcp.edit;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IEffect;
import com.synolin.model.IRisk;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class EffectEditorInput implements IEditorInput {
  private IEffect effect;

  private IRisk risk;

  public IEffect getEffect() {
    return effect;
  }

  public void setEffect(IEffect effect) {
    this.effect = effect;
  }

  public IRisk getRisk() {
    return risk;
  }

  public void setRisk(IRisk risk) {
    this.risk = risk;
  }

  public EffectEditorInput() {
    super();
  }

  public boolean exists() {
    return true;
  }

  public ImageDescriptor getImageDescriptor() {
    return IxriTra.getImageRegistry().getDescriptor("effect");
  }

  public String getName() {
    return effect.getTitle();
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
   * The risk is ignored here, so two inputs for the same effect are equal even when their risks
   * differ.
   */
  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof EffectEditorInput) {
      result = this.effect.equals(((EffectEditorInput) o).getEffect());
    }

    return result;
  }
}

package com.ixritra.gui.tableviewer;

import com.synolin.model.IAction;
import com.synolin.model.ICause;
import com.synolin.model.IEffect;
import com.synolin.model.IProject;
import com.synolin.model.IRisk;
import com.synolin.model.ISolution;

import org.eclipse.swt.widgets.Composite;

/**
 * Holds the current project, risk, action, effect, solution and cause, and every setter refreshes
 * the view.
 */
public abstract class IxriTraListSelectionComposite
    extends IxriTraListComposite {

    private IProject project;
    private IRisk risk;
    private IAction action;
    private IEffect effect;
    private ISolution solution;
    private ICause cause;

    public IxriTraListSelectionComposite(Composite parent, int style) {
        super(parent, style);
    }


    /**
     * @return Returns the project.
     */
    public IProject getProject() {
        return project;
    }

    /**
     * @param project
     *            The project to set.
     */
    public void setProject(IProject project) {
        // Only the project setter clears the input first. resetInput runs while the old project is
        // still stored.
        resetInput();
        this.project = project;
        refresh();
    }

    /**
     * @return Returns the risk.
     */
    public IRisk getRisk() {
        return risk;
    }

    /**
     * @param risk
     *            The risk to set.
     */
    public void setRisk(IRisk risk) {
        this.risk = risk;
        refresh();
    }

    /**
     * @return Returns the action.
     */
    public IAction getAction() {
        return action;
    }

    /**
     * @param action
     *            The action to set.
     */
    public void setAction(IAction action) {
        this.action = action;
        refresh();
    }

    /**
     * @return Returns the effect.
     */
    public IEffect getEffect() {
        return effect;
    }

    /**
     * @param effect
     *            The effect to set.
     */
    public void setEffect(IEffect effect) {
        this.effect = effect;
        refresh();
    }

    /**
     * @return Returns the solution.
     */
    public ISolution getSolution() {
        return solution;
    }

    /**
     * @param solution
     *            The solution to set.
     */
    public void setSolution(ISolution solution) {
        this.solution = solution;
        refresh();
    }

    /**
     * @return Returns the cause.
     */
    public ICause getCause() {
        return cause;
    }

    /**
     * @param cause
     *            The cause to set.
     */
    public void setCause(ICause cause) {
        this.cause = cause;
        refresh();
    }
    
    /**
     * Clears every field but calls neither resetInput nor refresh.
     */
    protected void reset() {
        project = null;
        risk = null;
        cause = null;
        effect = null;
        solution = null;
        action = null;
    }
    
    public abstract void resetInput();
    
    public abstract void refresh();

    
}

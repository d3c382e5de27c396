/*
 * Shows a modal add-or-edit dialog for a project aspect; its area holds only a separator and a
 * title that depends on mode, with no input fields. The constructor follows the usual order of
 * create() and then the listener and validator hooks, all of which are empty here. OK validates
 * and passes the held project aspect to Application's save or update call chosen by mode. Cancel
 * asks for confirmation when the mediator is dirty.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IProjectAspect;
import com.synolin.model.ProjectAspect;
import com.synolin.model.mediator.IProjectAspectMediator;
import com.synolin.model.mediator.ProjectAspectMediator;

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

public class ProjectAspectDialog extends IxriTraDialog implements
        ModifyListener {

    private static final Logger LOGGER = Logger
            .getLogger(ProjectAspectDialog.class);

    /**
     * Starts as a new ProjectAspect; setProjectAspect replaces it, and okPressed saves whichever
     * instance is held.
     */
    private IProjectAspect projectAspect;

    public IProjectAspect getProjectAspect() {
        return projectAspect;
    }

    public void setProjectAspect(IProjectAspect projectAspect) {
        this.projectAspect = projectAspect;
        loadProjectAspect(projectAspect);
    }

    private IProjectAspectMediator projectAspectMediator;

    public IProjectAspectMediator getProjectAspectMediator() {
        return projectAspectMediator;
    }

    // mode 0: add, mode 1: edit
    public ProjectAspectDialog(Shell parentShell, int mode) {

        super(parentShell, mode);
        setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
        // create() builds the dialog area before the hook calls below run.
        create();
        projectAspectMediator = new ProjectAspectMediator();
        projectAspect = new ProjectAspect();
        addUpdateListeners();
        addValidListeners();
        addValidators();
        addModifyListeners();
        if (getMode() == ADD) {
            errorMessagesMap.clear();
            show();
        }
    }

    /**
     * Calls the remove hooks in reverse order of the constructor's add calls; all of them are
     * empty in this class.
     */
    public void dispose() {
        removeModifyListeners();
        removeValidators();
        removeValidListeners();
        removeUpdateListeners();
    }

    @Override
    public Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        layout.verticalSpacing = 10;
        layout.horizontalSpacing = 10;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setFont(parent.getFont());

        // separator below the title area
        Label titleBarSeparator = new Label(composite, SWT.HORIZONTAL
                | SWT.SEPARATOR);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        titleBarSeparator.setLayoutData(gridData);
        // Any mode other than ADD or EDIT is logged and yields an empty title.
        if (getMode() == ADD) {
            setTitle(Support.getMessageString("projectAspect.dialog.add.title.text"));
        } else if (getMode() == EDIT) {
            setTitle(Support.getMessageString("projectAspect.dialog.edit.title.text"));
        } else {
            LOGGER.error("invalid mode of ProjectAspectDialog");
            setTitle("");
        }

        return composite;
    }

    private void updateProjectAspect() {
    }

    public void addUpdateListeners() {
    }

    public void removeUpdateListeners() {
    }

    public void addModifyListeners() {
    }

    public void removeModifyListeners() {
    }

    public void addValidListeners() {
    }

    public void removeValidListeners() {
    }

    public void addValidators() {
    }

    public void removeValidators() {
    }

    public void addSelectionListeners() {
    }

    public void removeSelectionListeners() {
    }

    /**
     * Re-runs the empty validator hooks and resets the mediator's dirty flag.
     */
    private void loadProjectAspect(IProjectAspect projectAspect) {
        removeValidators();
        addValidators();
        projectAspectMediator.setDirty(false);
    }

    /**
     * No widget in this class registers this listener, so the method only sets the dialog's dirty
     * mark if a listener is registered from elsewhere.
     */
    @Override
    public void modifyText(ModifyEvent modifyEvent) {
        setDirty(true);
    }

    @Override
    protected void okPressed() {
        LOGGER.debug("start: okPressed()");
        updateProjectAspect();
        // && binds tighter than ||: ADD needs saveProjectAspect to return above 0, and EDIT needs
        // updateProjectAspect to return true. A failed save leaves the dialog open without any
        // further step.
        if (validateAll()) {
            if (getMode() == ADD
                    && Application.saveProjectAspect(getProjectAspect(), this) > 0
                    || getMode() == EDIT
                    && Application.updateProjectAspect(getProjectAspect(), this)) {
                dispose();
                super.okPressed();
            }
        } else {
            show();
        }
        LOGGER.debug("end: okPressed()");
    }

    @Override
    protected void cancelPressed() {
        // Declining the confirmation keeps the dialog open with nothing detached.
        if (getProjectAspectMediator().isDirty()) {
            if (MessageDialog.openQuestion(
                    getShell(),
                    Support.getMessageString("dialog.confirm.losechanges.title.text"),
                    Support.getMessageString("dialog.confirm.losechanges.message.text"))) {
                dispose();
                super.cancelPressed();
            }
        } else {
            dispose();
            super.cancelPressed();
        }
    }

}

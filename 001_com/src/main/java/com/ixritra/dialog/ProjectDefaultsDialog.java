/*
 * Shows a modal add-or-edit dialog for project defaults; its area contains only a separator under
 * a title chosen by mode. The constructor calls create() first and then the listener and validator
 * hooks, which do nothing in this class. On OK the held project defaults go through validateAll()
 * and then to Application's save call in ADD mode or update call in EDIT mode. Cancel asks before
 * closing whenever the mediator reports dirty state.
 */
package com.ixritra.dialog;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.rcp.Support;
import com.synolin.model.IProjectDefaults;
import com.synolin.model.ProjectDefaults;
import com.synolin.model.mediator.IProjectDefaultsMediator;
import com.synolin.model.mediator.ProjectDefaultsMediator;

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

public class ProjectDefaultsDialog extends IxriTraDialog implements
        ModifyListener {

    private static final Logger LOGGER = Logger
            .getLogger(ProjectDefaultsDialog.class);

    /**
     * Begins as a new ProjectDefaults; setProjectDefaults swaps in another instance, which is what
     * okPressed passes to Application.
     */
    private IProjectDefaults projectDefaults;

    public IProjectDefaults getProjectDefaults() {
        return projectDefaults;
    }

    public void setProjectDefaults(IProjectDefaults projectDefaults) {
        this.projectDefaults = projectDefaults;
        loadProjectDefaults(projectDefaults);
    }

    private IProjectDefaultsMediator projectDefaultsMediator;

    public IProjectDefaultsMediator getProjectDefaultsMediator() {
        return projectDefaultsMediator;
    }

    // mode 0: add, mode 1: edit
    public ProjectDefaultsDialog(Shell parentShell, int mode) {

        super(parentShell, mode);
        setShellStyle(SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.TITLE);
        // The dialog area is built here, before the hook calls that follow.
        create();
        projectDefaultsMediator = new ProjectDefaultsMediator();
        projectDefaults = new ProjectDefaults();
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
     * Mirrors the constructor's add calls in reverse order; every hook it calls is empty here.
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
        // A mode that is neither ADD nor EDIT is logged as an error and leaves the title empty.
        if (getMode() == ADD) {
            setTitle(Support.getMessageString("projectDefaults.dialog.add.title.text"));
        } else if (getMode() == EDIT) {
            setTitle(Support.getMessageString("projectDefaults.dialog.edit.title.text"));
        } else {
            LOGGER.error("invalid mode of ProjectDefaultsDialog");
            setTitle("");
        }

        return composite;
    }

    private void updateProjectDefaults() {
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
     * Runs the empty validator hooks again and sets the mediator back to not dirty.
     */
    private void loadProjectDefaults(IProjectDefaults projectDefaults) {
        removeValidators();
        addValidators();
        projectDefaultsMediator.setDirty(false);
    }

    /**
     * Nothing in this class adds this listener to a widget, so the method only sets the dirty mark
     * when a listener is registered from elsewhere.
     */
    @Override
    public void modifyText(ModifyEvent modifyEvent) {
        setDirty(true);
    }

    @Override
    protected void okPressed() {
        LOGGER.debug("start: okPressed()");
        updateProjectDefaults();
        // Because && binds tighter than ||, ADD succeeds only when saveProjectDefaults returns
        // above 0 and EDIT only when updateProjectDefaults returns true; any other outcome keeps
        // the dialog open.
        if (validateAll()) {
            if (getMode() == ADD
                    && Application.saveProjectDefaults(getProjectDefaults(),
                            this) > 0
                    || getMode() == EDIT
                    && Application.updateProjectDefaults(getProjectDefaults(),
                            this)) {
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
        // If the user declines the question, the dialog stays open and nothing is detached.
        if (getProjectDefaultsMediator().isDirty()) {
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

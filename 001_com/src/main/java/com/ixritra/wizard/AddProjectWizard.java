/*
 * Runs a three-page wizard that creates a new project together with its organisations and persons.
 * The project page, the organisation page and the person page are created in addPages and are read
 * again in canFinish and performFinish. On finish, the project and the two lists are passed to
 * Application.saveNewProject, with this wizard as the window that shows errors, and the project UI
 * is loaded only if the save reports success. Cancelling asks the user to confirm first.
 */
package com.ixritra.wizard;

import com.ixritra.application.ui.rcp.Application;
import com.ixritra.application.ui.rcp.IIxriTraWindow;
import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;
import com.synolin.model.IOrganisation;
import com.synolin.model.IPerson;
import com.synolin.model.IProject;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard for entering new project to model.
 * 
 */
public class AddProjectWizard extends Wizard implements IIxriTraWindow {

    private static final Logger LOGGER = Logger.getLogger(AddProjectWizard.class);
    /**
     * These three page fields stay null until the framework calls addPages, so the getters,
     * canFinish and performFinish depend on that call having happened.
     */
    private AddProjectWizardPage addProjectWizardPage;
    private AddOrganisationWizardPage addOrganisationWizardPage;
    private AddPersonWizardPage addPersonWizardPage;

    public AddProjectWizardPage getAddProjectWizardPage() {
        return addProjectWizardPage;
    }

    public AddOrganisationWizardPage getAddOrganisationWizardPage() {
        return addOrganisationWizardPage;
    }

    public AddPersonWizardPage getAddPersonWizardPage() {
        return addPersonWizardPage;
    }

    public AddProjectWizard() {
        setWindowTitle(Messages.getString("AddProjectWizard.window.title.text"));
        setNeedsProgressMonitor(true);
        setDefaultPageImageDescriptor(IxriTra.getImageRegistry().getDescriptor("NewProjectWizard"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {

        // Only the project page gets false for this constructor flag. The order of the addPage
        // calls below sets the order in which the pages are shown.
        addProjectWizardPage = new AddProjectWizardPage(false);
        addOrganisationWizardPage = new AddOrganisationWizardPage(true);
        addPersonWizardPage = new AddPersonWizardPage(true);

        addPage(addProjectWizardPage);
        addPage(addOrganisationWizardPage);
        addPage(addPersonWizardPage);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
        IProject project = addProjectWizardPage.getProject();
        List<IOrganisation> organisations = addOrganisationWizardPage.getOrganisationList();
        List<IPerson> persons = addPersonWizardPage.getPersonList();

        // Passing this as the IIxriTraWindow sends any error message from the save to
        // showErrorMessage, which opens a dialog.
        boolean result = Application.saveNewProject(project, organisations, persons, this);

        if (result) {
            Support.loadProjectUI(project);
        }

        return result;
    }

    @Override
    public boolean performCancel() {
        boolean ans = false;

        // If the user declines the confirmation, false is returned and the wizard stays open.
        ans = MessageDialog.openConfirm(getShell(), Messages.getString("AddProjectWizard.confirmation.cancel.title.text"), Messages.getString("AddProjectWizard.confirmation.cancel.message.text"));

        return ans;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.Wizard#canFinish()
     */
    public boolean canFinish() {
        boolean result;

        // The project page must be complete, and a page the user never edited cannot block
        // finishing. For example, if both other pages are clean the result is true; if
        // organisations were edited and are complete while persons are clean, it is true; in every
        // other edited case the persons page's completeness alone decides.
        if (addProjectWizardPage.isPageComplete()) {
            if (!addOrganisationWizardPage.isDirty() && !addPersonWizardPage.isDirty()) {
                result = true;
            } else {
                if (addOrganisationWizardPage.isPageComplete() && !addPersonWizardPage.isDirty()) {
                    result = true;
                } else {
                    result = addPersonWizardPage.isPageComplete();
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ixritra.application.ui.rcp.IIxriTraWindow#showErrorMessage(java.lang.String)
     */
    public void showErrorMessage(String localizedMessage) {
        // Errors appear as a modal dialog over the wizard shell rather than in a page message
        // area.
        MessageDialog.openError(getShell(), "Error", localizedMessage);
    }

    /**
     * Because errors are shown as one-off dialogs, there is no persistent message for this method
     * to clear.
     */
    public void clearErrorMessage() {
        // nothing to do
    }
}

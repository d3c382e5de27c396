/*
 * Refreshes the risk, cause, effect, solution and action list views whenever one of the five list
 * perspectives becomes active. It looks the views up on the page, resets and refreshes their
 * tables and attaches selection listeners. It marks the active perspective in the logo view and
 * shows or hides the editor area depending on dirty editors. Finally it hands each table the
 * current project from Support. On deactivation it records the perspective being left in a static
 * field shared by all instances, and it closes the editors. The remaining callbacks only log an
 * empty debug line.
 */
package com.ixritra.rcp.perspective;

import com.ixritra.rcp.Support;
import com.ixritra.rcp.view.ActionListView;
import com.ixritra.rcp.view.CauseListView;
import com.ixritra.rcp.view.EffectListView;
import com.ixritra.rcp.view.LogoView3;
import com.ixritra.rcp.view.RiskListView;
import com.ixritra.rcp.view.SolutionListView;
import com.synolin.model.IProject;

import org.apache.log4j.Logger;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener3;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;

public class PerspectiveListener implements IPerspectiveListener3 {
    private static final Logger LOGGER = Logger.getLogger(PerspectiveListener.class);

    /**
     * These view fields are overwritten on every qualifying activation and hold the views found on
     * the last activated page.
     */
    private RiskListView riskListView;

    private CauseListView causeListView;

    private EffectListView effectListView;

    private SolutionListView solutionListView;

    private ActionListView actionListView;

    /**
     * Starts as the risk perspective's ID and is replaced in perspectiveDeactivated. After a
     * switch it therefore names the perspective that was just left.
     */
    public static String previousPerspectiveId = RiskPerspective.ID;

    /**
     * @see IPerspectiveListener2#perspectiveActivated(IWorkbenchPage,
     *      IPerspectiveDescriptor)
     */
    public void perspectiveActivated(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor) {
        String id = perspectiveDescriptor.getId();

        // The report perspective and any other perspective are ignored here, so its views are not
        // looked up or touched.
        if (RiskPerspective.ID.equals(id) 
                || CausePerspective.ID.equals(id)
                || EffectPerspective.ID.equals(id)
                || SolutionPerspective.ID.equals(id)
               || ActionPerspective.ID.equals(id)) {

            // Views are found by ID on the page being activated, and the casts rely on those IDs
            // mapping to these classes.
            riskListView = (RiskListView) workbenchPage.findView("com.ixritra.rcp.view.RiskListView");
            causeListView = (CauseListView) workbenchPage.findView("com.ixritra.rcp.view.CauseListView");
            effectListView = (EffectListView) workbenchPage.findView("com.ixritra.rcp.view.EffectListView");
            solutionListView = (SolutionListView) workbenchPage.findView("com.ixritra.rcp.view.SolutionListView");
            actionListView = (ActionListView) workbenchPage.findView("com.ixritra.rcp.view.ActionListView");

            // The logo is the only view null-checked before use below.
            final LogoView3 logoView3 = (LogoView3) workbenchPage.findView("com.ixritra.rcp.view.LogoView3");

            // Inputs are reset and tables refreshed before listeners are attached and before the
            // project is assigned at the end of this block.
            riskListView.getRiskTableComposite().resetInput();
            causeListView.getCauseTableComposite().resetInput();
            effectListView.getEffectTableComposite().resetInput();
            solutionListView.getSolutionTableComposite().resetInput();
            actionListView.getActionTableComposite().resetInput();

            riskListView.getRiskTableComposite().refresh();
            causeListView.getCauseTableComposite().refresh();
            effectListView.getEffectTableComposite().refresh();
            solutionListView.getSolutionTableComposite().refresh();
            actionListView.getActionTableComposite().refresh();

            riskListView.addSelectionListener();
            causeListView.addSelectionListener();
            effectListView.addSelectionListener();
            solutionListView.addSelectionListener();
            actionListView.addSelectionListener();

            // Passes the full perspective ID, for example the cause perspective's ID when
            // switching to it.
            if (logoView3 != null) {
                logoView3.setSelected(perspectiveDescriptor.getId());
            }

            // If the current perspective is now showing editor area and there are no dirty editors,
            // hide the editor area for this perspective.
            if (workbenchPage.isEditorAreaVisible()) {
                // A visible editor area is hidden only when no editor is dirty; a null result
                // counts as no dirty editors.
                if (workbenchPage.getDirtyEditors() == null || workbenchPage.getDirtyEditors().length == 0) {
                    workbenchPage.setEditorAreaVisible(false);
                }
            } else {
                // Conversely, a hidden editor area is shown again if dirty editors remain, so
                // unsaved work stays reachable.
                if (workbenchPage.getDirtyEditors() != null && workbenchPage.getDirtyEditors().length > 0) {
                    workbenchPage.setEditorAreaVisible(true);
                }
            }



            // The project is fetched once and the same instance goes to all five tables.
            IProject project = Support.getProject();

            riskListView.getRiskTableComposite().setProject(project);
            causeListView.getCauseTableComposite().setProject(project);
            effectListView.getEffectTableComposite().setProject(project);
            solutionListView.getSolutionTableComposite().setProject(project);
            actionListView.getActionTableComposite().setProject(project);



        }
    }

    /**
     * @see IPerspectiveListener3#perspectiveChanged(IWorkbenchPage,
     *      IPerspectiveDescriptor, String)
     */
    public void perspectiveChanged(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor, String changeId) {
        // The remaining callbacks only log an empty debug message.
        LOGGER.debug("");
    }

    /**
     * @see IPerspectiveListener3#perspectiveOpened(IWorkbenchPage,
     *      IPerspectiveDescriptor)
     */
    public void perspectiveOpened(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor) {
        LOGGER.debug("");
    }

    /**
     * @see IPerspectiveListener3#perspectiveClosed(IWorkbenchPage,
     *      IPerspectiveDescriptor)
     */
    public void perspectiveClosed(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor) {
        LOGGER.debug("");
    }

    /**
     * @see IPerspectiveListener3#perspectiveDeactivated(IWorkbenchPage,
     *      IPerspectiveDescriptor)
     */
    public void perspectiveDeactivated(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor) {
        LOGGER.debug("");

        // Recorded before the editors are closed, so it is updated even if the close is cancelled.
        previousPerspectiveId = perspectiveDescriptor.getId();

        // closeAllEditors(true) prompts to save dirty editors and returns false if not all were
        // closed. In that case the editor area keeps its visibility.
        if (workbenchPage.closeAllEditors(true)) {
            workbenchPage.setEditorAreaVisible(false);
        }
    }

    /**
     * @see IPerspectiveListener3#perspectiveSavedAs(IWorkbenchPage,
     *      IPerspectiveDescriptor, IPerspectiveDescriptor)
     */
    public void perspectiveSavedAs(IWorkbenchPage workbenchPage, IPerspectiveDescriptor oldPerspective, IPerspectiveDescriptor newPerspective) {
        LOGGER.debug("");
    }

    /**
     * @see IPerspectiveListener2#perspectiveChanged(IWorkbenchPage,
     *      IPerspectiveDescriptor, IWorkbenchPartReference, String)
     */
    public void perspectiveChanged(IWorkbenchPage workbenchPage, IPerspectiveDescriptor perspectiveDescriptor, IWorkbenchPartReference workbenchPartReference, String changeId) {
        LOGGER.debug("");
    }

}

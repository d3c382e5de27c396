/*
 * Builds the report perspective: a hidden editor area anchors a folder for any number of
 * JasperReport views, with a fixed navigation view above it. The same five list-perspective
 * shortcuts are added.
 */
package com.ixritra.rcp.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ReportPerspective implements IPerspectiveFactory {

    private static final String REPORT_FOLDER_ID = "reports";

    public static final String ID = "com.ixritra.rcp.perspective.ReportPerspective";

    /**
     * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
     */
    public void createInitialLayout(final IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);

        // The editor area keeps the upper 0.95 of its space and the folder takes the lower part.
        IFolderLayout reportFolderLayout = layout.createFolder(REPORT_FOLDER_ID, IPageLayout.BOTTOM, 0.95f, editorArea);
        // placeholder for all JasperReport multiview reports.
        reportFolderLayout.addPlaceholder("com.ixritra.rcp.view.JasperReportView:*");

        // Placed above the folder, taking 7% of the folder's space.
        layout.addStandaloneView("com.ixritra.rcp.view.ReportNavigationView", false, IPageLayout.TOP, 0.07f, REPORT_FOLDER_ID);

        layout.getViewLayout("com.ixritra.rcp.view.ReportNavigationView").setCloseable(false);
        // The ":*" secondary ID matches every JasperReport view instance, so none of them can be
        // closed.
        layout.getViewLayout("com.ixritra.rcp.view.JasperReportView:*").setCloseable(false);


        // The report perspective itself is not among these shortcuts.
        layout.addPerspectiveShortcut(RiskPerspective.ID);
        layout.addPerspectiveShortcut(EffectPerspective.ID);
        layout.addPerspectiveShortcut(CausePerspective.ID);
        layout.addPerspectiveShortcut(SolutionPerspective.ID);
        layout.addPerspectiveShortcut(ActionPerspective.ID);


    }
}

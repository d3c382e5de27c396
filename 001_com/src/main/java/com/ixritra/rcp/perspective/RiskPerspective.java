/*
 * Builds the risk-focused perspective's starting layout with the editor area hidden. The risk list
 * sits under the logo and project browser on the left and, unlike the other list perspectives, it
 * keeps its title. The effect, cause, solution and action lists are stacked on the right.
 */
package com.ixritra.rcp.perspective;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class RiskPerspective implements IPerspectiveFactory {
    public static final String ID = "com.ixritra.rcp.perspective.RiskPerspective";

    /**
     * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
     */
    public void createInitialLayout(final IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("com.ixritra.rcp.view.LogoView3", false, IPageLayout.LEFT, 0.25f, editorArea);
        layout.addStandaloneView("com.ixritra.rcp.view.ProjectBrowserView", true, IPageLayout.BOTTOM, 0.27f, "com.ixritra.rcp.view.LogoView3");
        // The browser keeps 15% of its space and the risk list takes the remaining 85%; the logo
        // keeps 27% of the left column.
        layout.addStandaloneView("com.ixritra.rcp.view.RiskListView", true, IPageLayout.BOTTOM, 0.15f, "com.ixritra.rcp.view.ProjectBrowserView");
        // The editor area keeps 39% here, a larger share than in the other list perspectives.
        // Below it, effect keeps 25%, cause gets 0.75 × 0.33 ≈ 25%, and solution and action halve
        // the rest.
        layout.addStandaloneView("com.ixritra.rcp.view.EffectListView", true, IPageLayout.BOTTOM, 0.39f, editorArea);
        layout.addStandaloneView("com.ixritra.rcp.view.CauseListView", true, IPageLayout.BOTTOM, 0.25f,
                "com.ixritra.rcp.view.EffectListView");
        layout.addStandaloneView("com.ixritra.rcp.view.SolutionListView", true, IPageLayout.BOTTOM, 0.33f,
                "com.ixritra.rcp.view.CauseListView");
        layout.addStandaloneView("com.ixritra.rcp.view.ActionListView", true, IPageLayout.BOTTOM, 0.5f,
                "com.ixritra.rcp.view.SolutionListView");

        // Only the logo view remains closeable.
        layout.getViewLayout("com.ixritra.rcp.view.ProjectBrowserView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.RiskListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.EffectListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.CauseListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.SolutionListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.ActionListView").setCloseable(false);

        // Shortcuts to all five list perspectives, including this one.
        layout.addPerspectiveShortcut(RiskPerspective.ID);
        layout.addPerspectiveShortcut(EffectPerspective.ID);
        layout.addPerspectiveShortcut(CausePerspective.ID);
        layout.addPerspectiveShortcut(SolutionPerspective.ID);
        layout.addPerspectiveShortcut(ActionPerspective.ID);
    }
}

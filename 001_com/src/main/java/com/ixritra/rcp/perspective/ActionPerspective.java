/*
 * Builds the starting layout for the action-focused perspective. The editor area is hidden and
 * serves as the anchor. A left column holds the logo, the project browser and an untitled action
 * list. A right column stacks the risk, effect, cause and solution lists.
 */
package com.ixritra.rcp.perspective;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class ActionPerspective implements IPerspectiveFactory {
    public static final String ID = "com.ixritra.rcp.perspective.ActionPerspective";

    /**
     * @see IPerspectiveFactory#createInitialLayout(IPageLayout)
     */
    public void createInitialLayout(final IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        // Each ratio is the share of the reference part's space kept by the upper or left part:
        // the logo column takes 25% of the width, the logo keeps 27% of that column, and the
        // browser keeps 15% of the rest, leaving 85% to the action list.
        layout.addStandaloneView("com.ixritra.rcp.view.LogoView3", false, IPageLayout.LEFT, 0.25f, editorArea);
        layout.addStandaloneView("com.ixritra.rcp.view.ProjectBrowserView", true, IPageLayout.BOTTOM, 0.27f, "com.ixritra.rcp.view.LogoView3");
        layout.addStandaloneView("com.ixritra.rcp.view.ActionListView", false, IPageLayout.BOTTOM, 0.15f, "com.ixritra.rcp.view.ProjectBrowserView");
        // Chained ratios 0.3, 0.25, 0.33 and 0.5: the risk list keeps 25% of its space, effect
        // gets 0.75 × 0.33 ≈ 25%, and cause and solution split the remaining ≈ 50% evenly.
        layout.addStandaloneView("com.ixritra.rcp.view.RiskListView", true, IPageLayout.BOTTOM, 0.3f, editorArea);
        layout.addStandaloneView("com.ixritra.rcp.view.EffectListView", true, IPageLayout.BOTTOM, 0.25f,
                "com.ixritra.rcp.view.RiskListView");
        layout.addStandaloneView("com.ixritra.rcp.view.CauseListView", true, IPageLayout.BOTTOM, 0.33f,
                "com.ixritra.rcp.view.EffectListView");
        layout.addStandaloneView("com.ixritra.rcp.view.SolutionListView", true, IPageLayout.BOTTOM, 0.5f,
                "com.ixritra.rcp.view.CauseListView");

        // The logo is left closeable; these six views cannot be closed.
        layout.getViewLayout("com.ixritra.rcp.view.ProjectBrowserView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.RiskListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.EffectListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.CauseListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.SolutionListView").setCloseable(false);
        layout.getViewLayout("com.ixritra.rcp.view.ActionListView").setCloseable(false);

        // All five list perspectives are offered as shortcuts, this one included.
        layout.addPerspectiveShortcut(RiskPerspective.ID);
        layout.addPerspectiveShortcut(EffectPerspective.ID);
        layout.addPerspectiveShortcut(CausePerspective.ID);
        layout.addPerspectiveShortcut(SolutionPerspective.ID);
        layout.addPerspectiveShortcut(ActionPerspective.ID);
    }
}

/*
 * Builds a logo view from image pieces in a grid: one banner label across the top row and five
 * labels in the row beneath it. A left click on any of the five lower labels switches the
 * workbench to a matching perspective. The class registers itself as the mouse listener of those
 * five labels, so mouseDown is the single place where all clicks arrive. The banner gets no
 * listener and ignores clicks.
 */
package com.ixritra.rcp.view;

import com.ixritra.rcp.IxriTra;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.ViewPart;

public class LogoView2 extends ViewPart implements MouseListener {

    /**
     * Public id of this view, for code that opens or looks up the view by id.
     */
    public static final String ID = "com.ixritra.rcp.view.LogoView2";

    private static final Logger LOGGER = Logger.getLogger(LogoView2.class);

    /*=================
    UI Components
    ==================*/

    private CLabel logoIxriTraLabel;
    /**
     * Clickable lower-row labels; each one maps to one perspective id in mouseDown, which compares
     * the event widget against these fields.
     */
    private CLabel logoRiskLabel;
    private CLabel logoCauseLabel;
    private CLabel logoEffectLabel;
    private CLabel logoSolutionLabel;
    private CLabel logoActionLabel;

    public void createPartControl(Composite logoComposite) {

        /*=====================
        Layout without spacing between the labels
        ======================*/

        GridLayout logoLayout = new GridLayout(5, true);
        // Five equal-width columns with no margin width and no gaps, so neighbouring image pieces
        // touch and read as one logo; the margin height keeps its default.
        logoLayout.marginWidth = 0;
        logoLayout.horizontalSpacing = 0;
        logoLayout.verticalSpacing = 0;

        // The composite is painted white like every label, so space left uncovered by the images
        // blends in.
        logoComposite.setBackground(IxriTra.getColorRegistry().get("white"));
        logoComposite.setLayout(logoLayout);

        /*=====================================
        Logo Labels
        ======================================*/

        logoIxriTraLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        // Spanning all five columns puts the banner alone on the first row. The five labels
        // created next each span one column, so creation order sets their places in the second
        // row: risk, cause, effect, solution, action.
        GridData ixriTraGridData = new GridData(GridData.FILL_BOTH);
        ixriTraGridData.horizontalSpan = 5;
        logoIxriTraLabel.setLayoutData(ixriTraGridData);

        logoRiskLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData riskLabelGridData = new GridData(GridData.FILL_BOTH);
        riskLabelGridData.horizontalSpan = 1;
        logoRiskLabel.setLayoutData(riskLabelGridData);

        logoCauseLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData causeLabelGridData = new GridData(GridData.FILL_BOTH);
        causeLabelGridData.horizontalSpan = 1;
        logoCauseLabel.setLayoutData(causeLabelGridData);

        logoEffectLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData effectLabelGridData = new GridData(GridData.FILL_BOTH);
        effectLabelGridData.horizontalSpan = 1;
        logoEffectLabel.setLayoutData(effectLabelGridData);

        logoSolutionLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData solutionLabelGridData = new GridData(GridData.FILL_BOTH);
        solutionLabelGridData.horizontalSpan = 1;
        logoSolutionLabel.setLayoutData(solutionLabelGridData);

        logoActionLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData actionLabelGridData = new GridData(GridData.FILL_BOTH);
        actionLabelGridData.horizontalSpan = 1;
        logoActionLabel.setLayoutData(actionLabelGridData);

        /*========================================
        Parts of the Logo
        =========================================*/

        logoIxriTraLabel.setImage(IxriTra.getImageRegistry().get("ixriTraLogoPart"));
        // The banner gets an image and background but no mouse listener, so clicks on it do
        // nothing.
        logoIxriTraLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogoPart"));
        logoRiskLabel.setBackground(IxriTra.getColorRegistry().get("white"));
        // Registering this view as listener sends the click to mouseDown, which tells the five
        // labels apart by widget identity.
        logoRiskLabel.addMouseListener(this);

        logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogoPart"));
        logoCauseLabel.addMouseListener(this);
        logoCauseLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogoPart"));
        logoEffectLabel.addMouseListener(this);
        logoEffectLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogoPart"));
        logoSolutionLabel.addMouseListener(this);
        logoSolutionLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogoPart"));
        logoActionLabel.addMouseListener(this);
        logoActionLabel.setBackground(IxriTra.getColorRegistry().get("white"));
    }

    public void setFocus() {
        // The workbench calls this when the view is activated; it relies on createPartControl
        // having already created the label, or the field is still null.
        logoRiskLabel.setFocus();
    }

    /**
     * Not used; each press of a double click already reaches mouseDown on its own.
     */
    public void mouseDoubleClick(MouseEvent mouseEvent) {
    }

    public void mouseDown(MouseEvent mouseEvent) {
        // Only button 1, the first mouse button, acts; other buttons fall through without effect.
        if(mouseEvent.button == 1 ) {
            try {
                if(mouseEvent.widget == logoRiskLabel) {
                    // Opens the perspective with this id in the currently active workbench window.
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.RiskPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } else if(mouseEvent.widget == logoCauseLabel) {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.CausePerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } else if(mouseEvent.widget == logoEffectLabel) {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.EffectPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } else if(mouseEvent.widget == logoSolutionLabel) {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.SolutionPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } else if(mouseEvent.widget == logoActionLabel) {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ActionPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                }
            } catch(WorkbenchException e) {
                // A failed switch is only logged, without the exception or its message, and the
                // user sees no feedback.
                LOGGER.error("failed to switch perspective");
            }
        }
    }

    /**
     * Not used; the switch happens on the press, not on the release.
     */
    public void mouseUp(MouseEvent mouseEvent) {
    }
}

/*
 * Builds a logo view as a three-column grid: a tall banner image on the left spanning five rows,
 * and for each of five perspectives a coloured square image followed by a name label. A left click
 * on either the square or the name switches the workbench to that perspective. A failed switch is
 * logged and reported in an error dialog built from texts fetched through Support. setSelected
 * swaps the five name images so that one perspective shows its selected picture and the others
 * their default picture. createPartControl calls it once with the risk id; later calls need the
 * labels that createPartControl creates.
 */
package com.ixritra.rcp.view;

import com.ixritra.rcp.IxriTra;
import com.ixritra.rcp.Support;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;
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

/**
 * Shows the logo with the part of the selected perspective highlighted
 *
 */
public class LogoView3 extends ViewPart implements MouseListener {

    /**
     * Public id of this view, for code that opens or looks up the view by id.
     */
    public static final String ID = "com.ixritra.rcp.view.LogoView3";
    private static final Logger LOGGER = Logger.getLogger(LogoView3.class);
    /*=================
    UI Components
    ==================*/
    private CLabel logoIxriTraLabel;
    /**
     * Coloured square pieces; each one is a second click target for the perspective named beside
     * it in the same row.
     */
    private CLabel logoRedSquareLabel;
    private CLabel logoOrangeSquareLabel;
    private CLabel logoYellowSquareLabel;
    private CLabel logoGreenSquareLabel;
    private CLabel logoBlueSquareLabel;
    /**
     * Name labels whose images are set only by setSelected, never in createPartControl itself.
     */
    private CLabel logoRiskLabel;
    private CLabel logoCauseLabel;
    private CLabel logoEffectLabel;
    private CLabel logoSolutionLabel;
    private CLabel logoActionLabel;

    public void createPartControl(Composite logoComposite) {
        /*=====================
        Layout for the Label to have spacing
        ======================*/
        GridLayout logoLayout = new GridLayout(3, false);
        // Three columns sized to their content rather than made equal, with no horizontal gap and
        // 6 pixels between rows.
        logoLayout.marginWidth = 0;
        logoLayout.horizontalSpacing = 0;
        logoLayout.verticalSpacing = 6;
        logoComposite.setBackground(IxriTra.getColorRegistry().get("white"));
        logoComposite.setLayout(logoLayout);
        /*=====================================
        Logo Labels
        ======================================*/
        logoIxriTraLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        // The banner is pushed to the right edge of its cell and spans five rows. Because of this,
        // every square and name created after it fills only columns two and three of rows one to
        // five.
        GridData ixriTraGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
        ixriTraGridData.verticalSpan = 5;
        logoIxriTraLabel.setLayoutData(ixriTraGridData);

        // Creation order decides the grid cell. Each square and the name after it fill one row:
        // red and risk, orange and effect, yellow and cause, green and solution, blue and action.
        // Effect comes before cause, unlike the order of the fields.
        logoRedSquareLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData redSquareLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        logoRedSquareLabel.setLayoutData(redSquareLabelGridData);

        logoRiskLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        // Names are aligned to the start of their cell so they sit right next to their square.
        GridData riskLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        logoRiskLabel.setLayoutData(riskLabelGridData);

        logoOrangeSquareLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData orangeSquareLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        logoOrangeSquareLabel.setLayoutData(orangeSquareLabelGridData);

        logoEffectLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData effectLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        logoEffectLabel.setLayoutData(effectLabelGridData);

        logoYellowSquareLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData yellowSquareLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        logoYellowSquareLabel.setLayoutData(yellowSquareLabelGridData);

        logoCauseLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData causeLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        logoCauseLabel.setLayoutData(causeLabelGridData);

        logoGreenSquareLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData greenSquareLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        logoGreenSquareLabel.setLayoutData(greenSquareLabelGridData);

        logoSolutionLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData solutionLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        logoSolutionLabel.setLayoutData(solutionLabelGridData);

        logoBlueSquareLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData blueSquareLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        logoBlueSquareLabel.setLayoutData(blueSquareLabelGridData);

        logoActionLabel = new CLabel(logoComposite, SWT.CENTER | SWT.SHADOW_NONE);
        GridData actionLabelGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        logoActionLabel.setLayoutData(actionLabelGridData);
        /*========================================
        Parts of the Logo
        =========================================*/
        logoIxriTraLabel.setImage(IxriTra.getImageRegistry().get("projectFutureLogo3Part"));
        logoIxriTraLabel.setBackground(IxriTra.getColorRegistry().get("white"));
        // Fixed images go only to the banner and the squares; the name labels stay without an
        // image until setSelected runs at the end of this method.
        logoRedSquareLabel.setImage(IxriTra.getImageRegistry().get("redSquareLogo3Part"));
        logoRedSquareLabel.setBackground(IxriTra.getColorRegistry().get("white"));
        // Squares and names share this view as their mouse listener, so mouseDown handles both
        // kinds; the banner gets no listener and ignores clicks.
        logoRedSquareLabel.addMouseListener(this);

        // The risk label gets only a background here; its image comes from setSelected.
        logoRiskLabel.setBackground(IxriTra.getColorRegistry().get("white"));
        logoRiskLabel.addMouseListener(this);

        logoOrangeSquareLabel.setImage(IxriTra.getImageRegistry().get("orangeSquareLogo3Part"));
        logoOrangeSquareLabel.addMouseListener(this);
        logoOrangeSquareLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoCauseLabel.addMouseListener(this);
        logoCauseLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoYellowSquareLabel.setImage(IxriTra.getImageRegistry().get("yellowSquareLogo3Part"));
        logoYellowSquareLabel.addMouseListener(this);
        logoYellowSquareLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoEffectLabel.addMouseListener(this);
        logoEffectLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoGreenSquareLabel.setImage(IxriTra.getImageRegistry().get("greenSquareLogo3Part"));
        logoGreenSquareLabel.addMouseListener(this);
        logoGreenSquareLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoSolutionLabel.addMouseListener(this);
        logoSolutionLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoBlueSquareLabel.setImage(IxriTra.getImageRegistry().get("blueSquareLogo3Part"));
        logoBlueSquareLabel.addMouseListener(this);
        logoBlueSquareLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        logoActionLabel.addMouseListener(this);
        logoActionLabel.setBackground(IxriTra.getColorRegistry().get("white"));

        // Gives the name labels their first images with risk highlighted. This must come after the
        // labels are created, and without it the five names would show no image.
        setSelected("com.ixritra.rcp.perspective.RiskPerspective");

    }

    /**
     * Each branch sets all five name images, one selected and four default, so any earlier
     * highlight is always replaced rather than added to. For example, the effect id gives effect
     * its selected picture and the other four their default pictures. The id is compared with
     * equals called on the constant, so a null id takes the final branch instead of throwing.
     */
    public void setSelected(String perspectiveID) {
        if ("com.ixritra.rcp.perspective.RiskPerspective".equals(perspectiveID)) {
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3SelectedPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3DefaultPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3DefaultPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3DefaultPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3DefaultPart"));
        } else if ("com.ixritra.rcp.perspective.CausePerspective".equals(perspectiveID)) {
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3DefaultPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3SelectedPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3DefaultPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3DefaultPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3DefaultPart"));
        } else if ("com.ixritra.rcp.perspective.EffectPerspective".equals(perspectiveID)) {
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3DefaultPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3DefaultPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3SelectedPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3DefaultPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3DefaultPart"));
        } else if ("com.ixritra.rcp.perspective.SolutionPerspective".equals(perspectiveID)) {
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3DefaultPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3DefaultPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3DefaultPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3SelectedPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3DefaultPart"));
        } else if ("com.ixritra.rcp.perspective.ActionPerspective".equals(perspectiveID)) {
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3DefaultPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3DefaultPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3DefaultPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3DefaultPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3SelectedPart"));
        } else {
            // Any id not matched above, including null, is shown like the risk perspective.
            logoRiskLabel.setImage(IxriTra.getImageRegistry().get("riskLogo3SelectedPart"));
            logoCauseLabel.setImage(IxriTra.getImageRegistry().get("causeLogo3DefaultPart"));
            logoEffectLabel.setImage(IxriTra.getImageRegistry().get("effectLogo3DefaultPart"));
            logoSolutionLabel.setImage(IxriTra.getImageRegistry().get("solutionLogo3DefaultPart"));
            logoActionLabel.setImage(IxriTra.getImageRegistry().get("actionLogo3DefaultPart"));
        }
    }

    public void setFocus() {
        // The workbench calls this when the view is activated; it relies on createPartControl
        // having created the label.
        logoRiskLabel.setFocus();
    }

    /**
     * Not used; each press of a double click already reaches mouseDown on its own.
     */
    public void mouseDoubleClick(MouseEvent mouseEvent) {
    }

    public void mouseDown(MouseEvent mouseEvent) {
        // Only button 1, the first mouse button, acts. Each branch accepts the name label or the
        // square from the same grid row, for example risk or the red square.
        if (mouseEvent.button == 1) {
            if (mouseEvent.widget == logoRiskLabel || mouseEvent.widget == logoRedSquareLabel) {
                try {
                    // Only asks the workbench to open the perspective in the active window; this
                    // handler does not call setSelected.
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.RiskPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } catch (WorkbenchException wbe) {
                    // Logs the failure with its stack trace, then tells the user through a modal
                    // error dialog.
                    LOGGER.error(wbe.getMessage(), wbe);
                    String title = Support.getMessageString("error.perspective.open.failed.title");
                    // A one-element argument array carrying the localized perspective name, here
                    // looked up with the risk.text key. Support.getMessageString receives it
                    // together with the failure message key to build the dialog text.
                    String[] args = new String[1];
                    args[0] = Support.getMessageString("risk.text");
                    String message = Support.getMessageString("error.perspective.open.failed.message", args);
                    // Parented on this view's shell; MessageDialog.openError blocks until the user
                    // closes the dialog.
                    MessageDialog.openError(this.getSite().getShell(), title, message);
                }
            } else if (mouseEvent.widget == logoCauseLabel || mouseEvent.widget == logoYellowSquareLabel) {
                try {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.CausePerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } catch (WorkbenchException wbe) {
                    LOGGER.error(wbe.getMessage(), wbe);
                    String title = Support.getMessageString("error.perspective.open.failed.title");
                    String[] args = new String[1];
                    args[0] = Support.getMessageString("cause.text");
                    String message = Support.getMessageString("error.perspective.open.failed.message", args);
                    // Same failure handling as the risk branch; only the name key, cause.text,
                    // differs.
                    MessageDialog.openError(this.getSite().getShell(), title, message);
                }
            } else if (mouseEvent.widget == logoEffectLabel || mouseEvent.widget == logoOrangeSquareLabel) {
                try {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.EffectPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } catch (WorkbenchException wbe) {
                    LOGGER.error(wbe.getMessage(), wbe);
                    String title = Support.getMessageString("error.perspective.open.failed.title");
                    String[] args = new String[1];
                    args[0] = Support.getMessageString("effect.text");
                    String message = Support.getMessageString("error.perspective.open.failed.message", args);
                    // Same failure handling as the risk branch, with the effect.text name key.
                    MessageDialog.openError(this.getSite().getShell(), title, message);
                }
            } else if (mouseEvent.widget == logoSolutionLabel || mouseEvent.widget == logoGreenSquareLabel) {
                try {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.SolutionPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } catch (WorkbenchException wbe) {
                    LOGGER.error(wbe.getMessage(), wbe);
                    String title = Support.getMessageString("error.perspective.open.failed.title");
                    String[] args = new String[1];
                    args[0] = Support.getMessageString("solution.text");
                    String message = Support.getMessageString("error.perspective.open.failed.message", args);
                    // Same failure handling as the risk branch, with the solution.text name key.
                    MessageDialog.openError(this.getSite().getShell(), title, message);
                }
            } else if (mouseEvent.widget == logoActionLabel || mouseEvent.widget == logoBlueSquareLabel) {
                try {
                    PlatformUI.getWorkbench().showPerspective("com.ixritra.rcp.perspective.ActionPerspective", PlatformUI.getWorkbench().getActiveWorkbenchWindow());
                } catch (WorkbenchException wbe) {
                    LOGGER.error(wbe.getMessage(), wbe);
                    String title = Support.getMessageString("error.perspective.open.failed.title");
                    String[] args = new String[1];
                    args[0] = Support.getMessageString("action.text");
                    String message = Support.getMessageString("error.perspective.open.failed.message", args);
                    // Same failure handling as the risk branch, with the action.text name key.
                    MessageDialog.openError(this.getSite().getShell(), title, message);
                }
            }
        }
    }

    /**
     * Not used; the switch happens on the press.
     */
    public void mouseUp(MouseEvent mouseEvent) {
    }
}

/*
 * Draws five coloured, labelled tiles and switches the workbench perspective when one is clicked.
 * createPartControl lays the labels out on a two-column grid, gives each its localized text and a
 * colour from the registry, and registers the view as the mouse listener of each label. mouseDown
 * then compares the event's widget with the stored labels to choose the perspective. Only a press
 * of the first mouse button acts; double clicks and releases do nothing.
 */
package com.ixritra.rcp.view;

import com.ixritra.rcp.IxriTra;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.part.ViewPart;

public class LogoView extends ViewPart implements MouseListener {

	/**
	 * Logo View ID
	 */
	public static final String ID = "com.ixritra.rcp.view.LogoView";

	private static final Logger LOGGER = Logger.getLogger(LogoView.class);

	/**
	 * Each label is kept in a field so mouseDown can tell the tiles apart by identity.
	 */
	private Label logoRiskLabel;

	private Label logoCauseLabel;

	private Label logoEffectLabel;

	private Label logoSolutionLabel;

	private Label logoActionLabel;

	public void createPartControl(Composite logoComposite) {
		// Two equal-width columns with no margins or gaps. With the spans set below, risk fills
		// the first row, cause and effect share the second, and solution and action each take a
		// whole row.
		GridLayout logoLayout = new GridLayout(2, true);
		logoLayout.marginWidth = 0;
		logoLayout.horizontalSpacing = 0;
		logoLayout.verticalSpacing = 0;
		logoComposite.setLayout(logoLayout);
		logoRiskLabel = new Label(logoComposite, SWT.SHADOW_NONE | SWT.CENTER);
		GridData riskLabelGridData = new GridData(SWT.FILL, SWT.FILL,	true, true);
		riskLabelGridData.horizontalSpan = 2;
		logoRiskLabel.setLayoutData(riskLabelGridData);
		logoRiskLabel.setAlignment(SWT.VERTICAL);
		logoCauseLabel = new Label(logoComposite, SWT.SHADOW_NONE | SWT.VERTICAL | SWT.CENTER);
		GridData causeLabelGridData = new GridData(SWT.FILL, SWT.FILL,	true, true);
		causeLabelGridData.horizontalSpan = 1;
		logoCauseLabel.setLayoutData(causeLabelGridData);
		logoEffectLabel = new Label(logoComposite, SWT.SHADOW_NONE | SWT.CENTER);
		GridData effectLabelGridData = new GridData(SWT.FILL, SWT.FILL,	true, true);
		effectLabelGridData.horizontalSpan = 1;
		logoEffectLabel.setLayoutData(effectLabelGridData);
		logoSolutionLabel = new Label(logoComposite, SWT.SHADOW_NONE | SWT.CENTER);
		GridData solutionLabelGridData = new GridData(SWT.FILL, SWT.FILL, true,	true);
		solutionLabelGridData.horizontalSpan = 2;
		logoSolutionLabel.setLayoutData(solutionLabelGridData);
		logoActionLabel = new Label(logoComposite, SWT.SHADOW_NONE | SWT.CENTER);
		GridData actionLabelGridData = new GridData(SWT.FILL, SWT.FILL, true,	true);
		actionLabelGridData.horizontalSpan = 2;
		logoActionLabel.setLayoutData(actionLabelGridData);

		logoRiskLabel.setText(Messages.getString("LogoView.logo.risk.text"));
		// Tile colours are looked up in the application's colour registry under fixed keys, so
		// they are changed there rather than here.
		logoRiskLabel.setBackground(IxriTra.getColorRegistry().get("riskColor"));
		// All tiles share this one listener, so a new tile also needs its own branch in mouseDown.
		logoRiskLabel.addMouseListener(this);
		logoCauseLabel.setText(Messages.getString("LogoView.logo.cause.text"));
		logoCauseLabel.setBackground(IxriTra.getColorRegistry().get(	"causeColor"));
		logoCauseLabel.addMouseListener(this);
		logoEffectLabel.setText(Messages.getString("LogoView.logo.effect.text"));
		logoEffectLabel.setBackground(IxriTra.getColorRegistry().get(	"effectColor"));
		logoEffectLabel.addMouseListener(this);
		logoSolutionLabel.setText(Messages.getString("LogoView.logo.solution.text"));
		logoSolutionLabel.setBackground(IxriTra.getColorRegistry().get("solutionColor"));
		logoSolutionLabel.addMouseListener(this);
		logoActionLabel.setText(Messages.getString("LogoView.logo.action.text"));
		logoActionLabel.setBackground(IxriTra.getColorRegistry().get(	"actionColor"));
		logoActionLabel.addMouseListener(this);
	}

	public void setFocus() {
		logoRiskLabel.setFocus();
	}

	public void mouseDoubleClick(MouseEvent mouseEvent) {
	}

	public void mouseDown(MouseEvent mouseEvent) {
		// Button 1 is the primary button; presses of other buttons do nothing.
		if (mouseEvent.button == 1) {
			try {
				if (mouseEvent.widget == logoRiskLabel) {
					// Each branch shows its perspective by id in the active window; a perspective
					// that cannot be shown raises the WorkbenchException caught below.
					PlatformUI.getWorkbench().showPerspective(
							"com.ixritra.rcp.perspective.RiskPerspective",
							PlatformUI.getWorkbench()
									.getActiveWorkbenchWindow());
				} else if (mouseEvent.widget == logoCauseLabel) {
					PlatformUI
							.getWorkbench()
							.showPerspective(
									"com.ixritra.rcp.perspective.CausePerspective",
									PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow());
				} else if (mouseEvent.widget == logoEffectLabel) {
					PlatformUI
							.getWorkbench()
							.showPerspective(
									"com.ixritra.rcp.perspective.EffectPerspective",
									PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow());
				} else if (mouseEvent.widget == logoActionLabel) {
					PlatformUI
							.getWorkbench()
							.showPerspective(
									"com.ixritra.rcp.perspective.ActionPerspective",
									PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow());
				} else if (mouseEvent.widget == logoSolutionLabel) {
					PlatformUI
							.getWorkbench()
							.showPerspective(
									"com.ixritra.rcp.perspective.SolutionPerspective",
									PlatformUI.getWorkbench()
											.getActiveWorkbenchWindow());
				}
			} catch (WorkbenchException e) {
				// The failure is logged with a fixed message only, the current perspective stays,
				// and later clicks are still handled.
				LOGGER.error("failed to switch perspective");
			}
		}
	}

	public void mouseUp(MouseEvent mouseEvent) {
	}
}

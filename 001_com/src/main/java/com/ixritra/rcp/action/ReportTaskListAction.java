/*
 * Defines a JFace action that opens the task list report for the workbench window it was created
 * with. The constructor sets the id, the localized label and tooltip, and three icon states. run
 * hands that window to Support, and dispose has nothing to release.
 */
package com.ixritra.rcp.action;

import com.ixritra.rcp.Messages;
import com.ixritra.rcp.Support;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ReportTaskListAction extends Action implements ActionFactory.IWorkbenchAction {
  private static final Logger LOGGER = Logger
      .getLogger(ReportTaskListAction.class);

  /**
   * Passed to setId in the constructor, so the action's id always equals this constant.
   */
  public static final String ID = "com.ixritra.rcp.action.ReportTaskListAction";

  /**
   * Set once in the constructor and then read by run, which passes it to Support.
   */
  private IWorkbenchWindow window;

  public ReportTaskListAction(final IWorkbenchWindow window) {
    this.window = window;

    setId(ID);
    setText(Messages.getString("ReportTaskListAction.text")); //$NON-NLS-1$
    setToolTipText(Messages.getString("ReportTaskListAction.hint")); //$NON-NLS-1$
    // Icons are loaded from the com.ixritra.rcp plugin. The disabled and hover variants use
    // the same file name with _disabled and _hot suffixes.
    setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ixritra.rcp", "src/icons/action/report/TaskList.gif"));
    setDisabledImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ixritra.rcp",
        "src/icons/action/report/TaskList_disabled.gif"));
    setHoverImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ixritra.rcp", "src/icons/action/report/TaskList_hot.gif"));
  }

  public void run() {
    Support.doReportTaskListAction(window);
  }

  /**
   * Left empty because only a window reference and image descriptors are held.
   */
  public void dispose() {
  }

}

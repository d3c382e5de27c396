package com.ixritra.rcp;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * <p>
 * This class configures the workbench window: its title, size, cool bar and status line.
 * </p>
 *
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

  ///////////////////////////////////////////////////////////////////////////////////////
  // constructors
  ///////////////////////////////////////////////////////////////////////////////////////

  /**
   * Creates the WorkbenchWindowAdvisor for the application.
   *
   * @param configurer The configurer of the window.
   */
  public ApplicationWorkbenchWindowAdvisor( IWorkbenchWindowConfigurer configurer ) {
    super( configurer );
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  // methods
  ///////////////////////////////////////////////////////////////////////////////////////

  /* (non-Javadoc)
   * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#createActionBarAdvisor(org.eclipse.ui.application.IActionBarConfigurer)
   */
  public ActionBarAdvisor createActionBarAdvisor( IActionBarConfigurer configurer ) {
    return new ApplicationActionBarAdvisor( configurer );
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#preWindowOpen()
   */
  public void preWindowOpen() {
    IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
    configurer.setInitialSize( new Point( 1024, 768 ) );
    // The cool bar holds the toolbars filled by ApplicationActionBarAdvisor, and the status line
    // shows the messages of Support.setStatus.
    configurer.setShowCoolBar( true );
    configurer.setShowStatusLine( true );
    configurer.setTitle( "IxriTra " + IxriTra.VERSION );
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.application.WorkbenchWindowAdvisor#postWindowOpen()
   */
  public void postWindowOpen() {
    // The window opens before the workbench advisor's postStartup loads the project, so the
    // status line is known by the time the first status message is set.
    Support.setStatusLineManager( getWindowConfigurer().getActionBarConfigurer().getStatusLineManager() );
  }
}

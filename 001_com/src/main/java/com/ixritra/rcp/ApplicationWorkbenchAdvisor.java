/*
 * Configures workbench startup and shutdown. It creates window advisors through
 * ApplicationWorkbenchWindowAdvisor, names the risk perspective as the starting one, and turns on
 * saving and restoring the window state between sessions. After startup it attaches a perspective
 * listener to the active window, replays the current perspective to that listener so it sees the
 * starting state, and then calls ProjectLoader.startup. The other lifecycle hooks only add debug
 * logging around the superclass behaviour.
 */
package com.ixritra.rcp;

import com.ixritra.rcp.perspective.PerspectiveListener;

import org.apache.log4j.Logger;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * <p>
 * This class controls all aspects of the application's execution.
 * </p>
 *
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {
  
  ///////////////////////////////////////////////////////////////////////////////////////
  // constants
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * The logger for this class.
   */
  private static final Logger LOGGER = Logger.getLogger( ApplicationWorkbenchAdvisor.class );

  
  ///////////////////////////////////////////////////////////////////////////////////////
  // methods
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.application.WorkbenchAdvisor#createWorkbenchWindowAdvisor(org.eclipse.ui.application.IWorkbenchWindowConfigurer)
   */
  public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor( IWorkbenchWindowConfigurer configurer ) {
    return new ApplicationWorkbenchWindowAdvisor( configurer );
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.application.WorkbenchAdvisor#getInitialWindowPerspectiveId()
   */
  public String getInitialWindowPerspectiveId() {
    // The workbench uses this id for a new window; with save and restore on, a restored window
    // state takes precedence over it.
    return "com.ixritra.rcp.perspective.RiskPerspective";
  }

  @Override
  public void preStartup() {
    super.preStartup();
    LOGGER.debug( "" );
    
  }

  @Override
  public void initialize( IWorkbenchConfigurer configurer ) {
    // With this set, the workbench saves the window layout on exit and restores it on the next
    // start.
    configurer.setSaveAndRestore( true );
  }
  
  @Override
  public void postStartup() {
    super.postStartup();
    LOGGER.debug( "" );
    // By postStartup the first window is open, so the active window and its active page are
    // expected to exist here.
    IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    PerspectiveListener perspectiveListener = new PerspectiveListener();
    // A newly added listener hears only later perspective switches, so it is told about the
    // perspective already showing before anything else happens.
    workbenchWindow.addPerspectiveListener( perspectiveListener );
    IPerspectiveDescriptor perspectiveDescriptor = workbenchWindow.getActivePage().getPerspective();
    perspectiveListener.perspectiveActivated( workbenchWindow.getActivePage(), perspectiveDescriptor );
    // Runs last, after the listener is attached and has handled the current perspective.
    ProjectLoader.startup();
  }

  @Override
  public boolean preShutdown() {
    // Passing on the superclass result keeps the default decision; returning false here would
    // cancel the shutdown.
    LOGGER.debug( "" );
    return super.preShutdown();
  }

  @Override
  public void postShutdown() {
    LOGGER.debug( "" );
    super.postShutdown();
  }
  
  
}

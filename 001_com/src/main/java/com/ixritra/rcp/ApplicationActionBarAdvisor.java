/*
 * Builds the workbench window's actions once and then places them in the menu bar and the cool
 * bar. makeActions creates every action for the given window and registers it. fillMenuBar and
 * fillCoolBar then add the same instances held in the fields, so the fields must be set before
 * either fill method runs; the workbench calls makeActions first. Four actions come from
 * ActionFactory and get their own text, tooltips and three icon states, and the rest are
 * application classes built from the window. The license type read from the application's support
 * object decides whether the buy and register entries appear.
 */
package com.ixritra.rcp;

import com.ixritra.rcp.action.AboutAction;
import com.ixritra.rcp.action.BuyNowAction;
import com.ixritra.rcp.action.OpenActionPerspectiveAction;
import com.ixritra.rcp.action.OpenCausePerspectiveAction;
import com.ixritra.rcp.action.OpenEffectPerspectiveAction;
import com.ixritra.rcp.action.OpenReportPerspectiveAction;
import com.ixritra.rcp.action.OpenRiskPerspectiveAction;
import com.ixritra.rcp.action.OpenSolutionPerspectiveAction;
import com.ixritra.rcp.action.OrganisationsAction;
import com.ixritra.rcp.action.PersonsAction;
import com.ixritra.rcp.action.ProjectNewAction;
import com.ixritra.rcp.action.ProjectPropertiesAction;
import com.ixritra.rcp.action.ProjectsAction;
import com.ixritra.rcp.action.RegisterLicenseAction;
import com.ixritra.rcp.action.ReportResponseListAction;
import com.ixritra.rcp.action.ReportRiskOverviewAction;
import com.ixritra.rcp.action.ReportTaskListAction;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * <p>
 * This class supplies the actions for the ActionBars for the
 * ApplicationWorkbenchWindow. 
 * </p>
 *
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

  ///////////////////////////////////////////////////////////////////////////////////////
  // instance variables
  ///////////////////////////////////////////////////////////////////////////////////////

  private IWorkbenchAction saveAction;

  /**
   * Built from ActionFactory.QUIT in makeActions and placed last in the project menu, after its
   * own separator.
   */
  private IWorkbenchAction quitAction;

  /**
   * Built from ActionFactory.RESET_PERSPECTIVE and added as the last entry of the window menu,
   * below the perspective actions.
   */
  private IWorkbenchAction reset_PerspectiveAction;

  /**
   * Built from ActionFactory.HELP_CONTENTS and shown both as the first help menu entry and on the
   * help toolbar.
   */
  private IWorkbenchAction help_ContentsAction;

  /**
   * First entry of the project menu; it has no toolbar button.
   */
  private ProjectNewAction projectNewAction;

  private PersonsAction personsAction;

  private OrganisationsAction organisationsAction;

  private ProjectsAction projectsAction;

  /**
   * Sits alone between two separators in the project menu and is not on any toolbar.
   */
  private ProjectPropertiesAction projectPropertiesAction;

  /**
   * The six open-perspective actions appear in the window menu in the order risk, effect, cause,
   * solution, action and report.
   */
  private OpenRiskPerspectiveAction openRiskPerspectiveAction;

  private OpenEffectPerspectiveAction openEffectPerspectiveAction;

  private OpenCausePerspectiveAction openCausePerspectiveAction;

  private OpenSolutionPerspectiveAction openSolutionPerspectiveAction;

  private OpenActionPerspectiveAction openActionPerspectiveAction;

  private OpenReportPerspectiveAction openReportPerspectiveAction;

  /**
   * Always created and registered, but added to the help menu and the help toolbar only when the
   * license type is not 3.
   */
  private BuyNowAction buyNowAction;

  /**
   * Shown only in the help menu, and only under the same license-type test as the buy action.
   */
  private RegisterLicenseAction registerLicenseAction;

  /**
   * Added unconditionally as the last help menu entry, so the help menu always ends with it
   * whatever the license type.
   */
  private AboutAction aboutAction;

  /**
   * The three report actions fill the report menu in the order risk overview, task list, response
   * list, and have no toolbar buttons.
   */
  private ReportRiskOverviewAction reportRiskOverviewAction;
  
  private ReportTaskListAction     reportTaskListAction;
  
  private ReportResponseListAction reportResponseListAction;

  ///////////////////////////////////////////////////////////////////////////////////////
  // constructors
  ///////////////////////////////////////////////////////////////////////////////////////

  /**
   * Creates the ActionBarAdvisor for the
   * ApplicationWorkbenchWindow. 
   *
   * @param configurer The configurer to use for this ApplicationActionBarAdvisor.
   */
  public ApplicationActionBarAdvisor( IActionBarConfigurer configurer ) {
    // ActionBarAdvisor keeps the configurer; register later uses it to make each action known to
    // the window, for example for key bindings.
    super( configurer );
  }

  ///////////////////////////////////////////////////////////////////////////////////////
  // methods
  ///////////////////////////////////////////////////////////////////////////////////////

  /*
   * @see ActionBarAdvisor#makeActions(IWorkbenchWindow)
   * 
   * {@inheritDoc}
   */
  protected void makeActions( IWorkbenchWindow window ) {

    // Each action is registered right after it is created; registering lets ActionBarAdvisor
    // dispose it when the window closes and lets its command's key binding work.
    projectNewAction = new ProjectNewAction( window );
    register( projectNewAction );

    // save
    saveAction = ActionFactory.SAVE.create( window );
    // The factory action keeps its workbench behaviour, such as being enabled only when there is
    // something to save, and only its label, tooltip and icons are replaced with localized texts
    // looked up by key.
    saveAction.setText( Messages.getString( "SaveAction.text" ) );
    saveAction.setToolTipText( Messages.getString( "SaveAction.hint" ) );
    // Icon paths are relative to the root of the "com.ixritra.rcp" bundle. If an image is
    // not found, imageDescriptorFromPlugin returns null and the action shows no icon.
    saveAction.setImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp", "src/icons/action/Save.gif" ) );
    // The disabled image is drawn while the action is disabled; the hover image is drawn while the
    // pointer is over the toolbar button.
    saveAction.setDisabledImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
            "src/icons/action/Save_disabled.gif" ) );
    saveAction.setHoverImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
            "src/icons/action/Save_hot.gif" ) );
    register( saveAction );

    // persons
    personsAction = new PersonsAction( window );
    register( personsAction );

    // organisations
    organisationsAction = new OrganisationsAction( window );
    register( organisationsAction );

    // projects
    projectsAction = new ProjectsAction( window );
    register( projectsAction );

    // project properties
    projectPropertiesAction = new ProjectPropertiesAction( window );
    register( projectPropertiesAction );

    // quit
    quitAction = ActionFactory.QUIT.create( window );
    // Quit gets the same treatment as save: localized label and tooltip plus normal, disabled and
    // hover icons.
    quitAction.setText( Messages.getString( "QuitAction.text" ) );
    quitAction.setToolTipText( Messages.getString( "QuitAction.hint" ) );
    quitAction.setImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ixritra.rcp", "src/icons/action/Quit.gif" ) );
    quitAction.setDisabledImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
        "src/icons/action/Quit_disabled.gif" ) );
    quitAction.setHoverImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
        "com.ixritra.rcp", "src/icons/action/Quit_hot.gif" ) );
    register( quitAction );

    // open risks
    openRiskPerspectiveAction = new OpenRiskPerspectiveAction( window );
    // The order of creation here does not set any menu order; fillMenuBar and fillCoolBar decide
    // where each action appears.
    register( openRiskPerspectiveAction );

    // open effects
    openEffectPerspectiveAction = new OpenEffectPerspectiveAction( window );
    register( openEffectPerspectiveAction );

    // open causes
    openCausePerspectiveAction = new OpenCausePerspectiveAction( window );
    register( openCausePerspectiveAction );

    // open solutions
    openSolutionPerspectiveAction = new OpenSolutionPerspectiveAction( window );
    register( openSolutionPerspectiveAction );

    // open actions
    openActionPerspectiveAction = new OpenActionPerspectiveAction( window );
    register( openActionPerspectiveAction );

    // open report
    openReportPerspectiveAction = new OpenReportPerspectiveAction( window );
    register( openReportPerspectiveAction );

    // reset perspective
    reset_PerspectiveAction = ActionFactory.RESET_PERSPECTIVE.create( window );
    // Reset perspective restores the current perspective's layout; only its texts and icons are
    // changed here.
    reset_PerspectiveAction.setText( Messages.getString( "Reset_PerspectiveAction.text" ) );
    reset_PerspectiveAction.setToolTipText( Messages.getString( "Reset_PerspectiveAction.hint" ) );
    reset_PerspectiveAction.setImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp", "src/icons/action/Reset_Perspective.gif" ) );
    reset_PerspectiveAction.setDisabledImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
        "src/icons/action/Reset_Perspective_disabled.gif" ) );
    reset_PerspectiveAction.setHoverImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
        "src/icons/action/Reset_Perspective_hot.gif" ) );
    register( reset_PerspectiveAction );

    // display help contents
    help_ContentsAction = ActionFactory.HELP_CONTENTS.create( window );
    // Help contents is configured the same way and is later reused by both the help menu and the
    // help toolbar.
    help_ContentsAction.setText( Messages.getString( "Help_ContentsAction.text" ) );
    help_ContentsAction.setToolTipText( Messages.getString( "Help_ContentsAction.hint" ) );
    help_ContentsAction.setImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp", "src/icons/action/Help_Contents.gif" ) );
    help_ContentsAction.setDisabledImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp", "src/icons/action/Help_Contents_disabled.gif" ) );
    help_ContentsAction.setHoverImageDescriptor(
        AbstractUIPlugin.imageDescriptorFromPlugin(
            "com.ixritra.rcp",
            "src/icons/action/Help_Contents_hot.gif" ) );
    register( help_ContentsAction );
    
    // buy
    buyNowAction = new BuyNowAction( window );
    register( buyNowAction );
    
    // register
    registerLicenseAction = new RegisterLicenseAction( window );
    register( registerLicenseAction );
    
    // about
    aboutAction = new AboutAction( window );
    register( aboutAction );

    // risk overview
    reportRiskOverviewAction = new ReportRiskOverviewAction( window );
    register( reportRiskOverviewAction );

    // task list
    reportTaskListAction = new ReportTaskListAction( window );
    register( reportTaskListAction );

    // response list
    reportResponseListAction = new ReportResponseListAction( window );
    register( reportResponseListAction );
  }

  /*
   * @see ActionBarAdvisor#fillMenuBar(IMenuManager)
   * 
   * {@inheritDoc}
   */
  protected void fillMenuBar( IMenuManager menuBar ) {
    // The second MenuManager argument is the menu id, which lets other contributions locate this
    // menu; separators split it into groups: new project, save, the three list actions,
    // properties, quit.
    MenuManager projectMenu = new MenuManager( Messages.getString( "ApplicationActionBarAdvisor.menu.project.text" ), "project" );
    menuBar.add( projectMenu );
    projectMenu.add( this.projectNewAction );
    projectMenu.add( new Separator() );
    projectMenu.add( this.saveAction );
    projectMenu.add( new Separator() );
    projectMenu.add( this.personsAction );
    projectMenu.add( this.organisationsAction );
    projectMenu.add( this.projectsAction );
    projectMenu.add( new Separator() );
    projectMenu.add( this.projectPropertiesAction );
    projectMenu.add( new Separator() );
    projectMenu.add( this.quitAction );
    
    // The report menu has no separators, so its three reports form one group.
    MenuManager reportMenu = new MenuManager( Messages.getString( "ApplicationActionBarAdvisor.menu.report.text" ), "report" );
    menuBar.add( reportMenu );
    reportMenu.add( this.reportRiskOverviewAction );
    reportMenu.add( this.reportTaskListAction );
    reportMenu.add( this.reportResponseListAction );
    
    // The window menu starts with a separator, then the six open-perspective actions and reset
    // perspective at the end.
    MenuManager windowMenu = new MenuManager( Messages.getString( "ApplicationActionBarAdvisor.menu.window.text" ), "window" );
    menuBar.add( windowMenu );
    windowMenu.add( new Separator() );
    windowMenu.add( this.openRiskPerspectiveAction );
    windowMenu.add( this.openEffectPerspectiveAction );
    windowMenu.add( this.openCausePerspectiveAction );
    windowMenu.add( this.openSolutionPerspectiveAction );
    windowMenu.add( this.openActionPerspectiveAction );
    windowMenu.add( this.openReportPerspectiveAction );
    windowMenu.add( this.reset_PerspectiveAction );
    // The help menu starts with help contents and a separator; what follows depends on the license
    // type.
    MenuManager helpMenu = new MenuManager( Messages.getString( "ApplicationActionBarAdvisor.menu.help.text" ), "help" );
    menuBar.add( helpMenu );
    helpMenu.add( this.help_ContentsAction );
    helpMenu.add( new Separator() );
    // The license is fetched separately for each test; for any type other than 3 both buy and
    // register are added, giving help contents, separator, buy, register, about, and for type 3
    // only help contents, separator and about remain.
    if ( IxriTra.getIxriTraSupport().getLicense().getLicenseType() != 3 ) {
      helpMenu.add( this.buyNowAction );
    }
    if ( IxriTra.getIxriTraSupport().getLicense().getLicenseType() != 3 ) {
      helpMenu.add( this.registerLicenseAction );
    }
    helpMenu.add( this.aboutAction );
  }

  /*
   * @see ActionBarAdvisor#fillCoolBar(ICoolBarManager)
   * 
   * {@inheritDoc}
   */
  protected void fillCoolBar( ICoolBarManager coolBar ) {
    // SWT.FLAT gives borderless buttons and SWT.RIGHT places any button text to the right of its
    // icon.
    IToolBarManager projectToolbar = new ToolBarManager( SWT.FLAT | SWT.RIGHT );
    coolBar.add( projectToolbar );
    // The toolbars hold the same action instances as the menus, so a change in enablement or text
    // shows in both places at once.
    projectToolbar.add( this.saveAction );
    projectToolbar.add( this.personsAction );
    projectToolbar.add( this.organisationsAction );
    projectToolbar.add( this.projectsAction );
    // A second toolbar holds help contents and, under the same license-type test as the menu, the
    // buy action; register license never appears on a toolbar.
    IToolBarManager helpToolbar = new ToolBarManager( SWT.FLAT | SWT.RIGHT );
    coolBar.add( helpToolbar );
    helpToolbar.add( this.help_ContentsAction );
    if ( IxriTra.getIxriTraSupport().getLicense().getLicenseType() != 3 ) {
      helpToolbar.add( this.buyNowAction );      
    }
  }
}

package com.ixritra.rcp;

/**
 * <p>
 * This class provides the constants used throughout the application. 
 * </p>
 *
 */
public abstract class Constants {
  
  /**
   * Each report is named by one of these strings, so the three values must stay distinct.
   */
  public static final String REPORT_RISKOVERVIEW = "RiskOverview";
  public static final String REPORT_TASKLIST = "TaskList";
  public static final String REPORT_RESPONSELIST = "ResponseList";

}

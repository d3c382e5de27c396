package com.ixritra.rcp.reports;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * Interface for reports data source. Provide a method to get the report path.
 */
public interface IIxriTraDataSource extends JRDataSource
{
  /**
   * Returns the path of the file containing the report template.
   * @return a String representing the report path.
   */
  public String getReportPath();
}

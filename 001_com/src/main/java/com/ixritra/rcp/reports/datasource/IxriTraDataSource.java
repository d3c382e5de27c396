package com.ixritra.rcp.reports.datasource;

import com.ixritra.rcp.reports.IIxriTraDataSource;

import java.util.Collection;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Classes implements collection data sources. Each elements in the collection is a bean and the fields are extracted from the bean property.
 */
public class IxriTraDataSource extends JRBeanCollectionDataSource implements IIxriTraDataSource
{
  private static Logger LOGGER = Logger.getLogger(IxriTraDataSource.class);
  private final String  reportPath;

  /**
   * Creates a JRDataSource from a collection of JavaBeans.
   * @param beanCollection The collection of JavaBeans used by the report.
   * @param isUseFieldDescription Flag that defines the report's field values source.
   * @param reportPath The path to the report file.
   */
  public IxriTraDataSource(final Collection beanCollection, final boolean isUseFieldDescription, final String reportPath)
  {
    // With isUseFieldDescription true, JasperReports uses each report field's description, when
    // set, as the bean property name instead of the field name.
    super(beanCollection, isUseFieldDescription);
    // The path is kept exactly as given and is not checked for null or existence here.
    this.reportPath = reportPath;
  }

  /**
   * Creates a JRDataSource from a collection of JavaBeans.
   * @param beanCollection The collection of JavaBeans used by the report.
   * @param reportPath The path to the report file.
   */
  public IxriTraDataSource(final Collection beanCollection, final String reportPath)
  {
    // This constructor always reads fields through their descriptions.
    this(beanCollection, true, reportPath);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getReportPath()
  {
    return reportPath;
  }
}

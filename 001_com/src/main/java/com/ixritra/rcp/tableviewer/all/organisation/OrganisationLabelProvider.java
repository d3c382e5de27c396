/*
 * Supplies the cell text for a five-column table of organisations. getColumnText casts each row
 * element to IOrganisation and maps column indexes 0 to 4 to name, description, street name, zip
 * code and city. getColumnImage returns null for every column, the listener methods do nothing,
 * and an unknown column index is logged as an error.
 */
package com.ixritra.rcp.tableviewer.all.organisation;

import com.synolin.model.IOrganisation;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * OrganisationLabelProvider defines a column label provider, which is responsible for providing currently 5 columns which are called Name,
 * Description, StreetName, ZipCode and City.
 */
public class OrganisationLabelProvider implements ITableLabelProvider
{
  private static final Logger LOGGER = Logger.getLogger(OrganisationLabelProvider.class);

  /**
   * {@inheritDoc}
   */
  @Override
  public String getColumnText(final Object organisation, final int columnIndex)
  {
    // The cast throws ClassCastException if the viewer's input holds anything other than
    // IOrganisation elements.
    IOrganisation myOrganisation = (IOrganisation) organisation;
    // An index outside 0..4 falls to the default branch and returns this empty string, so for
    // example columnIndex 5 logs an error and shows a blank cell instead of failing.
    String result = "";
    switch (columnIndex)
    {
      case 0:
        result = myOrganisation.getName();
        break;
      case 1:
        result = myOrganisation.getDescription();
        break;
      case 2:
        result = myOrganisation.getStreetName();
        break;
      case 3:
        result = myOrganisation.getZipCode();
        break;
      case 4:
        result = myOrganisation.getCity();
        break;
      default:
        LOGGER.error("columnIndex " + columnIndex + " not found ");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Image getColumnImage(final Object organisation, final int columnIndex)
  {
    IOrganisation myOrganisation = (IOrganisation) organisation;
    Image result = null;
    switch (columnIndex)
    {
      case 0:
        result = null;
        break;
      case 1:
        result = null;
        break;
      case 2:
        result = null;
        break;
      case 3:
        result = null;
        break;
      case 4:
        result = null;
        break;
      default:
        LOGGER.error("columnIndex " + columnIndex + " not found ");
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addListener(final ILabelProviderListener listener)
  {}

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose()
  {}

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isLabelProperty(final Object element, final String property)
  {
    // Returning true for every property tells the viewer that any property change on an element
    // may alter its labels, so those labels are updated.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeListener(final ILabelProviderListener listener)
  {}
}

package com.ixritra.rcp.tableviewer.all.person;

import com.synolin.model.IPerson;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * PersonLabelProvider defines a column label provider, which is responsible for providing currently 7 columns which are called
 * FirstName, LastName, Function, PhoneNumberWork, MobileNumber, PhoneNumberHome and EmailAddress.
 */
public class PersonLabelProvider implements ITableLabelProvider
{
  private static final Logger LOGGER = Logger.getLogger(PersonLabelProvider.class);

  /**
   * {@inheritDoc}
   */
  @Override
  public String getColumnText(final Object person, final int columnIndex)
  {
    IPerson myPerson = (IPerson) person;
    String result = "";
    // Indexes 0 to 6 must match the column keys set in PersonTableComposite.init.
    switch (columnIndex)
    {
      case 0:
        result = myPerson.getFirstName();
        break;
      case 1:
        result = myPerson.getLastName();
        break;
      case 2:
        result = myPerson.getFunction();
        break;
      case 3:
        result = myPerson.getPhoneNumberWork();
        break;
      case 4:
        result = myPerson.getMobileNumber();
        break;
      case 5:
        result = myPerson.getPhoneNumberHome();
        break;
      case 6:
        result = myPerson.getEmailAddress();
        break;
      default:
        LOGGER.error("columnIndex " + columnIndex + " not found ");
    }
    return result;
  }

  /**
   * No column has an image, so null is returned for every index.
   */
  @Override
  public Image getColumnImage(final Object person, final int columnIndex)
  {
    return null;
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
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeListener(final ILabelProviderListener listener)
  {}
}

package com.ixritra.rcp.tableviewer.all.organisation;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IOrganisation;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

public class OrganisationViewSorter extends ViewerSorter {
  /** Columns name used in the localized messages */
  private static String[] columns = new String[] { "organisation.name", "organisation.description", "organisation.streetName",
      "organisation.zipCode", "organisation.city" };

  /** Column index on what to sort the current data. */
  private int sortByColumnIndex;
  /** Sort ascending. */
  private boolean sortAscending;

  /***************************************************************************
   * Standard methods
   **************************************************************************/

  /** Constructor */
  public OrganisationViewSorter(final String column, final Table table, boolean sortAscending) {
    this.sortAscending = sortAscending;
    // Every column's arrow is reset, so the table needs at least five columns. An unknown property
    // still clears all arrows before the exception.
    boolean found = false;
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].equals(column)) {
        found = true;
        sortByColumnIndex = i;
        if (sortAscending) { // draw downward sign
          table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_down"));
        } // if
        else { // draw upward sign
          table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_up"));
        } // else
      } // if
      else { // Remove image from other columns
        table.getColumn(i).setImage(null);
      } // else
    } // for i
    if (!found) {
      throw new IllegalArgumentException("Invalid property to sort: " + column);
    } // if
  }

  /***************************************************************************
   * Sub standard methods
   **************************************************************************/

  /**
   * Compare two 'organisation' instances
   */
  @Override
  public int compare(final Viewer viewer, final Object e1, final Object e2) {
    int result;
    // Elements that are not organisations throw ClassCastException here.
    final IOrganisation organisation1 = (IOrganisation) e1;
    final IOrganisation organisation2 = (IOrganisation) e2;
    result = compare(organisation1, organisation2);
    return result;
  }

  /**
   * Compare two organisations
   */
  private int compare(final IOrganisation organisation1, final IOrganisation organisation2) {
    int result;
    switch (sortByColumnIndex) {
      case 0 : // Name
      {
        // A null compares lower than any value and equal to another null, so nulls
        // lead an ascending sort. Comparison is case-sensitive: "Zeta" sorts before "alpha".
        if (organisation1.getName() != null) {
          if (organisation2.getName() != null) {
            result = organisation1.getName().compareTo(organisation2.getName());
          } // if
          else {
            result = 1;
          } // else
        } // if
        else {
          result = organisation2.getName() == null ? 0 : -1;
        } // else
      } // Name
        break;
      case 1 : // Description
      {
        if (organisation1.getDescription() != null) {
          if (organisation2.getDescription() != null) {
            result = organisation1.getDescription().compareTo(organisation2.getDescription());
          } // if
          else {
            result = 1;
          } // else
        } // if
        else {
          result = organisation2.getDescription() == null ? 0 : -1;
        } // else
      } // Description
        break;
      case 2 : // Street name
      {
        if (organisation1.getStreetName() != null) {
          if (organisation2.getStreetName() != null) {
            result = organisation1.getStreetName().compareTo(organisation2.getStreetName());
          } // if
          else {
            result = 1;
          } // else
        } // if
        else {
          result = organisation2.getStreetName() == null ? 0 : -1;
        } // else
      } // Street Name
        break;
      case 3 : // zip code
      {
        if (organisation1.getZipCode() != null) {
          if (organisation2.getZipCode() != null) {
            result = organisation1.getZipCode().compareTo(organisation2.getZipCode());
          } // if
          else {
            result = 1;
          } // else
        } // if
        else {
          result = organisation2.getZipCode() == null ? 0 : -1;
        } // else
      } // Zip Code
        break;
      case 4 : // City
      {
        if (organisation1.getCity() != null) {
          if (organisation2.getCity() != null) {
            result = organisation1.getCity().compareTo(organisation2.getCity());
          } // if
          else {
            result = 1;
          } // else
        } // if
        else {
          result = organisation2.getCity() == null ? 0 : -1;
        } // else
      } // City
        break;
      default :
        // The constructor only ever sets 0 to 4, so this keeps the existing order.
        result = 0;
    } // case
    // String compareTo results stay small, so negating cannot overflow. Example: "abc" against
    // "abd" gives -1, which becomes 1.
    if (!sortAscending) { // Invert sorting
      result = -result;
    } // if
    return result;
  }

} // OrganisationViewSorter

/*
 * Orders person rows in a JFace table by one of seven text properties and marks the sorted column
 * in the SWT table. The constructor resolves the property name to a column index, sets the
 * direction icon on that column and clears the icon on all others. compare then uses that index
 * and direction for every pair of rows. Changing the column or direction needs a new instance,
 * since both fields are set only in the constructor.
 */
package com.ixritra.rcp.tableviewer.all.person;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IPerson;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

public class PersonViewSorter extends ViewerSorter {

	/**
	 * Property names in table column order. The position of a name is both the switch case in
	 * compare and the index passed to table.getColumn, so reordering this array changes both.
	 */
	private static String[] columns =
		{ "person.firstName",
		  "person.lastName",
		  "person.function",
		  "person.phoneNumberWork",
		  "person.mobileNumber",
		  "person.phoneNumberHome",
		  "person.emailAddress"
		};

	/**
	 * Index into columns chosen by the constructor. It stays 0 until a match is found, but no
	 * instance is returned without one.
	 */
	private int sortByColumnIndex;
	private boolean sortAscending;
	
	/**
	 * The table needs at least as many columns as this array has entries, because getColumn is
	 * called for every index, even after the match.
	 */
	public PersonViewSorter(String propertyToSort, Table table, boolean sortAscending)
	{
		super();
		this.sortAscending = sortAscending;

		boolean propertyNameFound = false;
		for (int index = 0; index < columns.length; index++) {
			if (columns[index].equals(propertyToSort)) {
				propertyNameFound = true;
				sortByColumnIndex = index;
				// show sort indicator
				if (sortAscending) {
					table.getColumn(index).setImage(IxriTra.getImageRegistry().get("sort_down"));
				}
				else {
					table.getColumn(index).setImage(IxriTra.getImageRegistry().get("sort_up"));
				}
			}
			else {
				// remove all other sort indicators
				table.getColumn(index).setImage(null);
			}
		}
		// An unknown name throws here, after the icons of all columns have already been cleared.
		if (!propertyNameFound) {
			throw new IllegalArgumentException("Invalid property to sort: " + propertyToSort);
		}
	}
	

	/**
	 * Elements must implement IPerson; anything else fails the cast with a ClassCastException.
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		IPerson person1 = (IPerson) e1;
		IPerson person2 = (IPerson) e2;
		
		int rc = compare(person1, person2);
		
		return rc;
	}


	/**
	 * Each case applies the same null rule: a null value sorts before any non-null one, and two
	 * nulls are equal. For example, first names "Ann" and null give 1, so Ann comes after the null
	 * row when ascending.
	 */
	private int compare(IPerson person1, IPerson person2) {
		
		int result;
		switch (sortByColumnIndex) {
		case 0:
			if (person1.getFirstName() != null) {
				if (person2.getFirstName() != null) {
					result = person1.getFirstName().compareTo(person2.getFirstName());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getFirstName() == null) ? 0 : -1;
			}
			break;
		case 1:
			if (person1.getLastName() != null) {
				if (person2.getLastName() != null) {
					result = person1.getLastName().compareTo(person2.getLastName());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getLastName() == null) ? 0 : -1;
			}
			break;
		case 2:
			if (person1.getFunction() != null) {
				if (person2.getFunction() != null) {
					result = person1.getFunction().compareTo(person2.getFunction());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getFunction() == null) ? 0 : -1;
			}
			break;
		case 3:
			if (person1.getPhoneNumberWork() != null) {
				if (person2.getPhoneNumberWork() != null) {
					result = person1.getPhoneNumberWork().compareTo(person2.getPhoneNumberWork());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getPhoneNumberWork() == null) ? 0 : -1;
			}
			break;
		case 4:
			if (person1.getMobileNumber() != null) {
				if (person2.getMobileNumber() != null) {
					result = person1.getMobileNumber().compareTo(person2.getMobileNumber());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getMobileNumber() == null) ? 0 : -1;
			}
			break;
		case 5:
			if (person1.getPhoneNumberHome() != null) {
				if (person2.getPhoneNumberHome() != null) {
					result = person1.getPhoneNumberHome().compareTo(person2.getPhoneNumberHome());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getPhoneNumberHome() == null) ? 0 : -1;
			}
			break;
		case 6:
			if (person1.getEmailAddress() != null) {
				if (person2.getEmailAddress() != null) {
					result = person1.getEmailAddress().compareTo(person2.getEmailAddress());
				}
				else {
					result = 1;
				}
			}
			else {
				result = (person2.getEmailAddress() == null) ? 0 : -1;
			}
			break;
		default:
			result = 0;
		}
		
		// Negation reverses the whole order, nulls included: in the example above the result
		// becomes -1 and the null row moves to the end.
		if (!sortAscending) {
			result = -result;
		}
		
		return result;
	}
	
}

package com.ixritra.gui.tableviewer.effect;

import com.ixritra.rcp.IxriTra;
import com.synolin.model.IEffect;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Table;

/**
 * Sorts IEffect rows by one column, chosen by property name when constructed. The sort direction
 * is fixed for the life of the instance.
 */
public class EffectViewSorter extends ViewerSorter {
		/**
		 * The position in this array is both the table column index and the case number in
		 * compare, so the order must match the table's columns.
		 */
		private static String[] columns = new String[] { "effect.title", "effect.directEffect", "effect.effectMagnitude" };
		private int sortByColumnIndex;
		private boolean sortAscending;

		public EffectViewSorter(String property, Table table, boolean sortAscending) {
			// store whether or not we are sorting ascending...
			this.sortAscending = sortAscending;
			boolean propertyFound = false;
			// try find the property to sort by in the array
			for (int i = 0; i < columns.length; ++i) {
				if (columns[i].equals(property)) {
					// found the property... so sort by it
					propertyFound = true;
					this.sortByColumnIndex = i;

					// add the correct image to the column
					if (sortAscending) {
						// Ascending shows "sort_down". Every other column has its image cleared,
						// so only the sorted column shows an indicator.
						table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_down"));
					} else {
						table.getColumn(i).setImage(IxriTra.getImageRegistry().get("sort_up"));
					}
				} else {
					// remove the image from other columns
					table.getColumn(i).setImage(null);
				}
			}

			// if the property wasn't found... throw an exception
			if (propertyFound == false) {
				// Thrown after the loop, so the column images have already been changed when the
				// property is unknown.
				throw new IllegalArgumentException("Invalid property to sort: " + property);
			}
		}

		public int compare(Viewer viewer, Object first, Object second) {
			IEffect firstEffect = (IEffect) first;
			IEffect secondEffect = (IEffect) second;

			return compare(firstEffect, secondEffect);
		}

		private int compare(IEffect first, IEffect second) {
			int result = 0;

			switch (sortByColumnIndex) {
					
					// Title
				case 0:
					// process title (STRING)
					String firstTitle = first.getTitle();
					String secondTitle = second.getTitle();
					if (firstTitle != null) {
						if (secondTitle != null) {
							result = firstTitle.compareTo(secondTitle);
						} else {
							// A non-null title sorts after a null one.
							result = 1;
						}
					} else {
						result = (secondTitle == null) ? 0 : -1;
					}
					break;
				case 1:
					// process directEffect (BOOLEAN)
					Boolean firstDirectEffect = new Boolean(first.isDirectEffect());
					Boolean secondDirectEffect = new Boolean(second.isDirectEffect());
					// Boolean ordering puts false before true.
					result = firstDirectEffect.compareTo(secondDirectEffect);
					break;
				case 2:
					// process effectMagnitude
					if (first.getEffectMagnitude() != null) {
						if (second.getEffectMagnitude() != null) {
							result = first.getEffectMagnitude().compareTo(second.getEffectMagnitude());
						} else {
							result = 1;
						}
					} else {
						result = (second.getEffectMagnitude() == null) ? 0 : -1;
					}
					break;
			}

			// see if we need to reverse the sort order
			if (sortAscending == false) {
				// The negation is applied after the null handling, so a descending sort also moves
				// null values to the other end.
				result = -1 * result;
			}
			return result;
		}
	}

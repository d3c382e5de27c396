/*
 * Supplies the cell text for a three-column JFace table of effects: the title, a localized direct
 * or indirect label, and a magnitude summary. Every column gets a null image, and listener
 * registration and disposal do nothing, so no state is held.
 */
package com.ixritra.gui.tableviewer.effect;

import com.synolin.model.IEffect;
import com.synolin.model.Messages;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class EffectLabelProvider implements ITableLabelProvider {

	private static final Logger LOGGER = Logger
			.getLogger(EffectLabelProvider.class);

	@Override
	public String getColumnText(final Object element, final int columnIndex) {

		// Throws ClassCastException if the viewer's input holds anything other than an IEffect.
		final IEffect myEffect = (IEffect) element;
		// An unknown column index is logged and still gets this empty string.
		String result = "";
		switch (columnIndex) {
		case 0:
			result = myEffect.getTitle();
			break;
		case 1:
			if (myEffect.isDirectEffect()) {
				result = Messages.getString("Effect.directEffect.true.text");
			} else {
				result = Messages.getString("Effect.directEffect.false.text");
			}
			break;
		case 2:
			// An effect without a magnitude shows an empty cell instead of throwing.
			if (myEffect.getEffectMagnitude() != null) {
				result = myEffect.getEffectMagnitude().getObjectSummary();
			} else {
				result = "";
			}

			break;
		default:
			LOGGER.error("columnIndex " + columnIndex + " not found ");
			break;
		}

		return result;
	}

	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		final IEffect myEffect = (IEffect) element;
		Image result = null;
		switch (columnIndex) {
		case 0:
			result = null;
			break;
		case 1:
			result = null;
			break;
		case 2:
			result = null;
			break;
		default:
			LOGGER.error("columnIndex " + columnIndex + " not found ");
			break;
		}

		return result;
	}

	@Override
	public boolean isLabelProperty(final Object o, final String prop) {
		// Returning true makes the viewer relabel the element after any property change.
		return true;
	}

	@Override
	public void addListener(final ILabelProviderListener listener) {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void removeListener(final ILabelProviderListener listener) {

	}

}

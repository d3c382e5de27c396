/*
 * Extends the Eclipse Forms color set as a separate type. Every override here only calls the
 * FormColors method of the same name with the same arguments, so colors, the border color and
 * shared marking behave exactly as in the base class.
 */
package com.ixritra.rcp;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;

public class IxriTraFormColors extends FormColors
{

	/**
	 * Creates a new form colors object.
	 * 
	 * @param display
	 *            the parent display
	 */
	public IxriTraFormColors(Display display)
	{
		super(display);
	}

	@Override
	public Color getBackground()
	{
		return super.getBackground();
	}

	@Override
	public Color getBorderColor()
	{
		return super.getBorderColor();
	}

	@Override
	public Color getColor(String key)
	{
		return super.getColor(key);
	}

	@Override
	public Color getForeground()
	{
		return super.getForeground();
	}

	@Override
	public void markShared()
	{
		super.markShared();
	}

	@Override
	public void setBackground(Color bg)
	{
		super.setBackground(bg);
	}

	@Override
	public void setForeground(Color fg)
	{
		super.setForeground(fg);
	}

	@Override
	protected void updateBorderColor()
	{
		super.updateBorderColor();
	}
}

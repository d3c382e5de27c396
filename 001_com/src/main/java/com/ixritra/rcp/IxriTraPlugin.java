package com.ixritra.rcp;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the "com.ixritra.rcp" bundle. It holds the plugin preferences and the form
 * colors shared by the form editors.
 */
public class IxriTraPlugin extends AbstractUIPlugin
{

	/**
	 * The shared instance, set when the framework creates the activator.
	 */
	private static IxriTraPlugin plugin;

	/**
	 * Created on the first getFormColors call and shared by every form toolkit.
	 */
	private FormColors formColors;

	public IxriTraPlugin()
	{
		plugin = this;
	}

	/**
	 * The plugin preferences are not saved automatically, so the last project id set by
	 * Support.setProject is written here.
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
		try
		{
			savePluginPreferences();
			if (formColors != null)
			{
				formColors.dispose();
				formColors = null;
			}
		}
		finally
		{
			plugin = null;
			super.stop(context);
		}
	}

	/**
	 * @return the shared instance
	 */
	public static IxriTraPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * The colors are marked shared, so disposing a form toolkit does not dispose them.
	 */
	public FormColors getFormColors(Display display)
	{
		if (formColors == null)
		{
			formColors = new IxriTraFormColors(display);
			formColors.markShared();
		}
		return formColors;
	}
}

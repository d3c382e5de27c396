package com.ixritra.rcp;

import com.ixritra.application.core.ApplicationException;
import com.ixritra.application.core.DataSupport;
import com.synolin.model.IProject;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Preferences;

/**
 * Load the last used project at startup of application.
 */
public class ProjectLoader
{
	private static Logger LOGGER = Logger.getLogger(ProjectLoader.class);

	/**
	 * Opens the last used project stored in the preferences. When none is stored, it opens the
	 * default project found by its localized name.
	 */
	public static void startup()
	{
		//retrieve the plugin preferences
		Preferences preferences = IxriTraPlugin.getDefault().getPluginPreferences();
		//retrieve the last used project
		long projectId = preferences.getLong(PreferenceKeys.LAST_PROJECT_ID);
		//if the last used project is not set, load the default project
		IProject project = null;
		// getLong yields 0 for a missing key, so 0 means no project has been remembered yet.
		if (projectId == 0)
		{
			String projectName = Messages.getString("default.project.name");
			try
			{
				project = DataSupport.retrieveProjectByName(projectName);
			}
			catch (ApplicationException ae)
			{
				LOGGER.error(ae.getMessage(), ae);
				LOGGER.error(new StringBuilder("Failed to load default project named ")
						.append(projectName).toString());
				// On failure the status line shows a message and no project UI is loaded.
				Support.setStatus(Messages
						.getString("error.failed.load.defaultproject.message"));
			}
		}
		else
		{
			//load the last used project
			try
			{
				project = DataSupport.loadProject(projectId);
			}
			catch (ApplicationException ae)
			{
				LOGGER.error(ae.getMessage(), ae);
				Support.setStatus(Messages.getString("error.failed.load.lastproject.message"));
			}
		}
		// The project stays null after either load fails, and then the UI is left without a
		// project.
		if (project != null)
		{
			Support.loadProjectUI(project);
		}
	}
}

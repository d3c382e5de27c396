package com.ixritra.rcp;

/**
 * Keys of plugin preference values; ProjectLoader reads LAST_PROJECT_ID as a long.
 */
public class PreferenceKeys
{

	/**
	 * The project id of the last opened project.
	 */
	public static final String LAST_PROJECT_ID = "lastProjectId";
}

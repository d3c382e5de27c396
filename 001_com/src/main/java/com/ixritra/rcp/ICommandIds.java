package com.ixritra.rcp;

/**
 * <p>
 * This interface defines the command IDs for the
 * command extension.
 * </p>
 *
 */
public interface ICommandIds {
  
	/**
	 * These ids must match the command ids declared for the command extension.
	 */
	public static final String CMD_OPEN = "project-future.open";
	public static final String CMD_OPEN_MESSAGE = "project-future.openMessage";
	public static final String CMD_SET_MODEL = "project-future.setModel";
}

package com.ixritra.rcp;

/**
 * Base for runnables handed to the Swing thread while another thread polls isFinished.
 */
public abstract class SwingRunnable implements Runnable
{

	/**
	 * The finished flag indicating that the running has finished.
	 */
	volatile boolean finished = false;

	public boolean isFinished()
	{
		return finished;
	}
}

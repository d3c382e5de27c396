/*
 * Runs a license upgrade through the current support object and always marks itself finished.
 */
package com.ixritra.rcp;

public class UpgradeLicenseRunnable extends SwingRunnable
{

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		try
		{
			IxriTra.getIxriTraSupport().upgradeLicense(null);
		}
		finally
		{
			finished = true;
		}
	}
}

/*
 * Implements each license listener callback shown by writing its arguments to the debug log, and
 * does nothing else. It changes no state and returns no decision, so registering it only adds
 * logging. The four reader callbacks (about to read, available, corrupted, missing) log the reader
 * and the message. The host callbacks log the host and the license.
 */
package com.ixritra.rcp;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseHost;
import com.jp.protection.pub.LicenseListener;
import com.jp.protection.pub.LicenseReader;

import org.apache.log4j.Logger;

public class LicenseListenerDebugImpl implements LicenseListener
{

	private static Logger LOGGER = Logger.getLogger(LicenseListenerDebugImpl.class);

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseAboutToRead(LicenseReader,java.lang.String)
	 */
	@Override
	public void licenseAboutToRead(LicenseReader lh, String message)
	{
		// log4j's debug call renders an object with toString only when debug logging is enabled
		// for this logger, so with debug off these calls cost little.
		LOGGER.debug(lh);
		LOGGER.debug(message);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseAvailable(LicenseReader,java.lang.String)
	 */
	@Override
	public void licenseAvailable(LicenseReader lh, String message)
	{
		LOGGER.debug(lh);
		LOGGER.debug(message);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseCorrupted(LicenseReader,java.lang.String)
	 */
	@Override
	public void licenseCorrupted(LicenseReader lh, String message)
	{
		LOGGER.debug(lh);
		LOGGER.debug(message);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseMissing(LicenseReader,java.lang.String)
	 */
	@Override
	public void licenseMissing(LicenseReader lh, String message)
	{
		LOGGER.debug(lh);
		LOGGER.debug(message);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#featureChecked(LicenseHost, com.jp.protection.pub.License, java.lang.String, boolean)
	 */
	@Override
	public void featureChecked(LicenseHost lh, License lic, String feature, boolean value)
	{
		// Only the host and the license are logged; the feature name and the boolean result of the
		// check are not written.
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseAboutToExpire(LicenseHost, com.jp.protection.pub.License, int)
	 */
	@Override
	public void licenseAboutToExpire(LicenseHost lh, License lic, int daysBeforeExpiration)
	{
		// The days left before expiration are not logged, so the log cannot tell how close expiry
		// is.
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseAccepted(LicenseHost, com.jp.protection.pub.License, boolean)
	 */
	@Override
	public void licenseAccepted(LicenseHost lh, License lic, boolean accepted)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseExpired(LicenseHost, com.jp.protection.pub.License)
	 */
	@Override
	public void licenseExpired(LicenseHost lh, License lic)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseInvalid(LicenseHost, com.jp.protection.pub.License)
	 */
	@Override
	public void licenseInvalid(LicenseHost lh, License lic)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseLockViolation(LicenseHost, com.jp.protection.pub.License)
	 */
	@Override
	public void licenseLockViolation(LicenseHost lh, License lic)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseNeedActivation(LicenseHost, com.jp.protection.pub.License, int)
	 */
	@Override
	public void licenseNeedActivation(LicenseHost lh, License lic, int daysBeforeShutdown)
	{
		// As with the other host callbacks, the int argument, here the days before shutdown, is
		// not logged.
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseNotActivated(LicenseHost, com.jp.protection.pub.License)
	 */
	@Override
	public void licenseNotActivated(LicenseHost lh, License lic)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseOk(LicenseHost, com.jp.protection.pub.License)
	 */
	@Override
	public void licenseOk(LicenseHost lh, License lic)
	{
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#licenseUseLimitAboutReach(LicenseHost, com.jp.protection.pub.License, int)
	 */
	@Override
	public void licenseUseLimitAboutReach(LicenseHost lh, License lic, int leftUseCount)
	{
		// The remaining use count is not logged, only the host and license objects.
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}

	/**
	 * @see com.jp.protection.pub.LicenseListener#numberCopiesViolation(LicenseHost, com.jp.protection.pub.License, int)
	 */
	@Override
	public void numberCopiesViolation(LicenseHost lh, License lic, int numCopies)
	{
		// The number of copies in the violation is not logged.
		LOGGER.debug(lh);
		LOGGER.debug(lic);
	}
}

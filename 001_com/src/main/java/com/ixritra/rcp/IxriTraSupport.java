package com.ixritra.rcp;

import com.jp.protection.pub.License;
import com.jp.protection.pub.LicenseHost;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

/**
 * Runs the license check of the application through the license host, with the debug listener
 * registered. The check and a license upgrade are run on the Swing thread (CheckLicenseRunnable,
 * UpgradeLicenseRunnable); the about dialog and the menu bar read the license the check found.
 */
public class IxriTraSupport
{

	private static final Logger LOGGER = Logger.getLogger(IxriTraSupport.class);

	/**
	 * The license text shipped in the bundle, shown as HTML by ShowLicenseDialog.
	 */
	private static final String LICENSE_TEXT_PATH = "src/conf/license.html";

	private LicenseHost licenseHost = new LicenseHost();

	public IxriTraSupport()
	{
		licenseHost.addLicenseListener(new LicenseListenerDebugImpl());
	}

	/**
	 * Reads and checks the license.
	 *
	 * @return whether the license is valid; when it is not, the application does not start
	 */
	public boolean checkLicense()
	{
		boolean valid = licenseHost.checkLicense(null);
		LOGGER.info("License valid: " + valid);
		return valid;
	}

	/**
	 * Registers a new license: the license host checks again whatever license it now finds.
	 *
	 * @param parent the Swing parent of the license host's messages, may be null
	 * @return whether the license is valid after the upgrade
	 */
	public boolean upgradeLicense(Component parent)
	{
		boolean valid = licenseHost.checkLicense(parent);
		LOGGER.info("License valid after upgrade: " + valid);
		return valid;
	}

	public String getProductInfo()
	{
		return "IxriTra " + IxriTra.VERSION;
	}

	/**
	 * @return the license read by the last check; null before checkLicense has run
	 */
	public License getLicense()
	{
		return licenseHost.getLicense();
	}

	/**
	 * The license text from the bundle; an empty text when it cannot be read.
	 */
	public String getLicenseText()
	{
		URL url = Platform.getBundle(IxriTra.ID).getEntry(LICENSE_TEXT_PATH);
		if (url == null)
		{
			LOGGER.error("Missing license text " + LICENSE_TEXT_PATH);
			return "";
		}
		try (InputStream in = url.openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException ioe)
		{
			LOGGER.error(ioe.getMessage(), ioe);
			return "";
		}
	}
}

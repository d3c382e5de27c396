// Stand-in for the licence library's com.jp.protection.pub.LicenseHost, which no registry here
// serves. Written from its callers (001_com IxriTraSupport runs the check through it;
// LicenseListenerDebugImpl gets it in the host callbacks).
package com.jp.protection.pub;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * The licence check. This stand-in always refuses: it accepts no licence and no key, whatever
 * file, setting or date there is. Each check reads the (missing) licence, tells the listeners that
 * it is invalid, shows the user why in a Swing message (unless there is no screen) and answers
 * false.
 */
public class LicenseHost {

	static final String REFUSAL = "This copy has no licence, and none can be registered: "
			+ "this licence check accepts no licence and no key.";

	private final List<LicenseListener> listeners = new ArrayList<LicenseListener>();

	private License license;

	public void addLicenseListener(LicenseListener listener) {
		listeners.add(listener);
	}

	/**
	 * @param parent the Swing parent of the message, may be null
	 * @return always false
	 */
	public boolean checkLicense(Component parent) {
		license = new LicenseReader(listeners).read();
		for (LicenseListener listener : listeners) {
			listener.licenseInvalid(this, license);
		}
		if (!GraphicsEnvironment.isHeadless()) {
			JOptionPane.showMessageDialog(parent, REFUSAL, "Licence", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * @return the licence the last check read (always empty); null before the first check
	 */
	public License getLicense() {
		return license;
	}

	@Override
	public String toString() {
		return "LicenseHost[accepts no licence]";
	}
}

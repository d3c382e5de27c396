// Stand-in for the licence library's com.jp.protection.pub.LicenseReader, which no registry here
// serves. Written from its callers (001_com LicenseListenerDebugImpl gets it in the reader
// callbacks; LicenseHost reads with it).
package com.jp.protection.pub;

import java.util.List;

/**
 * Reads the licence for a {@link LicenseHost}. This stand-in reads no licence from anywhere: every
 * read reports the licence missing and gives an empty {@link License}.
 */
public class LicenseReader {

	private final List<LicenseListener> listeners;

	LicenseReader(List<LicenseListener> listeners) {
		this.listeners = listeners;
	}

	public License read() {
		for (LicenseListener listener : listeners) {
			listener.licenseAboutToRead(this, "Reading the licence");
		}
		for (LicenseListener listener : listeners) {
			listener.licenseMissing(this, "No licence: this licence check reads none");
		}
		return new License();
	}

	@Override
	public String toString() {
		return "LicenseReader[reads no licence]";
	}
}

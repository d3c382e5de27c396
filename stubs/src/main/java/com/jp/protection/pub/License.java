// Stand-in for the licence library's com.jp.protection.pub.License, which no registry here serves.
// Written from its callers (001_com AboutDialog, ApplicationActionBarAdvisor).
package com.jp.protection.pub;

import java.util.Date;

/**
 * What a licence check read. This stand-in reads no licence, so every License it hands out is
 * empty: type 0 (no known type), no issue or expire date and an empty licence number.
 */
public class License {

	License() {
	}

	public int getLicenseType() {
		return 0;
	}

	public Date getLicenseIssueDate() {
		return null;
	}

	public Date getLicenseExpireDate() {
		return null;
	}

	/**
	 * @return the licence number; empty, never null
	 */
	public String getLicenseNumber() {
		return "";
	}

	@Override
	public String toString() {
		return "License[none]";
	}
}

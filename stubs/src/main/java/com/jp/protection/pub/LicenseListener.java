// Stand-in for the licence library's com.jp.protection.pub.LicenseListener, which no registry here
// serves. Written from its caller: exactly the callbacks that 001_com LicenseListenerDebugImpl
// implements.
package com.jp.protection.pub;

/**
 * Told what a licence check found. The reader callbacks report on reading the licence, the host
 * callbacks on checking it.
 */
public interface LicenseListener {

	public void licenseAboutToRead(LicenseReader lh, String message);

	public void licenseAvailable(LicenseReader lh, String message);

	public void licenseCorrupted(LicenseReader lh, String message);

	public void licenseMissing(LicenseReader lh, String message);

	public void featureChecked(LicenseHost lh, License lic, String feature, boolean value);

	public void licenseAboutToExpire(LicenseHost lh, License lic, int daysBeforeExpiration);

	public void licenseAccepted(LicenseHost lh, License lic, boolean accepted);

	public void licenseExpired(LicenseHost lh, License lic);

	public void licenseInvalid(LicenseHost lh, License lic);

	public void licenseLockViolation(LicenseHost lh, License lic);

	public void licenseNeedActivation(LicenseHost lh, License lic, int daysBeforeShutdown);

	public void licenseNotActivated(LicenseHost lh, License lic);

	public void licenseOk(LicenseHost lh, License lic);

	public void licenseUseLimitAboutReach(LicenseHost lh, License lic, int leftUseCount);

	public void numberCopiesViolation(LicenseHost lh, License lic, int numCopies);
}

package com.ixritra.rcp;

/**
 * <p>
 * This class is used to run the method that checks if the license is valid.
 * </p>
 *
 */
public class CheckLicenseRunnable extends SwingRunnable {

  ///////////////////////////////////////////////////////////////////////////////////////
  // instance variables
  ///////////////////////////////////////////////////////////////////////////////////////
  
  boolean licenseValid = false;
  
  ///////////////////////////////////////////////////////////////////////////////////////
  // methods of Runnable
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run() {
    try {
      licenseValid = IxriTra.getIxriTraSupport().checkLicense();
    }
    finally {
      // finished is set in finally so that a waiting caller sees the run as complete even when
      // checkLicense throws. In that case licenseValid keeps its initial false.
      finished = true;
    }
  }
  
  ///////////////////////////////////////////////////////////////////////////////////////
  // methods
  ///////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Gets whether the license is valid or not.
   * @return whether the license is valid
   */
  public boolean isLicenseValid() {
    // This result only matters once finished is true. Before that it returns the initial false.
    return licenseValid;
  }

}

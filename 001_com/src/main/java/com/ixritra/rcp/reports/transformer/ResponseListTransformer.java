package com.ixritra.rcp.reports.transformer;

import com.synolin.model.Messages;

/**
 * Transform solutions and risks datas into a bean so that it can be used as a collection datasource for the jasper report designer.
 */
public class ResponseListTransformer
{
  private String  solutionTitle;
  private String  solutionDescription;
  private String  solutionStateKey;
  private String  riskTitle;
  /**
   * Starts at zero so getRiskCount returns "0" for a bean whose count was never set.
   */
  private Integer riskCount = new Integer(0);
  private int     solutionStateValue;

  /**
   * @param solutionTitle the solutionTitle to set
   */
  public void setSolutionTitle(final String solutionTitle)
  {
    this.solutionTitle = solutionTitle;
  }

  /**
   * @param solutionDescription the solutionDescription to set
   */
  public void setSolutionDescription(final String solutionDescription)
  {
    this.solutionDescription = solutionDescription;
  }

  /**
   * @param solutionStateKey the solutionStateKey to set
   */
  public void setSolutionStateKey(final String solutionStateKey)
  {
    this.solutionStateKey = solutionStateKey;
  }

  /**
   * @param riskTitle the riskTitle to set
   */
  public void setRiskTitle(final String riskTitle)
  {
    // Prints the solution title already set, so calling this before setSolutionTitle prints "null"
    // for it.
    System.out.println(new StringBuilder().append("solutionTitle=").append(solutionTitle).append(". riskTitle=").append(riskTitle).toString());
    this.riskTitle = riskTitle;
  }

  /**
   * @return the solutionTitle
   */
  public String getSolutionTitle()
  {
    // Report fields never receive null from this bean; an unset text becomes an empty string.
    if (solutionTitle == null)
    {
      return "";
    }
    return solutionTitle;
  }

  /**
   * @return the solutionDescription
   */
  public String getSolutionDescription()
  {
    if (solutionDescription == null)
    {
      return "";
    }
    return solutionDescription;
  }

  /**
   * @return the solutionStateKey
   */
  public String getSolutionStateKey()
  {
    if (solutionStateKey == null)
    {
      return "";
    }
    // The stored value is a message key; it is looked up on every read, and an unset key gives an
    // empty string without a lookup.
    return Messages.getString(solutionStateKey);
  }

  /**
   * @return the riskTitle
   */
  public String getRiskTitle()
  {
    if (riskTitle == null)
    {
      return "";
    }
    return riskTitle;
  }

  /**
   * @return the riskCount
   */
  public String getRiskCount()
  {
    // Returned as text rather than a number.
    return riskCount.toString();
  }

  /**
   * @param riskCount the riskCount to set
   */
  public void setRiskCount(final Integer riskCount)
  {
    // A null argument throws NullPointerException here before the field changes, so riskCount is
    // never null.
    System.out.println(new StringBuilder().append("riskCount=").append(riskCount.toString()).toString());
    this.riskCount = riskCount;
  }

  /**
   * @return the solutionStateValue
   */
  public int getSolutionStateValue()
  {
    // Returns 0 when never set.
    return solutionStateValue;
  }

  /**
   * @param solutionStateValue the solutionStateValue to set
   */
  public void setSolutionStateValue(final int solutionStateValue)
  {
    this.solutionStateValue = solutionStateValue;
  }

}

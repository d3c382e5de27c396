package com.ixritra.rcp.reports.transformer;

import com.synolin.model.Messages;

/**
 * Transform a risks into a bean so that it can be used as a collection datasource for the jasper report designer.
 */
public class RiskOverviewTransformer
{
  /**
   * Each getter returns an empty string for an unset field, so the report never reads null from
   * this bean.
   */
  private String riskTitle;
  private String riskDescription;
  private String riskStateKey;
  private String responsiblePersonFirstName;
  private String responsiblePersonLastName;
  private String riskClassKey;
  /**
   * @param riskTitle the riskTitle to set
   */
  public void setRiskTitle(final String riskTitle)
  {
    this.riskTitle = riskTitle;
  }
  /**
   * @param riskDescription the riskDescription to set
   */
  public void setRiskDescription(final String riskDescription)
  {
    this.riskDescription = riskDescription;
  }
  /**
   * @param riskStateKey the riskStateKey to set
   */
  public void setRiskStateKey(final String riskStateKey)
  {
    this.riskStateKey = riskStateKey;
  }
  /**
   * @param responsiblePersonFirstName the responsiblePersonFirstName to set
   */
  public void setResponsiblePersonFirstName(final String responsiblePersonFirstName)
  {
    this.responsiblePersonFirstName = responsiblePersonFirstName;
  }
  /**
   * @param responsiblePersonLastName the responsiblePersonLastName to set
   */
  public void setResponsiblePersonLastName(final String responsiblePersonLastName)
  {
    this.responsiblePersonLastName = responsiblePersonLastName;
  }
  /**
   * @param riskClassKey the riskClassKey to set
   */
  public void setRiskClassKey(final String riskClassKey)
  {
    this.riskClassKey = riskClassKey;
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
   * @return the riskDescription
   */
  public String getRiskDescription()
  {
    if (riskDescription == null)
    {
      return "";
    }
    return riskDescription;
  }
  /**
   * @return the riskStateKey
   */
  public String getRiskStateKey()
  {
    // The state key is stored untranslated and resolved through Messages on each read. The report
    // therefore shows the looked-up text, not the key. A null key skips the lookup.
    if (riskStateKey == null)
    {
      return "";
    }
    return Messages.getString(riskStateKey);
  }
  /**
   * @return the responsiblePersonFirstName
   */
  public String getResponsiblePersonFirstName()
  {
    if (responsiblePersonFirstName == null)
    {
      return "";
    }
    return responsiblePersonFirstName;
  }
  /**
   * @return the responsiblePersonLastName
   */
  public String getResponsiblePersonLastName()
  {
    if (responsiblePersonLastName == null)
    {
      return "";
    }
    return responsiblePersonLastName;
  }
  /**
   * @return the riskClassKey
   */
  public String getRiskClassKey()
  {
    // The class key is resolved the same way as the state key. An unset key gives an empty string
    // instead of a lookup.
    if (riskClassKey == null)
    {
      return "";
    }
    return Messages.getString(riskClassKey);
  }
}

package com.ixritra.rcp.reports.transformer;

import com.ixritra.rcp.Support;
import com.synolin.model.Messages;

import java.util.Date;

/**
 * Transform an action into a bean so that it can be used as a collection datasource for the jasper report designer.
 */
public class TaskListTransformer
{
  private String actionTitle;
  private Date   actionDeadline;
  private String actionDescription;
  private String actionStateKey;
  private String responsiblePersonFirstName;
  private String responsiblePersonLastName;

  /**
   * @param actionTitle the actionTitle to set
   */
  public void setActionTitle(final String actionTitle)
  {
    this.actionTitle = actionTitle;
  }

  /**
   * @param date the date to set
   */
  public void setActionDeadline(final Date date)
  {
    // Stores the caller's Date object itself, so later changes to that object show up in the
    // formatted deadline.
    this.actionDeadline = date;
  }

  /**
   * @param actionDescription the actionDescription to set
   */
  public void setActionDescription(final String actionDescription)
  {
    this.actionDescription = actionDescription;
  }

  /**
   * @param actionStateKey the actionStateKey to set
   */
  public void setActionStateKey(final String actionStateKey)
  {
    this.actionStateKey = actionStateKey;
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
   * @return the actionTitle
   */
  public String getActionTitle()
  {
    // Text getters return an empty string for unset fields so the report never reads null.
    if (actionTitle == null)
    {
      return "";
    }
    return actionTitle;
  }

  /**
   * @return the date
   */
  public String getActionDeadline()
  {
    // The getter returns a String while the setter takes a Date, so the report reads the deadline
    // as preformatted text. An unset deadline gives an empty string like the other getters.
    if (actionDeadline == null)
    {
      return "";
    }
    return Support.dateFormatReportDate.format(actionDeadline);
  }

  /**
   * @return the actionDescription
   */
  public String getActionDescription()
  {
    if (actionDescription == null)
    {
      return "";
    }
    return actionDescription;
  }

  /**
   * @return the actionStateKey
   */
  public String getActionStateKey()
  {
    // The key is kept raw and translated through Messages on each read. An unset key gives an
    // empty string without a lookup.
    if (actionStateKey == null)
    {
      return "";
    }
    return Messages.getString(actionStateKey);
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

}

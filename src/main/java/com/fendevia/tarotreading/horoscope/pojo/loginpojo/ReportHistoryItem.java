/*
 * One entry of the report history list in RV, bound by Gson and Serializable for Java
 * serialization, holding a report name, an order date string, a numeric type, a sent flag and two
 * loosely typed fields.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportHistoryItem implements Serializable
{
  @SerializedName("Name")
  private String name;
  /**
   * ReportSentOn and ReportUrl are Object, so Gson gives null, a String, a Double, a list or a map
   * depending on the JSON; callers must check or cast the type first.
   */
  @SerializedName("ReportSentOn")
  private Object reportSentOn;
  @SerializedName("ReportType")
  private int reportType;
  @SerializedName("OrderDate")
  private String orderDate;
  @SerializedName("ReportUrl")
  private Object reportUrl;
  @SerializedName("IsReportSent")
  private boolean isReportSent;

  public String getName()
  {
    return name;
  }

  public String getOrderDate()
  {
    return orderDate;
  }

  public Object getReportSentOn()
  {
    return reportSentOn;
  }

  public int getReportType()
  {
    return reportType;
  }

  public Object getReportUrl()
  {
    return reportUrl;
  }

  public boolean isIsReportSent()
  {
    return isReportSent;
  }

  public void setIsReportSent(boolean isReportSent)
  {
    this.isReportSent = isReportSent;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setOrderDate(String orderDate)
  {
    this.orderDate = orderDate;
  }

  public void setReportSentOn(Object reportSentOn)
  {
    this.reportSentOn = reportSentOn;
  }

  public void setReportType(int reportType)
  {
    this.reportType = reportType;
  }

  public void setReportUrl(Object reportUrl)
  {
    this.reportUrl = reportUrl;
  }
}

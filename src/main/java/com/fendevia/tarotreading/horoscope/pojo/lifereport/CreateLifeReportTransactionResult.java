/*
 * Result object of a life report call, filled by Gson from the JSON keys "ISEX", "EC" and "RV";
 * accessor names follow those keys, not the field names.
 */
package com.fendevia.tarotreading.horoscope.pojo.lifereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateLifeReportTransactionResult
{
  /**
   * Fields are boxed, so a missing key leaves null rather than false or 0, and unboxing a getter's
   * result into a primitive would throw.
   */
  @SerializedName("ISEX")
  @Expose
  private Boolean success;

  @SerializedName("EC")
  @Expose
  private Integer errorCode;

  @SerializedName("RV")
  @Expose
  private Integer reportValue;

  public Integer getEC()
  {
    return errorCode;
  }

  public Boolean getISEX()
  {
    return success;
  }

  public Integer getRV()
  {
    return reportValue;
  }

  public void setEC(Integer errorCode)
  {
    this.errorCode = errorCode;
  }

  public void setISEX(Boolean success)
  {
    this.success = success;
  }

  public void setRV(Integer reportValue)
  {
    this.reportValue = reportValue;
  }
}

/*
 * Outer JSON wrapper for a life report call; Gson puts the nested result object under the key
 * "CreateLifeReportTransactionResult".
 */
package com.fendevia.tarotreading.horoscope.pojo.lifereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LifeReportResponse
{

  @SerializedName("CreateLifeReportTransactionResult")
  @Expose
  private CreateLifeReportTransactionResult createLifeReportTransactionResult;

  public CreateLifeReportTransactionResult getCreateLifeReportTransactionResult()
  {
    return createLifeReportTransactionResult;
  }

  public void setCreateLifeReportTransactionResult(CreateLifeReportTransactionResult createLifeReportTransactionResult)
  {
    this.createLifeReportTransactionResult = createLifeReportTransactionResult;
  }

}

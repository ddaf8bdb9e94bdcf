/*
 * Status and payload of an email login: Gson fills a flag and two codes from "ISEX", "AEC" and
 * "EC", and an RV object from "RV"; accessors use the key names.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

public class LoginWithEmailResult
{
  @SerializedName("ISEX")
  private boolean success;
  @SerializedName("AEC")
  private int authErrorCode;
  @SerializedName("EC")
  private int errorCode;
  /**
   * Null when "RV" is absent, even though the primitives beside it read false and 0.
   */
  @SerializedName("RV")
  private RV data;

  public int getAEC()
  {
    return authErrorCode;
  }

  public int getEC()
  {
    return errorCode;
  }

  public RV getRV()
  {
    return data;
  }

  public boolean isISEX()
  {
    return success;
  }

  public void setAEC(int authErrorCode)
  {
    this.authErrorCode = authErrorCode;
  }

  public void setEC(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public void setISEX(boolean success)
  {
    this.success = success;
  }

  public void setRV(RV data)
  {
    this.data = data;
  }
}

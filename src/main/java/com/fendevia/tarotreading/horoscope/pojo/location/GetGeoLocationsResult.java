/*
 * Result of a location lookup as Gson binds it: a flag and two codes under "ISEX", "AEC" and "EC",
 * plus the list of RVItem entries under "RV"; accessors are named after the JSON keys.
 */
package com.fendevia.tarotreading.horoscope.pojo.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGeoLocationsResult
{

  /**
   * Primitive fields read false and 0 when a key is missing, so absence and a zero code look the
   * same.
   */
  @SerializedName("ISEX")
  private boolean success;
  @SerializedName("AEC")
  private int authErrorCode;
  @SerializedName("EC")
  private int errorCode;
  @SerializedName("RV")
  private List<RVItem> locations;

  public int getAEC()
  {
    return authErrorCode;
  }

  public int getEC()
  {
    return errorCode;
  }

  public List<RVItem> getRV()
  {
    return locations;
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

  public void setRV(List<RVItem> locations)
  {
    this.locations = locations;
  }
}

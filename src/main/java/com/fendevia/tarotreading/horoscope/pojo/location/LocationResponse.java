/*
 * Outer JSON wrapper for the location lookup; Gson places the nested GetGeoLocationsResult under
 * the key "GetGeoLocationsResult", and the getter returns null if that key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.location;

import com.google.gson.annotations.SerializedName;

public class LocationResponse
{
  @SerializedName("GetGeoLocationsResult")
  private GetGeoLocationsResult getGeoLocationsResult;

  public GetGeoLocationsResult getGetGeoLocationsResult()
  {
    return getGeoLocationsResult;
  }

  public void setGetGeoLocationsResult(GetGeoLocationsResult getGeoLocationsResult)
  {
    this.getGeoLocationsResult = getGeoLocationsResult;
  }
}

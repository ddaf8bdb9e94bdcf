/*
 * One location entry from the "RV" list of GetGeoLocationsResult, filled by Gson from short JSON
 * keys; it implements Serializable so whole entries can go through Java serialization, and it also
 * carries a separately set birthPlaceName read and written through getSelectedPlaces and
 * setSelectedPlaces.
 */
package com.fendevia.tarotreading.horoscope.pojo.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RVItem implements Serializable
{
  String birthPlaceName;
  @SerializedName("CO")
  private String country;
  /**
   * Double rather than int, so a fractional value such as 5.5 keeps its fraction.
   */
  @SerializedName("TZH")
  private double timeZoneHours;
  @SerializedName("CCD")
  private String countryCode;
  /**
   * An int field, so Gson rejects a fractional JSON number such as 2.5 here.
   */
  @SerializedName("GID")
  private int geoId;
  @SerializedName("LAT")
  private double latitude;
  @SerializedName("LO")
  private String place;
  @SerializedName("LON")
  private double longitude;
  @SerializedName("ST")
  private String state;

  public String getCCD()
  {
    return countryCode;
  }

  public String getCO()
  {
    return country;
  }

  public int getGID()
  {
    return geoId;
  }

  public double getLAT()
  {
    return latitude;
  }

  public String getLO()
  {
    return place;
  }

  public double getLON()
  {
    return longitude;
  }

  public String getST()
  {
    return state;
  }

  public String getSelectedPlaces()
  {
    return birthPlaceName;
  }

  public double getTZH()
  {
    return timeZoneHours;
  }

  public void setCCD(String countryCode)
  {
    this.countryCode = countryCode;
  }

  public void setCO(String country)
  {
    this.country = country;
  }

  public void setGID(int geoId)
  {
    this.geoId = geoId;
  }

  public void setLAT(double latitude)
  {
    this.latitude = latitude;
  }

  public void setLO(String place)
  {
    this.place = place;
  }

  public void setLON(double longitude)
  {
    this.longitude = longitude;
  }

  public void setST(String state)
  {
    this.state = state;
  }

  public void setSelectedPlaces(String birthPlaceName)
  {
    this.birthPlaceName = birthPlaceName;
  }

  public void setTZH(double timeZoneHours)
  {
    this.timeZoneHours = timeZoneHours;
  }
}

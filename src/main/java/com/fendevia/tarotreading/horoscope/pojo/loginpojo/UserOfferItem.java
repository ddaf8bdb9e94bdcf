/*
 * One entry of the user offer list in RV, bound by Gson and Serializable; it holds offer and entry
 * ids, a creation time string, an active flag, remaining hours and an order id of open type.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOfferItem implements Serializable
{
  @SerializedName("Id")
  private int id;
  /**
   * Double, so fractional hours such as 1.5 survive; Gson accepts integer JSON here too.
   */
  @SerializedName("RemainingHours")
  private double remainingHours;
  /**
   * Object, so its runtime type follows the JSON: null, String, Double, list or map.
   */
  @SerializedName("OrderId")
  private Object orderId;
  @SerializedName("IsActive")
  private boolean isActive;
  @SerializedName("Created")
  private String created;
  @SerializedName("OfferId")
  private int offerId;

  public String getCreated()
  {
    return created;
  }

  public int getId()
  {
    return id;
  }

  public int getOfferId()
  {
    return offerId;
  }

  public Object getOrderId()
  {
    return orderId;
  }

  public double getRemainingHours()
  {
    return remainingHours;
  }

  public boolean isIsActive()
  {
    return isActive;
  }

  public void setCreated(String created)
  {
    this.created = created;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setIsActive(boolean isActive)
  {
    this.isActive = isActive;
  }

  public void setOfferId(int offerId)
  {
    this.offerId = offerId;
  }

  public void setOrderId(Object orderId)
  {
    this.orderId = orderId;
  }

  public void setRemainingHours(double remainingHours)
  {
    this.remainingHours = remainingHours;
  }
}

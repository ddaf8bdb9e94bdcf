/*
 * One entry of the GetOffersResult RV array, with two int ids, a Created string, an active flag, a
 * double and a loosely typed OrderId.
 */
package com.fendevia.tarotreading.horoscope.pojo.getspinofferslist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only when the value held in orderId is itself
 * serializable, because that field is typed Object.
 */
public class RVItem implements Serializable {
    @SerializedName("Created")
    private String created;

    @SerializedName("Id")
    private int id;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("OfferId")
    private int offerId;

    @SerializedName("OrderId")
    private Object orderId;

    /**
     * Held as a double, so a fractional value such as 2.5 survives parsing, and an integral JSON
     * value such as 3 reads back as 3.0.
     */
    @SerializedName("RemainingHours")
    private double remainingHours;

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public int getOfferId() {
        return offerId;
    }

    public Object getOrderId() {
        return orderId;
    }

    public double getRemainingHours() {
        return remainingHours;
    }

    /**
     * isActive and isIsActive read the same field, and setActive and setIsActive write it, so
     * either pair gives the same result.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public void setRemainingHours(double remainingHours) {
        this.remainingHours = remainingHours;
    }
}

/*
 * Record of one created offer, mapped from the JSON object under "RV" in CreateOfferResult. It
 * shares its simple name with subsdata.RV, so code that imports both must qualify one of them.
 */
package com.fendevia.tarotreading.horoscope.pojo.spinoffercreatedresponse;

import com.google.gson.annotations.SerializedName;

public class RV {
    /**
     * created and orderid are kept as raw strings; no date or number parsing happens here.
     */
    @SerializedName("Created")
    private String created;
    @SerializedName("Id")
    private int id;
    /**
     * Gson binds through the field, so the accessor pair isActive/setActive can be renamed without
     * touching the "IsActive" key.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("OfferId")
    private int offerId;
    @SerializedName("OrderId")
    private String orderid;
    /**
     * Read as a double, so a fractional JSON number such as 1.5 keeps its fraction; when the key
     * is missing it is 0.0.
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

    public String getOrderid() {
        return orderid;
    }

    public double getRemainingHours() {
        return remainingHours;
    }

    public boolean isActive() {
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

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRemainingHours(double remainingHours) {
        this.remainingHours = remainingHours;
    }
}

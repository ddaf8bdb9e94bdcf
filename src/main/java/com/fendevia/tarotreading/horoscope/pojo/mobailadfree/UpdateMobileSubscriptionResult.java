/*
 * Holds the status values and the nested RV record that Gson reads from the keys AEC, EC, ISEX and
 * RV; the accessors carry the key names rather than the field names.
 */
package com.fendevia.tarotreading.horoscope.pojo.mobailadfree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMobileSubscriptionResult {

    /**
     * These boxed fields stay null when a key is missing, unlike the primitive fields for the same
     * keys in CreateFriendLoverTransactionResult, so unboxing getISEX or getEC in a condition can
     * throw NullPointerException.
     */
    @SerializedName("AEC")
    @Expose
    private Integer alternateErrorCode;
    @SerializedName("EC")
    @Expose
    private Integer errorCode;
    @SerializedName("ISEX")
    @Expose
    private Boolean success;
    @SerializedName("RV")
    @Expose
    private RV subscriptionPurchase;

    public Integer getAEC() {
        return alternateErrorCode;
    }

    public Integer getEC() {
        return errorCode;
    }

    public Boolean getISEX() {
        return success;
    }

    public RV getRV() {
        return subscriptionPurchase;
    }

    public void setAEC(Integer alternateErrorCode) {
        this.alternateErrorCode = alternateErrorCode;
    }

    public void setEC(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(Boolean success) {
        this.success = success;
    }

    public void setRV(RV subscriptionPurchase) {
        this.subscriptionPurchase = subscriptionPurchase;
    }
}

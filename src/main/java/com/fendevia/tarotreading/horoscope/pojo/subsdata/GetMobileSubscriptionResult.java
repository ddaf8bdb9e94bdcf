/*
 * Status and subscription details for a mobile-subscription lookup, reached through
 * SubMainResultModel and carrying a subsdata.RV. Unlike the primitive codes in the other result
 * classes, these are boxed, so a missing key yields null rather than 0 or false.
 */
package com.fendevia.tarotreading.horoscope.pojo.subsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMobileSubscriptionResult {

    @SerializedName("AEC")
    @Expose
    private Integer appErrorCode;
    @Expose
    @SerializedName("EC")
    private Integer errorCode;
    @Expose
    @SerializedName("ISEX")
    private Boolean isSuccess;
    @SerializedName("RV")
    @Expose
    private RV returnValue;

    public Integer getaEC() {
        return appErrorCode;
    }

    public Integer getEC() {
        return errorCode;
    }

    /**
     * May return null; unboxing it straight into a boolean condition throws NullPointerException.
     */
    public Boolean getISEX() {
        return isSuccess;
    }

    public RV getRV() {
        return returnValue;
    }

    public void setaEC(Integer appErrorCode) {
        this.appErrorCode = appErrorCode;
    }

    public void setEC(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setRV(RV returnValue) {
        this.returnValue = returnValue;
    }
}

/*
 * Holds four status values that Gson reads from the JSON keys ISEX, EC, RV and AEC; the accessors
 * are named after those keys, not after the fields they read.
 */
package com.fendevia.tarotreading.horoscope.pojo.lovecompatibilityreport;

import com.google.gson.annotations.SerializedName;

public class CreateFriendLoverTransactionResult {

    /**
     * Primitive fields stay false or 0 when a key is absent or null, so a reply without these keys
     * reads the same as one that sends false or 0.
     */
    @SerializedName("ISEX")
    private boolean success;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("RV")
    private int resultValue;

    @SerializedName("AEC")
    private int alternateErrorCode;

    public int getAEC() {
        return alternateErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public int getRV() {
        return resultValue;
    }

    public boolean isISEX() {
        return success;
    }

    public void setAEC(int alternateErrorCode) {
        this.alternateErrorCode = alternateErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean success) {
        this.success = success;
    }

    public void setRV(int resultValue) {
        this.resultValue = resultValue;
    }
}

/*
 * Status codes plus the created offer record for a create-offer response; the record type is the
 * RV class of this package, not the one in subsdata.
 */
package com.fendevia.tarotreading.horoscope.pojo.spinoffercreatedresponse;

import com.google.gson.annotations.SerializedName;

public class CreateOfferResult {
    @SerializedName("AEC")
    private int appErrorCode;
    @SerializedName("EC")
    private int errorCode;
    @SerializedName("ISEX")
    private boolean isSuccess;
    /**
     * returnValue is the only reference field here, so only it can be null when "RV" is missing or
     * null; the three primitives fall back to 0 and false instead.
     */
    @SerializedName("RV")
    private RV returnValue;

    public int getAEC() {
        return appErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return returnValue;
    }

    public boolean isISEX() {
        return isSuccess;
    }

    public void setAEC(int appErrorCode) {
        this.appErrorCode = appErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean success) {
        isSuccess = success;
    }

    public void setRV(RV returnValue) {
        this.returnValue = returnValue;
    }
}

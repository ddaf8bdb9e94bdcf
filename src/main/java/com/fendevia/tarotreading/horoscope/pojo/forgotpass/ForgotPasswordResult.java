/*
 * Gson binding for the object under ForgotPasswordResult: two int codes, a boolean and a nested RV
 * object. Each is matched by its @SerializedName key, and Gson writes the fields directly, so the
 * accessor names play no part in parsing.
 */
package com.fendevia.tarotreading.horoscope.pojo.forgotpass;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResult {

    @SerializedName("AEC")
    private int alternateErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean successFlag;

    /**
     * Parsed into the RV class of this package. A missing or null RV key leaves this field null.
     */
    @SerializedName("RV")
    private RV payload;

    public int getAEC() {
        return alternateErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return payload;
    }

    public boolean isISEX() {
        return successFlag;
    }

    public void setAEC(int alternateErrorCode) {
        this.alternateErrorCode = alternateErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean successFlag) {
        this.successFlag = successFlag;
    }

    public void setRV(RV payload) {
        this.payload = payload;
    }
}

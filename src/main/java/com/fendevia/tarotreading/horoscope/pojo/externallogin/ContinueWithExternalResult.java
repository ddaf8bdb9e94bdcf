/*
 * Result envelope for an external login: Gson fills two integer codes, a boolean flag and the
 * externallogin RV payload from the keys in @SerializedName, in the same layout as
 * GetChatHistoryResult but with a different payload type.
 */
package com.fendevia.tarotreading.horoscope.pojo.externallogin;

import com.google.gson.annotations.SerializedName;

public class ContinueWithExternalResult {

    @SerializedName("AEC")
    private int additionalErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean isSuccess;

    /**
     * Null when the JSON lacks RV, so check it before reading tokens or user details.
     */
    @SerializedName("RV")
    private RV externalLoginResult;

    public int getAEC() {
        return additionalErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return externalLoginResult;
    }

    public boolean isISEX() {
        return isSuccess;
    }

    public void setAEC(int additionalErrorCode) {
        this.additionalErrorCode = additionalErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setRV(RV externalLoginResult) {
        this.externalLoginResult = externalLoginResult;
    }
}

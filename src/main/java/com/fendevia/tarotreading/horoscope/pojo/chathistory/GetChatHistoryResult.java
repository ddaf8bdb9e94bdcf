/*
 * Result envelope from a chat history response: Gson fills two integer codes, a boolean flag and
 * the RV payload from the keys in @SerializedName.
 */
package com.fendevia.tarotreading.horoscope.pojo.chathistory;

import com.google.gson.annotations.SerializedName;

public class GetChatHistoryResult {

    /**
     * Keys missing from the JSON leave the ints at 0 and the boolean false, so a missing value
     * reads the same as an explicit zero or false.
     */
    @SerializedName("AEC")
    private int additionalErrorCode;

    @SerializedName("RV")
    private RV payload;

    @SerializedName("ISEX")
    private boolean isSuccess;

    @SerializedName("EC")
    private int errorCode;

    public int getAEC() {
        return additionalErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return payload;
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

    public void setRV(RV payload) {
        this.payload = payload;
    }
}

/*
 * Status codes of a birth-date update, nested in UpdateTarotResponse under
 * "UpdateBirthTarotResult".
 */
package com.fendevia.tarotreading.horoscope.pojo.updatebirthday;

import com.google.gson.annotations.SerializedName;

public class UpdateBirthTarotResult {
    @SerializedName("AEC")
    private int appErrorCode;
    @SerializedName("EC")
    private int errorCode;
    @SerializedName("ISEX")
    private boolean isSuccess;
    /**
     * Unlike the RV classes elsewhere, "RV" here is read as a plain boolean; a JSON object under
     * that key makes parsing fail, and a missing key reads as false.
     */
    @SerializedName("RV")
    private boolean returnValue;

    public int getAEC() {
        return appErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public boolean isISEX() {
        return isSuccess;
    }

    public boolean isRV() {
        return returnValue;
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

    public void setRV(boolean returnValue) {
        this.returnValue = returnValue;
    }
}

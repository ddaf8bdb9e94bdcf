/*
 * Response for a birth-date update that accepts the status fields either at the top level or
 * inside a nested "UpdateBirthTarotResult" object, each bound by its own annotation. Gson fills
 * only those present in the JSON, so callers must read the place the server actually uses.
 */
package com.fendevia.tarotreading.horoscope.pojo.updatebirthday;

import com.google.gson.annotations.SerializedName;

public class UpdateTarotResponse {
    /**
     * When the JSON carries only the nested object, these four primitives stay 0 and false, which
     * cannot be told apart from a real 0 or false.
     */
    @SerializedName("AEC")
    private int appErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean isSuccess;

    @SerializedName("RV")
    private boolean returnValue;

    /**
     * Null when the JSON has no nested object.
     */
    @SerializedName("UpdateBirthTarotResult")
    private UpdateBirthTarotResult updateBirthTarotResult;

    public int getAEC() {
        return appErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public UpdateBirthTarotResult getUpdateBirthTarotResult() {
        return updateBirthTarotResult;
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

    public void setUpdateBirthTarotResult(UpdateBirthTarotResult updateBirthTarotResult) {
        this.updateBirthTarotResult = updateBirthTarotResult;
    }
}

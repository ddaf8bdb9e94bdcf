/*
 * Holds the Gson-mapped result of an insert-resolution call, reached through
 * ResolutionResultResponse. Each field is bound by @SerializedName to a short JSON key, so
 * renaming a field or accessor leaves the mapping intact, while changing an annotation string
 * breaks it.
 */
package com.fendevia.tarotreading.horoscope.pojo.resolutionResponse;

import com.google.gson.annotations.SerializedName;

public class InsertResolutionResult {

    /**
     * As primitives, appErrorCode, errorCode and isSuccess read as 0, 0 and false when their key
     * is missing from the JSON.
     */
    @SerializedName("AEC")
    private int appErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("EM")
    private String errorMessage;

    @SerializedName("ISEX")
    private boolean isSuccess;

    public InsertResolutionResult() {

    }

    public int getAEC() {
        return appErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public String getEM() {
        return errorMessage;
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

    public void setEM(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setISEX(boolean success) {
        isSuccess = success;
    }
}

/*
 * Unwraps the JSON object keyed "GetLocalTimeStampResult" into a GetLocalTimeStampResult, whose
 * "RV" is a Long. The getter returns null when that key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocalTimeMainModel {
    @Expose
    @SerializedName("GetLocalTimeStampResult")
    private GetLocalTimeStampResult getLocalTimeStampResult;

    public GetLocalTimeStampResult getGetLocalTimeStampResult() {
        return getLocalTimeStampResult;
    }

    public void setGetLocalTimeStampResult(GetLocalTimeStampResult getLocalTimeStampResult) {
        this.getLocalTimeStampResult = getLocalTimeStampResult;
    }
}

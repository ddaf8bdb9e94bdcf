/*
 * Top-level wrapper: Gson fills its one field from the plural key GetTarotReportsResult, not the
 * singular class name. A missing key leaves the field null.
 */
package com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse;

import com.google.gson.annotations.SerializedName;

public class GetTarotReportResponse {

    @SerializedName("GetTarotReportsResult")
    private GetTarotReportsResult getTarotReportsResult;
    public GetTarotReportsResult getGetTarotReportsResult() {
        return getTarotReportsResult;
    }

    public void setGetTarotReportsResult(GetTarotReportsResult getTarotReportsResult) {
        this.getTarotReportsResult = getTarotReportsResult;
    }
}

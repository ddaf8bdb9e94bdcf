/*
 * Outer object of a combined birth chart and timeline reply; Gson maps the JSON key
 * CreateBirthChartAndTimelineTransactionResult onto the nested result, which is null when that key
 * is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotalkreportoffer;

import com.google.gson.annotations.SerializedName;

public class AstroTalkReportOfferResponse {

    @SerializedName("CreateBirthChartAndTimelineTransactionResult")
    private CreateBirthChartAndTimelineTransactionResult CreateBirthChartAndTimelineTransactionResult;

    public CreateBirthChartAndTimelineTransactionResult getCreateBirthChartAndTimelineTransactionResult() {
        return CreateBirthChartAndTimelineTransactionResult;
    }
    public void setCreateBirthChartAndTimelineTransactionResult(CreateBirthChartAndTimelineTransactionResult CreateBirthChartAndTimelineTransactionResult) {
        this.CreateBirthChartAndTimelineTransactionResult = CreateBirthChartAndTimelineTransactionResult;
    }
}

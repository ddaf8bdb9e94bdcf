/*
 * Outer object of a birth chart transaction reply; Gson places the JSON key
 * CreateBirthChartTransactionResult into the nested result and leaves it null if the key is
 * missing, so callers need a null check first.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotalkreport;

import com.google.gson.annotations.SerializedName;

public class AstroTalkReportResponse {
    @SerializedName("CreateBirthChartTransactionResult")
    private CreateBirthChartTransactionResult createBirthChartTransactionResult;

    public CreateBirthChartTransactionResult getCreateBirthChartTransactionResult() {
        return createBirthChartTransactionResult;
    }

    public void setCreateBirthChartTransactionResult(CreateBirthChartTransactionResult createBirthChartTransactionResult) {
        this.createBirthChartTransactionResult = createBirthChartTransactionResult;
    }

}

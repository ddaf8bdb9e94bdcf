/*
 * Outer object of a timeline transaction reply; Gson reads the JSON key
 * CreateTimelineTransactionResult into the nested result, which stays null if the reply lacks that
 * key.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotimelinereport;

import com.google.gson.annotations.SerializedName;

public class AstroTimelineResponse {
    @SerializedName("CreateTimelineTransactionResult")
    private CreateTimelineTransactionResult createTimelineTransactionResult;

    public CreateTimelineTransactionResult getCreateTimelineTransactionResult() {
        return createTimelineTransactionResult;
    }

    public void setCreateTimelineTransactionResult(CreateTimelineTransactionResult createTimelineTransactionResult) {
        this.createTimelineTransactionResult = createTimelineTransactionResult;
    }

}

/*
 * Gson target for the free timeline transaction response. Its single key unwraps to the same
 * TransactionFreeResult that the birth chart and love responses use.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outer wrapper whose only JSON key is CreateTimelineTransactionFreeResult.
 */
public class TimeLineMainTransactionResponse {
    @SerializedName("CreateTimelineTransactionFreeResult")
    @Expose
    private TransactionFreeResult createTimelineTransactionFreeResult;

    /**
     * Returns null when the key was missing from the response JSON.
     */
    public TransactionFreeResult getCreateTimelineTransactionFreeResult() {
        return createTimelineTransactionFreeResult;
    }
}

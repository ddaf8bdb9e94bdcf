/*
 * Gson target for the free birth chart transaction response. Its single key unwraps to the
 * TransactionFreeResult that the timeline and love responses also use.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outer wrapper whose only JSON key is CreateBirthChartTransactionFreeResult.
 */
public class BirthChartMainTransactionResponse {
    @SerializedName("CreateBirthChartTransactionFreeResult")
    @Expose
    private TransactionFreeResult createBirthChartTransactionFreeResult;

    /**
     * Returns null when the key was missing from the response JSON.
     */
    public TransactionFreeResult getCreateBirthChartTransactionFreeResult() {
        return createBirthChartTransactionFreeResult;
    }
}

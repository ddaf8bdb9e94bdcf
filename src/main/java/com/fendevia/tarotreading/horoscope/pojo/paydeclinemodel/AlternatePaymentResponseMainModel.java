/*
 * Envelope that Gson fills from a JSON object keyed InsertTransactionDeclinedResult, holding the
 * nested result type imported from the parent pojo package.
 */
package com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.pojo.InsertTransactionDeclinedResult;

public class AlternatePaymentResponseMainModel {

    /**
     * Null when the key is missing or null, so guard before reading the nested result.
     */
    @SerializedName("InsertTransactionDeclinedResult")
    @Expose
    private InsertTransactionDeclinedResult insertTransactionDeclinedResult;

    public InsertTransactionDeclinedResult getInsertTransactionDeclinedResult() {
        return insertTransactionDeclinedResult;
    }

    public void setInsertTransactionDeclinedResult(InsertTransactionDeclinedResult insertTransactionDeclinedResult) {
        this.insertTransactionDeclinedResult = insertTransactionDeclinedResult;
    }
}

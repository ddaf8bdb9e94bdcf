/*
 * Wraps InsertResolutionResult under the JSON key "InsertResolutionResult", for a response whose
 * top-level object holds the result fields.
 */
package com.fendevia.tarotreading.horoscope.pojo.resolutionResponse;

import com.google.gson.annotations.SerializedName;

public class ResolutionResultResponse {

    /**
     * Stays null when the key is missing, so callers of getInsertResolutionResult must check for
     * null before reading its codes.
     */
    @SerializedName("InsertResolutionResult")
    private InsertResolutionResult insertResolutionResult;

    public InsertResolutionResult getInsertResolutionResult() {
        return insertResolutionResult;
    }

    public void setInsertResolutionResult(InsertResolutionResult insertResolutionResult) {
        this.insertResolutionResult = insertResolutionResult;
    }
}

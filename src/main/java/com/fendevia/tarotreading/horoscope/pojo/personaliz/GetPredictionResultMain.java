/*
 * Wraps a GetPredictionResult under the single JSON key GetPredictionResult, so a reply shaped
 * that way is read first into this outer object and then into the inner result.
 */
package com.fendevia.tarotreading.horoscope.pojo.personaliz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPredictionResultMain {

    @SerializedName("GetPredictionResult")
    @Expose
    private GetPredictionResult getPredictionResult;

    public GetPredictionResult getGetPredictionResult() {
        return getPredictionResult;
    }

    public void setGetPredictionResult(GetPredictionResult getPredictionResult) {
        this.getPredictionResult = getPredictionResult;
    }

}

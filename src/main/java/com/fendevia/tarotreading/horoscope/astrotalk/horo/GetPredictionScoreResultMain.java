/*
 * Gson target for the prediction score response, unwrapping the outer object's single key into the
 * GetPredictionScoreResult envelope.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.horo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outer wrapper whose only JSON key is GetPredictionScoreResult.
 */
public class GetPredictionScoreResultMain {
    /**
     * Stays null when the response lacks this key, so check it before reading EC or RV.
     */
    @SerializedName("GetPredictionScoreResult")
    @Expose
    private GetPredictionScoreResult getPredictionScoreResult;

    public GetPredictionScoreResult getGetPredictionScoreResult() {
        return getPredictionScoreResult;
    }
}

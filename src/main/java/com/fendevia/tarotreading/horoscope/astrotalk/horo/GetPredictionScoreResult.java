package com.fendevia.tarotreading.horoscope.astrotalk.horo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of today's prediction: the status code and the prediction in RV.
 */
public class GetPredictionScoreResult {
    @SerializedName("EC")
    @Expose
    private Integer ec;
    @SerializedName("RV")
    @Expose
    private Rv rv;

    public Integer getEc() {
        return ec;
    }

    public Rv getRv() {
        return rv;
    }
}

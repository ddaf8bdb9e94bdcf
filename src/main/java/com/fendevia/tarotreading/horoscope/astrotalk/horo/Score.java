package com.fendevia.tarotreading.horoscope.astrotalk.horo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One score of today's prediction, out of 7.
 */
public class Score {
    @SerializedName("Value")
    @Expose
    private int value;

    public int getValue() {
        return value;
    }
}

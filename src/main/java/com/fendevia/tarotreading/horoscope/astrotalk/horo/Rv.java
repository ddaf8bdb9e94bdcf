package com.fendevia.tarotreading.horoscope.astrotalk.horo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Today's prediction for a birth: the sun sign, the text and the scores out of 7. Kept in
 * preferences as JSON through these same keys.
 */
public class Rv {
    @SerializedName("SunSign")
    @Expose
    private String sunSign;
    @SerializedName("Horoscope")
    @Expose
    private String horoscope;
    @SerializedName("Scores")
    @Expose
    private ArrayList<Score> scores = null;

    public String getSunSign() {
        return sunSign;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public ArrayList<Score> getScores() {
        return scores;
    }
}

/*
 * One numerology reading parsed by Gson. It has a description and a conclusion string, plus factor
 * and challenge lists, mapped from the JSON keys Desc, Conclusion, Factors and Challenges; missing
 * keys stay null.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NumerologyDescription {

    @SerializedName("Desc")
    @Expose
    private String description;

    /**
     * The result screen reads entries 0 to 4 of both this list and challenges, so each needs at
     * least five items.
     */
    @SerializedName("Factors")
    @Expose
    private ArrayList<String> factors;

    @SerializedName("Conclusion")
    @Expose
    private String conclusion;

    @SerializedName("Challenges")
    @Expose
    private ArrayList<String> challenges;

    public ArrayList<String> getChallenges() {
        return challenges;
    }

    public ArrayList<String> getFactors() {
        return factors;
    }

    public String getConclusion() {
        return conclusion;
    }

    public String getDescription() {
        return description;
    }
}

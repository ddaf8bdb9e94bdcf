/*
 * Gson target for the numerology JSON. It holds four lists, under the keys PNumber, LNumber,
 * DNumber and MNumber, each made of NumerologyDescription entries; a key missing from the JSON
 * leaves its list null. @Expose only has an effect when Gson is built to exclude fields without
 * it.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NumerologyData {

    @SerializedName("PNumber")
    @Expose
    private ArrayList<NumerologyDescription> pNumbers;

    @SerializedName("LNumber")
    @Expose
    private ArrayList<NumerologyDescription> lNumbers;

    @SerializedName("DNumber")
    @Expose
    private ArrayList<NumerologyDescription> dNumbers;

    @SerializedName("MNumber")
    @Expose
    private ArrayList<NumerologyDescription> mNumbers;

    /**
     * Each getter returns the parsed list field itself; the result screen reads it at position
     * normalized number minus one.
     */
    public ArrayList<NumerologyDescription> getDNumbers() {
        return dNumbers;
    }

    public ArrayList<NumerologyDescription> getLNumbers() {
        return lNumbers;
    }

    public ArrayList<NumerologyDescription> getMNumbers() {
        return mNumbers;
    }

    public ArrayList<NumerologyDescription> getPNumbers() {
        return pNumbers;
    }
}

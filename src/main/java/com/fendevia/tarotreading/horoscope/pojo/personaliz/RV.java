/*
 * Pairs one int key with a Value payload, each read from a JSON object with Key and Value members;
 * GetPredictionResult holds a list of these.
 */
package com.fendevia.tarotreading.horoscope.pojo.personaliz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RV {
    @SerializedName("Key")
    @Expose
    private int key;
    @SerializedName("Value")
    @Expose
    private Value value;

    public int getKey() {
        return key;
    }

    public Value getValue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(Value value) {
        this.value = value;
    }
}

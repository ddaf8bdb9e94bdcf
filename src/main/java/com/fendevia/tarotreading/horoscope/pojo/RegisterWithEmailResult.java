/*
 * Holds the result of an email registration reply as Gson reads it: the JSON keys AEC, EC, ISEX
 * and RV fill the four fields by exact name, and the RV key is parsed into an RV object.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.SerializedName;

public class RegisterWithEmailResult {
    @SerializedName("AEC")
    private int aec;
    @SerializedName("EC")
    private int ec;
    @SerializedName("ISEX")
    private boolean isex;
    /**
     * Stays null when the reply has no RV key, so callers must check getRV before reading from it.
     */
    @SerializedName("RV")
    private RV registerResultData;

    public int getAEC() {
        return aec;
    }

    public int getEC() {
        return ec;
    }

    public RV getRV() {
        return registerResultData;
    }

    public boolean isISEX() {
        return isex;
    }

    public void setAEC(int aec) {
        this.aec = aec;
    }

    public void setEC(int ec) {
        this.ec = ec;
    }

    public void setISEX(boolean isex) {
        this.isex = isex;
    }

    public void setRV(RV registerResultData) {
        this.registerResultData = registerResultData;
    }
}

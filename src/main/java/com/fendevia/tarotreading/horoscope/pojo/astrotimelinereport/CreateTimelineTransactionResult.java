/*
 * Result of a timeline transaction as Gson reads it, with the JSON keys AEC, EC, ISEX and RV
 * mapped to four primitive fields.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotimelinereport;

import com.google.gson.annotations.SerializedName;

public class CreateTimelineTransactionResult {
    @SerializedName("AEC")
    private int aec;
    @SerializedName("EC")
    private int ec;
    @SerializedName("ISEX")
    private boolean isex;
    /**
     * A single int, as in the birth chart result; with primitives a missing key and a sent value
     * of 0 or false look the same after parsing.
     */
    @SerializedName("RV")
    private int rv;

    public int getAEC() {
        return aec;
    }

    public int getEC() {
        return ec;
    }

    public int getRV() {
        return rv;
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

    public void setRV(int rv) {
        this.rv = rv;
    }

}

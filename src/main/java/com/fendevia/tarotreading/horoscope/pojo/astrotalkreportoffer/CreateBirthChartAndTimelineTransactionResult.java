/*
 * Result of a combined birth chart and timeline transaction as Gson reads it, with the keys AEC,
 * EC, ISEX and RV; AEC, EC and ISEX read back as 0 or false when absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotalkreportoffer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateBirthChartAndTimelineTransactionResult {

    @SerializedName("AEC")
    private int aec;
    @SerializedName("EC")
    private int ec;
    @SerializedName("ISEX")
    private boolean isex;
    /**
     * A list, unlike the single int RV in the chart and timeline results; it is null, not empty,
     * when the key is absent, and getRV hands out the stored list itself.
     */
    @SerializedName("RV")
    private List<Integer> rv;

    public int getAEC() {
        return aec;
    }

    public int getEC() {
        return ec;
    }

    public List<Integer> getRV() {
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

    public void setRV(List<Integer> rv) {
        this.rv = rv;
    }

}

/*
 * Result of a birth chart transaction as Gson reads it, with the keys AEC, EC, ISEX and RV mapped
 * to fields of the same name.
 */
package com.fendevia.tarotreading.horoscope.pojo.astrotalkreport;

import com.google.gson.annotations.SerializedName;

public class CreateBirthChartTransactionResult {
    @SerializedName("AEC")
    private int aec;
    @SerializedName("EC")
    private int ec;
    @SerializedName("ISEX")
    private boolean isex;
    /**
     * All four fields are primitives, so a missing key reads back as 0 or false rather than null;
     * RV is one int here, not a list.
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

/*
 * Gson model for the result body, mapping the AEC, EC, ISEX and RV keys onto the fields below.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDailyHoroscopeForMonthResult {
    /**
     * AEC is a primitive int, so it reads 0 when the key is absent, while the boxed EC and ISEX
     * stay null.
     */
    @SerializedName("AEC")
    @Expose
    private int AEC;
    @SerializedName("EC")
    @Expose
    private Integer ec;
    @SerializedName("ISEX")
    @Expose
    private Boolean isex;
    /**
     * RV holds a single Rv object here, unlike the weekly and monthly results, which hold lists.
     */
    @SerializedName("RV")
    @Expose
    private Rv rv;

    public int getAEC() {
        return AEC;
    }

    public Integer getEc() {
        return ec;
    }

    public Boolean getIsex() {
        return isex;
    }

    public Rv getRv() {
        return rv;
    }

    public void setAEC(int AEC) {
        this.AEC = AEC;
    }

    public void setEc(Integer ec) {
        this.ec = ec;
    }

    public void setIsex(Boolean isex) {
        this.isex = isex;
    }

    public void setRv(Rv rv) {
        this.rv = rv;
    }
}

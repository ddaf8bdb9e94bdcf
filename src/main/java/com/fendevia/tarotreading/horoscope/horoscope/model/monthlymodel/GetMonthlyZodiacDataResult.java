/*
 * Gson model for the monthly result, shaped like the weekly one. It reuses the weekly package's Rv
 * as its list element, so one description-and-zodiac record type serves both periods.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.monthlymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.Rv;

import java.util.ArrayList;

public class GetMonthlyZodiacDataResult {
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
     * Stays null when the RV key is absent, so callers must check it before iterating; an empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("RV")
    @Expose
    private ArrayList<Rv> rv = null;

    public int getAEC() {
        return AEC;
    }

    public Integer getEc() {
        return ec;
    }

    public Boolean getIsex() {
        return isex;
    }

    public ArrayList<Rv> getRv() {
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

    public void setRv(ArrayList<Rv> rv) {
        this.rv = rv;
    }
}

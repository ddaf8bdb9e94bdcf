/*
 * Gson model for the weekly result: the AEC, EC, ISEX and RV keys map onto the fields below. RV is
 * parsed into a list of Rv records, each carrying a description and a zodiac code.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class GetWeeklyZodiacDataResult {
    /**
     * Primitive int, so a missing AEC key leaves 0 rather than null, unlike EC and ISEX.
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

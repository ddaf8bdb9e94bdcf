package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of each free report transaction (birth chart, timeline, love compatibility): the
 * usual envelope with the created order in RV.
 */
public class TransactionFreeResult {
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
    private Rv rv;

    public TransactionFreeResult(int AEC, Integer ec, Boolean isex, Rv rv) {
        this.AEC = AEC;
        this.ec = ec;
        this.isex = isex;
        this.rv = rv;
    }

    public int getAEC() {
        return AEC;
    }

    public Integer getEc() {
        return ec;
    }

    public Rv getRv() {
        return rv;
    }
}

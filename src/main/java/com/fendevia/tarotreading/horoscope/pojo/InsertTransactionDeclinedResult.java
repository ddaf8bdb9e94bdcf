/*
 * Holds a reply with the keys "AEC", "EC", "EM", "ISEX" and "RV". Unlike the profile results,
 * "AEC" is a boxed Long, "RV" is a Boolean and "EM" adds a String. Each of the five can therefore
 * come back null.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertTransactionDeclinedResult {
    @Expose
    @SerializedName("AEC")
    private Long aec;
    @Expose
    @SerializedName("EC")
    private Long ec;
    @Expose
    @SerializedName("EM")
    private String em;
    @Expose
    @SerializedName("ISEX")
    private Boolean isex;
    /**
     * A Boolean rather than a boolean, so null, true and false are three distinct states, and
     * unboxing null throws.
     */
    @Expose
    @SerializedName("RV")
    private Boolean rv;

    public Long getAec() {
        return aec;
    }

    public Long getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public Boolean getIsex() {
        return isex;
    }

    public Boolean getRv() {
        return rv;
    }

    public void setAec(Long aec) {
        this.aec = aec;
    }

    public void setEc(Long ec) {
        this.ec = ec;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public void setIsex(Boolean isex) {
        this.isex = isex;
    }

    public void setRv(Boolean rv) {
        this.rv = rv;
    }
}

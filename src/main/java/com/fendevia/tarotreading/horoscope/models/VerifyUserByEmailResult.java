package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type, so a key missing from the JSON stays null instead of becoming 0 or
 * false. Unboxing a getter result without a null check throws NullPointerException.
 */
public class VerifyUserByEmailResult {

    /**
     * The field names mirror the short JSON keys as lower case. Their meaning is not defined in
     * this class.
     */
    @SerializedName("AEC")
    @Expose
    private Integer aec;
    @SerializedName("EC")
    @Expose
    private Integer ec;
    @SerializedName("EM")
    @Expose
    private String em;
    @SerializedName("ISEX")
    @Expose
    private Boolean isex;
    @SerializedName("RV")
    @Expose
    private Boolean rv;

    /**
     * @return The aec
     */
    public Integer getAec() {
        return aec;
    }

    /**
     * @param aec The AEC
     */
    public void setAec(Integer aec) {
        this.aec = aec;
    }

    /**
     * @return The ec
     */
    public Integer getEc() {
        return ec;
    }

    /**
     * @param ec The EC
     */
    public void setEc(Integer ec) {
        this.ec = ec;
    }

    /**
     * @return The em
     */
    public String getEm() {
        return em;
    }

    /**
     * @param em The EM
     */
    public void setEm(String em) {
        this.em = em;
    }

    /**
     * @return The isex
     */
    public Boolean getIsex() {
        return isex;
    }

    /**
     * @param isex The ISEX
     */
    public void setIsex(Boolean isex) {
        this.isex = isex;
    }

    /**
     * @return The rv
     */
    public Boolean getRv() {
        return rv;
    }

    /**
     * @param rv The RV
     */
    public void setRv(Boolean rv) {
        this.rv = rv;
    }

}

/*
 * Gson model for the nested delete-account result, with four JSON keys mapped onto boxed fields
 * that have plain getters and setters.
 */
package com.fendevia.tarotreading.horoscope.models.delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAccountResult {

    @Expose
    @SerializedName("AEC")
    private Integer aec;
    @Expose
    @SerializedName("EC")
    private Integer ec;
    @Expose
    @SerializedName("ISEX")
    private Boolean isex;
    @Expose
    @SerializedName("RV")
    private Boolean rv;

    public Integer getAec() {
        return aec;
    }

    public Integer getEc() {
        return ec;
    }

    public Boolean getIsex() {
        return isex;
    }

    public Boolean getRv() {
        return rv;
    }

    public void setAec(Integer aec) {
        this.aec = aec;
    }

    public void setEc(Integer ec) {
        this.ec = ec;
    }

    public void setIsex(Boolean isex) {
        this.isex = isex;
    }

    public void setRv(Boolean rv) {
        this.rv = rv;
    }
}

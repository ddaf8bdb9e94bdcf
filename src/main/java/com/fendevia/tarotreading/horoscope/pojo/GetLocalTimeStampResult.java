/*
 * Holds the "EC", "ISEX" and "RV" values that Gson reads inside GetLocalTimeMainModel. Unlike the
 * profile results, "RV" here is a plain Long, and there is no "AEC" field.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLocalTimeStampResult {
    @Expose
    @SerializedName("EC")
    private Long eC;
    @Expose
    @SerializedName("ISEX")
    private Boolean iSEX;
    /**
     * Boxed Long, so it is null when absent.
     */
    @Expose
    @SerializedName("RV")
    private Long rV;

    public Long getEC() {
        return eC;
    }

    public Boolean getISEX() {
        return iSEX;
    }

    public Long getRV() {
        return rV;
    }

    public void setEC(Long eC) {
        this.eC = eC;
    }

    public void setISEX(Boolean iSEX) {
        this.iSEX = iSEX;
    }

    public void setRV(Long rV) {
        this.rV = rV;
    }
}

/*
 * Holds what Gson reads under "GetProfileByUserIdResult": "EC", "ISEX", a nested GetUserRVModel
 * under "RV", and "AEC". It matches the fields of CreateMyProfileResult, but here the getter for
 * rV is named getRV.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileByUserIdResult {
    @Expose
    @SerializedName("EC")
    private Long eC;
    @Expose
    @SerializedName("ISEX")
    private Boolean iSEX;
    @Expose
    @SerializedName("RV")
    private GetUserRVModel rV;
    /**
     * Primitive int, so an absent "AEC" reads as 0, not null.
     */
    @Expose
    @SerializedName("AEC")
    private int aEC;

    public Long getEC() {
        return eC;
    }

    public Boolean getISEX() {
        return iSEX;
    }

    public GetUserRVModel getRV() {
        return rV;
    }

    public int getaEC() {
        return aEC;
    }

    public void setEC(Long eC) {
        this.eC = eC;
    }

    public void setISEX(Boolean iSEX) {
        this.iSEX = iSEX;
    }

    public void setRV(GetUserRVModel rV) {
        this.rV = rV;
    }

    public void setaEC(int aEC) {
        this.aEC = aEC;
    }
}

/*
 * Holds the body that Gson reads under "CreateMyProfileResult": the values under "EC", "ISEX" and
 * "AEC", and a nested GetUserRVModel under "RV". GetProfileByUserIdResult has the same shape.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateMyProfileResult {
    @Expose
    @SerializedName("EC")
    private Long eC;
    @Expose
    @SerializedName("ISEX")
    private Boolean iSEX;
    /**
     * Primitive int, so an absent "AEC" reads as 0, while the boxed fields stay null.
     */
    @Expose
    @SerializedName("AEC")
    private int aEC;
    @Expose
    @SerializedName("RV")
    private GetUserRVModel rV;

    public Long getEC() {
        return eC;
    }

    public Boolean getISEX() {
        return iSEX;
    }

    public int getaEC() {
        return aEC;
    }

    public GetUserRVModel getrV() {
        return rV;
    }

    public void setEC(Long eC) {
        this.eC = eC;
    }

    public void setISEX(Boolean iSEX) {
        this.iSEX = iSEX;
    }

    public void setaEC(int aEC) {
        this.aEC = aEC;
    }

    public void setrV(GetUserRVModel rV) {
        this.rV = rV;
    }
}

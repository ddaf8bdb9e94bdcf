/*
 * Holds the reply to a price-change insert as Gson maps it: the AEC, EC, EM and ISEX keys plus an
 * RV flag, each behind a getter and setter named after its key.
 */
package com.fendevia.tarotreading.horoscope.pojo.pricechangemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsertPriceChangeResult {

    /**
     * All fields are boxed, so any key missing from the JSON leaves null rather than 0 or false;
     * check before unboxing the codes or rv.
     */
    @SerializedName("AEC")
    @Expose
    private Long apiErrorCode;

    @SerializedName("EC")
    @Expose
    private Long errorCode;

    @SerializedName("EM")
    @Expose
    private String errorMessage;

    @SerializedName("ISEX")
    @Expose
    private Boolean isex;

    @SerializedName("RV")
    @Expose
    private Boolean rv;


    public Long getAec() {
        return apiErrorCode;
    }

    public Long getEc() {
        return errorCode;
    }

    public String getEm() {
        return errorMessage;
    }

    public Boolean getIsex() {
        return isex;
    }

    public Boolean getRv() {
        return rv;
    }

    public void setAec(Long apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public void setEc(Long errorCode) {
        this.errorCode = errorCode;
    }

    public void setEm(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIsex(Boolean isex) {
        this.isex = isex;
    }

    public void setRv(Boolean rv) {
        this.rv = rv;
    }

}

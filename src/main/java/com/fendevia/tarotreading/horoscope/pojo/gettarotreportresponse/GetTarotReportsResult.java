/*
 * Gson binding for the object under GetTarotReportsResult. It has the AEC, EC and ISEX keys shared
 * with the other result types, plus an RV array of report entries.
 */
package com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTarotReportsResult {

    @SerializedName("AEC")
    private int alternateErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean successFlag;

    /**
     * RVItem resolves to the class in this same package because nothing is imported. A null or
     * missing RV key leaves the list null rather than empty.
     */
    @SerializedName("RV")
    private List<RVItem> items;

    public int getAEC() {
        return alternateErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public List<RVItem> getRV() {
        return items;
    }

    public boolean isISEX() {
        return successFlag;
    }

    public void setAEC(int alternateErrorCode) {
        this.alternateErrorCode = alternateErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean successFlag) {
        this.successFlag = successFlag;
    }

    public void setRV(List<RVItem> items) {
        this.items = items;
    }
}

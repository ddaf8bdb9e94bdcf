/*
 * Gson binding for the object under GetOffersResult. It has the same AEC, EC and ISEX keys as the
 * other result types here, but RV is an array of offer entries.
 */
package com.fendevia.tarotreading.horoscope.pojo.getspinofferslist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOffersResult {
    @SerializedName("AEC")
    private int alternateErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean successFlag;

    /**
     * The element type is the RVItem of this package, not the like-named class under
     * gettarotreportresponse. A null or missing RV key gives a null list rather than an empty one.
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

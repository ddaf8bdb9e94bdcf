/*
 * Gson binding for the object under InsertChatQuestionResult. It has the AEC, EC and ISEX keys as
 * in the other result types, plus a single RV object of this package describing one chat question.
 */
package com.fendevia.tarotreading.horoscope.pojo.insertquestion;

import com.google.gson.annotations.SerializedName;

public class InsertChatQuestionResult {
    @SerializedName("AEC")
    private int alternateErrorCode;

    @SerializedName("EC")
    private int errorCode;

    @SerializedName("ISEX")
    private boolean successFlag;

    /**
     * A missing or null RV key leaves payload null, and getRV then returns null.
     */
    @SerializedName("RV")
    private RV payload;

    public int getAEC() {
        return alternateErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return payload;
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

    public void setRV(RV payload) {
        this.payload = payload;
    }
}

/*
 * Holds the result of a refresh-token login as Gson maps it: the AEC and EC codes, the ISEX flag,
 * and an RV carrying the session fields.
 */
package com.fendevia.tarotreading.horoscope.pojo.refreshtoken;

import com.google.gson.annotations.SerializedName;

public class LoginWithRefreshTokenResult {
    /**
     * The codes and the flag are primitives, so a missing key reads as 0 or false and cannot be
     * told apart from a 0 or false that was actually sent.
     */
    @SerializedName("AEC")
    private int apiErrorCode;
    @SerializedName("EC")
    private int errorCode;
    @SerializedName("ISEX")
    private boolean iSEX;
    @SerializedName("RV")
    private RV loginSession;

    // Getters and setters

    public int getAEC() {
        return apiErrorCode;
    }

    public int getEC() {
        return errorCode;
    }

    public RV getRV() {
        return loginSession;
    }

    public boolean isISEX() {
        return iSEX;
    }

    public void setAEC(int apiErrorCode) {
        this.apiErrorCode = apiErrorCode;
    }

    public void setEC(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(boolean iSEX) {
        this.iSEX = iSEX;
    }

    public void setRV(RV loginSession) {
        this.loginSession = loginSession;
    }
}

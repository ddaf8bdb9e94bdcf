package com.fendevia.tarotreading.horoscope.pojo.changepassword;

import com.google.gson.annotations.SerializedName;

/**
 * Uses the same key layout as InsertBirthTarotResult, but its RV is the changepassword type, and
 * the two are not interchangeable.
 */
public class ChangePasswordResult {
    @SerializedName("AEC")
    private int AEC;

    @SerializedName("EC")
    private int eC;

    @SerializedName("ISEX")
    private boolean iSEX;

    /**
     * The field is named session, but Gson fills it from key "RV". It is null when the key is
     * absent.
     */
    @SerializedName("RV")
    private RV session;

    /**
     * @return The AEC
     */
    public int getAEC() {
        return AEC;
    }

    /**
     * @param aEC The AEC
     */
    public void setAEC(int aEC) {
        this.AEC = aEC;
    }

    /**
     * @return The eC
     */
    public int getEC() {
        return eC;
    }

    /**
     * @param eC The EC
     */
    public void setEC(int eC) {
        this.eC = eC;
    }

    /**
     * @return The iSEX
     */
    public boolean isISEX() {
        return iSEX;
    }

    /**
     * @param iSEX The ISEX
     */
    public void setISEX(boolean iSEX) {
        this.iSEX = iSEX;
    }

    /**
     * @return The session
     */
    public RV getRV() {
        return session;
    }

    /**
     * @param session The RV
     */
    public void setRV(RV session) {
        this.session = session;
    }

}

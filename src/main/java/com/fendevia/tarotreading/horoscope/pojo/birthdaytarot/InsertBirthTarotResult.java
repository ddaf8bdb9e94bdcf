package com.fendevia.tarotreading.horoscope.pojo.birthdaytarot;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches fields by their SerializedName keys, case-sensitively. Getter names play no part in
 * parsing.
 */
public class InsertBirthTarotResult {
    @SerializedName("AEC")
    private int AEC;

    @SerializedName("EC")
    private int eC;

    @SerializedName("ISEX")
    private boolean iSEX;

    /**
     * The field is named order but is read from key "RV", and it is null when absent. A missing
     * AEC, EC or ISEX leaves 0 or false.
     */
    @SerializedName("RV")
    private RV order;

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
     * @return The order
     */
    public RV getRV() {
        return order;
    }

    /**
     * @param order The RV
     */
    public void setRV(RV order) {
        this.order = order;
    }

}

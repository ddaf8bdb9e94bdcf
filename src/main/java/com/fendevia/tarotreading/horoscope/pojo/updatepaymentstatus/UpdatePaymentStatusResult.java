/*
 * Carries the four values Gson reads from a payment-status result: AEC and EC as ints, ISEX and RV
 * as booleans, each under the key named in its annotation.
 */
package com.fendevia.tarotreading.horoscope.pojo.updatepaymentstatus;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentStatusResult {
    /**
     * Absent keys leave these fields at their defaults, 0 for the ints and false for the booleans.
     */
    @SerializedName("AEC")
    private int AEC;
    @SerializedName("EC")
    private int eC;
    @SerializedName("ISEX")
    private boolean iSEX;
    @SerializedName("RV")
    private boolean rV;

    public int getAEC() {
        return AEC;
    }

    public void setAEC(int AEC) {
        this.AEC = AEC;
    }

    public int getEC() {
        return eC;
    }

    public void setEC(int eC) {
        this.eC = eC;
    }

    public boolean isISEX() {
        return iSEX;
    }

    public void setISEX(boolean iSEX) {
        this.iSEX = iSEX;
    }

    public boolean isRV() {
        return rV;
    }

    public void setRV(boolean rV) {
        this.rV = rV;
    }

}

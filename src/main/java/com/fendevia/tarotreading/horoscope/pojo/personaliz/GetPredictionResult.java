/*
 * Holds the Gson-mapped body of a prediction reply: the EC and ISEX keys plus the RV array, where
 * each item is an RV that pairs an int key with a Value.
 */
package com.fendevia.tarotreading.horoscope.pojo.personaliz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPredictionResult {

    @SerializedName("EC")
    @Expose
    private Long errorCode;
    @SerializedName("ISEX")
    @Expose
    private Boolean iSEX;
    @SerializedName("RV")
    @Expose
    private ArrayList<RV> resultValues = null;

    public Long getEC() {
        return errorCode;
    }

    public Boolean getISEX() {
        return iSEX;
    }

    public ArrayList<RV> getRV() {
        return resultValues;
    }

    public void setEC(Long errorCode) {
        this.errorCode = errorCode;
    }

    public void setISEX(Boolean iSEX) {
        this.iSEX = iSEX;
    }

    public void setRV(ArrayList<RV> resultValues) {
        this.resultValues = resultValues;
    }


}

/*
 * Wraps the email-verification result under the single JSON key VerifyUserByEmailResult so Gson
 * can parse the outer response object.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyUserByEmailMain {

    @SerializedName("VerifyUserByEmailResult")
    @Expose
    private VerifyUserByEmailResult verifyUserByEmailResult;

    /**
     * @return The verifyUserByEmailResult
     */
    public VerifyUserByEmailResult getVerifyUserByEmailResult() {
        return verifyUserByEmailResult;
    }

    /**
     * @param verifyUserByEmailResult The VerifyUserByEmailResult
     */
    public void setVerifyUserByEmailResult(VerifyUserByEmailResult verifyUserByEmailResult) {
        this.verifyUserByEmailResult = verifyUserByEmailResult;
    }

}

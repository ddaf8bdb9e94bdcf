/*
 * Gson binding for a reply whose top-level key ForgotPasswordResult holds the result object. If
 * that key is absent, the one field stays null and so does the getter.
 */
package com.fendevia.tarotreading.horoscope.pojo.forgotpass;

import com.google.gson.annotations.SerializedName;

public class ForGotPassResponse {

    @SerializedName("ForgotPasswordResult")
    private ForgotPasswordResult forgotPasswordResult;

    public ForgotPasswordResult getForgotPasswordResult() {
        return forgotPasswordResult;
    }

    public void setForgotPasswordResult(ForgotPasswordResult forgotPasswordResult) {
        this.forgotPasswordResult = forgotPasswordResult;
    }
}

/*
 * Top-level object of a sign-up reply: Gson reads the JSON key RegisterWithEmailResult into the
 * single nested result, which is null if that key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("RegisterWithEmailResult")
    private RegisterWithEmailResult registerWithEmailResult;

    public RegisterWithEmailResult getRegisterWithEmailResult() {
        return registerWithEmailResult;
    }

    public void setRegisterWithEmailResult(RegisterWithEmailResult registerWithEmailResult) {
        this.registerWithEmailResult = registerWithEmailResult;
    }
}

/*
 * Top-level wrapper Gson reads for an external login reply; its only key,
 * "ContinueWithExternalResult", becomes a ContinueWithExternalResult and stays null if absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.externallogin;

import com.google.gson.annotations.SerializedName;

public class ExternalLoginResponse {

    @SerializedName("ContinueWithExternalResult")
    private ContinueWithExternalResult continueWithExternalResult;

    public ContinueWithExternalResult getContinueWithExternalResult() {
        return continueWithExternalResult;
    }

    public void setContinueWithExternalResult(ContinueWithExternalResult continueWithExternalResult) {
        this.continueWithExternalResult = continueWithExternalResult;
    }
}

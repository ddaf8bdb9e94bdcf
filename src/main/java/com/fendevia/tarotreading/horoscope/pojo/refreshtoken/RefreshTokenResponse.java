/*
 * Outer wrapper for the refresh-token reply: the single JSON key LoginWithRefreshTokenResult is
 * read into a LoginWithRefreshTokenResult, whose RV holds the session.
 */
package com.fendevia.tarotreading.horoscope.pojo.refreshtoken;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {
    @SerializedName("LoginWithRefreshTokenResult")
    private LoginWithRefreshTokenResult loginWithRefreshTokenResult;

    // Getters and setters

    public LoginWithRefreshTokenResult getLoginWithRefreshTokenResult() {
        return loginWithRefreshTokenResult;
    }

    public void setLoginWithRefreshTokenResult(LoginWithRefreshTokenResult loginWithRefreshTokenResult) {
        this.loginWithRefreshTokenResult = loginWithRefreshTokenResult;
    }
}

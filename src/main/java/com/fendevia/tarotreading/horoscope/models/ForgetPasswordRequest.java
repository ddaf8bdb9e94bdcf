/*
 * Three strings are set once in the constructor and written by Gson under Email, ClientId and
 * ClientSecret. Only the email can be read back, and Gson's default drops any argument passed as
 * null from the JSON.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * Forgot-password body: the account's email with the app's client credentials.
 */
public class ForgetPasswordRequest {
    @SerializedName("Email")
    private String email;

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("ClientSecret")
    private String clientSecret;

    public ForgetPasswordRequest(String email, String clientId, String clientSecret) {
        this.email = email;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getEmail() {
        return email;
    }
}

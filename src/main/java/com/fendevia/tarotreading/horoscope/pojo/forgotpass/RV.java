/*
 * Payload under RV in the forgot-password result: a Code string, an int UserId that reads as 0
 * when absent, and two loosely typed entries.
 */
package com.fendevia.tarotreading.horoscope.pojo.forgotpass;

import com.google.gson.annotations.SerializedName;

public class RV {
    /**
     * ClientId and ClientSecret are typed Object, so Gson keeps whatever JSON type arrives. A
     * string stays a String, a number becomes a Double, an object becomes a map and null stays
     * null.
     */
    @SerializedName("ClientId")
    private Object clientId;

    @SerializedName("ClientSecret")
    private Object clientSecret;

    @SerializedName("Code")
    private String code;

    @SerializedName("UserId")
    private int userId;

    public Object getClientId() {
        return clientId;
    }

    public Object getClientSecret() {
        return clientSecret;
    }

    public String getCode() {
        return code;
    }

    public int getUserId() {
        return userId;
    }

    public void setClientId(Object clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(Object clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

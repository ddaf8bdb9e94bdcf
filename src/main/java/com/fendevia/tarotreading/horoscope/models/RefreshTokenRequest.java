/*
 * Four strings are set once through the constructor and written by Gson under the keys beside each
 * field; the getter returns only the refresh token. Gson's default drops any argument passed as
 * null from the JSON.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * LoginWithRefreshToken body: the stored refresh token, the device and the app's client
 * credentials.
 */
public class RefreshTokenRequest {
    @SerializedName("RefreshToken")
    private String refreshToken;

    @SerializedName("ClientSecret")
    private String clientSecret;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("ClientId")
    private String clientId;

    /**
     * The second argument is the secret and the last is the client id. Swapping them still
     * compiles, since all four parameters are strings.
     */
    public RefreshTokenRequest(String refreshToken, String clientSecret, String deviceId, String clientId) {
        this.refreshToken = refreshToken;
        this.clientSecret = clientSecret;
        this.deviceId = deviceId;
        this.clientId = clientId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

/*
 * Carries a feedback rating and comment together with device and client values as a Gson-mapped
 * body. The JSON keys come from the @SerializedName values, so renaming the capitalised Java
 * fields leaves the wire format unchanged.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class SetUserFeedbackRequest {
    /**
     * Rating is a primitive int with no range check. Whatever the caller passes, including 0 or a
     * negative value, is sent as it is.
     */
    @SerializedName("Rating")
    private int Rating;

    @SerializedName("Comment")
    private String Comment ;

    @SerializedName("DeviceId")
    private String DeviceId ;

    @SerializedName("Email")
    private String Email ;

    @SerializedName("ClientSecret")
    private String ClientSecret ;

    @SerializedName("ClientId")
    private String ClientId ;

    @SerializedName("DeviceType")
    private String DeviceType ;

    /**
     * The parameter order puts email before deviceId, which is the reverse of the field order.
     * Both are Strings, so a swapped call compiles and sends each value under the other key.
     */
    public SetUserFeedbackRequest(int rating, String comment, String email, String deviceId, String clientSecret, String clientId, String deviceType) {
        Rating = rating;
        Comment = comment;
        DeviceId = deviceId;
        Email = email;
        ClientSecret = clientSecret;
        ClientId = clientId;
        DeviceType = deviceType;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getClientSecret() {
        return ClientSecret;
    }

    public void setClientSecret(String clientSecret) {
        ClientSecret = clientSecret;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }
}

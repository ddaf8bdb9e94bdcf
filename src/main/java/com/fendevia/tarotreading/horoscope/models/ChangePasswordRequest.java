/*
 * The body is built in one constructor call and serialized by Gson under the keys beside each
 * field. The getters expose only the new password, the user id and the old password; the client
 * pair and the confirmation are written out but never read back here. The int userId is always
 * present in the JSON, as 0 if the caller passes none.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * Change-password body for a logged-in user, with the app's client credentials.
 */
public class ChangePasswordRequest {
    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ClientSecret")
    private String clientSecret;

    @SerializedName("UserId")
    private int userId;

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("OldPassword")
    private String oldPassword;

    /**
     * This is sent exactly as given; nothing in this class compares it with newPassword.
     */
    @SerializedName("ConfirmPassword")
    private String confirmPassword;

    public ChangePasswordRequest(String newPassword, String clientSecret, int userId, String clientId, String oldPassword, String confirmPassword) {
        this.newPassword = newPassword;
        this.clientSecret = clientSecret;
        this.userId = userId;
        this.clientId = clientId;
        this.oldPassword = oldPassword;
        this.confirmPassword = confirmPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public int getUserId() {
        return userId;
    }

    public String getOldPassword() {
        return oldPassword;
    }
}

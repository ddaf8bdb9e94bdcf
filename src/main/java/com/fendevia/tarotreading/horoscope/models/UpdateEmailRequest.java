package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sets the email of an account that an external login created without one.
 */
public class UpdateEmailRequest {
    @SerializedName("Email")
    private String email;

    @SerializedName("UserId")
    private int userId;

    public UpdateEmailRequest(String email, int userId) {
        this.email = email;
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public int getUserId() {
        return userId;
    }
}

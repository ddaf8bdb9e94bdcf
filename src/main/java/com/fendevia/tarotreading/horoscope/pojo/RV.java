/*
 * Holds an account reply read by Gson. It carries the user id and name, an access token with its
 * type, expiry and issue time, and a refresh token with its own expiry. It also carries the email
 * with a verified flag, and flags for new accounts, local accounts and free availability. Its
 * fields carry @SerializedName but no @Expose, so a Gson built to drop unexposed fields fills none
 * of them. Each field has a plain getter and setter, and nothing here checks or links the values.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.SerializedName;

public class RV {


    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("AccessToken")
    private String accessToken;
    /**
     * ExpiresIn is an int while Expiry and IssuedAt are Strings. This class does not convert
     * between them, and an absent ExpiresIn reads as 0, as an absent UserId does.
     */
    @SerializedName("ExpiresIn")
    private int expiresIn;
    @SerializedName("Client")
    private String client;
    @SerializedName("RefreshToken")
    private String refreshToken;
    @SerializedName("Email")
    private String email;
    /**
     * This and the primitive booleans below read as false when their key is absent, so an absent
     * key and false cannot be told apart.
     */
    @SerializedName("EmailVerified")
    private boolean emailVerified;
    @SerializedName("RefreshExpiry")
    private String refreshExpiry;
    @SerializedName("Expiry")
    private String expiry;
    /**
     * Declared as Object, so Gson keeps whatever JSON arrives: a JSON object becomes a map, an
     * array a list, a number a Double, and null stays null. Check the type before casting.
     */
    @SerializedName("Zodiac")
    private Object zodiac;
    @SerializedName("TokenType")
    private String tokenType;
    @SerializedName("IssuedAt")
    private String issuedAt;
    @SerializedName("IsNewAccount")
    private boolean isNewAccount;
    @SerializedName("HasLocalAccount")
    private boolean hasLocalAccount;
    @SerializedName("IsFreeAvailable")
    private boolean isFreeAvailable;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getRefreshExpiry() {
        return refreshExpiry;
    }

    public void setRefreshExpiry(String refreshExpiry) {
        this.refreshExpiry = refreshExpiry;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public Object getZodiac() {
        return zodiac;
    }

    public void setZodiac(Object zodiac) {
        this.zodiac = zodiac;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getIssuedAt() {
        return issuedAt;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    public boolean isIsNewAccount() {
        return isNewAccount;
    }

    public void setIsNewAccount(boolean isNewAccount) {
        this.isNewAccount = isNewAccount;
    }

    public boolean isHasLocalAccount() {
        return hasLocalAccount;
    }

    public void setHasLocalAccount(boolean hasLocalAccount) {
        this.hasLocalAccount = hasLocalAccount;
    }

    public boolean isIsFreeAvailable() {
        return isFreeAvailable;
    }

    public void setIsFreeAvailable(boolean isFreeAvailable) {
        this.isFreeAvailable = isFreeAvailable;
    }
}

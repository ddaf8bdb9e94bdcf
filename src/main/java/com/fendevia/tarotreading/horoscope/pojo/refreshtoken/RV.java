/*
 * Holds the session data of a refresh-token login as Gson reads it from JSON: access and refresh
 * tokens with their type, the issue and expiry stamps as strings, user identity fields, account
 * flags, and an untyped Zodiac value. LoginWithRefreshTokenResult exposes it through getRV. Each
 * field has one getter and one setter, and nothing is computed or checked here.
 */
package com.fendevia.tarotreading.horoscope.pojo.refreshtoken;

import com.google.gson.annotations.SerializedName;

public class RV {
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("Client")
    private String client;
    @SerializedName("Email")
    private String email;
    /**
     * The boolean and int fields are primitives, so absent keys read as false or 0; for example, a
     * missing UserId gives 0 rather than null.
     */
    @SerializedName("EmailVerified")
    private boolean emailVerified;
    /**
     * Kept as a plain int beside the Expiry, IssuedAt and RefreshExpiry strings, which stay
     * unparsed, so any date handling is left to the caller.
     */
    @SerializedName("ExpiresIn")
    private int expiresIn;
    @SerializedName("Expiry")
    private String expiry;
    @SerializedName("HasLocalAccount")
    private boolean hasLocalAccount;
    /**
     * The key IsFreeAvailable maps to a field named isFreeAvailable, so its accessors come out as
     * isIsFreeAvailable and setIsFreeAvailable; IsNewAccount and IsProfileExist follow the same
     * pattern.
     */
    @SerializedName("IsFreeAvailable")
    private boolean isFreeAvailable;
    @SerializedName("IsNewAccount")
    private boolean isNewAccount;
    @SerializedName("IsProfileExist")
    private boolean isProfileExist;
    @SerializedName("IssuedAt")
    private String issuedAt;
    @SerializedName("RefreshExpiry")
    private String refreshExpiry;
    @SerializedName("RefreshToken")
    private String refreshToken;
    @SerializedName("TokenType")
    private String tokenType;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("UserName")
    private String userName;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds: a String, a Double for any
     * number, a Boolean, a List, or a map of nested values. It is null for a JSON null or a
     * missing key, and callers must check the runtime type before casting.
     */
    @SerializedName("Zodiac")
    private Object zodiac;

    // Getters and setters

    public String getAccessToken() {
        return accessToken;
    }

    public String getClient() {
        return client;
    }

    public String getEmail() {
        return email;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getIssuedAt() {
        return issuedAt;
    }

    public String getRefreshExpiry() {
        return refreshExpiry;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Object getZodiac() {
        return zodiac;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isHasLocalAccount() {
        return hasLocalAccount;
    }

    public boolean isIsFreeAvailable() {
        return isFreeAvailable;
    }

    public boolean isIsNewAccount() {
        return isNewAccount;
    }

    public boolean isIsProfileExist() {
        return isProfileExist;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setHasLocalAccount(boolean hasLocalAccount) {
        this.hasLocalAccount = hasLocalAccount;
    }

    public void setIsFreeAvailable(boolean isFreeAvailable) {
        this.isFreeAvailable = isFreeAvailable;
    }

    public void setIsNewAccount(boolean isNewAccount) {
        this.isNewAccount = isNewAccount;
    }

    public void setIsProfileExist(boolean isProfileExist) {
        this.isProfileExist = isProfileExist;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    public void setRefreshExpiry(String refreshExpiry) {
        this.refreshExpiry = refreshExpiry;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZodiac(Object zodiac) {
        this.zodiac = zodiac;
    }
}

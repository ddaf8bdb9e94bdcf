package com.fendevia.tarotreading.horoscope.pojo.changepassword;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills fields by their SerializedName keys. The isIs... getter names do not affect parsing.
 */
public class RV {
    /**
     * Token strings stay null when missing. Nothing here checks that AccessToken or RefreshToken
     * is non-empty.
     */
    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("Client")
    private String client;

    @SerializedName("Email")
    private String email;

    @SerializedName("EmailVerified")
    private boolean emailVerified;

    /**
     * This is a primitive int, so it is 0 when absent or null. Fractional or out-of-range values
     * make parsing throw.
     */
    @SerializedName("ExpiresIn")
    private int expiresIn;

    /**
     * Expiry, IssuedAt and RefreshExpiry are kept as raw text. No date parsing or format check
     * happens in this class.
     */
    @SerializedName("Expiry")
    private String expiry;

    /**
     * Primitive booleans read false when the key is missing or null, so false also means "not
     * sent". A JSON string is accepted, and only "true", in any case, gives true.
     */
    @SerializedName("HasLocalAccount")
    private boolean hasLocalAccount;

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

    /**
     * This is 0 when absent. Nothing here checks that a user was returned.
     */
    @SerializedName("UserId")
    private int userId;

    @SerializedName("UserName")
    private String userName;

    /**
     * Zodiac becomes whatever Gson builds for its JSON value: String, Double, Map, List or null.
     */
    @SerializedName("Zodiac")
    private Object zodiac;

    /**
     * @return The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken The AccessToken
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return The client
     */
    public String getClient() {
        return client;
    }

    /**
     * @param client The Client
     */
    public void setClient(String client) {
        this.client = client;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The emailVerified
     */
    public boolean isEmailVerified() {
        return emailVerified;
    }

    /**
     * @param emailVerified The EmailVerified
     */
    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * @return The expiresIn
     */
    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * @param expiresIn The ExpiresIn
     */
    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return The expiry
     */
    public String getExpiry() {
        return expiry;
    }

    /**
     * @param expiry The Expiry
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * @return The hasLocalAccount
     */
    public boolean isHasLocalAccount() {
        return hasLocalAccount;
    }

    /**
     * @param hasLocalAccount The HasLocalAccount
     */
    public void setHasLocalAccount(boolean hasLocalAccount) {
        this.hasLocalAccount = hasLocalAccount;
    }

    /**
     * @return The isFreeAvailable
     */
    public boolean isIsFreeAvailable() {
        return isFreeAvailable;
    }

    /**
     * @param isFreeAvailable The IsFreeAvailable
     */
    public void setIsFreeAvailable(boolean isFreeAvailable) {
        this.isFreeAvailable = isFreeAvailable;
    }

    /**
     * @return The isNewAccount
     */
    public boolean isIsNewAccount() {
        return isNewAccount;
    }

    /**
     * @param isNewAccount The IsNewAccount
     */
    public void setIsNewAccount(boolean isNewAccount) {
        this.isNewAccount = isNewAccount;
    }

    /**
     * @return The isProfileExist
     */
    public boolean isIsProfileExist() {
        return isProfileExist;
    }

    /**
     * @param isProfileExist The IsProfileExist
     */
    public void setIsProfileExist(boolean isProfileExist) {
        this.isProfileExist = isProfileExist;
    }

    /**
     * @return The issuedAt
     */
    public String getIssuedAt() {
        return issuedAt;
    }

    /**
     * @param issuedAt The IssuedAt
     */
    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    /**
     * @return The refreshExpiry
     */
    public String getRefreshExpiry() {
        return refreshExpiry;
    }

    /**
     * @param refreshExpiry The RefreshExpiry
     */
    public void setRefreshExpiry(String refreshExpiry) {
        this.refreshExpiry = refreshExpiry;
    }

    /**
     * @return The refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken The RefreshToken
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return The tokenType
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * @param tokenType The TokenType
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * @return The userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId The UserId
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The UserName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return The zodiac
     */
    public Object getZodiac() {
        // Returns the raw Gson value. Check its type before casting.
        return zodiac;
    }

    /**
     * @param zodiac The Zodiac
     */
    public void setZodiac(Object zodiac) {
        this.zodiac = zodiac;
    }

}

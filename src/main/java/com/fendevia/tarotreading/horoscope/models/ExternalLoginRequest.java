/*
 * Carries client credentials, a provider name, user names, and an external token and user id as a
 * Gson-mapped body. It also sends the same TransactionId, TransCode and OrderId keys that
 * LoginRequest sends. Where LoginRequest has a Password, this request has Provider, FirstName,
 * LastName, ExternalAccessToken and ExternalUserId. The constructor sets every field, and each can
 * be read or replaced singly through its getter and setter.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class ExternalLoginRequest {
    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("ClientSecret")
    private String clientSecret;

    /**
     * Provider is a free String, and nothing here restricts which values are accepted.
     */
    @SerializedName("Provider")
    private String provider;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("Email")
    private String email;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("ExternalAccessToken")
    private String externalAccessToken;

    @SerializedName("ExternalUserId")
    private String externalUserId;

    /**
     * The Java field is spelled tranctionId but the wire key is TransactionId; the getter and
     * setter follow the field spelling.
     */
    @SerializedName("TransactionId")
    private int tranctionId;

    @SerializedName("TransCode")
    private int transCode;

    @SerializedName("OrderId")
    private String orderId;

    /**
     * Parameter order differs from field order, since orderId comes before tranctionId and
     * transCode. Nine String parameters come first in a row, so swapping, say, firstName and
     * lastName or externalAccessToken and externalUserId still compiles and sends them under each
     * other's keys.
     */
    public ExternalLoginRequest(String clientId, String clientSecret, String provider, String firstName, String email, String lastName, String externalAccessToken, String externalUserId, String orderId, int tranctionId, int transCode) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.provider = provider;
        this.firstName = firstName;
        this.email = email;
        this.lastName = lastName;
        this.externalAccessToken = externalAccessToken;
        this.externalUserId = externalUserId;
        this.tranctionId = tranctionId;
        this.transCode = transCode;
        this.orderId = orderId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExternalAccessToken() {
        return externalAccessToken;
    }

    public void setExternalAccessToken(String externalAccessToken) {
        this.externalAccessToken = externalAccessToken;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getTranctionId() {
        return tranctionId;
    }

    public void setTranctionId(int tranctionId) {
        this.tranctionId = tranctionId;
    }

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }
}

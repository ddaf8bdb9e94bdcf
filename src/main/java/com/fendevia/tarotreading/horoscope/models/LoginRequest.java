/*
 * Carries client credentials, an email and password, and TransactionId, TransCode and OrderId
 * values as a Gson-mapped login body. The constructor sets all seven fields, and each can be read
 * or replaced through its getter and setter.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("ClientSecret")
    private String clientSecret;

    @SerializedName("Email")
    private String email;

    @SerializedName("Password")
    private String password;

    /**
     * The field tranctionId is written under the key TransactionId, and the accessors keep the
     * field's spelling.
     */
    @SerializedName("TransactionId")
    private int tranctionId;

    @SerializedName("TransCode")
    private int transCode;

    @SerializedName("OrderId")
    private String orderId;

    /**
     * The constructor takes email, clientSecret, clientId and password in that order, with
     * clientSecret before clientId, unlike the fields. All four are Strings, so passing them in
     * field order compiles and sends the id and secret under each other's keys.
     */
    public LoginRequest(String email, String clientSecret, String clientId, String password, String orderId, int tranctionId, int transCode) {
        this.email = email;
        this.clientSecret = clientSecret;
        this.clientId = clientId;
        this.password = password;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

/*
 * Gathers the values sent for a price change: product, order id, two int values, a payload string,
 * and the user's email, device id and device token. The constructor sets all eight fields at once,
 * and each can later be replaced through its setter. Gson uses the SerializedName keys when
 * writing or reading it.
 */
package com.fendevia.tarotreading.horoscope.pojo.pricechangemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceChangeRequestModel {

    @SerializedName("Product")
    @Expose
    private String product;

    @SerializedName("OrderId")
    @Expose
    private String orderId;

    /**
     * Plain int, so Gson always writes it, even as 0, while it omits the String fields when they
     * are null unless serializeNulls is on.
     */
    @SerializedName("PriceChangeNotified")
    @Expose
    private int priceChangeNotified;

    @SerializedName("PriceAccepted")
    @Expose
    private int priceAccepted;

    @SerializedName("GooglePayload")
    @Expose
    private String googlePayload;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;

    @SerializedName("DeviceToken")
    @Expose
    private String deviceToken;

    /**
     * This is the only constructor and it takes every field, so the class has no no-arg
     * constructor. Argument order matters: six parameters are String and two are int, and the
     * compiler will not catch two of the same type being swapped.
     */
    public PriceChangeRequestModel(String product, String orderId, int priceChangeNotified, int priceAccepted, String googlePayload, String email, String deviceId, String deviceToken) {
        this.product = product;
        this.orderId = orderId;
        this.priceChangeNotified = priceChangeNotified;
        this.priceAccepted = priceAccepted;
        this.googlePayload = googlePayload;
        this.email = email;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmail() {
        return email;
    }

    public String getGooglePayload() {
        return googlePayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPriceAccepted() {
        return priceAccepted;
    }

    public int getPriceChangeNotified() {
        return priceChangeNotified;
    }

    public String getProduct() {
        return product;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGooglePayload(String googlePayload) {
        this.googlePayload = googlePayload;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceAccepted(int priceAccepted) {
        this.priceAccepted = priceAccepted;
    }

    public void setPriceChangeNotified(int priceChangeNotified) {
        this.priceChangeNotified = priceChangeNotified;
    }

    public void setProduct(String product) {
        this.product = product;
    }

}

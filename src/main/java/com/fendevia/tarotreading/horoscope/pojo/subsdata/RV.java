/*
 * Subscription record mapped from the "RV" object of GetMobileSubscriptionResult, with optional
 * PriceChange details. Every field is boxed or a reference, so each getter can return null when
 * its key is missing or null, and numeric getters must be null-checked before unboxing.
 */
package com.fendevia.tarotreading.horoscope.pojo.subsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RV {

    /**
     * autoRenewing and isOnHold are Boolean rather than boolean, so a missing value can be told
     * apart from false.
     */
    @SerializedName("AutoRenewing")
    @Expose
    private Boolean autoRenewing;
    @SerializedName("CancelReason")
    @Expose
    private Long cancelReason;
    /**
     * The Long fields take whole numbers only; a value with a fractional part such as 1.5 fails to
     * parse as Long, and Gson then throws JsonSyntaxException for the whole response.
     */
    @SerializedName("ExpiryTimeMillis")
    @Expose
    private Long expiryTimeMillis;
    @SerializedName("IsOnHold")
    @Expose
    private Boolean isOnHold;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON token: a number arrives as a
     * Double, a string as a String and an object as a map, and callers must check the type before
     * casting.
     */
    @SerializedName("PaymentState")
    @Expose
    private Object paymentState;
    @SerializedName("PriceChange")
    @Expose
    private PriceChange priceChange;
    /**
     * ProductId and PurchaseToken start with capitals, but Gson maps them by their annotations, so
     * only the strings "ProductId" and "PurchaseToken" tie them to the JSON.
     */
    @SerializedName("ProductId")
    @Expose
    private String ProductId;
    @SerializedName("ServerTimeStamp")
    @Expose
    private Long serverTimeStamp;
    @SerializedName("StartTimeMillis")
    @Expose
    private Long startTimeMillis;
    @SerializedName("PurchaseToken")
    @Expose
    private String PurchaseToken;

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public Long getCancelReason() {
        return cancelReason;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public Boolean getIsOnHold() {
        return isOnHold;
    }

    public String getOrderId() {
        return orderId;
    }

    public Object getPaymentState() {
        return paymentState;
    }

    public PriceChange getPriceChange() {
        return priceChange;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public Long getServerTimeStamp() {
        return serverTimeStamp;
    }

    public Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setCancelReason(Long cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setIsOnHold(Boolean isOnHold) {
        this.isOnHold = isOnHold;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(Object paymentState) {
        this.paymentState = paymentState;
    }

    public void setPriceChange(PriceChange priceChange) {
        this.priceChange = priceChange;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        PurchaseToken = purchaseToken;
    }

    public void setServerTimeStamp(Long serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public void setStartTimeMillis(Long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }
}

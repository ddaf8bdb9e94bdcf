/*
 * Holds one record of purchase or subscription details that Gson fills from capitalized JSON keys,
 * and that UpdateMobileSubscriptionResult exposes under its RV key. Every field is a reference
 * type, so any key that is missing or null in the JSON leaves its field null, and each getter
 * returns the stored reference with no default. Gson writes the fields directly, not through the
 * setters, which only assign.
 */
package com.fendevia.tarotreading.horoscope.pojo.mobailadfree;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RV {

    @SerializedName("AcknowledgementState")
    @Expose
    private Long acknowledgementState;
    @SerializedName("AutoRenewing")
    @Expose
    private Boolean autoRenewing;
    /**
     * Typed as Object, so Gson stores whatever JSON type arrives: a string as String, a number as
     * Double, an object as a map. Callers must check the runtime type before casting.
     */
    @SerializedName("AutoResumeTimeMillis")
    @Expose
    private Object autoResumeTimeMillis;
    @SerializedName("CancelReason")
    @Expose
    private Object cancelReason;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("DeveloperPayload")
    @Expose
    private String developerPayload;
    @SerializedName("EmailAddress")
    @Expose
    private Object emailAddress;
    /**
     * A Long field rejects a JSON number with a fraction, and Gson then fails the whole parse
     * rather than leaving only this field null.
     */
    @SerializedName("ExpiryTimeMillis")
    @Expose
    private Long expiryTimeMillis;
    /**
     * Declared as Object like the other name and profile fields, so the same runtime-type check
     * applies to each of them.
     */
    @SerializedName("FamilyName")
    @Expose
    private Object familyName;
    @SerializedName("GivenName")
    @Expose
    private Object givenName;
    @SerializedName("Kind")
    @Expose
    private String kind;
    @SerializedName("LinkedPurchaseToken")
    @Expose
    private Object linkedPurchaseToken;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    /**
     * Held as Long, so a value beyond the long range fails the parse rather than wrapping around.
     */
    @SerializedName("PaymentState")
    @Expose
    private Long paymentState;
    /**
     * The amount and its currency code sit in separate fields; read both when showing or comparing
     * a price.
     */
    @SerializedName("PriceAmountMicros")
    @Expose
    private Long priceAmountMicros;
    @SerializedName("PriceCurrencyCode")
    @Expose
    private String priceCurrencyCode;
    @SerializedName("ProfileId")
    @Expose
    private Object profileId;
    @SerializedName("ProfileName")
    @Expose
    private Object profileName;
    @SerializedName("PurchaseType")
    @Expose
    private Long purchaseType;
    /**
     * Compare this with expiryTimeMillis only after null checks on both, since either key may be
     * missing.
     */
    @SerializedName("StartTimeMillis")
    @Expose
    private Long startTimeMillis;
    @SerializedName("UserCancellationTimeMillis")
    @Expose
    private Object userCancellationTimeMillis;

    /**
     * Getters return null for absent keys; unboxing getAcknowledgementState or a similar Long
     * getter into a primitive then throws NullPointerException.
     */
    public Long getAcknowledgementState() {
        return acknowledgementState;
    }

    /**
     * Returns a Boolean that can be null, so Boolean.TRUE.equals is the way to test it without
     * risking an unboxing exception.
     */
    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public Object getAutoResumeTimeMillis() {
        return autoResumeTimeMillis;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public Object getEmailAddress() {
        return emailAddress;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public Object getFamilyName() {
        return familyName;
    }

    public Object getGivenName() {
        return givenName;
    }

    public String getKind() {
        return kind;
    }

    public Object getLinkedPurchaseToken() {
        return linkedPurchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getPaymentState() {
        return paymentState;
    }

    public Long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public Object getProfileId() {
        return profileId;
    }

    public Object getProfileName() {
        return profileName;
    }

    public Long getPurchaseType() {
        return purchaseType;
    }

    public Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public Object getUserCancellationTimeMillis() {
        return userCancellationTimeMillis;
    }

    /**
     * Setters replace the field without any validation; passing null clears it.
     */
    public void setAcknowledgementState(Long acknowledgementState) {
        this.acknowledgementState = acknowledgementState;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setAutoResumeTimeMillis(Object autoResumeTimeMillis) {
        this.autoResumeTimeMillis = autoResumeTimeMillis;
    }

    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setEmailAddress(Object emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public void setFamilyName(Object familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(Object givenName) {
        this.givenName = givenName;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLinkedPurchaseToken(Object linkedPurchaseToken) {
        this.linkedPurchaseToken = linkedPurchaseToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentState(Long paymentState) {
        this.paymentState = paymentState;
    }

    public void setPriceAmountMicros(Long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProfileId(Object profileId) {
        this.profileId = profileId;
    }

    public void setProfileName(Object profileName) {
        this.profileName = profileName;
    }

    public void setPurchaseType(Long purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setStartTimeMillis(Long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Takes any Object, so nothing stops a caller from storing a type Gson would never produce
     * here.
     */
    public void setUserCancellationTimeMillis(Object userCancellationTimeMillis) {
        this.userCancellationTimeMillis = userCancellationTimeMillis;
    }
}

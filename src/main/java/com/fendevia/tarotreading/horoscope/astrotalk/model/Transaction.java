/*
 * Gson model of a purchase transaction, sent as the "Transaction" property of FreeTimeLine. Each
 * field is bound to a JSON key by SerializedName. The Expose annotations matter only when Gson is
 * built to skip fields without them. Wrapper types leave unset values null, and Gson omits null
 * fields unless it is configured to serialize nulls.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    /**
     * Each field below uses the capitalised key shown in its SerializedName, so renaming the Java
     * field does not change the JSON.
     */
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;
    @SerializedName("CancelReason")
    @Expose
    private Integer cancelReason;
    /**
     * CancelTime and EndTime are Integer while StartTime is Long, so only the start time can hold
     * values beyond the int range.
     */
    @SerializedName("CancelTime")
    @Expose
    private Integer cancelTime;
    /**
     * Mapped to the lowercase "ccode" key, which is distinct from the "CurrencyCode" key below.
     */
    @SerializedName("ccode")
    @Expose
    private String ccode;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("EndTime")
    @Expose
    private Integer endTime;
    @SerializedName("GatewayType")
    @Expose
    private Integer gatewayType;
    /**
     * The price is a Double, so a missing value stays null rather than becoming 0.0.
     */
    @SerializedName("GrossPrice")
    @Expose
    private Double grossPrice;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * The lowercase-i field pairs with the getIPAddress and setIPAddress accessors and is written
     * under the "IPAddress" key.
     */
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    @SerializedName("MainProductPlanCode")
    @Expose
    private String mainProductPlanCode;
    @SerializedName("OfferId")
    @Expose
    private Integer offerId;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("Pixel")
    @Expose
    private String pixel;
    @SerializedName("PurchaseToken")
    @Expose
    private String purchaseToken;
    @SerializedName("ScreenName")
    @Expose
    private String screenName;
    /**
     * Declared Long, unlike the other time fields.
     */
    @SerializedName("StartTime")
    @Expose
    private Long startTime;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    /**
     * The three Utm fields are stored exactly as passed and are sent under their own keys.
     */
    @SerializedName("Utm_Cam")
    @Expose
    private String utmCam;
    @SerializedName("Utm_Content")
    @Expose
    private String utmContent;
    @SerializedName("Utm_Source")
    @Expose
    private String utmSource;

    /**
     * Takes all 23 fields positionally, in field order. Many neighbouring parameters share a type,
     * so a swap compiles silently: exchanging email and currencyCode puts each value under the
     * other's key.
     */
    public Transaction(String appVersion, Integer cancelReason, Integer cancelTime, String ccode, String currencyCode, String email, Integer endTime, Integer gatewayType, Double grossPrice, Integer id, String iPAddress, String mainProductPlanCode, Integer offerId, String orderId, String pixel, String purchaseToken, String screenName, Long startTime, String status, String uniqueKey, String utmCam, String utmContent, String utmSource) {
        this.appVersion = appVersion;
        this.cancelReason = cancelReason;
        this.cancelTime = cancelTime;
        this.ccode = ccode;
        this.currencyCode = currencyCode;
        this.email = email;
        this.endTime = endTime;
        this.gatewayType = gatewayType;
        this.grossPrice = grossPrice;
        this.id = id;
        this.iPAddress = iPAddress;
        this.mainProductPlanCode = mainProductPlanCode;
        this.offerId = offerId;
        this.orderId = orderId;
        this.pixel = pixel;
        this.purchaseToken = purchaseToken;
        this.screenName = screenName;
        this.startTime = startTime;
        this.status = status;
        this.uniqueKey = uniqueKey;
        this.utmCam = utmCam;
        this.utmContent = utmContent;
        this.utmSource = utmSource;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public Integer getCancelReason() {
        return this.cancelReason;
    }

    public Integer getCancelTime() {
        return this.cancelTime;
    }

    public String getCcode() {
        return this.ccode;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getEmail() {
        return this.email;
    }

    public Integer getEndTime() {
        return this.endTime;
    }

    public Integer getGatewayType() {
        return this.gatewayType;
    }

    /**
     * Returns null when no price was given, and unboxing that null into a double throws
     * NullPointerException.
     */
    public Double getGrossPrice() {
        return this.grossPrice;
    }

    public String getIPAddress() {
        return this.iPAddress;
    }

    /**
     * Returns a boxed Integer that may be null, so comparisons should use equals rather than ==.
     */
    public Integer getId() {
        return this.id;
    }

    public String getMainProductPlanCode() {
        return this.mainProductPlanCode;
    }

    public Integer getOfferId() {
        return this.offerId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPixel() {
        return this.pixel;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public String getScreenName() {
        return this.screenName;
    }

    /**
     * May be null, and unboxing a null into a long throws.
     */
    public Long getStartTime() {
        return this.startTime;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUniqueKey() {
        return this.uniqueKey;
    }

    public String getUtmCam() {
        return this.utmCam;
    }

    public String getUtmContent() {
        return this.utmContent;
    }

    public String getUtmSource() {
        return this.utmSource;
    }

    /**
     * The setters only assign values and do no validation. A null clears the field, and Gson then
     * omits it by default.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCancelReason(Integer cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(Integer cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setGatewayType(Integer gatewayType) {
        this.gatewayType = gatewayType;
    }

    /**
     * A null here makes the serialized object lack "GrossPrice" altogether rather than send zero.
     */
    public void setGrossPrice(Double grossPrice) {
        this.grossPrice = grossPrice;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainProductPlanCode(String mainProductPlanCode) {
        this.mainProductPlanCode = mainProductPlanCode;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Accepts the full long range, unlike setEndTime and setCancelTime.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setUtmCam(String utmCam) {
        this.utmCam = utmCam;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    /**
     * The last accessor. The class has no equals or hashCode, so two transactions compare by
     * identity.
     */
    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }
}

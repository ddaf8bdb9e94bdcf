package com.fendevia.tarotreading.horoscope.pojo.birthdaytarot;

import com.google.gson.annotations.SerializedName;

/**
 * This class shares its simple name with the changepassword RV, so the import decides which shape
 * a caller gets. Gson sets fields directly; the setters are only for code that builds one by hand.
 */
public class RV {
    /**
     * Object fields take whatever Gson builds from the JSON value: String for text, Double for any
     * number, a Map for an object, a List for an array. A null or missing key gives null. Check
     * the type before casting.
     */
    @SerializedName("AppVersion")
    private Object appVersion;

    /**
     * Primitive int fields keep 0 when the key is missing or null, so 0 cannot be told apart from
     * a sent 0. A fractional number, or one outside int range, makes the whole parse throw.
     */
    @SerializedName("CancelReason")
    private int cancelReason;

    @SerializedName("CancelTime")
    private int cancelTime;

    @SerializedName("CardDetails")
    private Object cardDetails;

    /**
     * Keys are case-sensitive. "ccode" is lowercase, unlike the other keys, and must match the
     * JSON exactly.
     */
    @SerializedName("ccode")
    private Object ccode;

    @SerializedName("CurrencyCode")
    private Object currencyCode;

    @SerializedName("Email")
    private Object email;

    @SerializedName("EndTime")
    private int endTime;

    @SerializedName("GatewayType")
    private int gatewayType;

    /**
     * Held as a whole int, so a price sent with a fractional part fails the whole parse rather
     * than being rounded.
     */
    @SerializedName("GrossPrice")
    private int grossPrice;

    @SerializedName("IPAddress")
    private Object iPAddress;

    /**
     * Id and UserId default to 0 when absent. Check for 0 before using either as a lookup key.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("MainProductPlanCode")
    private Object mainProductPlanCode;

    /**
     * OrderId and PaymentStatus are plain Strings and are null when missing. A JSON number or
     * boolean here is read as its text.
     */
    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("Pixel")
    private Object pixel;

    @SerializedName("PurchaseToken")
    private Object purchaseToken;

    @SerializedName("RenewalOrderId")
    private Object renewalOrderId;

    @SerializedName("ResolutionType")
    private int resolutionType;

    @SerializedName("ScreenName")
    private Object screenName;

    /**
     * StartTime, EndTime and CancelTime are stored as raw ints. No time-unit conversion happens in
     * this class.
     */
    @SerializedName("StartTime")
    private int startTime;

    @SerializedName("UniqueKey")
    private Object uniqueKey;

    @SerializedName("UserId")
    private int userId;

    /**
     * Underscored keys such as "Utm_Cam" must match the JSON exactly. The underscore is dropped
     * only in the Java names.
     */
    @SerializedName("Utm_Cam")
    private Object utmCam;

    @SerializedName("Utm_Content")
    private Object utmContent;

    @SerializedName("Utm_Source")
    private Object utmSource;

    /**
     * @return The appVersion
     */
    public Object getAppVersion() {
        // Returns the raw Gson value, which may be null or any of the types noted at the
        // AppVersion field.
        return appVersion;
    }

    /**
     * @param appVersion The AppVersion
     */
    public void setAppVersion(Object appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return The cancelReason
     */
    public int getCancelReason() {
        return cancelReason;
    }

    /**
     * @param cancelReason The CancelReason
     */
    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * @return The cancelTime
     */
    public int getCancelTime() {
        return cancelTime;
    }

    /**
     * @param cancelTime The CancelTime
     */
    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * @return The cardDetails
     */
    public Object getCardDetails() {
        return cardDetails;
    }

    /**
     * @param cardDetails The CardDetails
     */
    public void setCardDetails(Object cardDetails) {
        this.cardDetails = cardDetails;
    }

    /**
     * @return The ccode
     */
    public Object getCcode() {
        return ccode;
    }

    /**
     * @param ccode The ccode
     */
    public void setCcode(Object ccode) {
        this.ccode = ccode;
    }

    /**
     * @return The currencyCode
     */
    public Object getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @param currencyCode The CurrencyCode
     */
    public void setCurrencyCode(Object currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * @return The email
     */
    public Object getEmail() {
        return email;
    }

    /**
     * @param email The Email
     */
    public void setEmail(Object email) {
        this.email = email;
    }

    /**
     * @return The endTime
     */
    public int getEndTime() {
        return endTime;
    }

    /**
     * @param endTime The EndTime
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The gatewayType
     */
    public int getGatewayType() {
        return gatewayType;
    }

    /**
     * @param gatewayType The GatewayType
     */
    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    /**
     * @return The grossPrice
     */
    public int getGrossPrice() {
        return grossPrice;
    }

    /**
     * @param grossPrice The GrossPrice
     */
    public void setGrossPrice(int grossPrice) {
        this.grossPrice = grossPrice;
    }

    /**
     * @return The iPAddress
     */
    public Object getIPAddress() {
        return iPAddress;
    }

    /**
     * @param iPAddress The IPAddress
     */
    public void setIPAddress(Object iPAddress) {
        this.iPAddress = iPAddress;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The mainProductPlanCode
     */
    public Object getMainProductPlanCode() {
        return mainProductPlanCode;
    }

    /**
     * @param mainProductPlanCode The MainProductPlanCode
     */
    public void setMainProductPlanCode(Object mainProductPlanCode) {
        this.mainProductPlanCode = mainProductPlanCode;
    }

    /**
     * @return The orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId The OrderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @return The paymentStatus
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * @param paymentStatus The PaymentStatus
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * @return The pixel
     */
    public Object getPixel() {
        return pixel;
    }

    /**
     * @param pixel The Pixel
     */
    public void setPixel(Object pixel) {
        this.pixel = pixel;
    }

    /**
     * @return The purchaseToken
     */
    public Object getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * @param purchaseToken The PurchaseToken
     */
    public void setPurchaseToken(Object purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * @return The renewalOrderId
     */
    public Object getRenewalOrderId() {
        return renewalOrderId;
    }

    /**
     * @param renewalOrderId The RenewalOrderId
     */
    public void setRenewalOrderId(Object renewalOrderId) {
        this.renewalOrderId = renewalOrderId;
    }

    /**
     * @return The resolutionType
     */
    public int getResolutionType() {
        return resolutionType;
    }

    /**
     * @param resolutionType The ResolutionType
     */
    public void setResolutionType(int resolutionType) {
        this.resolutionType = resolutionType;
    }

    /**
     * @return The screenName
     */
    public Object getScreenName() {
        return screenName;
    }

    /**
     * @param screenName The ScreenName
     */
    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    /**
     * @return The startTime
     */
    public int getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The StartTime
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The uniqueKey
     */
    public Object getUniqueKey() {
        return uniqueKey;
    }

    /**
     * @param uniqueKey The UniqueKey
     */
    public void setUniqueKey(Object uniqueKey) {
        this.uniqueKey = uniqueKey;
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
     * @return The utmCam
     */
    public Object getUtmCam() {
        return utmCam;
    }

    /**
     * @param utmCam The Utm_Cam
     */
    public void setUtmCam(Object utmCam) {
        this.utmCam = utmCam;
    }

    /**
     * @return The utmContent
     */
    public Object getUtmContent() {
        return utmContent;
    }

    /**
     * @param utmContent The Utm_Content
     */
    public void setUtmContent(Object utmContent) {
        this.utmContent = utmContent;
    }

    /**
     * @return The utmSource
     */
    public Object getUtmSource() {
        return utmSource;
    }

    /**
     * @param utmSource The Utm_Source
     */
    public void setUtmSource(Object utmSource) {
        this.utmSource = utmSource;
    }

}

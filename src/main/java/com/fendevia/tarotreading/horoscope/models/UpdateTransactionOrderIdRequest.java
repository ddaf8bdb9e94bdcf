/*
 * Declares the same 24 Gson-mapped fields, JSON keys and field types as
 * UpdateMobileSubscriptionRequest: order and status, gateway, tracking values, price and plan,
 * renewal and purchase tokens, cancellation details and three timestamps. Gson reads the fields
 * directly and writes each under its @SerializedName key. Only the constructor differs from the
 * other class. Two bodies built from the same values therefore produce the same keys and values,
 * as long as the arguments are matched by name rather than by position.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class UpdateTransactionOrderIdRequest {

    /**
     * Stored as an int; getId returns it widened to long.
     */
    @SerializedName("Id")
    private int id ;

    @SerializedName("OrderId")
    private String orderId ;// Order id for transaction

    @SerializedName("Status")
    private String status ;// Status of Order

    /**
     * ccode is the one lowercase key among PascalCase ones, and Gson writes it exactly as
     * annotated.
     */
    @SerializedName("ccode")
    private String ccode ;

    @SerializedName("GatewayType")
    private int gatewayType ;

    @SerializedName("IPAddress")
    private String ipaddress ;

    @SerializedName("Email")
    private String email ;

    /**
     * The field uniquesKey serializes as UniqueKey. The annotation, not the field name, fixes the
     * key.
     */
    @SerializedName("UniqueKey")
    private String uniquesKey ;

    @SerializedName("Pixel")
    private String pixel ;

    @SerializedName("Utm_Cam")
    private String utmCam ;

    @SerializedName("Utm_Source")
    private String utmSource ;

    @SerializedName("Utm_Content")
    private String utmContent ;

    /**
     * currencyCode and ccode are both Strings and sit fifth and fourteenth in the constructor, so
     * a positional mix-up compiles.
     */
    @SerializedName("CurrencyCode")
    private String currencyCode ;

    @SerializedName("MainProductPlanCode")
    private String mainProductPlanCode ;

    @SerializedName("ScreenName")
    private String screenName ;

    /**
     * This is a double, so a sum like 0.1 + 0.2 made before construction arrives as
     * 0.30000000000000004.
     */
    @SerializedName("GrossPrice")
    private double grossPrice ;

    @SerializedName("OfferId")
    private int offerid ;

    @SerializedName("RenewalOrderId")
    private String renewalorderid ;

    @SerializedName("PurchaseToken")
    private String purchasetoken ;

    /**
     * CancelReason and the three times are primitives and are always written, as 0 when the caller
     * passes 0. Null String fields are dropped under Gson's default settings.
     */
    @SerializedName("CancelReason")
    private int cancelreason ;

    /**
     * The three times are longs with no unit fixed here, and they are stored as given.
     */
    @SerializedName("StartTime")
    private long starttime ;

    @SerializedName("EndTime")
    private long endtime ;

    @SerializedName("CancelTime")
    private long canceltime ;

    @SerializedName("AppVersion")
    private String appversion ;


    /**
     * The order is id, appversion, orderId, status, then currencyCode where the other class has
     * ccode; ccode moves to after utmContent. Callers moving code between the two classes must
     * re-map every argument by name.
     */
    public UpdateTransactionOrderIdRequest(int id, String appversion,String orderId, String status,String currencyCode,int gatewayType,String ipaddress, String email, String uniquesKey, String pixel, String utmCam, String utmSource, String utmContent, String ccode, String mainProductPlanCode, String screenName, double grossPrice, int offerid, String renewalorderid, String purchasetoken, int cancelreason, long starttime, long endtime, long canceltime) {
        // All 24 values are assigned without checks, so null, empty or out-of-range values reach
        // the JSON unchanged.
        this.id = id;
        this.orderId = orderId;
        this.status = status;
        this.ccode = ccode;
        this.gatewayType = gatewayType;
        this.ipaddress = ipaddress;
        this.email = email;
        this.uniquesKey = uniquesKey;
        this.pixel = pixel;
        this.utmCam = utmCam;
        this.utmSource = utmSource;
        this.utmContent = utmContent;
        this.currencyCode = currencyCode;
        this.mainProductPlanCode = mainProductPlanCode;
        this.screenName = screenName;
        this.grossPrice = grossPrice;
        this.offerid = offerid;
        this.renewalorderid = renewalorderid;
        this.purchasetoken = purchasetoken;
        this.cancelreason = cancelreason;
        this.starttime = starttime;
        this.endtime = endtime;
        this.canceltime = canceltime;
        this.appversion = appversion;
    }

    /**
     * Widens the int id to long, while setId still accepts only an int.
     */
    public long getId() {
        return id;
    }

    /**
     * The setters change fields after construction. Gson sends whatever the fields hold at the
     * moment the body is serialized.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUniquesKey() {
        return uniquesKey;
    }

    public void setUniquesKey(String uniquesKey) {
        this.uniquesKey = uniquesKey;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public String getUtmCam() {
        return utmCam;
    }

    public void setUtmCam(String utmCam) {
        this.utmCam = utmCam;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getMainProductPlanCode() {
        return mainProductPlanCode;
    }

    public void setMainProductPlanCode(String mainProductPlanCode) {
        this.mainProductPlanCode = mainProductPlanCode;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public double getGrossPrice() {
        return grossPrice;
    }

    public void setGrossPrice(double grossPrice) {
        this.grossPrice = grossPrice;
    }

    public int getOfferid() {
        return offerid;
    }

    public void setOfferid(int offerid) {
        this.offerid = offerid;
    }

    public String getRenewalorderid() {
        return renewalorderid;
    }

    public void setRenewalorderid(String renewalorderid) {
        this.renewalorderid = renewalorderid;
    }

    /**
     * The purchase token is stored as given, with no null check, and sent under PurchaseToken.
     */
    public String getPurchasetoken() {
        return purchasetoken;
    }

    public void setPurchasetoken(String purchasetoken) {
        this.purchasetoken = purchasetoken;
    }

    public int getCancelreason() {
        return cancelreason;
    }

    public void setCancelreason(int cancelreason) {
        this.cancelreason = cancelreason;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public long getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(long canceltime) {
        this.canceltime = canceltime;
    }

    /**
     * Returns the version passed as the second constructor argument, or the one set later.
     */
    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}

/*
 * Carries account ids, order, payment and plan values, tracking strings, time values and a list of
 * CardDetail entries as a Gson-mapped body. The constructor takes twenty-four arguments, and each
 * field also has a getter and setter that read or replace just that value. The CardDetails list is
 * held by reference, so the request and whatever code built the list share the same elements.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BirthdayTarotRequest {

    @SerializedName("Id")
    private int id;

    @SerializedName("UserId")
    private int userid;

    @SerializedName("OrderId")
    private String orderid;

    @SerializedName("PaymentStatus")
    private String paymentstatus;

    @SerializedName("Email")
    private String email;

    @SerializedName("ResolutionType")
    private int resolutiontype;

    @SerializedName("AppVersion")
    private String appversion;

    /**
     * Starts as null and is replaced by whatever list the constructor receives, so it stays null
     * only when null is passed. The list is stored, not copied.
     */
    @SerializedName("CardDetails")
    private List<CardDetail> cardDetails = null;

    @SerializedName("ccode")
    private String ccode;

    @SerializedName("GatewayType")
    private int gatewayType;

    @SerializedName("IPAddress")
    private String ipaddress;

    /**
     * The field uniquesKey maps to the key UniqueKey, and its getter and setter keep the field's
     * spelling.
     */
    @SerializedName("UniqueKey")
    private String uniquesKey;

    @SerializedName("Pixel")
    private String pixel;

    /**
     * Pixel and the three Utm strings are plain Strings written under Pixel, Utm_Cam, Utm_Source
     * and Utm_Content, underscores included.
     */
    @SerializedName("Utm_Cam")
    private String utmCam;

    @SerializedName("Utm_Source")
    private String utmSource;

    @SerializedName("Utm_Content")
    private String utmContent;

    @SerializedName("CurrencyCode")
    private String currencyCode;

    @SerializedName("MainProductPlanCode")
    private String mainProductPlanCode;

    @SerializedName("ScreenName")
    private String screenName;

    /**
     * GrossPrice is a double, so an amount such as 4.99 is held as the nearest binary value and
     * serialized from that.
     */
    @SerializedName("GrossPrice")
    private double grossPrice;

    @SerializedName("RenewalOrderId")
    private String renewalorderid;

    @SerializedName("PurchaseToken")
    private String purchasetoken;

    /**
     * CancelReason, GatewayType and ResolutionType are ints stored and sent exactly as given, with
     * no check against a set of allowed values.
     */
    @SerializedName("CancelReason")
    private int cancelreason;

    /**
     * Start, end and cancel times are longs. The constructor takes starttime as a long but endTime
     * and cancelTime as ints, which Java widens, so through the constructor those two only carry
     * values within the int range, at most 2147483647.
     */
    @SerializedName("StartTime")
    private long starttime;

    @SerializedName("EndTime")
    private long endtime;

    @SerializedName("CancelTime")
    private long canceltime;

    /**
     * Argument order has no link to the field or JSON order. Several Strings sit next to each
     * other, such as appversion, email, orderid and mainProductPlanCode, or pixel, utmCam,
     * utmContent, screenName and currencyCode. Swapping two of them compiles and sends the values
     * under each other's keys.
     */
    public BirthdayTarotRequest(int id, int userid, int resolutiontype, String appversion, String email, String orderid, String mainProductPlanCode, double grossPrice, String pixel,
                                String utmCam, String utmContent, String screenName, String currencyCode, String purchasetoken, String renewalorderid, long starttime, int endTime, int cancelTime, int cancelreason, String uniquesKey, String ccode, int gatewayType, String paymentstatus, List<CardDetail> cardDetails) {
        this.id = id;
        this.userid = userid;
        this.orderid = orderid;
        this.paymentstatus = paymentstatus;
        this.email = email;
        this.resolutiontype = resolutiontype;
        this.appversion = appversion;
        this.cardDetails = cardDetails;
        this.ccode = ccode;
        this.gatewayType = gatewayType;
        this.ipaddress = ipaddress;
        this.uniquesKey = uniquesKey;
        this.pixel = pixel;
        this.utmCam = utmCam;
        this.utmSource = utmCam;
        this.utmContent = utmContent;
        this.currencyCode = currencyCode;
        this.mainProductPlanCode = mainProductPlanCode;
        this.screenName = screenName;
        this.grossPrice = grossPrice;
        this.renewalorderid = renewalorderid;
        this.purchasetoken = purchasetoken;
        this.cancelreason = cancelreason;
        this.starttime = starttime;
        this.endtime = endTime;
        this.canceltime = cancelTime;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public int getCancelreason() {
        return cancelreason;
    }

    public void setCancelreason(int cancelreason) {
        this.cancelreason = cancelreason;
    }

    public long getCanceltime() {
        return canceltime;
    }

    public void setCanceltime(long canceltime) {
        this.canceltime = canceltime;
    }

    /**
     * Returns the stored list itself, so adding or removing cards through the result changes what
     * this request will serialize.
     */
    public List<CardDetail> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetail> cardDetails) {
        this.cardDetails = cardDetails;
    }

    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public double getGrossPrice() {
        return grossPrice;
    }

    public void setGrossPrice(double grossPrice) {
        this.grossPrice = grossPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getMainProductPlanCode() {
        return mainProductPlanCode;
    }

    public void setMainProductPlanCode(String mainProductPlanCode) {
        this.mainProductPlanCode = mainProductPlanCode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public String getPurchasetoken() {
        return purchasetoken;
    }

    public void setPurchasetoken(String purchasetoken) {
        this.purchasetoken = purchasetoken;
    }

    public String getRenewalorderid() {
        return renewalorderid;
    }

    public void setRenewalorderid(String renewalorderid) {
        this.renewalorderid = renewalorderid;
    }

    public int getResolutiontype() {
        return resolutiontype;
    }

    public void setResolutiontype(int resolutiontype) {
        this.resolutiontype = resolutiontype;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public String getUniquesKey() {
        return uniquesKey;
    }

    public void setUniquesKey(String uniquesKey) {
        this.uniquesKey = uniquesKey;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUtmCam() {
        return utmCam;
    }

    public void setUtmCam(String utmCam) {
        this.utmCam = utmCam;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }
}

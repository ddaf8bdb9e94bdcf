/*
 * Carries the details of one payment attempt, set all at once through a twenty-argument
 * constructor and then read or changed through one getter and one setter per field. With no Gson
 * annotations, any reflective serialization keys on the field names exactly as spelled, capitals
 * and underscores included. Fields mix package-private and public access, so the public ones can
 * also be changed directly, skipping the setters.
 */
package com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel;

public class AlternatePaymentModel{

    String Product, Email,PurchaseToken,OrderId;
    /**
     * Gateway and PurchaseState are plain ints and can never be null, unlike the String fields,
     * which take whatever the caller passes, null included.
     */
    int Gateway,PurchaseState;
    String DeviceToken, AppVersion, GoogleResponseCode,CountryCode;
    public String IPAddress, UniqueKey, Pixel, Utm_Cam, Utm_Source, Utm_Content, CurrencyCode, ScreenName, GooglePayload;
    /**
     * A double, so an amount such as 0.1 is held as the nearest binary value, and exact cents are
     * not guaranteed after arithmetic.
     */
    public double GrossPrice;

    /**
     * Parameter order differs from declaration order: gateway comes third, between email and
     * purchaseToken, and purchaseState ninth. Most arguments are Strings, so swapping two of them
     * still compiles and silently stores values in the wrong fields; pass them in exactly this
     * order.
     */
    public AlternatePaymentModel(String product, String email, int gateway, String purchaseToken, String orderId, String deviceToken, String appVersion, String googleResponseCode, int purchaseState, String countryCode, String ipAddress, String uniqueKey, String pixel, String utm_Cam, String utm_Source, String utm_Content, String currencyCode, String screenName, double grossPrice, String googlePayload) {
        // Each argument is stored as given, with no null or format check.
        Product = product;
        Email = email;
        Gateway = gateway;
        PurchaseToken = purchaseToken;
        OrderId = orderId;
        DeviceToken = deviceToken;
        AppVersion = appVersion;
        GoogleResponseCode = googleResponseCode;
        PurchaseState = purchaseState;
        CountryCode = countryCode;
        IPAddress = ipAddress;
        UniqueKey = uniqueKey;
        Pixel = pixel;
        Utm_Cam = utm_Cam;
        Utm_Source = utm_Source;
        Utm_Content = utm_Content;
        CurrencyCode = currencyCode;
        ScreenName = screenName;
        GrossPrice = grossPrice;
        GooglePayload = googlePayload;
    }


    public String getAppVersion() {
        return AppVersion;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getEmail() {
        return Email;
    }

    public int getGateway() {
        return Gateway;
    }

    public String getGooglePayload() {
        return GooglePayload;
    }

    public String getGoogleResponseCode() {
        return GoogleResponseCode;
    }

    public double getGrossPrice() {
        return GrossPrice;
    }

    /**
     * IPAddress is also a public field, so this can return a value assigned directly without
     * setIPAddress.
     */
    public String getIPAddress() {
        return IPAddress;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getPixel() {
        return Pixel;
    }

    public String getProduct() {
        return Product;
    }

    public int getPurchaseState() {
        return PurchaseState;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public String getScreenName() {
        return ScreenName;
    }

    public String getUniqueKey() {
        return UniqueKey;
    }

    public String getUtm_Cam() {
        return Utm_Cam;
    }

    public String getUtm_Content() {
        return Utm_Content;
    }

    public String getUtm_Source() {
        return Utm_Source;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGateway(int gateway) {
        Gateway = gateway;
    }

    public void setGooglePayload(String googlePayload) {
        GooglePayload = googlePayload;
    }

    public void setGoogleResponseCode(String googleResponseCode) {
        GoogleResponseCode = googleResponseCode;
    }

    public void setGrossPrice(double grossPrice) {
        GrossPrice = grossPrice;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is needed; without it the line
     * assigns the parameter to itself and the field keeps its old value.
     */
    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setPixel(String pixel) {
        Pixel = pixel;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public void setPurchaseState(int purchaseState) {
        PurchaseState = purchaseState;
    }

    public void setPurchaseToken(String purchaseToken) {
        PurchaseToken = purchaseToken;
    }

    public void setScreenName(String screenName) {
        ScreenName = screenName;
    }

    public void setUniqueKey(String uniqueKey) {
        UniqueKey = uniqueKey;
    }

    public void setUtm_Cam(String utm_Cam) {
        Utm_Cam = utm_Cam;
    }

    public void setUtm_Content(String utm_Content) {
        Utm_Content = utm_Content;
    }

    /**
     * Like every setter here, it overwrites the value the constructor stored.
     */
    public void setUtm_Source(String utm_Source) {
        Utm_Source = utm_Source;
    }
}

/*
 * Bundles an order id, a unique key, a gateway type, a plan code and a purchase token into one
 * object with getters and setters. It has no Gson annotations and no logic.
 */
package com.fendevia.tarotreading.horoscope.pojo;

public class GetMobileSubModel {
    /**
     * The capitalized names are the field names as written, so a Gson serializer with its default
     * naming would emit keys such as "OrderId".
     */
    String OrderId, UniqueKey, MainProductPlanCode, PurchaseToken;
    int GatewayType;

    /**
     * The parameter order differs from the field order: gatewayType, the only int, comes third,
     * between uniqueKey and mainProductPlanCode. Swapping two of the String arguments still
     * compiles.
     */
    public GetMobileSubModel(String orderId, String uniqueKey, int gatewayType, String mainProductPlanCode, String purchaseToken) {
        OrderId = orderId;
        UniqueKey = uniqueKey;
        GatewayType = gatewayType;
        MainProductPlanCode = mainProductPlanCode;
        PurchaseToken = purchaseToken;
    }

    public int getGatewayType() {
        return GatewayType;
    }

    public String getMainProductPlanCode() {
        return MainProductPlanCode;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getPurchaseToken() {
        return PurchaseToken;
    }

    public String getUniqueKey() {
        return UniqueKey;
    }

    public void setGatewayType(int gatewayType) {
        GatewayType = gatewayType;
    }

    public void setMainProductPlanCode(String mainProductPlanCode) {
        MainProductPlanCode = mainProductPlanCode;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setPurchaseToken(String purchaseToken) {
        PurchaseToken = purchaseToken;
    }

    public void setUniqueKey(String uniqueKey) {
        UniqueKey = uniqueKey;
    }
}

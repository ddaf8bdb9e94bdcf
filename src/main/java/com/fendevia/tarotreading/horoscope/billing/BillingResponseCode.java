/*
 * Names numeric billing response codes so that a failure can be reported by name. Each constant's
 * constructor registers its code in a shared map, and fromCode returns null for any number not
 * listed. The map is reached through a static method because an enum constructor may not read the
 * enum's static fields directly.
 */
package com.fendevia.tarotreading.horoscope.billing;

import java.util.HashMap;

public enum BillingResponseCode {

    BILLING_RESPONSE_RESULT_OK(0),BILLING_RESPONSE_RESULT_USER_CANCELED(1),
    BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE(2),BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE(3),
    BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE(4),BILLING_RESPONSE_RESULT_DEVELOPER_ERROR(5),
    BILLING_RESPONSE_RESULT_ERROR(6),BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED(7),
    BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED(8),BILLING_RESPONSE_RESULT_SERVICE_TIMEOUT(-3),
    BILLING_RESPONSE_RESULT_FEATURE_NOT_SUPPORTED(-2),BILLING_RESPONSE_RESULT_ITEM_SERVICE_DISCONNECTED(-1);

    BillingResponseCode(int code) {
        getCodeMap().put(code, this);
    }

    /**
     * It has no initializer: one here would run after the constants and replace the map they
     * filled.
     */
    private static HashMap<Integer, BillingResponseCode> codeMap;


    private static HashMap<Integer, BillingResponseCode> getCodeMap() {
        if (codeMap == null) {
            synchronized (BillingResponseCode.class) {
                if (codeMap == null) {
                    codeMap = new HashMap<Integer, BillingResponseCode>();
                }
            }
        }
        return codeMap;
    }

    public static BillingResponseCode fromCode(int code) {
        return getCodeMap().get(code);
    }
}

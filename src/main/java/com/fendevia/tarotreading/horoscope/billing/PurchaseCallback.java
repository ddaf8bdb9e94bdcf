/*
 * Receives the outcome of a purchase flow: either the completed purchases or the billing result
 * that failed.
 */
package com.fendevia.tarotreading.horoscope.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseCallback {
    void onPurchaseSuccess(List<Purchase> list);
    void onPurchaseError(BillingResult billingResult);
}

package com.fendevia.tarotreading.horoscope.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Purchase outcome. Screens implement it as onPurchaseSuccess/onPurchaseError or as
 * onPurchasesUpdated/onBillingResult; BillingManager calls the first pair, which passes on to the
 * second.
 */
public interface PurchaseCallback {
    default void onPurchaseSuccess(List<Purchase> list) {
        onPurchasesUpdated(list);
    }

    default void onPurchaseError(BillingResult billingResult) {
        onBillingResult(billingResult);
    }

    default void onPurchasesUpdated(List<Purchase> list) {
    }

    default void onBillingResult(BillingResult billingResult) {
    }
}

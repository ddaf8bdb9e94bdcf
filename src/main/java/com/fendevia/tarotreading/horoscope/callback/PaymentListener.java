/*
 * Reports a payment's outcome through separate success and failure callbacks.
 */
package com.fendevia.tarotreading.horoscope.callback;

public interface PaymentListener {
    void onPaymentSuccess();
    void onPaymentFailed();
}

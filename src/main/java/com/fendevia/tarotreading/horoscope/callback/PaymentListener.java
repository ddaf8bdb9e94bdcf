package com.fendevia.tarotreading.horoscope.callback;

/**
 * Two callbacks, one for payment success and one for failure. Screens implement them under one of
 * three pairs of names (onPaymentSuccess/onPaymentFailed, onRetry/onCancel,
 * onTokenResumed/onTokenError); callers call the first pair, which passes on to the others.
 */
public interface PaymentListener {
    default void onPaymentSuccess() {
        onRetry();
    }

    default void onPaymentFailed() {
        onCancel();
    }

    default void onRetry() {
        onTokenResumed();
    }

    default void onCancel() {
        onTokenError();
    }

    default void onTokenResumed() {
    }

    default void onTokenError() {
    }
}

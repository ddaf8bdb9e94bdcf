package com.fendevia.tarotreading.horoscope.callback;

/**
 * The token-refresh outcome under the names the billing code gives it: a renewed token resumes
 * the caller's work (onTokenResume), a failed refresh reports onTokenError.
 */
public interface TokenRefreshListener extends PaymentListener {
    void onTokenResume();

    @Override
    default void onTokenResumed() {
        onTokenResume();
    }
}

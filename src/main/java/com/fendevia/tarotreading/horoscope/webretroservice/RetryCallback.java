/*
 * Retries a failed Retrofit request and then reports the failure type; subclasses supply
 * onResponse. Each failure is logged. retry enqueues a clone of the stored call with this same
 * callback, so retryCount carries over between attempts.
 */
package com.fendevia.tarotreading.horoscope.webretroservice;

import com.google.gson.JsonSyntaxException;
import com.fendevia.tarotreading.horoscope.TarotApp;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetryCallback<T> implements Callback<T> {

    private Call<T> call;
    private RetroCallManager.ErrorCallback listener;
    private int retryCount = 0;


    RetryCallback(Call<T> call, RetroCallManager.ErrorCallback listener) {
        this.call = call;
        this.listener = listener;
    }

    private void retry() {
        call.clone().enqueue(this);
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {


        TarotApp.getInstance().logException(new Exception(t), this.getClass());

        // Retries twice before reporting the failure
        if (retryCount++ < 2) {

            // Reached on the first two failures, while retryCount is 0 and then 1. The third
            // failure finds 2 and takes the else branch.
            retry();

        } else {

            NetworkErrorType errorType;

            if (t instanceof JsonSyntaxException) {

                errorType = NetworkErrorType.ParseError;

            } else if (t instanceof SocketTimeoutException) {

                // SocketTimeoutException extends IOException, so its test must come before the
                // IOException test for this branch to be reached.
                errorType = NetworkErrorType.SocketTimeOutException;

            } else if (t instanceof IOException) {

                errorType = NetworkErrorType.NetworkError;

            } else {
                errorType = NetworkErrorType.Error;

            }

            if (listener != null) {

                listener.onError(errorType);
            }
        }
    }
}

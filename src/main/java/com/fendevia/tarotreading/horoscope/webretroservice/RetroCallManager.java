/*
 * Sends Retrofit calls asynchronously and routes each response to caller callbacks. Successful
 * responses go to a SuccessCallback. Error statuses that NetworkErrorType can map go to an
 * ErrorCallback. enqueueWithRefresh adds one path: a 401 triggers a token refresh, and the refresh
 * result is reported through a PaymentListener instead of the error callback. The refresh call
 * itself goes back through enqueueCall, so it follows the same success and error routing.
 * Non-response failures are left to RetryCallback, which is built with the original call and the
 * error callback.
 */
package com.fendevia.tarotreading.horoscope.webretroservice;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.GsonBuilder;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.models.RefreshTokenRequest;
import com.fendevia.tarotreading.horoscope.pojo.refreshtoken.RV;
import com.fendevia.tarotreading.horoscope.pojo.refreshtoken.RefreshTokenResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Response;

public class RetroCallManager {


    /**
     * When a non-2xx status maps to null in NetworkErrorType.fromStatusCode, the method returns
     * without firing either callback, so the caller gets no notification for that status. On
     * success the body is passed through as-is and may be null.
     */
    public <T> void enqueueCall(Context context, String link, Call<T> call, SuccessCallback<T> successCallback, ErrorCallback errorCallback) {
        call.enqueue(new RetryCallback<T>(call, errorCallback) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (successCallback != null) {
                        successCallback.onSuccess(response.body());
                    }
                } else {
                    NetworkErrorType errorType = NetworkErrorType.fromStatusCode(response.code());

                    if (errorType == null) {
                        return;
                    }

                    if (errorCallback != null) {
                        errorCallback.onError(errorType);
                    }
                }

                try {
                    new GsonBuilder().setPrettyPrinting().create();
                } catch (Exception e) {
                    TarotApp.getInstance().logException(e, ApiLogTag.class);
                }
            }
        });
    }


    public <T> void enqueueWithRefresh(Context context, String link, Call<T> call, SuccessCallback<T> successCallback, ErrorCallback errorCallback, PaymentListener paymentListener){
        call.enqueue(new RetryCallback<T>(call, errorCallback) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (successCallback != null) {
                        successCallback.onSuccess(response.body());
                    }
                } else if (response.code() == 401) {
                    refreshTokenAndRetry(context, paymentListener);
                } else {
                    NetworkErrorType errorType = NetworkErrorType.fromStatusCode(response.code());
                    if (errorType == null) return;
                    if (errorCallback != null) {
                        errorCallback.onError(errorType);
                    }
                }
            }
        });
    }

    public interface SuccessCallback<T> {
        void onSuccess(T response);
    }

    public interface ErrorCallback {
        void onError(NetworkErrorType errorType);
    }

    /**
     * Builds the refresh request from a fresh bearer header from HoroscopeJwtGenerator, the
     * refresh token stored under profile key Z, and the device's ANDROID_ID.
     */
    private void refreshTokenAndRetry(Context context, PaymentListener paymentListener) {
        HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
        String horToken = horoscopeJwtGenerator.buildSignedToken();
        String signature = "Bearer " + horToken;
        String refToken = AppPreferences.getInstance(context).getProfileKeyZ(context);
        String deviceId =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";

        ApiService retroService = ApiClientFactory.createService(signature);

        RefreshTokenRequest refRequest = buildRefreshRequest(clientId, clientSecret, refToken, deviceId);
        Call<RefreshTokenResponse> call = retroService.requestRefreshToken(refRequest);

        // The string resource is passed as the link argument. Because this goes through
        // enqueueCall, a refresh response with an unmapped error status reaches neither listener
        // method.
        enqueueCall(context, context.getString(R.string.str_processing), call,
                response -> {
                    // Tokens are stored only when EC is 200 and AEC is 0. A successful HTTP
                    // response that fails this check is reported as a failure.
                    if (response != null && response.getLoginWithRefreshTokenResult().getEC() == 200 && response.getLoginWithRefreshTokenResult().getAEC() == 0) {
                        // Profile key Y receives the access token and key Z the refresh token. The
                        // next refresh reads key Z again, so both are replaced together.
                        RV session = response.getLoginWithRefreshTokenResult().getRV();
                        String refToken1 = session.getAccessToken();
                        String refTokenZ = session.getRefreshToken();
                        AppPreferences.getInstance(context).setProfileKeyY(context, refToken1);
                        AppPreferences.getInstance(context).setProfileKeyZ(context, refTokenZ);

                        if (paymentListener != null) {
                            paymentListener.onPaymentSuccess();
                        }
                    } else if (paymentListener != null) {
                        paymentListener.onPaymentFailed();
                    }
                },
                errorType -> {
                    if (paymentListener != null) {
                        paymentListener.onPaymentFailed();
                    }
                }
        );
    }

    /**
     * The constructor takes token, secret, device id and client id in that order, which differs
     * from this method's parameter order.
     */
    private static RefreshTokenRequest buildRefreshRequest(String clientId, String clientSecret, String token, String deviceId) {
        return new RefreshTokenRequest(token, clientSecret, deviceId, clientId);
    }

}

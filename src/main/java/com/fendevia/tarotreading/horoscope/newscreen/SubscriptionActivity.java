/*
 * Activity layer that wires Google Play Billing to the app's backend and keeps ad-free
 * subscription state in AppPreferences, plus shared UI, logging and random-number helpers. It
 * keeps two billing clients. billingClient serves one-time products: their prices are cached and
 * their history tokens are consumed. subsBillingClient serves the two ad-free subscriptions: once
 * their prices load, checkPurchaseHistory runs. That check records the active subscription
 * locally, reports it through submitAdFreeOrder, re-reads server state through
 * fetchMobileSubscription, and feeds the replies back into preferences. onCreate must run before
 * the other helpers, because it sets context2, prefs2 and userToken, which they read.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.CardListener;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.UpdateMobileSubscriptionRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateTransactionOrderIdRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.pojo.GetMobileSubModel;
import com.fendevia.tarotreading.horoscope.pojo.mobailadfree.UpdateMobileSubscriptionResponse;
import com.fendevia.tarotreading.horoscope.pojo.subsdata.SubMainResultModel;
import com.fendevia.tarotreading.horoscope.pojo.updatetransactionorderid.UpdateTransactionOrderIdResponse;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.tracking.RemoteConfigKeys;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.HttpFetcher;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

/**
 * Subclasses reach billing, remote config, country and IP lookups through the public methods.
 * Results from those lookups come back asynchronously and are written to AppPreferences rather
 * than returned.
 */
public class SubscriptionActivity extends NativeAdActivity {
    /**
     * Preference store shared by almost every method. onCreate sets it, fetchMobileSubscription
     * fills it if it is still null, and submitAdFreeOrder replaces it with a fresh AppPreferences
     * instance.
     */
    public AppPreferences prefs2;
    /**
     * Bearer token filled by loadAuthToken and read by fetchMobileSubscription. submitAdFreeOrder
     * and updateTransactionOrder build their own local token instead of using this field.
     */
    public String token;
    /**
     * Main-thread handler created in onCreate. onStop drops every pending message on it;
     * fetchIpInBackground posts to its own separate handler, not this one.
     */
    public Handler handler;
    /**
     * Context used for preferences, system services and toasts. onCreate sets it to this activity,
     * but the CountryCodeTask constructor overwrites it with whatever context that task was given.
     */
    private Context context2;
    /**
     * Display size in pixels, written by readScreenMetrics. Both stay 0 when no WindowManager is
     * available.
     */
    public int screenHeight, screenWidth;
    /**
     * Null until initRemoteConfig runs with a network connection. applyRemoteConfig dereferences
     * it, so it must only run after that.
     */
    public FirebaseRemoteConfig remoteConfig;
    public FirebaseRemoteConfigSettings remoteConfigSettings;
    /**
     * Created lazily by showProgressDialog and reused on later calls rather than recreated.
     */
    private ProgressDialog progressDialog;
    /**
     * Client for one-time products, built anew on each loadInAppProducts call.
     * consumePurchaseToken and queryInAppPurchases use it.
     */
    public BillingClient billingClient;
    /**
     * Client for the ad-free subscriptions, built in loadSubscriptionSkus. checkPurchaseHistory
     * and acknowledgePurchase use it, so they depend on that method having connected it.
     */
    public BillingClient subsBillingClient;
    private CardListener adFreeListener;
    /**
     * Given to both billing clients as their purchase-update listener. Its body is empty, so
     * purchase state here comes only from the history and purchase queries.
     */
    private PurchasesUpdatedListener purchaseListener = (billingResult, list) -> {
    };
    /**
     * Acknowledgement callback for subscription purchases; it reads the response code and does
     * nothing further with it.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> billingResult.getResponseCode();
    public long lastTimestamp;
    public static String TAG = SubscriptionActivity.class.getSimpleName();

    /**
     * Sets the window's view tree to be excluded from autofill and asks the AutofillManager to
     * turn autofill services off. Both APIs exist only from Android O, hence the version check. It
     * reads context2, so it must run after onCreate has set that field.
     */
    private void disableAutofill() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            AutofillManager afm = context2.getSystemService(AutofillManager.class);
            afm.disableAutofillServices();
        }
    }

    /**
     * Builds the order-update request and, before returning it, writes a JSON copy to preferences.
     * A stored copy therefore exists before the network call is even sent, and each new request
     * overwrites the previous one.
     */
    private UpdateTransactionOrderIdRequest buildTransactionOrderRequest(
            String version, int appId, String orderId, String status, String purchaseToken,
            int userId, String productId, String currency, String campaign, String utm, String pix,
            String source, String medium, String device, String token, String price, double failureCounter,
            int transactionStatus, String transactionDate, String sku, int quantity,
            long androidAcknowledge,
            long failureAcknowledge, long iosTransactionId) {
        // The constructor takes appId before version, the reverse of this method's own parameter
        // order. Values are matched by position, so keep both lists aligned when adding fields.
        UpdateTransactionOrderIdRequest request = new UpdateTransactionOrderIdRequest(appId, version, orderId,
                status, purchaseToken, userId, productId, currency, campaign, utm, pix,
                source, medium, device, token, price, failureCounter,
                transactionStatus, transactionDate, sku, quantity,
                androidAcknowledge, failureAcknowledge, iosTransactionId);
        saveFailedOrderUpdate(request);
        return request;
    }
    /**
     * Acts only when the outer error code is 200. A null inner code together with a non-null
     * result stores the subscription; a non-zero inner code is only logged; an inner code of 0
     * does nothing. Any exception, including one from a missing nested result, is printed and
     * swallowed.
     */
    private void handleSubscriptionResult(SubMainResultModel model, Purchase purchase) {
        try {
            if (model.getGetMobileSubscriptionResult().getEC() == 200) {
                if (model.getGetMobileSubscriptionResult().getaEC() == null) {
                    if (model.getGetMobileSubscriptionResult().getRV() != null) {
                        try {
                            storeAdFreeSubscription(model, purchase);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (model.getGetMobileSubscriptionResult().getaEC() != 0) {
                    // fromCode yields null for codes it doesn't know. That case is logged
                    // separately and the method returns early.
                    ApiResultCode code = ApiResultCode.fromCode(model.getGetMobileSubscriptionResult().getaEC());
                    if (code == null) {
                        Log.e(TAG, "error code NULL : ");
                        return;
                    }
                    Log.e(TAG, "error code : " + code.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null or empty token is skipped. Otherwise the same token is consumed and then
     * acknowledged, both asynchronously with empty callbacks, so neither result is checked and the
     * two may complete in either order.
     */
    private void consumePurchaseToken(String token) {
        if (token == null || token.isEmpty()) return;

        ConsumeParams.Builder consumeBuilder = ConsumeParams.newBuilder();
        consumeBuilder.setPurchaseToken(token);
        ConsumeParams consumeParams = consumeBuilder.build();
        billingClient.consumeAsync(consumeParams, (result, purchaseToken) -> {
        });

        AcknowledgePurchaseParams.Builder ackBuilder = AcknowledgePurchaseParams.newBuilder();
        ackBuilder.setPurchaseToken(token);
        AcknowledgePurchaseParams ackParams = ackBuilder.build();
        billingClient.acknowledgePurchase(ackParams, billingResult -> {
        });
    }
    /**
     * Acknowledges only purchases not yet acknowledged, and it does so through subsBillingClient
     * because its caller, checkPurchaseHistory, handles subscriptions.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgePurchaseParams2 =
                    acknowledgePurchaseParams.build();
            subsBillingClient.acknowledgePurchase(acknowledgePurchaseParams2, acknowledgeListener);
        }
    }
    /**
     * Logs the model and forwards a non-null reply to handleSubscriptionResult, with the purchase
     * that triggered the fetch.
     */
    private void handleAdFreeResult(Purchase purchase, SubMainResultModel model) {
        Log.i(TAG, "Ad Free Plan result >> " + model.toString());
        if (model != null) {
            handleSubscriptionResult(model, purchase);
        }
    }

    /**
     * Consumes every token in the one-time product history without looking at the result code. A
     * null or empty list does nothing.
     */
    private void onInAppHistoryReceived(BillingResult result, List<PurchaseHistoryRecord> records) {
        if (records != null && records.size() > 0) {
            for (PurchaseHistoryRecord purchase : records) {
                consumePurchaseToken(purchase.getPurchaseToken());
            }
        }
    }

    /**
     * Only logs the first history record, and only when the query succeeded; no state changes
     * here.
     */
    private void onSubsHistoryReceived(BillingResult result, List<PurchaseHistoryRecord> records) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (records != null && !records.isEmpty()) {
                logDebugMessage(TAG, "queryPurchaseHistoryAsync > ", String.valueOf(records.get(0)));
            }
        }
    }

    /**
     * On success it sets the global activation flag and applies the values only after activation
     * completes. On failure it applies immediately, using whatever values remoteConfig already
     * holds, such as the XML defaults.
     */
    private void onRemoteConfigFetched(Context context, Task<Void> task) {
        if (task.isSuccessful()) {
            AppState.remoteConfigActivated = true;
            logDebugMessage("--FirebaseRemoteConfig", "task.isSuccessful() >", "");
            // The listener is bound to this activity, so it is dropped if the activity stops
            // before activation finishes.
            remoteConfig.activate().addOnCompleteListener(this, activated -> applyRemoteConfig(context));
            return;
        }
        applyRemoteConfig(context);
    }

    /**
     * Runs on the main thread after the background fetch. The reply is trimmed before saving, and
     * a null or empty reply leaves any previously stored IP unchanged.
     */
    private void handleIpResponse(String result) {
        logDebugMessage(TAG, "execute POST Response IP : ", result);
        if (result == null || result.isEmpty()) return;
        AppPreferences.getInstance(context2).setKeyIp(context2, result.trim());
    }

    /**
     * Runs on the executor thread. The fetch blocks, and its result is posted back to the main
     * thread through the given handler.
     */
    private void fetchIpAddress(Handler handler) {
        HttpFetcher fetcher = new HttpFetcher();
        String result = fetcher.fetch(ApiClientFactory.backendUrl("https://www.ipservice.example/getip/"));
        handler.post(() -> handleIpResponse(result));
    }
    /**
     * Ignores a null reply, which is how RetroCallManager presumably reports a missing body; a
     * non-null one goes to handleAdFreeOrderUpdate.
     */
    private void handleAdFreeUpdateResponse(Purchase purchase, UpdateMobileSubscriptionResponse response) {
        if (response != null) {
            handleAdFreeOrderUpdate(response, purchase);
        }
    }

    /**
     * Progress dialogs are dismissed before the null check, so they close even when no usable
     * reply arrived.
     */
    private void handleOrderUpdateResponse(UpdateTransactionOrderIdResponse response) {
        AppUtil.dismissAllDialogs();
        if (response != null) {
            handleOrderUpdateResult(response);
        }
    }

    /**
     * Any outer code other than 200 is ignored. A null inner code with a result present sets
     * updateMobileSubCallAd, which checkPurchaseHistory later reads to avoid resubmitting the same
     * order. A non-zero inner code is only logged.
     */
    private void handleAdFreeOrderUpdate(UpdateMobileSubscriptionResponse response, Purchase purchase) {
        int errorCode = response.getUpdateMobileSubscriptionResult().getEC();
        Log.e(TAG, "Ad Free Plan result >> adFreeOrderUpdateResultReceived");
        if (errorCode != 200) return;
        if (response.getUpdateMobileSubscriptionResult().getAEC() == null) {
            if (response.getUpdateMobileSubscriptionResult().getRV() != null) {
                AppPreferences.getInstance(context2).setDefaultSpBoolean(AppPreferences.updateMobileSubCallAd, true);
            }
        } else if (response.getUpdateMobileSubscriptionResult().getAEC() != 0) {
            ApiResultCode code = ApiResultCode.fromCode(response.getUpdateMobileSubscriptionResult().getAEC());
            if (code == null) return;
            Log.e(TAG, "error code : " + code.getMessage());
        }
    }
    /**
     * Serialises the request with Gson into a single preference slot, so only the most recent
     * request is kept.
     */
    private void saveFailedOrderUpdate(UpdateTransactionOrderIdRequest request) {
        String requestJson = new Gson().toJson(request);
        AppPreferences.getInstance(getApplicationContext()).setDefaultSpString("THANKYOU_UPDATE_TRANS_FAILED", requestJson);
    }
    /**
     * Re-reads the ad-free subscription from the backend using the order id, SKU and token stored
     * in preferences, with the device id as the user field. It fills context2 and prefs2 itself in
     * case it runs before onCreate, and refreshes token first because the bearer header is built
     * from it.
     */
    private void fetchMobileSubscription(Purchase purchase) {
        if (context2 == null) context2 = this;
        if (prefs2 == null) prefs2 = AppPreferences.getInstance(context2);
        loadAuthToken();
        Log.i(TAG, "Ad Free GET MOBILE >> ");
        // Global flag marking that the ad-free status was requested during this process.
        AppState.adFreeStatusChecked = true;
        GetMobileSubModel getMobileSubModel = new GetMobileSubModel(
                prefs2.getDefaultSpString("AD_FREE_ORDER_ID"),
                userToken, 10,
                prefs2.getDefaultSpString("ADS_FREE_SKU"),
                prefs2.getDefaultSpString("ADS_FREE_TOKEN"));
        Call<SubMainResultModel> callMobilesubsData = ApiClientFactory.createService("Bearer " + token)
                .getMobilesubsData(getMobileSubModel);
        if (callMobilesubsData != null) {
            RetroCallManager retroCallManager = new RetroCallManager();
            // Errors are ignored here. When RetroCallManager reports onPaymentSuccess, the whole
            // method runs again, rebuilding the token and the request.
            retroCallManager.enqueueWithRefresh(
                    context2,
                    getString(R.string.str_processing),
                    callMobilesubsData,
                    response -> {
                        handleAdFreeResult(purchase, response);
                    },
                    error -> {
                    },
                    new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            fetchMobileSubscription(purchase);
                        }

                        @Override
                        public void onPaymentFailed() {
                        }
                    }
            );
        }
    }

    /**
     * Asks for the one-time product history; every returned token then goes to
     * consumePurchaseToken.
     */
    private void queryInAppPurchases() {
        billingClient.queryPurchaseHistoryAsync("inapp",
                (result, records) -> onInAppHistoryReceived(result, records));
    }
    /**
     * Reports the verdict to the listener saved by updateTransactionOrder. With outer code 200 and
     * inner code 0, a true result calls onCardFront and a false one calls onCardOpen. A non-zero
     * inner code is logged and no listener method is called.
     */
    private void handleOrderUpdateResult(UpdateTransactionOrderIdResponse response) {
        if (response.getUpdateTransactionOrderIdResult().getEC() == 200) {
            int errorCode = response.getUpdateTransactionOrderIdResult().getAEC();
            if (errorCode == 0) {
                boolean isValid = response.getUpdateTransactionOrderIdResult().isRV();
                if (isValid) {
                    adFreeListener.onCardFront();
                } else {
                    adFreeListener.onCardOpen();
                }
            } else {
                ApiResultCode code = ApiResultCode.fromCode(errorCode);
                if (code == null) return;
                Log.e(TAG, "error code : " + code.getMessage());
            }
        }
    }

    /**
     * Starts two asynchronous subscription queries. The history one only logs. The active-purchase
     * one drives all local ad-free state: a non-empty list first resets is_ad_free to false, and
     * each purchase of either ad-free SKU sets it back to true and updates the stored order. An
     * empty list clears the ad-free and price-change flags. A list with no ad-free SKU leaves
     * is_ad_free false.
     */
    private void checkPurchaseHistory(AppPreferences prefs) {
        try {
            subsBillingClient.queryPurchaseHistoryAsync("subs",
                    (result, records) -> onSubsHistoryReceived(result, records));
            // The try block covers only starting this query; the callback runs later, outside it.
            subsBillingClient.queryPurchasesAsync(
                    "subs",
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                            if (purchasesList.size() > 0) {
                                logDebugMessage(TAG, "checkPurchaseHistory queryPurchasesAsync > ", String.valueOf(purchasesList.get(0)));
                                prefs.setDefaultSpBoolean("is_ad_free", false);
                                for (int i = 0; i < purchasesList.size(); i++) {
                                    if (purchasesList.get(i).getSkus().contains("tia_1_year_unlimited_ad_free") ||
                                            purchasesList.get(i).getSkus().contains("tia_3_month_ad_free")) {
                                        logDebugMessage(TAG, "checkPurchaseHistory > ", String.valueOf(purchasesList.get(0)));
                                        prefs.setDefaultSpBoolean("is_ad_free", true);
                                        // No server expiry yet: estimate it from the purchase time and plan length
                                        if (prefs.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER") == 0L) {
                                            Long subExpiry;
                                            if (purchasesList.get(i).getSkus().contains("tia_3_month_ad_free")) {
                                                // Plan lengths in milliseconds: 7,776,000,000 ms is
                                                // 90 days and 31,536,000,000 ms is 365 days. For
                                                // example, a purchase time of 1,000,000 gives an
                                                // estimated expiry of 7,777,000,000 on the
                                                // three-month plan. The purchase time used is the
                                                // list's first entry.
                                                subExpiry = purchasesList.get(0).getPurchaseTime() + 7776000000L;
                                            } else {
                                                subExpiry = purchasesList.get(0).getPurchaseTime() + 31536000000L;
                                            }
                                            prefs.setDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER", subExpiry);
                                        }
                                        // The order is resubmitted unless two things both hold:
                                        // the stored order id matches this purchase ignoring case,
                                        // and updateMobileSubCallAd has already been set by a
                                        // successful update. A new order, or a confirmed order
                                        // that was never recorded, triggers submitAdFreeOrder.
                                        if (!(prefs.getDefaultSpString("AD_FREE_ORDER_ID") != null &&
                                                prefs.getDefaultSpString("AD_FREE_ORDER_ID").equalsIgnoreCase(purchasesList.get(i).getOrderId()))
                                                || !prefs.getDefaultSpBoolean(AppPreferences.updateMobileSubCallAd)) {
                                            submitAdFreeOrder(purchasesList.get(i));
                                        }

                                        // These writes come after the resubmit check, so the
                                        // comparison above saw the previous order id.
                                        // fetchMobileSubscription below then reads the new values.
                                        prefs.setDefaultSpBoolean("SUB_ACCOUNT_CALL", false);
                                        prefs.setDefaultSpString("AD_FREE_ORDER_ID", purchasesList.get(i).getOrderId());
                                        prefs.setDefaultSpString("ADS_FREE_SKU", purchasesList.get(i).getSkus().get(0));
                                        prefs.setDefaultSpBoolean("ACCOUNT_RENEW", purchasesList.get(i).isAutoRenewing());
                                        prefs.setDefaultSpString("ADS_FREE_TOKEN", purchasesList.get(i).getPurchaseToken());
                                        // Refreshes from the server when the stored expiry is
                                        // before AppState.serverTimeMillis, or when the stored ad
                                        // start time is missing or already past. For example, an
                                        // expiry of 5,000 against a server time of 6,000 triggers
                                        // a fetch. With no stored expiry it always fetches.
                                        if (prefs.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER") != 0L) {
                                            String adStartTimeMillis = prefs.getDefaultSpString(AppPreferences.adStartTime);
                                            boolean serverSubExpiry = prefs.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER") < AppState.serverTimeMillis;
                                            if (serverSubExpiry || adStartTimeMillis == null || Long.parseLong(adStartTimeMillis) < System.currentTimeMillis()) {
                                                logInfoMessage(TAG, "AD-Free serverSubExpiry << Current_Server_Time", "");
                                                fetchMobileSubscription(purchasesList.get(i));
                                            }
                                        } else {
                                            fetchMobileSubscription(purchasesList.get(i));
                                        }

                                        // Acknowledged only after local state is recorded and the
                                        // backend calls are queued.
                                        acknowledgePurchase(purchasesList.get(i));
                                    }
                                }
                            } else {
                                prefs.setDefaultSpBoolean("is_ad_free", false);
                                AppPreferences.getInstance(context2).setDefaultSpBoolean(AppPreferences.adPriceChangeDone, false);
                                AppPreferences.getInstance(context2).setDefaultSpBoolean(AppPreferences.adPriceChangeCancel, false);
                                AppPreferences.getInstance(context2).setDefaultSpBoolean(AppPreferences.updateMobileSubCallAd, false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an ad-free subscription purchase to the backend. A null purchase returns at once,
     * and so does any call made while AppState.adFreeOrderInProgress is true; that flag is set
     * only once the call is enqueued. A logged-in user's stored profile key becomes the bearer
     * token; otherwise a freshly signed token is built.
     */
    private void submitAdFreeOrder(Purchase purchase) {
        if (context2 == null)
            context2 = this;
        if (purchase == null || AppState.adFreeOrderInProgress)
            return;
        String productId = purchase.getSkus().get(0);
        String token;
        HoroscopeJwtGenerator generator;
        prefs2 = new AppPreferences(context2);
        if (prefs2.isLoggedIn(context2)) {
            token = prefs2.getProfileKeyY(context2);
            if (token == null) {
                generator = new HoroscopeJwtGenerator();
                token = generator.buildSignedToken();
            }
        } else {
            generator = new HoroscopeJwtGenerator();
            token = generator.buildSignedToken();
        }
        // Each tracking field falls back to its default when the stored value is null or empty.
        String pix = "TAR4322_TAR4225_TAR2093";
        if (prefs2.getDefaultSpString("PIX") != null && !prefs2.getDefaultSpString("PIX").equals(""))
            pix = prefs2.getDefaultSpString("PIX");
        String campName = "tarot_life_andr";
        if (prefs2.getDefaultSpString("CAMP") != null && !prefs2.getDefaultSpString("CAMP").equals(""))
            campName = prefs2.getDefaultSpString("SOURCE");
        String sourceName = "tarot_life_andr";
        if (prefs2.getDefaultSpString("SOURCE") != null && !prefs2.getDefaultSpString("SOURCE").equalsIgnoreCase("") && !prefs2.getDefaultSpString("SOURCE").equals(""))
            sourceName = prefs2.getDefaultSpString("SOURCE");
        String utmContent = "default";
        if (prefs2.getDefaultSpString("UTM_CONTENT ") != null && !prefs2.getDefaultSpString("UTM_CONTENT ").equals(""))
            utmContent = prefs2.getDefaultSpString("UTM_CONTENT ");
        String price;
        String reCallKey = "re_call_AD_three_month_Order";
        long expiryTime;
        // The one-year SKU takes the one-year price, the year re-call key and a 365-day expiry.
        // Any other SKU gets the three-month price and a 90-day expiry, added to the purchase time
        // in milliseconds.
        if (purchase.getSkus().get(0).contains("tia_1_year_unlimited_ad_free")) {
            price = prefs2.getDefaultSpString(AppPreferences.priceAdFreeOneYear);
            reCallKey = "re_call_AD_Year_Order";
            expiryTime = purchase.getPurchaseTime() + 31536000000L;
        } else {
            price = prefs2.getDefaultSpString(AppPreferences.priceAdFreeThreeMonth);
            expiryTime = purchase.getPurchaseTime() + 7776000000L;
        }
        // The price string comes from formatPrice, which may use a comma as the decimal separator
        // in some locales. The replace turns, for example, "4,99" into "4.99" before parsing it to
        // 4.99.
        Call<UpdateMobileSubscriptionResponse> callUpdateMobilesubsId = ApiClientFactory.createService("Bearer " + token).updateMobilesubsId(
                buildSubscriptionRequest(
                        "1.7",
                        0,
                        purchase.getOrderId(),
                        "processed",
                        prefs2.getCountryCode(context2),
                        10,
                        AppPreferences.getInstance(context2).getKeyIp(context2),
                        "",userToken,
                        pix,
                        campName,
                        sourceName,
                        utmContent,
                        prefs2.getDefaultSpString("CURRENCY_CODE"), purchase.getSkus().get(0),
                        reCallKey,
                        Double.parseDouble(price.replace(",", ".")),
                        0,
                        "",
                        purchase.getPurchaseToken(),
                        0,
                        purchase.getPurchaseTime(),
                        expiryTime,
                        0L
                )
        );
        // The flag is set just before enqueueing, so a repeat call during the request returns at
        // the guard above.
        if (callUpdateMobilesubsId != null && price != null && productId != null) {
            AppState.adFreeOrderInProgress = true;
            RetroCallManager retroCallManager = new RetroCallManager();
            retroCallManager.enqueueWithRefresh(
                    context2,
                    getString(R.string.str_processing),
                    callUpdateMobilesubsId,
                    response -> handleAdFreeUpdateResponse(purchase, response),
                    error -> {
                    },
                    new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            // On onPaymentSuccess the whole submission is rebuilt and sent again
                            // for the same purchase. Because the in-progress flag may still be
                            // set, the guard can stop this repeat.
                            submitAdFreeOrder(purchase);
                        }
                        @Override
                        public void onPaymentFailed() {
                        }
                    }
            );
        }

    }

    /**
     * Pure pass-through to the request constructor. The arguments are positional, so callers must
     * keep the same order as the constructor's parameters.
     */
    private UpdateMobileSubscriptionRequest buildSubscriptionRequest(
            String version,
            int appVersion,
            String orderId,
            String status,
            String pidKey,
            int platform,
            String deviceId,
            String mobile,
            String userId,
            String pix,
            String campaign,
            String utm,
            String source,
            String currencyCode,
            String productId,
            String orderType,
            double orderPrice,
            int planType,
            String purchaseToken,
            String metrixVal,
            int lastTransId,
            long purchaseTime,
            long expiryTime,
            long lastStatusCode
    ) {
        return new UpdateMobileSubscriptionRequest(
                version,
                appVersion,
                orderId,
                status,
                pidKey,
                platform,
                deviceId,
                mobile,
                userId,
                pix,
                campaign,
                utm,
                source,
                currencyCode,
                productId,
                orderType,
                orderPrice,
                planType,
                purchaseToken,
                metrixVal,
                lastTransId,
                purchaseTime,
                expiryTime,
                lastStatusCode
        );
    }


    /**
     * Sends a one-time product's transaction result to the backend, and keeps the listener in
     * adFreeListener so handleOrderUpdateResult can report the verdict. The token is chosen the
     * same way as in submitAdFreeOrder.
     */
    public void updateTransactionOrder(int transactionId, String orderId,
                                       String sku, double price,
                                       String currency, String author,
                                       String imageUrl, int resultId,
                                       String responseString, String resultMessage,
                                       long androidAcknowledge, RelativeLayout mainContainer,
                                       String skuChannelItemId, String productType,
                                       String initializationPath, AppPreferences prefs,
                                       Context context, CardListener listener) {
        String token;
        HoroscopeJwtGenerator generator;
        adFreeListener = listener;
        if (prefs.isLoggedIn(context)) {
            token = prefs.getProfileKeyY(context);
            if (token == null) {
                generator = new HoroscopeJwtGenerator();
                token = generator.buildSignedToken();
            }
        } else {
            generator = new HoroscopeJwtGenerator();
            token = generator.buildSignedToken();
        }
        // An empty stored PIX falls back to the default, just as a missing one does.
        String pix = "TAR4322_TAR4225_TAR2093";
        if (prefs.getDefaultSpString("PIX") != null) {
            pix = prefs.getDefaultSpString("PIX");
            if (pix.equals("")) {
                pix = "TAR4322_TAR4225_TAR2093";
            }
        }


        String sourceName = "tarot_life_andr";
        if (prefs.getDefaultSpString("SOURCE") != null && !prefs.getDefaultSpString("SOURCE").equalsIgnoreCase("")) {
            if (!prefs.getDefaultSpString("SOURCE").equals("")) {
                sourceName = prefs.getDefaultSpString("SOURCE");
            }
        }
        // A missing UTM value takes the pix value, an empty one keeps the default, and anything
        // else is used as stored.
        String utmContent = "TAR4322_TAR4225_TAR2093";
        if (prefs.getDefaultSpString("UTM_CONTENT ") == null) {
            utmContent = pix;
        } else if (!prefs.getDefaultSpString("UTM_CONTENT ").equals("")) {
            utmContent = prefs.getDefaultSpString("UTM_CONTENT ");
        }

        // Arguments are matched by position, and this method's parameter names differ from the
        // builder's. For example, imageUrl fills the purchaseToken slot, skuChannelItemId fills
        // productId and price fills failureCounter, so check positions before reordering either
        // list. Building the request also stores a copy of it through saveFailedOrderUpdate.
        Call<UpdateTransactionOrderIdResponse> callUpdateTrans = ApiClientFactory.createService("Bearer " + token)
                .updateTransactionOrderId(buildTransactionOrderRequest(
                "1.7",
                transactionId,
                orderId,
                "processed",
                imageUrl,
                10,
                skuChannelItemId,
                currency,
                productType,
                pix,
                sourceName,
                sourceName,
                utmContent,
                initializationPath,
                sku,
                author,
                price,
                resultId,
                resultMessage,
                responseString,
                0,
                androidAcknowledge,
                0L,
                0L
        ));

        // Both an error and onPaymentFailed dismiss the dialogs. onPaymentSuccess repeats the
        // whole call with the same arguments and listener.
        RetroCallManager retroCallManager = new RetroCallManager();
        retroCallManager.enqueueWithRefresh(
                context,
                getString(R.string.str_processing),
                callUpdateTrans,
                response -> handleOrderUpdateResponse(response),
                error -> AppUtil.dismissAllDialogs(),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        updateTransactionOrder(transactionId, orderId, sku, price,
                                currency, author, imageUrl, resultId,
                                responseString, resultMessage, androidAcknowledge,
                                mainContainer, skuChannelItemId, productType,
                                initializationPath, prefs, context, listener);
                    }
                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissAllDialogs();
                    }
                }
        );
    }

    /**
     * Runs only when the network is available; exceptions are printed and swallowed. A minimum
     * fetch interval of 0 together with fetch(0) means each call fetches fresh values instead of
     * serving cached ones. The XML defaults let getLong return sensible values before anything is
     * activated.
     */
    public void initRemoteConfig(Context context) {
        try {
            if (AppUtil.isNetworkAvailable(context)) {
                // Forces an installation token refresh. The result is read but not kept.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });
                remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(0L);
                remoteConfigSettings = builder.build();
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                remoteConfig.fetch(0L).addOnCompleteListener(this, task -> onRemoteConfigFetched(context, task));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts a lookup only when no country code is stored yet and the network is available, so one
     * successful lookup stops further ones.
     */
    public void fetchCountryCode(Context context) {
        try {
            if (AppPreferences.getInstance(context).getCountryCode(context) == null
                    && AppUtil.isNetworkAvailable(context)) {
                new CountryCodeTask(context).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inner AsyncTask: doInBackground runs the blocking fetch off the main thread, and
     * onPostExecute saves the result on the main thread. It is an inner class, so it holds a
     * reference to the enclosing activity.
     */
    public class CountryCodeTask extends AsyncTask<Void, Void, String> {

        public CountryCodeTask(Context context) {
            // Writes the outer context2 field, which changes the context every later helper uses.
            context2 = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpFetcher fetcher = new HttpFetcher();
            return fetcher.fetch(ApiClientFactory.backendUrl("http://cc.pricing.example/ProductPrice.svc/getcountrycode"));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) return;
            // Trims the reply and strips every double quote before storing. For example,
            // "\"AB\"\n" becomes AB. A null or empty reply stores nothing.
            String countryCode = result.trim().replaceAll("\"", "");
            AppPreferences.getInstance(context2).setCountryCode(context2, countryCode);
        }
    }
    /**
     * Looks the name up in this package's drawables. An unknown name yields id 0, and getDrawable
     * then throws Resources.NotFoundException.
     */
    public Drawable getDrawableByName(String name) {
        Log.i(TAG, "getDrawableByName > " + name);
        int resourceId = getApplicationContext().getResources()
                .getIdentifier(name, "drawable", getApplicationContext()
                        .getPackageName());
        return getResources().getDrawable(resourceId, null);
    }
    /**
     * Builds a new one-time product client on every call. After a successful connection it
     * consumes the purchase history and then caches the price of each of nine products under its
     * own preference key. If the connection fails, neither listener method is called.
     */
    public void loadInAppProducts(DialogListener listener) {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(purchaseListener);
        billingClient = builder.build();

        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<> ();
                    skuList.add("tia_birth_report");
                    skuList.add("tia_birth_report_offer");
                    skuList.add("tia_love_compatibility");
                    skuList.add("tia_love_compatibility_offer");
                    skuList.add("tia_timeline_1_month");
                    skuList.add("tia_timeline_3_month");
                    skuList.add("tia_timeline_6_month");
                    skuList.add("tia_timeline_12_month");
                    skuList.add("tia_timeline_12_month_offer");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList);
                    params.setType(BillingClient.SkuType.INAPP);
                    params.build();
                    queryInAppPurchases();
                    billingClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) ->
                                    handleSkuDetails(listener, billingResult1, skuDetailsList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // For each returned product it formats the price from micros and writes CURRENCY_CODE,
            // so the last product processed decides the stored currency. Once the loop finishes,
            // listener.onError is called; nothing is called when the query fails.
            private void handleSkuDetails(DialogListener listener, BillingResult billingResult1, List<SkuDetails> skuDetailsList) {
                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String sku = skuDetails.getSku();
                        String price = formatPrice(skuDetails.getPriceAmountMicros());
                        prefs2.setDefaultSpString("CURRENCY_CODE", "" + skuDetails.getPriceCurrencyCode());
                        if (sku.equals("tia_birth_report")) {
                            prefs2.setDefaultSpString("PRICE_BIRTH_REPORT", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_birth_report_offer")) {
                            prefs2.setDefaultSpString("PRICE_BIRTH_REPORT_OFFER", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_love_compatibility")) {
                            prefs2.setDefaultSpString("PRICE_LOVE_COMAPTIBILITY", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_love_compatibility_offer")) {
                            prefs2.setDefaultSpString("PRICE_REPORT_OFFER_LOVE_COMPTIBILITY", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_timeline_1_month")) {
                            prefs2.setDefaultSpString("PRICE_TIMELINE_1_MONTH", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_timeline_3_month")) {
                            prefs2.setDefaultSpString("PRICE_TIMELINE_3_MONTH", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_timeline_6_month")) {
                            prefs2.setDefaultSpString("PRICE_TIMELINE_6_MONTH", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_timeline_12_month")) {
                            prefs2.setDefaultSpString("PRICE_TIMELINE_12_MONTH", ""+price);
                        } else if (sku.equalsIgnoreCase("tia_timeline_12_month_offer")) {
                            prefs2.setDefaultSpString("PRICE_REPORT_OFFER_TIMELINE", "" + price);
                        }
                        logDebugMessage(TAG, sku + " / " + price, "");
                    }
                    listener.onError();
                }
            }

        });
    }
    /**
     * Returns a value from min to max, both included. For example, min 1 and max 6 gives
     * nextInt(6), that is 0 to 5, plus 1, so 1 to 6. If max is below min the bound is not positive
     * and nextInt throws IllegalArgumentException; very wide ranges can overflow int.
     */
    public int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws until count distinct values are collected. count must not exceed max - min + 1, or the
     * loop never ends. contains is a linear scan, so cost grows quadratically with count.
     */
    public ArrayList<Integer> pickUniqueRandomInts(int count, int min, int max) {
        ArrayList<Integer> result = new ArrayList<>();
        while (result.size() < count) {
            int value = randomInRange(min, max);
            if (!result.contains(value)) {  // prevent duplication
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Same inclusive range as randomInRange, except that it rejects min equal to max, so a
     * single-value range throws here.
     */
    public int randomIntBetween(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Connects subsBillingClient and loads prices for the two ad-free SKUs. After a successful
     * price query it calls listener.onError and then checkPurchaseHistory, so prices are stored
     * before submitAdFreeOrder parses them. A failed query calls onLoad, and a failed connection
     * calls neither.
     */
    public void loadSubscriptionSkus(DialogListener listener) {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        builder.setListener(purchaseListener);
        subsBillingClient = builder.build();
        subsBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<> ();
                    skuList.add("tia_3_month_ad_free");
                    skuList.add("tia_1_year_unlimited_ad_free");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList);
                    params.setType(BillingClient.SkuType.SUBS);
                    params.build();
                    subsBillingClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) ->
                                    handleSkuDetails(listener, billingResult1, skuDetailsList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            private void handleSkuDetails(DialogListener listener, BillingResult billingResult1, List<SkuDetails> skuDetailsList) {
                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        logDebugMessage(TAG,"SkuDetails > ", skuDetails.getOriginalJson());
                        String sku = skuDetails.getSku();
                        String price = formatPrice(skuDetails.getPriceAmountMicros());
                        prefs2.setDefaultSpString("CURRENCY_CODE", "" + skuDetails.getPriceCurrencyCode());
                        if (sku.equals("tia_1_year_unlimited_ad_free")) {
                            // Two forms are kept: the store's localized price string, for display,
                            // and the numeric formatted price that submitAdFreeOrder parses.
                            prefs2.setDefaultSpString(AppPreferences.priceAdFreeWithCurrencyCode, "" + skuDetails.getPrice());
                            prefs2.setDefaultSpString(AppPreferences.priceAdFreeOneYear, ""+price);
                        }
                        if (sku.equals("tia_3_month_ad_free")) {
                            prefs2.setDefaultSpString(AppPreferences.price3MonthAdFreeWithCurrencyCode, "" + skuDetails.getPrice());
                            prefs2.setDefaultSpString(AppPreferences.priceAdFreeThreeMonth, ""+price);
                        }
                    }
                    listener.onError();
                    checkPurchaseHistory(prefs2);
                } else {
                    listener.onLoad();
                }
            }

        });

    }

    /**
     * Reads the default display through context2, so this must run after onCreate sets it. If the
     * WindowManager is missing, both sizes are stored as 0.
     */
    public void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        if (wm!= null){
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        logDebugMessage(TAG,"device height : "+ this.screenHeight +"device width  : "+ this.screenWidth,"");
    }

    /**
     * Hides the soft keyboard only when some view has focus, because the window token comes from
     * that view.
     */
    public void hideKeyboard(Context context) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * A new single-thread executor is made per call. shutdown lets the submitted fetch finish and
     * then ends the thread, so no executor is left running.
     */
    public void fetchIpInBackground() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(getMainLooper());
        executor.execute(() -> fetchIpAddress(handler));
        executor.shutdown();
    }

    /**
     * On every touch, while any view has focus, the keyboard is hidden before the event is
     * dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Logs at error level only while the logShowSet preference is 0. That value comes from remote
     * config through applyRemoteConfig, so a non-zero value there turns these logs off.
     */
    public void logDebugMessage(String main, String header, String msg) {
        if (AppPreferences.getInstance(context2).getDefSprLong(AppPreferences.logShowSet) == 0L) {
            Log.e(main, header + " = " + msg);
        }
    }

    /**
     * Order matters here: context2 and prefs2 must be set before readScreenMetrics and
     * disableAutofill, which read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context2 = this;
        handler = new Handler();
        prefs2 = AppPreferences.getInstance(context2);
        readScreenMetrics();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutofill();
        }
        try {
            // The device's Android ID becomes userToken, which the backend requests send as the
            // user identifier.
            userToken = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            hideKeyboard(context2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing so the window isn't leaked when the activity is
        // destroyed.
        if (this.progressDialog != null) {
            hideProgressDialog();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (handler != null) {
            // Clears every pending callback on the activity's handler so none runs after the
            // activity stops.
            handler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    /**
     * Same gate as logDebugMessage, but logs at info level.
     */
    public void logInfoMessage(String main, String header, String msg) {
        if (AppPreferences.getInstance(context2).getDefSprLong(AppPreferences.logShowSet) == 0L) {
            Log.i(main, header + " = " + msg);
        }
    }

    public void slideInFromRight() {
        //slide in activity when call activity
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Copies the server's view of the subscription into preferences, overwriting the values
     * checkPurchaseHistory wrote. When the account is not on hold, is auto-renewing and no
     * purchase was passed in, the stored expiry, order id, SKU and token are wiped. The account is
     * then marked on hold, with SUB_ACCOUNT_CALL set.
     */
    public void storeAdFreeSubscription(SubMainResultModel model, Purchase purchase) {
        prefs2.setDefaultSpBoolean("ACCOUNT_HOLD", false);
        prefs2.setDefaultSpString("ADS_FREE_TOKEN", model.getGetMobileSubscriptionResult().getRV().getPurchaseToken());
        prefs2.setDefaultSpString("AD_FREE_ORDER_ID", model.getGetMobileSubscriptionResult().getRV().getOrderId());
        prefs2.setDefaultSpString("ADS_FREE_SKU", model.getGetMobileSubscriptionResult().getRV().getProductId());
        prefs2.setDefaultSpBoolean("ACCOUNT_RENEW", model.getGetMobileSubscriptionResult().getRV().getAutoRenewing());
        prefs2.setDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER", model.getGetMobileSubscriptionResult().getRV().getExpiryTimeMillis());
        Log.e(TAG, "AD-Free API Server Expiry TIME : "+model.getGetMobileSubscriptionResult().getRV().getExpiryTimeMillis());
        prefs2.setDefaultSpBoolean("ACCOUNT_HOLD", model.getGetMobileSubscriptionResult().getRV().getIsOnHold());
        if (!prefs2.getDefaultSpBoolean("ACCOUNT_HOLD") &&
                prefs2.getDefaultSpBoolean("ACCOUNT_RENEW")) {
            if (purchase == null) {
                prefs2.setDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER", 0L);
                prefs2.setDefaultSpBoolean("ACCOUNT_HOLD", true);
                prefs2.setDefaultSpBoolean("SUB_ACCOUNT_CALL", true);
                prefs2.setDefaultSpString("ADS_FREE_TOKEN", "");
                prefs2.setDefaultSpString("AD_FREE_ORDER_ID", "");
                prefs2.setDefaultSpString("ADS_FREE_SKU", "");
                prefs2.setDefaultSpBoolean("ACCOUNT_RENEW", false);
            }
        }
    }

    /**
     * Converts micros to a two-decimal string in the default locale. For example, 12,990,000
     * micros becomes 12.99, giving "12.99", and 500,000 becomes "0.50" because the pattern keeps a
     * leading zero. Some locales output a comma, which submitAdFreeOrder turns back into a dot.
     */
    public String formatPrice(long priceMicros) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        double actualPrice = priceMicros / 1_000_000.0;
        return decimalFormat.format(actualPrice);
    }

    public void slideOutToRight() {
        //slide out activity when finish the activity
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * Copies five remote values into preferences. The int casts keep only the low 32 bits of each
     * long. remoteConfig must already be set, so this is reached only through initRemoteConfig.
     */
    public void applyRemoteConfig(Context context) {
        logDebugMessage(TAG,"RemoteConfig > ",""+remoteConfig.getAll().values().toString());
        long adTime = remoteConfig.getLong(RemoteConfigKeys.openAdShow);
        AppPreferences.getInstance(context).setDefSprLong(AppPreferences.openAdShow, adTime);
        int backAd = (int) remoteConfig.getLong(RemoteConfigKeys.homeBackAdsSwitch);
        AppPreferences.getInstance(context).setFullPageHomeBackAdsOnOff(context, backAd);
        int mandatoryUpdate = (int) remoteConfig.getLong(RemoteConfigKeys.mandatoryUpdate);
        AppPreferences.getInstance(context).setAppUpdateG(context, mandatoryUpdate);
        long splashTime = remoteConfig.getLong(RemoteConfigKeys.splashTime);
        AppPreferences.getInstance(context).setDefSprLong(AppPreferences.splashTimeSet, splashTime);
        long logShow = remoteConfig.getLong(RemoteConfigKeys.logShow);
        AppPreferences.getInstance(context).setDefSprLong(AppPreferences.logShowSet, logShow);
    }

    /**
     * Reuses one dialog instance and skips showing it while the activity is finishing, since
     * showing a dialog on a finishing window can throw. Exceptions are printed and swallowed.
     */
    public void showProgressDialog() {
        try {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
            }
            this.progressDialog.setCancelable(false);
            this.progressDialog.setProgressStyle(R.style.CustomProgressBarHorizontal);
            this.progressDialog.setMessage(getString(R.string.please_wait));
            if (!isFinishing()) {
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on a dialog that is currently showing. Any exception from cancelling or dismissing
     * is swallowed.
     */
    public void hideProgressDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.cancel();
                this.progressDialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }
    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
    /**
     * If other activities sit below this one in the task, it simply finishes with the slide-out
     * animation. Otherwise it starts the home screen in a new task and finishAffinity closes this
     * task's activities, so back never leaves the app empty.
     */
    public void navigateBack(Context context) {
        if (!isTaskRoot()) {
            finish();
            slideOutToRight();
        } else {
            startActivity(new Intent(context, NewHomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finishAffinity();
        }
    }

    /**
     * Shows the toast through context2, which may be the context passed to CountryCodeTask rather
     * than this activity.
     */
    public void showToast(String msg) {
        Toast.makeText(context2, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A logged-in user's stored profile key is used when present; otherwise, or when that key is
     * null, a freshly signed token is built. The result lands in the token field, which
     * fetchMobileSubscription reads right after calling this.
     */
    public void loadAuthToken() {
        HoroscopeJwtGenerator generator;
        if (AppPreferences.getInstance(context2).isLoggedIn(context2)) {
            token = AppPreferences.getInstance(context2).getProfileKeyY(context2);
            if (token == null) {
                generator = new HoroscopeJwtGenerator();
                token = generator.buildSignedToken();
            }
        } else {
            generator = new HoroscopeJwtGenerator();
            token = generator.buildSignedToken();
        }
    }
}

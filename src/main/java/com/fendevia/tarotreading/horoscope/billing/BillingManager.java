/*
 * Runs a Google Play purchase for one product and reacts to its outcome. startBillingFlow records
 * the product, order reference and coupon, builds a fresh BillingClient, and querySkuDetails
 * connects it. Once connected, past in-app purchases are consumed and acknowledged, the product's
 * details are fetched, and onSkuDetailsResponse caches the price and opens the purchase screen.
 * Results arrive in onPurchasesUpdated: completed purchases are consumed, acknowledged and passed
 * to the PurchaseCallback, while failures are reported to a backend and then shown as a toast or a
 * retry dialog, chosen by a stored per-code preference. startBillingFlow must run before any other
 * method, because they all read the fields it sets.
 */
package com.fendevia.tarotreading.horoscope.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentModel;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentResponseMainModel;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BillingManager {

    /**
     * Order reference saved by startBillingFlow, so the retry button and the failure report can
     * reuse it.
     */
    private String orderRef;
    /**
     * Bearer token for the failure report, set in reportFailedPayment from the profile key or a
     * freshly signed JWT.
     */
    private String accessToken;
    private String couponCode;
    /**
     * 1 selects subscriptions and any other value one-time products; it is kept so a retry uses
     * the same type.
     */
    private int billingType;
    private PurchaseCallback callback;
    private String logTag = "---Billing";
    /**
     * Set the first time the failure dialog is requested and never cleared here, so one
     * BillingManager shows the retry dialog at most once, even across retries.
     */
    private boolean dialogShown;
    /**
     * Stops the same failure from being reported twice; onRetryClicked clears it so that a failed
     * retry is reported again.
     */
    private boolean errorReported;
    /**
     * Replaced on every startBillingFlow call and ended at the close of onPurchasesUpdated.
     */
    private BillingClient billingClient;
    private Context context;
    private Activity activity;
    private Dialog dialog;
    /**
     * skuId is the single product requested; formattedPrice is its price as text, set when the SKU
     * details arrive and later parsed for the failure report.
     */
    private String skuId,formattedPrice;

    /**
     * Registered on each new client in startBillingFlow, so every result of the launched purchase
     * screen ends up in onPurchasesUpdated.
     */
    PurchasesUpdatedListener purchaseUpdateListener = (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases);

    /**
     * Shared by handlePurchase; the acknowledgement result is not inspected.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
    };

    /**
     * The activity serves both as the Context for preferences, toasts and dialogs and as the host
     * passed to launchBillingFlow.
     */
    public BillingManager(Activity activity, PurchaseCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.dialogShown = false;
        this.errorReported = false;
        this.callback = callback;
    }

    /**
     * dialogShown is set even when skuId is null and nothing is shown, so after the first call no
     * later failure can open the dialog.
     */
    private void showFailureDialogIfNeeded() {
        if (!dialogShown) {
            dialogShown = true;
            if (skuId != null) {
                showPaymentFailDialog();
            }
        }
    }

    /**
     * QUERY PURCHASE HISTORY CALL
     */
    private void queryInAppPurchases() {
        // The "inapp" type limits the history to one-time products; onPurchaseHistoryResponse then
        // consumes and acknowledges every returned record.
        billingClient.queryPurchaseHistoryAsync("inapp", (billingResult, list) -> onPurchaseHistoryResponse(billingResult, list));
    }


    /**
     * Sends the consume and the acknowledge for the same token one after the other without waiting
     * for either; both results are ignored.
     */
    private void consumeAndAcknowledge(String purchaseToken) {
        ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(purchaseToken);
        ConsumeParams params = consumeParams.build();


        billingClient.consumeAsync(params, (responseCode, outToken) -> {
        });

        //To request the manual purchase acknowledgement for the Purchase object
        AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
        acknowledgePurchaseParams.setPurchaseToken(purchaseToken);
        AcknowledgePurchaseParams acknowledgeParams = acknowledgePurchaseParams.build();
        billingClient.acknowledgePurchase(acknowledgeParams, billingResult -> {
        });
    }

    private void handlePurchase(Purchase purchase) {

        // State 1 is the completed-purchase state; pending purchases skip consumption but still
        // trigger the history query below.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
            consumeParams.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams params = consumeParams.build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                billingResult.getResponseCode();
            };

            // Consuming lets the same one-time product be bought again.
            billingClient.consumeAsync(params, listener);

            // Acknowledgement is requested only when Play reports the purchase as not yet
            // acknowledged.
            if (!purchase.isAcknowledged()) {


                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgeParams = acknowledgePurchaseParams.build();
                billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);

            }
        }
        // Afterwards every record in the in-app purchase history is consumed and acknowledged as
        // well, whatever happened above.
        queryInAppPurchases();

    }

    /**
     * RESPONSE METHODS
     */
    private void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {

        // A null or empty history does nothing, and the result code is not checked.
        if (list != null && list.size() > 0) {

            for (PurchaseHistoryRecord record : list) {
                consumeAndAcknowledge(record.getPurchaseToken());
            }
        }
    }

    /**
     * Success needs both an OK code and a non-null list; an OK with a null list falls into the
     * error branch and is reported as a failure.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {

            Log.i(logTag, "onPurchasesUpdated OKK > " + purchases);
            // Only purchases in state 1 are kept, so pending ones never reach the callback.
            List<Purchase> completedPurchases = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    completedPurchases.add(purchase);
                }
            }
            for (Purchase purchase : completedPurchases) {
                handlePurchase(purchase);
                // Runs once per completed purchase, each time with the whole filtered list: two
                // completed purchases fire the callback twice, and each call carries both.
                callback.onPurchaseSuccess(completedPurchases);

            }


        } else {
            AppUtil.dismissAllDialogs();
            Log.i(logTag, "onPurchasesUpdated OTHER Error  AND Purchase NULL  > " + billingResult.getResponseCode());
            callback.onPurchaseError(billingResult);
            // The number is turned into an enum name for the report. For example, 1 becomes
            // BILLING_RESPONSE_RESULT_USER_CANCELED, while a code missing from the enum yields
            // null and is sent as the text "null".
            if (!errorReported) {
                int responseCode = billingResult.getResponseCode();
                BillingResponseCode responseCodeName = BillingResponseCode.fromCode(responseCode);
                reportFailedPayment(String.valueOf(responseCodeName));
            }
            // For each retryable code, a stored preference equal to 1 opens the retry dialog and
            // any other value shows a toast. For example, USER_CANCELED with
            // billingRetryUserCanceled set to 1 shows the dialog.
            switch (billingResult.getResponseCode()) {

                case BillingClient.BillingResponseCode.USER_CANCELED:
                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryUserCanceled) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryServiceUnavailable) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryBillingUnavailable) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }

                    break;
                // These four codes show neither a dialog nor a toast, though they were still
                // reported above.
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    break;
                case BillingClient.BillingResponseCode.ERROR:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryError) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryItemAlreadyOwned) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryServiceDisconnected) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }

                    break;

                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:

                    if (AppPreferences.getInstance(context).getDefSprLong(AppPreferences.billingRetryServiceTimeout) == 1) {
                        showFailureDialogIfNeeded();
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Codes without a case, such as OK with a null list, only show the toast.
                default:
                    Toast.makeText(context, context.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        // Runs after both branches, so each flow closes its client once its result is handled; a
        // retry builds a new client.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Null responses from the backend are ignored.
     */
    private void onAlternatePaymentResult(AlternatePaymentResponseMainModel response) {
        if (response != null) {
            handlePaymentResponse(response);
        }
    }

    private void handlePaymentResponse(AlternatePaymentResponseMainModel response) {


    }

    /**
     * RETRY DIALOG
     */

    private void onCancelClicked(View view) {
        // Cancel only closes the dialog and starts no new purchase.
        dialog.dismiss();

    }

    private void onRetryClicked(View view) {
        dialog.dismiss();
        // Cleared before restarting so a failed retry is reported again. dialogShown stays set, so
        // if the retry fails with a code whose preference is 1, neither a dialog nor a toast
        // appears.
        errorReported = false;
        //use this code for retry the retry purchase payment
        startBillingFlow(billingType,skuId,orderRef,couponCode);
    }

    public String formatMicrosToPrice(long microValue) {
        // Micros are millionths of a currency unit: 4990000 becomes 4.99 and formats as "4.99".
        // DecimalFormat uses the default locale's symbols, so some locales give "4,99", which
        // reportFailedPayment turns back into "4.99" before parsing.
        double price = (double) microValue / 1000000d;
        NumberFormat formatter = new DecimalFormat("#0.00");
        Log.w(logTag, "Price microVal >> " + microValue + "   Price >> " + formatter.format(price));
        return formatter.format(price);
    }


    /**
     * Each call builds a new full-screen dialog and stores it in dialog for the click handlers; it
     * cannot be cancelled, so the two buttons are the only way out.
     */
    public void showPaymentFailDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.bottom_line_payment_fail);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        RelativeLayout layCall = dialog.findViewById(R.id.payment_bottom_lay);
        TextView titleName = dialog.findViewById(R.id.txtPayFailTitle);
        TextView msgPayFail = dialog.findViewById(R.id.tv_tob_desc);
        TextView btnRetry = dialog.findViewById(R.id.paymnt_btn_retry);
        TextView btnCancel = dialog.findViewById(R.id.paymnt_btn_cancle);


        layCall.setVisibility(View.VISIBLE);
        titleName.setText(context.getString(R.string.pay_fail_dialog_title));
        msgPayFail.setText(context.getString(R.string.pay_fail_dialog_msg));
        // The retry button is labelled OK and restarts the purchase through onRetryClicked.
        btnRetry.setText(context.getString(R.string.ok));
        btnCancel.setText(context.getString(R.string.cancel));

        btnCancel.setOnClickListener(v -> {
            onCancelClicked(v);
        });
        btnRetry.setOnClickListener(v -> {
            onRetryClicked(v);
        });

        dialog.show();
    }

    /**
     * Saves its arguments for later retries and reports, builds a new client and starts
     * connecting; the returned client is not ready yet, because the connection completes
     * asynchronously.
     */
    public BillingClient startBillingFlow(int billingType, String skuOne, String orderReference, String couponcode) {
        skuId = skuOne;
        orderRef = orderReference;
        couponCode = couponcode;
        this.billingType = billingType;
        String skuType = "";
        // 1 means subscription; any other value, such as 0, is treated as a one-time product.
        if (billingType == 1) {
            skuType = BillingClient.SkuType.SUBS;
        } else {
            skuType = BillingClient.SkuType.INAPP;
        }

        /**INIT BILLING CLIENT*/
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(purchaseUpdateListener);
        // The library refuses to build a client without this call.
        builder.enablePendingPurchases();
        billingClient = builder.build();

        /**QUERY SKUDETAIL*/
        querySkuDetails(skuType);
        return billingClient;
    }


    /**
     * Must follow startBillingFlow, which sets billingClient and skuId; skuId is read when the
     * connection callback fires, not when this method is called.
     */
    public void querySkuDetails(String skuType) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                List<String> skuList = new ArrayList<>();
                skuList.add(skuId);

                SkuDetailsParams.Builder paramsNew = SkuDetailsParams.newBuilder();
                paramsNew.setSkusList(skuList);
                paramsNew.setType(skuType);
                SkuDetailsParams skuParams = paramsNew.build();

                // Clears old one-time purchases at the same time as the details query below.
                queryInAppPurchases();

                billingClient.querySkuDetailsAsync(skuParams, (resultOfQuery, skuList1) -> onSkuDetailsResponse(resultOfQuery, skuList1));

            }


            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only closes loading dialogs, and no reconnect is attempted.
                Log.i(logTag, "onBillingServiceDisconnected  > ");
                AppUtil.dismissAllDialogs();
            }
        });
    }

    private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                // Only the first entry is used, which matches the single SKU requested.
                SkuDetails skuDetails = skuDetailsList.get(0);
                formattedPrice = formatMicrosToPrice(skuDetails.getPriceAmountMicros());
                BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
                purchaseParams.setSkuDetails(skuDetails);
                BillingFlowParams billingFlowParams = purchaseParams.build();
                // The launch response code is only logged; the purchase outcome arrives later in
                // onPurchasesUpdated.
                int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();

                Log.i(logTag, "billingClient responseCode > " + responseCode);


                // Loading dialogs are closed half a second later on the main thread, after the
                // purchase screen has been launched.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.dismissAllDialogs();
                    }
                }, 500);
            }
        } else {

            // A failed details query closes the dialogs without launching anything or notifying
            // the callback.
            Log.i(logTag, "onSkuDetailsResponse responseCode > " + billingResult.getResponseCode());
            AppUtil.dismissAllDialogs();
        }


    }


    /**
     * errorReported is set first, so even a report skipped for a missing SKU or code counts as
     * sent.
     */
    public void reportFailedPayment(String errorCode) {
        errorReported = true;
        String deviceId = null;
        try {
            // If reading the device ID fails, it stays null and is sent that way.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is sent unless skuId and errorCode are both non-empty.
        if (skuId != null) {
            if (skuId != null && !skuId.isEmpty()) {
                if (errorCode != null && !errorCode.isEmpty()) {
                    String pix="",source="",utm_content="";
                    String defCurrency = AppPreferences.getInstance(context).getDefaultSpString("CURRENCY_CODE");
                    // Logged-in users send their stored profile key; if it is missing, or the user
                    // is logged out, a newly signed JWT is used instead.
                    if (AppPreferences.getInstance(context).isLoggedIn(context)) {
                        String token = AppPreferences.getInstance(context).getProfileKeyY(context);
                        accessToken = token;
                        if (token == null) {
                            HoroscopeJwtGenerator jwt = new HoroscopeJwtGenerator();
                            String signedJwt = jwt.buildSignedToken();
                            accessToken = signedJwt;
                        }

                    } else {
                        HoroscopeJwtGenerator jwt = new HoroscopeJwtGenerator();
                        String signedJwt = jwt.buildSignedToken();
                        accessToken = signedJwt;
                    }
                    String androidIpAddress = AppPreferences.getInstance(context).getKeyIp(context);
                    String countryCode = AppPreferences.getInstance(context).getCountryCode(context);
                    // A null or empty stored PIX falls back to a fixed default tracking string.
                    if (AppPreferences.getInstance(context).getDefaultSpString("PIX") == null) {
                        pix = "TAR4322_TAR4225_TAR2093";
                    } else {
                        if (AppPreferences.getInstance(context).getDefaultSpString("PIX").equals("")) {
                            pix = "TAR4322_TAR4225_TAR2093";
                        } else {
                            pix = AppPreferences.getInstance(context).getDefaultSpString("PIX");
                        }
                    }

                    // SOURCE falls back to "tarot_life_andr" when it is null or empty, and it
                    // fills two fields of the request.
                    if (AppPreferences.getInstance(context).getDefaultSpString("SOURCE") == null || AppPreferences.getInstance(context).getDefaultSpString("SOURCE").equalsIgnoreCase("") || AppPreferences.getInstance(context).getDefaultSpString("SOURCE").equals("")) {
                        source = "tarot_life_andr";
                    } else {
                        source = AppPreferences.getInstance(context).getDefaultSpString("SOURCE");
                    }

                    // UTM content follows its own rule: null copies pix, empty uses the fixed
                    // default, and anything else is sent as stored.
                    if (AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ") == null) {
                        utm_content = pix;
                    } else {
                        if (AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ").equals("")) {
                            utm_content = "TAR4322_TAR4225_TAR2093";
                        } else {
                            utm_content = AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ");
                        }
                    }


                    // The price comes from formattedPrice, so a report needs an earlier successful
                    // SKU details response. A comma decimal such as "4,99" becomes "4.99" before
                    // parsing.
                    Call<AlternatePaymentResponseMainModel> getDetailCall = ApiClientFactory.createService("Bearer " + accessToken).setFailOrderData(new AlternatePaymentModel(skuId, couponCode, 10, "", "", AppState.PLATFORM, "1.7", errorCode, 0, countryCode, androidIpAddress, deviceId, pix, source, source, utm_content, defCurrency, orderRef, Double.parseDouble(formattedPrice.replace(",", ".")), ""));
                    RetroCallManager retroCallManager = new RetroCallManager();
                    // enqueueWithRefresh shows the processing message and passes a successful body
                    // to onAlternatePaymentResult; the failure handler does nothing and the token
                    // listener only logs.
                    retroCallManager.enqueueWithRefresh(context, context.getString(R.string.str_processing), getDetailCall, response -> onAlternatePaymentResult(response), failure -> {
                        //Call failure if need
                    }, new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            Log.e(logTag, "On Token Resume called");
                        }

                        @Override
                        public void onPaymentFailed() {
                            Log.e(logTag, "On Token error called");
                        }
                    });


                }
            }
        }
    }


}

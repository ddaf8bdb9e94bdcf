/*
 * Sells two ad-free subscription plans, a one-year and a three-month product, through the Play
 * Billing library. On creation it binds views and sends users who already have the ad-free flag to
 * SubManageActivity. refreshPricing then reads the cached currency and prices from AppPreferences,
 * shows one plan and stores that plan's product ID in skuId. A tap on the plan runs
 * launchPurchaseFlow, which builds a fresh BillingClient, connects, queries details for skuId and
 * launches the billing flow; purchaseListener2 receives the outcome. Success acknowledges the
 * purchase, sets the ad-free preference and opens AdfreeThankYouActivity once. Failures are
 * reported through submitPayment once per connection and shown as a toast.
 */
package com.fendevia.tarotreading.horoscope.adfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.billing.BillingResponseCode;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all nine views wired in setClickListeners, and as a
 * DialogListener whose onLoad and onError callbacks re-run refreshPricing.
 */
public class AdfreeActivity extends SubscriptionActivity implements View.OnClickListener, DialogListener {

    private Button cancelButton, retryButton;
    Context context3;
    private ImageView closeButton;
    private AppPreferences prefs3;
    private LinearLayout yearPlanLayout, monthPlanLayout;
    private Dialog dialog;
    private TextView termsView, privacyPolicyView, yearPriceView, monthPriceView;
    /**
     * Time of the last accepted purchase tap, from SystemClock.elapsedRealtime, used by the
     * three-second tap filter in launchPurchaseFlow.
     */
    private long lastClickTime = 0;
    /**
     * skuId is shared state: showYearPlan and showMonthPlan set it, launchPurchaseFlow queries it,
     * and purchase updates overwrite it with the bought SKU.
     */
    private String currencyCode, yearLocalPrice, monthLocalPrice, clientIp, skuId;
    private RelativeLayout paymentBottomLayout;
    private BillingClient billingClient2;
    int purchaseState;
    /**
     * Starts as a generic label and is replaced in logPurchaseEvent; the current value goes to
     * submitPayment and to the thank-you screen.
     */
    private String screenName = "AdFree Screen";
    /**
     * orderId and purchaseToken start empty, so a failure report sent before any purchase arrives
     * carries empty strings.
     */
    private String orderId = "";
    private String purchaseToken = "";
    private String productPrice;
    private boolean fromFbNotification;
    /**
     * Cleared each time a billing connection is set up successfully, so at most one failure report
     * is sent per connection.
     */
    private boolean purchaseFailureReported;
    /**
     * Set once and not cleared in this class, so the thank-you screen opens at most once per
     * activity instance even if several updates arrive.
     */
    private boolean purchaseProcessed;

    // Handles purchase updates from the billing flow and reports failures
    private PurchasesUpdatedListener purchaseListener2 = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            try {
                // Copies the first purchase's SKU, order ID, token and state into fields so that
                // the failure branch can report them; with no purchases the previous values are
                // kept.
                if (purchases != null && purchases.size() > 0) {
                    skuId = purchases.get(0).getSkus().get(0);
                    orderId = purchases.get(0).getOrderId();
                    purchaseToken = purchases.get(0).getPurchaseToken();
                    purchaseState = purchases.get(0).getPurchaseState();
                }
                // fromCode turns the library's integer code into the app's enum; any constant not
                // named below matches no case, and the only step then is ending the connection.
                switch (BillingResponseCode.fromCode(billingResult.getResponseCode())) {
                    case BILLING_RESPONSE_RESULT_SERVICE_TIMEOUT:
                    case BILLING_RESPONSE_RESULT_FEATURE_NOT_SUPPORTED:
                    case BILLING_RESPONSE_RESULT_ITEM_SERVICE_DISCONNECTED:
                    case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                    case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                    case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                    case BILLING_RESPONSE_RESULT_ERROR:
                    case BILLING_RESPONSE_RESULT_USER_CANCELED:
                    case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                        // Several failure updates on the same connection still show a toast each
                        // time, but only the first is sent to submitPayment.
                        if (!purchaseFailureReported) {
                            AppUtil.dismissAllDialogs();
                            purchaseFailureReported = true;
                            submitPayment(skuId, getStoredToken(), purchaseToken,
                                    orderId,
                                    String.valueOf(BillingResponseCode.fromCode(billingResult.getResponseCode())),
                                    purchaseState, screenName, yearLocalPrice, "");
                        }
                        Toast.makeText(context3, context3.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                        // Only the already-owned code also opens the full-screen dialog offering
                        // to restart the app.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            showActiveNotFoundDialog();
                        }
                        break;
                    case BILLING_RESPONSE_RESULT_OK:
                        if (null != purchases) {
                            // Purchases not yet in the PURCHASED state, such as pending ones, are
                            // skipped, so nothing is granted for them here.
                            for (Purchase purchase : purchases) {
                                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                    continue;
                                }
                                if (purchase.getSkus().contains("tia_1_year_unlimited_ad_free")) {
                                    acknowledgePurchase2(purchase);
                                    prefs3.setDefaultSpBoolean("is_ad_free", true);
                                    prefs3.setDefaultSpString("ADS_FREE_TOKEN", purchases.get(0).getPurchaseToken());
                                    // The ad-free flag and token are written for every matching
                                    // purchase, but the thank-you screen opens only for the first.
                                    if (!purchaseProcessed) {
                                        purchaseProcessed = true;
                                        openThankYouScreen(purchases);
                                    }
                                } else if (purchase.getSkus().contains("tia_3_month_ad_free")) {
                                    acknowledgePurchase2(purchase);
                                    prefs3.setDefaultSpBoolean("is_ad_free", true);
                                    prefs3.setDefaultSpString("ADS_FREE_TOKEN", purchases.get(0).getPurchaseToken());
                                    if (!purchaseProcessed) {
                                        purchaseProcessed = true;
                                        openThankYouScreen(purchases);
                                    }
                                }
                            }
                        } else {

                            // An OK code with a null purchase list is treated as a failure and
                            // reported without checking purchaseFailureReported.
                            Toast.makeText(context3, context3.getString(R.string.str_payment_failure), Toast.LENGTH_SHORT).show();
                            submitPayment(skuId, getStoredToken(), purchaseToken,
                                    orderId,
                                    String.valueOf(BillingResponseCode.fromCode(billingResult.getResponseCode())),
                                    purchaseState, screenName, yearLocalPrice, "");
                        }

                        break;
                }

                try {
                    // The connection is ended after every update, and launchPurchaseFlow builds a
                    // new client for the next attempt.
                    if (billingClient2 != null && billingClient2.isReady()) {
                        billingClient2.endConnection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives the outcome of acknowledgePurchase2; the response code is read and no further step
     * depends on it.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener2 = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            billingResult.getResponseCode();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before listeners, links and prices use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_adfree);
        context3 = AdfreeActivity.this;
        prefs3 = new AppPreferences(context3);
        bindViews();
        handleFbNotification(getIntent());
        setClickListeners();
        setLegalLinks();
        // Users already marked ad-free go to the management screen, and this one finishes.
        if (prefs3.getDefaultSpBoolean("is_ad_free")) {
            startActivity(new Intent(context3, SubManageActivity.class));
            finish();
        }
        refreshPricing();
    }


    /**
     * Only the two ad-free SKUs are logged; the screen name depends on whether the screen was
     * opened from the notification, and the logged price is always the yearly one.
     */
    private void logPurchaseEvent(Purchase purchase) {
        if (purchase.getSkus().contains("tia_1_year_unlimited_ad_free") ||
                purchase.getSkus().contains("tia_3_month_ad_free")) {

            if (fromFbNotification) {
                screenName = "TLA_fb_Ad_Free_Yearly_Pay";
            } else {
                screenName = "TLA_AD_Free_Yearly_IAP";
            }
            AppUtil.logInAppPurchase(context3, screenName, purchase.getSkus().get(0), yearLocalPrice, currencyCode);
        }
    }


    private void launchPurchaseFlow(int i) {
        // Drops taps within three seconds of the last accepted one; for example, a tap at 10,000
        // ms followed by one at 12,500 ms is ignored, while one at 13,100 ms goes ahead.
        // elapsedRealtime is not affected by changes to the wall clock.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        AppUtil.showLoading(context3, "");

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // The billing library requires this call before build() on a builder, and pending
        // purchases then arrive with a non-PURCHASED state.
        builder.enablePendingPurchases();
        builder.setListener(purchaseListener2);
        billingClient2 = builder.build();
        billingClient2.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // On a failed setup nothing happens here, so the loading indicator stays until the
                // disconnect callback or another dismissal.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    purchaseFailureReported = false;
                    skuList.add(skuId);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                    // The products are queried as subscriptions, so skuId must name a subscription
                    // product for details to come back.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    params.build();
                    billingClient2.querySkuDetailsAsync(params.build(), (billingResult31, skuDetailsList) -> {

                        onSkuDetailsResponse(billingResult31, skuDetailsList);
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                AppUtil.dismissAllDialogs();
            }
        });
    }

    /**
     * Runs on the billing callback once details for skuId arrive; only the first entry is used.
     */
    private void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                      @Nullable List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetails skuDetailsMain = null;

            if (!skuDetailsList.isEmpty()) {
                skuDetailsMain = skuDetailsList.get(0);
                skuId = skuDetailsMain.getSku();
                // getPriceAmountMicros gives the price in millionths of the currency unit, for
                // example 14990000 for 14.99; the formatted value is later passed to the thank-you
                // screen.
                productPrice = formatPrice(skuDetailsMain.getPriceAmountMicros());
            }

            BillingFlowParams flowParams = null;

            if (skuDetailsMain != null) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetailsMain);
                flowParams = builder.build();
            }

            // The loading indicator is removed before the billing sheet opens, so it does not
            // cover the sheet.
            AppUtil.dismissAllDialogs();

            billingClient2.launchBillingFlow(AdfreeActivity.this, flowParams);
        } else {
            // A failed details query only removes the loading indicator, and no billing flow is
            // started.
            AppUtil.dismissAllDialogs();
        }
    }


    private void bindViews() {
        RelativeLayout progressBar = (RelativeLayout) findViewById(R.id.progress_lay);
        termsView = (TextView) findViewById(R.id.tv_terms_use);
        privacyPolicyView = (TextView) findViewById(R.id.tv_privacy_policy);
        yearPlanLayout = (LinearLayout) findViewById(R.id.lay_year_plan);
        monthPlanLayout = (LinearLayout) findViewById(R.id.ll3MonthPlan);
        yearPriceView = (TextView) findViewById(R.id.tv_adfree_price);
        monthPriceView = (TextView) findViewById(R.id.tv3MonthPrice);
        closeButton = (ImageView) findViewById(R.id.iv_cancel_adfree);
        paymentBottomLayout = (RelativeLayout) findViewById(R.id.payment_bottom_lay);
        retryButton =
                (Button) findViewById(R.id.paymnt_btn_retry);
        cancelButton =
                (Button) findViewById(R.id.paymnt_btn_cancle);
        LinearLayout llAdFreeFeature = (LinearLayout) findViewById(R.id.llAdFreeFeature);
        ImageView ivOne = (ImageView) findViewById(R.id.ivOne);
        ImageView ivTwo = (ImageView) findViewById(R.id.ivTwo);
        ImageView ivThree = (ImageView) findViewById(R.id.ivThree);
        // For a screen of exactly 1776 by 1080 the feature icons are resized: width 1080 × 10 /
        // 100 = 108 and height 1776 × 6 / 100 = 106, since integer division drops the .56. One
        // params object is applied to all three icons, so they end up the same size.
        if (screenHeight == 1776 && screenWidth == 1080) {
            llAdFreeFeature.setPadding(0, -2, 0, -2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivOne.getLayoutParams();
            int widthIv = (screenWidth * 10) / 100;
            int heightIv = (screenHeight * 6) / 100;
            params.width = widthIv;
            params.height = heightIv;
            ivOne.setLayoutParams(params);
            ivTwo.setLayoutParams(params);
            ivThree.setLayoutParams(params);
        }
    }


    private void handleFbNotification(Intent intent) {
        // Reads the launching intent rather than the parameter; when the extra is present, its
        // flag later switches the screen name in logPurchaseEvent, and an action is logged.
        if (null != getIntent() && getIntent().hasExtra("fb_notification")) {
            fromFbNotification = getIntent().getBooleanExtra("fb_notification", false);
            AppUtil.logAction(context3, "TLA_fb_AD_Free");
        }
    }

    /**
     * Called from the purchase listener with the full list, and it always reads the first
     * purchase.
     */
    private void openThankYouScreen(List<Purchase> p) {

            // Only an order ID that, once trimmed, begins with the "GPA" prefix leads to the
            // thank-you screen; any other order shows the retry and cancel bar instead.
            if (p.get(0).getOrderId().trim().startsWith("GPA")) {

               logPurchaseEvent(p.get(0));

                // The end time is the purchase time in milliseconds plus 7,776,000,000 ms (90
                // days) for the three-month SKU, or 31,536,000,000 ms (365 days) otherwise; a
                // purchase at T thus ends at T + 7,776,000,000 for the quarterly plan.
                long expiryTime = p.get(0).getPurchaseTime() + (p.get(0).getSkus().contains("tia_3_month_ad_free") ? 7776000000L : 31536000000L);
                long startTime = p.get(0).getPurchaseTime();
                String purchasesToken = p.get(0).getPurchaseToken();
                // productPrice comes from the last details query and is null if none returned a
                // product.
                String pPrice = productPrice;
                String skuId = p.get(0).getSkus().get(0);

                Intent intent = new Intent(getApplicationContext(), AdfreeThankYouActivity.class);
                intent.putExtra("order_id", p.get(0).getOrderId());
                intent.putExtra("product_purches_token", purchasesToken);
                intent.putExtra("product_purches_starttime", startTime);
                intent.putExtra("product_purches_endtime", expiryTime);
                intent.putExtra("ip", clientIp);
                intent.putExtra("sku", skuId);
                intent.putExtra("product_price", pPrice);
                intent.putExtra("PAYMENT_STATUS", "processed");
                intent.putExtra("IS_COMING_FROM_ADFREE_THANKYOU", true);
                intent.putExtra("post_order_screen_from", screenName);
                intent.putExtra("pp_order_screen_from", false);
                startActivity(intent);
                try {
                    if (billingClient2.isReady()) {
                        billingClient2.endConnection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishing here leaves the thank-you screen on top, so back does not return to
                // this screen.
                finish();

            } else {
                paymentBottomLayout.setVisibility(View.VISIBLE);
            }

    }

    private void acknowledgePurchase2(Purchase purchase) {

        if (null != purchase) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Uses the client from launchPurchaseFlow; the result goes to acknowledgeListener2.
            billingClient2.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener2);
            purchase.getPurchaseState();
        }
    }


    private void onDialogCloseClicked(View p1) {
        dialog.dismiss();
    }

    private void onDialogExitClicked(View p1) {
        dialog.dismiss();
    }

    /**
     * Restarts the app: the launch intent is opened as a new task with the top cleared, then
     * System.exit ends the current process.
     */
    private void onDialogRestartClicked(View p1) {
        dialog.dismiss();
        Intent mStartActivity = context3.getPackageManager().getLaunchIntentForPackage(context3.getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context3.startActivity(mStartActivity);
        System.exit(0);
    }

    /**
     * Selects the three-month product and shows its layout. With a cached price, for example
     * currency "USD" and price "9.99", the text reads get-now, "USD 9.99", a slash and the
     * quarterly label. With no cached price and a network, it loads the SKUs behind a loader;
     * offline it shows a fixed fallback price.
     */
    private void showMonthPlan() {
        skuId = "tia_3_month_ad_free";
        yearPlanLayout.setVisibility(View.GONE);
        monthPlanLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(monthLocalPrice)) {
            monthPriceView.setText(getString(R.string.new_get_now) + " " + currencyCode + " " + monthLocalPrice + "/" + getString(R.string.quarterly));
        } else {
            if (AppUtil.isNetworkAvailable(context3)) {
                if (TextUtils.isEmpty(monthLocalPrice)) {
                    AppUtil.showLoading(context3, "");
                    loadSubscriptionSkus(AdfreeActivity.this);
                }
            } else {
                monthPriceView.setText(getString(R.string.new_get_now) + " $ 9.99/" + getString(R.string.quarterly));
            }
        }
    }

    private void setClickListeners() {
        termsView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        yearPlanLayout.setOnClickListener(this);
        monthPlanLayout.setOnClickListener(this);
        yearPriceView.setOnClickListener(this);
        monthPriceView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Mirror of showMonthPlan for the one-year product and its own price preference, fallback text
     * and label.
     */
    private void showYearPlan() {
        yearPlanLayout.setVisibility(View.VISIBLE);
        monthPlanLayout.setVisibility(View.GONE);
        skuId = "tia_1_year_unlimited_ad_free";
        if (!TextUtils.isEmpty(yearLocalPrice)) {
            yearPriceView.setText(getString(R.string.new_get_now) + " " + currencyCode + " " + yearLocalPrice + "/" + getString(R.string.str_one_year));
        } else {
            if (AppUtil.isNetworkAvailable(context3)) {
                if (TextUtils.isEmpty(yearLocalPrice)) {
                    AppUtil.showLoading(context3, "");
                    loadSubscriptionSkus(AdfreeActivity.this);
                }
            } else {
                yearPriceView.setText(getString(R.string.new_get_now) + " $ 14.99/" + getString(R.string.str_one_year));
            }
        }
    }


    private void setLegalLinks() {

        // Html.fromHtml with a flags argument needs API 24; older devices use the single-argument
        // form. Both underline the link labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            privacyPolicyView.setText(Html.fromHtml("<U>" + getString(R.string.privacy_policy) + "</U>", Html.FROM_HTML_MODE_COMPACT));
            termsView.setText(Html.fromHtml("<U>" + getString(R.string.terms) + "</U>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            privacyPolicyView.setText(Html.fromHtml("<U>" + getString(R.string.privacy_policy) + "</U>"));
            termsView.setText(Html.fromHtml("<U>" + getString(R.string.terms) + "</U>"));
        }
    }


    /**
     * Both callbacks remove the loader and re-read prices, so a successful or failed SKU load
     * refreshes the shown plan.
     */
    @Override
    public void onLoad() {
        AppUtil.dismissAllDialogs();
        refreshPricing();
    }

    @Override
    public void onError() {
        AppUtil.dismissAllDialogs();
        refreshPricing();
    }

    /**
     * Reads the cached currency code and prices from preferences and shows one plan, which also
     * sets skuId. When the stored IP is null and a network is available, the IP is fetched in the
     * background.
     */
    public void refreshPricing() {
        currencyCode = prefs3.getDefaultSpString("CURRENCY_CODE");
        prefs3.getCountryCode(context3);
        clientIp = AppPreferences.getInstance(context3).getKeyIp(context3);

        fetchCountryCode(context3);

        if (((null == clientIp))) {
            if (AppUtil.isNetworkAvailable(context3)) {
                fetchIpInBackground();
            }
        }
        Intent appLinkIntent = getIntent();
        appLinkIntent.getData();
        yearLocalPrice = prefs3.getDefaultSpString(AppPreferences.priceAdFreeOneYear);
        monthLocalPrice = prefs3.getDefaultSpString(AppPreferences.priceAdFreeThreeMonth);

        // A stored value of exactly 1 shows the three-month plan; any other value shows the yearly
        // plan.
        if (AppPreferences.getInstance(context3).getDefSprLong(AppPreferences.adFreePlanShowSet) == 1) {
            showMonthPlan();
        } else {
            showYearPlan();
        }
    }

    /**
     * Full-screen dialog that cannot be dismissed by back or by touching outside, so only its
     * close, exit and restart buttons close it.
     */
    public void showActiveNotFoundDialog() {
        dialog = new Dialog(context3);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_active_not_found);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.win_dialog_iv_cancel).setOnClickListener(view -> onDialogCloseClicked(view));
        dialog.findViewById(R.id.btn_exits).setOnClickListener(view -> onDialogExitClicked(view));
        dialog.findViewById(R.id.btn_login_winner_dialog).setOnClickListener(view -> onDialogRestartClicked(view));
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The flag is set before either branch, so code reading AppState sees the back press in
        // both paths.
        AppState.backPressed = true;
        // After an app update the one-time flag is cleared and the user goes to the new home
        // screen instead of the usual back navigation.
        if (AppPreferences.getInstance(context3).getDefaultSpBoolean(AppPreferences.isAppUpdate)) {
            AppPreferences.getInstance(context3).setDefaultSpBoolean(AppPreferences.isAppUpdate, false);
            startActivity(new Intent(context3, NewHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            navigateBack(context3);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Cancel hides the retry bar, then behaves like back.
            case R.id.paymnt_btn_cancle:
                if (paymentBottomLayout.getVisibility() == View.VISIBLE) {
                    paymentBottomLayout.setVisibility(View.GONE);
                }
                onBackPressed();
                break;

            // Retry hides the bar and restarts the purchase for the currently visible plan,
            // choosing the three-month plan if its layout shows and the year plan otherwise.
            case R.id.paymnt_btn_retry:
                if (paymentBottomLayout.getVisibility() == View.VISIBLE) {
                    paymentBottomLayout.setVisibility(View.GONE);
                }
                if (AppUtil.isNetworkAvailable(context3)) {
                    if (monthPlanLayout.getVisibility() == View.VISIBLE) {
                        launchPurchaseFlow(3);
                    } else {
                        launchPurchaseFlow(12);
                    }
                } else {
                    Toast.makeText(context3, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_cancel_adfree:
                onBackPressed();
                break;


            // The plan layout and its price text share one handler, so either tap starts the
            // purchase.
            case R.id.lay_year_plan:
            case R.id.tv_adfree_price:
                if (AppUtil.isNetworkAvailable(context3)) {
                    launchPurchaseFlow(12);
                } else {
                    Toast.makeText(context3, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ll3MonthPlan:
            case R.id.tv3MonthPrice:
                if (AppUtil.isNetworkAvailable(context3)) {
                    launchPurchaseFlow(3);
                } else {
                    Toast.makeText(context3, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
                break;


            // Opens the privacy page in an external viewer with ACTION_VIEW, only when a network
            // is available.
            case R.id.tv_privacy_policy:
                if (AppUtil.isNetworkAvailable(context3)) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse("https://www.appsite.example/privacy-policy/"));
                    startActivity(webIntent);
                } else
                    Toast.makeText(context3, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                break;

            // Same pattern as the privacy link, here for the terms page.
            case R.id.tv_terms_use:
                if (AppUtil.isNetworkAvailable(context3)) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    webIntent.setData(Uri.parse("https://www.appsite.example/eula/"));
                    startActivity(webIntent);
                } else
                    Toast.makeText(context3, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                break;
        }

    }


    /**
     * Runs the notification check again when an intent is delivered to the existing instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleFbNotification(intent);
    }
}

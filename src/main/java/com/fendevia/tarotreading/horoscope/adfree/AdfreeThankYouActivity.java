/*
 * Confirms a completed ad-free subscription purchase. onCreate binds the views, reads order and
 * purchase details from the launching intent and from stored preferences, records the order in
 * Firestore and analytics, resolves the buyer's email, then sends the purchase to the server and
 * logs it to Facebook. handleSubscriptionResponse takes the server reply and writes the ad-free
 * flag, the renewal flag and the server expiry time to preferences, and the management screen in
 * this document reads those same keys. The steps share state through the activity's fields, so
 * readIntentExtras must fill them before startPurchaseFlow uses them. Leaving the screen restarts
 * the whole app.
 */
package com.fendevia.tarotreading.horoscope.adfree;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.firestore.FirebaseFirestore;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.UpdateMobileSubscriptionRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.mobailadfree.UpdateMobileSubscriptionResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AdfreeThankYouActivity extends SubscriptionActivity {

    Button continueButton;
    TextView adFreeRestartText;
    /**
     * Set to this activity in initViews and used as the Context by every helper, so nothing that
     * uses it may run before initViews.
     */
    Context context4;
    public static String TAG2 = AdfreeThankYouActivity.class.getSimpleName();
    TextView titleCenterText, orderIdText, supportMailView, orderStatusText;
    private RelativeLayout backButton, progressLayout;
    /**
     * Purchase details come from intent extras, or from preferences with fixed fallbacks, all read
     * in readIntentExtras. updateSubscriptionOnServer then sends them as one request. When an
     * extra is absent, its field stays null or 0.
     */
    private String orderId;
    private String ipAddress;
    private String email;
    private String pixId;
    private String campaign;
    private String source;
    private String paymentStatus;
    private String utmContent;
    private String sourceName;
    private String currencyCode;
    private String productPrice;
    private String screenFrom;
    private FirebaseFirestore firestore;
    /**
     * Purchase token, renewal order id, timestamps and cancel reason from the launching screen.
     * They are forwarded unchanged in the server request, and the long and int ones default to 0
     * when their extra is missing.
     */
    private String purchaseToken;
    private String renewalOrderId;
    private long purchaseStartTime;
    private long purchaseEndTime;
    private long purchaseCancelTime;
    private int purchaseCancelReason;
    private String appVersion;
    private String countryCode;
    private String sku;
    private int spinOfferId;
    private Dialog progressDialog2;

    /**
     * Applies the server reply, and only an EC of 200 changes anything. A null AEC with RV
     * present, or an AEC of 0, marks the account ad-free, stores the auto-renew flag from RV,
     * clears the hold and SUB_ACCOUNT_CALL flags and saves RV's expiry time. Any other AEC is only
     * logged, and only when ApiResultCode knows it. Exceptions, such as a missing result object,
     * are caught and printed, and preferences written before the exception stay written.
     */
    private void handleSubscriptionResponse(UpdateMobileSubscriptionResponse response) {
        try {
            // The spinner is hidden before any field of the reply is read, so it goes away even if
            // reading the reply throws.
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
            }
            int statusCode = response.getUpdateMobileSubscriptionResult().getEC();
            progressLayout.setVisibility(View.GONE);
            if (statusCode == HttpURLConnection.HTTP_OK) {
                Integer errorCode = response.getUpdateMobileSubscriptionResult().getAEC();
                // AEC is a boxed Integer, so null means no error code was sent. It is tested
                // before the != 0 comparison below, which would unbox a null and throw.
                if (errorCode == null) {
                    // With no error code, the flags are written only when RV is present.
                    if (!(response.getUpdateMobileSubscriptionResult().getRV() == null)) {
                        AppPreferences.getInstance(context4).setDefaultSpBoolean("is_ad_free", (true));
                        prefs2.setDefaultSpBoolean("ACCOUNT_RENEW", response.getUpdateMobileSubscriptionResult().getRV().getAutoRenewing());
                        prefs2.setDefaultSpBoolean("ACCOUNT_HOLD", false);
                        prefs2.setDefaultSpBoolean("is_ad_free", true);
                        prefs2.setDefaultSpBoolean("SUB_ACCOUNT_CALL", false);
                        long serverExpiryTime = response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis();
                        // ADS_FREE_ORDER_ID_RENEW is cleared only on this branch, not on the AEC 0
                        // branch below.
                        prefs2.setDefaultSpString("ADS_FREE_ORDER_ID_RENEW", "");
                        prefs2.setDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER", (response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis()));
                        logDebugMessage(TAG2, "resultReceived Server Expiry TIME : ", String.valueOf(response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis()));
                    }
                } else {
                    if (response.getUpdateMobileSubscriptionResult().getAEC() != 0) {
                        ApiResultCode resultCode = ApiResultCode.fromCode(response.getUpdateMobileSubscriptionResult().getAEC());
                        // fromCode gives null for codes it does not know, and handling then ends
                        // without logging.
                        if (resultCode == null) {
                            return;
                        }
                        logDebugMessage(TAG2, "error code : ", resultCode.getMessage());
                    } else {

                        AppPreferences.getInstance(context4).setDefaultSpBoolean("is_ad_free", (true));
                        prefs2.setDefaultSpBoolean("ACCOUNT_RENEW", response.getUpdateMobileSubscriptionResult().getRV().getAutoRenewing());
                        prefs2.setDefaultSpBoolean("ACCOUNT_HOLD", false);
                        prefs2.setDefaultSpBoolean("is_ad_free", true);
                        prefs2.setDefaultSpBoolean("SUB_ACCOUNT_CALL", false);
                        long serverExpiryTime = response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis();
                        prefs2.setDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER", (response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis()));
                        logDebugMessage(TAG2, "resultReceived Server Expiry TIME : ", String.valueOf(response.getUpdateMobileSubscriptionResult().getRV().getExpiryTimeMillis()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that exists and is currently showing, so calling it from onDestroy
     * with no dialog does nothing.
     */
    private void dismissProgressDialog() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Picks the email to send with the order. A logged-in user's account email comes first;
     * otherwise the last logged-in email is used, then the guest email. If all are null, email
     * keeps its current value, which is null on first run. updateSubscriptionOnServer parses
     * productPrice before either log runs, so a null or non-numeric price throws there and skips
     * both logs; onCreate catches it.
     */
    private void startPurchaseFlow() {
        if (AppPreferences.getInstance(context4).isLoggedIn(context4)) {
            if (AppPreferences.getInstance(context4).getUserEmail(context4) != null) {
                email = AppPreferences.getInstance(context4).getUserEmail(context4);
            } else {
                if (prefs2.getLastLoggedEmail(context4) == null) {
                    if (prefs2.getGuestEmail() != null) {
                        email = prefs2.getGuestEmail();
                    }
                } else {
                    email = prefs2.getLastLoggedEmail(context4);
                }
            }
        } else {
            if (prefs2.getLastLoggedEmail(context4) == null) {
                if (prefs2.getGuestEmail() != null) {
                    email = prefs2.getGuestEmail();
                }

            } else {
                email = prefs2.getLastLoggedEmail(context4);
            }
        }

        updateSubscriptionOnServer();
        AppUtil.logPurchase(context4, productPrice, currencyCode, sku);
        logPurchaseEvent();
    }

    /**
     * Logs a Facebook purchase event whose value is the price and whose parameters are currency,
     * content type and SKU. The comma is replaced by a dot so that a price such as "4,99" parses
     * to 4.99.
     */
    private void logPurchaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", currencyCode);
        bundle.putString("fb_content_type", "In-Sub");
        bundle.putString("fb_content_id", sku);
        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(context4);
        facebookLogger.logEvent("fb_mobile_purchase", Double.parseDouble(productPrice.replace(",", ".")), bundle);
    }

    /**
     * Binds views and creates prefs2. It must run first in onCreate because readIntentExtras,
     * showOrderDetails and the server update all use context4, prefs2 and these views.
     */
    private void initViews() {
        context4 = this;
        prefs2 = new AppPreferences(context4);
        orderIdText = findViewById(R.id.tv_order_id);
        adFreeRestartText = findViewById(R.id.tvAdFreeRestartMsg);
        continueButton = findViewById(R.id.btn_continue);
        titleCenterText = findViewById(R.id.title_center_tv);
        backButton = findViewById(R.id.back_button);
        progressLayout = findViewById(R.id.progress_lay);
        supportMailView = findViewById(R.id.tv_mail);
        orderStatusText = findViewById(R.id.tv_order_status);
        TextView productBuyText = findViewById(R.id.txtProductBuy);
        titleCenterText.setText(getString(R.string.str_toolbar_payment_success));
    }

    /**
     * Reads each intent extra only when it is present, then fills the tracking values from
     * preferences with fixed fallbacks. At the end it records the order in Firestore and fires the
     * thank-you analytics event, so both see the values just read.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            orderId = getIntent().getStringExtra("order_id");
        }
        if (getIntent() != null && getIntent().hasExtra("SERVER_SPIN_OFFERS_ID")) {
            spinOfferId = getIntent().getIntExtra("SERVER_SPIN_OFFERS_ID", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("post_order_screen_from")) {
            screenFrom = getIntent().getStringExtra("post_order_screen_from");
        }
        if (getIntent() != null && getIntent().hasExtra("sku")) {
            sku = getIntent().getStringExtra("sku");
        }
        if (getIntent() != null && getIntent().hasExtra("product_price")) {
            productPrice = getIntent().getStringExtra("product_price");
        }
        if (getIntent() != null && getIntent().hasExtra("ip")) {
            ipAddress = getIntent().getStringExtra("ip");
        }
        if (getIntent() != null && getIntent().hasExtra("PAYMENT_STATUS")) {
            paymentStatus = getIntent().getStringExtra("PAYMENT_STATUS");
        }
        // Currency is resolved before country. With CURRENCY_CODE "USD" and no stored country
        // code, both fields end up "USD".
        if (!TextUtils.isEmpty(prefs2.getDefaultSpString("CURRENCY_CODE"))) {
            currencyCode = prefs2.getDefaultSpString("CURRENCY_CODE");
        } else {
            currencyCode = countryCode;
        }
        if (!TextUtils.isEmpty(prefs2.getCountryCode(context4))) {
            countryCode = prefs2.getCountryCode(context4);
        } else {
            countryCode = currencyCode;
        }
        // A null or empty stored value falls back to the constant in the else branch. CAMP, SOURCE
        // and UTM_CONTENT below follow the same rule.
        if (prefs2.getDefaultSpString("PIX") != null && !prefs2.getDefaultSpString("PIX").equals("")) {
            pixId = prefs2.getDefaultSpString("PIX");
        } else {
            pixId = "TAR4322_TAR4225_TAR2093";
        }
        if (prefs2.getDefaultSpString("CAMP") == null) {
            campaign = "tarot_life_andr";
        } else {
            if (prefs2.getDefaultSpString("CAMP").equals("")) {
                campaign = "tarot_life_andr";
            } else {
                campaign = prefs2.getDefaultSpString("CAMP");
            }
        }
        if (prefs2.getDefaultSpString("SOURCE") != null && !prefs2.getDefaultSpString("SOURCE").equalsIgnoreCase("") && !prefs2.getDefaultSpString("SOURCE").equals("")) {
            source = prefs2.getDefaultSpString("SOURCE");
        } else {
            source = "tarot_life_andr";
        }
        if (prefs2.getDefaultSpString("UTM_CONTENT ") != null && !prefs2.getDefaultSpString("UTM_CONTENT ").equals("")) {
            utmContent = prefs2.getDefaultSpString("UTM_CONTENT ");
        } else {
            utmContent = "default";
        }
        if (getIntent() != null && getIntent().hasExtra("product_purches_token")) {
            purchaseToken = getIntent().getStringExtra("product_purches_token");
        }
        if (getIntent() != null && getIntent().hasExtra("product__purches_renewal_orderid")) {
            renewalOrderId = getIntent().getStringExtra("product__purches_renewal_orderid");
        }
        if (getIntent() != null && getIntent().hasExtra("product_purches_starttime")) {
            purchaseStartTime = getIntent().getLongExtra("product_purches_starttime", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("product_purches_endtime")) {
            purchaseEndTime = getIntent().getLongExtra("product_purches_endtime", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("product_purches_canceltime")) {
            purchaseCancelTime = getIntent().getLongExtra("product_purches_canceltime", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("product_purches_cancelreason")) {
            purchaseCancelReason = getIntent().getIntExtra("product_purches_cancelreason", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("IS_COMING_FROM_ADFREE_THANKYOU")) {
            boolean isFromAdfreeThanks = getIntent().getBooleanExtra("IS_COMING_FROM_ADFREE_THANKYOU", false);
        }
        showOrderDetails();
        logAnalyticsEvent(sku, productPrice, currencyCode);
    }

    /**
     * The back and continue buttons both go through onBackPressed, which restarts the app.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onRestartClicked(View view) {
        onBackPressed();
    }

    private void onSupportMailClicked(View view) {
        sendSupportMail();
    }

    /**
     * A null response is ignored here, and nothing is written to preferences.
     */
    private void onUpdateResponse(UpdateMobileSubscriptionResponse response) {
        if (response != null) {
            handleSubscriptionResponse(response);
        }
    }

    /**
     * A network failure only hides the spinner. No preference changes, so the account is not
     * marked ad-free.
     */
    private void onUpdateError(NetworkErrorType error) {
        progressLayout.setVisibility(View.GONE);
    }

    private void onDocumentWritten(Void result) {
        logInfoMessage(TAG2, "DocumentSnapshot successfully written!", "");
    }

    /**
     * Opens a chooser of apps that handle ACTION_SEND, with the support mailbox as recipient and
     * an HTML type.
     */
    private void sendSupportMail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.setType("text/html");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_adfree_thankyou);

        initViews();

        // Firestore must be obtained before readIntentExtras, which writes the order document
        // through showOrderDetails.
        firestore = FirebaseFirestore.getInstance();

        readIntentExtras();

        if (orderId != null) {
            orderIdText.setText(getString(R.string.str_order_id) + "\n" + orderId);
        }

        backButton.setOnClickListener(this::onBackClicked);
        continueButton.setOnClickListener(this::onRestartClicked);
        supportMailView.setOnClickListener(this::onSupportMailClicked);

        // Failures in the purchase flow, such as an unparseable price, are printed and do not
        // close the screen.
        try {
            startPurchaseFlow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the Firestore record first, then switches the texts to the success message and shows
     * the restart hint.
     */
    private void showOrderDetails() {
        logOrderToFirestore();
        orderStatusText.setText(context4.getString(R.string.str_order_adfree_successfull_desc));
        continueButton.setText(context4.getString(R.string.restart_now));
        adFreeRestartText.setVisibility(View.VISIBLE);

        if (sku != null && !sku.isEmpty()) {

        }
    }

    /**
     * Logs a Firebase Analytics event named "TLA_TY_" plus the value passed as eventName, which is
     * the SKU. For SKU "adfree_yearly" the event is "TLA_TY_adfree_yearly", with price, currency
     * and content type as parameters.
     */
    private void logAnalyticsEvent(String eventName, String revenue, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", eventName);
        bundle.putString("price", revenue);
        bundle.putString("content_type", "Sub");
        bundle.putString("currency", currency);
        TarotApp.firebaseAnalytics.logEvent("TLA_TY_" + eventName, bundle);
    }

    /**
     * Posts the purchase to the server with a bearer token. The token is a logged-in user's stored
     * profile key, or a freshly signed token when that key is null or the user is logged out.
     * Before sending, it stores the SKU, order id and end time locally; string concatenation turns
     * a null order id into the text "null". Replies go to onUpdateResponse and onUpdateError.
     */
    private void updateSubscriptionOnServer() {
        progressLayout.setVisibility(View.VISIBLE);

        String token;
        if (prefs2.isLoggedIn(context4)) {
            token = prefs2.getProfileKeyY(context4);
            if (token == null) {
                HoroscopeJwtGenerator tokenGenerator = new HoroscopeJwtGenerator();
                token = tokenGenerator.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator tokenGenerator = new HoroscopeJwtGenerator();
            token = tokenGenerator.buildSignedToken();
        }
        int platformId = 0;
        int requestTypeId = 10;

        // appVersion and screenFrom are fixed here, and the fixed screenFrom replaces any value
        // read from the intent.
        appVersion = "1.7";

        screenFrom = "Ad_Free_Screen";
        prefs2.setDefaultSpString("ADS_FREE_SKU", sku);
        prefs2.setDefaultSpString("AD_FREE_ORDER_ID", "" + orderId);
        prefs2.setDefaultSpString("ADS_FREE_EXPIRY_TIME", "" + purchaseEndTime);

        // The request's token argument is userToken, the device id; the bearer token chosen above
        // goes only into the header.
        Call<UpdateMobileSubscriptionResponse> call = ApiClientFactory.createService("Bearer " + token).updateMobilesubsId(buildSubscriptionRequest(appVersion, platformId, orderId, paymentStatus, countryCode, requestTypeId, ipAddress, email, userToken, pixId, campaign, source, utmContent, currencyCode, sku, screenFrom, Double.parseDouble(productPrice.replace(",", ".")), spinOfferId, renewalOrderId, purchaseToken, purchaseCancelReason, purchaseStartTime, purchaseEndTime, purchaseCancelTime));

        RetroCallManager callManager = new RetroCallManager();
        callManager.enqueueWithRefresh(context4, getString(R.string.str_processing), call, this::onUpdateResponse, this::onUpdateError, new PaymentListener() {
            // The request is sent again once the token has been refreshed.
            @Override
            public void onPaymentSuccess() {
                progressLayout.setVisibility(View.GONE);
                updateSubscriptionOnServer();
            }

            @Override
            public void onPaymentFailed() {
                // The refresh failed, so the spinner is hidden and the event is only logged.
                // Nothing is retried and no preference changes.
                progressLayout.setVisibility(View.GONE);
                logDebugMessage(TAG2, "On Token error called", "");
            }
        });
    }

    /**
     * Writes an order document only when the trimmed order id starts with "GPA". The document id
     * is the order id, and set replaces any existing document with that id, so the same order is
     * overwritten rather than duplicated. The write runs asynchronously, and its success or
     * failure is only logged.
     */
    private void logOrderToFirestore() {
        if (orderId.trim().startsWith("GPA")) {
            if (prefs2.getDefaultSpString("SOURCE") != null && !prefs2.getDefaultSpString("SOURCE").equalsIgnoreCase("") && !prefs2.getDefaultSpString("SOURCE").equals("")) {
                sourceName = prefs2.getDefaultSpString("SOURCE");
            } else {
                sourceName = "tarot_life_andr";
            }

            appVersion = "1.7";

            Map<String, Object> orderData = new HashMap<>();
            orderData.put("Order Date", AppUtil.formatTimestamp(System.currentTimeMillis(), "dd-MM-yyyy"));
            orderData.put("App Version", appVersion);
            orderData.put("Order Id", orderId);
            orderData.put("Product Name", sku);
            orderData.put("Source Name", sourceName);
            orderData.put("Country", currencyCode);
            orderData.put("Order Status", paymentStatus);
            orderData.put("Revenue", productPrice);
            orderData.put("IP Address", ipAddress);
            orderData.put("Email", email);
            orderData.put("Test Order", true);
            orderData.put("Event Name", "TLA_TY_" + sku);

            firestore.collection("TarotGuideSub").document(orderId).set(orderData).addOnSuccessListener(this::onDocumentWritten).addOnFailureListener(e -> Log.w(TAG2, "Error writing document", e));
        }
    }


    /**
     * Passes its arguments by position to the request constructor. Many neighbouring parameters
     * share a type, so the order must match that constructor, because a swap would still compile.
     */
    private UpdateMobileSubscriptionRequest buildSubscriptionRequest(String appVersion, int platformId, String orderId, String paymentStatus, String countryCode, int requestTypeId, String ipAddress, String email, String token, String pixId, String campaign, String source, String utmContent, String currencyCode, String sku, String screenFrom, double productPrice, int spinOfferId, String renewalOrderId, String purchaseToken, int purchaseCancelReason, long purchaseStartTime, long purchaseEndTime, long purchaseCancelTime) {
        return new UpdateMobileSubscriptionRequest(appVersion, platformId, orderId, paymentStatus, countryCode, requestTypeId, ipAddress, email, token, pixId, campaign, source, utmContent, currencyCode, sku, screenFrom, productPrice, spinOfferId, renewalOrderId, purchaseToken, purchaseCancelReason, purchaseStartTime, purchaseEndTime, purchaseCancelTime);
    }

    /**
     * Restarts the app. finishAffinity closes this task's activities, the package's launch intent
     * is started in a new task, and System.exit ends the current process. In-memory state is
     * therefore rebuilt from preferences on the next start.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        Intent intent = context4.getPackageManager().getLaunchIntentForPackage(context4.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context4.startActivity(intent);
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }
}

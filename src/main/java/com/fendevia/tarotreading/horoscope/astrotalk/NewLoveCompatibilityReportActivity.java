/*
 * Collects birth details for two people and an email, has the server create a love compatibility
 * report, then sells it through an in-app purchase and records the paid order. A launch or a new
 * intent runs initFromIntent, which binds views, reads the entry-point flags and price, and
 * refills the form from preferences. Tapping the report button runs validateForm, a debounced
 * email check, proceedWithReport and requestLoveReport; a good server reply stores the report id
 * and starts billing. The purchase callback passes the order to updateTransactionOrder, and the
 * CardListener callbacks open the thank-you screen. Form values, picked times, coordinates and
 * purchase details all sit in instance fields shared across these steps.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.billing.BillingManager;
import com.fendevia.tarotreading.horoscope.billing.PurchaseCallback;
import com.fendevia.tarotreading.horoscope.callback.CardListener;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.FemaleBirthDetails;
import com.fendevia.tarotreading.horoscope.models.LoveCompatibilityRequest;
import com.fendevia.tarotreading.horoscope.models.MaleBirthDetails;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.lovecompatibilityreport.LoveCompatibityResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own listener for clicks, switch changes, email verification results
 * (onSuccess and onError with an error type), card callbacks and price-loading callbacks (onLoad
 * and onError with no arguments). Each of those interfaces therefore lands in a method of this
 * class. Helpers called without a qualifier, such as verifyEmail with arguments,
 * updateTransactionOrder, loadInAppProducts, showSnackbar, navigateBack and the userToken field,
 * are inherited members used on this instance.
 */
public class NewLoveCompatibilityReportActivity extends SubscriptionActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RetroCallManager.SuccessCallback, RetroCallManager.ErrorCallback, CardListener, DialogListener {

    private static final String TAG = NewLoveCompatibilityReportActivity.class.getSimpleName();
    private CheckBox discountCheck;
    private RelativeLayout progressLayout, backButton, netLayout;
    /**
     * Epoch milliseconds of the last date picked for each person. updateDateText formats these
     * values rather than the text fields, and only onDatePicked changes them.
     */
    private long boyBirthMillis, girlBirthMillis;

    private Context context;
    private AppPreferences prefs;
    /**
     * Time of the last accepted verifyEmail tap on the elapsedRealtime clock. Taps within 3000 ms
     * of it are dropped; the starting value of 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Server report id taken from the create-report reply. It is sent with the transaction order
     * and passed to the thank-you screen.
     */
    private int reportId;
    private EditText emailEdit, boyNameEdit, boyDobEdit, boyTobEdit, boyPobEdit, girlNameEdit, girlDobEdit, girlTobEdit, girlPobEdit;
    /**
     * price is the store price string read from preferences when billing starts. orderId, sku and
     * purchaseToken are copied from the accepted purchase and forwarded to the thank-you screen.
     */
    private String price, email, currencyCode, orderId, sku, purchaseToken;
    /**
     * Coordinates of the chosen birth cities, filled from saved preferences or from the city
     * picker result. They are saved with the details, but the report request carries only the geo
     * ids.
     */
    private double boyLatitude, boyLongitude, girlLatitude, girlLongitude;
    private SwitchCompat boySwitch, girlSwitch;
    private LinearLayout getReportLayout;
    private TextView planPriceText, multilangText, clearText;
    private ImageView whatToAskIcon, boyClearIcon, girlClearIcon, savedReportsIcon;
    private Button retryButton;
    private LinearLayout mainLayout;
    private ScrollView mainScroll;
    /**
     * pickedDay, pickedMonth and pickedYear are shared scratch values for whichever date dialog is
     * opening, with a 0-based month. The hour and minute fields keep each person's last picked
     * birth time so the unknown-time switch can restore it. The geo ids go into the report
     * request.
     */
    private int pickedDay, pickedMonth, pickedYear, boyHour, boyMinute, girlHour, girlMinute, boyGeoId, girlGeoId;
    /**
     * screenName starts as a default, may be replaced by the post_order_screen_from extra, and is
     * overwritten with an analytics label once a purchase succeeds.
     */
    private String boyNameValue, currencySymbol = "$", screenName = "Love Compatibility Screen";
    /**
     * Entry-point flags are set in readIntentExtras, and offerFlag picks the offer SKU and offer
     * price. purchaseDoneFlag lets purchase handling run once per activity instance. A repeated
     * success callback still stores the token and logs through setPurchaseScreenName, but it does
     * not reach handlePurchase.
     */
    private boolean fbFlag, interSpreadLoveFlag, interTarotLoveFlag, offerFlag, purchaseDoneFlag;
    /**
     * Billing callback shared by every BillingManager that startPurchase creates. An error result
     * does nothing here.
     */
    PurchaseCallback purchaseListener = new PurchaseCallback() {
        @Override
        public void onPurchaseError(BillingResult billingResult) {

        }

        @Override
        public void onPurchaseSuccess(List<Purchase> purchases) {
            // Only the first purchase in the list is checked, and only when the first entry of its
            // getSkus() matches one of the two love compatibility SKUs. Any other product reaching this
            // shared callback is ignored.
            if (purchases != null && (purchases.get(0).getSkus().get(0).equalsIgnoreCase("tia_love_compatibility") || purchases.get(0).getSkus().get(0).equalsIgnoreCase("tia_love_compatibility_offer"))) {
                // The purchase token is stored in preferences under ASTRO_TALK_REPORT before
                // anything else, so it is saved even when purchaseDoneFlag stops the rest.
                prefs.setDefaultSpString("ASTRO_TALK_REPORT", purchases.get(0).getPurchaseToken());
                // screenName is set from the flags first, so the logging and the transaction order
                // below carry the final label.
                setPurchaseScreenName(purchases);
                if (!purchaseDoneFlag) {
                    // Logged with the SKU of the first purchase and the price chosen in
                    // startPurchase. The flag is set before handlePurchase runs.
                    AppUtil.logInAppPurchase(context, screenName, purchases.get(0).getSkus().get(0), price, currencyCode);
                    purchaseDoneFlag = true;
                    handlePurchase(purchases.get(0));
                }

            }
        }
    };

    /**
     * Picks the analytics label by precedence: offerFlag, then fbFlag, then interTarotLoveFlag,
     * then interSpreadLoveFlag, otherwise the default label. For example, a deep link with sid=1
     * sets offerFlag, so the offer label wins even if Inter_Tarot_LC was also passed. The method
     * also logs the purchase with that label, the price and the currency.
     */
    private void setPurchaseScreenName(List<Purchase> purchases) {
        if (offerFlag) {
            screenName = "TLA_fb_Love_Comp_Offer_IAP";
        } else if (fbFlag) {
            screenName = "TLA_fb_Love_Comp_IAP";
        } else if (interTarotLoveFlag) {
            screenName = "TLA_Inter_Tarot_Love_Comp_IAP";
        } else if (interSpreadLoveFlag) {
            screenName = "TLA_Inter_Spread_Love_Comp_IAP";
        } else {
            screenName = "TLA_Love_Comp_IAP";
        }
        AppUtil.logInAppPurchase(context, screenName, purchases.get(0).getSkus().get(0), price, currencyCode);
    }

    /**
     * Debounced entry to the inherited email verification: a tap less than 3000 ms after the
     * previous accepted tap returns at once. For example, taps at 10000 ms and 11500 ms differ by
     * 1500 ms, so the second is ignored, while a tap at 13500 ms passes. The timestamp is updated
     * before the network check, so an offline tap also starts the window. With a network the
     * result arrives in onSuccess or onError; offline, only the retry layout appears.
     */
    private void verifyEmail() {
        long currentTime;
        currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < 3000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (AppUtil.isNetworkAvailable(context)) {
            // Passes the raw, untrimmed email text, with this activity as both the success and the
            // error callback.
            verifyEmail(emailEdit.getText().toString(), NewLoveCompatibilityReportActivity.this, NewLoveCompatibilityReportActivity.this);
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the SKU and the price together from offerFlag, so the price later sent with the
     * transaction order matches the product bought. Each call creates a fresh BillingManager that
     * reports to purchaseListener.
     */
    private void startPurchase() {

        if (offerFlag) {
            price = prefs.getDefaultSpString("PRICE_REPORT_OFFER_LOVE_COMPTIBILITY");
            new BillingManager(this, purchaseListener).startBillingFlow(0, "tia_love_compatibility_offer", screenName, emailEdit.getText().toString());
        } else {
            price = prefs.getDefaultSpString("PRICE_LOVE_COMAPTIBILITY");
            new BillingManager(this, purchaseListener).startBillingFlow(0, "tia_love_compatibility", screenName, emailEdit.getText().toString());
        }
    }

    /**
     * Reached only after proceedWithReport has confirmed a network. It hides any retry layout left
     * from an earlier offline attempt, keeps the trimmed email and the boy's name in fields, and
     * sends the raw field texts to requestLoveReport.
     */
    private void submitReport() {
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        }
        email = emailEdit.getText().toString().trim();
        boyNameValue = boyNameEdit.getText().toString();
        requestLoveReport(boyNameEdit.getText().toString(), boyDobEdit.getText().toString(), boyTobEdit.getText().toString(), boyPobEdit.getText().toString(), girlNameEdit.getText().toString(), girlDobEdit.getText().toString(), girlTobEdit.getText().toString(), girlPobEdit.getText().toString(), email);
    }

    private void proceedWithReport() {
        // Both people's trimmed details are saved before the network check, so loadSavedDetails
        // can restore them even when no request is sent.
        saveBoyDetails(boyNameEdit.getText().toString().trim(), boyDobEdit.getText().toString().trim(), boyTobEdit.getText().toString().trim(), boySwitch.isChecked(), boyPobEdit.getText().toString().trim(), emailEdit.getText().toString().trim(), boyGeoId, boyLatitude, boyLongitude);
        saveGirlDetails(girlNameEdit.getText().toString().trim(), girlDobEdit.getText().toString().trim(), girlTobEdit.getText().toString().trim(), girlSwitch.isChecked(), girlPobEdit.getText().toString().trim(), emailEdit.getText().toString().trim(), girlGeoId, girlLatitude, girlLongitude);
        if (AppUtil.isNetworkAvailable(context)) {
            AppUtil.logEvent2(context, "lc_free_report_click");
            submitReport();
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks fields in a fixed order and reports only the first failure: boy name, date, time,
     * place, then girl name, date, time, place, then email presence and format. Names must contain
     * something other than spaces. The other fields only need to be non-empty, and a time field
     * counts as filled when the unknown-time switch has written 00:00 into it. Every error message
     * goes to showSnackbar with mainScroll as its view.
     */
    private void validateForm() {
        String errorMessage;
        View targetView = null;
        boolean isValid = false;

        if (!TextUtils.isEmpty(boyNameEdit.getText().toString())) {
            // A name of three spaces passes the isEmpty test above but trims to length 0, so it
            // gets the valid-name message rather than the enter-name one.
            if (!(boyNameEdit.getText().toString().trim().length() > 0)) {

                errorMessage = getString(R.string.str_please_enter_valid_name);
                targetView = mainScroll;
            } else if (!TextUtils.isEmpty(boyDobEdit.getText().toString())) {
                if (!TextUtils.isEmpty(boyTobEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(boyPobEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(girlNameEdit.getText().toString())) {
                            if (girlNameEdit.getText().toString().trim().length() > 0) {
                                if (!TextUtils.isEmpty(girlDobEdit.getText().toString())) {
                                    if (!TextUtils.isEmpty(girlTobEdit.getText().toString())) {
                                        if (!TextUtils.isEmpty(girlPobEdit.getText().toString())) {
                                            if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                                                targetView = mainScroll;
                                                errorMessage = getString(R.string.str_enter_email);
                                            } else if (!AppUtil.isValidEmail(emailEdit.getText().toString())) {
                                                targetView = mainScroll;
                                                errorMessage = getString(R.string.str_enter_valid_email);
                                            } else {
                                                isValid = true;
                                                errorMessage = null;
                                            }
                                        } else {
                                            targetView = mainScroll;
                                            errorMessage = getString(R.string.str_please_choose_pob);
                                        }
                                    } else {
                                        targetView = mainScroll;
                                        errorMessage = getString(R.string.str_please_choose_tob);
                                    }
                                } else {
                                    targetView = mainScroll;
                                    errorMessage = getString(R.string.str_please_choose_dob);
                                }
                            } else {
                                targetView = mainScroll;
                                errorMessage = getString(R.string.str_please_enter_valid_name);
                            }
                        } else {
                            targetView = mainScroll;
                            errorMessage = getString(R.string.str_please_enter_name);
                        }
                    } else {
                        targetView = mainScroll;
                        errorMessage = getString(R.string.str_please_choose_pob);
                    }
                } else {
                    targetView = mainScroll;
                    errorMessage = getString(R.string.str_please_choose_tob);
                }

            } else {
                targetView = mainScroll;
                errorMessage = getString(R.string.str_please_choose_dob);
            }
        } else {
            targetView = mainScroll;
            errorMessage = getString(R.string.str_please_enter_name);
        }

        // Only a fully valid form moves on to the debounced email verification.
        if (isValid) {
            verifyEmail();
        } else {
            showSnackbar(targetView, errorMessage);
        }
    }

    /**
     * Resets every form field, including the email and both switches. Only the hours are zeroed;
     * minutes, geo ids, coordinates and the birth millis keep their last values. Turning a switch
     * off here fires onCheckedChanged, which finds the hour at 0 and leaves the time text empty.
     */
    private void clearAllFields() {
        boyNameEdit.setText("");
        boyDobEdit.setText("");
        boyTobEdit.setText("");
        boyHour = 0;
        boySwitch.setChecked(false);
        boyPobEdit.setText("");
        girlNameEdit.setText("");
        girlDobEdit.setText("");
        girlTobEdit.setText("");
        girlHour = 0;
        girlSwitch.setChecked(false);
        girlPobEdit.setText("");
        emailEdit.setText("");
    }

    /**
     * Turns minutes into a fraction of an hour. For example, 45 becomes 0.75.
     */
    private double minutesToHours(double minutes) {
        return (double) minutes / 60;
    }

    /**
     * Reads the entry-point extras into the flags and screenName. It runs on every initFromIntent,
     * so a new intent can change them. A flag is set only when its extra is present; otherwise the
     * earlier value stays.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null && intent.hasExtra("DP_Inter")) {
            intent.getBooleanExtra("DP_Inter", false);
        }
        if (intent != null && intent.hasExtra("Inter_Spread_Love")) {
            interSpreadLoveFlag = intent.getBooleanExtra("Inter_Spread_Love", false);
        }
        if (intent != null && intent.hasExtra("Inter_Tarot_LC")) {
            interTarotLoveFlag = intent.getBooleanExtra("Inter_Tarot_LC", false);
        }
        if (intent != null && intent.hasExtra("post_order_screen_from")) {
            screenName = intent.getStringExtra("post_order_screen_from");
        }
        // Only the presence of the backstackOffer extra matters, because its value is replaced at
        // once by the one-shot isFbOfferSet preference. When that preference is set, the offer
        // applies and the preference is cleared. The next entry this way then gets fbFlag and the
        // TLA_fb_Love_Comp event instead.
        if (intent != null && intent.hasExtra("backstackOffer")) {
            offerFlag = intent.getBooleanExtra("backstackOffer", false);
            if (prefs.getDefaultSpBoolean(AppPreferences.isFbOfferSet)) {
                offerFlag = true;
                prefs.setDefaultSpBoolean(AppPreferences.isFbOfferSet, false);
            } else {
                offerFlag = false;
            }
            if (!offerFlag) {
                fbFlag = true;
                AppUtil.logEvent2(context, "TLA_fb_Love_Comp");
            }
        }

        // A deep link turns on the offer only when its sid query parameter equals 1. A missing sid
        // or any other number keeps the current offerFlag and sends the non-offer tag to
        // handleDeepLinkUri.
        Uri deepLink = intent != null ? intent.getData() : null;
        if (deepLink != null) {
            Log.e(TAG, "Deeplink > " + deepLink);
            int sid = 0;
            String str = "TLA_Love_Comp_Deep";
            if (deepLink.getQueryParameter("sid") != null) {
                sid = Integer.parseInt(deepLink.getQueryParameter("sid"));
            }
            if (sid == 1) {
                offerFlag = true;
                str = "TLA_Love_Comp_Offer_Deep";
            }
            AppUtil.handleDeepLinkUri(str, deepLink);
        }
    }

    /**
     * Builds and sends the report request from the form texts. Time is expected as HH:mm and date
     * as dd-MM-yyyy, as written by updateTimeText and updateDateText. For example, a time of
     * "07:45" becomes 7 + 45/60 = 7.75 hours, and "05-03-1990" gives day 5, month 3 and year 1990,
     * with the month kept 1-based here.
     */
    private void requestLoveReport(String boyName, String boyDob, String boyTob, String boyPob, String girlName, String girlDob, String girlTob, String girlPob, String email) {
        AppUtil.showProgressDialog(context, getString(R.string.please_wait));
        String token;
        // A logged-in user sends the stored profile key as the token and falls back to a freshly
        // signed token when none is stored. A guest always gets a freshly signed token.
        if (prefs.isLoggedIn(context)) {
            token = prefs.getProfileKeyY(context);
            if (token == null) {
                HoroscopeJwtGenerator jwtGenerator = new HoroscopeJwtGenerator();
                token = jwtGenerator.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator jwtGenerator = new HoroscopeJwtGenerator();
            token = jwtGenerator.buildSignedToken();
        }

        String boyTobHour = null, boyTobMinute = null;
        String[] timeBoy = boyTob.split(":");
        if (timeBoy.length > 0) {
            boyTobHour = timeBoy[0];
            boyTobMinute = timeBoy[1];
        }

        double decimalForHour = boyTobHour != null ? Double.parseDouble(boyTobHour) : 0;
        double decimalForMinute = boyTobMinute != null ? Double.parseDouble(boyTobMinute) : 0;
        double decimalForBoyTob = decimalForHour + minutesToHours(decimalForMinute);

        String boyDobDay = null, boyDobMonth = null, boyDobYear = null;
        int day = 0, month = 0, year = 0;
        String[] dateBoy = boyDob.split("-");
        if (dateBoy.length > 0) {
            boyDobDay = dateBoy[0];
            boyDobMonth = dateBoy[1];
            boyDobYear = dateBoy[2];

            day = Integer.parseInt(boyDobDay);
            month = Integer.parseInt(boyDobMonth);
            year = Integer.parseInt(boyDobYear);
        }

        // MaleBirthDetails takes its arguments in the order month, year, geo id, decimal time,
        // day, name; FemaleBirthDetails below uses the same order.
        MaleBirthDetails maleDetails = new MaleBirthDetails(month, year, boyGeoId, decimalForBoyTob, day, boyName);

        String girlTobHour = null, girlTobMinute = null;
        String[] timeGirl = girlTob.split(":");
        if (timeGirl.length > 0) {
            girlTobHour = timeGirl[0];
            girlTobMinute = timeGirl[1];
        }
        double decimalForGirlHour = girlTobHour != null ? Double.parseDouble(girlTobHour) : 0;
        double decimalForGirlMinute = girlTobMinute != null ? Double.parseDouble(girlTobMinute) : 0;
        double decimalForGirlBoyTob = decimalForGirlHour + minutesToHours(decimalForGirlMinute);

        String girlDobDay = null, girlDobMonth = null, girlDobYear = null;
        int girlDay = 0, girlMonth = 0, girlYear = 0;
        String[] dateGirl = girlDob.split("-");
        if (dateBoy.length > 0) {
            girlDobDay = dateGirl[0];
            girlDobMonth = dateGirl[1];
            girlDobYear = dateGirl[2];
            girlDay = Integer.parseInt(girlDobDay);
            girlMonth = Integer.parseInt(girlDobMonth);
            girlYear = Integer.parseInt(girlDobYear);
        }
        FemaleBirthDetails femaleDetails = new FemaleBirthDetails(girlMonth, girlYear, girlGeoId, decimalForGirlBoyTob, girlDay, girlName);

        // The token is prefixed with "Bearer " before it goes to createService. The country
        // argument is fixed at 1, and the boy's name is sent both inside the male details and on
        // its own.
        Call<LoveCompatibityResponse> reportCall = ApiClientFactory.createService("Bearer " + token).getLoveCompatibilityReport(buildLoveRequest(maleDetails, email, 1, femaleDetails, boyName));
        RetroCallManager retroCallManager = new RetroCallManager();

        // A reply goes to onReportResponse and a failure to onReportError. The PaymentListener's
        // success path dismisses the loading dialog and sends the whole request again with the
        // same arguments, which opens a new progress dialog at the top of this method.
        retroCallManager.enqueueWithRefresh(
                context,
                getString(R.string.str_processing),
                reportCall,
                response -> onReportResponse(email, boyName, response),
                error -> onReportError(error),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissLoadingDialog();
                        requestLoveReport(boyName, boyDob, boyTob, boyPob, girlName, girlDob, girlTob, girlPob, email);
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissLoadingDialog();
                    }
                }
        );
    }

    // 🔹 Successful response handle karega
    private void onReportResponse(String email, String boyName, LoveCompatibityResponse response) {
        // A null body only closes the loading dialog, with no message. A body goes to
        // handleReportResponse together with the current boy geo id and coordinates.
        if (response != null) {
            handleReportResponse(response, email, boyName, boyGeoId, boyLatitude, boyLongitude);
        } else {
            AppUtil.dismissLoadingDialog();
        }
    }

    // 🔹 Error handle karega
    private void onReportError(NetworkErrorType error) {
        AppUtil.dismissLoadingDialog();
        // Shows the error's own message over the activity's root content view.
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    // 🔹 Date picked callback
    private void onDatePicked(int personType, DatePicker picker, int year, int month, int day) {
        // The Calendar starts from now and only the year, month and day are replaced, so the
        // stored millis keep the current time of day; only the formatted date is used later. The
        // month is the picker's 0-based value, for example 2 for March.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        long pickedDate = calendar.getTimeInMillis();

        // personType 1 means the boy; any other value, which is 2 from onClick, means the girl.
        if (personType == 1) { // Boy
            boyBirthMillis = pickedDate;
        } else { // Girl
            girlBirthMillis = pickedDate;
        }

        updateDateText(personType);
    }

    // 🔹 Time picked callback
    private void onTimePicked(int timeType, TimePicker picker, int hourOfDay, int minute) {
        // Uses the same mapping as onDatePicked: 1 is the boy and any other value the girl. The
        // hour and minute are kept so onCheckedChanged can restore them when the unknown-time
        // switch is turned off.
        if (timeType == 1) { // Boy
            boyHour = hourOfDay;
            boyMinute = minute;
        } else {
            girlHour = hourOfDay;
            girlMinute = minute;
        }
        updateTimeText(hourOfDay, minute, timeType);
    }

    // 🔹 Request object builder
    private LoveCompatibilityRequest buildLoveRequest(MaleBirthDetails maleDetails, String email,
                                                      int country, FemaleBirthDetails femaleDetails,
                                                      String boyName) {
        return new LoveCompatibilityRequest(maleDetails, email, country, femaleDetails, boyName);
    }

    @Override
    public void onError(NetworkErrorType error) {
        // Error path of the email verification. Whatever the error, a long toast shows one fixed
        // string resource, and no retry layout is shown.
        Toast.makeText(context, getString(R.string.no_ad_fill_msg_on_astrology), Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the report id, email and name in fields for the later purchase handling, then opens
     * the billing flow.
     */
    private void storeReportAndPurchase(int reportId, String ip, String email, String name) {
        this.reportId = reportId;
        this.email = email;
        this.boyNameValue = name;
        startPurchase();
    }

    private void handlePurchase(Purchase purchase) {
        // Only a purchase whose trimmed order id starts with "GPA" moves on to the transaction
        // order. Anything else shows the payment-failed toast, and the report stays unpaid.
        if (purchase.getOrderId().trim().startsWith("GPA")) {
            AppUtil.showProgressDialog(context, getString(R.string.please_wait));
            // orderId, sku and purchaseToken are saved here for openThankYouScreen.
            orderId = purchase.getOrderId();
            sku = purchase.getSkus().get(0);
            purchaseToken = purchase.getPurchaseToken();
            // The stored price string is parsed after any comma becomes a dot, so "4,99" is sent
            // as 4.99. This activity is passed last as the listener for the order update.
            updateTransactionOrder(reportId, purchase.getOrderId(), purchase.getSkus().get(0), Double.parseDouble(price.replace(",", ".")), email, screenName, currencyCode, 0, purchase.getPurchaseToken(), "", purchase.getPurchaseTime(), progressLayout, AppPreferences.getInstance(context).getKeyIp(context), userToken, prefs.getCountryCode(context), prefs, context, NewLoveCompatibilityReportActivity.this);
        } else {
            showToast(getString(R.string.pay_fail_dialog_msg));
        }
    }

    /**
     * Must run before any other method that touches views or prefs, because it sets context and
     * prefs as well as every view field. Each name, date, time and place field, plus the email
     * field, gets a watcher that clears its error mark when its text changes. The method also sets
     * the toolbar title and shows the what-to-ask icon.
     */
    private void bindViews() {
        context = this;
        discountCheck = findViewById(R.id.cbDiscountApplied);
        boyClearIcon = findViewById(R.id.ivBoyClear);
        girlClearIcon = findViewById(R.id.ivGirlClear);
        mainScroll = findViewById(R.id.svMain);
        planPriceText = findViewById(R.id.txtPlanPrice);
        backButton = findViewById(R.id.back_button);
        TextView title = findViewById(R.id.title_center_tv);
        whatToAskIcon = findViewById(R.id.iv_what_to_ask);
        whatToAskIcon.setVisibility(View.VISIBLE);
        getReportLayout = findViewById(R.id.btn_get_report);
        boyNameEdit = findViewById(R.id.et_boy_name);
        watchEditText(boyNameEdit);
        boySwitch = findViewById(R.id.switchBtn_boy);
        boyDobEdit = findViewById(R.id.tv_boy_dob);
        watchTextView(boyDobEdit);
        boyTobEdit = findViewById(R.id.tv_boy_tob);
        watchTextView(boyTobEdit);
        boyPobEdit = findViewById(R.id.tv_boy_pob);
        watchTextView(boyPobEdit);
        girlNameEdit = findViewById(R.id.et_girl_name);
        watchEditText(girlNameEdit);
        emailEdit = findViewById(R.id.et_email);
        watchEditText(emailEdit);
        girlDobEdit = findViewById(R.id.tv_girl_dob);
        watchTextView(girlDobEdit);
        girlTobEdit = findViewById(R.id.tv_girl_tob);
        watchTextView(girlTobEdit);
        girlSwitch = findViewById(R.id.switchBtn_girl);
        girlPobEdit = findViewById(R.id.tv_girl_pob);
        watchTextView(girlPobEdit);
        progressLayout = findViewById(R.id.progress_lay);
        netLayout = findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
        clearText = findViewById(R.id.tv_clear_txt);
        savedReportsIcon = findViewById(R.id.iv_saved_reports);
        mainLayout = findViewById(R.id.ll_main);
        prefs = AppPreferences.getInstance(context);
        multilangText = findViewById(R.id.text_report_multilang);
        prefs.getDefaultSpString("CURRENCY_CODE");
        title.setText(getString(R.string.str_love_compatibility));
    }

    // 🔹 Helper method to handle success response
    private void handleReportResponse(LoveCompatibityResponse result, String email, String boyName, int boyGeoId, double latitude, double longitude) {
        // EC 200 with AEC 0 means success: RV becomes the report id and billing starts. EC 200
        // with any other AEC shows the ApiResultCode message, or nothing when fromCode knows no
        // such code. EC 35 opens a warning dialog with a generic text when AEC is 0, or with
        // getErrorMessage for that AEC otherwise. Every other EC shows a plain error snackbar.
        int ec = result.getCreateFriendLoverTransactionResult().getEC();

        if (ec == 200) {
            int aec = result.getCreateFriendLoverTransactionResult().getAEC();
            if (aec != 0) {

                AppUtil.dismissLoadingDialog();
                ApiResultCode code = ApiResultCode.fromCode(aec);
                if (code != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), code.getMessage());
                }
            } else {
                reportId = result.getCreateFriendLoverTransactionResult().getRV();
                String ip = AppPreferences.getInstance(context).getKeyIp(context);
                storeReportAndPurchase(reportId, ip, email, boyName);
            }
        } else {

            AppUtil.dismissLoadingDialog();

            if (ec == 35) {
                int aec = result.getCreateFriendLoverTransactionResult().getAEC();
                String errorMsg = (aec == 0) ? getString(R.string.generic_message) : getErrorMessage(context, aec);
                showWarningDialog(errorMsg);
            } else {
                AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            }
        }
    }

    private void watchEditText(EditText editText) {
        // Clears the error mark on every text change, so a message from an earlier check
        // disappears once the user edits the field.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editText.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void watchTextView(TextView textView) {
        // Works like watchEditText. Because setText also triggers it, text written by the pickers
        // and the city result clears the error mark too.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textView.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 🔹 City picker ko open karega (boy/girl ke hisab se request code set karega)
    private void openCityPicker(int forWhom) {
        // Request code 101 is the boy's and 102 the girl's; onActivityResult matches on them.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing city screen forward instead of
        // stacking a new one.
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        int requestCode = (forWhom == 1) ? 101 : 102;
        startActivityForResult(intent, requestCode);

        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    // 🔹 Boy ke saved data ko preferences me store karega
    private void saveBoyDetails(String name, String dob, String tob, boolean isTimeUnknown,String pob, String email, int cityId, double latitude, double longitude) {
        // Both people are stored with the same email, and loadSavedDetails reads these values back
        // on the next setup.
        prefs.setLastLoggedDetails(context, name, dob, tob, isTimeUnknown, pob, email, latitude, longitude, cityId);
    }

    // 🔹 Girl ke saved data ko preferences me store karega
    private void saveGirlDetails(String name, String dob, String tob, boolean isTimeUnknown, String pob, String email, int cityId, double latitude, double longitude) {
        prefs.setLastLoggedDetailsGirl(context, name, dob, tob, isTimeUnknown, pob, email, latitude, longitude, cityId);
    }

    /**
     * Serves both people: forWhom 1 reads the boy's date field and any other value reads the
     * girl's. A saved dd-MM-yyyy text reopens the dialog at that date, with the month lowered by
     * one for the 0-based picker, so "05-03-1990" opens at month index 2. An empty field opens at
     * today. The allowed range runs from the start of 1900 to one year ahead, shown as spinners
     * instead of a calendar.
     */
    private void showBoyDatePicker(int forWhom) {
        // Pehle se koi date selected hai to usko load karna

        if (forWhom == 1) { // Boy ke liye
            String existingDob = boyDobEdit.getText().toString();
            if (!TextUtils.isEmpty(existingDob)) {
                String[] parts = existingDob.split("-");
                if (parts.length > 0) {
                    String dayStr = parts[0];
                    String monthStr = parts[1];
                    String yearStr = parts[2];

                    pickedDay = Integer.parseInt(dayStr);
                    pickedMonth = Integer.parseInt(monthStr) - 1; // Calendar month 0-based hai
                    pickedYear = Integer.parseInt(yearStr);
                }
            } else {
                Calendar current = Calendar.getInstance();
                pickedDay = current.get(Calendar.DAY_OF_MONTH);
                pickedMonth = current.get(Calendar.MONTH);
                pickedYear = current.get(Calendar.YEAR);
            }
        } else { // Girl ke liye
            String existingDob = girlDobEdit.getText().toString();
            if (!TextUtils.isEmpty(existingDob)) {
                String[] parts = existingDob.split("-");
                if (parts.length > 0) {
                    String dayStr = parts[0];
                    String monthStr = parts[1];
                    String yearStr = parts[2];

                    pickedDay = Integer.parseInt(dayStr);
                    pickedMonth = Integer.parseInt(monthStr) - 1;
                    pickedYear = Integer.parseInt(yearStr);
                }
            } else {
                Calendar current = Calendar.getInstance();
                pickedDay = current.get(Calendar.DAY_OF_MONTH);
                pickedMonth = current.get(Calendar.MONTH);
                pickedYear = current.get(Calendar.YEAR);
            }
        }

        // Min date (1 Jan 1900)
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);

        // DatePickerDialog create
        DatePickerDialog datePickerDialog = new DatePickerDialog(NewLoveCompatibilityReportActivity.this, AlertDialog.THEME_HOLO_LIGHT, (view, year, monthOfYear, dayOfMonth) -> onDatePicked(forWhom, view, year, monthOfYear, dayOfMonth), pickedYear, pickedMonth, pickedDay);

        // Min date limit lagao
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        // Max date limit lagao = abhi ki next year ke same month aur day
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 1);
        maxDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH));
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

        // Calendar UI hide (spinner dikhao)
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        datePickerDialog.show();
    }

    // 🔹 Time Picker dialog
    private void showTimePicker(int forPersonType) {

        // The dialog always opens at the current time, not the saved birth time. It runs in
        // 12-hour mode because is24HourView is false, and the pick goes to onTimePicked with
        // forPersonType.
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> { // Alag callback method
            onTimePicked(forPersonType, view, hourOfDay, minute);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

        timePickerDialog.show();
    }

    // 🔹 Listeners aur UI connections
    private void setClickListeners() {
        // Every view reports to this activity's onClick or onCheckedChanged, so this must run
        // after bindViews has filled the fields.
        backButton.setOnClickListener(this);
        whatToAskIcon.setOnClickListener(this);
        getReportLayout.setOnClickListener(this);
        boyDobEdit.setOnClickListener(this);
        boyTobEdit.setOnClickListener(this);
        boyPobEdit.setOnClickListener(this);
        girlDobEdit.setOnClickListener(this);
        girlTobEdit.setOnClickListener(this);
        girlPobEdit.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        clearText.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        savedReportsIcon.setOnClickListener(this);
        boySwitch.setOnCheckedChangeListener(this);
        girlSwitch.setOnCheckedChangeListener(this);
        boyClearIcon.setOnClickListener(this);
        girlClearIcon.setOnClickListener(this);
    }

    // 🔹 Date ke hisab se text update karega
    private void updateDateText(int personType) {
        // Writes dd-MM-yyyy, the form that requestLoveReport and showBoyDatePicker split on '-'.
        if (personType == 1) { // Boy
            boyDobEdit.setText(DateFormatter.formatDate(boyBirthMillis, "dd-MM-yyyy"));
            boyDobEdit.setError(null);
        } else { // Girl
            girlDobEdit.setText(DateFormatter.formatDate(girlBirthMillis, "dd-MM-yyyy"));
            girlDobEdit.setError(null);
        }
    }

    /**
     * Chooses the label from offerFlag; the local price shadows the field of the same name. With
     * the needed price stored, it shows either the HTML offer string (currency code, regular
     * price, offer price) or the regular price. When that price is empty and a network is
     * available, it shows progress and requests the products; onLoad or onError then calls this
     * method again. Offline with no price, it shows a fixed 19.99 with the "$" symbol.
     */
    private void updatePriceText() {
        String price = prefs.getDefaultSpString("PRICE_LOVE_COMAPTIBILITY");
        String priceReportOfferCompatibility = prefs.getDefaultSpString("PRICE_REPORT_OFFER_LOVE_COMPTIBILITY");
        if (offerFlag) {
            discountCheck.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(priceReportOfferCompatibility)) {
                planPriceText.setText(Html.fromHtml(String.format(getString(R.string.get_full_report_offer), currencyCode, price, priceReportOfferCompatibility)));
            } else {
                if (AppUtil.isNetworkAvailable(context)) {
                    AppUtil.showProgressDialog(context, getString(R.string.please_wait));
                    loadInAppProducts(NewLoveCompatibilityReportActivity.this);
                } else
                    planPriceText.setText(getString(R.string.get_full_report) + " @ " + currencySymbol + " " + String.valueOf("19.99"));
            }
        } else {
            discountCheck.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(price)) {
                planPriceText.setText(getString(R.string.get_full_report) + " @ " + currencyCode + " " + price);
            } else {
                if (AppUtil.isNetworkAvailable(context)) {
                    AppUtil.showProgressDialog(context, getString(R.string.please_wait));
                    loadInAppProducts(NewLoveCompatibilityReportActivity.this);
                } else
                    planPriceText.setText(getString(R.string.get_full_report) + " @ " + currencySymbol + " " + String.valueOf("19.99"));
            }
        }
    }

    // 🔹 Preferences se purane saved values load karega
    private void loadSavedDetails() {
        // Email load karna
        String email = prefs.getLastLoggedEmail(context);
        // Refills the form from the last saved details, overwriting whatever the fields held.
        emailEdit.setText(email);

        // Boy details
        String maleName = prefs.getLastLoggedName(context);
        String maleDobStr = prefs.getLastLoggedDob(context);
        String maleTobStr = prefs.getLastLoggedTob(context);
        boolean dontKnowTobMale = prefs.isLastLoggedDontKnowBirthTime(context);
        String malePob = prefs.getLastLoggedPob(context);
        // Coordinates are stored as long bits and turned back into doubles here.
        boyLatitude = Double.longBitsToDouble(prefs.getLastLoggedLatitude(context));
        boyLongitude = Double.longBitsToDouble(prefs.getLastLoggedLongitude(context));
        boyGeoId = prefs.getLastLoggedGeoId(context);

        boyNameEdit.setText(maleName);
        boyDobEdit.setText(maleDobStr);
        // A saved time of "00:00" is not shown, since that is the value the unknown-time switch
        // writes. Turning the switch on just below fires onCheckedChanged, which writes 00:00
        // again and disables the field.
        if (maleTobStr != null && !maleTobStr.equalsIgnoreCase("00:00")) {
            boyTobEdit.setText(maleTobStr);
        }
        boySwitch.setChecked(dontKnowTobMale);
        boyPobEdit.setText(malePob);

        // Girl details
        String femaleName = prefs.getLastLoggedNameGirl(context);
        String femaleDobStr = prefs.getLastLoggedDobGirl(context);
        String femaleTobStr = prefs.getLastLoggedTobGirl(context);
        boolean dontKnowTobGirl = prefs.isLastLoggedDontKnowBirthTimeGirl(context);
        String femalePob = prefs.getLastLoggedPobGirl(context);
        girlLatitude = Double.longBitsToDouble(prefs.getLastLoggedLatitudeGirl(context));
        girlLongitude = Double.longBitsToDouble(prefs.getLastLoggedLongitudeGirl(context));
        girlGeoId = prefs.getLastLoggedGeoIdGirl(context);

        girlNameEdit.setText(femaleName);
        girlDobEdit.setText(femaleDobStr);
        if (femaleTobStr != null && !femaleTobStr.equalsIgnoreCase("00:00")) {
            girlTobEdit.setText(femaleTobStr);
        }
        girlSwitch.setChecked(dontKnowTobGirl);
        girlPobEdit.setText(femalePob);

        // With a profile, gender 2 fills the girl's side: her name is always replaced by the
        // profile name, while date, time and place are filled only where still empty. Any other
        // gender fills the boy's empty date, place and time but leaves his name. The geo id is
        // taken from the profile only together with the place.
        if (AppPreferences.getInstance(context).isProfileIn(context)) {
            if (AppPreferences.getInstance(context).getUserGender(context) == 2) {
                girlNameEdit.setText(AppPreferences.getInstance(context).getUserName(context));
                if (girlDobEdit.getText().toString().isEmpty()) {
                    girlDobEdit.setText(AppPreferences.getInstance(context).getUserProfileDob(context));
                }
                if (girlTobEdit.getText().toString().isEmpty()) {
                    girlTobEdit.setText(AppPreferences.getInstance(context).getUserProfileDobTime(context));
                }
                if (girlPobEdit.getText().toString().isEmpty()) {
                    girlPobEdit.setText(AppPreferences.getInstance(context).getUserPlace(context));
                    girlGeoId = AppPreferences.getInstance(context).getUserPlaceGeoId(context);
                }
            } else {
                if (boyDobEdit.getText().toString().isEmpty()) {
                    boyDobEdit.setText(AppPreferences.getInstance(context).getUserProfileDob(context));
                }
                if (boyPobEdit.getText().toString().isEmpty()) {
                    boyPobEdit.setText(AppPreferences.getInstance(context).getUserPlace(context));
                    boyGeoId = AppPreferences.getInstance(context).getUserPlaceGeoId(context);
                }
                if (boyTobEdit.getText().toString().isEmpty()) {
                    boyTobEdit.setText(AppPreferences.getInstance(context).getUserProfileDobTime(context));
                }
            }
        }
    }

    // 🔹 Time ke hisab se text update karega
    private void updateTimeText(int hour, int minute, int forPersonType) {
        if (forPersonType == 1) { // Boy
            // Both parts are zero-padded, so 7 h 5 min shows as "07:05", the HH:mm form that
            // requestLoveReport splits. Focus is cleared after the text is set.
            boyTobEdit.setText(AppUtil.padTwoDigits(hour) + ":" + AppUtil.padTwoDigits(minute));
            boyTobEdit.setError(null);
            boyTobEdit.clearFocus();
        } else { // Girl
            girlTobEdit.setText(AppUtil.padTwoDigits(hour) + ":" + AppUtil.padTwoDigits(minute));
            girlTobEdit.setError(null);
            girlTobEdit.clearFocus();
        }
    }

    @Override
    public void onCardFront() {

        openThankYouScreen();
    }

    @Override
    public void onLoad() {
        // Both price-loading callbacks, this one and onError with no arguments, close the progress
        // dialog, reread the currency code and redraw the price.
        AppUtil.dismissLoadingDialog();
        currencyCode = prefs.getDefaultSpString("CURRENCY_CODE");
        updatePriceText();
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            // The result is taken as a VerifyUserByEmailMain. A true rv moves on to
            // proceedWithReport, false shows a try-again message, and a null result does nothing.
            VerifyUserByEmailMain verifyEmailResponse = (VerifyUserByEmailMain) result;
            if (verifyEmailResponse.getVerifyUserByEmailResult().getRv()) {
                proceedWithReport();
            } else {
                showSnackbar(mainLayout, getString(R.string.something_wrong_please_try_again));
            }
        }
    }

    @Override
    public void onCardOpen() {
        openThankYouScreen();
    }

    @Override
    public void onError() {
        AppUtil.dismissLoadingDialog();
        currencyCode = prefs.getDefaultSpString("CURRENCY_CODE");
        updatePriceText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request codes from openCityPicker: 101 fills the boy's place and 102 the
        // girl's, and only with RESULT_OK. Each extra is applied only when present, so a reply
        // without coordinates keeps the previous ones. A cancelled picker changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) { // Boy ke liye
            if (resultCode == RESULT_OK) {
                // City name set karo
                if (data != null && data.hasExtra("selected_city")) {
                    String cityName = data.getStringExtra("selected_city");
                    boyPobEdit.setText(cityName);
                    boyPobEdit.setError(null);
                }
                // Latitude set karo
                if (data != null && data.hasExtra("selected_city_latitude")) {
                    boyLatitude = data.getDoubleExtra("selected_city_latitude", 0);
                }
                // Longitude set karo
                if (data != null && data.hasExtra("selected_city_longitude")) {
                    boyLongitude = data.getDoubleExtra("selected_city_longitude", 0);
                }
                // Geo ID set karo
                if (data != null && data.hasExtra("selected_city_geo_id")) {
                    boyGeoId = data.getIntExtra("selected_city_geo_id", 0);
                }
            }
        } else if (requestCode == 102) { // Girl ke liye
            if (resultCode == RESULT_OK) {
                // City name set karo
                if (data != null && data.hasExtra("selected_city")) {
                    String cityName = data.getStringExtra("selected_city");
                    girlPobEdit.setText(cityName);
                    girlPobEdit.setError(null);
                }
                // Latitude set karo
                if (data != null && data.hasExtra("selected_city_latitude")) {
                    girlLatitude = data.getDoubleExtra("selected_city_latitude", 0);
                }
                // Longitude set karo
                if (data != null && data.hasExtra("selected_city_longitude")) {
                    girlLongitude = data.getDoubleExtra("selected_city_longitude", 0);
                }
                // Geo ID set karo
                if (data != null && data.hasExtra("selected_city_geo_id")) {
                    girlGeoId = data.getIntExtra("selected_city_geo_id", 0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back first hides the offline layout if it is showing; only the next back press calls
        // navigateBack.
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        } else navigateBack(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning a switch on writes 00:00 and disables the time field, so validation treats it as
        // filled. Turning it off re-enables the field and restores the last picked time when the
        // stored hour is non-zero. An hour of 0, as after picking 00:15, counts as unset, and the
        // field is emptied.
        switch (buttonView.getId()) {
            case R.id.switchBtn_boy:
                if (boySwitch.isChecked()) {
                    boyTobEdit.setText("00:00");
                    boyTobEdit.setEnabled(false);
                    boyTobEdit.setTextColor(getResources().getColor(R.color.hintcolor));
                } else {
                    boyTobEdit.setEnabled(true);
                    if (boyHour != 0) {
                        boyTobEdit.setTextColor(getResources().getColor(R.color.white));
                        boyTobEdit.setText(AppUtil.padTwoDigits(boyHour) + ":" + AppUtil.padTwoDigits(boyMinute));
                    } else {
                        boyTobEdit.setText("");
                    }
                }
                break;
            case R.id.switchBtn_girl:

                if (girlSwitch.isChecked()) {
                    girlTobEdit.setText("00:00");
                    girlTobEdit.setEnabled(false);
                    girlTobEdit.setTextColor(getResources().getColor(R.color.hintcolor));
                } else {
                    girlTobEdit.setEnabled(true);
                    if (girlHour != 0) {
                        girlTobEdit.setTextColor(getResources().getColor(R.color.white));
                        girlTobEdit.setText(AppUtil.padTwoDigits(girlHour) + ":" + AppUtil.padTwoDigits(girlMinute));
                    } else {
                        girlTobEdit.setText("");
                    }
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_what_to_ask:
                Intent intent = new Intent(context, LoveCompatibilityDescription.class);
                startActivity(intent);
                slideInFromRight();
                break;
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.btn_get_report:
                // The keyboard is hidden first; then the full check chain runs, ending in the
                // email verification.
                AppUtil.hideKeyboard(NewLoveCompatibilityReportActivity.this);
                validateForm();
                break;

            case R.id.ivBoyClear:
                clearBoyFields();
                break;
            case R.id.ivGirlClear:
                clearGirlFields();
                break;
            case R.id.tv_clear_txt:
                clearAllFields();
                break;

            // The same date dialog method serves both people: 1 for the boy here, 2 for the girl
            // below.
            case R.id.tv_boy_dob:
                showBoyDatePicker(1);
                break;

            case R.id.tv_boy_tob:
                showTimePicker(1);
                break;

            case R.id.tv_boy_pob:
                openCityPicker(1);
                break;


            case R.id.tv_girl_dob:
                showBoyDatePicker(2);
                break;

            case R.id.tv_girl_tob:
                showTimePicker(2);
                break;
            case R.id.tv_girl_pob:
                openCityPicker(2);
                break;

            // Retry goes straight to verifyEmail without running validateForm again, and it is
            // still subject to the 3000 ms debounce.
            case R.id.retry_net:
                verifyEmail();
                break;

            // Tapping the background clears the error marks and focus on both time fields and the
            // email field.
            case R.id.ll_main:
                boyTobEdit.setError(null);
                girlTobEdit.setError(null);
                boyTobEdit.clearFocus();
                girlTobEdit.clearFocus();
                emailEdit.setError(null);
                emailEdit.clearFocus();

                break;
        }
    }

    /**
     * Clears only the boy's side. The email, minute, geo id and coordinates stay, and turning off
     * the switch with the hour at 0 leaves the time empty.
     */
    private void clearBoyFields() {
        boyNameEdit.setText("");
        boyDobEdit.setText("");
        boyTobEdit.setText("");
        boyHour = 0;
        boySwitch.setChecked(false);
        boyPobEdit.setText("");
    }

    /**
     * Unlike clearBoyFields, this also clears the email field shared by both people.
     */
    private void clearGirlFields() {
        girlNameEdit.setText("");
        girlDobEdit.setText("");
        girlTobEdit.setText("");
        girlHour = 0;
        girlSwitch.setChecked(false);
        girlPobEdit.setText("");
        emailEdit.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFromIntent, because bindViews looks up the views in
        // it.
        setContentView(R.layout.activity_love_compatibility_report);
        initFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to a running instance reruns the whole setup. The entry flags are read
        // again, and saved details replace the typed names, dates and places.
        super.onNewIntent(intent);
        initFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.hideKeyboard(NewLoveCompatibilityReportActivity.this);
    }

    /**
     * Order matters: bindViews sets context and prefs, which every later step uses, and
     * readIntentExtras must set offerFlag before updatePriceText chooses between the offer and
     * regular price. The IP is fetched in the background only when none is stored.
     * loadSavedDetails runs last and may fire the switch listeners.
     */
    public void initFromIntent(Intent intent) {
        bindViews();
        fetchCountryCode(context);
        AppPreferences.getInstance(context).getKeyIp(context);
        if (AppPreferences.getInstance(context).getKeyIp(context) == null) {
            fetchIpInBackground();
        }
        setClickListeners();
        readIntentExtras(intent);
        currencyCode = prefs.getDefaultSpString("CURRENCY_CODE");
        prefs.getCountryCode(context);
        multilangText.setVisibility((!AppPreferences.getInstance(context).getLangCode().equalsIgnoreCase("en")) ? View.VISIBLE : View.VISIBLE);
        updatePriceText();
        loadSavedDetails();
    }

    /**
     * Forwards the stored order id, report id, sku, price, currency, screen name and purchase
     * token to ThankYouScreen; report_type and sku both carry the sku. finish() then removes this
     * form from the back stack, so back does not return to it.
     */
    public void openThankYouScreen() {
        Intent intent = new Intent(context, ThankYouScreen.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_status", getString(R.string.astro_thank_you_msg));
        intent.putExtra("thankyou_screen_from", 2);
        intent.putExtra("order_thankyou_request", getString(R.string.str_thank_you_report));
        intent.putExtra("order_payment_status", getString(R.string.str_glad_to_serve));
        intent.putExtra("order_toolbar_text", getString(R.string.str_toolbar_payment_success));
        intent.putExtra("PAYMENT_STATUS", "processed");
        intent.putExtra("report_id", reportId);
        intent.putExtra("report_type", sku);
        intent.putExtra("ip", AppPreferences.getInstance(context).getKeyIp(context));
        intent.putExtra("sku", sku);
        intent.putExtra("product_price", price);
        intent.putExtra("product_country", currencyCode);
        intent.putExtra("post_order_screen_from", screenName);
        intent.putExtra("SERVER_SPIN_OFFERS_ID", 0);
        intent.putExtra("IS_OFFER_EXITES_INTENT", false);
        intent.putExtra("product_purches_token", purchaseToken);
        startActivity(intent);
        finish();
    }
}

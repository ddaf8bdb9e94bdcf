/*
 * Collects a name, birth date, birth time, birth place and email, then gets a birth-chart report
 * either free after a rewarded ad or through an in-app purchase. Submissions reach submitReport,
 * which stores the form and verifies the email. onSuccess then calls onProceed, where freeFlow
 * picks requestPaidReport or the free path through submitFreeReport. The paid path creates a
 * server transaction, runs the billing flow for the returned report id and records the purchase
 * against that id, while the free path posts one request and opens the thank-you screen with the
 * returned order id. Form text is parsed into birthDay, birthMonth, birthYear, hour and minute by
 * saveFormData2 just before each request, and offerMode, fbCampaign and numeroInter, read from the
 * launching intent, decide prices and analytics screen names.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.astrotalk.model.BirthChartMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.FreeBirthChart;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Request;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Transaction;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.billing.BillingManager;
import com.fendevia.tarotreading.horoscope.billing.PurchaseCallback;
import com.fendevia.tarotreading.horoscope.binding.ActivityAstroTalkReportBinding;
import com.fendevia.tarotreading.horoscope.callback.CardListener;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.AstroTalkRequest;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.astrotalkreport.AstroTalkReportResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager.ErrorCallback;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager.SuccessCallback;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * The activity implements the click, switch, report, network, dialog and card callbacks itself, so
 * the same instance is handed to its views and passed as the listener to verifyEmail,
 * showAstroRewardedAd, loadInAppProducts and updateTransactionOrder. Which callback fires depends
 * on the interface each of those calls receives.
 */
public class AstroTalkReportActivity extends SubscriptionActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , ReportListener, SuccessCallback, ErrorCallback, DialogListener, CardListener {

    /**
     * Log tag used by the ad and deep-link log lines.
     */
    private static final String TAG3 = AstroTalkReportActivity.class.getSimpleName();
    private EditText nameInput;
    private TextView dobInput, tobInput, pobInput, titleText, multilangReportText,reportText,clearText;
    private Button retryNetButton,tobYesButton,tobNoButton;
    private LinearLayout getReportButton,mainLayout;
    /**
     * Data-binding handle, used for the price line and the discount checkbox that are not looked
     * up with findViewById.
     */
    ActivityAstroTalkReportBinding binding;
    private RelativeLayout backButton,netLayout,progressLayout,bottomLayout,tobBottomLayout;
    private ImageView whatToAskIcon,savedReportsIcon,cancelIcon,topIcon,videoIcon;
    private SwitchCompat numeroSwitch;
    private ScrollView scrollMain;
    /**
     * Set to this activity in initViews, so every method that uses it must run after initViews,
     * which onIntentReceived calls first.
     */
    private Context context6;

    private EditText emailInput;
    /**
     * Dismissed in onDestroy only when it is non-null and showing; progress shown through
     * AppUtil.showProgressDialog is dismissed separately through AppUtil.dismissLoadingDialog.
     */
    Dialog loadingDialog;
    /**
     * Coordinates of the chosen birth place, filled from saved preferences in loadSavedData or
     * from the city picker result in onActivityResult, and sent in both the free and the paid
     * requests.
     */
    private double latitude, longitude;
    private int geoId;
    /**
     * dobDay, dobMonth and dobYear only seed the date picker, with dobMonth zero-based as
     * DatePickerDialog expects; hour and minute are the birth time sent to the server.
     */
    private int dobYear, dobMonth, dobDay,hour,minute;
    /**
     * One-based birth date parsed from the dd-MM-yyyy text by saveFormData2; for example
     * "07-03-1990" gives birthDay 7, birthMonth 3 and birthYear 1990.
     */
    private int birthMonth = 0, birthDay = 0, birthYear = 0;
    /**
     * dobMillis holds the date chosen in the picker, formatted by updateDobText; lastSubmitTime is
     * the elapsedRealtime of the last accepted submitReport call and drives its three-second
     * guard.
     */
    private long dobMillis,lastSubmitTime=0;
    /**
     * freeFlow true sends onProceed to requestPaidReport and false to the ad-gated free report;
     * adPending marks that a rewarded ad was requested and is cleared by onReportSent or
     * onReportFailed; rewardEarned gates submitFreeReport after the ad closes; purchaseRecorded
     * lets handlePurchase run once per activity instance.
     */
    private boolean freeFlow,numeroInter,adPending,rewardEarned,offerMode,fbCampaign,purchaseRecorded;
    /**
     * currencySymbol only appears in the offline fallback price text, while currencyCode comes
     * from the CURRENCY_CODE preference and is used in the live price text and in purchase
     * logging.
     */
    private String fullName, email, currencyCode, purchaseScreenName, ipAddress, currencySymbol="$";

    //in-app purchase
    String productPrice;
    /**
     * Preference store set in initViews; most reads of saved prices, tracking codes and user
     * details go through it.
     */
    private AppPreferences prefs4;

    /**
     * Server report id returned in the RV field of a successful paid transaction, later sent with
     * the purchase update and to the thank-you screen.
     */
    private int reportId;
    /**
     * orderSku holds the billing order id once handlePurchase accepts a purchase and is empty
     * before, which setPurchaseScreenName relies on to pick the logged product; screenName starts
     * as the plain birth-chart name and is replaced by intent extras or purchase logging.
     */
    String purchaseToken = null, orderSku = "", sourceCode = null, screenName = "Birth Chart", deviceId = null
            , reportSku = "Free_Birth_Chart_Report", productSku = null;

    /**
     * Tracking codes resolved in buildTransaction from saved preferences, with fixed defaults when
     * the preferences are empty.
     */
    String pixCode = null, utmContent = null;

    /**
     * Opens a spinner-style date picker starting at the date already in the field, or at today
     * when it is empty.
     */
    private void showDatePicker() {
        String dob = dobInput.getText().toString();
        if (dob != null && !TextUtils.isEmpty(dob)) {
            // The field text is dd-MM-yyyy, so the parts are day, month and year in that order.
            String splitDate[] = dob.split("-");
            if (splitDate.length > 0) {
                String date = splitDate[0];
                String month = splitDate[1];
                String year = splitDate[2];
                dobDay = Integer.parseInt(date);
                // The picker wants a zero-based month, so "07-03-1990" opens on month index 2 of
                // 1990.
                dobMonth = Integer.parseInt(month) - 1;
                dobYear = Integer.parseInt(year);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            dobDay = calendar.get(Calendar.DAY_OF_MONTH);
            dobMonth = calendar.get(Calendar.MONTH);
            dobYear = calendar.get(Calendar.YEAR);
        }
        // Lower bound of the picker is 1 January 1900.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth), dobYear, dobMonth, dobDay);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // Upper bound is today's month and day one year ahead.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, calendar2.get(Calendar.YEAR) + 1);
        calendar2.set(Calendar.MONTH, calendar2.get(Calendar.MONTH));
        calendar2.set(Calendar.DAY_OF_MONTH, calendar2.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar2.getTimeInMillis());
        // Turns off the calendar grid and shows spinners only, matching the holo light theme
        // passed to the dialog.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }

    /**
     * Opens a 12-hour time picker at the current time; the chosen value flows through onTimeSet
     * into hour, minute and the field text.
     */
    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context6, (view, hourOfDay, minute) -> onTimeSet(view, hourOfDay, minute), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();

    }
    /**
     * Routes every clickable view to onClick and the birth-time switch to onCheckedChanged; must
     * run after initViews has looked up these views.
     */
    private void setClickListeners(){
        getReportButton.setOnClickListener(this);
        dobInput.setOnClickListener(this);
        tobInput.setOnClickListener(this);
        pobInput.setOnClickListener(this);
        backButton.setOnClickListener(this);
        numeroSwitch.setOnCheckedChangeListener(this);
        whatToAskIcon.setOnClickListener(this);
        retryNetButton.setOnClickListener(this);
        clearText.setOnClickListener(this);
        savedReportsIcon.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        tobYesButton.setOnClickListener(this);
        tobNoButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        topIcon.setOnClickListener(this);
    }


    /**
     * Writes dobMillis back into the field as dd-MM-yyyy, the same format showDatePicker and
     * saveFormData2 split, and clears any validation error on it.
     */
    private void updateDobText() {
        dobInput.setText(DateFormatter.formatDate(dobMillis, "dd-MM-yyyy"));
        dobInput.setError(null);
    }



    /**
     * Shows the purchase price line from cached preference prices. With offerMode it shows the
     * discount checkbox and a formatted string holding currency code, regular price and offer
     * price; otherwise it shows the regular price only. When the needed cached price is empty and
     * the network is up, it shows progress and calls loadInAppProducts, whose onLoad or onError
     * callbacks call this method again with the refreshed currency code.
     */
    private void updatePriceText() {
        String astroProductPrice = prefs4.getDefaultSpString("PRICE_BIRTH_REPORT");
        String astroProductOfferPrice = prefs4.getDefaultSpString("PRICE_BIRTH_REPORT_OFFER");

        // In offer mode only the offer price is checked for emptiness, even though the regular
        // price is also placed in the text.
        if (offerMode) {
            binding.discountCheckBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(astroProductOfferPrice)) {

                binding.planPriceView.setText(Html.fromHtml(String.format(getString(R.string.get_full_report_offer), currencyCode, astroProductPrice, astroProductOfferPrice)));

            } else {
                // Online with no cached price: fetch product data and let the callback redraw the
                // text.
                if (AppUtil.isNetworkAvailable(context6)) {
                    AppUtil.showProgressDialog(context6, getString(R.string.please_wait));
                    loadInAppProducts(AstroTalkReportActivity.this);
                } else {
                    // Offline with no cached price: show a fixed fallback amount with
                    // currencySymbol, which stays at its initial value here.
                    binding.planPriceView.setText(getString(R.string.get_full_report) + " @ " + currencySymbol + " " + "19.99");
                }
            }
        } else {
            binding.discountCheckBox.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(astroProductPrice)) {

                binding.planPriceView.setText(getString(R.string.get_full_report) + " @ " + currencyCode + " " + astroProductPrice);
            } else {
                if (AppUtil.isNetworkAvailable(context6)) {
                    AppUtil.showProgressDialog(context6, getString(R.string.please_wait));
                    loadInAppProducts(AstroTalkReportActivity.this);
                } else {
                    binding.planPriceView.setText(getString(R.string.get_full_report) + " @ " + currencySymbol + " " + "19.99");
                }
            }
        }

    }

    /**
     * Fills the form from the last submitted details, then falls back to the stored user profile
     * for fields that are still empty.
     */
    private void loadSavedData(){
        String nameInput = prefs4.getLastLoggedName(context6);
        String dobInput = prefs4.getLastLoggedDob(context6);
        String tobInput = prefs4.getLastLoggedTob(context6);
        boolean unknownTobInput = prefs4.isLastLoggedDontKnowBirthTime(context6);
        String pobInput = prefs4.getLastLoggedPob(context6);
        String emailInput = prefs4.getLastLoggedEmail(context6);
        // Coordinates are stored as raw long bits, so they are converted back with
        // Double.longBitsToDouble rather than cast.
        latitude = Double.longBitsToDouble(prefs4.getLastLoggedLatitude(context6));
        longitude = Double.longBitsToDouble(prefs4.getLastLoggedLongitude(context6));
        geoId = prefs4.getLastLoggedGeoId(context6);

        this.nameInput.setText(nameInput);
        this.dobInput.setText(dobInput);
        // A stored "00:00" means the birth time was marked unknown, so the field stays empty and
        // the switch state below carries that choice instead.
        if (tobInput != null && !tobInput.equalsIgnoreCase("00:00")) {
            this.tobInput.setText(tobInput);
        }
        this.numeroSwitch.setChecked(unknownTobInput);
        this.pobInput.setText(pobInput);
        this.emailInput.setText(emailInput);

        // if saved in Numerology and above data not saved yet

        if (AppPreferences.getInstance(context6).isProfileIn(context6)) {
            // Each profile value is used only when the matching field is still empty after
            // restoring the last submission; the geo id is taken together with the profile place
            // so the two stay paired.
            if (this.dobInput.getText().toString().isEmpty()) {
                this.dobInput.setText(AppPreferences.getInstance(context6).getUserProfileDob(context6));
            }

            if (this.tobInput.getText().toString().isEmpty()) {
                this.tobInput.setText(AppPreferences.getInstance(context6).getUserProfileDobTime(context6));
            }

            if (this.pobInput.getText().toString().isEmpty()) {
                this.pobInput.setText(AppPreferences.getInstance(context6).getUserPlace(context6));
                geoId = AppPreferences.getInstance(context6).getUserPlaceGeoId(context6);
            }

        }

        // Runs after all of the above, so a non-null profile date of birth replaces whatever date
        // was restored.
        if(AppPreferences.getInstance(context6).getUserProfileDob(context6) != null ) {
            this.dobInput.setText(AppPreferences.getInstance(context6).getUserProfileDob(context6));
        }

    }




    /**
     * Shows the chosen birth time as hour and minute joined by a colon, each passed through
     * AppUtil.padTwoDigits, and clears the field error.
     */
    private void updateTobText(int hour, int minute) {
        tobInput.setText(AppUtil.padTwoDigits(hour) + ":" + AppUtil.padTwoDigits(minute));
        tobInput.setError(null);
    }
    /**
     * Shows the overlay asking whether the birth time is known and slides its panel up; its
     * buttons are handled by the tob_btn_yes, tob_btn_no and iv_cancel cases in onClick.
     */
    private void showBottomLayout(){
        bottomLayout.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(AstroTalkReportActivity.this,
                R.anim.card_slide_up);
        tobBottomLayout.startAnimation(bottomUp);
    }
    /**
     * Ends the free flow: logs the event and purchase, opens ThankYouScreen with the server order
     * id and reportSku, and finishes this activity.
     */
    private void openThankYouScreen(String mOrderId) {
        AppUtil.logEvent2(context6, "birth_chart_free_report_ty");
        String status = getString(R.string.str_thank_you_report);
        String message = getString(R.string.str_glad_to_serve);
        String mNoteResult = getString(R.string.astro_thank_you_msg);
        String toolnarTx = getString(R.string.str_toolbar_payment_success);
        // Logs the purchase before the screen change; because orderSku does not start with GPA. on
        // the free path, the logged product is Free_Birth_Chart.
        setPurchaseScreenName();
        Intent intent = new Intent(context6, ThankYouScreen.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("sku", reportSku);
        intent.putExtra("order_thankyou_request", status);
        intent.putExtra("order_payment_status", message);
        intent.putExtra("order_toolbar_text", toolnarTx);
        intent.putExtra("order_status", mNoteResult);
        intent.putExtra("thankyou_screen_from", 0);
        startActivity(intent);
        finish();
        slideInFromRight();
    }

    /*Free Report*/
    private Transaction buildTransaction() {
        // Builds the transaction part of the free request. PIX, SOURCE and UTM_CONTENT are read
        // from preferences, each falling back to a fixed default when null or empty; a null UTM
        // content reuses the resolved pix code.
        String pixCodeNew = prefs4.getDefaultSpString("PIX");
        String sourceCodeNew = prefs4.getDefaultSpString("SOURCE");
        String utmContentNew = prefs4.getDefaultSpString("UTM_CONTENT ");

        // A null or empty PIX preference selects the default code; any other value is used as
        // stored.
        if (pixCodeNew == null) {
            pixCode = "TAR4322_TAR4225_TAR2093";
        } else if(prefs4.getDefaultSpString("PIX").equals("")){
            pixCode = "TAR4322_TAR4225_TAR2093";
        }else {
            pixCode = prefs4.getDefaultSpString("PIX");
        }

        // The source code is taken from preferences only when non-null and non-empty; otherwise
        // the app's fixed source name is sent.
        if(sourceCodeNew != null && !sourceCodeNew.equalsIgnoreCase("") && !prefs4.getDefaultSpString("SOURCE").equals("")){
            sourceCode = prefs4.getDefaultSpString("SOURCE");
        }else {
            sourceCode = "tarot_life_andr";

        }

        // The UTM key is read with a trailing space in its name, so it must match the key under
        // which it was saved.
        if(utmContentNew == null){
            utmContent = pixCode;
        }else {
            if(prefs4.getDefaultSpString("UTM_CONTENT ").equals("")){
                utmContent = "TAR4322_TAR4225_TAR2093";
            }else {
                utmContent = prefs4.getDefaultSpString("UTM_CONTENT ");
            }
        }
        // The IP is reread here because fetchIpInBackground may have stored it after
        // onIntentReceived first read it.
        ipAddress = AppPreferences.getInstance(context6).getKeyIp(context6);

        // Constructor arguments are positional, so their order must match the Transaction
        // constructor; the user token fills two slots and the status is "processed" with zero
        // amounts for the free report.
        return new Transaction("1.7", 0, 0, deviceId, "", emailInput.getText().toString().trim(), 0, 10, 0.00,
                0, ipAddress, reportSku, 0, "", pixCode, "", screenName,
                0L, "processed", userToken, pixCode, utmContent, sourceCode);
    }

    /**
     * Sends the free report request from the current form values, hiding the offline panel first.
     */
    private void submitFreeReport() {

        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        }

        // Resets the reward flag so a later ad must grant a new reward before showRewardedAd
        // submits again.
        rewardEarned = false;
        requestFreeReport(nameInput.getText().toString().trim(),
                dobInput.getText().toString(), tobInput.getText().toString(),
                emailInput.getText().toString().trim());
    }
    /*Paid report*/
    private AstroTalkRequest buildAstroTalkRequest(
            String email, int hour, boolean isNumero, double geoLatitude, double geoLongitude,
            String name, int month, int date, int minute, int tobGPTimezone, int cityGeonameId,
            boolean isIndia, boolean isBestTimeMorning, boolean isDST, int year) {
        // Thin wrapper whose parameter order mirrors the request constructor, so requestPaidReport
        // passes its values in that order.
        return new AstroTalkRequest(email, hour, isNumero, geoLatitude, geoLongitude, name,
                month, date, minute, tobGPTimezone, cityGeonameId, isIndia, isBestTimeMorning,
                isDST, year);
    }

    /**
     * Reads the paid transaction result. EC 200 with AEC 0 passes the report id in RV to
     * saveAndQueryReport, which starts the purchase; EC 200 with a nonzero AEC shows the mapped
     * message; EC 35 shows a warning dialog; any other code shows a generic error.
     */
    private void handleReportResponse(AstroTalkReportResponse response, String email, String name,
                                      double geoLatitude, double geoLongitude, int cityGeonameId) {
        // The loading dialog is left open on the success branch so it covers the billing flow
        // start; every other branch dismisses it.
        int statusCodeResult = response.getCreateBirthChartTransactionResult().getEC();
        if (statusCodeResult == 200) {
            int aec = response.getCreateBirthChartTransactionResult().getAEC();
            // A nonzero AEC is an application error code; when ApiResultCode.fromCode returns null
            // no message is shown.
            if (aec != 0) {
                AppUtil.dismissLoadingDialog();
                ApiResultCode apiResultCode = ApiResultCode.fromCode(aec);
                if (apiResultCode != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), apiResultCode.getMessage());
                }
            } else {
                try {
                    saveAndQueryReport(response.getCreateBirthChartTransactionResult().getRV(),
                            AppPreferences.getInstance(context6).getKeyIp(context6), email, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtil.dismissLoadingDialog();
            // For EC 35 an AEC of 0 falls back to the generic message, any other AEC goes through
            // getErrorMessage.
            if (statusCodeResult == 35) {
                int aec = response.getCreateBirthChartTransactionResult().getAEC();
                String mHiMessage = aec == 0 ? getString(R.string.generic_message) : getErrorMessage(context6, aec);
                showWarningDialog(mHiMessage);
            } else {
                AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            }
        }
    }
    /**
     * Chooses the offer or regular product and its cached price, then starts billing; the result
     * arrives in purchaseListener3.
     */
    private void startPaidPurchase() {
        String mProdCode;
        if (offerMode) {
            productPrice = prefs4.getDefaultSpString("PRICE_BIRTH_REPORT_OFFER");
            mProdCode = "tia_birth_report_offer";
        } else {
            productPrice = prefs4.getDefaultSpString("PRICE_BIRTH_REPORT");
            mProdCode = "tia_birth_report";
        }
        // A new BillingManager is created for each purchase attempt, with purchaseListener3 as its
        // callback.
        BillingManager billingManager3 = new BillingManager(AstroTalkReportActivity.this, purchaseListener3);
        billingManager3.startBillingFlow(0, mProdCode, screenName, emailInput.getText().toString());
    }

    /**
     * Creates the paid transaction on the server. The bearer token comes from the stored profile
     * key when logged in and set, otherwise a freshly signed one is built.
     */
    private void requestPaidReport() {
        String token;
        AppUtil.showProgressDialog(context6, getString(R.string.please_wait));
        if (prefs4.isLoggedIn(context6)) {
            token = prefs4.getProfileKeyY(context6);
            if (token == null) {
                HoroscopeJwtGenerator horoscope = new HoroscopeJwtGenerator();
                token = horoscope.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator horoscope = new HoroscopeJwtGenerator();
            token = horoscope.buildSignedToken();
        }
        // Must run before the request is built, because it parses the form into birthDay,
        // birthMonth, birthYear, hour and minute used below.
        saveFormData2();
        String authToken = "Bearer " + token;
        Call<AstroTalkReportResponse> transactionCall = ApiClientFactory.createService(authToken).getAstroTalkReport(buildAstroTalkRequest(
                email, hour, false, latitude, longitude, fullName, birthMonth, birthDay, minute, 0, geoId, false,
                false, false, birthYear)
        );

        // On success the response goes to onReportSuccess and on failure to onReportError; when
        // the manager reports onPaymentSuccess, the whole submission restarts through
        // submitReport.
        RetroCallManager callManager = new RetroCallManager();
        callManager.enqueueWithRefresh(context6, getString(R.string.str_processing), transactionCall,
                response -> onReportSuccess(response),
                error -> onReportError(error),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissLoadingDialog();
                        submitReport();
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissLoadingDialog();
                    }
                });
    }
    /**
     * Sets the analytics screen name from fbCampaign, then numeroInter, and logs the purchase,
     * using productSku for real billing orders and Free_Birth_Chart otherwise.
     */
    private void setPurchaseScreenName(){

        if (fbCampaign) {
            screenName = "TLA_fb_Birth_Chart_IAP";
        } else if(numeroInter){
            screenName = "TLA_Inter_Numero_Birth_Chart_IAP";
        } else {
            screenName = "TLA_Birth_Chart_IAP";
        }
        String prod;
        // orderSku is set only in handlePurchase, so on the free path it is still empty and the
        // free product name is logged.
        if (orderSku.startsWith("GPA.")) {
            prod = productSku;
        } else {
            prod = "Free_Birth_Chart";
        }
        AppUtil.logInAppPurchase(context6, screenName, prod, productPrice, purchaseScreenName);
    }

    /**
     * Runs after the email check succeeds, copying email and name into fields used by the paid
     * response handler.
     */
    private void onProceed() {
        email = emailInput.getText().toString();
        fullName = nameInput.getText().toString();
        if (AppUtil.isNetworkAvailable(context6)) {
            // freeFlow true, set by onGetReportClicked, takes the paid path; false, set by the
            // btn_get_report click, takes the free path.
            if (freeFlow) {
                requestPaidReport();
            } else {
                AppUtil.logAction(context6, "birth_chart_free_report_click");

                // Ad-free users get the free report at once; others must watch a rewarded ad
                // first.
                if (prefs4.getDefaultSpBoolean("is_ad_free")) {
                    submitFreeReport();
                } else {
                    // adPending makes onReportSent or onReportFailed act for this request, and
                    // isInBackground is cleared so showRewardedAd is allowed to display.
                    adPending = true;
                    AppState.isInBackground = false;
                    AppUtil.showProgressDialog(context6, getString(R.string.please_wait_ad_fetching));
                    showAstroRewardedAd(this);
                }
            }
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Checks fields in order and stops at the first problem with a snackbar. A whitespace-only
     * name passes the first check but fails the trimmed length check.
     */
    private void validateForm() {

        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            showSnackbar(scrollMain, getString(R.string.str_please_enter_name));
        } else if (nameInput.getText().toString().trim().length() <= 0) {
            showSnackbar(scrollMain, getString(R.string.str_please_enter_valid_name));
        } else if (TextUtils.isEmpty(dobInput.getText().toString())) {
            showSnackbar(scrollMain, getString(R.string.str_please_choose_dob));
        } else if (TextUtils.isEmpty(pobInput.getText().toString())) {
            showSnackbar(scrollMain, getString(R.string.str_please_choose_pob));
        } else if (TextUtils.isEmpty(emailInput.getText().toString())) {
            showSnackbar(scrollMain, getString(R.string.str_enter_email));
        } else if (!AppUtil.isValidEmail(emailInput.getText().toString())) {
            showSnackbar(scrollMain, getString(R.string.str_enter_valid_email));
        } else {
            // Birth time is optional; when empty, the user is asked through the bottom overlay
            // instead of submitting.
            if (TextUtils.isEmpty(tobInput.getText().toString())) {
                showBottomLayout();
            } else {
                submitReport();
            }
        }
    }
    /**
     * Empties the form and resets hour so onCheckedChanged will not restore an old time; latitude,
     * longitude and geoId keep their values.
     */
    private void clearForm(){
        nameInput.setText("");
        dobInput.setText("");
        tobInput.setText("");
        hour = 0;
        numeroSwitch.setChecked(false);
        pobInput.setText("");
        emailInput.setText("");
    }



    /**
     * Dismisses the activity's own dialog, distinct from the AppUtil progress dialog used
     * elsewhere.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Sends the free birth-chart request, combining the birth data from buildFreeRequest and the
     * tracking transaction from buildTransaction. Token choice matches requestPaidReport.
     */
    private void requestFreeReport(String name, String dob, String tob, String email) {
        AppUtil.showProgressDialog(context6, getString(R.string.please_wait_for_astrology));
        String token;
        if (prefs4.isLoggedIn(context6)) {
            token = prefs4.getProfileKeyY(context6);
            if (token == null) {
                HoroscopeJwtGenerator horoscope = new HoroscopeJwtGenerator();
                token = horoscope.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator horoscope = new HoroscopeJwtGenerator();
            token = horoscope.buildSignedToken();
        }
        // Parses the form into the birth fields before buildFreeRequest reads them.
        saveFormData2();
        String auth = "Bearer " + token;
        Call<BirthChartMainTransactionResponse> transactionCall = ApiClientFactory.createService(auth)
                .getBirthChartReport(new FreeBirthChart(buildFreeRequest(),
                        buildTransaction(), false, "YOUR_APP_ID", "YOUR_API_SECRET", true));
        // Success passes the captured email and name to onFreeReportSuccess; onPaymentSuccess from
        // the manager resends through submitFreeReport.
        RetroCallManager callManager = new RetroCallManager();

        callManager.enqueueWithRefresh(context6, getString(R.string.str_processing), transactionCall,
                response -> onFreeReportSuccess(email, name, response),
                error -> onFreeReportError(error),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissLoadingDialog();
                        submitFreeReport();
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissLoadingDialog();
                    }
                });
    }
    // Splits the dd-MM-yyyy date and HH:mm time shown in the form
    private void saveFormData2() {
        // Day, month and year come from the dd-MM-yyyy text; for example "21-11-1985" gives
        // birthDay 21, birthMonth 11, birthYear 1985.
        String dob = dobInput.getText().toString();
        String tob = tobInput.getText().toString();
        if (dob.split("-").length > 0) {
            String month = dob.split("-")[1];
            String date = dob.split("-")[0];
            String year = dob.split("-")[2];

            // birthMonth stays one-based here, unlike dobMonth used for the picker.
            birthMonth = Integer.parseInt(month);
            birthDay = Integer.parseInt(date);
            birthYear = Integer.parseInt(year);
        }
        // The time is parsed only when present, so an empty field leaves hour and minute from
        // earlier; "14:05" gives hour 14 and minute 5.
        if (!TextUtils.isEmpty(tobInput.getText().toString())) {

            if (tob.split(":").length > 0) {

                String hr = tob.split(":")[0];
                String min = tob.split(":")[1];

                hour = Integer.parseInt(hr);
                minute = Integer.parseInt(min);


            }
        }
    }




    /**
     * Reads launch options: the numerology-entry flag, the offer flag, the originating screen name
     * and an optional deep link.
     */
    private void handleIntentExtras(Intent intent) {
        if (intent != null && intent.hasExtra("Numero_inter")) {
            numeroInter = intent.getBooleanExtra("Numero_inter", false);
        }

        // The extra's value is replaced right away by the stored flag, which is reset to false
        // once read, so the offer applies to one launch per set flag.
        if (intent != null && intent.hasExtra("backstackOffer")) {
            offerMode = intent.getBooleanExtra("backstackOffer", false);
            AppUtil.logEvent2(context6, "TLA_fb_Birth_Chart_offer");
            // When the stored flag is not set, offerMode is false and the launch counts as an fb
            // campaign for screen names and logging.
            if (prefs4.getDefaultSpBoolean(AppPreferences.isFbOfferSet)) {
                offerMode = true;
                prefs4.setDefaultSpBoolean(AppPreferences.isFbOfferSet, false);
            } else {
                offerMode = false;
            }

            if (!offerMode) {
                fbCampaign = true;
                AppUtil.logEvent2(context6, "TLA_fb_Birth_Chart");
            }
        }
        // Overrides the default screenName used in analytics and passed on to the thank-you
        // screen.
        if (intent != null && intent.hasExtra("post_order_screen_from")) {
            screenName = intent.getStringExtra("post_order_screen_from");
        }

        // Runs after the extras, so sid=1 enables offer mode even when the stored flag has just
        // turned it off.
        Uri deepLinkData = intent != null ? intent.getData() : null;
        if (deepLinkData != null) {
            Log.e(TAG3, "Deeplink > " + deepLinkData);
            // sid defaults to 0 when the parameter is absent; Integer.parseInt throws on a
            // non-numeric value.
            int sid = 0;
            if (deepLinkData.getQueryParameter("sid") != null) {
                sid = Integer.parseInt(deepLinkData.getQueryParameter("sid"));
            }
            if (sid == 1) {
                AppUtil.handleDeepLinkUri("TLA_Birth_Chart_Offer_Deep", deepLinkData);
                offerMode = true;
            } else {
                AppUtil.handleDeepLinkUri("TLA_Birth_Chart_Deep", deepLinkData);
            }
        }
    }
    /**
     * Saves the form as the last submitted details, then verifies the email; runs from validation,
     * the retry button and the birth-time Yes button.
     */
    private void submitReport() {
        // Ignore repeated submissions within three seconds
        if (SystemClock.elapsedRealtime() - lastSubmitTime < 3000) {
            return;
        }
        // Saved before the network check, so the details survive even when the request is not
        // sent.
        saveFormData(nameInput.getText().toString().trim(),
                dobInput.getText().toString().trim(),
                tobInput.getText().toString().trim(),
                numeroSwitch.isChecked(),
                pobInput.getText().toString().trim(),
                emailInput.getText().toString().trim(), latitude, longitude, geoId);

        // Set only after the guard passes, so taps within three seconds of an accepted one are
        // dropped; for example, taps at 10.0 s and 11.5 s of uptime keep only the first.
        lastSubmitTime = SystemClock.elapsedRealtime();
        if (AppUtil.isNetworkAvailable(context6)) {
            AppUtil.logEvent2(context6, "birth_chart_free_report_ty");
            // Continues in onSuccess, which calls onProceed only when RV is true.
            verifyEmail(emailInput.getText().toString(), AstroTalkReportActivity.this, this);
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the server report id and contact details for handlePurchase and the thank-you screen,
     * then launches billing.
     */
    private void saveAndQueryReport(int reportId, String ipAddress, String email, String fullName) {
        this.reportId = reportId;
        this.ipAddress = ipAddress;
        this.email = email;
        this.fullName = fullName;
        startPaidPurchase();
    }

    /**
     * Only purchases whose order id starts with "GPA" reach the order update. Any other purchase
     * shows the payment failure dialog.
     */
    private void handlePurchase(Purchase purchase) {
        // The order id is trimmed before the prefix check; the first sku of the purchase is
        // treated as the product.
        if (purchase.getOrderId().trim().startsWith("GPA")) {
            AppUtil.showProgressDialog(context6, getString(R.string.please_wait));
            orderSku = purchase.getOrderId();
            productSku = purchase.getSkus().get(0);
            purchaseToken = purchase.getPurchaseToken();
            // The cached price may use a comma decimal separator, so "19,99" becomes 19.99 before
            // parsing; a null or empty price would throw here.
            updateTransactionOrder(
                    reportId, purchase.getOrderId(), purchase.getSkus().get(0), Double.parseDouble(productPrice.replace(",", ".")),
                    email, screenName, currencyCode, 0, purchase.getPurchaseToken(), "",
                    purchase.getPurchaseTime(), progressLayout, AppPreferences.getInstance(context6).getKeyIp(context6), userToken,
                    userToken, prefs4,context6, this);
        } else {
            String purchaseFailMessage = getString(R.string.pay_fail_dialog_msg);
            showWarningDialog(purchaseFailMessage);
        }
    }

    /**
     * Receives billing results; errors are ignored and only the two birth-report products are
     * processed.
     */
    PurchaseCallback purchaseListener3 = new PurchaseCallback() {
        @Override
        public void onPurchaseError(BillingResult result) {

        }

        @Override
        public void onPurchaseSuccess(List<Purchase> purchases) {
            // Only the first purchase and its first sku are checked, against the regular and offer
            // product ids.
            if (purchases != null && (purchases.get(0).getSkus().get(0).equalsIgnoreCase("tia_birth_report") || purchases.get(0).getSkus().get(0).equalsIgnoreCase("tia_birth_report_offer"))) {
                prefs4.setDefaultSpString("ASTRO_TALK_REPORT", purchases.get(0).getPurchaseToken());
                updateOrderScreen(purchases);
                // The token is stored and the screen name logged on every callback, but
                // handlePurchase runs only once per activity instance.
                if (!purchaseRecorded) {

                    AppUtil.logInAppPurchase(context6, screenName, purchases.get(0).getSkus().get(0), productPrice, currencyCode);
                    purchaseRecorded = true;
                    handlePurchase(purchases.get(0));
                }
            }
        }
    };


    /**
     * Looks up every view and sets context6 and prefs4; all other methods rely on these, so
     * onIntentReceived calls it first.
     */
    private void initViews() {
        context6 = AstroTalkReportActivity.this;
        prefs4 = AppPreferences.getInstance(AstroTalkReportActivity.this);
        scrollMain = findViewById(R.id.svMain);
        videoIcon = findViewById(R.id.ivVideo);
        reportText = findViewById(R.id.txtReport);
        nameInput = findViewById(R.id.et_name);
        pobInput = findViewById(R.id.tv_pob);
        topIcon = findViewById(R.id.ivTopBCRIcon);
        addEditTextWatcher(nameInput);
        addTextViewWatcher(pobInput);
        dobInput = findViewById(R.id.tv_dob);
        addTextViewWatcher(dobInput);
        tobInput = findViewById(R.id.tv_tob);
        addTextViewWatcher(tobInput);
        titleText = findViewById(R.id.title_center_tv);
        TextView txtDetailsMsgReport = findViewById(R.id.txtDetailsMsgReport);
        getReportButton = findViewById(R.id.btn_get_report);
        backButton = findViewById(R.id.back_button);
        whatToAskIcon = findViewById(R.id.iv_what_to_ask);
        whatToAskIcon.setVisibility(View.VISIBLE);
        numeroSwitch = findViewById(R.id.switchBtn);
        netLayout = findViewById(R.id.net_layout);
        retryNetButton = findViewById(R.id.retry_net);
        progressLayout = findViewById(R.id.progress_lay);
        emailInput = findViewById(R.id.et_email);
        addEditTextWatcher(emailInput);
        clearText = findViewById(R.id.tv_clear_txt);
        savedReportsIcon = findViewById(R.id.iv_saved_reports);
        mainLayout = findViewById(R.id.ll_main);
        bottomLayout = findViewById(R.id.bottom_lay);
        tobBottomLayout = findViewById(R.id.tob_bottom_lay);
        tobYesButton = findViewById(R.id.tob_btn_yes);
        tobNoButton = findViewById(R.id.tob_btn_no);
        cancelIcon = findViewById(R.id.iv_cancel);
        multilangReportText = findViewById(R.id.text_report_multilang);
        // Initial currency code from preferences; onLoad and onError reread it after products
        // load.
        currencyCode = prefs4.getDefaultSpString("CURRENCY_CODE");
        LinearLayout llOr = findViewById(R.id.llOr);
        LinearLayout llAstroBuy = findViewById(R.id.llAstroBuy);
        // Ad-free users lose the video option and the free button, leaving only the purchase block
        // with a demo-report label.
        if (AppPreferences.getInstance(context6).getDefaultSpBoolean("is_ad_free")) {
            videoIcon.setVisibility(View.GONE);
            getReportButton.setVisibility(View.GONE);
            llOr.setVisibility(View.GONE);
            reportText.setText(getString(R.string.get_your_demo_report));
            llAstroBuy.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_yellow_pure));
        }
    }

    /**
     * A null response only closes the progress dialog, with no message.
     */
    private void onReportSuccess(AstroTalkReportResponse response) {
        if (response != null) {
            handleReportResponse(response, email, fullName, latitude, longitude, geoId);
        } else {
            AppUtil.dismissLoadingDialog();
        }
    }

    /**
     * Network failures on the paid request close progress and show the error message from
     * NetworkErrorType.
     */
    private void onReportError(NetworkErrorType error) {
        AppUtil.dismissLoadingDialog();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /**
     * Progress is dismissed before handling, unlike the paid path, because the free flow ends
     * here.
     */
    private void onFreeReportSuccess(String email, String fullName, BirthChartMainTransactionResponse response) {
        AppUtil.dismissLoadingDialog();
        if (response != null) {
            handleFreeResponse(response, email, fullName, latitude, longitude, geoId);
        }
    }

    private void onFreeReportError(NetworkErrorType error) {
        AppUtil.dismissLoadingDialog();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /**
     * Builds dobMillis from the picker values with the current time of day, then writes the field
     * through updateDobText.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dobMillis = calendar.getTimeInMillis();
        updateDobText();
    }

    /**
     * Stores the picked time in hour and minute before the field is shown, so onCheckedChanged can
     * restore it later.
     */
    private void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        hour = hourOfDay;
        AstroTalkReportActivity.this.minute = minute;
        updateTobText(hourOfDay, minute);
    }


    /**
     * Only raises rewardEarned; the submit happens when the ad is dismissed.
     */
    private void onRewardEarned(RewardItem rewardItem) {
        rewardEarned = true;
        Log.e(TAG3, "The user earned the reward.");
    }


    /**
     * Clears the field's error as soon as its text changes, so validation messages disappear once
     * the user edits.
     */
    private void addEditTextWatcher(EditText pEditText) {
        pEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pEditText.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Same as addEditTextWatcher for the read-only text views filled by pickers, so a picked value
     * clears the error.
     */
    private void addTextViewWatcher(TextView pTextView) {
        pTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pTextView.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Opens the city picker with request code 101, which onActivityResult matches to read the city
     * name, coordinates and geo id.
     */
    private void openCitySelect() {
        Intent intent = new Intent(context6, SelectCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Birth data for the free request: one-based month and day from saveFormData2, the picked
     * location, and the numerology and daylight flags set to false.
     */
    private Request buildFreeRequest() {
        return new Request(birthYear, emailInput.getText().toString().trim(),
                geoId, hour, false, latitude, longitude, false, minute, birthMonth,
                nameInput.getText().toString().trim(), 0, false, false, birthDay
        );
    }

    /**
     * Reads the free result: EC 200 with AEC 0 opens the thank-you screen with the order id from
     * RV; a nonzero AEC shows its mapped message, and any other EC shows a generic error.
     */
    private void handleFreeResponse(BirthChartMainTransactionResponse response, String email, String name, double geoLatitude, double geoLongitude, int cityGeonameId) {
        int statusCodeResult = response.getCreateBirthChartTransactionFreeResult().getEc();
        if (statusCodeResult == 200) {
            int aec = response.getCreateBirthChartTransactionFreeResult().getAEC();
            if (aec != 0) {
                ApiResultCode apiResultCode = ApiResultCode.fromCode(aec);
                if (apiResultCode != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), apiResultCode.getMessage());
                }
            } else {
                try {
                    openThankYouScreen(response.getCreateBirthChartTransactionFreeResult().getRv().getOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }



    /**
     * Persists the submitted details so loadSavedData can refill the form on the next visit.
     */
    private void saveFormData(String name, String dob, String tob, boolean tobUnknown, String pob, String email, double latitude, double longitude, int geoId) {
        prefs4.setLastLoggedDetails(context6, name, dob, tob, tobUnknown, pob, email, latitude, longitude, geoId);
    }

    /**
     * Chooses the screen name with offerMode first, then fbCampaign, then numeroInter, and logs
     * the purchase under it.
     */
    private void updateOrderScreen(List<Purchase> purchases) {
        if (offerMode) {
            screenName = "TLA_fb_Birth_Chart_offer_IAP";
        } else if (fbCampaign) {
            screenName = "TLA_fb_Birth_Chart_IAP";
        } else if(numeroInter){
            screenName = "TLA_Inter_Numero_Birth_Chart_IAP";
        } else {
            screenName = "TLA_Birth_Chart_IAP";
        }
        AppUtil.logInAppPurchase(context6, screenName, purchases.get(0).getSkus().get(0), productPrice, purchaseScreenName);
    }






    /**
     * Back first closes the offline panel if it is shown; otherwise navigates away.
     */
    @Override
    public void onBackPressed() {

        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        } else {
            navigateBack(context6);
        }
    }




    /**
     * Binds the layout and then runs the shared setup also used by onNewIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_astro_talk_report);
        binding.setActivity(this);
        onIntentReceived(getIntent());

    }

    /**
     * Setup order matters: views and preferences first, then click listeners, intent flags, the
     * price text that depends on offerMode, and finally the saved form values.
     */
    public void onIntentReceived(Intent intent) {
        initViews();
        fetchCountryCode(context6);


        // A missing stored IP triggers a background fetch; buildTransaction rereads it later.
        ipAddress = AppPreferences.getInstance(context6).getKeyIp(context6);
        if (AppPreferences.getInstance(context6).getKeyIp(context6) == null) {
            fetchIpInBackground();
        }
        setClickListeners();
        handleIntentExtras(intent);
        updatePriceText();
        loadSavedData();
        // deviceId reuses the user token and is sent in the free transaction.
        deviceId = userToken;
        multilangReportText.setVisibility(AppPreferences.getInstance(context6).getLangCode().equalsIgnoreCase("fr") ? View.GONE : View.VISIBLE);
        titleText.setText(getString(R.string.birth_chart_new_title));

    }

    /**
     * Both card callbacks open the paid thank-you screen with the current order and purchase data.
     */
    @Override
    public void onCardFront() {
        openThankYouActivity();
    }


    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();


    }

    /**
     * The activity is reused with REORDER-style launches, so a new intent reruns the whole setup,
     * including view lookup and form reload.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntentReceived(intent);
    }


    /**
     * Marks the app as in the background so a rewarded ad is not shown while stopped, and clears
     * pending messages on handler.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppState.isInBackground = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // Clear all pending callbacks and messages
        }
    }

    /**
     * Shows the cached rewarded ad if one is loaded and the app is in the foreground; the dismiss
     * callback decides whether the report is sent.
     */
    public void showRewardedAd() {
        TarotApp.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e(TAG3, "Ad was dismissed.");
                TarotApp.rewardedAd = null;
                // Closing the ad with a reward sends the free report; closing it without one
                // leaves the screen. The ad is cleared because it cannot be shown twice.
                if (rewardEarned) {
                    Log.e(TAG3, "Ad was dismissed. earned Success > ");
                    submitFreeReport();
                } else {
                    navigateBack(context6);
                }
                resumeAppMusic();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG3, "Ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG3, "Ad was shown.");
            }
        });

        AppUtil.dismissLoadingDialog();
        // With no ad or while in the background, only progress is dismissed and nothing is shown.
        if (TarotApp.rewardedAd != null && !AppState.isInBackground) {
            pauseAppMusic();
            Activity activityContext = (Activity) context6;
            TarotApp.rewardedAd.show(activityContext, rewardItem -> onRewardEarned(rewardItem));
        } else {
            Log.d(TAG3, "The rewarded ad wasn't ready yet.");
        }
    }


    /**
     * A network error here is shown as the no-ad-fill warning used by the astrology flow.
     */
    @Override
    public void onError(NetworkErrorType errorType) {
        showWarningDialog(getString(R.string.no_ad_fill_msg_on_astrology));
    }

    /**
     * Product data arrived: reread the currency code and redraw the price text.
     */
    @Override
    public void onLoad() {
        AppUtil.dismissLoadingDialog();
        currencyCode = prefs4.getDefaultSpString("CURRENCY_CODE");
        updatePriceText();
    }


    /**
     * Opens the thank-you screen for a paid order with source 2, passing the order id, report id,
     * sku, price, currency, screen name and purchase token, then finishes.
     */
    public void openThankYouActivity() {
        Intent intent = new Intent(AstroTalkReportActivity.this, ThankYouScreen.class);
        intent.putExtra("order_id", orderSku);
        intent.putExtra("order_status", getString(R.string.astro_thank_you_msg));
        intent.putExtra("thankyou_screen_from", 2);
        intent.putExtra("order_thankyou_request", getString(R.string.str_thank_you_report));
        intent.putExtra("order_payment_status", getString(R.string.str_glad_to_serve));
        intent.putExtra("order_toolbar_text", getString(R.string.str_toolbar_payment_success));
        intent.putExtra("PAYMENT_STATUS", "processed");
        intent.putExtra("report_id", reportId);
        intent.putExtra("report_type", productSku);
        intent.putExtra("ip", AppPreferences.getInstance(context6).getKeyIp(context6));
        intent.putExtra("sku", productSku);
        intent.putExtra("product_price", productPrice);
        intent.putExtra("product_country", currencyCode);
        intent.putExtra("post_order_screen_from", screenName);
        intent.putExtra("SERVER_SPIN_OFFERS_ID", 0);
        intent.putExtra("IS_OFFER_EXITES_INTENT", false);
        intent.putExtra("product_purches_token", purchaseToken);
        startActivity(intent);
        finish();
    }

    /**
     * Result of verifyEmail; a true RV continues to onProceed, false shows a retry message and a
     * null response does nothing.
     */
    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            VerifyUserByEmailMain obj = (VerifyUserByEmailMain) response;
            if (obj.getVerifyUserByEmailResult().getRv()) {
                onProceed();
            } else {
                String message = getString(R.string.something_wrong_please_try_again);
                showSnackbar(mainLayout, message);
            }
        }
    }

    @Override
    public void onCardOpen() {
        openThankYouActivity();
    }

    /**
     * Rewarded ad could not be loaded; the warning shows only if an ad was pending, and the flag
     * is cleared.
     */
    @Override
    public void onReportFailed() {
        AppUtil.dismissLoadingDialog();
        if (adPending) {
            adPending = false;
            String errorMessage = getString(R.string.no_ad_fill_msg_on_astrology);
            showWarningDialog(errorMessage);
        }
    }
    /**
     * Rewarded ad is ready; it is shown once per pending request.
     */
    @Override
    public void onReportSent() {
        if (adPending) {
            adPending = false;
            showRewardedAd();
        }
    }

    /**
     * Entry point bound from the layout; it sets freeFlow so onProceed takes the paid request
     * path.
     */
    public void onGetReportClicked() {
        AppUtil.hideKeyboard(this);
        freeFlow = true;
        validateForm();
    }

    /**
     * Product load failed: redraw with whatever currency code is stored, which may fall back to
     * the fixed offline price.
     */
    @Override
    public void onError() {
        AppUtil.dismissLoadingDialog();
        currencyCode = prefs4.getDefaultSpString("CURRENCY_CODE");
        updatePriceText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from openCitySelect are read; each extra is applied only when present, so
        // missing values keep the earlier location.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("selected_city")) {
                    String selectedCity = data.getStringExtra("selected_city");
                    pobInput.setText(selectedCity);
                }
                if (data != null && data.hasExtra("selected_city_latitude")) {
                    latitude = data.getDoubleExtra("selected_city_latitude", 0);
                }
                if (data != null && data.hasExtra("selected_city_longitude")) {
                    longitude = data.getDoubleExtra("selected_city_longitude", 0);
                }
                if (data != null && data.hasExtra("selected_city_geo_id")) {
                    geoId = data.getIntExtra("selected_city_geo_id", 0);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            // The free-report button clears freeFlow so onProceed uses the ad-gated free path.
            case R.id.btn_get_report:
                AppUtil.hideKeyboard(this);
                freeFlow = false;
                validateForm();
                break;

            case R.id.iv_what_to_ask:
                startActivity(new Intent(context6, BirthChartDescriptionScreen.class));
                slideInFromRight();
                break;

            case R.id.tv_clear_txt:
                clearForm();
                break;

            case R.id.tv_pob:
                openCitySelect();
                break;


            case R.id.tv_dob:
                showDatePicker();
                break;

            case R.id.tv_tob:
                showTimePicker();
                break;

            // Retry reruns the submission with the current form values, subject to the
            // three-second guard.
            case R.id.retry_net:
                submitReport();
                break;
            case R.id.ll_main:
                tobInput.setError(null);
                tobInput.clearFocus();
                emailInput.setError(null);
                emailInput.clearFocus();
                break;
            // Yes means the birth time is unknown: the field is set to "00:00", locked and the
            // report submitted.
            case R.id.tob_btn_yes:
                tobInput.setText("00:00");
                tobInput.setEnabled(false);
                bottomLayout.setVisibility(View.GONE);
                submitReport();
                break;
            case R.id.iv_cancel:
                bottomLayout.setVisibility(View.GONE);
                break;
            // No means the time is known: the field is unlocked and the time picker opened,
            // without submitting.
            case R.id.tob_btn_no:
                tobInput.setEnabled(true);
                showTimePicker();
                bottomLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    /**
     * Switch on marks the birth time as unknown with "00:00"; switch off restores the last picked
     * time when hour is nonzero, otherwise clears the field.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switchBtn) {

            if (buttonView.isChecked()) {
                tobInput.setText("00:00");
                tobInput.setEnabled(false);
                tobInput.setTextColor(getResources().getColor(R.color.hintcolor));

            } else {
                tobInput.setEnabled(true);
                // The restore test checks hour alone, so a time picked in the first hour after
                // midnight is cleared rather than restored.
                if (hour != 0) {
                    tobInput.setTextColor(getResources().getColor(R.color.white));
                    tobInput.setText(AppUtil.padTwoDigits(hour) + ":" + AppUtil.padTwoDigits(minute));
                } else {
                    tobInput.setText("");

                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }
}

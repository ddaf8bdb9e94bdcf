/*
 * Collects a user's name, birth details and email for a timeline report, then either requests a
 * free report after a rewarded ad or creates a paid report transaction followed by an in-app
 * purchase. Both paths start at validateForm, pass the 3-second debounce and the email check in
 * verifyEmail, and meet in onReportRequested, which branches on paidFlow. The free path runs
 * onReportSent, showRewardAd, proceedFreeReport and requestFreeReport to the thank-you screen. The
 * paid path runs requestAstroReport, handleAstroResponse, queryPurchases, purchaseListener5 and
 * handlePurchase before openOrderThankYou. Plan choice lives in shared fields (planMonths,
 * productSku, productPrice, screenSku) that the radio-button handler and applyDefaultPlan write
 * and the request builders read, while flags taken from the launching intent pick the default
 * plan, the offer pricing and the analytics screen name.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.astrotalk.model.TimeLineMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Transaction;
import com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel.FreeTimeLine;
import com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel.Request;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.callback.CardListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.binding.TimeLineReportBindingBase;
import com.fendevia.tarotreading.horoscope.billing.BillingManager;
import com.fendevia.tarotreading.horoscope.billing.PurchaseCallback;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.AstroTimeLineRequest;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.astrotimelinereport.AstroTimelineResponse;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/*
 * Timeline Report screen.
 * includes timeline paid report API call.
 * includes timeline free report API call.
 * Redirect to thankyou screen based on API result.
 * */

public class TimeLineReportActivity extends SubscriptionActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ReportListener, RetroCallManager.SuccessCallback,
        RetroCallManager.ErrorCallback, DialogListener, CardListener {
    private static final String TAG4 = TimeLineReportActivity.class.getSimpleName();
    private RelativeLayout progressLayout, netLayout;
    private LinearLayout getReportButton, mainLayout;
    private TextView dobView, tobView, pobView, clearTextView, titleView, reportText, reportMultiLangText;
    private EditText nameInput;
    private EditText emailInput;
    private SwitchCompat timeSwitch;
    ImageView cancelIcon;
    private Button retryButton, tobYesButton, tobNoButton;
    /**
     * Plan prices are read as strings from preferences in updatePriceLabel; when all five are
     * empty, both updatePriceLabel and updatePlanPrice start loadInAppProducts instead of showing
     * a store price.
     */
    private String price1Month, price6Month, price12Month, priceOffer, price3Month;
    private AppCompatRadioButton rb12Month, rb6Month, rb3Month, rb1Month;
    private AppPreferences prefs6;
    private RelativeLayout backButton, bottomLayout, tobBottomLayout;
    private ImageView whatToAskIcon, videoIcon, savedReportsIcon;
    /**
     * Entry flags. offerBackstackFlag and deeplinkFlag choose the default plan and the price text;
     * offerBackstackFlag, fbOfferFlag, localNotiFlag, interTarotFlag, codInterFlag and
     * interSpreadFlag choose the analytics name in trackPurchaseEvent; fromBackstack only gates
     * localNotiFlag. Each is assigned only when its extra or a deep link is present, so across
     * onNewIntent values set by an earlier intent stay in effect.
     */
    private boolean fromBackstack, fbOfferFlag, localNotiFlag, deeplinkFlag, interTarotFlag, codInterFlag, interSpreadFlag, offerBackstackFlag;
    /**
     * Place id of the birth city, taken from the city picker result, the saved form or the
     * profile, and sent in both the free and the paid request bodies.
     */
    private int geoId;
    private Context context12;
    TimeLineReportBindingBase binding;
    /**
     * Coordinates of the chosen city; they are saved with the form and passed to
     * handleFreeTransaction, but the request objects built here do not carry them.
     */
    private double latitude, longitude;
    private String ipAddress;
    String nameValue, emailValue;
    /**
     * pixCode, sourceCode and utmContent are recomputed by buildTransaction on each call.
     * screenName starts as the plain screen label and is replaced by trackPurchaseEvent with an
     * analytics name, so later reads, such as the extra put in openOrderThankYou, see the new
     * value.
     */
    String pixCode = null, sourceCode = null, utmContent = null, screenName = "TimeLine Screen", countryName = null;
    private String currencyCode;
    private ScrollView scrollView;
    LinearLayout noOfferLayout, plan12Layout, plan6Layout, plan3Layout, plan1Layout, orLayout;
    /**
     * birthDay, birthMonth and birthYear are parsed from the dd-MM-yyyy text just before a
     * request, with a 1-based month, while selectedMonth is 0-based for the date picker.
     * selectedHour and selectedMinute come from the time picker or from the HH:mm text. reportId
     * holds the value returned by a successful paid transaction and is reused for the order update
     * and the thank-you intent.
     */
    private int birthMonth = 0, birthYear = 0, birthDay = 0, selectedDay, selectedMonth, selectedYear, selectedHour, selectedMinute, reportId;
    /**
     * selectedDateMillis is the picked birth date in epoch millis; lastClickTime is the
     * elapsedRealtime of the last accepted verifyEmail call, used for its 3-second debounce.
     */
    private long selectedDateMillis, lastClickTime = 0;
    private String planMonths;
    /**
     * adRequested marks a rewarded ad asked for by onReportRequested and is cleared by the first
     * ad callback; rewardEarned is set when the ad grants its reward and reset in
     * proceedFreeReport; paidFlow tells onReportRequested which path to follow.
     */
    private boolean adRequested, rewardEarned, paidFlow;
    /**
     * screenSku labels the chosen plan in analytics, in the free transaction and in the free
     * thank-you intent. purchaseSku stays empty until handlePurchase stores the order id in it,
     * which lets trackPurchaseEvent tell a paid order apart by its prefix.
     */
    private String screenSku = "Free_Timeline_Report", purchaseSku = "";
    /**
     * productSku is the billing product launched by queryPurchases and productPrice its price
     * string; reportType and purchaseToken are copied from the purchase for the thank-you intent.
     */
    private String reportType = null, productSku, productPrice, purchaseToken = null;
    private boolean purchaseHandled;

    /**
     * Only the five timeline SKUs are acted on, matched against the first entry of getSkus() on the
     * first purchase; a null list is ignored. purchaseHandled limits tracking and verification to
     * the first matching update for this activity instance.
     */
    PurchaseCallback purchaseListener5 = new PurchaseCallback() {
        // Billing errors are ignored here: no message is shown and no field is reset.
        @Override
        public void onPurchaseError(BillingResult result) {
        }

        @Override
        public void onPurchaseSuccess(List<Purchase> list) {
            if (list == null) {
                return;
            }
            // Every check reads the first purchase and its first SKU, so a non-empty list is
            // assumed; a SKU outside the five timeline products leaves the update unhandled and
            // purchaseHandled untouched.
            if (list.get(0).getSkus().get(0).equalsIgnoreCase("tia_timeline_1_month")
                    || list.get(0).getSkus().get(0).equalsIgnoreCase("tia_timeline_3_month")
                    || list.get(0).getSkus().get(0).equalsIgnoreCase("tia_timeline_6_month")
                    || list.get(0).getSkus().get(0).equalsIgnoreCase("tia_timeline_12_month")
                    || list.get(0).getSkus().get(0).equalsIgnoreCase("tia_timeline_12_month_offer")) {
                // The token is saved before the purchaseHandled check, so a repeated matching
                // update still refreshes the stored token while tracking and verification run
                // once.
                prefs6.setDefaultSpString("ASTRO_TALK_REPORT", list.get(0).getPurchaseToken());
                if (!purchaseHandled) {
                    AppUtil.logInAppPurchase(context12, screenName, list.get(0).getSkus().get(0), productPrice, currencyCode);
                    // Setting the flag before handlePurchase keeps a second callback that arrives
                    // during verification from starting another order update.
                    purchaseHandled = true;
                    handlePurchase(list.get(0));
                }
            }
        }
    };

    /**
     * Runs from both onCreate and onNewIntent. bindViews must come first because it sets context12
     * and prefs6, which the later steps read. Listeners are attached before applyDefaultPlan and
     * restoreSavedForm so that their setChecked calls run onCheckedChanged and apply the plan
     * styling and the unknown-time placeholder.
     */
    public void initFromIntent(Intent intent) {
        bindViews();
        // Opened from a notification
        if (intent != null && intent.hasExtra("backstack")) {
            fromBackstack = intent.getBooleanExtra("backstack", false);
            if (fromBackstack) {
                if (intent.hasExtra("NOTI_CLICKED_SCREEN_NAME")) {
                    // localNotiFlag is set only for a backstack launch that also carries
                    // NOTI_CLICKED_SCREEN_NAME; it later selects the local-notification analytics
                    // name.
                    localNotiFlag = true;
                }
            }
        }
        // Entry flags must be read before applyDefaultPlan, which branches on offerBackstackFlag
        // and deeplinkFlag.
        readIntentExtras(intent);

        fetchCountryCode(context12);

        // The IP may be null at this point; buildTransaction, handleAstroResponse and both
        // thank-you intents re-read the stored IP when they run rather than relying on this field.
        ipAddress = AppPreferences.getInstance(context12).getKeyIp(context12);

        // Fetch the IP address when none is stored
        if (AppPreferences.getInstance(context12).getKeyIp(context12) == null) {
            fetchIpInBackground();
        }

        showNoOfferLayout();

        setClickListeners();

        applyDefaultPlan();

        restoreSavedForm();

        // The default country comes from preferences; a city picked in SelectCityActivity can
        // replace it through onActivityResult.
        countryName = prefs6.getCountryCode(context12);
        if (AppPreferences.getInstance(context12).getLangCode().equalsIgnoreCase("en")) {
            reportMultiLangText.setVisibility(View.VISIBLE);
        } else {
            reportMultiLangText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReportSent() {
        // adRequested is set only in onReportRequested right before showAstroRewardedAd(this);
        // clearing it first turns any repeat notification into a no-op, so the ad is shown once
        // per request.
        if (adRequested) {
            adRequested = false;
            showRewardAd();
        }
    }

    @Override
    public void onCardFront() {
        // This and onCardOpen both lead to the paid thank-you screen, which also finishes this
        // activity.
        openOrderThankYou();
    }

    @Override
    public void onLoad() {
        AppUtil.dismissProgress();
        // Re-reads the currency code before applyDefaultPlan rebuilds the plan and price text, so
        // the text uses the code as currently stored.
        currencyCode = prefs6.getDefaultSpString("CURRENCY_CODE");
        applyDefaultPlan();
    }

    @Override
    public void onSuccess(Object response) {
        Object result = response;
        if (result != null) {
            // Expects a VerifyUserByEmailMain; when getRv() on its result is true the report flow
            // continues, otherwise a generic message is shown and nothing is sent.
            VerifyUserByEmailMain verifyObj = (VerifyUserByEmailMain) result;
            if (verifyObj.getVerifyUserByEmailResult().getRv()) {
                onReportRequested();
            } else {
                showSnackbar(mainLayout, getString(R.string.something_wrong_please_try_again));
            }
        }
    }

    @Override
    public void onCardOpen() {
        openOrderThankYou();
    }

    @Override
    public void onReportFailed() {
        AppUtil.dismissProgress();
        // The no-fill message appears only for an ad this screen requested; the progress shown
        // while fetching is dismissed either way.
        if (adRequested) {
            adRequested = false;
            Toast.makeText(context12, getString(R.string.no_ad_fill_msg_on_astrology), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError() {
        AppUtil.dismissProgress();
        // Same recovery as onLoad: the progress is dismissed and the default plan and price text
        // are rebuilt from whatever is stored.
        currencyCode = prefs6.getDefaultSpString("CURRENCY_CODE");
        applyDefaultPlan();
    }

    @Override
    public void onError(NetworkErrorType error) {
        Toast.makeText(context12, getString(R.string.no_ad_fill_msg_on_astrology), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.btn_get_report:
                // Marks the free path. onGetReportClick sets this true, and after validation and
                // email verification onReportRequested branches on it.
                paidFlow = false;
                AppUtil.hideKeyboard(this);
                validateForm();
                break;
            case R.id.tv_dob:
                showDatePicker();
                break;
            case R.id.tv_tob:
                showTimePicker();
                break;
            case R.id.tv_pob:
                openCitySelect();
                break;
            case R.id.iv_what_to_ask:
                startActivity(new Intent(context12, TimelineDescription.class));
                slideInFromRight();
                break;
            case R.id.tv_clear_txt:
                clearForm();
                break;
            case R.id.tob_btn_yes:
                // Yes in the missing-time sheet means the time is unknown: 00:00 is used as the
                // placeholder, the field is locked and the email check starts directly, without
                // running validateForm again.
                tobView.setText("00:00");
                tobView.setEnabled(false);
                bottomLayout.setVisibility(View.GONE);
                verifyEmail();
                break;
            case R.id.tob_btn_no:
                // Control continues into the iv_cancel case, so the sheet is hidden while the time
                // picker opens; the report is not requested until the user submits again.
                tobView.setEnabled(true);
                showTimePicker();
            case R.id.iv_cancel:
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.retry_net:
                verifyEmail();
                break;
            case R.id.ll_main:
                // Tapping the background clears the inline errors and focus on the time and email
                // fields.
                tobView.setError(null);
                tobView.clearFocus();
                emailInput.setError(null);
                emailInput.clearFocus();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding is set up before initFromIntent because applyDefaultPlan and the price
        // methods write through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timeline_report);
        binding.setActivity(this);

        initFromIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tobBottomLayout != null) {
            // Stops the slide-up animation started by showBottomSheet.
            tobBottomLayout.clearAnimation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initFromIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // showRewardAd will not show an ad while this flag is true; onReportRequested sets it back
        // to false before fetching an ad. Pending handler callbacks are dropped as well.
        AppState.isInBackground = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by openCitySelect. Each extra is applied only when present,
        // so a result without coordinates, geo id or country keeps the earlier values.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("selected_city")) {
                String name = data.getStringExtra("selected_city");
                pobView.setText(name);
            }

            if (data != null && data.hasExtra("selected_city_latitude")) {
                latitude = data.getDoubleExtra("selected_city_latitude", 0.0);
            }
            if (data != null && data.hasExtra("selected_city_longitude")) {
                longitude = data.getDoubleExtra("selected_city_longitude", 0.0);
            }

            if (data != null && data.hasExtra("selected_city_geo_id")) {
                geoId = data.getIntExtra("selected_city_geo_id", 0);
            }
            if (data != null && data.hasExtra("selected_country")) {
                countryName = data.getStringExtra("selected_country");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses the offline panel, if it is showing, instead of leaving the screen.
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        } else {
            navigateBack(context12);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The four plan buttons are unchecked by hand in each branch, so at most one stays
        // checked; unchecking re-enters this method for that button, and its isChecked guard makes
        // the call do nothing.
        switch (buttonView.getId()) {
            case R.id.rb_1_month:
                if (rb1Month.isChecked()) {
                    binding.cbDiscountApplied.setVisibility(View.GONE);
                    planMonths = "1";
                    screenSku = "Free_1_Month_TimeLine";
                    productPrice = price1Month;
                    productSku = "tia_timeline_1_month";

                    rb12Month.setChecked(false);
                    rb6Month.setChecked(false);
                    rb3Month.setChecked(false);
                    // Plan numbers for updatePlanPrice: 1 is 12 months, 2 is 6 months, 3 is 3
                    // months, and any other value, such as this 4, falls to the 1-month price.
                    updatePlanPrice(4);
                    plan12Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan6Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan3Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan1Layout.setBackground(getResources().getDrawable(R.drawable.purpal_bg_round));

                    rb12Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb6Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb3Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb1Month.setTextColor(getResources().getColor(R.color.white));

                    // The 1-month plan hides and disables the Get Report button and the OR
                    // divider; picking any of the other three plans shows and enables them again.
                    getReportButton.setEnabled(false);
                    getReportButton.setClickable(false);
                    getReportButton.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_diable));
                    getReportButton.setVisibility(View.GONE);

                    orLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_6_month:
                if (rb6Month.isChecked()) {
                    binding.cbDiscountApplied.setVisibility(View.GONE);
                    planMonths = "6";
                    screenSku = "Free_6_Month_TimeLine";
                    productPrice = price6Month;
                    productSku = "tia_timeline_6_month";

                    rb12Month.setChecked(false);
                    rb3Month.setChecked(false);
                    rb1Month.setChecked(false);

                    updatePlanPrice(2);
                    plan12Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan6Layout.setBackground(getResources().getDrawable(R.drawable.purpal_bg_round));
                    plan3Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan1Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));

                    rb12Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb6Month.setTextColor(getResources().getColor(R.color.white));
                    rb3Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb1Month.setTextColor(getResources().getColor(R.color.light_text_color));

                    getReportButton.setEnabled(true);
                    getReportButton.setClickable(true);
                    getReportButton.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_yellow_pure));
                    getReportButton.setVisibility(View.VISIBLE);
                    orLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_3_month:
                if (rb3Month.isChecked()) {
                    binding.cbDiscountApplied.setVisibility(View.GONE);
                    planMonths = "3";
                    screenSku = "Free_3_Month_TimeLine";
                    productPrice = price3Month;
                    productSku = "tia_timeline_3_month";

                    rb12Month.setChecked(false);
                    rb6Month.setChecked(false);
                    rb1Month.setChecked(false);
                    updatePlanPrice(3);
                    plan12Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan6Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan3Layout.setBackground(getResources().getDrawable(R.drawable.purpal_bg_round));
                    plan1Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));

                    rb12Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb6Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb3Month.setTextColor(getResources().getColor(R.color.white));
                    rb1Month.setTextColor(getResources().getColor(R.color.light_text_color));

                    getReportButton.setEnabled(true);
                    getReportButton.setClickable(true);
                    getReportButton.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_yellow_pure));
                    getReportButton.setVisibility(View.VISIBLE);
                    orLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_12_month:
                if (rb12Month.isChecked()) {
                    screenSku = "Free_12_Month_TimeLine";
                    productSku = "tia_timeline_12_month";
                    // With an offer entry the 12-month plan bills the offer SKU and shows the
                    // discount badge; otherwise it bills the regular 12-month SKU and hides the
                    // badge.
                    if (offerBackstackFlag) {
                        binding.cbDiscountApplied.setVisibility(View.VISIBLE);
                        productSku = "tia_timeline_12_month_offer";
                    } else {
                        binding.cbDiscountApplied.setVisibility(View.GONE);
                    }

                    planMonths = "12";
                    productPrice = price12Month;
                    updatePlanPrice(1);
                    rb6Month.setChecked(false);
                    rb3Month.setChecked(false);
                    rb1Month.setChecked(false);
                    plan12Layout.setBackground(getResources().getDrawable(R.drawable.purpal_bg_round));
                    plan6Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan3Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));
                    plan1Layout.setBackground(getResources().getDrawable(R.drawable.white_round_border));

                    rb12Month.setTextColor(getResources().getColor(R.color.white));
                    rb6Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb3Month.setTextColor(getResources().getColor(R.color.light_text_color));
                    rb1Month.setTextColor(getResources().getColor(R.color.light_text_color));

                    getReportButton.setEnabled(true);
                    getReportButton.setClickable(true);
                    getReportButton.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_yellow_pure));
                    getReportButton.setVisibility(View.VISIBLE);
                    orLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.switchBtn:
                // Checked means the birth time is unknown: 00:00 is shown in the hint color and
                // the field is disabled. Unchecking rebuilds the last picked time from
                // selectedHour and selectedMinute, but an hour of 0 counts as nothing picked, so a
                // picked 00:45 comes back as an empty field while 7:05 is rebuilt through
                // padTwoDigits.
                if (timeSwitch.isChecked()) {
                    tobView.setText("00:00");
                    tobView.setEnabled(false);
                    tobView.setTextColor(getResources().getColor(R.color.hintcolor));
                } else {
                    tobView.setEnabled(true);
                    if (selectedHour != 0) {
                        tobView.setTextColor(getResources().getColor(R.color.white));
                        String formattedHour = AppUtil.padTwoDigits(selectedHour);
                        String formattedMinute = AppUtil.padTwoDigits(selectedMinute);
                        tobView.setText(formattedHour + ":" + formattedMinute);
                    } else {
                        tobView.setText("");
                    }
                }
                break;
        }
    }

// Reads the stored plan prices and updates the price label
    private void updatePriceLabel() {
        // Caches the four plan prices and the offer price in fields that updatePlanPrice also
        // checks for emptiness.
        price12Month = prefs6.getDefaultSpString("PRICE_TIMELINE_12_MONTH");
        price6Month = prefs6.getDefaultSpString("PRICE_TIMELINE_6_MONTH");
        price3Month = prefs6.getDefaultSpString("PRICE_TIMELINE_3_MONTH");
        price1Month = prefs6.getDefaultSpString("PRICE_TIMELINE_1_MONTH");
        priceOffer = prefs6.getDefaultSpString("PRICE_REPORT_OFFER_TIMELINE");

        // With nothing stored and a connection, products are loaded with the activity as listener,
        // and its onLoad and onError both re-run applyDefaultPlan, which comes back here. Offline,
        // the fixed 6-month dollar fallback is shown instead of a store price.
        if (TextUtils.isEmpty(price12Month) && TextUtils.isEmpty(price6Month) && TextUtils.isEmpty(price3Month) && TextUtils.isEmpty(price1Month) && TextUtils.isEmpty(priceOffer)) {
            if (AppUtil.isNetworkAvailable(context12)) {
                AppUtil.showSimpleProgress(context12, getString(R.string.please_wait));
                loadInAppProducts(this);
            } else {
                productPrice = price6Month;
                binding.txtDetailsMsgReport.setText((getString(R.string.get_full_report) + " @ $ " + "7.99"));
            }
        } else {
            // Price text priority: an offer entry checks the 12-month plan and fills the offer
            // template with the currency, the 12-month price and the offer price; a deep link
            // shows the 12-month price; otherwise the 6-month price. Example with currency USD and
            // a stored 6-month price of 7.99: the get_full_report text followed by " @ USD 7.99".
            if (offerBackstackFlag) {
                productPrice = priceOffer;
                rb12Month.setChecked(true);
                binding.txtDetailsMsgReport.setText(Html.fromHtml(String.format(getString(R.string.get_full_report_offer), currencyCode, price12Month, priceOffer)));

            } else if (deeplinkFlag) {
                productPrice = price12Month;
                binding.txtDetailsMsgReport.setText((getString(R.string.get_full_report) + " @ " + currencyCode + " " + productPrice));

            } else {
                productPrice = price6Month;
                binding.txtDetailsMsgReport.setText((getString(R.string.get_full_report) + " @ " + currencyCode + " " + productPrice));
            }
        }
    }

    private void bindViews() {
        // context12 and prefs6 are set here first because the later setup steps and most other
        // methods read them.
        context12 = this;
        prefs6 = AppPreferences.getInstance(this);

        reportMultiLangText = findViewById(R.id.text_report_multilang);
        videoIcon = findViewById(R.id.ivVideo);
        reportText = findViewById(R.id.txtReport);
        nameInput = findViewById(R.id.et_name);
        // Text watchers clear a field's inline error as soon as its text changes.
        watchForErrorReset(nameInput);
        pobView = findViewById(R.id.tv_pob);
        watchTextForErrorReset(pobView);
        dobView = findViewById(R.id.tv_dob);
        watchTextForErrorReset(dobView);
        tobView = findViewById(R.id.tv_tob);
        watchTextForErrorReset(tobView);

        titleView = findViewById(R.id.title_center_tv);
        getReportButton = findViewById(R.id.btn_get_report);
        backButton = findViewById(R.id.back_button);

        whatToAskIcon = findViewById(R.id.iv_what_to_ask);
        whatToAskIcon.setVisibility(View.VISIBLE);
        timeSwitch = findViewById(R.id.switchBtn);

        netLayout = findViewById(R.id.net_layout);
        progressLayout = findViewById(R.id.progress_lay);
        retryButton = findViewById(R.id.retry_net);
        rb1Month = findViewById(R.id.rb_1_month);
        rb12Month = findViewById(R.id.rb_12_month);
        rb6Month = findViewById(R.id.rb_6_month);
        rb3Month = findViewById(R.id.rb_3_month);
        emailInput = findViewById(R.id.et_email);
        watchForErrorReset(emailInput);
        clearTextView = findViewById(R.id.tv_clear_txt);
        savedReportsIcon = findViewById(R.id.iv_saved_reports);
        mainLayout = findViewById(R.id.ll_main);
        bottomLayout = findViewById(R.id.bottom_lay);
        tobBottomLayout = findViewById(R.id.tob_bottom_lay);
        tobYesButton = findViewById(R.id.tob_btn_yes);
        tobNoButton = findViewById(R.id.tob_btn_no);
        cancelIcon = findViewById(R.id.iv_cancel);
        plan12Layout = findViewById(R.id.ll12MonthPlan);
        plan6Layout = findViewById(R.id.ll6MonthPlan);
        plan3Layout = findViewById(R.id.ll3MonthPlan);
        plan1Layout = findViewById(R.id.ll1MonthPlan);
        noOfferLayout = findViewById(R.id.no_offer_layout);
        scrollView = findViewById(R.id.svMain);

        rb1Month.setText(String.format(getString(R.string.month), 1));
        rb12Month.setText(String.format(getString(R.string.months), 12));
        rb6Month.setText(String.format(getString(R.string.months), 6));
        rb3Month.setText(String.format(getString(R.string.months), 3));

        currencyCode = prefs6.getDefaultSpString("CURRENCY_CODE");
        orLayout = findViewById(R.id.llOr);
        LinearLayout llAstroBuy = findViewById(R.id.llAstroBuy);

        // Ad-free users get no video icon, no free Get Report button and no OR divider, plus a
        // different report label and purchase-button background.
        if (AppPreferences.getInstance(context12).getDefaultSpBoolean("is_ad_free")) {
            videoIcon.setVisibility(View.GONE);
            getReportButton.setVisibility(View.GONE);
            orLayout.setVisibility(View.GONE);
            reportText.setText(getString(R.string.get_your_demo_report));

            llAstroBuy.setBackground(getResources().getDrawable(R.drawable.rounded_drawable_yellow_pure));
        }
    }

    private void updateDobText() {
        // Formats the picked millis as dd-MM-yyyy, the same pattern that showDatePicker,
        // requestFreeReport and requestAstroReport split on "-".
        String formatted = DateFormatter.formatDate(selectedDateMillis, "dd-MM-yyyy");
        dobView.setText(formatted);
        dobView.setError(null);
    }

    private void showTime(int hour, int minute) {
        String formattedHour = AppUtil.padTwoDigits(hour);
        String formattedMinute = AppUtil.padTwoDigits(minute);
        // Writes hour and minute joined by ":", which the request methods later split back into
        // selectedHour and selectedMinute.
        tobView.setText(formattedHour + ":" + formattedMinute);
        tobView.setError(null);
    }

    private void showBottomSheet() {
        bottomLayout.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.card_slide_up);
        tobBottomLayout.startAnimation(bottomUp);
    }

    private void showNoOfferLayout() {
        noOfferLayout.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.timeline_new_title));
    }

    private void showDatePicker() {
        String dobText = dobView.getText().toString();
        if (!TextUtils.isEmpty(dobText)) {
            // Reopens the picker at the date already shown: "05-03-1990" gives day 5, month index
            // 2 (the picker counts months from 0) and year 1990. With no date shown the picker
            // starts at today.
            String[] dobValues = dobText.split("-");
            if (dobValues.length > 0) {
                String day1 = dobValues[0];
                String month1 = dobValues[1];
                String year1 = dobValues[2];
                selectedDay = Integer.parseInt(day1);
                selectedMonth = Integer.parseInt(month1) - 1;
                selectedYear = Integer.parseInt(year1);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            selectedDay = calendar.get(Calendar.DATE);
            selectedMonth = calendar.get(Calendar.MONTH);
            selectedYear = calendar.get(Calendar.YEAR);
        }

        // set mindate in datepicker UI
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, 1900);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DATE, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, 3,
                (DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) -> {
                    onDateSet(view, yearSelected, monthOfYear, dayOfMonth);
                }, selectedYear, selectedMonth, selectedDay);

        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

        //set max date in datepickerUI
        Calendar maxCalendar = Calendar.getInstance();
        // The latest selectable date is one year after today; the month and day lines keep their
        // current values.
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 1);
        maxCalendar.set(Calendar.MONTH, maxCalendar.get(Calendar.MONTH));
        maxCalendar.set(Calendar.DATE, maxCalendar.get(Calendar.DATE));

        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        // Spinner mode with the calendar grid hidden.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current time, not at a previously chosen one, in 12-hour mode.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        boolean is24Hour = false;

        TimePickerDialog timePickerDialog = new TimePickerDialog(context12, (TimePicker view, int hourOfDay, int minuteSelected) -> {
            onTimeSet(view, hourOfDay, minuteSelected);
        }, hour, minute, is24Hour);
        timePickerDialog.show();
    }

    private void setClickListeners() {
        // The plan buttons and the time switch report through onCheckedChanged; the other views go
        // through onClick. onGetReportClick is not attached here.
        getReportButton.setOnClickListener(this);
        dobView.setOnClickListener(this);
        tobView.setOnClickListener(this);
        pobView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        timeSwitch.setOnCheckedChangeListener(this);
        whatToAskIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        clearTextView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        savedReportsIcon.setOnClickListener(this);
        rb12Month.setOnCheckedChangeListener(this);
        rb6Month.setOnCheckedChangeListener(this);
        rb3Month.setOnCheckedChangeListener(this);
        rb1Month.setOnCheckedChangeListener(this);
        tobYesButton.setOnClickListener(this);
        tobNoButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
    }

    private void applyDefaultPlan() {

        // Picks the starting plan: an offer entry gets the 12-month offer SKU with the discount
        // badge, a deep link the regular 12-month SKU, and anything else 6 months. The 12-month
        // branches call setChecked, which runs onCheckedChanged; the 6-month branch only restyles
        // and does not check rb6Month.
        if (offerBackstackFlag) {
            planMonths = "12";
            rb12Month.setChecked(true);
            plan12Layout.setBackground(getResources().getDrawable(R.drawable
                    .purpal_bg_round));
            rb12Month.setTextColor(getResources().getColor(R.color.white));

            screenSku = "Free_12_Month_TimeLine";
            productSku = "tia_timeline_12_month_offer";

            binding.cbDiscountApplied.setVisibility(View.VISIBLE);
        } else if (deeplinkFlag) {
            binding.cbDiscountApplied.setVisibility(View.GONE);
            planMonths = "12";
            rb12Month.setChecked(true);
            plan12Layout.setBackground(getResources().getDrawable(R.drawable
                    .purpal_bg_round));
            rb12Month.setTextColor(getResources().getColor(R.color.white));

            screenSku = "Free_12_Month_TimeLine";
            productSku = "tia_timeline_12_month";
        } else {
            binding.cbDiscountApplied.setVisibility(View.GONE);
            planMonths = "6";
            plan6Layout.setBackground(getResources().getDrawable(R.drawable
                    .purpal_bg_round));
            rb6Month.setTextColor(getResources().getColor(R.color.white));

            screenSku = "Free_6_Month_TimeLine";
            productSku = "tia_timeline_6_month";
        }
        // Runs last so its price text replaces whatever the setChecked callback wrote.
        updatePriceLabel();
    }

// Helper method to restore saved form data from prefs
    private void restoreSavedForm() {

        String name = prefs6.getLastLoggedName(context12);
        String dob = prefs6.getLastLoggedDob(context12);
        String tob = prefs6.getLastLoggedTob(context12);
        boolean isskipTobEnabled = prefs6.isLastLoggedDontKnowBirthTime(context12);
        String pob = prefs6.getLastLoggedPob(context12);
        String email = prefs6.getLastLoggedEmail(context12);
        // Coordinates are stored as raw long bits and converted back here.
        latitude = Double.longBitsToDouble(prefs6.getLastLoggedLatitude(context12));
        longitude = Double.longBitsToDouble(prefs6.getLastLoggedLongitude(context12));
        geoId = prefs6.getLastLoggedGeoId(context12);

        nameInput.setText(name);
        dobView.setText(dob);
        // A saved 00:00 is the unknown-time placeholder and is not restored as text; when
        // setChecked below changes the switch to checked, onCheckedChanged writes 00:00 and locks
        // the field instead.
        if (!(tob == null) && !tob.equalsIgnoreCase("00:00")) {
            tobView.setText(tob);
        }
        timeSwitch.setChecked(isskipTobEnabled);
        pobView.setText(pob);
        emailInput.setText(email);

        // Profile values only fill fields the saved form left empty, and the profile place also
        // replaces geoId.
        if (AppPreferences.getInstance(context12).isProfileIn(context12)) {
            if (dobView.getText().toString().isEmpty()) {
                dobView.setText(AppPreferences.getInstance(context12).getUserProfileDob(context12));
            }
            if (tobView.getText().toString().isEmpty()) {
                tobView.setText(AppPreferences.getInstance(context12).getUserProfileDobTime(context12));
            }
            if (pobView.getText().toString().isEmpty()) {
                pobView.setText(AppPreferences.getInstance(context12).getUserPlace(context12));
                geoId = AppPreferences.getInstance(context12).getUserPlaceGeoId(context12);
            }
        }
        // A non-null profile DOB then replaces the date shown, whether or not the profile check
        // above passed.
        if (AppPreferences.getInstance(context12).getUserProfileDob(context12) != null) {
            dobView.setText(AppPreferences.getInstance(context12).getUserProfileDob(context12));
        }
    }

// Set price of plans according to product price
    private void updatePlanPrice(int planNo) {
        // btnPrice is read fresh from preferences, while the emptiness check below uses the cached
        // fields from updatePriceLabel. For the 12-month plan with an offer entry, oldPrice holds
        // the offer price and both go into the offer template.
        String btnPrice = null, oldPrice = null, defaultPrice;

        if (planNo == 1) {
            if (offerBackstackFlag) {
                oldPrice = prefs6.getDefaultSpString("PRICE_REPORT_OFFER_TIMELINE");
            }
            btnPrice = prefs6.getDefaultSpString("PRICE_TIMELINE_12_MONTH");
            defaultPrice = "11.99";
        } else if (planNo == 2) {
            btnPrice = prefs6.getDefaultSpString("PRICE_TIMELINE_6_MONTH");
            defaultPrice = "7.99";
        } else if (planNo == 3) {
            btnPrice = prefs6.getDefaultSpString("PRICE_TIMELINE_3_MONTH");
            defaultPrice = "5.99";
        } else {
            btnPrice = prefs6.getDefaultSpString("PRICE_TIMELINE_1_MONTH");
            defaultPrice = "2.99";
        }

        // Example: offline with no stored prices and planNo 3 gives the get_full_report text
        // followed by " @ $ 5.99".
        if (TextUtils.isEmpty(price12Month) && TextUtils.isEmpty(price6Month) && TextUtils.isEmpty(price3Month) && TextUtils.isEmpty(price1Month) && TextUtils.isEmpty(priceOffer)) {
            if (AppUtil.isNetworkAvailable(context12)) {
                AppUtil.showSimpleProgress(context12, getString(R.string.please_wait));
                loadInAppProducts(this);
            } else {
                binding.txtDetailsMsgReport.setText((getString(R.string.get_full_report) + " @ $ " + defaultPrice));
            }
        } else {
            if (offerBackstackFlag && planNo == 1) {
                binding.txtDetailsMsgReport.setText(Html.fromHtml(String.format(getString(R.string.get_full_report_offer), currencyCode, btnPrice, oldPrice)));

            } else {
                binding.txtDetailsMsgReport.setText((getString(R.string.get_full_report) + " @ " + currencyCode + " " + btnPrice));
            }
        }
    }

// Clears the input error as soon as the text changes
    private void watchForErrorReset(EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

// Watches a TextView for text changes and clears any error messages in real time.
    private void watchTextForErrorReset(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textView.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

// Launches SelectCityActivity for choosing a birth place (slide-in-up animation)
    private void openCitySelect() {
        Intent citySelectIntent = new Intent(context12, SelectCityActivity.class);
        // REORDER_TO_FRONT brings an existing city screen forward instead of stacking a new one;
        // the choice returns to onActivityResult under code 101.
        citySelectIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(citySelectIntent, 101);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    private Request buildFreeRequest() {
        // Relies on requestFreeReport having parsed the birth date and time into fields just
        // before; the plan length is planMonths and the country is the field set at start or by
        // the city picker.
        Request fetchRequest = new Request(birthMonth, emailInput.getText().toString().trim(),
                birthYear, selectedMinute, 0, geoId, 2, selectedHour,
                planMonths, countryName, birthDay, nameInput.getText().toString().trim());
        return fetchRequest;
    }

// Requests the free report once the reward ad flow is done
    private void proceedFreeReport() {
        // Hides the offline panel in case it is showing and resets rewardEarned, so a later ad
        // must grant its own reward before another free request.
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        }
        rewardEarned = false;
        requestFreeReport(nameInput.getText().toString().trim(), dobView.getText().toString(), tobView.getText().toString());
    }

// Sends the free timeline report request
    private void requestFreeReport(String name, String dob, String tob) {
        AppUtil.showSimpleProgress(context12, getString(R.string.please_wait_for_astrology));
        String authToken;
        // A signed-in user's stored profile token is used when present; otherwise a signed token
        // is generated locally.
        if (prefs6.isLoggedIn(context12)) {
            authToken = prefs6.getProfileKeyY(context12);
            if (authToken == null) {
                HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
                authToken = generator.buildSignedToken();
            }

        } else {
            HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
            authToken = generator.buildSignedToken();
        }

        // "05-03-1990" splits into day 5, month 3 and year 1990; unlike the picker fields, the
        // month stays 1-based for the request.
        String[] dobSplitArr = dob.split("-");
        if (dobSplitArr.length > 0) {
            String month = dobSplitArr[1];
            String year = dobSplitArr[2];
            String day = dobSplitArr[0];
            birthMonth = Integer.parseInt(month);
            birthYear = Integer.parseInt(year);
            birthDay = Integer.parseInt(day);
        }

        // An empty time leaves selectedHour and selectedMinute at their previous values; "14:30"
        // gives 14 and 30.
        if (!TextUtils.isEmpty(tob)) {
            String[] tobSplitArr = tob.split(":");
            if (tobSplitArr.length > 0) {
                String hour = tobSplitArr[0];
                String minute = tobSplitArr[1];

                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);
            }
        }

        String authHeader = "Bearer " + authToken;
        Call<TimeLineMainTransactionResponse> call = ApiClientFactory.createService(authHeader).getTimeLineReport(new FreeTimeLine(buildFreeRequest(),
                buildTransaction(),
                false, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                true));

        RetroCallManager webServices = new RetroCallManager();

        // The third listener's success builds and sends the whole request again with the same
        // name, date and time; its failure only dismisses the progress.
        webServices.enqueueWithRefresh(context12, getString(R.string.str_processing), call,
                response -> {

                    onFreeReportResponse(name, response);
                }, error -> {
                    onFreeReportError(error);
                },
                    new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        logDebugMessage(TAG4, "On Token Resume called", "");
                        AppUtil.dismissProgress();
                        requestFreeReport(name, dob, tob);
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissProgress();
                        logDebugMessage(TAG4, "On Token error called", "");
                    }
                });
    }

// Handle Free Timeline Data Transaction Response
    private void onFreeReportResponse(String name, TimeLineMainTransactionResponse response) {
        AppUtil.dismissProgress();
        if (response != null) {
            handleFreeTransaction(response, name, latitude, longitude, geoId);
        }
    }

// Process the response from Free Timeline Data
    private void handleFreeTransaction(TimeLineMainTransactionResponse timeLineResponse, String name, double lat, double lon, int geoId) {
        // EC 200 means the call was accepted. A non-zero AEC is shown through ApiResultCode, and a
        // code it doesn't know shows nothing. AEC 0 carries the order id for the thank-you screen.
        int timeLineEC = timeLineResponse.getCreateTimelineTransactionFreeResult().getEc().intValue();
        if (timeLineEC == 200) {
            int timeLineAEC = timeLineResponse.getCreateTimelineTransactionFreeResult().getAEC();
            if (timeLineAEC != 0) {
                ApiResultCode resultCodes = ApiResultCode.fromCode(timeLineAEC);
                if (resultCodes != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), resultCodes.getMessage());
                }
            } else {
                String paidReportID = timeLineResponse.getCreateTimelineTransactionFreeResult().getRv().getOrderId();
                logDebugMessage(TAG4, "Result Received  : RV :" + paidReportID, "");
                // The order id from the free response becomes the thank-you screen's order id.
                openThankYou(paidReportID);
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

// error handle
    private void onFreeReportError(NetworkErrorType error) {
        AppUtil.dismissProgress();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

// Step before open thankyou screen
    private void openThankYou(String reportID) {
        // Logs the free-report event and the purchase tracking, then opens the thank-you screen
        // with source 0 and finishes this screen.
        AppUtil.logEvent2(context12, "timeline_free_report_ty");
        String headerText = getString(R.string.str_thank_you_report);
        String subHeaderText = getString(R.string.str_glad_to_serve);
        String message = getString(R.string.astro_thank_you_msg);
        String toolBarText = getString(R.string.str_toolbar_payment_success);
        // Runs before the intent is built; on this path purchaseSku is still empty, so screenSku
        // is the SKU that gets tracked.
        trackPurchaseEvent();
        startActivity(new Intent(context12, ThankYouScreen.class).putExtra("order_id", reportID)
                .putExtra("sku", screenSku).putExtra("order_thankyou_request", headerText)
                .putExtra("order_payment_status", subHeaderText)
                .putExtra("order_toolbar_text", toolBarText).putExtra("order_status", message)
                .putExtra("thankyou_screen_from", 0));
        finish();
        slideInFromRight();
    }

// Bulid Astro Request
    private AstroTimeLineRequest buildAstroRequest(int birthMonth, String email, int birthYear, int minute, int second,
                                                   int geoId, int i, int hour, String planMonths, String country, int birthDay, String name) {
        // Arguments go to the request in the same order as in buildFreeRequest.
        AstroTimeLineRequest astroTimeLineRequest = new AstroTimeLineRequest(
                birthMonth,
                email,
                birthYear,
                minute,
                second,
                geoId,
                i,
                hour,
                planMonths,
                country,
                birthDay,
                name);
        return astroTimeLineRequest;
    }

    private void requestAstroReport() {
        // The raw email and name are kept in fields because handlePurchase later passes emailValue
        // to the order update.
        emailValue = emailInput.getText().toString();
        nameValue = nameInput.getText().toString();

        AppUtil.showSimpleProgress(context12, getString(R.string.please_wait));
        String authToken;
        if (prefs6.isLoggedIn(context12)) {
            authToken = prefs6.getProfileKeyY(context12);
            if (authToken == null) {
                HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
                authToken = generator.buildSignedToken();
            }

        } else {
            HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
            authToken = generator.buildSignedToken();
        }

        String[] dobSplitArr = dobView.getText().toString().split("-");
        if (dobSplitArr.length > 0) {
            String month = dobSplitArr[1];
            String year = dobSplitArr[2];
            String day = dobSplitArr[0];
            birthMonth = Integer.parseInt(month);
            birthYear = Integer.parseInt(year);
            birthDay = Integer.parseInt(day);
        }

        if (!TextUtils.isEmpty(tobView.getText().toString())) {
            String[] tobSplitArr = tobView.getText().toString().split(":");
            if (tobSplitArr.length > 0) {
                String hour = tobSplitArr[0];
                String minute = tobSplitArr[1];
                selectedHour = Integer.parseInt(hour);
                selectedMinute = Integer.parseInt(minute);
            }
        }

        String authHeaderString = "Bearer " + authToken;

        Call<AstroTimelineResponse> responseCall = ApiClientFactory.createService(authHeaderString).getAstroTimelineReport(buildAstroRequest(birthMonth, emailValue, birthYear, selectedMinute, 0, geoId,
                2, selectedHour, planMonths, countryName, birthDay, nameValue));

        RetroCallManager webServices = new RetroCallManager();

        webServices.enqueueWithRefresh(context12, getString(R.string.str_processing), responseCall,
                response -> {
                    onAstroResponse(response);
                }, error -> {
                    onAstroError(error);
                },
                    new PaymentListener() {

                    @Override
                    public void onPaymentSuccess() {
                        logDebugMessage(TAG4, "On Token Resume called", "");
                        AppUtil.dismissProgress();
                        requestAstroReport();
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissProgress();
                        logDebugMessage(TAG4, "On Token error called", "");
                    }
                });
    }

    private void onAstroResponse(AstroTimelineResponse response) {
        if (response != null) {
            handleAstroResponse(response);
        } else {
            AppUtil.dismissProgress();
        }
    }

    private void onAstroError(NetworkErrorType error) {
        AppUtil.dismissProgress();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    private void handleAstroResponse(AstroTimelineResponse response) {
        // The success path stores reportId, starts billing and saves the form, leaving the
        // progress dialog up; both error paths dismiss it.
        int EC = response.getCreateTimelineTransactionResult().getEC();
        if (EC == 200) {
            int AEC = response.getCreateTimelineTransactionResult().getAEC();
            if (AEC != 0) {
                AppUtil.dismissProgress();
                ApiResultCode resultCodes = ApiResultCode.fromCode(AEC);
                if (resultCodes != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), resultCodes.getMessage());
                }
            } else {
                reportId = response.getCreateTimelineTransactionResult().getRV();
                setIpAndQuery(AppPreferences.getInstance(context12).getKeyIp(context12));

                saveForm(nameInput.getText().toString(), dobView.getText().toString().trim(),
                        tobView.getText().toString().trim(), timeSwitch.isChecked(),
                        pobView.getText().toString().trim(), emailInput.getText().toString().trim(),
                        latitude, longitude, geoId);
            }
        } else {
            AppUtil.dismissProgress();
            // For getEC() equal to 35 the message depends on getAEC(): 0 gives the generic text
            // and any other value goes to getErrorMessage, shown as a dialog rather than a
            // snackbar.
            if (EC == 35) {
                int aecCode = response.getCreateTimelineTransactionResult().getAEC();
                String errorMsg = (aecCode == 0)
                        ? getString(R.string.generic_message)
                        : getErrorMessage(context12, aecCode);
                showWarningDialog(errorMsg);
            } else {
                AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            }
        }
    }

// Bulid Transaction
    private Transaction buildTransaction() {
        // Fallback tracking values apply when the stored PIX or SOURCE is null or empty.
        // UTM_CONTENT is read under its key with the trailing space: null copies pixCode, empty
        // takes the fixed fallback, and anything else is used as stored.
        if (prefs6.getDefaultSpString("PIX") == null) pixCode = "TAR4322_TAR4225_TAR2093";
        else {
            if (prefs6.getDefaultSpString("PIX").equals("")) pixCode = "TAR4322_TAR4225_TAR2093";
            else pixCode = prefs6.getDefaultSpString("PIX");
        }

        if (prefs6.getDefaultSpString("SOURCE") == null || prefs6.getDefaultSpString("SOURCE").equalsIgnoreCase("") || prefs6.getDefaultSpString("SOURCE").equals(""))
            sourceCode = "tarot_life_andr";
        else sourceCode = prefs6.getDefaultSpString("SOURCE");

        if (prefs6.getDefaultSpString("UTM_CONTENT ") == null) utmContent = pixCode;
        else {
            if (!prefs6.getDefaultSpString("UTM_CONTENT ").equals("")) utmContent = prefs6.getDefaultSpString("UTM_CONTENT ");
            else utmContent = "TAR4322_TAR4225_TAR2093";
        }

        ipAddress = AppPreferences.getInstance(context12).getKeyIp(context12);
        // The IP is re-read right before building, and screenSku, screenName and the email are
        // taken as they are at call time.
        return new Transaction("1.7", 0, 0, countryName, "", emailInput.getText().toString().trim(), 0, 10, 0.0, 0,
                ipAddress, screenSku, 0, "", pixCode, "", screenName, 0L, "processed", userToken, pixCode,
                utmContent, sourceCode);
    }

// Stores the IP and starts the purchase
    private void setIpAndQuery(String ip) {
        ipAddress = ip;
        queryPurchases();
    }

// Starts the in-app purchase for the selected plan
    private void queryPurchases() {
        // Launches billing for productSku as set by the plan selection; the result arrives in
        // purchaseListener5.
        new BillingManager(this, purchaseListener5).startBillingFlow(0, productSku, screenName,
                emailInput.getText().toString());
    }

// Handle purchase by this method
    private void handlePurchase(Purchase purchase) {
        // Only a purchase whose order id starts with "GPA" goes on to verification. Any other
        // value shows the payment-failed dialog and leaves purchaseHandled set.
        if (purchase.getOrderId().trim().startsWith("GPA")) {
            AppUtil.showSimpleProgress(context12, getString(R.string.please_wait));
            // purchaseSku receives the order id, which trackPurchaseEvent later checks for the
            // "GPA." prefix.
            purchaseSku = purchase.getOrderId();
            reportType = purchase.getSkus().get(0);
            purchaseToken = purchase.getPurchaseToken();
            // productPrice has commas turned into dots before parsing, so "7,99" becomes 7.99; a
            // price that is still not a plain number makes parseDouble throw.
            updateTransactionOrder(reportId, purchase.getOrderId(), purchase.getSkus().get(0), Double.parseDouble(productPrice.replace(",", ".")), emailValue, screenName, currencyCode, 0, purchase.getPurchaseToken(), "", purchase.getPurchaseTime(), progressLayout, AppPreferences.getInstance(context12).getKeyIp(context12), userToken, prefs6.getCountryCode(context12), prefs6, context12, this);
        } else {
            showWarningDialog(getString(R.string.pay_fail_dialog_msg));
        }
    }

// Opens the thank-you screen for a paid order
    public void openOrderThankYou() {
        trackPurchaseEvent();
        Intent intent = new Intent(context12, ThankYouScreen.class);
        intent.putExtra("order_id", purchaseSku);
        intent.putExtra("order_status", getString(R.string.astro_thank_you_msg));
        intent.putExtra("thankyou_screen_from", 2);
        intent.putExtra("order_thankyou_request", getString(R.string.str_thank_you_report));
        intent.putExtra("order_payment_status", getString(R.string.str_glad_to_serve));
        intent.putExtra("order_toolbar_text", getString(R.string.str_toolbar_payment_success));
        intent.putExtra("PAYMENT_STATUS", "processed");

        // The paid thank-you intent carries source 2 together with the report id, SKU, price,
        // currency, IP and purchase token for the following screen.
        intent.putExtra("report_id", reportId);
        intent.putExtra("report_type", reportType);
        intent.putExtra("ip", AppPreferences.getInstance(context12).getKeyIp(context12));
        intent.putExtra("sku", reportType);
        intent.putExtra("product_price", productPrice);
        intent.putExtra("product_country", currencyCode);
        intent.putExtra("post_order_screen_from", screenName);
        intent.putExtra("SERVER_SPIN_OFFERS_ID", 0);
        intent.putExtra("IS_OFFER_EXITES_INTENT", false);
        intent.putExtra("product_purches_token", purchaseToken);

        startActivity(intent);
        finish();
    }

    // Tracks the purchase event for the screen the user came from
    private void trackPurchaseEvent() {
        // screenName takes the first true flag in this order: offer entry, fb entry, local
        // notification, inter tarot, cod, spread, then the plain name. Example: with both
        // fbOfferFlag and interSpreadFlag true, the name is TLA_fb_TimeLine_IAP.
        screenName = offerBackstackFlag ? "TLA_fb_TimeLine_Offer_IAP" : fbOfferFlag ? "TLA_fb_TimeLine_IAP" : localNotiFlag ? "TLA_LOCAL_NOTI_TIMELNE_IAP" : interTarotFlag ? "TLA_Inter_Tarot_Timeline_IAP" : codInterFlag ? "TLA_Inter_COD_TimeLine_IAP" : interSpreadFlag ? "TLA_Inter_Spread_TimeLine_IAP" : "TLA_TimeLine_IAP";
        // A paid order id starting with "GPA." logs productSku; otherwise, as on the free path
        // where purchaseSku is empty, screenSku is logged.
        String trackedSku = purchaseSku.startsWith("GPA.") ? productSku : screenSku;
        AppUtil.logInAppPurchase(context12, screenName, trackedSku, productPrice, currencyCode);
    }

    // Saves the form and starts the paid or free report flow
    private void onReportRequested() {
        emailValue = emailInput.getText().toString();
        nameValue = nameInput.getText().toString();
        // The form is saved before the network check, so the details persist even when the offline
        // panel is shown instead.
        saveForm(nameInput.getText().toString().trim(),
                dobView.getText().toString().trim(), tobView.getText().toString().trim(),
                timeSwitch.isChecked(), pobView.getText().toString().trim(),
                emailInput.getText().toString().trim(), latitude, longitude, geoId);
        if (AppUtil.isNetworkAvailable(context12)) {
            if (paidFlow) {
                requestAstroReport();
            } else {
                AppUtil.logEvent2(context12, "timeline_free_report_click");
                // Ad-free users skip the rewarded ad. Others wait for onReportSent, then
                // showRewardAd, and only an ad dismissed after granting its reward continues to
                // proceedFreeReport.
                if (prefs6.getDefaultSpBoolean("is_ad_free")) {
                    proceedFreeReport();
                } else {
                    adRequested = true;
                    // Cleared so showRewardAd may show the ad; onStop sets it back to true.
                    AppState.isInBackground = false;
                    AppUtil.showSimpleProgress(context12, getString(R.string.please_wait_ad_fetching));
                    showAstroRewardedAd(this);
                }
            }
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    private void saveForm(String name, String dob, String tob, boolean skipTob, String pob, String email, double lat, double lon, int geoId) {
        prefs6.setLastLoggedDetails(context12, name, dob, tob, skipTob, pob, email, lat, lon, geoId);
    }

    // Validate all fields and form
    private void validateForm() {
        String messageText;
        // Checks run in order and stop at the first failing field: a name of only spaces passes
        // the isEmpty check but fails the trimmed length check. Birth time is not required here.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            messageText = getString(R.string.str_please_enter_name);
            showSnackbar(scrollView, messageText);
        } else if (nameInput.getText().toString().trim().length() <= 0) {
            messageText = getString(R.string.str_please_enter_valid_name);
            showSnackbar(scrollView, messageText);
        } else if (TextUtils.isEmpty(dobView.getText().toString())) {
            messageText = getString(R.string.str_please_choose_dob);
            showSnackbar(scrollView, messageText);
        } else if (TextUtils.isEmpty(pobView.getText().toString())) {
            messageText = getString(R.string.str_please_choose_pob);
            showSnackbar(scrollView, messageText);
        } else if (TextUtils.isEmpty(emailInput.getText().toString())) {
            messageText = getString(R.string.str_enter_email);
            showSnackbar(scrollView, messageText);
        } else if (!AppUtil.isValidEmail(emailInput.getText().toString())) {
            messageText = getString(R.string.str_enter_valid_email);
            showSnackbar(scrollView, messageText);
        } else {
            // An empty time opens the yes/no sheet instead of failing; its buttons decide how to
            // continue.
            if (TextUtils.isEmpty(tobView.getText().toString())) {
                showBottomSheet();
            } else {
                verifyEmail();
            }
        }
    }

    private void verifyEmail() {
        // Debounce example: with lastClickTime at 10000 ms, a call at 11500 ms returns (1500 <
        // 3000) and one at 13000 ms proceeds. The time is recorded before the network check, so an
        // offline attempt also starts the 3-second window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (AppUtil.isNetworkAvailable(context12)) {
            // The activity is passed as both success and error callback, so the verification
            // result arrives in onSuccess.
            verifyEmail(emailInput.getText().toString(), this, this);
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    private void clearForm() {
        nameInput.setText("");
        dobView.setText("");
        tobView.setText("");
        // Reset before the switch changes so the unchecked-switch branch leaves the time field
        // empty.
        selectedHour = 0;
        timeSwitch.setChecked(false);
        pobView.setText("");
        emailInput.setText("");
    }

    // Starts the paid report flow
    public void onGetReportClick() {
        AppUtil.hideKeyboard(this);
        // Not attached in setClickListeners; it marks the paid path before running the same
        // validation as the free button.
        paidFlow = true;
        validateForm();
    }

    public void showRewardAd() {
        // The content callback is installed before showing. On dismissal the shared ad is dropped,
        // so another must be loaded for the next request; the report proceeds only if a reward was
        // granted, and otherwise the screen is left.
        TarotApp.rewardedAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad showed the full screen content.
                Log.d(TAG4, "Ad was shown.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG4, "Ad failed to show.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.e(TAG4, "Ad was dismissed.");
                TarotApp.rewardedAd = null;
                if (rewardEarned) {
                    Log.e(TAG4, "Ad was dismissed. earned Success > ");
                    proceedFreeReport();
                } else {
                    navigateBack(context12);
                }
                resumeAppMusic();

            }
        });
        AppUtil.dismissProgress();
        // The ad is shown only when one is loaded and the app is in the foreground; otherwise
        // nothing continues from here, and the progress has already been dismissed.
        if (TarotApp.rewardedAd != null && !AppState.isInBackground) {
            Activity activityContext = (Activity) context12;
            pauseAppMusic();
            TarotApp.rewardedAd.show(activityContext, rewardItem -> {
                onRewardEarned(rewardItem);
            });

        } else {
            Log.d(TAG4, "The rewarded ad wasn't ready yet.");
        }
    }

    private void onDateSet(DatePicker view, int yearSelected, int monthOfYear, int dayOfMonth) {
        // Starts from the current date and time, so the stored millis keep today's time of day;
        // only the date part is used when formatting.
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(Calendar.YEAR, yearSelected);
        selectedCalendar.set(Calendar.MONTH, monthOfYear);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDateMillis = selectedCalendar.getTimeInMillis();
        updateDobText();
    }

    private void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Stored so the time switch can rebuild this time after it is toggled off.
        selectedHour = hour;
        selectedMinute = minute;
        showTime(hour, minute);
    }

    private void onRewardEarned(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        // Read only when the ad is dismissed, to decide between requesting the report and leaving
        // the screen.
        rewardEarned = true;
        Log.e(TAG4, "The user earned the reward.");
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null && intent.hasExtra("Inter_Tarot_TL")) {
            interTarotFlag = intent.getBooleanExtra("Inter_Tarot_TL", false);
        }
        if (intent != null && intent.hasExtra("cod_Inter")) {
            codInterFlag = intent.getBooleanExtra("cod_Inter", false);
        }
        if (intent != null && intent.hasExtra("Inter_spread")) {
            interSpreadFlag = intent.getBooleanExtra("Inter_spread", false);
        }
        if (intent != null && intent.hasExtra("backstackOffer")) {
            // The extra's value is overwritten: the offer applies only when the isFbOfferSet
            // preference is true, and that preference is reset so the offer applies once. Without
            // it the entry counts as the fb route and is logged.
            offerBackstackFlag = intent.getBooleanExtra("backstackOffer", false);
            if (prefs6.getDefaultSpBoolean(AppPreferences.isFbOfferSet)) {
                offerBackstackFlag = true;
                prefs6.setDefaultSpBoolean(AppPreferences.isFbOfferSet, false);
            } else {
                offerBackstackFlag = false;
            }
            if (!offerBackstackFlag) {
                fbOfferFlag = true;
                AppUtil.logEvent2(context12, "TLA_fb_TimeLine");
            }
        }

        //deep linking
        Uri uri = intent != null ? intent.getData() : null;
        // Any data URI marks a deep link. A sid of 1 selects the offer route and tag; a missing or
        // other sid gives the plain deep-link tag.
        if (uri != null) {
            Log.e(TAG4, "Deeplink > " + uri);
            String sid = uri.getQueryParameter("sid");
            int sidInt = 0;
            if (uri.getQueryParameter("sid") != null) {
                sidInt = Integer.parseInt(sid);
            }
            deeplinkFlag = true;
            String tag = sidInt == 1 ? "TLA_TimeLine_Offer_Deep" : "TLA_TimeLine_Deep";
            if (sidInt == 1) {
                offerBackstackFlag = true;
            }
            AppUtil.handleDeepLinkUri(tag, uri);
        }
    }

}

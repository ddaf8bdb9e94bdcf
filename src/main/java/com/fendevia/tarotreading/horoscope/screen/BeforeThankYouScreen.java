/*
 * Collects a name, date of birth and optional time of birth after a birthday tarot order, sends
 * them to the server, then moves on to the thank-you screen. onCreate binds views, reads the order
 * details from the launching Intent and wires every clickable view to onClick, which routes taps
 * to the pickers, validation or navigation. Validation leads to submitForm, which parses the
 * displayed date and time text back into the shared int fields and passes them to
 * submitBirthdayTarot for the network call. Only a successful response, skipping or pressing back
 * reaches goToThankYouScreen, which forwards the order extras and finishes this activity.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.ThankYouScreen;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotUpdateRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.updatebirthday.UpdateTarotResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.Calendar;

import retrofit2.Call;

public class BeforeThankYouScreen extends SubscriptionActivity implements View.OnClickListener {

    /* ================= INTENT DATA ================= */

    private int birthdayTarotId;
    /**
     * Shown beside the order-id label and forwarded unchanged to the thank-you screen, as are the
     * other order strings below.
     */
    private String orderId;
    private String orderStatus;
    private String thankYouRequest;
    private String toolbarText;
    private String paymentStatus;
    private String sku;

    /* ================= TIME VALUES ================= */

    private int birthHour = 0;
    /**
     * Hour and minute start at 0 and are overwritten both by the time picker callback and by
     * submitForm's parse of the time text.
     */
    private int birthMinute = 0;
    /**
     * Hold the last date parsed in submitForm; the month here is the 1-based value read from the
     * text, unlike pickerMonth.
     */
    private int requestMonth = 0;
    private int requestYear = 0;
    private int requestDay = 0;

    /**
     * Seed values for the date picker; pickerMonth is zero-based, as Calendar and DatePickerDialog
     * expect.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * Set by the date picker callback and turned into the displayed text by updateDateText.
     */
    private long selectedDateMillis;

    /* ================= PREFS & CONTEXT ================= */

    private Context context;
    private AppPreferences preferences;

    /* ================= VIEWS (XML BOUND) ================= */

    private EditText nameInput;

    private TextView orderIdText;
    private TextView titleText;

    private ScrollView scrollView;

    private RelativeLayout backButtonLayout;
    private RelativeLayout progressLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout timeBottomLayout;

    private ImageView cancelImage;

    private Button submitButton;
    private Button skipButton;
    private Button timeYesButton;
    private Button timeNoButton;

    // Time and date of birth are TextViews (not EditText)
    private TextView timeText;
    private TextView dateText;

    /* ================= LIFECYCLE ================= */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_thank_you_screen);

        // Views must be bound before listeners are attached, and orderId must be read before the
        // order-id label is filled in below.
        bindViews();
        readIntentExtras();
        setClickListeners();

        // Initialize UI
        titleText.setText(getString(R.string.str_birthday_tarot));
        orderIdText.setText(getString(R.string.str_order_id) + " " + orderId);
    }

    /* ================= VIEW BINDING ================= */

    private void bindViews() {
        context = this;
        preferences = new AppPreferences(context);

        scrollView = findViewById(R.id.svMain);
        progressLayout = findViewById(R.id.progress_lay);

        nameInput = findViewById(R.id.et_name);

        timeText = findViewById(R.id.tv_tob);
        clearErrorOnChange(timeText);

        dateText = findViewById(R.id.tv_dob);
        clearErrorOnChange(dateText);

        orderIdText = findViewById(R.id.tv_order_id);
        titleText = findViewById(R.id.title_center_tv);

        backButtonLayout = findViewById(R.id.back_button);

        submitButton = findViewById(R.id.btn_submit);
        skipButton = findViewById(R.id.btn_skip);

        bottomLayout = findViewById(R.id.bottom_lay);
        timeBottomLayout = findViewById(R.id.tob_bottom_lay);

        timeYesButton = findViewById(R.id.tob_btn_yes);
        timeNoButton = findViewById(R.id.tob_btn_no);

        cancelImage = findViewById(R.id.iv_cancel);

        // The toolbar back control is hidden; the system back key still leads to the thank-you
        // screen through onBackPressed.
        backButtonLayout.setVisibility(View.INVISIBLE);
    }

    /* ================= INTENT READ ================= */

    private void readIntentExtras() {

        // Each extra is read only when present, so a missing key leaves its field null, or 0 for
        // birthdayTarotId.
        if (getIntent() != null && getIntent().hasExtra("order_id"))
            orderId = getIntent().getStringExtra("order_id");

        if (getIntent() != null && getIntent().hasExtra("BIRTHDAY_TAROT_ID"))
            birthdayTarotId = getIntent().getIntExtra("BIRTHDAY_TAROT_ID", 0);

        if (getIntent() != null && getIntent().hasExtra("order_status"))
            orderStatus = getIntent().getStringExtra("order_status");

        if (getIntent() != null && getIntent().hasExtra("order_thankyou_request"))
            thankYouRequest = getIntent().getStringExtra("order_thankyou_request");

        if (getIntent() != null && getIntent().hasExtra("order_toolbar_text"))
            toolbarText = getIntent().getStringExtra("order_toolbar_text");

        if (getIntent() != null && getIntent().hasExtra("PAYMENT_STATUS"))
            paymentStatus = getIntent().getStringExtra("PAYMENT_STATUS");

        if (getIntent() != null && getIntent().hasExtra("order_payment_status"))
            getIntent().getStringExtra("order_payment_status");

        if (getIntent() != null && getIntent().hasExtra("sku"))
            sku = getIntent().getStringExtra("sku");
    }

    /* ================= CLICK LISTENERS ================= */

    private void setClickListeners() {
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        backButtonLayout.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        timeYesButton.setOnClickListener(this);
        timeNoButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back_button) {
            onBackPressed();

        } else if (id == R.id.btn_submit) {
            AppUtil.hideKeyboard(BeforeThankYouScreen.this);
            validateAndSubmit();

        } else if (id == R.id.tv_dob) {
            showDatePicker();

        } else if (id == R.id.tv_tob) {
            showTimePicker();

        } else if (id == R.id.btn_skip) {
            goToThankYouScreen();

        } else if (id == R.id.tob_btn_yes) {
            // Answering that the time is unknown fills in 00:00, locks the field and submits at
            // once, so hour and minute go out as 0.
            timeText.setText("00:00");
            timeText.setEnabled(false);
            bottomLayout.setVisibility(View.GONE);
            submitForm();

        } else if (id == R.id.tob_btn_no) {
            // Choosing to give a time re-enables the field and opens the picker; once a time is
            // set, the next submit press passes validation and sends it.
            timeText.setEnabled(true);
            showTimePicker();
            bottomLayout.setVisibility(View.GONE);

        } else if (id == R.id.iv_cancel) {
            // Dismissing the sheet submits nothing and leaves the time empty.
            bottomLayout.setVisibility(View.GONE);

        }
    }

    /* ================= VALIDATION ================= */

    private void validateAndSubmit() {
        // Checks run in order: empty name, whitespace-only name, then date; an empty time does not
        // block but opens the confirmation sheet.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            showSnackbar(scrollView, getString(R.string.str_please_enter_name));
        } else if (nameInput.getText().toString().trim().length() <= 0) {
            showSnackbar(scrollView, getString(R.string.str_please_enter_valid_name));
        } else if (!TextUtils.isEmpty(dateText.getText().toString())) {
            if (TextUtils.isEmpty(timeText.getText().toString())) {
                showTimeConfirmation();
            } else {
                submitForm();
            }
        } else {
            showSnackbar(scrollView, getString(R.string.str_please_choose_dob));
        }
    }

    /* ================= SUBMIT ================= */

    private void submitBirthdayTarot(
            String fullname,
            int customerId,
            int day,
            int month,
            int year,
            int hour,
            int min,
            int bcId
    ) {
        // The progress overlay stays up until a success, error or payment callback hides it.
        progressLayout.setVisibility(View.VISIBLE);
        String authToken = "";

        // Logged-in users authenticate with the stored profile key, falling back to a freshly
        // signed token when none is stored; guests always get a signed token.
        if (preferences.isLoggedIn(context)) {
            authToken = preferences.getProfileKeyY(context);
            if (authToken == null) {
                HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
                authToken = horoscopeJwtGenerator.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
            authToken = horoscopeJwtGenerator.buildSignedToken();
        }

        // The token is sent as a Bearer credential on the service created for this call.
        Call<UpdateTarotResponse> call = ApiClientFactory.createService("Bearer " + authToken)
                .updateBirthdayTarot(
                        buildRequest(fullname, customerId, day, month, year, hour, min, bcId)
                );
        // enqueueWithRefresh gets the processing message, the call, and separate handlers for a
        // parsed response and for a NetworkErrorType.
        new RetroCallManager()
                .enqueueWithRefresh(
                        context,
                        getString(R.string.str_processing),
                        call,
                        (response) -> onUpdateSuccess(response),
                        (error) -> onUpdateError(error),
                        new PaymentListener() {
                            @Override
                            public void onPaymentSuccess() {
                                progressLayout.setVisibility(View.GONE);
                                // Here the form is submitted again from scratch, re-reading the
                                // name, date and time fields.
                                submitForm();
                            }

                            @Override
                            public void onPaymentFailed() {
                                progressLayout.setVisibility(View.GONE);
                            }
                        }
                );
    }

    private void submitForm() {
        String timee = timeText.getText().toString();
        String name = nameInput.getText().toString().trim();
        String dobb = dateText.getText().toString();
        if (!TextUtils.isEmpty(dobb)) {
            // The date text is written by updateDateText, so its segments are taken as day, month
            // and year in that order; the month stays 1-based.
            String[] values1 = dobb.split("-"); // dd-MM-yyyy
            if (values1.length > 0) {
                String dobDay = values1[0];
                String dobMonth = values1[1];
                String dobYear = values1[2];

                requestMonth = Integer.parseInt(dobMonth);
                requestYear = Integer.parseInt(dobYear);
                requestDay = Integer.parseInt(dobDay);
            }
        }
        if (!TextUtils.isEmpty(timee)) {
            // The time text comes from updateTimeText or the fixed 00:00, so the first segment is
            // the 0 to 23 hour; 21:05 parses to hour 21 and minute 5.
            String[] values2 = timee.split(":"); // HH:mm
            if (values2.length > 0) {
                birthHour = Integer.parseInt(values2[0]);
                birthMinute = Integer.parseInt(values2[1]);
            }
        }

        // birthdayTarotId goes in as the customer id, and the last argument is fixed at 0.
        submitBirthdayTarot(name, birthdayTarotId, requestDay, requestMonth, requestYear, birthHour, birthMinute, 0);
    }

    /* ================= NAVIGATION ================= */

    private void goToThankYouScreen() {
        Intent intent = new Intent(context, ThankYouScreen.class);
        intent.putExtra("order_id", orderId);
        // Every order extra read at start-up is passed on, plus a fixed source marker of 4.
        intent.putExtra("thankyou_screen_from", 4);
        intent.putExtra("order_thankyou_request", thankYouRequest);
        intent.putExtra("order_toolbar_text", toolbarText);
        intent.putExtra("PAYMENT_STATUS", paymentStatus);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("order_payment_status", 4);
        intent.putExtra("sku", sku);
        startActivity(intent);
        // finish removes this screen, so going back from the thank-you screen does not return to
        // the form.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the usual way; it always continues to the thank-you screen, the same
        // as skip.
        goToThankYouScreen();
    }

    /* ================= RESPONSE HANDLING ================= */

    private void onUpdateSuccess(
            UpdateTarotResponse response) {

        progressLayout.setVisibility(View.GONE);

        // A null body only hides the progress overlay and leaves the form as it is.
        if (response != null) {
            handleUpdateResponse(response);
        }
    }

    private void onUpdateError(
            NetworkErrorType errorType) {

        progressLayout.setVisibility(View.GONE);

        // The error is shown on the activity's root content view rather than on the scroll view
        // used for validation messages.
        AppUtil.showSnackbar(
                findViewById(android.R.id.content),
                errorType.getMessage()
        );
    }

    private void clearErrorOnChange(TextView textView) {
        // onTextChanged also fires for programmatic setText, so picker results clear an earlier
        // error as well.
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

    private void handleUpdateResponse(UpdateTarotResponse
                                              response) {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            progressLayout.setVisibility(View.GONE);
        }

        // Only ec 200 with aec 0 leads to the thank-you screen; any other result keeps the user on
        // the form with the progress overlay already hidden.
        int ec = response.getUpdateBirthTarotResult().getEC();

        progressLayout.setVisibility(View.GONE);

        if (ec == 200) {

            int aec = response.getUpdateBirthTarotResult().getAEC();

            if (aec != 0) {
                if (ApiResultCode.fromCode(aec) == null) {
                    return;
                }
            } else {
                response.getUpdateBirthTarotResult().isRV();
                goToThankYouScreen();
            }
        }
    }

    private void showDatePicker() {

        // Pre-fill from existing text or default to today
        String dobText = dateText.getText().toString();
        // A date already chosen reopens the picker on that date; otherwise it opens on today.
        if (!TextUtils.isEmpty(dobText)) {
            String[] parts = dobText.split("-"); // Format: "31-12-2026" -> parts[0]=31, parts[1]=12, parts[2]=2026
            if (parts.length > 0) {
                String day = parts[0];
                String month = parts[1];
                String year = parts[2];

                pickerDay = Integer.parseInt(day);
                // The text holds a 1-based month, so 1 is subtracted for the zero-based picker: a
                // month segment of 3 opens the picker on index 2.
                pickerMonth = Integer.parseInt(month) - 1;
                pickerYear = Integer.parseInt(year);
            }
        } else {
            Calendar today = Calendar.getInstance();
            pickerDay   = today.get(Calendar.DAY_OF_MONTH);
            pickerMonth = today.get(Calendar.MONTH);
            pickerYear  = today.get(Calendar.YEAR);
        }

        // Min date = Jan 1, 1900
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.set(1900, 0, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                BeforeThankYouScreen.this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, selectedYear, selectedMonth, selectedDay) -> {
                    // The Calendar starts at the current moment, so only year, month and day are
                    // replaced and the time-of-day fields keep their current values.
                    Calendar selected = Calendar.getInstance();
                    selected.set(selectedYear, selectedMonth, selectedDay);

                    selectedDateMillis = selected.getTimeInMillis();
                    updateDateText();
                },
                pickerYear,
                pickerMonth,
                pickerDay
        );

        datePickerDialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
        // Set max date to one year from today
        Calendar maxDate = Calendar.getInstance();
        // The upper bound is today's date one year ahead, keeping the current time of day.
        maxDate.set(maxDate.get(Calendar.YEAR) + 1, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis()); // Set the max date
        // Spinners replace the calendar grid.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar now = Calendar.getInstance();

        // The picker always opens on the current time, not on a value chosen earlier.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                BeforeThankYouScreen.this,
                (view, hourOfDay, minute) -> {
                    // hourOfDay arrives as 0 to 23 whichever clock style the dialog shows, so the
                    // stored hour never needs an AM/PM adjustment.
                    BeforeThankYouScreen.this.birthHour = hourOfDay;
                    BeforeThankYouScreen.this.birthMinute = minute;
                    // Display it in 24-hour format
                    updateTimeText(birthHour, birthMinute);
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false // false = 12-hour picker
        );

        timePickerDialog.show();
    }

    private void updateDateText() {
        // The pattern keeps the dash-separated day-month-year layout that showDatePicker and
        // submitForm split on.
        String formattedDate = DateFormatter.formatDate(selectedDateMillis, "dd-MM-yyyy");
        dateText.setText(formattedDate);
        dateText.setError(null);
    }

    private void updateTimeText(int birthHour, int birthMinute) {
        // Built as hour, colon, minute so submitForm can split it on ':'; whatever padding the
        // helper adds, parseInt reads 09 and 9 alike as 9.
        String timeFormatted = AppUtil.padTwoDigits(birthHour) + ":" +
                AppUtil.padTwoDigits(birthMinute);
        timeText.setText(timeFormatted);
        timeText.setError(null);
    }

    private void showTimeConfirmation() {
        // The sheet holds the yes, no and cancel controls handled in onClick; only the inner
        // timeBottomLayout is animated.
        bottomLayout.setVisibility(View.VISIBLE);

        // Bottom sheet ka animation start karo
        Animation slideUp = AnimationUtils.loadAnimation(
                this, R.anim.card_slide_up
        );
        timeBottomLayout.startAnimation(slideUp);
    }

    /* ================= HELPERS ================= */

    private BirthdayTarotUpdateRequest buildRequest(
            String fullname,
            int customerId,
            int day,
            int month,
            int year,
            int hour,
            int min,
            int bcId
    ) {
        // Arguments go in the constructor's order, with customerId before the name, unlike this
        // method's parameter list.
        return new BirthdayTarotUpdateRequest(
                customerId,
                fullname,
                day,
                month,
                year,
                hour,
                min,
                bcId
        );
    }
}

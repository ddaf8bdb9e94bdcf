/*
 * Collects a name and a date of birth, checks them, saves both to AppPreferences and then hands
 * off to the inherited interstitial-ad flow, passing this activity as the listener. The callbacks
 * onSelectAll, onRefresh and onClear lead to calculateNumbers. That method derives life path,
 * destiny, maturity and personal numbers through NumerologyCalculator and opens
 * NumerologyResultactivity after a 50 ms delay. onClear first shows a full-screen ad when TarotApp
 * holds one. The date is kept in two forms: dobMillis, set by restoring, by the picker or by
 * parsing, and the dd-MM-yyyy text in the date field, which is parsed when dobMillis is zero.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.SelectionListener;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.screen.NumeroInfoActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.NumerologyCalculator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NumerologyActivity extends SubscriptionActivity implements View.OnClickListener, RefreshListener, SelectionListener {

    public RelativeLayout backButton;
    private Context context15;
    private ImageView whatToAskIcon;

    private Button proceedButton;
    private EditText nameEdit;
    private EditText dobEdit;
    /**
     * Zero means no date is known yet; saveAndNavigate then parses the field text instead.
     */
    private long dobMillis;
    /**
     * Start values for the picker dialog; the month is 0-based like Calendar.MONTH.
     */
    private int dobDay;
    private int dobMonth;
    private int dobYear;
    /**
     * Elapsed-realtime of the last accepted proceed tap, used for the 2-second debounce.
     */
    private long lastClickTime;
    /**
     * Chooses the NAV_NUM_ or NUM_ prefix; openResultScreen resets it to false.
     */
    private boolean fromNavigation;
    /**
     * Filled by calculateNumbers and sent to the result screen as extras.
     */
    private int lifePathNo;
    private int destinyNo;
    private int maturityNo;
    private int personalNo;
    private String numerologyPath;
    private FrameLayout nativeAdContainer;
    private CardView nativeAdCard;
    /**
     * Removes only the listed letters, keeping spaces and every other character. For example,
     * "Anna Lee" becomes "nn L".
     */
    private String stripVowels(String name1) {
        String[] array = {"a", "e", "i", "o", "u", "y", "A", "E", "I", "O", "U"};
        for (int i = 0; i < array.length; i++) {
            // replaceAll takes a regex, but each entry is a single plain letter, so it matches
            // literally and removes every occurrence.
            name1 = name1.replaceAll(array[i], "");

        }
        return name1;
    }

    // Input filter for the name field; input that fails the pattern check is dropped
    static CharSequence filterNameInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, as in a deletion, passes through unchanged.
        if (source.equals("")) {
            return source;
        }
        // The whole inserted chunk must be letters and spaces. A paste such as "Ann3" is dropped
        // entirely rather than trimmed to "Ann".
        if (!source.toString().matches("[a-zA-Z ]+")) {
            return "";
        }
        return source;
    }


    private void initMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context15.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        }
    }

    private void initViews() {
        backButton = findViewById(R.id.back_button);
        TextView titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setText(getString(R.string.str_numerology));
        backButton.setOnClickListener(this);
        nameEdit = findViewById(R.id.name_edt);
        // The lambda forwards to the static filter so the check can be called on its own.
        nameEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterNameInput(source, start, end, dest, dstart, dend)});
        dobEdit = findViewById(R.id.tv_kdob);
        proceedButton = findViewById(R.id.proceed_btn);
        whatToAskIcon = findViewById(R.id.iv_what_to_ask1);
        whatToAskIcon.setVisibility(View.VISIBLE);
        whatToAskIcon.setOnClickListener(this);
        nativeAdContainer=findViewById(R.id.customeventnativeFL);
        nativeAdCard=findViewById(R.id.cvAdViewOne);
        loadNativeAd();
        // Restore saved DOB if any
        dobMillis = AppPreferences.getInstance(context15).getNumerologyLastSelectedDate(context15);
        // Zero means no date was saved. A saved date is shown in AppUtil.dateFormat, the same
        // pattern updateDobText uses.
        if (dobMillis != 0) {
            dobEdit.setText(AppUtil.formatTimestamp(dobMillis, AppUtil.dateFormat));

        }
        // Restore saved name if any
        String savedName = AppPreferences.getInstance(context15).getNumerologyLastName(context15);
        if (!TextUtils.isEmpty(savedName)) {
            nameEdit.setText(savedName);
        }



        // A stored profile DOB replaces the displayed text and clears dobMillis, so the shown
        // text is what gets parsed, saved and used.
        if (AppPreferences.getInstance(context15).getUserProfileDob(context15)!=null) {
            dobEdit.setText(AppPreferences.getInstance(context15).getUserProfileDob(context15));
            dobMillis = 0;

        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own snackbar and returns
     * false.
     */
    private boolean validateInputs() {
        if (nameEdit.getText().toString().trim().length() == 0) {
            showSnackbar(findViewById(R.id.llMainView), getString(R.string.str_please_enter_name));
            return false;
        }

        if (dobEdit.getText().toString().trim().length() == 0) {
            showSnackbar(findViewById(R.id.llMainView), getString(R.string.str_please_choose_dob));
            return false;
        }

        // A name made only of listed vowels, such as "Aia", leaves nothing after stripping and is
        // rejected, since the personal number needs consonants.
        if (stripVowels(nameEdit.getText().toString().trim()).trim().length() < 1) {
            showSnackbar(findViewById(R.id.llMainView), getString(R.string.str_please_enter_valid_name));
            return false;
        }

        return true;
    }


    /**
     * Clears fromNavigation after starting the result screen, so later runs use the "NUM_" prefix,
     * and dismisses the loading dialog before the slide transition.
     */
    private void openResultScreen() {
        startActivity(new Intent(context15, NumerologyResultactivity.class).putExtra("lp_no", lifePathNo).putExtra("dst_no", destinyNo).putExtra("matur_no", maturityNo).putExtra("personal_no", personalNo).putExtra("NUMEROLOGY_PATH", numerologyPath));
        fromNavigation = false;
        AppUtil.dismissLoadingDialog();
        slideInFromRight();
    }

    /**
     * Calendar.getInstance keeps the current time of day, so only the date fields change. The
     * picker's 0-based month maps straight to Calendar.MONTH, for example 5 March 1990 arrives as
     * month 2.
     */
    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dobMillis = c.getTimeInMillis();
        updateDobText();
    }

    private void scheduleResultOpen() {
        // The no-argument Handler posts to the calling thread's looper, here the main thread.
        new Handler().postDelayed(() -> openResultScreen(), 50);
    }

    private void saveAndNavigate() {
        try {
            // The name is saved before the date is parsed, so it is kept even when parsing fails.
            AppPreferences.getInstance(context15).setNumerologyLastName(context15,nameEdit.getText().toString().trim());
            // Zero means no date was picked or restored, so the text is parsed in the same
            // dd-MM-yyyy form that showDatePicker splits. If parsing fails, the catch skips the
            // interstitial load and asks for the date.
            if (dobMillis == 0) {
                String dateString = dobEdit.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                dobMillis = sdf.parse(dateString).getTime();
            }
            AppPreferences.getInstance(context15).setNumerologyLastSelectedDate(context15, dobMillis);
            AppPreferences.getInstance(context15).setNumerologyLastSelectedDate(context15, dobMillis);
            // Marks the app as in the foreground before the interstitial loader runs.
            AppState.isInBackground = false;
            // This activity implements the listener callbacks that continue the flow toward
            // calculateNumbers.
            loadInterstitialAd(context15,this);
        } catch (ParseException e) {
            e.printStackTrace();
            showSnackbar(findViewById(R.id.llMainView), getString(R.string.str_please_choose_dob));
        }
    }

    private void showDatePicker() {
        String dobString = dobEdit.getText().toString();
        if (!TextUtils.isEmpty(dobString)) {
            // The text is read as day-month-year. For example, "07-11-1992" gives dobDay 7,
            // dobMonth 10 and dobYear 1992.
            String[] parts = dobString.split("-");
            if (parts.length > 0) {
                String day = parts[0];
                String month = parts[1];
                String year = parts[2];
                dobDay = Integer.parseInt(day);
                // Subtracts one because the dialog expects a 0-based month.
                dobMonth = Integer.parseInt(month) - 1;
                dobYear = Integer.parseInt(year);
            }
        } else {
            // With no text, the picker opens on today's date.
            Calendar cal = Calendar.getInstance();
            dobDay = cal.get(Calendar.DAY_OF_MONTH);
            dobMonth = cal.get(Calendar.MONTH);
            dobYear = cal.get(Calendar.YEAR);
        }

        // The earliest selectable date is 1 January 1900, keeping the current time of day.
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.YEAR, 1900);
        minCal.set(Calendar.MONTH, 0);
        minCal.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog dialog = new DatePickerDialog(context15, DatePickerDialog.THEME_HOLO_LIGHT, (view, year, month, dayOfMonth) -> onDatePicked(view, year, month, dayOfMonth), dobYear, dobMonth, dobDay);
        dialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        Calendar maxCal = Calendar.getInstance();
        // The latest selectable date is the same day one year after today.
        maxCal.set(Calendar.YEAR, maxCal.get(Calendar.YEAR) + 1);
        maxCal.set(Calendar.MONTH, maxCal.get(Calendar.MONTH));
        maxCal.set(Calendar.DAY_OF_MONTH, maxCal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        // Shows spinners only, without the calendar grid.
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.getDatePicker().setSpinnersShown(true);
        dialog.show();
    }

    private void setListeners() {
        proceedButton.setOnClickListener(this);
        dobEdit.setOnClickListener(this);
    }

    private void updateDobText() {
        // saveAndNavigate and showDatePicker read this text back as dd-MM-yyyy.
        dobEdit.setText(DateFormatter.formatDate(dobMillis, AppUtil.dateFormat));
    }

    public void loadNativeAd() {
        // Delegates to the inherited loader with the native ad unit from R.string.Native_forms.
        loadNativeAd(
                context15,
                nativeAdCard,
                nativeAdContainer,
                getResources().getString(R.string.Native_forms));
    }
    public void calculateNumbers() {
        // Collect inputs
        String fullName = "" + nameEdit.getText().toString();
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTimeInMillis(dobMillis);

        // Compute Life Path from DOB digits
        int day = birthCal.get(Calendar.DAY_OF_MONTH);
        int month = birthCal.get(Calendar.MONTH) + 1; // Calendar months are 0-based
        int year = birthCal.get(Calendar.YEAR);
        // Parts are joined without zero padding. For example, 5 March 1990 gives "531990".
        String dobDigits = "" + day + month + year;
        lifePathNo = NumerologyCalculator.calculateFromDigits(dobDigits);

        // Compute Destiny (Expression) from full name
        destinyNo = NumerologyCalculator.calculateFromName(fullName);

        // Compute Maturity number
        String lifeAndDestiny = "" + lifePathNo + destinyNo;
        maturityNo = NumerologyCalculator.calculateFromDigits(lifeAndDestiny);

        // Compute Personal number from consonants-only name
        String onlyConsonants = "" + stripVowels(fullName);
        personalNo = NumerologyCalculator.calculateFromName(onlyConsonants);

        // The vowel check comes after the numbers are computed. On failure it dismisses the
        // loading dialog and returns before navigation, so no result screen opens.
        if (stripVowels(fullName).trim().length() < 1) {
            showSnackbar(findViewById(R.id.llMainView), getString(R.string.str_please_enter_valid_name));
            AppUtil.dismissLoadingDialog();
            return;
        }

        // Determine navigation path label
        numerologyPath = fromNavigation ? "NAV_NUM_" : "NUM_";

        // Navigate to result screen with small delay
        scheduleResultOpen();
    }


    /**
     * Both listener callbacks dismiss the loading dialog and then compute and navigate.
     */
    @Override
    public void onSelectAll() {
        AppUtil.dismissLoadingDialog();
        calculateNumbers();
    }

    @Override
    public void onRefresh() {
        AppUtil.dismissLoadingDialog();
        calculateNumbers();
    }

    @Override
    public void onBackPressed() {
        navigateBack(context15);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.iv_what_to_ask1:
                startActivity(new Intent(context15, NumeroInfoActivity.class));
                slideInFromRight();
                break;
            case R.id.proceed_btn:
                // Ignores a tap within 2000 ms of the last accepted one. Taps at 10.0 s and 11.5 s
                // give one action, and a tap at 12.1 s is accepted again.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                AppUtil.hideKeyboard(this);
                // Saving and the ad flow run only when all three input checks pass.
                if (validateInputs())  saveAndNavigate();

                break;
            case R.id.tv_kdob:
                showDatePicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numero);
        // context15 must be set before initViews, which uses it for the window service and
        // preferences.
        context15 = this;
        initViews();
        initMetrics();
        setListeners();
    }







    @Override
    protected void onStop() {
        super.onStop();
        AppState.isInBackground = true;
        // Marks the app as in the background and drops pending messages on the inherited handler.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClear() {
        AppUtil.dismissLoadingDialog();
        // An interstitial already held by TarotApp is shown first. Otherwise the numbers are
        // computed directly.
        if (TarotApp.interstitialAd!=null) {
            AppState.isInBackground = false;
            showFullScreenAd(this);
        } else {
            calculateNumbers();
        }
    }
}

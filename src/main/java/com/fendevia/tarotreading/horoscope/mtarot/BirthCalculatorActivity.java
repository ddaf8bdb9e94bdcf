/*
 * Lets the user pick a birth date, reduces it to two card numbers (three in one case) and opens
 * BirthCalculatorResultActivity with them. The date lives as dd-MM-yyyy text in
 * binding.inputField, written by the date picker or restored from AppPreferences, and both parsers
 * here split that text on hyphens. A calculate click is debounced, checked for empty text and
 * starts an interstitial ad load, while the reduction itself runs from the onSelectAll, onRefresh
 * and onClear callbacks. calculateNumerology sums the date parts, reduceToCard and pickCardPair
 * reduce that sum, possibly recursing, and openResultScreen saves the date and finishes this
 * screen.
 */
package com.fendevia.tarotreading.horoscope.mtarot;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.binding.BirthCalculatorBinding;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.SelectionListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.screen.BirthTarorDescriptionScreen;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.Calendar;

public class BirthCalculatorActivity extends SubscriptionActivity implements View.OnClickListener, RefreshListener, SelectionListener {
    BirthCalculatorBinding binding;
    private AppPreferences preferenceStore;
    private RelativeLayout backButtonLayout;
    private TextView titleTextView;
    private ImageView whatToAskIcon;

    /**
     * Starting date for the picker; monthOfYear is 0-based like Calendar.MONTH.
     */
    private int year, monthOfYear, dayOfMonth;
    private long selectedDateMillis;
    private String[] cardNames;

    private Context context;
    private boolean fromBackstack;
    /**
     * elapsedRealtime of the last accepted calculate click; starting at 0 lets the first click
     * through.
     */
    private long lastClickTime;

    FrameLayout adContainer;

    /**
     * Adds day, month and both halves of the year as separate numbers, so 15-08-1990 gives 15 + 8
     * + 19 + 90 = 132. split returns at least one element even for empty text, so this relies on
     * the field holding exactly dd-MM-yyyy; text in any other shape throws from an index or a
     * parse.
     */
    private void calculateNumerology() {
        String[] dateParts = binding.inputField.getText().toString().split("-");
        int day = 0, month = 0, year1 = 0, year2 = 0;

        if (dateParts.length > 0) {
            String dayStr = dateParts[0];
            String monthStr = dateParts[1];
            String yearStr = dateParts[2];

            day = Integer.parseInt(dayStr);
            month = Integer.parseInt(monthStr);
            // Splitting the year by position needs a four-character year: "1990" becomes 19 and
            // 90.
            year1 = Integer.parseInt(yearStr.substring(0, 2));
            year2 = Integer.parseInt(yearStr.substring(2, 4));
        }

        int total = Integer.parseInt(AppUtil.padTwoDigits(day)) +
                Integer.parseInt(AppUtil.padTwoDigits(month)) +
                year1 + year2;

        reduceToCard(total);
    }

    private void proceedIfDateEntered(String input) {
        if (!TextUtils.isEmpty(input)) {
            // Blocks the app-open ad while the interstitial loads; onStop sets the flag back to
            // true.
            AppState.appOpenAdAllowed = false;
            loadInterstitialAd(context, BirthCalculatorActivity.this);
        } else {
            showSnackbar(binding.rootLayout, getString(R.string.str_please_choose_dob));
        }
    }

    /**
     * Totals of 21 or less skip reduction entirely: the first card is always 21 and the second is
     * AppUtil.sumOfDigits(21), whatever the date was. Larger totals are reduced and handed to
     * pickCardPair.
     */
    private void reduceToCard(int number) {
        if (number > 21) {
            int digitCount = AppUtil.countDigits(number);
            if (digitCount == 3) {
                // Adds the first two characters to the third as numbers: 132 becomes "13" + "2" =
                // 15, which pickCardPair maps to cards 6 and 15.
                int reduced = Integer.parseInt(Integer.toString(number).substring(0, 2)) +
                        Integer.parseInt(Integer.toString(number).substring(2, 3));
                pickCardPair(AppUtil.countDigits(reduced), reduced);
            } else {
                int sum = AppUtil.sumOfDigits(number);
                pickCardPair(AppUtil.countDigits(sum), sum);
            }
        } else {
            int sum = AppUtil.sumOfDigits(21);
            openResultScreen(21, sum, cardNames[21], cardNames[sum], 0);
        }
    }

    /**
     * A one-digit n maps to (n, n + 9), so 6 gives 6 and 15; two-digit 10 to 18 map to (n - 9, n),
     * 22 and 23 reuse the pairs of 13 and 14, and 20 and 21 pair with 2 and 3. Any value without a
     * case, such as 0 or 28, hits default and selects index 0 twice.
     */
    private void pickCardPair(int digitCount, int number) {
        // cardIndex3 stays 0 unless the number is 19, and openResultScreen reads 0 as no third
        // card.
        int cardIndex1, cardIndex2, cardIndex3 = 0;
        String name1, name2;

        if (digitCount == 1) {
            switch (number) {
                case 1:
                    cardIndex1 = 1;
                    cardIndex2 = 10;
                    break;
                case 2:
                    cardIndex1 = 2;
                    cardIndex2 = 11;
                    break;
                case 3:
                    cardIndex1 = 3;
                    cardIndex2 = 12;
                    break;
                case 4:
                    cardIndex1 = 4;
                    cardIndex2 = 13;
                    break;
                case 5:
                    cardIndex1 = 5;
                    cardIndex2 = 14;
                    break;
                case 6:
                    cardIndex1 = 6;
                    cardIndex2 = 15;
                    break;
                case 7:
                    cardIndex1 = 7;
                    cardIndex2 = 16;
                    break;
                case 8:
                    cardIndex1 = 8;
                    cardIndex2 = 17;
                    break;
                case 9:
                    cardIndex1 = 9;
                    cardIndex2 = 18;
                    break;
                default:
                    cardIndex2 = 0;
                    cardIndex1 = 0;
                    break;
            }
            name1 = cardNames[cardIndex1];
            name2 = cardNames[cardIndex2];

        } else if (digitCount == 2) {
            switch (number) {
                case 10:
                    cardIndex1 = 1;
                    cardIndex2 = 10;
                    break;
                case 11:
                    cardIndex1 = 2;
                    cardIndex2 = 11;
                    break;
                case 12:
                    cardIndex1 = 3;
                    cardIndex2 = 12;
                    break;
                case 13:
                case 22:
                    cardIndex1 = 4;
                    cardIndex2 = 13;
                    break;
                case 14:
                case 23:
                    cardIndex1 = 5;
                    cardIndex2 = 14;
                    break;
                case 15:
                    cardIndex1 = 6;
                    cardIndex2 = 15;
                    break;
                case 16:
                    cardIndex1 = 7;
                    cardIndex2 = 16;
                    break;
                case 17:
                    cardIndex1 = 8;
                    cardIndex2 = 17;
                    break;
                case 18:
                    cardIndex1 = 9;
                    cardIndex2 = 18;
                    break;
                case 19:
                    cardIndex1 = 19;
                    cardIndex2 = 10;
                    // The only case that sets a third card, so only 19 adds the third-card extras.
                    cardIndex3 = 1;
                    break;
                case 20:
                    cardIndex1 = 20;
                    cardIndex2 = 2;
                    break;
                case 21:
                    cardIndex1 = 21;
                    cardIndex2 = 3;
                    break;
                default:
                    cardIndex2 = 0;
                    cardIndex1 = 0;
                    break;
            }
            name1 = cardNames[cardIndex1];
            name2 = cardNames[cardIndex2];

        } else {
            // Numbers of three digits go back through reduceToCard instead of ending here: 108
            // becomes 10 + 8 = 18, which reduceToCard then sends to its 21 branch.
            int reduced = Integer.parseInt(Integer.toString(number).substring(0, 2)) +
                    Integer.parseInt(Integer.toString(number).substring(2, 3));
            reduceToCard(reduced);
            return;
        }
        openResultScreen(cardIndex1, cardIndex2, name1, name2, cardIndex3);
    }

    /**
     * Passes card indexes and names as extras; the third card is added only when nonzero, so index
     * 0 can never appear as a third card. The date is saved before finish so restoreSavedDate
     * shows it on the next visit.
     */
    private void openResultScreen(int firstCardNumber, int secondCardNumber, String firstCardName, String secondCardName, int specialCardNumber) {
        AppUtil.logAction(context, "tla_birth_tarot_result");
        Intent intent = new Intent(context, BirthCalculatorResultActivity.class);
        intent.putExtra("birth_first_card", firstCardNumber);
        intent.putExtra("birth_second_card", secondCardNumber);

        if (specialCardNumber != 0) {
            intent.putExtra("birth_third_card", specialCardNumber);
            intent.putExtra("birth_third_card_name", cardNames[specialCardNumber]);
        }

        intent.putExtra("birth_first_card_name", firstCardName);
        intent.putExtra("birth_second_card_name", secondCardName);
        startActivity(intent);
        preferenceStore.setBirthCalcLastDob(context, binding.inputField.getText().toString());
        slideInFromRight();
        finish();
    }

    /**
     * Must run after the binding is set, since it reads binding.adCard, and before
     * restoreSavedDate, which needs preferenceStore created here.
     */
    private void initViews() {
        context = this;
        // cardNames is indexed by card number, while R.array.cardnamearrayspecial lists the 22
        // names in the encyclopedia's display order, so each goes to the card number that
        // AppUtil.remapRating gives for its position.
        String[] displayOrderNames = getResources().getStringArray(R.array.cardnamearrayspecial);
        cardNames = new String[displayOrderNames.length];
        for (int i = 0; i < displayOrderNames.length; i++) cardNames[AppUtil.remapRating(i)] = displayOrderNames[i];
        preferenceStore = new AppPreferences(context);
        adContainer = findViewById(R.id.customeventnativeFL);
        backButtonLayout = findViewById(R.id.back_button);
        whatToAskIcon = findViewById(R.id.iv_what_to_ask);
        whatToAskIcon.setVisibility(View.VISIBLE);
        titleTextView = findViewById(R.id.title_center_tv);
        titleTextView.setText(getString(R.string.str_birth_calculator));
        TextView removedAdTextView = (TextView) findViewById(R.id.tv_removed_ad);

        loadNativeAd(context, binding.adCard, adContainer, getResources().getString(R.string.Native_forms));
    }

    /**
     * Calendar.getInstance starts at the current moment, so only the date fields change and the
     * time of day is kept; month arrives 0-based from the picker and is stored as is.
     */
    private void onDateSelected(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        selectedDateMillis = cal.getTimeInMillis();
        displaySelectedDate();
    }

    /**
     * Opens on the date already in the field, or today when it is empty, limited to 1 January 1900
     * through one year from today.
     */
    private void showDatePicker() {
        String existingDate = binding.inputField.getText().toString();

        if (!TextUtils.isEmpty(existingDate)) {
            String[] dateParts = existingDate.split("-");
            if (dateParts.length > 0) {
                String dayStr = dateParts[0];
                String monthStr = dateParts[1];
                String yearStr = dateParts[2];

                dayOfMonth = Integer.parseInt(dayStr);
                // The text holds a 1-based month while the picker wants 0-based, so "08" becomes
                // 7, Calendar.AUGUST.
                monthOfYear = Integer.parseInt(monthStr) - 1;
                year = Integer.parseInt(yearStr);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            monthOfYear = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
        }

        // Setting the minimum date for the date picker
        Calendar minCalendar = Calendar.getInstance();
        // Only the date fields are set, so the minimum keeps the current time of day.
        minCalendar.set(Calendar.YEAR, 1900);
        minCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                BirthCalculatorActivity.this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, year, monthOfYear, dayOfMonth) -> onDateSelected(view, year, monthOfYear, dayOfMonth),
                year, monthOfYear, dayOfMonth);

        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());

        // Allow dates up to one year ahead of today
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 1);
        maxCalendar.set(Calendar.MONTH, maxCalendar.get(Calendar.MONTH));
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        // Shows spinners only, with the calendar grid hidden.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        datePickerDialog.show();
    }

    private void displaySelectedDate() {
        // This format is the one calculateNumerology and showDatePicker split on hyphens; the
        // error marker is cleared once a date exists.
        binding.inputField.setText(DateFormatter.formatDate(selectedDateMillis, "dd-MM-yyyy"));
        binding.inputField.setError(null);
    }

    private void restoreSavedDate() {
        // Restores the date that openResultScreen saved on the last completed calculation.
        String lastDob = preferenceStore.getBirthCalcLastDob(context);
        binding.inputField.setText(lastDob);
    }

    private void setClickListeners() {
        backButtonLayout.setOnClickListener(this);
        whatToAskIcon.setOnClickListener(this);
        binding.inputField.setOnClickListener(this);
    }

    /**
     * Ignores clicks within 3000 ms of the last accepted one, measured with the monotonic boot
     * clock so wall-clock changes do not matter. With clicks at 10000 and 12500 ms the second
     * returns early and lastClickTime stays 10000, so the window counts from the accepted click.
     */
    public void onCalculateClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        String dob = binding.inputField.getText().toString();
        proceedIfDateEntered(dob);
    }

    public void onDateFieldClicked() {
        // Clears any error and focus before the picker opens so the field does not keep a stale
        // state behind the dialog.
        binding.inputField.setError(null);
        binding.inputField.clearFocus();
        showDatePicker();
    }

    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    /**
     * Dispatches only the back button and the help icon; other ids, including the input field's,
     * fall through without action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.iv_what_to_ask) {
            Intent dobIntent = new Intent(context, BirthTarorDescriptionScreen.class);
            // REORDER_TO_FRONT brings an existing description screen forward instead of stacking
            // another instance.
            dobIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(dobIntent);
            slideInFromRight();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ✅ Data Binding initialize
        binding = DataBindingUtil.setContentView(this, R.layout.activity_birth_calculator);
        binding.setActivity(this);
        // The notification event is logged only when the backstack extra is true and
        // NOTI_CLICKED_SCREEN_NAME is present; any exception from logging is caught so it cannot
        // abort onCreate.
        if (getIntent() != null && getIntent().hasExtra("backstack")) {
            fromBackstack = getIntent().getBooleanExtra("backstack", false);
            if (fromBackstack && getIntent().hasExtra("NOTI_CLICKED_SCREEN_NAME")) {
                try {
                    AppUtil.logEvent2(this, "TLA_LOCAL_NOTI_Birth_Tarot");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // initViews finds the views and creates preferenceStore, which both setClickListeners and
        // restoreSavedDate use, so it must come first.
        initViews();
        setClickListeners();
        restoreSavedDate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Re-allows the app-open ad that proceedIfDateEntered or onClear blocked, and drops
        // pending handler callbacks so none run once the screen is hidden.
        AppState.appOpenAdAllowed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Dismisses the loading dialog, then computes and opens the result.
     */
    @Override
    public void onSelectAll() {
        AppUtil.dismissLoadingDialog();
        calculateNumerology();
    }

    @Override
    public void onRefresh() {
        calculateNumerology();
    }

    /**
     * When an interstitial is loaded it is shown and no calculation runs in this call; otherwise
     * the result is computed at once.
     */
    @Override
    public void onClear() {
        AppUtil.dismissLoadingDialog();
        if (TarotApp.interstitialAd != null) {
            AppState.appOpenAdAllowed = false;
            showFullScreenAd(this);
        } else {
            calculateNumerology();
        }
    }
}

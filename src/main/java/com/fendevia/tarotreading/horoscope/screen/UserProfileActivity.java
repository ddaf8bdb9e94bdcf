/*
 * Shows the user's birth profile (name avatar, birth date, birth time, birth place, gender and
 * marital status), lets the user edit it, and saves it to the server. On start it uses the values
 * cached in AppPreferences when a profile was saved and a gender is stored; otherwise it fetches
 * the profile with a bearer-token Retrofit call. Server replies pass through
 * onProfileLoaded/applyProfile or onUpdateSuccess/handleUpdateResult. These write the profile into
 * AppPreferences and then call populateFields, which reads it back to fill the views and lock the
 * spinners. The pickers and spinners write into shared fields (year, month, day, hour, minute,
 * gender, maritalStatus, cityGeoId), which saveProfile validates and sends as an UpdateUserModel.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.adapters.HighlightSpinnerAdapter;
import com.fendevia.tarotreading.horoscope.astrotalk.SelectCityActivity;
import com.fendevia.tarotreading.horoscope.binding.ActivityUserProfileBinding;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.pojo.GetUserModelMain;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserMainModel;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserModel;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.ProfileKeys;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import avatar.text.drawable.LetterDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate by DataBindingUtil; every view is reached through it except the
     * progress, network and retry views that initViews finds by id.
     */
    ActivityUserProfileBinding binding;
    private String logTag = UserProfileActivity.class.getSimpleName();
    private AppPreferences prefs;
    private Context context;
    private RelativeLayout progressLayout;
    private RelativeLayout networkLayout;
    private Button retryButton;
    /**
     * Birth place geo id sent by saveProfile; stays 0 until populateFields copies it from prefs or
     * the city picker returns one.
     */
    private int cityGeoId = 0;
    /**
     * Spinner position that doubles as the stored gender code: 1 male, 2 female, 3 other,
     * following the label order in setupSpinners. 0 is the placeholder row and makes validateInput
     * fail.
     */
    private int gender = 0;
    /**
     * Spinner position used as the marital code: 1 single, 2 married, 3 divorced, 4 widow. 0 is
     * the placeholder row and is rejected by validateInput.
     */
    private int maritalStatus = 0;
    /**
     * Set only by onDateSet; updateDateText formats it into dobEdit.
     */
    private long dateMillis;
    /**
     * month is kept 1-based throughout: onDateSet adds 1 and showDatePicker subtracts 1 for the
     * dialog. hour is 0-23, as given by the time picker or the stored profile.
     */
    private int year, month, day, hour, minute;
    /**
     * Static, so it is shared by every instance of this screen. populateFields sets it to true and
     * enableEditing sets it back to false.
     */
    public static boolean profileLocked = false;

    /**
     * Needs binding to be assigned first, so onCreate calls it right after setContentView.
     */
    private void initViews() {
        progressLayout = findViewById(R.id.progress_lay);
        networkLayout = findViewById(R.id.network_lay);
        retryButton = findViewById(R.id.retry_net);
        // Wrapping the string in <u> and passing it through Html.fromHtml renders both links
        // underlined.
        binding.completeProfileText.setText(Html.fromHtml("<u>" + getString(R.string.complete_you_profile) + "</u>"));
        binding.editProfileText.setText(Html.fromHtml("<u>" + getString(R.string.edit_your_profile) + "</u>"));
        binding.backButtonLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees only one message
     * at a time. The connectivity check comes last and shows a toast instead of a snackbar.
     */
    private boolean validateInput() {
        if (binding.dobEdit.getText().toString().trim().length() == 0) {
            showSnackbar(getString(R.string.str_please_choose_dob));
            return false;
        }
        if (binding.timeEdit.getText().toString().trim().length() == 0) {
            showSnackbar(getString(R.string.str_please_choose_tob));
            return false;
        }
        if (gender == 0) {
            showSnackbar(getString(R.string.str_please_choose_gender));
            return false;
        }
        if (maritalStatus == 0) {
            showSnackbar(getString(R.string.str_please_choose_marital));
            return false;
        }

        if (binding.placeEdit.getText().toString().trim().length() <= 0) {
            showSnackbar(getString(R.string.str_please_choose_pob));
            return false;
        }
        if (!AppUtil.isNetworkAvailable(context)) {
            showToast(getString(R.string.noConnectionError));
            return false;
        }
        return true;
    }

    /**
     * A null body only hides the progress layout and shows a generic error. A non-null body goes
     * to handleUpdateResult, which hides the progress layout itself.
     */
    private void onUpdateSuccess(UpdateUserMainModel response) {
        if (response != null) {
            handleUpdateResult(response);
        } else {
            progressLayout.setVisibility(View.GONE);
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    private void onUpdateError(NetworkErrorType error) {
        progressLayout.setVisibility(View.GONE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /**
     * A null body leaves the retry layout visible, and its button calls fetchProfile again through
     * onClick.
     */
    private void onProfileLoaded(GetUserModelMain response) {
        if (response != null) {
            applyProfile(response);
        } else {
            progressLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same recovery as a null body, plus the error's own message.
     */
    private void onProfileError(NetworkErrorType error) {
        progressLayout.setVisibility(View.GONE);
        networkLayout.setVisibility(View.VISIBLE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /**
     * The Calendar starts at the current moment with only the date replaced, so dateMillis carries
     * today's time of day. Only the date part is formatted. dateMillis must be set before
     * updateDateText, which reads it. Example: choosing 5 April 1990 gives monthOfYear 3, stored
     * as month 4.
     */
    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateMillis = calendar.getTimeInMillis();
        updateDateText();
        day = dayOfMonth;
        month = monthOfYear + 1;
        this.year = year;
    }

    /**
     * The chosen time is written to timeEdit as 24-hour padded text. Example: hourOfDay 14 and
     * minuteVal 5 display "14:05" and set hour 14, minute 5.
     */
    private void onTimeSet(TimePicker view, int hourOfDay, int minuteVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteVal);
        String amPm = "";
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            amPm = "AM";
        } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
            amPm = "PM";
        }
        hour = hourOfDay;
        minute = minuteVal;
        setTimeText(hourOfDay, minuteVal, amPm);
    }

    /**
     * Success requires all three: EC 200, aEC 0 and a non-null RV. The profile is then cached and
     * populateFields fills the views. Unlike handleUpdateResult, this path does not set profileIn,
     * so initializeScreen's cached path still depends on an earlier save.
     */
    private void applyProfile(GetUserModelMain response) {
        progressLayout.setVisibility(View.GONE);
        if (response.getGetProfileByUserIdResult().getEC() == 200L) {
            int errorStatus = response.getGetProfileByUserIdResult().getaEC();
            if (response.getGetProfileByUserIdResult().getaEC() == 0) {
                if (response.getGetProfileByUserIdResult().getRV() != null) {

                    AppPreferences.getInstance(context).setLoggedIn(context, true);
                    AppPreferences.getInstance(context).setUserName(context, response.getGetProfileByUserIdResult().getRV().getName());
                    AppPreferences.getInstance(context).setUserPlace(context, response.getGetProfileByUserIdResult().getRV().getCountryId());
                    AppPreferences.getInstance(context).setUserPlaceGeoId(context, response.getGetProfileByUserIdResult().getRV().getBirthGeoId());
                    AppPreferences.getInstance(context).setUserGender(context, response.getGetProfileByUserIdResult().getRV().getGender());
                    AppPreferences.getInstance(context).setUserMarital(context, response.getGetProfileByUserIdResult().getRV().getMaritalStatus());
                    // Parts are joined without padding. Example: day 5, month 3, year 1990, hour
                    // 7, minute 4 give "5-3-1990 7:4", date "5-3-1990" and time "7:4".
                    String wholeDate = response.getGetProfileByUserIdResult().getRV().getDay() + "-" + response.getGetProfileByUserIdResult().getRV().getMonth() + "-" + response.getGetProfileByUserIdResult().getRV().getYear() + " " + response.getGetProfileByUserIdResult().getRV().getHour() + ":" + response.getGetProfileByUserIdResult().getRV().getMinute();
                    String date = response.getGetProfileByUserIdResult().getRV().getDay() + "-" + response.getGetProfileByUserIdResult().getRV().getMonth() + "-" + response.getGetProfileByUserIdResult().getRV().getYear();
                    String time = response.getGetProfileByUserIdResult().getRV().getHour() + ":" + response.getGetProfileByUserIdResult().getRV().getMinute();
                    Log.e(logTag, "Date > " + date);
                    Log.e(logTag, "Time > " + time);
                    // populateFields later splits these stored strings on "-" and ":", so they
                    // must keep this day-month-year and hour:minute shape.
                    AppPreferences.getInstance(context).setUserDobTime(context, wholeDate);
                    AppPreferences.getInstance(context).setUserProfileDob(context, date);
                    AppPreferences.getInstance(context).setUserProfileDobTime(context, time);
                    populateFields();
                    return;
                } else {
                    // Success codes with no RV payload are treated like a failed request and show
                    // the retry layout.
                    networkLayout.setVisibility(View.VISIBLE);
                    AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
                    return;
                }
            } else {
                // A recognised code falls through and only reveals completeProfileText. An
                // unrecognised one returns with no visible change except the hidden progress layout.
                ApiResultCode errorCode = ApiResultCode.fromCode(errorStatus);
                if (errorCode == null) {
                    return;
                }
            }
        } else {
            // Any EC other than 200 shows the retry layout and a generic error, then falls through
            // to show completeProfileText.
            networkLayout.setVisibility(View.VISIBLE);
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
        // Reached from the non-200 branch and from a recognised aEC code.
        binding.completeProfileText.setVisibility(View.VISIBLE);
    }

    /**
     * dobEdit holds the date as day-month-year, either dd-MM-yyyy from updateDateText or unpadded
     * from prefs. Both parse to the same numbers. With no text, today's date is the starting
     * point.
     */
    private void showDatePicker() {
        String dateS = binding.dobEdit.getText().toString();

        if (!TextUtils.isEmpty(dateS)) {
            // The parts are read as day, month, year in that order. month stays 1-based here,
            // matching the fallback branch below.
            String[] splitDate = dateS.split("-");
            if (splitDate.length > 0) {
                String tempDay = splitDate[0];
                String tempMonth = splitDate[1];
                String tempYear = splitDate[2];
                day = Integer.parseInt(tempDay);
                month = Integer.parseInt(tempMonth);
                year = Integer.parseInt(tempYear);
            }
        } else {
            final Calendar calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // month is kept 1-based like the parsed date
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);
        }
        // Sets the earliest selectable date to 1 January 1900.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The dialog expects a 0-based month, so month - 1 converts the 1-based field. Example:
        // "5-3-1990" opens on March 5, 1990.
        DatePickerDialog dialog = new DatePickerDialog(
                this, DatePickerDialog.THEME_HOLO_LIGHT,
                (view, year1, month1, dayOfMonth) -> onDateSet(view, year1, month1, dayOfMonth), year, month - 1, day);
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // Sets the latest selectable date to the same day one year ahead. Example: opening the
        // picker on 10 June allows dates up to 10 June of next year.
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) + 1);
        max.set(Calendar.MONTH, max.get(Calendar.MONTH));
        max.set(Calendar.DAY_OF_MONTH, max.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        // Shows spinner wheels rather than the calendar grid.
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.getDatePicker().setSpinnersShown(true);

        dialog.show();
    }

    private void showTimePicker() {
        // Opens on the hour and minute fields. These are 0 until populateFields or onTimeSet sets
        // them. The false argument selects the 12-hour dialog layout, but onTimeSet still writes
        // 24-hour text.
        TimePickerDialog picker = new TimePickerDialog(
                context,
                (view, hourOfDay, minute1) -> onTimeSet(view, hourOfDay, minute1), hour,
                minute, false);
        picker.show();
    }

    public void noOp() {

    }


    /**
     * Only calls populateFields, which reads everything from prefs again.
     */
    private void reloadProfile() {
        populateFields();
    }

    /**
     * Each label's index is the code stored in gender or maritalStatus, with index 0 as the
     * placeholder. gender and maritalStatus are assigned only through the listeners registered
     * here.
     */
    private void setupSpinners(int selectedGender, int selectedMarital) {
        try {
            ArrayList<String> label = new ArrayList<>();
            label.add(getString(R.string.select_gender));
            label.add(getString(R.string.male));
            label.add(getString(R.string.female));
            label.add(getString(R.string.other));

            HighlightSpinnerAdapter<String> dataAdapter = new HighlightSpinnerAdapter<>(this, label);
            binding.genderSpinner.setAdapter(dataAdapter);
            // Moves the spinner to the stored gender code. Example: 2 selects the female row.
            binding.genderSpinner.setSelection(selectedGender);

            ArrayList<String> labelStatus = new ArrayList<>();
            labelStatus.add(getString(R.string.select_marital));
            labelStatus.add(getString(R.string.single));
            labelStatus.add(getString(R.string.married));
            labelStatus.add(getString(R.string.divorced));
            labelStatus.add(getString(R.string.widow));
            HighlightSpinnerAdapter<String> dataAdapterStatus = new HighlightSpinnerAdapter<>(this, labelStatus);
            binding.maritalSpinner.setAdapter(dataAdapterStatus);
            binding.maritalSpinner.setSelection(selectedMarital);
            binding.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Both branches leave gender equal to pos. Position 0 keeps its placeholder
                    // meaning, which validateInput rejects.
                    if (pos == 0) {
                        gender = 0;
                    } else {
                        gender = pos;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            binding.maritalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Both branches leave maritalStatus equal to pos, so the placeholder row
                    // stores 0.
                    if (pos == 0) {
                        maritalStatus = 0;
                    } else {
                        maritalStatus = pos;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hourOfDay and minuteVal are zero-padded to two digits and joined with ":".
     */
    private void setTimeText(int hourOfDay, int minuteVal, String amPm) {
        binding.timeEdit.setText(AppUtil.padTwoDigits(hourOfDay) + ":" + AppUtil.padTwoDigits(minuteVal));
        // Clears an error indicator set earlier on the field.
        binding.timeEdit.setError(null);
        binding.timeEdit.clearFocus();
    }


    /**
     * Fills the views from prefs and locks the spinners. The stored date must split on "-" into
     * three numbers and the stored time on ":" into at least two, or Integer.parseInt throws.
     * Spinners are rebuilt only when a marital code is stored.
     */
    private void populateFields() {
        binding.profileLayout.setVisibility(View.VISIBLE);
        binding.genderSpinner.setEnabled(false);
        binding.maritalSpinner.setEnabled(false);
        binding.genderSpinner.setClickable(false);
        binding.maritalSpinner.setClickable(false);
        profileLocked = true;
        if (prefs.getUserMarital(context) != 0) {
            setupSpinners(prefs.getUserGender(context), prefs.getUserMarital(context));
        }
        // The place, name and avatar are refreshed only when a place is stored. The name must then
        // be non-empty, because charAt(0) is read.
        if (prefs.getUserPlace(context) != null) {
            binding.placeEdit.setText(prefs.getUserPlace(context));
            binding.placeEdit.setTextColor(context.getResources().getColor(R.color.light_text_color));
            cityGeoId = AppPreferences.getInstance(context).getUserPlaceGeoId(context);
            String userName = prefs.getUserName(context);
            // Upper-cases only the first character. Example: "anna" becomes "Anna".
            String cap = userName.toUpperCase().charAt(0) + userName.substring(1, userName.length());
            binding.nameText.setText(cap);
            LetterDrawable.ConfigBuilder drawBuilder = LetterDrawable.builder().beginConfig();
            drawBuilder.textColor(Color.BLACK);
            drawBuilder.bold();
            drawBuilder.toUpperCase();
            drawBuilder.withBorder(1);
            // The avatar is the first letter of the displayed name, drawn in black with a border
            // on the yellow color.
            LetterDrawable drawable = drawBuilder.endConfig().build(String.valueOf(binding.nameText.getText().charAt(0)), getResources().getColor(R.color.yellow_color));
            binding.avatarImage.setImageDrawable(drawable);
        }

        String date = prefs.getUserProfileDob(context);
        String time = prefs.getUserProfileDobTime(context);
        Log.e(logTag, "Time save > " + time);
        // Keeps only the first two colon parts. Example: "7:4" gives hour 7 and minute 4, and a
        // value such as "7:4:0" would drop its seconds.
        String text_time = time.split(":")[0] + ":" + time.split(":")[1];
        Log.e(logTag, "Time split > " + text_time);
        hour = Integer.parseInt(text_time.split(":")[0]);
        minute = Integer.parseInt(text_time.split(":")[1]);
        day = Integer.parseInt(date.split("-")[0]);
        month = Integer.parseInt(date.split("-")[1]);
        year = Integer.parseInt(date.split("-")[2]);
        // dobEdit receives the unpadded stored date. showDatePicker later re-parses this text.
        binding.dobEdit.setText(date);
        // Shows the raw stored time, such as "7:4", whereas onTimeSet writes padded text such as
        // "07:04".
        binding.timeEdit.setText(time);
        binding.dobEdit.setTextColor(context.getResources().getColor(R.color.light_text_color));
        binding.timeEdit.setTextColor(context.getResources().getColor(R.color.light_text_color));
        progressLayout.setVisibility(View.GONE);
        // Puts the screen in view mode: Edit is visible and Save is hidden until enableEditing
        // swaps them.
        binding.editButton.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);
        // Also stores the birth hour and minute as plain preference ints under these two keys.
        prefs.setDefSprInt("TODAY_HORO_DOT_HOUR", hour);
        prefs.setDefSprInt("TODAY_HORO_DOT_MIN", minute);
    }


    /**
     * The cached path needs both profileIn and a non-zero gender. Anything else hides profileLayout
     * and fetches from the server, or shows the retry layout when offline.
     */
    private void initializeScreen() {
        // The name and email header is filled from prefs before deciding between the cached and
        // server paths. An empty stored name would make charAt(0) throw.
        if (prefs.getUserName(context) != null) {
            String userName = prefs.getUserName(context);
            String cap = userName.toUpperCase().charAt(0) + userName.substring(1, userName.length());
            binding.nameText.setText(cap);
            binding.emailText.setText(prefs.getUserEmail(context));
            LetterDrawable.ConfigBuilder drawBuilder = LetterDrawable.builder().beginConfig();
            drawBuilder.textColor(Color.BLACK);
            drawBuilder.bold();
            drawBuilder.toUpperCase();
            drawBuilder.withBorder(1);
            LetterDrawable drawable = drawBuilder.endConfig().build(String.valueOf(binding.nameText.getText().charAt(0)), getResources().getColor(R.color.yellow_color));
            binding.avatarImage.setImageDrawable(drawable);
        }
        if (prefs.isProfileIn(context) && prefs.getUserGender(context) != 0) {
            // The progress layout is shown and then hidden again by populateFields.
            progressLayout.setVisibility(View.VISIBLE);
            reloadProfile();
        } else {
            binding.profileLayout.setVisibility(View.GONE);
            if (AppUtil.isNetworkAvailable(context)) {
                fetchProfile();
            } else {
                networkLayout.setVisibility(View.VISIBLE);
                Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * Request code 100 is the one onActivityResult checks for. REORDER_TO_FRONT brings an existing
     * SelectCityActivity forward instead of stacking a new one.
     */
    public void openCitySelection() {
        AppUtil.hideKeyboard(this);
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Update the date text
     */
    public void updateDateText() {
        // Example: a dateMillis on 5 March 1990 gives "05-03-1990", which showDatePicker parses
        // back to day 5, month 3, year 1990.
        binding.dobEdit.setText(DateFormatter.formatDate(dateMillis, "dd-MM-yyyy"));
        binding.dobEdit.setError(null);
    }

    public void onTimeFieldClick() {
        AppUtil.hideKeyboard(this);
        showTimePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("selected_city")) {
                String place = data.getStringExtra("selected_city");
                binding.placeEdit.setText(place);
                binding.placeEdit.setError(null);
            }
            if (data != null && data.hasExtra("selected_city_geo_id")) {
                cityGeoId = data.getIntExtra("selected_city_geo_id", 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only backButtonLayout and retry_net are registered in initViews.
        if (view.getId() == R.id.rlBackButton) {
            onBackPressed();
        } else if (view.getId() == R.id.retry_net) {
            if (AppUtil.isNetworkAvailable(context)) {
                networkLayout.setVisibility(View.GONE);
                // The retry button hides the network layout and runs the same fetch as the first
                // load, but only when connectivity is available.
                fetchProfile();
            } else {
                showToast(context.getString(R.string.internet_con_toast_msg));
            }
        }
    }

    /**
     * Anchored to mainLayout, whereas the response handlers use AppUtil.showSnackbar on the
     * content root.
     */
    private void showSnackbar(String message) {
        Snackbar.make(binding.mainLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Success requires EC 200, aEC 0 and a non-null RV. An EC other than 200 or a null RV falls to
     * the generic error at the end. A non-zero aEC shows the matching ApiResultCode message, or
     * nothing for an unknown code.
     */
    private void handleUpdateResult(UpdateUserMainModel response) {
        progressLayout.setVisibility(View.GONE);
        if (response.getUpdateUserProfieResult().getEC() == 200L) {
            int errorStatus = response.getUpdateUserProfieResult().getaEC();
            if (response.getUpdateUserProfieResult().getaEC() == 0) {
                if (response.getUpdateUserProfieResult().getRV() != null) {
                    // Setting profileIn, together with a non-zero gender, lets initializeScreen
                    // take the cached path next time.
                    AppPreferences.getInstance(context).setProfileIn(context, true);
                    AppPreferences.getInstance(context).setLoggedIn(context, true);
                    AppPreferences.getInstance(context).setUserName(context, response.getUpdateUserProfieResult().getRV().getName());
                    AppPreferences.getInstance(context).setUserPlace(context, response.getUpdateUserProfieResult().getRV().getCountryId());
                    AppPreferences.getInstance(context).setUserPlaceGeoId(context, response.getUpdateUserProfieResult().getRV().getBirthGeoId());
                    AppPreferences.getInstance(context).setUserGender(context, response.getUpdateUserProfieResult().getRV().getGender());
                    AppPreferences.getInstance(context).setUserMarital(context, response.getUpdateUserProfieResult().getRV().getMaritalStatus());
                    AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isProfileEdit, true);
                    Toast.makeText(context, getString(R.string.update_profile_success), Toast.LENGTH_SHORT).show();
                    // Built with the same unpadded day-month-year and hour:minute layout as
                    // applyProfile, so populateFields can split it.
                    String wholeDate = response.getUpdateUserProfieResult().getRV().getDay() + "-" + response.getUpdateUserProfieResult().getRV().getMonth() + "-" + response.getUpdateUserProfieResult().getRV().getYear() + " " + response.getUpdateUserProfieResult().getRV().getHour() + ":" + response.getUpdateUserProfieResult().getRV().getMinute();
                    String date = response.getUpdateUserProfieResult().getRV().getDay() + "-" + response.getUpdateUserProfieResult().getRV().getMonth() + "-" + response.getUpdateUserProfieResult().getRV().getYear();
                    String time = response.getUpdateUserProfieResult().getRV().getHour() + ":" + response.getUpdateUserProfieResult().getRV().getMinute();
                    AppPreferences.getInstance(context).setUserDobTime(context, wholeDate);
                    AppPreferences.getInstance(context).setUserProfileDob(context, date);
                    AppPreferences.getInstance(context).setUserProfileDobTime(context, time);
                    // Disables the date, time and place fields as well; populateFields locks only
                    // the spinners.
                    binding.dobEdit.setEnabled(false);
                    binding.timeEdit.setEnabled(false);
                    binding.genderSpinner.setEnabled(false);
                    binding.maritalSpinner.setEnabled(false);
                    binding.genderSpinner.setClickable(false);
                    binding.maritalSpinner.setClickable(false);
                    binding.placeEdit.setEnabled(false);
                    populateFields();
                    return;
                }
            } else {
                ApiResultCode errorCode = ApiResultCode.fromCode(errorStatus);
                if (errorCode != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), errorCode.getMessage());
                }
                return;
            }
        }
        AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
    }

    /**
     * Uses the stored profile key when logged in. It builds a fresh signed token when not logged
     * in or when that key is null. The user id from prefs selects the profile.
     */
    private void fetchProfile() {
        progressLayout.setVisibility(View.VISIBLE);
        String token = prefs.isLoggedIn(context) ? prefs.getProfileKeyY(context) : null;
        if (token == null) token = new HoroscopeJwtGenerator().buildSignedToken();
        String bearerToken = "Bearer " + token;
        Call<GetUserModelMain> call = ApiClientFactory.createService(bearerToken).getUserProfile(prefs.getUserId(context));
        new RetroCallManager().enqueueWithRefresh(
                context,
                getString(R.string.str_processing),
                call,
                this::onProfileLoaded,
                this::onProfileError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        fetchProfile();
                    }
                    @Override
                    public void onPaymentFailed() {
                    }
                }
        );
    }

    public void openPersonalizedPredictions() {
        // Opens PersonalizedPredActivity with go_sub set to 0.
        startActivity(new Intent(context, PersonalizedPredActivity.class).putExtra("go_sub", 0));
    }

    /**
     * Editing is allowed only when online. It re-enables every input, turns the text white and
     * rebuilds the spinners from prefs when a marital code is stored. The Edit button becomes
     * INVISIBLE, keeping its space in the layout, and Save is shown.
     */
    public void enableEditing() {
        if (AppUtil.isNetworkAvailable(context)) {
            networkLayout.setVisibility(View.GONE);
            binding.dobEdit.setEnabled(true);
            binding.timeEdit.setEnabled(true);
            binding.genderSpinner.setEnabled(true);
            binding.maritalSpinner.setEnabled(true);
            binding.genderSpinner.setClickable(true);
            binding.maritalSpinner.setClickable(true);
            binding.placeEdit.setEnabled(true);
            profileLocked = false;
            binding.editButton.setVisibility(View.INVISIBLE);
            binding.placeEdit.setTextColor(context.getResources().getColor(R.color.white));
            binding.dobEdit.setTextColor(context.getResources().getColor(R.color.white));
            binding.timeEdit.setTextColor(context.getResources().getColor(R.color.white));
            if (prefs.getUserMarital(context) != 0) {
                setupSpinners(prefs.getUserGender(context), prefs.getUserMarital(context));
            }
            binding.saveButton.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the values held in the shared fields, not the text of the date and time fields.
     * Example: day 5, month 3, year 1990, hour 7, minute 4 send those numbers with second 0.
     */
    public void saveProfile() {
        AppUtil.hideKeyboard(this);
        if (validateInput()) {
            progressLayout.setVisibility(View.VISIBLE);
            if (AppUtil.isNetworkAvailable(context)) {
                // The concerns list is sent empty.
                ArrayList<Integer> consList = new ArrayList<>();
                String token = prefs.isLoggedIn(context) ? prefs.getProfileKeyY(context) : null;
                if (token == null) token = new HoroscopeJwtGenerator().buildSignedToken();
                String date = month + "-" + day + "-" + year + " " + hour + ":" + minute + ":00";
                String bearerToken = "Bearer " + token;
                UpdateUserModel requestModel = new UpdateUserModel();
                requestModel.setGender(gender);
                // The int geo id is widened to long, and 0 is sent when no city was chosen.
                requestModel.setBirthGeoId((long) cityGeoId);
                // The place text the user sees is sent in the countryId field.
                requestModel.setCountryId(binding.placeEdit.getText().toString());
                requestModel.setMaritalStatus(maritalStatus);
                requestModel.setConcerns(consList);
                requestModel.setDay(day);
                requestModel.setMonth(month);
                requestModel.setYear(year);
                requestModel.setHour(hour);
                requestModel.setMinute(minute);
                requestModel.setSecond(0);
                Call<UpdateUserMainModel> call = ApiClientFactory.createService(bearerToken).updateUserProfile(requestModel);
                new RetroCallManager().enqueueWithRefresh(
                        context,
                        getString(R.string.str_processing),
                        call,
                        this::onUpdateSuccess,
                        this::onUpdateError,
                        new PaymentListener() {
                            @Override
                            public void onPaymentSuccess() {
                                saveProfile();
                            }
                            @Override
                            public void onPaymentFailed() {
                            }
                        }
                );
            } else {
                networkLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void openFillProfile() {
        // Clears the static fillProfileMode flag before FillUserProfileActivity starts.
        ProfileKeys.fillProfileMode = false;
        startActivity(new Intent(context, FillUserProfileActivity.class));
    }

    public void onDateFieldClick() {
        AppUtil.hideKeyboard(this);
        showDatePicker();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
        binding.setActivity(this);
        context = this;
        prefs = AppPreferences.getInstance(this);
        initViews();
        initializeScreen();
    }
}

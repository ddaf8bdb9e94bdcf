/*
 * Collects a birth date, birth time, gender, marital status and birth city, checks them, and sends
 * them to the server as a user profile. The pickers, spinners and city screen write into the day,
 * month, year, hour, minute, genderIndex, maritalIndex and birthGeoId fields and into the edit
 * texts. submitProfile validates those, picks a bearer token, builds a UserProfileModel and
 * enqueues the call. The result goes through handleProfileResult to saveProfileAndNavigate, which
 * stores the returned profile in preferences and chooses the next screen from static flags in
 * AppState and ProfileKeys. onCreate must run first, because it sets context31, prefs, the binding
 * and the overlay layouts that the other methods use.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fendevia.tarotreading.horoscope.adapters.GreyFirstSpinnerAdapter;
import com.fendevia.tarotreading.horoscope.astrotalk.SelectCityActivity;
import com.fendevia.tarotreading.horoscope.binding.FillUserProfileBinding;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.CreateMyProfileResultMain;
import com.fendevia.tarotreading.horoscope.pojo.UserProfileModel;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.ProfileKeys;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;

/**
 * prefs and navigateBack are not declared here, so they come from SubscriptionActivity. The
 * OnClickListener interface serves only the offline overlay and its retry button.
 */
public class FillUserProfileActivity extends SubscriptionActivity implements View.OnClickListener {
    /**
     * Always this activity, assigned in onCreate; every preference call, Toast and Intent uses it
     * as the Context.
     */
    private Context context31;
    FillUserProfileBinding binding;
    /**
     * Spinner position, sent as the gender value as it stands: 1 male, 2 female, 3 other. 0 is the
     * placeholder row, which validateForm rejects.
     */
    private int genderIndex = 0;
  /**
   * Spinner position sent as the marital status: 1 single, 2 married, 3 divorced, 4 widow. 0 is
   * the placeholder.
   */
  private   int maritalIndex = 0;
  /**
   * Epoch milliseconds of the picked date; only updateDobText reads it, to build the date text.
   */
  private   long dobMillis;
  private   int day;
  /**
   * Held 1-based (January is 1), both when set by onDateSet and when read from saved preferences
   * in onCreate.
   */
  private   int month;
  private   int year;
  /**
   * 24-hour value from the time picker; stays 0 until a time is picked.
   */
  private   int hour;
  private   int minute;
  /**
   * Geo id returned by the city screen; stays 0 if that screen never sends one.
   */
  private   long birthGeoId = 0;
  private RelativeLayout progressLayout,networkLayout;
  private Button retryNetBtn;

    /**
     * Resubmits only when a network is present, hiding the offline overlay first; otherwise it
     * shows a toast and leaves the overlay up.
     */
    private void retryLoad() {
        if (AppUtil.isNetworkAvailable(context31)) {
            networkLayout.setVisibility(View.GONE);
            submitProfile();
        } else {
            Toast.makeText(context31, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

     /**
      * Checks run in a fixed order: date, time, gender, marital status, place. Only the first
      * failure is reported. For example, with the date and time filled in but gender still on the
      * placeholder, only the gender message shows. Because of trim, text made only of spaces
      * counts as empty.
      */
     private boolean validateForm() {
        int messageRes;
        if (binding.firstEditText.getText().toString().trim().length() == 0) {
            messageRes = R.string.str_please_choose_dob;
        } else if (binding.thirdEditText.getText().toString().trim().length() == 0) {
            messageRes = R.string.str_please_choose_tob;
        } else if (genderIndex == 0) {
            messageRes = R.string.str_please_choose_gender;
        } else if (maritalIndex == 0) {
            messageRes = R.string.str_please_choose_marital;
        } else if (binding.secondEditText.getText().toString().trim().length() == 0) {
            messageRes = R.string.str_please_choose_pob;
        } else {
            return true;
        }

        showSnackbar(getString(messageRes));
        return false;
    }

    /**
     * A null result hides the progress overlay and shows no message.
     */
    private void handleProfileResult(CreateMyProfileResultMain result) {
        if (result != null) {
            saveProfileAndNavigate(result);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the progress overlay before showing the error text, so the screen can be used again.
     */
    private void showError(NetworkErrorType errorType) {
        progressLayout.setVisibility(View.GONE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), errorType.getMessage());
    }

      /**
       * DatePicker months are 0-based, so the month is stored plus one. For example, picking 5
       * March 1990 arrives as month 2, is stored as 3, and appears as "03-05-1990". Calendar.set
       * keeps the current time of day, which the date-only text ignores.
       */
      private void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        dobMillis = cal.getTimeInMillis();
        updateDobText();
        this.day = day;
        this.month = month + 1;
        this.year = year;
    }
    private void saveProfileAndNavigate(CreateMyProfileResultMain result) {
        progressLayout.setVisibility(View.GONE);

        // Only EC 200 goes on. Any other EC, or a 200 with no rV, falls through to the generic
        // error snackbar at the end.
        if (result.getCreateMyProfileResult().getEC() == 200) {
            int code = result.getCreateMyProfileResult().getaEC();
            ApiResultCode resultCode;

            // aEC 9 shows the message that ApiResultCode maps to that code and stops. Nothing is
            // saved and the screen stays open.
            if (result.getCreateMyProfileResult() != null && result.getCreateMyProfileResult().getaEC() == 9) {
                resultCode = ApiResultCode.fromCode(code);
                if (resultCode != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), resultCode.getMessage());
                }
                return;
            }

            if (result.getCreateMyProfileResult().getrV() != null) {
                boolean isProfileCompletion = true;
                // The same true value marks both the profile as complete and the user as logged
                // in.
                AppPreferences.getInstance(context31).setProfileIn(context31, isProfileCompletion);
                AppPreferences.getInstance(context31).setLoggedIn(context31, isProfileCompletion);

                AppPreferences.getInstance(context31).setUserName(context31, result.getCreateMyProfileResult().getrV().getName());
                AppPreferences.getInstance(context31).setUserPlace(context31, result.getCreateMyProfileResult().getrV().getCountryId());
                AppPreferences.getInstance(context31).setUserPlaceGeoId(context31, result.getCreateMyProfileResult().getrV().getBirthGeoId());
                AppPreferences.getInstance(context31).setUserGender(context31, result.getCreateMyProfileResult().getrV().getGender());
                AppPreferences.getInstance(context31).setUserMarital(context31, result.getCreateMyProfileResult().getrV().getMaritalStatus());

                // Built from the values the server returned, not from the local fields, and
                // without zero padding. For example, day 5, month 3, year 1990, 7:04 gives
                // "5-3-1990 7:4".
                String dobFull = result.getCreateMyProfileResult().getrV().getDay() + "-"
                        + result.getCreateMyProfileResult().getrV().getMonth() + "-"
                        + result.getCreateMyProfileResult().getrV().getYear() + " "
                        + result.getCreateMyProfileResult().getrV().getHour() + ":"
                        + result.getCreateMyProfileResult().getrV().getMinute();

                String dobOnly = result.getCreateMyProfileResult().getrV().getDay() + "-"
                        + result.getCreateMyProfileResult().getrV().getMonth() + "-"
                        + result.getCreateMyProfileResult().getrV().getYear();

                String dobTime = result.getCreateMyProfileResult().getrV().getHour() + ":"
                        + result.getCreateMyProfileResult().getrV().getMinute();

                ProfileKeys.profileCreated = isProfileCompletion;
                AppPreferences.getInstance(context31).setUserDobTime(context31, dobFull);
                AppPreferences.getInstance(context31).setUserProfileDob(context31, dobOnly);
                AppPreferences.getInstance(context31).setUserProfileDobTime(context31, dobTime);

                // Reads back the time string just stored and splits it on ':'. "7:4" gives hour 7
                // and minute 4, which become the TODAY_HORO_DOT_HOUR and TODAY_HORO_DOT_MIN
                // defaults.
                String timeString = prefs.getUserProfileDobTime(context31);
                String toDot = timeString.split(":")[0] + ":" + timeString.split(":")[1];
                int hour = Integer.parseInt(toDot.split(":")[0]);
                int minute = Integer.parseInt(toDot.split(":")[1]);

                prefs.setDefSprInt("TODAY_HORO_DOT_HOUR", hour);
                prefs.setDefSprInt("TODAY_HORO_DOT_MIN", minute);

                Intent intent;

                // Precedence: personalized prediction first, then user profile, then home. Each
                // flag is cleared as it is used, so a later save does not follow it again. Home
                // uses finishAffinity to clear the task; the other two targets close only this
                // activity.
                if (AppState.openPersonalizedPrediction) {
                    AppState.openPersonalizedPrediction = false;
                    intent = new Intent(context31, PersonalizedPredActivity.class).putExtra("go_sub", 0);
                } else if (ProfileKeys.openUserProfile) {
                    ProfileKeys.openUserProfile = false;
                    intent = new Intent(context31, UserProfileActivity.class);
                } else {
                    startActivity(new Intent(context31, NewHomeActivity.class));
                    finishAffinity();
                    return;
                }

                startActivity(intent);
                finish();
                return;
            }
        }

        // Reached when EC is not 200 or rV is missing.
        AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
    }
    /**
     * These are locals, so the fields change only when a date is actually set.
     */
    private void showDatePicker() {
        String dob = binding.firstEditText.getText().toString();
        int day = this.day, month = this.month, year = this.year;

        if (!TextUtils.isEmpty(dob)) {
            // The field holds MM-dd-yyyy, so part 0 is the month, turned 0-based for the picker,
            // and part 1 is the day. For example, "03-05-1990" gives day 5, month 2, year 1990.
            // Empty text starts the picker at today.
            String[] parts = dob.split("-");
            if (parts.length > 0) {
                day = Integer.parseInt(parts[1]);
                month = Integer.parseInt(parts[0]) - 1;
                year = Integer.parseInt(parts[2]);
            }
        } else {
            Calendar today = Calendar.getInstance();
            day = today.get(Calendar.DAY_OF_MONTH);
            month = today.get(Calendar.MONTH);
            year = today.get(Calendar.YEAR);
        }

        // The lower bound is 1 January 1900; the time of day comes from the current moment.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, 1900);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DATE, 1);

        DatePickerDialog picker = new DatePickerDialog(
                this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, y, m, d) -> onDateSet(view, y, m, d),
                year, month, day
        );

        picker.getDatePicker().setMinDate(minDate.getTimeInMillis());

        // The upper bound is one year from today. Month and date are set back to their own current
        // values, so only the year moves.
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) + 1);
        maxDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH));
        maxDate.set(Calendar.DATE, maxDate.get(Calendar.DATE));

        picker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        // Shows spinner wheels only, with no calendar grid.
        picker.getDatePicker().setCalendarViewShown(false);
        picker.getDatePicker().setSpinnersShown(true);

        picker.show();
    }
    /**
     * Opens at the current time in 24-hour mode. The chosen values go into the hour and minute
     * fields and then into the text.
     */
    private void showTimePicker() {
        final Calendar cal = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context31, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int min) {
                hour = hourOfDay;
                minute = min;
                setTimeText(hour, minute);
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
    /**
     * Index 0 of each list is a placeholder, so the positions match the codes sent to the server.
     * Any exception is printed and swallowed, which can leave the spinners without adapters.
     */
    private void setupSpinners() {
        try {
            // Clears UserProfileActivity's static profileLocked flag every time this screen builds
            // its spinners.
            UserProfileActivity.profileLocked = false;
            ArrayList<String> genderList = new ArrayList<>();
            genderList.add(getString(R.string.select_gender));
            genderList.add(getString(R.string.male));
            genderList.add(getString(R.string.female));
            genderList.add(getString(R.string.other));

            GreyFirstSpinnerAdapter genderAdapter = new GreyFirstSpinnerAdapter<>(this, genderList);
            binding.genderSpinner.setAdapter(genderAdapter);

            ArrayList<String> maritalList = new ArrayList<>();
            maritalList.add(getString(R.string.select_marital));
            maritalList.add(getString(R.string.single));
            maritalList.add(getString(R.string.married));
            maritalList.add(getString(R.string.divorced));
            maritalList.add(getString(R.string.widow));

            GreyFirstSpinnerAdapter maritalAdapter = new GreyFirstSpinnerAdapter<>(this, maritalList);
            binding.maritalSpinner.setAdapter(maritalAdapter);

            binding.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Both branches store the position, so the placeholder keeps index 0 and
                    // counts as unselected.
                    if (position == 0){
                        genderIndex = 0;
                    }
                    else {
                        genderIndex = position;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            binding.maritalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same mapping as the gender spinner: the placeholder gives 0, any real choice
                    // gives its position.
                    if (position == 0){
                        maritalIndex = 0;
                    }
                   else {
                        maritalIndex = position;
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
     * Pads each part to two digits, so 7 and 4 show as "07:04". It also clears any error mark and
     * focus on the field.
     */
    private void setTimeText(int hourOfDay, int minute) {
        String hourStr = AppUtil.padTwoDigits(hourOfDay);
        String minuteStr = AppUtil.padTwoDigits(minute);
        binding.thirdEditText.setText(hourStr + ":" + minuteStr);
        binding.thirdEditText.setError(null);
        binding.thirdEditText.clearFocus();
    }
    private void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(binding.mainLayout, text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /* ------------------- Submit ------------------- */
    public void submitProfile() {
        // Entry point for the submit action, for retryLoad, and for the payment listener below.
        // Validation runs before any network or token work.
        AppUtil.hideKeyboard(this);
        if (!validateForm()) return;

        if (AppUtil.isNetworkAvailable(context31)) {
            String keyY;
            ArrayList<Integer> cons = new ArrayList<>();
            HoroscopeJwtGenerator generator;
            // A logged-in user reuses the stored key Y. A new signed token is built when that key
            // is null or the user is not logged in.
            if (prefs.isLoggedIn(context31)) {
                 keyY = prefs.getProfileKeyY(context31);
                if (keyY == null) {
                    generator = new HoroscopeJwtGenerator();
                    keyY = generator.buildSignedToken();
                }
            } else {
                 generator = new HoroscopeJwtGenerator();
                 keyY = generator.buildSignedToken();
            }

            // Shown before the request; showError, saveProfileAndNavigate or a null result hides
            // it again.
            progressLayout.setVisibility(View.VISIBLE);
            String text = month + "-" +
                    day + "-" +
                    year + " " +
                    hour + ":" +
                    minute + ":" +
                    "00";

            // The month is 1-based, the concerns list is always empty, seconds are always 0, and
            // the country id carries the city text from the place field.
            UserProfileModel myProfileModel = new UserProfileModel();
            myProfileModel.setGender(genderIndex);
            myProfileModel.setBirthGeoId(birthGeoId);
            myProfileModel.setCountryId(binding.secondEditText.getText().toString());
            myProfileModel.setMaritalStatus(maritalIndex);
            myProfileModel.setConcerns(cons);
            myProfileModel.setDay(day);
            myProfileModel.setMonth(month);
            myProfileModel.setYear(year);
            myProfileModel.setHour(hour);
            myProfileModel.setMinute(minute);
            myProfileModel.setSecond(0);
            Call<CreateMyProfileResultMain> call = ApiClientFactory.createService("Bearer " + keyY).setUserProfile(myProfileModel);
            // Success goes to handleProfileResult and failure to showError. A successful payment
            // reruns the whole of submitProfile, including validation and token choice.
            new RetroCallManager().enqueueWithRefresh(context31,
                    getString(R.string.str_processing), call, result -> {
                        handleProfileResult(result);
                    }, errorType -> {
                        showError(errorType);
                    }, new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            FillUserProfileActivity.this.submitProfile();
                        }

                        @Override
                        public void onPaymentFailed() {
                        }
                    }
            );
        } else {
            networkLayout.setVisibility(View.VISIBLE);
            Toast.makeText(context31, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }
    /* ------------------- Click handlers ------------------- */
    public void onBirthDateClick() {
        AppUtil.hideKeyboard(this);
        showDatePicker();
    }

    public void goBack(){
        onBackPressed();
    }

    /**
     * Request code 100 must match the check in onActivityResult. REORDER_TO_FRONT brings an
     * existing city screen forward instead of stacking a new one.
     */
    public void openCitySelection(){
        AppUtil.hideKeyboard(this);
        Intent intent = new Intent(context31, SelectCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Uses MM-dd-yyyy, the same format that showDatePicker and onCreate parse.
     */
    public void updateDobText() {
        binding.firstEditText.setText(DateFormatter.formatDate(dobMillis, "MM-dd-yyyy"));
        binding.firstEditText.setError(null);
    }

    public void onRetryClick(){
        retryLoad();
    }

    /**
     * Clears showTitleText so the title is hidden the next time this screen is created; this
     * activity is not finished.
     */
    public void skipToHome(){
        ProfileKeys.showTitleText = false;
        startActivity(new Intent(context31, NewHomeActivity.class));
    }

    public void onBirthTimeClick(){
        AppUtil.hideKeyboard(this);
        showTimePicker();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK is handled. City name and geo id are applied separately,
        // and the geo id defaults to 0 when read.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("selected_city")) {
                String selectedCity = data.getStringExtra("selected_city");
                binding.secondEditText.setText(selectedCity);
                binding.secondEditText.setError(null);
            }
            if (data != null && data.hasExtra("selected_city_geo_id")) {
                birthGeoId = data.getIntExtra("selected_city_geo_id", 0);
            }

        }
    }
    /* ------------------- Android callbacks ------------------- */
    @Override
    public void onBackPressed() {
        // Back navigation is handed to navigateBack from the superclass.
        navigateBack(context31);
    }
    @Override
    public void onClick(View v) {
        // The overlay and the button both use this listener, but only the retry button's id
        // triggers a retry; taps elsewhere on the overlay do nothing.
        if (v.getId() == R.id.retry_net) {
            retryLoad();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setActivity lets the layout call the public click methods. context31 and prefs must be
        // set before the preference reads below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fill_user_profile);
        binding.setActivity(this);
        context31 = this;
        prefs=AppPreferences.getInstance(this);
        progressLayout = findViewById(R.id.progress_lay);
        networkLayout = findViewById(R.id.network_lay);
        retryNetBtn = findViewById(R.id.retry_net);
        networkLayout.setOnClickListener(this);
        retryNetBtn.setOnClickListener(this);

        // Upper-cases only the first character, so "anna" shows as "Anna".
        if (prefs.getUserName(context31) != null) {
            String nameString =  prefs.getUserName(context31);
            char capitalizedLetter = nameString.toUpperCase().charAt(0);
            int length = nameString.length();
            String remainingCharacters = nameString.substring(1, length);
            String mNameString = capitalizedLetter + remainingCharacters;

            binding.userNameText.setText(mNameString);
            binding.userEmailText.setText(prefs.getUserEmail(context31));
        }

        // Prefills a saved date in MM-dd-yyyy and keeps the month 1-based, as onDateSet does. The
        // time is not prefilled, so hour and minute stay 0 until a time is picked.
        if (!AppPreferences.getInstance(context31).getUserDob(context31).isEmpty()){
            if (!TextUtils.isEmpty(AppPreferences.getInstance(context31).getUserDob(context31))) {
                String dob = AppPreferences.getInstance(context31).getUserDob(context31);
                String[] parts = dob.split("-");
                if (parts.length > 0) {
                    day = Integer.parseInt(parts[1]);
                    month = Integer.parseInt(parts[0]);
                    year = Integer.parseInt(parts[2]);
                }
            }
            binding.firstEditText.setText(AppPreferences.getInstance(context31).getUserDob(context31));
        }

       // ProfileKeys.showTitleText decides whether the title is shown; skipToHome turns it off.
       if (ProfileKeys.showTitleText){
           binding.titleText.setVisibility(View.VISIBLE);
       }
       else {
           binding.titleText.setVisibility(View.GONE);
       }
        setupSpinners();
    }
}

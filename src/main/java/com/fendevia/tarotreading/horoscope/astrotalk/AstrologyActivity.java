/*
 * Collects date, time and place of birth, requests today's horoscope from a remote service and
 * shows its text and four scores, caching the result in preferences until about the end of the
 * day. On create, restoreState picks between the form and the result view based on the saved birth
 * date, and the result view then goes through loadOrFetchHoroscope, which reads the cache or calls
 * fetchHoroscope. The pickers and the city selector write their choices into the fields and into
 * preferences, and validateAndSubmit saves the date and fetches. A successful response flows
 * through onPredictionLoaded and handleHoroscopeResponse, which store the list, the sun sign and
 * the next refresh time before showHoroscope fills the views.
 */
package com.fendevia.tarotreading.horoscope.astrotalk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.GetPredictionScoreResultMain;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.Rv;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.Score;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.TodayHoroscopeModel;
import com.fendevia.tarotreading.horoscope.binding.AstrologyBinding;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.newscreen.adapters.AstroFeatureAdapter;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class AstrologyActivity extends SubscriptionActivity implements View.OnClickListener {
    private RecyclerView featureRecycler;
    AstrologyBinding binding;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Location id sent with each request: restored from TODAY_HORO_GEO, taken from the profile
     * place, or replaced by the city selector's result.
     */
    private int geoId;
    private Context context7;
    /**
     * Millis of the last picked date, turned into the dd-MM-yyyy field text by updateDobText.
     */
    private long selectedDateMillis;
    /**
     * Request timestamp in 100-nanosecond units plus a fixed offset, recomputed on every fetch.
     */
    private long ticks;

    /**
     * After handleHoroscopeResponse this holds exactly one entry; loadCachedHoroscope replaces it
     * with the list read back from preferences.
     */
    private ArrayList<Rv> horoscopeList;

    /**
     * Shows a loading dialog and posts the birth details as a TodayHoroscopeModel with a Bearer
     * token. A logged-in user with a stored profile key sends that key; anyone else gets a freshly
     * signed token.
     */
    private void fetchHoroscope() {

        AppUtil.showLoading(context7, getString(R.string.please_wait));

        String token1;
        if (AppPreferences.getInstance(context7).isLoggedIn(context7)) {
            token1 = AppPreferences.getInstance(context7).getProfileKeyY(context7);
            if (token1 == null) {
                HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
                token1 = generator.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
            token1 = generator.buildSignedToken();
        }

        // Re-reads day, month and year from the dd-MM-yyyy field text, so month stays 1-based
        // here: 07-03-1990 gives day 7, month 3, year 1990. The text must have three
        // dash-separated numeric parts.
        String myLine1 = binding.firstInput.getText().toString();
        if (!TextUtils.isEmpty(myLine1)) {
            String[] dateData = myLine1.split("-");
            if (dateData.length > 0) {
                String myLine11 = dateData[0];
                String myLine21 = dateData[1];
                String myLine31 = dateData[2];

                day = Integer.parseInt(myLine11);
                month = Integer.parseInt(myLine21);
                year = Integer.parseInt(myLine31);
            }
        }

        // Multiplies the current time in milliseconds by 10000, giving 100-nanosecond units, and
        // adds a fixed offset. The value comes from the moment of the request, not from the birth
        // date.
        ticks = (System.currentTimeMillis() * 10000) + 621355968000000000L;

        logDebugMessage(TAG, "Date to ticks > ", String.valueOf(ticks));

        Log.e(TAG, "Date to ticks > " + day + " / " + month + " / " + year + " / " + hour + " / " + minute + " / 0" + " / " + geoId + " / " + ticks);

        // Seconds are sent as 0, and hour, minute and geoId come from the fields set by the
        // pickers, the selector or restoreState.
        Call call = ApiClientFactory.createService("Bearer " + token1).getTodayHoroscope(
                new TodayHoroscopeModel(
                        day,
                        month,
                        year,
                        hour,
                        minute,
                        0,
                        geoId,
                        ticks
                ));

        RetroCallManager manager = new RetroCallManager();
        // On success the parsed response goes to onPredictionLoaded, and on failure only the
        // dialogs are dismissed. After a successful payment the whole method runs again, building
        // a new token and a new call.
        manager.enqueueWithRefresh(context7, getString(R.string.str_processing), call, this::onPredictionLoaded, net -> {
            AppUtil.dismissAllDialogs();
        }, new PaymentListener() {
            @Override
            public void onPaymentSuccess() {
                AppUtil.dismissAllDialogs();
                fetchHoroscope();
            }

            @Override
            public void onPaymentFailed() {
                AppUtil.dismissAllDialogs();
            }
        });
    }

    /**
     * Uses the cache unless a refresh is due. A fetch runs when the network is up and no refresh
     * time is stored, or when the stored time has passed.
     */
    private void loadOrFetchHoroscope() {
        String todayHoroTime = AppPreferences.getInstance(context7).getDefaultSpString(AppPreferences.todayHoroTime);

        // Example: offline with no stored time, both negated terms are true, so the cached path
        // runs. loadCachedHoroscope still falls back to a fetch if nothing is cached.
        if (!(AppUtil.isNetworkAvailable(context7) && todayHoroTime == null) && !(todayHoroTime != null && Long.parseLong(todayHoroTime) < System.currentTimeMillis())) {
            loadCachedHoroscope();

        } else {
            fetchHoroscope();
        }
    }

    /**
     * Stores in todayHoroTime the epoch millis of 23:59:59 today, keeping the current millisecond,
     * so loadOrFetchHoroscope fetches again once that moment passes.
     */
    private void scheduleNextRefresh() {

        try {
            Date currentDate = Calendar.getInstance().getTime();
            // Create a calendar object with today's date
            Calendar calendar = Calendar.getInstance();
            // Set time of calendar for 11:59:59 pm
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            Date startDate = calendar.getTime();
            // diff is the gap from now to 23:59:59. At 22:00:00 it is 7,199,000 ms, shown as
            // 1:59:59, and now plus that gap lands on 23:59:59 today.
            long diff = Math.abs(currentDate.getTime() - startDate.getTime());
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000);
            String time = diffHours + ":" + diffMinutes + ":" + diffSeconds;

            long futureTime = Math.abs(diff + System.currentTimeMillis());
            AppPreferences.getInstance(context7).setDefaultSpString(AppPreferences.todayHoroTime, "" + futureTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the binding and context7 are set, because restoreState reads preferences
     * through context7 and writes into the bound views.
     */
    private void initViews() {
        featureRecycler = findViewById(R.id.rvDefault);
        TextView titleTV = findViewById(R.id.title_center_tv);
        RelativeLayout backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(this);
        titleTV.setText(getString(R.string.str_astrology));

        // A null key listener stops the keyboard from editing the date, so its value comes only
        // from the picker or stored preferences.
        binding.firstInput.setKeyListener(null);
        binding.scrollView.scrollTo(0, 0);
        binding.scrollView.fullScroll(View.FOCUS_UP);

        restoreState();
    }

    /**
     * Checks date, time and place in that order and shows a snackbar for the first empty one. With
     * all three filled and a connection, the date is saved as TODAY_HORO_DOB before fetching;
     * restoreState later uses that key to show the result view.
     */
    private void validateAndSubmit() {

        try {
            if (binding.firstInput.getText().toString().isEmpty()) {
                showSnackbar(binding.mainLayout, getString(R.string.str_please_choose_dob));
            } else if (binding.secondInput.getText().toString().isEmpty()) {
                showSnackbar(binding.mainLayout, getString(R.string.str_please_choose_tob));

            } else if (binding.thirdInput.getText().toString().isEmpty()) {
                showSnackbar(binding.mainLayout, getString(R.string.str_please_choose_pob));

            } else {

                if (AppUtil.isNetworkAvailable(context7)) {

                    AppPreferences.getInstance(context7).setDefaultSpString("TODAY_HORO_DOB", binding.firstInput.getText().toString());
                    fetchHoroscope();
                } else {
                    showToast(getString(R.string.noConnectionError));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an English sun-sign name to a drawable resource name, and any unmatched name falls back
     * to the Pisces icon. A null name throws NullPointerException from the string switch, which
     * both callers here catch.
     */
    public static String getZodiacIcon(String zodiacType) {

        switch (zodiacType) {

            case "Aries":
                return "z_aries";

            case "Taurus":
                return "z_taurus";

            case "Gemini":
                return "z_gemini";

            case "Cancer":
                return "z_cancer";

            case "Leo":
                return "z_leo";

            case "Virgo":
                return "z_virgo";

            case "Libra":
                return "z_libra";

            case "Scorpio":
                return "z_scorpio";

            case "Sagittarius":
                return "z_sagittarius";

            case "Capricorn":
                return "z_capricorn";

            case "Aquarius":
                return "z_aquarius";

            case "Pisces":
                return "z_pisces";

            default:
                return "z_pisces";
        }
    }

    /**
     * A null response is dropped after the dialogs close, leaving the current view as it is.
     */
    private void onPredictionLoaded(GetPredictionScoreResultMain response) {
        AppUtil.dismissAllDialogs();

        if (response != null) {
            handleHoroscopeResponse(response);
        }
    }

    /**
     * The picker's month is 0-based, as Calendar expects. The time-of-day fields keep their
     * current values, and updateDobText formats the millis as dd-MM-yyyy.
     */
    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDateMillis = calendar.getTimeInMillis();
        updateDobText();
    }

    /**
     * Keeps the chosen time in the fields that fetchHoroscope sends and stores it under the
     * TODAY_HORO_DOT keys.
     */
    private void onTimePicked(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        saveTimeOfBirth(hour, minute);
    }

    /**
     * onActivityResult checks request code 101 to read the chosen city, and REORDER_TO_FRONT
     * brings a selector already in the task to the front.
     */
    private void openCitySelector() {
        Intent intent = new Intent(context7, SelectCityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Acts only on result code 200 with a non-null payload; anything else leaves the screen and
     * the cache untouched. The list, refresh time and sun sign are saved before showHoroscope,
     * which reads the sign back from preferences for the greeting and the icon.
     */
    private void handleHoroscopeResponse(GetPredictionScoreResultMain getPredictionScoreResultMain) {


        AppUtil.dismissAllDialogs();

        if (getPredictionScoreResultMain.getGetPredictionScoreResult().getEc() == 200) {

            if (getPredictionScoreResultMain.getGetPredictionScoreResult().getRv() != null) {

                horoscopeList.clear();

                Rv horoscope = getPredictionScoreResultMain.getGetPredictionScoreResult().getRv();

                logDebugMessage(TAG, "Today Horoscope Data > ", "" + getPredictionScoreResultMain.getGetPredictionScoreResult().getRv().toString());

                horoscopeList.add(horoscope);

                AppUtil.logAction(context7, "horoscope_getlucknumber");

                AppPreferences.getInstance(context7).setTodayHoroscopeData(context7, horoscopeList);

                scheduleNextRefresh();

                AppPreferences.getInstance(context7).setDefaultSpString(AppPreferences.todayHoroZodiac, horoscope.getSunSign());

                showHoroscope(horoscopeList);
            }
        }


    }

    /**
     * Decodes the cached JSON back into a list of Rv with Gson and shows it. With no cached data
     * it fetches instead.
     */
    private void loadCachedHoroscope() {

        if (AppPreferences.getInstance(context7).getTodayHoroscopeData(context7) != null) {
            String myObject = AppPreferences.getInstance(context7).getTodayHoroscopeData(context7);

            Type userListType = new TypeToken<ArrayList<Rv>>() {
            }.getType();

            horoscopeList = new Gson().fromJson(myObject, userListType);

            showHoroscope(horoscopeList);

        } else {

            fetchHoroscope();
        }


    }

    /**
     * Seeds the picker from the field and subtracts 1 from the month because DatePickerDialog
     * months are 0-based, so 07-03-1990 opens on month index 2. An empty field starts at today.
     */
    private void showDatePicker() {

        String myLine1 = binding.firstInput.getText().toString();

        if (!TextUtils.isEmpty(myLine1)) {
            String[] dateData = myLine1.split("-");
            if (dateData.length > 0) {
                String myLine11 = dateData[0];
                String myLine21 = dateData[1];
                String myLine31 = dateData[2];

                day = Integer.parseInt(myLine11);
                month = Integer.parseInt(myLine21) - 1;
                year = Integer.parseInt(myLine31);
            }
        } else {
            final Calendar c = Calendar.getInstance();
            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
        }

        // Selection runs from 1 January 1900 through the same date one year from today. The month
        // and date set on endDate keep their current values.
        final Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog dialog = new DatePickerDialog(
                this, AlertDialog.THEME_HOLO_LIGHT,
                this::onDatePicked,
                year, month, day
        );

        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);
        endDate.set(Calendar.MONTH, endDate.get(Calendar.MONTH));
        endDate.set(Calendar.DATE, endDate.get(Calendar.DATE));
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.getDatePicker().setSpinnersShown(true);

        dialog.show();
    }

    /**
     * Opens at the current time in 12-hour mode, not at the stored time of birth.
     */
    private void showTimePicker() {


        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context7, this::onTimePicked, hour, minute, false);
        mTimePicker.show();
    }

    private void setupFeatureList(ArrayList<FeatureModel> featureList) {


        // A one-column grid, so the feature cards stack vertically.
        featureRecycler.setLayoutManager(new GridLayoutManager(context7, 1));
        AstroFeatureAdapter adapter = new AstroFeatureAdapter(context7, featureList);
        featureRecycler.setAdapter(adapter);
    }

    /**
     * Builds four feature cards with ids 1 to 4, each with a title, a message and an icon, for
     * AstroFeatureAdapter.
     */
    private ArrayList<FeatureModel> buildFeatureList() {
        ArrayList<FeatureModel> featuresList = new ArrayList<>();
        featuresList.add(new FeatureModel(1, getString(R.string.str_astro_talk), getString(R.string.astro_bc_msg),
                context7.getDrawable(R.drawable.ic_astro_bc)));
        featuresList.add(new FeatureModel(2, getString(R.string.str_astro_timeline), getString(R.string.astro_tl_msg),
                context7.getDrawable(R.drawable.ic_astro_tl)));
        featuresList.add(new FeatureModel(3, getString(R.string.str_love_compatibility), getString(R.string.astro_lc_msg),
                context7.getDrawable(R.drawable.ic_astro_lc)));
        featuresList.add(new FeatureModel(4, getString(R.string.daily_predictions), getString(R.string.astro_dp_msg),
                context7.getDrawable(R.drawable.ic_astro_dp)));

        return featuresList;
    }


    private void updateDobText() {
        binding.firstInput.setText(DateFormatter.formatDate(selectedDateMillis, "dd-MM-yyyy"));
    }

    /**
     * The field text is not zero-padded, so 9 and 5 show as 9:5. onCreate later splits such text
     * on ':'.
     */
    private void saveTimeOfBirth(int hour, int minute) {
        AppPreferences.getInstance(context7).setDefSprInt("TODAY_HORO_DOT_HOUR", hour);
        AppPreferences.getInstance(context7).setDefSprInt("TODAY_HORO_DOT_MIN", minute);
        binding.secondInput.setText(hour + ":" + minute);

    }

    /**
     * With a saved TODAY_HORO_DOB it shows the result view, fills day, month and year, and loads
     * or fetches the horoscope. Without one it shows the form, filled from the saved time, the
     * saved place or the profile place.
     */
    private void restoreState() {

        hour = AppPreferences.getInstance(context7).getDefSprInt("TODAY_HORO_DOT_HOUR");
        minute = AppPreferences.getInstance(context7).getDefSprInt("TODAY_HORO_DOT_MIN");
        geoId = AppPreferences.getInstance(context7).getDefSprInt("TODAY_HORO_GEO");

        if (AppPreferences.getInstance(context7).getDefaultSpString("TODAY_HORO_DOB") != null) {

            try {

                // The layouts switch to the result view before parsing, so a caught parse error
                // leaves that view shown.
                binding.formLayout.setVisibility(View.GONE);
                binding.dataLayout.setVisibility(View.VISIBLE);
                String myLine1 = AppPreferences.getInstance(context7).getDefaultSpString("TODAY_HORO_DOB");
                String[] dateData = myLine1.split("-");
                if (dateData.length > 0) {
                    String myLine11 = dateData[0];
                    String myLine21 = dateData[1];
                    String myLine31 = dateData[2];

                    day = Integer.parseInt(myLine11);
                    month = Integer.parseInt(myLine21);
                    year = Integer.parseInt(myLine31);
                    loadOrFetchHoroscope();

                    binding.astroOneText.setText(getString(R.string.hi) + ", " + AppPreferences.getInstance(context7).getDefaultSpString(AppPreferences.todayHoroZodiac) + "!");
                    String timeStamp = new SimpleDateFormat("dd MMM yyyy").format(new Date());
                    binding.horoDisText.setText(getString(R.string.today) + ", " + timeStamp);

                    binding.zodiacImage.setImageDrawable(getDrawableByName(getZodiacIcon(AppPreferences.getInstance(context7).getDefaultSpString(AppPreferences.todayHoroZodiac))));
                    binding.zodiacImage.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {

            binding.zodiacImage.setVisibility(View.GONE);
            binding.dataLayout.setVisibility(View.GONE);
            binding.formLayout.setVisibility(View.VISIBLE);

            binding.astroOneText.setText(getString(R.string.today));
            String timeStamp = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            binding.horoDisText.setText(timeStamp);


            // An hour of 0 counts as no saved time, so a saved midnight hour also shows an empty
            // field.
            if (hour == 0) {
                binding.secondInput.setText("");
            } else {
                binding.secondInput.setText(hour + ":" + minute);
            }


            // A place chosen in the selector wins over the profile place. Only the profile path
            // also sets geoId here.
            if (AppPreferences.getInstance(context7).getDefaultSpString("TODAY_HORO_POB") != null) {
                binding.thirdInput.setText(AppPreferences.getInstance(context7).getDefaultSpString("TODAY_HORO_POB"));
            } else {


                if (AppPreferences.getInstance(context7).getUserPlace(context7) != null) {

                    binding.thirdInput.setText(AppPreferences.getInstance(context7).getUserPlace(context7));
                    geoId = AppPreferences.getInstance(context7).getUserPlaceGeoId(context7);
                }


            }

            // Clearing the refresh time makes the next loadOrFetchHoroscope fetch when online,
            // instead of reading the cache.
            AppPreferences.getInstance(context7).setDefaultSpString(AppPreferences.todayHoroTime, null);
        }
    }


    /**
     * Expects the first item to carry HTML text and at least five scores. Indexes 3, 0, 2 and 4
     * fill the four score views in that order, each shown out of 7. Any exception is printed and
     * leaves the remaining views unchanged.
     */
    private void showHoroscope(ArrayList<Rv> horoscopeList) {

        try {

            binding.formLayout.setVisibility(View.GONE);
            binding.dataLayout.setVisibility(View.VISIBLE);

            // Adding support for HTML content

            binding.horoscopeText.setText(Html.fromHtml(horoscopeList.get(0).getHoroscope()));
            binding.score1Text.setText(((Score) horoscopeList.get(0).getScores().get(3)).getValue() + "/7");
            binding.score2Text.setText(((Score) horoscopeList.get(0).getScores().get(0)).getValue() + "/7");
            binding.score3Text.setText(((Score) horoscopeList.get(0).getScores().get(2)).getValue() + "/7");
            binding.score4Text.setText(((Score) horoscopeList.get(0).getScores().get(4)).getValue() + "/7");

            binding.astroOneText.setText(getString(R.string.hi) + ", " + AppPreferences.getInstance(context7).getDefaultSpString(AppPreferences.todayHoroZodiac));
            String timeStamp = new SimpleDateFormat("dd MMM yyyy").format(new Date());
            binding.horoDisText.setText(getString(R.string.today) + ", " + timeStamp);

            binding.zodiacImage.setImageDrawable(getDrawableByName(getZodiacIcon(AppPreferences.getInstance(context7).getDefaultSpString(AppPreferences.todayHoroZodiac))));
            binding.zodiacImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the form so the user can revise their details.
     */
    public void clearDob() {
        // The saved date is copied into the field before its key is cleared. restoreState then
        // takes the form path with the old date still visible.
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.dataLayout.setVisibility(View.GONE);
        binding.firstInput.setText(AppPreferences.getInstance(context7).getDefaultSpString("TODAY_HORO_DOB"));
        AppPreferences.getInstance(context7).setDefaultSpString("TODAY_HORO_DOB", null);
        restoreState();
    }

    /**
     * Validates the form and fetches the daily horoscope if inputs are valid.
     */
    public void onSubmitClicked() {
        validateAndSubmit();
    }

    /**
     * Opens the city selector used for place-of-birth lookup.
     */
    public void onCitySelectClicked() {
        openCitySelector();
    }

    /**
     * Opens the date picker used for date of birth input.
     */
    public void onDobClicked() {
        showDatePicker();
    }

    /**
     * Opens the time picker used for time of birth input.
     */
    public void onTimeClicked() {
        showTimePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 matches openCitySelector, and a cancelled selector changes nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("selected_city")) {
                String cityName = data.getStringExtra("selected_city");

                binding.thirdInput.setText(cityName);
                AppPreferences.getInstance(context7).setDefaultSpString("TODAY_HORO_POB", cityName);
            }

            // Handle latitude
            if (data != null && data.hasExtra("selected_city_latitude")) {
                double latitude = data.getDoubleExtra("selected_city_latitude", 0.0);
            }

            if (data != null && data.hasExtra("selected_city_longitude")) {
                double longitude = data.getDoubleExtra("selected_city_longitude", 0.0);

            }

            // Handle geo ID
            if (data != null && data.hasExtra("selected_city_geo_id")) {
                // The id is also stored under TODAY_HORO_GEO, so restoreState brings it back on
                // the next launch.
                int geoId = data.getIntExtra("selected_city_geo_id", 0);
                this.geoId = geoId;
                AppPreferences.getInstance(context7).setDefSprInt("TODAY_HORO_GEO", geoId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack(context7);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_astrology);
        binding.setActivity(this);

        // context7 and horoscopeList must be set before initViews, because its restoreState may
        // load or fetch the horoscope.
        context7 = this;
        horoscopeList = new ArrayList<>();

        // init views
        initViews();
        setupFeatureList(buildFeatureList());

        // For profile users, each empty field is filled from the profile. When no hour is stored,
        // the time text is split on ':' into hour and minute, and both are saved. Filling the
        // place returns early.
        if (AppPreferences.getInstance(context7).isProfileIn(context7)) {

            if (binding.firstInput.getText().toString().isEmpty()) {
                binding.firstInput.setText(AppPreferences.getInstance(context7).getUserProfileDob(context7));
            }

            if (binding.secondInput.getText().toString().isEmpty()) {
                binding.secondInput.setText(AppPreferences.getInstance(context7).getUserProfileDobTime(context7));

                if (hour == 0) {
                    String[] timeData = binding.secondInput.getText().toString().split(":");

                    hour = Integer.parseInt(timeData[0]);
                    minute = Integer.parseInt(timeData[1]);
                }
                AppPreferences.getInstance(context7).setDefSprInt("TODAY_HORO_DOT_HOUR", hour);
                AppPreferences.getInstance(context7).setDefSprInt("TODAY_HORO_DOT_MIN", minute);
            }

            if (binding.thirdInput.getText().toString().isEmpty()) {
                binding.thirdInput.setText(AppPreferences.getInstance(context7).getUserPlace(context7));
                geoId = AppPreferences.getInstance(context7).getUserPlaceGeoId(context7);
                return;
            }
            if (AppPreferences.getInstance(context7).getUserProfileDob(context7) == null) {
                return;
            }
        }
        // Reached by users without a profile, and by profile users whose place was already filled
        // and whose profile date is set. In both cases it overwrites the date field with the
        // profile date.
        binding.firstInput.setText(AppPreferences.getInstance(context7).getUserProfileDob(context7));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the key listeners on all three inputs, so their values come only from the
        // pickers, the city selector and preferences.
        binding.firstInput.setKeyListener(null);
        binding.secondInput.setKeyListener(null);
        binding.thirdInput.setKeyListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending handler work, if a handler exists, and marks the app as stopped in
        // AppState.
        AppUtil.dismissLoadingDialog();
        AppState.activityStopped = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}

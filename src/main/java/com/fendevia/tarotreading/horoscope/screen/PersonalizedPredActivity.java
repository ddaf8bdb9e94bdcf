/*
 * Shows the user's daily personalized predictions in a list, reusing a stored copy until the end
 * of the current day. loadData chooses the path: a usable, unexpired cache goes through
 * loadCachedOrFetch, and anything else goes through fetchPredictions. fetchPredictions calls the
 * prediction API with a bearer token and passes the result to handlePredictionResponse or
 * handlePredictionError. parsePredictions turns each returned entry into rows in model2 and
 * auspModel, then saves both lists and an expiry time in preferences. refreshPredictions then
 * rebuilds the RecyclerView adapter from those shared lists, while a retry button and a debounced
 * info icon handle the remaining interaction.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.adapters.PersonalizeAdapter;
import com.fendevia.tarotreading.horoscope.binding.PersonalizedPredBinding;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.AuspiTimeModel;
import com.fendevia.tarotreading.horoscope.pojo.PersonalizeModel;
import com.fendevia.tarotreading.horoscope.pojo.personaliz.GetPredictionResultMain;
import com.fendevia.tarotreading.horoscope.pojo.personaliz.RV;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;

public class PersonalizedPredActivity extends SubscriptionActivity implements View.OnClickListener, DialogListener {
    /**
     * Holds the activity itself and serves as the Context for preferences, resources, intents and
     * the adapter throughout.
     */
    private Context context33;
    /**
     * Prediction rows shared by parsing, the cache and the adapter; parsePredictions appends to
     * this list and loadCachedOrFetch replaces it with the parsed cache.
     */
    private ArrayList<PersonalizeModel> model2;
    /**
     * Auspicious-time rows, filled and replaced the same way as model2 and handed to the adapter
     * alongside it.
     */
    private ArrayList<AuspiTimeModel> auspModel;
    private RecyclerView recyclerView;
    private Button retryButton;
    private TextView titleText;
    private TextView subTitleText;
    private RelativeLayout backButton;
    private RelativeLayout progressLayout;
    private RelativeLayout rlNetworkPP;
    private ImageView ivWhatToASK1;
    /**
     * Time of the last accepted info-icon tap, taken from SystemClock.elapsedRealtime and used for
     * the 4-second debounce in onClick.
     */
    private long mLastClickTime = 0;

    /**
     * Cache expiry as a string of epoch milliseconds, read once in onCreate, so a value written
     * later by saveRemainingTime is not seen by loadData until the activity is created again.
     */
    private String ppStartTime;
    public static String logTag4 = "-----PPActivity";
    String savedProfile;

    PersonalizedPredBinding binding;

    public PersonalizedPredActivity() {
    }

    /**
     * Position loaded from the free_pp_USER preference in loadData, overwritten with 7 by
     * refreshPredictions, and used as the pager target when the subtitle is tapped.
     */
    int setPos;

    @Override
    public void onBackPressed() {
        navigateBack(context33);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personalized_pred);
        binding.setActivity(this);
        context33 = this;
        model2 = new ArrayList<>();
        // prefs2 must be assigned before loadData, because fetchPredictions and saveRemainingTime
        // read and write through it.
        prefs2 = new AppPreferences(context33);
        auspModel = new ArrayList<>();
        prefs2.getCountryCode(context33);
        prefs2.getDefaultSpString("CURRENCY_CODE");
        // Views must be bound before loadData, which toggles progressLayout, rlNetworkPP and
        // subTitleText.
        initViews();
        ppStartTime = prefs2.getDefaultSpString(AppPreferences.ppStartTime);
        savedProfile = AppPreferences.getInstance(context33).getKeyIp(context33);
        fetchCountryCode(context33);
        // The IP lookup runs only when no value is stored and a network is available.
        if (savedProfile == null) {
            if (AppUtil.isNetworkAvailable(context33)) {
                fetchIpInBackground();
            }
        }


        extractdata();

        loadData();
        // On a screen 1200 pixels wide and at least 1830 tall, the info icon is sized to one
        // eleventh of each dimension; for example, 1200x1920 gives an icon 109 pixels wide and 174
        // tall.
        if (screenWidth == 1200 && screenHeight >= 1830) {
            ivWhatToASK1.getLayoutParams().height = screenHeight / 11;
            ivWhatToASK1.getLayoutParams().width = screenWidth / 11;
        }

    }

    /**
     * Falls back to a network fetch when either stored JSON string is missing. Otherwise both
     * lists are parsed with Gson and the spinner shows for 1200 ms before the adapter is rebuilt.
     * A parse exception is only printed, which leaves the earlier lists in place and skips the
     * adapter rebuild.
     */
    private void loadCachedOrFetch() {
        if (AppPreferences.getInstance(context33).getPersonalizeData(context33) == null || AppPreferences.getInstance(context33).getAuspiData(context33) == null) {
            fetchPredictions();
            return;
        }

        try {
            String modelString = AppPreferences.getInstance(context33).getPersonalizeData(context33);
            String autoModel = AppPreferences.getInstance(context33).getAuspiData(context33);
            Gson gson = new Gson();
            model2 = gson.fromJson(modelString, new TypeToken<ArrayList<PersonalizeModel>>() {}.getType());
            auspModel = gson.fromJson(autoModel, new TypeToken<ArrayList<AuspiTimeModel>>() {}.getType());

            progressLayout.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                    refreshPredictions();
                }
            }, 1200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a logged-in user's stored profile key as the bearer token, or a freshly signed token
     * when the user is logged out or has no stored key. The request is keyed by the saved email
     * and handed to RetroCallManager with success and error callbacks. A successful payment
     * dismisses the dialogs and runs the whole fetch again, while a failed payment only dismisses
     * them.
     */
    private void fetchPredictions() {
        String profileKey;
        if (prefs2.isLoggedIn(context33)) {
            profileKey = prefs2.getProfileKeyY(context33);
            if (profileKey == null) {
                HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
                String token = horoscopeJwtGenerator.buildSignedToken();
                profileKey = token;
            }
        } else {
            HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
            String token = horoscopeJwtGenerator.buildSignedToken();
            profileKey = token;
        }

        progressLayout.setVisibility(View.VISIBLE);
        String email = AppPreferences.getInstance(context33).getUserEmail(context33);
        Call<GetPredictionResultMain> call = ApiClientFactory.createService("Bearer "+ profileKey).getPrediction(email);

        new RetroCallManager().enqueueWithRefresh(
                context33,
                getString(R.string.str_processing),
                call,
                result -> handlePredictionResponse(result),
                error -> handlePredictionError(error),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissAllDialogs();
                        fetchPredictions();
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissAllDialogs();
                    }
                }
        );

    }



    /**
     * Creates a new layout manager and adapter on every call, so the list shows the current
     * contents of model2 and auspModel, with selectedPos passed through to the adapter.
     */
    private void setupAdapter(int selectedPos) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context33);
        recyclerView.setLayoutManager(layoutManager);
        PersonalizeAdapter adapter1 = new PersonalizeAdapter(context33, model2, auspModel, selectedPos);
        recyclerView.setAdapter(adapter1);
    }



    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvDefault);
        retryButton = (Button) findViewById(R.id.retry_net);
        titleText = (TextView) findViewById(R.id.title_center_tv);
        subTitleText = (TextView) findViewById(R.id.iv_pp_sub);
        backButton = (RelativeLayout) findViewById(R.id.back_button);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_lay);
        rlNetworkPP = (RelativeLayout) findViewById(R.id.network_lay);
        ivWhatToASK1 = findViewById(R.id.iv_what_to_ask1);
        ivWhatToASK1.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        subTitleText.setOnClickListener(this);
        ivWhatToASK1.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        titleText.setText(getString(R.string.daily_predictions));

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_pp_sub) {
            binding.pager.setCurrentItem(setPos);
        } else if (view.getId() == R.id.iv_what_to_ask1) {
            // Taps on the info icon within 4000 ms of the last accepted one are ignored, so quick
            // repeated taps open the description screen only once.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 4000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent intent = new Intent(context33, PridictionDescriptionActivity.class);
            // REORDER_TO_FRONT brings an existing description screen forward instead of stacking a
            // new one.
            intent.putExtra("is_coming_from_main_fragment_screen", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            slideInFromRight();
        } else if (view.getId() == R.id.retry_net) {
            // Retry hides the offline panel and reruns loadData only when a network is available;
            // otherwise the panel stays visible.
            if (AppUtil.isNetworkAvailable(context33)) {
                rlNetworkPP.setVisibility(View.GONE);
                loadData();
            } else {
                rlNetworkPP.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * DialogListener callbacks; neither one takes any action on this screen.
     */
    @Override
    public void onLoad() {
    }

    @Override
    public void onError() {
    }




    /**
     * Chooses between cache and network. Online, the cache is used only when the profile has not
     * been edited, an expiry exists and has not yet passed, and both stored lists are present;
     * every other online case fetches. Offline, the cache is used if present, and otherwise the
     * offline panel is shown. For example, an expiry of today's 23:59:59 checked at 18:00 uses the
     * cache, while the same check the next morning fetches.
     */
    public void loadData() {
        if (AppUtil.isNetworkAvailable(context33)) {
            boolean isProfileEdit = AppPreferences.getInstance(context33).getDefaultSpBoolean(AppPreferences.isProfileEdit);

            if (!isProfileEdit) {
                // Try using cache if available
                if (ppStartTime != null) {
                    long savedExpiryTimeMs = Long.parseLong(ppStartTime); // Cache expiry timestamp in ms

                    if (savedExpiryTimeMs >= System.currentTimeMillis()) {
                        if (AppPreferences.getInstance(context33).getPersonalizeData(context33) != null &&
                                AppPreferences.getInstance(context33).getAuspiData(context33) != null) {
                            loadCachedOrFetch();  // Use cache if data exists
                        } else {
                            fetchPredictions();   // Fetch from API
                        }
                    } else {
                        fetchPredictions();       // Cache expired, fetch from API
                    }
                } else {
                    fetchPredictions();           // No cache time, fetch from API
                }
            } else {
                fetchPredictions();               // Profile is edited, force fresh data
            }
        } else {
            if (AppPreferences.getInstance(context33).getPersonalizeData(context33) != null &&
                    AppPreferences.getInstance(context33).getAuspiData(context33) != null) {
                loadCachedOrFetch();  // No internet but cache exists
            } else {
                rlNetworkPP.setVisibility(View.VISIBLE);
            }
        }


        // The stored long is narrowed to int. This runs before any asynchronous load finishes, so
        // refreshPredictions later replaces it with 7 whenever a list is shown.
        setPos = (int) AppPreferences.getInstance(context33).getDefSprLong("free_pp_USER");

        subTitleText.setVisibility(View.GONE);

    }






    /**
     * Returns early when there is no intent or no go_sub extra; otherwise reads the int extra with
     * a default of 0.
     */
    private void extractdata() {
        if (getIntent() == null || !getIntent().hasExtra("go_sub")) {
            return;
        }

        getIntent().getIntExtra("go_sub", 0);
    }

    /**
     * Stores the cache expiry as the end of the current day. The calendar keeps today's date and
     * current milliseconds, with hour, minute and second set to 23:59:59, so diff is the time left
     * today and now plus diff lands on that cutoff. For example, at 22:00:00 diff is 7,199,000 ms
     * (1 h 59 min 59 s), and the stored value is today's 23:59:59 in epoch milliseconds, in the
     * device's default time zone.
     */
    private void saveRemainingTime(){
        try{
            Date currentTime = Calendar.getInstance().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 23);  // 23 (11 PM) for midnight cutoff
            calendar.set(Calendar.MINUTE, 59);       // 59 (59 minutes)
            calendar.set(Calendar.SECOND, 59);       // 59 (59 seconds)
            Date endTime = calendar.getTime();
            long diff = Math.abs(currentTime.getTime() - endTime.getTime());
            long diffHours = diff / (60 * 60 * 1000);
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffSeconds = (diff / 1000) % 60;
            String timeStr = diffHours + ":" + diffMinutes + ":" + diffSeconds;
            long ppStartTimeMs = diff + System.currentTimeMillis();
            ppStartTimeMs = Math.abs(ppStartTimeMs);
            // Save final value in prefs in long format
            prefs2.setDefaultSpString(AppPreferences.ppStartTime, "" + ppStartTimeMs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The spinner is hidden later by parsePredictions. On a null result it is hidden here and the
     * offline panel is shown.
     */
    private void handlePredictionResponse(GetPredictionResultMain result) {
        progressLayout.setVisibility(View.VISIBLE);

        if (result != null) {
            parsePredictions(result);
        } else {
            logDebugMessage(logTag4, "NULL PP Data", "");
            progressLayout.setVisibility(View.GONE);
            rlNetworkPP.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any network error hides the spinner, shows the offline panel and puts the error's message in
     * a snackbar.
     */
    private void handlePredictionError(NetworkErrorType error) {
        logDebugMessage(logTag4, "Error PP Data", "");
        progressLayout.setVisibility(View.GONE);
        rlNetworkPP.setVisibility(View.VISIBLE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /**
     * Each RV entry becomes one PersonalizeModel, named from its key through getCategoryName.
     * Entries scoring 4 or more that have a non-null time list also add one AuspiTimeModel per
     * auspicious time, labelled with the same category name and a "start - end" range; a score of
     * 3 adds no time rows. Rows are appended to whatever model2 and auspModel already hold.
     */
    private void parsePredictions(GetPredictionResultMain result) {
        progressLayout.setVisibility(View.GONE);

        // An EC of 200 means success. With a null or empty RV list the offline panel is shown, and every
        // non-success path ends in the error snackbar.
        if (result.getGetPredictionResult().getEC() == 200L) {
            if (result.getGetPredictionResult().getRV() != null && !result.getGetPredictionResult().getRV().isEmpty()) {
                RV predictionEntry = result.getGetPredictionResult().getRV().get(0);
                ArrayList<RV> predictionList = new ArrayList<>();
                predictionList.add(predictionEntry);

                for (int j = 0; j < result.getGetPredictionResult().getRV().size(); j++) {
                    PersonalizeModel personalizeModel = new PersonalizeModel();
                    int categoryKey = result.getGetPredictionResult().getRV().get(j).getKey();
                    personalizeModel.setfName(getCategoryName(categoryKey));
                    personalizeModel.setFmsg(result.getGetPredictionResult().getRV().get(j).getValue().getPredictionText());
                    personalizeModel.setFPoint(result.getGetPredictionResult().getRV().get(j).getValue().getScore());
                    personalizeModel.setScoreColor(result.getGetPredictionResult().getRV().get(j).getValue().getColor());
                    personalizeModel.setImagePath(result.getGetPredictionResult().getRV().get(j).getValue().getImagePath());
                    model2.add(personalizeModel);

                    if (result.getGetPredictionResult().getRV().get(j).getValue().getScore() >= 4 &&
                            result.getGetPredictionResult().getRV().get(j).getValue().getAuspiciousTimes() != null) {

                        for (int k = 0; k < result.getGetPredictionResult().getRV().get(j).getValue().getAuspiciousTimes().size(); k++) {
                            AuspiTimeModel auspiciousTimeModel = new AuspiTimeModel();
                            auspiciousTimeModel.setfName(getCategoryName(categoryKey));
                            String startTime = formatTime(result.getGetPredictionResult().getRV().get(j).getValue().getAuspiciousTimes().get(k).getStartTime());
                            String endTime = formatTime(result.getGetPredictionResult().getRV().get(j).getValue().getAuspiciousTimes().get(k).getEndTime());
                            auspiciousTimeModel.setfTime(startTime + " - " + endTime);
                            auspModel.add(auspiciousTimeModel);
                        }
                    }
                }

                // Clearing the edit flag and saving both lists plus the end-of-day expiry lets
                // loadData serve this result from cache until the cutoff. The adapter is rebuilt
                // last, from the lists just saved.
                AppPreferences.getInstance(context33).setDefaultSpBoolean(AppPreferences.isProfileEdit, false);
                AppPreferences.getInstance(context33).setPersonalizeData(context33, model2);
                AppPreferences.getInstance(context33).setAuspiData(context33, auspModel);

                saveRemainingTime();
                refreshPredictions();
                return;
            }
            rlNetworkPP.setVisibility(View.VISIBLE);
        }
        AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
    }


    /**
     * Subtracts a fixed tick offset, then divides by 10000 ticks per ms. For example, offset +
     * 36,000,000,000 ticks gives 3,600,000 ms, which formats as "01:00:00 AM". The hour is printed
     * in 12-hour form next to an AM/PM marker, so 13:00 shows as "01:00:00 PM".
     */
    public static String formatTime(long ticks2) {
        long ticksPerMillisecond = 10000;
        // Integer division drops leftover sub-millisecond ticks, and only the time of day is
        // printed, so the date is lost. An input exactly equal to the offset gives 0 ms and prints
        // "12:00:00 AM", since hh runs from 01 to 12.
        long millisecondsSinceEpoch = (ticks2 - 621355968000000000L) / ticksPerMillisecond;

        // Create a Date object from milliseconds since Unix Epoch
        Date date = new Date(millisecondsSinceEpoch);
        // Create SimpleDateFormat
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
        // Set the time zone for the output String
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Convert the Date to a String
        String timeString = sdf.format(date);
        return timeString;
    }


    /**
     * Fixes the selected position at 7 and rebuilds the adapter from the current lists; runs once
     * cached or freshly parsed data is ready.
     */
    public void refreshPredictions() {
        setPos = 7;

        subTitleText.setVisibility(View.GONE);
        setupAdapter(setPos);
    }

    /**
     * Maps category keys 0 to 5 to localized names; any other key returns an empty string, which
     * then becomes the row's name.
     */
    public String getCategoryName(int categoryInt) {
        Resources resources;
        int stringResId;

        switch (categoryInt) {
            case 0:
                resources = context33.getResources();
                stringResId = R.string.Profession_change;
                break;
            case 1:
                resources = context33.getResources();
                stringResId = R.string.Finance_change;
                break;
            case 2:
                resources = context33.getResources();
                stringResId = R.string.Relationship_change;
                break;
            case 3:
                resources = context33.getResources();
                stringResId = R.string.Family_change;
                break;
            case 4:
                resources = context33.getResources();
                stringResId = R.string.Health_change;
                break;
            case 5:
                resources = context33.getResources();
                stringResId = R.string.Luck_change;
                break;
            default:
                return "";
        }

        return resources.getString(stringResId);
    }


}

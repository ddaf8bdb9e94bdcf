/*
 * Runs the app's launch screen. It lays out and animates the splash, writes first-run preferences,
 * and, when a network is available, fetches server time and store product lists before choosing
 * where to go next. onCreate calls startSplashFlow, whose readDeepLinkExtras step picks one of two
 * timed paths. A notification carrying sid and action opens the screen chosen by
 * buildDeepLinkIntent after 7 seconds. Otherwise scheduleAdOrHome waits 3 seconds, and
 * routeToAdOrHome either waits out the stored splash time or opens the ad-free offer or home at
 * once. Static AppState flags (navigationBlocked, navigationStarted, adShown) are shared with
 * other screens and gate these steps, and each onResume adds a 3-second check that navigates only
 * after the activity has been stopped once.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleObserver;

import com.appsflyer.AppsFlyerLib;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.callback.DialogListener;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.binding.SplashActivityBinding;
import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity;
import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;
import com.fendevia.tarotreading.horoscope.newscreen.ReadingMainActivity;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.GetLocalTimeMainModel;
import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.tracking.AfterIntsall;
import com.fendevia.tarotreading.horoscope.tracking.DeepLinkRouter;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.FontSizeUtils;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;

/**
 * Splash screen shown at app start
 */

public class SplashActivity extends SubscriptionActivity implements LifecycleObserver, DialogListener {

    /**
     * Set in onCreate before startSplashFlow runs; this order is required because scaleTextSizes
     * reads the title and subtitle views through it.
     */
    SplashActivityBinding binding;

    /**
     * Display height in pixels, filled by measureScreenHeight and used as the base for both text
     * sizes.
     */
    private int screenHeight;


    /**
     * Splash screen related variable
     */

    public Context context;
    private final String logTag = SplashActivity.class.getSimpleName();
    /**
     * Raw sid and action strings from the launch intent; buildDeepLinkIntent parses both as
     * integers to pick a target screen.
     */
    private String notificationSid, notificationAction;
    /**
     * Extras of the launch intent, captured in onCreate and read again by readDeepLinkExtras.
     */
    Bundle intentExtras;

    private LinearLayout splashLayout;
    /**
     * 0 for the normal splash path, 1 when a notification's sid and action were accepted;
     * proceedAfterDeepLink branches on it.
     */
    private int deepLinkState;
    /**
     * Set in onStop and never cleared, so navigateIfResumed acts only on resumes that follow a
     * trip to the background.
     */
    private boolean wasStopped;
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy removes every
     * callback posted here, covering the 3-second delays and the splash-time delay.
     */
    private final Handler splashHandler = new Handler();

    /**
     * Accepts the response only when its code is 200 and a tick value is present. ticksToDate
     * turns the ticks into a Date whose toString output matches the pattern below, so parsing it
     * in the US locale yields epoch millis for AppState.serverTimeMillis; a parse failure is
     * printed and leaves the previous value.
     */
    private void applyServerTime(GetLocalTimeMainModel model) {
        long rv;
        if (model.getGetLocalTimeStampResult().getEC() == 200 && model.getGetLocalTimeStampResult().getRV() != null) {
            rv = model.getGetLocalTimeStampResult().getRV();
            Date currentTime = ticksToDate(rv);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
            try {
                Date date = sdf.parse(currentTime.toString());

                AppState.serverTimeMillis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only two states exist: 0 starts the normal 3-second splash, and 1 waits 7 seconds before
     * opening the notification's screen.
     */
    private void proceedAfterDeepLink() {
        switch (deepLinkState) {
            case 0:
                scheduleAdOrHome();
                break;
            case 1:
                // This delay is posted on the inherited handler, not on splashHandler.
                handler.postDelayed(this::launchDeepLinkIntent, 7000);
                break;
        }
    }

    /**
     * Runs before the network calls and deep-link routing in startSplashFlow. The first-open flag
     * lets the three sound and notification defaults be written once, so later user changes
     * survive. The AfterIntsall service is started on each launch while AFTER_INS_SENT reads
     * false.
     */
    private void initPreferencesAndTracking() {
        fetchFirebaseToken();

        if (!prefs2.isNewFirstAppOpen(context)) {
            prefs2.setNewFirstAppOpen(context, true);
            prefs2.setDefaultSpBoolean(AppPreferences.bgSoundSetting, true);
            prefs2.setDefaultSpBoolean(AppPreferences.animationSoundSetting, true);
            prefs2.setDefaultSpBoolean(AppPreferences.pushNotificationSetting, true);
        }

        AppPreferences appPreferences = new AppPreferences(context);
        if (!appPreferences.getDefaultSpBoolean("AFTER_INS_SENT"))
            startService(new Intent(context, AfterIntsall.class));
    }

    private void readDeepLinkExtras() {
        if (intentExtras != null && intentExtras.size() > 0) {
            try {
                notificationSid = intentExtras.getString("sid");
                notificationAction = intentExtras.getString("action");
                String offer_url = intentExtras.getString("offer_url");

                // A notification launch needs both sid and action. A launch from the recents list
                // replays the original intent with the same extras, so it is treated as a normal
                // start and does not reopen the notification target.
                if (notificationSid != null && notificationAction != null && !isLaunchedFromHistory()) {
                    AppState.notificationSid = notificationSid;
                    AppState.notificationAction = notificationAction;
                    // An offer_url of "offer" in any letter case sets the back-stack offer flag in
                    // AppState and persists isFbOfferSet.
                    if (!TextUtils.isEmpty(offer_url) && offer_url.toLowerCase().equals("offer")) {
                        AppState.backstackOffer = true;
                        AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isFbOfferSet, true);
                    }
                    deepLinkState = 1;
                } else
                    deepLinkState = 0;

                // Both branches of this method end in proceedAfterDeepLink, so one timed path is
                // scheduled per start.
                proceedAfterDeepLink();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            deepLinkState = 0;
            proceedAfterDeepLink();
        }

    }

    private void setupViews() {
        // context must be assigned first because measureScreenHeight reaches the window service
        // through it.
        context = this;
        splashLayout = findViewById(R.id.splash_one);

        // The language code is forced to English here and again on every resume.
        prefs2.setLangCode("en");

        prefs2.setDefSprInt("rateus_type", 0);

        // Also sizes the title and subtitle text, since measureScreenHeight ends by calling
        // scaleTextSizes.
        measureScreenHeight();
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.animate);
        splashLayout.setAnimation(myanim);
        myanim.start();
    }

    /**
     * Logged-in users send their stored profile key. A freshly signed token is used when no key is
     * stored or the user is logged out. Both are wrapped as a Bearer header.
     */
    private void fetchLocalTime() {
        try {
            String token;
            if (prefs2.isLoggedIn(context)) {
                token = prefs2.getProfileKeyY(context);
                if (token == null) {
                    HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
                    token = horoscopeJwtGenerator.buildSignedToken();
                }
            } else {
                HoroscopeJwtGenerator horoscopeJwtGenerator = new HoroscopeJwtGenerator();
                token = horoscopeJwtGenerator.buildSignedToken();
            }
            String Api_Token = "Bearer " + token;
            Call<GetLocalTimeMainModel> call = ApiClientFactory.createService(Api_Token).getLocalTime();
            RetroCallManager retroCallManager = new RetroCallManager();
            // Success goes to onLocalTimeFetched and errors are ignored. The payment-success
            // callback reruns this whole method, so the token and the call are rebuilt rather than
            // reused.
            retroCallManager.enqueueWithRefresh(getApplicationContext(),
                    getString(R.string.str_processing),
                    call,
                    this::onLocalTimeFetched,
                    error -> {
                    },
                    new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            fetchLocalTime();
                        }

                        @Override
                        public void onPaymentFailed() {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedHome(long delayMillis) {
        // Runs on splashHandler, so onDestroy cancels it; navigateHome rechecks navigationBlocked
        // when it fires.
        splashHandler.postDelayed(this::navigateHome, delayMillis);
    }

    /**
     * Without a sid this returns the home intent from createHomeIntent. Both strings must be
     * decimal integers, as Integer.parseInt throws otherwise. For example, sid "1" with action "4"
     * sets readingType 1 and opens PickCardActivity. Sid "7" with action "2" opens the love
     * compatibility report carrying AppState.backstackOffer, and sid "11" with action "1" opens
     * AdfreeActivity.
     */
    private Intent buildDeepLinkIntent() {
        Intent intent = createHomeIntent();
        if (notificationSid != null) {
            switch (Integer.parseInt(notificationSid)) {
                case 1:
                    // The early returns set AppState.readingType before returning, so the reading
                    // screen finds the type already set. Actions 3 and 5 break instead and get the
                    // shared extra at the end.
                    if (!TextUtils.isEmpty(notificationAction)) {
                        switch (Integer.parseInt(notificationAction)) {
                            case 1:
                                AppState.readingType = 4;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 2:
                                AppState.readingType = 11;
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 3:
                                intent = new Intent(context, BirthCalculatorActivity.class);
                                break;
                            case 4:
                                AppState.readingType = 1;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 5:
                                intent = new Intent(context, NewYesNoActivity.class);
                                break;
                            case 7:
                                AppState.readingType = 5;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 8:
                                AppState.readingType = 12;
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 9:
                                AppState.readingType = 6;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 10:
                                AppState.readingType = 13;
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 12:
                                AppState.readingType = 8;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 13:
                                AppState.readingType = 9;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            case 14:
                                AppState.readingType = 10;
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                return intent;
                            // Unlisted actions, such as 6 or 11, open the reading menu.
                            default:
                                intent = new Intent(context, ReadingMainActivity.class);
                        }
                    } else {
                        intent = new Intent(context, ReadingMainActivity.class);
                    }
                    break;
                case 2:
                    // Sids 2 and 3, and sid 7 with action 6, add CLEAR_TOP and NEW_TASK; the other
                    // sid-based targets carry no flags.
                    intent = new Intent(context, NumerologyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;

                case 3:
                    intent = new Intent(context, TarotCardDescMainPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 4:
                    intent = new Intent(context, CardoftheDayActivity.class);
                    break;
                case 5:
                    intent = new Intent(context, NewYesNoActivity.class);
                    break;

                case 7:
                    // Actions 1 to 3 open report screens and pass the stored back-stack offer flag
                    // along. Action 5 opens BeforeDpLoginShowActivity, action 6 opens the
                    // horoscope list, and any other action opens AstrologyActivity.
                    if (!TextUtils.isEmpty(notificationAction)) {
                        switch (Integer.parseInt(notificationAction)) {
                            case 1:
                                intent = new Intent(context, AstroTalkReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                return intent;
                            case 2:
                                intent = new Intent(context, NewLoveCompatibilityReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                return intent;
                            case 3:
                                intent = new Intent(context, TimeLineReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                return intent;
                            case 5:
                                intent = new Intent(context, BeforeDpLoginShowActivity.class);
                                break;

                            case 6:
                                intent = new Intent(context, AllHorscopeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                            default:
                                intent = new Intent(context, AstrologyActivity.class);
                        }
                    } else {
                        intent = new Intent(context, AstrologyActivity.class);
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(notificationAction)) {
                        switch (Integer.parseInt(notificationAction)) {
                            case 1:
                                intent = new Intent(context, AdfreeActivity.class);
                                break;
                            default:
                                intent = new Intent(context, NewHomeActivity.class);
                        }
                    } else {
                        intent = new Intent(context, NewHomeActivity.class);
                    }
                    break;
                default:
                    // Unlike createHomeIntent, this home intent carries neither the back-stack
                    // extras nor NEW_TASK.
                    intent = new Intent(context, NewHomeActivity.class);
            }
            // Every break above reaches this line, so each sid-based target ends up with
            // come_from_firebase set.
            intent.putExtra("come_from_firebase", true);
        }

        return intent;
    }

    private void launchDeepLinkIntent() {
        // When another screen has set navigationBlocked, neither the launch nor the finish happens
        // and the splash stays open.
        if (!AppState.navigationBlocked) {
            Intent intent = buildDeepLinkIntent();
            startActivity(intent);
            finish();
        }
    }

    private void navigateIfResumed() {
        // Runs 3 seconds after each onResume. Because wasStopped is false until the first onStop,
        // the first resume after onCreate does nothing and the timed paths handle that start. It
        // also holds back while an ad is shown or navigation is blocked.
        if (wasStopped && context instanceof SplashActivity) {
            if (!AppState.adShown && !AppState.navigationBlocked) {
                navigateToNextScreen();
            }
        }
    }

    private void onLocalTimeFetched(GetLocalTimeMainModel model) {
        // A null response is ignored, leaving server time unchanged.
        if (model != null) {
            applyServerTime(model);
        }
    }


    private void navigateHome() {
        // The check is repeated at fire time because the flag can change during the delay.
        if (!AppState.navigationBlocked) {
            navigateToNextScreen();
        }
    }

    private void routeToAdOrHome() {
        // Runs 3 seconds into the splash, so only the remaining time is awaited. A stored 8000 ms
        // gives a 5000 ms wait, 8 seconds in all, and a stored 0 falls back to
        // AppState.adDelayMillis. Offline or ad-free users go on at once.
        if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            long splashTime = AppPreferences.getInstance(context).getDefSprLong(AppPreferences.splashTimeSet);
            if (splashTime == 0) {
                splashTime = AppState.adDelayMillis;
            }
            scheduleDelayedHome(splashTime - 3000L);
        } else {
            Intent intent;
            // The key includes a trailing space and matches the one read in navigateToNextScreen.
            if (AppPreferences.getInstance(context).getDefaultSpBoolean("IS_COME_FROM_DEEP ")) {
                trackDeepLinkOpen();
            } else {
                // onCreate adds one to AD_FREE_SHOW on every launch that passes its early exit.
                // Without the ad-free purchase, even counts open AdfreeActivity and odd ones open
                // home: a count of 2 shows the offer, 3 goes home.
                if (AppPreferences.getInstance(context).getDefSprInt("AD_FREE_SHOW") % 2 == 0 &&
                        !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free"))
                    intent = new Intent(context, AdfreeActivity.class);
                else
                    intent = new Intent(this, NewHomeActivity.class);

                // This path neither checks nor sets navigationStarted, and uses finish rather than
                // finishAffinity.
                startActivity(intent);
                finish();
            }
        }
    }

    private Intent createHomeIntent() {
        // Default result of buildDeepLinkIntent when no sid is set.
        Intent intent = new Intent(context, NewHomeActivity.class);
        intent.putExtra("defaultBackStack", true);
        intent.putExtra("backstack", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void trackDeepLinkOpen() {
        // Called instead of normal navigation whenever the IS_COME_FROM_DEEP flag is stored; this
        // activity is passed as the router's listener argument.
        DeepLinkRouter router = new DeepLinkRouter();
        router.routeDeepLink(context, this);
    }

    private void scaleTextSizes() {
        // The title targets 10% and the subtitle 4% of the screen height in pixels. Each target is
        // passed with the view's typeface to FontSizeUtils.getTextSize; on a 2000-pixel screen the
        // targets are 200 and 80.
        int height = screenHeight;
        TextView titleView = binding.titleText;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(
                titleView.getTypeface(), (int) (height * 10f / 100)));
        TextView subtitleView = binding.subtitleText;
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeUtils.getTextSize(
                subtitleView.getTypeface(), (int) (height * 4f / 100)));
    }

    private boolean isLaunchedFromHistory() {
        // Android sets this flag when the user reopens the task from the recents list.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                != 0;
    }


    /**
     * Navigate to Next Screen of Application
     */
    public void navigateToNextScreen() {
        // navigationStarted makes the normal branch run once, even though navigateHome and
        // navigateIfResumed can both reach this method. The deep-link branch does not set the
        // flag, so each call routes through DeepLinkRouter again.
        if (!AppState.navigationStarted) {
            if (AppPreferences.getInstance(context).getDefaultSpBoolean("IS_COME_FROM_DEEP ")) {
                trackDeepLinkOpen();
            } else {
                // Set before any screen starts, so a callback that fires later finds navigation
                // already under way.
                AppState.navigationStarted = true;
                Intent newIntent;
                if (AppPreferences.getInstance(context).getDefSprInt("AD_FREE_SHOW") % 2 == 0 &&
                        !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                    newIntent = new Intent(context, AdfreeActivity.class);
                    startActivity(newIntent);
                } else {
                    Intent intentHome = new Intent(SplashActivity.this, NewHomeActivity.class);
                    startActivity(intentHome);
                    // The three first-run flags are written only on the home branch; the ad-free
                    // offer branch leaves them as they were.
                    AppPreferences.getInstance(context).setDefaultSpBoolean("SPLASH_FIRST", true);
                    AppPreferences.getInstance(context).setDefaultSpBoolean("SPLASH_FIRST_UPDATE", true);
                    AppPreferences.getInstance(context).setDefaultSpBoolean("IS_FIRST_APP_OPEN", true);
                }
                // Closes the splash together with any activities below it that share its affinity
                // in the task.
                finishAffinity();
            }
        }
    }

    /**
     * Schedule Next Screen After 3 Second Delay
     */
    public void scheduleResumeNavigation() {
        // Each resume queues its own check on splashHandler, so several resumes can queue several
        // checks. The navigationStarted guard in navigateToNextScreen stops repeat navigation on
        // its normal branch.
        splashHandler.postDelayed(this::navigateIfResumed, 3000);
    }

    /**
     * Required by DialogListener; both callbacks are left empty.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onError() {

    }

    /**
     * Method for convert UTC Tick Time to Date
     * @return Date is a return type of this method
     */
    public Date ticksToDate(long ticks) {
        // Ticks count 100-nanosecond steps from the start of year 1, and this constant is the
        // count at the Unix epoch. Subtracting it and dividing by 10,000 gives epoch milliseconds:
        // the constant plus 10,000,000 ticks becomes 1000 ms.
        final long epochTicks = 621355968000000000L;
        final long TICK_MULTIPLIER = 10000L;

        ticks -= epochTicks;


        // Integer division drops any sub-millisecond remainder.
        ticks /= TICK_MULTIPLIER;
        // ticks are now in ms precision


        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        simpleDateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The UTC wall-clock time is written as text that carries no zone.
        String date = simpleDateformat.format(new Date(ticks));

        // Date(String) parses this zone-less text using the device's default time zone.
        Date currentTime = new Date(date);

        return currentTime;
    }

    /**
     * Find Screen Height of Users device
     */

    public void measureScreenHeight() {
        // If the window service is missing, the metrics keep their zero defaults and a height of 0
        // is passed on to scaleTextSizes.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        screenHeight = metrics.heightPixels;
        scaleTextSizes();
    }

    /**
     * Runs the splash start-up steps in order.
     */
    public void startSplashFlow() {
        // setupViews must come first because it assigns context, which every later step uses.
        // Server time and product lists load only when a network is available; deep-link routing
        // and remote config run either way.
        setupViews();
        initPreferencesAndTracking();
        if (AppUtil.isNetworkAvailable(context)) {
            fetchLocalTime();
            loadSubscriptionSkus(SplashActivity.this);
            loadInAppProducts(SplashActivity.this);
        }
        readDeepLinkExtras();
        initRemoteConfig(context);
    }

    /**
     * Show Splash Screen for 3 Second
     */
    void scheduleAdOrHome() {
        // When navigationBlocked is already set, this path schedules nothing, and only the resume
        // check can navigate later.
        if (!AppState.navigationBlocked) {
            splashHandler.postDelayed(this::routeToAdOrHome, 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentExtras = getIntent().getExtras();

        String noti_sid = null, noti_type = null;
        // Only sid and action are read here; they decide whether the early exit below applies.
        if (intentExtras != null && intentExtras.size() > 0) {
            noti_sid = intentExtras.getString("sid");
            noti_type = intentExtras.getString("action");
        }

        // Unless the app-update flag is set, a splash launched into a task that already has
        // activities, without notification extras, closes itself and leaves that task as it was.
        if (!AppPreferences.getInstance(this).getDefaultSpBoolean(AppPreferences.isAppUpdate)) {
            if (!isTaskRoot() && noti_sid == null &&
                    noti_type == null) {
                finish();
                return;
            }

        }

        binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);

        binding.setActivity(SplashActivity.this);


        // This launch counter drives the parity choice between the ad-free offer and home.
        int adFreeShow = prefs2.getDefSprInt("AD_FREE_SHOW");

        adFreeShow = adFreeShow + 1;

        prefs2.setDefSprInt("AD_FREE_SHOW", adFreeShow);




        // A token is signed here only so the log can say whether it came out empty; its value is
        // not logged, and fetchLocalTime signs its own.
        HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
        String gettoken = generator.buildSignedToken();
        logDebugMessage(logTag, "Api Token > ", TextUtils.isEmpty(gettoken) ? "empty" : "generated");

        AppsFlyerLib.getInstance().setAndroidIdData("" + userToken);


        // Runs after binding is set, since measureScreenHeight sizes text through it.
        startSplashFlow();

        binding.loadingIndicator.smoothToShow();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // context is reassigned on each resume, so navigateIfResumed's instance check sees this
        // activity.
        context = this;
        AppPreferences.getInstance(this).setLangCode("en");
        splashLayout.setVisibility(View.VISIBLE);
        try {
            // Each resume schedules the 3-second check, whose effect depends on wasStopped.
            scheduleResumeNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks that the activity has left the foreground, enabling navigation on the next resume.
        wasStopped = true;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on splashHandler before the
        // activity is torn down.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Shows the app open ad on the splash screen and then moves on to the next screen, and pauses or
 * resumes shared background music as the whole process goes to background or foreground. The
 * constructor registers the instance both for activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity, and as a process lifecycle observer. On
 * process start, while the splash is current and the user is not ad-free, showAdIfReady either
 * shows the held static ad or calls loadAd, whose load callback calls showAdIfReady again if the
 * process is still in the foreground. Dismissing the ad clears it and calls openNextScreen, which
 * starts a notification target, a deep link route, home or the ad-free offer, then finishes the
 * splash task.
 */
package com.fendevia.tarotreading.horoscope.openad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity;
import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;
import com.fendevia.tarotreading.horoscope.newscreen.ReadingMainActivity;
import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;
import com.fendevia.tarotreading.horoscope.screen.CardoftheDayActivity;
import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.tracking.DeepLinkRouter;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.Date;

/**
 * Loads and shows the app open ad on the splash screen and pauses or resumes
 * background music when the app goes to background or foreground.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by every instance. It is set true only by the showed callback and
     * false on dismissal. While it is true, showAdIfReady does not show again; it goes to loadAd,
     * which returns at once because the ad is still held.
     */
    private static boolean isShowingAd = false;
    private final Context appContext;
    private final TarotApp app;
    /**
     * Latest activity reported as started or resumed. Showing the ad and starting the next screen
     * both go through it. It becomes null when that activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * Constructor
     */
    public AppOpenManager(TarotApp app) {
        this.app = app;
        this.appContext = app;
        // Both registrations are needed: activity callbacks feed currentActivity, and the process
        // observer delivers the ON_START and ON_STOP events that drive the ad and the music.
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Only the splash screen shows the ad. A process start on any other screen does nothing
        // here, though onEnterForeground still runs for the same event.
        if (currentActivity != null && currentActivity instanceof SplashActivity) {
            if (!AppPreferences.getInstance(appContext).getDefaultSpBoolean("is_ad_free")) {
                showAdIfReady();
            }
        }
    }
    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfReady() {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("---AppOpenManager", "Can not show ad.");
            // When no ad is held, this may start a request whose load callback calls back into
            // showAdIfReady. The early return keeps this call from also showing.
            loadAd();
            return;
        }

        Log.d("---AppOpenManager", "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        Log.d("---AppOpenManager", "onAdDismissedFullScreenContent call >> ");
                        isShowingAd = false;
                        // The shared flag stays true for 4000 ms after dismissal, so code reading
                        // AppState.isAppOpenAdActive still sees the ad as active while the next
                        // screen starts.
                        new Handler().postDelayed(() -> AppState.isAppOpenAdActive = false, 4000);
                        appOpenAd = null;
                        // Leaving the splash happens here, after the user closes the ad. The
                        // failed-to-show callback below only logs and starts no screen.
                        openNextScreen();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        Log.d("---AppOpenManager", "onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Both flags are set only once the SDK reports the ad on screen, not when
                        // show() is called.
                        isShowingAd = true;
                        AppState.isAppOpenAdActive = true;

                    }
                };
        // The screen is checked again because currentActivity can change between the load and this
        // call. On any other screen the ad stays held for a later call.
        if (appOpenAd != null && currentActivity instanceof SplashActivity) {
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }

    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Only presence is checked, not how long ago the ad was loaded.
        return appOpenAd != null;
    }

    /**
     * ActivityLifecycleCallback methods.
     */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating on both start and resume keeps the reference on the activity in front, which is
        // what the ad is shown on and what openNextScreen starts from.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the destruction of the current activity clears the reference. currentActivity
        // can then be null until the next start or resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
    /** AppOpenAd reference. */
    public static AppOpenAd appOpenAd = null;
    /**
     * Replaced with a new callback each time loadAd gets past its checks.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Load time in epoch milliseconds, set on each successful load.
     */
    private long loadTime;


    /**
     * Home intent that carries defaultBackStack=true and backstack=false. It is used when no
     * notification type is set. It is also the starting value in buildDeepLinkIntent, where every
     * case of the outer switch replaces it.
     */
    private Intent buildDefaultIntent() {
        Intent intent = new Intent(appContext, NewHomeActivity.class);
        intent.putExtra("defaultBackStack", true);
        intent.putExtra("backstack", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Maps AppState.notificationSid and notificationAction to a target screen. A null type gives the
     * default home intent. A non-numeric type or subtype throws NumberFormatException, which is
     * not caught here.
     */
    private Intent buildDeepLinkIntent() {
        Intent intent = buildDefaultIntent();
        if (AppState.notificationSid != null) {

            // Example: sid "1" with action "2" opens TrueLoveSuccessCareer with readingType 11.
            // Sid "7" with a null or empty action opens AstrologyActivity. Sid "6" falls to the
            // default and opens NewHomeActivity.
            int code = Integer.parseInt(AppState.notificationSid);
            switch (code) {
                case 1:
                    if (!TextUtils.isEmpty(AppState.notificationAction)) {
                        int codeInner = Integer.parseInt(AppState.notificationAction);
                        switch (codeInner) {
                            case 3:
                                // Subtype 3 opens the birth calculator and leaves
                                // AppState.readingType as it was.
                                intent = new Intent(appContext, BirthCalculatorActivity.class);
                                break;
                            case 1:
                                intent = new Intent(appContext, PickCardActivity.class);
                                // Several subtypes open the same screen and differ only in the
                                // shared AppState.readingType set before it starts. Subtypes
                                // 1, 4, 7, 9, 12, 13 and 14 all open PickCardActivity.
                                AppState.readingType = 4;
                                break;
                            case 2:
                                intent = new Intent(appContext, TrueLoveSuccessCareer.class);
                                AppState.readingType = 11;
                                break;
                            case 4:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 1;
                                break;
                            case 5:
                                intent = new Intent(appContext, NewYesNoActivity.class);
                                break;
                            case 7:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 5;
                                break;
                            case 8:
                                intent = new Intent(appContext, TrueLoveSuccessCareer.class);
                                AppState.readingType = 12;
                                break;
                            case 9:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 6;
                                break;
                            case 10:
                                intent = new Intent(appContext, TrueLoveSuccessCareer.class);
                                AppState.readingType = 13;
                                break;
                            case 12:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 8;
                                break;
                            case 13:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 9;
                                break;
                            case 14:
                                intent = new Intent(appContext, PickCardActivity.class);
                                AppState.readingType = 10;
                                break;
                            // Subtypes with no case, such as 6 or 11, fall back to the reading
                            // main screen without setting readingType.
                            default:
                                intent = new Intent(appContext, ReadingMainActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(appContext, ReadingMainActivity.class);
                    }
                    break;
                case 2:
                    intent = new Intent(appContext, NumerologyActivity.class);
                    // Only outer types 2 and 3, and astro subtype 6, add CLEAR_TOP and NEW_TASK.
                    // The other targets start with no flags from here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 3:
                    intent = new Intent(appContext, TarotCardDescMainPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case 4:
                    intent = new Intent(appContext, CardoftheDayActivity.class);
                    break;
                case 5:
                    intent = new Intent(appContext, NewYesNoActivity.class);
                    break;
                case 7:
                    if (!TextUtils.isEmpty(AppState.notificationAction)) {
                        int codeInner = Integer.parseInt(AppState.notificationAction);
                        switch (codeInner) {
                            case 1:
                                intent = new Intent(appContext, AstroTalkReportActivity.class);
                                // Report screens also get backstackOffer, copied from AppState at
                                // the time the intent is built.
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                break;
                            case 2:
                                intent = new Intent(appContext, NewLoveCompatibilityReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                break;
                            case 3:
                                intent = new Intent(appContext, TimeLineReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", AppState.backstackOffer);
                                break;
                            case 5:
                                intent = new Intent(appContext, BeforeDpLoginShowActivity.class);
                                break;
                            case 6:
                                intent = new Intent(appContext, AllHorscopeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                break;
                            default:
                                intent = new Intent(appContext, AstrologyActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(appContext, AstrologyActivity.class);
                    }
                    break;
                case 11:
                    if (!TextUtils.isEmpty(AppState.notificationAction)) {
                        int codeInner = Integer.parseInt(AppState.notificationAction);
                        if (codeInner == 1) {
                            // In this case subtype 1 opens the ad-free screen and any other number
                            // opens home.
                            intent = new Intent(appContext, AdfreeActivity.class);
                        } else {
                            intent = new Intent(appContext, NewHomeActivity.class);
                        }
                        intent.putExtra("come_from_firebase", true);
                    } else {
                        intent = new Intent(appContext, NewHomeActivity.class);
                    }
                    break;
                default:
                    intent = new Intent(appContext, NewHomeActivity.class);
                    break;
            }
            // Every intent built for a non-null type carries come_from_firebase=true, whichever
            // branch chose it.
            intent.putExtra("come_from_firebase", true);
            return intent;
        }
        return buildDefaultIntent();
    }

    /**
     * A load starts only if all of these hold: no ad is held, the current screen is the splash,
     * the user is not ad-free, the network is available and openAdShow is 0. A failed load
     * is only logged and is not retried here.
     */
    public void loadAd() {

        // Returning while an ad is held, including while it is showing, means at most one ad is
        // held at a time.
        if (isAdAvailable()) {
            return;
        }
        // On any other screen the call does nothing, so requests are made only while the splash is
        // current.
        if (currentActivity instanceof SplashActivity) {
            if (AppPreferences.getInstance(appContext).getDefaultSpBoolean("is_ad_free")) {
                return;
            }
            if (!AppUtil.isNetworkAvailable(appContext)) {
                return;
            }

            // Create a callback to handle the load of an ad.
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("---AppOpenManager", "onAppOpenAdFailedToLoad");
                }

                @Override
                public void onAppOpenAdLoaded(AppOpenAd ad) {
                    // The ad is stored in the static field that isAdAvailable and showAdIfReady
                    // read.
                    appOpenAd = ad;
                    loadTime = (new Date()).getTime();
                    Log.d("---AppOpenManager", "onAppOpenAdLoaded");
                    // If the process went to the background during the load, the ad is kept but
                    // not shown, and the flag is set true; a later onStart on the splash shows it.
                    // In the foreground it is shown at once.
                    if (isInBackground) {
                        AppState.isAppOpenAdActive = true;
                    } else {
                        AppState.isAppOpenAdActive = false;
                        showAdIfReady();
                    }

                }
            };
            AdRequest request = buildAdRequest();
            // The openAdShow preference must be 0 for a request to be made. Any other value skips
            // the load and clears the active flag.
            if (AppPreferences.getInstance(app).getDefSprLong(AppPreferences.openAdShow) == 0L) {
                AppOpenAd.load(app, app.getString(R.string.App_Open), request, 1, loadCallback);
            } else {
                AppState.isAppOpenAdActive = false;
            }
        }

    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * onEnterForeground
     * background music is resumed outside the splash screen
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // This runs on the same ON_START as onStart. The adapter calls onStart first, and the load
        // callback comes later, by which time this flag is false.
        isInBackground = false;
        Log.d("---AppOpenManager", "onEnterForeground  >> ");
        if (mediaPlayer != null) {
            // On the splash the music is left paused.
            if (currentActivity instanceof SplashActivity) {
                Log.d("---AppOpenManager", "onEnterForeground SplashActivity >> ");
            } else {
                Log.d("---AppOpenManager", "onEnterForeground  Other >> " + currentActivity);
                // Music resumes only when AppState.isMusicPlaying is set.
                if (AppState.isMusicPlaying) {
                    // start() resumes the player from where pauseBackgroundMusic paused it.
                    mediaPlayer.start();
                }

            }
        }
    }

    /**
     * onEnterBackground
     * background music is pause
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        // Setting this before pausing makes a load that finishes while in the background keep the
        // ad rather than show it.
        isInBackground = true;
        Log.d("---AppOpenManager", "onEnterBackground >> " + currentActivity);
        pauseBackgroundMusic();


    }

    /**
     * Static flag written by the two process events and read by the load callback in loadAd.
     */
    private static boolean isInBackground = false;
    /**
     * Shared player. This class never creates it; it only pauses and starts it, and skips all
     * music handling while it is null.
     */
    public static MediaPlayer mediaPlayer = null;

    /**
     * Pauses only when the bgSoundSetting preference is set. Any exception from the player is
     * printed and swallowed, so going to the background never fails here.
     */
    public void pauseBackgroundMusic() {
        try {
            if (AppPreferences.getInstance(appContext).getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
                if (mediaPlayer != null) {
                    Log.d("---AppOpenManager", "onEnterBackground pause >> ");
                    mediaPlayer.pause();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called only from the dismissal callback, while currentActivity is normally the splash. A
     * notification type wins first, then the deep link preference, and only then the home or
     * ad-free choice.
     */
    private void openNextScreen() {
        if (AppState.notificationSid != null) {
            Intent intent = buildDeepLinkIntent();
            currentActivity.startActivity(intent);
        } else {
            if (AppPreferences.getInstance(appContext).getDefaultSpBoolean("IS_COME_FROM_DEEP ")) {
                trackDeepLink();
            } else {
                AppState.openedFromSplash = true;
                // Example: AD_FREE_SHOW 3 is odd, so home opens. With 4 or 0, home opens only if
                // is_ad_free is set; otherwise the ad-free offer opens.
                if ((AppPreferences.getInstance(appContext).getDefSprInt("AD_FREE_SHOW") % 2) != 0 || AppPreferences.getInstance(appContext).getDefaultSpBoolean("is_ad_free")) {
                    Intent intent = new Intent(currentActivity, NewHomeActivity.class);
                    currentActivity.startActivity(intent);
                } else {
                    currentActivity.startActivity(new Intent(appContext, AdfreeActivity.class));
                }
            }
        }
        // Runs after startActivity so the new screen is launched first. It then finishes the
        // splash and the activities below it in the task that share its affinity, so Back does not
        // return to the splash.
        currentActivity.finishAffinity();

    }


    /**
     * A new router is made on each call and gets both the application context and the current
     * activity.
     */
    private void trackDeepLink() {
        DeepLinkRouter deepLinkRouter = new DeepLinkRouter();
        deepLinkRouter.routeDeepLink(appContext, currentActivity);
    }

}

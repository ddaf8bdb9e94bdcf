/*
 * Runs process-wide startup in onCreate. It first publishes itself as the static instance and runs
 * AppStartup. On Android P and later it gives each secondary process its own WebView data
 * directory. It then initializes ads, AppsFlyer, the TLS provider, Firebase, the API service and
 * the Facebook SDK, and finally creates an AppOpenManager. Static fields share the app's
 * resources, analytics object and ad objects across the app; getInstance and getAppResources
 * return null until onCreate has set them. The logging helpers write exceptions to Logcat, tagged
 * with the caller's class name.
 */
package com.fendevia.tarotreading.horoscope;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.startup.AppStartup;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiService;

import java.util.Map;

import javax.net.ssl.SSLContext;

public class TarotApp extends MultiDexApplication {

    /**
     * Set in onCreate and cleared in onTerminate.
     */
    private static TarotApp instance;

    /**
     * Assigned in onCreate only after AppStartup.start and the ad and SSL setup have run, so code
     * reached from AppStartup.start gets null from getAppResources.
     */
    private static Resources resources;

    /**
     * This ad field and the other ad fields below are never assigned in this class, so each starts
     * as null.
     */
    public static InterstitialAd interstitialAd;

    public static InterstitialAd appOpenAd;

    public static FirebaseAnalytics firebaseAnalytics;

    public static NativeAd nativeAd;

    public static RewardedAd rewardedAd;

    public static RewardedAd rewardedInterstitialAd;

    private ApiService apiService;

    public static synchronized TarotApp getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return resources;
    }

    /**
     * Registers the conversion listener through init, then calls start, which must come after
     * init. The listener callbacks do nothing with the data they are given.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {

                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);
        AppsFlyerLib.getInstance().start(this);

    }

    /**
     * First asks Google Play services to update the security provider, then builds a TLSv1.2
     * SSLContext. Passing null to init selects the default key managers, trust managers and random
     * source. Any failure, including a Play services error, is printed and startup goes on.
     */
    private void initSsl() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Finds this process's name by matching its pid against the list of running app processes.
     * Returns null when the context is null or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Passes silent as false, so the exception is always logged.
     */
    public void logException(final Exception e, Class<?> cls) {
        logExceptionUnlessSilent(e, cls, false);
    }

    /**
     * When silent is true nothing is logged. Otherwise Log.e uses the class's simple name as its
     * tag. Anything thrown while logging, such as a NullPointerException when cls is null, is
     * printed instead of being passed to the caller.
     */
    public void logExceptionUnlessSilent(final Exception e, Class<?> cls, boolean silent) {
        if (!silent) {
            try {
                Log.e(cls.getSimpleName(), e.getMessage(), e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before AppStartup.start so that code run from there can reach getInstance.
        instance = this;
        AppStartup.start(this);

        // WebView.setDataDirectorySuffix is only available from API 28 (Android P), hence this
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String myPackageName = this.getPackageName();
                String myProcessName = getProcessName(this);
                // Secondary processes need their own WebView data directory
                if (!myPackageName.equals(myProcessName)) {
                    WebView.setDataDirectorySuffix(myProcessName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MobileAds.initialize(this);

        initAppsFlyer();
        // initSsl runs after MobileAds and AppsFlyer have started, so the provider update does not
        // come before their first network setup.
        initSsl();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Captured once here and then shared through getAppResources.
        resources = getResources();
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        FirebaseInAppMessaging.getInstance();
        FirebaseCrashlytics.getInstance();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.apiService = ApiClientFactory.createService(new HoroscopeJwtGenerator().buildSignedToken());

        // The Facebook SDK is initialized before activateApp and before automatic event logging is
        // turned on.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        // Created last, after MobileAds.initialize. The instance is not kept in a field here.
        new AppOpenManager(this);
    }

    /**
     * Clears the static instance, so getInstance returns null afterwards. Android calls
     * onTerminate only in emulated process environments, never on a production device.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }


}

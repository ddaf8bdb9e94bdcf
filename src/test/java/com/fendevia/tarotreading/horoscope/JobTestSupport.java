package com.fendevia.tarotreading.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.host.FacebookStandIn;
import com.fendevia.tarotreading.horoscope.host.PlayStoreStandIn;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the job tests share: the backend stand-in, fresh preferences, and the main looper run on. */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** Starts the backend, Play Store and Facebook stand-ins, points the app at them, and starts the preferences afresh. */
    public static BackendStandIn startBackend() throws IOException {
        PlayStoreStandIn.register(RuntimeEnvironment.getApplication());
        FacebookStandIn.register(RuntimeEnvironment.getApplication());
        BackendStandIn backend = new BackendStandIn();
        System.setProperty(ApiClientFactory.BACKEND_PROPERTY, backend.start());
        freshPreferences();
        return backend;
    }

    /** The preferences singleton keeps the first test's application; no public call drops it. */
    public static void freshPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
    }

    /** Gives the stand-in's thread a moment, then runs the main looper millis on. */
    public static void idle(long millis) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(250);
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the app until the activity starts another one, and returns that one's intent. */
    public static Intent waitForStart(Activity activity) {
        for (int i = 0; i < 120; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle(250);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
    }

    /** Opens the screen that the caller started for a result, with the caller as its calling activity, as Android does. */
    public static Activity openForResult(Activity caller) throws ClassNotFoundException {
        Intent started = waitForStart(caller);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
        screen.setup();
        idle(500);
        return screen.get();
    }

    /** Hands a finished screen's result back to its caller, as Android does. */
    public static void handBack(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(500);
    }

    /** Follows the billing library to its proxy screen, which the store's purchase screen answers. */
    public static void buyAtTheStore(Activity screen) {
        Intent proxy = waitForStart(screen);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        idle(500);
    }

    /** A paid purchase of the ad-free year plan, as the store's purchase data. */
    public static String paidYearPurchase(String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"com.fendevia.tarotreading.horoscope\","
                + "\"productId\":\"tia_1_year_unlimited_ad_free\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-" + orderId + "\",\"autoRenewing\":true,\"acknowledged\":false}";
    }

    public static boolean dialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return true;
        }
        return false;
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

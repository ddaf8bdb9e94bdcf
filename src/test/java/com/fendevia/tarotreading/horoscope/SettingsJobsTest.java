package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.text;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.moreapps.MoreApps;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.screen.AboutUsActivity;
import com.fendevia.tarotreading.horoscope.screen.SettingsActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings, about, more apps, rate and share from settings, and the background music loop.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private BackendStandIn backend;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = JobTestSupport.startBackend();
        prefs = AppPreferences.getInstance(context);
        // The player is static, so clearing it keeps a previous test's player from satisfying this
        // test's checks.
        AppOpenManager.mediaPlayer = null;
        // Every source reports a 60 000 ms duration and no preparation delay, so the shadow player
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void musicSwitchStopsTheLoopAndTheScreensKeepItOff() {
        prefs.setDefaultSpBoolean(AppPreferences.bgSoundSetting, true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Starts the loop directly, so the switch is the only thing that can stop it.
        settings.playAppMusic();
        assertTrue(AppOpenManager.mediaPlayer.isPlaying());

        settings.findViewById(R.id.scSound).performClick();
        // Turning the switch off both releases the player (null) and stores false.
        assertNull(AppOpenManager.mediaPlayer);
        assertFalse(prefs.getDefaultSpBoolean(AppPreferences.bgSoundSetting));
        // With the setting off, resumeAppMusic must not bring a player back.
        settings.resumeAppMusic();
        assertNull(AppOpenManager.mediaPlayer);

        settings.findViewById(R.id.scSound).performClick();
        assertTrue(AppOpenManager.mediaPlayer.isPlaying());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A new settings screen reads the switch state back from the stored preference.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.scSound)).isChecked());
    }

    @Test
    public void pushSwitchDeletesTheMessagingToken() throws Exception {
        prefs.setDefaultSpBoolean(AppPreferences.pushNotificationSetting, true);
        // Thread-safe list, because the proxy may be called from a Firebase background thread.
        List<String> calls = new CopyOnWriteArrayList<>();
        // reflection: FirebaseMessaging takes its instance-id service only from Firebase's component registry, with no public setter
        Field iid = FirebaseMessaging.class.getDeclaredField("iid");
        iid.setAccessible(true);
        // The proxy records the name of every method called on it and returns null for all of
        // them.
        iid.set(FirebaseMessaging.getInstance(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FirebaseInstanceIdInternal.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) settings.findViewById(R.id.scNotification)).isChecked());

        settings.findViewById(R.id.scNotification).performClick();
        // Deleting the token happens asynchronously, so the test polls until the proxy has seen
        // deleteToken.
        waitFor(() -> calls.contains("deleteToken"));
        assertFalse(prefs.getDefaultSpBoolean(AppPreferences.pushNotificationSetting));
    }

    @Test
    public void aboutShowsItsTextFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(3000);
        // The label's parent row carries the click handler.
        row(settings, R.id.txtAbout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        Activity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        String company = context.getString(R.string.company_name);
        // The about text must name the app followed by "by" and the company string.
        assertTrue(text(about, R.id.tv_webView).contains(context.getString(R.string.app_name) + " by " + company));
        assertTrue(text(about, R.id.tv_copyrights).contains(company));
        assertEquals("Version 1.7", text(about, R.id.txt_apiVersion));
    }

    @Test
    public void moreAppsListsTheStandInsAppsAndStillShowsThemOffline() throws Exception {
        MoreApps online = Robolectric.buildActivity(MoreApps.class).setup().get();
        ListView list = online.findViewById(R.id.more_app_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dream Journal", title(list, 0));

        // Stopping the backend and clearing the active network puts the app offline for the second
        // opening.
        backend.stop();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs.setDefaultSpString(AppPreferences.moreAppsStartTime, "0");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.txtMore).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Offline, the screen must show the three apps kept from the first opening, with "Rune
        // Cast" last.
        MoreApps offline = Robolectric.buildActivity(MoreApps.class, next).setup().get();
        ListView cached = offline.findViewById(R.id.more_app_list);
        assertEquals(3, cached.getAdapter().getCount());
        assertEquals("Rune Cast", title(cached, 2));
        backend.start();
    }

    @Test
    public void aGoodRatingFromSettingsOpensTheStorePage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.txtRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // face5 and then OK must open the store page for this package and close the dialog.
        rate.findViewById(R.id.face5).performClick();
        rate.findViewById(R.id.btn_ok).performClick();

        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void aLowRatingFromSettingsSendsItsComment() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.txtRate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // face1 and then OK, followed by a typed comment and the feedback button, sends the
        // comment to the backend.
        rate.findViewById(R.id.face1).performClick();
        rate.findViewById(R.id.btn_ok).performClick();
        ((EditText) rate.findViewById(R.id.et_message)).setText("Slow to load");
        rate.findViewById(R.id.btn_user_feedback).performClick();

        String thanks = context.getString(R.string.thank_feedback_str);
        // The thank-you toast appears only after the backend has answered, so the test waits for
        // it before reading the store.
        waitFor(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Slow to load", backend.store().lastFeedback().getComment());
        // The stored rating of 1 corresponds to face1.
        assertEquals(1, backend.store().lastFeedback().getRating());
        assertFalse(rate.isShowing());
    }

    @Test
    public void shareFromSettingsSendsTheAppLink() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.txtShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND with the app link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.comman_app_link)));
    }

    @Test
    public void theMusicLoopPausesInTheBackgroundAndResumesInFront() {
        prefs.setDefaultSpBoolean(AppPreferences.bgSoundSetting, true);
        // Android starts the manifest's lifecycle-process provider; Robolectric starts no provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The controller is kept so the test can drive the activity's lifecycle by hand.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.get().playAppMusic();
        controller.get().resumeAppMusic();

        // Stopping the only activity sends the process to the background; ProcessLifecycleOwner
        // reports that only after a delay, so the clock is moved on before checking.
        controller.pause().stop();
        idle(1000);
        assertFalse(AppOpenManager.mediaPlayer.isPlaying());
        // Bringing the activity back to the front must start the same static player again.
        controller.restart().start().resume();
        idle(100);
        assertTrue(AppOpenManager.mediaPlayer.isPlaying());
    }

    @Test
    public void accountRowsShowOnlyForALoggedInUser() {
        SettingsActivity out = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.viewDeleteAccountLine).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.viewLogoutAccountLine).getVisibility());

        // After login, a new screen must show the delete-account and logout rows.
        prefs.setLoggedIn(context, true);
        SettingsActivity in = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, in.findViewById(R.id.viewDeleteAccountLine).getVisibility());
        assertEquals(View.VISIBLE, in.findViewById(R.id.viewLogoutAccountLine).getVisibility());
    }

    private static View row(Activity activity, int textId) {
        return (View) activity.findViewById(textId).getParent();
    }

    private static String title(ListView list, int position) {
        // The row is built straight from the adapter, so no list layout is needed.
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(R.id.text_appname)).getText().toString();
    }
}

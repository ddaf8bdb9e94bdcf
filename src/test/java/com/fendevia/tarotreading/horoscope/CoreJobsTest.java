package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.host.PlayStoreStandIn;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start and the home screen's own jobs, with the backend stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * One server per test, started in startBackend and stopped in stopBackend so no port or thread
     * outlives the test.
     */
    private BackendStandIn backend;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = JobTestSupport.startBackend();
        // Fetched after the singleton was dropped, so this is the fresh instance the screens will
        // also get.
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // A static flag keeps its value across tests in the same JVM. It is cleared before every
        // launch, as the ad-free test does again before its second launch.
        AppState.navigationStarted = false;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void startReachesHome() throws Exception {
        assertEquals(NewHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void everySecondLaunchOffersAdFreeUnlessAdFree() throws Exception {
        // With the counter at 1, the splash must start AdfreeActivity instead of home.
        prefs.setDefSprInt("AD_FREE_SHOW", 1);
        assertEquals(AdfreeActivity.class.getName(), launch().getComponent().getClassName());

        // The counter is set back to 1 so that both launches start from the same count and only
        // the ad-free state differs.
        prefs.setDefSprInt("AD_FREE_SHOW", 1);
        prefs.setDefaultSpBoolean("is_ad_free", true);
        // The store also holds a paid year purchase, so a purchase query agrees with the
        // is_ad_free flag set above.
        PlayStoreStandIn.setPaidPurchase(JobTestSupport.paidYearPurchase("GPA.3391-0003"));
        AppState.navigationStarted = false;
        assertEquals(NewHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void profileDialogSavesNameAndBirthDate() {
        // isUserInfoSkip is left unset here, so setting up home shows the profile dialog, found by
        // its name field.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        Dialog dialog = shownDialogWith(R.id.edName);
        ((EditText) dialog.findViewById(R.id.edName)).setText("Maya");
        ((EditText) dialog.findViewById(R.id.etDob)).setText("05-03-1990");
        // The start button saves both fields and the accept flag, and writes the name into home's
        // header.
        dialog.findViewById(R.id.txtStart).performClick();

        assertEquals("Maya", prefs.getUserName(home));
        assertEquals("05-03-1990", prefs.getUserProfileDob(home));
        assertTrue(prefs.getDefaultSpBoolean(AppPreferences.isUserInfoAccept));
        assertEquals("Maya", ((TextView) home.findViewById(R.id.txtUser)).getText().toString());
    }

    /**
     * Skipping user info keeps the profile dialog away, so the dialog with face2 is the rate
     * dialog. The face tap and OK lead to the feedback fields, and sending them posts to the
     * backend.
     */
    @Test
    public void rateUsFeedbackReachesTheStandIn() throws Exception {
        prefs.setDefaultSpBoolean(AppPreferences.isUserInfoSkip, true);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.rateus).performClick();
        Dialog rate = shownDialogWith(R.id.face2);
        rate.findViewById(R.id.face2).performClick();
        rate.findViewById(R.id.btn_ok).performClick();
        ((EditText) rate.findViewById(R.id.et_message)).setText("More spreads please");
        ((EditText) rate.findViewById(R.id.et_email)).setText("maya@example.com");
        rate.findViewById(R.id.btn_user_feedback).performClick();

        // The thank-you dialog with btn_oks appears only after the request returns, so waiting for
        // it means the backend holds the feedback.
        waitFor(() -> shownDialogWith(R.id.btn_oks) != null);
        SetUserFeedbackRequest sent = backend.store().lastFeedback();
        assertEquals("More spreads please", sent.getComment());
        // the same client id as the settings' path sends
        assertEquals("YOUR_APP_ID", sent.getClientId());
    }

    @Test
    public void backShowsTheCloseDialog() {
        prefs.setDefaultSpBoolean(AppPreferences.isUserInfoSkip, true);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Runs the work home posted during setup, so the back press meets a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        assertNotNull(shownDialogWith(R.id.btn_no));
    }

    /** Opens the launcher splash, runs its delays and returns the screen it starts. */
    private Intent launch() {
        // The intent carries ACTION_MAIN and the launcher category, as a launcher tap sends.
        // waitForStart polls up to 120 times, 250 ms each.
        return waitForStart(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get());
    }

    /**
     * Returns the first dialog in ShadowDialog's list that is still showing and contains the view,
     * or null, so it also works as a waitFor condition.
     */
    private static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }
}

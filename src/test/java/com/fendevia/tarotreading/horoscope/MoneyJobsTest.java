package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.buyAtTheStore;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.dialogShowing;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.paidYearPurchase;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.text;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.Html;
import android.view.View;

import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.adfree.AdfreeThankYouActivity;
import com.fendevia.tarotreading.horoscope.adfree.SubManageActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.host.PlayStoreStandIn;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.notification.firebase.MyFirebaseMessagingService;
import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.tracking.AfterIntsall;
import com.fendevia.tarotreading.horoscope.tracking.InstallTracker;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad-free subscription, ads, push notifications and install attribution, with the backend
 * and Play Store stand-ins running. The store's purchase screen cancels every purchase; a paid
 * purchase exists only where a test sets one at the store itself.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * The product code that paidYearPurchase puts in its purchase data.
     */
    private static final String YEAR = "tia_1_year_unlimited_ad_free";
    private BackendStandIn backend;
    private Context app;
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = JobTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        // Without this, home's setup would show the profile dialog over every screen tested.
        prefs.setDefaultSpBoolean(AppPreferences.isUserInfoSkip, true);
        AppState.navigationStarted = false;
        // A static flag that would otherwise carry an order started in an earlier test into this
        // one.
        AppState.adFreeOrderInProgress = false;
        // The plan buttons ignore taps in the first seconds after the clock's start.
        idle(5000);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void drawerOpensThePlansWithTheFallbackPriceOffline() throws Exception {
        // A null active network makes the device look offline, so the plans screen cannot reach
        // the store for prices.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.llADFreeBuy).performClick();
        AdfreeActivity plans = open(AdfreeActivity.class, shadowOf(home).getNextStartedActivity());

        assertEquals(View.VISIBLE, plans.findViewById(R.id.lay_year_plan).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.ll3MonthPlan).getVisibility());
        // Offline the price is "$ 14.99", where the store's own price later reads "USD 14.99".
        assertEquals(plans.getString(R.string.new_get_now) + " $ 14.99/" + plans.getString(R.string.str_one_year), text(plans, R.id.tv_adfree_price));
    }

    @Test
    public void plansShowTheStorePricesAndACancelledPurchaseIsRecordedAsDeclined() throws Exception {
        AdfreeActivity plans = open(AdfreeActivity.class, null);
        // The price text stays empty until the store's product details arrive.
        waitFor(() -> !text(plans, R.id.tv_adfree_price).isEmpty());
        assertEquals(plans.getString(R.string.new_get_now) + " USD 14.99/" + plans.getString(R.string.str_one_year), text(plans, R.id.tv_adfree_price));
        assertFalse(dialogShowing());

        plans.findViewById(R.id.lay_year_plan).performClick();
        // buyAtTheStore waits for the billing library's proxy screen and opens it; the store's
        // purchase screen then cancels.
        buyAtTheStore(plans);
        waitFor(() -> backend.store().declinedPayments().size() == 1);
        // The declined payment sent to the backend carries the user-cancelled response code.
        assertEquals("BILLING_RESPONSE_RESULT_USER_CANCELED", backend.store().declinedPayments().get(0).get("GoogleResponseCode").getAsString());
        assertEquals(plans.getString(R.string.str_payment_failure), ShadowToast.getTextOfLatestToast());
        // A cancelled purchase shows the failure toast and leaves is_ad_free false.
        assertFalse(prefs.getDefaultSpBoolean("is_ad_free"));

        plans.findViewById(R.id.iv_cancel_adfree).performClick();
        assertEquals(NewHomeActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReportedPurchaseIsRecordedAndHomeShowsTheUserAdFree() throws Exception {
        AdfreeActivity plans = open(AdfreeActivity.class, null);
        // The paid purchase is set before the tap, so the store reports it as the result of this
        // purchase.
        PlayStoreStandIn.setPaidPurchase(paidYearPurchase("GPA.3391-0001"));
        plans.findViewById(R.id.lay_year_plan).performClick();
        buyAtTheStore(plans);
        assertTrue(prefs.getDefaultSpBoolean("is_ad_free"));

        AdfreeThankYouActivity thanks = open(AdfreeThankYouActivity.class, shadowOf(plans).getNextStartedActivity());
        assertEquals(thanks.getString(R.string.str_order_id) + "\nGPA.3391-0001", text(thanks, R.id.tv_order_id));
        // The expiry is written when the backend answers, after the thank-you screen has opened,
        // so the test waits for a nonzero value.
        waitFor(() -> prefs.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER") != 0);
        assertEquals(YEAR, backend.store().subscription("GPA.3391-0001").getMainProductPlanCode());
        assertEquals(14.99, backend.store().subscription("GPA.3391-0001").getGrossPrice(), 0.001);
        // purchaseTime 1,700,000,000,000 ms plus 31,536,000,000 ms, which is 365 days.
        assertEquals(1_700_000_000_000L + 31536000000L, prefs.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER"));

        // home's own purchase query answers on the billing thread: it clears the flag, then sets it for the plan held
        AtomicInteger adFreeWrites = new AtomicInteger();
        // Counts writes to the is_ad_free key, so a clear followed by a set shows up as two writes
        // even though the value ends true as it began.
        SharedPreferences.OnSharedPreferenceChangeListener query = (stored, key) -> {
            if ("is_ad_free".equals(key)) adFreeWrites.incrementAndGet();
        };
        SharedPreferences stored = app.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        // SharedPreferences holds listeners weakly, and the local variable keeps this one alive
        // until it is unregistered.
        stored.registerOnSharedPreferenceChangeListener(query);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        waitFor(() -> adFreeWrites.get() == 2);
        stored.unregisterOnSharedPreferenceChangeListener(query);
        // Once home sees the flag, the drawer item reads as manage subscription, and its tap opens
        // SubManageActivity instead of the plans.
        assertEquals(Html.fromHtml(home.getString(R.string.manage_subs_ads)).toString(), text(home, R.id.navManageSub));
        home.findViewById(R.id.llADFreeBuy).performClick();
        SubManageActivity manage = open(SubManageActivity.class, shadowOf(home).getNextStartedActivity());
        // Renewal reads on because the purchase data says autoRenewing is true.
        assertEquals(" - " + manage.getString(R.string.on), text(manage, R.id.txtRenewal));
        assertTrue(text(manage, R.id.txtSubExpire).startsWith(manage.getString(R.string.expire_date) + " - "));
    }

    @Test
    public void manageScreenShowsHoldAndPriceChangeStates() throws Exception {
        // The three flags are set directly with no store purchase, so the manage screen is built
        // from preferences alone.
        prefs.setDefaultSpBoolean("is_ad_free", true);
        prefs.setDefaultSpBoolean("ACCOUNT_HOLD", true);
        prefs.setDefaultSpBoolean(AppPreferences.adPc, true);
        SubManageActivity manage = open(SubManageActivity.class, null);

        assertEquals(View.VISIBLE, manage.findViewById(R.id.txtHoldAd).getVisibility());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.llHoldShow).getVisibility());
        // On hold, renewal shows as off, while the price change line and the ad card are shown.
        assertEquals(" - " + manage.getString(R.string.off), text(manage, R.id.txtRenewal));
        assertEquals(Html.fromHtml(manage.getString(R.string.price_change_cancel)).toString(), text(manage, R.id.txtPriceChange));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.cardAdView).getVisibility());
    }

    @Test
    public void adFreeFollowsOnlyWhatTheStoreHolds() throws Exception {
        // Hold is set locally first; home's first purchase query sets is_ad_free from the store
        // and sends the order to the backend.
        prefs.setDefaultSpBoolean("ACCOUNT_HOLD", true);
        PlayStoreStandIn.setPaidPurchase(paidYearPurchase("GPA.3391-0002"));
        Robolectric.buildActivity(NewHomeActivity.class).setup();
        waitFor(() -> prefs.getDefaultSpBoolean("is_ad_free"));
        waitFor(() -> backend.store().subscription("GPA.3391-0002") != null);
        // asked again once the order is stored: GetMobileSubscription answers with the server's state
        Robolectric.buildActivity(NewHomeActivity.class).setup();
        // The second home reads the stored order's server state, which clears the hold flag.
        waitFor(() -> !prefs.getDefaultSpBoolean("ACCOUNT_HOLD"));

        // With no purchase at the store, the next home query must clear is_ad_free.
        PlayStoreStandIn.setPaidPurchase(null);
        Robolectric.buildActivity(NewHomeActivity.class).setup();
        waitFor(() -> !prefs.getDefaultSpBoolean("is_ad_free"));
    }

    @Test
    public void adsFailToLoadAndTheFlowGoesOnWithoutThem() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.tarot_app_desc).performClick();
        // The first tap starts nothing at once, since it waits on an ad; after 100 ms the failed
        // ad lets the card pages start.
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(100);
        assertEquals(TarotCardDescMainPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // an ad-free user skips the ad step
        prefs.setDefaultSpBoolean("is_ad_free", true);
        idle(2500);
        home.findViewById(R.id.tarot_app_desc).performClick();
        // For an ad-free user the same tap starts the card pages at once, with no idle between tap
        // and check.
        assertEquals(TarotCardDescMainPage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushMessagePostsANotificationWhoseTapOpensTheRoutedScreen() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // sid 11 with action 1 routes the notification's tap to the ad-free plans.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "Go ad-free")
                .addData("body", "Readings without ads").addData("sid", "11").addData("action", "1").build());

        ShadowNotificationManager tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification id 0 is read, and the second message is read from the same id as well.
        Notification posted = tray.getNotification(0);
        assertEquals("channel_id", posted.getChannelId());
        assertEquals("Go ad-free", shadowOf(posted).getContentTitle().toString());
        // The pending intent's saved intent is the one a tap would send, and it carries
        // come_from_firebase.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("come_from_firebase", false));
        assertEquals(View.VISIBLE, open(AdfreeActivity.class, tap).findViewById(R.id.lay_year_plan).getVisibility());

        // a message without a sid opens home, without the push extra
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "Today's card").build());
        // A message without a sid routes to home, and that intent has no push extra.
        Intent home = shadowOf(tray.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("come_from_firebase"));

        // with the app not running, the tray hands the same data to the launcher splash
        Intent fromTray = new Intent(app, SplashActivity.class).putExtra("sid", "11").putExtra("action", "1");
        // With the same extras, the splash routes to AdfreeActivity on its own.
        assertEquals(AdfreeActivity.class.getName(), waitForStart(Robolectric.buildActivity(SplashActivity.class, fromTray).setup().get()).getComponent().getClassName());
    }

    @Test
    public void installReferrerWithASidLeadsTheSplashToTheDeepLinkedScreen() throws Exception {
        // The referrer is percent-encoded and carries the utm fields and an install sid of 17.
        PlayStoreStandIn.setReferrer("utm_source%3Dfb%2526utm_medium%3Dspring_runt%2526utm_campaign%3Dtarot%2526install_sid%3D17");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The splash queued the AfterIntsall service; handleIntent runs its work at once on the
        // test thread.
        Robolectric.buildIntentService(AfterIntsall.class, startedService(AfterIntsall.class)).create().handleIntent();
        idle(100);
        assertEquals("17", prefs.getDefaultSpString("UTM_SID "));
        assertEquals("spring_runt", prefs.getDefaultSpString("UTM_MEDIUM"));
        Robolectric.buildIntentService(InstallTracker.class, startedService(InstallTracker.class)).create().handleIntent();
        // InstallTracker sends exactly one beacon to the backend.
        assertEquals(1, backend.store().beacons().size());

        // With a sid from the referrer, the splash starts the timeline report, and the deep-link
        // flag is false afterwards.
        assertEquals(TimeLineReportActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
        assertFalse(prefs.getDefaultSpBoolean("IS_COME_FROM_DEEP "));
    }

    /**
     * Takes intents from the application's queue of started services until one targets the given
     * class; each call consumes every intent it skips.
     */
    private static Intent startedService(Class<?> service) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(service.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return started;
    }


    /**
     * A null intent builds the screen with the default intent; a non-null one must target this
     * screen, and 500 ms of idling lets its posted work run.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        if (intent != null) assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(500);
        return activity;
    }
}

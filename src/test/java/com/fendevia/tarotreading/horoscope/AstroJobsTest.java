/*
 * Robolectric tests that drive the astrology screens from end to end against the backend that
 * JobTestSupport.startBackend returns. Each test checks both what the screen shows and what the
 * backend's store() recorded as orders and declined payments. Every test shares the backend,
 * application context and AppPreferences set up in startBackend. Screens are opened with open,
 * fields are filled and taps are made, and then the test polls with waitFor or waitForStart
 * because replies arrive asynchronously. The private helpers at the end read dialog and snackbar
 * text and check the time-of-birth sheet.
 */
package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.buyAtTheStore;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.dialogShowing;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.open;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.text;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitForStart;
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.BirthChartDescriptionScreen;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.SelectCityActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.ThankYouScreen;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.binding.AstrologyBinding;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.host.BackendStore;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.AuspiciousTimeActivity;
import com.fendevia.tarotreading.horoscope.pojo.UserProfileModel;
import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity;
import com.fendevia.tarotreading.horoscope.screen.PridictionDescriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.webactivities.WebSampleReportActivity;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The astrology jobs against the backend stand-in: today's prediction, the birth place search,
 * the three report forms and the personalised daily prediction.
 */
@RunWith(RobolectricTestRunner.class)
public class AstroJobsTest {

    /**
     * Shared by every report form and by signInWithProfile, so ordersFor(EMAIL) finds whatever
     * orders those screens post.
     */
    private static final String EMAIL = "maya@example.com";
    /**
     * Created in startBackend and stopped in stopBackend. Tests query its store() for orders and
     * declined payments.
     */
    private BackendStandIn backend;
    private Context context;
    /**
     * The instance that getInstance returns for the application context. Tests write the login,
     * profile and is_ad_free flags here to steer the screens.
     */
    private AppPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        // Started before any screen opens, because the screens in every test load their data from
        // it.
        backend = JobTestSupport.startBackend();
        context = ApplicationProvider.getApplicationContext();
        prefs = AppPreferences.getInstance(context);
        // The forms ignore taps in the first seconds after the clock's start.
        idle(5000);
    }

    /**
     * JUnit runs this after each test, even a failed one, so the backend never outlives its test.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void hubShowsTheSunSignAndFourScoresOutOfSeven() throws Exception {
        // A null intent launches the hub without extras.
        AstrologyActivity hub = open(AstrologyActivity.class, null);
        AstrologyBinding form = binding(hub);
        form.firstInput.setText("15-08-1990");
        form.secondInput.setText("10:30");
        form.thirdInput.setText("London");
        // The reply arrives asynchronously, so the next line polls until the saved zodiac becomes
        // Leo. 15 August falls in Leo.
        hub.onSubmitClicked();

        waitFor(() -> "Leo".equals(prefs.getDefaultSpString(AppPreferences.todayHoroZodiac)));
        // The greeting is the hi string resource followed by ", " and the sign.
        assertEquals(hub.getString(R.string.hi) + ", Leo", form.astroOneText.getText().toString());
        assertTrue(form.horoscopeText.getText().toString().contains("Leo"));
        assertNotNull(hub.getDrawableByName(AstrologyActivity.getZodiacIcon("leo")));
        for (TextView score : new TextView[]{form.score1Text, form.score2Text, form.score3Text, form.score4Text}) {
            // Each score must be one digit from 1 to 7 followed by "/7". For example, "5/7"
            // passes, while "0/7" and "8/7" fail.
            assertTrue(score.getText().toString().matches("[1-7]/7"));
        }
        // kept until the end of the day
        assertTrue(Long.parseLong(prefs.getDefaultSpString(AppPreferences.todayHoroTime)) > System.currentTimeMillis());
        // The day's horoscope must also be cached in preferences once the reply is shown.
        assertNotNull(prefs.getTodayHoroscopeData(context));
    }

    @Test
    public void hubRefusesTheFirstEmptyField() throws Exception {
        AstrologyActivity hub = open(AstrologyActivity.class, null);
        // With every field empty, only the date-of-birth message is expected, so only the first
        // missing field is reported.
        hub.onSubmitClicked();
        assertEquals(hub.getString(R.string.str_please_choose_dob), snackbarText(hub));
        idle(4000);

        // Date and time are now filled but the place is still empty, so the place message is
        // expected next.
        binding(hub).firstInput.setText("15-08-1990");
        binding(hub).secondInput.setText("10:30");
        hub.onSubmitClicked();
        assertEquals(hub.getString(R.string.str_please_choose_pob), snackbarText(hub));
    }

    @Test
    public void citySearchReturnsThePickToTheHub() throws Exception {
        AstrologyActivity hub = open(AstrologyActivity.class, null);
        hub.onCitySelectClicked();
        // Robolectric records the intent but does not start the activity, so the test opens
        // SelectCityActivity itself with that same intent.
        Intent asked = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), asked.getComponent().getClassName());

        SelectCityActivity search = open(SelectCityActivity.class, asked);
        // Typing a prefix starts the search. The next line polls until the list has an adapter and
        // at least one row.
        setText(search, R.id.fetch_loc, "Lon");
        RecyclerView list = search.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The first row's name is kept so it can be compared with the result extra and later with
        // the hub's place field.
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.tv_cityName)).getText().toString();
        list.getChildAt(0).performClick();

        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(shown, picked.getStringExtra("selected_city"));
        assertTrue(shown.startsWith("Lon"));
        // A file named selected_places must exist after the pick.
        assertTrue(com.fendevia.tarotreading.horoscope.util.AppUtil.fileExists(search, "selected_places"));

        // Hands the result back to the hub, as if SelectCityActivity had returned, under the same
        // request intent.
        shadowOf(hub).receiveResult(asked, Activity.RESULT_OK, picked);
        assertEquals(shown, binding(hub).thirdInput.getText().toString());
        // getIntExtra falls back to 0 when the geo id is missing. The hub must store the same
        // value under TODAY_HORO_GEO.
        assertEquals(picked.getIntExtra("selected_city_geo_id", 0), prefs.getDefSprInt("TODAY_HORO_GEO"));
    }

    @Test
    public void birthChartFreeReportWithoutAnAdShowsTheNoAdMessage() throws Exception {
        AstroTalkReportActivity form = open(AstroTalkReportActivity.class, null);
        fillReportForm(form);
        // no time of birth: the sheet asks; ✕ closes it, Yes goes on with 00:00
        setText(form, R.id.tv_tob, "");
        // Tapping with an empty time of birth must open the sheet instead of sending the form.
        form.findViewById(R.id.btn_get_report).performClick();
        assertTimeOfBirthSheet(form, true);
        // The ✕ closes the sheet, and a second tap on the button brings it back.
        form.findViewById(R.id.iv_cancel).performClick();
        assertTimeOfBirthSheet(form, false);
        form.findViewById(R.id.btn_get_report).performClick();
        assertTimeOfBirthSheet(form, true);
        form.findViewById(R.id.tob_btn_yes).performClick();
        assertTimeOfBirthSheet(form, false);

        String noAd = form.getString(R.string.no_ad_fill_msg_on_astrology);
        // dialogText returns "" while no dialog or view exists, so this poll keeps waiting instead
        // of failing on null.
        waitFor(() -> dialogText(R.id.dialogMsg).equals(noAd));
        // The no-ad path must neither store an order nor start another screen.
        assertTrue(backend.store().ordersFor(EMAIL).isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void birthChartPaidReportShowsTheStorePriceAndACancelledPurchaseIsDeclined() throws Exception {
        AstroTalkReportActivity form = open(AstroTalkReportActivity.class, null);
        // The price line fills in only once the store price loads. The check after it confirms
        // that no dialog is showing.
        waitFor(() -> text(form, R.id.txtPlanPrice).endsWith(" @ USD 19.99"));
        assertFalse(dialogShowing());
        fillReportForm(form);
        // The order is posted before the purchase, so the test waits for it before driving the
        // store with buyAtTheStore.
        form.onGetReportClicked();

        waitFor(() -> !backend.store().ordersFor(EMAIL).isEmpty());
        buyAtTheStore(form);
        waitFor(() -> backend.store().declinedPayments().size() == 1);
        // Exactly one declined payment must be recorded, and it must name the birth report
        // product.
        assertEquals("tia_birth_report", backend.store().declinedPayments().get(0).get("Product").getAsString());
        assertEquals(form.getString(R.string.str_payment_failure), ShadowToast.getTextOfLatestToast());
        BackendStore.Order order = backend.store().ordersFor(EMAIL).get(0);
        // After the decline, the order keeps report type 0, stays unsent, and the form remains
        // open.
        assertEquals(0, order.reportType);
        assertFalse(order.sent);
        assertFalse(form.isFinishing());
    }

    @Test
    public void birthChartFreeReportOfAnAdFreeUserReachesTheThankYouScreen() throws Exception {
        AstroTalkReportActivity form = open(AstroTalkReportActivity.class, null);
        // With is_ad_free set before the tap, the free report is posted straight away rather than
        // showing the no-ad message.
        prefs.setDefaultSpBoolean("is_ad_free", true);
        fillReportForm(form);
        form.findViewById(R.id.btn_get_report).performClick();

        // waitForStart polls until the form starts a screen and returns that screen's intent.
        Intent thanks = waitForStart(form);
        List<BackendStore.Order> orders = backend.store().ordersFor(EMAIL);
        assertEquals(1, orders.size());
        assertTrue(orders.get(0).sent);
        assertEquals("Maya", orders.get(0).name);
        assertEquals(ThankYouScreen.class.getName(), thanks.getComponent().getClassName());
        // The thank-you intent carries the stored order's id in its order_id extra, and the screen
        // shows it at the end of tv_order_id.
        assertEquals(orders.get(0).orderId, thanks.getStringExtra("order_id"));

        ThankYouScreen screen = open(ThankYouScreen.class, thanks);
        assertEquals(screen.getString(R.string.request_successful), text(screen, R.id.title_center_tv));
        assertTrue(text(screen, R.id.tv_order_id).endsWith(orders.get(0).orderId));
    }

    @Test
    public void birthChartInfoPageOffersTheSampleReport() throws Exception {
        AstroTalkReportActivity form = open(AstroTalkReportActivity.class, null);
        // The info icon opens BirthChartDescriptionScreen, and that screen's sample link starts an
        // intent whose data is the PDF URL.
        form.findViewById(R.id.iv_what_to_ask).performClick();
        Intent info = shadowOf(form).getNextStartedActivity();
        assertEquals(BirthChartDescriptionScreen.class.getName(), info.getComponent().getClassName());

        BirthChartDescriptionScreen page = open(BirthChartDescriptionScreen.class, info);
        page.findViewById(R.id.ll_sample_report).performClick();
        String pdf = shadowOf(page).getNextStartedActivity().getData().toString();
        assertTrue(pdf.endsWith("BirthChart_N.pdf"));

        // The PDF URL goes in the sample_report_url extra. The WebView's last loaded URL only has
        // to end with it.
        WebSampleReportActivity sample = open(WebSampleReportActivity.class,
                new Intent(context, WebSampleReportActivity.class).putExtra("sample_report_url", pdf));
        assertTrue(shadowOf((WebView) sample.findViewById(R.id.webView)).getLastLoadedUrl().endsWith(pdf));
    }

    @Test
    public void timelineReportShowsNoAdMessageThenAnAdFreeUserGetsTheSixMonthReport() throws Exception {
        TimeLineReportActivity form = open(TimeLineReportActivity.class, null);
        // On this form the price is shown in txtDetailsMsgReport instead of txtPlanPrice.
        waitFor(() -> text(form, R.id.txtDetailsMsgReport).endsWith(" @ USD 19.99"));
        assertFalse(dialogShowing());
        fillReportForm(form);
        setText(form, R.id.tv_tob, "");
        form.findViewById(R.id.btn_get_report).performClick();
        assertTimeOfBirthSheet(form, true);
        form.findViewById(R.id.tob_btn_yes).performClick();
        assertTimeOfBirthSheet(form, false);
        String noAd = form.getString(R.string.no_ad_fill_msg_on_astrology);
        // Here the no-ad message arrives as a toast, not as a dialog as on the birth chart form.
        waitFor(() -> noAd.equals(ShadowToast.getTextOfLatestToast()));
        // the paid report: the store's purchase screen cancels and the decline is recorded
        idle(3500);
        form.onGetReportClick();
        buyAtTheStore(form);
        waitFor(() -> backend.store().declinedPayments().size() == 1);
        // The declined product must be the six-month timeline report.
        assertEquals("tia_timeline_6_month", backend.store().declinedPayments().get(0).get("Product").getAsString());

        prefs.setDefaultSpBoolean("is_ad_free", true);
        idle(3500);
        form.findViewById(R.id.btn_get_report).performClick();
        Intent thanks = waitForStart(form);
        List<BackendStore.Order> orders = backend.store().ordersFor(EMAIL);
        // The earlier paid attempt also stored an order, so the newest order is the last one in
        // the list.
        BackendStore.Order order = orders.get(orders.size() - 1);
        // The ad-free order must have report type 10, a timeline of 6 and be marked sent.
        assertEquals(10, order.reportType);
        assertEquals(6, order.timeline);
        assertTrue(order.sent);
        assertEquals(order.orderId, thanks.getStringExtra("order_id"));
    }

    @Test
    public void loveCompatibilityReportShowsTheStorePriceAndACancelledPurchaseIsDeclined() throws Exception {
        NewLoveCompatibilityReportActivity form = open(NewLoveCompatibilityReportActivity.class, null);
        // The love report is priced at 17.99, not the 19.99 of the other two forms.
        waitFor(() -> text(form, R.id.txtPlanPrice).endsWith(" @ USD 17.99"));
        assertFalse(dialogShowing());
        // This first name field becomes order.name, so order.name must be "Leo".
        setText(form, R.id.et_boy_name, "Leo");
        setText(form, R.id.tv_boy_dob, "01-08-1988");
        setText(form, R.id.tv_boy_tob, "07:45");
        setText(form, R.id.tv_boy_pob, "London");
        setText(form, R.id.et_girl_name, "Maya");
        setText(form, R.id.tv_girl_dob, "15-08-1990");
        setText(form, R.id.tv_girl_tob, "10:30");
        setText(form, R.id.tv_girl_pob, "Paris");
        setText(form, R.id.et_email, EMAIL);
        form.findViewById(R.id.btn_get_report).performClick();

        waitFor(() -> !backend.store().ordersFor(EMAIL).isEmpty());
        buyAtTheStore(form);
        waitFor(() -> backend.store().declinedPayments().size() == 1);
        assertEquals("tia_love_compatibility", backend.store().declinedPayments().get(0).get("Product").getAsString());
        assertEquals(form.getString(R.string.str_payment_failure), ShadowToast.getTextOfLatestToast());
        BackendStore.Order order = backend.store().ordersFor(EMAIL).get(0);
        // The love report's order must have report type 1 and remain unsent after the decline.
        assertEquals(1, order.reportType);
        assertEquals("Leo", order.name);
        assertFalse(order.sent);
    }

    @Test
    public void dailyPredictionRoutesByLoginAndProfile() throws Exception {
        // Each call opens a fresh hub, so the route comes from the preferences at tap time. With
        // no login it goes to BeforeDpLoginShowActivity. With a login but no profile it goes to
        // FillUserProfileActivity. With a login, a profile, date, time and place it goes to
        // PersonalizedPredActivity.
        assertEquals(BeforeDpLoginShowActivity.class.getName(), openDailyPrediction());

        prefs.setLoggedIn(context, true);
        assertEquals(FillUserProfileActivity.class.getName(), openDailyPrediction());

        prefs.setProfileIn(context, true);
        prefs.setUserProfileDob(context, "15-08-1990");
        prefs.setUserProfileDobTime(context, "10:30");
        prefs.setUserPlace(context, "London");
        assertEquals(PersonalizedPredActivity.class.getName(), openDailyPrediction());
    }

    @Test
    public void personalisedPredictionShowsSixCategoriesAndTheAuspiciousTimes() throws Exception {
        // Must run before the screen opens, because the screen loads with the access token saved
        // there.
        signInWithProfile();
        PersonalizedPredActivity screen = open(PersonalizedPredActivity.class, null);
        RecyclerView rows = screen.findViewById(R.id.rvDefault);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // Seven rows are expected. The last one, at position 6, opens the auspicious times.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertNotNull(prefs.getPersonalizeData(context));

        rows.getChildAt(0).findViewById(R.id.llMainView).performClick();
        // The first row's dialog shows the Profession_change title and a point written as " : n",
        // where n is from 1 to 7.
        assertEquals(screen.getString(R.string.Profession_change), dialogText(R.id.txtFeatureName).trim());
        assertTrue(dialogText(R.id.txtPoint).matches(" : [1-7]"));

        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
        // is scrolled and laid out first.
        rows.scrollToPosition(6);
        idle(500);
        View last = rows.findViewHolderForAdapterPosition(6).itemView;
        last.findViewById(R.id.llMainView).performClick();
        Intent times = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuspiciousTimeActivity.class.getName(), times.getComponent().getClassName());
        AuspiciousTimeActivity hours = open(AuspiciousTimeActivity.class, times);
        assertEquals(hours.getString(R.string.daily_predictions), text(hours, R.id.title_center_tv));
        // a category shows only with its times
        for (int id : new int[]{R.id.llAddTimeOne, R.id.llAddTimeTwo, R.id.llAddTimeThree, R.id.llAddTimeFour,
                R.id.llAddTimeFive, R.id.llAddTimeSix}) {
            ViewGroup shown = hours.findViewById(id);
            // A category's parent must be visible exactly when its time container has children. An
            // empty container under a visible parent fails.
            assertEquals(shown.getChildCount() > 0, ((View) shown.getParent()).isShown());
        }

        screen.findViewById(R.id.iv_what_to_ask1).performClick();
        assertEquals(PridictionDescriptionActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the hub and taps its fourth feature, the daily prediction; returns the screen started. */
    private String openDailyPrediction() throws Exception {
        AstrologyActivity hub = open(AstrologyActivity.class, null);
        RecyclerView features = hub.findViewById(R.id.rvDefault);
        // Waits for at least four feature cards, because index 3 is the fourth card.
        waitFor(() -> features.getChildCount() > 3);
        idle(2500);
        features.getChildAt(3).findViewById(R.id.cvFeatureMain).performClick();
        return waitForStart(hub).getComponent().getClassName();
    }

    /** A signed-up account with a stored profile, logged in on this device. */
    private void signInWithProfile() throws Exception {
        // The signed app token authorizes sign-up. The access token in the reply then authorizes
        // setUserProfile.
        String appToken = "Bearer " + new HoroscopeJwtGenerator().buildSignedToken();
        String access = ApiClientFactory.createService(appToken)
                .signUp(new SignUpRequest("1990-08-15", EMAIL, "", "Maya", "", "2", "secret1", "secret1", "", 0, 0))
                .execute().body().getRegisterWithEmailResult().getRV().getAccessToken();
        // The profile's birth date and time, 15-08-1990 at 10:30, match the values used by the hub
        // tests.
        UserProfileModel profile = new UserProfileModel();
        profile.setName("Maya");
        profile.setDay(15);
        profile.setMonth(8);
        profile.setYear(1990);
        profile.setHour(10);
        profile.setMinute(30);
        ApiClientFactory.createService("Bearer " + access).setUserProfile(profile).execute();
        // The flags are set after both server calls, so the screens see a logged-in user with a
        // profile and the access token.
        prefs.setLoggedIn(context, true);
        prefs.setProfileKeyY(context, access);
        prefs.setUserEmail(context, EMAIL);
        prefs.setProfileIn(context, true);
    }

    private static AstrologyBinding binding(AstrologyActivity hub) {
        // The first child of android.R.id.content is the hub's layout root.
        // DataBindingUtil.getBinding returns the binding attached to it, which gives the tests the
        // generated field access.
        return DataBindingUtil.getBinding(((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * The birth chart and timeline forms share these view ids, so one helper fills both.
     */
    private static void fillReportForm(Activity form) {
        setText(form, R.id.et_name, "Maya");
        setText(form, R.id.tv_dob, "15-08-1990");
        setText(form, R.id.tv_tob, "10:30");
        setText(form, R.id.tv_pob, "London");
        setText(form, R.id.et_email, EMAIL);
    }

    /** The time-of-birth sheet over the form, shown with its three taps or not; the button bar stays. */
    private static void assertTimeOfBirthSheet(Activity form, boolean shown) {
        idle(600);
        View sheet = form.findViewById(R.id.tob_bottom_lay);
        // bottom_lay has to be visible exactly when the sheet is expected.
        assertEquals(shown, form.findViewById(R.id.bottom_lay).isShown());
        // The sheet counts as shown only when it is visible, has height, and its No button has
        // width. A hidden sheet fails at least one of these.
        assertEquals(shown, sheet.isShown() && sheet.getHeight() > 0 && form.findViewById(R.id.tob_btn_no).getWidth() > 0);
        // The Get report button stays visible whether or not the sheet is open.
        assertTrue(form.findViewById(R.id.btn_get_report).isShown());
    }

    private static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Returns "" when no dialog is open or the dialog lacks the view, so callers can compare with
     * equals without a null check.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The text of the snackbar the screen shows last. */
    private static String snackbarText(Activity activity) throws Exception {
        // Advances the clock before the search so that a snackbar shown on the click is already in
        // the window.
        idle(300);
        TextView found = findById(activity.getWindow().getDecorView(),
                com.google.android.material.R.id.snackbar_text);
        // Returns null when no snackbar is found, so assertEquals fails and reports the expected
        // message.
        return found == null ? null : found.getText().toString();
    }

    /**
     * Walks the tree depth first and keeps the last match in child order. For example, a root
     * whose second and third children both match returns the third. A matching view is cast to
     * TextView.
     */
    private static TextView findById(View view, int id) {
        TextView last = view.getId() == id ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = findById(((ViewGroup) view).getChildAt(i), id);
                last = child != null ? child : last;
            }
        }
        return last;
    }
}

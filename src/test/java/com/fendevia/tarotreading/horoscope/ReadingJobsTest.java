/*
 * Robolectric tests that drive each tarot reading the way a user would, tapping through screens
 * and following the intents the app starts. Each step builds the started activity from its
 * captured intent through next(), which polls waitForStart until something has been started. All
 * timing goes through idle(), which pauses frames, moves the shadow clock forward and drains the
 * main looper. The tests compare what the screens show with the card-name resource array and with
 * the JSON asset files the app reads. Tests that change process-wide state (the backend property,
 * AppState.readingType) put it back in finally blocks.
 */
package com.fendevia.tarotreading.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fendevia.tarotreading.horoscope.astrotalk.ThankYouScreen;
import com.fendevia.tarotreading.horoscope.fragments.CareerFragment;
import com.fendevia.tarotreading.horoscope.fragments.LoveFragment;
import com.fendevia.tarotreading.horoscope.fragments.ReadingMenuFragment;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.notification.firebase.MyFirebaseMessagingService;
import com.fendevia.tarotreading.horoscope.newscreen.NewTarotResultActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity;
import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;
import com.fendevia.tarotreading.horoscope.newscreen.ReadingMainActivity;
import com.fendevia.tarotreading.horoscope.screen.BeforeThankYouScreen;
import com.fendevia.tarotreading.horoscope.screen.CardoftheDayActivity;
import com.fendevia.tarotreading.horoscope.spread_tarot.LoveSuccesscareerResult;
import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.yes_no_tarot.YesNoResult;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tarot readings, driven from the reading hub the way the app joins its screens: no ad ever
 * loads here, so each reading takes the ads' failure branch to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

    /**
     * Card names in resource order, read once when the class loads; the tests index it with the
     * card position a screen received in its intent, so each check ties the shown name to that
     * position.
     */
    private static final List<String> CARDS = Arrays.asList(
            ApplicationProvider.getApplicationContext().getResources().getStringArray(R.array.cardnamearray));

    @Before
    public void freshPreferences() {
        // Runs before every test so that preference flags set by one test, such as is_ad_free,
        // cannot change the path another test takes.
        JobTestSupport.freshPreferences();
    }

    @Test
    public void loveReadingShowsTheDrawnCardsTextFromTheDataFile() throws Exception {
        // tapFeature returns the hub, and next builds the activity the hub started (the tutorial)
        // from that hub.
        Activity tutorial = next(tapFeature(LoveFragment.class, 2, 0));
        tutorial.findViewById(R.id.txtSkip).performClick();
        PickCardActivity pick = next(tutorial);
        // Three taps draw three cards; the checks below read only the first of them, shown in row
        // 0.
        for (int i = 0; i < 3; i++) tapCard(pick);
        tapGetReading(pick);
        NewTarotResultActivity result = next(pick);

        // list_pos holds the drawn positions in draw order, so get(0) is the card shown in the
        // first row of rvTarot.
        int card = result.getIntent().getIntegerArrayListExtra("list_pos").get(0);
        View past = ((RecyclerView) result.findViewById(R.id.rvTarot)).getChildAt(0);
        // The screen shows card names upper-cased, so the resource name is upper-cased before
        // comparing.
        assertEquals(CARDS.get(card).toUpperCase(), text(past, R.id.tvCardName));
        String description = text(past, R.id.tvCardDes);
        // The key of the text variant is taken from the description's second-to-last character, so
        // the expected text is looked up under whichever variant was drawn; for example, a text
        // ending in "3." selects the key "Description3", and the whole text must then match
        // exactly.
        String expected = json("Tarot/en/Love/past/love.json").getJSONArray("Love").getJSONObject(card)
                .getString("Description" + description.charAt(description.length() - 2));
        assertEquals(expected, description);

        // the text variant is drawn anew on each opening; the share text carries the one shown
        for (int i = 0; i < 5; i++) {
            // Reopening with the same intent keeps the same cards but draws the text variant
            // again, so five openings exercise the share text against different variants.
            NewTarotResultActivity again = Robolectric.buildActivity(NewTarotResultActivity.class, result.getIntent()).setup().get();
            idle(2);
            again.findViewById(R.id.iv_share).performClick();
            // Share starts a chooser, and the ACTION_SEND intent travels inside it as
            // EXTRA_INTENT.
            Intent send = shadowOf(again).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String shown = text(((RecyclerView) again.findViewById(R.id.rvTarot)).getChildAt(0), R.id.tvCardDes);
            // The blank lines on both sides make the check match the exact paragraph shown, not
            // merely a piece of it.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n\n" + shown + "\n\n"));
        }
    }

    @Test
    public void yesNoReadingShowsAndSharesTheCardsAnswer() throws Exception {
        // Tab 0, position 2 of the reading menu leads to the yes/no tutorial.
        Activity tutorial = next(tapFeature(ReadingMenuFragment.class, 0, 2));
        tutorial.findViewById(R.id.txtSkip).performClick();
        NewYesNoActivity yesNo = next(tutorial);
        tapCard(yesNo);
        tapGetReading(yesNo);
        YesNoResult result = next(yesNo);

        // Here list_pos is a single int (-1 if it is absent); it passes through
        // AppUtil.remapRating before it indexes both the name list and the JSON array.
        int card = AppUtil.remapRating(result.getIntent().getIntExtra("list_pos", -1));
        assertEquals(CARDS.get(card).toUpperCase(), text(result.getWindow().getDecorView(), R.id.tarot_text_yn));
        // The expected answer is the "Answer" field of the same card's entry in
        // YesNoTarotReading1.
        assertEquals(json("YesNo/en/YesNoTarotReading1.json").getJSONArray("YesNoTarotReading1")
                .getJSONObject(card).getString("Answer"), text(result.getWindow().getDecorView(), R.id.tarot_text_answer));

        result.findViewById(R.id.iv_share).performClick();
        Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(result.getWindow().getDecorView(), R.id.tarot_text_answer)));
    }

    @Test
    public void cardOfTheDayStaysTheSameAllDayAndKnowMoreOpensItsPage() {
        // Tab 0, position 1 opens the card of the day; the second opening repeats the same path.
        CardoftheDayActivity first = next(tapFeature(ReadingMenuFragment.class, 0, 1));
        String card = text(first.getWindow().getDecorView(), R.id.tarot_name);
        // LAST_UPDATES is read after each opening; it must be unchanged because the shadow clock
        // moves only a few seconds between the two openings.
        String changesAt = AppPreferences.getInstance(first).getDefaultSpString("LAST_UPDATES");
        CardoftheDayActivity second = next(tapFeature(ReadingMenuFragment.class, 0, 1));
        assertEquals(card, text(second.getWindow().getDecorView(), R.id.tarot_name));
        assertEquals(changesAt, AppPreferences.getInstance(second).getDefaultSpString("LAST_UPDATES"));

        second.findViewById(R.id.tarot_linking).performClick();
        // POSITION is remapped in the same way as list_pos before it indexes the card names.
        int position = shadowOf(second).getNextStartedActivity().getIntExtra("POSITION", -1);
        assertEquals(card, CARDS.get(AppUtil.remapRating(position)).toUpperCase());
    }

    @Test
    public void careerSpreadNeedsEveryCardTurnedThenShowsItsLabelsAndUniqueCards() {
        // Tab 3, position 1 of the career tab opens the seven-card spread.
        TrueLoveSuccessCareer spread = next(tapFeature(CareerFragment.class, 3, 1));
        idle(4);
        spread.findViewById(R.id.btn_getresult).performClick();
        // With no shuffle done and no card turned, tapping get-result must start nothing.
        assertNull(shadowOf(spread).getNextStartedActivity());
        idle(4);
        spread.findViewById(R.id.card_suffel).performClick();

        // Each of the seven card slots is turned once.
        for (int id : new int[]{R.id.text_one_c, R.id.text_two_c, R.id.text_three_c, R.id.text_four_c,
                R.id.text_five_c, R.id.text_six_c, R.id.text_seven_c}) {
            spread.findViewById(id).performClick();
        }
        // Lets the card animations finish before asking for the result.
        idle(4);
        spread.findViewById(R.id.btn_getresult).performClick();
        LoveSuccesscareerResult result = next(spread);

        ListView list = result.findViewById(R.id.listview);
        String[] labels = result.getResources().getStringArray(R.array.career_spread_card_array);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            // Rows come straight from the adapter, so the check needs no list layout and reaches
            // all seven rows.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(labels[i], text(row, R.id.tarot_ques));
            assertTrue(text(row, R.id.tarot_desc_one).contains("career spread card " + (i + 1)));
            assertTrue(text(row, R.id.tarot_desc_one).toUpperCase().startsWith(text(row, R.id.tarot_text_one) + ":"));
            assertEquals(text(row, R.id.tarot_text_one) + " KEYWORDS", text(row, R.id.tvCardKey).toUpperCase());
            names.add(text(row, R.id.tarot_text_one));
        }
        // Seven distinct names across seven rows proves that no card was drawn twice.
        assertEquals(7, names.size());
    }

    @Test
    public void drawerShortcutOpensItsSpread() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        idle(3);
        home.findViewById(R.id.nav_tarot_true_love).performClick();
        // The drawer tap starts an intermediate screen, which in turn starts the spread, hence the
        // two next calls.
        TrueLoveSuccessCareer spread = next(next(home));
        assertEquals(spread.getString(R.string.soulmate_spread), text(spread.getWindow().getDecorView(), R.id.title_center_tv));
    }

    @Test
    public void birthdaySpreadOrderReachesTheThankYouScreenThroughTheBackend() throws Exception {
        BackendStandIn backend = JobTestSupport.startBackend();
        try {
            // With the ad-free flag set, get-result goes on without any ad step.
            AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).setDefaultSpBoolean("is_ad_free", true);
            // ARRAY_KEY "Birthday" selects the birthday spread and its five card slots.
            TrueLoveSuccessCareer spread = Robolectric.buildActivity(TrueLoveSuccessCareer.class,
                    new Intent(ApplicationProvider.getApplicationContext(), TrueLoveSuccessCareer.class)
                            .putExtra("ARRAY_KEY", "Birthday")).setup().get();
            ((TextView) spread.findViewById(R.id.et_birthday_email)).setText("ann@example.com");
            for (int id : new int[]{R.id.text_one_b, R.id.text_two_b, R.id.text_three_b, R.id.text_four_b, R.id.text_five_b}) {
                spread.findViewById(id).performClick();
            }
            idle(4);
            spread.findViewById(R.id.btn_getresult).performClick();
            BeforeThankYouScreen details = next(spread);

            ((TextView) details.findViewById(R.id.et_name)).setText("Ann");
            ((TextView) details.findViewById(R.id.tv_dob)).setText("01-02-1990");
            ((TextView) details.findViewById(R.id.tv_tob)).setText("10:30");
            details.findViewById(R.id.btn_submit).performClick();
            // Submitting waits on a backend round trip off the main thread, so the test polls for
            // the started activity instead of reading it at once.
            assertEquals(ThankYouScreen.class.getName(), waitForStart(details).getComponent().getClassName());
        } finally {
            backend.stop();
            System.clearProperty(ApiClientFactory.BACKEND_PROPERTY);
        }
    }

    @Test
    public void pushRouteOpensTheReadingItsValueNames() {
        try {
            // create() runs the service's setup before a message is delivered to it.
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            // The "action" value names the reading that a tap on the notification should open.
            service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "Daily tarot")
                    .addData("sid", "1").addData("action", "4").build());
            // Reads the intent that notification 0 would fire when tapped, then opens the pick
            // screen with it.
            Intent tap = shadowOf(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(0).contentIntent).getSavedIntent();
            PickCardActivity pick = Robolectric.buildActivity(PickCardActivity.class, tap).setup().get();
            assertEquals(pick.getString(R.string.daily_tarot_reading), text(pick.getWindow().getDecorView(), R.id.title_center_tv));
        } finally {
            // AppState.readingType is static and outlives this test, so it is set back to 0 for
            // the tests that follow.
            AppState.readingType = 0;
        }
    }

    /** Opens the reading hub, shows tab tabIndex and taps the feature at position in it. */
    private static Activity tapFeature(Class<? extends Fragment> tab, int tabIndex, int position) {
        // A fresh hub is built on every call, so taps never share a hub.
        ReadingMainActivity hub = Robolectric.buildActivity(ReadingMainActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(tabIndex);
        // Runs the pending page change so the tab's fragment has its view.
        idle(0);
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The list is found through the fragment that matches the requested tab class, not
                // by page index.
                RecyclerView list = fragment.requireView().findViewById(R.id.rvDefault);
                list.measure(0, 0);
                // An explicit measure and layout makes the RecyclerView bind its rows; without it
                // findViewHolderForAdapterPosition returns null.
                list.layout(0, 0, 1080, 4000);
                list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llFeatureView).performClick();
                idle(0);
                // The hub is the activity that started the feature, which is what next() expects.
                return hub;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Taps the middle card of a pick screen's deck. */
    private static void tapCard(Activity activity) {
        AdapterView<?> deck = activity.findViewById(R.id.coverflow);
        // The deck centre is where the middle card lies.
        float x = deck.getWidth() / 2f, y = deck.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point make a single tap, not a drag.
        deck.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the pick animation time to run before the next step.
        idle(4);
    }

    /** Taps the button that gets the reading (the one with the "watch an ad" text). */
    private static void tapGetReading(Activity activity) {
        ((View) activity.findViewById(R.id.txtReading).getParent()).performClick();
    }

    /** Lets the app run (and the backend answer) until it starts an activity, and returns its intent. */
    private static Intent waitForStart(Activity from) throws InterruptedException {
        // Up to 100 rounds, each moving the shadow clock 1.1 s and sleeping 50 ms of real time so
        // that background threads such as the backend can answer.
        for (int i = 0; i < 100; i++) {
            idle(1);
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
    }

    /** Builds the activity the app started next, with its intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        try {
            Intent intent = waitForStart(from);
            // The class comes from the intent's component; the unchecked cast fails only when the
            // caller's variable expects another type.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, with the captured
            // intent as its own.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the clock on and runs what is due, with one frame at most: the screens' endless
     * animations would otherwise ask for frames for ever.
     */
    private static void idle(int seconds) {
        ShadowChoreographer.setPaused(true);
        // The extra 100 ms ensures even idle(0) moves time; idle(2), for example, advances the
        // clock 2100 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(seconds * 1000L + 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // missing under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject json(String asset) throws Exception {
        // Reads the asset through the app's own reader, so the test parses the same text the
        // screen parsed.
        return new JSONObject(AppUtil.readAssetText(ApplicationProvider.getApplicationContext(), asset));
    }
}

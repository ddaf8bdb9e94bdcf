package com.fendevia.tarotreading.horoscope;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.horoscope.HoroscopeActivity;
import com.fendevia.tarotreading.horoscope.horoscope.database.HoroscopeDatabase;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Leo's daily, weekly and monthly horoscopes from the backend stand-in, then from SQLite. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeJobsTest {

    private static final int LEO = 4;
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // AppPreferences keeps its first context for good: start each test from this app's files.
        java.lang.reflect.Field shared = AppPreferences.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        backend = new BackendStandIn();
        System.setProperty(ApiClientFactory.BACKEND_PROPERTY, backend.start());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(ApiClientFactory.BACKEND_PROPERTY);
    }

    @Test
    public void dailyTabShowsTheStandInsText() {
        HoroscopeActivity screen = openLeoAndFetch();
        screen.findViewById(R.id.rlDailySelect).performClick();
        assertPage(screen, "Leo, daily horoscope for", "Lucky colour : ");
    }

    @Test
    public void weeklyTabShowsTheStandInsText() {
        HoroscopeActivity screen = openLeoAndFetch();
        screen.findViewById(R.id.rlWeeklySelect).performClick();
        assertPage(screen, "Leo, weekly horoscope for");
    }

    @Test
    public void monthlyTabShowsTheStandInsText() {
        HoroscopeActivity screen = openLeoAndFetch();
        screen.findViewById(R.id.rlMonthlySelect).performClick();
        assertPage(screen, "Leo, monthly horoscope for");
    }

    @Test
    public void secondOpenWithTheStandInStoppedShowsTheStoredRows() {
        openLeoAndFetch().finish();
        backend.stop();
        HoroscopeActivity again = Robolectric.buildActivity(HoroscopeActivity.class,
                new android.content.Intent().putExtra("_zodiac", String.valueOf(LEO))).setup().get();
        settle(Duration.ofSeconds(3));
        assertPage(again, "Leo, daily horoscope for");
        again.findViewById(R.id.rlWeeklySelect).performClick();
        assertPage(again, "Leo, weekly horoscope for");
        again.findViewById(R.id.rlMonthlySelect).performClick();
        assertPage(again, "Leo, monthly horoscope for");
    }

    /** From the sign list to Leo's screen, until the three periods are stored. */
    private HoroscopeActivity openLeoAndFetch() {
        AllHorscopeActivity picker = Robolectric.buildActivity(AllHorscopeActivity.class).setup().get();
        picker.findViewById(R.id.lin_leo).performClick();
        HoroscopeActivity screen = Robolectric.buildActivity(HoroscopeActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        HoroscopeDatabase db = new HoroscopeDatabase(screen);
        waitFor(() -> stored(db.getDailyHoroscope(LEO)) && stored(db.getWeeklyHoroscope(LEO))
                && stored(db.getMonthlyHoroscope(LEO)));
        return screen;
    }

    private static boolean stored(android.database.Cursor rows) {
        try {
            return rows.getCount() > 0;
        } finally {
            rows.close();
        }
    }

    private static void assertPage(HoroscopeActivity screen, String... parts) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) screen.findViewById(R.id.id_webview)).getLastLoadDataWithBaseURL();
        for (String part : parts) {
            assertTrue(page == null ? "no page" : page.data, page != null && page.data.contains(part));
        }
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("the stand-in's answers were not stored");
            settle(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}

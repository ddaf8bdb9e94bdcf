/*
 * Opens Leo from the sign list, waits until HoroscopeDatabase holds Leo's daily, weekly and
 * monthly rows, then checks the WebView page each tab loads. The second test stops the backend and
 * opens the sign list again, so the pages must come from the stored rows. Pages are read from the
 * shadow WebView's last loadDataWithBaseURL call. The backend property is cleared after each test,
 * so later tests do not point at a stopped server.
 */
package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.horoscope.HoroscopeActivity;
import com.fendevia.tarotreading.horoscope.horoscope.database.HoroscopeDatabase;
import com.fendevia.tarotreading.horoscope.host.BackendStandIn;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Leo's daily, weekly and monthly horoscopes from the backend stand-in, then from SQLite. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeJobsTest {

    /**
     * The sign number passed to the database getters for Leo.
     */
    private static final int LEO = 4;
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = JobTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // startBackend set this property, and stop alone leaves it in place.
        System.clearProperty(ApiClientFactory.BACKEND_PROPERTY);
    }

    @Test
    public void eachTabShowsTheStandInsText() {
        // The daily tab shows first, and its views are checked for position before any tab is
        // tapped.
        HoroscopeActivity screen = openLeoAndFetch();
        assertWithinTheWindow(screen, R.id.txtHorName, R.id.rlDailySelect, R.id.txt_date, R.id.id_webview);
        screen.findViewById(R.id.rlWeeklySelect).performClick();
        assertPage(screen, "Leo, weekly horoscope for");
        screen.findViewById(R.id.rlMonthlySelect).performClick();
        assertPage(screen, "Leo, monthly horoscope for");
        screen.findViewById(R.id.rlDailySelect).performClick();
        // Going back to daily must reload the page, with the lucky colour line that only the daily
        // check expects.
        assertPage(screen, "Leo, daily horoscope for", "Lucky colour : ");
    }

    @Test
    public void secondOpenWithTheStandInStoppedShowsTheStoredRows() {
        openLeoAndFetch().finish();
        // With the server stopped, any page the second open shows can only come from rows the
        // first open stored.
        backend.stop();
        // a returning user's sign list opens the sign picked before
        AllHorscopeActivity picker = Robolectric.buildActivity(AllHorscopeActivity.class).setup().get();
        // The picker starts the sign chosen before on its own, so its recorded intent opens Leo's
        // screen.
        HoroscopeActivity again = Robolectric.buildActivity(HoroscopeActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // Gives the screen's database load time to post its page.
        idle(3000);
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
        // A separate HoroscopeDatabase on the screen's context is polled until rows for all three
        // periods exist.
        HoroscopeDatabase db = new HoroscopeDatabase(screen);
        waitFor(() -> stored(db.getDailyHoroscope(LEO)) && stored(db.getWeeklyHoroscope(LEO))
                && stored(db.getMonthlyHoroscope(LEO)));
        return screen;
    }

    /**
     * True when the cursor has at least one row; the finally block closes the cursor even if
     * getCount throws.
     */
    private static boolean stored(android.database.Cursor rows) {
        try {
            return rows.getCount() > 0;
        } finally {
            rows.close();
        }
    }

    /** Laid out above the window's bottom edge, with some height; Robolectric's WebView measures 0 x 0. */
    private static void assertWithinTheWindow(HoroscopeActivity screen, int... ids) {
        // The decor view's height is the window's bottom edge in window coordinates.
        int bottom = screen.getWindow().getDecorView().getHeight();
        for (int id : ids) {
            View view = screen.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The message names the view's resource entry and its top, so a failure shows which
            // view fell off the window.
            assertTrue(screen.getResources().getResourceEntryName(id) + " at " + at[1], at[1] < bottom
                    && at[1] + view.getHeight() <= bottom && (view.getHeight() > 0 || view instanceof WebView));
        }
    }

    private static void assertPage(HoroscopeActivity screen, String... parts) {
        // Null until the screen has called loadDataWithBaseURL at least once, which yields the "no
        // page" message.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) screen.findViewById(R.id.id_webview)).getLastLoadDataWithBaseURL();
        for (String part : parts) {
            // Every part must appear in the same last page.
            assertTrue(page == null ? "no page" : page.data, page != null && page.data.contains(part));
        }
    }
}

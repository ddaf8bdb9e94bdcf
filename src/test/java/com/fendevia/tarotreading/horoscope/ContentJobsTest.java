/*
 * Drives three content flows screen by screen under Robolectric: the card encyclopedia from suit
 * pager to a card's HTML page, the birth tarot form to its three cards, and the numerology form to
 * its four numbers. Each flow opens a screen, works its views, then opens the next screen from the
 * intent the previous one recorded as started, because Robolectric starts nothing by itself. The
 * clock is run on with JobTestSupport.idle, which sleeps briefly and then idles the main looper. A
 * last test calls NumerologyCalculator directly to cover the master numbers the screen flow never
 * reaches.
 */
package com.fendevia.tarotreading.horoscope;

import static com.fendevia.tarotreading.horoscope.JobTestSupport.idle;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.open;
import static com.fendevia.tarotreading.horoscope.JobTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyResultactivity;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorResultActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDesc;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.NumerologyCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Card encyclopedia, birth tarot and numerology, each from its first screen to its result. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Runs before every test, so each one starts with the main looper's clock five seconds on.
     */
    @Before
    public void passTapGuards() {
        // The screens ignore taps in the first seconds after the clock's start.
        idle(5000);
    }

    /**
     * The pager is moved to its second page and given a second to settle before the swords button
     * is tapped.
     */
    @Test
    public void minorCardShowsItsDescription() {
        TarotCardDescMainPage main = open(TarotCardDescMainPage.class, null);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the pager's page change run on the main looper before the tap.
        idle(1000);
        main.findViewById(R.id.btn_swords).performClick();
        // The suit screen is built from the intent the main page started, so its extras match what
        // a real tap sends.
        TarotCardDesc suit = open(TarotCardDesc.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = suit.findViewById(R.id.rv_tarot_card_desc);
        // A RecyclerView creates no view holders until it is measured and laid out; 1080 pixels
        // wide and up to 20000 high gives it room to bind at least the first four items, so
        // position 3 is not null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 20000);
        // Adapter position 3 is the fourth card of the suit, which the result screen must title
        // Four of Swords.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();

        TarotCardDescResult card = open(TarotCardDescResult.class, shadowOf(suit).getNextStartedActivity());
        assertEquals("Four of Swords", text(card, R.id.title_center_tv));
        // The shadow WebView records the last loadDataWithBaseURL call, and its data field is the
        // HTML the screen built for the card.
        String html = shadowOf((WebView) card.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The HTML is the failure message, so a miss prints the whole page.
        assertTrue(html, html.contains("The meaning of Four of Swords"));
    }

    @Test
    public void birthDateGivesItsBirthCards() {
        // 1 + 1 + 19 + 88 = 109, folded to 10 + 9 = 19: the Sun, the Wheel and the Magician.
        BirthCalculatorActivity form = open(BirthCalculatorActivity.class, null);
        // The form's date field and its button are found as the first EditText and the first
        // Button in the content tree, through findFirst's depth-first search.
        TextView date = findFirst(form.findViewById(android.R.id.content), android.widget.EditText.class);
        date.setText("01-01-1988");
        findFirst(form.findViewById(android.R.id.content), android.widget.Button.class).performClick();
        // Gives the click's work time to run and start the result screen.
        idle(1000);

        Intent next = shadowOf(form).getNextStartedActivity();
        // The intent must carry 19, the folded digit sum, as the first card before the result
        // screen reads it.
        assertEquals(19, next.getIntExtra("birth_first_card", -1));
        BirthCalculatorResultActivity result = open(BirthCalculatorResultActivity.class, next);
        assertEquals("The Sun   |   Wheel of Fortune\nThe Magician", text(result, R.id.tv_card_names));
        assertEquals("The Magician: your gifts", text(result, R.id.tv_third_factor_first_desc));
        // getCreatedFromResId shows that the first card image was loaded from card_19, the
        // drawable for the number computed above.
        assertEquals(R.drawable.card_19, shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_three_lay_first_card)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nameAndDateGiveTheFourNumbers() {
        // The name and date are set straight on the form's fields, and the proceed button computes
        // all four numbers into the intent.
        NumerologyActivity form = open(NumerologyActivity.class, null);
        ((TextView) form.findViewById(R.id.name_edt)).setText("John Smith");
        ((TextView) form.findViewById(R.id.tv_kdob)).setText("15-12-1990");
        form.findViewById(R.id.proceed_btn).performClick();
        idle(1000);

        // By hand: life path 1+5+1+2+1+9+9+0 = 28 -> 10 -> 1; destiny JOHN 1+6+8+5 + SMITH
        // 1+4+9+2+8 = 44 -> 8; maturity "18" -> 9; personal JHN SMTH 1+8+5+1+4+2+8 = 29 -> 11.
        Intent next = shadowOf(form).getNextStartedActivity();
        // The four extras are checked before the result screen opens, so a wrong number is traced
        // to the form and not to the display.
        assertEquals(1, next.getIntExtra("lp_no", -1));
        assertEquals(8, next.getIntExtra("dst_no", -1));
        assertEquals(9, next.getIntExtra("matur_no", -1));
        assertEquals(11, next.getIntExtra("personal_no", -1));
        NumerologyResultactivity result = open(NumerologyResultactivity.class, next);
        assertEquals("Life path number 1: what it says about you.", text(result, R.id.description_top));
        // Tapping the personal image swaps the top description from the life path text to the
        // personal number's.
        result.findViewById(R.id.personal_img).performClick();
        assertEquals("Personal number 11: what it says about you.", text(result, R.id.description_top));
    }

    /**
     * Stores a last numerology date and a profile birth date, then leaves the form's date field
     * untouched. The field must show the profile date, and the life path must be 1, which is what
     * 15-12-1990 gives in the test above.
     */
    @Test
    public void theProfilesBirthDateShownIsTheOneComputed() {
        Context context = ApplicationProvider.getApplicationContext();
        // Sets the numerology last-selected date, so the profile date wins over a stored value and
        // not over an empty one.
        AppPreferences.getInstance(context).setNumerologyLastSelectedDate(context, 946684800000L);
        AppPreferences.getInstance(context).setUserProfileDob(context, "15-12-1990");
        NumerologyActivity form = open(NumerologyActivity.class, null);
        ((TextView) form.findViewById(R.id.name_edt)).setText("John Smith");
        form.findViewById(R.id.proceed_btn).performClick();
        idle(1000);

        // The field is read after the click, so the check covers the date the computation used.
        assertEquals("15-12-1990", text(form, R.id.tv_kdob));
        assertEquals(1, shadowOf(form).getNextStartedActivity().getIntExtra("lp_no", -1));
    }

    @Test
    public void numerologySumsKeepTheOtherMasterNumbers() {
        // The job above reduces to one digit and keeps 11; the result screen reads 22 and 33 too.
        assertEquals(22, NumerologyCalculator.calculateFromDigits("1399"));
        // 9 + 9 + 9 + 6 = 33, kept instead of being reduced to 6.
        assertEquals(33, NumerologyCalculator.calculateFromDigits("9996"));
    }

    /**
     * Depth-first, pre-order search: the view itself if it has the type, otherwise the first match
     * among its children in child order, or null when none matches.
     */
    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

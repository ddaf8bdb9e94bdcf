/*
 * Shows a daily, weekly or monthly horoscope for one of twelve zodiac signs picked from a
 * carousel. The text comes from a local HoroscopeDatabase and is refreshed from a web service.
 * onCreate reads Y/N flags and a daily expiry timestamp from shared preferences, then decides
 * which of fetchDailyHoroscope, scheduleWeeklyFetch and scheduleMonthlyFetch to start. Each
 * response handler clears the matching table and inserts the new rows. loadHoroscopeContent
 * renders the rows for selectedPeriod and selectedIndex into a WebView, or built-in HTML when that
 * sign has no row. Tab clicks change selectedPeriod, carousel selection changes selectedIndex, and
 * both then call loadHoroscopeContent again.
 */
package com.fendevia.tarotreading.horoscope.horoscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.StyleableAttrs;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.horoscope.database.HoroscopeDatabase;
import com.fendevia.tarotreading.horoscope.horoscope.model.DailyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.horoscope.model.GetDailyHoroscopeForMonthMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.monthlymodel.GetMonthlyZodiacDataMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.GetWeeklyZodiacDataResultMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.WeeklyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.startup.ZodiacItem;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.ProfileKeys;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;

/**
 * Relies on members of SubscriptionActivity: loadAuthToken and the token field for the Bearer
 * header, showProgressDialog and hideProgressDialog around network calls, and navigateBack for
 * leaving the screen. Every network callback and delayed fetch here runs on the main thread, so
 * the fields below are only read and written from that thread.
 */
public class HoroscopeActivity extends SubscriptionActivity {

    /**
     * Holds this activity, assigned in onCreate. It is passed wherever a Context is needed:
     * network checks, RetroCallManager calls, the HoroscopeDatabase created in the daily handler,
     * and the adapter's resource lookups.
     */
    private Context context14;

    private LinearLayout noInternetLayout;
    private WebView webView;
    private Carousel carousel;
    private ImageView centerImage, selectZodiacImage;
    private TextView horoscopeNameText, dateText, dateFixText;
    private HoroscopeDatabase horoscopeDb;
    /**
     * todayDate is set once in onCreate as yyyy-MM-dd. It is stored with every inserted row, sent
     * as the monthly request date, and turned into the date label. dateExistFlag is only ever null
     * or "1". zodiacExtra is the "_zodiac" intent extra, parsed as an int to pick the carousel's
     * first selection.
     */
    private String todayDate, dateExistFlag, zodiacExtra;
    private RelativeLayout dailySelectLayout, weeklySelectLayout, monthlySelectLayout;
    private ImageView dailyLine, weeklyLine, monthlyLine;
    /**
     * Scratch formatter shared by several methods. Each method assigns a new SimpleDateFormat with
     * its own pattern before using it, so no method depends on the pattern another one left
     * behind.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Carousel position, 0 to 11. It is passed to the database getters as the sign key and picks
     * which built-in fallback text is shown. It starts at 0, so content rendered before the first
     * selection event is for the first sign.
     */
    private int selectedIndex = 0;
    /**
     * Takes "h_1" from onDailyClick, "h_2" from onWeeklyClick and "h_3" from onMonthlyClick.
     * loadHoroscopeContent compares it with String.matches; for these literal patterns that is
     * whole-string equality. The starting value "h_1" agrees with initViews, which shows only the
     * daily underline.
     */
    private String selectedPeriod = "h_1";

    /**
     * Handles a successful daily response in two levels: Ec must be 200, then AEC must be 0. Only
     * then does it replace the daily table and render. A non-zero AEC shows the message mapped by
     * ApiResultCode, and any other Ec shows the generic error string. Each path ends with the
     * progress dialog hidden.
     */
    private void handleDailyResponse(GetDailyHoroscopeForMonthMain response) {
        if (response.getGetDailyHoroscopeForMonthResult().getEc() == 200) {
            int errorCode = response.getGetDailyHoroscopeForMonthResult().getAEC();
            if (errorCode == 0) {
                // The WebView is hidden and shown again in a row and the dialog is closed here,
                // before any insert happens. The inserts below therefore run with the dialog
                // already gone.
                webView.setVisibility(View.GONE);
                hideProgressDialog();
                webView.setVisibility(View.VISIBLE);
                // The expiry is written before the rows are inserted. A later onCreate then treats
                // the daily cache as fresh until the end of the current day, and renders from the
                // table instead of fetching.
                saveDailyCacheExpiry();
                // Sign 0 serves as a probe. If it has any daily row, the whole daily table is
                // deleted, so the new response replaces the old rows instead of adding to them. An
                // empty probe leaves the table as it is before inserting.
                Cursor existing = horoscopeDb.getDailyHoroscope(0);
                int existingCount = existing.getCount();
                existing.close();
                if (existingCount != 0) {
                    horoscopeDb.deleteTable(ProfileKeys.DAILY_TABLE);
                }
                // Each element of the response list becomes one row. The getter chain is evaluated
                // again on every pass, and the loop bound is the list size, so an empty list
                // inserts nothing and leaves dailyCall untouched.
                for (int i = 0; i < response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().size(); i++) {
                    // A new HoroscopeDatabase is assigned to the field on each pass. Every later
                    // use of horoscopeDb in this activity, including the render below, goes
                    // through the instance created last.
                    horoscopeDb = new HoroscopeDatabase(context14);
                    // Arguments go in this order: table, description, language code, lucky color,
                    // lucky number, zodiac, date. The weekly and monthly handlers pass empty
                    // strings for the three middle values because their responses carry only a
                    // description and a zodiac.
                    boolean upload = horoscopeDb.insertHoroscope(ProfileKeys.DAILY_TABLE,
                            response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().get(i).getDescription(),
                            response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().get(i).getLanguageCode().toString(),
                            response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().get(i).getLuckyColor(),
                            response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().get(i).getLuckyNumber(),
                            response.getGetDailyHoroscopeForMonthResult().getRv().getDailyHoroscopeZodiac().get(i).getZodiac().toString(),
                            todayDate);
                    // Each successful insert sets dailyCall to "Y" and renders again. With twelve
                    // signs that means up to twelve renders. Until the selected sign's row has
                    // been inserted, the render takes the empty-table path. After that it shows
                    // the stored row.
                    if (upload) {
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                        editor.putString("dailyCall", "Y");
                        editor.apply();
                        loadHoroscopeContent(selectedIndex);
                    }
                }
            } else {
                hideProgressDialog();
                // fromCode returns null for a code it does not map. In that case no message
                // appears, and the dialog has already been hidden on the line above.
                ApiResultCode code = ApiResultCode.fromCode(errorCode);
                if (code != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), code.getMessage());
                }
            }
        } else {
            // Ec other than 200 shows the generic error. The daily table, the expiry timestamp and
            // dailyCall are all left as they were.
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            hideProgressDialog();
        }
    }

    /**
     * Finds the tab layouts, underlines, labels and WebView. onCreate calls it before any of these
     * fields is read. It also sets up the starting state: the Aries label, the no-internet panel
     * hidden, and only the daily underline visible.
     */
    private void initViews() {
        dailySelectLayout = (RelativeLayout) findViewById(R.id.rlDailySelect);
        weeklySelectLayout = (RelativeLayout) findViewById(R.id.rlWeeklySelect);
        monthlySelectLayout = (RelativeLayout) findViewById(R.id.rlMonthlySelect);
        webView = (WebView) findViewById(R.id.id_webview);
        // A transparent background lets the screen layout show behind the HTML, whose inline
        // styles draw the headings in white.
        webView.setBackgroundColor(Color.TRANSPARENT);
        dailyLine = findViewById(R.id.lineDaily);
        weeklyLine = findViewById(R.id.lineWeekly);
        monthlyLine = findViewById(R.id.line_3);
        horoscopeNameText = (TextView) findViewById(R.id.txtHorName);
        dateText = (TextView) findViewById(R.id.txt_date);
        // This label is fixed at Aries whatever zodiacExtra holds. The carousel's selection
        // listener later overwrites it with the selected sign's name and date range.
        horoscopeNameText.setText(getString(R.string.aries));
        dateFixText = (TextView) findViewById(R.id.txtDateFix);
        noInternetLayout = (LinearLayout) findViewById(R.id.lin_nointernet);
        noInternetLayout.setVisibility(View.GONE);
        dailyLine.setVisibility(View.VISIBLE);
        weeklyLine.setVisibility(View.GONE);
        monthlyLine.setVisibility(View.GONE);
    }

    // Stores the end of the current day as the expiry time of the cached daily horoscope
    private void saveDailyCacheExpiry() {
        try {
            Date currentDate = Calendar.getInstance().getTime();
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            Date endDate = cal.getTime();
            long differenceVal = Math.abs(currentDate.getTime() - endDate.getTime());
            long cacheExpTs = Math.abs(differenceVal + System.currentTimeMillis());
            AppPreferences.getInstance(this).setDefaultSpString(AppPreferences.dailyHoroTime, cacheExpTs + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null body skips handleDailyResponse entirely. Only the dialog is closed, and neither the
     * database nor the preference flags change.
     */
    private void onDailyResult(GetDailyHoroscopeForMonthMain response) {
        if (response != null) {
            handleDailyResponse(response);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * The failure type is not inspected. The dialog is closed, and flags and tables stay as they
     * were, so the next onCreate makes the same fetch decisions again.
     */
    private void onDailyError(NetworkErrorType failure) {
        hideProgressDialog();
    }

    /**
     * Same pattern as the daily error handler: the failure is ignored and only the progress dialog
     * is closed.
     */
    private void onMonthlyError(NetworkErrorType failure) {
        hideProgressDialog();
    }

    /**
     * Refreshes the token field with loadAuthToken before building the Bearer header. The monthly
     * call reuses WeeklyHoroscopeRequest, carrying the given date in yyyy-MM-dd form as its zodiac
     * date.
     */
    private void fetchMonthlyHoroscope(String todayDate) {
        loadAuthToken();
        WeeklyHoroscopeRequest request = new WeeklyHoroscopeRequest();
        request.setZodiacDate(todayDate);
        Call<GetMonthlyZodiacDataMain> call = ApiClientFactory.createService("Bearer " + token)
                .getMonthlyHoroscope(request);
        // Passes the processing message, the call, onMonthlyResult for a response and
        // onMonthlyError for a failure. Results arrive through these method references rather than
        // a Callback object.
        new RetroCallManager().enqueueWithRefresh(
                context14, getString(R.string.str_processing),
                call,
                this::onMonthlyResult,
                this::onMonthlyError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // When the manager reports onPaymentSuccess, the same monthly request is
                        // scheduled again through scheduleMonthlyFetch. It runs after that
                        // method's 2500 ms delay, not immediately.
                        scheduleMonthlyFetch(todayDate);
                    }

                    // A failed payment report starts nothing: no retry, no message and no dialog
                    // change from this listener.
                    @Override
                    public void onPaymentFailed() {}
                }
        );
    }

    /**
     * A null body reaches only hideProgressDialog. A non-null body goes to saveMonthlyData, which
     * does not render anything itself.
     */
    private void onMonthlyResult(GetMonthlyZodiacDataMain response) {
        if (response != null) {
            saveMonthlyData(response);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Mirrors onMonthlyResult for the weekly call: null closes the dialog, anything else is stored
     * by saveWeeklyData.
     */
    private void onWeeklyResult(GetWeeklyZodiacDataResultMain response) {
        if (response != null) {
            saveWeeklyData(response);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * The failure is ignored and only the dialog is closed. weekCall keeps its previous value.
     */
    private void onWeeklyError(NetworkErrorType failure) {
        hideProgressDialog();
    }

    /**
     * startDate is the Monday of the current week in yyyy-MM-dd form, as computed in onCreate. The
     * token is reloaded before each request so that retries pick up the current value.
     */
    private void fetchWeeklyHoroscope(String startDate) {
        loadAuthToken();
        WeeklyHoroscopeRequest request = new WeeklyHoroscopeRequest();
        request.setZodiacDate(startDate);
        Call<GetWeeklyZodiacDataResultMain> call = ApiClientFactory.createService("Bearer " + token)
                .getWeeklyHoroscope(request);
        new RetroCallManager().enqueueWithRefresh(
                context14, getString(R.string.str_processing),
                call,
                this::onWeeklyResult,
                this::onWeeklyError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // A reported payment success schedules the same weekly request again after
                        // scheduleWeeklyFetch's 2000 ms delay.
                        scheduleWeeklyFetch(startDate);
                    }

                    @Override
                    public void onPaymentFailed() {}
                }
        );
    }

    /**
     * Switches to "h_1", shows only the daily underline, and resets the date label to today's date
     * as dd-MMM-yyyy before rendering the selected sign.
     */
    private void onDailyClick(View view) {
        selectedPeriod = "h_1";
        dailyLine.setVisibility(View.VISIBLE);
        weeklyLine.setVisibility(View.GONE);
        monthlyLine.setVisibility(View.GONE);
        dateText.setText(formatDisplayDate(todayDate));
        loadHoroscopeContent(selectedIndex);
    }

    /**
     * The on-screen back control takes the same path as the system back key, through onBackPressed
     * and navigateBack.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Switches to "h_2" and labels the current week as a "dd-MMM - dd-MMM" range before rendering.
     */
    private void onWeeklyClick(View view) {
        selectedPeriod = "h_2";
        dailyLine.setVisibility(View.GONE);
        weeklyLine.setVisibility(View.VISIBLE);
        monthlyLine.setVisibility(View.GONE);
        Calendar cal = Calendar.getInstance();
        // Unlike onCreate, this calendar keeps the locale's first day of week. Which Monday it
        // lands on therefore follows the default locale's week.
        cal.set(GregorianCalendar.DAY_OF_WEEK, Calendar.MONDAY);
        dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String strWeekStartDate = dateFormat.format(cal.getTime());
        // Adding 6 days to that Monday gives the last day of the same seven-day span, used as the
        // range's end label.
        cal.add(GregorianCalendar.DATE, 6);
        String strWeekEndDate = dateFormat.format(cal.getTime());
        System.out.println("Start Date = " + strWeekStartDate);
        System.out.println("End Date = " + strWeekEndDate);
        // Cutting five characters from a dd-MMM-yyyy string removes "-yyyy", so "dd-MMM-yyyy"
        // becomes "dd-MMM" and both ends of the label drop the year.
        String startDate = strWeekStartDate.substring(0, strWeekStartDate.length() - 5);
        String endDate = strWeekEndDate.substring(0, strWeekEndDate.length() - 5);
        dateText.setText(startDate + " - " + endDate);
        loadHoroscopeContent(selectedIndex);
    }

    /**
     * Switches to "h_3" and labels the period with the month and year only.
     */
    private void onMonthlyClick(View view) {
        selectedPeriod = "h_3";
        dailyLine.setVisibility(View.GONE);
        weeklyLine.setVisibility(View.GONE);
        monthlyLine.setVisibility(View.VISIBLE);
        String date = formatDisplayDate(todayDate);
        // formatDisplayDate returns dd-MMM-yyyy with a two-digit day, so substring(3) drops "dd-"
        // and leaves "MMM-yyyy".
        dateText.setText(date.substring(3));
        loadHoroscopeContent(selectedIndex);
    }

    @Override
    public Drawable getDrawableByName(String drawableName) {
        int resourceId = getApplicationContext().getResources().getIdentifier(drawableName, "drawable", getApplicationContext().getPackageName());
        return getResources().getDrawable(resourceId, getTheme());
    }

    /**
     * id equals position because the adapter's getItemId returns the position. A click only swaps
     * the two images; selectedIndex, the labels and the content change only through the selection
     * listener.
     */
    private void onCarouselItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            centerImage.setImageDrawable(getDrawableByName("zodiac_" + id));
            selectZodiacImage.setImageDrawable(getDrawableByName("zodiac_" + id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the monthly table from a response but renders nothing. The monthly tab shows the
     * new rows the next time loadHoroscopeContent runs with "h_3". When Ec is not 200, nothing is
     * shown, no flag changes and the dialog is not closed here.
     */
    private void saveMonthlyData(GetMonthlyZodiacDataMain response) {
        if (response.getGetMonthlyZodiacDataResult().getEc() == 200) {
            int errorCode = response.getGetMonthlyZodiacDataResult().getAEC();
            if (errorCode == 0) {
                // Sign 0 is the probe again: any existing monthly row for it clears the whole
                // monthly table before inserting.
                Cursor existing = horoscopeDb.getMonthlyHoroscope(0);
                int existingCount = existing.getCount();
                existing.close();
                if (existingCount != 0) {
                    horoscopeDb.deleteTable(ProfileKeys.MONTHLY_TABLE);
                }
                // The delete above runs before this null check. A null list therefore leaves the
                // monthly table empty, and the monthly tab falls back to its built-in text while
                // monthCall stays as it was.
                if (response.getGetMonthlyZodiacDataResult().getRv() != null) {
                    for (int i = 0; i < response.getGetMonthlyZodiacDataResult().getRv().size(); i++) {
                        boolean upload = horoscopeDb.insertHoroscope(ProfileKeys.MONTHLY_TABLE,
                                response.getGetMonthlyZodiacDataResult().getRv().get(i).getDescription(), "", "", "",
                                response.getGetMonthlyZodiacDataResult().getRv().get(i).getZodiac().toString(),
                                todayDate);
                        // monthCall becomes "Y" after each successful insert. It stays unchanged
                        // if every insert fails.
                        if (upload) {
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                            editor.putString("monthCall", "Y");
                            editor.apply();
                        }
                    }
                } else {
                    Log.i("ec", "Data no available");
                }
            } else {
                ApiResultCode code = ApiResultCode.fromCode(errorCode);
                if (code != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), code.getMessage());
                }
            }
        }
    }

    /**
     * Attaches the adapter, applies the starting position from zodiacExtra, and wires selection
     * and click listeners. onCreate calls it last, after the database, views and todayDate are
     * ready, because the selection listener reads all of them.
     */
    private void setupCarousel(ArrayList<ZodiacItem> zodiacSignsList) {
        carousel.setAdapter(new ZodiacGalleryAdapter(this, zodiacSignsList));
        // zodiacExtra must hold a decimal position; the adapter's positions run from 0 to the
        // number of signs minus one.
        carousel.setSelection(Integer.parseInt(zodiacExtra));
        carousel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The drawable name uses the adapter position directly, so position 3 loads
                    // "zodiac_3" into both the center image and the selection image.
                    centerImage.setImageDrawable(getDrawableByName("zodiac_" + position));
                    selectZodiacImage.setImageDrawable(getDrawableByName("zodiac_" + position));
                    // Converting the position to text and back yields the same int, so
                    // selectedIndex simply becomes the position.
                    selectedIndex = Integer.parseInt(position + "");
                    // The flag is read before the offline branch can reset it, so the if/else
                    // below decides on the old value.
                    String firstCall = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).getString("firstTimeCall", "");
                    // Offline, the flag is reset to "" and the content is rendered at once. If the
                    // old value was "Y", the else branch below renders a second time. If it was
                    // empty, the branch below stores "Y" again.
                    if (!AppUtil.isNetworkAvailable(context14)) {
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                        editor.putString("firstTimeCall", "");
                        editor.apply();
                        loadHoroscopeContent(selectedIndex);
                    }
                    // Trace when online: with an empty flag, the first selection only stores "Y"
                    // and renders nothing, leaving the first render to onCreate or the response
                    // handlers. Every later selection finds "Y" and renders.
                    if (firstCall.isEmpty()) {
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                        editor.putString("firstTimeCall", "Y");
                        editor.apply();
                    } else {
                        loadHoroscopeContent(selectedIndex);
                    }
                    // Positions 0 to 11 each set the sign name and its date-range text. Any other
                    // position leaves both labels showing the previous sign.
                    if (position == 0) {
                        horoscopeNameText.setText(R.string.aries);
                        dateFixText.setText(R.string.aries_time);
                    }
                    if (position == 1) {
                        horoscopeNameText.setText(R.string.taurus);
                        dateFixText.setText(R.string.taurus_time);
                    }
                    if (position == 2) {
                        horoscopeNameText.setText(R.string.gemini);
                        dateFixText.setText(R.string.gemini_time);
                    }
                    if (position == 3) {
                        horoscopeNameText.setText(R.string.cancer);
                        dateFixText.setText(R.string.cancer_time);
                    }
                    if (position == 4) {
                        horoscopeNameText.setText(R.string.leo);
                        dateFixText.setText(R.string.leo_time);
                    }
                    if (position == 5) {
                        horoscopeNameText.setText(R.string.virgo);
                        dateFixText.setText(R.string.virgo_time);
                    }
                    if (position == 6) {
                        horoscopeNameText.setText(R.string.libra);
                        dateFixText.setText(R.string.libra_time);
                    }
                    if (position == 7) {
                        horoscopeNameText.setText(R.string.scorpio);
                        dateFixText.setText(R.string.scorpio_time);
                    }
                    if (position == 8) {
                        horoscopeNameText.setText(R.string.sagittarius);
                        dateFixText.setText(R.string.sagittarius_time);
                    }
                    if (position == 9) {
                        horoscopeNameText.setText(R.string.capricorn);
                        dateFixText.setText(R.string.capricorn_time);
                    }
                    if (position == 10) {
                        horoscopeNameText.setText(R.string.aquarius);
                        dateFixText.setText(R.string.aquarius_time);
                    }
                    if (position == 11) {
                        horoscopeNameText.setText(R.string.pisces);
                        dateFixText.setText(R.string.pisces_time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        carousel.setOnItemClickListener((parent, view, position, id) -> onCarouselItemClick(parent, view, position, id));
    }

    /**
     * Removes only "\r\n" pairs, so lone "\n" characters stay in the markup. The empty base URL
     * and empty history URL mean the content has no page address of its own.
     */
    private void loadHtml(String data) {
        String htmlData = data.replace("\r\n", "");
        webView.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
    }

    /**
     * Replaces the weekly table from a response without rendering it. Unlike the monthly handler,
     * an Ec other than 200 shows the error, sets weekCall to "N" and closes the dialog, so the
     * next onCreate fetches the weekly text again when online.
     */
    private void saveWeeklyData(GetWeeklyZodiacDataResultMain response) {
        if (response.getGetWeeklyZodiacDataResult().getEc() == 200) {
            int errorCode = response.getGetWeeklyZodiacDataResult().getAEC();
            if (errorCode == 0) {
                // Sign 0 is the probe for the whole weekly table, as in the daily and monthly
                // handlers.
                Cursor existing = horoscopeDb.getWeeklyHoroscope(0);
                int existingCount = existing.getCount();
                existing.close();
                if (existingCount != 0) {
                    horoscopeDb.deleteTable(ProfileKeys.WEEKLY_TABLE);
                }
                // When the list is null the table has already been cleared, so the weekly tab
                // shows built-in text until a later fetch succeeds.
                if (response.getGetWeeklyZodiacDataResult().getRv() != null) {
                    for (int i = 0; i < response.getGetWeeklyZodiacDataResult().getRv().size(); i++) {
                        boolean upload = horoscopeDb.insertHoroscope(ProfileKeys.WEEKLY_TABLE,
                                response.getGetWeeklyZodiacDataResult().getRv().get(i).getDescription(), "", "", "",
                                response.getGetWeeklyZodiacDataResult().getRv().get(i).getZodiac().toString(),
                                todayDate);
                        // Each successful insert sets weekCall to "Y", which stops onCreate's "N"
                        // check from fetching again.
                        if (upload) {
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                            editor.putString("weekCall", "Y");
                            editor.apply();
                        }
                    }
                } else {
                    Log.i("ec", "Data no available");
                }
            } else {
                ApiResultCode code = ApiResultCode.fromCode(errorCode);
                if (code != null) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), code.getMessage());
                }
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
            editor.putString("weekCall", "N");
            editor.apply();
            hideProgressDialog();
        }
    }

    /**
     * Posts the monthly fetch to the main thread after 2500 ms. When onCreate schedules both, the
     * weekly fetch, posted with 2000 ms, starts first. Nothing in this class removes the posted
     * callback once it is queued.
     */
    public void scheduleMonthlyFetch(String todayDate) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> fetchMonthlyHoroscope(todayDate), 2500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as scheduleMonthlyFetch with a 2000 ms delay. The Monday date captured when scheduling
     * is the one sent, even if the fetch runs later.
     */
    public void scheduleWeeklyFetch(String startDate) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> fetchWeeklyHoroscope(startDate), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The day, month and year strings are converted with Integer.valueOf. onCreate passes a
     * 1-based month and a four-digit year. A non-numeric string throws NumberFormatException,
     * which the catch below prints, and no request is sent.
     */
    public void fetchDailyHoroscope(String _day, String _month, int _language, String _year) {
        try {
            loadAuthToken();
            DailyHoroscopeRequest request = new DailyHoroscopeRequest();
            request.setDay(Integer.valueOf(_day));
            request.setMonth(Integer.valueOf(_month));
            request.setYear(Integer.valueOf(_year));
            request.setLanguageCode(_language);
            Call<GetDailyHoroscopeForMonthMain> call = ApiClientFactory.createService("Bearer " + token)
                    .getDailyHoroscope(request);
            new RetroCallManager().enqueueWithRefresh(
                    context14, getString(R.string.str_processing),
                    call,
                    this::onDailyResult,
                    this::onDailyError,
                    new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {
                            // A reported payment success resends the same daily request at once,
                            // with the same arguments and no delay, unlike the weekly and monthly
                            // retries.
                            fetchDailyHoroscope(_day,_month,_language,_year); // retry
                        }

                        @Override
                        public void onPaymentFailed() {}
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack(context14);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_horscope);
        context14 = HoroscopeActivity.this;
        carousel = (Carousel) findViewById(R.id.carouselView);
        centerImage = (ImageView) findViewById(R.id.centerImg);
        selectZodiacImage = (ImageView) findViewById(R.id.ivSelectZodiac);
        // Loads the token before any request. Each fetch method also reloads it before building
        // its call.
        loadAuthToken();
        zodiacExtra = getIntent().getStringExtra("_zodiac");
        // initViews must run before the date label is set below, because dateText is found there.
        initViews();
        // The database must exist before any fetch handler or loadHoroscopeContent runs, since
        // both read horoscopeDb.
        horoscopeDb = new HoroscopeDatabase(HoroscopeActivity.this);

        final Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        int currentYears = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1; // Calendar months are zero-based
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        // todayDate uses the default time zone and the yyyy-MM-dd pattern. The month-prefix check
        // and formatDisplayDate both depend on that exact layout.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Log.e("currentDate", currentDate);
        todayDate = currentDate;
        dateText.setText(formatDisplayDate(currentDate));

        dailySelectLayout.setOnClickListener(v -> onDailyClick(v));

        RelativeLayout backBtnLayout = (RelativeLayout) findViewById(R.id.back_button);
        TextView myhoroscope_tv = (TextView) findViewById(R.id.title_center_tv);
        myhoroscope_tv.setText(getString(R.string.myhoroscopes));

        backBtnLayout.setOnClickListener(view -> onBackClick(view));

        weeklySelectLayout.setOnClickListener(v -> onWeeklyClick(v));

        monthlySelectLayout.setOnClickListener(v -> onMonthlyClick(v));

        // Flags shared with the render and save code: "Y" after a successful store, "N" after an
        // empty table or a failed weekly response, and "" when the flag was never written.
        SharedPreferences prefs = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE);
        String day = prefs.getString("dailyCall", "");
        String week = prefs.getString("weekCall", "");
        String month = prefs.getString("monthCall", "");
        System.out.println(day + "\n" + week + "\n" + month);

        // matches("N") is true only for exactly "N". The empty default after a fresh install does
        // not match, so these three blocks fetch only after loadHoroscopeContent found a table
        // empty or a weekly response failed.
        if (day.matches("N")) {
            if (AppUtil.isNetworkAvailable(context14)) {
                showProgressDialog();
                fetchDailyHoroscope(String.valueOf(currentDay), String.valueOf(currentMonth), ProfileKeys.LANGUAGE_CODE, String.valueOf(currentYears));
            }
        }

        // Setting Monday as the first day and then DAY_OF_WEEK to Monday gives the Monday of the
        // current Monday-to-Sunday week. On a Sunday, for example, that is six days earlier. The
        // end date is only printed here.
        if (week.matches("N")) {
            Calendar cal11 = GregorianCalendar.getInstance();
            cal11.setFirstDayOfWeek(Calendar.MONDAY);
            cal11.set(GregorianCalendar.DAY_OF_WEEK, Calendar.MONDAY);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String strWeekStartDate = dateFormat.format(cal11.getTime());
            cal11.add(GregorianCalendar.DATE, 6);
            String strWeekEndDate = dateFormat.format(cal11.getTime());
            System.out.println("Start Date = " + strWeekStartDate);
            System.out.println("End Date = " + strWeekEndDate);

            if (AppUtil.isNetworkAvailable(context14)) {
                scheduleWeeklyFetch(strWeekStartDate);
            }
        }

        // The monthly request uses today's full date. The call is delayed by scheduleMonthlyFetch,
        // not sent immediately.
        if (month.matches("N")) {
            if (AppUtil.isNetworkAvailable(context14)) {
                scheduleMonthlyFetch(todayDate);
            }
        }

        String dailyCacheTs = AppPreferences.getInstance(this).getDefaultSpString(AppPreferences.dailyHoroTime);

        // An expiry at or after the current time means the stored daily rows are still for today.
        // Only a render happens then, and the weekly and monthly date checks below are skipped,
        // leaving those refreshes to the "N" flags above.
        if (dailyCacheTs != null && Long.parseLong(dailyCacheTs) >= System.currentTimeMillis()) {
            loadHoroscopeContent(selectedIndex);
        } else {
            // The cache has expired or has not been written yet: fetch the daily text when online,
            // then check whether the stored weekly and monthly rows are current.
            if (AppUtil.isNetworkAvailable(context14)) {
                showProgressDialog();
                fetchDailyHoroscope(String.valueOf(currentDay), String.valueOf(currentMonth), ProfileKeys.LANGUAGE_CODE, String.valueOf(currentYears));
            }
            Calendar cal11 = GregorianCalendar.getInstance();
            cal11.setFirstDayOfWeek(Calendar.MONDAY);
            cal11.set(GregorianCalendar.DAY_OF_WEEK, Calendar.MONDAY);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String strWeekStartDate = dateFormat.format(cal11.getTime());
            cal11.add(GregorianCalendar.DATE, 6);
            String strWeekEndDate = dateFormat.format(cal11.getTime());
            System.out.println("Start Date = " + strWeekStartDate);
            System.out.println("End Date = " + strWeekEndDate);
            // Sign 0's weekly rows are the probe for whether the weekly table is current.
            Cursor cursor = horoscopeDb.getWeeklyHoroscope(0);

            if (cursor.getCount() != 0) {
                StringBuffer stringBuffer = new StringBuffer();

                while (cursor.moveToNext()) {
                    // Column 7 of each row is passed through Html.fromHtml and appended, so more
                    // than one row yields several dates run together in one string.
                    stringBuffer.append(Html.fromHtml(cursor.getString(7)));
                }

                String mdbdate = stringBuffer.toString();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date selectedDate = null;

                try {
                    // DateFormat.parse(String) may stop before the end of the text, so only the
                    // leading yyyy-MM-dd of the joined string is used.
                    selectedDate = dateFormat.parse(mdbdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting the parsed date again gives a normalized yyyy-MM-dd string that can
                // be compared as text with the week bounds.
                String conDate = dateFormat.format(selectedDate);

                System.out.println(mdbdate);

                // The stored date counts as this week when it lies between the Monday and Sunday
                // dates. yyyy-MM-dd strings sort in date order, so they are compared as text.
                if (conDate.compareTo(strWeekStartDate) >= 0 && conDate.compareTo(strWeekEndDate) <= 0) {
                    dateExistFlag = "1";
                }
                // dateExistFlag is a field that is only ever set to "1" in the check above and is
                // never cleared while this activity instance lives.
                if (dateExistFlag != null && dateExistFlag.equalsIgnoreCase("1")) {
                    System.out.println("already exist");
                } else {
                    if (AppUtil.isNetworkAvailable(context14)) {
                        scheduleWeeklyFetch(strWeekStartDate);
                    }
                }
            } else {
                // No weekly rows are stored for sign 0, so a weekly fetch is scheduled.
                scheduleWeeklyFetch(strWeekStartDate);
            }
            cursor.close();

            // Sign 0's monthly rows are the probe for whether the monthly table is current, read
            // the same way as the weekly date.
            Cursor cursor1 = horoscopeDb.getMonthlyHoroscope(0);

            if (cursor1.getCount() != 0) {
                StringBuffer stringBuffer = new StringBuffer();

                while (cursor1.moveToNext()) {
                    stringBuffer.append(Html.fromHtml(cursor1.getString(7)));
                }

                String mdbdate = stringBuffer.toString();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date selectedDate = null;

                try {
                    selectedDate = dateFormat.parse(mdbdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String conDate = dateFormat.format(selectedDate);

                System.out.println(mdbdate);
                // For a 10-character "yyyy-MM-dd" string, substring(5, length - 3) is substring(5,
                // 7), the two month digits, so "yyyy-03-dd" gives 3. The same cut on todayDate
                // below gives the current month. The check compares year and month.
                int mdbdate1 = Integer.parseInt(conDate.substring(5, conDate.length() - 3));

                // This month string and mdbdate1 are only printed. The decision below uses the
                // startsWith check.
                String currentdate1 = todayDate.substring(5, todayDate.length() - 3);

                System.out.println("mdbdate = " + mdbdate1);
                System.out.println("currentdate = " + Integer.parseInt(currentdate1));

                // todayDate.substring(0, 7) is the "yyyy-MM" prefix. A stored date from the same
                // year and month matches and skips the fetch, while one from the previous month,
                // or the same month of another year, fails and schedules a monthly fetch when
                // online.
                if (conDate.startsWith(todayDate.substring(0, 7))) {
                    System.out.println("Already existalready exist");
                } else {
                    if (AppUtil.isNetworkAvailable(context14)) {
                        scheduleMonthlyFetch(todayDate);
                    }
                }
            } else {
                // No monthly rows are stored for sign 0, so a monthly fetch is scheduled.
                scheduleMonthlyFetch(todayDate);
            }
            cursor1.close();
        }

        // Builds the list of signs and hands it to setupCarousel. The list's size becomes the
        // adapter's count.
        ArrayList<ZodiacItem> zodiacItems = ZodiacSignList.createSigns();
        setupCarousel(zodiacItems);
    }

    /**
     * Turns yyyy-MM-dd into dd-MMM-yyyy, with the month abbreviation in the default locale, so
     * "yyyy-03-dd" shows a three-letter March. A string that does not start with a yyyy-MM-dd date
     * makes parse throw, and the method returns null.
     */
    public String formatDisplayDate(String inputDate) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat displayDate = new SimpleDateFormat("dd-MMM-yyyy");
        String showDate = null;
        try {
            showDate = displayDate.format(dateFormat.parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showDate;
    }

    /**
     * Renders the selected sign for selectedPeriod. An empty table sets that period's flag to "N"
     * so the next onCreate fetches it, then shows built-in text. Stored rows are concatenated into
     * one HTML string and loaded once at the end. The cursor is closed on every path before
     * returning.
     */
    public void loadHoroscopeContent(int selectedIndex) {
        StringBuffer stringBuffer = new StringBuffer();
        if (selectedPeriod.matches("h_1")) {
            // The rows for this sign come from the daily table. An empty result means the daily
            // data is missing for this sign.
            Cursor cursor = horoscopeDb.getDailyHoroscope(selectedIndex);

            if (cursor.getCount() == 0) {
                // Writing "N" makes onCreate's daily check fetch again on the next launch when
                // online.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                editor.putString("dailyCall", "N");
                editor.apply();
                // Offline with no stored daily row: the no-internet panel replaces the WebView and
                // the date label, and no fallback text is shown.
                if (!AppUtil.isNetworkAvailable(context14)) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                    cursor.close();
                    return;
                } else {
                    noInternetLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.VISIBLE);
                }
                // This branch runs only when the count was already 0, so the check holds here.
                // apply() updates the in-memory preferences at once, so the read below returns the
                // "N" just written.
                if (cursor.getCount() == 0) {
                    SharedPreferences prefs = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE);
                    String restoredText = prefs.getString("dailyCall", "");
                    if (restoredText.matches("N")) {
                        // Positions 0 to 11 each get a fixed daily text for that sign. Any other
                        // position loads nothing, and the WebView keeps its previous content.
                        if (selectedIndex == 0) {
                            // Uses the same style block as the stored rows, so the fallback text
                            // and stored text look the same.
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Aries Daily Horoscope</h2><p>You will realise your sheer power and potential today. Your physical energy will be roaring, and you will feel and look great. If you can engage in some certificate course to enhance your knowledge, then it will be good for your progress. You will be at your creative best, and hence it&rsquo;s a great day to engage in artistic activities.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 1) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Taurus Daily Horoscope</h2><p>Weed out all negative thoughts from your mind and focus on the functional aspects of life. Think positive and meet people who are like-minded and influential. Your dreams will pave the way for your vision and eventually you will be able to realise them in the near future. Enjoy the day; it has a lot of potential.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 2) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Gemini Daily Horoscope</h2><p>Your long-term goals and wishes will occupy the majority of your time today, and you will spend the day in planning to realise them. Take help of your near and dear ones in charting out the plan of action. Your internal power is very robust now, and you are poised for growth. Keep up the good work!</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 3) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Cancer Daily Horoscope</h2><p> If you have been working towards generating extra revenue in your life then this may materialize today. A lot of emotional and physical power will be bestowed upon you by the stars. Go ahead and make the most out of it. You will be able to accomplish your personal and professional goals.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 4) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Leo Daily Horoscope</h2><p>You may meet a special person while taking a walk in the neighborhood who can help you in the future. You may get an opportunity to enhance your knowledge, artistic or linguistic abilities today and also your interest in spirituality may shape up. Take care how you dress today.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 5) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Virgo Daily Horoscope</h2><p>You may get an opportunity to make extra money through some creative skill of yours. This will be a fantastic opportunity for you because you will be in the right place, with the right people and at the right time. You will take the full advantage of this opportunity as you are inspired to reach new heights now.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 6) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Libra Daily Horoscope</h2><p>You may get an important piece of information today through a confidential source, and this may be used in the future. Keep this information secure and make good use of it whenever the time is right. Go ahead and take part in some trekking or other adventurous activity today.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 7) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Scorpio Daily Horoscope</h2><p>You will be brimming with a lot of wonderful ideas today, and you may spend your time by engaging in a variety of activities like meditation, volunteer work, attending a social get together, etc. Spend some time with yourself today and ask what you want to do in your life.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 8) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Sagittarius Daily Horoscope</h2><p>You will be at the right place with the right people and at the right time, and this will ensure that you will make steady progress in the future. Keep your emotions in check when you interact with someone who is older to you else you may end up offending him/her. </p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 9) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Capricorn Daily Horoscope</h2><p>You may get to meet a person who will give you the much-needed advice. All you need is to put in the best of your effort and stay focused towards your goals. Your motivation will come from within, and this will boost you to explore more possibilities. You may get to travel to a new place to expand your work.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 10) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Aquarius Daily Horoscope</h2><p>You have been working on some innovative ideas since some time, and today you may decide to make it formal and get them published. Your mind is constantly bustling with the new ideas, and it is important that you note all of them for the future.</p>";
                            loadHtml(dailyhoro);
                        } else if (selectedIndex == 11) {
                            String dailyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style><h2>Pisces Daily Horoscope</h2><p>You will be inspired by a lot of things today, and you may get an opportunity to pursue some artistic and spiritual activities in which you have a sincere interest. You are poised to get a lucky break today, and an influential person may give you the same. Make the most out of this great day.</p>";
                            loadHtml(dailyhoro);
                        }
                        cursor.close();
                        return;
                    }
                }
                // Reached only when the daily flag read back is not "N"; nothing is loaded then.
                cursor.close();
                return;
            } else {
                // Stored rows exist. The dialog is closed, and each row contributes column 2 as
                // the body, then headings built from column 4 under the lucky color label and
                // column 5 under the lucky number label.
                hideProgressDialog();
                while (cursor.moveToNext()) {
                    stringBuffer.append(cursor.getString(2) + "\n");

                    stringBuffer.append("<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h3> " + getString(R.string.lucky_color) + " : " + cursor.getString(4) + "<h3></p>" + "\n");
                    stringBuffer.append("<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h3> " + getString(R.string.lucky_number) + " : " + cursor.getString(5) + "<h3></p>" + "\n");
                }
                cursor.close();
            }
        } else if (selectedPeriod.matches("h_2")) {
            // Unlike the daily branch, there is no network check here: an empty weekly table
            // always shows the built-in text.
            Cursor cursor = horoscopeDb.getWeeklyHoroscope(selectedIndex);

            if (cursor.getCount() == 0) {
                // weekCall "N" makes onCreate fetch the weekly text on the next launch when
                // online.
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                editor.putString("weekCall", "N");
                editor.apply();
                // Positions 0 to 11 each select a fixed weekly text. Other positions load nothing.
                if (selectedIndex == 0) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Aries Weekly Horoscope</h2><p>The stars in your Horoscope are blessing you with powerful energy this entire week. You will be able to set and even accomplish realistic goals, in your professional as well as personal life. Your personal life will run smoothly provided you maintain a work-life balance. Health can be an area of concern in this period. So, do take care of your physical as well as mental well-being. Also, be wary of an unplanned expenditure related to health this coming and keep your savings intact.</p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 1) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Taurus Weekly Horoscope</h2><p>A special week awaits you Taurus! This period would bring in a lot of new opportunities and beginnings for you, especially in the creative sphere. You will be brimming with exciting creative ideas and will even think of putting a new business project in action. You might also spoil yourself this week with a little indulgence in comfort and luxury. Try and not go overboard in this aspect. Some social gatherings are also likely this week that will help you build your connections. Use this favorable time to your advantage. </p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 2) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Gemini Weekly Horoscope</h2><p>The primary aspect that would need focus this week will be your home and family. You would have to be extra attentive towards your loved ones. This is an ideal time to mend differences from your near ones and even build new relationships. You might even place some new plans for your home and family. It could be in the form of a holiday together or a new home or even a social gathering. Apart from your relationships, your work will also be an important aspect in this week. Changes at the work front are highly likely in the form of new responsibilities and projects. </p>";
                    loadHtml(weeklyhoro);

                } else if (selectedIndex == 3) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Cancer Weekly Horoscope</h2><p>It is going to be a busy week for you Cancer! All the aspects of your life be it work, love or family would require your constant attention. With too many things on your plate, you will find it challenging to stay focused. Travelling, majorly for work, is also on the cards this week. You will have to bear the brunt of extra workload with some new projects. This period brings an opportunity for singles to meet someone special. </p>";
                    loadHtml(weeklyhoro);

                } else if (selectedIndex == 4) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Leo Weekly Horoscope</h2><p>Your finances would require a little focus this week. Be cautious of every financial transaction that you make. Keep your savings in check and some sudden expenses might come up. Do not get into any new business partnership. All in all, this is a week to lay low in terms of making any finance related dealings. Handle all the matters carefully. This week will also see you having a good time with your family and friends.</p>";
                    loadHtml(weeklyhoro);

                } else if (selectedIndex == 5) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Virgo Weekly Horoscope</h2><p>You will have to carefully handle some matters related to your personal life, this week. Open communication will be really important to resolve issues that might arise among you and your family. Take care of your health this week as undue stress might take a toll on your mental as well as physical well-being. At work, you will get the opportunity to learn new skills. Moreover, your workload might increase. This is not a good phase for your finances, so just be a little careful in this domain. </p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 6) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Libra Weekly Horoscope</h2><p>It can be an emotionally overwhelming week for you. Stay away from any situation that could trigger your emotional issues. Do not let any complication or complicated people affect your mental health in any way. Due to these issues, your productivity at work might also dip and meeting the deadlines will be a challenge. It is indeed a sensitive phase for you in every sphere. Meditate daily to maintain your emotional strength.</p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 7) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Scorpio Weekly Horoscope</h2><p>This week requires you to put your long term plans in place. You might even plan to start something new in this period. If you are planning to put a new business idea in motion, then do take advice from your seniors or elders; it will help you in the long run. In personal matters, you are advised to keep your controlling nature in check. It could hamper your relationships with your family members as well as colleagues.</p>";
                    loadHtml(weeklyhoro);

                } else if (selectedIndex == 8) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Sagittarius Weekly Horoscope</h2><p>Your career and professional growth will be the main focus this week. The stars are advising you to use this period to your advantage and chart your professional journey. The decisions that you will take in this phase will have an impact in the long run, so plan wisely. Some real-estate matters might also come up this week. Be careful when making such dealings. Stress of work life can take a toll on your health. Try and spend as much time with your loved ones and meditate frequently to keep the stress at bay. </p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 9) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Capricorn Weekly Horoscope</h2><p>This week would bring you opportunities to learn more and expand your knowledge. It is the period for you to work with your full potential to reap the rewards in the long run. Communication will play a prominent role for you this week, in your professional as well as personal life. So, make sure you clearly put your ideas across. You might get more responsibilities and opportunities at work which would help you sharpen your skill set. </p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 10) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Aquarius Weekly Horoscope</h2><p>Your finances need a little attention this week, Aquarius. You will have to be really careful when handling money matters. Do not involve yourself in complicated financial dealings. Stay away from lending or even borrowing money as the same could be a cause of concern for you in the long run. Unexpected expenditures are also likely this week. Career-wise, this week will bring new opportunities. It is a rewarding period for people in creative professions. If you are planning to switch jobs or career fields, then do take advice from an expert before you make a move. </p>";
                    loadHtml(weeklyhoro);
                } else if (selectedIndex == 11) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h2>Pisces Weekly Horoscope</h2><p>This week, you will give utmost importance to your personal as well as professional relationships. You might even build some new relationships in this period. However, you should not be too open to anyone or disclose your ideas. It is a favorable week for those working in the communications or media industry. Finance-wise, you will have to practice a great deal of self control. Don\u2019t go overboard otherwise there might be long-term repercussions. </p>";
                    loadHtml(weeklyhoro);

                }
                cursor.close();
                return;
            } else {
                // Each stored weekly row adds the style block and its column 2 body. The joined
                // result is loaded at the end of the method.
                hideProgressDialog();
                while (cursor.moveToNext()) {
                    String weeklyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + cursor.getString(2) + "\n";
                    stringBuffer.append(weeklyhoro);
                }
                cursor.close();
            }
        } else if (selectedPeriod.matches("h_3")) {
            // Same shape as the weekly branch: an empty monthly table sets monthCall to "N" and
            // shows built-in text whatever the network state.
            Cursor cursor = horoscopeDb.getMonthlyHoroscope(selectedIndex);

            if (cursor.getCount() == 0) {
                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsDate", Context.MODE_PRIVATE).edit();
                editor.putString("monthCall", "N");
                editor.apply();

                // Positions 0 to 11 each select a fixed monthly text with several paragraphs.
                // Other positions load nothing.
                if (selectedIndex == 0) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Aries Monthly Horoscope</h1><p>The overall month looks awesome as per the Aries monthly horoscope. Your endeavor should be to make a robust plan, analyze your mistakes and take things slowly. The planets seem to be at a favorable position and you may communicate well, predicts Aries monthly horoscope. If you are a student or a working professional, this is an apt month to hone your skills by enrolling in some good certification course. Your mind may be brimming with a lot of ideas and this will impress others. The Aries monthly horoscope predicts that your social network would be good this month. Wait for the suitable time to take the action.</p><p>The Aries monthly horoscope predicts that the couples will have a gala time and their relationship will be full of passion. It is foreseen that both the partners will do their best to charm and please each other. There will be occasions where you may enjoy some blissful moments with each other, says Aries monthly horoscope. Singles will be blessed due to the favorable position of the planets Mars &amp; Venus and there is a possibility of enjoyment and moments of togetherness. The singles may get the opportunities to mingle with some like minded interesting person and they will be a bit upstart while pursuing their romantic interests. The existing relationships may reach to the next level and mere friendship may turn into some romantic alliances.</p><p>The Aries monthly horoscope predicts that the family members are poised to have a gala time this month and there will be peace &amp; harmony in the family environment. Financially, no major problems are predicted at the family front; however, do not splurge the money on the things that you don &amp;agrave;t require. There are chances of a lot of celebrations and get-together parties as per the Aries monthly horoscope that may enhance the camaraderie between the family members. The kids in the family would enjoy the various activities and do well on the academic front.</p><p>As per the Aries monthly horoscope, the health level looks good and no major ailments are predicted for the month. However, it does not mean that you have to take the eating habits or exercise for granted. Continue to work out hard and stay away from the vices and junk food. You will stay optimistic and your enthusiasm may touch new heights as per Aries monthly horoscope.</p><p>The professionals should have a good time at the workplace as per the Aries monthly horoscope. Your efforts should be appreciated and acknowledged by the management and your supervisors. You may be considered for the next role and you may get the much needed support from your colleagues. Chances of professional travel are negligible. The Aries monthly horoscope advises you to pursue a certification course to advance your career.</p><p>Aries monthly horoscope predicts that the finance front looks pretty strong and a lot of profit may be earned through some innovative ventures. You may spend some money to enhance the outer personality, some good clothes and cool accessories. You may engage in some good marketing strategy this month as per the Aries monthly horoscope.</p><p>On the education front, things look promising for the students and the educationalists as per the Aries monthly horoscope. More and more emphasis would be on online studies and certification courses. The students may get good grades this month if they put in required efforts.</p><p>The Aries monthly horoscope predicts that the chances of travel are bleak. You should continue to research about the new business prospects and focus on higher education. The creative people may focus on honing their skills.</p>";
                    loadHtml(monthlyhoro);
                } else if (selectedIndex == 1) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Taurus Monthly Horoscope</h1><p>Taurus monthly horoscope predicts that your focus would be on your career and related activities and you may not focus on the family and personal matters. It is the best strategy as of now because your target should be to make yourself safe &amp; secure on the professional front. You may feel the urge to become independent and develop some of your self- interests. You would be firm and refrain from compromising on the issues that are against your rules &amp; principles. Taurus monthly horoscope advises you to generate confidence in others about your ideas and execution plan and the same will take you places and help you to grow.&amp;</p><p>The romantic relationships look full of passion this month as per the Taurus monthly horoscope. There would be romance, sensual moments and tender love between the couples throughout the month. The married couples would have a ball and they would not think about the outside world. Taurus monthly horoscope predicts that singles would have some great chances to mingle with some interesting people and they should be in their natural form and express their feelings freely.</p><p>The family matters may be a bit tricky this month as per the Taurus monthly horoscope and there might be some conflicts, arguments and tussles between the family members. The financial situation may be a concern of worry and the same will be the crux of all problems. The children may not be motivated to do well in their exams and may get distracted due to the turbulent situation at home. Your endeavor should be to douse the ongoing fire and make sure that the issues are amicably settled.</p><p>The Taurus monthly horoscope states that the health level looks good for this month. You would follow the fitness regime strictly and the same will keep your energy level up. No major health ailments are predicted for this month and it looks like a blissful month for you. Make sure that you cut your consumption of sweets and oily food to keep a check on your weight.</p><p>The working professionals would have a great time at the workplace as per the Taurus monthly horoscope. You may expect excellent pay raise and the promotion towards the end of the month. Continue to put in the hard work and be diplomatic in your behavior. Travel for the professional purpose is not indicated and most of the work may be done without hassles and meetings.</p><p>Financially a great month is predicted as per the Taurus monthly horoscope and you may make significant profits. You are advised to maintain a low profile and avoid the risky investments &amp; speculation. Also, you should pay off the outstanding loans and avoid the heavy expenses this month. Make sure that you research well before you move ahead with the investment decisions of yours. The investment in the stock market should be done after careful research.</p><p>The students should have a great month on the education front as per the Taurus monthly horoscope. The command over the subjects would be great and they may get the support from their teachers. The candidates studying for the higher studies may have to research well before they decide on the admission.&amp; ;</p><p>The Taurus monthly horoscope predicts the travel is negligible this month and most of the work/business may be conducted virtually. Business trips are best to be deferred as of now as they may not reap the benefits.</p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 2) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Gemini Monthly Horoscope</h1><p>Gemini monthly horoscope predicts that this month is poised to be a great month and there are a lot of activities lined up for the month. The people engaged in public dealing or marketing may have a dull month though but others may accomplish their work with consummate ease. Your emotional strength should be good and no major tussles will happen through the month. With motivation and strong willpower, you may work wonders and carve out a niche for yourself. You should follow your instincts &amp; gut feelings, it is OK to listen to the viewpoint of others but at the end, it should be your decision.</p><p>The couples may have some minor differences in the ideology this month as per the Gemini monthly horoscope. The trick would be to be a bit diplomatic and discuss the issues amicably. Soon the things should get better and you may enjoy some tender, sensual and romantic moments together. The month is great to engage in some fun filled activities and this would improve camaraderie and the bond. Singles may get plenty of opportunities to present themselves as a probable partner in the best possible way due to the planetary position.</p><p>The family environment looks a bit gloomy as per the Gemini monthly horoscope. The environment may not have the harmony and to add to the woes, the children may not study well. The trick should be to settle the issues well within yourself and refrain from allowing others to interfere with your internal matters. Be a little tough and depict diplomacy while you talk over the issues. Your target should be to bring back the harmony in your relationships and it is possible.</p><p>Gemini monthly horoscope predicts that you will be in great shape and overall health level would be great. You will rarely get the cravings to cheat on your diet and with the right workout you will be able to keep a check on your weight. The minor ailments may trouble you a bit but they will fade away soon. You should make a genuine attempt to keep the stress at bay and engage in some recreational activities.</p><p>Gemini monthly horoscope predicts that the working professional would have a great time at the workplace and they may be assigned some complex projects that may commensurate with their skills and experience. The trick for the month would be to hone your interpersonal, communication and some technical skills. It is also advised that you read about your industry and ongoing trends so that you remain in demand.</p><p>Financial front looks a bit bleak as per the Gemini monthly horoscope and the profits may be a bit less vis-&amp; agrave;-vis the efforts. Your efforts should be to earn revenue to cover your operating expenses at least. At the same time, trim your expenses and find some innovative ways to diversify your business. The month is apt to think long term with regards to your investments.</p><p>The students will have to put in some extra efforts in their studies as per the Gemini monthly horoscope. The results may not be as per the expectation and this may be disheartening. The candidates studying for the competitive examination will have to be on their toes because the competition would be fierce. It is an apt month to revise your subjects and write down some short notes.</p><p>The travel does not seem to give any benefit this month as per the Gemini monthly horoscope and hence it is advised to refrain from travelling. The month may be spent in developing strategy for the future.</p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 3) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Cancer Monthly Horoscope</h1><p>As per the Cancer monthly horoscope, you will be able to fulfill your personal and professional targets this month. The planets are placed in favorable positions and harmony would prevail throughout the month. The natives would be independent to make choices and they would receive the support of other people to fulfill their ambitions. It would be your way or highway, this confidence of yours will rub off on others. However, be patient and do not rush into the things else you may feel frustrated. Let the things take their own course.</p><p>The Cancer monthly horoscope predicts that there may be a lot of romantic and sensual moments that the married couples may enjoy. The mood may suddenly change and out of the blues the couples may start to dance or get into a naughty act. The love life looks blissful and you must make the most out of the available opportunities. Singles may get loads of opportunities to start communication with a special person. The passion and romance will prevail through the month.</p><p>On the family front, things look optimistic as per the Cancer monthly horoscope and no major issues are predicted. There would be harmony, laughter and meaningful discussions throughout the month. The elders will give you their blessings and other family members will give the much needed support in the day to day activities. The financial situation looks great and no major problems are predicted for this month.</p><p>The Cancer monthly horoscope states that health level should be great. If you have been suffering from chronic ailments then you may get the relief. To catch the red flags or probable health issues, you are advised to get yourself thoroughly checked with your doctor. Make sure to follow your routine and do not ditch your diet else you may not get the results. Also, you should avoid working beyond your limits else you may end up hurting yourself. Good health is poised to bring in loads of other benefits like increased efficiency &amp; cheerful demeanor.&amp;</p><p>The working professionals may have a great month as per the Cancer monthly horoscope and they will be able to accomplish their major responsibilities. The supervisors and colleagues would help you in your day to day work and complex projects. It is a good idea to brainstorm about some new age businesses and network with some like minded professionals to boost the chances of your success. Travel for professional purposes may turn out to be beneficial. However, you should conduct the cost benefit analysis of the same.&amp;</p><p>The money matters may be a bit tricky and difficult this month as per the Cancer monthly horoscope. There is no other way apart from trimming your expenses and finding out more ways to increase your revenues. The month is ideal to develop the network within the industry and with some people overseas. The financial prospects may improve towards the end of the month. People engaged in advertising may do wonders. Speculation may be done but within limits.</p><p>On the academic front, things look a bit dull as per the Cancer monthly horoscope. The students may find it tough to score good marks and they might have to put in extra efforts. It is advised to study hard and prepare short notes throughout the month. Students engaged in creative arts may do well.</p><p>Travel may reap good rewards this month as per the Cancer monthly horoscope. The working professionals and businessmen may get some benefits out of the travel plans. However, you are advised to make a great plan before you travel.</p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 4) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Leo Monthly Horoscope</h1><p>This seems to be a mix month for you as per the Leo monthly horoscope. You will have to juggle between personal and professional tasks and it may be a bit tough for you. Your patience and strong will power will lead you to the path of success. You may crave for peace and satisfaction this month. However, you should not stop till you achieve your goals. Socially you will be active and other people may help you in your endeavors. In this month, you are poised to become more mature and sensible while taking the decisions.</p><p>As per the Leo monthly horoscope, the romantic relationships will be average this month and couples will have to be patient with each other. Later part of the month looks good and romance would be back. The trick would be to accept your partner the way he/she is and spend some time doing the fun activities. Singles may have to wait a bit to find their partner/ love interest. The best platform to find a love interest would be the internet, go for it.</p><p>On the family front, things look a bit average as per the Leo monthly horoscope. There might be some arguments and minor tussles between you and other family members. Your focus should be on the studies of children and help them complete their study goals. They need your attention and support so stand by them, be a bit diplomatic while you tackle the matters.</p><p>Health level looks great as per the Leo monthly horoscope and the energy level would be awesome. The planets seem to be in a favorable position and you will feel youthful. If you have been suffering from some ailments then you will get the much needed relief and you will feel better. Refrain from engaging in strenuous workout and take adequate rest.</p><p>Your career is poised to progress this month, predicts Leo monthly horoscope and you may get opportunities to depict your potential. The family members and society will offer their support to you. You will accomplish the tasks easily and your gelling with the team members would be good. Travel is best to be avoided as of now because the same may incur huge costs and you may not get the desired benefits.</p><p>The Leo monthly horoscope predicts that the finance front looks average and you will have to put little more than the normal efforts to earn desired profits. You may get success if you can develop a great network and acquaint yourself with some passionate and like minded people. Refrain from getting into speculative activities else you may suffer huge losses. You may go ahead and purchase a commercial property so that you may get the rental income as a different source of revenue. You may also get some windfall gains, save up the same for the future is the advice of Leo monthly horoscope.</p><p>Leo monthly horoscope predicts that the students may have a tough month and they might not get admission to their desired instate. The students may have to burn the midnight oil to gain command over their subjects and get great marks. The trick would be to take help from the teachers and form a group of likeminded enthusiastic students to gain more knowledge. Before enrolling in a higher education course, the students should conduct the due diligence of the institute.</p><p>This is not a positive month for travel, suggests Leo monthly horoscope. Restrain yourself to home and travel only when it is absolutely essential.</p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 5) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Virgo Monthly Horoscope</h1><p>Virgo monthly horoscope predicts that you will be a bit practical this month and accomplish the activities based on merit. You will have to be careful while dealing with people as there is a chance of conflict &amp; arguments. Your endeavor this month should be to save up money for the future and restrain yourself from spending hard earned money on the luxury goods. You will also find the much needed balance between your personal and official ambitions and you will have to be meticulous in dealing with day to day activities.</p><p>The key for the month is adjustment and compromises, predicts Virgo monthly horoscope. Instead of getting into the tussles, you will have to be amiable towards each other. Your target should be to allow the things to settle down. Singles would have to be patient as the time is not apt to get into a relationship. The singles should focus on their career and work instead of dating etc else they might not grow and become financially stable.</p><p>The Virgo monthly horoscope predicts that family issues will keep you engrossed this month and most of your time will be spent in discussing some ongoing issues or working on the daily household chores. The elders in the house may have a different viewpoint and this may result in some tussles, listen to their viewpoints and then give your inputs. The month is a bit tough for the family expenses and you may face some problems in managing the monthly expenditure. You may have to work overtime or seek outside help to carry out the operating expenses.</p><p>You may face some health ailments this month and they may pose some troubles as per the Virgo monthly horoscope. You will have to be careful about your emotional balance and mental health as well otherwise you may not focus well. Set your priorities right and engage in some meditation &amp; Pranayama etc to give yourself a mental boost.</p><p>An average month is predicted on the career front as per the Virgo monthly horoscope. The work pressure may be immense and you may feel tensed all the time. This may take a toll on your personal life. Be patient and set your priorities right and things will fall in place towards the end of the month. Restrict to socialize this month and focus on work only as this will take you far in your career. Promotion may be expected if you play your cards right and you may get to work on some challenging assignments.</p><p>Money flow would be less as per the Virgo monthly horoscope and you will have to find out ways to earn more money. Refrain from getting into a legal tussle of any sort else you may lose out substantial amount. The month is OK to invest in some venture but proper due diligence should be conducted before you move ahead. You may receive the much needed support from your friends &amp; relatives while moving ahead in your business &amp; work.</p><p>As per Virgo monthly horoscope, the academic prospects look bright for the students and they may do well in their subjects. The key would be regular revisions and the persistent efforts as the competition is high. The students will have a good grasping power and they may receive good support from their parents &amp; teachers. The students aiming to get admission into a higher education course may get successful and the students studying in a technology course may get great marks too.</p><p>Travel prospects look weak this month as per the Virgo monthly horoscope and the same is not advisable. It may cause losses and the efforts may go down the drain. It is best to defer your plans of travel to the future. In the meantime you can research more and create a list of potential clients to contact. </p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 6) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Libra Monthly Horoscope</h1><p>Libra monthly horoscope predicts an awesome month for the Libra natives and they will be able to accomplish their pending tasks with consummate ease. The planets seem to be placed at a favorable position and your communication skills will help you to get the work done and deal with the people easily. Focus on taking a break too and your endeavor should be to progress as much as possible in your work and profession. You never know that the future may get turbulent so focus on making yourself safe and secure. Your instincts and gut feeling would be good and will help you to make the right decisions. You may help other people to the best of your capacity but at the same time keep your own interests as first priority.</p><p>The love life will be normal this month as per the Libra monthly horoscope and there would be harmony in the relationships. However, some of the moments may be turbulent when a trivial issue may spark an argument. However, the later part of the month predicts some passion and romance for the married couples and they are poised to have a great time with each other. The piece of advice for the singles by the Libra monthly horoscope is that they should take their own time before they get into a relationship. They may take the advice and help of their friends and family members as well before they decide to move into a relationship.</p><p>Happy moments and camaraderie is predicted on the family front for the Libra natives as per the Libra monthly horoscope. The environment should be full of harmony &amp; peace and no major arguments or tussles are predicted in this month. The elders, kids and other family members would enjoy good health and there will be celebration galore throughout the month. Financially, the time seems to be good and all the expenses will be covered easily. Children will have a ball and will bring laurels due to their performance in the academics &amp; extracurricular activities.</p><p>Health level looks good as per the Libra monthly horoscope and you will enjoy all the activities. No major problems are being predicted and you will follow your regime. The key this month is to relax and give time to your body for recovery. Do not take your diet and workout for granted else you may fall ill. Refrain from vices like smoking, alcohol etc and keep the stress at bay by engaging in some recreational activities. Because of your relaxed and cheerful demeanor, you will be able to depict a great impression on the people around you.</p><p>The working professionals would have a great month as per the Libra monthly horoscope. You will be able to work closely with the supervisors and colleagues and your relationship with them would be good. Travel for professional purpose should be avoided as of now as it may not generate the desired results. It would be wise to develop a good network within the professional community and learn some new age skills to improve your chances to succeed.</p><p>Finance front as per the Libra monthly horoscope looks average and you may have to see some ups and down through the month. At times you may make some profits and sometimes you may have to rely on the reserves and old savings. The trick would be to stay agile and tap on the opportunities that come your way. Your enthusiasm and passion to make money would help you throughout the month. It&amp; rsquo;s a good idea to invest money in some profitable ventures and real estate property.</p><p>Libra monthly horoscope predicts that students preparing for higher education may have a great month. The students studying for the technical and creative arts may get good results. However, the trick would be to sit for long hours and revise the subjects numerous times.</p><p>Travel plans should be deferred as of now, advises Libra monthly horoscope because the desired results may not be achieved. If you have to travel for leisure then it is a different story otherwise for business/work etc, defer your plans to the future.</p>";
                    loadHtml(monthlyhoro);
                } else if (selectedIndex == 7) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Scorpio Monthly Horoscope</h1><p>Scorpio monthly horoscope predicts an average month for you and you may get some relief and benefits after the initial struggle through the month. Your plan should be to develop a robust strategy to execute your actions this month. Your focus should be to carry out the domestic work and work on your professional ambitions as well. You will have to be meticulous in dividing the time for both of them. Your personality will be charismatic and the same will help you to strike an instant rapport with the people. You may need help from the people around to fulfill your ambitions, be ready to stand by them as well as a token of gratitude.</p><p>The love relationships will have a lot of passion and warmth throughout the month as per the Scorpio monthly horoscope. It is a great month to spend some quality time together and understand each other well. If you are working in an office, you may get attracted to a charming co-worker and love may soon blossom. However, be careful and do not depict the relationship in front of other co-workers else you may have to face embarrassment. The couples may get to attend some social and family events. Overall the environment would be full of harmony. For singles, love at sight may happen instantly.</p><p>The family front looks tricky as per the Scorpio monthly horoscope and there may be a lot of tussles between the family members. The difference in the ideology and the thought process may be huge between the elders and younger members. The advice to you is to stay patient otherwise the situation may turn horrendous. At least, someone has to take the initiative to douse the fire. The children in the house would be unaffected and will continue to study hard. Extend your support to them and take due care of them.</p><p>Health levels look average as per the Scorpio monthly horoscope and you may have to face some ailments. However, they will vanish soon and you should continue to work out to the best of your capacity to keep your energy level up. You will have to be vigilant to address the medical problems and take the immediate medication and precaution. The month is good to redesign your workout plan to get the desired fitness level.</p><p>On the career front, there are challenges predicted as per the Scorpio monthly horoscope and you will have to be tenacious to deal with them. You may feel the stress of last minute assignments and the pending tasks. You may consider delegating some of the tasks to the subordinates which are repetitive in nature and then you may focus on important tasks. Remember that if you work hard, results will follow eventually. Wait for the right opportunities and grab them with both hands.</p><p>The cash flow seems to be good as per the Scorpio monthly horoscope. Your endeavor should be to clear off the pending loans and cover up the essential expenses. Money may be generated if you can harness the options smartly and keep the expenses under control. At the same time, it is important to follow your ethics and not to follow any malpractices or wrong doings for the sake of money.</p><p>The students will have to toil hard this month as per the Scorpio monthly horoscope and then only they will be able to score some good marks. Chances for the students studying in technology field or medical are average and they will have to stay updated on the latest trends and updates. The students trying for competitive examinations will have a tough time this month.</p><p>Travel wise this month looks average to good as per the Scorpio monthly horoscope. You may conduct the online meetings and conduct a thorough research about new age businesses.</p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 8) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Sagittarius Monthly Horoscope</h1><p>Sagittarius monthly horoscope predicts that to achieve your targets this month, you should get aggressive and focus on the execution of your plans. If you want to grow, make sure to take help from others. You will have to control your emotions else you may end up offending people. Your primary concern will be settling the ongoing domestic matters and then focus on your professional tasks. The month is good to catch up with old clients &amp; pals.</p><p>The Sagittarius monthly horoscope predicts loads of love &amp; romance for the married couples throughout the month. The understanding will be superb and ideas &amp; thoughts will freely flow between the love birds. A great month to spend some blissful &amp; romantic moments of togetherness. However, a word of caution is to do not go overboard with romance else there might be distraction with regards to work. The singles may attract someone special with their charm and attractive persona. If you feel baffled in a new relationship, take help from your friends and an expert relationship expert.</p><p>On the family front, things look good as per the Sagittarius monthly horoscope. The overall environment looks blissful and the camaraderie between the family members would be infectious. This high energy will rub off on the kids in the family as well and they will have a ball too. The elders will shower their blessings and give their perspective on some of the issues.</p><p>The Sagittarius monthly horoscope predicts that the health level should be good throughout the month. There might be some minor body aches but no major worries are indicated. The trick would be to workout continuously and maintain a diet. Stress may be at bay and you may engage in some Pranayama to improve the emotional and mental health.</p><p>The career prospects look bright this month as per the Sagittarius monthly horoscope. You may make steady progress if you work hard and develop good relations at the workplace. The social and family network may not help much this month and you will have to rely on your own intellect and gut feeling. An apt month to pursue a certification course to add more skills. The job seekers may not get a suitable opportunity this month.</p><p>The finance front looks hopeful as per the Sagittarius monthly horoscope. You may make great benefits out of the opportunities and may receive great help from your network. Two skills that you will need this month are patience and diplomacy and the same may take you miles in your business. Refrain from speculation and investing in mediocre securities in the stock market. Also, partnerships are not advisable this month as you may get cheated.</p><p>Students may have a great month as per the Sagittarius monthly horoscope. They may study through some good online resources to improve their knowledge on the respective subjects. Good grades may be obtained with some effort and students will be able to grasp their subjects well. A great month to join some online forums to exchange ideas and develop a network with overseas students. The students preparing for the competitive exams will have to burn the midnight oil to crack the examination.</p><p>Travel plans may not offer good results as per Sagittarius monthly horoscope and hence it is best to be avoided. Pleasure travel may be conducted but it may be deferred for the future so that your friends and family may join you. Overseas travel may burn a deep hole in the pocket without reaping good results. </p>";
                    loadHtml(monthlyhoro);

                } else if (selectedIndex == 9) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Capricorn Monthly Horoscope</h1><p>The month seems to be fabulous and most of the activities would be accomplished with consummate ease, predicts Capricorn monthly horoscope. The month is great to engage in some fun filled activities and improve the bond with people around. In the initial part of the month, you may focus on your professional tasks and later on you may take up the family matters. There will be a celebration galore, get-together towards the end of the month. Your social skills would be at its peak and you will attract people because of your charm and wit. The month is great to pursue a hobby of yours and also add some more skills to yourself. If you can compromise and adjust then you may get successful.</p><p>There will be moments of intimacy and romance for the couples in this month as per the Capricorn monthly horoscope. Love would be enjoyable by the married and the committed couples and this month offers an opportunity to understand each other and ignore the flaws. The trick would be to focus on the positive side and make the marital life better. The singles may find someone attractive and the existing relationship may reach a new level. The month is great to go out for a romantic outing.</p><p>On the family front, the things look a bit dull as per the Capricorn monthly horoscope. There might be frequent tussles with siblings and the elders and the environment may remain tense. The trick would be to give adequate space to each other and respect the viewpoints of the family members. You will have to take the lead to douse the fire and make sure that harmony prevails in the house.</p><p>Health front looks good as per the Capricorn monthly horoscope and no major ailments are predicted for you. Your routine exercise and diet plan should be continued throughout the month and you will get the desired results for sure. Avoid taking stress and stay away from aerated drinks, unhealthy snacks and refrain from getting into tussles to maintain your emotional health.The planets are placed at a favorable position and you may enjoy your favorite activities. Your energy level should be good this month.</p><p>You may do wonders on the career front as per Capricorn monthly horoscope. The month is apt to get the pending work done with the help of your subordinates. There may be some workload towards the end of the month and you will have to work long hours to accomplish the targets. You should refrain from getting into the arguments with the supervisors and your colleagues. Not an apt month to look for another job and you should continue to hone your skills. You may engage in some philanthropic activities and give back the society their dues.</p><p>On the finance front, things look positive as per the Capricorn monthly horoscope. You may make some good profits from the social network and your hard work. The Month is not apt to make investments so refrain from taking risks. Save up your hard earned money for the future and continue to network within your industry. The Month is good for the investment in stock markets and real estate.</p><p>The academic front does not look promising as per the Capricorn monthly horoscope for the students and they have to work really hard to achieve their targets. The students aiming to crack the competitive examination may find it tough and they might have to go for extra coaching.</p><p>The travel prospects look average this month as per the Capricorn monthly horoscope. It is better that you postpone the trip this month and focus on other work as of now.</p>";
                    loadHtml(monthlyhoro);
                } else if (selectedIndex == 10) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Aquarius Monthly Horoscope</h1><p>As per Aquarius monthly horoscope, the month looks promising for the people engaged in some new age businesses like technology, education etc. The trick would be to gauge the market response and then be aggressive with the marketing and capture the lion&amp; rsquo;s share of the market segment. The domestic matters will take a back seat as of now and your focus will be to stabilize yourself on the career front. Professional endeavors would be your priority and you may receive mentorship from some of the knowledgeable people. Your collaborative skills would be good and other people will listen to your ideas.</p><p>The compatibility between the couples will be awesome as per the Aquarius monthly horoscope Love is in the air and the entire month looks romantic. Mutual understanding would be fantastic and they are poised to have some fun and romantic moments together. The charisma and confidence of singles will find the love for the singles and they may get to flirt and date with someone charming. The love relationship may blossom through an initial chat on a social media channel.</p><p>The family matters look a bit average this month as per the Aquarius monthly horoscope and there will be some good and bad (both) moments throughout the month. There would be turbulence because of some ideological differences and then the same will be settled amicable. There will be some fun moments too when the children will have fun and the entire family will be amused to see them having a ball. You will have to play a pivotal role to ensure that everything looks good and everyone in the family is on the same page. You may plan a small outing towards the end of the month.</p><p>The health level looks average as per the Aquarius monthly horoscope and you may suffer from some minor ailments and the same will take some time to fade away. The joint pains and lethargy may also trouble you through the month. The month is not appropriate to indulge in some high octane sports because there is a chance of injury. Take some small steps like correcting and modifying your diet and engage in some light exercise. The health would improve gradually for sure.</p><p>The career prospects look average too as per the Aquarius monthly horoscope and not much of the progress is predicted. You may get into some minor tussles with the supervisors and colleagues. Your hard work may not give you the desired results and you may not get the satisfactory rewards. The key would be patience and the persistent hard work and you may have to work extended hours. Be prepared to burn the midnight oil and you may get the rewards in the future.</p><p>The finance will get better as the month progresses as per the Aquarius monthly horoscope. Initially, it may be turbulent initially and you may find it tough to generate adequate revenue. The speculation and the investments may turn out to be profitable if you can do some calculations before moving forward. It is advised to pay off the pending debts and loans using the surplus money. Refrain from lending your hard earned money to people, you may get cheated. Focus on trimming your expenses and generate more revenue.</p><p>The students will have to work extremely hard to succeed this month as per the Aquarius monthly horoscope and the chances of admission to the choice of their course/university look bleak. It is not impossible though but better than normal efforts are required at the moment. Students aspiring for higher education may have to wait for some time.</p><p>Travel for the professional purpose may generate some returns as per the Aquarius monthly horoscope. Overseas travel should be avoided as of now but domestic travel may be carried out. If you can travel with family and friends, it will be blissful.</p>";
                    loadHtml(monthlyhoro);
                } else if (selectedIndex == 11) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + "<h1>Pisces Monthly Horoscope</h1><p>The month looks to be turbulent as per the Pisces monthly horoscope and you will have to be extremely patient while dealing with the tantrums and weird behavior of some of the people. Your thought process should be subtle and balanced while presenting yourself in front of others. Emotional IQ will play an important role in your success this month. You may attend some social events towards the end of the month and they may prove to be beneficial for you.</p><p>The love &amp; romantic relationships look a bit bleak this month as per the Pisces monthly horoscope due to some hardships and work pressures. The married couples may find it tough to spend time with each other and may have some arguments because of the tussles. However towards the end of the month, things should get better. The singles may have a tough time attracting their soul mate and hence they are advised to concentrate on their work only. Love may blossom later but the current time should be utilized for stabilizing the career.</p><p>The family front looks blissful as per the Pisces monthly horoscope and you are poised to get the blessings and cooperation of the elders. You will strive for bringing in some harmony and peace in the family and your efforts will be appreciated. The kids in the family will engage in some fun activities and also complete their study targets. The celebration and fun and frolic will occupy the majority of the month for your family.</p><p>The health level looks average as per the Pisces monthly horoscope and your energy level may be a bit low. The planets seem to be placed at an unfavorable position and you may feel that stress has taken a toll on your emotional health. The trick would be to relax and engage in some fun activities to maintain your mental balance. Avoid the tussles and arguments at any cost and focus on your health. You may include Yoga to improve flexibility and your workout should be stringent enough to challenge your body.</p><p>The career prospects look a bit bleak this month as per the Pisces monthly horoscope and the chances of growth are minimal. You may have to face a lot of work pressure and the office politics may leave you clueless. The compensation received may be inadequate vis-&agrave;-vis your expenses and hence you may have to look for some alternative streams to generate some revenue .It's a great idea to begin some freelance work as well to support your monthly income. The job satisfaction may be missing this month.</p><p>The finance front looks challenging as per the Pisces monthly horoscope. The profits may be a far cry and the competition may be intense. It may actually worsen if you do not control the costs and find some more ways to earn money. You might get into some differences with your partners; family members etc and the same may affect your morale. Brainstorm about some new ways to make money and you may come up with some great ideas soon.</p><p>A great month for the students as per the Pisces monthly horoscope. Especially, if you are studying some creative arts subject or entertainment then you are poised to achieve great results and opportunities to excel. In these times, online education may help you to achieve your goals and broaden your perspective. If you have been eyeing to get an admission in some institute of repute then this month looks promising. Students aiming to crack competitive exams may have to struggle a bit but it will be worth it.</p><p>Travel wise the month looks average as per the Pisces monthly horoscope and you may have to focus on online meetings with the clients as of now. The cost of travel may be huge and may not commensurate with the expected benefits. Focus on domestic travel and that too should be minimum. </p>";
                    loadHtml(monthlyhoro);

                }
                cursor.close();
                return;
            } else {
                // Each stored monthly row adds the style block and its column 2 body, which
                // together form the page loaded below.
                hideProgressDialog();
                while (cursor.moveToNext()) {
                    String monthlyhoro = "<style>h3,h2,h1{font-size:16px;text-align:center;color:#ffffff}p{margin-top:-7px;font-size:14px;text-align:justify;line-height:1.4;color:ffffff}</style>" + cursor.getString(2) + "\n";
                    stringBuffer.append(monthlyhoro);
                }
                cursor.close();
            }
        } else {
            // A selectedPeriod other than the three known values loads nothing, and the WebView
            // keeps its current page.
            return;
        }

        // Reached only after a branch appended its stored rows. The empty-table paths return
        // earlier after loading their own text.
        loadHtml(stringBuffer.toString());
    }

    /**
     * Supplies one square, tinted zodiac icon per sign to the Carousel. Positions double as item
     * values and ids, and the activity's getDrawableByName maps each position to "zodiac_" plus
     * that position.
     */
    public class ZodiacGalleryAdapter extends BaseAdapter {

        /**
         * Its size sets getCount. The ZodiacItem objects themselves are not read by getView, which
         * draws icons by position.
         */
        ArrayList<ZodiacItem> items;
        private Context context;
        /**
         * Overwritten on every getView call, so it only ever refers to the icon built last.
         */
        private ImageView imageView;

        public ZodiacGalleryAdapter(Context context, ArrayList<ZodiacItem> items) {
            this.context = context;
            this.items = items;
            TypedArray a = HoroscopeActivity.this.obtainStyledAttributes(StyleableAttrs.androidAttrs);
            a.recycle();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, rather than the ZodiacItem.
            // getItemId returns the same number, which is the id seen by the click listener.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is created on every call, so no earlier view is reused.
            imageView = new ImageView(context);
            try {
                imageView.setBackgroundResource(R.drawable.gallery_view_icon_bg);
                imageView.setImageDrawable(getDrawableByName("zodiac_" + position));
                // Applies the accent color as a color filter over the zodiac drawable, so every
                // icon is tinted the same color.
                imageView.setColorFilter(HoroscopeActivity.this.context14.getResources().getColor(R.color.colorAccent));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            HoroscopeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            imageView.setPadding(16, 16, 16, 16);
            // Each icon is a square of 10.5% of the screen width in pixels. On a 1080-pixel-wide
            // display, 1080 * 10.5 / 100 = 113.4, cast down to 113. The 16 padding values are raw
            // pixels, not dp.
            imageView.setLayoutParams(new Gallery.LayoutParams((int) (width * 10.5 / 100),
                    (int) (width * 10.5 / 100)));
            return imageView;
        }
    }
}

/*
 * Shows one tarot card a day, keeping the same card until a stored deadline passes and then
 * drawing a new one. onCreate binds the views, sizes the card image, computes a deadline one day
 * ahead and calls loadCardData. That method either rebuilds the saved card from stored indices or
 * lets generateCardFromData draw and store new ones. Both paths read a localized JSON asset
 * through readAssetText, fill cardDetailsList and pass the card position to showCard, which
 * renders the card and saves the deadline. The share text is then built from the card on screen,
 * and the link text opens that card's full description.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.yes_no_tarot.YesNoResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardoftheDayActivity extends SubscriptionActivity implements View.OnClickListener {
    /**
     * Indexed by the same card position as the JSON array entries and the card_<n> drawables, so
     * showCard reads all three with one index.
     */
    public String[] cardNames;
    String language;
    String dataFileName = "cardoftheday.json";
    /**
     * Prepended to each description before it goes into the WebView, so the h6 headings and p
     * paragraphs in the JSON text get these sizes and colours.
     */
    String htmlStyle = "<style>h6{font-size:14px;line-height:1.4;color:#fed47e}p{margin-top:-16px;font-size:15px;line-height:1.4;color:#fff}</style>";
    /**
     * Filled in JSON array order, so entry i is the description of card i in the chosen Details
     * variant.
     */
    ArrayList<String> cardDetailsList = new ArrayList<>();
    /**
     * Epoch milliseconds of the next card change; computeNextUpdateTime sets it one day ahead and
     * the replay path replaces it with the stored value.
     */
    long nextUpdateTime = 0;
    String assetFolder = "CardOfTheDay";
    Context context30;
    AppPreferences preferences;
    RelativeLayout backButton;
    ImageView cardImage, shareIcon, likeIcon;
    private String cardDetails;
    String shareText;
    private TextView linkingText;
    private TextView titleText;
    private TextView cardNameText;
    private TextView cardTypeText;
    private TextView planetText;
    private TextView elementText;
    private TextView keywordsText;
    private Button shareButton;
    private WebView descriptionWebView;
    private int cardPosition;
    /**
     * Starts at zero, so the first share tap passes the throttle in onClick once the device has
     * been up longer than two seconds.
     */
    private long lastShareClickTime;
    /**
     * Position of the card on screen, set by showCard and read by openCardDetail and by the share
     * text in onCreate.
     */
    private int currentCardIndex;
    private LinearLayout adContainer;
    FrameLayout nativeAdContainer;

    /**
     * Loads into the two containers looked up in initViews, so it must run after those lookups.
     */
    private void showNativeAd() {
        loadLargeNativeAd(context30, adContainer, nativeAdContainer, getResources().getString(R.string.Native_reading));
    }

    private void loadCardData(String fileName) {
        String lastupdated = preferences.getDefaultSpString("LAST_UPDATES");
        // A stored time is replayed only while millisAfter(now, stored) is zero or less; a
        // missing value or a positive result draws a new card.
        if (lastupdated != null && AppUtil.millisAfter("" + System.currentTimeMillis(), lastupdated) <= 0) {
            try {
                // These are the Details variant and card position that generateCardFromData saved
                // when this card was drawn, so reading both back reproduces the same text.
                int spacailid = preferences.getDefSprInt("randomNumberjson");
                int cardposition = preferences.getDefSprInt("randomNumbercard");
                // Keeps the stored deadline rather than the one computeNextUpdateTime just set, so
                // showCard writes back the same value and reopening the screen does not push the
                // change another day ahead.
                nextUpdateTime = Long.parseLong(lastupdated);
                JSONObject jsonObject = new JSONObject(readAssetText("" + fileName));
                JSONArray jsonarray = jsonObject.getJSONArray("Card_ofthe_Day");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    String detail = jsonobject.getString("Details" + spacailid);
                    cardDetailsList.add(detail);
                }
                // Keywords, planet and element come from the card's own entry and do not depend on
                // the Details variant.
                JSONObject data = jsonarray.getJSONObject(cardposition);
                String keywords = data.getString("Keywords");
                String planet = data.getString("Planet");
                String element = data.getString("Element");
                keywordsText.setText(keywords);
                planetText.setText(planet);
                elementText.setText(element);
                showCard(cardposition);
            } catch (Exception e) {
                // Any read or parse failure is only logged, leaving the card views unfilled.
                e.printStackTrace();
            }


        } else {
            generateCardFromData(fileName);
        }
    }

    private void initViews() {
        // Must run first in onCreate: preferences, language, cardNames and the views are all used
        // by the later setup calls.
        context30 = this;
        preferences = new AppPreferences(context30);
        cardNames = context30.getResources().getStringArray(R.array.cardnamearray);
        language = preferences.getLangCode();
        linkingText = (TextView) findViewById(R.id.tarot_linking);
        titleText = (TextView) findViewById(R.id.title_center_tv);
        backButton = findViewById(R.id.back_button);
        cardImage = (ImageView) findViewById(R.id.img_card);
        cardNameText = (TextView) findViewById(R.id.tarot_name);
        TextView webViewText = (TextView) findViewById(R.id.tv_webview);
        descriptionWebView = (WebView) findViewById(R.id.webView);

        cardTypeText = (TextView) findViewById(R.id.txtCardType);
        planetText = (TextView) findViewById(R.id.txtCardPlanet);
        elementText = (TextView) findViewById(R.id.txtCardElement);
        keywordsText = (TextView) findViewById(R.id.tvCardKey);

        shareIcon = findViewById(R.id.iv_share);
        likeIcon = findViewById(R.id.ivLike);
        shareIcon.setVisibility(View.VISIBLE);
        likeIcon.setVisibility(View.VISIBLE);

        shareButton = (Button) findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);

        adContainer = findViewById(R.id.llAdViewOne);
        nativeAdContainer = findViewById(R.id.customNativeViewSet);
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        // The transparent background lets the layout behind the WebView show through the
        // description.
        descriptionWebView.setBackgroundColor(0);

        showNativeAd();
    }

    private void openCardDetail(View view) {
        // The description page takes the card's place in the encyclopedia's order, which
        // AppUtil.remapRating turns into the card number shown here.
        int position = 0;
        while (AppUtil.remapRating(position) != currentCardIndex) position++;
        // POSITION carries the searched index, not currentCardIndex itself.
        startActivity(new Intent(context30, TarotCardDescResult.class)
                .putExtra("POSITION", position)
                .putExtra("screen_name", "CARD_OF_THE_DAY"));
    }

    private void generateCardFromData(String fileName) {
        try {

            // The variant number and card position are saved before parsing, so a later visit
            // before the deadline can rebuild exactly this card.
            int spacailid = randomIntBetween(1, 3);
            preferences.setDefSprInt("randomNumberjson", spacailid);
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                cardPosition = randomIntBetween(0, 21);
            } else {
                cardPosition = randomIntBetween(0, 21);
            }
            preferences.setDefSprInt("randomNumbercard", cardPosition);
            JSONObject jsonObject = new JSONObject(readAssetText("" + fileName));
            JSONArray jsonarray = jsonObject.getJSONArray("Card_ofthe_Day");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String detail = jsonobject.getString("Details" + spacailid);
                cardDetailsList.add(detail);
            }
            JSONObject data = jsonarray.getJSONObject(cardPosition);
            String keywords = data.getString("Keywords");
            String planet = data.getString("Planet");
            String element = data.getString("Element");
            keywordsText.setText(keywords);
            planetText.setText(planet);
            elementText.setText(element);
            showCard(cardPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCard(int i) {
        // Every display stores nextUpdateTime: for a new card the time from computeNextUpdateTime,
        // which must run before loadCardData, and for a replay the stored time.
        AppPreferences.getInstance(context30).setDefaultSpString("LAST_UPDATES", nextUpdateTime + "");
        currentCardIndex = i;
        cardNameText.setText(cardNames[i].toUpperCase() + "");
        // The drawable name is built from the index, so position 5 loads card_5, and
        // getDrawableByName needs that resource to exist.
        cardImage.setImageDrawable(getDrawableByName("card_" + i));
        cardDetails = cardDetailsList.get(i);
        String descData = htmlStyle + cardDetails;
        // IDS_KNOW_MORE is a format string whose placeholder receives the capitalised card name,
        // and the result is parsed as HTML for the link text.
        linkingText.setText(Html.fromHtml(String.format(getResources().getString(R.string.IDS_KNOW_MORE)
                , "" + YesNoResult.capitalizeWords(cardNames[i]))));
        descriptionWebView.loadDataWithBaseURL("", htmlStyle + cardDetails, "text/html", "UTF-8", "");

        // Positions 23 and above are labelled minor arcana; everything below is labelled major
        // arcana.
        if (i >= 23) {
            cardTypeText.setText(getString(R.string.minor_arcana));
        } else {
            cardTypeText.setText(getString(R.string.major_arcana));
        }
    }

    private void computeNextUpdateTime() {
        Calendar calendar = Calendar.getInstance();
        Calendar updateTime = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Sets the deadline to the same clock time on the next day. Calendar's lenient fields roll
        // an overflowing day into the next month, so 31 March 14:30:05 becomes 1 April 14:30:05,
        // and the milliseconds are left as updateTime already had them.
        updateTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH) + 1,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
        Date date = updateTime.getTime();
        nextUpdateTime = date.getTime();
    }

    @Override
    public Drawable getDrawableByName(String name) {
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws
        // Resources.NotFoundException, which the catch block around showCard's callers absorbs.
        int resId = getApplicationContext().getResources().getIdentifier(name, "drawable",
                getApplicationContext().getPackageName());
        return getResources().getDrawable(resId, null);
    }

    public void resizeCardImage() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context30.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                cardImage.getLayoutParams();
        // Sizes the card as 27% of screen width and 29% of screen height with integer division, so
        // 1080x2340 gives 291x678 px. The cast requires cardImage's parent to be a LinearLayout.
        params.width = width * 27 / 100;
        params.height = height * 29 / 100;
        cardImage.setLayoutParams(params);
    }

    public String readAssetText(String fileName) {
        // Looks under CardOfTheDay/<language>/ first and falls back to CardOfTheDay/en/ when that
        // asset is absent, so language ja with no Japanese file reads
        // CardOfTheDay/en/cardoftheday.json.
        String fullFileName = this.assetFolder + "/" + language + "/" + fileName;
        if (!AppUtil.assetExists(assetFolder + "/" + language + "/" + fileName)) {
            fullFileName = this.assetFolder + "/en/" + fileName;
        }

        String json = null;
        try {
            InputStream is = getAssets().open(fullFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers then fail when parsing the null text and only log it.
            return null;
        }
        return json;

    }


    @Override
    public void onBackPressed() {
        // Leaves through the parent's navigateBack, so the system back key and the back button in
        // the layout behave the same.
        navigateBack(context30);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {// Mis-clicking prevention, using threshold of 2000 ms
            if (SystemClock.elapsedRealtime() - lastShareClickTime < 2000) {
                return;
            }
            lastShareClickTime = SystemClock.elapsedRealtime();
            AppUtil.shareText(context30, shareText);
        } else if (view.getId() == R.id.ivLike) {
            // The like icon opens the rating dialog.
            new RateUsDialog(context30).showRateDialog();
        } else if (view.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardofthe_day_activity);

        Bundle bundle = null;
        if (getIntent() != null) bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getBoolean("backstack");
        }
        AppUtil.logAction(this, "tla_cod_result");
        initViews();
        resizeCardImage();
        // Must come before loadCardData, because a newly drawn card saves this deadline through
        // showCard.
        computeNextUpdateTime();
        loadCardData(dataFileName);
        titleText.setText(R.string.cardoftheday);
        linkingText.setOnClickListener(this::openCardDetail);
        // Built after loadCardData because it reads currentCardIndex and cardDetails of the card
        // just shown; Html.fromHtml flattens the HTML description to plain text.
        shareText = getString(R.string.cardoftheday)
                + "\n\n" + getString(R.string.cod_share_content) + "\n\n"
                + getString(R.string.install_app_today)
                + "\n\n" + getString(R.string.comman_app_link)
                + "\n\n" + getString(R.string.check_out_cod_tarot)
                + "\n\n" + cardNames[currentCardIndex].toUpperCase()
                + "\n\n" + Html.fromHtml(cardDetails);
        // Resets the isUserClickReading flag to false each time this screen is created.
        AppPreferences.getInstance(context30).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);

    }
}

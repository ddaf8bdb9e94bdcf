/*
 * Shows the result of a tarot reading built from three intent extras: card positions ("list_pos"),
 * an asset file name ("DATA_KEY") and a deck type ("ARRAY_KEY"). For the "Daily" deck it reads
 * DailyTarot JSON and shows the first card's name, description, image, keywords, planet and
 * element. Any other deck gets past, present and future texts for the first three positions and a
 * RecyclerView adapter. onCreate must store the extras and descriptionIndex before initViews,
 * because the loaders read those fields. shareText is assembled either by setupDailyView or by
 * buildShareText. The share icon sends it, the like icon opens a rating dialog, and back records a
 * rating type before leaving.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.TarotResultBindingBase;
import com.fendevia.tarotreading.horoscope.newscreen.adapters.TarotResultAdapter;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewTarotResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the like and share icons, so a tap on either one blocks both for two seconds.
     */
    private long lastClickTime;
    private ImageView shareIcon;
    private ImageView likeIcon;
    private RecyclerView recyclerView;
    private Button shareButton;
    private Button goHomeButton;
    private RelativeLayout backButton;
    Context context;
    /**
     * Picks which "DescriptionN" key is read for non-daily decks. onCreate sets it to
     * randomIntBetween(1, 3), loadDescriptions forces it to 1 for ABC, SAO and YYY, and the final
     * value goes to the adapter.
     */
    int descriptionIndex = 0;

    DisplayMetrics displayMetrics;
    private int screenWidth;
    private int screenHeight;
    TarotResultBindingBase binding;
    TextView titleView;

    FrameLayout nativeAdFrame;
    private ImageView cardImage;
    private TextView descriptionView;

    private String[] cardNames;
    LinearLayout adContainer;

    String presentReading, pastReading, futureReading;

    /**
     * Card indices used for cardNames, for positions in the JSON arrays and for "card_N" drawable
     * names. When the intent carries "list_pos", that list replaces this one.
     */
    ArrayList<Integer> cardPositions = new ArrayList<>();
    /**
     * Holds one entry per daily JSON item, in file order, so it is indexed by card position.
     */
    ArrayList<String> dailyDescriptions = new ArrayList<>();
    /**
     * Scratch list that every loadDescriptions call empties and refills before picking one entry.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    String deckType = "";
    String readingData = "";
    AppPreferences prefs;
    String language;
    String shareText = "";
    ShareDialog shareHelper;
    String tarotFolder = "Tarot";
    CallbackManager callbackManager;


    /**
     * Reads deckType, readingData, cardPositions and binding, so it must run after onCreate has
     * set them. It also assigns the context and prefs used by every later step.
     */
    private void initViews() {
        context = NewTarotResultActivity.this;
        prefs = new AppPreferences(context);
        cardNames = context.getResources().getStringArray(R.array.cardnamearray);
        language = prefs.getLangCode();

        shareHelper = new ShareDialog(NewTarotResultActivity.this);
        callbackManager = CallbackManager.Factory.create();

        recyclerView = findViewById(R.id.rvTarot);
        backButton = findViewById(R.id.back_button);
        Button btnNetRetry = findViewById(R.id.retry_net);
        titleView = findViewById(R.id.title_center_tv);
        shareButton = findViewById(R.id.btnShare);
        goHomeButton = findViewById(R.id.btnGoHome);
        nativeAdFrame = findViewById(R.id.customNativeViewSet);
        adContainer = findViewById(R.id.llAdViewOne);
        cardImage = findViewById(R.id.tarot_img_one);
        descriptionView = findViewById(R.id.tarot_desc_one);
        shareIcon= findViewById(R.id.iv_share);
        likeIcon= findViewById(R.id.ivLike);

        shareIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setVisibility(View.VISIBLE);
        likeIcon.setVisibility(View.VISIBLE);

        if (deckType.equalsIgnoreCase("Daily")) {
            if (!TextUtils.isEmpty(readingData)) {
                loadDailyData(readingData);
            }
        } else {
            // Only non-emptiness is checked, but indices 0, 1 and 2 are read, so non-daily
            // readings need at least three positions.
            if (cardPositions != null && cardPositions.size() > 0) {
                pastReading = loadDescriptions(readingData, "past", deckType, cardPositions.get(0));
                presentReading = loadDescriptions(readingData, "present", deckType, cardPositions.get(1));
                futureReading = loadDescriptions(readingData, "future", deckType, cardPositions.get(2));
            }
            // The adapter is built even when no positions arrived; it then receives the empty
            // list.
            setupAdapter();
        }
    }

    /**
     * Builds the path DailyTarot/<language>/<fileName>. For example, language "fr" tries
     * DailyTarot/fr/<fileName> and otherwise uses DailyTarot/en/<fileName>. Any exception is
     * printed and swallowed, which leaves dailyDescriptions and the card-detail views as far as
     * they were filled.
     */
    private void loadDailyData(String fileName) {
        try {

            String dailyTarot = "DailyTarot";
            String resultData = "";
            // Falls back to the English assets when no localized file exists.
            if (AppUtil.assetExists(dailyTarot + "/" + language + "/" + fileName)) {
                resultData = dailyTarot + "/" + language + "/" + fileName;
            } else {
                resultData = dailyTarot + "/" + "en" + "/" + fileName;
            }
            // The Description suffix for daily readings is drawn here on its own and does not use
            // descriptionIndex.
            int randomNum = randomIntBetween(1, 3);
            JSONObject jsonObject = new JSONObject(readAsset(resultData + ""));
            // The top-level key is read with deckType's exact spelling, even though the branch
            // that leads here matched "Daily" ignoring case.
            JSONArray data_array = jsonObject.getJSONArray(deckType);
            for (int i = 0; i < data_array.length(); i++) {
                String desc = data_array.getJSONObject(i).getString("Description" + randomNum) ;
                dailyDescriptions.add(desc);
            }
            // Keywords, planet and element come from the array entry whose index equals the first
            // card position.
            JSONObject countryData = data_array.getJSONObject(cardPositions.get(0));
            String tvCardKey = countryData.getString("Keywords");
            String planet = countryData.getString("Planet");
            String element = countryData.getString("Element");

            binding.tvCardKey.setText(tvCardKey);
            binding.txtCardPlanet.setText(planet);
            binding.txtCardElement.setText(element);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path Tarot/<language>/<currentArray>/<arrayName>/<fileName> and falls back to
     * "en" when the localized file is absent. It fills descriptions and returns the entry at
     * descIndex. If parsing fails before anything is added, the final get throws
     * IndexOutOfBoundsException.
     */
    private String loadDescriptions(String fileName, String arrayName, String currentArray, Integer descIndex) {
        try {

            if (descriptions.size() > 0) {
                descriptions.clear();
            }
            String resultData = "";
            if (AppUtil.assetExists(tarotFolder + "/" + language + "/" + currentArray + "/" + arrayName + "/" + fileName)) {
                resultData = tarotFolder + "/" + language + "/" + currentArray + "/" + arrayName + "/" + fileName;
            } else {
                resultData = tarotFolder + "/" + "en" + "/" + currentArray + "/" + arrayName + "/" + fileName;
            }
            JSONObject jsonObject = new JSONObject(readAsset(resultData + ""));
            // The array key comes from the deckType field, not from currentArray; initViews passes
            // the same value for both.
            JSONArray data_array = jsonObject.getJSONArray(deckType);

            // For these three decks every section reads "Description1", and the change persists in
            // the field the adapter later receives.
            if (deckType.equalsIgnoreCase("ABC") || deckType.equalsIgnoreCase("SAO") || deckType.equalsIgnoreCase("YYY")){
                descriptionIndex =1;
            }

            for (int i = 0; i < data_array.length(); i++) {
                String desc = data_array.getJSONObject(i).getString("Description" + descriptionIndex) ;
                descriptions.add(desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The string is returned at once because the next call clears descriptions.
        return descriptions.get(descIndex);
    }

    private void setupAdapter() {
        // A single-column grid, so each card's result takes a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        TarotResultAdapter adapter = new TarotResultAdapter(context, cardPositions, deckType, readingData, descriptionIndex);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks a title, share content and check-out line by deck type, then joins them with the three
     * card names and readings. The three readings must already be loaded by initViews. It also
     * resets the isUserClickReading preference to false.
     */
    private void buildShareText() {

        String title = null;
        String shareContent = null;
        String checkOutString = null;
        if (deckType.equalsIgnoreCase("Love")) {
            title = (getString(R.string.love_tarot_reading) + ".");
            shareContent = getString(R.string.love_tarot_share_content);
            checkOutString = getString(R.string.check_out_love_tarot);
        } else if (deckType.equalsIgnoreCase("Career")) {
            title = (getString(R.string.career_tarot_reading) + ".");
            shareContent = getString(R.string.career_tarot_share_content);
            checkOutString = getString(R.string.check_out_career_tarot);
        } else if (deckType.equalsIgnoreCase("ABC")) {
            title = (getString(R.string.mind_body_spirit));
            shareContent = getString(R.string.mind_body_spirit_share_content);
            checkOutString = getString(R.string.check_out_mind_body_spirit);
        } else if (deckType.equalsIgnoreCase("Finance")) {
            title = (getString(R.string.money_tarot_reading) + ".");
            shareContent = getString(R.string.money_tarot_share_content);
            checkOutString = getString(R.string.check_out_money_tarot);
        } else if (deckType.equalsIgnoreCase("YYY")) {
            title = (getString(R.string.know_your_self));
            shareContent = getString(R.string.know_yourself_share_content);
            checkOutString = getString(R.string.check_out_know_yourself);
        } else if (deckType.equalsIgnoreCase("SAO")) {
            title = (getString(R.string.issue_action_event));
            shareContent = getString(R.string.issue_action_outcome_share_content);
            checkOutString = getString(R.string.check_out_issue_action_outcome);
        }

        // Header strings are separated by blank lines, followed by three uppercase card names,
        // each with its reading in past, present, future order.
        shareText = title
                + "\n\n" + shareContent
                + "\n\n" + getString(R.string.install_app_today)
                + "\n\n" + getString(R.string.comman_app_link)
                + "\n\n" + checkOutString
                + "\n\n\n\n" + cardNames[cardPositions.get(0)].toUpperCase()
                + "\n\n" + pastReading
                + "\n\n" + cardNames[cardPositions.get(1)].toUpperCase()
                + "\n\n" + presentReading
                + "\n\n" + cardNames[cardPositions.get(2)].toUpperCase()
                + "\n\n" + futureReading;

        AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);
    }

    /**
     * Requires dailyDescriptions to have an entry at the first card's position and a drawable
     * named after it; for example, position 5 loads "card_5".
     */
    private void setupDailyView() {
        if (cardPositions != null && cardPositions.size() > 0) {
            binding.tvCardName.setText("" + cardNames[cardPositions.get(0)].toUpperCase());
            descriptionView.setText("" + dailyDescriptions.get(cardPositions.get(0)));
            cardImage.setImageDrawable(getDrawableByName("card_" + cardPositions.get(0)));
        }

        shareText = getString(R.string.daily_tarot_reading)
                + "\n\n" + getString(R.string.daily_share_content)
                + "\n\n" + getString(R.string.install_app_today)
                + "\n\n" + getString(R.string.comman_app_link)
                + "\n\n" + getString(R.string.check_out_daily_tarot)
                + "\n\n" + cardNames[cardPositions.get(0)].toUpperCase()
                + "\n\n" + dailyDescriptions.get(cardPositions.get(0));
    }

    /**
     * Sizes the card image to 27% of screen width and 29% of height with integer division. For
     * example, 1080x2340 gives 291x678. The screen size fields must be filled by
     * initDisplayMetrics first.
     */
    private void adjustCardImageSize() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardImage.getLayoutParams();
        params.width = (screenWidth * 27) / 100;
        params.height = (screenHeight * 29) / 100;
        cardImage.setLayoutParams(params);
    }

    private void setClickListeners() {
        shareButton.setOnClickListener(this);
        goHomeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Resolves the name in the application package. getIdentifier returns 0 when no such drawable
     * exists, and getDrawable then throws Resources.NotFoundException.
     */
    @Override
    public Drawable getDrawableByName(String name) {
        int resId = getApplicationContext().getResources().getIdentifier(name, "drawable", getApplicationContext().getPackageName());
        return getResources().getDrawable(resId, getTheme());
    }

    public void initDisplayMetrics() {
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // When the window service is absent, the metrics stay at zero, so adjustCardImageSize
        // would give the image zero width and height.
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Allocates available() bytes, reads them in a single read call and decodes them as UTF-8.
     * Returns null when the asset cannot be opened or read.
     */
    public String readAsset(String jsonFileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonFileName + "");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the callback manager so the ShareDialog callback registered in
        // onCreate receives them.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Stores a rating type per deck: Daily 8, Career 4, Finance 6, Love 2. Other decks leave
        // the stored value unchanged.
        if (deckType.equalsIgnoreCase("Daily")) {
            prefs.setDefSprInt("rateus_type", 8);
        } else if (deckType.equalsIgnoreCase("Career")) {
            prefs.setDefSprInt("rateus_type", 4);
        } else if (deckType.equalsIgnoreCase("Finance")) {
            prefs.setDefSprInt("rateus_type", 6);
        } else if (deckType.equalsIgnoreCase("Love")) {
            prefs.setDefSprInt("rateus_type", 2);
        }
        // Empties the position list, which is the one taken from the intent when "list_pos" was
        // present.
        cardPositions.clear();
        navigateBack(context);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.ivLike:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                RateUsDialog rateUsDialog = new RateUsDialog(context);
                rateUsDialog.showRateDialog();
                break;
            case R.id.iv_share:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Maps the deck to a fixed spelling for the event name, so "love" logs
                // "TLA_Share_Love". A deck not listed leaves deckT null, which concatenates as
                // "TLA_Share_null".
                String deckT = null;
                if (deckType.equalsIgnoreCase("Love")) {
                    deckT = "Love";
                } else if (deckType.equalsIgnoreCase("Finance")) {
                    deckT = "Finance";
                } else if (deckType.equalsIgnoreCase("Career")) {
                    deckT = "Career";
                } else if (deckType.equalsIgnoreCase("Daily")) {
                    deckT = "Daily";
                } else if (deckType.equalsIgnoreCase("ABC")) {
                    deckT = "ABC";
                } else if (deckType.equalsIgnoreCase("YYY")) {
                    deckT = "YYY";
                } else if (deckType.equalsIgnoreCase("SAO")) {
                    deckT = "SAO";
                }
                AppUtil.logEvent2(context,"TLA_Share_"+deckT);
                // Sends whatever shareText holds: the daily text from setupDailyView or the
                // three-card text from buildShareText.
                AppUtil.shareText(context,shareText);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_tarot_result);
        binding.setActivity(this);
        // Drawn before initViews because loadDescriptions may override it and setupAdapter passes
        // it on.
        descriptionIndex = randomIntBetween(1, 3);
        if (getIntent() != null) {
            if (getIntent().hasExtra("list_pos")) {
                cardPositions = getIntent().getIntegerArrayListExtra("list_pos");
            }

            if (getIntent().hasExtra("DATA_KEY")) {
                readingData = getIntent().getStringExtra("DATA_KEY");
            }

            if (getIntent().hasExtra("ARRAY_KEY")) {
                deckType = getIntent().getStringExtra("ARRAY_KEY");
            }
        }

        // initViews sets context, which initDisplayMetrics needs. initDisplayMetrics must then run
        // before adjustCardImageSize, which uses the screen size.
        initViews();
        initDisplayMetrics();
        adjustCardImageSize();
        setClickListeners();
        if (deckType.equalsIgnoreCase("Daily")) {
            AppUtil.logGetReading(this.context, "daily_tarot");
            setupDailyView();
            titleView.setText(getString(R.string.daily_tarot_reading));
            loadLargeNativeAd(this.context,adContainer, nativeAdFrame, getResources().getString(R.string.Native_reading));
            // Positions of 23 or more are labelled minor arcana and lower ones major arcana; for
            // example, 22 gives major and 23 gives minor.
            if (cardPositions.get(0) >= 23)
                binding.txtCardType.setText(getString(R.string.minor_arcana));
            else binding.txtCardType.setText(getString(R.string.major_arcana));

        } else {
            if (deckType.equalsIgnoreCase("Career")) {
                titleView.setText(getString(R.string.career_tarot_reading));
                AppUtil.logGetReading(this.context, "career_tarot");
            } else if (deckType.equalsIgnoreCase("Finance")) {
                titleView.setText(getString(R.string.money_tarot_reading));
                AppUtil.logGetReading(this.context, "money_tarot");
            } else if (deckType.equalsIgnoreCase("Love")) {
                titleView.setText(getString(R.string.love_tarot_reading));
                AppUtil.logGetReading(this.context, "love_tarot");
            } else if (deckType.equalsIgnoreCase("ABC")) {
                titleView.setText(getString(R.string.mind_body_spirit));
                AppUtil.logGetReading(this.context, "mind_body_spirit");
            } else if (deckType.equalsIgnoreCase("YYY")) {
                titleView.setText(getString(R.string.know_your_self));
                AppUtil.logGetReading(this.context, "know_yourself");
            } else if (deckType.equalsIgnoreCase("SAO")) {
                titleView.setText(getString(R.string.issue_action_event));
                AppUtil.logGetReading(this.context, "issue_action_outcome");
            }
            buildShareText();
        }


        // The callback's three methods are empty, so share outcomes from the dialog produce no
        // action.
        shareHelper.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(Sharer.Result loginResult) {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }
}

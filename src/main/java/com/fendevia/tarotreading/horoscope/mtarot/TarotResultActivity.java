/*
 * Shows the outcome of a tarot reading: card indexes, an asset key and a reading type arrive as
 * Intent extras, descriptions are read from JSON assets, and the cards, texts, share text and ad
 * containers are filled in. onCreate reads the extras first, then initViews loads the
 * descriptions, and only after that does setupDailyView or bindResultViews render them, so the
 * loaders must have filled their fields before binding. A Daily reading shows one card from
 * dailyDescriptions; every other type shows three cards for past, present and future. Share taps
 * send shareText, which the binding step builds, and both exits go through onBackPressed.
 */
package com.fendevia.tarotreading.horoscope.mtarot;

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
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TarotResultActivity extends SubscriptionActivity implements View.OnClickListener {
    Context context19;
    DisplayMetrics displayMetrics;
    /**
     * Selects which DescriptionN key loadDescription reads; onCreate picks it at random and
     * loadDescription forces it to 1 for the ABC, SAO and YYY types.
     */
    int descIndex = 0;
    String presentDescription, futureDescription, pastDescription;
    TextView titleView, cardNameOne, cardNameTwo, cardNameThree, cardDescOne, cardDescTwo, cardDescThree, resultShortDesc;
    ImageView cardImageOne, cardImageTwo, cardImageThree;
    private LinearLayout cardViewTwo, cardViewThree;
    Button shareButton, homeButton;
    /**
     * Filled by loadDailyDescriptions with one entry per element of the asset's array, then read
     * by index in setupDailyView.
     */
    ArrayList<String> dailyDescriptions = new ArrayList<>();
    /**
     * Scratch list that loadDescription clears and refills on each call, so it only holds the
     * entries of the last file read.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    private String[] cardNames;
    /**
     * Card indexes from the list_pos extra; non-Daily readings read entries 0 to 2 as past,
     * present and future, each used as an index into cardNames, a description array and the card_N
     * drawable names.
     */
    ArrayList<Integer> cardPositions = new ArrayList<>();
    String languageCode;
    FrameLayout adFrameOne, adFrameTwo;

    private int screenHeight3;
    private int screenWidth3;
    LinearLayout adViewOne, adViewTwo;
    /**
     * Both default to empty so that, when the extras are absent, the comparisons in onCreate and
     * initViews run against empty strings and match no type.
     */
    String readingType = "", dataKey = "";
    AppPreferences prefs8;
    ShareDialog shareHelper;
    CallbackManager callbackManager;
    String shareText = "";
    String assetFolder = "Tarot";
    /**
     * Elapsed-realtime stamp of the last accepted share tap; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime;

    /**
     * Binds views and helpers, then loads the description text; it relies on onCreate having
     * already set readingType, dataKey, cardPositions and descIndex, which is why it runs after
     * the extras are read.
     */
    private void initViews() {
        context19 = this;
        prefs8 = new AppPreferences(context19);
        cardNames = context19.getResources().getStringArray(R.array.cardnamearray);
        languageCode = prefs8.getLangCode();
        shareHelper = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();
        TextView question = findViewById(R.id.txtUserQuestion);

        Button retryNet = findViewById(R.id.retry_net);
        titleView = findViewById(R.id.titleTv);
        shareButton = findViewById(R.id.btnShare);
        homeButton = findViewById(R.id.btnGoHome);
        adFrameOne = findViewById(R.id.customNativeViewSet);
        adFrameTwo = findViewById(R.id.customNativeViewSet1);
        adViewOne = findViewById(R.id.llAdViewOne);
        adViewTwo = findViewById(R.id.llAdViewTwo);
        cardImageOne = findViewById(R.id.tarot_img_one);
        cardImageTwo = findViewById(R.id.tarot_img_two);
        cardImageThree = findViewById(R.id.tarot_img_three);
        cardNameOne = findViewById(R.id.tarot_text_one);
        cardNameTwo = findViewById(R.id.tarot_text_two);
        cardNameThree = findViewById(R.id.tarot_text_three);
        cardDescOne = findViewById(R.id.tarot_desc_one);
        cardDescTwo = findViewById(R.id.tarot_desc_two);
        cardDescThree = findViewById(R.id.tarot_desc_three);
        resultShortDesc = findViewById(R.id.tarot_result_short_desc);
        cardViewTwo = findViewById(R.id.card_view_two);
        cardViewThree = findViewById(R.id.card_view_three);

        // Daily readings keep the whole array for later lookup, while the other types resolve one
        // description per card right away; the else branch reads positions 0, 1 and 2, so a
        // non-empty list needs at least three entries.
        if (readingType.equalsIgnoreCase("Daily")) {
            if (!TextUtils.isEmpty(dataKey))
                loadDailyDescriptions(dataKey);
        } else {
            if (cardPositions != null && cardPositions.size() > 0) {
                pastDescription = loadDescription(dataKey, "past", readingType, cardPositions.get(0));
                presentDescription = loadDescription(dataKey, "present", readingType, cardPositions.get(1));
                futureDescription = loadDescription(dataKey, "future", readingType, cardPositions.get(2));
            }
        }
    }

    private void loadDailyDescriptions(String dataKey) {
        try {
            // Falls back to the English asset when no localized one exists
            String filePath = "DailyTarot/en/" + dataKey;
            if (AppUtil.assetExists("DailyTarot/" + languageCode + "/" + dataKey)) {
                filePath = "DailyTarot/" + languageCode + "/" + dataKey;
            }
            // The variant is drawn once per load, so every daily description kept for this reading
            // comes from the same DescriptionN key.
            int inx = randomIntBetween(1, 3);
            JSONObject rootJsonObject = new JSONObject(readAssetFile(filePath + ""));
            // The array is looked up under the reading type's name; any read or parse failure is
            // caught below and leaves dailyDescriptions with whatever was added before it.
            JSONArray jsonArray = rootJsonObject.getJSONArray(readingType);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String str = jsonObject.getString("Description" + inx);
                dailyDescriptions.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the asset path from folder, language, readingType, card position and dataKey, falling
     * back to English; for example with language fr, type Love, position past and key k it tries
     * Tarot/fr/Love/past/k and otherwise reads Tarot/en/Love/past/k.
     */
    private String loadDescription(String dataKey, String position, String readingType, Integer listPosition) {
        try {
            // Clearing first keeps entries from the previous position's file from shifting the
            // indexes of this one.
            if(descriptions.size()>0)
                descriptions.clear();
            String filePath = assetFolder+"/en/" + readingType + "/" + position + "/" + dataKey;
            if (AppUtil.assetExists(assetFolder+"/" + languageCode + "/" + readingType + "/" + position + "/" + dataKey)) {
                filePath = assetFolder+"/" + languageCode + "/" + readingType + "/" + position + "/" + dataKey;
            }
            JSONObject rootJsonObject = new JSONObject(readAssetFile(filePath + ""));
            // The array name and the index rule come from the field readingType, not the
            // parameter; the calls in initViews pass the same value for both.
            JSONArray jsonArray = rootJsonObject.getJSONArray(this.readingType);
            if (this.readingType.equalsIgnoreCase("ABC") || this.readingType.equalsIgnoreCase("SAO") || this.readingType.equalsIgnoreCase("YYY"))
                descIndex = 1;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String str = jsonObject.getString("Description" + descIndex);
                descriptions.add(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is taken by index from the list just filled, so listPosition must be below
        // the number of entries in the file's array.
        return descriptions.get(listPosition);
    }

    /**
     * Needs the three descriptions from initViews and at least three card positions; for positions
     * [3, 10, 45] it shows the upper-cased names at cardNames 3, 10 and 45 and the drawables
     * card_3, card_10 and card_45.
     */
    private void bindResultViews() {
        cardNameOne.setText("" + cardNames[cardPositions.get(0)].toUpperCase());
        cardNameTwo.setText("" + cardNames[cardPositions.get(1)].toUpperCase());
        cardNameThree.setText("" + cardNames[cardPositions.get(2)].toUpperCase());
        cardDescOne.setText(pastDescription);
        cardDescTwo.setText(presentDescription);
        cardDescThree.setText(futureDescription);

        // For any type outside the six matched here rtType stays null, which string concatenation
        // renders as the word null in the share heading.
        String rtType = null;
        if (readingType.equalsIgnoreCase("Love")) {
            rtType = getString(R.string.love_tarot_reading) + ".";
        } else if (readingType.equalsIgnoreCase("Career")) {
            rtType = getString(R.string.career_tarot_reading) + ".";
        } else if (readingType.equalsIgnoreCase("Finance")) {
            rtType = getString(R.string.money_tarot_reading) + ".";
        } else if (readingType.equalsIgnoreCase("ABC")) {
            rtType = getString(R.string.mind_body_spirit);
        } else if (readingType.equalsIgnoreCase("YYY")) {
            rtType = getString(R.string.know_your_self);
        } else if (readingType.equalsIgnoreCase("SAO")) {
            rtType = getString(R.string.issue_action_event);
        }


        // The whole reading is substituted for the APP_NAME placeholder inside here_my_detail, so
        // the template's own text wraps the app name, type title, the three card names with their
        // descriptions, the install line and the app link.
        shareText = getString(R.string.here_my_detail).replace("APP_NAME", getString(R.string.app_name).toUpperCase() + " " + rtType + "\n\n"
                + cardNames[cardPositions.get(0)].toUpperCase() + "\n\n" + pastDescription + "\n\n"
                + cardNames[cardPositions.get(1)].toUpperCase() + "\n\n" + presentDescription + "\n\n" +
                cardNames[cardPositions.get(2)].toUpperCase() + "\n\n" + futureDescription + "\n\n"
                + getString(R.string.str_install_tarot_life).replace("APP_NAME", getString(R.string.app_name)) + "\n\n"
                + getString(R.string.comman_app_link));

        cardImageOne.setImageDrawable(getDrawableByName("card_" + String.valueOf(cardPositions.get(0))));
        cardImageTwo.setImageDrawable(getDrawableByName("card_" + String.valueOf(cardPositions.get(1))));
        cardImageThree.setImageDrawable(getDrawableByName("card_" + String.valueOf(cardPositions.get(2))));
        // Writes false to the isUserClickReading preference once a three-card result has been
        // bound.
        AppPreferences.getInstance(context19).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);
    }

    /**
     * Hides the second and third card slots; the single shown card is chosen by applying
     * AppUtil.remapRating to the first position, and that same value indexes cardNames,
     * dailyDescriptions and the card_N drawable.
     */
    private void setupDailyView() {
        cardViewTwo.setVisibility(View.GONE);
        cardDescTwo.setVisibility(View.GONE);
        cardNameTwo.setVisibility(View.GONE);
        cardImageTwo.setVisibility(View.GONE);
        cardViewThree.setVisibility(View.GONE);
        cardNameThree.setVisibility(View.GONE);
        cardDescThree.setVisibility(View.GONE);
        cardImageThree.setVisibility(View.GONE);

        if (cardPositions != null && cardPositions.size() > 0) {
            cardNameOne.setText("" + cardNames[AppUtil.remapRating(cardPositions.get(0))].toUpperCase());
            cardDescOne.setText("" + dailyDescriptions.get(AppUtil.remapRating(cardPositions.get(0))));
            cardImageOne.setImageDrawable(getDrawableByName("card_" + AppUtil.remapRating(cardPositions.get(0))));
        }
        // Unlike the three-card text, here the placeholder is replaced only by the upper-cased app
        // name, and the Daily heading, card, description, install line and link are appended after
        // the template.
        shareText = getString(R.string.here_my_detail).replace("APP_NAME", getString(R.string.app_name).toUpperCase())
                + " Daily Tarot Reading.\n\n" + cardNames[AppUtil.remapRating(cardPositions.get(0))].toUpperCase() + "\n\n"
                + dailyDescriptions.get(AppUtil.remapRating(cardPositions.get(0))) + "\n\n" +
                String.format(getString(R.string.str_install_tarot_life).replace("APP_NAME", getString(R.string.app_name))) +
                "\n\n" + getString(R.string.comman_app_link);
    }

    /**
     * Sizes each card image to 20 percent of the screen in both directions, e.g. 216 by 384 pixels
     * on a 1080 by 1920 display; it relies on initScreenMetrics having run, and all three images
     * share the same LayoutParams instance.
     */
    private void adjustImageSize() {
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) cardImageOne.getLayoutParams();
        l1.width = (screenWidth3 * 20) / (100);
        l1.height = (screenHeight3 * 20) / (100);
        cardImageOne.setLayoutParams(l1);
        cardImageTwo.setLayoutParams(l1);
        cardImageThree.setLayoutParams(l1);
    }

    private void setListeners() {
        shareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarot_result);
        // Chosen before initViews because loadDescription reads descIndex while it loads.
        descIndex = randomIntBetween(1, 3);
        // Extras are read before initViews, which branches on readingType and uses dataKey and
        // cardPositions to load text.
        if (getIntent() != null) {
            if (getIntent().hasExtra("list_pos")) {
                cardPositions = getIntent().getIntegerArrayListExtra("list_pos");
            }
            if (getIntent().hasExtra("DATA_KEY")) {
                dataKey = getIntent().getStringExtra("DATA_KEY");
            }
            if (getIntent().hasExtra("ARRAY_KEY")) {
                readingType = getIntent().getStringExtra("ARRAY_KEY");
            }
        }
        initViews();
        initScreenMetrics();
        adjustImageSize();
        setListeners();
        // Daily readings use only the first ad container; the three-card types go through
        // setupAds, which shows both when online. A type matching none of the branches gets no
        // title or short text but is still bound as a three-card reading.
        if (readingType.equalsIgnoreCase("Daily")) {
            setupDailyView();
            resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Daily));
            titleView.setText(getString(R.string.daily_tarot_reading));
            if (AppUtil.isNetworkAvailable(context19)) {
                adViewOne.setVisibility(View.VISIBLE);
                adViewTwo.setVisibility(View.GONE);
                loadAdOne();
            } else {
                hideAds();
            }
        } else {
            if (readingType.equalsIgnoreCase("Career")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Career));
                titleView.setText(getString(R.string.career_tarot_reading));
                setupAds();
            } else if (readingType.equalsIgnoreCase("Finance")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Finance));
                titleView.setText(getString(R.string.money_tarot_reading));
                setupAds();
            } else if (readingType.equalsIgnoreCase("Love")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Love));
                titleView.setText(getString(R.string.love_tarot_reading));
                setupAds();
            } else if (readingType.equalsIgnoreCase("ABC")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_abc));
                titleView.setText(getString(R.string.mind_body_spirit));
                setupAds();
            } else if (readingType.equalsIgnoreCase("YYY")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_y_y_y));
                titleView.setText(getString(R.string.know_your_self));
                setupAds();
            } else if (readingType.equalsIgnoreCase("SAO")) {
                resultShortDesc.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_s_a_o));
                titleView.setText(getString(R.string.issue_action_event));
                setupAds();
            }
            bindResultViews();
        }
        // Registers the share dialog with callbackManager, which onActivityResult feeds so the
        // dialog can receive its result.
        shareHelper.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(Sharer.Result appInviteDialogResult) {
            }

            @Override
            public void onError(FacebookException facebookException) {
            }
        });
    }

    public void loadAdOne() {
    }

    public void loadAdTwo() {
    }

    /**
     * Without a network connection both ad containers are hidden instead of loaded.
     */
    private void setupAds() {
        if (AppUtil.isNetworkAvailable(context19)) {
            adViewOne.setVisibility(View.VISIBLE);
            loadAdOne();
            adViewTwo.setVisibility(View.VISIBLE);
            loadAdTwo();
        } else {
            hideAds();
        }
    }

    public void hideAds() {
        adViewOne.setVisibility(View.GONE);
        adViewTwo.setVisibility(View.GONE);
    }

    @Override
    public Drawable getDrawableByName(String imageName) {
        // Looks the drawable up by name in the app package; getIdentifier returns 0 when no
        // drawable has that name, so a card_N drawable must exist for every index used.
        int resID = getApplicationContext().getResources().getIdentifier(imageName, "drawable", getApplicationContext().getPackageName());
        return getResources().getDrawable(resID, this.getTheme());
    }

    /**
     * Fills the metrics from the default display; if no WindowManager is returned the values stay
     * 0 and adjustImageSize then sizes the images to 0.
     */
    public void initScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context19.getSystemService(Context.WINDOW_SERVICE);
        if (windowmanager != null) {
            windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenHeight3 = displayMetrics.heightPixels;
        screenWidth3 = displayMetrics.widthPixels;
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8; on IOException it returns null
     * instead of throwing.
     */
    public String readAssetFile(String path) {
        String json = null;
        try {
            InputStream is = getAssets().open("" + path);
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
        // Forwards results to callbackManager so the share dialog registered in onCreate receives
        // them.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Stores a rateus_type value per reading type before leaving; the ABC, YYY and SAO types
        // leave the stored value unchanged.
        if (readingType.equalsIgnoreCase("Daily")) {
            prefs8.setDefSprInt("rateus_type", 8);
        } else if (readingType.equalsIgnoreCase("Career")) {
            prefs8.setDefSprInt("rateus_type", 4);
        } else if (readingType.equalsIgnoreCase("Finance")) {
            prefs8.setDefSprInt("rateus_type", 6);
        } else if (readingType.equalsIgnoreCase("Love")) {
            prefs8.setDefSprInt("rateus_type", 2);
        }
        // Clears the card positions, then hands navigation to navigateBack with this activity as
        // context.
        cardPositions.clear();
        navigateBack(context19);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShare:
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Maps the type to its fixed-case event suffix, so a type passed as love still
                // logs TLA_Share_Love; an unmatched type leaves place null and logs
                // TLA_Share_null.
                String place = null;
                if (readingType.equalsIgnoreCase("Love")) {
                    place = "Love";
                } else if (readingType.equalsIgnoreCase("Finance")) {
                    place = "Finance";
                } else if (readingType.equalsIgnoreCase("Career")) {
                    place = "Career";
                } else if (readingType.equalsIgnoreCase("Daily")) {
                    place = "Daily";
                } else if (readingType.equalsIgnoreCase("ABC")) {
                    place = "ABC";
                } else if (readingType.equalsIgnoreCase("YYY")) {
                    place = "YYY";
                } else if (readingType.equalsIgnoreCase("SAO")) {
                    place = "SAO";
                }
                AppUtil.logEvent2(context19,"TLA_Share_" + place);
                // Sends the shareText built during binding; until binding runs it is the empty
                // string set at its declaration.
                AppUtil.shareText(context19, shareText);
                break;
            case R.id.btnGoHome:
                // Home reuses onBackPressed so both exits record rateus_type and clear the
                // positions the same way.
                onBackPressed();
                break;
        }
    }
}

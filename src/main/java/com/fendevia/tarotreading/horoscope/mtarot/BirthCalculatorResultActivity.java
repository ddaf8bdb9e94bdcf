/*
 * Shows a birth tarot result: it takes two or three card numbers and names from the launching
 * intent, draws the matching card images, and fills the reading panels from the first matching
 * entry of a localized JSON asset. onCreate sets the order of work: it finds the views and reads
 * the language, sizes the card images from the screen, reads the extras, and then calls showCards.
 * showCards picks the two-card or three-card layout and starts the asset load, and the asset load
 * builds the share text. A third card number of 0 is the two-card signal that showCards, the asset
 * lookup and buildShareText all test.
 */
package com.fendevia.tarotreading.horoscope.mtarot;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BirthCalculatorResultActivity extends SubscriptionActivity implements View.OnClickListener {

    /**
     * Screen size in pixels, written by adjustCardSizes and read only there to scale the card
     * images.
     */
    private int screenHeight2, screenWidth2;
    private RelativeLayout backButton;
    /**
     * readingText stays null unless a JSON entry matches. shareText stays null if the asset load
     * throws before buildShareText runs.
     */
    private String shareText, readingText;
    private Context context18;
    private LinearLayout twoCardLayout, threeCardLayout, thirdFactorLayout;
    private ImageView threeLayFirstCardImage, threeLaySecondCardImage, threeLayThirdCardImage,
            firstCardImage, secondCardImage;
    private TextView cardNamesText;

    private String firstCardName, secondCardName, thirdCardName;

    private TextView cardsDescText;

    private TextView firstRuleText, secondRuleText, thirdRuleText,
            firstFactorFirstDesc, firstFactorSecondDesc, firstFactorThirdDesc, firstFactorFourthDesc,
            secondFactorFirstDesc, secondFactorSecondDesc, secondFactorThirdDesc, secondFactorFourthDesc,
            thirdFactorFirstDesc, thirdFactorSecondDesc, thirdFactorThirdDesc, thirdFactorFourthDesc,
            conclusionText;

    /**
     * Card numbers from the intent, left at 0 when an extra is missing. A thirdCardIndex of 0
     * selects two-card mode throughout this class.
     */
    private int firstCardIndex, secondCardIndex, thirdCardIndex;

    //For Ad
    private CardView adCardView;
    private FrameLayout nativeAdContainer;

    //For Share
    private long lastShareTime;
    private AppPreferences preferenceHelper;
    /**
     * Language code from preferences, used by loadReadingFromAsset to choose the asset subfolder.
     */
    String language;
    /**
     * Indexed directly by the card index from the intent, a card number 0 to 21, the same numbers
     * the JSON "Number" arrays use. The list is written in the encyclopedia's display order, and
     * the block below puts each drawable at its card number. An index outside 0 to 21 throws in
     * showCards.
     */
    private Integer[] cardDrawables = {R.drawable.card_5,
            R.drawable.card_10,
            R.drawable.card_8,
            R.drawable.card_4,
            R.drawable.card_3,
            R.drawable.card_7,
            R.drawable.card_9,
            R.drawable.card_2,
            R.drawable.card_1,
            R.drawable.card_6,
            R.drawable.card_20,
            R.drawable.card_0,
            R.drawable.card_14,
            R.drawable.card_11,
            R.drawable.card_19,
            R.drawable.card_13,
            R.drawable.card_18,
            R.drawable.card_16,
            R.drawable.card_15,
            R.drawable.card_17,
            R.drawable.card_12,
            R.drawable.card_21};

    {
        // The copy is taken first because rewriting cardDrawables in place would overwrite entries
        // the loop has not read yet. Initializers run in text order at construction, so the array
        // above is already filled here, and it is rearranged before onCreate ever reads it.
        Integer[] displayOrder = cardDrawables.clone();
        for (int i = 0; i < displayOrder.length; i++) cardDrawables[AppUtil.remapRating(i)] = displayOrder[i];
    }

    /**
     * Root asset folder. Language subfolders such as "en" sit under it, each holding the same JSON
     * file name.
     */
    String assetFolder = "BirthCalculator";

    /**
     * Each extra is copied only when present, so a missing number keeps the default 0 and a
     * missing name stays null. This must run before showCards and buildShareText, which read all
     * six fields.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra("birth_first_card")) {
            firstCardIndex = getIntent().getIntExtra("birth_first_card", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("birth_second_card")) {
            secondCardIndex = getIntent().getIntExtra("birth_second_card", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("birth_third_card")) {
            thirdCardIndex = getIntent().getIntExtra("birth_third_card", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("birth_first_card_name")) {
            firstCardName = getIntent().getStringExtra("birth_first_card_name");
        }
        if (getIntent() != null && getIntent().hasExtra("birth_second_card_name")) {
            secondCardName = getIntent().getStringExtra("birth_second_card_name");
        }
        if (getIntent() != null && getIntent().hasExtra("birth_third_card_name")) {
            thirdCardName = getIntent().getStringExtra("birth_third_card_name");
        }
    }

    private void initViews() {
        // context18 is set first because the later helpers in this class, including AppPreferences
        // below, the drawable lookups and the asset read, all use it.
        context18 = this;
        TextView title = findViewById(R.id.title_center_tv);
        title.setText(getString(R.string.str_birth_calculator));
        backButton = findViewById(R.id.back_button);

        nativeAdContainer = findViewById(R.id.customeventnativeFL);
        adCardView = findViewById(R.id.cvAdViewOne);
        Button btnGoHome = findViewById(R.id.btnGoHome);
        Button btnShare = findViewById(R.id.btnShare);

        threeCardLayout = findViewById(R.id.ll_three_card_lay);
        twoCardLayout = findViewById(R.id.ll_two_card_lay);
        cardNamesText = findViewById(R.id.tv_card_names);
        cardsDescText = findViewById(R.id.tv_cards_desc);

        threeLayFirstCardImage = findViewById(R.id.iv_three_lay_first_card);
        threeLaySecondCardImage = findViewById(R.id.iv_three_lay_second_card);
        threeLayThirdCardImage = findViewById(R.id.iv_three_lay_third_card);

        firstCardImage = findViewById(R.id.iv_first_card);
        secondCardImage = findViewById(R.id.iv_second_card);

        firstRuleText = findViewById(R.id.tv_first_rule);
        secondRuleText = findViewById(R.id.tv_second_rule);
        thirdRuleText = findViewById(R.id.tv_third_rule);

        firstFactorFirstDesc = findViewById(R.id.tv_first_factor_first_desc);
        firstFactorSecondDesc = findViewById(R.id.tv_first_factor_second_desc);
        firstFactorThirdDesc = findViewById(R.id.tv_first_factor_third_desc);
        firstFactorFourthDesc = findViewById(R.id.tv_first_factor_fourth_desc);

        secondFactorFirstDesc = findViewById(R.id.tv_second_factor_first_desc);
        secondFactorSecondDesc = findViewById(R.id.tv_second_factor_second_desc);
        secondFactorThirdDesc = findViewById(R.id.tv_second_factor_third_desc);
        secondFactorFourthDesc = findViewById(R.id.tv_second_factor_fourth_desc);

        thirdFactorFirstDesc = findViewById(R.id.tv_third_factor_first_desc);
        thirdFactorSecondDesc = findViewById(R.id.tv_third_factor_second_desc);
        thirdFactorThirdDesc = findViewById(R.id.tv_third_factor_third_desc);
        thirdFactorFourthDesc = findViewById(R.id.tv_third_factor_fourth_desc);

        conclusionText = findViewById(R.id.tv_conclusion);
        LinearLayout firstFactorLayout = findViewById(R.id.ll_first_factor);
        LinearLayout secondFactorLayout = findViewById(R.id.ll_second_factor);
        // Only the third factor layout is kept as a field, because showCards toggles its
        // visibility. The first and second factor layouts are never changed here.
        thirdFactorLayout = findViewById(R.id.ll_third_factor);

        preferenceHelper = new AppPreferences(context18);
        // Read here, before showCards runs, so that loadReadingFromAsset already has the language
        // when it resolves the asset path.
        language = preferenceHelper.getLangCode();

        loadNativeAd();
    }

    private void loadNativeAd() {
        // Calls the inherited overload with the ad card, its container and the native ad unit id
        // from string resources.
        loadNativeAd(context18, adCardView, nativeAdContainer, getResources().getString(R.string.Native_reading));
    }

    /**
     * Resolves the localized asset path, scans the "BirthTarot" array for the entry whose "Number"
     * values equal the card numbers, fills every text view from that entry, then builds the share
     * text.
     */
    private void loadReadingFromAsset(String jsonFileName) {
        // Falls back to the English asset when no localized file exists
        String pathFolder = assetFolder + (AppUtil.assetExists(assetFolder + "/" + language + "/" + jsonFileName)
                ? "/" + language + "/"
                : "/en/");
        // With language "de" and a German file present, filePath is
        // "BirthCalculator/de/BirthCalculator.json". Without one it is
        // "BirthCalculator/en/BirthCalculator.json".
        String filePath = pathFolder + jsonFileName;
        String json = AppUtil.readAssetText(context18, filePath);

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("BirthTarot");

            // These locals shadow the view fields of the same names, which is why the view writes
            // below use this. If no entry matches, they all stay null and the views end up blank.
            String desc = null, firstRule = null, secondRule = null, thirdRule = null,
                    firstFactorFirstDesc = null, firstFactorSecondDesc = null, firstFactorThirdDesc = null, firstFactorFourthDesc = null,
                    secondFactorFirstDesc = null, secondFactorSecondDesc = null, secondFactorThirdDesc = null, secondFactorFourthDesc = null,
                    thirdFactorFirstDesc = null, thirdFactorSecondDesc = null, thirdFactorThirdDesc = null, thirdFactorFourthDesc = null,
                    conclusion = null;

            // This is a linear scan. Entries without "Number" are skipped, and the first matching
            // entry wins through break.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                if (jsonObj.has("Number")) {
                    JSONArray numArray = jsonObj.getJSONArray("Number");
                    // getInt throws JSONException when the array has fewer than two values. That
                    // abandons the whole load into the catch block, even if a later entry would
                    // have matched.
                    int firstIndex = numArray.getInt(0);
                    int secondIndex = numArray.getInt(1);

                    // In three-card mode an entry needs at least three numbers, all equal in
                    // order. For cards 3, 7, 12, the entry [3, 7, 12] matches, but [7, 3, 12] and
                    // a two-number [3, 7] do not.
                    if (thirdCardIndex != 0) {
                        if (numArray.length() > 2) {
                            int thirdIndex = numArray.getInt(2);
                            if (firstIndex == firstCardIndex && secondIndex == secondCardIndex && thirdIndex == thirdCardIndex) {
                                desc = jsonObj.getString("Desc");
                                firstRule = jsonObj.getString("FirstRule");
                                secondRule = jsonObj.getString("SecondRule");
                                thirdRule = jsonObj.getString("ThirdRule");
                                // Each factor array must hold at least four strings, or getString
                                // throws and no view is updated.
                                JSONArray firstFactorArray = jsonObj.getJSONArray("FirstFactor");
                                firstFactorFirstDesc = firstFactorArray.getString(0);
                                firstFactorSecondDesc = firstFactorArray.getString(1);
                                firstFactorThirdDesc = firstFactorArray.getString(2);
                                firstFactorFourthDesc = firstFactorArray.getString(3);
                                JSONArray secondFactorArray = jsonObj.getJSONArray("SecondFactor");
                                secondFactorFirstDesc = secondFactorArray.getString(0);
                                secondFactorSecondDesc = secondFactorArray.getString(1);
                                secondFactorThirdDesc = secondFactorArray.getString(2);
                                secondFactorFourthDesc = secondFactorArray.getString(3);
                                JSONArray thirdFactorArray = jsonObj.getJSONArray("ThirdFactor");
                                thirdFactorFirstDesc = thirdFactorArray.getString(0);
                                thirdFactorSecondDesc = thirdFactorArray.getString(1);
                                thirdFactorThirdDesc = thirdFactorArray.getString(2);
                                thirdFactorFourthDesc = thirdFactorArray.getString(3);
                                conclusion = jsonObj.getString("Conclusion");
                                // The reading text is the description, the astrological heading
                                // string, each rule followed by its four factor lines, and finally
                                // the conclusion, with blank lines between the parts.
                                readingText = desc + "\n\n" + getString(R.string.str_astro_significance_birth_tarot) + "\n\n" +
                                        firstRule + "\n\n" +
                                        firstFactorFirstDesc + "\n" + firstFactorSecondDesc + "\n" + firstFactorThirdDesc + "\n" + firstFactorFourthDesc + "\n\n" +
                                        secondRule + "\n\n" +
                                        secondFactorFirstDesc + "\n" + secondFactorSecondDesc + "\n" + secondFactorThirdDesc + "\n" + secondFactorFourthDesc + "\n\n" +
                                        thirdRule + "\n\n" +
                                        thirdFactorFirstDesc + "\n" + thirdFactorSecondDesc + "\n" + thirdFactorThirdDesc + "\n" + thirdFactorFourthDesc + "\n\n\n" +
                                        conclusion;
                                break;
                            }
                        }
                    } else {
                        // In two-card mode only the first two numbers are compared and the array
                        // length is not checked. Any entry starting with the two card numbers
                        // matches, whatever follows them.
                        if (firstIndex == firstCardIndex && secondIndex == secondCardIndex) {
                            desc = jsonObj.getString("Desc");
                            firstRule = jsonObj.getString("FirstRule");
                            secondRule = jsonObj.getString("SecondRule");
                            JSONArray firstFactorArray = jsonObj.getJSONArray("FirstFactor");
                            firstFactorFirstDesc = firstFactorArray.getString(0);
                            firstFactorSecondDesc = firstFactorArray.getString(1);
                            firstFactorThirdDesc = firstFactorArray.getString(2);
                            firstFactorFourthDesc = firstFactorArray.getString(3);
                            JSONArray secondFactorArray = jsonObj.getJSONArray("SecondFactor");
                            secondFactorFirstDesc = secondFactorArray.getString(0);
                            secondFactorSecondDesc = secondFactorArray.getString(1);
                            secondFactorThirdDesc = secondFactorArray.getString(2);
                            secondFactorFourthDesc = secondFactorArray.getString(3);
                            conclusion = jsonObj.getString("Conclusion");
                            readingText = desc + "\n\n" + getString(R.string.str_astro_significance_birth_tarot) + "\n\n" +
                                    firstRule + "\n\n" +
                                    firstFactorFirstDesc + "\n" + firstFactorSecondDesc + "\n" + firstFactorThirdDesc + "\n" + firstFactorFourthDesc + "\n\n" +
                                    secondRule + "\n\n" +
                                    secondFactorFirstDesc + "\n" + secondFactorSecondDesc + "\n" + secondFactorThirdDesc + "\n" + secondFactorFourthDesc + "\n\n\n" +
                                    conclusion;
                            break;
                        }
                    }
                }
            }

            // The views are filled only after the loop. In two-card mode the third rule and factor
            // values stay null, and their layout has already been hidden by showCards.
            cardsDescText.setText(desc);
            this.firstRuleText.setText(firstRule);
            this.firstFactorFirstDesc.setText(firstFactorFirstDesc);
            this.firstFactorSecondDesc.setText(firstFactorSecondDesc);
            this.firstFactorThirdDesc.setText(firstFactorThirdDesc);
            this.firstFactorFourthDesc.setText(firstFactorFourthDesc);
            secondRuleText.setText(secondRule);
            this.secondFactorFirstDesc.setText(secondFactorFirstDesc);
            this.secondFactorSecondDesc.setText(secondFactorSecondDesc);
            this.secondFactorThirdDesc.setText(secondFactorThirdDesc);
            this.secondFactorFourthDesc.setText(secondFactorFourthDesc);
            thirdRuleText.setText(thirdRule);
            this.thirdFactorFirstDesc.setText(thirdFactorFirstDesc);
            this.thirdFactorSecondDesc.setText(thirdFactorSecondDesc);
            this.thirdFactorThirdDesc.setText(thirdFactorThirdDesc);
            this.thirdFactorFourthDesc.setText(thirdFactorFourthDesc);
            conclusionText.setText(conclusion);
            // Called only here, after a successful parse, so the share text always reflects the
            // reading just loaded.
            buildShareText();
        } catch (JSONException e) {
            // After an exception, the views keep whatever text they held before and shareText is
            // not rebuilt.
            e.printStackTrace();
        }
    }

    /**
     * Chooses the layout by thirdCardIndex, shows the card names and images, then loads the
     * reading. It relies on readIntentExtras having already run.
     */
    private void showCards() {
        if (thirdCardIndex != 0) {
            threeCardLayout.setVisibility(View.VISIBLE);
            twoCardLayout.setVisibility(View.GONE);
            thirdFactorLayout.setVisibility(View.VISIBLE);
            // Concatenation turns a missing name into the text "null". The third name goes on its
            // own line below the first two.
            cardNamesText.setText(firstCardName + "   |   " + secondCardName + "\n" + thirdCardName);
            // Each card number indexes cardDrawables directly. A value outside 0 to 21 throws
            // ArrayIndexOutOfBoundsException here, before any reading text is loaded.
            threeLayFirstCardImage.setImageDrawable(ContextCompat.getDrawable(context18, cardDrawables[firstCardIndex]));
            threeLaySecondCardImage.setImageDrawable(ContextCompat.getDrawable(context18, cardDrawables[secondCardIndex]));
            threeLayThirdCardImage.setImageDrawable(ContextCompat.getDrawable(context18, cardDrawables[thirdCardIndex]));
        } else {
            threeCardLayout.setVisibility(View.GONE);
            twoCardLayout.setVisibility(View.VISIBLE);
            thirdFactorLayout.setVisibility(View.GONE);
            cardNamesText.setText(firstCardName + "   |   " + secondCardName);
            firstCardImage.setImageDrawable(ContextCompat.getDrawable(context18, cardDrawables[firstCardIndex]));
            secondCardImage.setImageDrawable(ContextCompat.getDrawable(context18, cardDrawables[secondCardIndex]));
        }

        // The reading is loaded after the layout is chosen, so thirdCardIndex decides both which
        // views are visible and which JSON entries can match.
        loadReadingFromAsset("BirthCalculator.json");
    }

    /**
     * Sizes every card image to 28% of the screen width and height in integer pixels. On a 1080 x
     * 2340 screen, each card is 1080*28/100 = 302 wide and 2340*28/100 = 655 tall.
     */
    private void adjustCardSizes() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context18.getSystemService(Context.WINDOW_SERVICE);
        // If the window manager is null, displaymetrics keeps its zero defaults, so every size and
        // margin below becomes 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displaymetrics);
        }
        screenHeight2 = displaymetrics.heightPixels;
        screenWidth2 = displaymetrics.widthPixels;

        // The cast assumes each image's parent is a LinearLayout. Another parent type in the
        // layout file would throw ClassCastException.
        LinearLayout.LayoutParams ivparams = (LinearLayout.LayoutParams) threeLayFirstCardImage.getLayoutParams();
        ivparams.width = screenWidth2 * 28 / 100;
        ivparams.height = screenHeight2 * 28 / 100;
        // The outer three-card images are pushed down by 10% of the height and spaced 5% of the
        // width away from the middle card. On 1080 x 2340 that is 234 px down and 54 px to the
        // side.
        ivparams.setMargins(0, screenHeight2 * 10 / 100, screenWidth2 * 5 / 100, 0);
        threeLayFirstCardImage.setLayoutParams(ivparams);

        LinearLayout.LayoutParams ivparams2 = (LinearLayout.LayoutParams) threeLaySecondCardImage.getLayoutParams();
        ivparams2.width = screenWidth2 * 28 / 100;
        ivparams2.height = screenHeight2 * 28 / 100;
        threeLaySecondCardImage.setLayoutParams(ivparams2);

        LinearLayout.LayoutParams ivparams3 = (LinearLayout.LayoutParams) threeLayThirdCardImage.getLayoutParams();
        ivparams3.width = screenWidth2 * 28 / 100;
        ivparams3.height = screenHeight2 * 28 / 100;
        ivparams3.setMargins(screenWidth2 * 5 / 100, screenHeight2 * 10 / 100, 0, 0);
        threeLayThirdCardImage.setLayoutParams(ivparams3);

        // The two-card images get the same 28% size but keep their layout margins.
        LinearLayout.LayoutParams ivparams4 = (LinearLayout.LayoutParams) firstCardImage.getLayoutParams();
        ivparams4.width = screenWidth2 * 28 / 100;
        ivparams4.height = screenHeight2 * 28 / 100;
        firstCardImage.setLayoutParams(ivparams4);

        LinearLayout.LayoutParams ivparams5 = (LinearLayout.LayoutParams) secondCardImage.getLayoutParams();
        ivparams5.width = screenWidth2 * 28 / 100;
        ivparams5.height = screenHeight2 * 28 / 100;
        secondCardImage.setLayoutParams(ivparams5);
    }

    private void setListeners() {
        // Only the back button is given this activity as its click listener here.
        backButton.setOnClickListener(this);
    }

    /**
     * Builds the share message. It starts with fixed string resources, each followed by a blank
     * line, then the upper-cased card names joined by " | ", and ends with readingText.
     */
    public void buildShareText() {
        String birthTarotCard = getString(R.string.birth_tarot_cards);
        String birthTarotCard1a = getString(R.string.birth_chart_share_content);
        String birthTarotCard1b = getString(R.string.install_app_today);
        String birthTarotCard1c = getString(R.string.comman_app_link);
        String birthTarotCard1d = getString(R.string.check_out_birth_tarot);

        StringBuilder sb = new StringBuilder();
        // The two branches differ only in whether the third card name is appended. toUpperCase
        // uses the device's default locale.
        if (thirdCardIndex != 0) {
            sb.append(birthTarotCard)
                    .append("\n\n")
                    .append(birthTarotCard1a)
                    .append("\n\n")
                    .append(birthTarotCard1b)
                    .append("\n\n")
                    .append(birthTarotCard1c)
                    .append("\n\n")
                    .append(birthTarotCard1d)
                    .append("\n\n")
                    .append(firstCardName.toUpperCase())
                    .append(" | ")
                    .append(secondCardName.toUpperCase())
                    .append(" | ")
                    .append(thirdCardName.toUpperCase());
        } else {
            sb.append(birthTarotCard)
                    .append("\n\n")
                    .append(birthTarotCard1a)
                    .append("\n\n")
                    .append(birthTarotCard1b)
                    .append("\n\n")
                    .append(birthTarotCard1c)
                    .append("\n\n")
                    .append(birthTarotCard1d)
                    .append("\n\n")
                    .append(firstCardName.toUpperCase())
                    .append(" | ")
                    .append(secondCardName.toUpperCase());
        }

        // Appended as the last part, so the shared message ends with the full reading.
        shareText = sb.append("\n\n")
                .append(readingText)
                .toString();
    }

    @Override
    public void onBackPressed() {
        // The back key and the on-screen back button both go through the inherited navigateBack,
        // so they behave the same way.
        navigateBack(context18);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.btnShare:
                // Taps closer than 2000 ms apart are dropped. With lastShareTime 50000, a tap at
                // 51500 is ignored, and a tap at 52100 shares and becomes the new lastShareTime.
                if (SystemClock.elapsedRealtime() - lastShareTime < 2000) {
                    return;
                }
                lastShareTime = SystemClock.elapsedRealtime();
                AppUtil.shareText(context18, shareText);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_chart_result);

        // Order matters: initViews finds the views and reads the language, adjustCardSizes needs
        // the image views, and readIntentExtras must come before showCards, which reads the card
        // numbers and names.
        initViews();
        setListeners();
        adjustCardSizes();
        readIntentExtras();
        showCards();
        // Clears the isUserClickReading flag once the result screen has been built.
        AppPreferences.getInstance(context18).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);
    }
}

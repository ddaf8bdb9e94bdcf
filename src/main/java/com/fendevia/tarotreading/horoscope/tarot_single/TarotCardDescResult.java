/*
 * Shows the full description of one tarot card chosen by the POSITION and TAROT_TYPE_DESC extras,
 * where type 0 is the major arcana and 1 to 4 are the cups, pentacles, swords and wands suits.
 * onCreate reads the extras first, because initViews calls setupSuitInfo, which indexes the name
 * array with cardPosition; initViews also sets context40 and languageCode, which setCardImageSize
 * and loadCardDetails rely on. loadCardDetails reads the matching JSON asset for the user's
 * language, falling back to English, and writes keywords, planet or suit, element and the HTML
 * details into the bound views. The card image comes from a drawable looked up by name for type 0
 * and from the inherited id arrays through Glide for the suits.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.TarotCardDescBindingBase;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TarotCardDescResult extends TarotCardImageIds implements View.OnClickListener {

    private Context context40;
    private RelativeLayout backButton;
    private String[] cardNames;
    private TextView titleView;


    /**
     * Set in onCreate before any method touches a bound view.
     */
    TarotCardDescBindingBase binding;

    /*Variable*/
    private int tarotType;
    /**
     * Index of the card within its type; the same index selects the name, the JSON Tarot_Desc
     * entry and the image id.
     */
    private int cardPosition;

    /**
     * Read from AppPreferences in initViews; selects the asset subfolder in readAssetFile.
     */
    private String languageCode;

    /*Ads*/
    private LinearLayout adContainer;
    FrameLayout nativeAdView;
    /**
     * CSS prepended to each card's Details HTML: h6 headings at 14px in an accent color,
     * paragraphs at 15px in white with a -16px top margin that pulls each paragraph up under its
     * heading.
     */
    String htmlStyle = "<style>h6,H6{" +
            "font-size:14px;" +
            "line-height:1.4;" +
            "color:#fed47e" +
            "}" +
            "p{" +
            "margin-top:-16px;" +
            "font-size:15px;" +
            "line-height:1.4;" +
            "color:#fff" +
            "}" +
            "</style>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tarot_card_desc_result);
        binding.setLifecycleOwner(this);

        readIntentExtras();

        initViews();

        setCardImageSize();

        loadCardDetails(cardPosition, tarotType);

        // Type 0 relabels the planet row and loads the image by resource name; the suits load it
        // from the id arrays.
        if (tarotType == 0) {
            binding.planetLabelText.setText(getString(R.string.planet));
            logDebugMessage(SubscriptionActivity.TAG, "TarotCardDescResult position > ", String.valueOf(cardPosition));
            // Resolves a drawable named card_ followed by remapRating's result for the position.
            binding.cardImage.setImageDrawable(getDrawableByName("card_" + AppUtil.remapRating(cardPosition)));
        } else {
            if (tarotType == 1) {
                Glide.with(context40)
                        .load(cardIds22to35[cardPosition])
                        .into(binding.cardImage);
            } else if (tarotType == 2) {
                Glide.with(context40)
                        .load(cardIds36to49[cardPosition])
                        .into(binding.cardImage);
            } else if (tarotType == 3) {
                Glide.with(context40)
                        .load(cardIds50to63[cardPosition])
                        .into(binding.cardImage);
            } else if (tarotType == 4) {
                Glide.with(context40)
                        .load(cardIds64to77[cardPosition])
                        .into(binding.cardImage);
            }
        }

        // Listener
        backButton.setOnClickListener(this::onBackClicked);

    }


    /*Activity Method*/

    private void setupSuitInfo() {
        // Picks the name array and fills the arcana, suit and element labels; the element set here
        // for a suit is later replaced by the JSON Element, since loadCardDetails runs after
        // initViews.
        if (tarotType == 0) {
            cardNames = context40.getResources().getStringArray(R.array.cardnamearrayspecial);
            binding.arcanaText.setText(getString(R.string.major_arcana));

        } else if (tarotType == 1) {
            cardNames = context40.getResources().getStringArray(R.array.cardnamearraycups);
            binding.arcanaText.setText(getString(R.string.minor_arcana));
            binding.planetOrSuitText.setText(getString(R.string.suit_of_cups));
            binding.elementText.setText(getString(R.string.water));
        } else if (tarotType == 2) {
            cardNames = context40.getResources().getStringArray(R.array.cardnamearraypentacles);
            binding.arcanaText.setText(getString(R.string.minor_arcana));
            binding.planetOrSuitText.setText(getString(R.string.suit_of_pentacles));
            binding.elementText.setText(getString(R.string.earth));
        } else if (tarotType == 3) {
            cardNames = context40.getResources().getStringArray(R.array.cardnamearrayswords);
            binding.arcanaText.setText(getString(R.string.minor_arcana));
            binding.planetOrSuitText.setText(getString(R.string.suit_of_swords));
            binding.elementText.setText(getString(R.string.fire));

        } else if (tarotType == 4) {
            cardNames = context40.getResources().getStringArray(R.array.cardnamearraywands);
            binding.arcanaText.setText(getString(R.string.minor_arcana));
            binding.planetOrSuitText.setText(getString(R.string.suit_of_wands));
            binding.elementText.setText(getString(R.string.air));
        }
        // Concatenating with "" gives the string shown on both the toolbar and the card-name
        // label.
        titleView.setText("" + cardNames[cardPosition]);
        binding.cardNameText.setText("" + cardNames[cardPosition]);
    }

    private void initViews() {
        context40 = this;
        nativeAdView = findViewById(R.id.customNativeViewSet);
        adContainer = (LinearLayout) findViewById(R.id.llAdViewOne);

        //Button Layout
        backButton = findViewById(R.id.back_button);

        // Title Layout
        titleView = findViewById(R.id.title_center_tv);

        // Language code
        languageCode = AppPreferences.getInstance(context40).getLangCode();

        binding.detailsWebView.getSettings().setJavaScriptEnabled(true);
        // A fully transparent color lets the screen background show behind the rendered details.
        binding.detailsWebView.setBackgroundColor(0x00000000);

        // Setup Card info
        setupSuitInfo();

        loadLargeNativeAd(context40, adContainer, nativeAdView, getResources().getString(R.string.Native_reading));
    }

    private void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            // getInt yields 0 when the bundle lacks POSITION, so the first card is shown.
            cardPosition = getIntent().getExtras().getInt("POSITION");
        }
        logDebugMessage(SubscriptionActivity.TAG, "Card Description > ", String.valueOf(cardPosition));
        Log.i(SubscriptionActivity.TAG, "alex postion_val: " + cardPosition);
        if (getIntent() != null && getIntent().hasExtra("TAROT_TYPE_DESC")) {
            // Defaults to 0, the major arcana, both when the extra is absent and when the field is
            // left untouched.
            tarotType = getIntent().getIntExtra("TAROT_TYPE_DESC", 0);
        }

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        slideOutToRight();
    }


    /*Helper Methods*/

    private void loadCardDetails(int cardID, int type) {
        JSONObject jsonObjectCards = null;
        try {
            if (type == 0) {
                // Each type reads its own file under TarotCardDesc/<language>/, with data.json for
                // type 0.
                jsonObjectCards = new JSONObject(readAssetFile("TarotCardDesc", languageCode, "data.json"));
            } else if (type == 1) {
                jsonObjectCards = new JSONObject(readAssetFile("TarotCardDesc", languageCode, "cups.json"));
            } else if (type == 2) {
                jsonObjectCards = new JSONObject(readAssetFile("TarotCardDesc", languageCode, "pentacles.json"));
            } else if (type == 3) {
                jsonObjectCards = new JSONObject(readAssetFile("TarotCardDesc", languageCode, "swords.json"));
            } else if (type == 4) {
                jsonObjectCards = new JSONObject(readAssetFile("TarotCardDesc", languageCode, "wands.json"));
            }
            // The entry is taken by index, so each file must list cards in the same order as the
            // name and image arrays.
            JSONArray mainCardsObject = jsonObjectCards.getJSONArray("Tarot_Desc");
            JSONObject supportObject = mainCardsObject.getJSONObject(cardID);
            // getString throws JSONException when a key is missing; the catch below then skips
            // every later step, so views set before that keep their values and later ones stay
            // unchanged.
            String details = supportObject.getString("Details");
            String Card_Type = supportObject.getString("Card_Type");
            String Keywords = supportObject.getString("Keywords");
            String Planet = supportObject.getString("Planet");
            String Element = supportObject.getString("Element");
            binding.keywordsText.setText(Keywords);

            // Major cards show the JSON Planet; suits show their suit name in the same row
            // instead.
            if (type == 0) {
                binding.planetOrSuitText.setText(Planet);
            } else if (type == 1) {
                binding.planetOrSuitText.setText(getString(R.string.suit_of_cups));
            } else if (type == 2) {
                binding.planetOrSuitText.setText(getString(R.string.suit_of_pentacles));
            } else if (type == 3) {
                binding.planetOrSuitText.setText(getString(R.string.suit_of_swords));
            } else if (type == 4) {
                binding.planetOrSuitText.setText(getString(R.string.suit_of_wands));
            }
            binding.elementText.setText(Element);
            // Base and history URLs are empty, and the style block comes first so it applies to
            // all of the detail markup.
            binding.detailsWebView.loadDataWithBaseURL("","" + htmlStyle + details, "text/html", "UTF-8", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Drawable getDrawableByName(String name) {
        @SuppressLint("DiscouragedApi")
        final int _id = getApplicationContext().getResources().getIdentifier(name, "drawable", getApplicationContext().getPackageName());
        return getResources().getDrawable(_id, null);
    }

    /**
     * Sizes the card image to 27 percent of the inherited screenWidth and 29 percent of display
     * height, e.g. 2000 px gives 58000 / 100 = 580 px; the cast needs a LinearLayout parent.
     */
    public void setCardImageSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int height;
        WindowManager wm = (WindowManager) context40.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the metrics stay zero and the image height becomes 0.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);

        }
        height = displayMetrics.heightPixels;
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) binding.cardImage.getLayoutParams();
        parms.width = screenWidth * 27 / 100;
        parms.height = height * 29 / 100;
        binding.cardImage.setLayoutParams(parms);
    }

    public String readAssetFile(String method, String languageCode, String fileName) {
        String json = null;
        try {
            String filePath;
            String assetFilePath = method + "/" + languageCode + "/" + fileName;
            // Uses the language folder only if that asset exists, e.g. TarotCardDesc/de/cups.json,
            // else TarotCardDesc/en/cups.json.
            if (AppUtil.assetExists(assetFilePath)) {
                filePath = method + "/" + languageCode + "/" + fileName;
            } else {
                filePath = method + "/en/" + fileName;
            }
            InputStream is = getAssets().open(filePath);
            // The file is read into one buffer sized from available() and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            // On a read failure json stays null and the method returns null.
            ex.printStackTrace();
        }
        return json;
    }

    /*Listener*/

    @Override
    public void onClick(View v) {
    }
}

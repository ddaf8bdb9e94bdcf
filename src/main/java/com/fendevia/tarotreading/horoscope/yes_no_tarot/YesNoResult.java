/*
 * Shows the yes/no tarot answer for one card, chosen by the "list_pos" intent extra. onCreate
 * first binds the layout and calls initViews, which loads the card-name array and the language
 * code. It then maps the position through remapRating and uses the result twice: to pick the
 * "card_N" drawable, and to index an entry in a reading JSON asset picked at random.
 * loadCardReading fills description and answer, and the share text built afterwards depends on
 * both. Share, like and back buttons go through onClick, while the know-more link opens the card
 * description screen.
 */
package com.fendevia.tarotreading.horoscope.yes_no_tarot;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.YesNoResultBinding;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.fendevia.tarotreading.horoscope.util.AppUtil.remapRating;

public class YesNoResult extends SubscriptionActivity implements View.OnClickListener {
    private Context activityContext;
    private RelativeLayout backButton;
    private ImageView shareButton;
    private ImageView likeButton;
    private LinearLayout adLayout;
    private FrameLayout nativeAdContainer;
    private String description;
    private String answer;
    /**
     * Remains null if building the share text throws, and that null is what the share action then
     * passes on.
     */
    private String shareText = null;
    private String[] cardNames;
    private TextView readingText;
    private ImageView cardImage;
    private TextView cardNameText;
    private TextView answerText;
    private TextView knowMoreText;
    String assetFolder ="YesNo";

    /**
     * listPosition is the raw extra value; cardPosition is a copy used only for the arcana label
     * and the debug log.
     */
    private int listPosition;
    private int cardPosition;

    private AppPreferences prefs13;
    /**
     * Shared by the know-more link and the share button, so a click on either blocks both for two
     * seconds.
     */
    private long lastClickTime;
    String languageCode;

    YesNoResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_yes_no_result);
        binding.setResult(this);

        activityContext = this;
        Bundle bundle = getIntent().getExtras();
        initViews();
        // Without a "list_pos" extra both positions stay 0.
        if (bundle != null) {
            getIntent().hasExtra("item_pos");
            if (getIntent().hasExtra("list_pos")) {

                listPosition = getIntent().getIntExtra("list_pos", 0);
                cardPosition=listPosition;
            }
        }
        logDebugMessage("YesNoTarotReading", "Card Pos yes/no > ", String.valueOf(cardPosition));

        // Tests the raw position, not the remapped one: 22 gives the major arcana label and 23
        // gives minor.
        if (cardPosition >= 23) {
            binding.cardElementText.setText(getString(R.string.minor_arcana));
        } else {
            binding.cardElementText.setText(getString(R.string.major_arcana));
        }

        setCardImageSize();
        try {
            // getIdentifier returns 0 for an unknown name, which makes getDrawable throw; the
            // catch leaves the image view with its layout default.
            cardImage.setImageDrawable(getDrawableByName("card_" + remapRating(listPosition)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppPreferences.getInstance(activityContext).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);
        // Must run before the share text is built, since it sets description and answer.
        loadCardReading(remapRating(listPosition));

        knowMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce on elapsedRealtime: clicks at 10000 ms and 11500 ms differ by 1500, so
                // the second is ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Log.i("YesNoTarotReading", "alex clicked know more button");
                logDebugMessage("YesNoTarotReading", "Yes not Card Konw More pos_list > ", String.valueOf(listPosition));
                Log.i("YesNoTarotReading", "alex pos_list: " + listPosition);
                // Passes the unremapped listPosition, while this screen indexes cards with
                // remapRating(listPosition).
                startActivity(new Intent(activityContext, TarotCardDescResult.class)
                        .putExtra("POSITION", listPosition)
                .putExtra("screen_name", "YES_NO_RESULT_SCREEN"));
                slideInFromRight();
            }
        });

        try {

            // API 24 and up needs the flag overload of Html.fromHtml. Concatenating the returned
            // Spanned keeps only its text, not the markup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                shareText = getString(R.string.yes_no_share_content)
                        + " " + getString(R.string.install_app_today) + "\n\n" + getString(R.string.comman_app_link) + "\n\n" + getString(R.string.check_out_yesno_tarot)
                        + "\n\n" + cardNames[remapRating(listPosition)].toUpperCase() + "\n\n" + answer + "\n\n" + Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);

            } else {


                shareText = getString(R.string.yes_no_share_content)
                        + " " + getString(R.string.install_app_today) + "\n\n" + getString(R.string.comman_app_link) + "\n\n" + getString(R.string.check_out_yesno_tarot)
                        + "\n\n" + cardNames[remapRating(listPosition)].toUpperCase() + "\n\n" + answer + "\n\n" + Html.fromHtml(description);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {

        backButton = (RelativeLayout) findViewById(R.id.back_button);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        likeButton = (ImageView) findViewById(R.id.ivLike);

        shareButton.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);

        nativeAdContainer = (FrameLayout) findViewById(R.id.customNativeViewSet);
        adLayout = (LinearLayout) findViewById(R.id.llAdViewOne);

        // Indexed by the remapped position, both for the share text and in loadCardReading.
        cardNames = activityContext.getResources().getStringArray(R.array.cardnamearray);

        readingText = (TextView) findViewById(R.id.tv_webview);
        TextView title = findViewById(R.id.title_center_tv);
        cardImage = (ImageView) findViewById(R.id.img_card_yn);
        cardNameText = (TextView) findViewById(R.id.tarot_text_yn);
        answerText = (TextView) findViewById(R.id.tarot_text_answer);
        knowMoreText = (TextView) findViewById(R.id.tarot_linking);

        title.setText(getResources().getString(R.string.yes_no_reading));

        // The language code picks the asset subfolder that loadCardReading reads from.
        prefs13 = new AppPreferences(activityContext);
        languageCode = prefs13.getLangCode();

        // Show Native Ad
        loadLargeNativeAd(activityContext, adLayout, nativeAdContainer, getResources().getString(R.string.Native_reading));
    }

    /**
     * For language "fr" and i = 2 it tries "YesNo/fr/YesNoTarotReading2.json" and falls back to
     * the "en" folder when that asset is missing. The JSON array key carries the same number as
     * the file. Only JSONException is caught here, so a pos beyond the array length also ends in
     * this catch and leaves the views unfilled.
     */
    private void loadCardReading(int pos) {

        try {

            // Pick one of the reading files at random
            int i = randomIntBetween(1, 4);

            String source = "";
            String jsonStr = "";
            String filePath = assetFolder + "/" + languageCode + "/YesNoTarotReading" + i + ".json";
            if (AppUtil.assetExists(filePath)) {
                source = assetFolder + "/" + languageCode + "/YesNoTarotReading" + i + ".json";
            } else {
                source = assetFolder + "/en" + "/YesNoTarotReading" + i + ".json";
            }

            jsonStr = readAssetText(source);
            JSONObject root = new JSONObject(jsonStr);
            JSONArray ja = root.getJSONArray("YesNoTarotReading" + i);

            JSONObject jo = ja.getJSONObject(pos);

            description = jo.getString("Description");
            answer = jo.getString("Answer");
            String keyword = jo.getString("Keywords");
            String cardPlanet = jo.getString("Planet");
            String cardElement = jo.getString("Element");

            binding.shortDescText.setText(keyword);
            binding.cardPlanetText.setText(cardPlanet);
            binding.cardTypeText.setText(cardElement);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.readingText.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.readingText.setText(Html.fromHtml(description));
            }


            // The separate try keeps a bad cardNames index from undoing the fields already set
            // above.
            try {
                cardNameText.setText(cardNames[pos].toUpperCase());
                answerText.setText("" + answer);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Capitalizes the first letter of each word
    public static String capitalizeWords(String str) {
        // Only Unicode space separators reset the flag, so "the high priestess" becomes "The High
        // Priestess", but a word after a tab or newline keeps its case.
        StringBuilder ret = new StringBuilder();
        boolean capitalizeNext = true;
        for (char c : str.toCharArray()) {
            if (Character.isSpaceChar(c))
                capitalizeNext = true;
            else if (capitalizeNext) {
                c = Character.toTitleCase(c);
                capitalizeNext = false;
            }
            ret.append(c);
        }

        return ret.toString();
    }

    @Override
    public Drawable getDrawableByName(String name) {
        Context context = getApplicationContext();
        int drawableId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return getResources().getDrawable(drawableId, null);
    }
    /**
     * Sizes the card at 27% of screen width and 29% of height with integer division: on a
     * 1080x2340 display that gives 291x678. The cast requires the image's parent to be a
     * LinearLayout.
     */
    public void setCardImageSize() {
        //Getting Device Height and width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardImage.getLayoutParams();
        layoutParams.width = width * 27 / 100;
        layoutParams.height = height * 29 / 100;
        cardImage.setLayoutParams(layoutParams);
    }
    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. It returns
     * null when the asset cannot be opened or read.
     */
    public String readAssetText(String f)  {

        String json = null;
        try {
            InputStream is = getAssets().open(""+f);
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

    /**
     * Stores rating-prompt type 7 before leaving, and the back button in onClick takes the same
     * path.
     */
    @Override
    public void onBackPressed() {

        // Rate Us Dialog Logic
        prefs13.setDefSprInt("rateus_type", 7);
        navigateBack(activityContext);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_share) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // Logs the share event, then hands off shareText, which may still be null if building
            // it failed in onCreate.
            AppUtil.logEvent2(activityContext, "TLA_Share_YesNo");
            AppUtil.shareText(activityContext, shareText);
        } else if (v.getId() == R.id.ivLike) {

            // Unlike share and know-more, the like button has no click debounce.
            new RateUsDialog(activityContext).showRateDialog();

        } else if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }
}

/*
 * Shows the result of a Love, Career or Finance tarot spread as a list with one row per drawn
 * card, and lets the user share the reading or open a rating dialog. onCreate binds the views,
 * reads the card indices, detail texts, spread type and per-card data from the launching intent,
 * measures the screen and sets the header. It then attaches CardListAdapter and builds one share
 * string from the same data. The adapter reads the activity's fields directly, so cardPositions,
 * cardDetails and spreadData must line up index by index. The share icon, like icon and per-row
 * share buttons all share one two-second tap guard.
 */
package com.fendevia.tarotreading.horoscope.spread_tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.models.SpreadDataModel;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;

import java.util.ArrayList;

public class LoveSuccesscareerResult extends SubscriptionActivity implements View.OnClickListener {
    /**
     * Indices of the drawn cards, in spread order; each one indexes cardNames and also forms the
     * drawable name. It is replaced by the intent extra, which is null when the extra is absent.
     */
    ArrayList<Integer> cardPositions = new ArrayList<>();
    ArrayList<String> cardDetails = new ArrayList<>();
    ArrayList<SpreadDataModel> spreadData = new ArrayList<>();
    /**
     * Matched case-insensitively against "Love", "Career" and "Finance"; any other value takes the
     * Finance (success-spread) texts.
     */
    String spreadType = "";
    Context activityContext;
    /**
     * Filled by loadScreenMetrics and used by the adapter to size each card image.
     */
    int screenHeight, screenWidth;
    TextView titleCenterText;
    private TextView shortDescText;
    private Button shareButton;
    private ImageView shareImage;
    /**
     * Stays null until onCreate finishes building it, and remains null if the data is missing or
     * building it throws.
     */
    String shareText = null;
    private AppPreferences preferences;
    private String[] cardNames;
    private RelativeLayout backButton;
    ListView cardListView;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. It is shared by
     * the like icon, the share icon and every row's share button, so an accepted tap on one blocks
     * the others for two seconds.
     */
    private long lastClickTime;
    private ImageView likeImage;
    /**
     * Position questions for each spread, indexed by the card's place in the spread (row
     * position), not by card index.
     */
    String[] loveSpreadCards,careerSpreadCards,successSpreadCards;

    /**
     * Must run after setContentView so findViewById finds the views, and before setSpreadHeader
     * and the share code, which use activityContext, the text views and the three question arrays
     * set here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        activityContext = this;
        preferences = new AppPreferences(activityContext);
        cardNames = activityContext.getResources().getStringArray(R.array.cardnamearray);
        cardListView = findViewById(R.id.listview);
        titleCenterText = findViewById(R.id.title_center_tv);
        backButton = findViewById(R.id.back_button);
        shortDescText = findViewById(R.id.tarot_result_short_desc);
        successSpreadCards=activityContext.getResources().getStringArray(R.array.success_spread_card_array);
        loveSpreadCards=activityContext.getResources().getStringArray(R.array.love_spread_card_array);
        careerSpreadCards=activityContext.getResources().getStringArray(R.array.career_spread_card_array);

        shareButton =  findViewById(R.id.btnShare);
        shareImage = findViewById(R.id.iv_share);
        likeImage = findViewById(R.id.ivLike);

        backButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        likeImage.setOnClickListener(this);

        shareImage.setVisibility(View.VISIBLE);
        likeImage.setVisibility(View.VISIBLE);
    }

/**
 * The bottom share button calls this without the two-second guard that the share icon uses.
 */
private void onShareClicked(View view) {
    shareResult();
}

    /**
     * Sets the title and short description and logs a reading event for the three known spreads.
     * Any other name gets the abundance texts but logs no event.
     */
    private void setSpreadHeader(String spreadName) {
        if (spreadName.equalsIgnoreCase("Love")) {
            titleCenterText.setText(getResources().getString(R.string.soulmate_spread));
            AppUtil.logGetReading(activityContext, "relationship_dynamics");
            shortDescText.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Love_Spread));
        } else if (spreadName.equalsIgnoreCase("Career")) {
            titleCenterText.setText(getResources().getString(R.string.business_careers_spread));
            AppUtil.logGetReading(activityContext, "business_and_careers");
            shortDescText.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Career_Spread));
        } else if (spreadName.equalsIgnoreCase("Finance")) {
            titleCenterText.setText(getResources().getString(R.string.attract_abundance));
            AppUtil.logGetReading(activityContext, "attract_abundance");
            shortDescText.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Success_Spread));
        } else {
            titleCenterText.setText(getResources().getString(R.string.attract_abundance));
            shortDescText.setText(getResources().getString(R.string.IDS_Tarot_Card_Result_Success_Spread));
        }
    }

    /**
     * If no WindowManager is returned, dm keeps its zero fields, so both dimensions become 0 and
     * the card images get zero size.
     */
    public void loadScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Picks an analytics suffix for the spread type, logs it and hands shareText to the share
     * helper. Any exception from either call is printed and dropped, so the user sees no error.
     */
    public void shareResult() {
        String shareEvent = null;
        try {
            if (spreadType.equalsIgnoreCase("Love")) {
                shareEvent="TRUE_LOVE_SPREAD";
            } else if (spreadType.equalsIgnoreCase("Career")) {
                shareEvent="CAREER_PATH_SPREAD";
            }else if (spreadType.equalsIgnoreCase("Finance")) {
                shareEvent="SUCCESS_SPREAD";
            }

            AppUtil.logEvent2(activityContext,"TLA_Share_"+shareEvent);
            AppUtil.shareText(activityContext, shareText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a rate-us type of 1, 3 or 5 for Love, Career or Finance; for other types the
     * preference is left as it was. In every case it then returns through navigateBack.
     */
    @Override
    public void onBackPressed() {

        if (spreadType.equalsIgnoreCase("Love"))
            preferences.setDefSprInt("rateus_type",1);
        else if (spreadType.equalsIgnoreCase("Career"))
            preferences.setDefSprInt("rateus_type",3);
        else if (spreadType.equalsIgnoreCase("Finance"))
            preferences.setDefSprInt("rateus_type",5);

        navigateBack(activityContext);
    }

    @Override
    public void onClick(View v) {
        // The like and share icons use a two-second guard. For example, after an accepted tap at
        // 10000 ms, a tap at 11500 ms is ignored (1500 < 2000) and one at 12100 ms is accepted.
        // The back button has no guard.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

        else if (v.getId() == R.id.ivLike) {
            // ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            RateUsDialog rateUsDialog = new RateUsDialog(activityContext);
            rateUsDialog.showRateDialog();
        }

        if (v.getId() == R.id.iv_share) {
            // ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareResult();
        }
    }

    /**
     * The order matters here: views first, then the intent data, then metrics and header, then the
     * adapter, and the share text last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_love_successcareer_result);
        initViews();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key gives null for that field; cardPositions and cardDetails are checked
            // below before use.
            cardPositions = getIntent().getIntegerArrayListExtra("list_pos");
            cardDetails = getIntent().getStringArrayListExtra("DETAILS");
            spreadType = getIntent().getExtras().getString("ARRAY_KEY");
            spreadData = (ArrayList<SpreadDataModel>) getIntent().getSerializableExtra("data");
        }
        loadScreenMetrics();
        setSpreadHeader(spreadType);
        if (cardPositions != null) {
            cardListView.setAdapter(new CardListAdapter(activityContext, cardPositions));
        }

        // Resets this flag to false every time a result screen is created.
        AppPreferences.getInstance(activityContext).setDefaultSpBoolean(AppPreferences.isUserClickReading,false);
        // Each share text is four intro strings followed by, for every card, its upper-cased name,
        // its position question and its detail text. Love reads 6 cards, Career reads 7 and every
        // other type reads 5. Shorter lists or arrays throw, the catch below prints the exception,
        // and shareText stays null.
        try {
            String title= null;
            if (spreadType.equalsIgnoreCase("Love")) {
                // onBackPressed does not end onCreate, so execution continues, shareText is set to
                // null and the share button listener is still attached.
                if (cardPositions == null || cardDetails == null) {
                    Toast.makeText(activityContext, getString(R.string.error), Toast.LENGTH_SHORT).show();
                   onBackPressed();
                } else {
                    title = getString(R.string.soulmate_share_content) + "\n\n" +
                            getString(R.string.install_app_today) + "\n\n" +
                            getString(R.string.comman_app_link) + "\n\n" +
                            getString(R.string.check_out_soulmate_tarot) + "\n\n" +
                            cardNames[cardPositions.get(0)].toUpperCase() + "\n\n" + loveSpreadCards[0] + "\n\n" + cardDetails.get(0) + "\n\n" +
                            cardNames[cardPositions.get(1)].toUpperCase() + "\n\n" + loveSpreadCards[1] + "\n\n" + cardDetails.get(1) + "\n\n" +
                            cardNames[cardPositions.get(2)].toUpperCase() + "\n\n" + loveSpreadCards[2] + "\n\n" + cardDetails.get(2) + "\n\n" +
                            cardNames[cardPositions.get(3)].toUpperCase() + "\n\n" + loveSpreadCards[3] + "\n\n" + cardDetails.get(3) + "\n\n" +
                            cardNames[cardPositions.get(4)].toUpperCase() + "\n\n" + loveSpreadCards[4] + "\n\n" + cardDetails.get(4) + "\n\n" +
                            cardNames[cardPositions.get(5)].toUpperCase() + "\n\n" + loveSpreadCards[5] + "\n\n" + cardDetails.get(5) + "\n\n";
                }
            }
            else if (spreadType.equalsIgnoreCase("Career")) {
                if (cardPositions == null || cardDetails == null) {
                    Toast.makeText(activityContext, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
                else {
                    title = getString(R.string.bcareer_spread_share_content) + "\n\n" +
                            getString(R.string.install_app_today) + "\n\n" +
                            getString(R.string.comman_app_link) + "\n\n" +
                            getString(R.string.check_out_bcareer_spread) + "\n\n" +
                            cardNames[cardPositions.get(0)].toUpperCase() + "\n\n" + careerSpreadCards[0] + "\n\n" + cardDetails.get(0) + "\n\n" +
                            cardNames[cardPositions.get(1)].toUpperCase() + "\n\n" + careerSpreadCards[1] + "\n\n" + cardDetails.get(1) + "\n\n" +
                            cardNames[cardPositions.get(2)].toUpperCase() + "\n\n" + careerSpreadCards[2] + "\n\n" + cardDetails.get(2) + "\n\n" +
                            cardNames[cardPositions.get(3)].toUpperCase() + "\n\n" + careerSpreadCards[3] + "\n\n" + cardDetails.get(3) + "\n\n" +
                            cardNames[cardPositions.get(4)].toUpperCase() + "\n\n" + careerSpreadCards[4] + "\n\n" + cardDetails.get(4) + "\n\n" +
                            cardNames[cardPositions.get(5)].toUpperCase() + "\n\n" + careerSpreadCards[5] + "\n\n" + cardDetails.get(5) + "\n\n" +
                            cardNames[cardPositions.get(6)].toUpperCase() + "\n\n" + careerSpreadCards[6] + "\n\n" + cardDetails.get(6) + "\n\n";
                }
            }
            else {
                if (cardPositions == null || cardDetails == null) {
                    Toast.makeText(activityContext, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
                else {
                    title = getString(R.string.attract_abundance_share_content) + "\n\n" +
                            getString(R.string.install_app_today) + "\n\n" +
                            getString(R.string.comman_app_link) + "\n\n" +
                            getString(R.string.check_out_attract_abundance) + "\n\n" +
                            cardNames[cardPositions.get(0)].toUpperCase() + "\n\n" + successSpreadCards[0] + "\n\n" + cardDetails.get(0) + "\n\n" +
                            cardNames[cardPositions.get(1)].toUpperCase() + "\n\n" + successSpreadCards[1] + "\n\n" + cardDetails.get(1) + "\n\n" +
                            cardNames[cardPositions.get(2)].toUpperCase() + "\n\n" + successSpreadCards[2] + "\n\n" + cardDetails.get(2) + "\n\n" +
                            cardNames[cardPositions.get(3)].toUpperCase() + "\n\n" + successSpreadCards[3] + "\n\n" + cardDetails.get(3) + "\n\n" +
                            cardNames[cardPositions.get(4)].toUpperCase() + "\n\n" + successSpreadCards[4] + "\n\n" + cardDetails.get(4) + "\n\n";
                }
            }
            shareText = title;

        } catch (Exception e) {
            e.printStackTrace();
        }

        shareButton.setOnClickListener(view -> onShareClicked(view));
    }

    /**
     * Rows come from the outer cardPositions and are filled from the outer cardDetails, spreadData
     * and question arrays, so all of them must hold at least as many entries as cardPositions.
     */
    private class CardListAdapter extends BaseAdapter {
        Context context;

        CardListAdapter(Context context, ArrayList<Integer> positions) {
            this.context = context;
        }

        /**
         * Looks the drawable up by name in the app package. getIdentifier returns 0 for an unknown
         * name, and getDrawable then throws Resources.NotFoundException, which getView's outer
         * catch absorbs, leaving the image empty.
         */
        Drawable loadCardDrawable(String cardImg) {

            int resId = getApplicationContext().getResources()
                    .getIdentifier(cardImg, "drawable",
                            getApplicationContext().getPackageName());

            return context.getResources().getDrawable(resId, context.getTheme());
        }

        @Override
        public int getCount() {
            return cardPositions.size();
        }

        @Override
        public Object getItem(int position) {
            return cardPositions.size();
        }

        @Override
        public long getItemId(int position) {
            return cardPositions.size();
        }

        /**
         * Giving each position its own view type, with the type count equal to the row count,
         * keeps the ListView from handing one row's recycled view to another row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View getView(final int pos, View cardView, ViewGroup parent) {
            cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_tarot, parent, false);
            LinearLayout tarotActionMenu = cardView.findViewById(R.id.llBottomView);
            Button selfShareButton = cardView.findViewById(R.id.btnShare);
            Button goHomeButton = cardView.findViewById(R.id.btnGoHome);
            LinearLayout adView = cardView.findViewById(R.id.llAdViewOne);
            FrameLayout customNativeView = cardView.findViewById(R.id.customNativeViewSet);
            TextView tarotDesc = cardView.findViewById(R.id.tarot_desc_one);
            TextView tarotText = cardView.findViewById(R.id.tarot_text_one);
            TextView tarotQuestion = cardView.findViewById(R.id.tarot_ques);
            TextView tarotPosition = cardView.findViewById(R.id.tarot_pos);
            ImageView cardImage = cardView.findViewById(R.id.tarot_img_);
            TextView txtCardType = cardView.findViewById(R.id.txtCardType);
            TextView txtCardPlanet = cardView.findViewById(R.id.txtCardPlanet);
            TextView txtCardElement = cardView.findViewById(R.id.txtCardElement);
            TextView txtCardKeywords = cardView.findViewById(R.id.tvCardKey);
            // These three lines sit outside the try block, so a spreadData shorter than
            // cardPositions throws straight out of getView.
            txtCardKeywords.setText(spreadData.get(pos).getKeywords());
            txtCardPlanet.setText(spreadData.get(pos).getPlanets());
            txtCardElement.setText(spreadData.get(pos).getElements());
            // The threshold is applied to the card index, not to the row: index 22 is labelled
            // major arcana and index 23 minor arcana.
            if (cardPositions.get(pos) >= 23) {
                txtCardType.setText(activityContext.getResources().getString(R.string.minor_arcana));
            } else
                txtCardType.setText(activityContext.getResources().getString(R.string.major_arcana));

            // Integer percentages of the screen, truncated. On a 1080 by 2340 screen the image
            // becomes 291 by 678 pixels.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) cardImage.getLayoutParams();
            param.width = screenWidth * 27 / 100;
            param.height = screenHeight * 29 / 100;
            cardImage.setLayoutParams(param);

            // native ad is shown only on the first card
            try {
                // Only row 0 requests a native ad, and only when the network is up; every other
                // row hides the ad container. The activity context is cast to NativeAdActivity for
                // the load call.
                if (AppUtil.isNetworkAvailable(activityContext) && pos == 0) {
                    try
                    {
                        ((NativeAdActivity) activityContext).loadLargeNativeAd(activityContext,adView,customNativeView,activityContext.getResources().getString(R.string.Native_reading));
                    }
                    catch(Resources.NotFoundException e)
                    {
                        e.printStackTrace();
                    }



                } else {
                    adView.setVisibility(View.GONE);
                }
                int lastCard = cardPositions.size() - 1;
                // The per-row action menu is hidden on every row, so its two buttons wired below
                // are not visible.
                tarotActionMenu.setVisibility(View.GONE);
                tarotText.setText(cardNames[cardPositions.get(pos)].toUpperCase());
                tarotDesc.setText(cardDetails.get(pos));
                // The drawable name is "card_" followed by the card index; for example, index 7
                // gives card_7.
                String imgName = "card_" + String.valueOf(cardPositions.get(pos));
                cardImage.setImageDrawable(loadCardDrawable(imgName));

                // Finance and any unknown spread type both take the success-spread question for
                // this row.
                if (spreadType.equalsIgnoreCase("Love"))
                    tarotQuestion.setText("" + loveSpreadCards[pos]);
                else if (spreadType.equalsIgnoreCase("Career")) {
                    tarotQuestion.setText("" + careerSpreadCards[pos]);
                }
                else if (spreadType.equalsIgnoreCase("Finance")) {
                    tarotQuestion.setText("" + successSpreadCards[pos]);
                }
                else {
                    tarotQuestion.setText("" + successSpreadCards[pos]);
                }

                // Every branch gives the same label: the cards string, a space and the 1-based row
                // number, so row 0 reads as card 1.
                if (spreadType.equalsIgnoreCase("Love"))
                    tarotPosition.setText(getString(R.string.str_cards) + " " + (pos + 1));
                else if (spreadType.equalsIgnoreCase("Career"))
                    tarotPosition.setText(getString(R.string.str_cards) + " " + (pos + 1));
                else if (spreadType.equalsIgnoreCase("Finance"))
                    tarotPosition.setText(getString(R.string.str_cards) + " " + (pos + 1));
                else
                    tarotPosition.setText(getString(R.string.str_cards) + " " + (pos + 1));

                // Goes through onBackPressed, so the rate-us preference is still written.
                goHomeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

                // Uses the same lastClickTime guard as the activity's share icon.
                selfShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ignore repeated taps within two seconds
                        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        shareResult();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cardView;
        }
    }

}

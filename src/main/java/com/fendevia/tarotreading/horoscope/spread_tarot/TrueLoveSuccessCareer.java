/*
 * Runs the card-picking screen for the Love, Career, Finance and Birthday tarot spreads. It draws
 * random card indexes, lets the user flip numbered face-down views one by one, and then either
 * opens the result screen with reading text loaded from JSON assets or, for Birthday, posts an
 * order to the backend. spreadType, set from the launching intent or AppState.readingType, decides
 * the card layout, labels, draw size and asset folder used everywhere. selectedCards holds the
 * draw in view order, cardPositions reorders it by reading position, and emptySlots records
 * whether any card still shows its number. Get result is gated by that check and, unless the user
 * is ad-free or offline, by a rewarded ad whose dismissal opens the result only when the reward
 * was earned.
 */
package com.fendevia.tarotreading.horoscope.spread_tarot;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotRequest;
import com.fendevia.tarotreading.horoscope.models.CardDetail;
import com.fendevia.tarotreading.horoscope.models.SpreadDataModel;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.birthdaytarot.BirthTarotResult;
import com.fendevia.tarotreading.horoscope.screen.BeforeThankYouScreen;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own click, refresh and report listener: onClick dispatches every card, shuffle, Get
 * result, back and ad-free button tap, onRefresh opens the result, and onReportSent and
 * onReportFailed continue the ad path.
 */
public class TrueLoveSuccessCareer extends SubscriptionActivity implements View.OnClickListener, RefreshListener, ReportListener {
    /**
     * Shuffle button; flipCard hides it and delayShuffleShow shows it again 600 ms later, and
     * tapping it turns the current spread face down and draws new cards.
     */
    ImageView card_suffel;
    /**
     * Love views, six in all; text_one to text_six flip selectedCards entries 0 to 5 in that
     * order.
     */
    TextView text_one, text_two, text_three, text_four, text_five, text_six;
    /**
     * Career views, seven; each flips the selectedCards entry of its own ordinal, while the
     * numbers a shuffle writes on them (2, 1, 3, 7, 6, 5, 4) are the reading positions that
     * cardPositions follows.
     */
    TextView text_one_c, text_two_c, text_three_c, text_four_c, text_five_c, text_six_c, text_seven_c;
    /**
     * Finance views, five, labelled 4, 2, 1, 3, 5 by a shuffle; any spread type that is not
     * recognised also uses these.
     */
    TextView text_one_f, text_two_f, text_three_f, text_four_f, text_five_f;
    /**
     * Birthday views; the fifth Birthday card is text_five_back, declared further down.
     */
    TextView text_one_b, text_two_b, text_three_b, text_four_b;
    /**
     * Set to this in onCreate before bindViews, because prefs, resources and dialogs are all
     * reached through it.
     */
    Context context;
    RelativeLayout back_button;
    TextView title_center_tv;
    /**
     * Holds prefs.getLangCode(), and names the folder under Spreads/ that loadSpreadDetail tries
     * before falling back to en.
     */
    String countryCode;
    LinearLayout btn_getresult;
    /**
     * Reading text per position for the current draw, in cardPositions order; filled by
     * buildReadingDetails and sent to the result screen as DETAILS.
     */
    ArrayList<String> details = new ArrayList<>();
    /**
     * One model per position whose JSON entry loaded every key, sent to the result screen as the
     * data extra.
     */
    ArrayList<SpreadDataModel> spreadData = new ArrayList<>();
    CardDetail currentCard;
    /**
     * Created in bindViews, so it is null before that call and must not be used earlier in
     * onCreate.
     */
    AppPreferences prefs;
    private LinearLayout cards_lays_love, cards_lays_finance, cards_lays_career, cards_lays_birthday;
    TextView short_desc_top, short_desc_down, long_desc, Reading_text;

    // Set to 1 while any card of the spread still shows its number.
    int emptySlots = 0;

    /**
     * Ad icon on the Get result button, visible only when the is_ad_free preference is false.
     */
    private ImageView video_image;
    /**
     * Display size in pixels from readScreenMetrics; every card and tutorial size is a percentage
     * of these, so both stay 0 until that call.
     */
    int screenHeight, screenWidth;
    FrameLayout customNativeAd;

    /**
     * These four strings are filled in handleOrderResult just before they are copied into the
     * thank-you intent.
     */
    private String gladToServe;
    private String paymentSuccess;
    private String thankYouMsg;
    private String thankYouTitle;

    /**
     * Anchor view for every snackbar this screen shows.
     */
    MyScrollViewMk scroll_spread;
    LinearLayout ll_ad_view_one;

    /**
     * Read in onCreate before the first draw; chooseCardOrder calls equalsIgnoreCase on it, so a
     * null value makes the draw throw inside selectSpreadCards's catch and leaves no cards.
     */
    private String language;
    /**
     * Starts empty and is replaced by readIntentExtras; every branch in the class compares it with
     * equalsIgnoreCase.
     */
    private String spreadType = "";
    /**
     * Drawn card indexes in draw order; entry i is the face shown by the i-th view of the spread
     * and the index into cardNames and the card_ drawables.
     */
    private ArrayList<Integer> selectedCards = new ArrayList<>();
    /**
     * The same indexes reordered so entry k belongs to the view labelled k+1; the JSON lookups and
     * the result screen both read this order.
     */
    private ArrayList<Integer> cardPositions = new ArrayList<>();
    /**
     * Only showProgressOverlay reads this flag.
     */
    private boolean fromNotification;
    /**
     * fbNotification and interBirth only choose the analytics label trackSpreadEvent logs and
     * sends as spreadName.
     */
    private boolean fbNotification;
    private boolean interBirth;
    /**
     * Card names from R.array.cardnamearray, indexed by the same 0-based card index as
     * selectedCards.
     */
    private String[] cardNames;
    /**
     * Shared by Get result and shuffle: a tap on either within 3000 ms of the last accepted tap on
     * either is ignored.
     */
    private long lastClickTime;
    boolean backstack;

    /**
     * Set by onRewardEarned when the ad grants its reward; the only assignment sets it true, and
     * dismissing the ad opens the result only when it is set.
     */
    private boolean rewardEarned;

    /**
     * Rebuilt on every submitBirthdayRequest from the first five drawn cards.
     */
    List<CardDetail> cardDetails = new ArrayList<>();
    String appVersion = null;
    String email = null;
    String pixCode = null;
    String sourceCode = null;
    String utmContent = null;
    /**
     * submitBirthdayRequest has trackSpreadEvent overwrite this with the analytics label before
     * the request is built, so this initial text is never sent.
     */
    String spreadName = "BirthDay Spread";
    String extraField = null;
    String regionCode = null;
    String promoCode = null;

    String skuId = null;
    String remark = null;

    /**
     * Sent as the request's card count; submitBirthdayRequest sets it to 4 again before each
     * request.
     */
    int cardCount = 4;
    int spreadId = 0;
    int geoId = 0;
    int extraCountA = 0;
    int extraCountB = 0;
    int extraCountC = 0;
    /**
     * Sent unchanged in every Birthday request, like spreadId, the extraCount fields and
     * extraField.
     */
    int maxCards = 10;

    /**
     * Reset to 0 before each Birthday request is built.
     */
    long requestTime = 0;


    /**
     * Ad-free purchase button and the separator beside it; updateBuyButtons hides both for ad-free
     * users.
     */
    LinearLayout llADFreeBuy, llOr;
    /**
     * Extra views sized like cards and kept blank; ifAllCardsSelected counts any TextView holding
     * text as an unflipped card, so they must stay empty wherever they sit in a scanned container.
     */
    TextView text_dummy1, text_dummy2, text_dummy3, text_dummy4;
    /**
     * Tutorial images, bound only inside showTutorial, so they stay null when the tutorial has
     * already been seen.
     */
    private ImageView hand_anim_img;
    private ImageView card_img_one;
    private ImageView card_img_two;

    /**
     * Sent as skuId, logged as the purchase SKU and passed on as the sku extra of the thank-you
     * screen.
     */
    String freeSpreadSku = "Free_BirthDay_Spread";
    /**
     * Read from the CURRENCY_CODE preference in onCreate and sent with both the purchase log and
     * the request.
     */
    String currencyCode = "";

    /**
     * Loops the tutorial card image between two drawables, each shown for 2000 ms, without end;
     * card_img_one must already be bound by showTutorial.
     */
    private void startCardAnimation() {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        Drawable tuto_card = getResources().getDrawable(R.drawable.tuto_card);
        frameAnimation.addFrame(tuto_card, 2000);
        Drawable card_2 = getResources().getDrawable(R.drawable.card_2);
        frameAnimation.addFrame(card_2, 2000);
        frameAnimation.setOneShot(false);
        card_img_one.setImageDrawable(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Moves the hand 70 px right and 70 px up over 1 s while fading in, then plays back in reverse
     * forever, so it shuttles between its rest spot and that offset. The whole set waits 1300 ms
     * before its first run, and AnimationSet(true) makes the set's linear interpolator apply to
     * both children.
     */
    private void startFlyAnimation(ImageView aHandAnimImg) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 70.0F, 0.0F, -70.0F);
        translateAnimation.setDuration(1000L);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatMode(Animation.REVERSE);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation1.setDuration(1000L);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setInterpolator(new LinearInterpolator());
        alphaAnimation1.setRepeatMode(Animation.REVERSE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation1);
        animationSet.setStartOffset(1300L);
        animationSet.setInterpolator(new LinearInterpolator());
        aHandAnimImg.startAnimation(animationSet);
    }

    /**
     * Packs 24 values into the request body in the constructor's positional order; several
     * neighbours share a type, so swapping two of them here or at a call site still compiles, and
     * the order must match BirthdayTarotRequest.
     */
    private BirthdayTarotRequest buildBirthdayRequest(
            int spreadId, int geoId, int cardCount,
            String appVersion, String email, String promoCode,
            String skuId, double amount,
            String pixCode, String sourceCode, String utmContent,
            String spreadName, String currencyCode, String remark,
            String extraField, long requestTime,
            int extraCountA, int extraCountB, int extraCountC,
            String userToken, String regionCode, int maxCards,
            String status, List<CardDetail> cardDetails
    ) {

        return new BirthdayTarotRequest(
                spreadId,
                geoId,
                cardCount,
                appVersion,
                email,
                promoCode,
                skuId,
                amount,
                pixCode,
                sourceCode,
                utmContent,
                spreadName,
                currencyCode,
                remark,
                extraField,
                requestTime,
                extraCountA,
                extraCountB,
                extraCountC,
                userToken,
                regionCode,
                maxCards,
                status,
                cardDetails
        );
    }

    /**
     * Collects the Birthday order fields from prefs, the email box and the current draw and posts
     * them as an order with amount 0.0 and status processed. It is reached from the ad-free path
     * of Get result, from openResultScreen after a rewarded ad, and again from the payment
     * listener in fetchBirthdayReading.
     */
    private void submitBirthdayRequest() {
        // The loading dialog stays up until onBirthdayResult or onBirthdayError dismisses every
        // dialog.
        AppUtil.showLoading(context, getString(R.string.please_wait_for_astrology));
        // Must run before the request is built, because it overwrites spreadName, which the
        // request sends as the spread name.
        trackSpreadEvent();

        promoCode = "";
        skuId = freeSpreadSku;
        remark = "";
        // Region comes from the stored country code, unlike the asset folder, which uses the
        // language code.
        regionCode = prefs.getCountryCode(context);
        prefs.getKeyIp(context);
        appVersion = "1.7";
        // Taken from the field as it stands at send time and trimmed; onGetResultClicked has
        // checked it for emptiness and format on the Get result path.
        email = birthday_email.getText().toString().trim();

        cardCount = 4;
        geoId = prefs.getUserPlaceGeoId(context);
        requestTime = 0;

        String defaultPix = "TAR4322_TAR4225_TAR2093";
        // Stored PIX value, or defaultPix when it is null or empty.
        pixCode = prefs.getDefaultSpString("PIX") == null ? defaultPix : (prefs.getDefaultSpString("PIX").equals("")
                ? defaultPix : prefs.getDefaultSpString("PIX"));
        // Stored SOURCE value, or tarot_life_andr when it is null or empty; the equalsIgnoreCase
        // and equals tests against the empty string are the same check.
        sourceCode = prefs.getDefaultSpString("SOURCE") == null || prefs.getDefaultSpString("SOURCE").equalsIgnoreCase("") || prefs.getDefaultSpString("SOURCE").equals("")
                ? "tarot_life_andr" : prefs.getDefaultSpString("SOURCE");
        // Reads the key spelled with a trailing space: a null value falls back to pixCode as just
        // computed, an empty one to defaultPix, anything else is used as stored.
        utmContent = prefs.getDefaultSpString("UTM_CONTENT ") == null ? pixCode : (prefs.getDefaultSpString("UTM_CONTENT ").equals("")
                ? defaultPix : prefs.getDefaultSpString("UTM_CONTENT "));


        // Cleared first so a repeat submission from the payment listener sends five cards, not
        // ten.
        if (cardDetails.size() > 0) {
            cardDetails.clear();
        }
        // Takes the first five drawn indexes, so the draw must hold at least five or get throws
        // IndexOutOfBoundsException. Ids are 1-based: index 0 is sent as id 1 with name
        // cardNames[0].
        for (int i = 0; i < 5; i++) {
            currentCard = new CardDetail();
            currentCard.setCardId(selectedCards.get(i) + 1);
            currentCard.setCardName(cardNames[selectedCards.get(i)]);
            cardDetails.add(currentCard);
        }

        // amount 0.0 and status processed are sent together with the freeSpreadSku SKU on every
        // submission.
        fetchBirthdayReading(
                spreadId,
                geoId,
                cardCount,
                appVersion,
                email,
                promoCode,
                skuId,
                0.0d,
                pixCode,
                sourceCode,
                utmContent,
                spreadName,
                currencyCode,
                remark,
                extraField,
                requestTime,
                extraCountA,
                extraCountB,
                extraCountC,
                userToken,
                regionCode,
                maxCards,
                "processed",
                cardDetails
        );

    }

    /**
     * interBirth wins over fbNotification: both true gives TLA_Inter_Birth_Day_Spread_IAP, only fb
     * gives TLA_fb_Birth_Spread_IAP, neither gives TLA_Birthday_Spread_IAP. The label is logged as
     * a purchase at price 0.0 and kept in spreadName for the request.
     */
    private void trackSpreadEvent() {
        spreadName = interBirth
                ? "TLA_Inter_Birth_Day_Spread_IAP"
                : (fbNotification ? "TLA_fb_Birth_Spread_IAP" : "TLA_Birthday_Spread_IAP");

        AppUtil.logInAppPurchase(context, spreadName, freeSpreadSku, "0.0", currencyCode);
    }


    /**
     * AppState.readingType values 11, 12 and 13 override the ARRAY_KEY extra. Otherwise
     * spreadType is whatever the extra held, and many methods call equalsIgnoreCase on it, so it
     * must not be null. fromNotification is set only when backstack is true and
     * NOTI_CLICKED_SCREEN_NAME is present.
     */
    private void readIntentExtras(android.content.Intent aIntent) {
        if (aIntent != null) {
            spreadType = aIntent.getStringExtra("ARRAY_KEY");
        }
        if (aIntent != null && aIntent.hasExtra("backstack")) {
            // The extra's value, not just its presence, sets backstack, and only a true value lets
            // the notification extra mark fromNotification.
            backstack = aIntent.getBooleanExtra("backstack", false);
            if (backstack && aIntent.hasExtra("NOTI_CLICKED_SCREEN_NAME")) {
                fromNotification = true;
            }
        }
        if (aIntent != null && aIntent.hasExtra("Inter_birth")) {
            interBirth = aIntent.getBooleanExtra("Inter_birth", false);
        }
        if (aIntent != null && aIntent.hasExtra("fb_notification")) {
            fbNotification = aIntent.getBooleanExtra("fb_notification", false);
            // This action is logged whenever the extra is present, even when its value is false.
            AppUtil.logAction(context, "TLA_fb_Birth_Spread");
        }

        int spreadCategory = AppState.readingType;
        if (spreadCategory == 11) {
            spreadType = "Love";
        } else if (spreadCategory == 12) {
            spreadType = "Career";
        } else if (spreadCategory == 13) {
            spreadType = "Finance";
        }

    }

    /**
     * Fifth Birthday card, bound to R.id.text_five_b; onClick matches that id and flips this view.
     */
    TextView text_five_back;

    /**
     * Turns the Birthday cards face down again and writes their labels; those non-empty labels are
     * what ifAllCardsSelected reads as cards still to flip.
     */
    private void resetFreeCards() {
        text_one_b.setBackground(getDrawableByName("card_front"));
        text_two_b.setBackground(getDrawableByName("card_front"));
        text_three_b.setBackground(getDrawableByName("card_front"));
        text_four_b.setBackground(getDrawableByName("card_front"));
        text_five_back.setBackground(getDrawableByName("card_front"));

        text_one_b.setText("4");
        text_two_b.setText("2");
        text_three_b.setText("1");
        text_four_b.setText("3");
        text_five_back.setText("5");
    }

    /**
     * The labels follow the order chooseCardOrder gives cardPositions: text_two_c shows 1 and
     * flips selectedCards[1], which is cardPositions[0].
     */
    private void resetCareerCards() {
        text_one_c.setBackground(getDrawableByName("card_front"));
        text_two_c.setBackground(getDrawableByName("card_front"));
        text_three_c.setBackground(getDrawableByName("card_front"));
        text_four_c.setBackground(getDrawableByName("card_front"));
        text_five_c.setBackground(getDrawableByName("card_front"));
        text_six_c.setBackground(getDrawableByName("card_front"));
        text_seven_c.setBackground(getDrawableByName("card_front"));

        text_one_c.setText("2");
        text_two_c.setText("1");
        text_three_c.setText("3");
        text_four_c.setText("7");
        text_five_c.setText("6");
        text_six_c.setText("5");
        text_seven_c.setText("4");
    }

    /**
     * Label 1 sits on text_three_f, matching cardPositions[0] = selectedCards[2]; the dummy views
     * are blanked as well so they never count as unflipped.
     */
    private void resetFinanceCards() {
        text_one_f.setBackground(getDrawableByName("card_front"));
        text_two_f.setBackground(getDrawableByName("card_front"));
        text_three_f.setBackground(getDrawableByName("card_front"));
        text_four_f.setBackground(getDrawableByName("card_front"));
        text_five_f.setBackground(getDrawableByName("card_front"));

        text_one_f.setText("4");
        text_two_f.setText("2");
        text_three_f.setText("1");
        text_four_f.setText("3");
        text_five_f.setText("5");

        text_dummy1.setText("");
        text_dummy2.setText("");
        text_dummy3.setText("");
        text_dummy4.setText("");
    }

    /**
     * Labels 1 to 6 run in view order, matching the Love cardPositions, which keeps the draw
     * order.
     */
    private void resetLoveCards() {
        text_one.setBackground(getDrawableByName("card_front"));
        text_two.setBackground(getDrawableByName("card_front"));
        text_three.setBackground(getDrawableByName("card_front"));
        text_four.setBackground(getDrawableByName("card_front"));
        text_five.setBackground(getDrawableByName("card_front"));
        text_six.setBackground(getDrawableByName("card_front"));

        text_one.setText("1");
        text_two.setText("2");
        text_three.setText("3");
        text_four.setText("4");
        text_five.setText("5");
        text_six.setText("6");
    }

    /**
     * Draws with chooseCardOrder using the field spreadType, then runs the follow-up chosen by the
     * parameter; every caller passes the field, so both agree. An exception inside
     * chooseCardOrder, such as from a null language or type, is printed and leaves both lists as
     * the fresh empty ones it created first.
     */
    private void selectSpreadCards(String spreadType) {
        try {
            chooseCardOrder(this.spreadType);
            if (spreadType.equalsIgnoreCase("Love")) {
                // The Love and Career follow-ups have empty bodies; Finance, Birthday and any
                // other type blank the dummy views.
                handleLoveSelection(this.selectedCards);
            } else if (spreadType.equalsIgnoreCase("Career")) {
                handleCareerSelection(this.selectedCards);
            } else if (spreadType.equalsIgnoreCase("Finance")) {
                clearFinanceTexts(this.selectedCards);
            } else if (spreadType.equalsIgnoreCase("Birthday")) {
                clearBirthdayTexts(this.selectedCards);
            } else {
                clearFinanceTexts(this.selectedCards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the view edge-on from 0 to 90 degrees, swaps its background to the drawn card face,
     * then jumps to 270 and turns on to 360 so the new face does not appear mirrored. The view is
     * disabled from the first frame and stays so, which stops a second flip until a shuffle
     * re-enables it; the shuffle button is hidden here until delayShuffleShow brings it back.
     */
    private void flipCard(final TextView textView, final Integer cardNumber) {
        textView.setRotationY(0.0f);
        this.card_suffel.setVisibility(View.GONE);
        textView.animate().rotationY(90.0f).setListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                textView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The face is the drawable named card_ plus the drawn index, e.g. index 7 loads
                // card_7; a name with no drawable makes getDrawableByName throw inside this
                // callback.
                textView.setBackground(getDrawableByName("card_" + cardNumber));
                textView.setRotationY(270.0f);
                // Clearing the listener keeps the second half from calling onAnimationEnd again
                // and starting another turn in a loop.
                textView.animate().rotationY(360.0f).setListener(null);
                textView.setEnabled(false);
                delayShuffleShow();
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }
        });
    }

    /**
     * Looks the name up among the drawables of the app package; getIdentifier returns 0 for an
     * unknown name and getDrawable(0, null) then throws Resources.NotFoundException.
     */
    @Override
    public Drawable getDrawableByName(String resourceName) {
        int resId = getApplicationContext().getResources().getIdentifier(resourceName, "drawable",
                getApplicationContext().getPackageName());
        return getResources().getDrawable(resId, null);
    }

    /**
     * Must run after setContentView and after context is set: besides binding views it creates
     * prefs, which almost every later step uses, reads countryCode and loads cardNames.
     */
    private void bindViews() {
        llADFreeBuy = findViewById(R.id.llADFreeBuy);
        llOr = findViewById(R.id.llOr);
        llADFreeBuy.setOnClickListener(this);
        video_image = findViewById(R.id.ivVideo);
        Reading_text = findViewById(R.id.txtReading);

        ll_ad_view_one = findViewById(R.id.llAdViewOne);
        customNativeAd = (FrameLayout) findViewById(R.id.customNativeViewSet);
        this.short_desc_top = (TextView) findViewById(R.id.short_desc_top);
        this.short_desc_down = (TextView) findViewById(R.id.short_desc_down);
        this.long_desc = (TextView) findViewById(R.id.long_desc);
        scroll_spread = (MyScrollViewMk) findViewById(R.id.scroll_spread);

        new ProgressDialog(context);
        prefs = new AppPreferences(context);
        back_button = (RelativeLayout) findViewById(R.id.back_button);
        title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        btn_getresult = (LinearLayout) findViewById(R.id.btn_getresult);
        cards_lays_love = (LinearLayout) findViewById(R.id.cards_lays_love);
        cards_lays_finance = (LinearLayout) findViewById(R.id.cards_lays_finance);
        cards_lays_career = (LinearLayout) findViewById(R.id.cards_lays_career);
        cards_lays_birthday = (LinearLayout) findViewById(R.id.cards_lays_birthday);


        this.text_one = (TextView) findViewById(R.id.text_one);
        this.text_two = (TextView) findViewById(R.id.text_two);
        this.text_three = (TextView) findViewById(R.id.text_three);
        this.text_four = (TextView) findViewById(R.id.text_four);
        this.text_five = (TextView) findViewById(R.id.text_five);
        this.text_six = (TextView) findViewById(R.id.text_six);
        this.text_one_c = (TextView) findViewById(R.id.text_one_c);
        this.text_two_c = (TextView) findViewById(R.id.text_two_c);
        this.text_three_c = (TextView) findViewById(R.id.text_three_c);
        this.text_four_c = (TextView) findViewById(R.id.text_four_c);
        this.text_five_c = (TextView) findViewById(R.id.text_five_c);
        this.text_six_c = (TextView) findViewById(R.id.text_six_c);
        this.text_seven_c = (TextView) findViewById(R.id.text_seven_c);
        this.text_one_f = (TextView) findViewById(R.id.text_one_f);
        this.text_two_f = (TextView) findViewById(R.id.text_two_f);
        this.text_three_f = (TextView) findViewById(R.id.text_three_f);
        this.text_four_f = (TextView) findViewById(R.id.text_four_f);
        this.text_five_f = (TextView) findViewById(R.id.text_five_f);
        this.text_one_b = (TextView) findViewById(R.id.text_one_b);
        this.text_two_b = (TextView) findViewById(R.id.text_two_b);
        this.text_three_b = (TextView) findViewById(R.id.text_three_b);
        this.text_four_b = (TextView) findViewById(R.id.text_four_b);
        this.text_five_back = (TextView) findViewById(R.id.text_five_b);

        birthday_email = (EditText) findViewById(R.id.et_birthday_email);
        email_birthday_desc = (TextView) findViewById(R.id.tv_birthday_tarot_email);
        text_dummy1 = findViewById(R.id.text_dummy1);
        text_dummy2 = findViewById(R.id.text_dummy2);
        text_dummy3 = findViewById(R.id.text_dummy3);
        text_dummy4 = findViewById(R.id.text_dummy4);

        this.card_suffel = (ImageView) findViewById(R.id.card_suffel);
        // The language code, not a country, becomes the asset folder name in loadSpreadDetail.
        this.countryCode = prefs.getLangCode();
        // Loaded once per screen; cardNames[i] names the card with 0-based index i.
        cardNames = context.getResources().getStringArray(R.array.cardnamearray);
        AppPreferences.getInstance(context).getFullPageAds(context);
        AppPreferences.getInstance(context).getFullPageAdsRetry(context);
    }

    /**
     * Not ad-free: ad icon shown with the watch-ad text at 12sdp. Ad-free: icon hidden, Birthday
     * shows the free-report text and the other spreads the get-result text at 13sdp. Unit 0 is
     * TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
     */
    private void updateBuyButtons() {
        if (!AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            video_image.setVisibility(View.VISIBLE);
            Reading_text.setText(getString(R.string.watch_ad_to_get_reading));
            Reading_text.setTextSize(0, getResources().getDimension(R.dimen._12sdp));
        } else {
            video_image.setVisibility(View.GONE);
            // spreadType must be non-null here, since this runs from configureSpreadHeader and the
            // shuffle.
            Reading_text.setText(getString(spreadType.equalsIgnoreCase("Birthday") ? R.string.str_get_free_report : R.string.get_Result));
            Reading_text.setTextSize(0, getResources().getDimension(R.dimen._13sdp));
        }

        // Ad-free users also lose the purchase button and its separator; other users keep the
        // visibility the layout gave those views.
        if(AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            llADFreeBuy.setVisibility(View.GONE);
            llOr.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both lists with new ones, draws the spread's card count through
     * pickUniqueRandomInts and builds cardPositions from that draw. The language test calls the
     * same thing on both sides, so it does not change the draw; Love draws six, Career seven,
     * every other type five.
     */
    private void chooseCardOrder(String kind) {
        this.selectedCards = new ArrayList<>();
        this.cardPositions = new ArrayList<>();
        if (kind.equalsIgnoreCase("Love")) {
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                this.selectedCards = pickUniqueRandomInts(6, 0, 21);
            } else {
                this.selectedCards = pickUniqueRandomInts(6, 0, 21);
            }
            cardPositions.add(this.selectedCards.get(0));
            cardPositions.add(this.selectedCards.get(1));
            cardPositions.add(this.selectedCards.get(2));
            cardPositions.add(this.selectedCards.get(3));
            cardPositions.add(this.selectedCards.get(4));
            cardPositions.add(this.selectedCards.get(5));
        } else if (kind.equalsIgnoreCase("Career")) {
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                this.selectedCards = pickUniqueRandomInts(7, 0, 21);
            } else {
                this.selectedCards = pickUniqueRandomInts(7, 0, 21);
            }
            // For a Career draw [a, b, c, d, e, f, g] this gives cardPositions [b, a, c, g, f, e,
            // d], so position 1 is the card under text_two_c and position 4 the one under
            // text_seven_c, matching the labels resetCareerCards writes.
            cardPositions.add(this.selectedCards.get(1));
            cardPositions.add(this.selectedCards.get(0));
            cardPositions.add(this.selectedCards.get(2));
            cardPositions.add(this.selectedCards.get(6));
            cardPositions.add(this.selectedCards.get(5));
            cardPositions.add(this.selectedCards.get(4));
            cardPositions.add(this.selectedCards.get(3));
        } else if (kind.equalsIgnoreCase("Finance")) {
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            } else {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            }
            // Position 1 is text_three_f (selectedCards[2]), then text_two_f, text_four_f,
            // text_one_f and text_five_f, matching the labels 1 to 5 written by resetFinanceCards.
            cardPositions.add(this.selectedCards.get(2));
            cardPositions.add(this.selectedCards.get(1));
            cardPositions.add(this.selectedCards.get(3));
            cardPositions.add(this.selectedCards.get(0));
            cardPositions.add(this.selectedCards.get(4));
        }else if (kind.equalsIgnoreCase("Birthday")) {
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            } else {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            }
            // Birthday keeps draw order, so cardPositions equals selectedCards.
            cardPositions.add(this.selectedCards.get(0));
            cardPositions.add(this.selectedCards.get(1));
            cardPositions.add(this.selectedCards.get(2));
            cardPositions.add(this.selectedCards.get(3));
            cardPositions.add(this.selectedCards.get(4));
        } else {
            // Any other type uses the Finance count and order, just as the header and shuffle
            // reset fall back to Finance.
            if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("ru")) {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            } else {
                this.selectedCards = pickUniqueRandomInts(5, 0, 21);
            }
            cardPositions.add(this.selectedCards.get(2));
            cardPositions.add(this.selectedCards.get(1));
            cardPositions.add(this.selectedCards.get(3));
            cardPositions.add(this.selectedCards.get(0));
            cardPositions.add(this.selectedCards.get(4));
        }
    }

    /**
     * Chooses a bearer token, wraps every field into one BirthdayTarotRequest and enqueues it
     * through RetroCallManager, whose handlers hand back to onBirthdayResult or onBirthdayError.
     */
    private void fetchBirthdayReading(
            int spreadId, int geoId, int cardCount,
            String appVersion, String email, String promoCode,
            String skuId, double amount,
            String pixCode, String sourceCode, String utmContent,
            String spreadName, String currencyCode, String remark,
            String extraField, long requestTime,
            int extraCountA, int extraCountB, int extraCountC,
            String userToken, String regionCode, int maxCards,
            String status, List<CardDetail> cardDetails
    ) {

        String bearerToken;

        // A logged-in user's stored profile key is the bearer token; only when it is null, or the
        // user is logged out, is a token signed on the device.
        if (prefs.isLoggedIn(context)) {
            bearerToken = prefs.getProfileKeyY(context);
            if (bearerToken == null) {
                HoroscopeJwtGenerator jwtGenerator = new HoroscopeJwtGenerator();
                bearerToken = jwtGenerator.buildSignedToken();
            }
        } else {
            HoroscopeJwtGenerator jwtGenerator = new HoroscopeJwtGenerator();
            bearerToken = jwtGenerator.buildSignedToken();
        }

        // createService receives the full Authorization value, so the Bearer prefix and its space
        // are added here.
        Call<BirthTarotResult> call = ApiClientFactory.createService("Bearer " + bearerToken)
                .getBirthdayTarot(buildBirthdayRequest(
                        spreadId, geoId, cardCount, appVersion,
                        email, promoCode, skuId, amount,
                        pixCode, sourceCode, utmContent,
                        spreadName, currencyCode, remark,
                        extraField, requestTime,
                        extraCountA, extraCountB, extraCountC,
                        userToken, regionCode, maxCards,
                        status, cardDetails
                ));

        RetroCallManager callManager = new RetroCallManager();
        // The processing text is handed to the manager along with both result handlers; the
        // payment listener's success re-enters submitBirthdayRequest, which rebuilds every field
        // and posts again, while its failure only closes dialogs.
        callManager.enqueueWithRefresh(
                context,
                getString(R.string.str_processing),
                call,
                TrueLoveSuccessCareer.this::onBirthdayResult,
                TrueLoveSuccessCareer.this::onBirthdayError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissAllDialogs();
                        submitBirthdayRequest();
                    }


                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissAllDialogs();
                    }
                }
        );
    }

    /**
     * A null body only closes the dialogs and leaves the user here; otherwise handleOrderResult
     * decides whether to move on.
     */
    private void onBirthdayResult(BirthTarotResult result) {
        AppUtil.dismissAllDialogs();
        if (result != null) {
            handleOrderResult(result);
        }
    }

    /**
     * Errors close every dialog and show the error type's message on the content root; the user
     * can retry with Get result.
     */
    private void onBirthdayError(NetworkErrorType type) {
        AppUtil.dismissAllDialogs();
        AppUtil.showSnackbar(findViewById(android.R.id.content), type.getMessage());
    }

    /**
     * Target of delayShuffleShow; repeated calls do nothing once the button is visible.
     */
    private void showCardShuffle() {
        if (card_suffel.getVisibility() == View.GONE) {
            card_suffel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reward item is not read; only the flag matters, and it is checked when the ad is
     * dismissed.
     */
    private void onRewardEarned(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        this.rewardEarned = true;
        Log.e("----TrueLoveSuccessCar", "The user earned the reward.");

    }

    /**
     * Loads the reading text for each position in cardPositions order, then hands over to
     * onGetResultClicked, which checks the cards and opens the result or an ad. One level from
     * randomIntBetween(1, 3) serves the whole draw, so every card reads the same DetailN key; e.g.
     * level 2 reads Detail2 for each card. Birthday and unknown types load nothing here.
     */
    private void buildReadingDetails(Context context, ArrayList<Integer> cardPositions) {
        // A refused Get result or a shuffle leaves an earlier draw's entries; only this draw's stay.
        details.clear();
        spreadData.clear();
        if (this.spreadType.equalsIgnoreCase("Love")) {
            int level = randomIntBetween(1, 3);
            // File LoveCardN is always paired with cardPositions[N-1], so position order rather
            // than view order picks each text.
            String detail1 = loadSpreadDetail("LoveCard1", cardPositions.get(0), "Love", level);
            details.add(detail1);
            String detail2 = loadSpreadDetail("LoveCard2", cardPositions.get(1), "Love", level);
            details.add(detail2);
            String detail3 = loadSpreadDetail("LoveCard3", cardPositions.get(2), "Love", level);
            details.add(detail3);
            String detail4 = loadSpreadDetail("LoveCard4", cardPositions.get(3), "Love", level);
            details.add(detail4);
            String detail5 = loadSpreadDetail("LoveCard5", cardPositions.get(4), "Love", level);
            details.add(detail5);
            String detail6 = loadSpreadDetail("LoveCard6", cardPositions.get(5), "Love", level);
            details.add(detail6);
        } else if (this.spreadType.equalsIgnoreCase("Career")) {
            int level = randomIntBetween(1, 3);
            String detail1 = loadSpreadDetail("CareerCard1", cardPositions.get(0), "Career", level);
            details.add(detail1);
            String detail2 = loadSpreadDetail("CareerCard2", cardPositions.get(1), "Career", level);
            details.add(detail2);
            String detail3 = loadSpreadDetail("CareerCard3", cardPositions.get(2), "Career", level);
            details.add(detail3);
            String detail4 = loadSpreadDetail("CareerCard4", cardPositions.get(3), "Career", level);
            details.add(detail4);
            String detail5 = loadSpreadDetail("CareerCard5", cardPositions.get(4), "Career", level);
            details.add(detail5);
            String detail6 = loadSpreadDetail("CareerCard6", cardPositions.get(5), "Career", level);
            details.add(detail6);
            String detail7 = loadSpreadDetail("CareerCard7", cardPositions.get(6), "Career", level);
            details.add(detail7);
        } else if (this.spreadType.equalsIgnoreCase("Finance")) {
            int level = randomIntBetween(1, 3);
            String detail1 = loadSpreadDetail("SuccessCard1", cardPositions.get(0), "Finance", level);
            details.add(detail1);
            String detail2 = loadSpreadDetail("SuccessCard2", cardPositions.get(1), "Finance", level);
            details.add(detail2);
            String detail3 = loadSpreadDetail("SuccessCard3", cardPositions.get(2), "Finance", level);
            details.add(detail3);
            String detail4 = loadSpreadDetail("SuccessCard4", cardPositions.get(3), "Finance", level);
            details.add(detail4);
            String detail5 = loadSpreadDetail("SuccessCard5", cardPositions.get(4), "Finance", level);
            details.add(detail5);

        }
        // Exceptions from the check or from navigation are printed and the user stays on this
        // screen.
        try {
            onGetResultClicked();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the card views of all four spreads, shown or not, undoing the disable that
     * flipCard leaves on every flipped card.
     */
    private void enableAllCards() {
        for (TextView tv : new TextView[]{
                text_one, text_two, text_three, text_four, text_five, text_six,
                text_one_c, text_two_c, text_three_c, text_four_c, text_five_c, text_six_c, text_seven_c,
                text_one_f, text_two_f, text_three_f, text_four_f, text_five_f,
                text_one_b, text_two_b, text_three_b, text_four_b, text_five_back}) {
            tv.setEnabled(true);
        }
    }

    /**
     * Returns the DetailN text for cardIndex from Spreads/<lang>/<folder>/<fileName>.json, falling
     * back to the en folder when the localised file is missing, and appends a SpreadDataModel with
     * Keywords, Planet and Element. Finance reads the success_spread folder. On any failure it
     * prints the error, adds no model and returns what data held: empty, or the detail text when
     * only a later key was missing.
     */
    private String loadSpreadDetail(String fileName, int cardIndex, String category, int level) {
        String data = "";
        try {
            String assetPath = "";
            if (category.equalsIgnoreCase("Career")) {
                assetPath = AppUtil.assetExists("Spreads/" + countryCode + "/career_spread/" + fileName + ".json") ?
                        "Spreads/" + countryCode + "/" + "career_spread" + "/" + fileName + ".json" :
                        "Spreads/en/career_spread/" + fileName + ".json";
            } else if (category.equalsIgnoreCase("Love")) {
                assetPath = AppUtil.assetExists("Spreads/" + countryCode + "/love_spread/" + fileName + ".json") ?
                        "Spreads/" + countryCode + "/" + "love_spread" + "/" + fileName + ".json" :
                        "Spreads/en/love_spread/" + fileName + ".json";
            } else if (category.equalsIgnoreCase("Finance")) {
                assetPath = AppUtil.assetExists("Spreads/" + countryCode + "/success_spread/" + fileName + ".json") ?
                        "Spreads/" + countryCode + "/success_spread/" + fileName + ".json" :
                        "Spreads/en/success_spread/" + fileName + ".json";
            }
            // The root object must hold an array named exactly as the category, Love, Career or
            // Finance, whose element at cardIndex is that card's entry.
            JSONObject jsonObject = new JSONObject(readAssetText(assetPath));
            JSONArray jsonArray = jsonObject.getJSONArray(category);
            // An empty array yields empty text and no model.
            if (jsonArray.length() > 0) {
                data = jsonArray.getJSONObject(cardIndex).getString("Detail" + level);
                String keywords = jsonArray.getJSONObject(cardIndex).getString("Keywords");
                String planet = jsonArray.getJSONObject(cardIndex).getString("Planet");
                String element = jsonArray.getJSONObject(cardIndex).getString("Element");
                SpreadDataModel model = new SpreadDataModel();
                model.setData(data);
                model.setKeywords(keywords);
                model.setPlanets(planet);
                model.setElements(element);
                this.spreadData.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Posts showCardShuffle on the main looper after 600 ms; both the card tap and the end of each
     * flip schedule one. This is a new Handler rather than the shared handler field, so onStop
     * does not cancel it.
     */
    private void delayShuffleShow() {
        new Handler(getMainLooper()).postDelayed(this::showCardShuffle, 600);
    }

    /**
     * Acts only when EC is 200. AEC 0 or AEC 24 counts as an accepted order: the returned id is
     * saved, and a non-zero id opens BeforeThankYouScreen with the order id, Birthday id,
     * thank-you strings and SKU, then finishes this screen. Every other outcome leaves the user
     * here with the dialogs already closed.
     */
    private void handleOrderResult(BirthTarotResult body) {
        this.thankYouTitle = getString(R.string.str_thank_you_report);
        this.gladToServe = getString(R.string.str_glad_to_serve);
        this.thankYouMsg = getString(R.string.birth_spread_thank_you_msg);
        this.paymentSuccess = getString(R.string.str_toolbar_payment_success);

        if (body.getInsertBirthTarotResult().getEC() == 200) {
            int apiErrorCode = body.getInsertBirthTarotResult().getAEC();
            if (apiErrorCode != 0) {
                ApiResultCode apiResultCode = ApiResultCode.fromCode(apiErrorCode);
                if (apiErrorCode == 24) {
                    int birthdayId = body.getInsertBirthTarotResult().getRV().getId();
                    // Saved before the id check, so an id of 0 also overwrites the stored Birthday
                    // id.
                    prefs.setKeyBirthdayId(context, birthdayId);
                    if (birthdayId != 0) {
                        Intent intent = new Intent(context, BeforeThankYouScreen.class);
                        intent.putExtra("order_id", body.getInsertBirthTarotResult().getRV().getOrderId());
                        intent.putExtra("BIRTHDAY_TAROT_ID", birthdayId);
                        intent.putExtra("order_status", thankYouMsg);
                        intent.putExtra("order_thankyou_request", thankYouTitle);
                        intent.putExtra("order_payment_status", gladToServe);
                        intent.putExtra("order_toolbar_text", paymentSuccess);
                        intent.putExtra("PAYMENT_STATUS", "processed");
                        intent.putExtra("sku", freeSpreadSku);
                        startActivity(intent);
                        finish();
                    }
                }
                if (apiResultCode == null) {
                    return;
                }
            } else {
                int birthdayId = body.getInsertBirthTarotResult().getRV().getId();
                prefs.setKeyBirthdayId(context, birthdayId);
                if (birthdayId != 0) {
                    Intent intent = new Intent(context, BeforeThankYouScreen.class);
                    intent.putExtra("order_id", body.getInsertBirthTarotResult().getRV().getOrderId());
                    intent.putExtra("BIRTHDAY_TAROT_ID", birthdayId);
                    intent.putExtra("order_status", thankYouMsg);
                    intent.putExtra("order_thankyou_request", thankYouTitle);
                    intent.putExtra("order_payment_status", gladToServe);
                    intent.putExtra("order_toolbar_text", paymentSuccess);
                    intent.putExtra("PAYMENT_STATUS", "processed");
                    intent.putExtra("sku", freeSpreadSku);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * All card views and the four dummies get one shared LayoutParams object taken from text_one,
     * so it must be a LinearLayout.LayoutParams and later edits to it reach every view. Screens
     * exactly 1200 px wide and at least 1830 px tall get 16% by 14%, others 20% by 18%; e.g.
     * 1080x2340 gives 216x421 px and 1200x1920 gives 192x268 px, integer division dropping the
     * fraction.
     */
    private void resizeCardViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) text_one.getLayoutParams();
        if (screenWidth == 1200 && screenHeight >= 1830) {
            layoutParams.width = ((screenWidth * 16) / 100);
            layoutParams.height = ((screenHeight * 14) / 100);
        } else {
            layoutParams.width = ((screenWidth * 20) / 100);
            layoutParams.height = ((screenHeight * 18) / 100);
        }
        text_one.setLayoutParams(layoutParams);
        text_two.setLayoutParams(layoutParams);
        text_three.setLayoutParams(layoutParams);
        text_four.setLayoutParams(layoutParams);
        text_five.setLayoutParams(layoutParams);
        text_six.setLayoutParams(layoutParams);
        text_one_c.setLayoutParams(layoutParams);
        text_two_c.setLayoutParams(layoutParams);
        text_three_c.setLayoutParams(layoutParams);
        text_four_c.setLayoutParams(layoutParams);
        text_five_c.setLayoutParams(layoutParams);
        text_six_c.setLayoutParams(layoutParams);
        text_seven_c.setLayoutParams(layoutParams);
        text_one_f.setLayoutParams(layoutParams);
        text_two_f.setLayoutParams(layoutParams);
        text_three_f.setLayoutParams(layoutParams);
        text_four_f.setLayoutParams(layoutParams);
        text_five_f.setLayoutParams(layoutParams);
        text_one_b.setLayoutParams(layoutParams);
        text_two_b.setLayoutParams(layoutParams);
        text_three_b.setLayoutParams(layoutParams);
        text_four_b.setLayoutParams(layoutParams);
        text_five_back.setLayoutParams(layoutParams);
        text_dummy1.setLayoutParams(layoutParams);
        text_dummy2.setLayoutParams(layoutParams);
        text_dummy3.setLayoutParams(layoutParams);
        text_dummy4.setLayoutParams(layoutParams);
    }

    /**
     * With screenHeight 2000 the card images are 520 px tall with 40 px top and bottom margins,
     * and the hand is 200 px tall, 120 px from the left and pulled 100 px up. card_img_two reuses
     * card_img_one's params object, and all three views must already be bound.
     */
    private void resizeCardImages() {
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) card_img_one.getLayoutParams();
        layoutParams1.height = ((screenHeight * 26) / 100);
        layoutParams1.setMargins(0, (screenHeight * 2) / 100, 0, (screenHeight * 2) / 100);
        card_img_one.setLayoutParams(layoutParams1);
        card_img_two.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hand_anim_img.getLayoutParams();
        layoutParams.height = ((screenHeight * 10) / 100);
        layoutParams.setMargins((screenHeight * 6) / 100, -((screenHeight * 5) / 100), 0, 0);
        hand_anim_img.setLayoutParams(layoutParams);
    }

    /**
     * Blanks the dummy views so they never count as unflipped cards in ifAllCardsSelected.
     */
    private void clearBirthdayTexts(
            ArrayList<Integer> aSelectedCards) {
        text_dummy1.setText("");
        text_dummy2.setText("");
        text_dummy3.setText("");
        text_dummy4.setText("");
    }

    private void handleCareerSelection(ArrayList<Integer> selected) {
    }

    private void clearFinanceTexts(ArrayList<Integer> aSelectedCards) {
        text_dummy1.setText("");
        text_dummy2.setText("");
        text_dummy3.setText("");
        text_dummy4.setText("");
    }

    private void handleLoveSelection(ArrayList<Integer> selected) {
    }

    /**
     * Every card view plus the shuffle, Get result and back controls route to onClick; llADFreeBuy
     * is wired earlier, in bindViews.
     */
    private void setClickListeners() {
        back_button.setOnClickListener(this);
        btn_getresult.setOnClickListener(this);
        card_suffel.setOnClickListener(this);
        text_one.setOnClickListener(this);
        text_two.setOnClickListener(this);
        text_three.setOnClickListener(this);
        text_four.setOnClickListener(this);
        text_five.setOnClickListener(this);
        text_six.setOnClickListener(this);
        text_one_c.setOnClickListener(this);
        text_two_c.setOnClickListener(this);
        text_three_c.setOnClickListener(this);
        text_four_c.setOnClickListener(this);
        text_five_c.setOnClickListener(this);
        text_six_c.setOnClickListener(this);
        text_seven_c.setOnClickListener(this);
        text_one_f.setOnClickListener(this);
        text_two_f.setOnClickListener(this);
        text_three_f.setOnClickListener(this);
        text_four_f.setOnClickListener(this);
        text_five_f.setOnClickListener(this);
        text_one_b.setOnClickListener(this);
        text_two_b.setOnClickListener(this);
        text_three_b.setOnClickListener(this);
        text_four_b.setOnClickListener(this);
        text_five_back.setOnClickListener(this);


    }


    /**
     * Scans the visible spread's container; a card still showing its number sets emptySlots and
     * produces a snackbar. Otherwise Love, Career and Finance open the result directly when
     * offline or ad-free, or fetch a rewarded ad first. Birthday also requires a well-formed email
     * and the network, saves the email as the guest email, and posts the order directly for
     * ad-free users.
     */
    private void onGetResultClicked() {
        String message;
        if (this.spreadType.equalsIgnoreCase("Love")) {
            ifAllCardsSelected(cards_lays_love);
            if (emptySlots != 0) {
                showSnackbar(scroll_spread, getString(R.string.plese_select_all_card));
            } else {
                // Recorded before either path, so it is set even when the ad later fails or is
                // skipped.
                AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isUserClickReading, true);
                // Offline users skip the ad and still get the reading, because the text was
                // already loaded from local assets.
                if (!AppUtil.isNetworkAvailable(context) || AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                    try {
                        openResultScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Cleared before the ad is requested; onStop sets it back to true.
                    AppState.isInBackground = false;
                    String loadingTitle = this.getString(R.string.please_wait_ad_fetching);
                    AppUtil.showLoading(context, loadingTitle);
                    // Passes this activity, which implements ReportListener; the flow continues in
                    // onReportSent or onReportFailed.
                    showTarotRewardedAd(this);
                }
            }
        } else if (this.spreadType.equalsIgnoreCase("Career")) {
            ifAllCardsSelected(cards_lays_career);
            if (emptySlots != 0) {
                showSnackbar(scroll_spread, getString(R.string.plese_select_all_card));
            } else {
                AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isUserClickReading, true);
                if (!AppUtil.isNetworkAvailable(context) || AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                    try {
                        openResultScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppState.isInBackground = false;
                    String loadingTitle = this.getString(R.string.please_wait_ad_fetching);
                    AppUtil.showLoading(context, loadingTitle);
                    showTarotRewardedAd(this);
                }
            }
        } else if (this.spreadType.equalsIgnoreCase("Finance")) {
            ifAllCardsSelected(cards_lays_finance);
            if (emptySlots != 0) {
                showSnackbar(scroll_spread, getString(R.string.plese_select_all_card));
            } else {
                AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isUserClickReading, true);
                if (!AppUtil.isNetworkAvailable(context) || AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                    try {
                        openResultScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppState.isInBackground = false;
                    String loadingTitle = this.getString(R.string.please_wait_ad_fetching);
                    AppUtil.showLoading(context, loadingTitle);
                    showTarotRewardedAd(this);
                }
            }
        } else if (this.spreadType.equalsIgnoreCase("Birthday")) {
            ifAllCardsSelected(cards_lays_birthday);
            if (emptySlots == 0) {
                // Empty is tested before format so the user gets the enter-email message rather
                // than the invalid-email one.
                if (TextUtils.isEmpty(birthday_email.getText().toString())) {
                    message = this.getString(R.string.str_enter_email);
                    showSnackbar(scroll_spread, message);
                } else if (!AppUtil.isValidEmail(this.birthday_email.getText().toString())) {
                    message = this.getString(R.string.str_enter_valid_email);
                    showSnackbar(scroll_spread, message);
                } else {
                    prefs.setGuestEmail(birthday_email.getText().toString());
                    // Unlike the other spreads, Birthday needs the network on every path, because
                    // its result comes from the server.
                    if (AppUtil.isNetworkAvailable(context)) {
                        if (!AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                            AppState.isInBackground = false;
                            String loadingTitle = this.getString(R.string.please_wait_ad_fetching);
                            AppUtil.showLoading(context, loadingTitle);
                            showTarotRewardedAd(this);
                        } else {
                            submitBirthdayRequest();
                        }
                    } else {
                        message = this.getString(R.string.noConnectionError);
                        showSnackbar(scroll_spread, message);
                    }
                }
                try {
                    if (details.size() > 0) {
                        details.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                message = this.getString(R.string.plese_select_all_card);
                showSnackbar(scroll_spread, message);
            }
        }
        // ifAllCardsSelected only ever raises the flag, so this reset is what lets the next check
        // start from 0.
        emptySlots = 0;
    }

    /**
     * Shows the card container, title and texts for the type; Birthday also shows the email box
     * and its hint and hides the lower short text, and any other type gets the Finance screen. It
     * runs in onCreate and again on every shuffle, which re-sets the same views, and ends by
     * refreshing the buy buttons.
     */
    private void configureSpreadHeader(String aSpreadType) {
        String description;
        if (aSpreadType.equalsIgnoreCase("Love")) {
            this.cards_lays_love.setVisibility(View.VISIBLE);
            this.title_center_tv.setText(getResources().getString(R.string.soulmate_spread));
            this.short_desc_top.setText(getResources().getString(R.string.IDS_top_love_spread));
            this.short_desc_down.setText(getResources().getString(R.string.IDS_down_love_spread));
            description = getResources().getString(R.string.IDS_btm_love_spread);
        } else if (aSpreadType.equalsIgnoreCase("Career")) {
            this.cards_lays_career.setVisibility(View.VISIBLE);
            this.title_center_tv.setText(getResources().getString(R.string.business_careers_spread));
            this.short_desc_top.setText(getResources().getString(R.string.IDS_top_career_spread));
            this.short_desc_down.setText(getResources().getString(R.string.IDS_down_career_spread));
            description = getResources().getString(R.string.IDS_btm_career_spread);
        } else if (aSpreadType.equalsIgnoreCase("Finance")) {
            this.cards_lays_finance.setVisibility(View.VISIBLE);
            this.title_center_tv.setText(getResources().getString(R.string.attract_abundance));
            this.short_desc_top.setText(getResources().getString(R.string.IDS_top_success_spread));
            this.short_desc_down.setText(getResources().getString(R.string.IDS_down_success_spread));
            description = getResources().getString(R.string.IDS_btm_success_spread);
        } else if (aSpreadType.equalsIgnoreCase("Birthday")) {
            this.birthday_email.setVisibility(View.VISIBLE);
            this.email_birthday_desc.setVisibility(View.VISIBLE);
            this.cards_lays_birthday.setVisibility(View.VISIBLE);
            this.title_center_tv.setText(getResources().getString(R.string.str_birthday_tarot));
            this.short_desc_top.setText(getResources().getString(R.string.IDS_top_birthday_spread));
            this.short_desc_down.setVisibility(View.GONE);
            description = getResources().getString(R.string.IDS_btm_birthday_spread);
        } else {
            this.cards_lays_finance.setVisibility(View.VISIBLE);
            this.title_center_tv.setText(getResources().getString(R.string.attract_abundance));
            this.short_desc_top.setText(getResources().getString(R.string.IDS_top_success_spread));
            this.short_desc_down.setText(getResources().getString(R.string.IDS_down_success_spread));
            description = getResources().getString(R.string.IDS_btm_success_spread);
        }
        // The bottom description is HTML markup, so it is rendered with Html.fromHtml rather than
        // set as plain text.
        this.long_desc.setText(Html.fromHtml(description));
        updateBuyButtons();
    }

    /**
     * Shows the tutorial only on the first visit: TUTORIAL_SHOW_SPREAD is set to true after the
     * check whether or not the overlay ran, so later visits skip it.
     */
    private void showTutorial() {
        if (!prefs.getDefaultSpBoolean("TUTORIAL_SHOW_SPREAD")) {
            e.b.a.a.a overlay = e.b.a.a.a.f(this);
            overlay.h(R.layout.tuto_layout_spread);
            overlay.g(R.id.card_suffel).c(1.0f).a();
            // The tutorial images are bound only here, after the overlay layout is set;
            // resizeCardImages needs them non-null and needs readScreenMetrics to have run first.
            hand_anim_img = findViewById(R.id.hand_anim_img);
            card_img_one = findViewById(R.id.card_img_one);
            card_img_two = findViewById(R.id.card_img_two);
            ImageView tuto_hand_l = findViewById(R.id.hand_anim_img3);
            resizeCardImages();
            startFlyAnimation(hand_anim_img);
            startCardAnimation();
        }
        prefs.setDefaultSpBoolean("TUTORIAL_SHOW_SPREAD", true);
    }

    /**
     * Covers the screen with progress_lay for 3 s when opened from a notification, online, not
     * ad-free and with tutorial_show set. It uses the inherited handler, whose pending callbacks
     * onStop removes, this hide included.
     */
    private void showProgressOverlay() {
        if (fromNotification && AppUtil.isNetworkAvailable(context) && !prefs.getDefaultSpBoolean("is_ad_free") && prefs.getDefaultSpBoolean("tutorial_show")) {
            findViewById(R.id.progress_lay).setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progress_lay).setVisibility(View.GONE);
                }
            }, 3000);
        }
    }


    /**
     * Closes the loading dialog before showing the rewarded ad, so it does not sit over or behind
     * the ad.
     */
    @Override
    public void onReportSent() {
        AppUtil.dismissAllDialogs();
        showRewardedAd();
    }

    /**
     * Love, Career and Finance readings are local, so they open even without an ad; Birthday only
     * shows the no-ad toast and stays here.
     */
    @Override
    public void onReportFailed() {
        AppUtil.dismissAllDialogs();
        if (spreadType.equalsIgnoreCase("Birthday")) {
            Toast.makeText(context, getString(R.string.no_ad_fill_msg_on_astrology),
                    Toast.LENGTH_LONG).show();
        } else {
            openResultScreen();
        }

    }

    /**
     * Fills screenHeight and screenWidth in pixels from the default display; if WINDOW_SERVICE
     * returns null both stay 0 and every percentage-based size becomes 0.
     */
    public void readScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        android.content.Context ctx = this;
        WindowManager wm = (WindowManager) ctx.getSystemService(android.content.Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    /**
     * The refresh callback skips the card check and opens the result with whatever draw and texts
     * are current.
     */
    @Override
    public void onRefresh() {

        openResultScreen();
    }

    /**
     * For Love, Career and Finance, logs a per-type action and starts LoveSuccesscareerResult with
     * positions, type, texts and models, slides in from the right and finishes, so back does not
     * return here. Birthday posts the order instead. Anything thrown is printed and the user
     * stays.
     */
    public void openResultScreen() {
        try {
            hideProgressDialog();
            Bundle bundle = new Bundle();
            if (spreadType.equalsIgnoreCase("Love")) {
                AppUtil.logAction(context, "TLA_True_Love_Spread_Result_Src");
                Intent intent = new Intent(context, LoveSuccesscareerResult.class);
                // cardPositions and spreadData travel as Serializable extras, so SpreadDataModel
                // must be serializable for startActivity to succeed.
                intent.putExtra("list_pos", cardPositions);
                intent.putExtra("ARRAY_KEY", spreadType);
                intent.putExtra("DETAILS", details);
                intent.putExtra("data", spreadData);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            } else if (spreadType.equalsIgnoreCase("Career")) {
                AppUtil.logAction(context, "TLA_Career_Spread_Result_Src");
                Intent intent = new Intent(context, LoveSuccesscareerResult.class);
                intent.putExtra("list_pos", cardPositions);
                intent.putExtra("ARRAY_KEY", spreadType);
                intent.putExtra("DETAILS", details);
                intent.putExtra("data", spreadData);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            } else if (spreadType.equalsIgnoreCase("Finance")) {
                AppUtil.logAction(context, "TLA_Success_Spread_Result_Src");
                Intent intent = new Intent(context, LoveSuccesscareerResult.class);
                intent.putExtra("list_pos", cardPositions);
                intent.putExtra("ARRAY_KEY", spreadType);
                intent.putExtra("DETAILS", details);
                intent.putExtra("data", spreadData);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                finish();
            } else if (spreadType.equalsIgnoreCase("Birthday")) {
                submitBirthdayRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the asset in a single read sized by available() and decodes it as UTF-8. An
     * IOException, such as a missing file, returns null, and parsing null as JSON then fails
     * inside loadSpreadDetail's catch.
     */
    public String readAssetText(String fileName) {
        try {
            InputStream is = getAssets().open("" + fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the view tree depth first and sets emptySlots to 1 when any TextView inside has text;
     * it never lowers the flag, so the caller resets it. EditText and Button extend TextView, so
     * they count too if they sit in the scanned container.
     */
    public void ifAllCardsSelected(View obj) {
        try {
            if (obj instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) obj;
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    ifAllCardsSelected(child);
                }
            } else if (obj instanceof TextView) {
                TextView tv = (TextView) obj;
                String text = tv.getText().toString();
                if (text.length() > 0) {
                    emptySlots = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result for request code 101 sends the user back; details are cleared on every result so a
     * later Get result starts from an empty list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            onBackPressed();
        }
        if (details.size() > 0) {
            details.clear();
        }
    }

    /**
     * Back, from the system or the toolbar button, always goes through navigateBack rather than
     * the default finish.
     */
    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    /**
     * Card taps clear the card's number and flip it to the drawn face; shuffle redraws; Get result
     * loads texts and runs the checks; the ad-free button opens its panel through
     * slideInFromRight.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.btn_getresult:
                try {
                    // elapsedRealtime keeps counting through sleep and ignores wall-clock changes,
                    // so the 3000 ms gap holds even if the clock is changed.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Nothing happens before a draw exists; emptySlots is normally 0 here because
                    // onGetResultClicked resets it, so the full card check happens inside
                    // buildReadingDetails.
                    if (cardPositions != null && !cardPositions.isEmpty()) {
                        if (emptySlots == 0) {
                            buildReadingDetails(context, cardPositions);
                        } else {
                            showSnackbar(scroll_spread, getString(R.string.plese_select_all_card));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.card_suffel:
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (spreadType.equalsIgnoreCase("Love")) {
                    resetLoveCards();
                } else if (spreadType.equalsIgnoreCase("Career")) {
                    resetCareerCards();
                } else if (spreadType.equalsIgnoreCase("Finance")) {
                    resetFinanceCards();
                } else if (spreadType.equalsIgnoreCase("Birthday")) {
                    resetFreeCards();
                } else {
                    resetFinanceCards();
                }
                // Re-applied on every shuffle, which also refreshes the buy buttons through it.
                configureSpreadHeader(spreadType);
                if (!cardPositions.isEmpty()) {
                    cardPositions.clear();
                }
                if (!selectedCards.isEmpty()) {
                    selectedCards.clear();
                }
                selectSpreadCards(spreadType);
                card_suffel.setVisibility(View.GONE);
                // Flipped cards were left disabled by flipCard; they are enabled again now that
                // they show numbers.
                enableAllCards();
                updateBuyButtons();
                break;
            case R.id.text_one:
                // Clearing the number marks this card as flipped for ifAllCardsSelected; the face
                // comes from selectedCards by view ordinal, not by the label shown.
                flipCard(text_one, selectedCards.get(0));
                text_one.setText("");
                delayShuffleShow();
                break;
            case R.id.text_two:
                flipCard(text_two, selectedCards.get(1));
                text_two.setText("");
                delayShuffleShow();
                break;
            case R.id.text_three:
                flipCard(text_three, selectedCards.get(2));
                text_three.setText("");
                delayShuffleShow();
                break;
            case R.id.text_four:
                flipCard(text_four, selectedCards.get(3));
                text_four.setText("");
                delayShuffleShow();
                break;
            case R.id.text_five:
                flipCard(text_five, selectedCards.get(4));
                text_five.setText("");
                delayShuffleShow();
                break;
            case R.id.text_six:
                // Flips only when the draw holds at least six cards; a shorter draw leaves this
                // view as it was.
                if (selectedCards != null && selectedCards.size() > 5) {
                    flipCard(text_six, selectedCards.get(5));
                    text_six.setText("");
                    delayShuffleShow();
                }
                break;
            case R.id.text_one_c:
                flipCard(text_one_c, selectedCards.get(0));
                text_one_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_two_c:
                flipCard(text_two_c, selectedCards.get(1));
                text_two_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_three_c:
                flipCard(text_three_c, selectedCards.get(2));
                text_three_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_four_c:
                flipCard(text_four_c, selectedCards.get(3));
                text_four_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_five_c:
                flipCard(text_five_c, selectedCards.get(4));
                text_five_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_six_c:
                flipCard(text_six_c, selectedCards.get(5));
                text_six_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_seven_c:
                flipCard(text_seven_c, selectedCards.get(6));
                text_seven_c.setText("");
                delayShuffleShow();
                break;
            case R.id.text_one_f:
                flipCard(text_one_f, selectedCards.get(0));
                text_one_f.setText("");
                delayShuffleShow();
                break;
            case R.id.text_two_f:
                flipCard(text_two_f, selectedCards.get(1));
                text_two_f.setText("");
                delayShuffleShow();
                break;
            case R.id.text_three_f:
                flipCard(text_three_f, selectedCards.get(2));
                text_three_f.setText("");
                delayShuffleShow();
                break;
            case R.id.text_four_f:
                flipCard(text_four_f, selectedCards.get(3));
                text_four_f.setText("");
                delayShuffleShow();
                break;
            case R.id.text_five_f:
                flipCard(text_five_f, selectedCards.get(4));
                text_five_f.setText("");
                delayShuffleShow();
                break;
            case R.id.text_one_b:
                flipCard(text_one_b, selectedCards.get(0));
                text_one_b.setText("");
                delayShuffleShow();
                break;
            case R.id.text_two_b:
                flipCard(text_two_b, selectedCards.get(1));
                text_two_b.setText("");
                delayShuffleShow();
                break;
            case R.id.text_three_b:
                flipCard(text_three_b, selectedCards.get(2));
                text_three_b.setText("");
                delayShuffleShow();
                break;
            case R.id.text_four_b:
                flipCard(text_four_b, selectedCards.get(3));
                text_four_b.setText("");
                delayShuffleShow();
                break;
            case R.id.text_five_b:
                // The id is text_five_b, but the bound field is text_five_back.
                flipCard(text_five_back, selectedCards.get(4));
                text_five_back.setText("");
                delayShuffleShow();
                break;
            case R.id.llADFreeBuy:
                slideInFromRight();
                break;
            default:
                break;
        }
    }

    /**
     * The email box and its hint are bound in bindViews and shown only for Birthday; onCreate
     * prefills the box.
     */
    private TextView email_birthday_desc;
    private EditText birthday_email;

    /**
     * Order matters: setContentView precedes bindViews; context and language are set before the
     * draw; readIntentExtras runs before configureSpreadHeader and the draw, both of which need
     * spreadType; readScreenMetrics runs before resizeCardViews and the tutorial's
     * resizeCardImages. The first draw comes last, so cards are ready before the first tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_true_love);
        context = this;
        language = AppPreferences.getInstance(this).getLangCode();
        readIntentExtras(getIntent());
        bindViews();
        loadLargeNativeAd(context, ll_ad_view_one,
                customNativeAd, getResources().getString(R.string.Native_cardselect));
        // The account email takes precedence over the last guest email; with neither, the box
        // stays as the layout left it.
        if (!TextUtils.isEmpty(prefs.getUserEmail(context))) {
            birthday_email.setText(prefs.getUserEmail(context));
        } else if (!TextUtils.isEmpty(prefs.getGuestEmail())) {
            birthday_email.setText(prefs.getGuestEmail());
        }
        currencyCode = AppPreferences.getInstance(context).getDefaultSpString("CURRENCY_CODE");
        this.fetchCountryCode(context);

        AppPreferences.getInstance(context).getKeyIp(context);
        // The IP is fetched in the background only when none is stored.
        if (AppPreferences.getInstance(context).getKeyIp(context) == null)
            fetchIpInBackground();
        configureSpreadHeader(spreadType);
        readScreenMetrics();
        resizeCardViews();
        setClickListeners();
        showTutorial();
        showProgressOverlay();
        selectSpreadCards(spreadType);
    }

    /**
     * Re-reads the extras into the fields but does not redraw or reconfigure the screen, so a
     * changed spread type only shows through later calls that read spreadType.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
    }

    /**
     * Closes the progress dialog, marks the app as in background and drops every pending callback
     * on the shared handler, including the progress-overlay hide.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideProgressDialog();
        AppState.isInBackground = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Dismissal clears the shared ad, then opens the result if onRewardEarned has run and
     * navigates back otherwise. For Birthday, reaching openResultScreen sends the request.
     */
    public void showRewardedAd() {
        TarotApp.rewardedInterstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("----TrueLoveSuccessCar", "Ad was dismissed.");
                TarotApp.rewardedInterstitialAd = null;
                if (rewardEarned) {
                    Log.e("----TrueLoveSuccessCar", "Ad was dismissed. earned Success > ");
                    openResultScreen();
                } else {
                    navigateBack(context);
                }
                // Music paused before the ad starts is resumed after dismissal, whichever path was
                // taken.
                resumeAppMusic();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // A failure to show only logs; the loading dialog was already closed, and nothing
                // is opened.
                Log.d("----TrueLoveSuccessCar", "Ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("----TrueLoveSuccessCar", "Ad was shown.");
            }
        });
        AppUtil.dismissAllDialogs();
        // When no ad is loaded only a log line is written and the user stays here with nothing
        // opened.
        if (TarotApp.rewardedInterstitialAd != null) {

            pauseAppMusic();
            Activity activityContext = (Activity) context;
            // The reward callback only sets rewardEarned; the reading opens later, when the ad is
            // dismissed.
            TarotApp.rewardedInterstitialAd.show(activityContext, rewardItem -> onRewardEarned(rewardItem));
        } else {

            Log.d("----TrueLoveSuccessCar", "The rewarded ad wasn't ready yet.");
        }
    }


}

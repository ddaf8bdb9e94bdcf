/*
 * Shows four numerology readings, life path, destiny, maturity and personality, for numbers passed
 * in the launching intent. onCreate reads each number and maps it to a list position. bindViews
 * wires up the views and reads the language code, then loadNumerologyData parses the asset JSON
 * for that language and shows the life path reading. Tapping one of the four number images refills
 * the same shared text views through showResult and moves the highlight to that item. bindViews
 * must run before loadNumerologyData because it sets both language and context16.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Relies on SubscriptionActivity for loadLargeNativeAd and slideOutToRight, and acts as click
 * listener for the four number images and the back button.
 */
public class NumerologyResultactivity extends SubscriptionActivity implements View.OnClickListener {

    /**
     * Set to this in bindViews; the calls in onCreate that use it come after bindViews, so moving
     * them earlier would pass null.
     */
    private Context context16;

    /**
     * Per-reading views in the order life path, destiny, maturity, personality; onClick recolours
     * the labels and numbers and swaps the image drawables to mark which reading is shown.
     */
    private TextView lifePathLabel, destinyLabel, maturityLabel, personalLabel;

    private ImageView lifePathImage, destinyImage, maturityImage, personalImage;

    private TextView lifeNoText, destinyNoText, maturityNoText, personalNoText;

    FrameLayout nativeAdContainer;
    LinearLayout adContainer;

    /**
     * Asset root folder; loadNumberJson appends the language code and WhatNumberSays.json to it.
     */
    String folderName = "Numerology";
    private AppPreferences prefs7;
    /**
     * Language code from preferences, filled in bindViews and only valid for loadNumberJson after
     * that.
     */
    String language;
    /**
     * The *No fields keep the raw numbers for display, and the *Index fields hold their normalized
     * forms, used as 1-based positions in the JSON lists. Without intent extras they all stay 0.
     */
    private int lifePathNo, destinyNo, maturityNo, personalNo, lifePathIndex, destinyIndex, maturityIndex, personalIndex;

    /**
     * Null until loadNumerologyData runs, and it stays null when the asset cannot be read; in that
     * case showResult leaves the screen unchanged.
     */
    NumerologyData numerologyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numero_result);

        // A missing key reads as 0, so its index minus one is -1 and every lookup for that reading
        // in showResult throws and is caught.
        if (getIntent() != null && getIntent().getExtras() != null) {
            lifePathNo = getIntent().getExtras().getInt("lp_no");
            // Example: a life path of 22 becomes index 11 and is read from list position 10; a
            // life path of 7 stays 7 and is read from position 6.
            lifePathIndex = normalizeNumber(lifePathNo);
            destinyNo = getIntent().getExtras().getInt("dst_no");
            destinyIndex = normalizeNumber(destinyNo);

            maturityNo = getIntent().getExtras().getInt("matur_no");
            maturityIndex = normalizeNumber(maturityNo);

            personalNo = getIntent().getExtras().getInt("personal_no");
            personalIndex = normalizeNumber(personalNo);
        }

        // bindViews has to come first because it sets context16 and language, which
        // loadNumerologyData and the calls below read.
        bindViews();
        loadNumerologyData();

        AppUtil.logAction(context16, "TLA_Numerology_Result_Src");
        // Clears the isUserClickReading flag through the getInstance preferences object each time
        // this screen is created.
        AppPreferences.getInstance(context16).setDefaultSpBoolean(AppPreferences.isUserClickReading, false);
    }

    /**
     * Parses the JSON once per creation and shows the life path reading as the default. If
     * loadNumberJson returns null, Gson returns null for it too, so numerologyData stays null and
     * nothing is filled.
     */
    private void loadNumerologyData() {

        Gson gson = new Gson();

        String jsonStr = loadNumberJson(folderName, language);
        numerologyData = gson.fromJson(jsonStr, NumerologyData.class);
        showResult(0);

    }

    /**
     * Looks up every view, writes the four raw numbers as text, registers this activity as the
     * click listener, reads the language code and starts loading the native ad into the two ad
     * containers.
     */
    private void bindViews() {

        context16 = this;

        nativeAdContainer = (FrameLayout) findViewById(R.id.customNativeViewSet);
        adContainer = (LinearLayout) findViewById(R.id.llAdViewOne);

        lifePathLabel = (TextView) findViewById(R.id.txtLifePathNo);
        destinyLabel = (TextView) findViewById(R.id.txtDestinyNo);
        maturityLabel = (TextView) findViewById(R.id.txtMaturityNo);
        personalLabel = (TextView) findViewById(R.id.txtPersonalityNo);

        lifePathImage = (ImageView) findViewById(R.id.life_img);
        destinyImage = (ImageView) findViewById(R.id.destiny_img);
        maturityImage = (ImageView) findViewById(R.id.maturuty_img);
        personalImage = (ImageView) findViewById(R.id.personal_img);

        lifeNoText = (TextView) findViewById(R.id.life_no_tv);
        destinyNoText = (TextView) findViewById(R.id.destinty_tv);
        maturityNoText = (TextView) findViewById(R.id.maturity_tv);
        personalNoText = (TextView) findViewById(R.id.personal_tv);
        RelativeLayout back_btn = (RelativeLayout) findViewById(R.id.back_button);
        TextView title_text = (TextView) findViewById(R.id.title_center_tv);
        title_text.setText(getString(R.string.numero_result_title));

        // Appending an empty string turns the int into text; passing the int alone would pick the
        // setText overload that treats it as a resource id.
        lifeNoText.setText(lifePathNo + "");
        destinyNoText.setText(destinyNo + "");
        maturityNoText.setText(maturityNo + "");
        personalNoText.setText(personalNo + "");

        lifePathImage.setOnClickListener(this);
        destinyImage.setOnClickListener(this);
        maturityImage.setOnClickListener(this);
        personalImage.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        // A new AppPreferences object, separate from the getInstance one used in onCreate;
        // onBackPressed later writes through this one.
        prefs7 = new AppPreferences(context16);
        language = prefs7.getLangCode();

        loadLargeNativeAd(context16, adContainer, nativeAdContainer, getResources().getString(R.string.Native_forms));


    }


    /**
     * Fills the shared header, description, footer and the five factor and five challenge views
     * for one reading: 0 life path, 1 destiny, 2 maturity, 3 personality. Any other value, or a
     * null numerologyData, leaves the views as they were. The views are looked up again on every
     * call.
     */
    private void showResult(int checked) {

        TextView text_left = (TextView) findViewById(R.id.left_tv);
        TextView point_tv = (TextView) findViewById(R.id.point_tv);

        TextView description = (TextView) findViewById(R.id.description_top);
        TextView footer_tv = (TextView) findViewById(R.id.footer_tv);

        TextView positive_tv_one = (TextView) findViewById(R.id.positive_point1);
        TextView positive_tv_two = (TextView) findViewById(R.id.positive_point2);
        TextView positive_tv_three = (TextView) findViewById(R.id.positive_point3);
        TextView positive_tv_fourth = (TextView) findViewById(R.id.positive_point4);
        TextView positive_tv_five = (TextView) findViewById(R.id.positive_point5);

        TextView challange_tv_one = (TextView) findViewById(R.id.challange_point1);
        TextView challange_tv_two = (TextView) findViewById(R.id.challange_point2);
        TextView challange_tv_three = (TextView) findViewById(R.id.challange_point3);
        TextView challange_tv_four = (TextView) findViewById(R.id.challange_point4);
        TextView challange_tv_five = (TextView) findViewById(R.id.challange_point5);


        if (numerologyData != null) {
            switch (checked) {
                case 0:

                    // Any failure, such as index -1, fewer than five factors or challenges, or a
                    // null list, is caught, and views already set keep their new text, so a
                    // reading can appear only partly filled.
                    try {
                        text_left.setText(getString(R.string.numero_life_path));

                        point_tv.setText(getString(R.string.your_no) + " " + lifePathNo);

                        ArrayList<NumerologyDescription> lNumbers = numerologyData.getLNumbers();

                        // Minus one because the JSON lists are 0-based: life path 1 reads entry 0,
                        // and master number 33, normalized to 12, reads entry 11.
                        description.setText(lNumbers.get(lifePathIndex - 1).getDescription());
                        footer_tv.setText(lNumbers.get(lifePathIndex - 1).getConclusion());

                        // Only the first five factors and five challenges are shown; any further
                        // entries are ignored.
                        positive_tv_one.setText(lNumbers.get(lifePathIndex - 1).getFactors().get(0));
                        positive_tv_two.setText(lNumbers.get(lifePathIndex - 1).getFactors().get(1));
                        positive_tv_three.setText(lNumbers.get(lifePathIndex - 1).getFactors().get(2));
                        positive_tv_fourth.setText(lNumbers.get(lifePathIndex - 1).getFactors().get(3));
                        positive_tv_five.setText(lNumbers.get(lifePathIndex - 1).getFactors().get(4));

                        challange_tv_one.setText(lNumbers.get(lifePathIndex - 1).getChallenges().get(0));
                        challange_tv_two.setText(lNumbers.get(lifePathIndex - 1).getChallenges().get(1));
                        challange_tv_three.setText(lNumbers.get(lifePathIndex - 1).getChallenges().get(2));
                        challange_tv_four.setText(lNumbers.get(lifePathIndex - 1).getChallenges().get(3));
                        challange_tv_five.setText(lNumbers.get(lifePathIndex - 1).getChallenges().get(4));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 1:

                    try {
                        text_left.setText(getString(R.string.numero_destiny_no));
                        point_tv.setText(getString(R.string.your_no) + " " + destinyNo);

                        // Same fill sequence as the life path case, using the DNumber list and
                        // destinyIndex.
                        ArrayList<NumerologyDescription> dNumbers = numerologyData.getDNumbers();

                        description.setText(dNumbers.get(destinyIndex - 1).getDescription());
                        footer_tv.setText(dNumbers.get(destinyIndex - 1).getConclusion());

                        positive_tv_one.setText(dNumbers.get(destinyIndex - 1).getFactors().get(0));
                        positive_tv_two.setText(dNumbers.get(destinyIndex - 1).getFactors().get(1));
                        positive_tv_three.setText(dNumbers.get(destinyIndex - 1).getFactors().get(2));
                        positive_tv_fourth.setText(dNumbers.get(destinyIndex - 1).getFactors().get(3));
                        positive_tv_five.setText(dNumbers.get(destinyIndex - 1).getFactors().get(4));

                        challange_tv_one.setText(dNumbers.get(destinyIndex - 1).getChallenges().get(0));
                        challange_tv_two.setText(dNumbers.get(destinyIndex - 1).getChallenges().get(1));
                        challange_tv_three.setText(dNumbers.get(destinyIndex - 1).getChallenges().get(2));
                        challange_tv_four.setText(dNumbers.get(destinyIndex - 1).getChallenges().get(3));
                        challange_tv_five.setText(dNumbers.get(destinyIndex - 1).getChallenges().get(4));

                        // This break sits inside the try, so it is reached only when every destiny
                        // view was filled.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // on failure this falls through to the maturity number


                case 2:

                    try {
                        text_left.setText(getString(R.string.numero_maturity_no));
                        point_tv.setText(getString(R.string.your_no) + " " + maturityNo);

                        // When this is reached from a failed destiny case, these lines replace the
                        // destiny header and texts with the maturity reading.
                        ArrayList<NumerologyDescription> mNumbers = numerologyData.getMNumbers();

                        description.setText(mNumbers.get(maturityIndex - 1).getDescription());
                        footer_tv.setText(mNumbers.get(maturityIndex - 1).getConclusion());

                        positive_tv_one.setText(mNumbers.get(maturityIndex - 1).getFactors().get(0));
                        positive_tv_two.setText(mNumbers.get(maturityIndex - 1).getFactors().get(1));
                        positive_tv_three.setText(mNumbers.get(maturityIndex - 1).getFactors().get(2));
                        positive_tv_fourth.setText(mNumbers.get(maturityIndex - 1).getFactors().get(3));
                        positive_tv_five.setText(mNumbers.get(maturityIndex - 1).getFactors().get(4));

                        challange_tv_one.setText(mNumbers.get(maturityIndex - 1).getChallenges().get(0));
                        challange_tv_two.setText(mNumbers.get(maturityIndex - 1).getChallenges().get(1));
                        challange_tv_three.setText(mNumbers.get(maturityIndex - 1).getChallenges().get(2));
                        challange_tv_four.setText(mNumbers.get(maturityIndex - 1).getChallenges().get(3));
                        challange_tv_five.setText(mNumbers.get(maturityIndex - 1).getChallenges().get(4));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


                case 3:

                    try {
                        text_left.setText(getString(R.string.numero_personal_no));
                        point_tv.setText(getString(R.string.your_no) + " " + personalNo);

                        // The personality reading uses the PNumber list, indexed by personalIndex.
                        ArrayList<NumerologyDescription> pNumbers = numerologyData.getPNumbers();

                        description.setText(pNumbers.get(personalIndex - 1).getDescription());
                        footer_tv.setText(pNumbers.get(personalIndex - 1).getConclusion());

                        positive_tv_one.setText(pNumbers.get(personalIndex - 1).getFactors().get(0));
                        positive_tv_two.setText(pNumbers.get(personalIndex - 1).getFactors().get(1));
                        positive_tv_three.setText(pNumbers.get(personalIndex - 1).getFactors().get(2));
                        positive_tv_fourth.setText(pNumbers.get(personalIndex - 1).getFactors().get(3));
                        positive_tv_five.setText(pNumbers.get(personalIndex - 1).getFactors().get(4));

                        challange_tv_one.setText(pNumbers.get(personalIndex - 1).getChallenges().get(0));
                        challange_tv_two.setText(pNumbers.get(personalIndex - 1).getChallenges().get(1));
                        challange_tv_three.setText(pNumbers.get(personalIndex - 1).getChallenges().get(2));
                        challange_tv_four.setText(pNumbers.get(personalIndex - 1).getChallenges().get(3));
                        challange_tv_five.setText(pNumbers.get(personalIndex - 1).getChallenges().get(4));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


            }
        }

    }

    // master numbers 11, 22 and 33 map to list positions 10, 11 and 12
    private int normalizeNumber(int number) {
        // Values other than 11, 22 and 33 pass through unchanged, so 1 to 9 keep their own
        // position, and 0 or a negative value stays as given.
        switch (number) {
            case 11:
                number = 10;
                break;
            case 22:
                number = 11;
                break;
            case 33:
                number = 12;
                break;
            default:
                break;
        }
        return number;
    }

    /**
     * Returns the whole asset file as a UTF-8 string. It uses
     * Numerology/<language>/WhatNumberSays.json when AppUtil.assetExists reports it, and otherwise
     * the en folder; for example, language fr with no such asset reads
     * Numerology/en/WhatNumberSays.json. Any IOException returns null.
     */
    public String loadNumberJson(String folderName, String language) {
        String json = null;
        String fileName = "";
        try {
            if (AppUtil.assetExists(folderName + "/" + language + "/WhatNumberSays.json")) {
                fileName = folderName + "/" + language + "/WhatNumberSays.json";
            } else {
                fileName = folderName + "/en/WhatNumberSays.json";
            }

            InputStream is = getAssets().open(fileName);

            // The buffer size comes from available() on the asset stream, and a single read call
            // fills it.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Decoding as UTF-8 keeps accented or non-Latin text in the language-specific assets
            // intact.
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Stores 9 under rateus_type before closing. prefs7 is assigned in bindViews, so this depends
     * on onCreate having completed.
     */
    @Override
    public void onBackPressed() {

        prefs7.setDefSprInt("rateus_type", 9);

        finish();
        slideOutToRight();

    }

    /**
     * Each number image selects its reading. It refills the views through showResult, gives the
     * tapped image the selected background and the other three the plain one, and colours the
     * tapped label and number yellow and the other six text views black.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.life_img:

                showResult(0);

                destinyImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                maturityImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                personalImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));

                lifePathImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg_select));

                destinyNoText.setTextColor(getResources().getColor(R.color.color_black));
                maturityNoText.setTextColor(getResources().getColor(R.color.color_black));
                personalNoText.setTextColor(getResources().getColor(R.color.color_black));

                destinyLabel.setTextColor(getResources().getColor(R.color.color_black));
                maturityLabel.setTextColor(getResources().getColor(R.color.color_black));
                personalLabel.setTextColor(getResources().getColor(R.color.color_black));

                lifePathLabel.setTextColor(getResources().getColor(R.color.yellow_color));
                lifeNoText.setTextColor(getResources().getColor(R.color.yellow_color));

                break;

            case R.id.destiny_img:

                showResult(1);

                lifePathImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                maturityImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                personalImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));

                destinyImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg_select));

                lifeNoText.setTextColor(getResources().getColor(R.color.color_black));
                maturityNoText.setTextColor(getResources().getColor(R.color.color_black));
                personalNoText.setTextColor(getResources().getColor(R.color.color_black));

                lifePathLabel.setTextColor(getResources().getColor(R.color.color_black));
                maturityLabel.setTextColor(getResources().getColor(R.color.color_black));
                personalLabel.setTextColor(getResources().getColor(R.color.color_black));

                destinyLabel.setTextColor(getResources().getColor(R.color.yellow_color));
                destinyNoText.setTextColor(getResources().getColor(R.color.yellow_color));

                break;

            case R.id.maturuty_img:

                showResult(2);

                lifePathImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                destinyImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                personalImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));

                maturityImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg_select));

                lifeNoText.setTextColor(getResources().getColor(R.color.color_black));
                destinyNoText.setTextColor(getResources().getColor(R.color.color_black));
                personalNoText.setTextColor(getResources().getColor(R.color.color_black));

                destinyLabel.setTextColor(getResources().getColor(R.color.color_black));
                lifePathLabel.setTextColor(getResources().getColor(R.color.color_black));
                personalLabel.setTextColor(getResources().getColor(R.color.color_black));

                maturityLabel.setTextColor(getResources().getColor(R.color.yellow_color));
                maturityNoText.setTextColor(getResources().getColor(R.color.yellow_color));


                break;


            case R.id.personal_img:
                showResult(3);

                lifePathImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                destinyImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));
                maturityImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg));

                personalImage.setImageDrawable(getResources().getDrawable(R.drawable.new_ic_numro_no_bg_select));

                lifeNoText.setTextColor(getResources().getColor(R.color.color_black));
                destinyNoText.setTextColor(getResources().getColor(R.color.color_black));
                maturityNoText.setTextColor(getResources().getColor(R.color.color_black));

                maturityLabel.setTextColor(getResources().getColor(R.color.color_black));
                destinyLabel.setTextColor(getResources().getColor(R.color.color_black));
                lifePathLabel.setTextColor(getResources().getColor(R.color.color_black));

                personalLabel.setTextColor(getResources().getColor(R.color.yellow_color));
                personalNoText.setTextColor(getResources().getColor(R.color.yellow_color));

                break;


            case R.id.back_button:

                // The back button reuses onBackPressed, so the preference write and the exit
                // animation happen the same way as with the system back key.
                onBackPressed();

                break;

            default:

        }

    }
}

/*
 * Shows four tappable card areas, each opening TarotCardDesc with a numeric type from 1 to 4.
 * onCreateView runs bindViews, loadScreenHeight, adjustLayoutHeights and setClickListeners in that
 * order: sizing needs both the bound views and the screen height, and the listeners need the bound
 * cards. The fragment itself is the click listener, and it maps the tapped view's ID to a type in
 * onClick.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.fragments.BaseFragment;

public class TarotMinorCardFragment extends BaseFragment implements View.OnClickListener {

    Context context;
    private long lastClickTime;
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    ImageView cupsImage;
    ImageView pentaclesImage;
    ImageView swordsImage;
    ImageView wandsImage;
    CardView cupsCard;
    CardView pentaclesCard;
    CardView swordsCard;
    CardView wandsCard;
    private int screenHeightPx;

    /**
     * If no WindowManager is returned, heightPixels stays 0 and adjustLayoutHeights collapses both
     * rows and all four images.
     */
    private void loadScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenHeightPx = displayMetrics.heightPixels;
    }

    private void bindViews(View rootView) {
        context = requireContext();
        topLayout = (LinearLayout) rootView.findViewById(R.id.lay_1);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.lay_2);
        cupsCard = (CardView) rootView.findViewById(R.id.btn_cups_card);
        pentaclesCard = (CardView) rootView.findViewById(R.id.btn_pentacles);
        wandsCard = (CardView) rootView.findViewById(R.id.btn_wandss);
        swordsCard = (CardView) rootView.findViewById(R.id.btn_swords);
        cupsImage = (ImageView) rootView.findViewById(R.id.img_cups);
        pentaclesImage = (ImageView) rootView.findViewById(R.id.img_pentacles);
        swordsImage = (ImageView) rootView.findViewById(R.id.img_swords);
        wandsImage = (ImageView) rootView.findViewById(R.id.img_wands);

    }

    /**
     * type comes from onClick (1 cups, 2 pentacles, 3 swords, 4 wands); one lastClickTime
     * throttles all four cards together.
     */
    private void openCardDesc(int type) {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(context, TarotCardDesc.class);
        intent.putExtra("TAROT_TYPE_DESC", type);
        startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void setClickListeners() {
        cupsCard.setOnClickListener(this);
        pentaclesCard.setOnClickListener(this);
        swordsCard.setOnClickListener(this);
        wandsCard.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.content_tarot_minor_card, container, false);
        bindViews(rootView);
        loadScreenHeight();
        adjustLayoutHeights();
        setClickListeners();
        return rootView;
    }

    private void adjustLayoutHeights() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // Rows get 35 percent of the screen height; for example, 2000 px gives 700 px each.
        linearParams.height = screenHeightPx * 35 / 100;
        topLayout.setLayoutParams(linearParams);
        // Both rows share one LayoutParams object, so a later change to either row's params alters
        // the other as well.
        bottomLayout.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsImage = (LinearLayout.LayoutParams) cupsImage.getLayoutParams();
        // Images get 25 percent of the height (2000 px gives 500 px), and all four share this
        // single params object.
        linearParamsImage.height = screenHeightPx * 25 / 100;
        cupsImage.setLayoutParams(linearParamsImage);
        pentaclesImage.setLayoutParams(linearParamsImage);
        wandsImage.setLayoutParams(linearParamsImage);
        swordsImage.setLayoutParams(linearParamsImage);
    }

    @Override
    public void onClick(View v) {
        int type;
        switch (v.getId()) {

            case R.id.btn_cups_card:
                type = 1;
                break;

            case R.id.btn_pentacles:
                type = 2;
                break;

            case R.id.btn_swords:
                type = 3;
                break;

            case R.id.btn_wandss:
                type = 4;
                break;

            // Views other than the four cards return without starting anything.
            default:
                return;
        }
        openCardDesc(type);
    }
}

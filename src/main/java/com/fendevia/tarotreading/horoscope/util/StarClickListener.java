/*
 * The listener captures the rate button, the five star images and a context at construction. On
 * each click it forwards them, together with the clicked view, to AppUtil.selectRatingOne, which
 * does all the work.
 */
package com.fendevia.tarotreading.horoscope.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Click on the first star of the rate-us dialog: selects a rating of one.
 */
public class StarClickListener implements View.OnClickListener {
    private final AppUtil appUtil;
    private final Button rateButton;
    private final ImageView f1, f2, f3, f4, f5;
    private final Context context;

    /**
     * The context sits between the first star and the other four. The call in onClick keeps that
     * same order, so the constructor and that call must change together.
     */
    public StarClickListener(AppUtil appUtil, Button rateButton, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5) {
        this.appUtil = appUtil;
        this.rateButton = rateButton;
        this.f1 = f1;
        this.context = context;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
    }

    @Override
    public void onClick(View v) {
        appUtil.selectRatingOne(rateButton, f1, context, f2, f3, f4, f5, v);
    }
}

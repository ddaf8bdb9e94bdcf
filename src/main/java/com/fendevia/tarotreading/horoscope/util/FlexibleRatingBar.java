package com.fendevia.tarotreading.horoscope.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A rating bar whose filled and empty stars take the colours it is given.
 */
public class FlexibleRatingBar extends AppCompatRatingBar {

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFillOn(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        setSecondaryProgressTintList(ColorStateList.valueOf(color));
    }

    public void setColorFillOff(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}

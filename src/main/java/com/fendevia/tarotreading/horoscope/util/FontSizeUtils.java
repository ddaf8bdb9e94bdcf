package com.fendevia.tarotreading.horoscope.util;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text sizes in pixels that make a line of the given typeface take the given height.
 */
public class FontSizeUtils {

    public static float getTextSize(Typeface typeface, float height) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(height);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        return lineHeight > 0 ? height * height / lineHeight : height;
    }
}

/*
 * Formats a millisecond timestamp as text with a caller-supplied pattern in the device's default
 * locale, building a new formatter on every call.
 */
package com.fendevia.tarotreading.horoscope.mnumerology;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String formatDate(long timestamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }
}

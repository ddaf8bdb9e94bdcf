/*
 * The static start method builds a throwaway instance, whose private constructor looks up a string
 * resource through the supplied context.
 */
package com.fendevia.tarotreading.horoscope.startup;

import android.content.Context;

import com.fendevia.tarotreading.horoscope.R;

public class AppStartup {

    private AppStartup(Context context) {
        context.getString(R.string.pref_key_transition_time);
    }

    public static void start(Context context) {
        new AppStartup(context);
    }

}

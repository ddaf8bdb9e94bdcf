/*
 * Stores in a private preferences file whether the sign picker is still due (true until set) and
 * the index string of the last chosen sign. One editor is reused, and every setter commits
 * synchronously, so the value is written before the caller continues.
 */
package com.fendevia.tarotreading.horoscope.horoscope;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
    int launchCount = 0;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    public FirstLaunchPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("horoscope-frist", 0); // 0 - for private mode
        prefsEditor = prefs.edit();
    }

    public boolean isFirstTimeLaunch(){
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime){
        prefsEditor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        prefsEditor.commit();
    }

    public String getZodiac(){
        // The "_zodiac" index of the sign last picked, "0" when none was stored.
        return prefs.getString("Zodiac", "0");
    }

    public void setZodiac(String zodiac){
        prefsEditor.putString("Zodiac", zodiac);
        prefsEditor.commit();
    }
}

/*
 * Picks a start screen from a numeric campaign code kept in preferences and launches it.
 * routeDeepLink maps the code to a report, login or home activity and hands the intent to
 * openTargetAndFinish. That method starts the intent as a new task, sets two splash flags and
 * closes every activity in the caller's task. The deep-link flag is cleared only after that
 * handoff.
 */
package com.fendevia.tarotreading.horoscope.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.LoginActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public class DeepLinkRouter {
    public void openTargetAndFinish(Activity start, Intent openIntent) {
        start.startActivity(openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppPreferences.getInstance(start).setDefaultSpBoolean("SPLASH_FIRST", true);
        AppPreferences.getInstance(start).setDefaultSpBoolean("SPLASH_FIRST_UPDATE", true);
        start.finishAffinity();
    }

    public void routeDeepLink(Context context, Activity activity) {
        // Integer.parseInt throws NumberFormatException when the stored text is missing or not a
        // number; nothing here catches it, so the exception reaches the caller and no screen
        // opens.
        int utmSID = Integer.parseInt(AppPreferences.getInstance(context).getDefaultSpString("UTM_SID "));
        Intent nextIntent;
        // Codes 15 to 20 come in pairs, one pair per report screen, and the second code of each
        // pair adds the backstackOffer extra; for example, 16 opens the same screen as 15 plus
        // that extra.
        if (utmSID == 15) {
            nextIntent = new Intent(context, AstroTalkReportActivity.class);
        } else if (utmSID == 16) {
            nextIntent = (new Intent(context, AstroTalkReportActivity.class)).putExtra("backstackOffer", true);
        } else if (utmSID == 17) {
            nextIntent = new Intent(context, TimeLineReportActivity.class);
        } else if (utmSID == 18) {
            nextIntent = (new Intent(context, TimeLineReportActivity.class)).putExtra("backstackOffer", true);

        } else if (utmSID == 19) {
            nextIntent = new Intent(context, NewLoveCompatibilityReportActivity.class);

        } else if (utmSID == 20) {
            nextIntent = (new Intent(context, NewLoveCompatibilityReportActivity.class)).putExtra("backstackOffer", true);

        } else if (utmSID == 25) {
            nextIntent = new Intent(context, LoginActivity.class);

        } else {
            // Any unlisted code, such as 21, first passes the stored ALL_PARAM text to
            // AppUtil.handleDeepLink under a fixed label, then falls back to the home screen.
            AppUtil.handleDeepLink("TLA_Default_DL_Install", AppPreferences.getInstance(context).getDefaultSpString("ALL_PARAM"));


            nextIntent = new Intent(context, NewHomeActivity.class);
        }
        openTargetAndFinish(activity, nextIntent);
        AppPreferences.getInstance(context).setDefaultSpBoolean("IS_COME_FROM_DEEP ", false);
    }
}

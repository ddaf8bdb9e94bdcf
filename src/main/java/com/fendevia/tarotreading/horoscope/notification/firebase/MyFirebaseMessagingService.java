/*
 * Turns Firebase Cloud Messaging data messages into system notifications whose tap opens a screen
 * chosen by numeric codes. onMessageReceived wraps the data map in a NotificationPayload, copies
 * "sid" and "action" into fields through extractParams, and may record an offer flag. Then
 * showNotification builds the notification and gets its tap intent from buildLaunchIntent, which
 * reads those same fields. So extractParams must run before showNotification for each message.
 * Messages with an empty data map post nothing here.
 */
package com.fendevia.tarotreading.horoscope.notification.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.adfree.AdfreeActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity;
import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;
import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;
import com.fendevia.tarotreading.horoscope.screen.CardoftheDayActivity;
import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Both strings must hold decimal integers whenever they are non-null and non-empty, because
     * buildLaunchIntent parses them with Integer.parseInt.
     */
    private String sid = null, action = null;
    private Context context;
    /**
     * Becomes true when a message's offer_url is "offer" in any letter case, and is then passed to
     * the astrology report screens. Nothing in this class sets it back to false, so it stays true
     * for later messages handled by the same instance.
     */
    private boolean backstackOffer;
    private NotificationPayload payload;


    /**
     * A present but empty "sid" falls back to "SID". With neither key present, sid is reset to
     * null. Without an "action" key, action is reset to null.
     */
    private void extractParams(Map<String, String> map){
        // A null map changes nothing, so sid and action keep their values from the previous
        // message.
        if(map != null) {
            if (map.containsKey("sid") || map.containsKey("SID")) {

              // If only "SID" is present, map.get("sid") returns null, which TextUtils.isEmpty
              // treats as empty. For example, {"SID":"2"} still gives sid "2".
              sid = map.get("sid");

                    if (TextUtils.isEmpty(sid))
                        sid = map.get("SID");
            } else {
                sid = null;
            }
            if(map.containsKey("action")){
                action = map.get("action");
                if(TextUtils.isEmpty(action)){
                    action = null;
                }

            } else {
                action = null;
            }
        }
    }

    /**
     * Maps sid, a screen group, and action, a screen within that group, to the activity the
     * notification opens. Every route except a null sid, and sid 11 with no action, ends with the
     * come_from_firebase extra set to true. Only the createHomeIntent result and the
     * AstroTalkReportActivity intent carry NEW_TASK and CLEAR_TOP. Each newly created Intent has
     * no flags.
     */
    private Intent buildLaunchIntent(){
        Intent intent = createHomeIntent();

        if(sid != null){

            // Worked example: sid "1" with action "4" opens PickCardActivity, sets readingType to
            // 1 and returns at once. Sid "7" with action "3" opens TimeLineReportActivity with the
            // backstackOffer extra.
            switch (Integer.parseInt(sid)){
                case 1:{
                    // With sid 1 and no action, a flagless NewHomeActivity intent goes on to
                    // receive the extra below.
                    if(TextUtils.isEmpty(action))
                        intent = new Intent(context, NewHomeActivity.class);
                    else{
                        // The cases that return early set come_from_firebase themselves. Actions 3
                        // and 5 break out and receive it below. Action codes without a case, such
                        // as 6 or 11, fall to default and open NewHomeActivity.
                        switch (Integer.parseInt(action)){
                            case 1:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                // The intent carries only come_from_firebase, so the reading type
                                // is passed through the static AppState.readingType. That field is
                                // set here, before the activity is launched.
                                AppState.readingType = 4;
                                return intent;
                            }
                            case 2:{
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 11;
                                return intent;
                            }
                            case 3:
                                intent = new Intent(context, BirthCalculatorActivity.class);
                                break;
                            case 4:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 1;
                                return intent;
                            }
                            case 5:
                                intent = new Intent(context, NewYesNoActivity.class);
                                break;
                            case 7:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 5;
                                return intent;
                            }

                            case 8:{
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 12;
                                return intent;
                            }


                            case 9:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 6;
                                return intent;
                            }
                            case 10:{
                                intent = new Intent(context, TrueLoveSuccessCareer.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 13;
                                return intent;
                            }
                            case 12:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 8;

                                return intent;
                            }
                            case 13:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 9;

                                return intent;
                            }

                            case 14:{
                                intent = new Intent(context, PickCardActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                AppState.readingType = 10;

                                return intent;
                            }
                            // Default is the last branch, so leaving out break still ends at the
                            // putExtra below.
                            default:
                                intent = new Intent(context, NewHomeActivity.class);



                        }

                    }
                    // The break that follows leaves the outer switch, so the shared putExtra
                    // further down sets the same extra a second time.
                    intent.putExtra("come_from_firebase", true);
                    break;
                }

                case 2: {
                    intent = new Intent(context, NumerologyActivity.class);
                    break;
                }
                case 3:{
                    intent = new Intent(context, TarotCardDescMainPage.class);
                    break;
                }
                case 4:{
                    intent = new Intent(context, CardoftheDayActivity.class);
                    break;
                }
                case 5:{
                    intent = new Intent(context, NewYesNoActivity.class);
                    break;
                }
                // In the astrology group, actions 1 to 3 open report screens that receive
                // backstackOffer and return early. Actions 5 and 6 break to the shared extra. An
                // empty or unknown action opens AstrologyActivity.
                case 7:{
                    if(!TextUtils.isEmpty(action)){
                        switch (Integer.parseInt(action)){
                            case 1:{
                                intent = new Intent(context, AstroTalkReportActivity.class);
                                intent.putExtra("backstackOffer", backstackOffer);
                                intent.putExtra("come_from_firebase", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                return intent;
                            }
                            case 2:{
                                intent = new Intent(context, NewLoveCompatibilityReportActivity.class);
                                intent.putExtra("come_from_firebase", true);

                                intent.putExtra("backstackOffer", backstackOffer);


                                return intent;
                            }
                            case 3:{
                                intent = new Intent(context, TimeLineReportActivity.class);
                                intent.putExtra("come_from_firebase", true);
                                intent.putExtra("backstackOffer", backstackOffer);
                                return intent;
                            }
                            case 5:{
                                intent = new Intent(context, BeforeDpLoginShowActivity.class);
                                break;
                            }
                            case 6:{
                                intent = new Intent(context, AllHorscopeActivity.class);
                                break;
                            }
                            default:{
                                intent = new Intent(context, AstrologyActivity.class);
                            }
                        }
                    }else{
                        intent = new Intent(context, AstrologyActivity.class);
                    }
                    break;
                }

                // Action 1 opens AdfreeActivity, and any other action opens NewHomeActivity. Both
                // get the extra below.
                case 11: {
                    if(TextUtils.isEmpty(action)){
                        // No action: open the home screen without the firebase extra
                        return intent;
                    }
                    else{
                        switch (Integer.parseInt(action)){
                            case 1:{
                                intent = new Intent(context, AdfreeActivity.class);
                                break;
                            }
                            default:{
                                intent = new Intent(context, NewHomeActivity.class);
                            }
                        }
                    }
                    break;
                }
                // Sid codes with no case, for example 6 or 8, open the home screen.
                default: {
                    intent = new Intent(context, NewHomeActivity.class);
                }
            }
            // Reached by every branch of the outer switch that ends in break.
            intent.putExtra("come_from_firebase", true);
        }else{
            // With no sid the home screen opens, without the come_from_firebase extra.
            intent = createHomeIntent();
        }
        return intent;
    }

    /**
     * NEW_TASK opens the activity in its own task. CLEAR_TOP finishes any activities above an
     * existing NewHomeActivity in that task.
     */
    private Intent createHomeIntent(){
        Intent intent = new Intent(context, NewHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * Builds and posts a single notification with the launcher icon, a tap intent and, when
     * possible, a downloaded big picture. Request code 0 with FLAG_UPDATE_CURRENT means that a
     * pending intent for an equal intent is reused, with its extras replaced by the latest ones.
     */
    private void showNotification(NotificationPayload payload) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        PendingIntent pIntent = null;
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass only FLAG_UPDATE_CURRENT.
        if(Build.VERSION.SDK_INT >= 23) {
            // buildLaunchIntent is called here, so it sees the sid and action that extractParams
            // stored for this message.
            pIntent = PendingIntent.getActivity(this, 0, buildLaunchIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            pIntent = PendingIntent.getActivity(this, 0, buildLaunchIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,"channel_id");
        mBuilder.setContentTitle(payload.title);
        mBuilder.setContentText(payload.body);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentIntent(pIntent);
        mBuilder.setTicker(payload.title);
        mBuilder.setLargeIcon(icon);
        mBuilder.setColor(Color.RED);
        mBuilder.setLights(Color.RED, 1000, 300);
        // A priority of 2 equals NotificationCompat.PRIORITY_MAX. It applies on versions before
        // notification channels.
        mBuilder.setPriority(2);
        mBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);

        try {
            String urlBigPicture = payload.pictureUrl;

            // Strings of 10 characters or fewer are skipped, which also covers the empty string.
            if(urlBigPicture != null && !urlBigPicture.equals("") && urlBigPicture.length() > 10) {
                Bitmap bitmap_bigPicture;
                // The image download blocks until the whole stream is read. A malformed URL throws
                // MalformedURLException, which is an IOException, so it ends up in the catch
                // below.
                try (InputStream inputStream = new URL(urlBigPicture).openConnection().getInputStream()) {
                    bitmap_bigPicture = BitmapFactory.decodeStream(inputStream);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

                bigPictureStyle.bigPicture(bitmap_bigPicture);
                bigPictureStyle.setSummaryText(payload.body);

                mBuilder.setStyle(bigPictureStyle);
            }

        } catch (IOException e) {
            // On failure only the style is missing, and the notification is still posted without a
            // picture.
            e.printStackTrace();
        }

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id must match the "channel_id" passed to the builder. Creating a channel
        // that already exists again keeps the user's settings and only updates its name and
        // description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelId = "channel_id";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "channel_id",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            if(mNotificationManager != null)
                mNotificationManager.createNotificationChannel(channel);
        }

        // Id 0 is used for every message, so each new notification replaces the one still on
        // screen.
        if(mNotificationManager != null)
            mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // The context is refreshed for each message before buildLaunchIntent and AppPreferences
        // use it.
        context = getBaseContext();

        remoteMessage.getNotification();

        Map<String, String> data = remoteMessage.getData();

        // Only data messages are handled. Notification-only messages post nothing from this
        // method.
        if(data.size() > 0) {
            payload = new NotificationPayload(data);
            // This must run before showNotification, because the launch intent is built from the
            // fields set here.
            extractParams(data);

            // toLowerCase makes the match case-insensitive, so "Offer" and "OFFER" both set the
            // flag. The flag is also saved under AppPreferences.isFbOfferSet.
            if(!TextUtils.isEmpty(payload.offerUrl) && payload.offerUrl.toLowerCase().equals("offer")){
                backstackOffer = true;
                AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isFbOfferSet, backstackOffer);
            }


            showNotification(payload);

        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Only the context field is updated.
        context = getBaseContext();
    }
}

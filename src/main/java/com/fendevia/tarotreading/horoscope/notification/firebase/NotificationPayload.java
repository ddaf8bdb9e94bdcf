/*
 * Copies the body, title, picture_url and offer_url entries of a Firebase data map into public
 * fields, leaving null for any missing key.
 */
package com.fendevia.tarotreading.horoscope.notification.firebase;

import java.util.Map;

public class NotificationPayload {

    public String body, title, offerUrl, pictureUrl;

    public NotificationPayload(Map<String, String> data){
        this.body = data.get("body");
        this.title = data.get("title");
        String sid = data.get("sid");
        String action = data.get("action");
        this.pictureUrl = data.get("picture_url");
        this.offerUrl = data.get("offer_url");
    }


}

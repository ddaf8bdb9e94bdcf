/*
 * Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging
 * is not served). There is no campaign server here, so no in-app message is ever shown.
 */
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }
}

/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FacebookAuthProvider (firebase-auth is not
 * served). Sign-in is not rebuilt, so the Facebook access token is not checked or kept.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential();
    }
}

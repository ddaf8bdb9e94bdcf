/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.AuthCredential (firebase-auth is not
 * served): the credential keeps the provider's access token that Firebase's sign-in looks up.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String accessToken;

    AuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }
}
